package com.welrozo.android.util;

import android.content.Context;

/**
 * Network state of the teacher side; the same check as NetworkStatus, whose callers here catch
 * no NoNetworkException.
 */
public class RTNetworkStatus extends NetworkStatus {

    private final Context context;

    public RTNetworkStatus(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Answers from isNetworkConnected with this class's own context, as a plain boolean.
     */
    @Override
    public boolean isNetworkEnabled() {
        return isNetworkConnected(context);
    }
}
