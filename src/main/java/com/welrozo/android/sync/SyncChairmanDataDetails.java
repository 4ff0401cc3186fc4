/*
 * Provides helpers around chairman desk data. One method turns a JSON array string into a list of
 * ChairmanDeskOB objects with Gson. Two others report whether local app settings hold a "Chairman"
 * or a "Principal" setting. Those lookups go through the CentralDelegate created in the
 * constructor, and a lookup failure is swallowed, so it reads as not present.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.ChairmanDeskOB;
import com.welrozo.android.util.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SyncChairmanDataDetails {

	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	String domainUrl = "";
	String applicationStatus = "";
	SessionManager sessionManager = null;
	String serverResponseStr = "";

	public SyncChairmanDataDetails(Context context) {
		this.context = context;
		this.res = this.context.getResources();
		centralDelegate = new CentralDelegate(this.context);
		sessionManager = new SessionManager(this.context);
	}

	public ArrayList<ChairmanDeskOB> getChairmanArrayList(String chairman) {
		ChairmanDeskOB[] chairmanArray;

		Gson gson = new Gson();
		Type listType = new TypeToken<ChairmanDeskOB[]>() {
		}.getType();
		// The TypeToken makes Gson parse the input as a JSON array. Each element is then copied
		// into a new ArrayList in input order, so an empty array yields an empty list.
		chairmanArray = gson.fromJson(chairman, listType);
		ArrayList<ChairmanDeskOB> chairmanList = new ArrayList<ChairmanDeskOB>();

		if (chairmanArray.length > 0) {
			for (int i = 0; i < chairmanArray.length; i++) {
				chairmanList.add(chairmanArray[i]);
			}
		}
		return chairmanList;
	}

	/**
	 * Returns true only when a setting named "Chairman" exists; an exception from the lookup is
	 * ignored and yields false.
	 */
	public boolean isChairmanRecordPresent(ChairmanDeskOB chairmanDeskOB) {
		boolean isPresent = false;
		try {
			AppSettingModel appSettingModel = centralDelegate
					.getAppSettingModelBySettingName("Chairman");
			if (appSettingModel != null) {
				isPresent = true;
			}
		} catch (Exception exception) {
		}
		return isPresent;
	}

	/**
	 * Same check as the chairman one, but for the setting named "Principal".
	 */
	public boolean isPrincipalRecordPresent(ChairmanDeskOB chairmanDeskOB) {
		boolean isPresent = false;
		try {
			AppSettingModel appSettingModel = centralDelegate
					.getAppSettingModelBySettingName("Principal");
			if (appSettingModel != null) {
				isPresent = true;
			}
		} catch (Exception exception) {
		}
		return isPresent;
	}

}
