/*
 * Fetches the current Firebase instance token on the IntentService worker thread, registers it
 * with the app server and records the outcome under SENT_TOKEN_TO_SERVER in the default shared
 * preferences. On Android O and later, onCreate first creates the default notification channel and
 * moves the service to the foreground with an ongoing notification. onHandleIntent always ends by
 * broadcasting REGISTRATION_COMPLETE locally and calling stopForeground. Registration is skipped
 * when AppServerRegister already reports the success status string.
 */
package com.welrozo.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.akshardham.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.welrozo.android.sync.AppServerRegister;

public class GcmRegistrationIntentService extends IntentService {

	private static final String TAG = "RegIntentService";
	private static final String[] TOPICS = {"global"};


	public GcmRegistrationIntentService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Only Android O and later get the foreground step, since NotificationChannel and the
		// channel-based setup need that API level.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startMyOwnForeground();
		}
	}

	@RequiresApi(Build.VERSION_CODES.O)
	private void startMyOwnForeground() {
		String NOTIFICATION_CHANNEL_ID = "default";
		String channelName = "My Background Service";
		// The channel id default is also the one GCMNotificationIntentService posts to, so the
		// settings this channel gets also apply to those notifications.
		NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
		chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(chan);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
		Notification notification = notificationBuilder.setOngoing(true)
				.setSmallIcon(R.drawable.ic_notification_icon)
				.setContentTitle("App is running in background")
				.setPriority(NotificationManager.IMPORTANCE_NONE)
				.setCategory(Notification.CATEGORY_SERVICE)
				.build();
		// Uses the notification built just above as the ongoing foreground notification;
		// stopForeground(true) in onHandleIntent and onDestroy removes it.
		startForeground(2222, notification);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		Log.i(TAG, "---------- Starting GCM Registration --------------");
		try {
			String token = FirebaseInstanceId.getInstance().getToken();
			com.welrozo.android.util.Log.d(TAG, "Refreshed token: " + token);

			// The flag is set true only if fetching and sending the token finish without an
			// exception; any Exception sets it false instead.
			sendRegistrationToServer(token);
			sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", true).apply();
		} catch (Exception e) {
			Log.e(TAG, "Failed to complete token refresh", e);
			sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", false).apply();
		}
		// Sent on both the success and the failure path, so listeners must read
		// SENT_TOKEN_TO_SERVER to learn whether registration succeeded.
		Intent registrationComplete = new Intent("REGISTRATION_COMPLETE");
		LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
		stopForeground(true);
	}

	private void sendRegistrationToServer(String appServerRegId) {
		AppServerRegister appServerRegister = new AppServerRegister(this, appServerRegId);
		// The stored status is compared with the success string resource; any other value,
		// including a status from an earlier failure, leads to registerToken.
		String status = appServerRegister.getAppServerRegistrationIdStatus();
		String strAppServerRegSuccessStatus = getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS);
		if(status.equals(strAppServerRegSuccessStatus)) {
			Log.i("Gcm Register", "Already Registered with GCM Server!");
		} else {
			appServerRegister.registerToken();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Calls stopForeground(true) again so the foreground notification is removed even if
		// onHandleIntent never reached its last line.
		stopForeground(true);
	}
}
