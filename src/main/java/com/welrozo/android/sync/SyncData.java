/*
 * Refreshes URL fields from the session manager and resolves credentials, then compares the
 * service name with three string resources to pick jobs. When no user name is given, the stored
 * login credentials are used. The mobile activation and attendance jobs chain follow-up calls:
 * fetching test results and posting device details. These run only when the stored students yield
 * a positive parent id and the first group detail has a domain URL. getParentId supplies that id
 * from the first stored student.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

/**
 * Runs the separate sync services between the server and the local
 * database, chosen by service name.
 */
public class SyncData {

	private static final String TAG = "SyncData";
	public static final int progress_bar_type = 0;
	Context context = null;
	SyncStudentTestDetails syncStudentTestDetails = null;
	SyncStudentAttendanceDetails syncStudentAttendanceDetails = null;
	SyncUpTestDetails syncUpTestDetails = null;
	SyncUpException syncUpException = null;
	SyncUpDeviceDetails syncUpDeviceDetails = null;
	SessionManager sessionManager = null;
	String syncDetailsDomainUrl = "";
	String syncTestDetailsUpDomainUrl = "";
	String syncUpGoogleTokenDetailsDomainUrl = "";
	SyncChairmanDataDetails syncChairmanDataDetails = null;
	String syncChairmanDetailsUpDomainUrl = "";
	String syncJavaDomainUrl = "";
	SyncGetPollDetailsFromServer syncGetPollDetailsFromServer = null;
	SyncUpPollDetails syncUpPollDetails = null;
	CentralDelegate centralDelegate = null;
	SyncRegisterMobileDetails syncRegisterMobileDetails = null;
	SyncTestResult syncTestResult = null;
	SyncGetUserNamePasswordDetails syncGetUserNamePasswordDetails=null;

	public SyncData(Context context) {
		this.context = context;
		sessionManager = new SessionManager(this.context);
		centralDelegate = new CentralDelegate(this.context);
		syncStudentTestDetails = new SyncStudentTestDetails(context);
		syncStudentAttendanceDetails = new SyncStudentAttendanceDetails(context);
		syncUpTestDetails = new SyncUpTestDetails(context);
		syncUpException = new SyncUpException(context);
		syncUpDeviceDetails = new SyncUpDeviceDetails(context);
		syncChairmanDataDetails = new SyncChairmanDataDetails(context);
		syncGetPollDetailsFromServer = new SyncGetPollDetailsFromServer(context);
		syncUpPollDetails = new SyncUpPollDetails(context);
		syncTestResult = new SyncTestResult(context);
		syncRegisterMobileDetails = new SyncRegisterMobileDetails(context);
		syncGetUserNamePasswordDetails= new SyncGetUserNamePasswordDetails(context);
	}

