package com.welrozo.android.util;

/**
 * Turns a stack trace into the text sent to the server's exception log.
 */
public final class LogUtility {

    private LogUtility() {
    }

    /** One "at ..." line per frame, each ending in a new line; "" for none. */
    public static String getStringFromArray(StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                sb.append("at ").append(element).append('\n');
            }
        }
        return sb.toString();
    }
}
