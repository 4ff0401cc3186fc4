/*
 * Plain mutable record of a group with its id, name, type, school, display limit date, status and
 * audit fields, each behind a getter and setter. No method does more than store or return its
 * value, and nothing is validated. SmsNewModel holds a list of these, so one message can carry
 * several groups.
 */
package com.welrozo.android.model.smsfeature;

/**
 * A group of students an SMS can be sent to.
 */
public class SmsGroup {

    private int createdBy;

    private String createdDate;

    /**
     * Starts at 0 until set; with no equals or hashCode override, two groups with the same id
     * still count as distinct objects in lists or sets.
     */
    private int groupId;

    private String groupName;

    private String groupType;

    private String notes;

    private int schoolId;

    /**
     * Stored as raw text; nothing here parses it or compares it with any date.
     */
    private String showTillDate;

    /**
     * Null until set, like every String field of this class.
     */
    private String status;

    private int updatedBy;

    private String updatedDate;

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getShowTillDate() {
        return showTillDate;
    }

    public void setShowTillDate(String showTillDate) {
        this.showTillDate = showTillDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
