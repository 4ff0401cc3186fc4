/*
 * Holder for one attendance entry, covering date, type, remark, period name and times, subject and
 * teacher, plus what BaseModel provides. Integer ids start at 0 and strings stay null until set.
 * Whether an entry is per day or per lecture is carried only by the values supplied, such as the
 * type and the period fields. The class applies no rule that ties these fields to each other.
 */
package com.welrozo.android.model;

/**
 * One attendance entry of a student on the parent side, per day or per lecture.
 */
public class StudentAttendance extends BaseModel {

    /**
     * Free text, so the class does not limit it to a fixed set of values.
     */
    private String attendanceType;
    private String periodName;
    private String subject;
    /**
     * A fresh object reports 0 here, so an unset id looks the same as one explicitly set to 0.
     */
    private int studentAttendanceId = 0;
    private int studentId = 0;
    /**
     * The date is kept as a string in whatever format the caller supplies.
     */
    private String attendanceDate;
    private String remark;
    /**
     * Start and end times are independent strings, and nothing checks that the start comes before
     * the end.
     */
    private String periodStartTime;
    private String periodEndTime;
    private int classSubjectId = 0;
    private int classTimetableDetailId = 0;
    private int teacherId = 0;
    private String teacherName;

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getStudentAttendanceId() {
        return studentAttendanceId;
    }

    public void setStudentAttendanceId(int studentAttendanceId) {
        this.studentAttendanceId = studentAttendanceId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setClassSubjectId(int classSubjectId) {
        this.classSubjectId = classSubjectId;
    }

    public void setClassTimetableDetailId(int classTimetableDetailId) {
        this.classTimetableDetailId = classTimetableDetailId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

}
