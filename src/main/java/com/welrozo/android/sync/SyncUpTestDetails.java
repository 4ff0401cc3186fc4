/*
 * Uploads each student's test details to the server. syncUpDeviceTestDetails gathers them through
 * StudentWiseTestDetailsUtility. When the list is not empty, it finds the group behind the Domain
 * Url setting, serialises the list with Gson and posts it to that group's domain URL. Errors are
 * not caught here and reach the caller.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentTestDetailsOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.StudentWiseTestDetailsUtility;

import java.util.ArrayList;

public class SyncUpTestDetails {

	private static final String TAG = "SyncUpTestDetails";
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	int genResponseId = 0;
	SessionManager sessionManager = null;
	String serverResponseStr = "";
	GroupDetailOB groupDetailOB = null;

	public SyncUpTestDetails(Context context) {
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
	public void syncUpDeviceTestDetails(int memberId) throws Exception {
		Log.i(" ", "Sync Up Test details syncing started...");

		StudentWiseTestDetailsUtility studentWiseTestDetailsUtility = new StudentWiseTestDetailsUtility();
		ArrayList<StudentTestDetailsOB> studentTestDetailModelList = studentWiseTestDetailsUtility
				.getStudentWiseTestDetails(context);

		// A null or empty list means nothing is sent and no setting is read, so the Domain Url
		// setting is needed only when there is data.
		if (studentTestDetailModelList != null
				&& studentTestDetailModelList.size() > 0) {
			AppSettingModel appSettingModel = centralDelegate
					.getAppSettingModelBySettingName("Domain Url");
			// The group is looked up again on each call rather than cached in the field between
			// calls.
			groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel
					.getFileName());

			Gson gson = new Gson();
			String jsonString = gson.toJson(studentTestDetailModelList);

			// The JSON string is posted as is, one array element per student entry, to the group's
			// stored domain URL.
			RestClient restClient = new RestClient(groupDetailOB.getDomainUrl(), false);
			restClient.postStudentTestResult(jsonString);
			Log.i("studentTestDetails ",
					"Sync Up Test details syncing completed...");

		}
	}

}
