/*
 * Downloads polls and poll options for this device from the group's server and reconciles them
 * with the local database. getPollDetailsFromServer reads the "Domain Url" app setting and calls
 * postParentKey to post device and group identifiers. On a SUCCESS reply it passes the poll list,
 * then the option list, to the two reconcile methods. Each reconcile method compares ids with the
 * stored rows to split server items into update, add and delete batches, and hands each non-empty
 * batch to the central delegate. A failure in any step is wrapped in a new Exception and rethrown.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;

import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.PollModel;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SyncGetPollDetailsFromServer {
	private static final String TAG = "SyncGetPollDetailsFromServer";
	Context context = null;
	Resources res = null;
	CentralDelegate centralDelegate = null;
	AppSettingModel appSettingModel = null;
	String domainUrl = "";
	String applicationStatus = "";
	SessionManager sessionManager = null;
	String serverResponseStr = "";
	GroupDetailOB groupDetailOB = null;

	public SyncGetPollDetailsFromServer(Context context) {
		this.context = context;
		this.res = this.context.getResources();
		centralDelegate = new CentralDelegate(this.context);
		sessionManager = new SessionManager(this.context);
	}

	/**
	 * Returns the operation status on success, the error code itself for codes "102" and "101",
	 * and the server's operation message for any other failure. For example, a reply with a
	 * failing status and code 101 returns "101", while a failing reply with code 500 returns its
	 * message text.
	 */
	public String getPollDetailsFromServer() throws Exception {

		String status = "";
		try {
			Log.i(" ", "Sending parent userName and password  started............");

			appSettingModel = centralDelegate
					.getAppSettingModelBySettingName("Domain Url");

			// The setting's app name is kept in applicationStatus, and its file name serves as the
			// group code for the group detail lookup; postParentKey repeats both lookups.
			applicationStatus = appSettingModel.getAppName();
			groupDetailOB = centralDelegate
					.getGroupDetailByGroupCode(appSettingModel.getFileName());

			PollModel pollModel = postParentKey();
			String syncupData = "";
			// The SUCCESS check ignores case. Polls are reconciled before their options, and the
			// option step runs only if the poll step did not throw.
			if (pollModel.getOperationStatus().equalsIgnoreCase("SUCCESS")) {
				ArrayList<CompositePollingModel> pollModelList = pollModel
						.getPollList();
				insertPollList(pollModelList);

				ArrayList<CompositePollingOptionModel> pollingOptionModelList = pollModel
						.getPollOptionList();
				insertPollOptionList(pollingOptionModelList);
				syncupData = pollModel.getOperationStatus();
				Log.i(" ", "syncing parent userName and password completed...");
			} else {
				if (pollModel.getErrorCode().equals("102")) {
					syncupData = pollModel.getErrorCode();

				} else if (pollModel.getErrorCode().equals("101")) {

					syncupData = pollModel.getErrorCode();
				} else {
					syncupData = pollModel.getOperationMessage();
				}
				Log.i(" ", "syncing failed...");

			}
			status = syncupData;

		} catch (Exception exception) {
			// Reconciliation errors are also wrapped and rethrown here, so a failure partway
			// through can leave polls written while options are not.
			throw new Exception(exception);
		}
		return status;

	}

	/**
	 * This method compares the server poll list with the polls in the
	 * database; existing polls are updated, new ones are added and those with
	 * a negative id are deleted.
	 * 
	 * @param compositePollingModelList
	 * @throws Exception
	 */
	private void insertPollList(
			ArrayList<CompositePollingModel> compositePollingModelList)
			throws Exception {
		Log.i("Poll List", "safely entered into insert Poll  List");
		try {
			// A fresh CentralDelegate is created here instead of reusing the field.
			CentralDelegate centralDelegate = new CentralDelegate(context);
			// A null or empty server list skips reconciliation, so stored polls stay as they are.
			if (compositePollingModelList != null
					&& compositePollingModelList.size() > 0) {
				ArrayList<CompositePollingModel> updateCompositePollingModelList = new ArrayList<CompositePollingModel>();
				ArrayList<CompositePollingModel> addCompositePollingModelList = new ArrayList<CompositePollingModel>();
				ArrayList<CompositePollingModel> deleteCompositePollingModelList = new ArrayList<CompositePollingModel>();
				boolean isRecordModify = false;

				// The full local poll table is loaded once and scanned for each server item, so
				// the work grows with the server count times the stored count.
				ArrayList<PollingModel> pollingModelList = centralDelegate
						.getAllPollingDetails();

				for (int i = 0; i < compositePollingModelList.size(); i++) {
					CompositePollingModel compositePollingModelObj = compositePollingModelList
							.get(i);
					int serverPollingId = compositePollingModelObj
							.getPollingId();
					isRecordModify = false;
					// A server id that matches any stored row goes to the update batch, even when
					// it is negative; only unmatched items are split by sign. With server ids 3, 7
					// and -5 and stored ids 3 and 9, id 3 is updated, 7 is added and -5 is
					// deleted, while stored id 9 is left untouched.
					for (int j = 0; j < pollingModelList.size(); j++) {
						int pollingId = pollingModelList.get(j).getPollingId();
						if (serverPollingId == pollingId) {
							updateCompositePollingModelList
									.add(compositePollingModelObj);
							isRecordModify = true;
							break;
						}
					}
					if (isRecordModify == false) {
						// An unmatched negative id marks a poll for deletion; zero is not
						// negative, so an unmatched id of 0 is added.
						if (serverPollingId < 0) {
							deleteCompositePollingModelList
									.add(compositePollingModelObj);
						} else {
							addCompositePollingModelList
									.add(compositePollingModelObj);
						}
					}
				}

				// Batches are applied in the order update, add, delete, and an empty batch makes
				// no delegate call.
				if (updateCompositePollingModelList.size() > 0) {
					centralDelegate
							.updateServerPollingDetailsByPollingId(updateCompositePollingModelList);
				}

				if (addCompositePollingModelList.size() > 0) {
					centralDelegate
							.addPollingDetails(addCompositePollingModelList);
				}

				if (deleteCompositePollingModelList.size() > 0) {
					centralDelegate
							.deletePollingFromServerDetails(deleteCompositePollingModelList);
				}
			} else {
				Log.i("Poll List Details", "Poll List Details Empty");
			}
			Log.i(" ", "safely exited from insert Poll List  ");
		} catch (Exception exception) {
			Log.e("Error", "Error occurred", exception);
			throw new Exception(exception);

		}
	}

	/**
	 * This method compares the server poll option list with the poll options
	 * in the database; existing options are updated, new ones are added and
	 * those with a negative id are deleted.
	 * 
	 * @param compositePollingOptionModelList
	 * @throws Exception
	 */
	private void insertPollOptionList(
			ArrayList<CompositePollingOptionModel> compositePollingOptionModelList)
			throws Exception {
		Log.i("Poll Option List", "safely entered into insert Poll Option  List");
		try {
			CentralDelegate centralDelegate = new CentralDelegate(context);
			// A null or empty option list skips reconciliation, so stored options stay as they
			// are.
			if (compositePollingOptionModelList != null
					&& compositePollingOptionModelList.size() > 0) {
				ArrayList<CompositePollingOptionModel> updateCompositePollingOptionModelList = new ArrayList<CompositePollingOptionModel>();
				ArrayList<CompositePollingOptionModel> addCompositePollingOptionModelList = new ArrayList<CompositePollingOptionModel>();
				ArrayList<CompositePollingOptionModel> deleteCompositePollingOptionModelList = new ArrayList<CompositePollingOptionModel>();

				boolean isRecordModify = false;
				ArrayList<PollingOptionModel> pollingOptionModelList = centralDelegate
						.getAllPollingOptionDetails();

				// Reconciles exactly as insertPollList does, but keyed on option id: matched ids
				// update, unmatched negative ids delete, and other unmatched ids are added.
				for (int i = 0; i < compositePollingOptionModelList.size(); i++) {
					CompositePollingOptionModel pollingOptionModelObj = compositePollingOptionModelList
							.get(i);
					int serverPollingOptionId = pollingOptionModelObj
							.getOptionId();
					isRecordModify = false;
					for (int j = 0; j < pollingOptionModelList.size(); j++) {
						int pollingId = pollingOptionModelList.get(j)
								.getOptionId();
						if (serverPollingOptionId == pollingId) {

							updateCompositePollingOptionModelList
									.add(pollingOptionModelObj);

							isRecordModify = true;
							break;
						}
					}
					if (isRecordModify == false) {
						if (serverPollingOptionId < 0) {
							deleteCompositePollingOptionModelList
									.add(pollingOptionModelObj);
						} else {
							addCompositePollingOptionModelList
									.add(pollingOptionModelObj);
						}
					}
				}
				// The three option batches go to the option-specific delegate methods in update,
				// add, delete order, each only when non-empty.
				if (updateCompositePollingOptionModelList.size() > 0) {
					centralDelegate
							.updateServerPollingOptionDetailsByPollingOptionId(updateCompositePollingOptionModelList);
				}
				if (addCompositePollingOptionModelList.size() > 0) {
					centralDelegate
							.addPollingOptionDetails(addCompositePollingOptionModelList);
				}
				if (deleteCompositePollingOptionModelList.size() > 0) {
					centralDelegate
							.deletePollingOptionFromServerDetails(deleteCompositePollingOptionModelList);
				}
			} else {
				Log.i("PollOption List", "Poll Option List Details Empty");
			}
			Log.i("Poll Option ", "safely exited from insert Poll Option List");
		} catch (Exception exception) {
			Log.e("Error", "Error occurred", exception);
			throw new Exception(exception);
		}
	}

	/**
	 * Posts the device id, group code and version code to the server and
	 * returns the polls it sends back.
	 * 
	 * @throws Exception
	 */
	private PollModel postParentKey() throws Exception {
		// Reloads the Domain Url setting into the shared fields; its value is stored in domainUrl,
		// but the request below goes to the group detail's domain URL.
		appSettingModel = centralDelegate
				.getAppSettingModelBySettingName("Domain Url");
		domainUrl = appSettingModel.getAppSettingValue();
		context.getResources();
		new DeviceInfo(context);
		groupDetailOB = centralDelegate
				.getGroupDetailByGroupCode(appSettingModel.getFileName());

		DeviceInfo deviceInfo = new DeviceInfo(context);
		String deviceId = deviceInfo.getDeviceID();
		// Versioncode in Application
		String versionCode = "" + deviceInfo.getVersionCode();
		Map<String, String> params = new HashMap<String, String>();
		// organizationId is always sent as "0"; groupCode is the setting's file name, the same
		// code used for the group detail lookup.
		params.put("organizationId", "0");
		params.put("deviceId", deviceId);
		params.put("groupCode", appSettingModel.getFileName());
		params.put("versionCode", versionCode);
		// The request goes to the domain URL of the group detail found for that group code, and
		// postPolls turns the reply into the PollModel returned to the caller.
		RestClient restClient = new RestClient(groupDetailOB.getDomainUrl(), false);
		return restClient.postPolls(params);
	}

}
