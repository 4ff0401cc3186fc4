/*
 * Handles the auto-sync alarm broadcasts. On each delivery it starts RTAutoSyncService if the
 * stored AUTO_SYNC_ALARM_FLAG preference is on, using a foreground start on Android O and later.
 * Then it asks SyncTriggers to unregister the alarm that matches the intent action. The two steps
 * are independent: the matching alarm is unregistered even when the flag is off and no sync
 * starts.
 */
package com.welrozo.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welrozo.android.centraldelegate.SyncTriggers;
import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.PreferencesManager;

/**
 * This AlarmReceiver will start sync and will be used in  
 *  1)  Auto Sync on repeat : 11
 *  2)  Auto Sync on fixed timings : 12, 13, 14
 */
public class AlarmReceiver extends BroadcastReceiver {

    static public String TAG = "AlarmReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "  Sync OnReceive get called ....... ");
        if (intent != null) {
            final String action = intent.getAction();

            // Built before the flag check because the unregister step below needs it whether or
            // not a sync starts.
            SyncTriggers syncTriggers = new SyncTriggers(context);
            /* Auto sync alarm will get called only if auto sync flag is on */
            PreferencesManager mPreferencesManager = new PreferencesManager(context);
            boolean isAutoSyncFlagEnabled = mPreferencesManager.getBooleanValue("AUTO_SYNC_ALARM_FLAG");
            if (isAutoSyncFlagEnabled) {
                if (context != null) {
                    // From Android O, a service started from the background must use
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, RTAutoSyncService.class));
                    } else {
                        context.startService(new Intent(context, RTAutoSyncService.class));
                    }
                } else {
                    Log.e(TAG, " context  is null ");

                }
            }

            // Runs regardless of the auto-sync flag. Each known action maps to one alarm id (for
            // example, FIXED_ALARM_ACTION_2 maps to 13). An unknown action matches no case, so
            // nothing is unregistered.
            if (action != null) {
                Log.e(TAG, action + "  :: Unregistered  ");
                switch (action) {
                    case "com.welrozo.android.activity.AUTO_SYNC_REPEAT_ALARM_ACTION":
                        Log.e(TAG, "  ACTION_AUTO_SYNC_REPEAT_ALARM :: Unregistered  ");
                        syncTriggers.unRegisterAlarmReceiver(11);
                        break;
                    case "com.welrozo.android.activity.AUTO_SYNC_FIXED_ALARM_ACTION_1":
                        Log.e(TAG, "  ACTION_AUTO_SYNC_FIXED_ALARM_1 :: Unregistered  ");
                        syncTriggers.unRegisterAlarmReceiver(12);
                        break;
                    case "com.welrozo.android.activity.AUTO_SYNC_FIXED_ALARM_ACTION_2":
                        Log.e(TAG, "  ACTION_AUTO_SYNC_FIXED_ALARM_2 :: Unregistered  ");
                        syncTriggers.unRegisterAlarmReceiver(13);
                        break;
                    case "com.welrozo.android.activity.AUTO_SYNC_FIXED_ALARM_ACTION_3":
                        Log.e(TAG, "  ACTION_AUTO_SYNC_FIXED_ALARM_3 :: Unregistered  ");
                        syncTriggers.unRegisterAlarmReceiver(14);
                        break;
                }

            }

        }


    }

}
