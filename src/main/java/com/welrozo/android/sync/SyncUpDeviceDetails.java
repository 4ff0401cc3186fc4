/*
 * Reports this device to the server once per stored parent. postDeviceDetails reads the Domain Url
 * setting and its group, then builds the entries through getDeviceDetails. It copies them into an
 * array, serialises it with Gson and posts it as one form value to the group's domain URL.
 * getDeviceDetails reads the appSettingModel field that postDeviceDetails sets first, so it must
 * run after that assignment.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.google.gson.Gson;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.DeviceDetail;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SyncUpDeviceDetails {

	private final static String TAG = "SyncUpDeviceDetails";
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	SessionManager sessionManager = null;

	String serverResponseStr = "";

	GroupDetailOB groupDetailOB = null;

	public SyncUpDeviceDetails(Context context) {
		this.context = context;
		this.res = context.getResources();
		this.centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);
	}

	/**
	 * this is the  method which 
	 * bind data to sync with that class and call the intermediate 
	 * method
	 * 
	 * @throws Exception
	 */
	public void postDeviceDetails(int memberId) throws Exception {
		Log.i(" ", "Sync details syncing started...");
		// Errors while reading the setting or the group are not caught here and reach the caller.
		appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
		context.getResources();
		groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());

		ArrayList<DeviceDetail> deviceDetailModelList = getDeviceDetails();
		// getDeviceDetails returns null when there are no parents or on error, and then there is
		// nothing to send.
		if (deviceDetailModelList == null) {
			Log.i(" ", "No device details to sync...");
			return;
		}
		DeviceDetail[] deviceDetailArray = convertArrayListIntoArray(deviceDetailModelList);
		Gson gson = new Gson();
		String deviceJsonString = gson.toJson(deviceDetailArray);

		// code for posting the values
		Map<String, String> params = new HashMap<String, String>();
		params.put("deviceSyncDetails", deviceJsonString);
		// The target is the domain URL stored with the group, not the url string resource.
		RestClient restClient = new RestClient(groupDetailOB.getDomainUrl(),
				false);

		restClient.postDeviceSyncDetails(params);

		Log.i(" ", "Sync details syncing completed...");

	}

	private DeviceDetail[] convertArrayListIntoArray(
			ArrayList<DeviceDetail> deviceDetailModelList) {

		// The array is sized to the list, so Gson writes a JSON array with one object per parent.
		DeviceDetail[] deviceDetailArray = new DeviceDetail[deviceDetailModelList
				.size()];
		for (int k = 0; k < deviceDetailModelList.size(); k++) {
			deviceDetailArray[k] = deviceDetailModelList.get(k);
		}
		return deviceDetailArray;
	}

	/**
	 * this method fill the student sync detail array list
	 */
	private ArrayList<DeviceDetail> getDeviceDetails() {
		ArrayList<DeviceDetail> deviceDetailModelList = null;
		DeviceDetail deviceDetailModel = null;
		ArrayList<Parent> memberList = null;

		try {
			centralDelegate.getAppSettingModelBySettingName("Last Sync");

			DeviceInfo deviceInfo = new DeviceInfo(context);
			memberList = centralDelegate.getAllParentDetails();
			// Each parent gives one entry whose organization id is taken from its first student. A
			// parent with no students leaves the organization id unset.
			if (memberList != null && memberList.size() > 0) {
				deviceDetailModelList = new ArrayList<DeviceDetail>();

				Parent parentModel = null;
				ArrayList<Student> studentList = null;
				for (int k = 0; k < memberList.size(); k++) {
					parentModel = memberList.get(k);
					studentList = centralDelegate
							.getAllStudentDetailsByParentId(parentModel
									.getParentId());

					deviceDetailModel = new DeviceDetail();
					deviceDetailModel.setContactId(parentModel.getParentId());
					deviceDetailModel.setDeviceUniqueNumber(deviceInfo
							.getDeviceID());
					if (studentList != null && studentList.size() > 0) {
						deviceDetailModel
								.setOrganizationId(studentList.get(0)
										.getOrganizationId());
					}

					deviceDetailModel
							.setLastSyncDate(null);
					deviceDetailModel
							.setPreviousSyncDate(null);
					// The group id is the Domain Url setting's file name, the same value
					// postDeviceDetails used to find the group.
					deviceDetailModel
							.setGroupId(appSettingModel.getFileName());
					deviceDetailModel.setDeviceModelName(deviceInfo
							.getModelName());
					deviceDetailModel.setOperatorName(deviceInfo
							.getNetworkOperatorName());

					deviceDetailModel
							.setAppVersionCode(deviceInfo.getVersionCode());
					deviceDetailModel
							.setAppVersionName(deviceInfo.getVersionName());
					// The app id is a fixed code and the OS is the Android release string, so both
					// are the same on every entry.
					deviceDetailModel.setAndroidAppId("PC");
					deviceDetailModel.setDeviceOS(Build.VERSION.RELEASE);
					deviceDetailModelList.add(deviceDetailModel);
				}
			}

		} catch (Exception exception) {
			// Any exception is logged and the list as it stands is returned. It is null before any
			// parent is read and otherwise holds the entries built so far.
			Log.i(TAG, ""+exception);
		}
		return deviceDetailModelList;
	}
}
