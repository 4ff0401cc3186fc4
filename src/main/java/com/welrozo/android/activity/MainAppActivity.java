/*
 * Drives the parent's home screen: it reads extras from launch, sync and push-notification
 * intents, sends a logged-out user to the login screen, and otherwise hosts the dashboard fragment
 * in the content frame under a navigation drawer whose header shows the parent and a Google
 * account link. A bottom bar mirrors sync progress, fed both by onSyncProgressStatus callbacks and
 * by the last status kept in SessionManager. The share-enquiry flow runs in order: fetch enquiry
 * details on an AsyncTask, show a reused dialog of recommendation options, obtain the contacts
 * permission, add the contacts fragment, then shareAndEarnEnquiry posts the enquiry through RxJava
 * and hands the built text to the share action. Per-parent session values sequence the pledge and
 * welcome prompts, and shared fields such as mIsShareEnquirySyncInProgress, mOptionsModelItems and
 * the single mProgressDialog link the asynchronous steps.
 */
package com.welrozo.android.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.welrozo.android.Fragment.AboutFragment;
import com.welrozo.android.Fragment.ContactsFragment;
import com.welrozo.android.Fragment.FeedbackFragment;
import com.welrozo.android.Fragment.ParentDashboardFragment;
import com.welrozo.android.adapter.OrganizationExpListAdapter;
import com.welrozo.android.adapter.ShareQueryOptionsCustomAdapter;
import com.welrozo.android.broadcast_receiver.InAppAlarmReceiver;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.handler.SyncHandler;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.OrgSetting;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.ParentShareEnquiryDetails;
import com.welrozo.android.model.Recommandation;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.ShareEnquiry;
import com.welrozo.android.model.ShareQueryOptionsModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.UpdateSocialIdObject;
import com.welrozo.android.service.PullToRefreshListener;
import com.welrozo.android.sync.GCMRegister;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ShareExternalServer;
import com.welrozo.android.util.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Besides being the screen, it receives callbacks as the pull-to-refresh and sync listener, as the
 * recommend-task listener that posts the share-app feature, as the listener of the organization
 * list adapter (share-app action) and of the share-query options adapter (selection array), and as
 * the Google API connection-failure listener, which does nothing.
 */
