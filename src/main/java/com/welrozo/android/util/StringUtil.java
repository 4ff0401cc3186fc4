/*
 * Normalizes a string for display: null and the literal text "null" both become "", and anything
 * else is returned unchanged.
 */
package com.welrozo.android.util;

public class StringUtil {
    public static String checkNull(String data) {
        if (data != null && !data.equals("null")) {
            return data;
        } else {
            return "";
        }

    }
}
