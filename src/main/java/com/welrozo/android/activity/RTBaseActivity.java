/*
 * Provides a common base for the app's screens. On creation it starts a chained runtime-permission
 * walk, sets the action-bar logo, creates the shared helpers, binds the auto-sync service, starts
 * fused location updates and applies the saved app language. Sync is started through the bound
 * service and reported through two progress dialogs, and the sync bar is shown only after a caller
 * opts in. Retrofit clients built from the group settings serve the appointment and points APIs,
 * and a broadcast receiver starts the points fetch, which broadcasts its own success. Lifecycle
 * callbacks keep sync receivers, dialogs, the service binding and location updates in step with
 * the activity's state.
 */
package com.welrozo.android.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.welrozo.android.R;
import com.welrozo.android.RubixTotalApplication;
import com.welrozo.android.adapter.MassageTemplateAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.centraldelegate.SyncTriggers;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.interfaces.OnItemClickListener;
import com.welrozo.android.interfaces.RefreshViewListener;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.template.CommunicationMessageModel;
import com.welrozo.android.service.PointsService;
import com.welrozo.android.service.RTAppointmentService;
import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.AlertDialogManager;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.PreferencesManager;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.RTToastMessage;
import com.welrozo.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Being abstract, this class is used only through subclasses, and the activity itself is the
 * LocationListener that onCreate registers for fused location updates.
 */
