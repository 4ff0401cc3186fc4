package com.welrozo.android.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date conversions of the teacher side: those of DateConversion plus dates "yyyy-MM-dd" (with
 * dashes, without time) counted back from today, as the reports send them to the server.
 */
public class RTDateConversion extends DateConversion {

    private static final String DASH_DATE = "yyyy-MM-dd";

    private static String dashDate(Calendar cal) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
        // digits ASCII for the server whatever the device language.
        return new SimpleDateFormat(DASH_DATE, Locale.US).format(cal.getTime());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDateWithDashWithoutTime() {
        return dashDate(Calendar.getInstance());
    }

    /** The date the given number of days before today, as "yyyy-MM-dd". */
    public static String substractDaysToCurrentDateWithDashWithoutTime(int days) {
        Calendar cal = Calendar.getInstance();
        // Calendar carries over month and year ends, so going back past the 1st lands in the
        // previous month.
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return dashDate(cal);
    }

    /** Today's date the given number of months back, as "yyyy-MM-dd". */
    public static String substractMonthToCurrentDateWithDashWithoutTime(int months) {
        Calendar cal = Calendar.getInstance();
        // The day is clamped: the 31st, one month back into a 30-day month, becomes the 30th.
        cal.add(Calendar.MONTH, -months);
        return dashDate(cal);
    }

    /** The given date minus the given number of days. */
    public static Date substractDays(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal.getTime();
    }

    /** The weekday name of a date, e.g. "Monday". */
    public static String getDayFromDate(Date date) {
        // Uses the device locale, so the name comes translated and suits display only.
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }
}
