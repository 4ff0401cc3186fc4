package com.welrozo.android.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Formats dates as d-M-yyyy with no zero padding, e.g. 5-3-2024, using the default time zone.
 */
public class DateConversion {
    /**
     * This method is responsible for convert Date To String
     *
     * @param Date
     * @return String
     */
    public static String convertDateToString(Date date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            // Calendar.MONTH is 0-based, so January is 0 before this step.
            month = month + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            return day + "-" + month + "-" + year;
        } catch (Exception e) {
            // The original cause is dropped, so callers get a bare RuntimeException.
            throw new RuntimeException();
        }

    }

    /**
     * This method is responsible for convert String To Date
     *
     * @param String
     * @return Date
     */
    public static Date convertStringToDate(String dateStr) {
        try {
            // Expects "d-M-yyyy". Fields not set here, including the time of day, keep the current
            // values.
            String dateSplitted[] = dateStr.split("-");
            Calendar cal = Calendar.getInstance();
            int date = Integer.parseInt(dateSplitted[0]);
            int month = Integer.parseInt(dateSplitted[1]);
            int year = Integer.parseInt(dateSplitted[2]);
            // Setting the day before the month can let it overflow: on the 31st, with day 31 and
            // month April, the date rolls into May.
            cal.set(Calendar.DAY_OF_MONTH, date);
            cal.set(Calendar.MONTH, month - 1);
            cal.set(Calendar.YEAR, year);
            return cal.getTime();
        } catch (Exception e) {
            throw new RuntimeException();
        }

    }

    /**
     * This method is responsible for change Date Format
     *
     * @param String
     * @return String
     */
    public static String changeDateFormat(String date) {
        try {
            String dateSplitted[] = date.split("-");
            int DD = Integer.parseInt(dateSplitted[0]);
            int MM = Integer.parseInt(dateSplitted[1]);
            int YY = Integer.parseInt(dateSplitted[2]);

            // Reorders without padding, e.g. "05-03-2024" becomes "2024-3-5".
            return YY + "-" + MM + "-" + DD;
        } catch (Exception e) {
            throw new RuntimeException();
        }

    }

    /**
     * This method is responsible for convert Date To Date And Time StrFormat
     *
     * @param Date
     * @return String
     */
    public static String convertDateToDateAndTimeStrFormat(Date date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            month = month + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int min = cal.get(Calendar.MINUTE);
            // Minutes are not padded: 9:05 comes out as "9:5".
            return day + "-" + month + "-" + year + " " + hour + ":" + min;
        } catch (Exception e) {
            throw new RuntimeException();
        }

    }

    /**
     * This method is responsible for convert date And Time StrFormat To Timestamp
     *
     * @param string
     * @return long
     */
    public static long convertDateAndTimeStrToTimeStamp(String str) {
        try {
            // Expects "d-M-yyyy H:m" with a single space; anything else becomes a
            // RuntimeException.
            String[] strArr = str.split(" ");

            String[] dateStr = strArr[0].split("-");
            String[] timeStr = strArr[1].split(":");

            int day = Integer.parseInt(dateStr[0]);
            int month = Integer.parseInt(dateStr[1]);
            int year = Integer.parseInt(dateStr[2]);
            int hour = Integer.parseInt(timeStr[0]);
            int min = Integer.parseInt(timeStr[1]);


            Calendar cal = Calendar.getInstance();


            // Seconds and milliseconds keep their current values, so the result is not a whole
            // minute.
            cal.set(year, month - 1, day, hour, min);

            return cal.getTimeInMillis();
        } catch (Exception e) {
            throw new RuntimeException();
        }

    }

}