	/**
	 * Synchronized, so one instance runs at most one sync at a time. The three service checks are
	 * separate ifs, not else-ifs, and each compares the name with equals against a resource
	 * string. A name that matches none returns the empty status. An exception from any job is
	 * logged and rethrown wrapped in a new Exception.
	 */
	public synchronized String syncSeperateServiceByName(String serviceName,
			String userName, String password, int sessionLogId,
			String mobileNumber, String fresh, String typeOfSms) throws Exception {

		Resources res = context.getResources();
		String status = "";
		sessionManager.getSchoolTestUrl();

		syncDetailsDomainUrl = sessionManager.getSyncDetailsDomainUrl();
		syncTestDetailsUpDomainUrl = sessionManager
				.getSyncTestDetailsUpDomainUrl();
		syncUpGoogleTokenDetailsDomainUrl = sessionManager
				.getSyncGoogleTokenDetailsDomainUrl();
		syncChairmanDetailsUpDomainUrl = sessionManager.getChairmanServiceURL();
		syncJavaDomainUrl = sessionManager.getJavaDomainURL();

		// the password passed in is still used for the user name/password request
		String loginPassword = password;
		// A null or empty user name falls back to the stored logged-in name and the stored
		// password; a supplied name keeps the password argument.
		if (userName == null) {
			userName = sessionManager.getLoggedInUserName();
			loginPassword = sessionManager.getPassword();
		} else if (userName.equals("")) {
			userName = sessionManager.getLoggedInUserName();
			loginPassword = sessionManager.getPassword();
		}
		Log.i(" ", "Syncing process started............");
		
		try {
			
			
			if (serviceName.equals(res
					.getString(R.string.mobile_number_activation))) {
				Log.i(" ", "Syncing Fresh Details  process started............");

				// The status returned to the caller comes from this registration call alone; the
				// follow-up calls below do not change it.
				status = syncRegisterMobileDetails.getGroupDetails(userName,
						loginPassword, mobileNumber, fresh, false, typeOfSms);
				// Follow-up work runs only for a positive parent id; getParentId returns 0 when no
				// student is stored or the lookup fails.
				int groupId = getParentId();
				if (groupId > 0) {
					ArrayList<GroupDetailOB> groupDetails = centralDelegate
							.getAllGroupDetail();
					if (groupDetails != null && groupDetails.size() > 0) {
						String testDomainUrl = groupDetails.get(0)
								.getTestDomainUrl();
						if (testDomainUrl != null) {
							testDomainUrl.equals("");
						}

						String domainUrl = groupDetails.get(0)
								.getDomainUrl();
						// Only the first group detail is consulted; a null or empty domain URL
						// skips both the test result fetch and the device post.
						if (domainUrl != null
								&& !domainUrl.equals("")) {
							syncTestResult.getTestResult(
									groupId, "Fresh");
							syncUpDeviceDetails
									.postDeviceDetails(groupId);

						}
					}
				}
				Log.i(" ", "Syncing Fresh Details  process completed............");
			}

		
			if (serviceName.equals(res
					.getString(R.string.school_attendance_student_data_ws_method))) {
				Log.i(" ",
						"Syncing Update Details  process started............");
				int groupId = getParentId();
				ArrayList<GroupDetailOB> groupDetails = centralDelegate
						.getAllGroupDetail();

				if (groupDetails != null && groupDetails.size() > 0) {
					// The Java domain URL field is overwritten with the first group's main domain
					// URL, and the attendance sync runs only when that value is non-empty.
					syncJavaDomainUrl = groupDetails.get(0).getMainDomainUrl();
					if (syncJavaDomainUrl != null) {
						if (syncJavaDomainUrl.equals("")) {
							syncJavaDomainUrl = "";
						}
					}
					if (syncJavaDomainUrl != null
							&& !syncJavaDomainUrl.equals("")) {
						status = syncStudentAttendanceDetails
								.syncDownStudentAttendanceDetails(userName,
										loginPassword, typeOfSms);

						// Follow-ups need an exact, case-sensitive "SUCCESS" from the attendance
						// sync and a positive parent id; the returned status stays the attendance
						// result either way.
						if (status != null && status.equals("SUCCESS")) {
							if (groupId > 0) {
								String testDomainUrl = groupDetails.get(0)
										.getTestDomainUrl();
								if (testDomainUrl != null) {
									testDomainUrl.equals("");
								}

								String domainUrl = groupDetails.get(0)
										.getDomainUrl();
								if (domainUrl != null
										&& !domainUrl.equals("")) {
									// Test results are requested with "Modify" here, where the
									// activation branch uses "Fresh".
									syncTestResult
											.getTestResult(groupId, "Modify");
									syncUpDeviceDetails
											.postDeviceDetails(groupId);
								}
								if (domainUrl != null
										&& !domainUrl.equals("")) {
									// Device test details are sent after the test result fetch and
									// the device post, under the same domain URL condition.
									syncUpTestDetails
											.syncUpDeviceTestDetails(groupId);
								}
							}

						}
					}
				}
			}
			
			if (serviceName.equals(res
					.getString(R.string.get_username_password))) {
				Log.i(" ", "Syncing user name and password  process started............");
				// The returned status is whatever this request gives back; its own code returns an
				// empty string when the request throws.
				status = syncGetUserNamePasswordDetails
						.getUsernamePasswordDetails(mobileNumber,password);
				Log.i(" ",
						"Syncing  user name and password  process completed............");

			}

			// This completion message is logged for every service name, including a name that
			// matched no job.
			Log.i(" ", "Syncing Update Details  process completed............");

		} catch (Exception exception) {
			Log.e(TAG, "Error occured", exception);
			throw new Exception(exception);
		}
		return status;
	}

	/**
	 * This method is used to get all student details from database and
	 * returns the parentId of the first student, or 0 if there is none.
	 */
	public int getParentId() {
		// Only index 0 sets the id. If the lookup or the loop throws, for example on a null list,
		// the error is logged and 0 is returned.
		int parentId = 0;
		try {
			ArrayList<StudentCourseOB> studentsList = centralDelegate
					.getAllStudentDetails();
			for (int i = 0; i < studentsList.size(); i++) {
				if (i == 0) {
					parentId = studentsList.get(i).getParentId();
				}
			}
		} catch (Exception exception) {
			Log.e(TAG, "Error occured", exception);
		}
		return parentId;
	}

}
