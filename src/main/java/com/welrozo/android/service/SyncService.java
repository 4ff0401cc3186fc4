/*
 * Runs data sync as an Android started service. Static starters send an Intent whose action picks
 * a branch in onHandleIntent, and each branch gives the work to a new SyncWorker. onCreate starts
 * a long-lived SyncWorker and binds a ServiceHandler to its looper, so result messages posted to
 * mSyncHandler run on that worker's thread. A complete sync passes mSyncHandler to the worker, and
 * the handler then chains steps by result code: a successful attendance post leads to an image
 * download, and a homework post can lead to a device details sync. The sync-up result cases and
 * the homework post failure call stopSelf, and onDestroy quits the worker's looper.
 */
package com.welrozo.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * A {@link Service} that handles sync requests; results of the sync steps
 * are delivered to a handler running on the sync worker thread.
 */
public class SyncService extends Service {

    /**
     * onHandleIntent compares the incoming action with each of these, and an action that matches
     * none of them is ignored.
     */
    private static final String ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES = "com.welrozo.android.network.action.DOWNLOAD_STUDENT_TEACHER_IMAGES";
    private static final String ACTION_UNZIP = "com.welrozo.android.local.action.UNZIP";
    private static final String ACTION_COMPLETE_SYNC = "com.welrozo.android.local.action.COMPLETE_SYNC";

    private static final String TAG = "SyncService";


    /**
     * The download branch reads its load type from EXTRA_PARAM_FRESH_LOAD and the unzip branch
     * reads its argument from EXTRA_PARAM_UNZIP.
     */
    private static final String EXTRA_PARAM_FRESH_LOAD = "com.welrozo.android.network.extra.FRESH_LOAD";
    private static final String EXTRA_PARAM_UNZIP = "com.welrozo.android.network.extra.UNZIP";
    /**
     * Long-lived worker created in onCreate. Its looper runs mSyncHandler and is quit in
     * onDestroy, and the handler also calls it for the follow-up image download and device details
     * steps.
     */
    private SyncWorker mSyncWorker;
    private RTCentralDelegate mCentralDelegate;
    /**
     * Bound to mSyncWorker's looper, so messages sent here run on that worker thread; it is passed
     * to workers whose results should drive the next sync step.
     */
    private Handler mSyncHandler;
    /**
     * Set by the first intent with a non-null value, cleared in onDestroy and read through
     * isSyncServiceRunning.
     */
    private boolean isIntentServiceRunning;

