/*
 * Shows how many students of the chosen class and division have a parent app sync recorded, as a
 * percentage bar and a count, and sorts them into three grids by how recently they last synced.
 * onCreate must run initViews (binds views, reads the ShowParentsLastSync setting into
 * showProgress), then setToolbar, then populateData, which relies on both. populateData takes the
 * class and division from the session's timetable entry, or else from session values with today's
 * weekday. Only the grid of students who never synced reacts to taps: an image button there opens
 * a dialog that fetches a contact number and starts a call or a WhatsApp message. onStop dismisses
 * that dialog and clears the pending network subscriptions.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.adapter.StudentsGridAdapter;
import com.welrozo.android.custom.ExpandableHeightGridView;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.QuickCall;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.StudentParentSyncDetail;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RTDownloadProgressDisplayActivity extends RTBaseActivity {
    private final String TAG = RTDownloadProgressDisplayActivity.class.getSimpleName();
    private ExpandableHeightGridView gridDefaulter, gridOccational, gridFrequent;
    TextView classNameTxtView = null, subjectNameTxtView = null;
    StudentsGridAdapter mAdapter = null;
    Context mContext;
    ArrayList<StudentParentSyncDetail> studentList = null;
    String dayStr = "", dateStr = "";
    /**
     * Zero means no class was resolved; populateData only loads students when both this and
     * divIdSelect are positive.
     */
    int classIdSelect = 0;
    int divIdSelect = 0;
    private TextView dateTxt, dayTxt, txtProgressCount;
    private ProgressBar mProgressBar;
    /**
     * Stays false unless the first ShowParentsLastSync setting equals "Y"; it is passed to all
     * three grid adapters.
     */
    private boolean showProgress = false;
    private AlertDialog mQuickCallDialog;
    /**
     * Written by each contact request's onNext and read by its completion handler, so it holds
     * whatever number the latest request emitted.
     */
    String mQuickCallNumber;
    /**
     * Holds the quick-call requests so onStop can cancel any still running.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_rt_download_progress_display);
        initViews();
        setToolbar();
        populateData();
    }

    private void populateData() {
        try {
            // Looks up the timetable entry saved in the session for the current organization; an
            // id above zero marks a real entry.
            TeacherTimeTable model = centralDelegate.getTeacherTimeTableByIdAndOrgId(sessionManager.getTeacherTimeTableId(), sessionManager.getOrgnizationId());
            if (model != null && model.getTimeTableId() > 0) {
                model.getPeriodDay();
                // The entry's period day is turned into a date and day name for the current week,
                // which fill the header and are later passed to the dashboard.
                dateStr = GetDateDayCurrentWeek.getDateStr(model.getPeriodDay());
                dayStr = GetDateDayCurrentWeek.getDay(model.getPeriodDay());
                dateTxt.setText(dateStr);
                dayTxt.setText(dayStr);
                subjectNameTxtView.setText(model.getSubjectName());
                ClassModel clsModel = centralDelegate.getClassById(model.getClassId());
                if (clsModel != null) {
                    Division divModel = centralDelegate.getDivisionById(model.getDivisionId());
                    // The header reads as the class name followed by the division name in
                    // parentheses.
                    classNameTxtView.setText(clsModel.getClassName() + " (" + divModel.getDivisionName() + ")");
                }
                classIdSelect = model.getClassId();
                divIdSelect = model.getDivisionId();
            } else {
                Calendar mCalendar = Calendar.getInstance();
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting
                // one gives 0 to 6; for example a Wednesday gives 4, then 3, which is the index
                // handed to the date and day helpers.
                int dayNo = mCalendar.get(Calendar.DAY_OF_WEEK);
                dayNo = dayNo - 1;
                dateStr = GetDateDayCurrentWeek.getDateStr(dayNo);
                dayStr = GetDateDayCurrentWeek.getDay(dayNo);
                dateTxt.setText(dateStr);
                dayTxt.setText(dayStr);
                subjectNameTxtView.setText(sessionManager.getSubjectName());
                ClassModel clsModel = centralDelegate.getClassById(sessionManager.getClassId());
                if (clsModel != null) {
                    // In this branch the class id comes only from a class that was found; if the
                    // lookup fails both ids stay as they were and no students are loaded.
                    classIdSelect = clsModel.getClassId();
                }
                if (clsModel != null) {
                    Division divModel = centralDelegate.getDivisionById(sessionManager.getDivisionId());
                    // This branch puts spaces inside the parentheses, unlike the timetable branch.
                    classNameTxtView.setText(clsModel.getClassName() + " ( " + divModel.getDivisionName() + " )");
                    divIdSelect = divModel.getDivisionId();
                }
            }

            // With either id not positive, nothing below runs and the screen keeps only its
            // header.
            if (classIdSelect > 0 && divIdSelect > 0) {
                studentList = centralDelegate.getStudentsByDivisionId(classIdSelect, divIdSelect);
                if (studentList != null && !studentList.isEmpty()) {
                    ArrayList<StudentParentSyncDetail> defaulterList = new ArrayList<>();
                    ArrayList<StudentParentSyncDetail> occasionalList = new ArrayList<>();
                    ArrayList<StudentParentSyncDetail> frequentList = new ArrayList<>();

                    int progress = 0;
                    for (StudentParentSyncDetail student : studentList) {
                        // A student counts as synced when the last-sync text is non-null,
                        // non-empty and not the word "null" in any letter case.
                        if (student.getLastSyncedOn() != null && !student.getLastSyncedOn().equals("") && !student.getLastSyncedOn().equalsIgnoreCase("null") && student.getLastSyncedOn().length() > 0) {
                            progress++;
                        }

                        // Synced and newer than seven days ago goes to frequent; synced but older,
                        // or not in the expected date format, goes to occasional; no sync at all
                        // goes to defaulter. For example a sync three days ago is frequent and one
                        // ten days ago is occasional.
                        if (student.getLastSyncedOn() != null && !student.getLastSyncedOn().equals("") && !student.getLastSyncedOn().equalsIgnoreCase("null") && student.getLastSyncedOn().length() > 0 && isDateWithinOneWeek(student.getLastSyncedOn())) {
                            frequentList.add(student);
                        } else if (student.getLastSyncedOn() != null && !student.getLastSyncedOn().equals("") && !student.getLastSyncedOn().equalsIgnoreCase("null") && student.getLastSyncedOn().length() > 0 && !isDateWithinOneWeek(student.getLastSyncedOn())) {
                            occasionalList.add(student);
                        } else {
                            defaulterList.add(student);

                        }
                    }

                    // Integer division truncates: 7 synced out of 30 gives 700 / 30 = 23 percent.
                    // The list is known to be non-empty here, so the divisor is never zero.
                    int percent = (progress * 100) / studentList.size();

                    mProgressBar.setProgress(percent);
                    txtProgressCount.setText(progress + " out of " + studentList.size() + " RTParent App Downloads");
                    txtProgressCount.bringToFront();

                    // Only this defaulter adapter gets a click listener; the occasional and
                    // frequent grids have none.
                    mAdapter = new StudentsGridAdapter(mContext, defaulterList, showProgress);
                    mAdapter.setClickListener((view, position, item) -> {
                        if (view instanceof ImageButton) {
                            mQuickCallDialog = new AlertDialog.Builder(mContext)
                                    .setTitle("Quick Call")
                                    .setMessage("Do you want to call the parent or Do you want to send a WhatsApp Message?")
                                    .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Each tap builds its own client against the base URL
                                            // from resources.
                                            RTRestClient rtRestClient = new RTRestClient(getString(R.string.url), true);
                                            QuickCall quickCall = new QuickCall();
                                            // The request carries the type "CALL", the student id
                                            // and the teacher id as both creator and updater.
                                            quickCall.setType("CALL");
                                            quickCall.setStudentid(item.getStudentId());
                                            quickCall.setCreatedBy(sessionManager.getTeacherId());
                                            quickCall.setUpdatedBy(sessionManager.getTeacherId());
                                            // subscribeOn moves the request to the IO scheduler
                                            // and observeOn brings the callbacks back to the main
                                            // thread, where the Toast and dialing can run.
                                            Disposable disposable = rtRestClient.getContact(quickCall)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.io())
                                                    .subscribe(s -> {
                                                        mQuickCallNumber = s;
                                                    }, throwable -> {
                                                        Log.e(TAG, "", throwable);
                                                    }, () -> {
                                                        // The completion handler only runs if the stream
                                                        // finished without error; on error the failure is
                                                        // just logged and nothing is dialed.
                                                        if (mQuickCallNumber != null && mQuickCallNumber.trim().length() > 0) {
                                                            // The student's id is recorded in the session before
                                                            // dialing the trimmed number.
                                                            sessionManager.setQuickCallCount("" + item.getStudentId());
                                                            RTCommonUtilities.quickCallNumber(mContext, mQuickCallNumber.trim());
                                                        } else {
                                                            Toast.makeText(mContext, "This number is not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                            mCompositeDisposable.add(disposable);
                                        }
                                    })
                                    .setNegativeButton("WhatsApp Message", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            RTRestClient rtRestClient = new RTRestClient(getString(R.string.url), true);
                                            QuickCall quickCall = new QuickCall();
                                            // Same flow as the call button, but with type
                                            // "WHATSAPP" and a message instead of a call.
                                            quickCall.setType("WHATSAPP");
                                            quickCall.setStudentid(item.getStudentId());
                                            quickCall.setCreatedBy(sessionManager.getTeacherId());
                                            quickCall.setUpdatedBy(sessionManager.getTeacherId());
                                            Disposable disposable = rtRestClient.getContact(quickCall)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribeOn(Schedulers.io())
                                                    .subscribe(s -> {
                                                        mQuickCallNumber = s;
                                                    }, throwable -> {
                                                        Log.e(TAG, "", throwable);
                                                    }, () -> {
                                                        // The organization name comes from the student's
                                                        // organization id and stays blank if that
                                                        // organization is not found; it is passed along with
                                                        // the student name to the message helper.
                                                        RTOrganization orgModel = centralDelegate.getOrganizationById(item.getOrganizationId());
                                                        String orgName = "";
                                                        if (orgModel != null) {
                                                            orgName = orgModel.getOrganizationName();
                                                        }
                                                        if (mQuickCallNumber != null && mQuickCallNumber.trim().length() > 0) {

                                                            sessionManager.setWhatsAppMsgCount("" + item.getStudentId());
                                                            RTCommonUtilities.quickWhatsappMessage(mContext, mQuickCallNumber.trim(), item.getStudentName(), orgName);
                                                        } else {
                                                            Toast.makeText(mContext, "This number is not valid", Toast.LENGTH_SHORT).show();
                                                        }
                                                    });
                                            mCompositeDisposable.add(disposable);
                                        }
                                    })
                                    .create();
                            mQuickCallDialog.show();
                        }
                    });
                    // Each grid gets its own adapter, so after these three steps mAdapter refers
                    // to the frequent grid's adapter, which is the one onResume refreshes.
                    gridDefaulter.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    mAdapter = new StudentsGridAdapter(mContext, occasionalList, showProgress);
                    gridOccational.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();

                    mAdapter = new StudentsGridAdapter(mContext, frequentList, showProgress);
                    gridFrequent.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();


                    // Posted with a half-second delay so the scroll to the top runs after the
                    // expanded grids have been laid out.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ScrollView sv = (ScrollView) findViewById(R.id.scrollview_rt_download_progress);

                            sv.fullScroll(ScrollView.FOCUS_UP);
                        }
                    }, 500);
                } else {
                    // With no students found, the dashboard is opened with the current date and
                    // day, clearing activities above it, and this screen closes.
                    Intent intent = new Intent(this, TeacherDashboardActivity.class);
                    intent.putExtra("DATE", dateStr);
                    intent.putExtra("DAY", dayStr);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    Toast.makeText(mContext, "You have no access to view Download progress..", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        } catch (Exception e) {

            // Any failure while filling the screen is logged and shown as a generic Toast; views
            // already set keep their values.
            Log.e(TAG, "Error in onCreate", e);
            Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only for a time strictly between fifteen and seven days before now; a text that
     * does not parse as "yyyy-MM-dd HH:mm:ss" gives false. For example ten days ago is true and
     * twenty days ago is false.
     */
    private boolean isDateBetweenOneTwoWeekBefore(String d) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        Date oneWeekAgo = calendar.getTime();

        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(Calendar.DAY_OF_YEAR, -15);
        Date twoWeekAgo = calendar2.getTime();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Create SimpleDateFormat object
            Date date = sdf.parse(d); // Parse the date string into a Date object

            if (date.after(twoWeekAgo) && date.before(oneWeekAgo)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true when the parsed time is after exactly seven days before now, to the
     * millisecond, read in the device's default time zone; text that does not parse gives false,
     * which is why such students land in the occasional grid.
     */
    private boolean isDateWithinOneWeek(String d) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -7);
        Date oneWeekAgo = calendar.getTime();

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Create SimpleDateFormat object
            Date date = sdf.parse(d); // Parse the date string into a Date object

            if (date.after(oneWeekAgo)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    private void initViews() {
        // mContext is set here, so this must run before populateData builds adapters and dialogs.
        mContext = this;
        classNameTxtView = (TextView) findViewById(R.id.classNameTxtView);
        subjectNameTxtView = (TextView) findViewById(R.id.subjectNameTxtView);
        gridDefaulter = (ExpandableHeightGridView) findViewById(R.id.gridview_rt_download_progress_defaulter_grid);
        gridDefaulter.setExpanded(true);

        gridOccational = (ExpandableHeightGridView) findViewById(R.id.gridview_rt_download_progress_occasional_users_grid);
        gridOccational.setExpanded(true);

        gridFrequent = (ExpandableHeightGridView) findViewById(R.id.gridview_rt_download_progress_frequent_users_grid);
        gridFrequent.setExpanded(true);

        dateTxt = (TextView) findViewById(R.id.date);
        dayTxt = (TextView) findViewById(R.id.day);
        txtProgressCount = (TextView) findViewById(R.id.textview_rt_download_progress_display_progress);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar_rt_download_progress_display);

        try {
            // A BusinessException from the settings lookup is logged and leaves showProgress
            // false.
            ArrayList<AppSetting> list = centralDelegate.getAppSettingsByKey("ShowParentsLastSync");
            if (list != null && list.size() > 0) {
                showProgress = list.get(0).getFeatureValue().equals("Y");
            }
        } catch (BusinessException e) {
            if (e.getMessage() != null)
                Log.e(TAG, e.getMessage());
        }
    }

    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_rt_download_progress_display);
        // The action bar is only set up when the layout contains this toolbar.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Download Progress");
        }
    }

    @Override
    public void refreshView() {
        // Only logs the call.
        Log.d(TAG, " Refresh View : Called ");
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" text into day, short month name and time, such as "05Mar
     * 14:30" for the fifth of March; if parsing fails the input is returned unchanged.
     */
    private String showLastSyncedOn(String d) {
        String date = d;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Create SimpleDateFormat object for the input string
            Date parsedDate = inputFormat.parse(d); // Parse the input string into a Date object

            SimpleDateFormat outputFormat = new SimpleDateFormat("ddMMM HH:mm"); // Create SimpleDateFormat object for the desired format
            date = outputFormat.format(parsedDate); // Format the Date object as "ddMMM HH:mm"

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mAdapter is only set once students were loaded, so this refresh is skipped otherwise.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps a dialog from staying attached to a stopped screen.
        if (mQuickCallDialog != null && mQuickCallDialog.isShowing()) {
            mQuickCallDialog.dismiss();
        }
        // clear() cancels any request still in flight, so its callbacks never run after onStop,
        // while the container can still take new requests later.
        mCompositeDisposable.clear();
    }
}
