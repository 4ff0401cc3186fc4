/*
 * Fetches the group configuration for a group code from the server named by the url string
 * resource, then replaces the local group-detail table with the server's answer. getGroupDetails
 * drives the flow. postGroupCode sends the code, device id and app version through RestClient.
 * When the status is SUCCESS, insertInToDataBase deletes every stored group and then adds each
 * returned one. Errors are logged and swallowed, so callers see only the returned status message,
 * which stays empty when nothing usable came back.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.GroupDetailOperationModel;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SyncGroupDetails {
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	SessionManager sessionManager = null;
	String serverResponseStr = "";

	public SyncGroupDetails(Context context) {
		this.context = context;
		this.res = context.getResources();
		this.centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);

	}

	/**
	 * this method is responsible for getting the group details on the basis of
	 * group code
	 */
	public String getGroupDetails(String groupCode, String syncFlag)
			throws SecurityException {
		Log.i(" ", "geting  groupDetails  started............");
		String status = "";
		try {
			GroupDetailOperationModel groupDetailOperationModel = postGroupCode(
					groupCode, syncFlag);
			// The message is taken whenever an operation status exists, so a failed answer still
			// returns the server's message to the caller.
			if (groupDetailOperationModel != null
					&& groupDetailOperationModel.getOperationStatus() != null) {
				status = groupDetailOperationModel.getOperationMessage();
			}

			// Only a SUCCESS status, in any letter case, touches the database. Any exception here,
			// including one raised by a null answer, is logged, and the status gathered so far is
			// returned.
			if (groupDetailOperationModel.getOperationStatus()
					.equalsIgnoreCase("SUCCESS")) {

				insertInToDataBase(groupDetailOperationModel.getGroupDetailOBList());
				status = groupDetailOperationModel.getOperationMessage();
			}
			
			Log.i("SyncGroupDetails Class", "Status:" + status);
		} catch (Exception exception) {
			Log.i("SyncGroupDetails Class", "Exception Occur");
			Log.e("Error", "Error occurred", exception);
		}
		return status;
	}

	/**
	 * this method post the group code and return the response form it,basically
	 * it calls the web service method
	 */
	private GroupDetailOperationModel postGroupCode(String groupCode,
			String syncFlag) throws Exception {

		String serverUrl;
		String deviceUniqueId = "";
		String versionCode = "";

		serverUrl = context.getResources().getString(R.string.url);
		DeviceInfo deviceInfo = new DeviceInfo(context);
		deviceUniqueId = deviceInfo.getDeviceID();
		versionCode = "" + deviceInfo.getVersionCode();

		// The request carries only these three values, and the group code is sent exactly as
		// given, with no check for null or empty.
		Map<String, String> params = new HashMap<String, String>();
		params.put("groupCode", groupCode);
		params.put("deviceUniqueNo", deviceUniqueId);
		params.put("versionCode", versionCode);

		RestClient restClient = new RestClient(serverUrl, false);
		return restClient
				.getAppConfigDetail(params);
	}

	public void insertInToDataBase(ArrayList<GroupDetailOB> groupDetailOBList) {
		// Deleting first makes the stored groups a full replacement of the server list rather than
		// a merge. If an add fails, the exception is logged and the table keeps only the groups
		// added before it.
		try {
			// delet all group form group detail table
			centralDelegate.deletAllGroup();
			for (GroupDetailOB groupDetailOB : groupDetailOBList) {
				
				// add group into group detail table
				centralDelegate.addGroupDetails(groupDetailOB);
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
	}
}