    /**
     * Starts this service to perform action Download Student Teacher Images.
     */
    public static void startActionDownloadStudentTeacherImages(Context context, String dataLoadType, String studentTeacherImages) {
        // handleActionDownloadImages treats a load type equal to "Fresh", in any letter case, as a
        // full load.
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES);
        intent.putExtra(EXTRA_PARAM_FRESH_LOAD, dataLoadType);
        intent.putExtra(EXTRA_PARAM_UNZIP, studentTeacherImages);
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Unzip.
     */
    public static void startActionUnzip(Context context, String unzip) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_UNZIP);
        intent.putExtra(EXTRA_PARAM_UNZIP, unzip);
        context.startService(intent);
    }

    /**
     * Starts this service for Complete Sync.
     */

    public static void startCompleteSync(Context context) {
        // Carries no extras; the action alone selects handleCompleteSync, the only branch that
        // passes mSyncHandler to its worker.
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction(ACTION_COMPLETE_SYNC);
        context.startService(intent);
    }

    @Override
    public void onCreate() {

        mCentralDelegate = new RTCentralDelegate(this);
        mSyncWorker = new SyncWorker(this, mCentralDelegate, 10);

        // A newly constructed thread is not yet alive, so the worker is started here, before its
        // looper is requested for the handler below.
        if (!mSyncWorker.isAlive()) {
            mSyncWorker.start();
        }

        // Get the HandlerThread's Looper and use it for our Handler
        Looper serviceLooper = mSyncWorker.getLooper();
        mSyncHandler = new ServiceHandler(serviceLooper);

        mCentralDelegate = new RTCentralDelegate(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Dispatch runs synchronously inside onStartCommand, which Android calls on the main
        // thread; mSyncHandler messages run on the worker's looper instead.
        onHandleIntent(intent);
        // START_STICKY asks the system to recreate the service after it is killed, and such a
        // restart can deliver a null intent, which onHandleIntent skips.
        return START_STICKY;
    }

    private void onHandleIntent(Intent intent) {

        if (intent != null) {

            if (isIntentServiceRunning == false) {
                isIntentServiceRunning = true;
            }
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES.equals(action)) {

                final String dataLoadType = intent.getStringExtra(EXTRA_PARAM_FRESH_LOAD);
                handleActionDownloadImages(dataLoadType);

            } else if (ACTION_UNZIP.equals(action)) {

                final String unzip = intent.getStringExtra(EXTRA_PARAM_UNZIP);
                handleActionUnzip(unzip);

            } else if (ACTION_COMPLETE_SYNC.equals(action)) {
                handleCompleteSync();
            }
        }
    }

    /**
     * Handle action Download Student Teacher Images.
     * Get new student and teacher images from host, save and use it.
     */
    private void handleActionDownloadImages(String dataLoadType) {

        Log.d(TAG, "In handleActionDownloadImages, DATA LOAD TYPE = " + dataLoadType);

        // Each request builds its own SyncWorker on the shared delegate rather than using
        // mSyncWorker.
        SyncWorker syncWorker = new SyncWorker(this,
                mCentralDelegate);

        // "Fresh" in any letter case asks for a fresh download (true), and every other value asks
        // for an incremental one (false); no handler is passed, unlike handleCompleteSync.
        if (dataLoadType.equalsIgnoreCase("Fresh")) {

            //Fresh Load
            syncWorker.downloadStudentAndTeacherImages(true, null);

        } else {
            //Incremental Load
            syncWorker.downloadStudentAndTeacherImages(false, null);
        }

    }

    /**
     * Handle action Unzip for Student Teacher Images.
     */
    private void handleActionUnzip(String unzip) {

        Log.d(TAG, "In handleActionUnzip, unzip = " + unzip);

        SyncWorker syncWorker = new SyncWorker(this,
                mCentralDelegate);
        // The unzip argument is forwarded as received, with no handler, as in the download branch.
        syncWorker.unzipStudentAndTeacherImages(unzip, null);
    }

    /**
     * Handle action Complete Sync
     */
    private void handleCompleteSync() {
        SyncWorker syncWorker = new SyncWorker(this,
                mCentralDelegate);
        // Passing mSyncHandler is what lets this sync's result codes drive the chain in
        // ServiceHandler.
        syncWorker.getAllDataFromServer(mSyncHandler);

    }

    /**
     * Returns false before any intent with a non-null value arrives and again after onDestroy.
     */
    public boolean isSyncServiceRunning() {
        return isIntentServiceRunning;
    }

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {

        /**
         * The looper passed in decides the thread: onCreate passes the worker's looper, so
         * handleMessage runs there.
         */
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Filled only by the attendance and homework cases; they stay null when the database
            // read throws, and the size checks below rely on that.
            ArrayList studentAttendance = null;
            ArrayList homeworkList = null;
            // arg1 carries the result code of the finished sync step
            switch (msg.arg1) {

                case SyncWorker.DOWNLOAD_STUDENT_TEACHER_IMAGES_SUCCESS:
                    // A successful download moves straight on to unzipping the images through a
                    // separate SyncWorker, given an empty argument and no handler.
                    new SyncWorker(SyncService.this, mCentralDelegate).unzipStudentAndTeacherImages("", null);
                    break;

                case SyncWorker.DOWNLOAD_STUDENT_TEACHER_IMAGES_FAIL:
                    Log.d(TAG, "DOWNLOAD_STUDENT_TEACHER_IMAGES_FAIL");
                    break;

                case SyncWorker.POST_ATTENDANCE_SUCCESS:
                    try {
                        studentAttendance = mCentralDelegate.getAllStudentAttendanceList();
                    } catch (BusinessException b) {
                        Log.e(TAG, "Error in fetching attendance from db", b);
                    } catch (Exception e) {
                        Log.e(TAG, "Error ", e);
                    }
                    // Attendance records are updated only when the read returned at least one row;
                    // the image download below runs either way, even after a failed read.
                    if (studentAttendance != null && studentAttendance.size() > 0) {
                        try {
                            mCentralDelegate.updateStudentAttendanceDetails(studentAttendance);
                        } catch (BusinessException e) {
                            Log.e(TAG, "Exception in updating student attendance");
                        } catch (Exception e) {
                            Log.e(TAG, "Error ", e);
                        }
                    }
                    // Uses the long-lived worker with mSyncHandler, so its result can come back to
                    // this handler; false selects an incremental load, as in
                    // handleActionDownloadImages.
                    mSyncWorker.downloadStudentAndTeacherImages(false, mSyncHandler);
                    break;

                case SyncWorker.POST_ATTENDANCE_FAIL:
                    // An attendance failure only shows a message; the service keeps running,
                    // unlike after the homework post failure below.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.attendance_plz_try_again), Toast.LENGTH_SHORT).show();
                    break;

                case SyncWorker.POST_HOMEWORK_SUCCESS:
                    try {
                        homeworkList = mCentralDelegate.getAllHomeworkList();
                    } catch (BusinessException b) {
                        Log.d(TAG, "Error in fetching homework list from DB");
                    } catch (Exception e) {
                        Log.e(TAG, "Error ", e);
                    }
                    // A non-empty homework list ends this case without the device details sync,
                    // which runs only when the list is empty or could not be read.
                    if (homeworkList != null && homeworkList.size() > 0) {
                        break;
                    }
                    mSyncWorker.syncUpDeviceDetails(mSyncHandler);
                    break;

                case SyncWorker.POST_HOMEWORK_FAIL:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.homework_plz_try_again), Toast.LENGTH_SHORT).show();
                    // Stopping ends the service through onDestroy, which also quits the worker
                    // looper that runs this handler.
                    stopSelf();
                    break;

                case SyncWorker.POST_HOMEWORK_FILES_SUCCESS:
                    try {
                        homeworkList = mCentralDelegate.getAllHomeworkList();
                    } catch (BusinessException b) {
                        Log.d(TAG, "Error in fetching homework list from DB");
                    } catch (Exception e) {
                        Log.e(TAG, "Error ", e);
                    }

                    // Sync status is updated only for a non-empty list, but unlike
                    // POST_HOMEWORK_SUCCESS, the device details sync follows in every outcome.
                    if (homeworkList != null && homeworkList.size() > 0) {
                        try {
                            mCentralDelegate.updateHomeworkSyncStatus(homeworkList);
                        } catch (BusinessException b) {
                            Log.e(TAG, "Error in updating HomeworkSyncStatus", b);
                        } catch (Exception e) {
                            Log.e(TAG, "Error ", e);
                        }
                    }
                    mSyncWorker.syncUpDeviceDetails(mSyncHandler);
                    break;

                case SyncWorker.POST_HOMEWORK_FILES_FAIL:
                    // Shows the same retry message as POST_HOMEWORK_FAIL but does not stop the
                    // service.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.homework_plz_try_again), Toast.LENGTH_SHORT).show();
                    break;

                case SyncWorker.SYNC_UP_DETAILS_SUCCESS:
                    // Device details sync is the last step in the chain; both its success and its
                    // failure stop the service after a message.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.sync_completed_messages), Toast.LENGTH_SHORT).show();
                    stopSelf();
                    break;

                case SyncWorker.SYNC_UP_DETAILS_FAIL:
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.plz_try_again), Toast.LENGTH_SHORT).show();
                    stopSelf();
                    break;

                default:
                    break;
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isIntentServiceRunning = false;
        // Quitting the looper ends the worker thread's message loop, and messages still queued for
        // mSyncHandler are dropped.
        mSyncWorker.getLooper().quit();
        Log.d(TAG, "SyncService is DESTROYED!!!");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is used only through startService via the
        // static starters.
        return null;
    }
}
