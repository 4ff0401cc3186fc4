/*
 * Shows a parent's students grouped by organization in an expandable list, and runs the
 * add-student flow that pulls a new student's data from the server. onCreateView wires the views
 * and helpers, shows pending public notices and events as toasts, and opens the add-student dialog
 * when there is no "Domain Url" app setting or no stored student; onResume rebuilds the list
 * through refreshAdapter. The dialog checks the security code, username and password, stores them
 * in fields and starts AsyncCallWS. Its background step fetches group details, writes the "Domain
 * Url" setting and session values, and runs the add-student, test-result, device and communication
 * syncs. onPostExecute reads the result string and either starts a full sync or refreshes the
 * list, or shows an error and reopens the dialog. The dialog, the task and its callbacks share
 * flags such as cancelDialogBox, isAddStudent and isFirstTimeSync, plus the typed credentials.
 */
package com.welrozo.android.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.akshardham.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.LoginActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.adapter.OrganizationExpListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Homework;
import com.welrozo.android.model.Notice;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.sync.GCMRegister;
import com.welrozo.android.sync.SyncAddStudentDetails;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.sync.SyncGroupDetails;
import com.welrozo.android.sync.SyncStrategy;
import com.welrozo.android.sync.SyncTestResult;
import com.welrozo.android.sync.SyncUpDeviceDetails;
import com.welrozo.android.sync.SyncUpException;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.GroupAppLogoUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.LogUtility;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ToastMessage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class ParentDashboardFragment extends Fragment {

	private static final String TAG = "ParentDashboard";
	public static final int progress_bar_type = 0;
	private ExpandableListView orgExpListView;
	private OrganizationExpListAdapter mOrganizationExpListAdapter;
	private MainAppActivity mMainAppActtivity;
	private SwipeRefreshLayout swipeContainer;
	/**
	 * Set true only when this fragment's swipe starts a refresh, so onPullToRefreshFinish stops
	 * the indicator only for a refresh begun here.
	 */
	private boolean mbIsPullToRefreshRunning;
	/**
	 * Filled from the session by getSessionValues; on a first-time sync AsyncCallWS overwrites
	 * userName and password with the typed credentials.
	 */
	String userName = "", userID = "", password = "";
	private Context mContext;
	ImageView fabBtn = null;
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	View rootView = null;
	ToastMessage toastMessage = null;
	int parentId = 0;
	Resources resources = null;
	Resources res = null;
	/**
	 * Set true before the dialog is shown and by its cancel button; the dismiss listener calls
	 * dismiss again only while this is false.
	 */
	boolean errorFlag = false;
	/**
	 * When true, cancelling the add-student dialog does not send the user back to
	 * DashboardActivity; a valid submit sets it true, and a failed first-time sync resets it to
	 * false before the dialog reopens.
	 */
	private boolean cancelDialogBox = false;
	/**
	 * The three credential fields hold the trimmed dialog input and are read by AsyncCallWS on its
	 * background thread.
	 */
	String securityCodeForSddStudent = "";
	String usernameForSddStudent = "";
	String passwordForSddStudent = "";
	/**
	 * Set true on a valid submit; onPostExecute uses it to choose between starting a full sync and
	 * only refreshing the local list.
	 */
	boolean isAddStudent = false;
	/**
	 * The "Domain Url" app setting row, reloaded in several places; null means no group has been
	 * set up on this device yet.
	 */
	AppSettingModel appSettingModel = null;
	/**
	 * Assigned in doInBackground before addAppSetting runs, because downloadResellerLogo reads its
	 * document URL through this field.
	 */
	GroupDetailOB groupDetailOB = null;
	SyncData data = null;
	NetworkStatus ntwrkSt = null;
	GCMRegister gcmRegister = null;
	/**
	 * Reloaded in onCreateView and doInBackground; when it is null or empty, the next add-student
	 * sync is treated as a first-time sync.
	 */
	ArrayList<Student> students = null;

	/**
	 * Builds the dashboard view; the host must be a MainAppActivity, since the cast below is not
	 * covered by the BusinessException catch.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		try {
			mMainAppActtivity = (MainAppActivity) getActivity();
			rootView = inflater.inflate(R.layout.activity_parentdashboard,container, false);

			mContext = getActivity();
			sessionManager = new SessionManager(mContext);
			String applanguage = sessionManager.getAppLanguage();
			mMainAppActtivity.setAppLanguage(applanguage);

			// The order matters: findViewById needs rootView, setInstances needs mContext and
			// mMainAppActtivity, and getNoticeAndEvents needs the res and centralDelegate that
			// setInstances creates.
			findViewById();
			setInstances();
			getSessionValues();

			 getNoticeAndEvents();

			appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");

			//  Set setOnRefreshListener
			swipeContainer = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
			// A swipe hands the refresh to the host activity; the spinner keeps turning until
			// onPullToRefreshFinish clears it.
			swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				public void onRefresh() {
					mbIsPullToRefreshRunning = true; // Set flag for pull to refresh task.
					mMainAppActtivity.pullToRefresh(mMainAppActtivity); // Start pull-to-refresh
				}
			});
			swipeContainer.setColorSchemeResources(
					android.R.color.holo_blue_bright,
					android.R.color.holo_green_light,
					android.R.color.holo_orange_light,
					android.R.color.holo_red_light);

			// Ask for a student when no group is set up or no student is stored yet.
			students = centralDelegate.getStudentDetails();
			// Either condition opens the dialog: a device with no group setting, or a group with
			// no stored students, such as after a failed first add.
			if (appSettingModel == null) {
				showAddStudentDialog();
			}else if(students == null || students.size()<1){
				showAddStudentDialog();
			}
		} catch (BusinessException e) {
			Log.e(TAG, "BusinessException", e);
		}	
		return rootView;
	}

	/********************************
	 * 
	 * @Function: getSessionValues()
	 * @note : getSessionValues method contains getting the data of session.
	 * 
	 ********************************/
	private void getSessionValues() {
		userName = sessionManager.getLoggedInUserName(); //set user name and password from session 
		password = sessionManager.getPassword();
		// The numeric parent id is kept as text, so a parent id of 42 becomes "42".
		userID = String.valueOf(sessionManager.getParentId());
	}

	/********************************
	 * 
	 * @Function: refreshAdapter()	
	 * @note : refreshAdapter method contains calling Student Details 
	 * from Local database. Which is previously saved after login.
	 * 
	 ********************************/
	public void refreshAdapter(){

		try{
			// Builds a map from organization id to that organization's students and gives it to a
			// new adapter; when studentDetails is null, nothing changes here.
			ArrayList<StudentCourseOB> studentDetails = centralDelegate.getAllStudentDetails();
			ArrayList<Organization> organization = centralDelegate.getOrganizationDetail(); 

			if (studentDetails != null) {
				// For example, organizations 7 and 9 with students in orgs 7, 7 and 9 give
				// {7:[a,b], 9:[c]}; a student whose org matches no organization is left out of the
				// map.
				HashMap<Integer, ArrayList<StudentCourseOB>> studetCourseDetailMap = new HashMap<Integer, ArrayList<StudentCourseOB>>();
				// With no organizations the existing adapter, if any, stays in place, but the
				// click listener below is still reset.
				if (organization.size() > 0) { 
					for (Organization org:organization)	{
						Log.d("Fragment", " school name =  " + org.getOrganizationName());
						ArrayList<StudentCourseOB> studentList = new ArrayList<StudentCourseOB>();
						for (StudentCourseOB student : studentDetails) {
							if( student != null ){
								if (org.getOrganizationId() == student.getOrganizationId() ){
									studentList.add(student);
								}
							}							
						}
						studetCourseDetailMap.put(org.getOrganizationId(), studentList);
					}

					mOrganizationExpListAdapter = new OrganizationExpListAdapter(mContext, studentDetails, organization, studetCourseDetailMap);
					orgExpListView.setAdapter(mOrganizationExpListAdapter);
				}

				//clicking on a student opens the student dashboard.
				orgExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition, long id) {
						// The adapter's child id is taken as the student id for the student
						// dashboard.
						int selectedStudentId = (int) mOrganizationExpListAdapter.getChildId(groupPosition,	childPosition);
						mMainAppActtivity.launchStudentDashboard(null, selectedStudentId);
						// The group code is looked up with organization.get(groupPosition), so the
						// adapter must list its groups in the same order as this list.
						sessionManager.createGroupCode((organization.get(groupPosition)).getGroupCode());
						return true; // false calls the group expander too as long as onGroupclick remains unoverriden.
					}
				});
			}
		}catch (BusinessException e) {
			Log.e(TAG, "BusinessException", e);
		}
		// Runs even when loading failed, after the catch.
		updateNavigationDrawer();
	}

	private void updateNavigationDrawer() {
	}

	/** Counts the unread events, notices, homework and consents of the student. */
	private int getUnreadCountForStudent(StudentCourseOB selectedStudent) throws BusinessException,DbException {
		// Each of the four lists is fetched only when its setting key has the value "Yes" in any
		// case; the keys are matched exactly, and consents use the key "Consent". When a key
		// repeats, the later matching entry replaces the list.
		ArrayList<OrgSetting> orgSettingDetails = centralDelegate.getOrganizationSettingDetailsByStudentId(selectedStudent.getStudentId());

		ArrayList<Event> eventDetailArray = null;
		ArrayList<Notice> noticeDetailArray = null;
		ArrayList<Homework> homeworkDetailArray = null;
		ArrayList<CompositeCommunication> consentDetailArray = null;

		for (int y = 0; y < orgSettingDetails.size(); y++) {
			OrgSetting orgSetting = orgSettingDetails.get(y);
			String settingkey = orgSetting.getSettingKey();
			String settingValue = orgSetting.getSettingValue();

			if (settingkey != null && settingkey.equals("SHOW_EVENTS")){
				if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
					eventDetailArray = centralDelegate.getAllEventDetailsByStudentId(selectedStudent.getStudentId());
				}
			}else if (settingkey != null && settingkey.equals("SHOW_NOTICES")) {
				if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
					noticeDetailArray = centralDelegate.getAllNoticeDetailsByStudentId(selectedStudent.getStudentId());
				}
			}else if(settingkey != null && settingkey.equals("Consent")){
				if(settingValue != null && settingValue.equalsIgnoreCase("Yes")){
					try {
						// A DbException while reading consents is swallowed so the other counts
						// still go through; DbExceptions from the other reads reach the caller.
						consentDetailArray = centralDelegate.getAllConsentDetails(selectedStudent.getStudentId());
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}else if (settingkey != null && settingkey.equals("SHOW_HOMEWORK")) {
				if (settingValue != null && settingValue.equalsIgnoreCase("Yes")) {
					homeworkDetailArray = centralDelegate.getAllHomeworkDetailsByStudentId(selectedStudent.getStudentId());
				}
			}
		}	

		int eventCount = 0, noticeCount = 0, homeworkCount = 0, consentCount = 0;

		// An item counts as unread unless its status is exactly "VIEW". For example, events with
		// statuses "VIEW", null and "view" give 2, and a list that was never fetched gives 0.
		if (eventDetailArray != null) {
			for (int i = 0; i < eventDetailArray.size(); i++) {
				Event event = eventDetailArray.get(i);
				if (event.getViewedOnStatus() == null || !event.getViewedOnStatus().equals("VIEW")) {
					eventCount++;
				}
			}
		}
		if (noticeDetailArray != null) {
			for (int i = 0; i < noticeDetailArray.size(); i++) {
				Notice notice = noticeDetailArray.get(i);
				if (notice.getViewedOnStatus() == null|| !notice.getViewedOnStatus().equals("VIEW")) {
					noticeCount++;
				}
			}
		}
		if (homeworkDetailArray != null) {
			for (int k = 0; k < homeworkDetailArray.size(); k++) {
				Homework homework = homeworkDetailArray.get(k);
				if (homework.getStatus() == null || !homework.getStatus().equals("VIEW")) {
					homeworkCount++;
				}
			}
		}
		if(consentDetailArray != null){
			for (int m = 0; m < consentDetailArray.size(); m++) {
				CompositeCommunication consent = consentDetailArray.get(m);
				if (consent.getViewedOn() == null || !consent.getViewedOn().equals("VIEW")) {
					consentCount++;
				}
			}
		}

		// Sum of the four counts, for example 2 events plus 1 notice plus 0 consents plus 3
		// homework gives 6.
		return eventCount + noticeCount + consentCount + homeworkCount;
	}

	/********************************
	 * 
	 * @Function: onResume
	 * @note : Reloads the organization list.
	 * 
	 ********************************/
	@Override
	public void onResume() { 
		super.onResume();
		// Rebuilds the list each time the fragment returns to the foreground, which picks up
		// students added by a sync while it was away.
		refreshAdapter();
	}

	/********************************
	 * 
	 * @Function: getNoticeAndEvents()	
	 * @note : getNoticeAndEvents method contains getting Event And Notice Details.
	 * 
	 ********************************/
	private void getNoticeAndEvents() throws BusinessException {

		//Shows pending public notices and events of the first student as toasts
		ArrayList<StudentCourseOB>  studentCourseList = centralDelegate.getAllStudentDetails();
		// Stays 0 when there are no students; only index 0 sets it, and a null first entry is
		// replaced by a new StudentCourseOB whose id is then used.
		int studentId = 0;
		if (studentCourseList != null && studentCourseList.size() > 0) {
			for (int i = 0; i < studentCourseList.size(); i++) {
				StudentCourseOB studentCourse = studentCourseList.get(i);
				if (studentCourse == null) {
					studentCourse = new StudentCourseOB();
				}
				if (i == 0) {
					studentId = studentCourse.getStudentId();
				}
			}
		}
		ArrayList<Event>  eventDetailArray = centralDelegate.getAllEventDetailsByStudentId(studentId);
		if (eventDetailArray != null && eventDetailArray.size() > 0) {
			for (int i = 0; i < eventDetailArray.size(); i++) {
				Event event = eventDetailArray.get(i);
				// Only items of type exactly "Public" with isNotify 1 are shown; a null type would
				// throw here and reach onCreateView's catch.
				if (event.getType().equals("Public") && event.getIsNotify()==1) {
					Toast.makeText(mContext, res.getString(R.string.event)+"\n"+ event.getAbstracts(), Toast.LENGTH_LONG).show();
					// Marks the event as notified right after its toast, so it is not shown again
					// on the next onCreateView.
					centralDelegate.updateEventIsNotifyStatus(event.getEventId());
				}
			}
		}
		ArrayList<Notice>  noticeDetailArray = centralDelegate.getAllNoticeDetailsByStudentId(studentId);
		if (noticeDetailArray != null && noticeDetailArray.size() > 0) {
			for (int i = 0; i < noticeDetailArray.size(); i++) {
				Notice not = noticeDetailArray.get(i);
				// Same rule as for events: a public notice still flagged for notify is toasted
				// once and then marked.
				if (not.getType().equals("Public") && not.getIsNotify()==1) {
					Toast.makeText(mContext, res.getString(R.string.notice)+"\n"+ not.getAbstracts(), Toast.LENGTH_LONG).show();
					centralDelegate.updateNoticeIsNotifyStatus(not.getNoticeId());
				}
			}
		}
	}

	/********************************
	 * 
	 * @Function: findViewById()
	 * @note : findViewById method contains findViewById of views.
	 * 
	 ********************************/
	private void findViewById() {
		orgExpListView = (ExpandableListView) rootView.findViewById(R.id.schoolList);
		//Floating action button to add a student
		fabBtn = (ImageView) rootView.findViewById(R.id.fab);
		// The add-student button opens the same dialog shown automatically on first launch.
		fabBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showAddStudentDialog();
			}
		});
	}

	/********************************
	 * 
	 * @Function: setInstances()
	 * @note : setInstances method contains get new instances of classes.
	 * 
	 ********************************/
	private void setInstances() {
		centralDelegate = new CentralDelegate(mContext);
		// Replaces the SessionManager that onCreateView created just before.
		sessionManager = new SessionManager(mContext);
		toastMessage = new ToastMessage(mMainAppActtivity);
		// res is used by getNoticeAndEvents and the dialogs, so it must be set before them.
		res = mContext.getResources();
		data = new SyncData(mContext);
		ntwrkSt = new NetworkStatus(mContext);
		gcmRegister = new GCMRegister(mContext);
	}

	/**
	 * Shown when the add-student sync returns "102"; it cannot be cancelled, so the user has to
	 * pick one of the two buttons.
	 */
	public void showAlertDialogBox() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(res.getString(R.string.update_application));
		builder.setCancelable(false);
		builder.setTitle(res.getString(R.string.app_name));
		builder.setPositiveButton(res.getString(R.string.UPDATE),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try {

					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Opens the update URL from resources with ACTION_VIEW; any error, such as no
					// app to handle it, is caught and printed.
					intent.setData(Uri.parse(res
							.getString(R.string.update_url)));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton(res.getString(R.string.No_THANKS),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	private void showAddStudentDialog() {
		try {
			// Get the layout inflater
			final View addStudentView = LayoutInflater.from(mContext).inflate(R.layout.add_student_prompt, null);

			// Both buttons are created with null listeners and replaced in onShow, so the OK
			// button can check input without the dialog closing on its own.
			final AlertDialog builder = new AlertDialog.Builder(mContext)
					.setView(addStudentView)
					.setNegativeButton(getString(R.string.cancel), null)
					.setPositiveButton(getString(R.string.ok_caps), null)
					.create();

			final EditText securityCodeForSddStudentEdtTxt = (EditText) addStudentView.findViewById(R.id.add_student_security_code_edit_text);
			final EditText usernameForSddStudentEdtTxt = (EditText) addStudentView.findViewById(R.id.add_student_username_edit_text);
			final EditText passwordForSddStudentEdtTxt = (EditText) addStudentView.findViewById(R.id.add_student_password_edit_text);

			//Setting On Click Listener for Whatsapp Support
			addStudentView.findViewById(R.id.textview_login_whatsapp_support).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the URI kept in a string resource with ACTION_VIEW.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(getString(R.string.whatsapp_message_add_student)));
					startActivity(intent);
				}
			});
			
			//Setting On Click Listener for Calling Support
			addStudentView.findViewById(R.id.textview_login_call_support).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtilities.callSupport(getActivity());
				}
			});

			errorFlag = true;
			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if(!errorFlag)
						dialog.dismiss();			
				}
			});

			// Runs whenever the dialog is cancelled, by either button or by the back key. With no
			// logged-in user name and cancelDialogBox false, it opens DashboardActivity with the
			// "GLU" extra set to true and finishes the host activity.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					try {
						appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
						if (sessionManager.getLoggedInUserName() == null &&  cancelDialogBox != true) {
							Intent goBackDashboardIntent = new Intent(mContext,DashboardActivity.class);
							goBackDashboardIntent.putExtra("GLU", true);
							startActivity(goBackDashboardIntent);
							mMainAppActtivity.finish();
						}
					} catch (BusinessException e) {
						e.printStackTrace();
					}
				}
			});

			builder.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(final DialogInterface dialog) {
					// Replaces the default OK handler; the dialog stays open unless all three
					// fields are filled and the network is up.
					builder.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							try{
								// Hides the soft keyboard, but only when the host activity has a
								// focused view.
								if(mMainAppActtivity.getCurrentFocus()!=null)
								{ 
									InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
								}
								// The network is checked first, so with no network the fields are
								// not even read.
								if(ntwrkSt.isNetworkEnabled())
								{
									securityCodeForSddStudent = securityCodeForSddStudentEdtTxt.getText().toString().trim();
									usernameForSddStudent = usernameForSddStudentEdtTxt.getText().toString().trim();
									passwordForSddStudent = passwordForSddStudentEdtTxt.getText().toString().trim();

									// The checks run in order: security code, username, password.
									// The first empty field gets focus and an error; for example,
									// a filled code with a username of only spaces trims to empty
									// and shows the username error without checking the password.
									if(!securityCodeForSddStudent.equals("")) {
										if(!usernameForSddStudent.equals("")) {
											if(!passwordForSddStudent.equals("")) {
												isAddStudent = true;
												// cancelDialogBox is set before dialog.cancel() so
												// the cancel listener does not send the user away
												// while the task runs.
												new AsyncCallWS().execute();
												cancelDialogBox =true;
												dialog.cancel();
											}
											else {
												passwordForSddStudentEdtTxt.requestFocus();
												passwordForSddStudentEdtTxt.setError(res.getString(R.string.enter_password));
											}
										}
										else {
											usernameForSddStudentEdtTxt.requestFocus();
											usernameForSddStudentEdtTxt.setError(res.getString(R.string.enter_user_name));
										} 
									}
									else {
										securityCodeForSddStudentEdtTxt.requestFocus();
										securityCodeForSddStudentEdtTxt.setError(res.getString(R.string.enter_security_code));
									}
								}
								else {
									CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), res.getString(R.string.network_un_reachable_message));	
								}
							}
							catch (Exception ex) { 
								Log.e("Error", "Error occurred", ex);
							}
						}
					});

					// Sets cancelDialogBox true only when a group setting and at least one student
					// exist; otherwise the cancel listener may send a user with no logged-in name
					// back to DashboardActivity.
					builder.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							errorFlag = true;
							try {
								appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
								ArrayList<Student> studentList = centralDelegate.getStudentDetails();
								cancelDialogBox = (appSettingModel == null || studentList==null || studentList.size()<1)? false : true;
							} catch (BusinessException e) {
								e.printStackTrace();
							}
							dialog.cancel();
						}
					});
				}
			});
			builder.show();
		}
		catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
	}

	private class Consent {
	}

	/**
	 * Runs the add-student sync off the main thread and handles the outcome on the main thread,
	 * sharing state with the fragment through its fields.
	 */
	public class AsyncCallWS extends AsyncTask<Void, Integer, String> {

		/**
		 * True when there was no group setting or no stored student. It decides which credentials
		 * are used, whether all records are deleted on failure, and whether the shortcut is
		 * recreated on success.
		 */
		private boolean isFirstTimeSync = false;
		
		@Override
		protected String doInBackground(Void... params) {
			Log.i("Test", "Base activity doInBackground started");
			try {
				appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
				Log.i("App Setting model", "App Setting Object" + appSettingModel);
				String security_code_name = "";
				// On a first-time sync the typed security code and credentials are used. Otherwise
				// the stored group code, kept in the setting's file name by addAppSetting, is
				// used.
				if (appSettingModel == null) {
					security_code_name = securityCodeForSddStudent;
					userName = usernameForSddStudent;
					password = passwordForSddStudent;
					isFirstTimeSync = true;
				}
				else {
					students = centralDelegate.getStudentDetails();
					if(students == null || students.size()<=0){
						security_code_name = securityCodeForSddStudent;
						userName = usernameForSddStudent;
						password = passwordForSddStudent;
						isFirstTimeSync = true;
					}else{
						security_code_name = appSettingModel.getFileName();
						isFirstTimeSync = false;
					}
				}
				Log.i("Base activity", "Group Object" + groupDetailOB);
				String strSecurityCode = "";
				// strSecurityCode only feeds the log lines below.
				if(groupDetailOB != null){
					Log.i("enter into group detail", "");
					strSecurityCode =  groupDetailOB.getGroupCode();
				}
				Log.i("Security Code Name:", strSecurityCode);

				Log.i("Security Code Name:", strSecurityCode);
				// Fetches group details for the chosen code, reads them back from the local store,
				// and writes them through addAppSetting; a null group leaves the setting and
				// session as they were.
				new SyncGroupDetails(mContext).getGroupDetails(security_code_name, "0000000000000");
				groupDetailOB = centralDelegate.getGroupDetailByGroupCode(security_code_name);
				addAppSetting(groupDetailOB);

				String regMobileNumber = sessionManager.getLoggedInUserId();
				// Falls back to the parent id as text when no logged-in user id is in the session.
				if (regMobileNumber == null) {
					regMobileNumber = String.valueOf(sessionManager.getParentId());
				}
				String result = "";
				parentId = getParentId();
				// A first-time sync skips the student data sync and goes straight to the
				// add-student step with "SUCCESS"; otherwise student data is synced with the
				// session's credentials.
				if (appSettingModel != null) {// If App_setting is not null.
					if(students == null || students.size()<=0){
						isAddStudent = true;
						result = "SUCCESS";
					}else{
						result = data.syncSeperateServiceByName(res.getString(R.string.school_attendance_student_data_ws_method),userName, password, parentId, null,null, regMobileNumber);
					}
				}else {
					isAddStudent = true;
					result = "SUCCESS";
				}

				// isAddStudent, already set by the dialog, lets the add-student step run once the
				// previous step returns "SUCCESS" in any case.
				if(result != null && result.equalsIgnoreCase("SUCCESS") && isAddStudent == true){
					SyncAddStudentDetails data = new SyncAddStudentDetails(mContext);
					// result now holds the add-student outcome; the test-result, device-details
					// and Last Sync steps below run whatever it is.
					result = data.syncAddStudentDetails(usernameForSddStudent, passwordForSddStudent, securityCodeForSddStudent, isFirstTimeSync, regMobileNumber);
					parentId = getParentId();
					SyncTestResult testResult = new SyncTestResult(mContext);
					String webApi = "Fresh";
					testResult.getTestResult(parentId, webApi);

					SyncUpDeviceDetails upDeviceDetails = new SyncUpDeviceDetails(mContext);
					upDeviceDetails.postDeviceDetails(parentId);

					// This local variable hides the field; a "Last Sync" row is added only once a
					// group setting exists.
					AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
					if(appSettingModel!=null){
						AppSettingModel appSettingModelLastSync = new AppSettingModel();
						appSettingModelLastSync.setAppSettingName("Last Sync");
						appSettingModelLastSync.setAppSettingValue(DateUtility.getLastSyncDateInDDMMFormat());
						appSettingModelLastSync.setFileName("");
						appSettingModelLastSync.setSchoolName("");
						appSettingModelLastSync.setAppName("");
						centralDelegate.addAppSettingDetails(appSettingModelLastSync);
					}

					// After a successful add, the communication sync runs and result ends as
					// "SUCCESS" whatever statuses it returns.
					if(result != null && result.equalsIgnoreCase("SUCCESS")){
						SyncStrategy strategy = new SyncStrategy(mContext, centralDelegate);
						String[] statuses = strategy.startSyncCommunications(usernameForSddStudent, passwordForSddStudent);

						if(statuses[0] == "COMMUNICATION_SUCCESS") {
							result = statuses[0];
						}
						result = "SUCCESS";
					}else{
						Log.e(TAG, "Error occurred error code = " + result);
					}
				}
				publishProgress(1);
				Log.i("Test", "Base activity doInBackground exited");
				return result;
			}
			catch (Resources.NotFoundException ne) {
				Log.e("BaseActivity", "NotFoundException", ne);
				SyncUpException syncUpException = new SyncUpException(mContext);
				try {
					syncUpException.syncUpException(LogUtility.getStringFromArray(ne.getStackTrace()));
				} catch (Exception e) {
					Log.e(TAG, "Error in doInBack", e);
				}
			} catch (Exception e) {
				Log.e("BaseActivity", "EXCEPTION OCCURED", e);
				SyncUpException syncUpException = new SyncUpException(mContext);
				try {
					syncUpException.syncUpException(LogUtility.getStringFromArray(e.getStackTrace()));
				} catch (Exception e1) {
					Log.e(TAG, "Error in doInBack", e);
				}
			}

			return null;
		}

		@Override
		protected void onPreExecute() {
			Log.i("Test", "onPreExecute");
			// mContext is the host activity, so this cast needs a MainAppActivity host. A null
			// group setting shows the fetching message, otherwise the adding message.
			mMainAppActtivity = (MainAppActivity) mContext;
			if(appSettingModel == null){
				mMainAppActtivity.showProgressDialog(true, getString(R.string.fetching_student_details_please_wait));	
			} else {
				mMainAppActtivity.showProgressDialog(true, getString(R.string.adding_student_please_wait));
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// The progress dialog is closed before anything else, on both success and failure.
				mMainAppActtivity.showProgressDialog(false, null);
				if(result != null && result.equalsIgnoreCase("SUCCESS")){
					sessionManager.createGluSession(false);
					// A missing parent row makes the next line throw, which the outer catch only
					// logs.
					Parent parent = centralDelegate.getMemberDetailsByMemberId(getParentId());
					parentId= parent.getParentId();

					ActionBar actionBar = mMainAppActtivity.getSupportActionBar();
					if (actionBar != null) {
						actionBar.setTitle(parent.getFirstName() + " "+ parent.getLastName());
					}

					AppSettingModel appSettingModelLastSync = new AppSettingModel();
					appSettingModelLastSync.setAppSettingName("Last Sync");
					appSettingModelLastSync.setAppSettingValue(DateUtility.getLastSyncDateInDDMMFormat());
					// Updates the Last Sync row that doInBackground may have added, setting it to
					// the current date.
					centralDelegate.updateAppSettingDetails(appSettingModelLastSync);

					{ 		
						// After an add, the host runs a full sync; otherwise the list is reloaded
						// locally and gcmRegister.registerWithGcm is called.
						if(mMainAppActtivity != null && isAddStudent){
							Log.d(TAG, "Starting MODIFY sync again. Add student is complete.");
							mMainAppActtivity.startSync();
						}else{
							Toast.makeText(mContext, res.getString(R.string.sync_completed_messages), Toast.LENGTH_SHORT).show();
							refreshAdapter();
							gcmRegister.registerWithGcm();
						}
						// On a first-time sync the home shortcut is removed and added again using
						// the new group's app logo name.
						if (isFirstTimeSync) {
							 AppSettingModel newAppSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
							 GroupDetailOB groupDetail = centralDelegate.getGroupDetailByGroupCode(newAppSettingModel.getFileName());
							 String groupAppLogo = groupDetail.getAppLogoName();
							 GroupAppLogoUtility.removeShortcut(mContext,
							 newAppSettingModel, groupAppLogo);
							 GroupAppLogoUtility.addShortcut(mContext,
							 newAppSettingModel, groupAppLogo);
						}
						isFirstTimeSync = false;

					}
					
				}else{
					// After a failed first-time sync all records are deleted, so partly stored
					// data from the attempt does not stay behind.
					if(isFirstTimeSync) {
						centralDelegate.deleteAllRecordsFromTable();
					}
					// A null result, from an exception in doInBackground, shows a credentials
					// toast and reopens the dialog.
					if(result ==null){
						Toast.makeText(mContext, "Username or password is incorrect.", Toast.LENGTH_SHORT).show();
						if(isFirstTimeSync) {
							// On a first-time sync each error branch resets cancelDialogBox, so
							// cancelling the reopened dialog can send the user back to
							// DashboardActivity.
							cancelDialogBox = false;
						}
						showAddStudentDialog();
					}
					else if(result.equals("102")){
						if(isFirstTimeSync) {
							cancelDialogBox = false;
						}
						showAlertDialogBox();
					}else if(result.equals("101")){
						ArrayList<Parent> parentList = centralDelegate.getAllParentDetails();
						if (parentList !=null && parentList.size() >0) {
							CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), res.getString(R.string.user_account_not_valid));
						} else {
							resetApplication();
							CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), res.getString(R.string.user_account_not_valid));
						}
					}else if(result.equals("100")){ //Wrong username & passowrd
						if(isFirstTimeSync) {
							cancelDialogBox = false;
						}
						CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), res.getString(R.string.invalid_username_password));
						showAddStudentDialog();
					}
					else if(result.equals("Please verify Security Code")){
						if(isFirstTimeSync) {
							cancelDialogBox = false;
						}
						CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), res.getString(R.string.please_verify_security_code));
						showAddStudentDialog();
					}
					else if(result.equals("")){
						if(isFirstTimeSync) {
							cancelDialogBox = false;
						}
						CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), res.getString(R.string.invalid_username_password));
						showAddStudentDialog();
					}
					else{
						CommonUtilities.showMessageDialog(getActivity(), res.getString(R.string.app_name), result);						
						if(isFirstTimeSync) {
							cancelDialogBox = false;
						}
						showAddStudentDialog();
					}
				}	

				// Only when the list was built before; refreshAdapter then rebuilds it from the
				// database.
				if (mOrganizationExpListAdapter != null) {
					ArrayList<StudentCourseOB> studentDetails = centralDelegate.getAllStudentDetails();
					ArrayList<Organization> organization = centralDelegate.getOrganizationDetail();
					for (Organization org:organization){						
						Log.d("Fragment", " school name =  " + org.getOrganizationName());
					}
					HashMap<Integer, ArrayList<StudentCourseOB>> studetCourseDetailMap = new HashMap<Integer, ArrayList<StudentCourseOB>>();
					for (Organization org:organization) {
						ArrayList<StudentCourseOB> studentList = new ArrayList<StudentCourseOB>();
						for (StudentCourseOB student : studentDetails) {
							Log.d("Fragment", "org.getOrganizationId() =  " + org.getOrganizationId());
							Log.d("Fragment", "student.getOrganizationId() =  " + student.getOrganizationId());
							if (org.getOrganizationId() == student.getOrganizationId()) {
								studentList.add(student);
							}
						}
						studetCourseDetailMap.put(org.getOrganizationId(), studentList);
					}
					refreshAdapter();
				}
			}catch (Exception e) {
				Log.e(TAG, "Error during sync", e);
			}
		}
	}

	public void addAppSetting(GroupDetailOB group) throws Exception {
		// A null group does nothing. Otherwise the "Domain Url" row stores the group code in its
		// file name, which doInBackground later reads back as the security code.
		if (group != null) {
			try {
				AppSettingModel appSettingModel = new AppSettingModel();
				appSettingModel.setAppSettingName("Domain Url");
				appSettingModel.setAppSettingValue(group.getDomainUrl());
				appSettingModel.setSchoolName(group.getSchoolName());
				appSettingModel.setFileName(group.getGroupCode());
				appSettingModel.setAppName("");
				centralDelegate.updateAppSettingDetails(appSettingModel);
				setValueToSession(group);
			} catch (Exception e) {
				Log.e("Error", "Error occurred", e);
				// Any failure is rethrown as a plain Exception carrying only the message, and
				// doInBackground's catch reports it.
				throw new Exception(e.getMessage());
			}
		}
	}

	void setValueToSession(GroupDetailOB group) throws Exception  {
		try {
			// The reseller logo is downloaded first; a download failure aborts the session update
			// through the rethrow.
			if(group.getResellerName()!=null && !group.getResellerName().equals("")) {
				downloadResellerLogo(group.getResellerName());
			}
			String password = sessionManager.getPassword();
			int studentId = sessionManager.getStudentId();
			String studentImageUrl = sessionManager.getStudentImageUrl();
			String studentName = sessionManager.getStudentName();
			String loggedInUserName = sessionManager.getLoggedInUserName();
			String mobileNumber = sessionManager.getRegMobileNumber();
			// The session values are read through the field before this local SessionManager hides
			// it, and the student login session is then written back with the same values.
			SessionManager sessionManager = new SessionManager(mContext);
			centralDelegate.getMemberDetailsByUserNameAndPassword(loggedInUserName, password);
			sessionManager.createAppSettingSession(group.getTestDomainUrl(), group.getResellerName(), group.getApplicationLanguage(), group.getDomainUrl(), group.getDomainUrl(), group.getDomainUrl(), group.getApplicationExpiryDate(), group.getDomainUrl(), group.getDomainUrl(), group.getDomainUrl());
			sessionManager.createStudentLoginSession(studentId, studentName, studentImageUrl);
		}catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e.getMessage());
		}
	}

	void downloadResellerLogo(String resellerName) throws Exception {
		try {
			// For a reseller name "Xyz" the file is "Xyz.png" inside the hidden
			// .ParentConnect/Files folder on external storage.
			String fileName = "" + resellerName+ ".png";
			File folder = new File(Environment.getExternalStorageDirectory(),".ParentConnect/Files");
			if (!folder.exists()) {
				folder.mkdirs();
			}

			File logoFile = new File(folder, fileName);
			// Rejects a name whose canonical path leaves the folder, such as one with "../"; it is
			// logged and no download is made.
			if (!logoFile.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
				Log.e(TAG, "Invalid reseller logo name: " + resellerName);
				return;
			}

			if (!new File(folder + fileName).exists()) {
				// The image URL is the group's document URL followed by the file name, so
				// groupDetailOB must already be set.
				String imageUrl = groupDetailOB.getDocumentUrl() + fileName;
				writeFile(imageUrl, folder + "/" + fileName);
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e.getMessage());
		}
	}

	public void writeFile(String url, String fileName) throws Exception {

		try {
			File outputFile = new File(fileName);
			// An existing file is left as it is; otherwise the URL's content is copied in chunks
			// of up to 1024 bytes until read returns -1.
			if (!outputFile.exists()) {
				int count;
				URL url2 = new URL(url);
				URLConnection conection = url2.openConnection();
				conection.connect();
				InputStream input = new BufferedInputStream(url2.openStream());
				OutputStream output = new FileOutputStream(fileName);
				byte data[] = new byte[1024];
				while ((count = input.read(data)) != -1) {
					output.write(data, 0, count);
				}
			}
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * Removes the local files folder and all database records, then opens LoginActivity with
	 * NEW_TASK and CLEAR_TASK so the old task is cleared; the login screen opens even if the
	 * deletion throws.
	 */
	public void resetApplication() {
		try {
			File folder = new File(Environment.getExternalStorageDirectory(),".ParentConnect/Files");
			if (folder.isDirectory()) {
				deleteDirectory(folder);
			}
			centralDelegate.deleteAllRecordsFromTable();
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	/**
	 * Deletes depth first and returns only the result of deleting path itself; a path that does
	 * not exist returns false, and a child that cannot be deleted makes the parent delete fail.
	 */
	public static boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			// listFiles returns null for a non-directory or on an I/O error, and then true is
			// returned without deleting anything.
			if (files == null) {
				return true;
			}
			for (File file : files) {
				if (file.isDirectory()) {
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		return (path.delete());
	}

	public int getParentId() {
		// Read from the session on each call, so it reflects the ids that the sync steps store.
		return sessionManager.getParentId();
	}

	// Stops the refresh indicator once a pull-to-refresh has finished.
	public void onPullToRefreshFinish() {
		// Does nothing unless this fragment's swipe started the refresh, so the flag is cleared
		// only once per swipe.
		if(mbIsPullToRefreshRunning && (swipeContainer != null)){
			mbIsPullToRefreshRunning = false;
			swipeContainer.setRefreshing(false);
		}
	}
}
