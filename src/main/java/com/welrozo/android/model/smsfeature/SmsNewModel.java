/*
 * Holds one message with its text, header, details, location strings, publish text and ids. It
 * links that message to two lists: the SmsGroup entries and the StudentSmsNewModel rows that join
 * it to single students. Every member is a plain getter or setter. Each list setter keeps the
 * reference it is given, so later changes the caller makes to that list show through this object.
 * It keeps smsId and serverId, plus syncStatus and uniqueId, with nothing here tying any of them
 * together.
 */
package com.welrozo.android.model.smsfeature;

import java.util.List;

/**
 * An SMS of the school with its groups and the students it goes to.
 */
public class SmsNewModel {

    private int classId;

    private int createdBy;

    private String createdDate;

    private String details;

    private int divId;

    private String field1;

    private String field2;

    /**
     * Null until setGroups runs; no empty list is created here, so callers that iterate it must
     * check for null first.
     */
    private List<SmsGroup> groups;

    private String head;

    /**
     * Latitude and longitude are Strings, unlike the doubles of the tranix location classes, so
     * they must be parsed before any numeric use.
     */
    private String latitude;

    private String longitude;

    private String notes;

    private String publishOn;

    private int schoolBoardId;

    private int schoolId;

    /**
     * Distinct from smsId; this class never copies one into the other, so each must be set on its
     * own.
     */
    private int serverId;

    private String sms;

    /**
     * Each StudentSmsNewModel in studentSmsModels also holds an smsId, and nothing here keeps
     * those in step when this one changes.
     */
    private int smsId;

    private String smsType;

    private String status;

    /**
     * Null until set, like groups, so a list that was never set reads as null while a set but
     * empty list reads as empty.
     */
    private List<StudentSmsNewModel> studentSmsModels;

    private String syncStatus;

    private String uniqueId;

    private int updatedBy;

    private String updatedDate;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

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

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getDivId() {
        return divId;
    }

    public void setDivId(int divId) {
        this.divId = divId;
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

    public List<SmsGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<SmsGroup> groups) {
        this.groups = groups;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public int getSchoolBoardId() {
        return schoolBoardId;
    }

    public void setSchoolBoardId(int schoolBoardId) {
        this.schoolBoardId = schoolBoardId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * message.
     */
    public List<StudentSmsNewModel> getStudentSmsModels() {
        return studentSmsModels;
    }

    public void setStudentSmsModels(List<StudentSmsNewModel> studentSmsModels) {
        this.studentSmsModels = studentSmsModels;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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
