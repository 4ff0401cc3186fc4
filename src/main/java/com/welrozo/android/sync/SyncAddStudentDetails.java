/*
 * Adds a student account to the device by posting the login and device details to the server, then
 * writing each part of the returned OperationModel into the local database through
 * CentralDelegate. syncAddStudentDetails is the entry point. It calls postStudentUserNamePassword
 * and stops early when every returned student already exists locally. Otherwise it runs the
 * private insert helpers in a fixed order. Most list helpers reconcile server rows against local
 * rows by id: a matched row is updated, an unmatched negative id is sent to a delete call, and any
 * other unmatched row is added. Some helpers also start image downloads or store the organization
 * logo and merchant id in the SessionManager.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.model.Homework;
import com.welrozo.android.model.Notice;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.Review;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.outputbean.ChairmanDeskOB;
import com.welrozo.android.outputbean.CompositeClassTimetableModel;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.outputbean.CompositeGalleryModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.CompositeMenuModel;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.outputbean.CompositeReviewModel;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentSubjectMapping;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.FileDownloadOnlyUtility;
import com.welrozo.android.util.GroupAppLogoUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one context-bound CentralDelegate and SessionManager that the helpers share. groupCode is
 * overwritten on each sync call before the request is built, so one instance should run one sync
 * at a time.
 */
public class SyncAddStudentDetails {
	Context context = null;

	Resources res = null;

	CentralDelegate centralDelegate = null;

	SessionManager sessionManager = null;

	String serverResponseStr = "";

	int studentId = 0;
	/**
	 * Set by syncAddStudentDetails and read by postStudentUserNamePassword as the groupCode
	 * request value. It holds an empty string until the first sync call.
	 */
	String groupCode = "";

	GroupDetailOB groupDetailOB = null;

	private String TAG = "SyncAddStudent";

	/**
	 * Resolves resources and builds the shared delegate and session manager once. Several helpers
	 * still create their own CentralDelegate from the same context instead of using the shared
	 * one.
	 */
	public SyncAddStudentDetails(Context context) {
		this.context = context;
		res = context.getResources();
		centralDelegate = new CentralDelegate(context);
		sessionManager = new SessionManager(context);

	}

