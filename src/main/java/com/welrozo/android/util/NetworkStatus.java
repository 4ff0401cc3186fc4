package com.welrozo.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrozo.android.exceptions.NoNetworkException;

/**
 * Network state of the parent side, read from ConnectivityManager: enabled means an active
 * network that is connected or connecting.
 */
public class NetworkStatus {

    private final Context context;

    public NetworkStatus(Context context) {
        this.context = context;
    }

    /** True when the device has an active network that is connected or about to be; throws without a context to ask. */
    public boolean isNetworkEnabled() throws NoNetworkException {
        if (context == null) {
            throw new NoNetworkException("No context to read the network state from");
        }
        return isNetworkConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
