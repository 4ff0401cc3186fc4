package com.welrozo.android.util;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converter: a Date is stored as epoch milliseconds, and null maps to null both ways.
 */
public class DateConverter {

    // db stores date in long format, converter converts it to Date obj when queried
    // converter converts Date obj to long for storing in db

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

}
