package com.welrozo.android.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the teacher side: the parent side's DateUtility (same formats: stored times
 * "yyyy-MM-dd HH:mm:ss", shown dates "dd/MM/yyyy") plus the teacher screens' own members.
 */
public class RTDateUtility extends DateUtility {

    /** A "d/M/yyyy" date at midnight; null when it can't be read. */
    public static java.sql.Date getDateObjectFormatFromDDMMYYYY(String ddMMyyyy) {
        return getDateObjectFormat(ddMMyyyy);
    }

    /** Now plus the given number of days. */
    public static java.sql.Date AddDaysToCurrentDate(int days) {
        // Keeps the current time of day, unlike getNextDateByDateAndDay, which starts from
        // midnight.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return sqlDate(cal.getTime());
    }

    /** The date the given number of days after the given one, at midnight. */
    public static java.sql.Date getNextDateByDateAndDay(Date date, int days) {
        Calendar cal = Calendar.getInstance();
        // Truncating first makes the result midnight whatever the time of the given date.
        cal.setTime(startOfDay(date));
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new java.sql.Date(cal.getTimeInMillis());
    }

    public static long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /** The date of a stored time ("yyyy-MM-dd HH:mm:ss"), as "dd/MM/yyyy". */
    public static String getDateObjectFormatString(String dateTime) {
        // Unreadable text follows reformat's rule, the same as convertToDateMonthYearFormat.
        return reformat(dateTime, DATE_TIME, DD_MM_YYYY);
    }

    /** A stored last-sync time ("yyyy-MM-dd HH:mm:ss") shown as "dd/MM/yyyy hh:mm AM". */
    public static String convertDateFormatNew(String lastSync) {
        return reformat(lastSync, DATE_TIME, DISPLAY_DATE_TIME);
    }

    /** A stored date or time ("yyyy-MM-dd[ HH:mm:ss]") as "dd/MM/yyyy"; unreadable text comes back as is. */
    public static String convertToDateMonthYearFormat(String date) {
        return reformat(date, DATE_TIME, DD_MM_YYYY);
    }

    /** A follow-up time as "dd/MM/yyyy", the form the screens compare; null for null. */
    public static String convertToDateMonthYearFormat(Timestamp timestamp) {
        return timestamp != null ? format(DD_MM_YYYY).format(timestamp) : null;
    }

    /** Milliseconds of a stored "yyyy-MM-dd HH:mm:ss" time. */
    public static long getTimestampFromString(String dateTime) throws ParseException {
        return parseAny(dateTime, DATE_TIME).getTime();
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss") shown as "Tuesday, 05 March 2024". */
    public static String getDayFormattedDateFromDate(String dateTime) {
        return reformat(dateTime, DATE_TIME, DAY_AND_DATE);
    }

    /** Month and year of a date or stored time, e.g. "March 2024". */
    public static String getMonthNameFromDate(String date) {
        return reformat(date, DATE_TIME, MONTH_AND_YEAR);
    }

    /** The start of the month of a "yyyy-MM-dd" date, as a stored time "yyyy-MM-01 00:00:00". */
    public static String getFirstDateOfMonth(String yyyyMMdd) {
        // Unreadable input is returned unchanged instead of null, so a bad date passes on as raw
        // text.
        Date date = parseOrNull(yyyyMMdd, YYYY_MM_DD);
        if (date == null) {
            return yyyyMMdd;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(startOfDay(date));
        // A date on the 17th gives the 1st of that month at 00:00:00.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return format(DATE_TIME).format(cal.getTime());
    }

    /** The end of the month of a "yyyy-MM-dd" date, as a stored time "yyyy-MM-31 23:59:59". */
    public static String getLastDateOfMonth(String yyyyMMdd) {
        Date date = parseOrNull(yyyyMMdd, YYYY_MM_DD);
        if (date == null) {
            return yyyyMMdd;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(startOfDay(date));
        // getActualMaximum follows month length and leap years, so this day is 28, 29, 30 or 31.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Ending at 23:59:59 lets a range of stored times include the whole last day; the format
        // has no milliseconds.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return format(DATE_TIME).format(cal.getTime());
    }

    /** The date of a stored time or of epoch milliseconds in text; null when unreadable. */
    public static java.sql.Date getDateFromTimeStamp(String dateTime) {
        // Nine or more digits are read as epoch milliseconds. Anything else, including shorter
        // all-digit text, is parsed as a stored time.
        if (dateTime != null && dateTime.trim().matches("\\d{9,}")) {
            return new java.sql.Date(Long.parseLong(dateTime.trim()));
        }
        return sqlDate(parseOrNull(dateTime, DATE_TIME));
    }

    public static java.sql.Date getDateFromTimeStamp(long millis) {
        return new java.sql.Date(millis);
    }

    /** Epoch milliseconds shown as "dd/MM/yyyy hh:mm AM". */
    public static String getLongToDDMMYYYYDateTime(long millis) {
        return format(DISPLAY_DATE_TIME).format(new Date(millis));
    }
}
