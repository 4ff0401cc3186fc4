/*
 * Holds one attendance mark as plain fields with getters and setters that store and return values
 * unchanged. String fields start as "" and int fields as 0, so unset values read as empty or zero
 * rather than null. No setter checks its input, so the ids, names and times are stored as given
 * even when they do not match one another.
 */
package com.welrozo.android.outputbean;

/**
 * One attendance mark of a student.
 */
public class CompositeStudentAttendanceModel extends BaseOB {

    /**
     * Kept as text; nothing here parses it or checks that it is a valid date.
     */
    private String attendanceDate = "";

    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String attendanceType = "";

    /**
     * classSubjectId and classTimetableDetailId default to 0, which cannot be told apart from ids
     * that were never set.
     */
    private int classSubjectId = 0;

    private int classTimetableDetailId = 0;

    /**
     * periodStartTime and periodEndTime are text; nothing here checks that the start comes before
     * the end.
     */
    private String periodEndTime = "";

    private String periodName = "";

    private String periodStartTime = "";

    private String remark = "";

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int studentAttendanceId = 0;

    private int studentId = 0;

    private String subject = "";

    /**
     * teacherId and teacherName are stored separately, and nothing here keeps them consistent; the
     * same holds for classSubjectId and subject.
     */
    private int teacherId = 0;

    private String teacherName = "";

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public int getClassSubjectId() {
        return classSubjectId;
    }

    public void setClassSubjectId(int classSubjectId) {
        this.classSubjectId = classSubjectId;
    }

    public int getClassTimetableDetailId() {
        return classTimetableDetailId;
    }

    public void setClassTimetableDetailId(int classTimetableDetailId) {
        this.classTimetableDetailId = classTimetableDetailId;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
