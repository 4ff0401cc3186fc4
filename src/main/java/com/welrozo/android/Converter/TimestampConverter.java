/*
 * Maps epoch-millisecond Long values to java.sql.Date and back, passing null straight through in
 * both directions.
 */
package com.welrozo.android.Converter;

import java.sql.Date;

public class TimestampConverter {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
