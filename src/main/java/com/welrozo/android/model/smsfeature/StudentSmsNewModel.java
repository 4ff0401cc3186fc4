/*
 * Joins one message to one student. smsId points at the SmsNewModel side, studentId and
 * studentAdmitId point at the student, and studentSmsId is the link's own id. All members are
 * plain accessors, and notes is the only field given a non-null start value.
 */
package com.welrozo.android.model.smsfeature;

/**
 * The link of one SMS to one student.
 */
public class StudentSmsNewModel {

    private int createdBy;

    private String createdDate;

    // SmsDBHandler.addStudentSms binds notes with bindString, which refuses null; ShareSMSActivity sets none.
    private String notes = "";

    /**
     * Nothing here checks this against the parent SmsNewModel's smsId, so whoever builds the link
     * must set it to match.
     */
    private int smsId;

    private String status;

    private int studentAdmitId;

    private int studentId;

    private int updatedBy;

    private String updatedDate;

    /**
     * Starts at 0 until set; it is kept apart from smsId, which names the message rather than this
     * link.
     */
    private int studentSmsId;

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

    public String getNotes() {
        return notes;
    }

    /**
     * Accepts null and stores it as given, which undoes the empty-string start value of the field.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStudentAdmitId() {
        return studentAdmitId;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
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

    public int getStudentSmsId() {
        return studentSmsId;
    }

    public void setStudentSmsId(int studentSmsId) {
        this.studentSmsId = studentSmsId;
    }
}
