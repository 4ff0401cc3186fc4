/*
 * Restarts automatic sync when connectivity returns. On each broadcast it checks NetworkUtil and,
 * only when online and the stored SYNC_FAILED_DUE_TO_NETWORK flag is true, starts
 * RTAutoSyncService, in foreground form on Android O and later. The receiver never clears the
 * flag, so every later connectivity broadcast while it stays true starts the service again.
 */
package com.welrozo.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.PreferencesManager;

/**
 * Restarts the sync service when the network is back after a sync failed due to the network.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    static public String TAG = "NetworkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action and extras are not examined, so any broadcast delivered here
        // triggers the connectivity check.
        boolean isConnected = NetworkUtil.getConnectivityStatus(context);

        PreferencesManager mPreferencesManager = new PreferencesManager(context);

        if (isConnected) {
            // The flag is only read here; some other code must set it after a network failure and
            // reset it afterwards.
            if (mPreferencesManager.getBooleanValue("SYNC_FAILED_DUE_TO_NETWORK")) {
                if (context != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, RTAutoSyncService.class));
                    } else {
                        context.startService(new Intent(context, RTAutoSyncService.class));
                    }
                } else {
                    Log.e(TAG, " context  is null ");
                }
            }
        }

    }

}
