/*
 * ActivityLogsModel is the top of a three-level grouping: a monthName label over a list of
 * ActivityDaysModel, each of which holds ActivityDetailsModel entries. Every level carries its own
 * activityType int, and nothing in these classes keeps the three values in agreement. The
 * constructor and setter keep the caller's list rather than a copy.
 */
package com.welrozo.android.model.activitylogs;

import java.util.ArrayList;

public class ActivityLogsModel {
    private String monthName;
    private ArrayList<ActivityDaysModel> activityDaysList;
    private int activityType;

    public ActivityLogsModel(String monthName, ArrayList<ActivityDaysModel> activityDaysList, int activityType) {
        this.monthName = monthName;
        this.activityDaysList = activityDaysList;
        this.activityType = activityType;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public ArrayList<ActivityDaysModel> getActivityDaysList() {
        return activityDaysList;
    }

    public void setActivityDaysList(ArrayList<ActivityDaysModel> activityDaysList) {
        this.activityDaysList = activityDaysList;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
