package com.welrozo.android.util;

import android.content.Context;

/**
 * Connectivity check used by the teacher screens, receivers and services.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** True when the device has an active, connected (or connecting) network. */
    public static boolean getConnectivityStatus(Context context) {
        return NetworkStatus.isNetworkConnected(context);
    }
}
