package com.welrozo.android.util;

import android.content.Context;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Date helpers of the parent side. Stored and server times are "yyyy-MM-dd HH:mm:ss" (text that
 * sorts in time order); dates shown to the user are "dd/MM/yyyy". Parsing takes the format the
 * method names and falls back to the other formats the app stores (see {@link #parseAny}).
 */
public class DateUtility {

    public static final String DD_MM_YYYY = "dd/MM/yyyy";
    public static final String DD_MM_YYYY_DASH = "dd-MM-yyyy";
    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String MM_DD_YYYY_DASH = "MM-dd-yyyy";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DISPLAY_DATE_TIME = "dd/MM/yyyy hh:mm a";
    public static final String DISPLAY_TIME = "hh:mm a";
    public static final String DAY_AND_DATE = "EEEE, dd MMMM yyyy";
    public static final String MONTH_AND_YEAR = "MMMM yyyy";

    /** Formats tried, in this order, after the one a method names. */
    static final String[] KNOWN_FORMATS = {
            "yyyy-MM-dd HH:mm:ss.SSS", DATE_TIME, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
            YYYY_MM_DD, "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", DD_MM_YYYY, DD_MM_YYYY_DASH
    };

    private static final long ONE_DAY = 24L * 60L * 60L * 1000L;
    private static final AtomicLong LAST_UNIQUE_MS = new AtomicLong();

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setLenient(false);
        return sdf;
    }

    /**
     * Parses text in the given format, else in the first of KNOWN_FORMATS that reads it; a
     * "/Date(millis)/" JSON date is read as its milliseconds.
     */
    static Date parseAny(String text, String firstPattern) throws ParseException {
        if (text == null) {
            throw new ParseException("null date", 0);
        }
        String value = text.trim();
        if (value.startsWith("/Date(")) {
            int end = value.indexOf(')');
            String millis = value.substring(6, end > 6 ? end : value.length());
            int sign = Math.max(millis.indexOf('+', 1), millis.indexOf('-', 1));
            return new Date(Long.parseLong(sign > 0 ? millis.substring(0, sign) : millis));
        }
        if (firstPattern != null) {
            try {
                return format(firstPattern).parse(value);
            } catch (ParseException ignored) {
                // try the other known formats
            }
        }
        for (String pattern : KNOWN_FORMATS) {
            try {
                return format(pattern).parse(value);
            } catch (ParseException ignored) {
                // next format
            }
        }
        throw new ParseException("Unparseable date: \"" + text + "\"", 0);
    }

    /** Like parseAny, but null when the text can't be read. */
    static Date parseOrNull(String text, String firstPattern) {
        try {
            return parseAny(text, firstPattern);
        } catch (ParseException | RuntimeException e) {
            Log.e("DateUtility", "Cannot parse date " + text + ": " + e.getMessage());
            return null;
        }
    }

    /** Midnight at the start of the given date's day. */
    static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /** The same instant as a java.sql.Date, which callers importing java.sql.Date need; null for null. */
    static java.sql.Date sqlDate(Date date) {
        return date != null ? new java.sql.Date(date.getTime()) : null;
    }

    static String reformat(String text, String inPattern, String outPattern) {
        Date date = parseOrNull(text, inPattern);
        return date != null ? format(outPattern).format(date) : text;
    }

    /** "dd/MM/yyyy" of a date; null for null. */
    public static String getDateObjectPaternForDDMMYY(Date date) {
        return date != null ? format(DD_MM_YYYY).format(date) : null;
    }

    /** A stored date (e.g. "2024-03-05") shown as "05/03/2024"; unreadable text comes back as is. */
    public static String getDateObjectPaternForDDMMYY(String date) {
        return reformat(date, YYYY_MM_DD, DD_MM_YYYY);
    }

    /** Timestamp at midnight of a "dd/MM/yyyy" date; null when it can't be read. */
    public static Timestamp getTimestampObject(String ddMMyyyy) {
        Date date = parseOrNull(ddMMyyyy, DD_MM_YYYY);
        return date != null ? new Timestamp(startOfDay(date).getTime()) : null;
    }

    public static Date getRecommendCurrentDate() {
        return new Date();
    }

    /** A recommend time stored as its Date.toString() text; null when it can't be read. */
    public static Date getRecommendDate(String text) {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text);
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /** A "yyyy-MM-dd" date at midnight; null when it can't be read. */
    public static java.sql.Date getDateObjectFormatForDashInput(String yyyyMMdd) {
        Date date = parseOrNull(yyyyMMdd, YYYY_MM_DD);
        return date != null ? sqlDate(startOfDay(date)) : null;
    }

    /** Today at midnight, so that comparing with a parsed date compares whole days. */
    public static java.sql.Date getCurrentDate() {
        return new java.sql.Date(startOfDay(new Date()).getTime());
    }

    public static Time getCurrentTime() {
        return new Time(System.currentTimeMillis());
    }

    public static Timestamp getCurrentTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** Today as "dd/MM/yyyy". */
    public static String getCurrentDateInDDMMFormat() {
        return format(DD_MM_YYYY).format(new Date());
    }

    /** Today as "dd/MM/yyyy". */
    public static String getCurrentDateInDDMMYYYYFormat() {
        return format(DD_MM_YYYY).format(new Date());
    }

    /** A "d/M/yyyy" date at midnight; null when it can't be read. */
    public static java.sql.Date getDateObjectFormat(String ddMMyyyy) {
        Date date = parseOrNull(ddMMyyyy, DD_MM_YYYY);
        return date != null ? sqlDate(startOfDay(date)) : null;
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss") shown as its date, "dd/MM/yyyy". */
    public static String getDateFromTimeStampFormatYYDDMM(String timestamp) throws ParseException {
        return format(DD_MM_YYYY).format(parseAny(timestamp, DATE_TIME));
    }

    /** Milliseconds of a stored "yyyy-MM-dd[ HH:mm:ss]" time. */
    public static long getTimeStampFromDateyymmdd(String date) throws ParseException {
        return parseAny(date, DATE_TIME).getTime();
    }

    /** Now, as the "Last Sync" text: "dd/MM/yyyy hh:mm AM". */
    public static String getLastSyncDateInDDMMFormat() {
        return format(DISPLAY_DATE_TIME).format(new Date());
    }

    /** A "dd/MM/yyyy" date at midnight; null when it can't be read. */
    public static java.sql.Date getDateObject(String ddMMyyyy) {
        Date date = parseOrNull(ddMMyyyy, DD_MM_YYYY);
        return date != null ? new java.sql.Date(startOfDay(date).getTime()) : null;
    }

    /** A stored last-sync time ("yyyy-MM-dd HH:mm:ss") shown as "dd/MM/yyyy hh:mm AM". */
    public static String getLastSyncCommunications(String lastSync) {
        return reformat(lastSync, DATE_TIME, DISPLAY_DATE_TIME);
    }

    /** "yyyy-MM-dd" shown as "dd-MM-yyyy". */
    public static String getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(String yyyyMMdd) {
        return reformat(yyyyMMdd, YYYY_MM_DD, DD_MM_YYYY_DASH);
    }

    /** "MM-dd-yyyy" shown as "dd-MM-yyyy". */
    public static String getDateObjectPaternFromDashMMDDYYToHifenDDMMYY(String mmddyyyy) {
        return reformat(mmddyyyy, MM_DD_YYYY_DASH, DD_MM_YYYY_DASH);
    }

    /** A "yyyy-MM-dd" date at midnight; null when it can't be read. */
    public static java.sql.Date getDateObjectFormatInDash(String yyyyMMdd) {
        Date date = parseOrNull(yyyyMMdd, YYYY_MM_DD);
        return date != null ? sqlDate(startOfDay(date)) : null;
    }

    /** The date with its time of day dropped. */
    public static java.sql.Date getOnlyDate(Date date) {
        return date != null ? sqlDate(startOfDay(date)) : null;
    }

    /** A "yyyy-MM-dd" date at midnight; null when it can't be read. */
    public static java.sql.Date getDateFormatString(String yyyyMMdd) {
        return getDateObjectFormatInDash(yyyyMMdd);
    }

    public static java.sql.Date getDateFromTimeStamp(Timestamp timestamp) {
        return timestamp != null ? new java.sql.Date(timestamp.getTime()) : null;
    }

    /** A time given as milliseconds in text, e.g. "1234567890000"; null when it isn't a number. */
    public static Timestamp getTimeStampFromStringLong(String millis) {
        try {
            return new Timestamp(Long.parseLong(millis.trim()));
        } catch (RuntimeException e) {
            Log.e("DateUtility", "Not a time in milliseconds: " + millis);
            return null;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" of a timestamp, as the server takes it. */
    public static String convertDateFormat(Timestamp timestamp) {
        return format(DATE_TIME).format(timestamp);
    }

    /** A count of seconds shown as "HH:MM:SS"; text that isn't a number comes back as is. */
    public static String getSecondsToHHMMSS(String seconds) {
        try {
            return getSecondsToHHMMSS((long) Double.parseDouble(seconds.trim()));
        } catch (RuntimeException e) {
            return seconds;
        }
    }

    public static String getSecondsToHHMMSS(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** A count of seconds shown as "HH:MM"; text that isn't a number comes back as is. */
    public static String getSecondsToHHMM(String seconds) {
        try {
            long secs = (long) Double.parseDouble(seconds.trim());
            return String.format(Locale.US, "%02d:%02d", secs / 3600, (secs % 3600) / 60);
        } catch (RuntimeException e) {
            return seconds;
        }
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss") shown as "dd/MM/yyyy hh:mm AM"; unreadable text comes back as is. */
    public static String getDateTimeStringFromTimeStamp(String timestamp) {
        return reformat(timestamp, DATE_TIME, DISPLAY_DATE_TIME);
    }

    /** "dd/MM/yyyy" of the day with this id (1 = Monday ... 7 = Sunday) in the current week. */
    public static String getDateStr(int dayId) {
        return GetDateDayCurrentWeek.getDateStr(dayId);
    }

    /** The English weekday name of a "yyyy-MM-dd" date, e.g. "Tuesday"; "" when unreadable. */
    public static String getDayFromDate(String yyyyMMdd) {
        Date date = parseOrNull(yyyyMMdd, YYYY_MM_DD);
        return date != null ? new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date) : "";
    }

    /** Epoch milliseconds shown as "dd/MM/yyyy". */
    public static String getLongToDDMMYYYY(long millis) {
        return format(DD_MM_YYYY).format(new Date(millis));
    }

    /** A stored time ("yyyy-MM-dd HH:mm:ss") shown as "Tuesday, 05 March 2024". */
    public static String getDayFormattedDateFromDate(String dateTime, Context context) {
        return reformat(dateTime, DATE_TIME, DAY_AND_DATE);
    }

    /** Now minus the given number of days, as a stored time "yyyy-MM-dd HH:mm:ss". */
    public static String getDayBeforeDateString(int days) {
        return format(DATE_TIME).format(new Date(System.currentTimeMillis() - days * ONE_DAY));
    }

    /** "yyyy-MM-dd HH:mm:ss" of a timestamp. */
    public static String getStringFromTimestamp(Timestamp timestamp) {
        return format(DATE_TIME).format(timestamp);
    }

    /** The time of a stored "yyyy-MM-dd HH:mm:ss", shown as "hh:mm AM". */
    public static String getTimeInHoursAndMinutes(String dateTime) throws ParseException {
        return format(DISPLAY_TIME).format(parseAny(dateTime, DATE_TIME));
    }

    /** Month and year of a stored time, e.g. "March 2024", for month headers. */
    public static String getMonthNameFromDate(String dateTime, Context context) {
        return reformat(dateTime, DATE_TIME, MONTH_AND_YEAR);
    }

    /** The current time in milliseconds, made larger than any value returned before. */
    public static long uniqueCurrentTimeMS() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = LAST_UNIQUE_MS.get();
            long next = now > last ? now : last + 1;
            if (LAST_UNIQUE_MS.compareAndSet(last, next)) {
                return next;
            }
        }
    }
}
