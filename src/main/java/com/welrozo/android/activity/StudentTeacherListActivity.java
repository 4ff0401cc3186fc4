/*
 * Lists either the students of the session's class and division or the organisation's staff,
 * chosen by sessionManager.isStudentOnForm(), with search, status switches, delete, call and
 * message shortcuts, and links to edit or view screens. onCreate builds the view model and runs
 * initViews, which reads feature flags and binds views. onResume then runs init, which fetches
 * from the REST client, masks mobile numbers, puts local unsynced forms ahead of server rows and
 * hands the list to setListFilteredItems. That method builds a fresh adapter over a filtered list
 * on every call, so clicks and row callbacks index the filtered list. Subscriptions are held in
 * mCompositeDisposables, which cancelDataLoad disposes and nulls and onResume recreates.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.outputbean.SyncDetailOB;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.StudentTeacherViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Uses sessionManager, centralDelegate, mPreferencesManager, ntwrkSt and res without declaring
 * them, so they come from RTBaseActivity; refreshView overrides a method declared there.
 */
public class StudentTeacherListActivity extends RTBaseActivity {

    public static String TAG = StudentTeacherListActivity.class.getSimpleName();

    /**
     * Set in initViews to true when the stored organization's id is 0. When true, the add button
     * stays hidden, student rows always show the call and message row, and item clicks open the
     * read-only info screen instead of the edit screen.
     */
    public boolean mIsSPOCSchool;
    /**
     * Both delete flags come from the "DELETE STUDENT" and "DELETE TEACHER" app settings and are
     * handed to each new adapter; the delete icon shows only under the combined rule in the
     * adapters' getView.
     */
    private boolean isStudentDeleteAssign;
    private boolean isTeacherDeleteAssign;
    private ArrayList<AppSetting> mAppSettings;
    /**
     * Set to true by the first onError of either fetch and by every student onComplete, and never
     * reset in this class. While it is true, a later onError only logs and returns, so neither the
     * local fallback nor the error retry runs again.
     */
    private boolean mErrorOnce;

    /**
     * Holds the dialog that getSyncReport shows when the parent sync report request fails.
     */
    AlertDialog alert;
    /**
     * Driven by the "QUICK CALL STUDENT" setting; StudentAdapter.getView reads this activity field
     * directly to decide whether the call and message row is shown.
     */
    private boolean mIsWhatsAppCallStudentFeatureAssigned;
    /**
     * Cache filled by setTeacherName; it keeps the last name found when a later lookup fails or
     * returns null.
     */
    private String teacherName = null;
    private RTViewModelFactory mViewModelFactory;
    private CompositeDisposable mCompositeDisposables;
    /**
     * Obtained through RTViewModelFactory in onCreate; deleteTeacher and deleteStudent send their
     * requests through it.
     */
    private StudentTeacherViewModel mViewModel;


    /**
     * Takes the clicked button, whose parent must be a LinearLayout holding loading_message and
     * loading_progress. The button's String tag acts as a small state machine: "cancel" stops the
     * load and returns to "start", "start" shows progress, switches to "cancel" and calls init.
     * Any other tag, such as "error", does nothing here.
     */
    public void onLoadingButtonClicked(View view) {
        Button toggleButton = (Button) view;
        LinearLayout parent = (LinearLayout) view.getParent();
        TextView message = (TextView) parent.findViewById(R.id.loading_message);
        ProgressBar progressBar = (ProgressBar) parent.findViewById(R.id.loading_progress);

        // The tag must already be a non-null String; a missing tag would fail at the equals calls
        // below.
        String tag = (String) toggleButton.getTag();

        if (tag.equals("cancel")) {
            message.setText("Request Canceled");
            toggleButton.setTag("start");
            progressBar.setVisibility(View.INVISIBLE);
            toggleButton.setText((this.isStudent ? "Load Students" : "Load Teachers"));
            // cancelDataLoad disposes and nulls mCompositeDisposables, so subscriptions that init
            // starts before the next onResume are not added to any container.
            cancelDataLoad();
        } else if (tag.equals("start")) {
            message.setText("Loading Please Wait");
            progressBar.setVisibility(View.VISIBLE);
            toggleButton.setTag("cancel");
            toggleButton.setText(R.string.cancel_text);
            // Starts a fresh fetch for the current mode; init does not call showLoading, so the
            // loading container simply stays as it is until the fetch ends.
            init();
        }
    }

    /**
     * Acts only when the button's tag reads "error", which both onError handlers set just before
     * calling this. It writes the error message, resets the tag to "start" and calls init at once,
     * so the retry starts without another tap.
     */
    public void onLoadingError(View view) {
        Button toggleButton = (Button) view;
        LinearLayout parent = (LinearLayout) view.getParent();
        TextView message = (TextView) parent.findViewById(R.id.loading_message);
        ProgressBar progressBar = (ProgressBar) parent.findViewById(R.id.loading_progress);

        String tag = (String) toggleButton.getTag();

        if (tag.equals("error")) {
            message.setText("Error while Loading. Please try again.");
            toggleButton.setTag("start");
            progressBar.setVisibility(View.INVISIBLE);
            toggleButton.setText((this.isStudent ? "Load Students" : "Load Teachers"));
            // A failure in this retry finds mErrorOnce already true, so onError returns early and
            // this method is not reached again from there.
            init();
        }
    }

    private Context mContext;
    private LinearLayout mLoadingContainer;
    private RelativeLayout mListContainer;
    private TextView mLastSyncTV;
    /**
     * txtSyncCount shows total and active/inactive counts, plus boy and girl counts in student
     * mode; txtUnsyncCount shows the number of rows with sync status "UNSYNC" and is hidden when
     * that number is 0.
     */
    private TextView txtSyncCount, txtUnsyncCount;
    private ListView mListView;


    /**
     * Overwritten in initViews from the session before any load, and every branch in init,
     * setListFilteredItems and the item click listener is chosen by it.
     */
    private boolean isStudent = true;
    private SearchView mSearchView;

    /**
     * Full list for the last fetch: local unsynced student forms first, then the server rows. It
     * is replaced on every successful fetch or fallback.
     */
    private ArrayList<StudentInfoModel> mStudentInfoList = null;
    /**
     * Rows currently shown; ListView positions from clicks and from row callbacks index this list,
     * not mStudentInfoList. The filtered list holds the same objects, so changing a row's model
     * also changes the full list.
     */
    private ArrayList<StudentInfoModel> mFilteredStudentInfoList = null;
    private ArrayList<TeacherInfoModel> mTeacherInfoList = null;
    private ArrayList<TeacherInfoModel> mFilteredTeacherInfoList = null;
    /**
     * Always point at the newest adapter built by setListFilteredItems, so feature setters and
     * notifyDataSetChanged calls reach the adapter that is on screen. They stay null until the
     * first list has been shown.
     */
    private StudentAdapter mStudentAdapter;
    private TeacherAdapter mTeacherAdapter;

    /**
     * Read and cleared only by createLoadStudentObservable.
     */
    private boolean doLoadStudents = true;
    ArrayList<String> mobileNumberList = new ArrayList<>();
    ArrayList<String> mobileNumberStudentList = new ArrayList<>();
    /**
     * Maps a student's server id, as a String, to the unmasked mobile1 taken before masking, null
     * included. Calls, messages and the edit screen read numbers from here because the row models
     * only keep the masked form.
     */
    HashMap<String, String> mobileNumberMap = new HashMap<>();
    /**
     * Same purpose for staff, keyed by server teacher id, but only teachers with a non-null mobile
     * are entered.
     */
    HashMap<String, String> mobileNumberTeacherMap = new HashMap<>();
    /**
     * Unmasked numbers collected by each fetch and passed to the add screen as "ALL_MOBILE_DATA".
     * It is appended to and not cleared here, so after reloads a number can appear more than once.
     */
    private ArrayList<String> mAllDataForValidation = new ArrayList<>();

    /**
     * Created in initViews for this activity, separate from the inherited centralDelegate and
     * sessionManager. The feature checks, setTeacherName and parts of the edit intents go through
     * these two.
     */
    public RTCentralDelegate mCentralDelegate = null;
    public RTSessionManager mSessionManager = null;

    /**
     * Cached results of the four feature methods below; each method sets its field to false before
     * checking, so a failed lookup leaves false.
     */
    boolean statusStudentInfo = false;
    boolean statusTeacherInfo = false;
    boolean statusNewTeacher = false;
    boolean statusNewStudent = false;

