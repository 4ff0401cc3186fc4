/*
 * Shows a teacher's home screen: a header with the selected class, division, subject, date and
 * weekday, and a grid of feature tiles built from per-teacher app settings fetched through
 * centralDelegate. onCreate reads intent extras and fills the header, either from the stored
 * timetable entry or from class values already held in sessionManager. It writes class and
 * division back into sessionManager and then builds the grid; onResume repeats the header step.
 * Four bottom buttons rebuild the grid with the all, online, offline or support subset of the same
 * settings, and a tile tap dispatches on the tile's active-feature key to another screen or
 * dialog. When the download-progress setting is on, building the full grid also fills a parent-app
 * progress panel, and a nested dialog lets the teacher pick a period before lecture-wise
 * attendance.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.welrozo.android.adapter.RTDashboardGridAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.Board;
import com.prilerio.eval.data.BoardClassSubjectModel;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.RTDashboardModel;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.StudentParentSyncDetail;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTToastMessage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import timber.log.Timber;

/**
 * Acts as both the grid's item-click listener and the click listener for the bottom filter
 * buttons, so onItemClick and onClick below receive those events.
 */
public class TeacherDashboardActivity extends RTBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	public static String TAG = TeacherDashboardActivity.class.getSimpleName();
	
	/**
	 * Intent extra key read as a boolean in getIntentValue; when true, showDownloadProgress may
	 * pop its reminder dialog one time.
	 */
	public static final String SHOW_DOWNLOAD_PROGRESS_DIALOG = "SHOW_DOWNLOAD_PROGRESS_DIALOG";

	/**
	 * Data access used for timetable, class, division, student, settings, teacher and board
	 * lookups; it is created in setInstances, so it stays null until onCreate has called that.
	 */
	RTCentralDelegate centralDelegate = null;
	RTToastMessage toast = null;
	GridView gridView = null;
	/**
	 * Adapter behind the grid; it stays null when onCreate finds no active features or fails, and
	 * both onItemClick and refreshDashboard return early while it is null.
	 */
	private RTDashboardGridAdapter mDashboardAdapter;
	
	/**
	 * Label for the stored last-sync text; showLastSync hides it when no value is stored.
	 */
	private TextView mLastSyncTV;

	private Toolbar mToolbar;

	/**
	 * Header label holding class and division; showDownloadProgress embeds its current text in the
	 * reminder message, so the header must be filled before the grid is built.
	 */
	TextView classNameTxtView  = null;
	TextView dateTxt = null;
	TextView dayTxt = null;
	TextView subTxt = null;
	private TextView mTxtOne;
	private TextView mTxtTwo;
	private TextView mTxtThree;
	private TextView mTxtFour;
	
	/**
	 * Header date and weekday strings, recomputed in onCreate and onResume and passed as DATE and
	 * DAY extras to the attendance, homework and plan screens.
	 */
	String dayStr = "";
	String dateStr = "";
	String subStr = "";
	/**
	 * Read from sessionManager only on the path where the stored timetable entry is looked up.
	 */
	int teacherTimetableId = 0;
	/**
	 * Raw OTHER_CLASS intent extra; null when the extra is absent.
	 */
	private String isOtherClass;
	
    /**
     * Timetable entry for the current lecture; it stays null on the other-class path or when the
     * lookup finds nothing, which sends header setup to the session-value branch in both onCreate
     * and onResume.
     */
    TeacherTimeTable teacherTimeTable = null;
    
    /**
     * Set from the intent extra and cleared right after the reminder dialog is shown, so later
     * calls from refreshView or the first filter button do not show it again.
     */
    private boolean mShowDownloadProgressDialog = false;
    /**
     * Holds the most recently built reminder dialog so onDestroy can reach it.
     */
    private AlertDialog mDownloadProgressAlert;
	
	/**
	 * Must run before any lookup; onCreate calls it after view binding and before the intent is
	 * read and the header is set up.
	 */
	private void setInstances() {
		centralDelegate = new RTCentralDelegate(TeacherDashboardActivity.this);
		toast = new RTToastMessage(TeacherDashboardActivity.this);
	}
	
	/**
	 * Binds header views and the bottom buttons and registers this activity as their click
	 * listener. It paints the first button's icon white and the next three gray, so the
	 * all-features filter appears selected at start, matching the grid onCreate builds.
	 */
	private void findViewById() {
		gridView = (GridView) findViewById(R.id.teacher_dashboard_grid);
		classNameTxtView = (TextView) findViewById(R.id.classNameTxtView);
		dateTxt          = (TextView) findViewById(R.id.date);
		dayTxt           = (TextView) findViewById(R.id.day);
		subTxt           = (TextView) findViewById(R.id.subjectNameTxtView);
		mLastSyncTV = findViewById(R.id.lastsync);
        
		mTxtOne = findViewById(R.id.img_btn_1);
		mTxtOne.setOnClickListener(this);
		
		mTxtTwo = findViewById(R.id.img_btn_2);
		mTxtTwo.setOnClickListener(this);
		
		mTxtThree = findViewById(R.id.img_btn_3);
		mTxtThree.setOnClickListener(this);
		
		mTxtFour = findViewById(R.id.img_btn_4);
		mTxtFour.setOnClickListener(this);
		
		
		TextView mTxtFive = findViewById(R.id.img_btn_5);
		mTxtFive.setOnClickListener(this);


		mTxtOne.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.all_feature_icon_white,0,0);
		mTxtTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.online_feature_icon_gray,0,0);
		mTxtThree.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.offline_feature_icon_gray,0,0);
		mTxtFour.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.support_feature_icon_gray,0,0);
		
	}

	/**
	 * Everything from content setup to grid creation runs inside one try, so a failure anywhere,
	 * such as a missing class or division row, logs, shows a short toast and skips the remaining
	 * setup. showLastSync and the help dialog still run after the catch.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			
			// Plays the left-slide enter animation; onBackPressed uses the matching right-slide
			// pair on exit.
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			setContentView(R.layout.activity_teacher_dashboard);
			findViewById();
			setInstances();
			// Must follow setInstances and precede the timetable branch, because it sets
			// isOtherClass and the other-class flag in sessionManager that the branch and the
			// adapter rely on.
			getIntentValue();
            
		   // The stored timetable is used only when the OTHER_CLASS extra is present and holds
		   // some other value. When the extra is absent or equals OTHER_CLASS in any case, the
		   // stored attendance date is cleared instead and teacherTimeTable stays null.
		   if(isOtherClass!=null && !isOtherClass.equalsIgnoreCase("OTHER_CLASS")){
				teacherTimetableId = sessionManager.getTeacherTimeTableId();
				// The lookup is scoped by the organization id in sessionManager; an exception from
				// it ends setup in the catch below.
				teacherTimeTable = centralDelegate.getTeacherTimeTableByIdAndOrgId(teacherTimetableId, sessionManager.getOrgnizationId());
			} else {
				sessionManager.setAttendanceDate(null);
				
			}
			int teacherId = sessionManager.getTeacherId();

			// A positive timetable id marks a usable entry; the header then comes from the
			// timetable and its class and division rows, otherwise from values already kept in
			// sessionManager.
			if (teacherTimeTable!=null && teacherTimeTable.getTimeTableId()>0) {
				int periodDay = teacherTimeTable.getPeriodDay();
                 
				 // A date stored earlier in sessionManager takes precedence over today's date from
				 // RTDateUtility.
				 dateStr = (sessionManager.getAttendanceDate()!=null)?sessionManager.getAttendanceDate():RTDateUtility.getCurrentDateInDDMMFormat();
				 // The weekday comes from the timetable's period day rather than the calendar, so
				 // a lecture set for another day shows that day's name.
				 dayStr = GetDateDayCurrentWeek.getDay(periodDay);
				
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subTxt.setText(teacherTimeTable.getSubjectName());
				
				ClassModel classObject =centralDelegate.getClassById(teacherTimeTable.getClassId());
				
				// When the class row is missing, the class header keeps its layout text and
				// sessionManager is not updated with class or division values.
				if(classObject!=null){
					
					Division divObject =centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
					
					// A class named 8 with division A reads "8 (A)" here, while onResume and the
					// session branch write "8 ( A )" with spaces inside the brackets.
					classNameTxtView.setText(classObject.getClassName()+" ("+divObject.getDivisionName()+")");
					
					// Class and division names and ids go into sessionManager here; tile handlers
					// such as Attendance read the class and division ids back from it.
					sessionManager.addDivisionName(divObject.getDivisionName());
					sessionManager.addClassName(classObject.getClassName());
					sessionManager.addClassId(classObject.getClassId());
					sessionManager.addDivisionId(divObject.getDivisionId());
				}
				
			}else{
				//when user has no timetable selected
				Calendar c = Calendar.getInstance();
				//Day of week between 1 (Sunday) and 7 (Saturday).
				int day = c.get(Calendar.DAY_OF_WEEK)-1;
				 dateStr = (sessionManager.getAttendanceDate()!=null)?sessionManager.getAttendanceDate():RTDateUtility.getCurrentDateInDDMMFormat();
				 dayStr = GetDateDayCurrentWeek.getDay(day);
				
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subTxt.setText(sessionManager.getSubjectName());
				classNameTxtView.setText(sessionManager.getClassName()+" ( "+sessionManager.getDivName()+" )");
				
				// Only names are written back in this branch; the class and division ids already
				// in sessionManager are left as they were.
				sessionManager.addDivisionName(sessionManager.getDivName());
				sessionManager.addClassName(sessionManager.getClassName());
				
				
			}
			ArrayList<RTDashboardModel> lstEntities = new ArrayList<RTDashboardModel>();

			// The empty list created above is replaced at once. getActiveFeatures may return null
			// when the settings lookup fails, and it can also fill the download-progress panel as
			// a side effect.
			lstEntities = getActiveFeatures(teacherId,sessionManager.getOrgnizationId());
			// With no active features, neither adapter nor click listener is set, leaving
			// mDashboardAdapter null, which makes tile taps and the filter buttons stop before
			// changing the grid.
			if(lstEntities != null && !lstEntities.isEmpty()) {
				mDashboardAdapter = new RTDashboardGridAdapter(this,sessionManager.isOtherClass(),lstEntities);
				gridView.setAdapter(mDashboardAdapter);
				gridView.setOnItemClickListener(this);				
			}
		}catch (Exception e) {
			Log.e(TAG, "Error in OnCreate ", e);
			Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
			} 
       
		// Placed after the catch so the last-sync label and the help dialog appear even when setup
		// fails.
		showLastSync();
		showHelpDialog(this, R.drawable.teacher_app_dashboard);
	}
	
	/**
	 * Counts students of the current class and division whose parent-app last-sync value is
	 * present, then fills the bar and label with that share and builds a reminder dialog. Class
	 * and division come from the timetable entry when its class id is positive, else from
	 * sessionManager. When the lookup throws or finds no students, the panel still becomes visible
	 * but bar and label keep their layout values.
	 */
	private void showDownloadProgress() {
		ProgressBar progressBar = findViewById(R.id.progressbar_rubix_teacher_dashboard);
		TextView progressTextView = findViewById(R.id.textview_rubix_teacher_dashboard_progress);
		RelativeLayout relativeLayout = findViewById(R.id.relative_download_progress_layout);
		relativeLayout.setVisibility(View.VISIBLE);
		 
		ArrayList<StudentParentSyncDetail> studentsByDivState = null;
		try {
			if(teacherTimeTable != null && teacherTimeTable.getClassId() > 0) {
				studentsByDivState = centralDelegate.getStudentsByDivisionId(teacherTimeTable.getClassId(), teacherTimeTable.getDivisionId());
			} else studentsByDivState = centralDelegate.getStudentsByDivisionId(sessionManager.getClassId(), sessionManager.getDivisionId());
		} catch (BusinessException e) {
			Log.e(TAG, e.getMessage());
		} catch (Exception exception) {
			Log.e(TAG, exception.getMessage());
		}
		int total = 0;
		if(studentsByDivState != null && !studentsByDivState.isEmpty()) {
		for (StudentParentSyncDetail studentParentSyncDetail : studentsByDivState) {
			// A value counts only when it is non-null, non-empty and not the literal text null in
			// any letter case.
			if(studentParentSyncDetail.getLastSyncedOn() != null && 
					!studentParentSyncDetail.getLastSyncedOn().equals("") &&
					!studentParentSyncDetail.getLastSyncedOn().equalsIgnoreCase("null") && 
					studentParentSyncDetail.getLastSyncedOn().length() > 0) {
				total = total + 1;
			}
		}
		
			// Integer percentage, rounded down; the list is non-empty here so the size is never
			// zero. For 12 synced of 40 students, 1200 / 40 gives 30; for 2 of 3, 200 / 3 gives
			// 66.
			int percentage = total * 100 / studentsByDivState.size();
			progressBar.setProgress(percentage);
			
			// Reads, for 12 of 40 students, "12 out of 40 Parent App Downloads".
			progressTextView.setText("" + total + " out of " + studentsByDivState.size() + " Parent App Downloads");
			// Raised above its siblings so the text draws over the progress bar inside the panel.
			progressTextView.bringToFront();
			
			// A new dialog is built on every call, but the check below decides whether it is
			// shown; the field always keeps the latest one.
			mDownloadProgressAlert = new AlertDialog.Builder(this)
			.setTitle("Parent App Download Progress is only " + percentage + "%")
			.setMessage("Total download progress of Parent App in Class "
					+ classNameTxtView.getText() + " is " + percentage
					+ "%" + "\n\nPlease ask students/parents to download and use the app for regular updates from the institute and to earn more smileys."
					)
			.setCancelable(true)
			.setPositiveButton(R.string.ok, null).create();
			
			// Shown only below 60 percent and only while the intent flag is still set. With 30
			// percent and the flag true it shows once and the flag clears; with 66 percent it
			// never shows.
			if(percentage < 60 && mShowDownloadProgressDialog) {
				mDownloadProgressAlert.show();
				mShowDownloadProgressDialog = false;
			}
		}
		
		// Tapping the panel opens the full download-progress screen; this listener is set even
		// when no student data was found.
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent download = new Intent(TeacherDashboardActivity.this,RTDownloadProgressDisplayActivity.class);
				startActivity(download);
			}
		});
	}
	
