/*
 * Runs the app's background data sync as an Android service, chaining steps through SyncHandler
 * and reporting progress both by broadcast and by a notification. onStartCommand picks the entry
 * point. A push-notification sync first fetches communications for one admit id; a start without
 * extras fetches communications for all students and also calls startSync; any other start calls
 * startSync. Each step reports its result as msg.arg1 on mHandler, which launches the next step:
 * profile edit sync, optional profile media sync, the main sync, then fees and feature
 * recommendation. The mIsServiceRunning flag blocks overlapping syncs, and setRunning(false) stops
 * the service.
 */
package com.welrozo.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.akshardham.R;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.handler.SyncHandler;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.GroupAppLogoUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class AutoSyncService extends Service {
    private static final String TAG = "AutoSyncService";
    // Binder given to clients
    private final IBinder mBinder = new AutoSyncBinder();
    /**
     * True from the moment a sync step is launched until a terminal result; startSync and
     * onStartCommand refuse to begin another sync while it is set.
     */
    private boolean mIsServiceRunning;
    private CentralDelegate mCentralDelegate;
    private SessionManager mSessionManager;
    /**
     * Created lazily on the first sync and then reused, so the push chain, the all-students fetch
     * and mHandler all drive the same instance; recommendFeatureSync replaces it.
     */
    private SyncHandler syncHandler;
    /**
     * Built by buildSyncNotification and changed in place by sendSyncProgressNotification;
     * rebuilding it resets the text and progress.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private NetworkStatus networkStatus;

    /**
     * Works as a state machine keyed on msg.arg1. Intermediate results call setRunning(true) and
     * launch the next SyncHandler step with this same handler; terminal results call
     * setRunning(false), which stops the service. Returning false lets Handler's own handleMessage
     * run as well.
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                // Every profile-step outcome other than a successful profile sync goes straight on
                // to the main sync. Each first sends a broadcast that also advances the
                // notification, for example "Nothing in Profile" moves it to 40 percent.
                case SyncHandler.PROFILE_NOTHING_TO_SYNC: // nothing found in profile
                    setRunning(true);
                    sendBroadcast("Nothing in Profile", "");
                    syncHandler.startSync(mHandler);
                    break;
                case SyncHandler.DOWNLOAD_NO_MEDIA_TO_SYNC: // no profile media to sync
                case SyncHandler.DOWNLOAD_MEDIA_SYNC_FAILED:
                    setRunning(true);
                    sendBroadcast("Profile Media Sync fail", "");
                    syncHandler.startSync(mHandler);
                    break;
                case SyncHandler.DOWNLOAD_MEDIA_SYNC_SUCCESSFULLY: // profile media sync successful
                    setRunning(true);
                    sendBroadcast("Profile Media Sync successful", "");
                    syncHandler.startSync(mHandler);
                    break;
                case SyncHandler.PROFILE_SYNC_FAILED: // profile sync failed
                    setRunning(true);
                    sendBroadcast("Profile Sync fail", "");
                    syncHandler.startSync(mHandler);
                    break;
                case SyncHandler.PROFILE_SYNC_SUCCESSFULLY: // profile sync successful
                    setRunning(true);
                    sendBroadcast("Profile Sync successful", "");
                    // A separate SyncHandler runs the profile file sync but reports to the same
                    // mHandler, whose media cases then start the main sync on the shared
                    // syncHandler.
                    SyncHandler sync = new SyncHandler(AutoSyncService.this, mCentralDelegate);
                    sync.startProfileFileSync(mHandler);
                    break;
                case SyncHandler.SYNC_SUCCESSFULL: // sync process completed
                    // The logo download starts whether or not fees follow, and the "Sync Process
                    // Completed" broadcast already marks the notification as finished here.
                    GroupAppLogoUtility.downloadGroupAppLogo(AutoSyncService.this);
                    sendBroadcast("Sync Process Completed", "");
                    // An admit id of 0 skips fees and goes straight to the feature recommendation
                    // sync; any other id fetches fees first, and that result then starts the
                    // recommendation sync.
                    if (mSessionManager.getStudentAdmitId() == 0) {
                        syncHandler.startSyncRecommendFeature(mHandler);
                        setRunning(true);
                    } else {
                        setRunning(true);
                        syncHandler.startSyncFeesData(mHandler);
                    }
                    break;
                case SyncHandler.SYNC_FEES_SUCCESSFUL:
                    // The recommendation sync is started and the service is then marked not
                    // running, which calls stopSelf in the same pass.
                    syncHandler.startSyncRecommendFeature(mHandler);
                    GroupAppLogoUtility.downloadGroupAppLogo(AutoSyncService.this);
                    sendBroadcast("Sync Process Completed", "");
                    setRunning(false);
                    break;
                case SyncHandler.SYNC_FEATURE_RECOMMENDATION_FAILED:
                    setRunning(false);
                    break;
                case SyncHandler.SYNC_FEES_FAILED:
                    syncHandler.startSyncRecommendFeature(mHandler);
                    sendBroadcast("Sync failed", "");
                    setRunning(false);
                    break;
                case SyncHandler.SYNC_FEATURE_RECOMMENDATION_SUCCESSFUL:
                    // Only a successful recommendation sync updates the status of the unsynced
                    // features locally before stopping.
                    updateRecommendationStatus();
                    setRunning(false);
                    break;
                case SyncHandler.APPLICATION_UPDATE: // application update required
                    sendBroadcast("Application Update", "");
                    setRunning(false);
                    break;
                case SyncHandler.SYNC_FAILED_PERMISSION: // no permission for this device
                    sendBroadcast("NO_DEVICE_PERMISSION", "");
                    setRunning(false);
                    break;
                // A failed main sync still fetches fees when an admit id is set, so the flow goes
                // on to fees and recommendations; without an admit id it ends as a failed sync.
                case SyncHandler.SYNC_FAILED:
                    if (mSessionManager.getStudentAdmitId() != 0) {
                        setRunning(true);
                        sendBroadcast("Fetching fees details", "");
                        syncHandler.startSyncFeesData(mHandler);
                    } else {
                        sendBroadcast("Sync failed", "");
                        setRunning(false);
                    }
                    break;
                case SyncHandler.SYNC_FAILED_NETWORK:
                    sendBroadcast("Sync failed network", "");
                    setRunning(false);
                    break;

            }
            return false;
        }
    });

    @Override
    public void onCreate() {
        // Creates the delegate, session and network helpers that later steps need. It also builds
        // the notification up front, which on Android O and above puts the service in the
        // foreground.
        super.onCreate();
        mCentralDelegate = new CentralDelegate(this);
        mSessionManager = new SessionManager(this);
        networkStatus = new NetworkStatus(this);
        buildSyncNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps Service's default restart mode and returns it on every path, including the early
        // exit below.
        int returnResutl = super.onStartCommand(intent, flags, startId);
        // A start that arrives while a sync is running only shows a toast; its extras are ignored.
        if (isSyncServiceRunning()) {
            Toast.makeText(this, R.string.sync_in_progress_wait, Toast.LENGTH_SHORT)
                    .show();
            // Do not process more syncs
            return returnResutl;
        }

        if (intent != null && intent.getExtras() != null) {

            // Both extras fall back to false and 0 when absent.
            boolean isNotificationSync = intent.getExtras().getBoolean("SYNC_FROM_PUSH_NOTIFICATION");
            int studentAdmitId = intent.getExtras().getInt("PUSH_NOTIFICATION_STUDENT_ADMIT_ID");

            try {
                if (networkStatus.isNetworkEnabled()) {
                    if (isNotificationSync) {


                        // The one-shot Handler passed below receives only the communication
                        // result, then hands control to mHandler by starting the profile edit
                        // sync.
                        if (syncHandler == null) {
                            syncHandler = new SyncHandler(this, mCentralDelegate);
                        }
                        setRunning(true);
                        if (mBuilder == null)
                            buildSyncNotification();
                        sendBroadcast("Fetching communication details", "");
                        syncHandler.startSyncCommunications(studentAdmitId, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                switch (msg.arg1) {

                                    // communication sync succeeded or failed
                                    case SyncHandler.SYNC_COMMUNICATION_SUCCESSFUL:
                                    // Success and failure are treated the same: either way the
                                    // regular profile edit sync starts and its results arrive at
                                    // mHandler.
                                    case SyncHandler.SYNC_COMMUNICATION_FAILED: {

                                        setRunning(true);
                                        syncHandler.startProfileEditSync(mHandler);
                                        break;
                                    }
                                }
                                return false;
                            }
                        }));
                    } else {
                        startSync();
                    }
                } else {
                    // With no network the flag is cleared, which stops the service. Receivers get
                    // "Sync failed network", and the notification shows the network failure.
                    setRunning(false);
                    Log.e(TAG, "Network Not Found ");
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                    sendBroadcast("Sync failed network", "");
                }
            } catch (NoNetworkException e) {
                e.printStackTrace();
            }
        } else {
            // A start with no intent or no extras takes this path.
            if (syncHandler == null) {
                syncHandler = new SyncHandler(this, mCentralDelegate);
            }
            Log.d(TAG, "[MODIFY_SYNC] -------- Starting Communication Sync For All Students --------");
            // The all-students communication fetch runs alongside startSync; its callback only
            // logs and neither starts nor stops anything.
            syncHandler.getCommunicationDataFromServer(new Handler(msg -> {
                switch (msg.arg1) {
                    case SyncHandler.SYNC_COMMUNICATION_SUCCESSFUL:
                        Log.d(TAG, "SYNC_COMMUNICATION_SUCCESSFUL for all Students");

                        break;

                    case SyncHandler.SYNC_COMMUNICATION_FAILED:
                        Log.d(TAG, "SYNC_COMMUNICATION_FAILED for all Students");
                        break;
                }
                return true;
            }));
            // startSync does its own running and network checks, so this path can still end with a
            // network failure broadcast.
            startSync();
        }
        return returnResutl;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "SyncService is DESTROYED!!!");
        // Clears the flag so a bound client sees no running sync, and removes the foreground
        // notification.
        setRunning(false);
        stopForeground(true);
    }

    /**
     * Entry point for bound clients and for onStartCommand. It checks the running flag, then the
     * network, then starts the profile edit sync whose results drive mHandler.
     */
    public void startSync() {

        if (isSyncServiceRunning()) {
            Toast.makeText(this, R.string.sync_in_progress_wait, Toast.LENGTH_SHORT)
                    .show();
            // Do not process more syncs
            return;
        }
        try {
            if (networkStatus.isNetworkEnabled()) {
                if (syncHandler == null) {
                    syncHandler = new SyncHandler(this, mCentralDelegate);
                }
                setRunning(true);
                syncHandler.startProfileEditSync(mHandler);
                // Called after the step has started. It replaces the builder with fresh text and
                // no progress, and on Android O and above it calls startForeground again.
                buildSyncNotification();
            } else {
                setRunning(false);
                Log.e(TAG, "Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                sendBroadcast("Sync failed network", "");

                return;
            }
        } catch (NoNetworkException e) {
            setRunning(false);
            e.printStackTrace();
        }

    }

    /**
     * Unlike startSync, this does not check the running flag, and it always replaces syncHandler
     * with a new instance before starting the profile edit sync.
     */
    public void recommendFeatureSync() {
        try {
            if (networkStatus.isNetworkEnabled()) {
                syncHandler = new SyncHandler(this, mCentralDelegate);
                syncHandler.startProfileEditSync(mHandler);
                setRunning(true);
                buildSyncNotification();
            } else {
                Log.e(TAG, "Network Not Found ");
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                sendBroadcast("Sync failed network", "");
                setRunning(false);
                return;
            }
        } catch (NoNetworkException e) {
            setRunning(false);
            e.printStackTrace();
        }

    }

    /**
     * Broadcasts the status under the AUTO_SYNC_ACTION action for receivers, then maps the status
     * text to a notification update. The exact strings matter: "Fetching communication details"
     * matches no branch below and only broadcasts.
     */
    private void sendBroadcast(String message, String progressMessage) {
        Intent in = new Intent();
        in.setAction("com.welrozo.android.service.AUTO_SYNC_ACTION");
        if (CommonUtilities.checkNull(message) != "")
            in.putExtra("STATUS_MESSAGE", message.toString());

        if (CommonUtilities.checkNull(progressMessage) != "")
            in.putExtra("PROGRESS_MESSAGE", progressMessage.toString());

        sendBroadcast(in);

        // Progress is fixed per stage. A finished or failed profile sync shows 20 percent, profile
        // media success 30, nothing in profile or a media failure 40, and fetching fees 80.
        // Completion and failures pass 100 with their own status, and the update and permission
        // notices pass 0.
        if (in.getExtras().getString("STATUS_MESSAGE").equals("Sync Process Completed")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL, 100);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Sync failed")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_FAILED, 100);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Sync failed network")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE, 100);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Profile Sync successful") || in.getExtras().getString("STATUS_MESSAGE").equals("Profile Sync fail")
        ) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS, 20);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Profile Media Sync successful")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS, 30);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Nothing in Profile")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS, 40);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Profile Media Sync fail")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS, 40);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Application Update")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE, 0);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("NO_DEVICE_PERMISSION")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION, 0);
        } else if (in.getExtras().getString("STATUS_MESSAGE").equals("Fetching fees details")) {
            sendSyncProgressNotification(ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS, 80);
        }

    }

    /**
     * Gets sync status
     *
     * @return True if a sync is running, otherwise false
     */
    public boolean isSyncServiceRunning() {
        // Reads the flag set by setRunning; bound clients reach it through AutoSyncBinder.
        return mIsServiceRunning;
    }

    /**
     * Fetches the unsynced features for the session's student and organization and updates each
     * one's status through the delegate. A failed fetch leaves the list null, so nothing happens.
     * A failure on one feature is printed and the loop moves on to the next.
     */
    private void updateRecommendationStatus() {
        ArrayList<RecommendFeatureDetail> recommendFeatureDetailList = null;
        try {
            recommendFeatureDetailList = mCentralDelegate.getUnSyncFeaturesBySIdTId(mSessionManager.getStudentId(), mSessionManager.getOrganizationId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recommendFeatureDetailList != null && recommendFeatureDetailList.size() > 0) {
            for (RecommendFeatureDetail recommendFeatureDetail : recommendFeatureDetailList) {
                try {
                    mCentralDelegate.updateRecommendFeatureStatus(recommendFeatureDetail.getFeatureName(),
                            recommendFeatureDetail.getStudentId(), recommendFeatureDetail.getOrganizationId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Every terminal path goes through here. Passing false also calls stopSelf, so clearing the
     * flag ends the service unless a client is still bound.
     */
    private void setRunning(boolean running) {
        mIsServiceRunning = running;
        if (!running) {     // Stop service if not running

            Log.e(TAG, " STOP SYNC SERVICE BY CALLING   :::::   stopSelf()  ");

            stopSelf();
        }
    }

    /**
     * Creates a new builder whose tap opens MainAppActivity with the from_sync_notification extra,
     * clearing activities above it. Request code 1111 with FLAG_UPDATE_CURRENT keeps one
     * PendingIntent across rebuilds.
     */
    private void buildSyncNotification() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);

        Intent makeCallIntent = new Intent(this, MainAppActivity.class);
        makeCallIntent.putExtra("from_sync_notification", "sync");
        makeCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1111, makeCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        mBuilder.setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.sync_in_progress_notif))
                .setSound(null)
                .setAutoCancel(true).setTicker(getString(R.string.app_name) + " " + getString(R.string.sync_notification_ticker))
                .setSmallIcon(R.drawable.ic_notification_icon).setContentIntent(pendingIntent);
        // Only on Android O and above is a channel created and the service moved to the
        // foreground; on older versions the builder is just prepared for later notify calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = getString(R.string.sync_notification_channel_id);// The id of the channel.
            CharSequence name = "Sync Notification";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            if (mNotifyManager != null)
                mNotifyManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(CHANNEL_ID);
            startForeground(ApplicationConstant.SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());
        }
    }

    /**
     * Lets clients bound in the same process get the service instance to call startSync,
     * recommendFeatureSync or isSyncServiceRunning.
     */
    public class AutoSyncBinder extends Binder {
        public AutoSyncService getService() {
            return AutoSyncService.this;
        }
    }

    /**
     * Every kind of notification is posted under the one id 1111, so each update replaces the
     * previous one. syncStatus only picks the content.
     */
    private void sendSyncProgressNotification(int syncStatus, int progressPercent) {


        // Nothing is posted until buildSyncNotification has set both the manager and the builder,
        // and a status that matches none of the branches posts no update.
        if (mNotifyManager != null && mBuilder != null) {

            if (syncStatus == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS) {

                // Shows a determinate bar out of 100, for example 80 while fees are fetched; the
                // content text set earlier stays.
                mBuilder.setProgress(100, progressPercent, false).setSound(null);
                mNotifyManager.notify(ApplicationConstant.SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());

            } else if (syncStatus == ApplicationConstant.SYNC_STATUS_FAILED || syncStatus == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE ||
                    syncStatus == ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE) {

                //Update notification information

                mBuilder.setContentText(getString(R.string.sync_failed_notif)).
                        setProgress(0, 0, false).setSound(null);

                // The channel is created again before notify so that the failure notice has a
                // channel on Android O and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = getString(R.string.sync_notification_channel_id);// The id of the channel.
                    CharSequence name = "Sync Notification";// The user-visible name of the channel.
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                    if (mNotifyManager != null)
                        mNotifyManager.createNotificationChannel(mChannel);
                    mBuilder.setChannelId(CHANNEL_ID);
                }
                mNotifyManager.notify(ApplicationConstant.SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());

            } else if (syncStatus == ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL) {


                // Setting progress to 0 of 0 removes the bar, leaving only the completion text.
                mBuilder.setContentText(getString(R.string.sync_complete_notif))
                        // Removes the progress bar
                        .setProgress(0, 0, false).setSound(null);
                mNotifyManager.notify(ApplicationConstant.SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());
            } else if (syncStatus == ApplicationConstant.SYNC_STATUS_STARTED) {


                // Only the started status plays the default notification sound; every other branch
                // sets the sound to null.
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Log.e(TAG, " Sync Progress Notification ::::   SYNC_STATUS_STARTED   ");
                mBuilder.setProgress(100, progressPercent, false).setSound(alarmSound);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String CHANNEL_ID = getString(R.string.sync_notification_channel_id);// The id of the channel.
                    CharSequence name = "Sync Notification";// The user-visible name of the channel.
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                    if (mNotifyManager != null)
                        mNotifyManager.createNotificationChannel(mChannel);
                    mBuilder.setChannelId(CHANNEL_ID);
                }
                mNotifyManager.notify(ApplicationConstant.SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());

            }

        }


    }

}
