/*
 * Plain report row with getters and setters and no checks; it is Serializable, and since every
 * field is a String or a long, default Java serialization carries all six fields when a row is
 * written out.
 */
package com.welrozo.android.model;

import java.io.Serializable;

/**
 * One row of the app time-spend report: the day, the user and the seconds spent.
 */
public class AppTimeSpendReportModelData implements Serializable {

    private String spendDateStr;
    /**
     * Held as text, not a number; nothing here converts or sums it.
     */
    private String totalTime;
    private String userName;
    private long resourceId = 0;
    private String role;
    /**
     * Has no initializer, but as a long field it starts at 0 like resourceId.
     */
    private long time_spend_detail_id;

    public String getSpendDateStr() {
        return spendDateStr;
    }

    public void setSpendDateStr(String spendDateStr) {
        this.spendDateStr = spendDateStr;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }


    public long getTime_spend_detail_id() {
        return time_spend_detail_id;
    }

    public void setTime_spend_detail_id(long time_spend_detail_id) {
        this.time_spend_detail_id = time_spend_detail_id;
    }
}
