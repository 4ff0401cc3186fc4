package com.welrozo.android.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.akshardham.R;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.welrozo.android.activity.AppointmentActivity;
import com.welrozo.android.activity.CalenderViewActivity;
import com.welrozo.android.activity.ClassSubjectsActivity;
import com.welrozo.android.activity.ClassTimeTableActivity;
import com.welrozo.android.activity.ConsentActivity;
import com.welrozo.android.activity.GluContentActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.activity.ManageAttemptedTestActivity;
import com.welrozo.android.activity.ManageNewTestActivity;
import com.welrozo.android.activity.MealPlanActivity;
import com.welrozo.android.activity.MediaActivity;
import com.welrozo.android.activity.MyDashboardActivity;
import com.welrozo.android.activity.PointsActivity;
import com.welrozo.android.activity.PollsActivity;
import com.welrozo.android.activity.ReviewActivity;
import com.welrozo.android.activity.StudentFeesPaymentActivity;
import com.welrozo.android.activity.StudentInfoDivisionWiseActivity;
import com.welrozo.android.activity.TalkMeOnActivity;
import com.welrozo.android.activity.TestProgressResultActivity;
import com.welrozo.android.activity.TimelineActivity;
import com.welrozo.android.activity.tranix.TranixMainActivity;
import com.welrozo.android.adapter.DashboardGridAdapter;
import com.welrozo.android.adapter.TimelineRvAdapter;
import com.welrozo.android.anim.AnimationHelper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.detailflow.CommunicationListActivity;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.model.HolidayModel;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Review;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.smileys.ParentSmileys;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A simple {@link Fragment} subclass. Activities that host this
 * fragment must implement the
 * {@link StudentDashboard.OnFragmentInteractionListener} interface to handle
 * interaction events.
 */
