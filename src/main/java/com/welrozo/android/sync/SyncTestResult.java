/*
 * Downloads test results for the parents stored on the device and saves them locally.
 * getTestResult keeps the sync flag in a field and calls getTestResultDetails. That method reads
 * the group behind the Domain Url setting, joins the parents' ids, and posts them with
 * organization, device, group and version through RestClient. A SUCCESS answer's result list then
 * goes to insertInToDataBase. Errors are logged rather than thrown, so a false return covers both
 * failure and no data. jacksonToOB turns a JSON answer into the same operation model.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.TestResultOperationModel;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SyncTestResult {
	private final static String TAG = "SyncTestResult";
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	String domainUrl = "";
	SessionManager sessionManager = null;
	String serverResponseStr = "";
	String sync = "";

	public SyncTestResult(Context context) {
		this.context = context;
		this.res = context.getResources();
		this.centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);

	}

	/**
	 * this method is responsible for getting the test results from the server
	 * and storing them in the data base
	 */
	public boolean getTestResult(int member_id, String syncFlag) {
		// The flag is kept in the sync field because getTestResultDetails reads it from there, not
		// from a parameter.
		sync = syncFlag;
		Log.i(" ", "getting  Test Result  started............");
		boolean isDataInserted = false;
		try {
			TestResultOperationModel operationModel = getTestResultDetails(member_id);
			// Only a non-null answer with SUCCESS status reaches the database. isDataInserted then
			// reports what addOrUpdateTestResult returned.
			if (operationModel != null
					&& operationModel.getOperationStatus().equalsIgnoreCase(
							"SUCCESS")) {
				isDataInserted = insertInToDataBase(operationModel
						.getTestResultModelList());
			}

			Log.i("SyncGroupDetails Class", "Status:" + isDataInserted);
		} catch (Exception exception) {
			Log.i("SyncGroupDetails Class", "Exception Occur");
			Log.e("Error", "Error occurred", exception);
		}
		return isDataInserted;
	}

	/**
	 * this method posts the parent ids and group details and returns the
	 * response, basically it calls the web service method
	 */
	private TestResultOperationModel getTestResultDetails(int memberId) {

		TestResultOperationModel operationModel = null;

		try {
			// Without a Domain Url setting no request is made and null is returned. The setting's
			// file name is the group code used for the lookup.
			appSettingModel = centralDelegate
					.getAppSettingModelBySettingName("Domain Url");

			if (appSettingModel != null) {
				GroupDetailOB groupDetailOB = centralDelegate
						.getGroupDetailByGroupCode(appSettingModel
								.getFileName());
				String groupCode = groupDetailOB.getGroupCode();
				String schoolId = groupDetailOB.getSchoolId();
				Log.i(TAG, "safely entered");

				String serverUrl = context.getResources().getString(R.string.url);

				DeviceInfo deviceInfo = new DeviceInfo(context);
				String deviceUniqueId = deviceInfo.getDeviceID();
				String versionCode = "" + deviceInfo.getVersionCode();

				String memberIds = getParentIdsByCoomaSeperated();
				Map<String, String> params = new HashMap<String, String>();
				// When no parent ids are found, the parameter map stays empty and the request
				// below is still sent with it.
				if (memberIds == null || memberIds.equals("")) {

				} else {
					params.put("parentId", memberIds);
					params.put("organizationId", schoolId);
					params.put("deviceId", deviceUniqueId);
					params.put("groupCode", groupCode);
					params.put("versionCode", versionCode);
					params.put("syncFlag", sync);
				}
				RestClient restClient = new RestClient(serverUrl, false);
				operationModel = restClient.getTestResultDetails(params);
			}
		} catch (BusinessException e) {
			Log.e("Error", "Error occurred", e);
			Log.i("getTestResultDetails Class", "Exception Occur");
		} catch (Exception exception) {
			Log.e("Error", "Error occurred", exception);
			Log.i("getTestResultDetails Class", "Exception Occur");
		}
		return operationModel;
	}

	/**
	 * Builds a comma-separated list of parent ids from all stored students, skipping an id only
	 * when it equals the one added just before it. For example, parents 5, 5, 7, 5 give "5,7,5". A
	 * null or empty student list gives an empty string.
	 */
	private String getParentIdsByCoomaSeperated() throws Exception {
		String memberIdsString = "";
		int memberId = 0;
		int tmpMemberId = 0;
		ArrayList<StudentCourseOB> memberList = centralDelegate
				.getAllStudentDetails();
		if (memberList != null && memberList.size() > 0) {
			for (int k = 0; k < memberList.size(); k++) {
				StudentCourseOB memberModel = memberList
						.get(k);
				memberId = memberModel.getParentId();
				if (k == 0) {
					memberIdsString = memberIdsString + memberId;
					tmpMemberId = memberId;
				} else {
					if (memberId != tmpMemberId) {
						if (k == memberList.size() - 1) {
							if (memberId != tmpMemberId) {
								memberIdsString = memberIdsString + ","
										+ memberId;
								tmpMemberId = memberId;
							}
						} else {
							memberIdsString = memberIdsString + "," + memberId;
							tmpMemberId = memberId;
						}
					}
				}
			}
		}
		return memberIdsString;
	}

	/**
	 * Unknown JSON properties are ignored, so extra fields from the server do not fail the parse.
	 * Any parse error is logged and rethrown wrapped in a new Exception.
	 */
	public TestResultOperationModel jacksonToOB(String jsonString)
			throws Exception {
		TestResultOperationModel operationModel;
		ObjectMapper objectMapper;
		try {
			Log.i(" ", "safely entered");
			objectMapper = new ObjectMapper();
			objectMapper.configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			operationModel = objectMapper.readValue(jsonString,
					TestResultOperationModel.class);
			Log.i(" ", "safely exited");
		} catch (Exception exception) {
			Log.e("Error", "Error occurred", exception);
			throw new Exception(exception);
		}
		return operationModel;
	}

	public boolean insertInToDataBase(ArrayList<TestResultModel> list) {
		boolean isDataInserted = false;

		try {
			// An empty list returns false without calling the delegate. A null list throws inside
			// the try and also ends in false.
			if (!list.isEmpty()) {
				isDataInserted = centralDelegate.addOrUpdateTestResult(list);
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
		return isDataInserted;
	}

}