/**
 * Hides the label when no preferences manager exists or no LAST_SYNC_TIME_TEXT value is stored;
 * otherwise it shows the stored text after a "Last Sync: " prefix. refreshView calls it again
 * after syncs.
 */
private void showLastSync(){
		
		if(mPreferencesManager == null || mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") == null) {
			mLastSyncTV.setVisibility(View.GONE);
		} else if(mLastSyncTV != null) {
			mLastSyncTV.setText(String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT")));
		}
	}
	
	/**
	 * Re-derives the header from the teacherTimeTable set in onCreate, or from sessionManager, so
	 * a date or class chosen on another screen shows on return. The timetable entry itself is not
	 * reloaded, and the grid is not rebuilt here.
	 */
	@Override
	public void onResume() {
		super.onResume();
		try {
			// A BusinessException here only stops the timetable log loop; the header refresh in
			// the next try still runs.
			ArrayList<TeacherTimeTable> objListTimetable=centralDelegate.getAllTimeTableDetailsList();
			
			for (TeacherTimeTable timetable1 : objListTimetable) {
				Log.e(TAG, "Time Table="+timetable1.getSubjectName()+"\nstarTime="+timetable1.getPeriodStartTime()+" EndTime="+timetable1.getPeriodEndTime()+"\n"+timetable1.getTeacherId()+"\n"+timetable1.getTimeTableId()+"\nID="+timetable1.getId()+"\nUniqueID="+timetable1.getUniqueId()+"\nstatus="+timetable1.getSyncStatus());
			}
		} catch (BusinessException e) {
			e.printStackTrace();
		}
		try {
			// Same branch test as onCreate: a positive timetable id makes the entry drive the
			// header.
			if (teacherTimeTable!=null && teacherTimeTable.getTimeTableId()>0) {
				int periodDay = teacherTimeTable.getPeriodDay();
                
				 // The stored attendance date again overrides today's date, so a date chosen on
				 // the attendance screen stays in the header.
				 dateStr = (sessionManager.getAttendanceDate()!=null)?sessionManager.getAttendanceDate():RTDateUtility.getCurrentDateInDDMMFormat();
				 dayStr = GetDateDayCurrentWeek.getDay(periodDay);
				
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subTxt.setText(teacherTimeTable.getSubjectName());
				ClassModel cObject =centralDelegate.getClassById(teacherTimeTable.getClassId());
				if(cObject!=null){
					Division  divObject =centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
					// Here a missing class row only skips the class header, and errors are logged
					// without a toast.
					classNameTxtView.setText(cObject.getClassName()+" ( "+divObject.getDivisionName()+" )");
					
					sessionManager.addDivisionName(divObject.getDivisionName());
					sessionManager.addClassName(cObject.getClassName());
					sessionManager.addClassId(cObject.getClassId());
					sessionManager.addDivisionId(divObject.getDivisionId());
				}
				
			}else{
				//when user has no timetable selected
				Calendar c = Calendar.getInstance();
				//Day of week between 1 (Sunday) and 7 (Saturday).
				int day = c.get(Calendar.DAY_OF_WEEK)-1;

				 dateStr = (sessionManager.getAttendanceDate()!=null)?sessionManager.getAttendanceDate():RTDateUtility.getCurrentDateInDDMMFormat();
				 dayStr = GetDateDayCurrentWeek.getDay(day);
				
				dateTxt.setText(dateStr);
				dayTxt.setText(dayStr);
				subTxt.setText(sessionManager.getSubjectName());
				classNameTxtView.setText(sessionManager.getClassName()+" ( "+sessionManager.getDivName()+" )");
				
				sessionManager.addDivisionName(sessionManager.getDivName());
				sessionManager.addClassName(sessionManager.getClassName());
				
				
			}
		} catch (Exception e) {
			Log.e(TAG, "Some error", e);
		}
	}
	
	private void changeLecture(){
		classNameTxtView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(TeacherDashboardActivity.this,SelectionActivity.class), 1005);
				finish();
			}
		});
	}
	
	/**
	 * Reads the download-dialog flag and the OTHER_CLASS extra, then records in sessionManager
	 * whether this dashboard serves another class; the grid adapter receives that flag through
	 * sessionManager.isOtherClass().
	 */
	private void getIntentValue() {
		Intent intent = getIntent();
		
		mShowDownloadProgressDialog = intent.getBooleanExtra(SHOW_DOWNLOAD_PROGRESS_DIALOG, false);
		
		if(intent != null) {
			isOtherClass = intent.getStringExtra("OTHER_CLASS");
			// The match ignores case, so other_class also sets the flag.
			if (isOtherClass != null && isOtherClass.equalsIgnoreCase("OTHER_CLASS")) {
				sessionManager.putOtherClass(true);
			} else if(sessionManager != null){
				sessionManager.putOtherClass(false);
			}
			
		}else if(sessionManager != null) {
			sessionManager.putOtherClass(false);
		}
		
	}
	
	/**
	 * Turns each app setting into at most one tile: the setting name picks the icon and label, and
	 * a tile is added only when the value equals Yes in any case. Tiles keep the order of the
	 * settings list, and unknown names are skipped. Returns null when the settings lookup throws,
	 * which onCreate and refreshDashboard treat like an empty list.
	 */
	private ArrayList<RTDashboardModel> getActiveFeatures(int teacherId, int orgId) {
		
		ArrayList<RTDashboardModel> lstDashboard = new ArrayList<RTDashboardModel>();
		ArrayList<AppSetting> appSettings = null;

		try {
			appSettings = centralDelegate.getAppSetting(teacherId, orgId);
		} catch (BusinessException e) {
			return null;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
			return null;
		}
		if (appSettings != null) {

			for (int index = 0; index < appSettings.size(); index++) {

				AppSetting appSettingData = appSettings.get(index);
				String featureName = appSettingData.getFeatureName();
				String featureValue = appSettingData.getFeatureValue();
				appSettingData.getEntityType();

				if (featureName != null && featureName.equals("Attendance")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						// The active-feature key keeps the raw setting name because onItemClick
						// switches on it, while the label can differ; for example the Tracking
						// setting is shown as Plan.
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Attendance");
						dashboardModel.setImageResourceId(R.drawable.attendance);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("Notice")) {

					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Notices");
						dashboardModel.setImageResourceId(R.drawable.notice_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}

				} else if (featureName != null && featureName.equals("Homework")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Homework");
						dashboardModel.setImageResourceId(R.drawable.homework_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("Media")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Media");
						dashboardModel.setImageResourceId(R.drawable.gallery_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("Tracking")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Plan");
						dashboardModel.setImageResourceId(R.drawable.ic_plan);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("Forms")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Add Teacher/Student");
						dashboardModel.setImageResourceId(R.drawable.notepad_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("CallSupport")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Call Support");
						dashboardModel.setImageResourceId(R.drawable.ic_call_support);
						dashboardModel.setIsNew(false);
					}
				} else if (featureName != null && featureName.equals("MisReports")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("MIS Reports");
						dashboardModel.setImageResourceId(R.drawable.mis_report_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("SyncHistory")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Sync History");
						dashboardModel.setImageResourceId(R.drawable.ic_history);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("Polls")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Polls");
						dashboardModel.setImageResourceId(R.drawable.ic_polls);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("APPOINTMENT")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Appointments");
						dashboardModel.setImageResourceId(R.drawable.ic_appointment);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("Rewards")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Rewards");
						dashboardModel.setImageResourceId(R.drawable.ic_rewards);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("TalkMeOn")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Talk Me On");
						dashboardModel.setImageResourceId(R.drawable.ic_talk_me_on);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if (featureName != null && featureName.equals("SmsGroupFeature")) {

					 if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
					 RTDashboardModel dashboardModel = new RTDashboardModel();
					 dashboardModel.setActiveFeature(featureName);
					 dashboardModel.setFeatureName("SMS");
					 dashboardModel.setImageResourceId(R.drawable.ic_sms);
					 dashboardModel.setIsNew(false);
					 lstDashboard.add(dashboardModel);
					 }
					 
				} else if (featureName != null && featureName.equals("Class Time Table")) {
					if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature("Class Time Table");
						dashboardModel.setFeatureName("Class Time Table");
						dashboardModel.setImageResourceId(R.drawable.ic_my_timetable);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				} else if(featureName != null && featureName.equals("RTDownloadProgress")) {
					if(featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						showDownloadProgress();
					}
				} else if(featureName != null && featureName.equals("EVAL")) {
					if(featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature("EVAL");
						dashboardModel.setFeatureName("EVAL");
						dashboardModel.setImageResourceId(R.drawable.ic_eval);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
					}
				}

			}
		}
		return lstDashboard;
	}

	/**
	 * Reads the tapped tile from the adapter and switches on its active-feature key, the raw
	 * setting name, so each case label must equal a name checked in getActiveFeatures and its
	 * filtered variants. Keys without a case do nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if(mDashboardAdapter == null) {
			return;
		}
		
		RTDashboardModel team = (RTDashboardModel) mDashboardAdapter.getItem(position);
		String strFeature = team.getActiveFeature();
		
		switch (strFeature) {
		
		// Needs a non-empty student list for the class and division ids in sessionManager; a
		// failed lookup is logged and handled like a class with no students.
		case "Attendance":
			ArrayList<RTStudent> lstStudent = null;
			try {
				lstStudent =centralDelegate.getStudentListByDivisionId(sessionManager.getClassId(), sessionManager.getDivisionId());	
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			}
			
			if(lstStudent != null && !lstStudent.isEmpty()){
				
				Division division =null;
				try{
					division =centralDelegate.getDivisionById(sessionManager.getDivisionId());
				} catch (BusinessException e) {
					Log.e(TAG, "Error in getting division ", e);
					Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
					break;
				}
	    		// The division returned above is used without a null check. A BusinessException
	    		// from the lookup ends this case before the division is read.
	    		boolean lectureWisePermission = (division.getAttendanceType()!= null && division.getAttendanceType().equals("Lecture Wise"))?true:false;
				
	    		// In lecture-wise mode with no timetable id stored yet, the teacher first picks
	    		// one of today's periods; otherwise attendance opens directly once the date check
	    		// passes.
	    		if(sessionManager.getTeacherTimeTableId() == 0 && lectureWisePermission) {
	    			
	    			ArrayList<TeacherTimeTable> lstTimeTable = null;
					try {
						
						// Lists today's periods for the organization and division; a lookup
						// failure leaves the list null and ends in the no-timetable toast.
						lstTimeTable = centralDelegate.getTimeTableDetailsListByTeacherIdAndOrgIdAndDivIdDayId(sessionManager.getOrgnizationId(), sessionManager.getDivisionId(), RTCommonUtilities.getCurrentDayId());
					} catch (BusinessException e) {
						Log.e(TAG, "Error in getting time table list ", e);
					} catch (Exception e) {
						Log.e(TAG, "Error in getting time table list ", e);
					}
					
					if(lstTimeTable != null && lstTimeTable.size() > 0){
						PeriodSelectionDialog periodSelectionDialog = new PeriodSelectionDialog(lstTimeTable);
						periodSelectionDialog.show();
					} else{
						Toast.makeText(TeacherDashboardActivity.this, "There is no time table available for this day.", Toast.LENGTH_SHORT).show();
					}
					
				} else{
					// Tests the stored attendance date, or today's date when none is stored; a
					// false result is reported to the teacher as a future date and no screen
					// opens.
					boolean date =RTCommonUtilities.isCurrentDateAfterSelectedDate((sessionManager.getAttendanceDate()!=null)?sessionManager.getAttendanceDate():RTDateUtility.getCurrentDateInDDMMFormat());
					if (date) {
						Intent attandance=new Intent(this, StudentAttendanceActivity.class);
						 attandance.putExtra("DATE", dateStr);
						 attandance.putExtra("DAY", dayStr);
						
						startActivity(attandance);
					} else{
						Toast.makeText(this, "You can't take future attendance.",Toast.LENGTH_SHORT).show();
					}
				}
			} else{
				Toast.makeText(this, "There are no students in this class",Toast.LENGTH_SHORT).show();
			}
			break;
		case "Homework":
			// An empty subject name in sessionManager means no subject is chosen yet, so
			// SelectionActivity opens with MENU set to Homework and request code 1002; otherwise
			// the homework screen opens with the header date and day.
			if(sessionManager.getSubjectName().equals("")) {
				
				Intent intent = new Intent(TeacherDashboardActivity.this, SelectionActivity.class);
				intent.putExtra("MENU", "Homework");
				startActivityForResult(intent, 1002);
				
			}else {
				Intent homeWork=new Intent(this, RTHomeworkActivity.class);
				 
				 homeWork.putExtra("DATE", dateStr);
				 homeWork.putExtra("DAY", dayStr);
				startActivity(homeWork);
			}
			
			
			
			break;
		case "Notice":
			Intent notice=new Intent(this, ViewNoticeActivity.class);
			startActivity(notice);
			break;
		case "Media":
			Intent media=new Intent(TeacherDashboardActivity.this,RTMediaActivity.class);
			startActivity(media);
			break;
		case "Tracking":
			// Uses the same subject check as Homework with request code 1003. With a subject
			// chosen, the plan screen opens only when at least one plan exists for the stored
			// subject id and teacher; lookup errors are only logged.
			if(sessionManager.getSubjectName().equals(""))
			{
				
				Intent intent = new Intent(TeacherDashboardActivity.this, SelectionActivity.class);
				intent.putExtra("MENU", "Tracking");
				startActivityForResult(intent, 1003);
				
			}
			else {
					try {
						ArrayList<SubjectPlanOB> subjectPlanOB = centralDelegate.getSubjectPlanByClassSubIdAndTechId(sessionManager.getSubjectId(), sessionManager.getTeacherId());
						if(subjectPlanOB != null && !subjectPlanOB.isEmpty()) {
						Intent plan=new Intent(TeacherDashboardActivity.this, TeacherPlanActivity.class);
						 plan.putExtra("DATE", dateStr);
						 plan.putExtra("DAY", dayStr);
						startActivity(plan);
						}
						else {
							Toast.makeText(TeacherDashboardActivity.this, " Subject plan not available ", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
					}
			}
			break;
		case "MisReports":
			Intent report=new Intent(TeacherDashboardActivity.this,MISReportsActivity.class);
			startActivity(report);
			break;
		case "SyncHistory":
			Intent history = new Intent(this,AutoSyncLogsActivity.class);
			startActivity(history);
			break;
		case "Polls" : 
			Intent polls = new Intent(this,RTPollsActivity.class);
			startActivity(polls);
			break;
		case "Rewards" : 
			Intent rewards = new Intent(this,RTPointsActivity.class);
			startActivity(rewards);
			break;
		case "Forms" :
			Intent forms = new Intent(this,FormsDashBoardActivity.class);
			startActivity(forms);
			break;
		case "TalkMeOn" :
			Intent talkMeOn = new Intent(this,RTTalkMeOnActivity.class);
			startActivity(talkMeOn);
			break;
		case "CallSupport":
			RTCommonUtilities.callSupport(this);
			break;
		case "APPOINTMENT":
			// Appointments require a connection; without one the shared network-error dialog is
			// shown in place of the screen.
			if(RTCommonUtilities.isNetworkConnected(this)) {
				Intent appointment = new Intent(this,RTAppointmentActivity.class);
				startActivity(appointment);
			} else {
				AlertDialog alertDialog = RTCommonUtilities.buildNetworkErrorDialog(this);
				alertDialog.show();
			}
			break;
		case "SmsGroupFeature":
			 Intent sms = new Intent(this,ViewSMSActivity.class);
			 startActivity(sms);
			 break;
		case "Class Time Table":
			// This case checks the connection through RTNetworkStatus and falls back to a toast
			// rather than a dialog.
			RTNetworkStatus networkStatus = new RTNetworkStatus(this);
			if(networkStatus.isNetworkEnabled()) {
				 Intent classTimeTable = new Intent(this, ViewClassTimeTableActivity.class);
				 startActivity(classTimeTable);
            }else{
            	Toast.makeText(this, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
            }
			 
			 break;
		// Builds a board, class and subject tree for the organization, serializes it to JSON with
		// Jackson and hands it with teacher details to EvalActivity. The walk makes one class
		// lookup per board and one subject lookup per class. Any failure during the walk or
		// serialization is printed and leaves boardPojo at its initial value, yet the screen can
		// still open.
		case "EVAL":
			List<BoardClassSubjectModel.BoardData> boardDataList = new ArrayList<>();
			BoardClassSubjectModel objBoardClassSubjectModel = new BoardClassSubjectModel();
			String boardPojo = "";
			try {
				ArrayList<Board> boards = centralDelegate.getAllBoardListByOrgId(sessionManager.getOrgnizationId());
				ArrayList<BoardClassSubjectModel.ClassData> classDataList;
				ArrayList<BoardClassSubjectModel.SubjectData> subjectDataList;

				for (Board board : boards) {
					// Fresh lists per board and per class keep each node's children separate;
					// sharing one list would mix classes across boards and subjects across
					// classes.
					classDataList = new ArrayList<>();
					BoardClassSubjectModel.BoardData objBoardData = new BoardClassSubjectModel.BoardData();

					objBoardData.setBoardName(board.getBoardName());
					objBoardData.setBoardId(board.getSchoolBoardId());
					ArrayList<ClassModel> classList = centralDelegate.getClassByBoardId(board.getSchoolBoardId());
					for (ClassModel classModel : classList) {
						subjectDataList = new ArrayList<>();
						BoardClassSubjectModel.ClassData objClassData = new BoardClassSubjectModel.ClassData();
						objClassData.setClassId(classModel.getClassId());
						objClassData.setClassName(classModel.getClassName());
						ArrayList<ClassSubject> classSubjects = centralDelegate.getClassSubjectByClassId(classModel.getClassId());
						for (ClassSubject classSubject : classSubjects) {
							BoardClassSubjectModel.SubjectData objSubjectData = new BoardClassSubjectModel.SubjectData();
							// The id sent as subjectId is the ClassSubject's class-subject id.
							objSubjectData.setSubjectId(classSubject.getClassSubjectId());
							objSubjectData.setSubjectName(classSubject.getSubjectName());
							subjectDataList.add(objSubjectData);
						}
						objClassData.setSubjectList(subjectDataList);
						classDataList.add(objClassData); 
					}
					objBoardData.setClassList(classDataList);
					boardDataList.add(objBoardData);
				}
				objBoardClassSubjectModel.setBoardList(boardDataList);
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				ObjectMapper objectMapper = new ObjectMapper();
				// Jackson writes the model's bean properties; the bytes are decoded with the
				// platform default charset, which is UTF-8 on Android.
				objectMapper.writeValue(byteArrayOutputStream, objBoardClassSubjectModel);
				byte[] buffer = byteArrayOutputStream.toByteArray();
				boardPojo = new String(buffer);
                Log.e(TAG, "BoardPOJO="+boardPojo);
				} catch (Exception e) {
					e.printStackTrace();
			}
			// The connection is checked only after the tree is built, so the local lookups run
			// even when the screen will not open.
			RTNetworkStatus evalNetworkStatus = new RTNetworkStatus(this);
			if(evalNetworkStatus.isNetworkEnabled()) {
				try {
					// Teacher and group lookups must both succeed; a BusinessException from either
					// is only logged through Timber and no screen opens.
					RTTeacher teacher = centralDelegate.getTeacherById(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
					Intent evaluationIntent = new Intent(this, EvalActivity.class);
					evaluationIntent.putExtra(EvalActivity.STAFF_NAME, teacher.getTeacherName());
					evaluationIntent.putExtra(EvalActivity.USERNAME, teacher.getUsername());
					evaluationIntent.putExtra(EvalActivity.PASSWORD, teacher.getPassword());
					evaluationIntent.putExtra(EvalActivity.GROUP_CODE, centralDelegate.getGroupDetailByGroupCode().getGroupCode());
					// Teacher and school ids are passed as strings, converted by concatenation.
					evaluationIntent.putExtra(EvalActivity.TEACHER_ID, sessionManager.getTeacherId() + "");
					evaluationIntent.putExtra(EvalActivity.SCHOOL_ID, sessionManager.getOrgnizationId() + "");
					evaluationIntent.putExtra(EvalActivity.BOARD_JSON, boardPojo);
					startActivity(evaluationIntent);
				} catch (BusinessException businessException) {
					Timber.d(businessException);
				}
			} else {
				Toast.makeText(this, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
			}
			break;
		}
		
	}
	
	@Override
	protected void onPause(){
		super.onPause();
	}
	
	/**
	 * Lists today's periods as tappable rows. Choosing a row stores its timetable id in
	 * sessionManager and opens attendance, so the OK button and row checkboxes are hidden and
	 * cancel only closes the dialog.
	 */
	class PeriodSelectionDialog extends Dialog{
		
		private ArrayList<TeacherTimeTable> mTeacherTimeTables = null;
		
		private LinearLayout linearPeriodsContainer;
		private Button btnOk;
		private Button btnCancel;
		
		/**
		 * Uses the enclosing activity as context; the list must be non-null because populateData
		 * iterates it.
		 */
		public PeriodSelectionDialog(ArrayList<TeacherTimeTable> teacherTimeTables) {
			super(TeacherDashboardActivity.this);
			
			mTeacherTimeTables = teacherTimeTables;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
		   	setContentView(R.layout.custom_dialog_period_selection_list);
		   	setTitle("Select period(s)");
		   	
		   	// Must come before populateData, which adds rows to the container bound here.
		   	initViews();
		   	populateData();
		}
		
		private void initViews(){
		   	
			btnOk = findViewById(R.id.button_student_attendance_period_selection_ok);
		   	btnCancel = findViewById(R.id.button_student_attendance_period_selection_cancel);
		   	
		   	linearPeriodsContainer = findViewById(R.id.linearlayout_student_attendance_periods_container);
		   	
		   	btnCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		   	
		   	btnOk.setVisibility(View.GONE);
		}
		
		private void populateData(){
			
			View view;
			CheckBox cbPeriod;
			TextView txtPeriodName;
			TextView txtPeriodStartEndTime;
			
			for(int index = 0; index < mTeacherTimeTables.size(); index++){
				
				// Inflated without a parent so the addView call below attaches each row exactly
				// once.
				view = LayoutInflater.from(TeacherDashboardActivity.this).inflate(R.layout.item_student_attendance_subject, null, false);
				
				RelativeLayout relativeBase = view.findViewById(R.id.relative_item_student_attendance_period_base);
				cbPeriod = view.findViewById(R.id.checkbox_item_student_attendance_period_name);
				txtPeriodName = view.findViewById(R.id.textview_item_student_attendance_period_name);
				txtPeriodStartEndTime = view.findViewById(R.id.textview_item_student_attendance_period_start_end_time);
				
				// Each row keeps its index as a tag, and the click handler reads it back to pick
				// the entry; a tag of 2 selects the third period.
				relativeBase.setTag(index);
				relativeBase.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The id is stored first so that StudentAttendanceActivity and later
						// Attendance taps see a non-zero timetable id; with it set, the next
						// Attendance tap skips this dialog and goes to the date check.
						sessionManager.addTeacherTimeTableId(mTeacherTimeTables.get(Integer.parseInt(relativeBase.getTag().toString())).getTimeTableId());
						dismiss();
						Intent attandance=new Intent(TeacherDashboardActivity.this, StudentAttendanceActivity.class);
						attandance.putExtra("DATE", dateStr);
						attandance.putExtra("DAY", dayStr);
						startActivity(attandance);
					}
				});
				
				cbPeriod.setVisibility(View.GONE);
				txtPeriodName.setText(mTeacherTimeTables.get(index).getSubjectName());
				
				try{
					// Keeps hours and minutes of colon-separated times: 09:30:00 and 10:15:00 show
					// as "09:30 - 10:15". A null time or one with fewer than two parts throws
					// here, and the catch shows the raw values joined by " - ".
					StringTokenizer stZero = new StringTokenizer(mTeacherTimeTables.get(index).getPeriodStartTime(), ":");
					StringTokenizer stOne = new StringTokenizer(mTeacherTimeTables.get(index).getPeriodEndTime(), ":");
					
					txtPeriodStartEndTime.setText(stZero.nextToken() + ":" + stZero.nextToken() + " - " + stOne.nextToken() + ":" + stOne.nextToken());
				} catch(Exception exception){
					txtPeriodStartEndTime.setText(mTeacherTimeTables.get(index).getPeriodStartTime() + " - " + mTeacherTimeTables.get(index).getPeriodEndTime());
				}
				
				linearPeriodsContainer.addView(view);
			}
		}
	}
	
	/**
	 * Plays the right-slide pair after the default back handling, mirroring the left-slide entry
	 * in onCreate.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
	}

	@Override
	public void onClick(View v) {
		
		// Only the first four bottom buttons change the grid; each passes its own view id so
		// refreshDashboard picks the matching filter and icon set.
		switch (v.getId()){
		
		case R.id.img_btn_1 : 
		
			refreshDashboard(v.getId());
			break;
			
		case R.id.img_btn_2 : 
			
			refreshDashboard(v.getId());
			break;
			
		case R.id.img_btn_3 : 
			refreshDashboard(v.getId());
			break;
			
		case R.id.img_btn_4 : 
			refreshDashboard(v.getId());
			break;
			
		}

	}
	
	/**
	 * Rebuilds the grid for one filter and repaints the four button icons so only the chosen one
	 * is white. The list is computed and icons repainted before the adapter check, so when
	 * onCreate set no adapter the icons still change but the grid does not. A null or empty list
	 * keeps the current grid and shows a toast.
	 */
	private void refreshDashboard(int feature){
		
		ArrayList<RTDashboardModel> lstEntities = new ArrayList<RTDashboardModel>();
		
		switch (feature){
			
			case R.id.img_btn_1:
				
				// Going through getActiveFeatures also recomputes the download-progress panel when
				// that setting is on.
				lstEntities = getActiveFeatures(sessionManager.getTeacherId(),sessionManager.getOrgnizationId());
				
				mTxtOne.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.all_feature_icon_white,0,0);
				mTxtTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.online_feature_icon_gray,0,0);
				mTxtThree.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.offline_feature_icon_gray,0,0);
				mTxtFour.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.support_feature_icon_gray,0,0);
				
				break;
			
			case R.id.img_btn_2:
				
				lstEntities = getOnlineFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
				
				mTxtOne.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.all_feature_icon_gray,0,0);
				mTxtTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.online_feature_icon_white,0,0);
				mTxtThree.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.offline_feature_icon_gray,0,0);
				mTxtFour.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.support_feature_icon_gray,0,0);
				
				break;
			
			case R.id.img_btn_3:
				
				lstEntities = getOfflineFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
				
				mTxtOne.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.all_feature_icon_gray,0,0);
				mTxtTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.online_feature_icon_gray,0,0);
				mTxtThree.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.offline_feature_icon_white,0,0);
				mTxtFour.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.support_feature_icon_gray,0,0);
				
				break;
			
			case R.id.img_btn_4:
				
				lstEntities = getSupportFeatures(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
				
				mTxtOne.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.all_feature_icon_gray,0,0);
				mTxtTwo.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.online_feature_icon_gray,0,0);
				mTxtThree.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.offline_feature_icon_gray,0,0);
				mTxtFour.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.support_feature_icon_white,0,0);
				
				break;
		}
		
		if(mDashboardAdapter == null) {
			return;
		}
		if(lstEntities != null && !lstEntities.isEmpty()) {
			// A new adapter replaces the old one rather than swapping its data, so the click
			// listener is set again alongside it.
			mDashboardAdapter = new RTDashboardGridAdapter(TeacherDashboardActivity.this,sessionManager.isOtherClass(),lstEntities);
			gridView.setAdapter(mDashboardAdapter);
			gridView.setOnItemClickListener(TeacherDashboardActivity.this);				
		}else {
			Toast.makeText(this, "No features assigned in this category.", Toast.LENGTH_SHORT).show();
		}
		
		// Runs in both branches and refreshes whichever adapter is now current.
		mDashboardAdapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Scans the same settings as getActiveFeatures but looks only at CallSupport. A failed lookup
	 * or a null settings list raises an exception that is caught, logged and turned into a null
	 * result.
	 */
	private ArrayList<RTDashboardModel> getSupportFeatures(int teacherId, int orgId) {
		
         ArrayList<RTDashboardModel> lstDashboard = new ArrayList<RTDashboardModel>();
		
		try {
			
			ArrayList<AppSetting> appSettings = centralDelegate.getAppSetting(teacherId, orgId);
			
				for (int index = 0; index < appSettings.size(); index++) {

					AppSetting appSettingData = appSettings.get(index);
					String featureName = appSettingData.getFeatureName();
					String featureValue = appSettingData.getFeatureValue();
					appSettingData.getEntityType();
					
					if (featureName != null && featureName.equals("CallSupport")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Call Support");
						dashboardModel.setImageResourceId(R.drawable.ic_call_support);
						dashboardModel.setIsNew(false);
						}
					}
				}
				
				return lstDashboard;
			
		} catch (Exception e) {
			
			Log.e(TAG, e.getMessage());
			return null;
		}
		
	}
	
	/**
	 * Offline subset built from the same settings: Attendance, Notice, Homework, Media, Tracking,
	 * SyncHistory and SmsGroupFeature, with the same keys, labels and icons as getActiveFeatures.
	 * A failed lookup or null settings list is caught and returns null, which refreshDashboard
	 * reports with the empty-category toast.
	 */
	private ArrayList<RTDashboardModel> getOfflineFeatures(int teacherId, int orgId) {
	  
       ArrayList<RTDashboardModel> lstDashboard = new ArrayList<RTDashboardModel>();
		
		try {
			
			ArrayList<AppSetting> appSettings = centralDelegate.getAppSetting(teacherId, orgId);
			
				for (int index = 0; index < appSettings.size(); index++) {

					AppSetting appSettingData = appSettings.get(index);
					String featureName = appSettingData.getFeatureName();
					String featureValue = appSettingData.getFeatureValue();
					appSettingData.getEntityType();
					
					if (featureName != null && featureName.equals("Attendance")) {
						
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Attendance");
						dashboardModel.setImageResourceId(R.drawable.attendance);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					else if (featureName != null && featureName.equals("Notice")) {

						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Notices");
						dashboardModel.setImageResourceId(R.drawable.notice_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
						
					} else if (featureName != null && featureName.equals("Homework")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Homework");
						dashboardModel.setImageResourceId(R.drawable.homework_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					} else if (featureName != null && featureName.equals("Media")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Media");
						dashboardModel.setImageResourceId(R.drawable.gallery_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					else if (featureName != null && featureName.equals("Tracking")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Plan");
						dashboardModel.setImageResourceId(R.drawable.ic_plan);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					else if (featureName != null && featureName.equals("SyncHistory")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Sync History");
						dashboardModel.setImageResourceId(R.drawable.ic_history);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
						
					}else if (featureName != null && featureName.equals("SmsGroupFeature")) {

					 if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
					 RTDashboardModel dashboardModel = new RTDashboardModel();
					 dashboardModel.setActiveFeature(featureName);
					 dashboardModel.setFeatureName("SMS");
					 dashboardModel.setImageResourceId(R.drawable.ic_sms);
					 dashboardModel.setIsNew(false);
					 lstDashboard.add(dashboardModel);
					 }}
				}
				
				return lstDashboard;
			
		} catch (Exception e) {
			
			Log.e(TAG, e.getMessage());
			return null;
		}
		
	
	}
	
	/**
	 * Online subset built from the same settings: MisReports, Polls, APPOINTMENT, Forms, Rewards,
	 * TalkMeOn and Class Time Table. Keys match those in onItemClick, and errors return null in
	 * the same way as the offline variant.
	 */
	private ArrayList<RTDashboardModel> getOnlineFeatures(int teacherId, int orgId){

	   ArrayList<RTDashboardModel> lstDashboard = new ArrayList<RTDashboardModel>();
		
		try {
			
			ArrayList<AppSetting> appSettings = centralDelegate.getAppSetting(teacherId, orgId);
			
				for (int index = 0; index < appSettings.size(); index++) {

					AppSetting appSettingData = appSettings.get(index);
					String featureName = appSettingData.getFeatureName();
					String featureValue = appSettingData.getFeatureValue();
					appSettingData.getEntityType();
					
					if (featureName != null && featureName.equals("MisReports")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("MIS Reports");
						dashboardModel.setImageResourceId(R.drawable.mis_report_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
	
					else if (featureName != null && featureName.equals("Polls")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Polls");
						dashboardModel.setImageResourceId(R.drawable.ic_polls);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					
					else if (featureName != null && featureName.equals("APPOINTMENT")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Appointments");
						dashboardModel.setImageResourceId(R.drawable.ic_appointment);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					
					else if (featureName != null && featureName.equals("Forms")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Add RTTeacher/RTStudent");
						dashboardModel.setImageResourceId(R.drawable.notepad_icon);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					
					else if (featureName != null && featureName.equals("Rewards")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Rewards");
						dashboardModel.setImageResourceId(R.drawable.ic_rewards);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					
					else if (featureName != null && featureName.equals("TalkMeOn")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature(featureName);
						dashboardModel.setFeatureName("Talk Me On");
						dashboardModel.setImageResourceId(R.drawable.ic_talk_me_on);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
					
					else if (featureName != null && featureName.equals("Class Time Table")) {
						if(featureValue!=null && featureValue.equalsIgnoreCase("Yes")){
						RTDashboardModel dashboardModel = new RTDashboardModel();
						dashboardModel.setActiveFeature("Class Time Table");
						dashboardModel.setFeatureName("Class Time Table");
						dashboardModel.setImageResourceId(R.drawable.ic_my_timetable);
						dashboardModel.setIsNew(false);
						lstDashboard.add(dashboardModel);
						}
					}
				}
				
				return lstDashboard;
			
		} catch (Exception e) {
			
			Log.e(TAG, e.getMessage());
			return null;
		}
	
	
	}

	/**
	 * Override of a base-class refresh hook; it re-reads the last-sync text and recomputes the
	 * download panel. The reminder dialog can appear here only if the intent flag has not been
	 * consumed yet.
	 */
	@Override
	public void refreshView() {
		Log.d(TAG," Refresh View : Called ");
		showLastSync();
		showDownloadProgress();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a reminder dialog that is still on screen so it does not outlive the
		// activity's window.
		if(mDownloadProgressAlert != null && mDownloadProgressAlert.isShowing()) {
			mDownloadProgressAlert.dismiss();
		}
	}

}
