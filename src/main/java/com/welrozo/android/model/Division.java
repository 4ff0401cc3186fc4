/*
 * Plain holder for one division. Ints link it to its class, teacher, organization and the user who
 * last updated it, while name, attendance type, edit flag, notes and status are strings. Each
 * accessor reads or writes its field directly with no checks.
 */
package com.welrozo.android.model;

/**
 * A division of a class, with its class teacher and attendance type.
 */
public class Division {

    /**
     * divisionId, classId, updatedBy, teacherId and organizationId all read 0 until set.
     */
    private int divisionId = 0;
    private String divisionName;
    private int classId = 0;
    /**
     * Kept as free text; nothing here restricts it to a fixed set of values.
     */
    private String attendanceType;
    private int updatedBy = 0;
    /**
     * A string flag, not a boolean, so its value is compared as text; it is null until set, as are
     * notes and status.
     */
    private String isEdited;
    private int teacherId = 0;
    private int organizationId = 0;
    private String notes;
    private String status;

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(String isEdited) {
        this.isEdited = isEdited;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
