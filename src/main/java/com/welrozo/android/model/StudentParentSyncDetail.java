/*
 * Holder pairing a student's profile fields with the time the parent's device last synced. Values
 * are set through plain setters, and a subset can be read back through getters. The six integer
 * ids start at 0 and all strings stay null until set. No field is checked or parsed.
 */
package com.welrozo.android.model;

/**
 * A student with the time the parent's device last synced.
 */
public class StudentParentSyncDetail {

    /**
     * Stored as text, so ordering or comparing sync times needs the caller to parse them first.
     */
    private String lastSyncedOn;
    private int studentId = 0;
    private int organizationId = 0;
    private String studentName;
    /**
     * The image location string is stored as given; nothing here fetches or checks it.
     */
    private String studentImageUrl;
    private String gender;
    /**
     * The roll number is kept as text, so leading zeros or letters such as "07A" survive
     * unchanged.
     */
    private String rollNo;
    private int studentAdmitId = 0;
    private int classId = 0;
    private int divisionId = 0;
    private int parentId = 0;
    private String mobileNo;
    /**
     * The birth date is a string with no format enforced.
     */
    private String dateOfBirth;
    private String notes;
    private String status;

    public String getLastSyncedOn() {
        return lastSyncedOn;
    }

    public void setLastSyncedOn(String lastSyncedOn) {
        this.lastSyncedOn = lastSyncedOn;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentImageUrl() {
        return studentImageUrl;
    }

    public void setStudentImageUrl(String studentImageUrl) {
        this.studentImageUrl = studentImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