	/**
	 * Runs the whole add-student sync and returns a status string. On success it returns the
	 * server's operation status. It returns "Student Already Present" when all returned students
	 * are already stored, one of four listed error codes as sent, or otherwise the server's
	 * operation message. Any exception from a step is logged and rethrown wrapped, and nothing
	 * already written by earlier steps is undone here.
	 */
	public String syncAddStudentDetails(String username, String password, String groupCode, boolean forVerifyPassword, String lastLoginDate) throws Exception {
		OperationModel operationModel = null;
		String operationStatus = null;
		// Stored before the request is posted, because postStudentUserNamePassword reads the field
		// rather than taking the group code as a parameter.
		this.groupCode = groupCode;

		try {
			Log.i("SyncAddStudentDetail Class ", "Syncing Add new Students Details started............");
			// Calling Post student user name password
			operationModel = postStudentUserNamePassword(username, password, lastLoginDate);
			// Setting Operation Status..
			if (operationModel.getOperationStatus().equalsIgnoreCase("SUCCESS")) {

				// The insert steps run in a fixed order: parents and students, then subscriptions,
				// organization settings, organization rows and holidays, then the content lists.
				// Subject mappings are stored just before communications because
				// insertCommunications reads them back to filter homework items. Reordering those
				// two would filter against stale mappings.
				Log.i("SyncAddStudentDetail Class ", "insertion into Students attendance,test,timetable,event,fees  started............");
				// Checking weather student is already add or not
				if (checkForAlreadyStudentAddOrNot(operationModel.getParentStudentList())) {
					// When every student the server sent already has a local row, no insert step
					// runs and this fixed text is returned instead of the server status.
					operationStatus = "Student Already Present";
				} else {
					// Insert into Parent details
					insertParentList(operationModel.getCompositeParentModels());

					// Insert into Student table
					insertStudentList(operationModel.getParentStudentList());

					// Insert into Student subscription
					insertStudentSubscriptionDetails(operationModel.getStudentSubscriptionList());

					// Insert into Organization Settings Details
					insertOrgSettingsDetails(operationModel.getOrganizationSettingList());

					// Insert into Organization Details
					insertOrganizationDetails(operationModel.getOrganizationModel());

					// Insert into Organization Holiday
					insertOrganizationHoliday(operationModel.getHolidayList());

					// Insert into Student Attendance
					insertAttendanceDetails(operationModel.getStudentAttendanceList());

					// Insert into class time table
					insertTimeTableDetails(operationModel.getClassTimetableList());

					// Insert into Event
					insertEventList(operationModel.getEventList());

					// Insert into Notice
					insertNoticeList(operationModel.getNoticeList());

					// Insert into Review
					insertReviewList(operationModel.getCompositeReviewModelList());

					// Insert into Student Fees
					insertStudentFeesDetails(operationModel.getStudentFeeModelList());

					// Insert into Home work
					insertHomeworkDetails(operationModel.getHomeworkList());

					// Insert into Gallery
					insertGalleryList(operationModel.getCompositeGalleryList());

					// Insert into Meal Plan
					insertMealPlanList(operationModel.getCompositeMealPlanList());

					// Insert into Menu
					insertMenuList(operationModel.getCompositeMenuList());

					// insert students subject mappings first, as homework communications are
					// filtered against them
					centralDelegate.addStudentSubjectMappings(operationModel.getStudentSubjectMappings());

					// Insert into Communications
					insertCommunications(operationModel.getCompositeCommunications());

					// Insert into Communication Media
					insertCommunicationMedia(operationModel.getCompositeMediaModelList());

					// Insert into Communication Resources
					insertCommunicationResource(operationModel.getCompositeResourceModelList());

					// Insert vendor details
					insertVendorDetails(operationModel.getCompositeVendorModelList());

					// Insert transaction history
					centralDelegate.addPaymentTransactions(operationModel.getTransactionHistory());

					// Setting Operation Status
					operationStatus = operationModel.getOperationStatus();

					// Both messages are logged only after every insert step has returned without
					// throwing; a thrown step skips them and jumps to the catch below.
					Log.i(" SyncAddStudentDetail Class", "insertion into Add new Students  started............");
					Log.i(" SyncAddStudentDetail Class", " Add new Students Syncing completed...");
				}
			} else {
				// Setting Operation Status
				if (operationModel.getErrorCode().equals("102")) {
					// Codes 102, 101, 100 and 104 are handed back unchanged as the status, so the
					// caller can tell them apart from free-text server messages.
					operationStatus = operationModel.getErrorCode();
				} else if (operationModel.getErrorCode().equals("101")) {
					operationStatus = operationModel.getErrorCode();
				} else if (operationModel.getErrorCode().equals("100")) {
					operationStatus = operationModel.getErrorCode();
				} else if (operationModel.getErrorCode().equals("104")) {
					operationStatus = operationModel.getErrorCode();
				} else {
					// Any other error code falls back to the server's message text as the returned
					// status.
					operationStatus = operationModel.getOperationMessage();
				}
				Log.i(" SyncAddStudentDetail Class", "Add new Students Syncing failed...");
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			// The original exception becomes the cause of the new one, so callers see a plain
			// Exception and must read getCause for the detail.
			throw new Exception(e);
		}

		return operationStatus;
	}

	/**
	 * Builds the form fields for a fresh sync and posts them through RestClient to the base URL
	 * from the string resources. The parsed OperationModel is returned as is. A
	 * NameNotFoundException from reading the version code, or an IOException, is logged and yields
	 * null. Other runtime exceptions propagate to the caller.
	 */
	private OperationModel postStudentUserNamePassword(String userName, String password,
			String lastLoginDate) {
		try {
			DeviceInfo deviceInfo = new DeviceInfo(context);
			String deviceId = deviceInfo.getDeviceID();
			Map<String, String> requestData = new HashMap<String, String>();
			requestData.put("userName", userName);
			requestData.put("password", password);
			// Parameter For Manadatory
			requestData.put("deviceId", deviceId + "");
			requestData.put("groupCode", groupCode);
			// The sync type and appType are fixed literals for this flow; only the user, password,
			// device, group, version and last-login values vary between calls.
			requestData.put("sync", "Fresh");
			int versionCode = deviceInfo.getVersionCode();
			// The version code is turned into text because every request value in the map is a
			// String.
			requestData.put("versionCode", versionCode + "");
			
			requestData.put("appType", "PC");
			requestData.put("lastLogin", lastLoginDate);
			// Keep the password out of the log
			Map<String, String> logData = new HashMap<String, String>(requestData);
			logData.put("password", "****");
			Log.e(TAG, "V3Input="+logData.toString());

			// A new client is built on every call from the url string resource.
			final RestClient oHttpClient = new RestClient(
					res.getString(R.string.url), false);

			return oHttpClient.postGroupDetails(requestData);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Error occured", e);

		} catch (IOException e) {
			Log.e(TAG, "Error occured", e);

		}
		Log.i(" ", "safely entered");
		// Reached only after one of the two caught exceptions has been logged.
		return null;
	}

	/**
	 * Adds each parent model one at a time through a new CentralDelegate, with no matching against
	 * existing rows. A null or empty list does nothing. Any failure is rethrown wrapped, which
	 * makes syncAddStudentDetails skip every later step.
	 */
	private void insertParentList(
			ArrayList<CompositeParentModel> parentModels) throws Exception {
		try {
			Log.i(" ", "safely entered into insert Parent List");
			CentralDelegate delegate = new CentralDelegate(context);
			if (parentModels != null && parentModels.size() > 0) {
				for (int i = 0; i < parentModels.size(); i++) {
					CompositeParentModel compositeParentModel = parentModels
							.get(i);
					delegate.addParentDetails(compositeParentModel);
				}
			}
			Log.i(" ", "safely exited from insert Parent List");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
			throw new Exception(e);
		}
	}

	/**
	 * Upserts all menus in one delegate call, then starts one image download per menu. Unlike most
	 * helpers it logs and swallows every exception, so a menu problem does not stop the rest of
	 * the sync.
	 */
	private void insertMenuList(
			ArrayList<CompositeMenuModel> compositeMenuList) {
		Log.i(TAG, "safely entered into insert Menu List");
		try {
			CentralDelegate delegate = new CentralDelegate(context);
			if (compositeMenuList != null && compositeMenuList.size() > 0) {
				delegate.insertOrUpdateMenus(compositeMenuList);
				for (int i = 0; i < compositeMenuList.size(); i++) {
					CompositeMenuModel compositeMenuModel = compositeMenuList
							.get(i);
					// The group detail is looked up inside the loop, so the "Domain Url" setting
					// and the group row are read once per menu. The setting's file name field
					// serves as the group code key.
					GroupDetailOB groupDetailOB = delegate
							.getGroupDetailByGroupCode(delegate
									.getAppSettingModelBySettingName(
											"Domain Url")
									.getFileName());
					// The URL is the group's domain URL, a slash, then the menu's relative image
					// path. For example, domain "d" with path "img/7.png" gives "d/img/7.png".
					String fileUrl = groupDetailOB.getDomainUrl() + "/"
							+ compositeMenuModel.getImage_relative_path();

					if (fileUrl != null && !fileUrl.equals("")) {

						FileDownloadOnlyUtility mFileDownloadOnlyUtility = new FileDownloadOnlyUtility(
								context);
						// The second argument is the menu id as text, so menu 7 passes "7" as the
						// download name.
						mFileDownloadOnlyUtility.startDownload(fileUrl, ""
								+ compositeMenuModel.getMenuId());

					}
				}
			} else {
				Log.i(TAG, "Menu Empty");
			}
			Log.i(TAG, "safely exited from insert Menu List");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
		}
	}

	/**
	 * Reconciles server meal plans against every local meal plan, matching on meal plan id and
	 * student id together. The same plan for two students is therefore two separate rows. Matches
	 * go to an update call, unmatched negative ids to a delete call, and other unmatched rows to
	 * insertOrUpdateMealPlan, with each group sent as one list.
	 */
	private void insertMealPlanList(
			ArrayList<CompositeMealPlanModel> mealPlanModels) throws Exception {
		Log.i("Notice List", "safely entered into insert Notice List");
		try {
			CentralDelegate delegate = new CentralDelegate(context);
			if (mealPlanModels != null && mealPlanModels.size() > 0) {

				ArrayList<CompositeMealPlanModel> updateMealPlanList = new ArrayList<CompositeMealPlanModel>();
				ArrayList<CompositeMealPlanModel> mealPlanInfoList = delegate
						.getAllMealPlan();
				ArrayList<CompositeMealPlanModel> addMealPlanList = new ArrayList<CompositeMealPlanModel>();
				ArrayList<CompositeMealPlanModel> deleteMealPlanList = new ArrayList<CompositeMealPlanModel>();
				boolean flag = false;
				for (int i = 0; i < mealPlanModels.size(); i++) {
					CompositeMealPlanModel compositeMealPlanModel = mealPlanModels
							.get(i);
					int mealPlanNoticeId = compositeMealPlanModel
							.getMealPlanId();
					// This local studentId shadows the field of the same name for the rest of the
					// loop body.
					int studentId = compositeMealPlanModel.getStudentId();
					flag = false;

					// The scan breaks only when both ids match. A row with the same meal plan id
					// but another student leaves the flag false, and the scan goes on.
					for (int j = 0; j < mealPlanInfoList.size(); j++) {
						CompositeMealPlanModel compositeMealPlanModelOB = mealPlanInfoList
								.get(j);
						int mealId = compositeMealPlanModelOB.getMealPlanId();
						int StudentId = compositeMealPlanModelOB.getStudentId();
						if (mealPlanNoticeId == mealId) {
							if (studentId == StudentId) {
								updateMealPlanList
										.add(compositeMealPlanModel);
								flag = true;
								break;
							}
						} else {
							flag = false;
						}
					}
					// Example: server meal plan 5 for student 2 with no local 5/2 row is added. A
					// server row with id -5 and no match goes to the delete list.
					if (flag == false) {
						if (mealPlanNoticeId < 0) {
							deleteMealPlanList.add(compositeMealPlanModel);
						} else {
							addMealPlanList.add(compositeMealPlanModel);
						}
						flag = false;
					}

				}
				// Updates run before adds and deletes. The three lists never overlap, because each
				// server row lands in exactly one of them.
				if (updateMealPlanList.size() > 0) {
					delegate.updateServerMealDetailsByMealIdAndStudentId(updateMealPlanList);
				}
				if (addMealPlanList.size() > 0) {
					delegate.insertOrUpdateMealPlan(addMealPlanList);

				}
				if (deleteMealPlanList.size() > 0) {
					delegate.deleteMealFromServerDetails(deleteMealPlanList);
				}

			} else {
				Log.i("Notice Details", "Notice Details Empty");
			}
			Log.i(" ", "safely exited from insert Notice List");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
			throw new Exception(e);
		}
	}

	/**
	 * Returns true only when the count of matching (server, local) student-id pairs equals the
	 * server list size. A null or empty server list, an empty local table, or any exception gives
	 * false. Example: server ids [3, 8] against local [3, 8, 9] count 2 of 2 and return true;
	 * against local [3] the count is 1 and the result is false.
	 */
	private boolean checkForAlreadyStudentAddOrNot(
			ArrayList<CompositeStudentModel> studentModels) {
		boolean result = false;
		try {
			if (studentModels != null && studentModels.size() > 0) {
				ArrayList<Student> studentDetails = centralDelegate
						.getStudentDetails();
				// Count of server student Model match into local database..
				int flag = 0;
				// Server student Model list count
				int dataFromsoapListCount = studentModels.size();
				// With no local students nothing can already be present, so the result stays false
				// and the full insert path runs.
				if (studentDetails != null && studentDetails.size() > 0) {
					for (int i = 0; i < studentModels.size(); i++) {
						int serverStudentId = studentModels.get(i)
								.getStudentId();
						for (int j = 0; j < studentDetails.size(); j++) {
							int localStudentId = studentDetails.get(j)
									.getStudentId();
							if (serverStudentId == localStudentId) {
								flag = flag + 1;
							}
						}
					}
					if (flag == dataFromsoapListCount) {
						result = true;
					}
				} else {
					Log.i("SyncAddStudentDetail Class",
							"Student List Empty From Database");
				}

			} else {
				Log.i("SyncAddStudentDetail Class", "Student List Empty");
			}
			Log.i("SyncAddStudentDetail Class ",
					"check student is present or not");
		} catch (Exception e) {
			// An exception is logged and treated as "not present", so the sync goes on to insert
			// everything.
			Log.e("Error", "Error occurred", e);

		}
		return result;
	}

	/**
	 * Reconciles gallery items by gallery id and student id together, using the same update, add
	 * and delete split as meal plans. Exceptions are logged and not rethrown.
	 */
	private void insertGalleryList(
			ArrayList<CompositeGalleryModel> galleryModels) {
		Log.i("Notice List", "safely entered into insert Notice List");
		try {
			CentralDelegate delegate = new CentralDelegate(context);

			if (galleryModels != null && galleryModels.size() > 0) {

				ArrayList<CompositeGalleryModel> updateGalleryList = new ArrayList<CompositeGalleryModel>();
				ArrayList<Gallery> galleryInfoList = delegate
						.getAllGalleryDetails();
				ArrayList<CompositeGalleryModel> addGalleryList = new ArrayList<CompositeGalleryModel>();
				ArrayList<CompositeGalleryModel> deleteGalleryList = new ArrayList<CompositeGalleryModel>();
				boolean flag = false;
				for (int i = 0; i < galleryModels.size(); i++) {
					CompositeGalleryModel compositeGalleryModel = galleryModels
							.get(i);
					int gallery2ServerId = compositeGalleryModel
							.getGalleryId();
					int studentId = compositeGalleryModel.getStudentId();
					flag = false;

					for (int j = 0; j < galleryInfoList.size(); j++) {
						Gallery notice2 = galleryInfoList.get(j);
						int galleryId = notice2.getGalleryId();
						int studentid = notice2.getStudentId();
						// A gallery id that matches but belongs to another student is not a match,
						// so the flag stays false and the scan continues.
						if (gallery2ServerId == galleryId) {
							if (studentId == studentid) {
								updateGalleryList.add(compositeGalleryModel);
								flag = true;
								break;
							}
						} else {
							flag = false;
						}

					}
					if (flag == false) {
						// A negative server id with no local match goes to the delete call; any
						// other unmatched id is added.
						if (gallery2ServerId < 0) {
							deleteGalleryList.add(compositeGalleryModel);
						} else {
							addGalleryList.add(compositeGalleryModel);
						}
						flag = false;
					}

				}
				// Each of the three groups is sent to the delegate as one list call, and a group
				// is skipped when it is empty.
				if (updateGalleryList.size() > 0) {
					delegate.updateServerGalleryDetailsByGalleryId(updateGalleryList);
				}
				if (addGalleryList.size() > 0) {
					delegate.addGalleryDetails(addGalleryList);

				}
				if (deleteGalleryList.size() > 0) {
					delegate.deleteGalleryFromServerDetails(deleteGalleryList);
				}
			} else {
				Log.i("SyncAddStudentDetail Class", "Event Details Empty");
			}
			Log.i("SyncAddStudentDetail Class ",
					"safely exited from insert Event List");
		} catch (Exception e) {
			// Not rethrown, unlike most helpers, so the sync carries on to meal plans and menus
			// after a gallery failure.
			Log.e("Error", "Error occurred", e);

		}
	}

	/**
	 * Reconciles subscriptions by subscription id alone against the local member subscriptions.
	 * Matches are updated, unmatched negative ids are deleted, and the rest are added. A null or
	 * empty list does nothing, and failures are rethrown wrapped.
	 */
	private void insertStudentSubscriptionDetails(
			ArrayList<CompositeStudentSubscriptionModel> studentSubscriptionModels)
			throws Exception {
		try {
			Log.i("SyncAddStudentDetail Class",
					"safely entered into insert Student Subscription List");
			CentralDelegate delegate = new CentralDelegate(context);
			if (studentSubscriptionModels != null
					&& studentSubscriptionModels.size() > 0) {
				ArrayList<CompositeStudentSubscriptionModel> updateStudentSubscriptionList = new ArrayList<CompositeStudentSubscriptionModel>();
				ArrayList<StudentSubscription> studentSubscriptionInfoList = delegate
						.getMemberSubscriptionDetails();
				ArrayList<CompositeStudentSubscriptionModel> addStudentSubscriptionList = new ArrayList<CompositeStudentSubscriptionModel>();
				ArrayList<CompositeStudentSubscriptionModel> deleteStudentSubscriptionList = new ArrayList<CompositeStudentSubscriptionModel>();
				boolean flag = false;
				for (int i = 0; i < studentSubscriptionModels.size(); i++) {
					CompositeStudentSubscriptionModel compositeStudentSubscriptionModel = studentSubscriptionModels
							.get(i);
					int studentSubscriptionServerId = compositeStudentSubscriptionModel
							.getStudentSubscriptionId();

					// Checking id already present or not..
					for (int j = 0; j < studentSubscriptionInfoList.size(); j++) {
						StudentSubscription studentSubscription = studentSubscriptionInfoList
								.get(j);
						if (studentSubscriptionServerId == studentSubscription
								.getMemberSubscriptionId()) {
							updateStudentSubscriptionList
									.add(compositeStudentSubscriptionModel);
							flag = true;
							break;
						} else {
							flag = false;
						}
					}
					// Checking for add or delete
					if (flag == false) {
						// Example: server id 14 with no local 14 is added, while -14 with no match
						// is sent to the delete call.
						if (studentSubscriptionServerId < 0) {
							deleteStudentSubscriptionList
									.add(compositeStudentSubscriptionModel);
						} else {
							addStudentSubscriptionList
									.add(compositeStudentSubscriptionModel);
						}
						flag = false;
					}
				}
				// Updating Student Subscription existing data on server with
				// local database
				if (updateStudentSubscriptionList.size() > 0) {
					delegate.updateServerStudentSubscriptionDetails(updateStudentSubscriptionList);
				}
				// Adding Student Subscription details into database
				if (addStudentSubscriptionList.size() > 0) {
					delegate.addMemberSubscriptionDetails(addStudentSubscriptionList);
				}
				// Deleting Student Subscription data from database
				if (deleteStudentSubscriptionList.size() > 0) {
					delegate.deleteServerStudentSubscriptionDetails(deleteStudentSubscriptionList);
				}
			}
			Log.i("SyncAddStudentDetail Class",
					"safely exited from insert Student Subscription List");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Writes one app setting per desk message. It deletes the setting named by the message type,
	 * then re-adds it with the message as the value and the type as both setting name and app
	 * name. Deleting first means the new row takes the place of an earlier one for that type.
	 * Failures are rethrown wrapped.
	 */
	private void insertChairmanAndPrincipalDetails(
			ArrayList<ChairmanDeskOB> listChairmanPrincipalDesk) throws Exception {
		try {
			if (listChairmanPrincipalDesk != null
					&& listChairmanPrincipalDesk.size() > 0) {
				for (int i = 0; i < listChairmanPrincipalDesk.size(); i++) {

					ChairmanDeskOB chairmanDeskOB = listChairmanPrincipalDesk
							.get(i);
					centralDelegate
							.deleteAppSettingBySettingName(chairmanDeskOB
									.getMessageType());
					AppSettingModel appSettingModel = new AppSettingModel();
					appSettingModel.setAppSettingName(chairmanDeskOB
							.getMessageType());
					appSettingModel.setAppSettingValue(chairmanDeskOB
							.getMessage());
					appSettingModel.setAppName(chairmanDeskOB.getMessageType());
					centralDelegate.addAppSettingDetails(appSettingModel);
				}
			}
			Log.i(" SyncAddStudentDetail Class",
					"safely exited from insert Student Fees Details");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Replaces fee data as a whole. When the server sends any fees, local fees keyed by
	 * studentIdForRecordDelete and all dues are deleted before the new list is added. A null or
	 * empty list leaves existing fees and dues untouched.
	 */
	private void insertStudentFeesDetails(
			ArrayList<CompositeStudentFeeModel> compositeStudentFeeModels)
			throws Exception {
		try {
			Log.i("SyncAddStudentDetail Class",
					"safely entered into insert Student Fees Details");
			CentralDelegate delegate = new CentralDelegate(context);
			if (compositeStudentFeeModels != null
					&& compositeStudentFeeModels.size() > 0) {
				
				// studentIdForRecordDelete is the field declared near the end of the class and
				// starts at 0. The delete must come before the add, or the rows just added could
				// be removed.
				delegate.deleteStudentFeesDetails(studentIdForRecordDelete);
				delegate.deleteDuesDetails();
				delegate.addStudentFeesDetails(compositeStudentFeeModels);
				
				
			} else {
				Log.i("SyncAddStudentDetail Class",
						"Student Fees Details Empty");
			}
			Log.i("SyncAddStudentDetail Class ",
					"safely exited from insert Student Fees Details");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Adds all vendors in one call, then looks for the current organization's school vendor. A
	 * vendor whose isSchoolVendor equals "yes" in any case, and whose school id equals the session
	 * organization id, has its merchant id stored in the session. With several such vendors, the
	 * last one in the list wins.
	 */
	private void insertVendorDetails(ArrayList<CompositeVendorModel> vendorModels) throws Exception {
		try {
			Log.i("CompositeVendorModel Class",
					"safely entered into insert vendor List Details");
			CentralDelegate delegate = new CentralDelegate(context);
			if (vendorModels != null && vendorModels.size() > 0) {
				delegate.addStudentVendorDetails(vendorModels);
			} else {
				Log.i("CompositeVendorModel Class", " Vendor Details Empty");
			}
			if(vendorModels!=null && vendorModels.size()>0){
				for(int i=0;i<vendorModels.size();i++){
					CompositeVendorModel vendorModel=vendorModels.get(i);
					// The null check keeps equalsIgnoreCase from being called on a vendor that has
					// no school-vendor flag.
					if(vendorModel.getIsSchoolVendor()!=null && !vendorModel.getIsSchoolVendor().isEmpty()
							&& vendorModel.getIsSchoolVendor().equalsIgnoreCase("Yes")){
						if(vendorModel.getSchoolId()==sessionManager.getOrganizationId())
							sessionManager.setMerchantId(vendorModel.getMerchantId());
							}
				}
			}
			Log.i("CompositeVendorModel Class ", "safely exited from insert Vendor Details");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles events by event id and student id together. Matches are updated, unmatched
	 * negative ids are deleted, and other unmatched events are added. A null or empty list only
	 * logs, and failures are rethrown wrapped.
	 */
	private void insertEventList(
			ArrayList<CompositeEventModel> compositeEventModels)
			throws Exception {
		Log.i("SyncAddStudentDetail Class", "safely entered into insert Event List");
		try {
			CentralDelegate delegate=new CentralDelegate(context);
				if (compositeEventModels != null && compositeEventModels.size() > 0) {
					ArrayList<CompositeEventModel> updateEventList=new ArrayList<CompositeEventModel>();
					ArrayList<Event> eventInfoList=delegate.getAllEventDetails();				
					ArrayList<CompositeEventModel> addEventList=new ArrayList<CompositeEventModel>();
					ArrayList<CompositeEventModel> deleteEventList=new ArrayList<CompositeEventModel>();
					boolean flag=false;
					for(int i=0; i<compositeEventModels.size();i++){
						CompositeEventModel  compositeEventModel=compositeEventModels.get(i);
						int eventServerId=compositeEventModel.getEventId();
						int studentId = compositeEventModel.getStudentId();
						flag=false;
						
						for(int j=0;j<eventInfoList.size();j++){
							Event event=eventInfoList.get(j);
							int eventId=event.getEventId();
							int studentid = event.getStudentId();
							// An event id that matches but belongs to a different student does not
							// break the scan; the flag stays false and later local rows are still
							// checked.
							if(eventServerId==eventId){
								if(studentId == studentid){
									updateEventList.add(compositeEventModel);
									flag=true;
								break;
								}
							}else{
								flag=false;
							}	
						}
						if(flag==false){
							if(eventServerId<0)
							{
								deleteEventList.add(compositeEventModel);
							}else{			
								addEventList.add(compositeEventModel);
							}
						flag=false;
						}	
					}
					// Updates, adds and deletes are each sent as one list, in that order, and only
					// when the list is non-empty.
					if(updateEventList.size()>0){
						delegate.updateServerEventDetailsByEventId(updateEventList);
					}
					if(addEventList.size()>0){
						delegate.addEventDetails(addEventList);						
					}
					if(deleteEventList.size()>0){
						delegate.deleteEventFromServerDetails(deleteEventList);
					}
				}else{
					Log.i("SyncAddStudentDetail Class", "Event Details Empty");
				}
			Log.i("SyncAddStudentDetail Class ","safely exited from insert Event List");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles notices by notice id and student id together, with the same update, add and
	 * delete split as events. Failures are rethrown wrapped.
	 */
	private void insertNoticeList(ArrayList<CompositeNoticeModel> compositeNoticeModel) throws Exception {
		Log.i("SyncAddStudentDetail Class", "safely entered into insert Notice List");
		try {
			CentralDelegate delegate=new CentralDelegate(context);
				if (compositeNoticeModel != null && compositeNoticeModel.size() > 0) {
					ArrayList<CompositeNoticeModel> updateNoticeList=new ArrayList<CompositeNoticeModel>();
					ArrayList<Notice> noticeInfoList=delegate.getAllNoticeDetails();				
					ArrayList<CompositeNoticeModel> addNoticeList=new ArrayList<CompositeNoticeModel>();
					ArrayList<CompositeNoticeModel> deleteNoticeList=new ArrayList<CompositeNoticeModel>();
					boolean flag=false;
					for(int i=0; i<compositeNoticeModel.size();i++){
						CompositeNoticeModel  compositeNoticeModel2=compositeNoticeModel.get(i);
						int noticeServerId=compositeNoticeModel2.getNoticeId();
						int studentId = compositeNoticeModel2.getStudentId();
						flag=false;
						
						for(int j=0;j<noticeInfoList.size();j++){
							Notice notice2=noticeInfoList.get(j);
							int noticeId=notice2.getNoticeId();
							int studentid = notice2.getStudentId();
							// Both ids must match for an update. Example: notice 9 stored locally
							// for student 1 but sent for student 2 is added as a new row.
							if(noticeServerId==noticeId){
								if(studentId == studentid){
									updateNoticeList.add(compositeNoticeModel2);
									flag=true;
								break;
								}
							}else{
								flag=false;
							}	
						}
						if(flag==false){
							if(noticeServerId<0)
							{
								deleteNoticeList.add(compositeNoticeModel2);
							}else{			
								addNoticeList.add(compositeNoticeModel2);
							}
						flag=false;
						}	
					}
					if(updateNoticeList.size()>0){
						delegate.updateServerNoticeDetailsByNoticeId(updateNoticeList);
					}
					if(addNoticeList.size()>0){
						delegate.addNoticeDetails(addNoticeList);
					}
					if(deleteNoticeList.size()>0){
						delegate.deleteNoticeFromServerDetails(deleteNoticeList);
					}
				}else{
					Log.i("SyncAddStudentDetail Class", "Notice Details Empty");
				}
			Log.i("SyncAddStudentDetail Class ","safely exited from insert Notice List");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles reviews by review id alone; the student is not part of the match. Matches are
	 * updated, unmatched negative ids are deleted, and the rest are added.
	 */
	private void insertReviewList(ArrayList<CompositeReviewModel> reviewModelList) throws Exception {
		Log.i("SyncAddStudentDetail Class", "safely entered into insert Review List");
		try {
			CentralDelegate delegate=new CentralDelegate(context);
				if (reviewModelList != null && reviewModelList.size() > 0) {
					ArrayList<CompositeReviewModel> updateReviewList=new ArrayList<CompositeReviewModel>();
					ArrayList<Review> ReviewInfoList=delegate.getAllReviewDetails();				
					ArrayList<CompositeReviewModel> addReviewList=new ArrayList<CompositeReviewModel>();
					ArrayList<CompositeReviewModel> deleteReviewList=new ArrayList<CompositeReviewModel>();
					boolean flag=false;
					for(int i=0; i<reviewModelList.size();i++){
						CompositeReviewModel  review2=reviewModelList.get(i);
						int reviewServerId=review2.getReviewId();
						// The flag keeps its last value between server rows, but the inner loop
						// sets it on every comparison, so it is reset whenever the local list is
						// non-empty.
						for(int j=0;j<ReviewInfoList.size();j++){
							Review review=ReviewInfoList.get(j);
							int reviewId=review.getReviewId();
							if(reviewServerId==reviewId){
								updateReviewList.add(review2);
								flag=true;
							break;
							}else{
								flag=false;
							}	
						}
						if(flag==false){
							if(reviewServerId<0)
							{
								deleteReviewList.add(review2);
							}else{		
								addReviewList.add(review2);
							}
						flag=false;
						}	
					}
					if(updateReviewList.size()>0){
						delegate.updateServerReviewDetailsByReviewId(updateReviewList);
					}
					if(addReviewList.size()>0){
						delegate.addReviewDetails(addReviewList);
					}
					if(deleteReviewList.size()>0){
						delegate.deleteReviewFromServerDetails(deleteReviewList);
					}
				}else{
					Log.i("SyncAddStudentDetail Class", "Review Details Empty");
				}
			Log.i("SyncAddStudentDetail Class ","safely exited from insert Review List");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles students on the shared delegate by student id alone. It then starts a photo
	 * download for each server student whose image URL is not null, whether that student was
	 * updated, added or sent for deletion. Failures are rethrown wrapped.
	 */
	private void insertStudentList(ArrayList<CompositeStudentModel> compositeStudentModels)
			throws Exception {
		Log.i("SyncAddStudentDetail Class", "safely entered into insert Student List");
		try {
			if (compositeStudentModels != null && compositeStudentModels.size() > 0) {
				ArrayList<CompositeStudentModel> updateStudentList=new ArrayList<CompositeStudentModel>();
				ArrayList<Student> studentInfoList=centralDelegate.getStudentDetails();
				ArrayList<CompositeStudentModel> addStudentList=new ArrayList<CompositeStudentModel>();
				ArrayList<CompositeStudentModel> deleteStudentList=new ArrayList<CompositeStudentModel>();
				boolean flag=false;
				for(int i=0; i<compositeStudentModels.size();i++){
					CompositeStudentModel  compositeStudentModel=compositeStudentModels.get(i);
					int StudentServerId=compositeStudentModel.getStudentId();
					for(int j=0;j<studentInfoList.size();j++){
						Student student=studentInfoList.get(j);
						int studentId=student.getStudentId();
						if(StudentServerId==studentId){
							updateStudentList.add(compositeStudentModel);
							flag=true;
						break;
						}else{
							flag=false;
						}	
					}
					if(flag==false){
						if(StudentServerId<0)
						{
							deleteStudentList.add(compositeStudentModel);
						}else{			
							addStudentList.add(compositeStudentModel);
						}
					flag=false;
					}	
				}
				// Updates run before adds and deletes, so a student present both locally and on
				// the server has its row refreshed rather than duplicated.
				if(updateStudentList.size()>0){
					centralDelegate.updateServerStudentDetailsByStudentId(updateStudentList);
				}
				if(addStudentList.size()>0){
					centralDelegate.addStudentDetails(addStudentList);
				}
				if(deleteStudentList.size()>0){
					centralDelegate.deleteStudentFromServerDetails(deleteStudentList);
				}
				// Downloading student image 
				if(compositeStudentModels.size()>0){
					for(CompositeStudentModel compositeStudentModel : compositeStudentModels){
						// A null image URL skips that student; an empty string is still handed to
						// the downloader.
						String imagePath	=	compositeStudentModel.getImageUrl();
						if(imagePath!=null){
							FileDownloadOnlyUtility mFileDownloadOnlyUtility		=	new FileDownloadOnlyUtility(context);
							// The download name is the student id as text, so student 42 gives
							// "42".
							mFileDownloadOnlyUtility.startDownload(imagePath, Integer.toString(compositeStudentModel.getStudentId()));
						}
					}
				}
			}else{
				Log.i("SyncAddStudentDetail Class", "Student List Empty");
			}
			Log.i("SyncAddStudentDetail Class ", "safely exited from insert Student List");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Stores the server's organization rows. Then, whether or not any arrived, it walks every
	 * local organization and refreshes the logo file when its URL differs from the one remembered
	 * in the session. Failures are rethrown wrapped.
	 */
	private void insertOrganizationDetails(
			ArrayList<CompositeOrganizationModel> organizationModelList)
			throws Exception {
		Log.i("SyncAddStudentDetail Class ",
				"safely entered into insert Organization Details");
		try {
			CentralDelegate delegate = new CentralDelegate(context);
			if (organizationModelList != null
					&& organizationModelList.size() > 0) {
				delegate.insertIntoOrganization(organizationModelList);
			} else {
				Log.i("SyncAddStudentDetail Class", "Organization List Empty");
			}
			// Download each organization logo when it has changed
			ArrayList<Organization> listOrgannization				=	delegate.getOrganizationDetail();
			for(Organization mOrganization : listOrgannization){
				// Example: organization 12 named "North Campus" gives "12North Campus.png". Spaces
				// are replaced by underscores and the text is lowercased, giving
				// "12north_campus.png".
				String filename			=	(mOrganization.getOrganizationId() + mOrganization.getOrganizationName()+".png").replaceAll(" ", "_").toLowerCase().trim();
				// The session maps each logo file name to the URL last downloaded. The URL is
				// saved only when fileDownload returns true, so a failed download is retried on
				// the next sync.
				if(!sessionManager.getGroupAppLogo(filename).equalsIgnoreCase(mOrganization.getOrganizationLogo())){
					if (GroupAppLogoUtility.fileDownload(mOrganization.getOrganizationLogo(), filename)) {
						sessionManager.setGroupAppLogo(filename, mOrganization.getOrganizationLogo());
					}
				}
			}

			Log.i("SyncAddStudentDetail Class ",
					"safely exited from insert Organization Details");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Passes the whole list, including a null or empty one, straight to the delegate; there is no
	 * size check here. Failures are rethrown wrapped.
	 */
	private void insertOrgSettingsDetails(
			ArrayList<CompositeOrgSettingModel> setingDetailsList)
			throws Exception {
		Log.i(" ", "safely entered into insert OrgSettings Details");
		try {
			centralDelegate.addOrganizationSettingsDetails(setingDetailsList);
			Log.i(" ", "safely exited from insert OrgSettings Details");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles holidays by holiday calendar id alone. Matches are updated, unmatched negative
	 * ids are deleted, and the rest are added. A null or empty list only logs.
	 */
	private void insertOrganizationHoliday(
			ArrayList<CompositeHolidayModel> compositeHolidayModels)
			throws Exception {
		try {
			Log.i("SyncAddStudentDetail Class",
					"safely entered into insert Holiday List");
			CentralDelegate delegate = new CentralDelegate(context);
			if (compositeHolidayModels != null
					&& compositeHolidayModels.size() > 0) {
				ArrayList<CompositeHolidayModel> updateHolidayList = new ArrayList<CompositeHolidayModel>();
				ArrayList<HolidayModel> holidayInfoList = delegate
						.getAllHolidayList();
				ArrayList<CompositeHolidayModel> addHolidayList = new ArrayList<CompositeHolidayModel>();
				ArrayList<CompositeHolidayModel> deleteHolidayList = new ArrayList<CompositeHolidayModel>();
				boolean flag = false;
				for (int i = 0; i < compositeHolidayModels.size(); i++) {
					CompositeHolidayModel compositeHolidayModel = compositeHolidayModels
							.get(i);
					int holidayServerId = compositeHolidayModel
							.getHolidayCalendarId();
					for (int j = 0; j < holidayInfoList.size(); j++) {
						HolidayModel holday = holidayInfoList.get(j);
						int holiDayId = holday.getHolidayCalendarId();
						if (holidayServerId == holiDayId) {
							updateHolidayList.add(compositeHolidayModel);
							flag = true;
							break;
						} else {
							flag = false;
						}
					}
					if (flag == false) {
						// Example: calendar id 3 with a local 3 is updated; -3 with no local match
						// is deleted; 4 with no local match is added.
						if (holidayServerId < 0) {
							deleteHolidayList.add(compositeHolidayModel);
						} else {
							addHolidayList.add(compositeHolidayModel);
						}
						flag = false;
					}
				}
				if (updateHolidayList.size() > 0) {
					delegate.updateServerHolidayDetails(updateHolidayList);
				}
				if (addHolidayList.size() > 0) {
					delegate.addHolidayDetails(addHolidayList);
				}
				if (deleteHolidayList.size() > 0) {
					delegate.deleteHolidayFromServerDetails(deleteHolidayList);
				}

			} else {
				Log.i("SyncAddStudentDetail Class", "Holiday List Empty");
			}
			Log.i("SyncAddStudentDetail Class ",
					"safely exited from insert Holiday List");
		} catch (Exception e) {
			Log.i(" ", e.getMessage());
			throw new Exception(e);
		}
	}

	/**
	 * Replaces timetable rows. The delete keyed on studentIdForRecordDelete runs only when the
	 * server sent a non-empty list, so an empty response keeps the old timetable.
	 */
	private void insertTimeTableDetails(ArrayList<CompositeClassTimetableModel> classTimetableModels) throws Exception {
		try {
			Log.i("SyncAddStudentDetail Class ","safely entered into insert TimeTable Details");
			
			if (classTimetableModels != null && classTimetableModels.size() > 0) {
				
				//First delete student records from database
				centralDelegate.deleteClassTimeTable(studentIdForRecordDelete);
				
				// Adding class time table details into database
				centralDelegate.addClassTimetableDetails(classTimetableModels);
				
			} else {
				Log.i("SyncAddStudentDetail Class", "Class time table Details list is empty");
			}
			Log.i("SyncAddStudentDetail Class ", "safely exited from insert TimeTable Details");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles attendance by attendance id alone. Matched rows are updated and every unmatched
	 * row is added; there is no delete branch, so a negative id is added like any other.
	 */
	private void insertAttendanceDetails(
			ArrayList<CompositeStudentAttendanceModel> compositeStudentAttendanceModels)
			throws Exception {
		Log.i("SyncAddStudentDetail Class ",
				"safely entered into insert Student Attendance");
		try {

			if (compositeStudentAttendanceModels != null
					&& compositeStudentAttendanceModels.size() > 0) {
				ArrayList<CompositeStudentAttendanceModel> updateAttendanceList = new ArrayList<CompositeStudentAttendanceModel>();
				ArrayList<StudentAttendance> studentAttendanceInfoList = centralDelegate
						.getAllStudentAttendanceDetails();
				ArrayList<CompositeStudentAttendanceModel> addAttendanceList = new ArrayList<CompositeStudentAttendanceModel>();

				boolean flag = false;
				for (int i = 0; i < compositeStudentAttendanceModels.size(); i++) {
					CompositeStudentAttendanceModel compositeStudentAttendanceModel = compositeStudentAttendanceModels
							.get(i);
					int attendanceServerId = compositeStudentAttendanceModel
							.getStudentAttendanceId();
					for (int j = 0; j < studentAttendanceInfoList.size(); j++) {
						StudentAttendance attendance = studentAttendanceInfoList
								.get(j);
						int studentAttendanceId = attendance
								.getStudentAttendanceId();
						// Each server row is compared with every local row until a match breaks
						// the scan, so the cost grows with server rows times local rows.
						if (attendanceServerId == studentAttendanceId) {
							updateAttendanceList
									.add(compositeStudentAttendanceModel);
							flag = true;
							break;
						} else {
							flag = false;
						}
					}
					if (flag == false) {
						addAttendanceList.add(compositeStudentAttendanceModel);
						flag = false;
					}
				}
				if (updateAttendanceList.size() > 0) {
					centralDelegate
							.updateAttendanceDetails(updateAttendanceList);
				}
				if (addAttendanceList.size() > 0) {
					centralDelegate
							.addStudentAttendanceDetails(addAttendanceList);
				}
			} else {
				Log.i("SyncAddStudentDetail Class", "list empty");
			}
			Log.i(" ", "safely exited from insert SyncAddStudentDetail Class");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles homework on the shared delegate by homework id alone. Matches are updated,
	 * unmatched negative ids are deleted, and the rest are added. Failures are rethrown wrapped.
	 */
	private void insertHomeworkDetails(ArrayList<CompositeHomeworkModel> homeworkModels) throws Exception {
		Log.i(" ", "safely entered into insert Student home work");
		try {
			if (homeworkModels != null && homeworkModels.size() > 0) {
				ArrayList<CompositeHomeworkModel> updateHomeworkList				=	new ArrayList<CompositeHomeworkModel>();
				ArrayList<Homework> declaredHomeWorkInfoList						=	centralDelegate.getAllHomeWorkDetails();
				ArrayList<CompositeHomeworkModel> addHomeworkList					=	new ArrayList<CompositeHomeworkModel>();
				ArrayList<CompositeHomeworkModel> deleteHomeworkList				=	new ArrayList<CompositeHomeworkModel>();

				boolean flag	=	false;
				for (int i = 0; i < homeworkModels.size(); i++) {
					CompositeHomeworkModel compositeHomeworkModel		=	homeworkModels.get(i);
					int homeworkServerId								=	compositeHomeworkModel.getHomeWorkId();
					for (int j = 0; j < declaredHomeWorkInfoList.size(); j++) {
						Homework homework			=	declaredHomeWorkInfoList.get(j);
						int homeworkId				=	homework.getHomeWorkId();
						if (homeworkServerId == homeworkId) {
							updateHomeworkList.add(compositeHomeworkModel);
							flag	=	true;
							break;
						} else {
							flag	=	false;
						}
					}
					if (flag == false) {
						// Example: server homework -21 with no local match goes to the delete
						// call, while 21 with no match is added.
						if (homeworkServerId < 0) {
							deleteHomeworkList.add(compositeHomeworkModel);
						} else {
							addHomeworkList.add(compositeHomeworkModel);
						}
						flag	=	false;
					}
				}
				if (updateHomeworkList.size() > 0) {
					centralDelegate.updateServerHomeworkDetails(updateHomeworkList);
				}
				if (addHomeworkList.size() > 0) {
					centralDelegate.addHomeworkDetails(addHomeworkList);
				}
				if (deleteHomeworkList.size() > 0) {
					centralDelegate.deleteHomeworkFromServerDetails(deleteHomeworkList);
				}
			} else {
				Log.i("StudentAttendance List", "home work list is empty");
			}
			Log.i(" ", "safely exited from insert Student home work");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
	}

	/**
	 * A null list returns at once. Otherwise, HOMEWORK items whose subject matches none of the
	 * stored subject mappings are removed first. The remaining items are then reconciled by
	 * communication id. Matched and new rows both go to addCommunications, and unmatched negative
	 * ids go to deleteCommunicationsOnSync.
	 */
	private void insertCommunications(ArrayList<CompositeCommunication> compositeCommunications) throws Exception {
		if (compositeCommunications == null) {
			return;
		}
		Log.i(" ", "safely entered into insert communication");
		try {
			// Removing homework whose subject is not mapped to the student
			List<StudentSubjectMapping> studentSubjectMappings = centralDelegate.getSubjectsStudentMappings();
			// The list is walked from the end, so removing index i does not shift the items still
			// to be checked.
			for (int i = compositeCommunications.size() - 1; i >= 0; i--) {
				if (compositeCommunications.get(i).getHead().equals("HOMEWORK")) {
					boolean toBeRemoved = false;
					// toBeRemoved is true only when no mapping's subject equals the item's
					// subject. An empty mapping list leaves it false, so the item is kept.
					// Example: mappings Math and Science keep a Science item and drop an Art item.
					for (StudentSubjectMapping studentSubjectMapping : studentSubjectMappings) {
						if (!studentSubjectMapping.getSubjectName().equals(compositeCommunications.get(i).getSubject())) {
							toBeRemoved = true;
						} else {
							toBeRemoved = false;
							break;
						}
					}
					// Removal edits the list passed in, which is the one held by the
					// OperationModel.
					if (toBeRemoved)
						compositeCommunications.remove(i);
				}

			}
			if (compositeCommunications != null && compositeCommunications.size() > 0) {
				ArrayList<CompositeCommunication> insertCompositeCommunicationList = new ArrayList<CompositeCommunication>();
				ArrayList<CompositeCommunication> compositeCommunicationInfoList = centralDelegate.getAllCommunications();
				ArrayList<CompositeCommunication> deleteCompositeCommunicationList = new ArrayList<CompositeCommunication>();

				boolean flag = false;
				for (int i = 0; i < compositeCommunications.size(); i++) {
					CompositeCommunication compositeCommunication = compositeCommunications.get(i);
					int compositeCommunicationServerId = compositeCommunication.getCommunicationId();

					for (int j = 0; j < compositeCommunicationInfoList.size(); j++) {
						CompositeCommunication compositeCommunicationDetail = compositeCommunicationInfoList.get(j);
						int communicationId = compositeCommunicationDetail.getCommunicationId();
						if (compositeCommunicationServerId == communicationId) {
							// A matched id goes into the same add list as a new one, so existing
							// and new communications pass through one addCommunications call.
							insertCompositeCommunicationList.add(compositeCommunication);
							flag = true;
							break;
						} else {
							flag = false;
						}
					}
					if (flag == false) {
						if (compositeCommunicationServerId < 0) {
							deleteCompositeCommunicationList.add(compositeCommunication);
						} else {
							insertCompositeCommunicationList.add(compositeCommunication);
						}
						flag = false;
					}
				}
				if (insertCompositeCommunicationList.size() > 0) {
					centralDelegate.addCommunications(insertCompositeCommunicationList);
				}
				// deleting communications from database
				if (deleteCompositeCommunicationList.size() > 0) {
					centralDelegate.deleteCommunicationsOnSync(deleteCompositeCommunicationList);
				}
			} else {
				Log.i("Communications List", "communication list is empty");

			}
			Log.i(" ", "safely exited from insert Student communication");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
			throw new Exception(e);
		}
	}

	/**
	 * Uses the same scheme, keyed on each media row's communication id rather than on a media id.
	 * Every media row whose communication already has local media counts as a match. Matched and
	 * new rows both go to addCommunicationMedia, and unmatched negative ids are deleted.
	 */
	private void insertCommunicationMedia(
			ArrayList<CompositeMediaModel> cmpositeMediaModels)
			throws Exception {

		Log.i(" ", "safely entered into insert communication media");
		try {
			if (cmpositeMediaModels != null && cmpositeMediaModels.size() > 0) {
				ArrayList<CompositeMediaModel> insertCompositeMediaModelList = new ArrayList<CompositeMediaModel>();
				ArrayList<CompositeMediaModel> compositeMediaInfoList = centralDelegate
						.getAllCommunicationMedia();
				ArrayList<CompositeMediaModel> deleteCompositeMediaModelList = new ArrayList<CompositeMediaModel>();

				boolean flag = false;
				for (int i = 0; i < cmpositeMediaModels.size(); i++) {
					CompositeMediaModel compositeMediaModel = cmpositeMediaModels
							.get(i);
					int compositeMediaModelServerId = compositeMediaModel
							.getCommunicationId();

					for (int j = 0; j < compositeMediaInfoList.size(); j++) {
						CompositeMediaModel addCompositeMediaModel = compositeMediaInfoList
								.get(j);
						int communicationId = addCompositeMediaModel
								.getCommunicationId();
						if (compositeMediaModelServerId == communicationId) {
							insertCompositeMediaModelList
									.add(compositeMediaModel);
							flag = true;
							break;
						} else {
							flag = false;
						}
					}
					if (flag == false) {
						// A negative communication id with no local match is the only case that
						// reaches the delete call.
						if (compositeMediaModelServerId < 0) {
							deleteCompositeMediaModelList
									.add(compositeMediaModel);
						} else {
							insertCompositeMediaModelList
									.add(compositeMediaModel);
						}
						flag = false;
					}
				}
				if (insertCompositeMediaModelList.size() > 0) {
					centralDelegate
							.addCommunicationMedia(insertCompositeMediaModelList);
				}
				// deleting communication media from database
				if (deleteCompositeMediaModelList.size() > 0) {
					centralDelegate
							.deleteCommunicationMediaOnSync(deleteCompositeMediaModelList);
				}
			} else {
				Log.i("Communications List", "communication list is empty");

			}
			Log.i(" ", "safely exited from insert Student communication");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
			throw new Exception(e);
		}
	}

	/**
	 * Reconciles resources by resource id. Matched and new rows are added in one call, and
	 * unmatched negative ids are deleted. For each added resource with a non-empty thumbnail path,
	 * a thumbnail download starts from the group's download document URL. Failures are rethrown
	 * wrapped.
	 */
	private void insertCommunicationResource(ArrayList<CompositeResourceModel> resourceModels) throws Exception {
		Log.i(" ", "safely entered into insert resourceModels");
		try {
			if (resourceModels != null && resourceModels.size() > 0) {
				ArrayList<CompositeResourceModel> insertResourceModelList = new ArrayList<CompositeResourceModel>();
				ArrayList<CompositeResourceModel> resourcesInfoList = centralDelegate.getCommunicationResources();
				ArrayList<CompositeResourceModel> deleteResourceModelList = new ArrayList<CompositeResourceModel>();

				boolean flag = false;
				for (int i = 0; i < resourceModels.size(); i++) {
					CompositeResourceModel resourceModel = resourceModels.get(i);
					int resourceModelServerId = resourceModel.getResourceId();

					for (int j = 0; j < resourcesInfoList.size(); j++) {
						CompositeResourceModel addResourceModelDetails = resourcesInfoList.get(j);
						int communicationId = addResourceModelDetails.getResourceId();
						if (resourceModelServerId == communicationId) {
							insertResourceModelList.add(resourceModel);
							flag = true;
							break;
						} else {
							flag = false;
						}
					}
					if (flag == false) {
						if (resourceModelServerId < 0) {
							deleteResourceModelList.add(resourceModel);
						} else {
							insertResourceModelList.add(resourceModel);
						}
						flag = false;
					}
				}
				if (insertResourceModelList.size() > 0) {
					centralDelegate.addCommunicationResources(insertResourceModelList);
					
					//Download thumb image
					if(insertResourceModelList.size()>0){
						for(CompositeResourceModel compositeResourceModel : insertResourceModelList){
							if(compositeResourceModel.getThumImageUrl()!=null && !compositeResourceModel.getThumImageUrl().isEmpty())
							{
								// The group detail is looked up per resource. A BusinessException
								// from either lookup leaves groupDetailOB null, which skips only
								// that thumbnail.
								GroupDetailOB groupDetailOB = null;
								try {
									AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
									groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
								} catch (BusinessException e) {
									Log.e(TAG, "BusinessException in insertCommunicationResources ", e);
								}
								if(groupDetailOB!= null && groupDetailOB.getDownloadDocumentUrl()!=null){
									// The path is appended with no separator: a base "docs/" with
									// "t1.jpg" gives "docs/t1.jpg". The download is named
									// "resource_" plus the id, such as resource_42.
									String fileUrl = groupDetailOB.getDownloadDocumentUrl()+compositeResourceModel.getThumImageUrl();
									FileDownloadOnlyUtility mFileDownloadOnlyUtility		=	new FileDownloadOnlyUtility(context);
									mFileDownloadOnlyUtility.startDownload(fileUrl, "resource_"+compositeResourceModel.getResourceId());
								}
							}
						}
					}
				}
				if (deleteResourceModelList.size() > 0) {
					centralDelegate.deleteResourcesOnSync(deleteResourceModelList);
				}
			} else {
				Log.i("Communications resources List", "communication resources list is empty");

			}
			Log.i(" ", "safely exited from insert Student communication resources");
		} catch (Exception e) {
			Log.e(TAG, "Error occured", e);
			throw new Exception(e);
		}
	}

	/**
	 * Parses a JSON response into an OperationModel with Jackson. Properties the model does not
	 * declare are ignored instead of causing a failure. Parse errors are logged and rethrown
	 * wrapped.
	 */
	private OperationModel getDataFromSoap(String response) throws Exception {
		OperationModel operationModel = null;
		try {
			Log.i(" ", "safely entered");
			ObjectMapper mapper = new ObjectMapper();

			operationModel = mapper
					.configure(
							DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
							false).readValue(response, OperationModel.class);

			Log.i(" ", "safely exited");
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e);
		}
		return operationModel;
	}

	/**
	 * Read by insertStudentFeesDetails and insertTimeTableDetails as the student key for their
	 * deletes; it starts at 0.
	 */
	int studentIdForRecordDelete = 0;

	/**
	 * Copies the bytes at a URL into a file of the given name under a hidden folder in external
	 * storage, creating the folder first. A FileNotFoundException is caught without logging; any
	 * other exception is logged with the URL.
	 */
	void fileDownload(String downloadUrl, String filename) {
		String fileExtension;
		InputStream input;
		Log.d(TAG, "In fileDownload, URL = " + downloadUrl + ", FILE_NAME"
				+ filename);
		File path = new File(Environment.getExternalStorageDirectory(),
				".ParentConnect/Files");

		if (!path.exists()) {
			path.mkdirs();
		}
		try {
			URL url = new URL(downloadUrl);

			// connect() is called on one connection, and openStream() then opens its own
			// connection, which is the one that supplies the bytes.
			url.openConnection().connect();

			input = new BufferedInputStream(url.openStream());
			OutputStream output = new FileOutputStream(path + "/" + filename);
			byte data[] = new byte[1024];
			int count;
			// Bytes are copied in chunks of up to 1024 until read returns -1 at end of stream.
			// Only the count actually read is written each time.
			while ((count = input.read(data)) != -1) {
				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			Log.d(TAG, "In fileDownload," + "Download success for URL = "
					+ downloadUrl);

		} catch (FileNotFoundException e) {

			// On a missing file, the text after the last dot is taken as the extension (report.pdf
			// gives pdf) and no log is written.
			fileExtension = filename.substring((filename.lastIndexOf(".")) + 1);

		} catch (Exception e) {
			Log.e(TAG, "Error in downloading file " + downloadUrl, e);
		}

	}

}
