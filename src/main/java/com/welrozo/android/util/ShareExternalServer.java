/*
 * Reports this device's push registration token to the app server and records whether that worked.
 * shareRegIdWithAppServer loads the "Domain Url" setting and builds one device record per parent
 * through getGcmDeviceDetails. It posts those records as JSON under the key "gcmDeviceDetails" and
 * stores the returned status through storeAppServerRegistrationIdStatus. The centralDelegate and
 * sessionManager fields are filled by shareRegIdWithAppServer, so calling getGcmDeviceDetails on
 * its own first leaves centralDelegate null; the resulting exception is caught there and null is
 * returned. The status is kept both as a session boolean and as a string in the private
 * preferences file opened by the constructor.
 */
package com.welrozo.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.akshardham.R;
import com.google.gson.Gson;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.CompositeGcmDeviceDetails;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.sync.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShareExternalServer {
	/**
	 * Preferences file named by a string resource, opened once in the constructor and written only
	 * by storeAppServerRegistrationIdStatus.
	 */
	SharedPreferences prefs = null;
	Context context = null;
	SessionManager sessionManager = null;
	CentralDelegate centralDelegate=null;
	int parentId = 0;
	GroupDetailOB groupDetailOB = null;

	public ShareExternalServer(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);

	}

	/**
	 * Method used to share registration Id with application's server
	 * */
	public String shareRegIdWithAppServer(String regId)  {
		String regIdStatus = null;
		centralDelegate = new CentralDelegate(context);
		try {
			Resources resource = context.getResources();
			// The setting's file name is used both as the group code looked up here and as the
			// group id sent in each device record. If the setting is missing, the next line throws
			// and the catch below returns the fail status.
			AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
			sessionManager = new SessionManager(context);
			groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
			// May be null when no students are stored or the lookup fails; Gson then serializes it
			// as the text null, and that text is still posted.
			CompositeGcmDeviceDetails[] deviceDetails = getGcmDeviceDetails(appSettingModel, regId);
			Gson gson = new Gson();
			String jsonStudentCollectionWithConfigDetail = gson.toJson(deviceDetails);
			Map<String, String> keyPairsForNetworkCall = new HashMap<String, String>();
			keyPairsForNetworkCall.put("gcmDeviceDetails", jsonStudentCollectionWithConfigDetail);
			RestClient restClient = new RestClient(resource.getString(R.string.url), false);
			// The server's reply string is returned as is; when it is stored, only an exact match
			// with the success resource counts as success.
			regIdStatus = restClient.postShareExternalServerDetails(keyPairsForNetworkCall);

			// Runs only when the post returned. An exception anywhere above skips it, so in that
			// case neither the session flag nor the preference is updated, and the fail string is
			// returned without being saved.
			storeAppServerRegistrationIdStatus(regIdStatus);
		} catch (Exception e) {
			regIdStatus = context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL);
		}
		return regIdStatus;
	}

	/**
	 * Store Application's Server registration Id status which got registered with our application's server
	 */
	private void storeAppServerRegistrationIdStatus(String regIdStatus) {
		// Null or any reply other than the success text takes the else branch and is recorded as
		// fail. commit() writes synchronously, so the stored status is on disk when this method
		// returns.
		if (regIdStatus != null && regIdStatus.equals(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS))) {

			sessionManager.putBooleanValue("FCM_TOKEN_REGISTRATION_STATUS", true);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
					context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS));
			editor.commit();
		} else {

			sessionManager.putBooleanValue("FCM_TOKEN_REGISTRATION_STATUS", false);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS),
					context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL));
			editor.commit();
		}
	}

	/**
	 * This method is used to get parentIds
	 */
	private String getParentIdsByCoomaSeperated() {
		// Joins parent ids with commas and no trailing separator, e.g. ids 4, 9, 12 give "4,9,12";
		// a null or empty parent list gives "".
		String parentIds = "";
		ArrayList<Parent> parents = centralDelegate.getAllParentDetails();
		if (parents != null && parents.size() > 0) {
			for (int i = 0; i < parents.size(); i++) {
				if (i == parents.size() - 1)
					parentIds += parents.get(i).getParentId();
				else
					parentIds += parents.get(i).getParentId() + ",";
			}
		}
		return parentIds;
	}

	private String getOrganizationIdsByComaSeperated() throws Exception {
		// Same joining as for parent ids: organization ids 2 and 5 give "2,5", and no
		// organizations give "".
		String organizationIds = "";
		ArrayList<Organization> organizationDetail = centralDelegate.getOrganizationDetail();
		if (organizationDetail != null && organizationDetail.size() > 0) {
			for (int i = 0; i < organizationDetail.size(); i++) {
				if (i == organizationDetail.size() - 1)
					organizationIds += organizationDetail.get(i).getOrganizationId();
				else
					organizationIds += organizationDetail.get(i).getOrganizationId() + ",";
			}
		}
		return organizationIds;
	}

	/**
	 * This method is used to get Gcm Device Details
	 */
	public CompositeGcmDeviceDetails[] getGcmDeviceDetails(AppSettingModel settingModel, String registrationId) {
		// Stays null when there are no students or when any exception is caught below.
		CompositeGcmDeviceDetails[] deviceDetails = null;
		try {
			ArrayList<Student> studentDetails = centralDelegate.getStudentDetails();
			int tempParentId = 0;
			ArrayList<CompositeGcmDeviceDetails> gcmDeviceDetailsList = new ArrayList<CompositeGcmDeviceDetails>();
			// A null student list throws here and is caught by the NullPointerException handler.
			int studentCollectionSize = studentDetails.size();
			Student student = null;
			DeviceInfo deviceInfo = new DeviceInfo(context);
			for (int i = 0; i < studentCollectionSize; i++) {
				student = studentDetails.get(i);
				int parentId = student.getParentId();
				// The first student always produces a record, whatever its parent id, because this
				// branch does not compare against tempParentId.
				if (i == 0) {
					CompositeGcmDeviceDetails deviceDetail = new CompositeGcmDeviceDetails();
					deviceDetail.setParentId("" + parentId);
					deviceDetail.setOrganizationId("" + student.getOrganizationId());
					deviceDetail.setGroupId(settingModel.getFileName());
					deviceDetail.setDeviceModelName(deviceInfo.getModelName());
					deviceDetail.setOperatorName(deviceInfo.getNetworkOperatorName());
					deviceDetail.setAppVersionName(deviceInfo.getVersionName());
					int versionCode = deviceInfo.getVersionCode();
					deviceDetail.setAppVersionCode(versionCode);
					// Every record carries the same fixed app id, token and device values; only
					// the parent and organization ids vary per student.
					deviceDetail.setAndroidAppId("PC");
					deviceDetail.setGcmRegistrationToken(registrationId);
					deviceDetail.setDeviceUniqueNo(deviceInfo.getDeviceID());
					gcmDeviceDetailsList.add(deviceDetail);
				} else {
					// only add an entry when the parent differs from the previous student's parent
					if (parentId != tempParentId) {
						CompositeGcmDeviceDetails deviceDetail = new CompositeGcmDeviceDetails();
						deviceDetail.setParentId("" + parentId);
						deviceDetail.setOrganizationId("" + student.getOrganizationId());
						deviceDetail.setGroupId(settingModel.getFileName());
						deviceDetail.setDeviceModelName(deviceInfo.getModelName());
						deviceDetail.setOperatorName(deviceInfo.getNetworkOperatorName());
						deviceDetail.setAppVersionName(deviceInfo.getVersionName());
						int versionCode = deviceInfo.getVersionCode();
						deviceDetail.setAppVersionCode(versionCode);
						deviceDetail.setAndroidAppId("PC");
						deviceDetail.setGcmRegistrationToken(registrationId);
						deviceDetail.setDeviceUniqueNo(deviceInfo.getDeviceID());
						gcmDeviceDetailsList.add(deviceDetail);
					}
				}
				// Only the immediately preceding student's parent is compared, so duplicates are
				// dropped only when adjacent: parents 5, 5, 7, 5 give three records, for 5, 7 and
				// 5.
				tempParentId = parentId;
			}
			// Copies the list into an array of its size; an empty list leaves the result null
			// rather than a zero-length array.
			if (gcmDeviceDetailsList.size() > 0) {
				deviceDetails = new CompositeGcmDeviceDetails[gcmDeviceDetailsList.size()];
				for (int i = 0; i < gcmDeviceDetailsList.size(); i++) {
					deviceDetails[i] = gcmDeviceDetailsList.get(i);
				}
			}
		} catch (NullPointerException e) {
			Log.i("ShareExternalServer", "" + e);
		} catch (Exception e) {
			Log.i("ShareExternalServer", "" + e);
		}
		return deviceDetails;
	}
	
}
