/*
 * On each broadcast it receives, checks connectivity; when there is none, it records a
 * network-failure sync status and stops AutoSyncService.
 */
package com.welrozo.android.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.service.AutoSyncService;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static String TAG = "NetworkChangeReceiver";


    private SessionManager sessionManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        boolean isNetworkConnected = NetworkStatus.isNetworkConnected(context);

        sessionManager = new SessionManager(context);

        // cancel the running sync when the network goes away
        if (!isNetworkConnected) {

            if (context != null) {

                // The failure status is saved first, so the stored last-sync status reads as a
                // network issue once the service stops.
                sessionManager.setLastSyncProgressStatus(ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE);
                Intent i = new Intent(context, AutoSyncService.class);
                // stopService has no effect when the service is not running, so repeated
                // disconnect broadcasts need no extra guard.
                context.stopService(i);

            } else {
                Log.e(TAG, " context  is null ");
            }
        }

    }
}
