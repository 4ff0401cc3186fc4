/*
 * Serializable holder for one timetable period. Integer ids and counters start at 0, and the text
 * fields stay null until set. Every field has a plain getter and setter with no checks. No
 * serialVersionUID is declared, so the runtime-derived id changes whenever fields are added or
 * removed.
 */
package com.welrozo.android.model;

/**
 * One period of a teacher's timetable.
 */
public class TeacherTimeTable implements java.io.Serializable {

    /**
     * timeTableId and id are separate fields, and setting one does not change the other.
     */
    private int timeTableId = 0;
    private int classId = 0;
    private String subjectName;
    /**
     * fromDate and toDate are independent strings, and nothing checks that the range runs forward.
     */
    private String fromDate;
    private int organizationId = 0;
    private int divisionId = 0;
    /**
     * The day is held as an int, and how numbers map to weekdays is not defined in this class.
     */
    private int periodDay = 0;
    /**
     * Start and end times are strings with no format or ordering check.
     */
    private String periodStartTime;
    private String periodEndTime;
    private int teacherId = 0;
    private int subjectId = 0;
    private String periodName;
    /**
     * This string id is held alongside the integer ids with no link enforced between them.
     */
    private String uniqueId;
    /**
     * The sync status is free text and is stored as given.
     */
    private String syncStatus;
    private int id = 0;
    private String notes;
    private String status;
    private String toDate;
    /**
     * Stored as an int rather than a boolean, so any value can be set; the code reading it decides
     * which values mean a break.
     */
    private int isBreak = 0;
    /**
     * Class and division names are kept next to their ids, so callers can show them without
     * another lookup.
     */
    private String className;
    private String divisionName;

    public int getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(int timeTableId) {
        this.timeTableId = timeTableId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getPeriodDay() {
        return periodDay;
    }

    public void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getIsBreak() {
        return isBreak;
    }

    public void setIsBreak(int isBreak) {
        this.isBreak = isBreak;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

}
