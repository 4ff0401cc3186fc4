/*
 * Describes one attendance record for a class division and, optionally, a period, holding the
 * present, absent and late students as three id Strings, with period, subject and teacher details,
 * on top of the fields inherited from RTBaseModel.
 */
package com.welrozo.android.model;

/**
 * One attendance taking of a division: the present, absent and late student ids.
 */
public class RTStudentAttendance extends RTBaseModel {

    /**
     * The int ids default to 0 and the Strings here start null, while the inherited RTBaseModel
     * Strings start non-null.
     */
    private int classId = 0;
    private int divisionId = 0;
    /**
     * The attendance date is stored as an unparsed String.
     */
    private String attendanceDate;
    /**
     * A String sync flag; its values are chosen by callers, not here.
     */
    private String isSync;
    /**
     * Each of the three id lists is one String; this class neither parses them nor checks that a
     * student appears in only one, so keeping present, absent and late apart is up to the caller.
     */
    private String presentStudentIds;
    private String absentStudentIds;
    private String lateStudentIds;
    private int organizationId = 0;
    private String syncDate;
    private int userId = 0;
    /**
     * Coordinates are Strings with no range check.
     */
    private String latitude;
    private String longitude;
    private String field1;
    private String field2;
    /**
     * attendanceType is a free String; nothing here ties it to whether the period fields are
     * filled.
     */
    private String attendanceType;
    private String periodName;
    /**
     * studentAttendanceId is this record's own id, separate from the inherited uniqueId; each is
     * set independently.
     */
    private int studentAttendanceId = 0;
    /**
     * periodId, periodName and the start and end times are kept as given, with no check that the
     * end time follows the start.
     */
    private int periodId = 0;
    private String periodStartTime;
    private String periodEndTime;
    /**
     * teacherId and userId are distinct fields, both separate from the inherited createdBy; none
     * is derived from another.
     */
    private int teacherId = 0;
    /**
     * subjectId and subjectName are stored separately, so they can disagree if a caller updates
     * only one.
     */
    private int subjectId = 0;
    private String subjectName;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getPresentStudentIds() {
        return presentStudentIds;
    }

    public void setPresentStudentIds(String presentStudentIds) {
        this.presentStudentIds = presentStudentIds;
    }

    public String getAbsentStudentIds() {
        return absentStudentIds;
    }

    public void setAbsentStudentIds(String absentStudentIds) {
        this.absentStudentIds = absentStudentIds;
    }

    public String getLateStudentIds() {
        return lateStudentIds;
    }

    public void setLateStudentIds(String lateStudentIds) {
        this.lateStudentIds = lateStudentIds;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public int getStudentAttendanceId() {
        return studentAttendanceId;
    }

    public void setStudentAttendanceId(int studentAttendanceId) {
        this.studentAttendanceId = studentAttendanceId;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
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

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

}