    /**
     * Cleared at the start of each getSyncReport call and filled by its onNext before onComplete
     * merges it into mStudentInfoList.
     */
    List<SyncDetailOB> syncReportList = new ArrayList<>();
    private RTTeacher mTeacher = null;
    private boolean mIsQuickCallFeatureAssigned;
    private boolean mActivateTeacherFeatureAssigned;
    private boolean mActivateStudentFeatureAssigned;
    /**
     * Last list received by fetchTeacherAppSyncReport; onComplete copies its last-sync dates onto
     * matching teachers.
     */
    private List<TeacherAppSyncReport> mTeacherAppSyncReports;
    /**
     * One dialog reused for all confirmations; showConfirmationMessage replaces its title, message
     * and buttons each time it is shown.
     */
    private AlertDialog mConfirmationMessage;
    /**
     * Built again on each offline click and shown only if it is not already showing.
     */
    private AlertDialog mNetworkErrorAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);


        setContentView(R.layout.activity_student_teacher_list);
        // Created before initViews and onResume so that init has a container to add its fetch
        // subscriptions to.
        mCompositeDisposables = new CompositeDisposable();
        mViewModelFactory = RTInjection.provideViewModelFactory(this);

        mViewModel = ViewModelProviders.of(this, mViewModelFactory)
                .get(StudentTeacherViewModel.class);


        initViews();

    }

    /**
     * Despite its name, the filter matches any substring of the roll number and the names joined
     * together, not only the first name. Both submit and every text change rebuild the list, and
     * returning false leaves the SearchView's own handling in place.
     */
    private void searchItemByFirstName() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                setListFilteredItems(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                setListFilteredItems(newText);
                return false;
            }
        });
    }

    /**
     * Rebuilds the shown list from the full list for the current mode and installs a new adapter
     * wired to this activity's confirmation, REST and delete callbacks. Matching joins the name
     * parts with no separator and compares in lower case: roll "7", first "Ab", no middle, last
     * "Cd" gives "7abcd", so "bc" and "7a" both match. An empty query matches every row, which is
     * how init and the close listener show the full list. A null or empty full list leaves the
     * current adapter as it is.
     */
    private void setListFilteredItems(String query) {


        int length = query.length();

        StudentAdapter filteredStudentAdapter = null;
        TeacherAdapter filteredTeacherAdapter = null;
        if (isStudent) {
            if (mStudentInfoList != null) {
                if (mStudentInfoList.size() > 0) {
                    // A new list on every call, so the previous adapter keeps its own list and
                    // positions from it are not mixed with the new one.
                    mFilteredStudentInfoList = new ArrayList();
                    mFilteredStudentInfoList.clear();
                    for (int i = 0; i < mStudentInfoList.size(); i++) {
                        StudentInfoModel student = mStudentInfoList.get(i);
                        String sName = checkNull(student.getRollNo()) + checkNull(student.getFirstName())
                                + checkNull(student.getMiddleName()) + checkNull(student.getLastName());
                        // A query longer than the joined name cannot match, so it is rejected
                        // before the contains check.
                        if (
                                length <= sName.length()
                                        && sName.toLowerCase().contains(query.toLowerCase())
                                ) {
                            mFilteredStudentInfoList.add(mStudentInfoList.get(i));
                        }
                    }
                    // Both the local and the field get the new adapter, built with the activity's
                    // current feature flags; it wraps the filtered list itself, not a copy.
                    filteredStudentAdapter = mStudentAdapter = new StudentAdapter(mContext, mFilteredStudentInfoList,
                            (position, student, isChecked) -> {
                                String message = "Do you really want to change the status of student " + student.getFirstName() + " " + student.getLastName() + " to " + (isChecked ? "ACTIVE" : "INACTIVE") + " ? "
                                        + (isChecked ? "The student's parent will be able to use/access the system." : "The student's parent will not be able to use/access the system.");
                                showConfirmationMessage(true, getString(R.string.inactive_student_title), message, true, (dialog, which) -> {
                                    // A new REST client per request; the request runs on the
                                    // single-thread scheduler and its callbacks on the main
                                    // thread.
                                    RTRestClient restClient = new RTRestClient(getString(R.string.url), true);
                                    // Saved so the error handler can put the old status back on
                                    // the same model object.
                                    String previousStatus = student.getStatus();
                                    if (isChecked) {
                                        student.setStatus("ACTIVE");
                                    } else {
                                        student.setStatus("INACTIVE");
                                    }

                                    // The request carries the session's class, division and
                                    // organization and the logged-in teacher as updater, written
                                    // onto the shown model before sending.
                                    student.setClassId(sessionManager.getClassId());
                                    student.setDivisionId(sessionManager.getDivisionId());
                                    student.setSchoolId(sessionManager.getOrgnizationId());
                                    student.setUpdatedBy(sessionManager.getTeacherId());
                                    // This subscription is not added to mCompositeDisposables, so
                                    // cancelDataLoad and onStop do not stop it.
                                    restClient.activateStudent(student)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.single())
                                            .subscribe(student1 -> {
                                                        Log.d(TAG, "Student STATUS " + student1.getStatus());
                                                    },
                                                    throwable -> {
                                                        Log.e(TAG, "Error", throwable);
                                                        // Restores the status and redraws, so the switch
                                                        // returns to its state before the flip.
                                                        student.setStatus(previousStatus);
                                                        if (mStudentAdapter != null) {
                                                            mStudentAdapter.notifyDataSetChanged();
                                                        }
                                                    },
                                                    () -> {
                                                        // Success reloads the whole list from the server;
                                                        // the toast reads the status already set on the
                                                        // model.
                                                        init();
                                                        Toast.makeText(mContext, student.getFirstName() + " " + student.getLastName() + " status is updated to " + student.getStatus(), Toast.LENGTH_SHORT).show();
                                                    });
                                }, true, (dialog, which) -> {
                                    // The user's flip already moved the switch; redrawing binds it
                                    // again from the unchanged status, moving it back.
                                    if (mStudentAdapter != null) {
                                        mStudentAdapter.notifyDataSetChanged();
                                    }
                                });
                            },
                            (position, student) -> {
                                String message = "Do you really want to delete Student " + student.getFirstName() + " " + student.getLastName() + ". The Student will not be able to use/access the system & Permanently deleted.";
                                showConfirmationMessage(true, getString(R.string.delete_teacher), message, true, (dialog, which) -> {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("studentId", String.valueOf(student.getServerStudentId()));
                                    map.put("resourceId", String.valueOf(sessionManager.getTeacherId()));
                                    map.put("classId", String.valueOf(sessionManager.getClassId()));
                                    deleteStudent(map);
                                }, true, (dialog, which) -> {
                                    if (mTeacherAdapter != null) {
                                        mTeacherAdapter.notifyDataSetChanged();
                                    }
                                });
                            },
                            mActivateStudentFeatureAssigned,
                            new OnCallListenerStudent() {
                                @Override
                                public void onWhatsappMessageStudent(int position, StudentInfoModel student) {

                                    String studentName = student.getFirstName();
                                    // Uses the unmasked number from the map; the value is null
                                    // when the student had no mobile1 in the last fetch.
                                    String studentMobileNumber = mobileNumberMap.get(String.valueOf(student.getServerStudentId()));

                                    // setTeacherName queries the logged-in teacher again on each
                                    // tap and falls back to the last cached name.
                                    RTCommonUtilities.quickWhatsappStudentMessage(mContext, studentMobileNumber, studentName, setTeacherName());
                                }

                                @Override
                                public void onQuickCallStudent(int position, StudentInfoModel student) {

                                    String mobileNumber = mobileNumberMap.get(String.valueOf(student.getServerStudentId()));
                                    RTCommonUtilities.callNumber(mContext, mobileNumber);
                                }
                            },
                            mIsWhatsAppCallStudentFeatureAssigned,
                            isStudentDeleteAssign
                    );
                    // Replacing the adapter redraws from the top, so scroll position is not kept
                    // across filtering.
                    mListView.setAdapter(filteredStudentAdapter);

                }
            }
        } else {
            // Same filtering for staff, joining first, middle and last names only; roll numbers do
            // not exist here.
            if (mTeacherInfoList != null) {
                if (mTeacherInfoList.size() > 0) {
                    mFilteredTeacherInfoList = new ArrayList();
                    mFilteredTeacherInfoList.clear();
                    for (int i = 0; i < mTeacherInfoList.size(); i++) {
                        TeacherInfoModel teacher = mTeacherInfoList.get(i);
                        String sName = checkNull(teacher.getFirstName()) + checkNull(teacher.getMiddleName())
                                + checkNull(teacher.getLastName());
                        if (
                                length <= sName.length()
                                        && sName.toLowerCase().contains(query.toLowerCase())
                                ) {
                            mFilteredTeacherInfoList.add(mTeacherInfoList.get(i));
                        }
                    }
                    filteredTeacherAdapter = mTeacherAdapter = new TeacherAdapter(mContext, mFilteredTeacherInfoList,
                            (position, teacher, isChecked) -> {
                                String message = "Do you really want to change the status of teacher " + teacher.getFirstName() + " " + teacher.getLastName() + " to " + (isChecked ? "ACTIVE" : "INACTIVE") + " ?"
                                        + (isChecked ? " The teacher will be able to use/access the system." : " The teacher will not be able to use/access the system.");

                                // On OK the new status is set on the model and sent with
                                // activateStaff. No previous status is saved: on error only a log
                                // entry is written and the model keeps the new status until the
                                // next reload.
                                showConfirmationMessage(true, getString(R.string.inactive_teacher_title), message, true, (dialog, which) -> {
                                    RTRestClient restClient = new RTRestClient(getString(R.string.url), true);
                                    if (isChecked) {
                                        teacher.setStatus("ACTIVE");
                                    } else {
                                        teacher.setStatus("INACTIVE");
                                    }
                                    // The staff request carries the organization id and the
                                    // logged-in teacher as updater.
                                    teacher.setSchoolId(sessionManager.getOrgnizationId());
                                    teacher.setUpdatedBy(sessionManager.getTeacherId());
                                    restClient.activateStaff(teacher)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.single())
                                            .subscribe(teacher1 -> {
                                                        Log.d(TAG, "Teacher STATUS " + teacher1.getStatus());
                                                    },
                                                    throwable -> Log.e(TAG, "Error", throwable),
                                                    () -> {
                                                        // Success reloads the staff list, which also fetches
                                                        // the app sync report again.
                                                        init();
                                                        Toast.makeText(mContext, teacher.getFirstName() + " " + teacher.getLastName() + " status is updated to " + teacher.getStatus(), Toast.LENGTH_SHORT).show();
                                                    });
                                }, true, (dialog, which) -> {
                                    if (mTeacherAdapter != null) {
                                        mTeacherAdapter.notifyDataSetChanged();
                                    }
                                });
                            },
                            new OnQuickCallListener() {
                                @Override
                                public void onWhatsappMessage(int position, TeacherInfoModel teacher) {

                                    // The unmasked number comes from mobileNumberTeacherMap and is
                                    // null for teachers without a mobile.
                                    String teacherMobileNumber = mobileNumberTeacherMap.get(String.valueOf(teacher.getServerTeacherId()));
                                    String subject = teacher.getFirstName();
                                    // The teacher's school id, as a String, is passed as the
                                    // contact id and the first name as the subject.
                                    String contactId = String.valueOf(teacher.getSchoolId());

                                    RTCommonUtilities.quickWhatsappTeacherMessage(mContext, teacherMobileNumber, subject, contactId);
                                }

                                @Override
                                public void onQuickCall(int position, TeacherInfoModel teacher) {

                                    String mobileNumber = mobileNumberTeacherMap.get(String.valueOf(teacher.getServerTeacherId()));
                                    RTCommonUtilities.callNumber(mContext, mobileNumber);
                                }

                                @Override
                                public void onProblem(int position, TeacherInfoModel teacher) {

                                }
                            },
                            (position, teacher) -> {
                                String message = "Do you really want to delete teacher " + teacher.getFirstName() + " " + teacher.getLastName() + ". The teacher will not be able to use/access the system & Permanently deleted.";
                                showConfirmationMessage(true, getString(R.string.delete_teacher), message, true, (dialog, which) -> {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("schoolId", String.valueOf(sessionManager.getOrgnizationId()));
                                    map.put("resourceId", String.valueOf(teacher.getServerTeacherId()));
                                    map.put("updateBy", String.valueOf(sessionManager.getTeacherId()));
                                    deleteTeacher(map);
                                }, true, (dialog, which) -> {
                                    if (mTeacherAdapter != null) {
                                        mTeacherAdapter.notifyDataSetChanged();
                                    }
                                });
                            },
                            mIsQuickCallFeatureAssigned,
                            mActivateTeacherFeatureAssigned,
                            isTeacherDeleteAssign);
                    mListView.setAdapter(filteredTeacherAdapter);

                }
            }
        }
    }

    /**
     * Maps six app settings for the logged-in teacher and organization to flags: a value equal to
     * "Yes" in any case gives true, anything else, null included, gives false. When a name appears
     * twice, the later entry wins. Adapters exist only when this runs again through refreshView,
     * and then they receive the new flags. A BusinessException is logged and leaves the flags as
     * they were.
     */
    private void initViews() {
        try {
            mAppSettings = centralDelegate.getAppSetting(sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
            if (mAppSettings != null) {
                for (int i = 0; i < mAppSettings.size(); i++) {
                    AppSetting setting = mAppSettings.get(i);
                    String featureName = setting.getFeatureName();
                    String featureValue = setting.getFeatureValue();
                    String entityType = setting.getEntityType();
                    if (featureName != null && featureName.equals("QUICK CALL STAFF")) {
                        if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                            mIsQuickCallFeatureAssigned = true;
                        } else {
                            mIsQuickCallFeatureAssigned = false;
                        }
                        if (mTeacherAdapter != null) {
                            mTeacherAdapter.setIsQuickCallFeatureAssigned(mIsQuickCallFeatureAssigned);
                        }
                    } else if (featureName != null && featureName.equals("ACTIVATE TEACHER")) {
                        if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                            mActivateTeacherFeatureAssigned = true;
                        } else {
                            mActivateTeacherFeatureAssigned = false;
                        }
                        if (mTeacherAdapter != null) {
                            mTeacherAdapter.setActivateTeacherFeatureAssigned(mActivateTeacherFeatureAssigned);
                        }
                    } else if (featureName != null && featureName.equals("ACTIVATE STUDENT")) {
                        if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                            mActivateStudentFeatureAssigned = true;
                        } else {
                            mActivateStudentFeatureAssigned = false;
                        }
                        if (mStudentAdapter != null) {
                            mStudentAdapter.setActivateStudentFeatureAssigned(mActivateStudentFeatureAssigned);
                        }
                    } else if (featureName != null && featureName.equals("QUICK CALL STUDENT")) {
                        if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                            mIsWhatsAppCallStudentFeatureAssigned = true;
                        } else {
                            mIsWhatsAppCallStudentFeatureAssigned = false;
                        }
                        if (mStudentAdapter != null) {
                            mStudentAdapter.setIsWhatsAppCallStudentFeatureAssigned(mIsWhatsAppCallStudentFeatureAssigned);
                        }
                    } else if (featureName != null && featureName.equals("DELETE STUDENT")) {
                        if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                            isStudentDeleteAssign = true;
                        } else {
                            isStudentDeleteAssign = false;
                        }
                        if (mStudentAdapter != null) {
                            mStudentAdapter.setIsDeleteStudentAssigned(isStudentDeleteAssign);
                        }

                    } else if (featureName != null && featureName.equals("DELETE TEACHER")) {
                        if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                            isTeacherDeleteAssign = true;
                        } else {
                            isTeacherDeleteAssign = false;
                        }
                        if (mTeacherAdapter != null) {
                            mTeacherAdapter.setIsDeleteTeacherAssigned(isTeacherDeleteAssign);
                        }

                    }

                }
            }
        } catch (BusinessException e) {
            android.util.Log.e(TAG, "", e);
        }


        // Must be set before any adapter or intent is built, since both use mContext.
        mContext = this;

        // The mode is read once here; init and every filter call follow it until initViews runs
        // again.
        isStudent = sessionManager.isStudentOnForm();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Created before addNewStudentFeature and addNewTeacherFeature below, which query through
        // it.
        mCentralDelegate = new RTCentralDelegate(mContext);
        mSessionManager = new RTSessionManager(mContext);
        mLoadingContainer = (LinearLayout) findViewById(R.id.loading_container);
        mListContainer = (RelativeLayout) findViewById(R.id.list_container);

        // The list stays hidden until a fetch succeeds or the local fallback finds rows.
        showLoading();

        mLastSyncTV = (TextView) findViewById(R.id.lastsync);
        txtSyncCount = (TextView) findViewById(R.id.textview_student_teacher_list_sync_count);
        txtUnsyncCount = (TextView) findViewById(R.id.textview_student_teacher_list_unsync_count);
        mSearchView = (SearchView) findViewById(R.id.search_name);
        if (isStudent) {
            mSearchView.setQueryHint(getString(R.string.student_search_hint));
        } else {
            mSearchView.setQueryHint(getString(R.string.teacher_search_hint));
        }
        mSearchView.setIconifiedByDefault(false);
        if (mSearchView != null) {
            searchItemByFirstName();
            // Closing the search box shows every row by filtering with an empty query; any failure
            // is logged and the close proceeds.
            mSearchView.setOnCloseListener(() -> {

                try {
                    setListFilteredItems("");
                } catch (Exception e) {
                    Log.e(TAG, "Error in filter", e);
                }

                return false;
            });
        }

        mListView = (ListView) findViewById(R.id.listview_student_teacher_list);
        FloatingActionButton addNewButton = (FloatingActionButton) findViewById(R.id.fab_student_teacher_add_new);
        try {
            // An organization whose stored id is 0 is treated as SPOC. If the lookup throws, the
            // error is logged and mIsSPOCSchool keeps its earlier value.
            if (centralDelegate.getOrganizationById(sessionManager.getOrgnizationId()).getOrganizationId() == 0) {
                addNewButton.setVisibility(View.GONE);
                mIsSPOCSchool = true;
            } else {
                mIsSPOCSchool = false;
            }
        } catch (BusinessException e) {
            Log.e(TAG, "Error", e);
        }

        // Opens the add screen in fresh mode with ID 0 and ISSYNC false, passing the collected
        // numbers for duplicate checks there.
        addNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, StudentTeacherInfoActivity.class);
                intent.putStringArrayListExtra("ALL_MOBILE_DATA", mAllDataForValidation);
                intent.putExtra("Student", isStudent);
                intent.putExtra("Fresh", true);
                intent.putExtra("ID", 0);
                intent.putExtra("ISSYNC", false);

                startActivity(intent);
            }
        });
        // Both add features are read every time, but only the one for the current mode decides the
        // button, and a SPOC school always ends with the button hidden.
        statusNewStudent = addNewStudentFeature();
        statusNewTeacher = addNewTeacherFeature();
        if (isStudent) {
            if (statusNewStudent && !mIsSPOCSchool) {
                addNewButton.setVisibility(View.VISIBLE);
            } else {
                addNewButton.setVisibility(View.GONE);
            }

        } else {
            if (statusNewTeacher && !mIsSPOCSchool) {
                addNewButton.setVisibility(View.VISIBLE);
            } else {
                addNewButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the list for the current mode: sets the title, starts the fetch, reinstalls the item
     * click listener and shows the last sync text. It is called from onResume, refreshView, the
     * load and retry buttons, and after a successful status change or delete.
     */
    private void init() {

        if (isStudent) {

            try {
                // The first block sets a title from the lookups and then overwrites it with the
                // checked version; the second block repeats the same logic, logging failures.
                // Class "5" and division "A" end as the students string plus "5(A)"; a null or
                // blank class or division uses the session's classDivName after a space.
                getSupportActionBar().setTitle(getString(R.string.students) + centralDelegate.getClassById(sessionManager.getClassId()).getClassName() + "(" + centralDelegate.getDivisionById(sessionManager.getDivisionId()).getDivisionName() + ")");
                String className = centralDelegate.getClassById(sessionManager.getClassId()).getClassName();
                String divisionName = centralDelegate.getDivisionById(sessionManager.getDivisionId()).getDivisionName();
                if (className != null && divisionName != null && !divisionName.trim().isEmpty() && !className.trim().isEmpty()) {
                    getSupportActionBar().setTitle(getString(R.string.students) + className + "(" + divisionName + ")");
                } else {
                    android.util.Log.d(TAG, "ClassDivName " + sessionManager.getClassDivName());
                    String classDivName = sessionManager.getClassDivName();
                    getSupportActionBar().setTitle(getString(R.string.students) + " " + classDivName);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e(TAG, "Error", e);
            }
            try {
                String className = centralDelegate.getClassById(sessionManager.getClassId()).getClassName();
                String divisionName = centralDelegate.getDivisionById(sessionManager.getDivisionId()).getDivisionName();
                if (className != null && divisionName != null && !divisionName.trim().isEmpty() && !className.trim().isEmpty()) {
                    getSupportActionBar().setTitle(getString(R.string.students) + className + "(" + divisionName + ")");

                } else {
                    android.util.Log.d(TAG, "ClassDivName " + sessionManager.getClassDivName());
                    String classDivName = sessionManager.getClassDivName();
                    getSupportActionBar().setTitle(getString(R.string.students) + " " + classDivName);
                }
            } catch (BusinessException e) {
                Log.e(TAG, "Error", e);
            }

            RTRestClient restClient = new RTRestClient(getString(R.string.url), true);

            Observable<List<StudentInfoModel>> fetch =
                    restClient
                            .getStudents(sessionManager.getOrgnizationId(), sessionManager.getClassId(), sessionManager.getDivisionId());
            // Cleared before each fetch so the map holds only students from this response.
            mobileNumberStudentList.clear();
            mobileNumberMap.clear();
            // subscribeOn puts the request on the single-thread scheduler and observeOn moves
            // everything after it to the main thread, so the map step writes to the HashMaps and
            // lists without extra locking. flatMapIterable splits the response, sorted buffers and
            // orders it, map masks numbers and toList rebuilds one list, so onNext runs once per
            // successful fetch, followed by onComplete.
            Disposable subscribe = fetch
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapIterable(list -> list)
                    .sorted((student1, student2) -> {
                        try {
                            if (student1.getRollNo() != null && student2.getRollNo() != null) {
                                return Integer.parseInt(student1.getRollNo().isEmpty() ? "0" : student1.getRollNo()) - Integer.parseInt(student2.getRollNo().isEmpty() ? "0" : student2.getRollNo());
                            }
                        } catch (NumberFormatException e) {
                            return student1.getFirstName().compareToIgnoreCase(student2.getFirstName());
                        }

                        return 0;
                    })
                    .map(student -> {
                        String mobile1 = student.getMobile1();
                        mobileNumberMap.put(String.valueOf(student.getServerStudentId()), mobile1);
                        if (mobile1 != null) {
                            mAllDataForValidation.add(mobile1);
                            // Mask all but the first two and last two digits
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < mobile1.length(); i++) {
                                if (i == 0 || i == 1 || i == mobile1.length() - 1 || i == mobile1.length() - 2) {
                                    builder.append(mobile1.charAt(i));
                                } else {
                                    builder.append("X");
                                }
                            }
                            mobile1 = builder.toString();
                        }
                        // From here the model carries only the masked number; real numbers are
                        // read from mobileNumberMap.
                        student.setMobile1(mobile1);
                        return student;
                    })
                    .toList()
                    .toObservable()
                    .subscribeWith(new DisposableObserver<List<StudentInfoModel>>() {
                        @Override
                        public void onNext(List<StudentInfoModel> studentInfoModels) {
                            Log.i(TAG, "STUDENT_INFO_FETCHED " + studentInfoModels.size());
                            try {
                                // If this lookup throws, mStudentInfoList starts empty and holds
                                // only the server rows added below.
                                mStudentInfoList = centralDelegate.getFormsUnsyncedStudentsByClassDiv(sessionManager.getClassId(), sessionManager.getDivisionId());
                            } catch (BusinessException e) {
                                e.printStackTrace();
                                mStudentInfoList = new ArrayList<>();
                            }

                            mStudentInfoList.addAll(studentInfoModels);
                            showActiveInactiveStudentCounts(mStudentInfoList);

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Error Fetching students for Class(Div) - " + sessionManager.getClassId() + "(" + sessionManager.getDivisionId() + ")", e);
                            if (mErrorOnce) {
                                Log.e(TAG, "-------------- RETURNING -------------");
                                return;
                            }
                            mErrorOnce = true;
                            try {
                                mStudentInfoList = centralDelegate.getFormsUnsyncedStudentsByClassDiv(sessionManager.getClassId(), sessionManager.getDivisionId());

                            } catch (BusinessException e1) {
                                e1.printStackTrace();
                            }
                            // mStudentInfoList here is whatever the lookup above returned, or the
                            // list from an earlier load when that lookup threw.
                            if (mStudentInfoList.size() > 0) {
                                showActiveInactiveStudentCounts(mStudentInfoList);
                                setListFilteredItems("");
                                showList();
                            } else {
                                Button errorLoadButton = (Button) mLoadingContainer.findViewById(R.id.load_button);
                                errorLoadButton.setTag("error");
                                onLoadingError(errorLoadButton);
                            }
                        }

                        @Override
                        public void onComplete() {
                            mErrorOnce = true;
                            if (mStudentInfoList != null) {
                                setListFilteredItems("");
                                showList();
                            }

                            try {
                                getSyncReport(sessionManager.getOrgnizationId(), sessionManager.getClassId(), sessionManager.getDivisionId());
                                if (mStudentAdapter != null) {
                                    mStudentAdapter.notifyDataSetChanged();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // After cancelDataLoad the container is null until onResume, and the subscription then
            // runs without being tracked.
            if (mCompositeDisposables != null) {
                mCompositeDisposables.add(subscribe);
            }
        } else {
            // Staff mode ignores class and division: the title is fixed and the fetch covers the
            // whole organization.
            getSupportActionBar().setTitle(R.string.staff);

            RTRestClient restClient = new RTRestClient(getString(R.string.url), true);
            Observable<List<TeacherInfoModel>> fetch =
                    restClient
                            .getStaff(sessionManager.getOrgnizationId());
            mobileNumberTeacherMap.clear();
            Disposable teacherDisposable = fetch
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapIterable(list -> list)
                    .sorted((teacher1, teacher2) -> teacher1.getFirstName().compareToIgnoreCase(teacher2.getFirstName()))
                    .map(teacher -> {
                        String mobile = teacher.getMobile();

                        if (mobile != null) {
                            mAllDataForValidation.add(mobile);
                            mobileNumberTeacherMap.put(String.valueOf(teacher.getServerTeacherId()), mobile);
                            // Mask all but the first two and last two digits
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < mobile.length(); i++) {
                                if (i == 0 || i == 1 || i == mobile.length() - 1 || i == mobile.length() - 2) {
                                    builder.append(mobile.charAt(i));
                                } else {
                                    builder.append("X");
                                }
                            }
                            mobile = builder.toString();
                        }
                        teacher.setMobile(mobile);
                        return teacher;
                    })
                    .toList()
                    .toObservable()
                    .subscribeWith(new DisposableObserver<List<TeacherInfoModel>>() {
                        @Override
                        public void onNext(List<TeacherInfoModel> teacherInfoModels) {
                            Log.i(TAG, "TEACHER_INFO_FETCHED " + teacherInfoModels.size());
                            try {
                                mTeacherInfoList = centralDelegate.getAllUnsyncedFormsTeachersBySchoolId(sessionManager.getOrgnizationId());
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }


                            mTeacherInfoList.addAll(teacherInfoModels);
                            showActiveInactiveTeacherCounts(mTeacherInfoList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "Error Fetching teachers for ORG " + sessionManager.getOrgnizationId(), e);
                            if (mErrorOnce) {
                                return;
                            }
                            mErrorOnce = true;
                            try {
                                mTeacherInfoList = centralDelegate.getAllUnsyncedFormsTeachersBySchoolId(sessionManager.getOrgnizationId());

                            } catch (BusinessException e1) {
                                e1.printStackTrace();
                            }
                            if (mTeacherInfoList.size() > 0) {
                                showActiveInactiveTeacherCounts(mTeacherInfoList);
                                setListFilteredItems("");
                                showList();
                            } else {
                                // This first call acts only if the tag already reads "error"; the
                                // next lines set the tag and call again.
                                onLoadingError(mLoadingContainer.findViewById(R.id.load_button));
                                Button errorLoadButton = (Button) mLoadingContainer.findViewById(R.id.load_button);
                                errorLoadButton.setTag("error");
                                onLoadingError(errorLoadButton);
                            }

                        }

                        @Override
                        public void onComplete() {
                            if (mTeacherInfoList != null) {
                                setListFilteredItems("");
                                showList();
                            }
                            fetchTeacherAppSyncReport();
                        }
                    });
            if (mCompositeDisposables != null) {
                mCompositeDisposables.add(teacherDisposable);
            }

        }

        // Set again on each init, and the edit-feature setting is read at click time. With the
        // edit feature and a non-SPOC school, only ACTIVE rows open the edit screen and only while
        // online; inactive rows do nothing. Without the feature, or in a SPOC school, the
        // read-only info screen opens. Positions index the filtered list that is on screen.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                statusStudentInfo = false;
                statusTeacherInfo = false;
                if (isStudent) {
                    statusStudentInfo = studentInfoFeature();
                    if (statusStudentInfo && !mIsSPOCSchool) {
                        StudentInfoModel student = mFilteredStudentInfoList.get(position);
                        android.util.Log.d(TAG, "StudentInfoModel" + mFilteredStudentInfoList.size());
                        if (student != null) {
                            if (student.getStatus().equals("ACTIVE")) {

                                if (NetworkUtil.getConnectivityStatus(StudentTeacherListActivity.this)) {
                                    studentInfoEdit(student, position);
                                } else {

                                    mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(StudentTeacherListActivity.this);
                                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                        mNetworkErrorAlert.show();

                                    }
                                }

                            }
                        }
                    } else {

                        StudentInfoModel student = mFilteredStudentInfoList.get(position);
                        Intent intent = new Intent(mContext, StudentTeacherInfoActivity.class);
                        intent.putExtra("Student", isStudent);
                        intent.putExtra("Fresh", false);
                        intent.putExtra("LOCAL_ID", student.getStudentId());
                        // ISSYNC is false only for a row still "UNSYNC" whose server id is 0 or
                        // less; an "UNSYNC" row with server id 42 is sent as true.
                        intent.putExtra("ISSYNC", student.getSyncStatus().equals("UNSYNC") && student.getServerStudentId() <= 0 ? false : true);
                        intent.putExtra("STUDENT_INFO", student);
                        startActivity(intent);
                    }

                } else {
                    statusTeacherInfo = teacherInfoFeature();
                    if (statusTeacherInfo && !mIsSPOCSchool) {
                        TeacherInfoModel teacher = mFilteredTeacherInfoList.get(position);
                        android.util.Log.d(TAG, " TeacherInfoModel " + mFilteredTeacherInfoList.size());
                        if (teacher != null) {
                            if (teacher.getStatus().equals("ACTIVE")) {

                                if (NetworkUtil.getConnectivityStatus(StudentTeacherListActivity.this)) {
                                    teacherInfoEdit(teacher, position);
                                } else {
                                    mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(StudentTeacherListActivity.this);
                                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                        mNetworkErrorAlert.show();
                                    }
                                }
                            }
                        }
                    } else {

                        TeacherInfoModel teacher = mFilteredTeacherInfoList.get(position);
                        Intent intent = new Intent(mContext, StudentTeacherInfoActivity.class);
                        intent.putExtra("Student", isStudent);
                        intent.putExtra("Fresh", false);
                        intent.putExtra("ID", mFilteredTeacherInfoList.get(position).getTeacherId());

                        // Same rule for staff: false only for an "UNSYNC" row whose server teacher
                        // id is 0 or less.
                        intent.putExtra("ISSYNC", mFilteredTeacherInfoList.get(position).getSyncStatus().equals("UNSYNC") && teacher.getServerTeacherId() <= 0 ? false : true);
                        intent.putExtra("TEACHER_INFO", teacher);
                        startActivity(intent);
                    }

                }
                Log.d(TAG, "----- ITEM CLICK -----");
            }
        });
        // Runs right after the fetch is started, so it does not wait for the list.
        showLastSync();
    }

    /**
     * Requests the organization's teacher app sync report after the staff list is shown. onNext
     * keeps the list and onComplete copies each non-null last sync date onto the first teacher
     * with a matching server id, then redraws. The rows share these model objects with the
     * filtered list, so the redraw shows the dates.
     */
    private void fetchTeacherAppSyncReport() {
        RTRestClient client = new RTRestClient(getString(R.string.url), true);
        Disposable subscribe = client
                .getTeacherAppSyncReport(sessionManager.getOrgnizationId())
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<TeacherAppSyncReport>>() {
                    @Override
                    public void onNext(List<TeacherAppSyncReport> teacherAppSyncReports) {
                        mTeacherAppSyncReports = teacherAppSyncReports;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the current adapter's quick call row is switched off;
                        // the activity flag is unchanged, so the next adapter built by
                        // setListFilteredItems shows it again.
                        Log.e(TAG, "ERROR in fetching TeacherApp Sync Report", e);
                        if (mTeacherAdapter != null) {
                            mTeacherAdapter.setIsQuickCallFeatureAssigned(false);
                            mTeacherAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mTeacherAppSyncReports != null && mTeacherInfoList != null) {
                            for (TeacherAppSyncReport teacherAppSyncReport :
                                    mTeacherAppSyncReports) {
                                for (int i = 0; i < mTeacherInfoList.size(); i++) {
                                    TeacherInfoModel teacherInfoModel = mTeacherInfoList.get(i);
                                    if (teacherAppSyncReport.getTeacherId() == (teacherInfoModel.getServerTeacherId())) {
                                        if (teacherAppSyncReport.getLastSyncDate() != null) {
                                            teacherInfoModel.setLastSyncDate(teacherAppSyncReport.getLastSyncDate());
                                            mTeacherInfoList.set(i, teacherInfoModel);
                                        }
                                        // Stops at the first teacher matching this report entry,
                                        // whether or not it carried a date.
                                        break;
                                    }
                                }
                            }
                            if (mTeacherAdapter != null) {
                                mTeacherAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        if (mCompositeDisposables != null) {
            mCompositeDisposables.add(subscribe);
        }


    }

    /**
     * Counts rows by sync status, status and gender and writes the summary. Statuses other than
     * ACTIVE or INACTIVE, and genders other than Male or Female, are counted in neither pair. For
     * three rows ACTIVE/Male, INACTIVE/Female and ACTIVE with no gender, the text reads Total 3,
     * Active 2, InActive 1, 1 Boys and 1 Girls. A null list returns before any view is touched.
     */
    private void showActiveInactiveStudentCounts(ArrayList<StudentInfoModel> list) {

        int activeStudents = 0;
        int inactiveStudents = 0;
        int maleStudents = 0;
        int femaleStudents = 0;
        if (list == null) return;
        int nonSyncStudents = 0;
        for (int i = 0; i < list.size(); i++) {
            StudentInfoModel studentInfoModel = list.get(i);
            if (studentInfoModel.getSyncStatus().equals("UNSYNC")) {
                nonSyncStudents++;
            }
            if (studentInfoModel.getStatus().equalsIgnoreCase("ACTIVE")) {
                activeStudents++;
            } else if (studentInfoModel.getStatus().equalsIgnoreCase("INACTIVE")) {
                inactiveStudents++;
            }
            if (studentInfoModel.getGender() != null && studentInfoModel.getGender().equalsIgnoreCase("Male")) {
                maleStudents++;
            } else if (studentInfoModel.getGender() != null && studentInfoModel.getGender().equalsIgnoreCase("Female")) {
                femaleStudents++;
            }

        }
        txtSyncCount.setText("Total "
                + list.size()
                + " [ Active  = "
                + activeStudents
                + " | InActive = "
                + inactiveStudents
                + " ]\n"
                + maleStudents
                + " Boys and " + femaleStudents + " Girls");


        // The unsynced label is filled even for 0 but then hidden; it is shown only when at least
        // one row is "UNSYNC".
        txtUnsyncCount.setText(String.format(getString(R.string.not_sent_form_count_label), nonSyncStudents));
        if (nonSyncStudents == 0) {
            txtUnsyncCount.setVisibility(View.GONE);
        } else if (nonSyncStudents > 0) {
            txtUnsyncCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same summary for staff without the gender line; every row must have a non-null sync status
     * and status for these comparisons.
     */
    private void showActiveInactiveTeacherCounts(ArrayList<TeacherInfoModel> list) {

        int activeTeacher = 0;
        int inactiveTeacher = 0;
        if (list == null) return;
        int nonSyncTeachers = 0;
        for (int i = 0; i < list.size(); i++) {
            TeacherInfoModel teacher = list.get(i);
            if (teacher.getSyncStatus().equals("UNSYNC")) {
                nonSyncTeachers++;
            }
            if (teacher.getStatus().equalsIgnoreCase("ACTIVE")) {
                activeTeacher++;
            } else if (teacher.getStatus().equalsIgnoreCase("INACTIVE")) {
                inactiveTeacher++;
            }


        }
        txtSyncCount.setText("Total " + list.size() + " [Active = " + activeTeacher + " | InActive = " + inactiveTeacher + " ]");

        txtUnsyncCount.setText(String.format(getString(R.string.not_sent_form_count_label), nonSyncTeachers));
        if (nonSyncTeachers == 0) {
            txtUnsyncCount.setVisibility(View.GONE);
        } else if (nonSyncTeachers > 0) {
            txtUnsyncCount.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Binds one student per row from the list passed in by reference, and reports switch, delete,
     * call and message taps to the listeners given by setListFilteredItems. getItem returns the
     * position, not the model. The call row's visibility and the delete rule read the activity's
     * fields mIsWhatsAppCallStudentFeatureAssigned and mActivateStudentFeatureAssigned, not the
     * copies held here.
     */
    class StudentAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<StudentInfoModel> mStudentsList;
        private final OnStudentActivateChangeListener mListener;
        private final OnCallListenerStudent mCallListenerStudent;
        private OnStudentDeleteListener mDeleteListener;
        private boolean activateStudentFeatureAssigned;
        private boolean mIsWhatsAppCallStudentAssigned;
        private boolean isStudentDeleteAssign;

        public StudentAdapter(Context context, ArrayList<StudentInfoModel> studentsList,
                       OnStudentActivateChangeListener listener,
                       OnStudentDeleteListener delete,
                       boolean activateStudentFeatureAssigned,
                       OnCallListenerStudent callListenerStudent,
                       boolean isWhatsAppAssigned,
                       boolean isDeleteStudentAssigned) {
            mContext = context;
            this.mStudentsList = studentsList;
            mListener = listener;
            mDeleteListener = delete;
            this.activateStudentFeatureAssigned = activateStudentFeatureAssigned;
            this.mCallListenerStudent = callListenerStudent;
            mIsWhatsAppCallStudentAssigned = isWhatsAppAssigned;
            this.isStudentDeleteAssign = isDeleteStudentAssigned;
        }

        public void setIsDeleteStudentAssigned(boolean isDeleteStudentAssigned) {
            this.isStudentDeleteAssign = isDeleteStudentAssigned;
        }

        public void setIsWhatsAppCallStudentFeatureAssigned(boolean isAssigned) {
            mIsWhatsAppCallStudentAssigned = isAssigned;
        }


        @Override
        public int getCount() {
            return mStudentsList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder in the view's tag, so each bind must set every
         * widget's text, visibility and listener again; otherwise a recycled row would keep
         * another student's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final StudentInfoModel student = mStudentsList.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_student_info_item, parent, false);
                holder.txtName = (TextView) convertView.findViewById(R.id.textview_student_info_item_student_name);
                holder.txtRoll = (TextView) convertView.findViewById(R.id.textview_student_info_item_student_roll_no);
                holder.txtSyncStatus = (TextView) convertView.findViewById(R.id.textview_student_info_item_student_sync_status);
                holder.txtGender = (TextView) convertView.findViewById(R.id.textview_student_info_item_student_gender);
                holder.imgGender = (ImageView) convertView.findViewById(R.id.gender_icon);
                holder.txtMobile = (TextView) convertView.findViewById(R.id.textview_student_info_item_mobile);
                holder.txtSno = (TextView) convertView.findViewById(R.id.textview_student_info_item_sno);
                holder.activeSwitch = (Switch) convertView.findViewById(R.id.active);
                holder.txtLastSync = (TextView) convertView.findViewById(R.id.textview_LastSync_student);
                holder.whatsappcallcontainer = (LinearLayout) convertView.findViewById(R.id.whatsappcallcontainer);
                holder.whatsapp = (Button) convertView.findViewById(R.id.whatsapp);
                holder.quickcall = (Button) convertView.findViewById(R.id.quickcall);
                holder.imgDelete = (ImageView) convertView.findViewById(R.id.img_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txtName.setText(String.format(getString(R.string.student_name_formatted),
                    checkNull(mStudentsList.get(position).getFirstName()),
                    checkNull(mStudentsList.get(position).getMiddleName()),
                    checkNull(mStudentsList.get(position).getLastName())));

            holder.txtRoll.setText(String.format(getString(R.string.roll_no_formatted),
                    (mStudentsList.get(position).getRollNo() != null) ?
                            mStudentsList.get(position).getRollNo() : ""));
            // The serial number is the 1-based position in the filtered list, so it changes as the
            // search narrows.
            holder.txtSno.setText((position + 1) + "");
            if (student.getSyncStatus() != null && student.getSyncStatus().equalsIgnoreCase("UNSYNC")) {
                holder.txtSyncStatus.setText(R.string.sync_pending_teacher);
            } else {
                holder.txtSyncStatus.setText("");
            }
            holder.txtGender.setText(String.format(getString(R.string.gender_formatted), student.getGender()));

            if (student.getGender() != null && student.getGender().equalsIgnoreCase("Male")) {
                holder.imgGender.setImageResource(R.drawable.user_male);
            } else if (student.getGender() != null && student.getGender().equalsIgnoreCase("Female")) {
                holder.imgGender.setImageResource(R.drawable.user_female);
            } else {
                holder.imgGender.setImageResource(R.drawable.user_login_icon);
            }
            if (student.getMobile1() != null) {
                holder.txtMobile.setText(student.getMobile1());
            } else {
                holder.txtMobile.setText(R.string.no_mob_number);
            }
            // Uses this adapter's own copy of the activate flag, which initViews updates through
            // setActivateStudentFeatureAssigned.
            if (activateStudentFeatureAssigned) {
                holder.activeSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.activeSwitch.setVisibility(View.INVISIBLE);
            }
            // The old listener is removed before setChecked; otherwise binding a recycled row
            // would fire onActivate and open a confirmation dialog for a flip the user never made.
            holder.activeSwitch.setOnCheckedChangeListener(null);
            if (student.getStatus() != null) {
                if (student.getStatus().equalsIgnoreCase("ACTIVE")) {
                    holder.activeSwitch.setChecked(true);
                } else {
                    holder.activeSwitch.setChecked(false);
                }
            } else {
                holder.activeSwitch.setChecked(false);
            }

            // The lambda captures this bind's position and model, so a recycled row reports the
            // student it now shows.
            holder.activeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Log.i(TAG, "STUDENT OBJECT ON CLICK : " + student);
                mListener.onActivate(position, student, isChecked);
            });

            // An empty or missing value shows the checking text until getSyncReport fills it; the
            // sentinel or a date is formatted by formatLastSyncedOn.
            if (student.getLastSyncedOn() != null && student.getLastSyncedOn().trim().length() > 0) {
                Log.d(TAG, "student.getLastSyncedOn() != null : " + student.getLastSyncedOn());
                holder.txtLastSync.setText(formatLastSyncedOn(student.getLastSyncedOn()));
            } else {
                holder.txtLastSync.setText(getString(R.string.checking_last_sync_record));
            }

            // A SPOC school always shows the call and message row, whatever the "QUICK CALL
            // STUDENT" setting.
            if (mIsSPOCSchool) {
                holder.whatsappcallcontainer.setVisibility(View.VISIBLE);
                holder.whatsapp.setOnClickListener(view -> mCallListenerStudent.onWhatsappMessageStudent(position, student));
                holder.quickcall.setOnClickListener(view -> mCallListenerStudent.onQuickCallStudent(position, student));
            } else {
                if (mIsWhatsAppCallStudentFeatureAssigned) {
                    holder.whatsappcallcontainer.setVisibility(View.VISIBLE);
                    holder.whatsapp.setOnClickListener(view -> mCallListenerStudent.onWhatsappMessageStudent(position, student));
                    holder.quickcall.setOnClickListener(view -> mCallListenerStudent.onQuickCallStudent(position, student));
                } else {
                    holder.whatsappcallcontainer.setVisibility(View.GONE);
                }
            }
            holder.imgDelete.setOnClickListener(view -> mDeleteListener.onDelete(position, student));

            // This block's delete icon state is replaced by the block below; its only lasting
            // effect is making the last sync text invisible.
            if (isStudentDeleteAssign) {
                holder.imgDelete.setVisibility(View.VISIBLE);
                holder.txtLastSync.setVisibility(View.INVISIBLE);
            } else {
                holder.imgDelete.setVisibility(View.GONE);

                holder.txtLastSync.setVisibility(View.INVISIBLE);
            }
            // Final rule: with both delete and activate assigned, an inactive row shows the delete
            // icon and hides the last sync text, and an active row does the reverse. Otherwise the
            // delete icon is invisible and the last sync text stays invisible.
            if (isStudentDeleteAssign && mActivateStudentFeatureAssigned) {
                if (!holder.activeSwitch.isChecked()) {
                    holder.imgDelete.setVisibility(View.VISIBLE);
                    holder.txtLastSync.setVisibility(View.INVISIBLE);
                } else {
                    holder.imgDelete.setVisibility(View.INVISIBLE);
                    holder.txtLastSync.setVisibility(View.VISIBLE);
                }

            } else {
                holder.imgDelete.setVisibility(View.INVISIBLE);

            }
            return convertView;
        }

        public void setActivateStudentFeatureAssigned(boolean activateStudentFeatureAssigned) {
            this.activateStudentFeatureAssigned = activateStudentFeatureAssigned;
        }

        public boolean getActivateStudentFeatureAssigned() {
            return activateStudentFeatureAssigned;
        }

        class ViewHolder {
            TextView txtName;
            TextView txtRoll;
            TextView txtSno;
            TextView txtLastSync;
            TextView txtSyncStatus;
            TextView txtGender;
            public ImageView imgGender;
            TextView txtMobile;
            Switch activeSwitch;
            LinearLayout whatsappcallcontainer;
            Button whatsapp;
            Button quickcall;
            ImageView imgDelete;
        }
    }

    /**
     * Binds one teacher per row from the list passed in by reference and sends switch, call,
     * message and delete taps to the listeners from setListFilteredItems. Subject and level links
     * open their screens only when ntwrkSt reports a network. The holder is a field reassigned on
     * every getView, so it refers only to the row being bound at that moment.
     */
    class TeacherAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<TeacherInfoModel> mTeachersList;
        private final OnTeacherActivateChangeListener mListener;
        private final OnQuickCallListener mQuickCallListener;
        private final OnTeacherDeleteListener mDeleteListener;
        /**
         * Each flag starts from the constructor; the quick call and delete flags can be changed
         * later by their setters, after which the adapter needs notifyDataSetChanged.
         */
        private boolean mIsQuickCallFeatureAssigned;
        private boolean mIsActivateTeacherFeatureAssigned;
        private ViewHolder holder;
        private boolean isDeleteTeacherAssigned;
        private boolean activateTeacherFeatureAssigned;


        public TeacherAdapter(Context context, ArrayList<TeacherInfoModel> teachersList,
                       OnTeacherActivateChangeListener listener,
                       OnQuickCallListener onQuickCallListener,
                       OnTeacherDeleteListener deleteListener,
                       boolean isQuickCallFeatureAssigned,
                       boolean isActivateTeacherFeatureAssigned,
                       boolean isTeacherDeleteAssigned
        ) {
            mContext = context;
            mTeachersList = teachersList;
            mListener = listener;
            mQuickCallListener = onQuickCallListener;
            mDeleteListener = deleteListener;
            mIsQuickCallFeatureAssigned = isQuickCallFeatureAssigned;
            mIsActivateTeacherFeatureAssigned = isActivateTeacherFeatureAssigned;
            this.isDeleteTeacherAssigned = isTeacherDeleteAssigned;
        }

        public void setIsQuickCallFeatureAssigned(boolean isQuickCallFeatureAssigned) {
            mIsQuickCallFeatureAssigned = isQuickCallFeatureAssigned;
        }

        public void setIsDeleteTeacherAssigned(boolean isDeleteTeacherAssigned) {
            this.isDeleteTeacherAssigned = isDeleteTeacherAssigned;
        }

        @Override
        public int getCount() {
            return mTeachersList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final TeacherInfoModel teacher = mTeachersList.get(position);

            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_teacher_info_item, parent, false);
                holder.txtName = (TextView) convertView.findViewById(R.id.textview_teacher_info_item_teacher_name);
                holder.txtSno = (TextView) convertView.findViewById(R.id.textview_teacher_info_item_sno);
                holder.imgGender = (ImageView) convertView.findViewById(R.id.gender_icon);
                holder.txtStatus = (TextView) convertView.findViewById(R.id.textview_teacher_info_item_sync_status);
                holder.txtGender = (TextView) convertView.findViewById(R.id.textview_teacher_info_item_teacher_gender);
                holder.txtMobile = (TextView) convertView.findViewById(R.id.textview_teacher_info_item_mobile);
                holder.txtAssignSubject = (TextView) convertView.findViewById(R.id.txt_subject_assign);
                holder.txtAssignLevel = (TextView) convertView.findViewById(R.id.txt_level_assign);
                holder.txtLastSync = (TextView) convertView.findViewById(R.id.text_last_sync);
                holder.imgDelete = (ImageView) convertView.findViewById(R.id.img_delete);
                holder.role = (TextView) convertView.findViewById(R.id.role);
                holder.activeSwitch = (Switch) convertView.findViewById(R.id.active);
                holder.whatsapp = (Button) convertView.findViewById(R.id.whatsapp);
                holder.call = (Button) convertView.findViewById(R.id.quickcall);
                holder.problem = (Button) convertView.findViewById(R.id.problem);
                holder.quickcallcontainer = (LinearLayout) convertView.findViewById(R.id.quickcallcontainer);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.txtName.setText(String.format("%s %s %s", checkNull(teacher.getFirstName()), checkNull(teacher.getMiddleName()), checkNull(teacher.getLastName())));
            // Locale.US keeps the digits in ASCII whatever the device language.
            holder.txtSno.setText(String.format(Locale.US, "%d ", position + 1));
            if (teacher.getSyncStatus() != null && teacher.getSyncStatus().equalsIgnoreCase("UNSYNC")) {
                holder.txtStatus.setText(R.string.sync_pending_teacher);
            } else {
                holder.txtStatus.setText("");
            }
            holder.txtGender.setText(String.format("Gender : %s", teacher.getGender()));
            if (teacher.getGender() != null && teacher.getGender().equalsIgnoreCase("Male")) {
                holder.imgGender.setImageResource(R.drawable.user_male);
            } else if (teacher.getGender() != null && teacher.getGender().equalsIgnoreCase("Female")) {
                holder.imgGender.setImageResource(R.drawable.user_female);
            } else {
                holder.imgGender.setImageResource(R.drawable.user_login_icon);
            }

            // Shows the masked number; teachers without a mobile have the field hidden.
            if (teacher.getMobile() != null) {
                holder.txtMobile.setText(String.format("%s", teacher.getMobile()));
                holder.txtMobile.setVisibility(View.VISIBLE);
            } else {
                holder.txtMobile.setVisibility(View.GONE);
            }
            if (mIsSPOCSchool) {
                holder.txtAssignSubject.setVisibility(View.INVISIBLE);
            }
            // Reads the teacher id from the activity's filtered list at this position; when this
            // adapter was built by setListFilteredItems that is the same list it wraps.
            holder.txtAssignSubject.setOnClickListener(view -> {

                if (ntwrkSt.isNetworkEnabled()) {
                    Intent intent = new Intent(mContext, SubjectTeacherAssignmentActivity.class);
                    intent.putExtra("ID", mFilteredTeacherInfoList.get(position).getTeacherId());
                    intent.putExtra("TEACHER_INFO", teacher);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(),
                            res.getString(R.string.network_un_reachable_message),
                            Toast.LENGTH_SHORT).show();
                }

            });
            holder.txtAssignLevel.setOnClickListener(view -> {

                if (ntwrkSt.isNetworkEnabled()) {
                    Intent intent = new Intent(mContext, ManageLevelActivity.class);
                    intent.putExtra("ID", mFilteredTeacherInfoList.get(position).getTeacherId());
                    intent.putExtra("TEACHER_INFO", teacher);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(),
                            res.getString(R.string.network_un_reachable_message),
                            Toast.LENGTH_SHORT).show();
                }

            });

            if (mIsQuickCallFeatureAssigned) {
                holder.quickcallcontainer.setVisibility(View.VISIBLE);
                holder.whatsapp.setOnClickListener(view -> mQuickCallListener.onWhatsappMessage(position, teacher));
                holder.call.setOnClickListener(view -> mQuickCallListener.onQuickCall(position, teacher));
                holder.problem.setOnClickListener(view -> mQuickCallListener.onProblem(position, teacher));
            } else {
                holder.quickcallcontainer.setVisibility(View.GONE);
            }
            if (mIsActivateTeacherFeatureAssigned) {
                holder.activeSwitch.setVisibility(View.VISIBLE);
            } else {
                holder.activeSwitch.setVisibility(View.INVISIBLE);
            }

            // A stored date is converted by RTDateUtility for display; no date means the report
            // had none for this teacher, shown as red app_not_installed text.
            if (teacher.getLastSyncDate() != null && teacher.getLastSyncDate().trim().length() > 0) {
                String lastSync = RTDateUtility.convertDateFormatNew(teacher.getLastSyncDate());
                holder.txtLastSync.setText(String.format(getString(R.string.last_sync_teacherlist), lastSync));
            } else {
                SpannableString spannableString = new SpannableString(getString(R.string.app_not_installed));
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
                // Colour the whole text red
                spannableString.setSpan(fcs, 0, spannableString.length(), 0);
                holder.txtLastSync.setText(spannableString);
            }

            // Cleared before setChecked so binding a recycled row does not call onActivate.
            holder.activeSwitch.setOnCheckedChangeListener(null);
            if (teacher.getStatus() != null) {
                if (teacher.getStatus().equalsIgnoreCase("ACTIVE")) {
                    holder.activeSwitch.setChecked(true);
                } else {
                    holder.activeSwitch.setChecked(false);
                }
            } else {
                holder.activeSwitch.setChecked(false);
            }
            holder.activeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Log.i(TAG, "TEACHER OBJECT ON CLICK : " + teacher.toString());
                mListener.onActivate(position, teacher, isChecked);
            });
            if (teacher.getRoleName() != null) {
                holder.role.setText((String.format(getString(R.string.role_teacher_label), teacher.getRoleName())));
            } else {
                holder.role.setVisibility(View.INVISIBLE);
            }
            android.util.Log.d("StudentTeacherListActivity", "teacherId" + mTeachersList.get(position).getServerTeacherId());
            android.util.Log.d("StudentTeacherListActivity", "LastSyncDate" + mTeachersList.get(position).getLastSyncDate());
            // Delete is offered only while online; offline taps show the unreachable message
            // instead.
            holder.imgDelete.setOnClickListener(view -> {

                if (ntwrkSt.isNetworkEnabled()) {
                    mDeleteListener.onDelete(position, teacher);
                } else {
                    Toast.makeText(getApplicationContext(),
                            res.getString(R.string.network_un_reachable_message),
                            Toast.LENGTH_SHORT).show();
                }

            });
            // The delete icon shows only on rows whose switch is off, and only when both the
            // delete and activate features were assigned at construction.
            if (isDeleteTeacherAssigned && mIsActivateTeacherFeatureAssigned) {
                if (!holder.activeSwitch.isChecked()) {
                    holder.imgDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.imgDelete.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.imgDelete.setVisibility(View.INVISIBLE);
            }


            return convertView;
        }

        public void setActivateTeacherFeatureAssigned(boolean activateTeacherFeatureAssigned) {
            this.activateTeacherFeatureAssigned = activateTeacherFeatureAssigned;
        }

        public boolean getActivateTeacherFeatureAssigned() {
            return activateTeacherFeatureAssigned;
        }

        class ViewHolder {
            TextView txtName;
            TextView txtSno;
            TextView txtStatus;
            TextView txtGender;
            public ImageView imgGender;
            TextView txtMobile;
            Switch activeSwitch;
            TextView role;
            LinearLayout quickcallcontainer;
            Button whatsapp;
            Button call;
            Button problem;
            TextView txtAssignSubject;
            TextView txtAssignLevel;
            TextView txtLastSync;
            ImageView imgDelete;
        }

    }

    /**
     * Callbacks from the adapters to the activity; each is implemented inline in
     * setListFilteredItems and receives the row's position in the filtered list and its model.
     */
    interface OnStudentActivateChangeListener {
        void onActivate(int position, StudentInfoModel student, boolean isChecked);
    }

    interface OnTeacherActivateChangeListener {
        void onActivate(int position, TeacherInfoModel teacher, boolean isChecked);
    }

    /**
     * onWhatsappMessage and onQuickCall are wired only when the quick call feature is assigned to
     * the adapter; onProblem is bound to the row's problem button in the same case.
     */
    interface OnQuickCallListener {
        void onWhatsappMessage(int position, TeacherInfoModel teacherInfoModel);

        void onQuickCall(int position, TeacherInfoModel teacherInfoModel);

        void onProblem(int position, TeacherInfoModel teacherInfoModel);
    }

    interface OnCallListenerStudent {
        void onWhatsappMessageStudent(int position, StudentInfoModel studentInfoModel);

        void onQuickCallStudent(int position, StudentInfoModel studentInfoModel);
    }

    interface OnTeacherDeleteListener {
        void onDelete(int position, TeacherInfoModel teacherInfoModel);
    }

    interface OnStudentDeleteListener {
        void onDelete(int position, StudentInfoModel studentInfoModel);
    }

    /**
     * The two containers are exclusive: one is visible while the other is invisible.
     */
    private void showList() {
        mLoadingContainer.setVisibility(View.INVISIBLE);
        mListContainer.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        mLoadingContainer.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Emits "SUCCESS" once when doLoadStudents is true and never completes. Disposing the
     * subscription runs the cancellable, which sets doLoadStudents false, so observables created
     * afterwards emit nothing.
     */
    private Observable<String> createLoadStudentObservable() {
        return Observable.create(emitter -> {
            if (doLoadStudents) {
                emitter.onNext("SUCCESS");
            }
            emitter.setCancellable(() -> {
                doLoadStudents = false;
            });
        });
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so the field is nulled
     * after disposing; onResume and deleteStudent create a new one. A container that is already
     * disposed is left in place.
     */
    private void cancelDataLoad() {
        Log.i(TAG, "------------------ DISPOSING Loads using Composite Disposing-------------------");

        if (mCompositeDisposables != null && !mCompositeDisposables.isDisposed()) {
            Log.i(TAG, "------------------ DISPOSING ? - " + mCompositeDisposables.isDisposed());
            mCompositeDisposables.dispose();
            mCompositeDisposables.clear();
            mCompositeDisposables = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Recreated because cancelDataLoad, run from onStop, leaves it null.
        if (mCompositeDisposables == null) {
            mCompositeDisposables = new CompositeDisposable();
        }
        // Every return to the foreground reloads. Student mode needs a positive class and division
        // id in the session; without them the screen closes instead of loading.
        if (isStudent) {
            if (sessionManager.getClassId() <= 0 || sessionManager.getDivisionId() <= 0) {
                finish();
            } else {
                init();
            }
        } else {
            init();
        }
    }

    @Override
    public void onBackPressed() {
        // The exit animation is set before super.onBackPressed, which starts finishing the
        // activity.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

        super.onBackPressed();


    }

    /**
     * Shows the stored LAST_SYNC_TIME_TEXT preference; when absent, the text view is hidden.
     */
    private void showLastSync() {

        if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
            mLastSyncTV.setText(String.format("Last Sync: %s", mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT")));
        } else {
            mLastSyncTV.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar's up arrow, enabled in initViews, behaves like the back key.
            case android.R.id.home: {
                this.onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        initViews();
        init();
    }

    /**
     * Shows or dismisses the shared confirmation dialog. Buttons are replaced only when their show
     * flag is true, so a call with showOK false would keep the previous positive listener; every
     * caller here passes true for both. With doShow false the dialog is only dismissed if it is
     * showing.
     */
    private void showConfirmationMessage(boolean doShow, String title, String message, boolean showOK,
                                         DialogInterface.OnClickListener positiveClickListener, boolean showCannel,
                                         DialogInterface.OnClickListener cancelClickListener) {
        if (doShow) {
            if (mConfirmationMessage == null) {
                mConfirmationMessage = new AlertDialog.Builder(this).create();
            }
            mConfirmationMessage.setTitle(title);
            mConfirmationMessage.setMessage(message);
            if (showOK) {
                mConfirmationMessage.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), positiveClickListener);
            }
            if (showCannel) {
                mConfirmationMessage.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel_text), cancelClickListener);
            }
            mConfirmationMessage.show();
        } else {
            if (mConfirmationMessage != null && mConfirmationMessage.isShowing()) {
                mConfirmationMessage.dismiss();
            }
        }
    }

    @Override
    protected void onStop() {
        // cancelDataLoad disposes fetches still running when the screen leaves the foreground; the
        // clear below runs only when the container was already disposed and so was left in place.
        super.onStop();
        cancelDataLoad();
        if (mCompositeDisposables != null) {
            mCompositeDisposables.clear();
        }
    }

    /**
     * Builds DashboardModel items for the "Update Student Information" and "Update Teacher
     * Information" settings whose value is "Yes" in any case. Returns null when the settings
     * lookup throws and an empty list when nothing matches.
     */
    private ArrayList<DashboardModel> updateInfoFeature(int teacherId, int orgId) {
        ArrayList<DashboardModel> appManager = new ArrayList<>();
        ArrayList<AppSetting> appSettings;
        try {
            appSettings = mCentralDelegate.getAppSetting(teacherId, orgId);
        } catch (BusinessException e) {
            return null;
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
            return null;
        }
        if (appSettings != null) {
            for (int i = 0; i < appSettings.size(); i++) {
                AppSetting setting = appSettings.get(i);
                String featureName = setting.getFeatureName();
                String featureValue = setting.getFeatureValue();
                String entityType = setting.getEntityType();
                if (featureName != null && featureName.equals("Update Student Information")) {
                    if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                        DashboardModel item = new DashboardModel();
                        item.setActiveFeature(featureName);
                        item.setFeatureName("Update Student Information ");
                        item.setIsNew(false);
                        appManager.add(item);
                    }
                } else if (featureName != null && featureName.equals("Update Teacher Information")) {
                    if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                        DashboardModel item = new DashboardModel();

                        item.setActiveFeature(featureName);
                        item.setFeatureName("Update Teacher Information");
                        item.setIsNew(false);
                        appManager.add(item);
                    }
                }
            }
        }
        return appManager;

    }


    /**
     * Opens the student edit screen with the unmasked parent number from mobileNumberMap. The
     * class id comes from the inherited sessionManager, the division and organization from
     * mSessionManager; ISSYNC follows the same rule as the view path.
     */
    private void studentInfoEdit(StudentInfoModel student, int position) {
        Intent intent = new Intent(mContext, StudentInfoActivity.class);
        intent.putExtra("Student", isStudent);
        intent.putExtra("Fresh", false);
        intent.putExtra("ClassId", sessionManager.getClassId());
        android.util.Log.d(TAG, "ClassId" + sessionManager.getClassId());
        intent.putExtra("DivisionId", mSessionManager.getDivisionId());
        intent.putExtra("parentMobileNumber", mobileNumberMap.get(String.valueOf(student.getServerStudentId())));
        intent.putExtra("OrgnizationId", mSessionManager.getOrgnizationId());
        intent.putExtra("LOCAL_ID", student.getStudentId());
        intent.putExtra("ISSYNC", student.getSyncStatus().equals("UNSYNC") && student.getServerStudentId() <= 0 ? false : true);
        intent.putExtra("STUDENT_INFO", student);
        startActivity(intent);
    }

    /**
     * Opens the teacher edit screen, reading the id and sync status from the filtered list at the
     * clicked position and the unmasked number from mobileNumberTeacherMap.
     */
    private void teacherInfoEdit(TeacherInfoModel teacherInfo, int position) {
        Intent intent = new Intent(mContext, TeacherInfoEditActivity.class);
        intent.putExtra("Student", isStudent);
        intent.putExtra("Fresh", false);
        intent.putExtra("ID", mFilteredTeacherInfoList.get(position).getTeacherId());
        android.util.Log.d(TAG, "teacherId ID" + mFilteredTeacherInfoList.get(position).getTeacherId());
        intent.putExtra("mobileNumberTeacher", mobileNumberTeacherMap.get(String.valueOf(teacherInfo.getServerTeacherId())));
        intent.putExtra("ISSYNC", mFilteredTeacherInfoList.get(position).getSyncStatus().equals("UNSYNC") && teacherInfo.getServerTeacherId() <= 0 ? false : true);
        intent.putExtra("TEACHER_INFO", teacherInfo);
        startActivity(intent);
    }


    /**
     * Queries settings by key and returns true if any entry with that exact name has the value
     * "Yes" in any case. Any exception, or no match, gives false; the result is also kept in
     * statusStudentInfo.
     */
    private boolean studentInfoFeature() {

        statusStudentInfo = false;
        ArrayList<AppSetting> appSettings;
        try {
            appSettings = mCentralDelegate.getAppSettingsByKey("Update Student Information");
        } catch (BusinessException e) {
            return false;
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
            return false;
        }

        if (appSettings != null) {
            for (int i = 0; i < appSettings.size(); i++) {
                AppSetting appSetting = appSettings.get(i);
                String featureName = appSetting.getFeatureName();
                String featureValue = appSetting.getFeatureValue();

                if (featureName != null && featureName.equals("Update Student Information")) {
                    if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                        statusStudentInfo = true;
                    }
                }
            }
        }
        return statusStudentInfo;
    }

    /**
     * Same check for "Update Teacher Information", kept in statusTeacherInfo; any exception gives
     * false.
     */
    private boolean teacherInfoFeature() {

        statusTeacherInfo = false;
        ArrayList<AppSetting> appSettings;
        try {
            appSettings = mCentralDelegate.getAppSettingsByKey("Update Teacher Information");
        } catch (BusinessException e) {
            return false;
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
            return false;
        }


        if (appSettings != null) {
            for (int i = 0; i < appSettings.size(); i++) {
                AppSetting appSetting = appSettings.get(i);
                String featureName = appSetting.getFeatureName();
                String featureValue = appSetting.getFeatureValue();

                if (featureName != null && featureName.equals("Update Teacher Information")) {
                    if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                        statusTeacherInfo = true;
                    }
                }
            }
        }
        return statusTeacherInfo;
    }

    /**
     * Same check for "Add New Teacher"; initViews combines it with the SPOC flag to decide the add
     * button in staff mode.
     */
    private boolean addNewTeacherFeature() {

        statusNewTeacher = false;
        ArrayList<AppSetting> appSettingsByKey;
        try {
            appSettingsByKey = mCentralDelegate.getAppSettingsByKey("Add New Teacher");
        } catch (BusinessException e) {
            return false;
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
            return false;
        }
        if (appSettingsByKey != null) {
            for (int i = 0; i < appSettingsByKey.size(); i++) {
                AppSetting appSetting = appSettingsByKey.get(i);
                String featureName = appSetting.getFeatureName();
                String featureValue = appSetting.getFeatureValue();

                if (featureName != null && featureName.equals("Add New Teacher")) {
                    if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                        statusNewTeacher = true;
                    }
                }
            }
        }
        return statusNewTeacher;
    }

    /**
     * Same check for "Add New Student", used by initViews for the add button in student mode.
     */
    private boolean addNewStudentFeature() {

        statusNewStudent = false;
        ArrayList<AppSetting> appSettings;
        try {
            appSettings = mCentralDelegate.getAppSettingsByKey("Add New Student");
        } catch (BusinessException e) {
            return false;
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
            return false;
        }
        if (appSettings != null) {
            for (int i = 0; i < appSettings.size(); i++) {
                AppSetting appSetting = appSettings.get(i);
                String featureName = appSetting.getFeatureName();
                String featureValue = appSetting.getFeatureValue();

                if (featureName != null && featureName.equals("Add New Student")) {
                    if (featureValue != null && featureValue.equalsIgnoreCase("Yes")) {
                        statusNewStudent = true;
                    }
                }
            }
        }
        return statusNewStudent;

    }

    /**
     * Fetches the parent sync report on the io scheduler with results on the main thread. The
     * Disposable from onSubscribe is not kept, so this request is not stopped by cancelDataLoad.
     * onComplete merges the entries into mStudentInfoList and redraws the student adapter.
     */
    public void getSyncReport(int mOrganisationId, int classId, int divisionId) throws IOException {

        syncReportList.clear();
        RTRestClient restClient = new RTRestClient(getString(R.string.url), true);
        android.util.Log.d(TAG, " mOrganisationId" + mOrganisationId);
        android.util.Log.d(TAG, " classId " + classId);
        android.util.Log.d(TAG, " divisionId " + divisionId);
        Observable<List<SyncDetailOB>> sync = restClient.getSyncReportParent(mOrganisationId, classId, divisionId);
        sync.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<SyncDetailOB>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<SyncDetailOB> syncDetailOBS) {
                        syncReportList.addAll(syncDetailOBS);
                        android.util.Log.d(TAG, " syncReportList..size " + syncReportList.size());
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure an error dialog is shown whose OK button leaves the screen
                        // through onBackPressed; nothing is shown while the activity is finishing.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StudentTeacherListActivity.this);

                        alertDialog.setTitle(getString(R.string.error_title));
                        alertDialog.setMessage(getString(R.string.error_msg));

                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                onBackPressed();
                            }
                        });
                        if (!StudentTeacherListActivity.this.isFinishing()) {
                            alert = alertDialog.create();
                            alert.show();
                        }

                    }

                    @Override
                    public void onComplete() {
                        // For each report entry, the first student whose server id and resource id
                        // both match receives the date, or the sentinel when the entry has none.
                        // Students without any matching entry keep their current value.
                        if (syncReportList != null) {
                            if (mStudentInfoList != null) {
                                for (SyncDetailOB sync : syncReportList) {
                                    for (int i = 0; i < mStudentInfoList.size(); i++) {
                                        StudentInfoModel studentInfoModel = mStudentInfoList.get(i);
                                        if ((sync.getStudentId() == studentInfoModel.getServerStudentId()) && (sync.getParentId() == studentInfoModel.getResourceId())) {
                                            if (sync.getLastSyncedOn() != null) {
                                                android.util.Log.d(TAG, " sync.getStudentId()" + sync.getStudentId());
                                                android.util.Log.d(TAG, " student.getFirstName()" + studentInfoModel.getFirstName());
                                                android.util.Log.d(TAG, " student.getMiddleName()" + studentInfoModel.getMiddleName());
                                                android.util.Log.d(TAG, "student.getLastName()" + studentInfoModel.getLastName());
                                                android.util.Log.d(TAG, "sync.getLastSyncedOn()" + sync.getLastSyncedOn());
                                                studentInfoModel.setLastSyncedOn(sync.getLastSyncedOn());
                                                mStudentInfoList.set(i, studentInfoModel);
                                                break;
                                            } else {
                                                // Marks the row with the sentinel string that
                                                // formatLastSyncedOn turns into the red "app not
                                                // installed" text.
                                                studentInfoModel.setLastSyncedOn("not sync record");
                                                mStudentInfoList.set(i, studentInfoModel);
                                                break;
                                            }
                                        }

                                    }
                                }

                            }

                        }

                        if (mStudentAdapter != null) {
                            mStudentAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Turns a row's lastSyncedOn into display text: the sentinel becomes red app_not_installed
     * text, and a date becomes a day count. The difference in milliseconds is divided by
     * 86,400,000 as longs, which truncates: 36 hours gives 1 day, while 23 hours gives 0 and the
     * synced-today text. Math.round then receives an already whole number.
     */
    private SpannableString formatLastSyncedOn(String str) {

        if (str.equals("not sync record")) {
            SpannableString spannableString = new SpannableString(getString(R.string.app_not_installed));
            ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
            // Colour the whole text red
            spannableString.setSpan(fcs, 0, spannableString.length(), 0);
            return spannableString;

        } else {
            // The string goes through two RTDateUtility conversions to reach a Date before
            // subtraction.
            Date lastSyncOn = RTDateUtility.getDateObjectFormatFromDDMMYYYY(RTDateUtility.getDateObjectFormatString(str));
            Date currentDate = RTDateUtility.getCurrentDate();

            android.util.Log.d(TAG, " lastSync" + lastSyncOn);
            android.util.Log.d(TAG, " currentDate" + currentDate);
            long diffDate = currentDate.getTime() - lastSyncOn.getTime();
            android.util.Log.d(TAG, "diffDate" + diffDate);

            int numOfDays = Math.round(diffDate / (24 * 60 * 60 * 1000));
            android.util.Log.d(TAG, " numOfDays " + numOfDays);
            String days = String.valueOf(numOfDays);
            String synced;
            if (numOfDays == 0) {
                synced = getString(R.string.app_synced_today);
                return new SpannableString(synced);
            } else {
                synced = String.format(getString(R.string.app_synced), days);
                return new SpannableString(synced);
            }
        }
    }

    /**
     * Looks up the logged-in teacher on every call; if the lookup throws or finds nothing, the
     * previous teacherName is returned, which is null if none was ever found.
     */
    private String setTeacherName() {

        try {
            mTeacher = mCentralDelegate.getTeacherById(mSessionManager.getTeacherId(), mSessionManager.getOrgnizationId());

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (mTeacher != null) {
            teacherName = mTeacher.getTeacherName();
        }

        return teacherName;
    }

    /**
     * Sends the delete through the view model on the io scheduler and handles the result on the
     * main thread. true reloads the list and shows a toast, false changes nothing on screen, and
     * any error shows "Try Again...".
     */
    private void deleteTeacher(Map<String, String> map) {
        mCompositeDisposables.add(mViewModel.deleteTeacher(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(b -> handleResponse(b), throwable -> handleError(throwable))
        );
    }

    /**
     * Shared by both delete paths; the throwable is not logged or shown.
     */
    private void handleError(Throwable e) {
        Toast.makeText(mContext, "Try Again...", Toast.LENGTH_LONG).show();
    }

    private void handleResponse(Boolean b) {
        if (b) {
            init();
            Toast.makeText(mContext, "Teacher Deleted..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The field is replaced by a new container whatever its state, so later cancelDataLoad or
     * onStop calls dispose only this delete and anything added afterwards.
     */
    private void deleteStudent(Map<String, String> map) {
        if (mCompositeDisposables == null) {
            mCompositeDisposables = new CompositeDisposable();
        }
        mCompositeDisposables = new CompositeDisposable();
        mCompositeDisposables.add(mViewModel.deleteStudent(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(b -> handleStudentResponse(b), throwable -> handleError(throwable))
        );
    }

    /**
     * A response equal to "SUCCESS" in any case reloads the list and shows a toast; any other
     * string shows "Try Again...".
     */
    private void handleStudentResponse(String b) {
        if (b.equalsIgnoreCase("SUCCESS")) {
            init();
            Log.e(TAG, "responce=" + b);
            Toast.makeText(mContext, "Student Deleted..", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "Try Again...", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lets the name joins and row text treat a missing part as empty, so "Ab", null, "Cd" joins as
     * "AbCd".
     */
    private String checkNull(String str) {
        if (str != null) {
            return str;
        }
        return "";
    }
}
