package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.communication.TeacherSmiley;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.service.AppointmentService;
import com.welrozo.android.service.AutoSyncService;
import com.welrozo.android.service.PullToRefreshListener;
import com.welrozo.android.service.RefreshDetailFragment;
import com.welrozo.android.service.SmileysService;
import com.welrozo.android.sync.RestClient;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Base of the parent-side screens, the twin of RTBaseActivity on the teacher side. It sets up the
 * parent helpers (CentralDelegate, SessionManager, NetworkStatus) and the chosen student from the
 * session, starts AutoSyncService, and turns the service's AUTO_SYNC_ACTION broadcasts into sync
 * status codes for onSyncProgressStatus: 1111 running (with a percentage), 1112 failed, 1113
 * network failure, 1114 completed, 1115 application update, 1116 no device permission, 1117
 * started. The last code is kept in the session, so the screens' sync bars can show it later.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    public static final String AUTO_SYNC_ACTION = "com.welrozo.android.service.AUTO_SYNC_ACTION";

    protected static final int REQUEST_ALLOW_READ_PHONE_STATE = 100;
    protected static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    protected static final int REQUEST_ALLOW_CAMERA = 103;
    protected static final int REQUEST_ALLOW_CALL = 104;
    protected static final int REQUEST_ALLOW_GPS = 105;

    public Resources res = null;
    // The resources in the session's language, set by setAppLanguage.
    public Resources resources = null;
    public CentralDelegate centralDelegate = null;
    public SessionManager sessionManager = null;
    public NetworkStatus ntwrkSt = null;
    protected AppSettingModel appSettingModel = null;

    // The student chosen on the parent home, read from the session.
    protected Student student = null;
    protected int studentId = 0;
    protected String studentName = "";
    protected String studentImageUrl = "";

    protected ProgressDialog mProgressDialog, mSyncStatusProgress;
    // Subscriptions of the screen, disposed with it.
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private BroadcastReceiver mSyncReceiver;
    // Told when the sync started by a pull-to-refresh ends.
    private PullToRefreshListener mPullToRefreshListener;
    private Retrofit mRetrofit;

    /**
     * Called on the main thread for each sync status; see the class comment for the codes.
     */
    public abstract void onSyncProgressStatus(int status, String message, int progress);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInstances();
        setAppLanguage(sessionManager.getAppLanguage());
        registerSyncReceiver();
    }

    /**
     * The helpers use the application context, so they outlive a recreated screen.
     */
    private void setInstances() {
        res = getResources();
        resources = res;
        centralDelegate = new CentralDelegate(getApplicationContext());
        sessionManager = new SessionManager(getApplicationContext());
        ntwrkSt = new NetworkStatus(getApplicationContext());
        studentId = sessionManager.getStudentId();
        studentName = sessionManager.getStudentName() != null ? sessionManager.getStudentName() : "";
        studentImageUrl = sessionManager.getStudentImageUrl();
        try {
            student = centralDelegate.getStudentDetailsByStudentId(studentId);
        } catch (Exception e) {
            Log.e(TAG, "No student for id " + studentId, e);
        }
    }

    @Override
    protected void onDestroy() {
        showProgressDialog(false, null);
        showProgressDialogForSync(false, null, 0);
        mCompositeDisposable.clear();
        if (mSyncReceiver != null) {
            unregisterReceiver(mSyncReceiver);
            mSyncReceiver = null;
        }
        super.onDestroy();
    }

    /********************************************************************** Sync **********************************************************************/

    /**
     * Starts AutoSyncService, which itself refuses a second sync while one runs.
     */
    public void startSync() {
        if (!NetworkStatus.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            return;
        }
        sessionManager.setLastSyncProgressStatus(ApplicationConstant.SYNC_STATUS_STARTED);
        onSyncProgressStatus(ApplicationConstant.SYNC_STATUS_STARTED, getSyncInProgressStatusMessage(), 0);
        Intent intent = new Intent(this, AutoSyncService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * A pull-to-refresh: a sync whose end (success or failure) is reported to the listener, so it
     * can stop its spinner; without network it is told at once.
     */
    public void pullToRefresh(PullToRefreshListener listener) {
        if (!NetworkStatus.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            listener.onPullToRefreshFinish();
            return;
        }
        mPullToRefreshListener = listener;
        startSync();
    }

    private void registerSyncReceiver() {
        mSyncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("STATUS_MESSAGE");
                if (message != null) {
                    onSyncStatusMessage(message);
                }
            }
        };
        registerReceiver(mSyncReceiver, new IntentFilter(AUTO_SYNC_ACTION));
    }

    /**
     * Maps a status text of AutoSyncService to a code and percentage, the same milestones as the
     * service's notification: communications 10, profile 20, media 30, nothing in profile or media
     * failure 40, fees 80.
     */
    private void onSyncStatusMessage(String message) {
        int status;
        int progress = 0;
        switch (message) {
            case "Sync Process Completed":
                status = ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL;
                progress = 100;
                break;
            case "Sync failed":
                status = ApplicationConstant.SYNC_STATUS_FAILED;
                break;
            case "Sync failed network":
                status = ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE;
                break;
            case "Application Update":
                status = ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE;
                break;
            case "NO_DEVICE_PERMISSION":
                status = ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION;
                break;
            case "Fetching communication details":
                status = ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS;
                progress = 10;
                break;
            case "Profile Sync successful":
            case "Profile Sync fail":
                status = ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS;
                progress = 20;
                break;
            case "Profile Media Sync successful":
                status = ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS;
                progress = 30;
                break;
            case "Nothing in Profile":
            case "Profile Media Sync fail":
                status = ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS;
                progress = 40;
                break;
            case "Fetching fees details":
                status = ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS;
                progress = 80;
                break;
            default:
                return;
        }
        sessionManager.setLastSyncProgressStatus(status);
        if (status == ApplicationConstant.SYNC_STATUS_FAILED || status == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE) {
            String now = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(new Date());
            sessionManager.setLastFailedSyncDateTime(String.format(getString(R.string.last_sync_failed_formatted), now));
        }
        if (status == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS) {
            if (mSyncStatusProgress != null && mSyncStatusProgress.isShowing()) {
                mSyncStatusProgress.setProgress(progress);
            }
        } else {
            showProgressDialogForSync(false, null, 0);
            if (mPullToRefreshListener != null) {
                mPullToRefreshListener.onPullToRefreshFinish();
                mPullToRefreshListener = null;
            }
        }
        onSyncProgressStatus(status, getString(R.string.sync_progress_message), progress);
    }

    public String getSyncInProgressStatusMessage() {
        return getString(R.string.sync_in_progress_status);
    }

    /**
     * The icon of the last sync status: network failure, failure, running, or success.
     */
    public int getLastSyncStatusIcon() {
        switch (sessionManager.getLastSyncProgressStatus()) {
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
                return R.drawable.sync_failed_network_problem;
            case ApplicationConstant.SYNC_STATUS_FAILED:
            case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
            case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
                return R.drawable.sync_failed;
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
            case ApplicationConstant.SYNC_STATUS_STARTED:
                return R.drawable.sync_in_progress;
            default:
                return R.drawable.sync_success;
        }
    }

    public Drawable getLastSyncStatusDrawable() {
        return ContextCompat.getDrawable(this, getLastSyncStatusIcon());
    }

    /**
     * The text of the last-sync dialog: the running message, the failure with its time, or the
     * time of the last successful sync ("Last Sync" setting).
     */
    public String getLastSyncDialogMessage() {
        String lastSync = "";
        try {
            AppSettingModel lastSyncModel = centralDelegate.getAppSettingModelBySettingName("Last Sync");
            if (lastSyncModel != null && lastSyncModel.getAppSettingValue() != null) {
                lastSync = String.format(getString(R.string.last_sync_formatted), lastSyncModel.getAppSettingValue());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading Last Sync", e);
        }
        switch (sessionManager.getLastSyncProgressStatus()) {
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
            case ApplicationConstant.SYNC_STATUS_STARTED:
                return getSyncInProgressStatusMessage();
            case ApplicationConstant.SYNC_STATUS_FAILED:
            case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
            case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
                return getString(R.string.last_sync_failed_message) + "\n" + sessionManager.getLastFailedSyncDateTime() + "\n" + lastSync;
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
                return getString(R.string.last_sync_network_failed_message) + "\n" + sessionManager.getLastFailedSyncDateTime() + "\n" + lastSync;
            default:
                return lastSync.equals("") ? getString(R.string.never_synced) : lastSync;
        }
    }

    /**
     * The plain non-cancelable progress dialog; false hides it.
     */
    public void showProgressDialog(boolean show, String message) {
        if (show) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.setMessage(message);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * The horizontal sync progress dialog out of 100; the sync broadcasts move it on and close it
     * when the sync ends.
     */
    public void showProgressDialogForSync(boolean show, String message, int progress) {
        if (show) {
            if (mSyncStatusProgress == null) {
                mSyncStatusProgress = new ProgressDialog(this);
                mSyncStatusProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mSyncStatusProgress.setIndeterminate(false);
                mSyncStatusProgress.setMax(100);
                mSyncStatusProgress.setCancelable(false);
            }
            mSyncStatusProgress.setProgress(Math.min(progress, 100));
            mSyncStatusProgress.setMessage(message);
            if (!mSyncStatusProgress.isShowing()) {
                mSyncStatusProgress.show();
            }
        } else if (mSyncStatusProgress != null && mSyncStatusProgress.isShowing()) {
            mSyncStatusProgress.dismiss();
        }
    }

    /**
     * Screens that keep data of their own override this to clear it as well; here the local
     * database is cleared, as the parent screens' own resets do, and login opens as a new task.
     */
    public void resetApplication() {
        try {
            centralDelegate.deleteAllRecordsFromTable();
        } catch (Exception e) {
            Log.e(TAG, "Error clearing the database", e);
        }
        Toast.makeText(this, R.string.app_reset_success, Toast.LENGTH_SHORT).show();
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
    }

    /********************************************************************** Server **********************************************************************/

    /**
     * The school's server: the group of the "Domain Url" setting. Null when it is not known.
     */
    private String getDomainUrl() {
        try {
            AppSettingModel domainSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            if (domainSetting != null) {
                GroupDetailOB groupDetailOB = centralDelegate.getGroupDetailByGroupCode(domainSetting.getFileName());
                if (groupDetailOB != null) {
                    return groupDetailOB.getDomainUrl();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "BusinessException in getDomainUrl ", e);
        }
        return null;
    }

    protected RestClient createRubixTotalService() {
        String url = getDomainUrl();
        return url == null ? null : createRubixTotalService(url);
    }

    protected RestClient createRubixTotalService(String baseUrl) {
        Log.d(TAG, "BASE URL : " + baseUrl);
        return new RestClient(baseUrl, true);
    }

    /**
     * One Retrofit for the school's server, rebuilt when the server changes; unknown JSON fields
     * are ignored.
     */
    private Retrofit getRetrofit(String url) {
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(url)) {
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .baseUrl(url)
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    protected AppointmentService createAppointmentService() {
        String url = getDomainUrl();
        return url == null ? null : getRetrofit(url).create(AppointmentService.class);
    }

    /**
     * Posts the smileys given to a teacher (the list inside teacherSmiley). Once the server has
     * them they are marked SYNC, the message is shown and the detail view is refreshed; offline or
     * on failure they stay UNSYNC for a later sync.
     */
    public void sendSmileysToServer(final TeacherSmiley teacherSmiley, final String successMessage,
                                    final RefreshDetailFragment refreshDetailFragment) {
        String url = getDomainUrl();
        if (url == null || !NetworkStatus.isNetworkConnected(this)) {
            return;
        }
        getRetrofit(url).create(SmileysService.class).postSmileys(teacherSmiley)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        centralDelegate.updateSmileyDetailsById(teacherSmiley.getTeacherSmileyList());
                        Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show();
                        if (refreshDetailFragment != null) {
                            refreshDetailFragment.onRefreshSmileysView();
                        }
                    } else {
                        Log.e(TAG, "Posting smileys failed, code " + response.code());
                    }
                }, error -> Log.e(TAG, "Error posting smileys", error));
    }

    /********************************************************************** Menu **********************************************************************/

    /**
     * The sync action of every parent screen (screens hide it where they sync otherwise) and the
     * payment history, which only the fees screen shows.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.base_activity_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bar_sync) {
            startSync();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /********************************************************************** Settings **********************************************************************/

    /**
     * Logs a SELECT_CONTENT event with the given item id and content type; screenName is only
     * logged.
     */
    protected void analyticsSetup(String screenName, String contentType, String itemId) {
        Log.d(TAG, "Setting screen name: " + screenName);
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        try {
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
        } catch (Exception e) {
            Log.e(TAG, "Analytics not available", e);
        }
    }

    /**
     * "mr" and "hi" are kept, anything else is English; null or empty keeps the current locale.
     * The resources field gets the resources in that language.
     */
    public void setAppLanguage(String language) {
        if (language == null || language.equals("")) {
            return;
        }
        String lang = language.equals("mr") || language.equals("hi") ? language : "en";
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Configuration configuration = getResources().getConfiguration();
        configuration.locale = locale;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        resources = new Resources(getAssets(), metrics, configuration);
    }

    /**
     * Asks for one dangerous permission on API 23+, with an explanation first when the user has
     * refused before. Refusing the explanation feeds an empty result into
     * onRequestPermissionsResult.
     */
    protected void appCheckPermission(final Context context, final String permission, final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle(R.string.need_permissions_title)
                    .setMessage(R.string.need_permissions_message)
                    .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.dont_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(BaseActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG).show();
                            onRequestPermissionsResult(requestCode, new String[]{permission}, new int[0]);
                        }
                    }).create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }
}
