package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Message;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.interfaces.onLoginExceptionListener;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CommunicationOperationModel;
import com.welrozo.android.model.CompositePostDataModel;
import com.welrozo.android.model.CompositePostParentModel;
import com.welrozo.android.model.CompositePostStudentModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.ShareEnquiry;
import com.welrozo.android.model.UpdatedProfileFieldModel;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.model.payment.PaymentOperationModel;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.model.tranix.CommuteDrawPoints;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.StudentSubjectMapping;
import com.welrozo.android.util.LogUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Synchronization between the server and the parent app's local data: login, the regular sync,
 * profile edits and photos, communications, fees and payments, feature recommendations, share
 * enquiries and the bus commute points. The teacher app's counterpart is RTSyncStrategy.
 * Every call blocks, so callers run it off the main thread (SyncHandler's looper).
 */
public class SyncStrategy {

	private static final String TAG = "SyncStrategy";
	private static final String SUCCESS = "SUCCESS";
	private final CentralDelegate mCentralDelegate;
	private final SessionManager mSessionManager;
	private final Context mContext;

	public SyncStrategy(Context c, CentralDelegate centralDelegate) {
		mContext = c;
		// With no delegate given, the strategy builds its own from the same context.
		mCentralDelegate = centralDelegate != null ? centralDelegate : new CentralDelegate(c);
		mSessionManager = new SessionManager(c);
	}

	/**
	 * A fresh client is built for each call, always pointed at the R.string.url base address.
	 */
	private RestClient restClient() {
		return new RestClient(mContext.getResources().getString(R.string.url), false);
	}

	/**
	 * Logs in with user name and password (or the registered mobile number) under a security
	 * code, and stores the whole parent data set. Returns "SUCCESS", a server code ("100"..."104"),
	 * the server's status (e.g. "Please verify Security Code", "Not Register"), "" when the call
	 * failed, or "EXCEPTION_OCCURRED" after reporting the exception to the listener.
	 */
	public String startLoginProcess(onLoginExceptionListener listener, String serviceName, String userName,
			String password, int parentId, String mobileNumber, String groupCode) {
		try {
			// SyncData takes the group code in its "fresh" slot and the last login in typeOfSms;
			// a login is a fresh load, so no last login is sent.
			String status = new SyncData(mContext).syncSeperateServiceByName(serviceName, userName, password,
					parentId, mobileNumber, groupCode, "");
			// A null status is turned into "", so callers never see null from a login.
			return status == null ? "" : status;
		} catch (Exception e) {
			Log.e(TAG, "Exception during login", e);
			if (listener != null) {
				listener.onLoginException(LogUtility.getStringFromArray(e.getStackTrace()));
			}
			// A fixed marker, so callers can tell an exception apart from any server status.
			return "EXCEPTION_OCCURRED";
		}
	}

	/**
	 * Asks the server to send the login (or, when password is "Security Code", the security code)
	 * to the registered mobile number. Returns the server's status, or null on an exception.
	 */
	public String getUserNamePassword(onLoginExceptionListener listener, String serviceName, String userName,
			String password, int parentId, String mobileNumber, String groupCode) {
		try {
			// Unlike the login, the last slot gets password rather than "".
			return new SyncData(mContext).syncSeperateServiceByName(serviceName, userName, password,
					parentId, mobileNumber, groupCode, password);
		} catch (Exception e) {
			Log.e(TAG, "Exception while asking for the user name and password", e);
			if (listener != null) {
				listener.onLoginException(LogUtility.getStringFromArray(e.getStackTrace()));
			}
			return null;
		}
	}

	/**
	 * The regular sync: downloads the parent data set again with the stored login. Returns
	 * {status}: "SUCCESS", a server code such as "102", the no_device_permission text when the
	 * device may not be identified, or "" when the server could not be reached.
	 */
	public String[] startSync() {
		String status = "";
		Resources res = mContext.getResources();
		try {
			// User name and password go as "". Only the stored parent id and registered mobile
			// number identify the parent.
			status = new SyncData(mContext).syncSeperateServiceByName(
					res.getString(R.string.school_attendance_student_data_ws_method), "", "",
					mSessionManager.getParentId(), mSessionManager.getRegMobileNumber(), "", "");
		} catch (SecurityException e) {
			Log.e(TAG, "No permission during sync", e);
			status = res.getString(R.string.no_device_permission);
		} catch (Exception e) {
			Log.e(TAG, "Exception during sync", e);
			// A SecurityException may arrive wrapped. Only the direct cause is checked, one level
			// deep.
			Throwable cause = e.getCause();
			status = cause instanceof SecurityException ? res.getString(R.string.no_device_permission) : "";
		}
		// Always a one-element array, never null inside.
		return new String[]{status == null ? "" : status};
	}

	/**
	 * Posts the profile fields edited offline (all but photos) as CompositePostDataModel and
	 * clears them once the server accepts them. Returns {"SUCCESS"}, {"NOTHING"} or {"FAIL"}.
	 */
	public String[] postData() {
		try {
			ArrayList<UpdatedProfileFieldModel> fields = mCentralDelegate.getProfileUpdatedFields();
			// LinkedHashMap keeps the order in which ids first appear. All fields of one id go
			// into one model, and a later field with the same key overwrites the earlier value.
			Map<Integer, CompositePostParentModel> parents = new LinkedHashMap<>();
			Map<Integer, CompositePostStudentModel> students = new LinkedHashMap<>();
			if (fields != null) {
				for (UpdatedProfileFieldModel field : fields) {
					// Photos are uploaded separately by checkMediaAndSync.
					if ("MEDIA".equals(field.getKey())) {
						continue;
					}
					int id = field.getParentStudentId();
					// Only 1 counts as parent. Any other value is treated as a student.
					if (field.getIsParent() == 1) {
						CompositePostParentModel p = parents.get(id);
						if (p == null) {
							p = new CompositePostParentModel();
							p.setParentId(id);
							// The organization id comes from the first field seen for that id.
							p.setOrganizationId(field.getSchoolId());
							p.setStatus("MODIFIED");
							p.setParentMap(new HashMap<String, String>());
							parents.put(id, p);
						}
						p.getParentMap().put(field.getKey(), field.getValue());
					} else {
						CompositePostStudentModel s = students.get(id);
						if (s == null) {
							s = new CompositePostStudentModel();
							s.setStudentId(id);
							s.setOrganizationId(field.getSchoolId());
							s.setStatus("MODIFIED");
							s.setStudentMap(new HashMap<String, String>());
							students.put(id, s);
						}
						s.getStudentMap().put(field.getKey(), field.getValue());
					}
				}
			}
			// Returns early without any network call when there is nothing to post.
			if (parents.isEmpty() && students.isEmpty()) {
				return new String[]{"NOTHING"};
			}
			CompositePostDataModel model = new CompositePostDataModel();
			model.setCompositePostParentModels(new ArrayList<>(parents.values()));
			model.setCompositePostStudentModels(new ArrayList<>(students.values()));
			String json = new ObjectMapper().writeValueAsString(model);
			CompositePostDataModel answer = restClient().postDeviceData(json);
			// Fields are cleared only after the server says SUCCESS. On any other answer they stay
			// queued for the next run.
			if (answer != null && SUCCESS.equalsIgnoreCase(answer.getOperationStatus())) {
				for (Integer id : parents.keySet()) {
					mCentralDelegate.removeProfileUpdatedFields(id, true, false);
				}
				for (Integer id : students.keySet()) {
					mCentralDelegate.removeProfileUpdatedFields(id, false, false);
				}
				return new String[]{SUCCESS};
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception during profile sync", e);
		}
		// Reached on an exception or a non-SUCCESS answer. Nothing has been cleared in either
		// case.
		return new String[]{"FAIL"};
	}

	/**
	 * Uploads the profile photos changed offline (the "MEDIA" fields, whose value is the photo's
	 * URI) and clears each one the server accepts. Returns {"SUCCESS"}, {"NOTHING"} or {"FAIL"}.
	 */
	public String[] checkMediaAndSync() {
		try {
			ArrayList<UpdatedProfileFieldModel> fields = mCentralDelegate.getProfileUpdatedFields();
			// any records whether a photo was queued at all. allPosted turns false on any
			// unreadable or rejected photo, but the loop still tries the rest.
			boolean any = false, allPosted = true;
			if (fields != null) {
				for (UpdatedProfileFieldModel field : fields) {
					if (!"MEDIA".equals(field.getKey())) {
						continue;
					}
					any = true;
					byte[] data = readUri(field.getValue());
					// An unreadable photo stays queued and makes the result FAIL.
					if (data == null) {
						allPosted = false;
						continue;
					}
					MediaType text = MediaType.parse("text/plain");
					// The name always ends in .png whatever the image format. For example, id 42
					// gives "profile_42.png".
					MultipartBody.Part file = MultipartBody.Part.createFormData("file",
							"profile_" + field.getParentStudentId() + ".png",
							RequestBody.create(MediaType.parse("image/*"), data));
					String answer = restClient().postMediaFile(
							RequestBody.create(text, String.valueOf(field.getParentStudentId())),
							RequestBody.create(text, String.valueOf(field.getSchoolId())),
							RequestBody.create(text, field.getIsParent() == 1 ? "true" : "false"), file);
					// equalsIgnoreCase(null) is false, so a null answer counts as rejected.
					if (SUCCESS.equalsIgnoreCase(answer)) {
						mCentralDelegate.removeProfileUpdatedFields(field.getParentStudentId(), field.getIsParent() == 1, true);
					} else {
						allPosted = false;
					}
				}
			}
			if (!any) {
				return new String[]{"NOTHING"};
			}
			return new String[]{allPosted ? SUCCESS : "FAIL"};
		} catch (Exception e) {
			Log.e(TAG, "Exception during photo sync", e);
			return new String[]{"FAIL"};
		}
	}

	/**
	 * Reads the whole file into memory. Returns null for a null or empty URI, a stream that cannot
	 * be opened, or any read error.
	 */
	private byte[] readUri(String uri) {
		if (uri == null || uri.isEmpty()) {
			return null;
		}
		try {
			Uri u = Uri.parse(uri);
			// No scheme or "file:" is read straight from the path, falling back to the raw string.
			// Any other scheme, such as content:, goes through the ContentResolver.
			InputStream in = u.getScheme() == null || "file".equals(u.getScheme())
					? new java.io.FileInputStream(new File(u.getPath() != null ? u.getPath() : uri))
					: mContext.getContentResolver().openInputStream(u);
			// openInputStream may return null rather than throw.
			if (in == null) {
				return null;
			}
			try {
				java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				// read returns -1 at end of stream. With a non-empty buffer it does not return 0
				// before then.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "Cannot read " + uri, e);
			return null;
		}
	}

	/** Communications of every stored child. Returns {"COMMUNICATION_SUCCESS"} or {"COMMUNICATION_FAILURE"}. */
	public String[] startSyncCommunications() {
		// Uses the login stored in the session.
		return startSyncCommunications(mSessionManager.getLoggedInUserName(), mSessionManager.getPassword());
	}

	/** Communications of every stored child, with the given login. */
	public String[] startSyncCommunications(String userName, String password) {
		boolean ok = true;
		try {
			ArrayList<StudentCourseOB> students = mCentralDelegate.getAllStudentDetails();
			if (students != null) {
				for (StudentCourseOB student : students) {
					// &= always evaluates the call, so every child is tried even after a failure.
					// One failing child makes the whole result a failure.
					ok &= syncCommunications(userName, password, student.getStudentSubscriptionId());
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception during communication sync", e);
			ok = false;
		}
		return new String[]{ok ? "COMMUNICATION_SUCCESS" : "COMMUNICATION_FAILURE"};
	}

	/** Communications of one child (by admit id). */
	public String[] startSyncCommunications(int studentAdmitId) {
		boolean ok = syncCommunications(mSessionManager.getLoggedInUserName(), mSessionManager.getPassword(), studentAdmitId);
		return new String[]{ok ? "COMMUNICATION_SUCCESS" : "COMMUNICATION_FAILURE"};
	}

	/**
	 * Fetches one child's communications since the last sync (v2/communication) and stores them
	 * as CommunicationListActivity does: homework only for the child's subjects, existing ids
	 * replaced, negative ids deleted. The last-sync time moves on only when something arrived.
	 */
	private boolean syncCommunications(String userName, String password, int studentAdmitId) {
		// An admit id of 0 or below counts as a failure and sends no request.
		if (studentAdmitId <= 0) {
			return false;
		}
		try {
			String key = Integer.toString(studentAdmitId);
			// The last-sync time is stored per child under the admit id as text, e.g. 1234 is
			// stored under "1234".
			String lastSync = mSessionManager.getLastSyncValue(key);
			Map<String, String> params = new HashMap<>();
			params.put("userName", userName == null ? "" : userName);
			params.put("password", password == null ? "" : password);
			params.put("studentAdmitId", key);
			params.put("commType", "");
			params.put("lastSyncTime", lastSync == null ? "" : lastSync);
			CommunicationOperationModel model = restClient().getCommunications(params);
			if (model == null || !SUCCESS.equalsIgnoreCase(model.getOperationStatus())) {
				return false;
			}
			ArrayList<CompositeCommunication> communications = model.getCompositeCommunications();
			ArrayList<CompositeMediaModel> medias = model.getCompositeMediaModelList();
			ArrayList<CompositeResourceModel> resources = model.getCompositeResourceModelList();
			insertCommunications(communications);
			insertCommunicationMedia(medias);
			insertCommunicationResources(resources);
			// The stored time moves only when something arrived. If an insert above throws, it
			// does not move, so the next run asks again from the old time.
			if ((communications != null && !communications.isEmpty()) || (medias != null && !medias.isEmpty())
					|| (resources != null && !resources.isEmpty())) {
				mSessionManager.setLastSyncValue(key, model.getLastSyncTime());
			}
			// A SUCCESS answer with nothing new still counts as success.
			return true;
		} catch (Exception e) {
			Log.e(TAG, "Exception during communication sync of " + studentAdmitId, e);
			return false;
		}
	}

	private void insertCommunications(ArrayList<CompositeCommunication> communications) throws Exception {
		if (communications == null || communications.isEmpty()) {
			return;
		}
		List<StudentSubjectMapping> mappings = mCentralDelegate.getSubjectsStudentMappings();
		ArrayList<CompositeCommunication> insert = new ArrayList<>();
		ArrayList<CompositeCommunication> delete = new ArrayList<>();
		for (CompositeCommunication c : communications) {
			// Mappings are read for all stored children, not just this one, so homework matching
			// any child's subject passes. With no mappings at all, every homework is kept.
			if ("HOMEWORK".equals(c.getHead()) && mappings != null && !mappings.isEmpty()) {
				boolean subjectOfChild = false;
				for (StudentSubjectMapping m : mappings) {
					// Subject names must match exactly, case included.
					if (m.getSubjectName() != null && m.getSubjectName().equals(c.getSubject())) {
						subjectOfChild = true;
						break;
					}
				}
				if (!subjectOfChild) {
					continue;
				}
			}
			// A negative id marks a deletion. An id of 0 goes to insert.
			if (c.getCommunicationId() < 0) {
				delete.add(c);
			} else {
				insert.add(c);
			}
		}
		if (!insert.isEmpty()) {
			mCentralDelegate.addCommunications(insert);
		}
		if (!delete.isEmpty()) {
			mCentralDelegate.deleteCommunicationsOnSync(delete);
		}
	}

	private void insertCommunicationMedia(ArrayList<CompositeMediaModel> medias) throws Exception {
		if (medias == null || medias.isEmpty()) {
			return;
		}
		ArrayList<CompositeMediaModel> insert = new ArrayList<>();
		ArrayList<CompositeMediaModel> delete = new ArrayList<>();
		for (CompositeMediaModel m : medias) {
			// Media deletion is keyed on the communication id, not on a media id.
			if (m.getCommunicationId() < 0) {
				delete.add(m);
			} else {
				insert.add(m);
			}
		}
		if (!insert.isEmpty()) {
			mCentralDelegate.addCommunicationMedia(insert);
		}
		if (!delete.isEmpty()) {
			mCentralDelegate.deleteCommunicationMediaOnSync(delete);
		}
	}

	private void insertCommunicationResources(ArrayList<CompositeResourceModel> resources) throws Exception {
		if (resources == null || resources.isEmpty()) {
			return;
		}
		ArrayList<CompositeResourceModel> insert = new ArrayList<>();
		ArrayList<CompositeResourceModel> delete = new ArrayList<>();
		for (CompositeResourceModel r : resources) {
			if (r.getResourceId() < 0) {
				delete.add(r);
			} else {
				insert.add(r);
			}
		}
		if (!insert.isEmpty()) {
			mCentralDelegate.addCommunicationResources(insert);
		}
		if (!delete.isEmpty()) {
			mCentralDelegate.deleteResourcesOnSync(delete);
		}
	}

	/**
	 * Refreshes the stored fees of every child from getFeeDetail. Returns {"FEES_SUCCESS"} when
	 * every child's fees came back, else {"FEES_ERROR"}.
	 */
	public String[] startSyncFeesData() {
		boolean ok = true;
		try {
			ArrayList<StudentCourseOB> students = mCentralDelegate.getAllStudentDetails();
			// No stored children count as a fees failure.
			if (students == null || students.isEmpty()) {
				ok = false;
			} else {
				for (StudentCourseOB student : students) {
					CompositeStudentFeeModel model = new CompositeStudentFeeModel();
					model.setStudentId(student.getStudentId());
					model.setOrganizationId(student.getOrganizationId());
					// The subscription id is used as the admit id, the same value communications
					// sync uses.
					model.setStudentAdmitId(student.getStudentSubscriptionId());
					// &= keeps going so every child's fees are fetched even after one fails.
					ok &= getFeeDetails(model);
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception during fees sync", e);
			ok = false;
		}
		return new String[]{ok ? "FEES_SUCCESS" : "FEES_ERROR"};
	}

	/**
	 * Fetches one child's fees (the model names the student) and replaces the stored fees with
	 * them. True when the server answered SUCCESS.
	 */
	public boolean getFeeDetails(CompositeStudentFeeModel compositeStudentFeeModel) throws Exception {
		CompositeStudentFeeModel answer = restClient().getFeeDetails(compositeStudentFeeModel);
		if (answer == null) {
			return false;
		}
		// The result is what storing the answer returns. The answer's own status is not read here.
		return SUCCESS.equalsIgnoreCase(mCentralDelegate.addModifiedFeesDetails(answer));
	}

	/** The payment gateway's credentials and a transaction id for a fee payment. */
	public PaymentOperationModel getPaymentDetails(PaymentOperationModel paymentOperationModel) throws Exception {
		return restClient().getPaymentDetails(paymentOperationModel);
	}

	/** Posts the gateway's answer; true when the server took it (HTTP 2xx). */
	public boolean postPaymentDetails(TransactionResponseModel transactionResponseModel) throws Exception {
		retrofit2.Response<ResponseBody> response = restClient().postPaymentDetails(transactionResponseModel);
		// The body is closed to release the connection. Only the HTTP status is used.
		if (response.body() != null) {
			response.body().close();
		}
		return response.isSuccessful();
	}

	/**
	 * Posts the stored feature recommendations that are not yet synced, child by child. Returns
	 * {"RECOMMEND_SUCCESS"} or {"RECOMMEND_ERROR"}.
	 */
	public String[] startSyncRecommendFeature() {
		boolean ok = true;
		try {
			ArrayList<StudentCourseOB> students = mCentralDelegate.getAllStudentDetails();
			if (students != null) {
				for (StudentCourseOB student : students) {
					ArrayList<RecommendFeatureDetail> list = mCentralDelegate.getUnSyncFeaturesBySIdTId(
							student.getStudentId(), student.getOrganizationId());
					// Children with nothing unsynced are skipped and cannot make the run fail.
					if (list != null && !list.isEmpty()) {
						ok &= postFeatureDetails(null, list);
					}
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception during recommendation sync", e);
			ok = false;
		}
		return new String[]{ok ? "RECOMMEND_SUCCESS" : "RECOMMEND_ERROR"};
	}

	/**
	 * Posts feature recommendations (android/r_gcm_device_detail/recommend) and marks them synced
	 * when the server answers SUCCESS.
	 */
	public boolean postFeatureDetails(AppSettingModel appSetting, ArrayList<RecommendFeatureDetail> recFeatureDetailsList) throws Exception {
		if (recFeatureDetailsList == null || recFeatureDetailsList.isEmpty()) {
			// An empty or null list returns false without a request.
			return false;
		}
		String answer = restClient().postRecommendDetails(recFeatureDetailsList);
		if (!SUCCESS.equalsIgnoreCase(answer)) {
			return false;
		}
		// Each entry is marked synced by feature name, student and organization.
		for (RecommendFeatureDetail detail : recFeatureDetailsList) {
			mCentralDelegate.updateRecommendFeatureStatus(detail.getFeatureName(), detail.getStudentId(), detail.getOrganizationId());
		}
		return true;
	}

	/** The share-with-a-friend texts of a school. */
	public ShareEnquiry getShareQueryDetails(int organizationId, int studentId, int userType) throws Exception {
		Map<String, String> query = new HashMap<>();
		query.put("organizationId", String.valueOf(organizationId));
		query.put("studentId", String.valueOf(studentId));
		query.put("userType", String.valueOf(userType));
		return restClient().getShareQueryDetails(query);
	}

	/**
	 * The positions a bus passed on one day (android/tranix/commute_draw_points). The Message
	 * carries the HTTP status in arg1 and an ArrayList of CommuteDrawPoints in obj (null on
	 * failure).
	 */
	public Message getCommuteDrawPoints(String mainURL, String routeId, String commuteDate) {
		// The Message comes from the pool and is handed to the caller. arg1 stays 0 if the request
		// fails before a status is read, for example when routeId is null.
		Message msg = Message.obtain();
		HttpURLConnection connection = null;
		try {
			// The path is appended directly, so mainURL must end with "/".
			URL url = new URL(mainURL + "android/tranix/commute_draw_points?routeId="
					+ URLEncoder.encode(routeId, "UTF-8") + "&commuteDate=" + URLEncoder.encode(commuteDate, "UTF-8"));
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestProperty("Content-Type", "application/json");
			// getResponseCode sends the request and waits for the status.
			msg.arg1 = connection.getResponseCode();
			if (msg.arg1 == HttpURLConnection.HTTP_OK) {
				// Unknown fields are ignored, so extra fields from the server do not fail parsing.
				ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				ArrayList<CommuteDrawPoints> points = mapper.readValue(connection.getInputStream(),
						mapper.getTypeFactory().constructCollectionType(ArrayList.class, CommuteDrawPoints.class));
				msg.obj = points;
			}
		} catch (Exception e) {
			Log.e(TAG, "Exception while fetching commute points", e);
		} finally {
			// Disconnects in every case, including after a parse error.
			if (connection != null) {
				connection.disconnect();
			}
		}
		return msg;
	}
}