public class StudentDashboard extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "StudentDashboard";

    private static final String ARG_STUDENT_ID = "STUDENT_ID";
    private static final String ARG_ISGLUONLY = "param2";

    private int mStudentId;
    private boolean mIsOnlyGlu;

    private ArrayList<DashboardModel> mActiveFeatures;

    private OnFragmentInteractionListener mListener;

    private Context mContext;

    private ArrayList<OrgSetting> mOrgSettings;
    private CentralDelegate mCentralDelegate;

    private SessionManager mSessionManager;
    private ParentSmileys mParentSmileys;

    private Date mStartDate;
    private Date mEndDate;

    private Resources mResources;

    private GridView mDashboard;

    private List<String> subjectList = new ArrayList<>();
    private DashboardGridAdapter gridAdapter;

    StudentCourseOB studentCourse = null;
    Parent parentModel = null;
    private AlertDialog mNetworkErrorAlert;
    private Disposable mEvalDisposable;

    /**
     * Use this factory method to create a new instance of this fragment using the
     * provided parameters.
     *
     * @param studentId id of the student shown on the dashboard.
     * @param isOnlyGlu whether only the Glu features are used.
     * @return A new instance of fragment StudentDashboard.
     */
    public static StudentDashboard newInstance(int studentId, boolean isOnlyGlu) {
        // The student id and the glu-only flag travel in the arguments, so they survive the
        // fragment being recreated.
        StudentDashboard fragment = new StudentDashboard();
        Bundle args = new Bundle();
        args.putInt(ARG_STUDENT_ID, studentId);
        args.putBoolean(ARG_ISGLUONLY, isOnlyGlu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setInstances must run first. The dashboard dates and the settings below need
        // mCentralDelegate.
        setInstances();

        if (getArguments() != null) {
            mStudentId = getArguments().getInt(ARG_STUDENT_ID);
            mIsOnlyGlu = getArguments().getBoolean(ARG_ISGLUONLY);

            try {
                // This fills mStartDate and mEndDate. The attendance counts built later in
                // onCreateView depend on them.
                getStartDateEndDate(mStudentId);
            } catch (BusinessException e) {
                Log.e(TAG, "Error fetching dates for student id = " + mStudentId);
            }
            try {
                // On failure, mOrgSettings stays null. getActiveFeatures reloads it anyway.
                mOrgSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(mStudentId);
            } catch (BusinessException e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_student_dashboard, container, false);

        RelativeLayout featureGridLayout = (RelativeLayout)rootView.findViewById(R.id.featureGrid);
        RelativeLayout addStudentLayout = (RelativeLayout)rootView.findViewById(R.id.add_student);
        Button buttonAddStudent = (Button)addStudentLayout.findViewById(R.id.add_student_btn);

        buttonAddStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes this host activity, so that back navigation does not return to the
                // dashboard.
                Intent intent = new Intent(getActivity(), MainAppActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

        // The add-student panel is shown only in a glue session. In other sessions it is
        // INVISIBLE, which keeps its layout space, rather than GONE.
        if (mSessionManager.getGlueSession()){
            featureGridLayout.setVisibility(View.VISIBLE);
            addStudentLayout.setVisibility(View.VISIBLE);
        }else {
            addStudentLayout.setVisibility(View.INVISIBLE);
            featureGridLayout.setVisibility(View.VISIBLE);
        }

        mDashboard = (GridView) rootView.findViewById(R.id.dashboard_grid_view);

        mDashboard.setLayoutAnimation(AnimationHelper.getLayoutAnimation());

        mActiveFeatures = getActiveFeatures(mStudentId);

        // A null feature list leaves the grid without an adapter or click listener. refreshUI also
        // will not attach one later, because it requires an existing adapter.
        if (mActiveFeatures != null) {
            gridAdapter = new DashboardGridAdapter(getActivity(), mActiveFeatures, mStudentId);

            mDashboard.setAdapter(gridAdapter);
            mDashboard.setOnItemClickListener(this);
        }

        return rootView;
    }

    /**
     * The context is taken from getActivity(), so this needs the fragment to be attached, which is
     * the case in onCreate.
     */
    private void setInstances() {
        mContext = getActivity();
        mCentralDelegate = new CentralDelegate(getActivity());
        mSessionManager = new SessionManager(mContext);

        mResources = getResources();
    }

    /**
     * Builds the grid's tiles from the organization settings for this student. A tile is added
     * only when its key matches one of the keys below and its value equals "Yes", ignoring case.
     * Tiles appear in the order the settings are listed. Returns null, not an empty list, when the
     * settings cannot be loaded. Callers use that null to leave the grid without an adapter. Note
     * that this method also overwrites mOrgSettings.
     */
    private ArrayList<DashboardModel> getActiveFeatures(int studentId) {

        ArrayList<DashboardModel> features = new ArrayList<>();

        try {
            mOrgSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(studentId);
        } catch (BusinessException e) {
            return null;
        }

        if (mOrgSettings == null) {
            return null;
        }

        // smileys of the parent, shown as count on the Smileys tile
        mParentSmileys = mSessionManager.getParentSmileys(mSessionManager.getParentId(),
                mSessionManager.getOrganizationId());

        for (int index = 0; index < mOrgSettings.size(); ++index) {
            OrgSetting settings = mOrgSettings.get(index);

            String key = settings.getSettingKey();
            String value = settings.getSettingValue();

            // Keys are matched case-sensitively, except for VIDEOS, which uses equalsIgnoreCase.
            if (key != null && key.equals("SHOW_ATTENDANCE")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_attendance));
                    model.setImageResourceId(R.drawable.attendance);
                    // The Attendance tile shows present days out of total days for the attendance
                    // window. These values depend on getStartDateEndDate having run in onCreate
                    // first. Without it both counts are 0.
                    model.setTotalCount(getTotalDaysBetweenTwoDates(mStartDate, mEndDate));
                    model.setUnreadCount(getTotalPresentCount(studentId, mStartDate, mEndDate));
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_TIMETABLE")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_time_table));
                    model.setImageResourceId(R.drawable.time_table);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_TEST")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_review));
                    model.setImageResourceId(R.drawable.test_icon);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_SCHOOLCALENDAR")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_calendar));
                    model.setImageResourceId(R.drawable.calendar_icon);
                    // The count methods query the database on every build. Building the grid in
                    // onResume therefore repeats all of these lookups.
                    int calenderCount = getAndSetNewCalenderCount(studentId);
                    //SETTING UPDATED CALENDER COUNT
                    model.setUnreadCount(calenderCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_EVENTS")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_events));
                    model.setImageResourceId(R.drawable.event_icon);
                    //SETTING UPDATED EVENT COUNT
                    int eventCount = getAndSetNewEventCount(studentId);
                    model.setUnreadCount(eventCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_NOTICES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_notices));
                    model.setImageResourceId(R.drawable.notice_icon);
                    //SETTING UPDATED NOTICE COUNT
                    int noticeCount = getAndSetNewNoticeCount(studentId);
                    model.setUnreadCount(noticeCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_ACTIVITIES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_activities));
                    model.setImageResourceId(R.drawable.activity);
                    model.setIsNew(false);
                }
            } else if (key != null && key.equals("SHOW_PAYMENT")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_payment));
                    model.setImageResourceId(R.drawable.payment_icon_new);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_HOMEWORK")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_homework));
                    model.setImageResourceId(R.drawable.homework_icon);
                    //SETTING UPDATED HOME WORK COUNT
                    int homeworkCount = getAndSetHomeworkCount(studentId);
                    model.setUnreadCount(homeworkCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_MEAL")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_meal_plan));
                    model.setImageResourceId(R.drawable.meal_icon);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_MEDIA")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_media));
                    model.setImageResourceId(R.drawable.media);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_PROGRESS")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_progress));
                    model.setImageResourceId(R.drawable.progress);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("CALL_SUPPORT")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    // Each activeFeature string must match a case label in onItemClick exactly, or
                    // tapping the tile does nothing.
                    model.setActiveFeature("CALL_SUPPORT");
                    model.setFeatureName(getString(R.string.feature_call_support));
                    model.setImageResourceId(R.drawable.ic_call_support);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("APPOINTMENT")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("APPOINTMENT");
                    model.setFeatureName(getString(R.string.feature_appointment));
                    model.setImageResourceId(R.drawable.ic_appointment);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("MyDashboard")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("MyDashboard");
                    model.setFeatureName(getString(R.string.feature_my_dashboard));
                    model.setImageResourceId(R.drawable.ic_dashboard);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Polls")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Polls");
                    model.setFeatureName(getString(R.string.feature_polls));
                    model.setImageResourceId(R.drawable.ic_polls);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Points")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Points");
                    model.setFeatureName(getString(R.string.feature_points));
                    model.setImageResourceId(R.drawable.ic_rewards);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("TalkMeOn")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("TalkMeOn");
                    model.setFeatureName(getString(R.string.feature_talk_me_on));
                    model.setImageResourceId(R.drawable.ic_talk_me_on);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Timeline")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Timeline");
                    model.setFeatureName(getString(R.string.timeline));
                    model.setImageResourceId(R.drawable.ic_timeline);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("TRANIX")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("TRANIX");
                    model.setFeatureName(getString(R.string.transport_feature));
                    model.setImageResourceId(R.drawable.tranix);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Smileys")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    // The Smileys tile uses a fixed, literal name instead of a string resource.
                    model.setFeatureName("Smileys");
                    model.setImageResourceId(R.drawable.ic_smileys);
                    model.setIsNew(false);
                    if (mParentSmileys != null) {
                        model.setUnreadCount(mParentSmileys.getSmiley());
                    }
                    features.add(model);
                }
            } else if (key != null && key.equals("Consent")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Consent");
                    model.setFeatureName(getString(R.string.consent));
                    model.setImageResourceId(R.drawable.ic_rewards);
                    model.setUnreadCount(getAndSetNewConsentCount(studentId));
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("CLASSMATES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("CLASSMATES");
                    model.setFeatureName(getString(R.string.feature_Classmates));
                    model.setImageResourceId(R.drawable.faces);
                    model.setIsNew(false);
                    model.setIsHide(false);
                    features.add(model);
                }
            }else if (key != null && key.equals("CCTV_URL")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("CCTV_URL");
                    model.setFeatureName(getString(R.string.feature_cctv_url));
                    model.setImageResourceId(R.drawable.ic_cctv);
                    model.setIsNew(false);
                    model.setIsHide(false);
                    features.add(model);
                }
            }else if (key != null && key.equalsIgnoreCase("VIDEOS")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("VIDEOS");
                    model.setFeatureName(getString(R.string.feature_videos));
                    model.setImageResourceId(R.drawable.ic_video);
                    model.setIsNew(false);
                    model.setIsHide(false);
                    features.add(model);
                }
            }else if (key != null && key.equals("EVAL")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("EVAL");
                    model.setFeatureName(getString(R.string.feature_eval));
                    model.setImageResourceId(R.drawable.ic_eval);
                    model.setIsNew(false);
                    model.setIsHide(false);
                    features.add(model);
                }
            }
        }
        return features;
    }

    /**
     * Builds every tile without consulting the settings. isHide is set to true for MyDashboard,
     * Polls, Points and TalkMeOn, and to false for the others. The counts are computed the same
     * way as in getActiveFeatures.
     */
    private ArrayList<DashboardModel> getAllFeatures(int studentId) {

        ArrayList<DashboardModel> features = new ArrayList<>();

        DashboardModel model = new DashboardModel();
        model.setActiveFeature("SHOW_ATTENDANCE");
        model.setFeatureName(getString(R.string.feature_attendance));
        model.setImageResourceId(R.drawable.attendance);
        model.setTotalCount(getTotalDaysBetweenTwoDates(mStartDate, mEndDate));
        model.setUnreadCount(getTotalPresentCount(studentId, mStartDate, mEndDate));
        model.setIsNew(false);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_TIMETABLE");
        model.setFeatureName(getString(R.string.feature_time_table));
        model.setImageResourceId(R.drawable.time_table);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_TEST");
        model.setFeatureName(getString(R.string.feature_review));
        model.setImageResourceId(R.drawable.test_icon);
        model.setIsNew(false);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_SCHOOLCALENDAR");
        model.setFeatureName(getString(R.string.feature_calendar));
        model.setImageResourceId(R.drawable.calendar_icon);
        //SETTING UPDATED CALENDER COUNT
        int calenderCount = getAndSetNewCalenderCount(studentId);
        model.setUnreadCount(calenderCount);
        model.setIsNew(false);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_EVENTS");
        model.setFeatureName(getString(R.string.feature_events));
        model.setImageResourceId(R.drawable.event_icon);
        //SETTING UPDATED EVENT COUNT
        int eventCount = getAndSetNewEventCount(studentId);
        model.setUnreadCount(eventCount);
        model.setIsNew(false);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_NOTICES");
        model.setFeatureName(getString(R.string.feature_notices));
        model.setImageResourceId(R.drawable.notice_icon);
        //SETTING UPDATED NOTICE COUNT
        int noticeCount = getAndSetNewNoticeCount(studentId);
        model.setUnreadCount(noticeCount);
        model.setIsNew(false);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_ACTIVITIES");
        model.setFeatureName(getString(R.string.feature_activities));
        model.setImageResourceId(R.drawable.activity);
        model.setIsNew(false);
        model.setIsHide(false);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_PAYMENT");
        model.setFeatureName(getString(R.string.feature_payment));
        model.setImageResourceId(R.drawable.payment_icon_new);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_HOMEWORK");
        model.setFeatureName(getString(R.string.feature_homework));
        model.setImageResourceId(R.drawable.homework_icon);
        //SETTING UPDATED HOME WORK COUNT
        int homeworkCount = getAndSetHomeworkCount(studentId);
        model.setUnreadCount(homeworkCount);
        model.setIsNew(false);
        model.setIsHide(false);
        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_MEAL");
        model.setFeatureName(getString(R.string.feature_meal_plan));
        model.setImageResourceId(R.drawable.meal_icon);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_MEDIA");
        model.setFeatureName(getString(R.string.feature_media));
        model.setImageResourceId(R.drawable.media);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("SHOW_PROGRESS");
        model.setFeatureName(getString(R.string.feature_progress));
        model.setImageResourceId(R.drawable.progress);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("CALL_SUPPORT");
        model.setFeatureName(getString(R.string.feature_call_support));
        model.setImageResourceId(R.drawable.ic_call_support);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("APPOINTMENT");
        model.setFeatureName(getString(R.string.feature_appointment));
        model.setImageResourceId(R.drawable.ic_appointment);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("MyDashboard");
        model.setFeatureName(getString(R.string.feature_my_dashboard));
        model.setImageResourceId(R.drawable.ic_dashboard);
        model.setIsNew(false);
        model.setIsHide(true);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("Polls");
        model.setFeatureName(getString(R.string.feature_polls));
        model.setImageResourceId(R.drawable.ic_polls);
        model.setIsNew(false);
        model.setIsHide(true);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("Points");
        model.setFeatureName(getString(R.string.feature_points));
        model.setImageResourceId(R.drawable.ic_rewards);
        model.setIsNew(false);
        model.setIsHide(true);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("TalkMeOn");
        model.setFeatureName(getString(R.string.feature_talk_me_on));
        model.setImageResourceId(R.drawable.ic_talk_me_on);
        model.setIsNew(false);
        model.setIsHide(true);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("Timeline");
        model.setFeatureName(getString(R.string.timeline));
        model.setImageResourceId(R.drawable.ic_timeline);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("TRANIX");
        model.setFeatureName(getString(R.string.transport_feature));
        model.setImageResourceId(R.drawable.tranix);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("Consent");
        model.setFeatureName(getString(R.string.consent));
        model.setImageResourceId(R.drawable.ic_rewards);
        model.setUnreadCount(getAndSetNewConsentCount(studentId));
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);

        model = new DashboardModel();
        model.setActiveFeature("CLASSMATES");
        model.setFeatureName(getString(R.string.feature_Classmates));
        model.setImageResourceId(R.drawable.faces);
        model.setIsNew(false);
        model.setIsHide(false);

        features.add(model);
        return features;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement the listener, or attaching throws a ClassCastException. The
        // host's title is set here.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
            activity.setTitle(getString(R.string.register));
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        if (mEvalDisposable != null && !mEvalDisposable.isDisposed()) {
            mEvalDisposable.dispose();
        }
        // This dismisses a still-visible network-error dialog, so that it does not outlive the
        // host.
        if (mNetworkErrorAlert != null && mNetworkErrorAlert.isShowing()) {
            mNetworkErrorAlert.dismiss();
        }
    }

    /**
     * Opens the screen for the tapped tile, using its activeFeature key. Several tiles first check
     * that local data exists and show a "no records" dialog when it does not. APPOINTMENT, TRANIX,
     * CLASSMATES, CCTV_URL, VIDEOS and EVAL need a network connection; without one they show the
     * shared network-error dialog. A key with no matching case does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes gridAdapter. Any tile list shown in the grid must therefore come
        // from this same adapter.
        DashboardModel model = (DashboardModel) gridAdapter.getItem(position);

        switch (model.getActiveFeature()) {
            case "SHOW_ATTENDANCE":

                ArrayList<StudentAttendance> studentAttendanceModels = null;
                try {
                    studentAttendanceModels = mCentralDelegate.getStudentAttendanceDetailsByStudentId(mStudentId);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }

                if (studentAttendanceModels != null && studentAttendanceModels.size() >= 0) {
                    Intent intent = new Intent(mContext, CalenderViewActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtilities.showMessageDialog(mContext,
                            mResources.getString(R.string.app_name),
                            mResources.getString(R.string.no_records));
                }

                break;

            case "SHOW_TIMETABLE":

                ArrayList<ClassTimeTable> classTimeTableModels = null;
                try {
                    classTimeTableModels = mCentralDelegate.getClassTimeTableDetailsByStudentId(mStudentId);
                } catch (BusinessException e) {
                    Log.e(TAG, "BusinessException", e);
                }

                if (classTimeTableModels != null && classTimeTableModels.size() > 0) {
                    Intent intent = new Intent(mContext, ClassTimeTableActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtilities.showMessageDialog(mContext,
                            mResources.getString(R.string.app_name),
                            mResources.getString(R.string.no_records_timetable));
                }

                break;

            case "SHOW_TEST":

                try {
                    // The file name of the "Domain Url" app setting picks the branch. Any value
                    // other than "0001" opens reviews. "0001", or a missing setting, goes to the
                    // new-test and attempted-test flow.
                    AppSettingModel appSettingModel = mCentralDelegate.getAppSettingModelBySettingName("Domain Url");
                    if (appSettingModel != null && !appSettingModel.getFileName().equals("0001")) {
                        ArrayList<Review> reviews = mCentralDelegate.getAllReviewDetailsByStudentId(mStudentId);
                        if (reviews != null && reviews.size() > 0) {
                            Intent intent = new Intent(mContext, ReviewActivity.class);
                            startActivity(intent);
                        } else {
                            CommonUtilities.showMessageDialog(mContext,
                                    mResources.getString(R.string.app_name),
                                    mResources.getString(R.string.no_records_test));
                        }
                    } else {
                        //ManageNewTest
                        ArrayList<StudentSubscriptionTestOB> testList = mCentralDelegate.getNewTestByStudentId(mStudentId);
                        // Counts tests whose window, both ends included, contains the current date. The
                        // new-test screen opens only when at least one such test exists. Otherwise
                        // the tap does nothing.
                        if (testList != null && testList.size() > 0) {
                            int currentTestCount = 0;
                            for (int i = 0; i < testList.size(); i++) {

                                StudentSubscriptionTestOB studentSubscriptionTestOB = testList.get(i);
                                String fromDate = convertIntoTimestamp(studentSubscriptionTestOB.getTestFromDate());
                                String toDate = convertIntoTimestamp(studentSubscriptionTestOB.getTestToDate());
                                Date currentDate = DateUtility.getCurrentDate();

                                // An empty result from convertIntoTimestamp means no usable date,
                                // so that test is skipped.
                                if (!fromDate.equals("") && !toDate.equals("")) {

                                    Date startDate = DateUtility.getDateFromTimeStamp(DateUtility.
                                            getTimeStampFromStringLong(fromDate));
                                    Date endDate = DateUtility.getDateFromTimeStamp(DateUtility.
                                            getTimeStampFromStringLong(toDate));
                                    if (currentDate.compareTo(startDate) >= 0 && currentDate.compareTo(endDate) <= 0) {
                                        currentTestCount = currentTestCount + 1;
                                    }

                                }
                            }
                            if (currentTestCount > 0){
                                Intent intent = new Intent(mContext, ManageNewTestActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            //ManageAttemptTest
                            StudentSubscription studentSubscription = (StudentSubscription) mCentralDelegate.getMemberSubscriptionDetailsByMemberId(mStudentId).get(0);
                            int memberId = studentSubscription.getMemberId();
                            ArrayList<TestOB> testOBS = mCentralDelegate.getAllTestAttemptDetailsByStudentId(memberId);
                            if (testOBS != null && testOBS.size() > 0) {
                                // The toast and the attempted-test screen are both shown when
                                // attempts exist.
                                Toast.makeText(mContext, mResources.getString(R.string.no_test), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(mContext, ManageAttemptedTestActivity.class);
                                startActivity(intent);
                            } else {
                                CommonUtilities.showMessageDialog(mContext,
                                        mResources.getString(R.string.app_name),
                                        mResources.getString(R.string.no_records_test));
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }

                break;
            case "SHOW_PROGRESS":

                ArrayList<TestResultModel> testResultModels = mCentralDelegate.getTestResultByStudentId(mStudentId);

                if (testResultModels != null && testResultModels.size() > 0) {
                    Intent intent = new Intent(mContext, TestProgressResultActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtilities.showMessageDialog(mContext,
                            mResources.getString(R.string.app_name),
                            mResources.getString(R.string.no_records_review));
                }

                break;
            case "SHOW_SCHOOLCALENDAR": {
                try {
                    // The result is not used. The list screen is opened whether or not this query
                    // succeeds.
                    mCentralDelegate
                            .getLiveCommunications("CALENDAR",
                                    mStudentId);
                } catch (DbException e) {
                    Log.e(TAG, "DbException, mStudentId = "
                            + mStudentId, e);
                }
                Intent intent = new Intent(mContext,
                        CommunicationListActivity.class);
                // TYPE_ID tells CommunicationListActivity which list to show. The values used here
                // are 5 for the calendar, 1 for events, 2 for notices and 3 for homework.
                intent.putExtra("TYPE_ID", 5);
                ((Activity) mContext).startActivityForResult(intent,
                        TimelineRvAdapter.REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT);
                break;
            }
            case "SHOW_EVENTS":
                try {
                    Intent intent = new Intent(mContext, CommunicationListActivity.class);
                    intent.putExtra("TYPE_ID", 1);
                    ((Activity) mContext).startActivityForResult(intent,
                            TimelineRvAdapter.REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT);
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            case "SHOW_NOTICES":
                try {
                    mCentralDelegate
                            .getLiveCommunications("NOTICE",
                                    mStudentId);
                    Intent intent = new Intent(mContext,
                            CommunicationListActivity.class);
                    intent.putExtra("TYPE_ID", 2);
                    ((Activity) mContext).startActivityForResult(intent,
                            TimelineRvAdapter.REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT);
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;

            case "SHOW_PAYMENT":
                try {
                    Intent intent = new Intent(mContext, StudentFeesPaymentActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;

            case "SHOW_HOMEWORK":
                try {
                    Intent intent = new Intent(mContext, CommunicationListActivity.class);
                    intent.putExtra("TYPE_ID", 3);
                    ((Activity) mContext).startActivityForResult(intent,
                            TimelineRvAdapter.REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT);
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;

            case "SHOW_MEAL":
                try {
                    ArrayList<CompositeMealPlanModel> compositeMealPlanModels = mCentralDelegate.getAllMealPlanByStudentId(mStudentId);
                    if (compositeMealPlanModels != null && compositeMealPlanModels.size() > 0) {
                        Intent intent = new Intent(mContext, MealPlanActivity.class);
                        startActivity(intent);
                    } else {
                        CommonUtilities.showMessageDialog(mContext,
                                mResources.getString(R.string.app_name),
                                mResources.getString(R.string.no_records));
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                break;

            case "SHOW_MEDIA":
                ArrayList<Gallery> galleries = null;
                try {
                    galleries = mCentralDelegate.getAllGalleryDetailsByStudentId(mStudentId);
                } catch (BusinessException e) {
                    Log.e(TAG, "BusinessException", e);
                }

                if (galleries != null && galleries.size() > 0) {
                    Intent intent = new Intent(mContext, MediaActivity.class);
                    startActivity(intent);
                } else {
                    CommonUtilities.showMessageDialog(mContext,
                            mResources.getString(R.string.app_name),
                            mResources.getString(R.string.no_records_media));
                }
                break;

            case "CALL_SUPPORT": {
                CommonUtilities.callSupport(getActivity());
                break;
            }
            case "APPOINTMENT": {
                if (NetworkStatus.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), AppointmentActivity.class);
                    startActivity(intent);
                } else {
                    // The dialog is kept in a field so that onDetach can dismiss it if it is still
                    // showing.
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
                break;
            }
            case "MyDashboard": {
                try {
                    startActivity(new Intent(mContext, MyDashboardActivity.class));
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            }
            case "Polls": {
                try {
                    startActivity(new Intent(mContext, PollsActivity.class));
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            }
            case "Points": {
                try {
                    startActivity(new Intent(mContext, PointsActivity.class));
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            }
            case "TalkMeOn": {
                try {
                    startActivity(new Intent(mContext, TalkMeOnActivity.class));
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            }
            case "Timeline": {
                try {
                    startActivity(new Intent(mContext, TimelineActivity.class));
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            }
            case "TRANIX": {
                if (NetworkStatus.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(mContext, TranixMainActivity.class);
                    startActivity(intent);
                } else {
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
                break;
            }
            case "Smileys": {
                //RUBIX POINTS
                RubixPointsDialog dialog = new RubixPointsDialog(mContext, createRClient(), false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        refreshUI();
                    }
                });
                dialog.show();
                break;
            }
            case "Consent": {
                startActivity(new Intent(getActivity(), ConsentActivity.class));
                break;
            }
            case "CLASSMATES": {
                if (NetworkStatus.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(mContext, StudentInfoDivisionWiseActivity.class);
                    intent.putExtra("StudentId", mStudentId);
                    startActivity(intent);
                } else {
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
                break;
            }
            case "CCTV_URL": {
                if (NetworkStatus.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), GluContentActivity.class);
                    intent.putExtra("EXTRA_GLU_CONTENT_TYPE", "CCTV_URL");
                    startActivity(intent);
                } else {
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
                break;
            }
            case "VIDEOS": {
                if (NetworkStatus.isNetworkConnected(getActivity())) {
                    Intent intent = new Intent(getActivity(), ClassSubjectsActivity.class);
                    startActivity(intent);
                } else {
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
                break;
            }
            case "EVAL": {
                if (NetworkStatus.isNetworkConnected(getActivity())) {
                    // Builds a client for the URL in the app's string resources, rather than the
                    // group domain used by createRClient.
                    final RestClient rClient = new RestClient(getString(R.string.url), true);
                    try {
                        // studentCourse and parentModel are fields. The asynchronous onComplete
                        // below reads them later, so a second tap before it completes replaces the
                        // values it will use.
                        studentCourse = mCentralDelegate.getStudentDetailById(mStudentId);
                        parentModel = mCentralDelegate.getMemberDetailsByMemberId(studentCourse.getParentId());
                    } catch (Exception e) {
                        Log.e(TAG, "Error from db", e);
                    }
                    if (studentCourse != null && parentModel != null) {
                            // Loads the class's subjects on the IO scheduler and handles the
                            // result on the main thread. Errors are ignored. In that case no
                            // screen opens.
                            rClient.getBackendService().getSubjectByClassId(studentCourse.getClassId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Map<String,String>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            mEvalDisposable = d;

                                        }

                                        @Override
                                        public void onNext(Map<String,String> s) {
                                            // The key set becomes the subject list. The first
                                            // value of the map is saved as the board name. Which
                                            // entry counts as "first" depends on the map's
                                            // iteration order.
                                            subjectList.clear();
                                            if(s.size()>0){
                                                for (String key : s.keySet()) {
                                                    subjectList.add(key);
                                                }
                                                mSessionManager.setBoardName((String) s.values().toArray()[0]);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {
                                            // EvalActivity opens only when at least one subject
                                            // was returned.
                                            if(subjectList.size()>0){
                                                Intent intent = new Intent(getActivity(), EvalActivity.class);
                                                intent.putExtra(EvalActivity.STUDENT_NAME, studentCourse.getFirstName());
                                                intent.putExtra(EvalActivity.BOARD,mSessionManager.getBoardName());
                                                intent.putExtra(EvalActivity.CLASS,studentCourse.getCourseName());
                                                intent.putExtra(EvalActivity.DIVISION,studentCourse.getDivName());
                                                intent.putExtra(EvalActivity.USERNAME,parentModel.getUsername());
                                                intent.putExtra(EvalActivity.PASSWORD,parentModel.getPassword());
                                                intent.putExtra(EvalActivity.GROUP_CODE,parentModel.getGroupCode());
                                                intent.putExtra(EvalActivity.SCHOOL_ID,""+studentCourse.getOrganizationId());
                                                intent.putExtra(EvalActivity.STUDENT_ADMIT_ID,""+mSessionManager.getStudentAdmitId());
                                                intent.putStringArrayListExtra(EvalActivity.SUBJECT_LIST, (ArrayList<String>) subjectList);
                                                startActivity(intent);
                                            }
                                        }
                                    });

                    }
                } else {
                    mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(getActivity());
                    if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                        mNetworkErrorAlert.show();
                    }
                }
                break;
            }
        }
    }

    /**
     * Builds a client for the domain URL of the group named by the "Domain Url" setting's file
     * name. Returns null when the group is not found or when the lookup throws a
     * BusinessException. If the setting itself is missing, the call on the null setting throws
     * before that check.
     */
    private RestClient createRClient() {

        RestClient rClient = null;

        GroupDetailOB groupDetailOB = null;
        try {
            AppSettingModel appSettingModel = mCentralDelegate.getAppSettingModelBySettingName("Domain Url");
            groupDetailOB = mCentralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
        } catch (BusinessException e) {
            Log.e(TAG, "BusinessException in initSyncService ", e);
        }

        if (groupDetailOB != null) {
            String serverUrl = groupDetailOB.getDomainUrl();
            rClient = new RestClient(serverUrl, true);
        }

        return rClient;
    }

    /**
     * Builds only the tiles listed below, from the same settings. It returns null on a load
     * failure, like the other builders.
     */
    private ArrayList<DashboardModel> getOnlineFeatures(int studentId) {

        ArrayList<DashboardModel> features = new ArrayList<>();

        try {
            mOrgSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(studentId);
        } catch (BusinessException e) {
            return null;
        }

        if (mOrgSettings == null) {
            return null;
        }

        for (int index = 0; index < mOrgSettings.size(); ++index) {
            OrgSetting settings = mOrgSettings.get(index);

            String key = settings.getSettingKey();
            String value = settings.getSettingValue();

            if (key != null && key.equals("SHOW_MEDIA")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_media));
                    model.setImageResourceId(R.drawable.media);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("APPOINTMENT")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("APPOINTMENT");
                    model.setFeatureName(getString(R.string.feature_appointment));
                    model.setImageResourceId(R.drawable.ic_appointment);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("MyDashboard")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("MyDashboard");
                    model.setFeatureName(getString(R.string.feature_my_dashboard));
                    model.setImageResourceId(R.drawable.ic_appointment);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Polls")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Polls");
                    model.setFeatureName(getString(R.string.feature_polls));
                    model.setImageResourceId(R.drawable.ic_appointment);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Points")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Points");
                    model.setFeatureName(getString(R.string.feature_points));
                    model.setImageResourceId(R.drawable.ic_appointment);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("TalkMeOn")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("TalkMeOn");
                    model.setFeatureName(getString(R.string.feature_talk_me_on));
                    model.setImageResourceId(R.drawable.ic_appointment);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Consent")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("Consent");
                    model.setFeatureName(getString(R.string.consent));
                    model.setImageResourceId(R.drawable.ic_rewards);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("CLASSMATES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("CLASSMATES");
                    model.setFeatureName(getString(R.string.feature_Classmates));
                    model.setImageResourceId(R.drawable.faces);
                    model.setIsNew(false);
                    model.setIsHide(false);
                    features.add(model);
                }
            }
        }
        return features;
    }

    /**
     * Builds the tiles listed below, from the same settings. Here the Payment tile uses
     * payment_icon, where getActiveFeatures uses payment_icon_new.
     */
    private ArrayList<DashboardModel> getOfflineFeatures(int studentId) {

        ArrayList<DashboardModel> features = new ArrayList<>();
        try {
            mOrgSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(studentId);
        } catch (BusinessException e) {
            return null;
        }

        if (mOrgSettings == null) {
            return null;
        }

        for (int index = 0; index < mOrgSettings.size(); ++index) {
            OrgSetting settings = mOrgSettings.get(index);

            String key = settings.getSettingKey();
            String value = settings.getSettingValue();

            if (key != null && key.equals("SHOW_ATTENDANCE")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_attendance));
                    model.setImageResourceId(R.drawable.attendance);
                    model.setTotalCount(getTotalDaysBetweenTwoDates(mStartDate, mEndDate));
                    model.setUnreadCount(getTotalPresentCount(studentId, mStartDate, mEndDate));
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_TIMETABLE")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_time_table));
                    model.setImageResourceId(R.drawable.time_table);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_TEST")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_review));
                    model.setImageResourceId(R.drawable.test_icon);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_SCHOOLCALENDAR")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_calendar));
                    model.setImageResourceId(R.drawable.calendar_icon);
                    model.setIsNew(false);
                    int calenderCount = getAndSetNewCalenderCount(studentId);
                    //SETTING UPDATED CALENDER COUNT
                    model.setUnreadCount(calenderCount);
                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_EVENTS")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_events));
                    model.setImageResourceId(R.drawable.event_icon);
                    //SETTING UPDATED EVENT COUNT
                    int eventCount = getAndSetNewEventCount(studentId);
                    model.setUnreadCount(eventCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_NOTICES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_notices));
                    model.setImageResourceId(R.drawable.notice_icon);
                    //SETTING UPDATED NOTICE COUNT
                    int noticeCount = getAndSetNewNoticeCount(studentId);
                    model.setUnreadCount(noticeCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_ACTIVITIES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_activities));
                    model.setImageResourceId(R.drawable.activity);
                    model.setIsNew(false);
                }
            } else if (key != null && key.equals("SHOW_PAYMENT")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_payment));
                    model.setImageResourceId(R.drawable.payment_icon);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_HOMEWORK")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_homework));
                    model.setImageResourceId(R.drawable.homework_icon);
                    //SETTING UPDATED HOME WORK COUNT
                    int homeworkCount = getAndSetHomeworkCount(studentId);
                    model.setUnreadCount(homeworkCount);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_MEAL")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_meal_plan));
                    model.setImageResourceId(R.drawable.meal_icon);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("SHOW_PROGRESS")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.feature_progress));
                    model.setImageResourceId(R.drawable.progress);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("Consent")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature(key);
                    model.setFeatureName(getString(R.string.consent));
                    model.setImageResourceId(R.drawable.ic_rewards);
                    model.setIsNew(false);

                    features.add(model);
                }
            } else if (key != null && key.equals("CLASSMATES")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("CLASSMATES");
                    model.setFeatureName(getString(R.string.feature_Classmates));
                    model.setImageResourceId(R.drawable.faces);
                    model.setIsNew(false);
                    model.setIsHide(false);
                    features.add(model);
                }
            }
        }
        return features;
    }

    /**
     * Returns only the Call Support tile, when it is enabled. The list is empty when the setting
     * is absent or off, and null when the settings cannot be loaded.
     */
    private ArrayList<DashboardModel> getSupportFeatures(int studentId) {

        ArrayList<DashboardModel> features = new ArrayList<>();
        try {
            mOrgSettings = mCentralDelegate.getOrganizationSettingDetailsByStudentId(studentId);
        } catch (BusinessException e) {
            return null;
        }

        if (mOrgSettings == null) {
            return null;
        }

        for (int index = 0; index < mOrgSettings.size(); ++index) {
            OrgSetting settings = mOrgSettings.get(index);

            String key = settings.getSettingKey();
            String value = settings.getSettingValue();

            if (key != null && key.equals("CALL_SUPPORT")) {
                if (value != null && value.equalsIgnoreCase("Yes")) {
                    DashboardModel model = new DashboardModel();
                    model.setActiveFeature("CALL_SUPPORT");
                    model.setFeatureName(getString(R.string.feature_call_support));
                    model.setImageResourceId(R.drawable.ic_call_support);
                    model.setIsNew(false);

                    features.add(model);
                }
            }
        }
        return features;
    }

    /**
     * Present days = total days − absent days − holidays, all counted within the attendance
     * window. Example: 30 days with 2 absences and 3 holidays gives 25. Returns -1 if the absence
     * or holiday lookup fails. That -1 becomes the tile's unread count.
     */
    private int getTotalPresentCount(int studentId, Date startDate, Date endDate) {

        int totalDays = 0;
        int absentDays = 0;
        int holidays = 0;

        try {
            totalDays = getTotalDaysBetweenTwoDates(startDate, endDate);
            absentDays = getAbsentCount(studentId, startDate, endDate);
            holidays = getTotalHolidaysCount(startDate, endDate);
        } catch (BusinessException e) {
            return -1;
        }

        return totalDays - absentDays - holidays;
    }

    /**
     * Counts whole-day steps from startDate until endDate is reached. Example: 1 June to 4 June
     * gives 3, so the end day itself is not counted. Returns 0 if either date is null or if end is
     * not after start.
     */
    private int getTotalDaysBetweenTwoDates(Date startDate, Date endDate) {

        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        int totalDays = 0;

        if (startDate != null && endDate != null) {
            startCal.setTime(startDate);
            endCal.setTime(endDate);

            // Calendar.before compares exact instants. Any time-of-day difference between the two
            // dates can therefore add one extra step.
            while (startCal.before(endCal)) {
                totalDays++;
                startCal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        return totalDays;
    }

    /**
     * Counts holidays whose date falls strictly between startDate and endDate. Returns 0 when
     * either bound is null. The holiday list is only loaded when both bounds are set.
     */
    private int getTotalHolidaysCount(Date startDate, Date endDate) throws BusinessException {

        int totalHolidays = 0;
        if (startDate != null && endDate != null) {

            ArrayList<HolidayModel> holidays = mCentralDelegate.getAllHolidayList();

            if (holidays != null && holidays.size() > 0) {

                int count = 0;

                while (count < holidays.size()) {
                    Date date = DateUtility.getDateObjectFormatInDash(holidays.get(count).getHolidayDate());

                    // The comparisons test for exactly 1 and -1. This relies on Date.compareTo
                    // returning those exact values, and they exclude holidays that fall on the
                    // boundary days themselves.
                    if (date.compareTo(startDate) == 1 && date.compareTo(endDate) == -1) {
                        totalHolidays++;
                    }

                    count++;
                }
            }
        }

        return totalHolidays;
    }

    /**
     * Counts the student's attendance records with status "A" whose date lies strictly between the
     * two bounds. Records with any other status are not counted. A null status throws a
     * NullPointerException.
     */
    private int getAbsentCount(int studentId, Date startDate, Date endDate) throws BusinessException {

        ArrayList<StudentAttendance> studentAttendanceList = mCentralDelegate.getStudentAttendanceDetailsByStudentId(studentId);

        int totalAbsentDays = 0;
        if (studentAttendanceList != null && studentAttendanceList.size() > 0) {
            int count = 0;
            while (count < studentAttendanceList.size()) {
                StudentAttendance attendance = studentAttendanceList.get(count);

                if (attendance.getStatus().equals("A")) {
                    Date date = DateUtility.getDateObjectFormatInDash(attendance.getAttendanceDate());

                    // Null bounds are checked per record here, after the date has already been
                    // parsed. With a missing window, the result is 0 while every "A" record is
                    // still read.
                    if (startDate != null && endDate != null && date.compareTo(startDate) == 1 && date.compareTo(endDate) == -1) {
                        totalAbsentDays++;
                    }
                }
                count++;
            }
        }

        return totalAbsentDays;
    }

    /**
     * Reads the ATTENDANCE_START_DATE and ATTENDANCE_END_DATE settings into mStartDate and
     * mEndDate. Both values are expected as day/month/year, split on '/'. Example: "05/06/2019
     * 00:00" gives day "05", month "06" and year "2019", which is rebuilt as "5/06/2019". A field
     * that has the wrong shape leaves its date unchanged, because the broad catch below swallows
     * the error. An absent key also leaves its date unchanged. Only a failure loading the setting
     * list reaches the caller, as a BusinessException.
     */
    private void getStartDateEndDate(int studentId) throws BusinessException {

        ArrayList<OrgSetting> settingList = mCentralDelegate.getOrganizationSettingDetailsByStudentId(studentId);

        try {
            if (settingList != null && settingList.size() > 0) {
                for (int settingCount = 0; settingCount < settingList.size(); settingCount++) {
                    OrgSetting orgSetting = settingList.get(settingCount);

                    // getSettingKey() is called without a null check here, unlike in the feature
                    // builders. A null key throws, the catch logs it, and all later settings are
                    // skipped.
                    if (orgSetting.getSettingKey().equals("ATTENDANCE_START_DATE")) {
                        StringTokenizer st = new StringTokenizer(orgSetting.getSettingValue(), "/");
                        int tempCount = 0;
                        // Holds at most three tokens. A value with more than two '/' separators
                        // overflows the array and lands in the catch.
                        String dateParts[] = new String[3];
                        while (st.hasMoreTokens()) {
                            dateParts[tempCount] = st.nextToken();
                            tempCount++;
                        }
                        String month = dateParts[1];
                        String day = dateParts[0];
                        // Only the first four characters of the last token are used as the year.
                        // This drops any trailing time text, such as " 00:00".
                        String year = dateParts[2].substring(0, 4);
                        // month must be numeric
                        Integer.parseInt(month);

                        // Parsing the day strips leading zeros, so "05" becomes "5". The month
                        // keeps its original text.
                        String dateIs = Integer.parseInt(day) + "/" + month + "/" + year;
                        mStartDate = DateUtility.getDateObjectFormat(dateIs);
                    } else if (orgSetting.getSettingKey().equals("ATTENDANCE_END_DATE")) {
                        // Same parsing as the start date. See the worked example above.
                        StringTokenizer st = new StringTokenizer(orgSetting.getSettingValue(), "/");
                        int tempCount = 0;
                        String dateParts[] = new String[3];
                        while (st.hasMoreTokens()) {
                            dateParts[tempCount] = st.nextToken();
                            tempCount++;
                        }
                        String month = dateParts[1];
                        String day = dateParts[0];
                        String year = dateParts[2].substring(0, 4);
                        // month must be numeric
                        Integer.parseInt(month);
                        String dateIs = Integer.parseInt(day) + "/" + month + "/" + year;

                        mEndDate = DateUtility.getDateObjectFormat(dateIs);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, " Error @ getStartDateEndDate ");
        }
    }

    /**
     * Opens the file in an external PDF viewer. A toast is shown when no app can handle it. The
     * second setFlags replaces the first, so only NEW_TASK remains.
     */
    public void showPdf(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.no_pdf_viewer_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pulls the number out of a wrapped date string. The first six characters are dropped, and the
     * text up to the first ')' is kept. If that text starts with '-', the method returns ""
     * instead, and callers treat "" as "no date". Example: "/Date(1500000000000)/" gives
     * "1500000000000". "/Date(-1)/" gives "". The input must be at least six characters long, or
     * substring throws.
     */
    private String convertIntoTimestamp(String dateWithTypeLong) {
        // skips the first 6 characters and returns the text up to ')',
        // or "" when that text starts with '-'

        String parts[] = new String[2];
        // Drops the six-character prefix. Everything after it, up to the closing ')', is the value
        // that is kept.
        String date = dateWithTypeLong.substring(6);
        // Only the first token is used. Any text after ')' lands in parts[1] and is ignored.
        StringTokenizer st = new StringTokenizer(date, ")");
        int tempCount = 0;
        while (st.hasMoreTokens()) {
            parts[tempCount] = st.nextToken();
            tempCount++;
        }
        // parts[0] stays null if nothing follows the prefix, for example when the input is exactly
        // six characters. The split on the next line would then throw.
        date = parts[0];
        // A leading '-' makes the first element of the split empty. That empty element is the
        // signal for the "" return.
        String temp[] = date.split("-");
        if (temp != null) {
            // Only a leading '-' clears the value. A '-' in the middle of the text leaves it as it
            // is.
            if (temp[0].equals("")) {
                date = "";
            }
        }
        return date;
    }

    /**
     * Rebuilds the grid from the current settings and counts. The context and the delegate are
     * recreated if they are null. The adapter is replaced only when one already exists and the
     * features loaded. Before onCreateView has run, or when the load fails, the grid is left as it
     * is.
     */
    public void refreshUI() {

        if (getArguments() != null) {
            mStudentId = getArguments().getInt(ARG_STUDENT_ID);
        }

        if (mContext == null || mCentralDelegate == null) {
            mContext = getActivity();
            mCentralDelegate = new CentralDelegate(getActivity());
        }

        mActiveFeatures = getActiveFeatures(mStudentId);

        if (gridAdapter != null && mActiveFeatures != null) {
            gridAdapter = new DashboardGridAdapter(getActivity(), mActiveFeatures, mStudentId);

            mDashboard.setAdapter(gridAdapter);
            mDashboard.setOnItemClickListener(this);
        }
    }

    /**
     * Unread homework = live HOMEWORK communications with an empty viewedOn value, plus the
     * homework push count stored in the session for this student. Example: 2 unviewed items and 3
     * pushes give 5. A DbException is logged, leaving only the push count.
     */
    private int getAndSetHomeworkCount(int studentId) {
        ArrayList<CompositeCommunication> liveCommunications = null;
        try {
            liveCommunications = mCentralDelegate
                    .getLiveCommunications("HOMEWORK",
                            studentId);
        } catch (DbException e) {
            Log.e(TAG, "DbException, mStudentId = "
                    + studentId, e);
        }
        int unreadNewCount = 0;
        if (liveCommunications != null) {
            for (int index = 0; index < liveCommunications.size(); index++) {
                CompositeCommunication composite = liveCommunications
                        .get(index);
                // An empty viewedOn marks an item as unread. A null viewedOn would throw here.
                if (composite.getViewedOn()
                        .equalsIgnoreCase("") || composite.getViewedOn().isEmpty()) {
                    unreadNewCount++;
                }
            }
        }
        // add the unread push notifications
        int unreadPushNotificationCount = mSessionManager.getHomeworkPushNotificationCount("" + studentId);
        unreadNewCount = unreadNewCount + unreadPushNotificationCount;
        return unreadNewCount;
    }

    /**
     * Same rule as the homework count, for NOTICE communications plus the notice push count.
     */
    private int getAndSetNewNoticeCount(int studentId) {
        ArrayList<CompositeCommunication> liveCommunications = null;
        try {
            liveCommunications = mCentralDelegate
                    .getLiveCommunications("NOTICE",
                            studentId);
        } catch (DbException e) {
            Log.e(TAG, "getAndSetNewNoticeCount DBException, mStudentId = "
                    + studentId, e);
        }
        int unreadNewNoticeCount = 0;
        if (liveCommunications != null) {
            for (int index = 0; index < liveCommunications.size(); index++) {
                CompositeCommunication composite = liveCommunications
                        .get(index);
                if (composite.getViewedOn()
                        .equalsIgnoreCase("") || composite.getViewedOn().isEmpty()) {
                    unreadNewNoticeCount++;
                }
            }
        }
        // add the unread push notifications
        int unreadNoticePushNotificationCount = mSessionManager.getNoticePushNotificationCount("" + studentId);
        unreadNewNoticeCount = unreadNewNoticeCount + unreadNoticePushNotificationCount;
        return unreadNewNoticeCount;
    }

    /**
     * Same rule as the homework count, for EVENT communications plus the event push count.
     */
    private int getAndSetNewEventCount(int studentId) {
        ArrayList<CompositeCommunication> liveCommunications = null;
        try {
            liveCommunications = mCentralDelegate
                    .getLiveCommunications("EVENT",
                            studentId);
        } catch (DbException e) {
            Log.e(TAG, "getAndSetNewEventCount DBException, mStudentId = "
                    + studentId, e);
        }
        int unreadNewEventCount = 0;
        if (liveCommunications != null) {
            for (int index = 0; index < liveCommunications.size(); index++) {
                CompositeCommunication composite = liveCommunications
                        .get(index);
                if (composite.getViewedOn()
                        .equalsIgnoreCase("") || composite.getViewedOn().isEmpty()) {
                    unreadNewEventCount++;
                }
            }
        }
        // add the unread push notifications
        int unreadEventPushNotificationCount = mSessionManager.getEventPushNotificationCount("" + studentId);
        unreadNewEventCount = unreadNewEventCount + unreadEventPushNotificationCount;
        return unreadNewEventCount;
    }

    /**
     * Counts unviewed CONSENT communications only. No push-notification count is added here.
     */
    private int getAndSetNewConsentCount(int studentId) {
        ArrayList<CompositeCommunication> liveCommunications = null;
        try {
            liveCommunications = mCentralDelegate
                    .getLiveCommunications("CONSENT",
                            studentId);
        } catch (DbException e) {
            Log.e(TAG, "getAndSetNewConsentCount DBException, mStudentId = "
                    + studentId, e);
        }
        int unreadNewEventCount = 0;
        if (liveCommunications != null) {
            for (int index = 0; index < liveCommunications.size(); index++) {
                CompositeCommunication composite = liveCommunications
                        .get(index);
                if (composite.getViewedOn()
                        .equalsIgnoreCase("") || composite.getViewedOn().isEmpty()) {
                    unreadNewEventCount++;
                }
            }
        }
        return unreadNewEventCount;
    }

    /**
     * Counts unviewed CALENDAR communications only. No push-notification count is added here.
     */
    private int getAndSetNewCalenderCount(int studentId) {
        ArrayList<CompositeCommunication> liveCommunications = null;
        try {
            liveCommunications = mCentralDelegate
                    .getLiveCommunications("CALENDAR",
                            studentId);
        } catch (DbException e) {
            Log.e(TAG, "DbException, mStudentId = "
                    + studentId, e);
        }
        int unread = 0;
        if (liveCommunications != null) {
            for (int index = 0; index < liveCommunications.size(); index++) {
                CompositeCommunication composite = liveCommunications
                        .get(index);
                if (composite.getViewedOn().equalsIgnoreCase("")
                        || composite.getViewedOn().isEmpty()) {
                    unread++;
                }
            }
        }
        return unread;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on every resume keeps the unread counts current after the screens opened from
        // the grid have returned.
        refreshUI();
    }

    private void refreshDashboard(int studentId) {

    }

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }
}
