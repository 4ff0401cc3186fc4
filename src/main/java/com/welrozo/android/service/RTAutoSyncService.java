/*
 * Runs the app's background sync as an Android service. A plain start request checks connectivity
 * and the stored group code, then asks a SyncWorker for app config; ServiceHandler, on that
 * worker's looper, reads each step's arg1 result and either starts the next step or stops the
 * service. Static starters send intents for a single image download, an unzip or a complete sync.
 * Progress reaches users through a notification advanced in 15-point steps via the shared
 * RTBaseActivity.mSyncProgressValue, and through ACTION_SYNC_PROGRESS broadcasts carrying fail and
 * progress texts. mbIsServiceRunning keeps a second plain request from starting a sync that is
 * already running.
 */
package com.welrozo.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.akshardham.R;
import com.welrozo.android.activity.RTBaseActivity;
import com.welrozo.android.activity.TeacherSelectionActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.PreferencesManager;
import com.welrozo.android.util.RTGroupAppLogoUtility;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.util.StringUtil;

/**
 * AutoSyncService is a Service class that handles background sync and data transfer of data and files 
 * (mainly media files) from Mobile app to server and vice versa.
 */
public class RTAutoSyncService extends Service {

	private static final String TAG = "RTAutoSyncService";

	// events for broadcast messages.
	public static final String ACTION_SYNC_PROGRESS = "com.welrozo.android.activity.AUTO_SYNC_ACTION";

	public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

	/**
	 * Selectors for sendSyncProgressNotification, not arg1 codes from SyncWorker: STARTED and
	 * RUNNING each add 15 to the shared progress value, while FAILED and COMPLETED replace the bar
	 * with a status text.
	 */
	private static final int SYNC_PROGRESS_STATUS_STARTED = 100;
	private static final int SYNC_PROGRESS_STATUS_RUNNING = 101;
	private static final int SYNC_PROGRESS_STATUS_FAILED = 102;
	private static final int SYNC_PROGRESS_STATUS_COMPLETED = 103;


	// actions for intent.
	private static final String ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES = "com.welrozo.android.network.action.DOWNLOAD_STUDENT_TEACHER_IMAGES";
	private static final String ACTION_UNZIP = "com.welrozo.android.local.action.UNZIP";
	private static final String ACTION_COMPLETE_SYNC = "com.welrozo.android.local.action.COMPLETE_SYNC";

	// parameters for intent.
	private static final String EXTRA_PARAM_FRESH_LOAD = "com.welrozo.android.network.extra.FRESH_LOAD";
	/**
	 * Carries the zip path for ACTION_UNZIP; the image download starter also sets it, but that
	 * action's handler reads only the fresh-load extra.
	 */
	private static final String EXTRA_PARAM_UNZIP = "com.welrozo.android.network.extra.UNZIP";

	// service related fields.
	private final IBinder mBinder = new AutoSyncBinder();
	/**
	 * Looper of mSyncWorker; ServiceHandler is bound to it, so step results are handled on the
	 * worker's thread rather than the main thread.
	 */
	private Looper mServiceLooper;
	/**
	 * Guards against overlapping syncs: startSync refuses to begin while this is true, and
	 * setRunning(false) both clears it and stops the service.
	 */
	private boolean mbIsServiceRunning;
	private Handler mServiceHandler;

	/**
	 * Drives the main sync chain; each step is given mServiceHandler and its outcome is handled by
	 * arg1 in ServiceHandler.
	 */
	private SyncWorker mSyncWorker;
	protected SyncWorker mMisSyncWorker;
	// local storage handler fields.
	private RTCentralDelegate mCentralDelegate;

