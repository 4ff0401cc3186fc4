/*
 * Shows a short toast saying whether the package named in the received broadcast is this app.
 */
package com.welrozo.android.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welrozo.android.util.Log;

public class AppUpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Uri newUri = intent.getData();
        Log.e("AppUpgradeReceiver", "broadcastCall");

        // The broadcast data URI has the form package:<name>, so this matches only when the named
        // package is this app's own.
        if (newUri.toString().equals("package:" + context.getPackageName()))
            Toast.makeText(context, "" + "Application was upgraded", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, "" + "Application was not upgraded", Toast.LENGTH_SHORT).show();
    }
}
