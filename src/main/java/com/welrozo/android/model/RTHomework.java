/*
 * Holds a homework record and its list of details, inheriting status, notes, the audit fields and
 * uniqueId from RTBaseModel; apart from an add helper and a clear helper for the detail list, the
 * methods are plain accessors.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

/**
 * A homework written on the teacher side, with its attached media.
 */
public class RTHomework extends RTBaseModel {

    /**
     * The int ids default to 0 and the Strings to null, while the String fields inherited from
     * RTBaseModel start non-null.
     */
    private int classID = 0;
    private int divisionID = 0;
    private String heading;
    private String content;
    /**
     * Sync state is a String, not a boolean; this class stores whatever value the caller gives.
     */
    private String isSync;
    private int homeworkID = 0;
    /**
     * Starts as an empty list, so addHomeworkDetails works on a fresh object without the setter
     * being called first.
     */
    private ArrayList<HomeworkDetail> homeworkDetails = new ArrayList<>();
    private long timestamp = 0;
    /**
     * fromDate, dueDate and toDate are plain Strings with no parsing or ordering check, so a due
     * date earlier than the from date is accepted as is.
     */
    private String fromDate;
    private String dueDate;
    private int organizationID = 0;
    private String subject;
    private String syncDate;
    /**
     * userID and organizationID are this class's own fields, kept apart from the inherited
     * createdBy and updatedBy.
     */
    private int userID = 0;
    private String isNotify;
    private String latitude;
    private String longitude;
    private String field1;
    private String field2;
    private String toDate;

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public int getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(int divisionID) {
        this.divisionID = divisionID;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public int getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(int homeworkID) {
        this.homeworkID = homeworkID;
    }

    /**
     * Returns the live list, so any change the caller makes to it changes this homework's details.
     */
    public ArrayList<HomeworkDetail> getHomeworkDetails() {
        return homeworkDetails;
    }

    /**
     * Keeps the caller's list object, not a copy; passing null makes the next addHomeworkDetails
     * or removeAllHomeworkDetails throw NullPointerException.
     */
    public void setHomeworkDetails(ArrayList<HomeworkDetail> homeworkDetails) {
        this.homeworkDetails = homeworkDetails;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getOrganizationID() {
        return organizationID;
    }

    public void setOrganizationID(int organizationID) {
        this.organizationID = organizationID;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    /**
     * Appends to whichever list is current, including one given through the setter, so its owner
     * sees the new item too; duplicates are not filtered.
     */
    public void addHomeworkDetails(HomeworkDetail homeworkDetail) {
        this.homeworkDetails.add(homeworkDetail);
    }

    /**
     * Clears the list in place instead of replacing it, so any reference obtained earlier from the
     * getter also becomes empty.
     */
    public void removeAllHomeworkDetails() {
        this.homeworkDetails.clear();
    }
}
