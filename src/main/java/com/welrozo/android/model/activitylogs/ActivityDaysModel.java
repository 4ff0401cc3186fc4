/*
 * ActivityDaysModel groups a list of ActivityDetailsModel entries under one dayAndDate label,
 * together with an activityType number, and no field has a default.
 */
package com.welrozo.android.model.activitylogs;

import java.util.ArrayList;

public class ActivityDaysModel {
    private String dayAndDate;
    private ArrayList<ActivityDetailsModel> activitiesList;
    private int activityType;

    /**
     * The constructor and setActivitiesList keep the caller's list itself rather than a copy, so
     * later changes to that list show here; a null list is stored as given.
     */
    public ActivityDaysModel(String dayAndDate, ArrayList<ActivityDetailsModel> activitiesList, int activityType) {
        this.dayAndDate = dayAndDate;
        this.activitiesList = activitiesList;
        this.activityType = activityType;
    }

    public String getDayAndDate() {
        return dayAndDate;
    }

    public void setDayAndDate(String dayAndDate) {
        this.dayAndDate = dayAndDate;
    }

    public ArrayList<ActivityDetailsModel> getActivitiesList() {
        return activitiesList;
    }

    public void setActivitiesList(ArrayList<ActivityDetailsModel> activitiesList) {
        this.activitiesList = activitiesList;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
}
