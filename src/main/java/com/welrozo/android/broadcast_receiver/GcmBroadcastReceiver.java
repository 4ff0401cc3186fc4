package com.welrozo.android.broadcast_receiver;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.welrozo.android.service.GCMNotificationIntentService;

/*******************************************************************************
 * Receives Google Cloud Messaging communications.
 * This custom Gcm Broadcast Receiver class is derived from WakefulBroadcastReceiver class.
 * A WakefulBroadcastReceiver allows you to maintain the device’s power state
 * while your BroadcastReceiver is executing and then pass off the work to a Service while
 * ensuring that the device does not go back into sleep mode.
 * The WakeLock is automatically acquired after the BroadcastReceiver receives an Intent,
 * and is automatically released after the Service no longer needs it or if the BroadcastReceiver does not (or cannot) create the Service.
 ******************************************************************************/
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	/*********************************
	 * Called when communication arrives
	 * @param context The Context in which the receiver is running.
	 * @param intent The Intent being received.
	 ***********************************/
	@Override
	public void onReceive(Context context, Intent intent) {

		// Starts the Service, passing the GCM receiving intent component name as the explicit intent.
		ComponentName comp = new ComponentName(context.getPackageName(),
				GCMNotificationIntentService.class.getName());
		// The incoming intent is pointed at the notification service, so its extras reach the
		// service unchanged, and the wake lock is held until that service completes the intent.
		startWakefulService(context, (intent.setComponent(comp)));

		// Once the Service has serviced the Intent, it calls the completeWakefulIntent method,
		// which causes your app’s BroadcastReceiver to release the lock
		setResultCode(Activity.RESULT_OK);
	}
}