public class MainAppActivity extends BaseActivity implements PullToRefreshListener, CommonUtilities.RecommendTaskListener, OrganizationExpListAdapter.OrganizationAdapterListener, ShareQueryOptionsCustomAdapter.ShareQueryAdapterListener, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "MainAppActivity";
    /**
     * Tag given to each fragment that replaces the content frame; the contacts fragment is added
     * on top under the tag "CONTACTS" instead, which is how the back-press and drawer code tell
     * the two apart.
     */
    private static final String FRAGMENT_TAG = "android:switcher:parentdashboard";
    /**
     * Holds the fragment most recently created by the drawer or by showContactsList; drawer items
     * that create no fragment leave this value as it was when the commit step runs.
     */
    Fragment fragment = null;

    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Resources res = null;

    int studentId = 0;
    String schoolName = "";
    String studentName = "";
    AppSettingModel appSetting = null;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavigationView navigationView;
    private Context mContext;
    Context context = null;
    String applicationExpiryDateStr = "";
    Date currentDateImMilliSec = null;
    GCMRegister gcmRegister = null;

    private ProgressDialog pDialog = null;

    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ImageView mSyncStatusIcon;
    private ProgressBar mSyncProgressBar;

    NetworkStatus ntwrkSt = null;
    /**
     * Set by the first back press outside the contacts fragment and drawer; a Handler clears it
     * after 2000 ms, so only a second press inside that window reaches the default back behaviour.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ActionBar mActionBar;
    private AlertDialog mNetworkErrorAlert;
    private DashboardModel mDashModel;

    private Dialog mShareEnquiryDialog;
    private int mParentIdForShareEnquiry;
    private int mOrganisationIdForShareEnquiry;
    private int mStudentAdminIdForShareEnquiry;
    private ShareEnquiry mShareEnquiryInfoFromServer;
    /**
     * True while a share-query fetch or share-enquiry post is under way; onActionShareApp and the
     * in-app notification check in onCreate read it to avoid starting another fetch, and the fetch
     * result, post result, error and no-network paths reset it to false.
     */
    private boolean mIsShareEnquirySyncInProgress;
    /**
     * Array the share-query adapter passes through onActionShareOptions; each entry with value 1
     * counts as selected. showShareQueryDialog sets it to null when it fills new content, so
     * Confirm stays blocked until the adapter reports again.
     */
    private ShareQueryOptionsModel[] mOptionsModelItems;
    private boolean mDontAllowSharePermissionDenied;
    /**
     * One progress dialog shared by the share-enquiry post, the Google sign-in steps (through
     * createDialog) and the version-check completion, so whichever flow finishes dismisses
     * whatever message it currently shows.
     */
    private ProgressDialog mProgressDialog;
    private AlertDialog mPermissionStoryDialog;
    private CircleImageView imgParentProfilePic;
    private Parent parent;
    private ImageView imgEditProfile;
    /**
     * Last pledge, welcome, sign-in result or version-check dialog; onCreate's state 2 branches
     * and several negative buttons dismiss whatever this field currently points at.
     */
    private AlertDialog alert;
    private GoogleApiClient mGoogleApiClient;
    private String mTypeFromPushNotif;
    /**
     * Cached per-parent prompt states read in onCreate; showPledge re-reads countForPledge after
     * storing 2, while countForWelcomeMessage keeps its onCreate value for the chaining check.
     */
    int countForPledge = 0;
    int countForWelcomeMessage = 0;
    Map<String, String> versionCodeMap = new HashMap<>();

    String url = null;
    public GoogleSignInAccount acct;

    /**
     * Request code that onActivityResult matches to route the Google sign-in result to
     * handleSignInResult.
     */
    private int RC_SIGN_IN = 999;
    private SignInButton signInButton;
    private TextView txtParentGmail;
    String socialId = null;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Group code sent with the email update; getGroupCode fills it from the stored group details
     * and it stays null when none exist.
     */
    String groupCode = null;

    int resourceId = 0;
    String resourceIdStr = null;
    String currentDateStr = null;

    Date currentDate,currentDateForWelcomeMessage;
    /**
     * Request map for the email update: handleSignInResult writes SocialId, ResourceId (the parent
     * id), CurrentDate and GroupCode, and the success dialog in getLogin reads SocialId back to
     * store it on the parent.
     */
    Map<String, String> gmailUpdateMap = new HashMap<>();
    boolean notificationWelcome = false;
    boolean notificationPledge = false;
    String tagsFromPN = null;
    String tagsTitle = null;
    String tagsDescription = null;
    Map<String, String> notificationMap = new HashMap<>();
    /**
     * First-school lookup used by the fifth-login share-query check in onCreate; stays null if the
     * database read throws.
     */
    ArrayList<Organization> schoolsList = null;
    String organizationId = null;
    Intent gmailIntent;
    String type = null;
    private Button signOutButton;
    /**
     * Resource flag read into this field; the text "false", in any letter case, hides the Google
     * sign-in button.
     */
    private String isGoogleEnable = "";
    private AlertDialog notificationDialog;

    /**
     * Refreshes the sync bar each time the screen returns, relying on setUpSyncBottomBar having
     * bound its views in onCreate. When the screen was not opened from a push notification
     * carrying a type, the student admit id in the session is reset to 0; launchStudentDashboard
     * is what sets it to a subscription id.
     */
    @Override
    protected void onResume() {
        Log.e(TAG, "OnResume");
        super.onResume();
        showLastSync();
        if (mTypeFromPushNotif == null) {
            if (sessionManager != null && sessionManager.getStudentAdmitId() != 0) {
                sessionManager.setStudentAdmitId(0);
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The steps below depend on order: setResources creates the session, delegate, resources
        // and network helper everything else uses; the login redirect returns before the drawer
        // and fragments are set up; and the drawer, dashboard fragment and sync bar are ready
        // before notification-driven navigation and prompts, which may start other activities on
        // top.
        super.onCreate(savedInstanceState);

        mContext = MainAppActivity.this;

        setContentView(R.layout.activity_main);
        mActionBar = getSupportActionBar();
        setResources();

        Intent intent = getIntent();
        // Each extra is null when absent; several have two possible keys, resolved further down so
        // that the push-notification key wins (SID over studentId, SCHOOL_ID over schoolId, GCM
        // over type) and tpurl is used only when PROMO_URL is missing.
        String gmailPushNotification = intent.getStringExtra("GCM");
        String studentIdFromFcmStr = intent.getStringExtra("SID");
        String magicCreateUrl = intent.getStringExtra("PROMO_URL");
        String organizationIdStrFromFCM = intent.getStringExtra("SCHOOL_ID");
        tagsFromPN = intent.getStringExtra("tags");
        tagsTitle = intent.getStringExtra("title");
        tagsDescription = intent.getStringExtra("body");
        organizationId = intent.getStringExtra("schoolId");

        Log.d(TAG, " tags  : " + tagsFromPN);
        Log.d(TAG, " organizationId: " + organizationId);
        Log.d(TAG, " organizationIdStrFromFCM: " +organizationIdStrFromFCM);
        Log.d(TAG, "title  : " + tagsTitle);
        Log.d(TAG, "body   : " + tagsDescription);

        boolean isStartSync = intent.getBooleanExtra("START_SYNC", false);

        String notificationTaskStr = intent.getStringExtra("from_sync_notification");


        // With no logged-in user, a launch from the sync notification or a push notification
        // cannot proceed: the matching notification is cancelled, the login screen is started with
        // CLEAR_TOP, and this activity finishes and returns.
        if (sessionManager.getLoggedInUserName() == null && (notificationTaskStr != null || gmailPushNotification != null)) {

            NotificationManager notivicationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationTaskStr != null) {


                notivicationManager.cancel(ApplicationConstant.SYNC_PROGRESS_NOTIFICATION_ID);

            } else if (gmailPushNotification != null) {

                // The SID extra doubles as the notification id to cancel, so the sender has to
                // supply it as a decimal integer for Integer.parseInt.
                int studentIdFronFcm = Integer.parseInt(studentIdFromFcmStr);
                notivicationManager.cancel(studentIdFronFcm);



            }
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
            finish();
            return;

        }

        // Opening from a push notification removes every notification the app has posted, not just
        // the one tapped.
        if (gmailPushNotification != null) {
            NotificationManager notivicationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notivicationManager.cancelAll();
        }

        // Any of the three launch triggers starts a sync with a progress dialog; isNetworkEnabled
        // may throw NoNetworkException, which gets the same unreachable toast as a false result.
        if (gmailPushNotification != null || isStartSync || notificationTaskStr != null) {

            try {
                if (ntwrkSt.isNetworkEnabled()) {
                    showProgressDialogForSync(true, getString(R.string.sync_progress_message), 20);
                    startSync();
                } else {
                    Toast.makeText(this, res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                }
            } catch (NoNetworkException e) {
                Toast.makeText(this, res.getString(R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();
            }
        }

        sessionManager.getLoggedInUserName();
        if (sessionManager.getPassword() != null) {

            sessionManager.getPassword();
        }

        sessionManager.getRegMobileNumber();
        // While the session flag FCM_TOKEN_REGISTRATION_STATUS is false, each launch posts a
        // background task that shares a registration id with the app server, preferring the stored
        // id when it belongs to the current app version and otherwise asking Firebase for the
        // current token; with neither available nothing is sent on this launch.
        boolean isFCMTokenRegistered = sessionManager.getBooleanValue("FCM_TOKEN_REGISTRATION_STATUS");
        if (!isFCMTokenRegistered) {
            new SyncHandler().postTask(() -> {
                ShareExternalServer shareExternalServer = new ShareExternalServer(MainAppActivity.this);
                String regID = getRegistrationId(MainAppActivity.this);

                if (regID != null) {
                    shareExternalServer.shareRegIdWithAppServer(regID);
                } else {
                    if (FirebaseInstanceId.getInstance() != null && FirebaseInstanceId.getInstance().getToken() != null) {
                        String newToken = FirebaseInstanceId.getInstance().getToken();
                        Log.d(TAG, "Explicitely NEW token : " + newToken);
                        shareExternalServer.shareRegIdWithAppServer(newToken);
                    }
                }
            });

        }

        centralDelegate = new CentralDelegate(this);

        try {
            // appSetting decides what showUserData and removeShortcut can do: when it is null the
            // drawer header shows a generic welcome and dashboard title instead of the parent's
            // details, and no shortcut is removed.
            appSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            if (appSetting != null) {
                schoolName = appSetting.getSchoolName();
                Log.d(TAG, "schoolName : " + schoolName);
            }
        } catch (BusinessException e1) {
            Log.e(TAG, "Error in getting app setting", e1);
        }

        // Needs centralDelegate and appSetting from above; it also calls showUserData, which
        // assigns signInButton and imgEditProfile used later in this method and by setListeners.
        showNavigationDrawer();

        // Only a fresh start places the dashboard; after recreation the FragmentManager restores
        // whatever fragment was showing in the content frame.
        if (savedInstanceState == null) {

            // on first time display view for first nav item
            fragment = new ParentDashboardFragment();

            FragmentManager fragmentManager = getFragmentManager();

            fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, FRAGMENT_TAG).commit();
        }


        // Only a current date strictly later than the expiry date resets the app, since compareTo
        // must return a positive value; on the expiry day itself the app keeps working. An empty
        // or missing expiry string skips the check and leaves currentDate null.
        applicationExpiryDateStr = sessionManager.getApplicationExpiryDate();

        if (applicationExpiryDateStr != null && !applicationExpiryDateStr.equals("")) {

            Date applicationExpiryDate = DateUtility.getDateObject(applicationExpiryDateStr);

            currentDateImMilliSec = DateUtility.getCurrentDate();

            currentDate = DateUtility.getOnlyDate(currentDateImMilliSec);
            currentDateForWelcomeMessage=currentDate;
            Log.d(TAG,"currentDateForWelcomeMessage: " +currentDateForWelcomeMessage);

            if (currentDate.compareTo(applicationExpiryDate) > 0) {
                //current date is after expiry date
                resetApplication();
            }

        }

       // The sync bar views must be bound before showLastSync writes to them.
       setUpSyncBottomBar();
        showLastSync();

        String studentIdStr = intent.getStringExtra("studentId");
        if (studentIdFromFcmStr != null) {
            studentIdStr = studentIdFromFcmStr;
        }

        if (organizationIdStrFromFCM != null) {
            organizationId = organizationIdStrFromFCM;
        }

        mTypeFromPushNotif = intent.getStringExtra("type");
        if (gmailPushNotification != null) {
            mTypeFromPushNotif = gmailPushNotification;
        }
        if (magicCreateUrl == null) {
            magicCreateUrl = intent.getStringExtra("tpurl");
        }

        Log.d(TAG, "tagsFromPN MainAppActivity  : " + tagsFromPN);
        Log.d(TAG, "organizationId MainAppActivity  : " + organizationId);

        // A share-enquiry tag with a school id takes priority and opens the share-query flow for
        // that school; otherwise a notification type plus a student id opens that student's
        // dashboard, and only in that branch are the promo URL and the generic tags pop-up
        // considered.
        if (tagsFromPN != null && tagsFromPN.contains("share enquiry") && organizationId != null) {
            Log.d(TAG, "tagsFromPN MainAppActivity  : " + tagsFromPN);
            int orgId = Integer.parseInt(organizationId);
            getShareQueryDetailsFromServer(orgId);
        } else if ((mTypeFromPushNotif != null && studentIdStr != null )) {
            // studentIdStr must be a decimal integer here; a value of 0 or below skips the
            // dashboard but still lets the promo page open without the student setting lookup.
            int studentIsFcm = Integer.parseInt(studentIdStr);

            if (studentIsFcm > 0) {
                launchStudentDashboard(mTypeFromPushNotif, studentIsFcm);
            }

            //Magic Crate code starts here
            if (magicCreateUrl != null && magicCreateUrl.length() > 0) {
                // With a positive student id the promo page opens only when the organization
                // setting lookup for that student completes without a BusinessException; with no
                // positive id it opens directly.
                if (studentIsFcm > 0) {
                    try {

                        centralDelegate.getOrganizationSettingDetailsByKeyByStudentId
                                ("MAGIC_CREATE", "" + studentIsFcm);

                        Intent magicBoxIntent = new Intent(this, GluContentActivity.class);
                        magicBoxIntent.putExtra("EXTRA_GLU_CONTENT_TYPE", "MagicCrate");
                        magicBoxIntent.putExtra("GLU_CONTENT_PROMO_URL", magicCreateUrl);

                        startActivity(magicBoxIntent);


                    } catch (BusinessException e) {
                        Log.e(TAG, "Error fetching setting for student " + studentIsFcm, e);
                    }
                } else {

                    Intent magicBoxIntent = new Intent(this, GluContentActivity.class);
                    magicBoxIntent.putExtra("EXTRA_GLU_CONTENT_TYPE", "MagicCrate");
                    magicBoxIntent.putExtra("GLU_CONTENT_PROMO_URL", magicCreateUrl);

                    startActivity(magicBoxIntent);

                }

            }


            // Only tags containing the text "tags" open the pop-up, which forwards tags, title and
            // body to DashboardActivity.
            if (tagsFromPN != null && tagsFromPN.contains("tags")) {
                showPushNotificationPop(tagsFromPN, tagsTitle, tagsDescription);
            }
        }


        // The in-app share-enquiry flag is stored per parent. When it is set and no fetch is
        // running, the share flow starts for the first organization and the flag is cleared; with
        // no organizations the flag stays set for the next launch. When it is not set, the in-app
        // share-enquiry alarm is scheduled instead.
        if (sessionManager.getBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION" + sessionManager.getParentId())) {

            if (!mIsShareEnquirySyncInProgress) {
                try {
                    ArrayList<Organization> schoolsList = centralDelegate.getOrganizationDetail();
                    if (schoolsList != null && schoolsList.size() > 0) {
                        Organization organization = schoolsList.get(0);
                        onActionShareApp(organization.getOrganizationId());

                        sessionManager.putBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION" + sessionManager.getParentId(), false);

                    }

                } catch (BusinessException e1) {
                    Log.e(TAG, "Error in fetching all schools from DB", e1);
                }
            }
        } else {
            CommonUtilities.scheduleShareEnquiryInAppAlarm(MainAppActivity.this);
        }


        // Both prompt states are read per parent. When both are pending the pledge is shown alone
        // and its OK button chains to the welcome message; otherwise each state is handled on its
        // own, for example pledge 2 with welcome 1 shows only the welcome message, and pledge 1
        // with welcome 0 shows the pledge and schedules the welcome alarm.
        countForPledge = sessionManager.getIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION" + sessionManager.getParentId());

        countForWelcomeMessage = sessionManager.getIntValue("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION" + sessionManager.getParentId());

        // 0: never executed, 1: to be shown, 2: dismissed
        if (countForWelcomeMessage == 1 &&
                countForPledge == 1) {
            showPledge();
        } else {
            switch (countForPledge) {
                case 0:
                    CommonUtilities.schedulePledgeInAppAlarm(MainAppActivity.this);
                    Log.d(TAG, "SHOW_IN_APP_PLEDGE_NOTIFICATION case 0 : " +
                            sessionManager.getIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION" + sessionManager.getParentId()));
                    break;
                case 1:
                    showPledge();
                    Log.d(TAG, "SHOW_IN_APP_PLEDGE_NOTIFICATION case 1 : " +
                            sessionManager.getIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION" + sessionManager.getParentId()));
                    break;
                case 2:
                    if (alert != null && alert.isShowing()) {
                        alert.dismiss();
                    }
                    break;
            }


            switch (countForWelcomeMessage) {
                case 0:
                    CommonUtilities.scheduleWelcomeMessageInAppAlarm(MainAppActivity.this);
                    Log.d(TAG, "SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION  case 0 : " +
                            sessionManager.getIntValue("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION" + sessionManager.getParentId()));
                    break;
                case 1:

                    // Falls back to the app name when the first organization has no name or none
                    // is stored.
                    String organizationName = getOrganizationName();
                    Log.d(TAG, "organizationName  : " + organizationName);
                    if (organizationName != null && !organizationName.isEmpty()) {
                        showWelcomeMessage(organizationName);
                    } else {
                        showWelcomeMessage(getString(R.string.app_name));
                    }
                    Log.d(TAG, "SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION  case 1 : " +
                            sessionManager.getIntValue("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION" + sessionManager.getParentId()));
                    break;
                case 2:
                    if (alert != null && alert.isShowing()) {
                        alert.dismiss();
                    }
                    break;
            }
        }
        // The update check runs only for launches that asked to start a sync.
        if (isStartSync) {
            checkVersionCode();
        }

        // Exactly on the fifth login, the first school of this parent is checked for the
        // share-enquiry feature and, if enabled, the share-query fetch starts; counts above or
        // below five do nothing here.
        int loginCount = sessionManager.getLogInCount("LOGIN_COUNT");
        if (loginCount == 5) {

            // Get the list of schools for this parent
            try {
                schoolsList =
                        centralDelegate.getOrganizationDetail();
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (schoolsList != null && schoolsList.size() > 0) {

                if (schoolsList.size() > 0) {
                    // we consider the first school in the list
                    onCheckLogInCount(schoolsList.get(0).getOrganizationId());

                }
            }

        }
        // signInButton was assigned by showUserData during showNavigationDrawer; the resource text
        // "false", compared without case, hides it.
        isGoogleEnable = getString(R.string.IS_GOOGLE_LOGIN);
        if (isGoogleEnable.equalsIgnoreCase("false")) {
            signInButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Scans this school's vendors and stores the merchant id of each vendor marked "Yes" as a
     * school vendor, so the last matching vendor wins. An empty or null list stores an empty id; a
     * list with no match leaves the previous session value untouched. Any exception is logged and
     * stops the scan.
     */
    private void setMerchantId(int schoolId) {
        try {

            ArrayList<CompositeVendorModel> vendorList = centralDelegate.getVendorsDetailsBySchoolId(schoolId);
            if (vendorList != null && vendorList.size() > 0) {
                for (int j = 0; j < vendorList.size(); j++) {

                    CompositeVendorModel model = vendorList.get(j);
                    if (model.getIsSchoolVendor() != null &&
                            !model.getIsSchoolVendor().isEmpty() &&
                            model.getIsSchoolVendor().equalsIgnoreCase("Yes")) {
                        Log.e(" set Merchant Id ", model.getMerchantId());
                        sessionManager.setMerchantId(model.getMerchantId());
                    }
                }
            } else {
                sessionManager.setMerchantId("");
            }

        } catch (Exception e) {
            Log.e(" Exception Occured ", "School id not found unable to set merchant id");
            e.printStackTrace();
        }
    }



    /**
     * Rebuilds the student context before opening DashboardActivity: the timeline session gets the
     * organization, course, division and logo, the admit id comes from the student's subscription,
     * the merchant id from the school's vendors, and the student login session from the student's
     * name and image. A missing student shows a removed-student toast; a missing organization
     * opens nothing. Notification tags, title and body are forwarded as extras.
     */
    public void   launchStudentDashboard( String pushNotificationTypeStr,int studentIsFcm){
        try {

            Student student = centralDelegate.getStudentDetailsByStudentId(studentIsFcm);

            if (student != null) {

                StudentCourseOB studentCourseOB = centralDelegate.getStudentDetailById(studentIsFcm);
                Organization organization = centralDelegate.getOrganizationById(student.getOrganizationId());

                if (organization != null) {
                    String divName = "";
                    // Division is optional and defaults to an empty string so the session receives
                    // an empty string instead of null.
                    if (studentCourseOB.getDivName() != null && !studentCourseOB.getDivName().equals("")) {
                        divName = studentCourseOB.getDivName();
                    }

                    sessionManager.createTimelineSession(organization.getOrganizationId(), organization.getOrganizationName(),
                            studentCourseOB.getCourseName(), divName, organization.getOrganizationLogo());


                    StudentSubscription memberSubscription = centralDelegate.getMemberSubscriptionDetailsByMemberSubscriptionId(studentCourseOB.getStudentSubscriptionId());
                    // The admit id set here is the one onResume later clears when the screen is
                    // not reopened from a typed push notification.
                    sessionManager.setStudentAdmitId(memberSubscription.getMemberSubscriptionId());

                   setMerchantId(student.getOrganizationId());

                    Log.e(TAG, "           Organization ID  ::::: " + organization.getOrganizationId());
                    Log.e(TAG, "           getOrganizationName  ::::: " + organization.getOrganizationName());
                    Log.e(TAG, "           getCourseName  ::::: " + studentCourseOB.getCourseName());
                    Log.e(TAG, "           getOrganizationLogo  ::::: " + organization.getOrganizationLogo());
                    Log.e(TAG, "           Admit ID : " + memberSubscription.getMemberSubscriptionId());

                    Intent intent = new Intent(mContext, com.welrozo.android.activity.DashboardActivity.class);
                    intent.putExtra("type", pushNotificationTypeStr);
                    intent.putExtra("studentId", studentIsFcm);
                    intent.putExtra("tags", tagsFromPN);
                    intent.putExtra("title", tagsTitle);
                    intent.putExtra("body", tagsDescription);
                    // The student login session is written before DashboardActivity starts so the
                    // new screen can read it from SessionManager.
                    sessionManager.createStudentLoginSession(studentIsFcm, student.getFirstName(), student.getImageUrl());

                    startActivity(intent);
                }
            } else {
                Log.e("Student is removed", "");
                Toast.makeText(mContext, res.getString(R.string.student_is_remove), Toast.LENGTH_SHORT).show();
            }

        } catch (DbException e) {
            Log.e(TAG, "Error in launcing student dashboard for Push Notification", e);
        } catch (BusinessException e) {
            Log.e(TAG, "Error in launcing student dashboard for Push Notification", e);
        }

    }

    /**
     * Returns the stored push registration id only when it was saved for the current app version;
     * a missing id, or one saved under another version code, returns null so the caller falls back
     * to the Firebase token. Example: an id saved at version 12 read by version 13 returns null.
     * Integer.MIN_VALUE as the default makes a never-saved version count as a mismatch.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationIdStr = prefs.getString(context.getResources().getString(R.string.REG_ID), "");
        if (registrationIdStr.isEmpty()) {
            return null;
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(context.getResources().getString(R.string.APP_VERSION),
                Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return null;
        }
        return registrationIdStr;
    }

    /**
     * Gets the application version.
     */
    private static int getAppVersion(Context context) {
        // The lookup of this app's own package is not expected to fail; if it does, the checked
        // exception is rethrown unchecked.
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity",
                    "I never expected this! Going down, going down!" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Private preferences file whose name comes from a string resource; getRegistrationId reads
     * the registration id and the version code it was saved under from it.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        return getSharedPreferences(
                getResources().getString(R.string.SHARED_PREFS_NAME_GCM),
                Context.MODE_PRIVATE);
    }

    /**
     * Show navigation drawer
     */
    public void showNavigationDrawer() {

        // Installs the toolbar as the action bar before anything reads getSupportActionBar, then
        // titles it with the parent's full name, or the logged-in user name when no parent record
        // exists.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();

        navigationView = findViewById(R.id.navigation_view);

        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            try {
                Parent parent = centralDelegate.getMemberDetailsByMemberId(getParentId());
                if (parent != null) {
                    mActionBar.setTitle(parent.getFirstName() + " " + parent.getLastName());
                } else {
                    mActionBar.setTitle(sessionManager.getLoggedInUserName());
                }

            } catch (BusinessException e) {
                e.printStackTrace();
            }

        }

        // Reset Data is offered only to a logged-in user; onDrawerOpened repeats this check each
        // time the drawer opens, while About is hidden here and not shown again by this class.
        if (sessionManager.getLoggedInUserName() == null) {
            navigationView.getMenu().findItem(R.id.item_reset_data).setVisible(false);
        } else {
            navigationView.getMenu().findItem(R.id.item_reset_data).setVisible(true);
        }

        navigationView.getMenu().findItem(R.id.item_about_us).setVisible(false);

        // showUserData must run before setListeners because it assigns imgEditProfile, which
        // setListeners attaches the click handler to.
        showUserData();

        /************** Navigation Drawer ******************/
        setListeners();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    // This method will trigger on item Click of navigation menu
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        //Checking if the item is in checked state or not, if not make it in checked state
                        if (menuItem.isChecked()) menuItem.setChecked(false);
                        else menuItem.setChecked(true);

                        //Closing drawer on item click
                        mDrawerLayout.closeDrawers();

                        //Check to see which item was being clicked and perform appropriate action
                        switch (menuItem.getItemId()) {

                            case R.id.item_about_us:
                                fragment = new AboutFragment();
                                break;

                            case R.id.item_dashboard:
                                fragment = new ParentDashboardFragment();
                                break;
                            case R.id.add_student:
                                break;
                            case R.id.item_feedback:
                                fragment = new FeedbackFragment();
                                break;
                            case R.id.item_share_app:
                                // The share-app dialog posts the SHARE_APP feature back to this screen (onPostRecommendFeature).
                                DashboardModel shareApp = new DashboardModel();
                                shareApp.setActiveFeature("SHARE_APP");
                                CommonUtilities.showShareAppDialog(MainAppActivity.this, getString(R.string.share_app_title, getString(R.string.app_name)),
                                        getString(R.string.share_app_dialog_content), com.welrozo.android.util.ShareUtilities.shareAppContent(MainAppActivity.this), shareApp);
                                break;

                            case R.id.item_student_timeline:

                                try {
                                    // Opens the timeline with CLEAR_TOP and PREVIOUS_IS_TOP, then
                                    // finishes this screen so Back does not return here.
                                    Intent in = new Intent(MainAppActivity.this, TimelineActivity.class);
                                    in.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(in);
                                    finish();

                                } catch (Exception e) {
                                    Log.e("Error", "Error occurred", e);
                                }


                                break;

                            // Switching user requires a connection; on Yes the loading screen
                            // starts in a fresh task (NEW_TASK plus CLEAR_TASK) so no earlier
                            // screen remains, otherwise a network error dialog is shown.
                            case R.id.item_switch_user:
                                if (RTCommonUtilities.isNetworkConnected(mContext)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                                    builder.setMessage(R.string.switch_student_message)
                                            .setPositiveButton(R.string.yes_btn_text, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    Intent loadIntent = new Intent(mContext, ApplicationLoadingActivity.class);
                                                    loadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(loadIntent);
                                                    finish();
                                                }
                                            })
                                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });

                                    builder.create();
                                    builder.show();

                                } else {
                                    RTCommonUtilities.buildNetworkErrorDialog(mContext).show();
                                }

                                break;

                            // Reset Data asks for confirmation in a dialog that cannot be
                            // dismissed by tapping outside it.
                            case R.id.item_reset_data:

                                AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                                builder.setMessage(getResources().getString(R.string.reset_data_massege));

                                builder.setCancelable(false);

                                builder.setPositiveButton(getResources().getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The order matters: appSetting is re-read from the
                                                // database before deleteAllRecordsFromTable wipes
                                                // it, so removeShortcut below can still read the
                                                // school name after shared preferences and tables
                                                // are cleared. A BusinessException skips the
                                                // remaining steps in this block, but the toast,
                                                // login screen and cleanup below still run.
                                                try {
                                                    File localFile = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
                                                    if (localFile.isDirectory()) {
                                                        deleteDirectory1(localFile);
                                                    }
                                                    sessionManager.clearAllSharedPreference();
                                                    appSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                                                    centralDelegate.deleteAllRecordsFromTable();
                                                } catch (BusinessException e) {
                                                    e.printStackTrace();
                                                }
                                                Toast.makeText(MainAppActivity.this, getResources().getString(R.string.reset_data_success_massege), Toast.LENGTH_SHORT).show();
                                                Intent loginIntent = new Intent(MainAppActivity.this, LoginActivity.class);
                                                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(loginIntent);
                                                removeShortcut();


                                                NotificationManager notivicationManager =
                                                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                                if (notivicationManager != null) {
                                                    notivicationManager.cancelAll();
                                                }

                                                // Cancelling affects only an alarm registered with
                                                // request code 1 and an equivalent intent for
                                                // InAppAlarmReceiver, so both must stay in step with
                                                // the code that schedules it.
                                                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                                                Intent in2 = new Intent(context, InAppAlarmReceiver.class);
                                                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, in2, PendingIntent.FLAG_UPDATE_CURRENT);

                                                alarmManager.cancel(pendingIntent);
                                                sessionManager.putBooleanValue("SHOW_IN_APP_NOTIFICATION" + sessionManager.getStudentId(), false);
                                            }
                                        });
                                builder.setNegativeButton(getResources().getString(R.string.cancel),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });

                                AlertDialog strDialog = builder.create();
                                strDialog.show();


                                break;
                            default:
                                // In case nothing works run the Dashboard fragment
                                fragment = new ParentDashboardFragment();
                                break;
                        }

                        // A fragment tagged CONTACTS is left alone; any other fragment replaces
                        // the content frame under FRAGMENT_TAG, and a contacts fragment still
                        // attached is removed in a separate transaction.
                        if (fragment != null) {

                            FragmentManager fragmentManager = getFragmentManager();

                            if (fragment.getTag() != null && fragment.getTag().equals("CONTACTS")) {
                                Log.d(TAG, "Contacts Fragment in navigation");
                            } else {

                                fragmentManager.beginTransaction().replace(R.id.content_frame, fragment, FRAGMENT_TAG).commit();

                                if (fragmentManager.findFragmentByTag("CONTACTS") !=null) {
                                    fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("CONTACTS")).commit();
                                }
                            }
                            try {

                                // For a null user name, equals throws and the catch sets the
                                // title, so both an empty and a null name reach setTitle, which
                                // this class overrides to show the parent's name instead of the
                                // menu title.
                                if (sessionManager.getLoggedInUserName().equals("")
                                        || sessionManager.getLoggedInUserName() == null) {
                                    setTitle(menuItem.getTitle());
                                }

                            } catch (Exception e) {
                                setTitle(menuItem.getTitle());
                                e.printStackTrace();
                            }

                            mDrawerLayout.closeDrawers();
                        } else {
                            // error in creating fragment
                            Log.e("HomeworkActivity", "Error in creating fragment");
                        }

                        return true;
                    }
                });

        // Initializing Drawer Layout and ActionBarToggle
        mDrawerToggle = new ActionBarDrawerToggle(MainAppActivity.this, mDrawerLayout, toolbar, R.string.app_name,
                R.string.app_name) {

            // Closing the drawer only rebuilds the options menu.
            @Override
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
            }

            // Opening the drawer re-reads the domain setting and redraws the header, so a login,
            // profile edit or email link made since the last opening shows up.
            @Override
            public void onDrawerOpened(View drawerView) {
                try {
                    appSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                } catch (BusinessException e) {
                    e.printStackTrace();
                }

                if (sessionManager.getLoggedInUserName() == null) {
                    navigationView.getMenu().findItem(R.id.item_reset_data).setVisible(false);
                } else {
                    navigationView.getMenu().findItem(R.id.item_reset_data).setVisible(true);
                }

                showUserData();
                invalidateOptionsMenu();
            }
        };
        // The toggle is registered as the drawer listener so its open and close callbacks above
        // run and the toolbar icon follows the drawer.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }

    /**
     * Two results are handled: returning from the profile editor reloads the parent and refreshes
     * the toolbar title and header picture; returning from Google sign-in first dismisses the
     * shared progress dialog and then passes the parsed result to handleSignInResult, which
     * contacts the server only on success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // 1001: returned from editing the parent profile
        if (requestCode == ApplicationConstant.REQUEST_PARENT_PROFILE_EDIT) {

            try {
                parent = centralDelegate.getMemberDetailsByMemberId(getParentId());
            } catch (BusinessException e) {
                Log.e(TAG, "Error fetching student", e);
            }

            mActionBar.setTitle(parent.getFirstName() + " " + parent.getLastName());
            Utilities.setParentImage(this, imgParentProfilePic);

        }

        if (requestCode == RC_SIGN_IN) {
            createDialog(null, false);
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            try {
                handleSignInResult(result);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show user Name and if any, profile picture on navigation drawer header
     */
    private void showUserData() {
        // Header views are looked up on every call and stored in fields used elsewhere
        // (signInButton, txtParentGmail, imgParentProfilePic, imgEditProfile). With no domain
        // setting the header shows a generic welcome; otherwise it shows the parent's name and
        // either the linked email or a wide dark Google button that starts gmailUpdate.
        try {

            View headerView = navigationView.getHeaderView(0);
            TextView txtUserName = (TextView) headerView.findViewById(R.id.textview_drawer_username);
            final TextView txtLastSync = (TextView) headerView.findViewById(R.id.textview_drawer_user_last_sync);
            imgParentProfilePic = (CircleImageView) headerView.findViewById(R.id.imageview_drawer_profile_image);
            signInButton = (SignInButton) headerView.findViewById(R.id.google_sign_in);
            txtParentGmail = (TextView) headerView.findViewById(R.id.textview_gmail_login);

            Utilities.setParentImage(this, imgParentProfilePic);

            mActionBar = getSupportActionBar();

            imgEditProfile = (ImageView) headerView.findViewById(R.id.imageview_drawer_header_edit_profile);


            if (appSetting == null) {
                txtUserName.setText(R.string.welcome_plus_user);
                mActionBar.setTitle(R.string.dashboard_title);
            } else {

                parent = centralDelegate.getMemberDetailsByMemberId(getParentId());

                if (parent != null) {
                    txtUserName.setText(String.format("%s %s", parent.getFirstName(), parent.getLastName()));
                    mActionBar.setTitle(parent.getFirstName() + " " + parent.getLastName());

                    Log.d(TAG, "getParentId() : " + getParentId());

                    // A non-empty email on the parent record counts as an already linked Google
                    // account, so the button gives way to the address.
                    String loginSocialId = parent.getEmailId();

                    Log.d(TAG, "loginSocialId  : " + loginSocialId);

                    if (loginSocialId != null && !loginSocialId.isEmpty()) {
                        signInButton.setVisibility(View.INVISIBLE);
                        txtParentGmail.setVisibility(View.VISIBLE);
                        txtParentGmail.setText(loginSocialId);

                    } else {
                        txtParentGmail.setVisibility(View.INVISIBLE);
                        signInButton.setVisibility(View.VISIBLE);
                        signInButton.setSize(SignInButton.SIZE_WIDE);
                        signInButton.setColorScheme(SignInButton.COLOR_DARK);
                        setGoogleButtonText(signInButton);
                        signInButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gmailUpdate();
                            }
                        });
                    }
                }
                txtLastSync.setVisibility(View.VISIBLE);

                // If the Last Sync setting is missing or reading it fails, the catch hides the
                // line instead of showing an empty time.
                try {
                    AppSettingModel lastSyncSetting = centralDelegate.getAppSettingModelBySettingName("Last Sync");
                    String lastSyncedStr = lastSyncSetting.getAppSettingValue();
                    txtLastSync.setText(String.format(getString(R.string.last_sync_formatted), lastSyncedStr));
                } catch (Exception e) {
                    txtLastSync.setVisibility(View.GONE);
                }

            }
        } catch (BusinessException e) {
            Log.e(TAG, "show user data " + e.getMessage());
        }catch (Exception e) {
            Log.e(TAG, "show user data " + e.getMessage());
        }
        // Rechecked here because each call above shows or hides the button again.
        isGoogleEnable = getString(R.string.IS_GOOGLE_LOGIN);
        if (isGoogleEnable.equalsIgnoreCase("false")) {
            signInButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Set listeners for view elements
     */
    private void setListeners() {
        // Closes the drawer if open, then opens the profile editor for the parent (Student false,
        // Id the parent id); the result returns to onActivityResult under
        // REQUEST_PARENT_PROFILE_EDIT.
        imgEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.closeDrawers();
                Intent intent = new Intent(MainAppActivity.this, EditProfileActivity.class);
                intent.putExtra("Student", false);
                intent.putExtra("Id", getParentId());
                startActivityForResult(intent, ApplicationConstant.REQUEST_PARENT_PROFILE_EDIT);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);

    }

    /**
     * Creates the shared helpers every other method relies on and marks the session as a parent
     * login; it has to run before the first sessionManager, centralDelegate, res or ntwrkSt
     * access.
     */
    public void setResources() {
        context = this;
        sessionManager = new SessionManager(this);
        res = this.getResources();

        centralDelegate = new CentralDelegate(context);

        ntwrkSt = new NetworkStatus(context);

        sessionManager.setLoginType("login_parent");
    }





    /**
     * Unlike the Reset Data menu path, this leaves shared preferences in place: it deletes the
     * local files directory, wipes database tables, cancels all notifications and the
     * InAppAlarmReceiver alarm, clears the in-app notification flag for the current student and
     * starts the login screen in a fresh task. A BusinessException skips the remaining cleanup,
     * but the toast and redirect still happen.
     */
    @Override
    public void resetApplication() {

        try {
            File localFile = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
            if (localFile.isDirectory()) {
                deleteDirectory(localFile);
            }

            centralDelegate.deleteAllRecordsFromTable();

            NotificationManager notivicationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notivicationManager != null) {
                notivicationManager.cancelAll();
            }

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent in = new Intent(context, InAppAlarmReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, in, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.cancel(pendingIntent);

            sessionManager.putBooleanValue("SHOW_IN_APP_NOTIFICATION" + sessionManager.getStudentId(), false);

        } catch (BusinessException e) {
            Log.e(TAG, "BusinessException ", e);
        }
        Toast.makeText(this, R.string.app_reset_success, Toast.LENGTH_SHORT).show();

        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
    }

    /**
     * Deletes depth first: files inside are removed, subdirectories recurse, then the path itself.
     * The result is only whether the final delete succeeded, so a child that failed to delete
     * makes the parent's delete fail. A directory whose listing returns null returns true without
     * deleting anything; a missing path returns false from delete.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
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

    /**
     * Performs the same depth-first deletion as deleteDirectory and returns the same result; the
     * Reset Data menu path calls this one.
     */
    public static boolean deleteDirectory1(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory1(file);
                } else {
                    file.delete();
                }
            }
        }
        return (path.delete());
    }

    /**
     * The passed title is ignored; the bar shows the parent's full name, or the logged-in user
     * name when no parent record exists, and a database error leaves the title unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {

        try {
            Parent parent = centralDelegate.getMemberDetailsByMemberId(getParentId());
            if (parent != null) {
                mActionBar.setTitle(parent.getFirstName() + " " + parent.getLastName());
            } else {
                mActionBar.setTitle(sessionManager.getLoggedInUserName());
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }

    /**
     * The null check covers an onCreate that returned early for the login redirect before the
     * drawer toggle was built.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }

    }

    /**
     * Forwards the change so the toggle can refresh its icon; it relies on the toggle built in
     * onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Sends the launcher's uninstall-shortcut broadcast for a shortcut named after the school that
     * launches LaunchActivity with ACTION_MAIN. Without appSetting there is no name, so nothing is
     * sent.
     */
    private void removeShortcut(){
        if( appSetting == null){
            return;
        }
        final String shortcutName=  appSetting.getSchoolName();
        Intent shortcutIntent = new Intent(getApplicationContext(),LaunchActivity.class);

        shortcutIntent.setAction(Intent.ACTION_MAIN);

        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,shortcutIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        intent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
        sendBroadcast(intent);
    }



    /**
     * Dismisses every dialog this screen may still be showing so none outlives the activity's
     * window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
        }

        if (mShareEnquiryDialog != null && mShareEnquiryDialog.isShowing()) {
            mShareEnquiryDialog.dismiss();
        }

        if (mProgressDialog!= null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        if (mPermissionStoryDialog != null && mPermissionStoryDialog.isShowing()) {
            mPermissionStoryDialog.dismiss();
        }

        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.cancel();
        }
    }


    public int getParentId() {
        return sessionManager.getParentId();
    }

    /**
     * Back closes, in order of priority: the contacts fragment, by popping its back-stack entry;
     * an open drawer; otherwise the first press arms a 2000 ms window and shows a toast, and a
     * second press inside it runs the default back handling. The branch without a drawer layout
     * applies the same double-press rule.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("CONTACTS");
        if (fragment != null) {
            fragmentManager.popBackStack();
        } else {
            if (mDrawerLayout != null) {

                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    if (doubleBackToExitPressedOnce) {
                        super.onBackPressed();
                        return;
                    }

                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, R.string.click_back_to_exit, Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {

                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }

                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, R.string.click_back_to_exit, Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);


            }


        }


    }


    /**
     * Forwards the refresh completion to the dashboard fragment when it is the one in the content
     * frame; any other fragment there gets nothing.
     */
    @Override
    public void onPullToRefreshFinish() {

        Log.e(TAG, "Refresh onPullToRefreshFinish");
        try {
            Fragment currFragment = getFragmentManager().findFragmentById(R.id.content_frame);

            if (currFragment != null && currFragment instanceof ParentDashboardFragment) {
                ((ParentDashboardFragment) currFragment).onPullToRefreshFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception ", e);
        }

    }

    /**
     * Updates the bottom bar for every status, and on the successful-finish status also refreshes
     * the dashboard list when the dashboard fragment is showing.
     */
    @Override
    public void onSyncProgressStatus(int progressStatus, String message, int percentProgress) {

        try {

            updateUIBySyncProgressStatus(progressStatus, message, percentProgress);


            // 1114: all sync tasks completed
            if (progressStatus == ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL) {
                Fragment currFragment = getFragmentManager().findFragmentById(R.id.content_frame);

                if (currFragment != null && currFragment instanceof ParentDashboardFragment) {
                    ((ParentDashboardFragment) currFragment).refreshAdapter();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds the bottom bar views that showLastSync and updateUIBySyncProgressStatus write to;
     * tapping the bar opens a details dialog built from the last-sync message and icon helpers.
     */
    private void setUpSyncBottomBar() {

        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        mTxtLastSync.setSelected(true);//Need for Marquee effect run.
        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {
                    CommonUtilities.showLastSyncDetailsDialog(MainAppActivity.this,
                            getString(R.string.device_last_sync_details),
                            getLastSyncDialogMessage(),
                            getLastSyncStatusIcon());
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * While running, the icon hides and the text reads the message, a space, the percentage and a
     * percent sign, for example "Syncing 45%" for message "Syncing" and 45; every other handled
     * status hides the spinner, shows a status icon and lets showLastSync rewrite the text.
     * Unlisted status values change nothing.
     */
    private void updateUIBySyncProgressStatus(int progressStatus, String message, int percentProgress) {
        switch (progressStatus) {

            // sync running
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
                mSyncStatusIcon.setVisibility(View.INVISIBLE);
                mTxtLastSync.setText(message + " " + percentProgress + "%");

                mSyncProgressBar.setVisibility(View.VISIBLE);
                mSyncProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                break;

            // general error
            case ApplicationConstant.SYNC_STATUS_FAILED:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();

                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;

            // network error
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed_network_problem));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;

            // all tasks completed
            case ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_success));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);

                break;

            case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);

                break;

            case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);

                break;
        }
    }

    /**
     * Chooses the bar text from the session's last sync status: running or started shows the
     * in-progress message with the spinner; failed or network failure shows the last failed time;
     * anything else shows the formatted Last Sync setting. With no Last Sync setting the text is
     * hidden. The icon is then set from the last-status drawable whenever no exception interrupts.
     */
    private void showLastSync() {

        mTxtLastSync.setVisibility(View.VISIBLE);
        try {

            AppSettingModel lastSyncSetting = centralDelegate.getAppSettingModelBySettingName("Last Sync");
            if (lastSyncSetting != null) {

                mTxtLastSync.setVisibility(View.VISIBLE);

                if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS ||
                        sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_STARTED) {

                    mSyncStatusIcon.setVisibility(View.INVISIBLE);
                    mTxtLastSync.setText(getSyncInProgressStatusMessage());
                    mSyncProgressBar.setVisibility(View.VISIBLE);

                } else {

                    mSyncStatusIcon.setVisibility(View.VISIBLE);
                    mSyncProgressBar.setVisibility(View.INVISIBLE);

                    if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED ||
                            sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE) {

                        mTxtLastSync.setText(sessionManager.getLastFailedSyncDateTime());

                    } else {

                        String lastSyncedStr = lastSyncSetting.getAppSettingValue();
                        mTxtLastSync.setText(String.format(getString(R.string.last_sync_formatted), lastSyncedStr));
                    }
                }
            } else {

                mTxtLastSync.setVisibility(View.INVISIBLE);

            }
            mSyncStatusIcon.setImageDrawable(getLastSyncStatusDrawable());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * Keeps the model for the background task, which reads mDashModel. Only the SHARE_APP feature
     * is handled, and the task runs with or without a connection because it decides itself whether
     * to post or store the details; the offline path also shows the unreachable toast.
     */
    @Override
    public void onPostRecommendFeature(DashboardModel model) {
        this.mDashModel = model;

        try {
            if (ntwrkSt.isNetworkEnabled()) {

                if (mDashModel != null && mDashModel.getActiveFeature() != null && mDashModel.getActiveFeature().equalsIgnoreCase("SHARE_APP")) {
                    new PostShareAppFeature().execute();

                }
            } else {
                if (mDashModel != null && mDashModel.getActiveFeature() != null && mDashModel.getActiveFeature().equalsIgnoreCase("SHARE_APP")) {
                    new PostShareAppFeature().execute();

                }

                Log.e(TAG, "Network Not Found ");
                Toast.makeText(this, getString(R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();

            }


        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the share-app recommendation for the current dashboard model: online it sends the
     * details to the server and returns the server's status, offline it stores them locally and
     * returns false. Any exception is printed and also yields false.
     */
    class PostShareAppFeature extends AsyncTask<String, Void, Boolean> {
        boolean status = false;
        ArrayList<RecommendFeatureDetail> recommendFeatureDetailList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Log.e(TAG, "Post Share App feature started...");
            boolean feedbackStatus = false;
            try {
                appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                recommendFeatureDetailList = CommonUtilities.getRecommendDetails(MainAppActivity.this, mDashModel, appSettingModel, sessionManager, centralDelegate);

                if (ntwrkSt.isNetworkEnabled()) {

                    feedbackStatus = centralDelegate.postFeatureDetails(appSettingModel, recommendFeatureDetailList);
                } else {
                    centralDelegate.addRecommendFeature(recommendFeatureDetailList);
                    Log.e(TAG, "Network Not Found ");
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            } catch (NoNetworkException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return feedbackStatus;
        }

        /**
         * A true result can only follow a successful postFeatureDetails, which runs after
         * recommendFeatureDetailList was built, so the list is set when the loop runs; each posted
         * feature is then marked seen per feature, student and organization.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            showProgressDialog(false, "");
            Log.e(TAG, "Post Share App feature completed..." + success);

            if (success) {

                //marked the feature as seen
                for (RecommendFeatureDetail bean : recommendFeatureDetailList) {

                    try {
                        centralDelegate.updateRecommendFeatureStatus(bean.getFeatureName(), bean.getStudentId(), bean.getOrganizationId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                Log.e(TAG, "Post Share App feature Error...");
            }

        }

    }


    // ///////Share and Earn/////////
    public void shareAndEarnEnquiry(String contactDisplayName, String contactMobileNumber, String contactWhatsappNumnber, String contactEmailId) {

        // Entry point for the chosen contact: it assembles the enquiry from the selected option
        // ids, the parent, school and admit ids stored by getShareQueryDetailsFromServer and the
        // reference code from the fetched ShareEnquiry, so it must follow a successful fetch.
        // After starting the post it closes the share dialog and removes the contacts fragment.
        Log.d(TAG, "contactDisplayName = " + contactDisplayName + "\n | contactMobileNumber = " + contactMobileNumber
                + "\n | contactWhatsappNumnber = " + contactWhatsappNumnber + "\n | contactEmailId = " + contactEmailId);

        mIsShareEnquirySyncInProgress = true;

        ParentShareEnquiryDetails details = new ParentShareEnquiryDetails();
        details.setRecommandedIds(getSelectedOptionsID(mOptionsModelItems));
        details.setParentId(mParentIdForShareEnquiry);
        details.setSchoolId(mOrganisationIdForShareEnquiry);
        details.setStudentAdmitId(mStudentAdminIdForShareEnquiry);
        details.setRefCode(mShareEnquiryInfoFromServer.getRefCode());

        details.setContactDisplayName(contactDisplayName);
        details.setContactMobileNumber(contactMobileNumber);
        details.setContactEmailId(contactEmailId);
        details.setContactWhatsappNumber(contactWhatsappNumnber);

        sendParentShareEnquiry(details, mShareEnquiryInfoFromServer);

        if (mShareEnquiryDialog != null && mShareEnquiryDialog.isShowing()) {
            mShareEnquiryDialog.dismiss();
        }


        if (getFragmentManager().findFragmentByTag("CONTACTS") != null) {

            FragmentManager fragmentManager = getFragmentManager();
            ContactsFragment fragment1 = (ContactsFragment) fragmentManager.findFragmentByTag("CONTACTS");

            fragmentManager.beginTransaction().remove(fragment1).commit();

        }
    }

    /**
     * A tap while a fetch is running only re-shows the dialog in its loading state instead of
     * starting a second request.
     */
    @Override
    public void onActionShareApp(int organisationId) {
        if (!mIsShareEnquirySyncInProgress) {
            mIsShareEnquirySyncInProgress = true;
            getShareQueryDetailsFromServer(organisationId);
        } else {
            showShareQueryDialog(true, null, 0, 0, 0);
        }
    }

    /**
     * Keeps the array passed by the adapter; the Confirm button and the share text read selections
     * from it.
     */
    @Override
    public void onActionShareOptions(ShareQueryOptionsModel[] optionsModelItems) {
        this.mOptionsModelItems = optionsModelItems;

    }


    /**
     * Uses the parent's first student and that student's first subscription as the admit id,
     * records admit, school and parent ids for shareAndEarnEnquiry, and starts the fetch task.
     * With no students or no subscriptions nothing starts; no connection shows a toast, any
     * exception is logged, and both clear the in-progress flag.
     */
    public void getShareQueryDetailsFromServer(int organisationId) {
        try {
            if (ntwrkSt.isNetworkEnabled()) {
                int parentIdInt = sessionManager.getParentId();
                ArrayList<Student> studentList = centralDelegate.getAllStudentDetailsByParentId(parentIdInt);

                if (studentList.size() > 0) {

                    mIsShareEnquirySyncInProgress = true;

                    Student student = studentList.get(0);
                    ArrayList<StudentSubscription> subscriptionList = centralDelegate.getMemberSubscriptionDetailsByMemberId(student.getStudentId());

                    if (subscriptionList.size() > 0) {
                        mStudentAdminIdForShareEnquiry = subscriptionList.get(0).getMemberSubscriptionId();
                        mOrganisationIdForShareEnquiry = organisationId;
                        mParentIdForShareEnquiry = parentIdInt;

                        new GetShareQueryOperation().execute(mStudentAdminIdForShareEnquiry,
                                mOrganisationIdForShareEnquiry,
                                mParentIdForShareEnquiry);
                    }

                }

            } else {
                // Network uni-reachable
                Log.e(TAG, "Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                mIsShareEnquirySyncInProgress = false;

            }
        } catch (Exception e) {
            Log.e(TAG, "Error", e);
            mIsShareEnquirySyncInProgress = false;
        }
    }

    /**
     * Fetches enquiry details off the main thread; the request parameters are copied into fields
     * so onPostExecute, on the main thread, can pass the same ids to the dialog.
     */
    private class GetShareQueryOperation extends AsyncTask<Integer, Void, ShareEnquiry> {
        @Override
        protected void onPreExecute() {
            // Shows the share dialog in its loading state until the result arrives.
            mIsShareEnquirySyncInProgress = true;
            Toast.makeText(mContext, R.string.fetching_info_plz_wait, Toast.LENGTH_SHORT).show();
            showShareQueryDialog(true, null, 0, 0, 0);
        }

        @Override
        protected ShareEnquiry doInBackground(Integer... params) {

            //params[0] : studentAdminId
            //params[1] : schoolId
            //params[2] : parentId
            mStudentAdminId = params[0];
            mSchoolId = params[1];
            mParentId = params[2];

            ShareEnquiry shareQueryInfo = centralDelegate.getShareQueryDetails(mStudentAdminId, mSchoolId, mParentId);

            Log.e(TAG, "Response Share Enquiry  :: " + shareQueryInfo);

            return shareQueryInfo;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        /**
         * Clears the in-progress flag whatever the outcome; a null result leaves the previous
         * mShareEnquiryInfoFromServer in place and shows an error toast.
         */
        @Override
        protected void onPostExecute(ShareEnquiry shareQueryInfo) {
            mIsShareEnquirySyncInProgress = false;

            if (shareQueryInfo != null) {
                mShareEnquiryInfoFromServer = shareQueryInfo;
                showShareQueryDialog(shareQueryInfo, mStudentAdminId, mSchoolId, mParentId);
            } else {
                Toast.makeText(MainAppActivity.this, R.string.error_occured_fees, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * writes visible to onPostExecute.
         */
        private int mStudentAdminId;
        private int mSchoolId;
        private int mParentId;
    }

    /**
     * One Dialog is created lazily and reused for both states. The loading state shows only the
     * spinner and returns; the content state fills header, story and options from the fetched
     * enquiry. Nothing is shown once the activity is finishing, since showing a dialog on a
     * finishing activity's window can fail.
     */
    private void showShareQueryDialog(boolean bIsProgressDialogVisible, ShareEnquiry shareQueryInfo, int studentAdminId, int schoolId, int parentId) {

        if (isFinishing()) {
            return;
        }

        if (mShareEnquiryDialog == null) {
            mShareEnquiryDialog = new Dialog(this);
            mShareEnquiryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mShareEnquiryDialog.setContentView(R.layout.share_app_custom_dialog_layout);
            mShareEnquiryDialog.setCancelable(true);
        }

        LinearLayout contentLayout = (LinearLayout) mShareEnquiryDialog.findViewById(R.id.content);
        RelativeLayout progressLayout = (RelativeLayout) mShareEnquiryDialog.findViewById(R.id.loading);

        if (bIsProgressDialogVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            if (!isFinishing()) {
                mShareEnquiryDialog.show();
            }
            return;

        } else {
            progressLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        if (shareQueryInfo != null) {
            // Clears any earlier selection so Confirm waits for the new adapter to report choices.
            if (mOptionsModelItems != null) {
                mOptionsModelItems = null;
            }
            if (shareQueryInfo.getContent() != null) {
                Log.e(TAG, "Content " + shareQueryInfo.getContent());
            }

            TextView textHeader = (TextView) mShareEnquiryDialog.findViewById(R.id.shareHeader);
            TextView textStory = (TextView) mShareEnquiryDialog.findViewById(R.id.shareStory);

            ListView share_query_options = (ListView) mShareEnquiryDialog.findViewById(R.id.listviewOptions);
            share_query_options.setItemsCanFocus(true);

            Button btnConfirm = (Button) mShareEnquiryDialog.findViewById(R.id.shareConfirm);
            Button btnCancel = (Button) mShareEnquiryDialog.findViewById(R.id.shareCancel);

            // Set data.
            textHeader.setVisibility(View.VISIBLE);
            textHeader.setText(R.string.please_confirm_share_query_details);

            textStory.setText(shareQueryInfo.getContent());

            // Every recommendation becomes an option with value 0, meaning unselected; a row tap
            // clicks its checkbox so the adapter records the change. With no recommendations the
            // list keeps whatever adapter it had.
            if (shareQueryInfo.getRecommendation() != null && shareQueryInfo.getRecommendation().size() > 0) {
                ShareQueryOptionsModel[] optionsModels = new ShareQueryOptionsModel[shareQueryInfo.getRecommendation().size()];

                List<Recommandation> recommendation = shareQueryInfo.getRecommendation();

                for (int i = 0; i < recommendation.size(); i++) {
                    optionsModels[i] = new ShareQueryOptionsModel(recommendation.get(i).getRecommendContent(), 0, recommendation.get(i).getRecommendId());
                }

                share_query_options.setAdapter(new ShareQueryOptionsCustomAdapter(this, optionsModels));

                share_query_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.d(TAG, "---------- ITEM CLICKEDDDDDDDD --------");
                        CheckBox checkbox = (CheckBox) view.findViewById(R.id.shareQuiryOption);
                        checkbox.performClick();
                    }
                });
            }

            btnConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Confirm requires at least one option with value 1 before asking for contacts
                    // access.
                    if (mOptionsModelItems == null) {
                        Toast.makeText(mContext, "Please select atleast one recommendation", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (getSelectedOptionsID(mOptionsModelItems).isEmpty()) {
                        Toast.makeText(mContext, "Please select atleast one recommendation", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Contacts are listed only with READ_CONTACTS granted; otherwise either an
                    // explanation dialog or the system prompt runs, and both use request code 104
                    // so onRequestPermissionsResult picks the answer up.
                    if (ContextCompat.checkSelfPermission(MainAppActivity.this,
                            Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {

                        // Should we show an explanation?
                        if (ActivityCompat.shouldShowRequestPermissionRationale(MainAppActivity.this,
                                Manifest.permission.READ_CONTACTS)) {

                            showPermissionStory();

                        } else {

                            // No explanation needed, we can request the permission.

                            ActivityCompat.requestPermissions(MainAppActivity.this,
                                    new String[]{Manifest.permission.READ_CONTACTS},
                                    104);
                        }
                    } else {

                        // Permission has already been granted

                        showContactsList();
                    }


                }
            });

            // Cancel only closes the dialog; the fetched enquiry and ids stay in their fields.
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mShareEnquiryDialog != null && mShareEnquiryDialog.isShowing()) {
                        mShareEnquiryDialog.dismiss();
                    }
                }
            });

            if (!isFinishing()) {
                mShareEnquiryDialog.show();
            }
        }
    }

    /**
     * The explanation dialog is built once and reused; Yes asks for READ_CONTACTS through
     * appCheckPermission with the same request code 104, No just closes it.
     */
    private void showPermissionStory() {

        if (mPermissionStoryDialog == null) {

            mPermissionStoryDialog = new AlertDialog.Builder(this)
                    .setTitle("Read Contact Permission")
                    .setMessage("Please select a contact you want to share the institute recommendations." +
                            "Please allow the app to view your contacts. We assure the safety of your contacts.")
                    .setPositiveButton(R.string.yes,
                            (dialogInterface, i) ->
                                    appCheckPermission(MainAppActivity.this,
                                    Manifest.permission.READ_CONTACTS,
                                    104))
                    .setNegativeButton(R.string.no, null)
                    .create();
        }

        mPermissionStoryDialog.show();

    }

    /**
     * The contacts fragment is added over the dashboard rather than replacing it, under tag
     * CONTACTS and on the back stack, so Back pops it and the dashboard underneath stays in place.
     */
    private void showContactsList() {
        if (mShareEnquiryDialog != null && mShareEnquiryDialog.isShowing()) {
            mShareEnquiryDialog.dismiss();
        }

        fragment = new ContactsFragment();

        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(fragment.getClass().getName()).add(R.id.content_frame, fragment, "CONTACTS").commit();
    }

    /**
     * Only request code 104 is handled here; other codes go to the base class. An empty result
     * array, which a cancelled request returns, counts as denial: a toast explains and
     * mDontAllowSharePermissionDenied is set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode != 104) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        switch (requestCode) {
            // read contacts request
            case 104: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                   showContactsList();


                } else {

                    Toast.makeText(this, R.string.need_permission_error, Toast.LENGTH_LONG).show();
                    mDontAllowSharePermissionDenied = true;
                }
                return;
            }
        }
    }

    /**
     * Shortcut for the content state of the share dialog.
     */
    private void showShareQueryDialog(ShareEnquiry shareQueryInfo, int studentAdminId, int schoolId, int parentId) {
        showShareQueryDialog(false, shareQueryInfo, studentAdminId, schoolId, parentId);
    }

    /**
     * Online, this shows a non-cancelable progress dialog, finds the domain URL from the group
     * detail for the stored group code, and posts the details through an RxJava observable. A 200
     * response closes the dialog and opens the share action with the built text; other codes and
     * errors show an alert. Without a connection the network error dialog is built once and shown.
     */
    private void sendParentShareEnquiry(ParentShareEnquiryDetails details, ShareEnquiry shareEnquiryOnline) {

        if (NetworkStatus.isNetworkConnected(this)) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mContext);
                mIsShareEnquirySyncInProgress = true;
            }
            mProgressDialog.setMessage(getString(R.string.sending_share_enq));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            Log.d(TAG, "Sending Parent Share Enquiry..." + details.toString());

            GroupDetailOB groupDetailOB = null;
            RestClient shareEnquiryService = null;
            try {
                AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");

                groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());

            } catch (BusinessException e) {

                Log.e(TAG, "BusinessException in initSyncService ", e);

            }



            // A missing group detail leaves no client to post with, so the dialog closes, the flag
            // clears and a failure toast appears.
            if (groupDetailOB != null) {
                shareEnquiryService = createRubixTotalService(groupDetailOB.getDomainUrl());

            }

            if (shareEnquiryService == null) {
                mProgressDialog.dismiss();
                mIsShareEnquirySyncInProgress = false;
                Toast.makeText(mContext, R.string.unable_to_post_share_enq, Toast.LENGTH_LONG).show();
                return;
            }


            Observable<Response<okhttp3.ResponseBody>> shareEnquiryResponseObservable = null;
            try {
                shareEnquiryResponseObservable = shareEnquiryService.postShareEnquiryDetails(details);
            } catch (IOException e) {

                Log.e(TAG, "IO Error is connecting to rubixtotal service", e);
                return;
            }
            // Subscribing on a new thread keeps the network call off the main thread, and
            // observing on the main thread lets the handlers touch dialogs and views.
            shareEnquiryResponseObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {

                android.util.Log.d(TAG, "Sync onNext Post Appointment, code = " + response.code());

                // For other codes the alert is shown here and the progress dialog is closed by the
                // completion handler that follows.
                if (response.code() == 200) {

                    mProgressDialog.dismiss();
                    CommonUtilities.shareAppAction(this, buildContentForShareEnquiry(shareEnquiryOnline, details));
                    mIsShareEnquirySyncInProgress = false;

                } else {

                    android.util.Log.d(TAG, "Sync onNext, error in posting appointment");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle(getResources().getString(R.string.app_name))
                            .setMessage(R.string.unable_to_post_share_enq)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, null);
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }, error -> {
                android.util.Log.e(TAG, "Error in Post Parent Share Enquiry", error);
                mProgressDialog.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getResources().getString(R.string.app_name))
                        .setMessage(R.string.unable_to_post_share_enq)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, null);
                AlertDialog alert = builder.create();
                alert.show();
                mIsShareEnquirySyncInProgress = false;

            }, () -> {
                android.util.Log.d(TAG, "Post Parent Share Enquiry Completed");
                mProgressDialog.dismiss();
                mIsShareEnquirySyncInProgress = false;
            });
        } else {
            mIsShareEnquirySyncInProgress = false;
            if (mNetworkErrorAlert == null) {
                mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(this);
            }
            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                mNetworkErrorAlert.show();
            }
        }
    }

    /**
     * Builds the text shared with the contact. With recommendations it joins the server content,
     * the selected option names, the second paragraph, the trimmed enquiry URL, the location
     * address and link, and the footer; otherwise it uses string-resource sentences around the
     * school name. A lookup failure leaves the school name empty.
     */
    private String buildContentForShareEnquiry(ShareEnquiry enquiryData, ParentShareEnquiryDetails details) {

        String schoolName = "";

        try {
            schoolName = centralDelegate.getOrganizationById(details.getSchoolId()).getOrganizationName();
            android.util.Log.d(TAG, "schoolName" + schoolName);
        } catch (BusinessException e) {
            e.printStackTrace();
        }


        if (enquiryData != null && enquiryData.getRecommendation() != null && enquiryData.getRecommendation().size() > 0) {

            return enquiryData.getContent() + getSelectedOptions() + " \n\n"
                    + enquiryData.getPara2() + " " + enquiryData.getEnquiryUrl().trim() + " \n\n"
                    + getString(R.string.share_enquiry_content_3) + " " + enquiryData.getLocation().getAddress() + " [" + enquiryData.getLocation().getUrl() + "] \n\n"
                    + enquiryData.getFooter();

        } else {
            return getString(R.string.share_enquiry_content_1) + " "
                    + schoolName + " "
                    + getString(R.string.share_enquiry_content_6) + "\n\n"
                    + getString(R.string.share_enquiry_content_2) + " \n" + enquiryData.getEnquiryUrl() + " \n\n"
                    + getString(R.string.share_enquiry_content_3)
                    + " " + enquiryData.getLocation().getAddress() + " [" + enquiryData.getLocation().getUrl() + "] \n\n" + enquiryData.getFooter();

        }

    }

    /**
     * Joins the names of options with value 1 by commas and ends with a full stop; for example
     * names Sports and Music both selected give "Sports,Music.". No selected option gives just "."
     * and a null or empty array gives an empty string.
     */
    private String getSelectedOptions() {
        StringBuffer selectedOptions = new StringBuffer("");

        if (mOptionsModelItems != null && mOptionsModelItems.length > 0) {

            for (int i = 0; i < mOptionsModelItems.length; i++) {

                if (mOptionsModelItems[i].getValue() == 1) {
                    selectedOptions.append(mOptionsModelItems[i].getName());
                    selectedOptions.append(",");
                }
            }

            Log.e(TAG, " Selected details " + selectedOptions.toString());

            if (selectedOptions.lastIndexOf(",") > -1) {
                selectedOptions.deleteCharAt(selectedOptions.lastIndexOf(","));
            }

            selectedOptions.append(".");
        }

        return selectedOptions.toString();
    }

    /**
     * Same joining for option ids without the trailing full stop, for example ids 3 and 7 give
     * "3,7". No selection, or no array, gives an empty string, which the Confirm button treats as
     * nothing chosen.
     */
    private String getSelectedOptionsID(ShareQueryOptionsModel[] mModel) {

        StringBuffer selectedOptions = new StringBuffer("");

        if (mModel != null && mModel.length > 0) {

            for (int i = 0; i < mModel.length; i++) {

                if (mModel[i].getValue() == 1) {
                    selectedOptions.append(mModel[i].getShareQuiryOptionId());
                    selectedOptions.append(",");

                }
            }

            Log.e(TAG, " Selected details " + selectedOptions.toString());

            if (selectedOptions.lastIndexOf(",") > -1) {
                selectedOptions.deleteCharAt(selectedOptions.lastIndexOf(","));
            }
        }
        return selectedOptions.toString();

    }

    /**
     * The title is formatted with the organization name and the message with the organization and
     * app names; OK stores state 2 for this parent so onCreate's check no longer shows it. The
     * dialog is kept in alert so onCreate can dismiss it.
     */
    private void showWelcomeMessage(String organizationName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(String.format(getString(R.string.title_Welcome_Message)
                , organizationName));
        builder.setMessage(String.format(getString(R.string.msg_Welcome_Message),
                organizationName, getString(R.string.app_name)));

        builder.setPositiveButton("Ok", (dialog, which) -> {
            sessionManager.putIntValue("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION" + sessionManager.getParentId(), 2);

        });

        alert = builder.create();
        alert.show();

    }

    /**
     * OK stores state 2 for the pledge and re-reads it; when the welcome message was still pending
     * at launch it is shown next, using the first organization's name or the app name, so the two
     * prompts appear one after the other instead of together.
     */
    private void showPledge() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_pledge));
        builder.setMessage(getString(R.string.msg_pledge));

        builder.setPositiveButton("Ok", (dialog, which) -> {
            sessionManager.putIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION" + sessionManager.getParentId(), 2);

            countForPledge = sessionManager.getIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION" + sessionManager.getParentId());

            if (countForWelcomeMessage == 1 &&
                    countForPledge == 2) {
                String organizationName = getOrganizationName();
                Log.d(TAG, "organizationName  : " + organizationName);
                if (organizationName != null && !organizationName.isEmpty()) {
                    showWelcomeMessage(organizationName);
                } else {
                    showWelcomeMessage(getString(R.string.app_name));
                }
            }

        });

        alert = builder.create();
        alert.show();

    }

    /**
     * Connection failures of the Google API client are not acted on.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Builds sign-in options that request the email address, creates both the sign-in client and a
     * GoogleApiClient and connects it, picks the group code sent with the update, then starts
     * sign-in. signIn and signOut use mGoogleApiClient, so this must run before either.
     */
    private void gmailUpdate() {

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        mGoogleApiClient.connect();

        getGroupCode();
        getSignIn();
    }

    /**
     * Creates the shared progress dialog lazily as non-cancelable; show true displays it, keeping
     * the previous message when the new one is null, and show false dismisses it if visible.
     */
    private void createDialog(String message, boolean show) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        if (show) {

            if (message != null) {
                mProgressDialog.setMessage(message);
            }
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Only a successful sign-in leads anywhere: the account email, the parent id, the current
     * timestamp formatted by DateUtility and the group code go into gmailUpdateMap, which getLogin
     * posts. A failed result does nothing further.
     */
    private void handleSignInResult(GoogleSignInResult result) throws IOException {

        if (result.isSuccess()) {

            Timestamp ts = new Timestamp(System.currentTimeMillis());
            String dateStr = DateUtility.convertDateFormat(ts);
            currentDateStr = dateStr;

            acct = result.getSignInAccount();
            gmailUpdateMap.put("SocialId", acct.getEmail());

            Log.d(TAG, "getParentId()  : " + getParentId());
            gmailUpdateMap.put("ResourceId", String.valueOf(getParentId()));
            gmailUpdateMap.put("CurrentDate", currentDateStr);
            gmailUpdateMap.put("GroupCode", groupCode);

            getLogin(gmailUpdateMap);

        }
    }

    /**
     * Signs out and reconnects the client for the next sign-in; a disconnected client is left as
     * it is.
     */
    private void signOut() {
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }
    }

    /**
     * Takes the group code of the last non-null entry; an empty list leaves groupCode unchanged.
     */
    private void getGroupCode() {

        ArrayList<GroupDetailOB> groupCodeList = centralDelegate.getAllGroupDetail();
        for (int i = 0; i < groupCodeList.size(); i++) {

            GroupDetailOB groupDetailOB = groupCodeList.get(i);

            if (groupDetailOB != null) {
                groupCode = groupDetailOB.getGroupCode();
            }
        }

    }

    /**
     * The result arrives in onActivityResult under RC_SIGN_IN.
     */
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }


    /**
     * Posts the email-link request to the server at the url resource, on an IO thread with results
     * on the main thread. Status true shows a confirmation whose OK copies the stored parent with
     * the new email into a CompositeParentModel, saves it and swaps the sign-in button for the
     * address. Status false with error code "402" offers to sign out and pick another account; any
     * other error code shows a not-updated notice. Errors show the URL error dialog.
     */
    private void getLogin(Map<String, String> message) {
        createDialog("Loading..", true);

        RestClient gmailServices = new RestClient(getString(R.string.url), true);
        Observable<UpdateSocialIdObject> eventObservable = null;
        try {
            eventObservable = gmailServices.getGmailUpdate(message);
        } catch (IOException e) {
            e.printStackTrace();
        }
        eventObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdateSocialIdObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdateSocialIdObject object) {


                if (object != null) {
                    if (object.isStatus() == true) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                        builder.setTitle(R.string.title_Email_Id);
                        builder.setMessage(R.string.msg_Email_Id);

                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Parent parent = null;
                                try {
                                    parent = centralDelegate.getMemberDetailsByMemberId(getParentId());
                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                }
                                if (parent != null) {

                                    // Each field set here comes from the stored parent except the
                                    // email, which comes from gmailUpdateMap, so
                                    // updateParentDetails receives the existing record with the
                                    // new address.
                                    CompositeParentModel model = new CompositeParentModel();
                                    model.setParentId(parent.getParentId());
                                    model.setFirstName(parent.getFirstName());
                                    model.setMiddleName(parent.getMiddleName());
                                    model.setLastName(parent.getLastName());
                                    model.setEmailId(gmailUpdateMap.get("SocialId"));
                                    model.setMobileNo(parent.getMobileNo());
                                    model.setPhoneNo(parent.getPhoneNo());
                                    model.setAddress(parent.getAddress());
                                    model.setGender(parent.getGender());
                                    model.setDateOfBirth(parent.getDateOfBirth());
                                    model.setUsername(parent.getUsername());
                                    model.setPassword(parent.getPassword());
                                    model.setLocalImageURI(parent.getLocalImageURI());


                                    model.setNotes(parent.getNotes());
                                    model.setAbsoluteFlag(parent.getAbsoluteFlag());
                                    model.setStatus(parent.getStatus());
                                    model.setUpdatedDate(parent.getUpdatedDate());
                                    model.setUpdatedBy(parent.getUpdatedBy());

                                    model.setBloodGroup(parent.getBloodGroup());
                                    model.setImageUrl(parent.getImageUrl());

                                    model.setCreatedBy(parent.getCreatedBy());
                                    model.setCreatedDate(parent.getCreatedDate());
                                    try {
                                        centralDelegate.updateParentDetails(model);
                                        signInButton.setVisibility(View.INVISIBLE);
                                        txtParentGmail.setVisibility(View.VISIBLE);
                                        txtParentGmail.setText(gmailUpdateMap.get("SocialId"));
                                    } catch (BusinessException e) {
                                        e.printStackTrace();
                                    }


                                }


                            }
                        });

                        alert = builder.create();
                        alert.show();


                    } else if (object.isStatus() == false) {

                        if (object.getErrorCode().equals("402")) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                            builder.setTitle(getString(R.string.title_MultipleEmail_Id));
                            builder.setMessage(getString(R.string.msg_MultipleEmail_Id));
                            builder.setPositiveButton("Do you want to Sign In  ", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    signOut();
                                    getSignIn();
                                }
                            });

                            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (alert != null && alert.isShowing()) {
                                        alert.cancel();
                                    }
                                }
                            });
                            alert = builder.create();
                            alert.show();

                        } else {

                            AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                            builder.setTitle(getString(R.string.title_NotUpdate_Email_Id));
                            builder.setMessage(getString(R.string.msg_NotUpdate_Email_Id));
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    getApplicationContext();

                                }
                            });

                            alert = builder.create();
                            alert.show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                builder.setTitle(R.string.url_error_title);
                builder.setMessage(R.string.url_error_msg);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (alert != null && alert.isShowing()) {
                            alert.cancel();
                        }

                    }
                });
                alert = builder.create();
                alert.show();

            }

            @Override
            public void onComplete() {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

        });
    }

    /**
     * Shows the loading dialog and launches the sign-in intent when connected; otherwise a fresh
     * network error dialog is built and shown.
     */
    private void getSignIn() {
        if (NetworkStatus.isNetworkConnected(this)) {
            createDialog("Loading..", true);
            signIn();
        } else {
            mNetworkErrorAlert = CommonUtilities.buildNetworkErrorDialog(this);
            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                mNetworkErrorAlert.show();
            }
        }
    }


    /**
     * Sends the app type "PC" and this build's version code to the server, only when connected. A
     * response whose status is "SUCCESS" shows a non-cancelable dialog: No Thanks closes it,
     * Update opens the update_url page and finishes this screen. Errors are only logged.
     */
    private void checkVersionCode() {
        DeviceInfo device = new DeviceInfo(context);
        String versionCodeStr = null;
        Observable<Map> vcodeObservable = null;
        try {
            versionCodeStr = "" + device.getVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appType = "PC";
        versionCodeMap.put("appType", appType);
        versionCodeMap.put("versionCodeValue", versionCodeStr);

        android.util.Log.d(TAG, "  appType" + appType);
        android.util.Log.d(TAG, "  versionCodeStr" + versionCodeStr);

        RestClient vcodeServices = new RestClient(getString(R.string.url), true);

        if (NetworkStatus.isNetworkConnected(this)) {

            try {
                vcodeObservable = vcodeServices.getVersionCode(versionCodeMap);
            } catch (IOException e) {
                e.printStackTrace();
            }

            vcodeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Map>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Map map) {

                    if (map != null && map.get("status").equals("SUCCESS")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MainAppActivity.this);
                        builder.setTitle(R.string.title);
                        builder.setMessage(getString(R.string.versionCode_Message));

                        builder.setNegativeButton(getString(R.string.No_THANKS), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (alert != null && alert.isShowing()) {
                                    alert.cancel();
                                }


                            }
                        });
                        builder.setPositiveButton(R.string.UPDATE, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Open the update page so the user can update
                                try {
                                    Intent updateIntent = new Intent(Intent.ACTION_VIEW);
                                    updateIntent.setData(Uri.parse(getString(R.string.update_url)));
                                    startActivity(updateIntent);
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setCancelable(false);
                        alert = builder.create();
                        alert.show();
                    }
                }

                @Override
                public void onError(Throwable e) {

                    android.util.Log.e(TAG," Error " +e);

                }

                @Override
                public void onComplete() {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns the first organization's name, or an empty string when none is stored or the lookup
     * throws; callers then fall back to the app name.
     */
    private String getOrganizationName() {

        ArrayList<Organization> orgList = null;
        String name = "";
        try {
            orgList = centralDelegate.getOrganizationDetail();
            if (orgList.size() > 0) {
                Organization org = orgList.get(0);
                name = org.getOrganizationName();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Replaces the label of the first TextView child of the button with the localized sign-in
     * text; a button without such a child is left unchanged.
     */
    private void setGoogleButtonText(SignInButton signInButton) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(getString(R.string.google_sign_in));
                return;
            }
        }
    }

    /**
     * Hands the notification's tags, title and body to DashboardActivity, which starts on top of
     * this screen.
     */
    public void showPushNotificationPop(String tags, String title, String body) {

        Intent intent = new Intent(mContext, DashboardActivity.class);
        intent.putExtra("tags", tags);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        Log.d(TAG, " tags  : " + tags);
        Log.d(TAG, "title  : " + title);
        Log.d(TAG, "body   : " + body);
        Log.d(TAG, " startActivity : " + body);
        startActivity(intent);
    }

    /**
     * Cancels the notification dialog when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.cancel();
        }
    }


    /**
     * Starts the share-query fetch for a positive organization id only when that organization has
     * the ShareEnquiry setting enabled.
     */
    public void onCheckLogInCount(int organizationId) {


        if (organizationId > 0) {

            if (onCheckFeatureShareQuery(organizationId)) {
                getShareQueryDetailsFromServer(organizationId);
            }
        }
    }

    /**
     * Returns true when any student of the organization has an organization setting with key
     * exactly "ShareEnquiry" and value "Yes" in any case. The break only leaves the settings loop,
     * but status stays true once set, so later students cannot clear it. A BusinessException
     * returns whatever was found before it.
     */
    public Boolean onCheckFeatureShareQuery(int organizationId) {
        ArrayList<Student> studentDetailsList = null;
        Boolean status = false;
        //Fetch the student details to get the OrgSettingModel list
        try {

            studentDetailsList = centralDelegate.getStudentDetailsByOrgId(organizationId);

            for (Student studentOb : studentDetailsList) {
                if (organizationId == studentOb.getOrganizationId()) {
                    //Fetch org setting details for the given student
                    ArrayList<OrgSetting> orgSettingModelList =
                            centralDelegate.getOrganizationSettingDetailsByStudentId(studentOb.getStudentId());

                    for (int k = 0; k < orgSettingModelList.size(); k++) {
                        OrgSetting orgSettingOb = orgSettingModelList.get(k);
                        String orgSettingKey = orgSettingOb.getSettingKey();
                        String orgSettingValue = orgSettingOb.getSettingValue();

                        if (orgSettingKey != null && orgSettingKey.equals("ShareEnquiry")
                                && orgSettingValue != null && orgSettingValue.equalsIgnoreCase("Yes")) {
                            status = true;
                            break;
                        }
                    }
                }
            }


        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return status;
    }
}
