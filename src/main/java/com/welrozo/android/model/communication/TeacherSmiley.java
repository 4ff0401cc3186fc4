/*
 * Holds one smiley award as plain fields. Through teacherSmileyList it can also carry a list of
 * other TeacherSmiley objects, so the same type serves for a single entry and for a group of them.
 * Values are set and read through accessors with no checks; numbers start at 0, and text and the
 * list at null.
 */
package com.welrozo.android.model.communication;

import java.util.ArrayList;

/**
 * Smileys a teacher gives a parent for an activity.
 */
public class TeacherSmiley {

    /**
     * activityId and activityType are set separately, and nothing here checks that the id belongs
     * to that type.
     */
    private int activityId;

    private String activityType;

    private String deviceId;

    private String note;

    private int parentId;

    private int resourceId;

    private int schoolId;

    /**
     * smileyCount is an int starting at 0, and nothing keeps it non-negative or bounded.
     */
    private int smileyCount;

    private String smileyDate;

    private String status;

    /**
     * syncStatus stands apart from status, and each changes only through its own setter.
     */
    private String syncStatus;

    private int teacherSmileyId;

    /**
     * uniqueId is text, separate from the numeric teacherSmileyId. Both are stored as given, and
     * no uniqueness is enforced here.
     */
    private String uniqueId;

    /**
     * The list is null until set, and its getter returns the stored list itself. Because an entry
     * may hold its own list, code that walks nested lists must stop on null.
     */
    private ArrayList<TeacherSmiley> teacherSmileyList;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getSmileyCount() {
        return smileyCount;
    }

    public void setSmileyCount(int smileyCount) {
        this.smileyCount = smileyCount;
    }

    public String getSmileyDate() {
        return smileyDate;
    }

    public void setSmileyDate(String smileyDate) {
        this.smileyDate = smileyDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getTeacherSmileyId() {
        return teacherSmileyId;
    }

    public void setTeacherSmileyId(int teacherSmileyId) {
        this.teacherSmileyId = teacherSmileyId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public ArrayList<TeacherSmiley> getTeacherSmileyList() {
        return teacherSmileyList;
    }

    public void setTeacherSmileyList(ArrayList<TeacherSmiley> teacherSmileyList) {
        this.teacherSmileyList = teacherSmileyList;
    }
}
