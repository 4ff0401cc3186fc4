/*
 * Plain holder for one month's labels and its first-date and last-date strings, set and read
 * through accessors with no parsing or validation.
 */
package com.welrozo.android.model.adminreports;

public class DownloadInfoMonth {
    /**
     * All four fields are package-private and start null. Classes in this package can reach them
     * directly, and readers should expect null until a setter runs.
     */
    String monthStr,firstDateOfMonthStr, lastDateOfMonthStr,monthString;

    public String getFirstDateOfMonthStr() {
        return firstDateOfMonthStr;
    }

    public void setFirstDateOfMonthStr(String firstDateOfMonthStr) {
        this.firstDateOfMonthStr = firstDateOfMonthStr;
    }

    public String getLastDateOfMonthStr() {
        return lastDateOfMonthStr;
    }

    public void setLastDateOfMonthStr(String lastDateOfMonthStr) {
        this.lastDateOfMonthStr = lastDateOfMonthStr;
    }

    public String getMonthStr() {
        return monthStr;
    }

    public void setMonthStr(String monthStr) {
        this.monthStr = monthStr;
    }

    public String getMonthString() {
        return monthString;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }
}
