package com.welrozo.android.util;

import com.welrozo.android.activity.BuildConfig;

/**
 * The app's logger: forwards to android.util.Log only in debug builds, so release builds write
 * nothing to logcat. A null message is logged as "null" instead of making android.util.Log throw.
 */
public final class Log {

    /** Logging is on for debug builds only. */
    public static final boolean LOG_ENABLED = BuildConfig.DEBUG;

    private Log() {
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLED) android.util.Log.v(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (LOG_ENABLED) android.util.Log.v(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLED) android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (LOG_ENABLED) android.util.Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        if (LOG_ENABLED) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (LOG_ENABLED) android.util.Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLED) android.util.Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (LOG_ENABLED) android.util.Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLED) android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (LOG_ENABLED) android.util.Log.e(tag, String.valueOf(msg), tr);
    }

    /** For callers whose error comes untyped (raw Rx consumers): a Throwable is logged with its trace. */
    public static void e(String tag, String msg, Object error) {
        if (error instanceof Throwable) {
            e(tag, msg, (Throwable) error);
        } else {
            e(tag, msg + " " + error);
        }
    }
}