	/**
	 * Both are recreated by buildSyncNotification; sendSyncProgressNotification does nothing while
	 * either is null.
	 */
	private NotificationManager mNotifyManager;
	private NotificationCompat.Builder mBuilder; 
	/**
	 * One id serves notify and startForeground, so each update replaces the same notification.
	 */
	private static final int SYNC_PROGRESS_NOTIFICATION_ID = 1111; 
	private RTSessionManager mSessionManager;
	private PreferencesManager mPreferencesManager;
	/**
	 * Backs deleteMisPrevReports; it is created in onCreate.
	 */
	public MisCentralDelegate mMisCentralDelegate = null;

	/**
	 * Class to encapsulate this service's behavior.
	 */
	public class AutoSyncBinder extends Binder {
		/**
		 * Returns the live instance, so a client bound in the same process can call startSync or
		 * isSyncServiceRunning directly.
		 */
		public RTAutoSyncService getService() {
			return RTAutoSyncService.this;
		}
	}

	/**
	 * This service starts a task for downloading student and teacher images on
	 * a background thread.
	 */
	public static void startActionDownloadStudentTeacherImages(Context context,
			String freshLoad, String unzip) {
		Intent intent = new Intent(context, RTAutoSyncService.class);
		intent.setAction(ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES);
		intent.putExtra(EXTRA_PARAM_FRESH_LOAD, freshLoad);
		intent.putExtra(EXTRA_PARAM_UNZIP, unzip);
		context.startService(intent);
	}

	/**
	 * This service start a task for unzipping student and teacher images_* zip.<p/>
	 *
	 * @param context Application's context
	 * @param unzip Unzip extra string value
	 */
	public static void startActionUnzip(Context context, String unzip) {
		Intent intent = new Intent(context, RTAutoSyncService.class);
		intent.setAction(ACTION_UNZIP);
		intent.putExtra(EXTRA_PARAM_UNZIP, unzip);
		context.startService(intent);
	}

	/**
	 * This service starts a task for starting of complete sync  of data
	 */
	public static void startCompleteSync(Context context) {
		Intent intent = new Intent(context, RTAutoSyncService.class);
		intent.setAction(ACTION_COMPLETE_SYNC);
		// Routed to handleCompleteSync, which begins the chain at the fetch-all-data step and
		// skips app config and the uploads.
		context.startService(intent);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		// Started before its looper is read for ServiceHandler.
		mSyncWorker = new SyncWorker(this, mCentralDelegate, 10);
		if (!mSyncWorker.isAlive()){
			mSyncWorker.start();
		}

		mServiceLooper = mSyncWorker.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);

		// create and initialize database adapter.
		mCentralDelegate = new RTCentralDelegate(this);
		mSessionManager = new RTSessionManager(this);
		mPreferencesManager = new PreferencesManager(this);

		mMisCentralDelegate = new MisCentralDelegate(getApplicationContext());
		mMisSyncWorker = new SyncWorker(this, mMisCentralDelegate);