public abstract class RTBaseActivity extends AppCompatActivity
        implements RefreshViewListener, LocationListener {
    public static String TAG = RTBaseActivity.class.getSimpleName();
    /**
     * Holds the last known position from onLocationChanged. The pair is static, so every activity
     * built on this class reads and overwrites the same values, and both stay 0 until the first
     * fix arrives.
     */
    public static double mLatitude = 0;
    public static double mLongitude = 0;
    /**
     * Holds the sync percentage shared by all instances. showProgressDialogForSync clamps it to
     * 100 before drawing, so a value of 130 is stored back as 100 and drawn as a full bar.
     */
    public static int mSyncProgressValue = 0;
    /**
     * These are the broadcast actions for points. Receiving ACTION_START_FETCHING_POINTS runs
     * getPointsFromServer, and a successful fetch sends ACTION_FETCHING_POINTS_SUCCESSFULL with no
     * extras.
     */
    public static final String ACTION_FETCHING_POINTS_SUCCESSFULL = "com.welrozo.android.activity.ACTION_FETCHING_POINTS_SUCCESSFULL";
    public static final String ACTION_START_FETCHING_POINTS = "com.welrozo.android.activity.ACTION_START_FETCHING_POINTS";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 10001;
    /**
     * These helpers are created in setInstances during onCreate and are null before that.
     * startSync, setAppLanguage and the points methods dereference them, so none of those may run
     * earlier.
     */
    public Resources res = null;
    public RTToastMessage toastMessage = null;
    public RTCentralDelegate centralDelegate = null;
    public MisCentralDelegate mMisCentralDelegate = null;
    public RTSessionManager sessionManager = null;
    public RTNetworkStatus ntwrkSt = null;
    public PreferencesManager mPreferencesManager;
    // for sync
    protected SyncWorker mSyncWorker;
    protected SyncWorker mMisSyncWorker;
    /**
     * Filled from the private preferences in onCreate. It becomes null when the key is absent,
     * because null is the default passed to getString.
     */
    String securityCodeStr = "";
    /**
     * Built by setAppLanguage for the chosen locale. It is kept apart from res, which holds the
     * activity's own Resources.
     */
    Resources resources = null;
    /**
     * Read when the service connects: when true, the connection callback calls startSync at once.
     */
    protected boolean mStartSyncRequestOnBindService = false;
    private AlertDialog mAlertDialogTryAgain;
    public SessionManager totalSessionManager = null;
    /**
     * Receives the bind result for the auto-sync service. Connecting stores the service and marks
     * it bound, so startSync and onHandleProgressDialog can use it. Disconnecting clears both and
     * hides the sync bar, so the bar does not stay up once the service is gone.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to RTAutoSyncService, cast the IBinder and get the service instance
            RTAutoSyncService.AutoSyncBinder binder = (RTAutoSyncService.AutoSyncBinder) service;
            mService = binder.getService();
            mBound = true;
            // Binding completes asynchronously, so a startSyncRequest(true) made before this
            // callback runs is honoured here rather than lost.
            if (mStartSyncRequestOnBindService) {
                startSync();
            }
            Log.e(TAG, " Service get Connected ...  mBound " + mBound);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mService = null;
            mBound = false;
            Log.e(TAG, " Service get Disconnected  ... mBound " + mBound);
            showProgressDialogForSync(false, "");
        }
    };
    private RTAutoSyncService mService;
    private BroadcastReceiver mReceiver;
    private SyncTriggers mSyncTriggers;
    private boolean mBound;
    /**
     * mSyncProgress is the plain spinner driven by showProgressDialog. mSyncStatusProgress is the
     * horizontal 0 to 100 bar driven by showProgressDialogForSync.
     */
    protected ProgressDialog mSyncStatusProgress, mSyncProgress;
    /**
     * Gate for the sync bar. Only the three-argument showProgressDialogForSync sets it, and
     * dismissing a visible bar clears it, so each opt-in covers one showing.
     */
    private boolean mShowSyncProgressFlagActivityBased;

    /*
        This is for requesting Location Updates
     */
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Main-thread handler that runs the delayed location request. onDestroy clears its queue,
     * which also ends the retry loop.
     */
    private final Handler mLocationHandler = new Handler();
    /**
     * Request codes for the permission chain. Each code tells appCheckPermission and
     * onRequestPermissionsResult which permission comes next.
     */
    protected static final int REQUEST_ALLOW_READ_PHONE_STATE = 100;
    protected static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    protected static final int REQUEST_ALLOW_CAMERA = 103;
    protected static final int REQUEST_ALLOW_CALL = 104;
    protected static final int REQUEST_ALLOW_GPS = 105;

    /**
     * Static, so it holds the menu from the most recent onPrepareOptionsMenu of any activity.
     * showUnsyncDataOnSyncMenuItem reads the sync item from it.
     */
    protected static Menu mMenu;
    private MenuItem mMenuItem;
    private AlertDialog mAlertDialog;

    private static final String APP_UPDATE_URL = "https://play.google.com/store/apps/details?id=com.example.teacherapp";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Cached client that getRetrofit reuses while the requested base URL stays the same.
     */
    private Retrofit mRetrofit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the permission chain at external storage. Grants and results then move on to
        // camera, fine location and phone call.
        appCheckPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);

        // The framework action bar may be null. In that case the logo step is skipped, but the
        // security code is still read.
        ActionBar ab = getActionBar();
        try {
            SharedPreferences spPref;
            spPref = getSharedPreferences("securitycodepref", MODE_PRIVATE);
            securityCodeStr = spPref.getString("security code", null);
            if (ab != null) {

                RTCentralDelegate centralDelegate = new RTCentralDelegate(this);
                GroupAppSettingNew groupDetailByGroupCode = centralDelegate.getGroupDetailByGroupCode();

                // A logo file named after the group code, stored under the external storage
                // directory, replaces the bundled icon. For example, group code G1 looks for
                // .TeacherApp/Logo/G1.png. Any failure here, such as missing group settings, is
                // caught and logged so that creation carries on.
                File externalStorage = Environment.getExternalStorageDirectory();
                File dir = new File(externalStorage, ".TeacherApp/Logo");
                File myImage = new File(dir, groupDetailByGroupCode.getGroupCode() + ".png");
                if (myImage.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(myImage.getAbsolutePath());
                    Drawable image = new BitmapDrawable(bitmap);
                    ab.setIcon(image);
                } else
                    ab.setIcon(R.drawable.home_screen_logo);
            }
        } catch (Exception e) {
            Log.e(TAG, " onCreate ::::  Some error", e);
        }

        // Order matters here. setInstances must run before binding, because the connection
        // callback may call startSync, which needs ntwrkSt and res. It must also run before
        // setAppLanguage, which reads sessionManager.
        setInstances();
        bindSyncService(this);

        // Location updates start only when Play services is usable and, on API 23 and above, fine
        // location is already granted. Below API 23 this block does nothing. A grant given later
        // in the permission chain does not start updates until the activity is created again.
        if (checkPlayServices()) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    startFusedLocation();
                    registerRequestUpdate(this);
                }
            }
        }

        setAppLanguage(sessionManager.getAppLanguage());
        registerReceivers();
        // Slide-in animation for screens being entered. The home action and logout use the reverse
        // pair.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    /**
     * Returns true only when Play services reports SUCCESS. Otherwise it shows the resolution
     * dialog, with PLAY_SERVICES_RESOLUTION_REQUEST as its request code, when the user can fix the
     * problem, and returns false in either case.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the location client once and connects it. Its callbacks ignore connect, suspend and
     * failure events, and later calls only reconnect the existing client. Because no connect
     * callback acts, registerRequestUpdate depends on its own delay and retry instead.
     */
    public void startFusedLocation() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                @Override
                public void onConnectionSuspended(int arg0) {

                }

                @Override
                public void onConnected(Bundle arg0) {
                }
            }).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                @Override
                public void onConnectionFailed(ConnectionResult arg0) {
                }
            }).build();
            mGoogleApiClient.connect();
        } else {
            mGoogleApiClient.connect();
        }
    }

    public void stopFusedLocation() {
        // With no client built yet, this does nothing.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }

    /**
     * Requests high-accuracy updates every 1000 ms, delivered to listener. The request is posted 1
     * second later to give the client time to connect. On any non-security exception it reconnects
     * if needed and schedules itself again, so it keeps retrying every second until the request
     * succeeds or the activity is destroyed. A SecurityException stops the retries.
     */
    public void registerRequestUpdate(final LocationListener listener) {
        mLocationRequest = LocationRequest.create(); // Create the LocationRequest object
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY); // Use high accuracy
        mLocationRequest.setInterval(1000); // Set the update interval to 1 second

        mLocationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The client may still be connecting at this point. A request on an
                    // unconnected client throws, which sends control into the retry branch below.
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, listener);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isGoogleApiClientConnected()) {
                        mGoogleApiClient.connect();
                    }
                    registerRequestUpdate(listener);
                }
            }
        }, 1000);
    }

    /**
     * Returns false both before startFusedLocation builds the client and while the client is still
     * connecting.
     */
    public boolean isGoogleApiClientConnected() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    /**
     * The fused provider calls this about once a second under the request above. It overwrites the
     * static coordinates shared by all screens.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop.
        mSyncTriggers.registerSyncReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App Update Features Dialog
        Log.e(TAG, " onResume get called ... ");

        if (sessionManager != null) {
            // The update-features dialog appears only while this session flag is set.
            // AlertDialogManager builds it and may return null, and the dialog is shown only if it
            // is not already visible.
            if (sessionManager.getBooleanValue("SHOW_APP_UPDATED_FEATURE_DIALOG")) {
                mAlertDialog = AlertDialogManager.showAppUpdateFeaturesDialog(this);
                if (mAlertDialog != null) {
                    if (!mAlertDialog.isShowing()) {
                        mAlertDialog.show();
                    }
                }
            }
        }

        onHandleProgressDialog();
    }// end onResume();

    @Override
    protected void onPause() {
        super.onPause();
        Log.e(TAG, " onPause get called ... ");
        onHandleProgressDialog();
    }

    /**
     * Brings the sync bar in line with the service. While a sync runs and the network is up, it
     * asks for the bar with "Sync In - Progress"; with no network it returns before the receiver
     * registration at the end. When the service is idle or unbound, it hides the bar. Both
     * onResume and onPause call it, and the show request draws nothing unless the sync-bar gate is
     * already open.
     */
    private void onHandleProgressDialog() {
        if (mService != null) {
            if (mService.isSyncServiceRunning()) {
                Log.e(TAG, " showProgressDialog  Service is Running ");
                if (!NetworkUtil.getConnectivityStatus(this)) {
                    Log.e(TAG, " showProgressDialog  Network Not Found ");
                    return;
                }
                showProgressDialogForSync(true, "Sync In - Progress");
            } else {
                Log.e(TAG, " showProgressDialog  Service is Not Running ");
                if (mSyncProgress != null) {
                    if (mSyncProgress.isShowing()) {
                        showProgressDialogForSync(false, "");
                    }
                }
            }
        } else {
            Log.e(TAG, " showProgressDialog  Service is null ");
            if (mSyncProgress != null) {
                if (mSyncProgress.isShowing()) {
                    showProgressDialogForSync(false, "");
                }
            }
        }
        mSyncTriggers.registerSyncReceiver();
    }

    @Override
    protected void onDestroy() {

        Log.e(TAG, " onDestroy get called ... ");
        // super.onDestroy runs first. The steps after it dismiss both dialogs, unbind the service,
        // drop pending location retries, disconnect the location client and remove the points
        // receiver.
        super.onDestroy();
        showProgressDialog(false, null);
        showProgressDialogForSync(false, null);
        unbindSyncService();
        // Clearing the handler queue stops registerRequestUpdate from rescheduling itself after
        // the activity is gone.
        mLocationHandler.removeCallbacksAndMessages(null);
        stopFusedLocation();
        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }
        if (mAlertDialogTryAgain != null) {
            if (mAlertDialogTryAgain.isShowing()) {
                mAlertDialogTryAgain.dismiss();
            }
        }

        // The receiver is registered in onCreate. The catch handles the unregister throwing, for
        // example when the receiver was already removed.
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error occurred while unregisterReceiver ::::  " + e.getMessage());
        }

        // Setting Last Exit time
        sessionManager.putLastExtimeTimestamp(System.currentTimeMillis());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(TAG, " onStop get called ... ");
        // Unregistered here, and registered again in onStart and, on resume, through
        // onHandleProgressDialog.
        mSyncTriggers.unRegisterSyncReceiver();

        // Dismisses both progress dialogs and both alerts so that none stays up while the activity
        // is stopped.
        showProgressDialog(false, null);
        showProgressDialogForSync(false, null);
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mAlertDialogTryAgain != null) {
            mAlertDialogTryAgain.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater menuIn = getMenuInflater();
        // Every screen gets the shared action-bar menu, which holds the sync and logout items.
        menuIn.inflate(R.menu.activity_main_actions, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Kept statically so that showUnsyncDataOnSyncMenuItem can change the sync icon outside
        // the menu callbacks.
        RTBaseActivity.mMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation goes to the declared parent with the reverse slide animation. Sync and
        // logout hand off to startSync and logout. Any other id goes to the superclass, so
        // subclasses can handle it.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                return true;
            case R.id.action_bar_sync:
                startSync();
                return true;
            case R.id.action_bar_log_out:
                logout();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setInstances() {
        // All helpers use the application context except the toast helper, which uses the
        // activity. The sync worker shares the central delegate created on this line.
        centralDelegate = new RTCentralDelegate(getApplicationContext());
        mPreferencesManager = new PreferencesManager(getApplicationContext());
        sessionManager = new RTSessionManager(getApplicationContext());
        totalSessionManager = new SessionManager(getApplicationContext());
        toastMessage = new RTToastMessage(this);
        res = getResources();
        ntwrkSt = new RTNetworkStatus(getApplicationContext());
        mSyncWorker = new SyncWorker(this, centralDelegate);
        mSyncTriggers = new SyncTriggers(this);
    }

    /************************************************************************** Service Methods Start *************************************************************************/
    public void bindSyncService(Context ctx) {
        try {
            bindService(new Intent(ctx, RTAutoSyncService.class), mConnection, Context.BIND_AUTO_CREATE);
            Log.e(TAG, " AutoSync Service get Bind ... ");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Errors occurs @ bindSyncService", e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "Errors occurs @ bindSyncService", e);
            e.printStackTrace();
        }
    }// end bindSyncService();

    /**
     * Unbinds only when mBound is set, so a second call, or a call before the connection arrives,
     * does nothing. mBound is cleared right here because a normal unbind does not trigger
     * onServiceDisconnected.
     */
    public void unbindSyncService() {
        try {
            if (mBound) {
                unbindService(mConnection);
                mBound = false;
                Log.e(TAG, " AutoSync Service get UnBind ... mBound  " + mBound);
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Errors occurs @ unbindSyncService", e);
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "Errors occurs @ unbindSyncService", e);
            e.printStackTrace();
        }
    }// end unbindSyncService();

    /************************************************************************** Service Methods End *************************************************************************/

    /********************************************************************** Progress -  Methods Start *************************************************************************/
    public void startSync() {
        try {
            if (ntwrkSt.isNetworkEnabled()) {
                try {
                    if (mService != null) {
                        if (!mService.isSyncServiceRunning()) {
                            showProgressDialogForSync(true, res.getString(R.string.syncing_data_please_wait));
                            Log.e(TAG, " Connecting with Service ... ... ");
                            mService.startSync();
                        } else {
                            Log.e(TAG, " Already Sync Process is in progress .. Please Wait ... ... ");
                            Toast.makeText(RTBaseActivity.this, getResources().getString(R.string.syncing_wait_msg), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.e(TAG, " mService is NULL ... ... ");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "NotFoundException", e);
                    showProgressDialog(false, "");
                    showProgressDialogForSync(false, "");
                    e.printStackTrace();
                }
            } else {
                // Toast message to show not network
                Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "NotFoundException", e);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }// end startSync()

    /**
     * Follows the same flow as startSync(), except that showProgress goes through the
     * three-argument overload. A value of true opens the gate and shows the bar; false shows
     * nothing.
     */
    public void startSync(boolean showProgress) {
        try {
            if (ntwrkSt.isNetworkEnabled()) {
                try {
                    if (mService != null) {
                        if (!mService.isSyncServiceRunning()) {
                            showProgressDialogForSync(true, res.getString(R.string.syncing_data_please_wait), showProgress);
                            Log.e(TAG, " Connecting with Service ... ... ");
                            mService.startSync();
                        } else {
                            Log.e(TAG, " Already Sync Process is in progress .. Please Wait ... ... ");
                            Toast.makeText(RTBaseActivity.this, getResources().getString(R.string.syncing_wait_msg), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Log.e(TAG, " mService is NULL ... ... ");
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "NotFoundException", e);
                    showProgressDialog(false, "");
                    showProgressDialogForSync(false, "");
                    e.printStackTrace();
                }
            } else {
                // Toast message to show not network
                Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "NotFoundException", e);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }// end startSync()

    /**
     * Switches the sync icon to the unsynced image when the central delegate reports pending data,
     * and back otherwise. With no menu prepared yet, or no sync item, it only logs. Exceptions are
     * swallowed, and their message is logged when there is one.
     */
    public void showUnsyncDataOnSyncMenuItem() {
        try {
            if (mMenu != null) {
                mMenuItem = mMenu.findItem(R.id.action_bar_sync);
                if (mMenuItem != null) {
                    if (centralDelegate.isDataUnsync()) {
                        mMenuItem.setIcon(R.drawable.unsync);
                    } else {
                        mMenuItem.setIcon(R.drawable.sync_img);
                    }
                } else {
                    Log.e(TAG, "  Menu Sync Item :::::::::: null  ");
                }
            } else {
                Log.e(TAG, " mMenu :::::::::: null  ");
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Shows or hides the non-cancelable spinner. It creates the spinner on the first show and
     * updates the message on later shows; hiding a spinner that was never created does nothing.
     */
    public void showProgressDialog(boolean show, String message) {
        Log.e(TAG, " showProgressDialog                 " + show + "    " + message);
        if (show) {
            if (mSyncProgress == null) {
                mSyncProgress = new ProgressDialog(this);
                mSyncProgress.setCancelable(false);
            }
            mSyncProgress.setMessage(message);
            if (!mSyncProgress.isShowing()) {
                mSyncProgress.show();
            }
        } else {
            if (mSyncProgress != null && mSyncProgress.isShowing()) {
                mSyncProgress.dismiss();
            }
        }
    }

    /**
     * Draws the horizontal 0 to 100 bar at mSyncProgressValue with the given message, and does
     * nothing while the gate is closed. A hide that actually dismisses a visible bar closes the
     * gate again. For example, startSync(true) opens the gate and shows the bar; after that bar is
     * dismissed, a plain startSync() shows nothing.
     */
    public void showProgressDialogForSync(boolean show, String message) {
        if (!mShowSyncProgressFlagActivityBased) {
            return;
        }
        if (show && mSyncProgressValue > 100) {
            mSyncProgressValue = 100;
        }

        if (show) {
            if (mSyncStatusProgress == null) {
                mSyncStatusProgress = new ProgressDialog(this);
                mSyncStatusProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mSyncStatusProgress.setIndeterminate(false);
                mSyncStatusProgress.setProgress(0);
                mSyncStatusProgress.setMax(100);
                mSyncStatusProgress.setCancelable(false);
            }
            mSyncStatusProgress.setProgress(mSyncProgressValue);
            mSyncStatusProgress.setMessage(message);
            if (!mSyncStatusProgress.isShowing()) {
                mSyncStatusProgress.show();
            }
        } else {
            if (mSyncStatusProgress != null && mSyncStatusProgress.isShowing()) {
                mSyncStatusProgress.dismiss();
                mShowSyncProgressFlagActivityBased = false;
            }
        }
    }

    /**
     * A false flag returns at once without touching the gate or the dialog, so this overload can
     * open the gate but never close it.
     */
    public void showProgressDialogForSync(boolean show, String message, boolean showSyncProgressFlag) {
        if (!showSyncProgressFlag) {
            return;
        }
        mShowSyncProgressFlagActivityBased = showSyncProgressFlag;
        showProgressDialogForSync(show, message);
    }

    /********************************************************************** Progress - Methods End *************************************************************************/
    public void showAppUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(res.getString(R.string.update_application));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle(res.getString(R.string.app_name));

        alertDialogBuilder.setPositiveButton(res.getString(R.string.update), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                try {
                    Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
                    playStoreIntent.setData(Uri.parse(getString(R.string.update_url)));
                    startActivity(playStoreIntent);
                    finish();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.setNegativeButton(res.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Offers to call support through ACTION_CALL, using the number in call_support_string. Both
     * buttons share one listener, and only the positive one acts. On API 23 and above without
     * CALL_PHONE, it shows a toast and does not request the permission. A SecurityException from
     * the call becomes a toast.
     */
    public void callSupportPleaseTryAgain() {
        final Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(getString(R.string.call_support_string)));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int position) {
                if (position == DialogInterface.BUTTON_POSITIVE) {

                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(RTBaseActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(RTBaseActivity.this, R.string.permission_to_call_message, Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                startActivity(intent);
                            } catch (SecurityException e) {
                                Toast.makeText(RTBaseActivity.this, "Exception calling", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        try {
                            startActivity(intent);
                        } catch (SecurityException e) {
                            Toast.makeText(RTBaseActivity.this, "Exception calling", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Showing a dialog on a finishing activity can fail for lack of a valid window, so this
        // check comes first.
        if (!isFinishing()) {
            builder.setTitle(getString(R.string.app_name)).setMessage(R.string.please_try_again_call_support).setPositiveButton("Call Support", listener).setNegativeButton("Cancel", listener).show();
        }
    }

    /**
     * Null or empty input leaves the locale unchanged. Otherwise the code is mapped to a supported
     * language, with unknown codes such as "fr" falling back to "en". The result becomes the JVM
     * default, is pushed into the base context's resources, and seeds a separate Resources object
     * stored in the field resources.
     */
    public void setAppLanguage(String currentLangIS) {
        if (currentLangIS == null) {
            return;
        } else {
            if (currentLangIS.equals("")) {
                return;
            }
        }
        String lang = "en";
        if (!currentLangIS.equals("en")) {
            if (currentLangIS.equals("mr")) {
                lang = "mr";
            } else if (currentLangIS.equals("hi")) {
                lang = "hi";
            } else if (currentLangIS.equals("ms")) {
                lang = "hi";
            }
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        Configuration configuration = getResources()
                .getConfiguration();
        configuration.locale = new Locale(lang);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        resources = new Resources(getAssets(), metrics,
                configuration);
    }

    /**
     * Runs only on API 23 and above. A missing permission is requested, first through an
     * explanation dialog when the platform says a rationale is due. A permission already granted
     * moves straight to the next one in the chain: storage, then camera, then fine location, then
     * call, where it stops. For example, with storage and camera granted, the first call recurses
     * twice and then requests fine location.
     */
    protected void appCheckPermission(final Context context, final String permission, final int attemptRequest) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {

                if (shouldShowRequestPermissionRationale(permission)) {
                    Log.d(TAG, "In appCheckPermission , shouldShowRequestPermissionRationale is TRUE");
                    new AlertDialog.Builder(this).setTitle("Need permissions")
                            .setMessage("Please approve the permissions. This is required for app to function properly.")
                            .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ActivityCompat.requestPermissions(RTBaseActivity.this, new String[]{permission},
                                            attemptRequest);
                                }
                            }).setNegativeButton(R.string.dont_allow, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(RTBaseActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG).show();
                            // A denial feeds an empty result array into
                            // onRequestPermissionsResult. That method treats it as a refusal,
                            // shows this permission's own toast as well and continues the chain.
                            onRequestPermissionsResult(attemptRequest, new String[]{permission}, new int[0]);
                        }
                    }).create().show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, attemptRequest);
                }
            } else {
                if (attemptRequest == REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE) {
                    appCheckPermission(this, android.Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);
                } else if (attemptRequest == REQUEST_ALLOW_CAMERA) {
                    appCheckPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_ALLOW_GPS);
                } else if (attemptRequest == REQUEST_ALLOW_GPS) {
                    appCheckPermission(this, android.Manifest.permission.CALL_PHONE, REQUEST_ALLOW_CALL);
                }

            }
        }
    }

    /**
     * Each result shows a toast on denial or empty results, then requests the next permission in
     * the chain. The call permission is the last; the chain ends there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.allow_storage_msg, Toast.LENGTH_LONG).show();
                }
                appCheckPermission(this, android.Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);

                break;
            }
            case REQUEST_ALLOW_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.allow_camera_msg, Toast.LENGTH_LONG).show();
                }
                appCheckPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_ALLOW_GPS);

                break;
            }
            case REQUEST_ALLOW_GPS: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.allow_gps_msg, Toast.LENGTH_LONG).show();
                }
                appCheckPermission(this, android.Manifest.permission.CALL_PHONE, REQUEST_ALLOW_CALL);

                break;
            }
            case REQUEST_ALLOW_CALL: {
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, R.string.allow_call_msg, Toast.LENGTH_LONG).show();
                }

                break;
            }

            default:
                break;
        }
    }

    /**
     * Asks for confirmation first. On OK it clears the session preferences and restarts at the
     * teacher selection screen; cancel only closes the dialog.
     */
    protected void logout() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Logout");
        alert.setMessage("Do you want to logout?");
        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                sessionManager.clearSharePreff(RTBaseActivity.this);
                Intent intent = new Intent(RTBaseActivity.this, TeacherSelectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The final flags are NEW_TASK and CLEAR_TASK, because setFlags overwrites what
                // addFlags set. Together they start the selection screen in a fresh task with the
                // previous back stack cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

            }
        });

        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Do nothing
            }
        });

        alert.create().show();
    }

    public void registerNetworkReceiver() {
        // Both wrappers do nothing before setInstances has created mSyncTriggers.
        if (mSyncTriggers != null)
            mSyncTriggers.registerNetworkReceiver();
    }

    public void unRegisterNetworkReceiver() {
        if (mSyncTriggers != null)
            mSyncTriggers.unRegisterNetworkReceiver();
    }

    /**
     * Refreshes the ActionBar menu item; subclasses may override it.
     */
    public void refreshMenuFromTrigger() {
    }

    /**
     * Empty here, so a call does nothing unless a subclass overrides it.
     */
    protected void showHelpDialog(final Context context, final int helpResource) {
    }

    /**
     * Uses the same session flag as the update-features dialog in onResume, so the try-again
     * dialog appears only while that flag is set. A null dialog from AlertDialogManager is
     * skipped.
     */
    public void showTryAgainDialog() {
        if (sessionManager.getBooleanValue("SHOW_APP_UPDATED_FEATURE_DIALOG")) {
            mAlertDialogTryAgain = AlertDialogManager.showTryAgainDialog(this);
            if (mAlertDialogTryAgain != null) {
                mAlertDialogTryAgain.show();
            }
        }
    }


    /**
     * Resets the error counters before deleting the stored reports, so the counters are zero even
     * if the delete throws. Any exception is logged and swallowed.
     */
    private void deleteMisPrevReports() {
        try {
            clearMisErrorPrefferences();
            mMisCentralDelegate.deleteAllMisDetails();
        } catch (Exception e) {
            Log.e(TAG, "Error during fetching up of data from server ", e);
        }
    }

    private void clearMisErrorPrefferences() {
        // Each of the seven error counters is set to 0.
        sessionManager.addMisErrorcode("studentAttendanceBlank", 0);
        sessionManager.addMisErrorcode("staffAttendanceBlank", 0);
        sessionManager.addMisErrorcode("schoolHoliday", 0);
        sessionManager.addMisErrorcode("strengthBlank", 0);
        sessionManager.addMisErrorcode("collectionBlank", 0);
        sessionManager.addMisErrorcode("activityLogsBlank", 0);
        sessionManager.addMisErrorcode("teacherUnavailable", 0);
    }

    /**
     * Full-screen translucent dialog that shows one drawable and closes on any touch.
     */
    class HelpScreenDialog extends Dialog {
        private ImageView imgHelp;
        private Context activityContext;
        private int helpResource;

        public HelpScreenDialog(Context context, int helpResource) {
            super(context, android.R.style.Theme_Translucent_NoTitleBar);
            this.activityContext = context;
            this.helpResource = helpResource;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.custom_help_secreen_dialog);
            // Forces the layout to fill the screen. The null check covers a dialog that has no
            // window.
            if (getWindow() != null)
                getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            initViews();
            setHelpImage();
        }

        private void initViews() {
            imgHelp = findViewById(R.id.imageview_help_screen_help);
            // Returning true consumes the touch, so the first touch event on the image, normally
            // the finger going down, dismisses the dialog.
            imgHelp.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return true;
                }
            });
        }

        /**
         * Picasso loads the drawable id. Only exceptions thrown by the call itself reach the
         * catch; a load that fails later does not dismiss the dialog.
         */
        private void setHelpImage() {
            try {
                Picasso.get().load(helpResource).into(imgHelp);
            } catch (Exception ex) {
                dismiss();
            }
        }
    }

    /**
     * Returns the cached Retrofit when its base URL string equals baseUrl. Otherwise it builds a
     * new one with the RxJava2 adapter, a Jackson mapper that ignores unknown JSON fields, a
     * 10-second read timeout and a 5-second connect timeout. The mapper and HTTP client are built
     * on every call but used only on a rebuild. Alternating base URLs rebuild each time:
     * appointment, then points, then appointment gives three builds.
     */
    private Retrofit getRetrofit(String baseUrl) {
        // Use Jackson for ObjectMapping
        ObjectMapper objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        // Create OkHttpClient with read and connect timeouts
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        // Rebuild when a different base URL is requested
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .build();
        }
        return mRetrofit;
    }

    protected RTAppointmentService createAppointmentService() {
        RTAppointmentService appointmentService = null;

        GroupAppSettingNew groupAppSettingNew = null;
        try {
            groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();
        } catch (BusinessException e) {
            Log.e(TAG, "BusinessException in initSyncService ", e);
        }

        // Retrofit rejects a base URL whose path does not end in "/", so one is appended to the
        // group's domain URL. Missing or unreadable group settings make the method return null.
        if (groupAppSettingNew != null) {
            String baseUrl = groupAppSettingNew.getTeacherAppDomainURL() + "/";
            appointmentService = createAppointmentService(baseUrl);
        }

        return appointmentService;
    }

    protected RTAppointmentService createAppointmentService(String baseUrl) {
        Log.d(TAG, "BASE URL : " + baseUrl);
        Retrofit retrofit = getRetrofit(baseUrl);
        return retrofit.create(RTAppointmentService.class);
    }

    /*
        Smileys and Points Related Methods here for Activity.
     */

    protected PointsService createPointsService() {
        PointsService appointmentService = null;

        GroupAppSettingNew groupAppSettingNew = null;
        try {
            groupAppSettingNew = centralDelegate.getGroupDetailByGroupCode();
        } catch (BusinessException e) {
            Log.e(TAG, "BusinessException in initSyncService ", e);
        }
        // Missing group settings, or a BusinessException while reading them, give a null service;
        // getPointsFromServer checks for that.
        if (groupAppSettingNew != null) {
            String baseUrl = groupAppSettingNew.getDomainUrl();
            appointmentService = createPointsService(baseUrl);
        }
        return appointmentService;
    }

    protected PointsService createPointsService(String baseUrl) {
        Log.d(TAG, "BASE URL : " + baseUrl);
        Retrofit retrofit = getRetrofit(baseUrl);
        return retrofit.create(PointsService.class);
    }

    // here getting points of user..

    public void getPointsFromServer() {
        // Nothing is requested unless both stored credentials are present.
        if (sessionManager.getUserName() == null || sessionManager.getPassword() == null)
            return;

        // Without readable group settings there is no service, and no points are requested.
        PointsService pointsService = createPointsService();
        if (pointsService == null)
            return;
        // The request runs on a new thread and its result is handled on the main thread. On
        // success the points are stored in the session with their teacher and school ids, and
        // ACTION_FETCHING_POINTS_SUCCESSFULL is broadcast; errors are only logged.
        pointsService.getTeacherPoints(sessionManager.getOrgnizationId(),
                sessionManager.getTeacherId(),
                sessionManager.getUserName(),
                sessionManager.getPassword(),
                sessionManager.getSecurityCode())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teacherPoint -> {
                    sessionManager.setTeacherPoints(teacherPoint,
                            teacherPoint.getTeacherId(),
                            teacherPoint.getSchoolId());

                    Intent intent = new Intent();
                    intent.setAction(ACTION_FETCHING_POINTS_SUCCESSFULL);
                    sendBroadcast(intent);
                }, error -> {
                    Log.e(TAG, "Error fetching Smileys", error);
                });

    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so every activity of this kind that
     * exists between those calls sends its own points request for each
     * ACTION_START_FETCHING_POINTS broadcast.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_START_FETCHING_POINTS);
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                getPointsFromServer();
            }
        };
        registerReceiver(mReceiver, intentFilter);

    }

    // end of point methods..
    /***************************************************************************** Notifications Methods start  ***********************************************************************/

    protected void registerInAppNotificationAlarms() {
        // Schedules the in-app alarms for Activity and Attendance
        RTCommonUtilities.scheduleActivityInAppAlarm(this);
        RTCommonUtilities.scheduleAttendanceInAppAlarm(this);
    }

    /**
     * Sets whether a sync starts as soon as the sync service is bound.
     */
    public void startSyncRequest(boolean startSyncRequestOnBindService) {
        mStartSyncRequestOnBindService = startSyncRequestOnBindService;
    }

    /**
     * Returns the role of the entry whose teacher id matches the session's; if several entries
     * match, the last one wins. It returns an empty string when the list cannot be read, is empty
     * or has no match.
     */
    public String checkTeacherRole() {
        String role = "";
        ArrayList<RTTeacher> teacherList = null;
        try {
            teacherList = centralDelegate.getAllTeacherList();

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (teacherList == null) {
            return role;
        }
        for (RTTeacher teacher : teacherList) {
            if (teacher.getTeacherId() == sessionManager.getTeacherId()) {
                role = teacher.getRole();
            }
        }
        return role;
    }

    /**
     * Lists the templates in a vertical RecyclerView. Picking one closes the dialog and opens the
     * contact screen with the given type and that template's message. The second setCancelable
     * call overrides the first, so the back key can close the dialog.
     */
    public void showTemplateDialog(List<CommunicationMessageModel> messageModelListNew, final String type) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.template_dialog);
        final RecyclerView my_recycler_view = dialog.findViewById(R.id.my_recycler_view);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // set adapter on recyclerview
        my_recycler_view.setAdapter(new MassageTemplateAdapter(this, messageModelListNew, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.dismiss();
                getContactTeacher(type, messageModelListNew.get(position).getMessage());
            }
        }
        ));
        dialog.setCancelable(true);
        dialog.show();
    }

    void getContactTeacher(String contact, String message) {
        // The contact type and the message travel as the extras "contact_type" and "message".
        Intent i = new Intent(this, ContactTeacherActivity.class);
        i.putExtra("contact_type", contact);
        i.putExtra("message", message);
        startActivity(i);
    }


    /**
     * Logs one SELECT_CONTENT event that carries the item id, the content type and a fixed item
     * name. screenName goes only to the debug log.
     */
    protected void analyticsSetup(String screenName, String contentType, String itemid) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        RubixTotalApplication app = (RubixTotalApplication) getApplication();

        Log.d(TAG, "Setting screen name: " + screenName);
        Bundle itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemid);
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "User is only plus user");
        itemBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, itemBundle);
    }

}// end RTBaseActivity
