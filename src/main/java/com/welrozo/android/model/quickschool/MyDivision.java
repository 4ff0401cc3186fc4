/*
 * Plain mutable holder with one getter and one setter per field, and no logic, validation or
 * constructor beyond the implicit no-argument one. It carries two sets of ids side by side: the
 * app* ids and the classId and divisionId pair. It also holds audit fields for creator, updater
 * and their dates, plus two String status fields. Whatever fills the object decides every value;
 * nothing here links the paired ids or checks that either is set.
 */
package com.welrozo.android.model.quickschool;

/**
 * A division of a class as the quick school setup keeps it.
 */
public class MyDivision {

    /**
     * Like each int field here, this starts at 0 until its setter runs, so an unset id reads as 0
     * rather than failing.
     */
    private int appClassId;

    private int appDivisionId;

    private String appDivisionName;

    private String attendanceType;

    private int classId;

    private int createdBy;

    /**
     * Dates are kept as plain Strings with no parsing or format check, so their form is whatever
     * the caller passes; like every String field of this class, it is null until set.
     */
    private String createdDate;

    private int divisionId;

    /**
     * Held as a String rather than a boolean, so callers must compare it as text, and it may be
     * null.
     */
    private String isEdited;

    private String notes;

    private int organizationId;

    private String status;

    private String syncStatus;

    private int teacherId;

    private int updatedBy;

    private String updatedDate;

    public int getAppClassId() {
        return appClassId;
    }

    public void setAppClassId(int appClassId) {
        this.appClassId = appClassId;
    }

    public int getAppDivisionId() {
        return appDivisionId;
    }

    public void setAppDivisionId(int appDivisionId) {
        this.appDivisionId = appDivisionId;
    }

    public String getAppDivisionName() {
        return appDivisionName;
    }

    public void setAppDivisionName(String appDivisionName) {
        this.appDivisionName = appDivisionName;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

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

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    /**
     * Returns the stored String unchanged, possibly null; no conversion to a boolean happens here.
     */
    public String getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(String isEdited) {
        this.isEdited = isEdited;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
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

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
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