		// Posts the initial notification; on Android O and later this also puts the service in the
		// foreground.
		buildSyncNotification();
	}


	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The default return value is kept; the image, unzip and complete-sync actions are
		// dispatched to onHandleIntent, and any other start request runs startSync.
		int result = super.onStartCommand(intent, flags, startId);
		// A restarted service can receive a null intent; that case falls through to startSync.
		String action = intent != null ? intent.getAction() : null;
		if (ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES.equals(action) || ACTION_UNZIP.equals(action)
				|| ACTION_COMPLETE_SYNC.equals(action)) {
			onHandleIntent(intent);
		} else {
			startSync();
		}
		setRunning(true);
		return result;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		setRunning(false);
		// Quitting the worker's looper discards step results still queued, so they are not handled
		// after destruction.
		mSyncWorker.getLooper().quit();
		Log.d(TAG, "SyncService is DESTROYED!!!");
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	/**
	 * Starts a full sync: checks connectivity, clears a stale running flag left by a network
	 * failure, loads the group code from the local database and hands it to getAppConfigDetails.
	 * Every step after that is driven by ServiceHandler messages. Resource and other exceptions
	 * stop the service.
	 */
	public void startSync() {
		try {
			if(!NetworkUtil.getConnectivityStatus(this)) {
				Log.e(TAG,"Network Not Found ");
				// When offline, the shared progress is reset to 10 and the notification is rebuilt
				// before the failure text is shown.
				RTBaseActivity.mSyncProgressValue = 10;
				buildSyncNotification();
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_FAILED);
				setRunning(false);
				return;
			}
			// A previous run that ended offline leaves this flag set; clearing it and dropping the
			// running flag lets this request start a new sync instead of being refused below.
			if(mPreferencesManager.getBooleanValue("SYNC_FAILED_DUE_TO_NETWORK")){
				mPreferencesManager.putBooleanValue("SYNC_FAILED_DUE_TO_NETWORK", false);
				if(isSyncServiceRunning()) {
					setRunning(false);
				}
			}
			// check if sync is already in progress
			if (!isSyncServiceRunning()) {
				//reset the flag
				mPreferencesManager.putBooleanValue("SYNC_FAILED_DUE_TO_NETWORK", false);
				// send broadcast to update any receivers
				sendBroadcast(
						"",
						getResources()
						.getString(
								R.string.syncing_data_please_wait));

				setRunning(true);
				GroupAppSettingNew groupDetail = null;
				try {
					// On BusinessException the error broadcast is sent and groupDetail stays null,
					// which takes the null branch below and sends a second broadcast.
					groupDetail = mCentralDelegate.getGroupDetailByGroupCode();
				} catch (BusinessException ex) {
					sendBroadcast(getResources().getString(
							R.string.sync_process_error_messages), "");
					Log.e(TAG, "Error during fetch of groupAppSettingNew", ex);
				}
				if (groupDetail != null) {
					String securityCode = groupDetail.getGroupCode();
					// A null group code sends no broadcast and stops the service.
					if (securityCode != null) {
						// do AppConfig first
						RTBaseActivity.mSyncProgressValue = 10;
						// Rebuilding resets the text to Sync in progress after an earlier Sync
						// complete or Sync Failed. Example on a success path where each step
						// reports once: 10, then STARTED gives 25, app config 40, post data 55,
						// media 70, teacher data 85, image download 100.
						buildSyncNotification();
						sendSyncProgressNotification(SYNC_PROGRESS_STATUS_STARTED);

						// Its outcome is handled by ServiceHandler's GET_APP_CONFIG cases.
						mSyncWorker.getAppConfigDetails(securityCode, mServiceHandler);
					} else {
						setRunning(false);
					}
				} else {
					Log.d(TAG, "SECURITY CODE from groupappsetting in DB is NULL");
					sendBroadcast(getResources().getString(R.string.network_un_reachable_message), "");
					setRunning(false);
				}
			} else {
				Log.e(TAG,
						"Sending broadcast with notifying user that Sync is already in progress   :::        ");
				// Another plain start during a sync only shows this toast; the running sync is
				// left alone.
				Toast.makeText(this, getResources().getString(R.string.syncing_wait_msg),Toast.LENGTH_LONG).show();
			}
		} catch (Resources.NotFoundException ex) {
			setRunning(false);
			Log.e(TAG, "NotFoundException", ex);
		} catch (Exception ex) {
			setRunning(false);
			Log.e(TAG, "Exception", ex);
		}
	}

	/**
	 * setRunning(false) stops the service and removes its foreground notification;
	 * setRunning(true) only sets the flag.
	 */
	private void setRunning(boolean running) {
		if(!running) {
			Log.e(TAG," STOP SYNC SERVICE BY CALLING   :::::   stopSelf()  ");
			stopSelf();
			stopForeground(true);
		}
		mbIsServiceRunning = running;
	}

	public boolean isSyncServiceRunning() {
		return (mbIsServiceRunning);
	}


	/**
	 * Dispatches the action carried by the given intent.
	 * 
	 * @param intent
	 *            Intent holding the action and its extras
	 */
	private void onHandleIntent(Intent intent) {
		if (intent != null) {
			// Marks the service busy so a plain start request arriving meanwhile is refused by
			// startSync.
			if (isSyncServiceRunning() == false) {
				setRunning(true);
			}

			// Runs on the thread that called onStartCommand; an unknown action does nothing.
			String action = intent.getAction();
			if (ACTION_DOWNLOAD_STUDENT_TEACHER_IMAGES.equals(action)) {
				final String freshLoad = intent
						.getStringExtra(EXTRA_PARAM_FRESH_LOAD);
				handleActionDownloadImages(freshLoad);
			} else if (ACTION_UNZIP.equals(action)) {
				final String unzipFilePath = intent
						.getStringExtra(EXTRA_PARAM_UNZIP);
				handleActionUnzip(unzipFilePath);
			} else if (ACTION_COMPLETE_SYNC.equals(action)) {
				handleCompleteSync();
			} 
		}
	}

	/**
	 * A dataLoadType of Fresh, in any letter case, passes true; any other value passes false. A
	 * null handler is given, so no result reaches ServiceHandler.
	 */
	private void handleActionDownloadImages(String dataLoadType) {
		Log.d(TAG, "In handleActionDownloadImages, DATA LOAD TYPE = "
				+ dataLoadType);
		SyncWorker syncWorker = new SyncWorker(this, mCentralDelegate);
		// check the data load request type
		if (dataLoadType.equalsIgnoreCase("Fresh")) {
			// get the fresh zip
			syncWorker.downloadStudentAndTeacherImages(true, null);
		} else {
			syncWorker.downloadStudentAndTeacherImages(false, null);
		}
	}

	/**
	 * Uses a new SyncWorker with no handler, so the result is not fed into the sync chain.
	 */
	private void handleActionUnzip(String unzipFilePath) {
		Log.d(TAG, "In handleActionUnzip, unzip = " + unzipFilePath);
		SyncWorker syncWorker = new SyncWorker(this, mCentralDelegate);
		syncWorker.unzipStudentAndTeacherImages(unzipFilePath, null);
	}

	/**
	 * Passes mServiceHandler, so the chain continues from the GET_TEACHER_DATA results through
	 * image download and device details.
	 */
	private void handleCompleteSync() {
		SyncWorker syncWorker = new SyncWorker(this, mCentralDelegate);
		syncWorker.getAllDataFromServer(mServiceHandler);
	}

	/**
	 * Handles the result of each sync step and starts the next one.
	 */
	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			String progress = "";
			String fail = "";
			// Success order: app config, post data, post media, fetch all data, image download,
			// then device details. Failures of app config, post data, data fetch or device details
			// stop the service.
			switch (msg.arg1) {
			case SyncWorker.GET_TEACHER_DATA_FAIL:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_FAILED);
				fail = getResources().getString(R.string.fetching_all_data_failed);
				progress = "";
				setRunning(false);
				break;

			case SyncWorker.GET_TEACHER_DATA_SUCCESS:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);
				progress = getResources().getString(
						R.string.sending_device_data_please_wait);
				fail = "";
				mSyncWorker.downloadStudentAndTeacherImages(false,
						mServiceHandler);
				break;

			case SyncWorker.GET_APP_CONFIG_FAIL:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_FAILED);
				Bundle bundle = msg.getData();
				String errorcode = null;
				if (bundle != null) {
					errorcode = bundle.getString(SyncWorker.KEY_ERROR_CODE);
				}
				// Error code "102" in the bundle selects the update-dialog text; a missing bundle,
				// a missing key or any other code gives the generic app-config failure text.
				if (errorcode != null && errorcode.equals("102")) {
					fail = getResources().getString(
							R.string.need_to_show_app_update_dialog);
				} else {
					fail = getResources().getString(
							R.string.get_app_config_data_fail);
					Log.d(TAG,
							"Error during get app config details inside sync");
				}
				progress = "";
				setRunning(false);
				break;

			case SyncWorker.GET_APP_CONFIG_SUCCESS: 
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);
				progress = getResources().getString(
						R.string.sending_data_please_wait);
				fail = "";
				// Upload of local data begins; its result returns as POST_ALL_DATA_SUCCESS or
				// POST_ALL_DATA_FAIL.
				mSyncWorker.postAllDataWorker(mServiceHandler);

				Intent gcmResgistrationIntent = new Intent(getApplicationContext(), GcmRegistrationIntentService.class);
				// From Android O, a service started from the background must be started with
				// startForegroundService.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					startForegroundService(gcmResgistrationIntent);
				} else {
					startService(gcmResgistrationIntent);
				}
				break;

			// An image download failure does not stop the sync: the logo download and
			// device-details step still run, but the unzip step is skipped.
			case SyncWorker.DOWNLOAD_STUDENT_TEACHER_IMAGES_FAIL:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);
				RTGroupAppLogoUtility.downloadGroupAppLogo(RTAutoSyncService.this);
				mSyncWorker.syncUpDeviceDetails(mServiceHandler);
				progress = "";
				fail = "";
				break;

			case SyncWorker.DOWNLOAD_STUDENT_TEACHER_IMAGES_SUCCESS:
			// arg1 100 is handled exactly like image download success.
			case 100:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);

				RTGroupAppLogoUtility.downloadGroupAppLogo(RTAutoSyncService.this);

				// Both steps receive the handler, so their results come back as further messages.
				mSyncWorker.syncUpDeviceDetails(mServiceHandler);
				// download student and teacher images
				mSyncWorker.unzipStudentAndTeacherImages("",mServiceHandler);

				progress = "";
				fail = "";
				break;

			// arg1 101 is handled like image download failure, so no unzip runs.
			case 101:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);
				RTGroupAppLogoUtility.downloadGroupAppLogo(RTAutoSyncService.this);
				mSyncWorker.syncUpDeviceDetails(mServiceHandler);
				progress = "";
				fail = "";
				break;

			case SyncWorker.SYNC_UP_DETAILS_SUCCESS:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_COMPLETED);

				if (mSessionManager
						.getBooleanValue("SHOW_APP_UPDATED_FEATURE_DIALOG")) {
					mSessionManager.putBooleanValue(
							"SHOW_APP_UPDATED_FEATURE_DIALOG", false);
				}
				progress = "";
				// The completion text goes out as the fail message, so receivers read it from
				// fail_message.
				fail = getResources().getString(R.string.sync_completed_messages);
				setRunning(false);
				break;

			case SyncWorker.SYNC_UP_DETAILS_FAIL:
				// A device-details failure still marks the notification complete, while the
				// broadcast asks the user to try again.
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_COMPLETED);
				fail = getResources().getString(R.string.plz_try_again);
				progress = "";
				setRunning(false);
				break;

			case SyncWorker.POST_ALL_DATA_SUCCESS:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);
				progress = getResources().getString(
						R.string.sending_media_file_please_wait);
				fail = "";
				mSyncWorker.postAllFile(mServiceHandler);
				break;

			case SyncWorker.POST_ALL_DATA_FAIL:
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_FAILED);
				fail = getResources().getString(R.string.sending_data_fail);
				progress = "";
				setRunning(false);
				break;

			case SyncWorker.POST_MEDIA_FILE_SUCCESS: // for any device fetch
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);

				progress = getResources().getString(
						R.string.fetching_all_data_please_wait);
				fail = "";

				mSyncWorker.getAllDataFromServer(mServiceHandler);

				break;


			// A media upload failure does not end the sync; it proceeds to fetch all data exactly
			// as on success.
			case SyncWorker.POST_MEDIA_FILE_FAIL: // for any device fetch
				sendSyncProgressNotification(SYNC_PROGRESS_STATUS_RUNNING);

				progress = getResources().getString(
						R.string.fetching_all_data_please_wait);
				fail = "";

				mSyncWorker.getAllDataFromServer(mServiceHandler);

				break;

			default:
				break;
			}

			// first check for network connectivity
			if (!NetworkUtil.getConnectivityStatus(RTAutoSyncService.this)) {
				// Checked after every message, the default case included: when offline, the step's
				// texts are dropped, the network-failure flag is stored for the next startSync,
				// and the service stops.
				Log.e(TAG, "Network Not Found ");
				mPreferencesManager.putBooleanValue("SYNC_FAILED_DUE_TO_NETWORK", true);
				setRunning(false);
				sendBroadcast(getResources().getString(R.string.sync_network_failed_message), "");
				return;
			} else {
				sendBroadcast(fail, progress);
			}
		}
	}

	/**
	 * To send broadcast to any receivers of the progress made so far in sync
	 * process
	 * 
	 * @param fail
	 *            failure message
	 * @param progress
	 *            progress message
	 */

	private void sendBroadcast(String fail, String progress) {
		Intent i = new Intent();
		i.setAction(ACTION_SYNC_PROGRESS);
		// Receivers read fail_message and progress_message; each is added only if its checkNull
		// test passes.
		if (StringUtil.checkNull(fail) != "") 
		{
			Log.e(TAG, "Sending broadcast with status .. Fail        "
					+ fail);
			i.putExtra("fail_message", fail);
		}
		if (StringUtil.checkNull(progress) != "") {
			Log.e(TAG, "Sending broadcast with status ... Next Task      "
					+ progress);
			i.putExtra("progress_message", progress);
		}
		sendBroadcast(i);
	}

	/**
	 * RUNNING and STARTED add 15 to the progress value shared through RTBaseActivity and redraw
	 * the bar, STARTED also with the default notification sound; FAILED and COMPLETED replace the
	 * bar with a status text. Does nothing until buildSyncNotification has run.
	 */
	public void sendSyncProgressNotification(int status) {
		if (mNotifyManager != null) {
			if (mBuilder != null) {
				if (status == SYNC_PROGRESS_STATUS_RUNNING) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
						RTBaseActivity.mSyncProgressValue = RTBaseActivity.mSyncProgressValue + 15;

						NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						// createNotificationChannel with an existing id updates its name and
						// description rather than adding a second channel.
						NotificationChannel notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
						mBuilder.setProgress(100, RTBaseActivity.mSyncProgressValue, false).setSound(null);
						notificationChannel.setDescription("Channel description");
						notificationManager.createNotificationChannel(notificationChannel);
						notificationManager.notify(SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());
					} else {
						RTBaseActivity.mSyncProgressValue = RTBaseActivity.mSyncProgressValue + 15;
		
						mBuilder.setProgress(100, RTBaseActivity.mSyncProgressValue, false).setSound(null);
						mNotifyManager.notify(SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());
					}
					
				} else if (status == SYNC_PROGRESS_STATUS_FAILED) {
					// Offline at failure time takes the same steps as the handler's offline tail:
					// the flag is stored, the service stops and the network-failure broadcast is
					// sent.
					if(!NetworkUtil.getConnectivityStatus(RTAutoSyncService.this)) {
						Log.e(TAG, "Network Not Found ");
						mPreferencesManager.putBooleanValue("SYNC_FAILED_DUE_TO_NETWORK", true);			
						mBuilder.setContentText(getResources().getString(R.string.sync_network_failed_message)).setProgress(0, 0, false).setSound(null);
						setRunning(false);
						sendBroadcast(getResources().getString(R.string.sync_network_failed_message), "");
	
					}  else {
						mBuilder.setContentText("Sync Failed").setProgress(0, 0, false).setSound(null);
					}
					mNotifyManager.notify(SYNC_PROGRESS_NOTIFICATION_ID,
							mBuilder.build());
					if (mSessionManager.getBooleanValue("SHOW_APP_UPDATED_FEATURE_DIALOG")) 
					{
						mSessionManager.putBooleanValue("SHOW_APP_UPDATED_FEATURE_DIALOG", true);
					}

				} else if (status == SYNC_PROGRESS_STATUS_COMPLETED) {
					mBuilder.setContentText("Sync complete").setProgress(0, 0, false).setSound(null);
					mNotifyManager.notify(SYNC_PROGRESS_NOTIFICATION_ID,
							mBuilder.build());
				} else if (status == SYNC_PROGRESS_STATUS_STARTED) {
					 Uri soundUri=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					Log.e(TAG, " Sync Progress Notification ::::   SYNC_PROGRESS_STATUS_RUNNING   ");
					RTBaseActivity.mSyncProgressValue = RTBaseActivity.mSyncProgressValue + 15;

					mBuilder.setProgress(100, RTBaseActivity.mSyncProgressValue, false).setSound(soundUri);
					mNotifyManager.notify(RTAutoSyncService.SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());
				}

			}
		}

	}

	/**
	 * Clears the MIS error preferences and deletes all stored MIS details.
	 */
	private void deleteMisPrevReports() {
		// Preferences are cleared before the delete, so a delete exception leaves the error codes
		// at 0 while the details remain.
		try {
			clearMisErrorPreferences();
			mMisCentralDelegate.deleteAllMisDetails();
		} catch (Exception e) {
			Log.e(TAG, "Error during fetching up of data from server ", e);
		}
	}

	/**
	 * Resets every MIS error code to 0.
	 */
	private void clearMisErrorPreferences() {

		mSessionManager.addMisErrorcode("studentAttendanceBlank", 0);
		mSessionManager.addMisErrorcode("staffAttendanceBlank", 0);
		mSessionManager.addMisErrorcode("schoolHoliday", 0);
		mSessionManager.addMisErrorcode("strengthBlank", 0);
		mSessionManager.addMisErrorcode("collectionBlank", 0);
		mSessionManager.addMisErrorcode("activityLogsBlank", 0);
		mSessionManager.addMisErrorcode("teacherUnavailable", 0);
	}

	/**
	 * To create Notification
	 */

	private void buildSyncNotification() 
	{
		// Called from onCreate and at each sync start; replacing the builder discards earlier
		// status texts and progress settings.
		mNotifyManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(getApplicationContext(),"default");

		// when default app is clicked (gone to background)
		Intent notificationIntent = new Intent(this,TeacherSelectionActivity.class);
		// CLEAR_TOP brings an existing TeacherSelectionActivity forward and finishes the
		// activities above it.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_UPDATE_CURRENT with request code 1111 reuses one PendingIntent and updates its
		// extras on each rebuild.
		PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 1111,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentTitle(getString(R.string.app_name))
		.setContentText("Sync in progress").setSound(null)
		.setAutoCancel(true)
		.setTicker(getString(R.string.sync_notification_ticker))
		.setSmallIcon(R.drawable.ic_notification_icon)
		.setContentIntent(contentPendingIntent);
		// Only on O and later is the notification posted here and the service promoted with
		// startForeground; older versions get their first notify from
		// sendSyncProgressNotification.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel = new NotificationChannel("default", "Channel name", NotificationManager.IMPORTANCE_DEFAULT);
			mBuilder.setProgress(100, RTBaseActivity.mSyncProgressValue, false);
			notificationChannel.setDescription("Channel description");
			notificationManager.createNotificationChannel(notificationChannel);
			notificationManager.notify(SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());

			startForeground(SYNC_PROGRESS_NOTIFICATION_ID, mBuilder.build());
		}

	}

	private void getPointsAndSmileys() {
	}

}
