/*
 * Serializable record of app usage time for one school and week: three time figures and a date,
 * all kept as strings, plus the school and week ids, with one getter and setter per field.
 */
package com.welrozo.android.model;

import java.io.Serializable;

public class AppWeekTimeSpend implements Serializable {

    /**
     * These fields have package access and no initializers, so the strings start null and the ints
     * start at 0 until set; code in this package can also reach them without the accessors.
     */
    String totalTime;
    String totalTimeWeekly;
    String avgTotalTime;
    String spendDate;
    int schoolId;
    int weekId;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getWeekId() {
        return weekId;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalTimeWeekly() {
        return totalTimeWeekly;
    }

    public void setTotalTimeWeekly(String totalTimeWeekly) {
        this.totalTimeWeekly = totalTimeWeekly;
    }

    public String getAvgTotalTime() {
        return avgTotalTime;
    }

    public void setAvgTotalTime(String avgTotalTime) {
        this.avgTotalTime = avgTotalTime;
    }

    public String getSpendDate() {
        return spendDate;
    }

    public void setSpendDate(String spendDate) {
        this.spendDate = spendDate;
    }
}
