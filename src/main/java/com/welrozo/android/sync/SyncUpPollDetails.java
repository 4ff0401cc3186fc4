/*
 * Uploads the user's poll responses. SyncUpUserResponsePollOptionDetails reads all stored
 * responses and serialises them to JSON with Jackson. When there is at least one, it posts the
 * string through RestClient to the group's domain URL. The group detail is cached in a field, so
 * one instance looks it up from the Domain Url setting only on its first upload.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.PollOptionOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.IOException;
import java.util.ArrayList;

public class SyncUpPollDetails {

	private static final String TAG = "SyncUpPollDetails";

	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	int genResponseId = 0;
	SessionManager sessionManager = null;

	String serverResponseStr = "";

	GroupDetailOB groupDetailOB = null;

	public SyncUpPollDetails(Context context) {

		this.context = context;
		this.res = context.getResources();
		this.centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);
	}

	/**
	 * this is the method which bind data to sync with that class and call the
	 * intermediate method
	 * 
	 * @throws Exception
	 */
	public void SyncUpUserResponsePollOptionDetails() throws IOException,
			Exception {
		Log.i(" ", "Sync Up Test details syncing started...");

		ArrayList<PollOptionOB> pollOptionDetailModelList = centralDelegate
				.getAllUserResponsePollOptionDetails();

		/**
		 * Creating jacksonString by using jackson library
		 */
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(
				DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Serialisation happens before the empty check, so a null list becomes the JSON null and
		// an empty list becomes [], and neither is sent.
		String pollOptionListString = objectMapper
				.writeValueAsString(pollOptionDetailModelList);

		if (pollOptionDetailModelList != null
				&& pollOptionDetailModelList.size() > 0) {
			// The lookup runs only while the cached group is null, so an instance that has already
			// uploaded keeps using the group it found then.
			if (groupDetailOB == null) {
				AppSettingModel appSettingModel = centralDelegate
						.getAppSettingModelBySettingName("Domain Url");
				groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel
						.getFileName());
			}
			RestClient restClient = new RestClient(groupDetailOB.getDomainUrl(), false);
			restClient.getPollsResult(pollOptionListString);
			Log.i("studentTestDetails ",
					"Sync Up Test details syncing completed...");
		}
	}
}
