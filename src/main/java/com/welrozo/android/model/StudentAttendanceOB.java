/*
 * Holder for a teacher-side attendance entry, extending RTBaseModel. Values go in through setters,
 * with integer ids starting at 0 and strings staying null until set. Present and absent students
 * are carried as id strings alongside the single student fields.
 */
package com.welrozo.android.model;

/**
 * One student's attendance entry on the teacher side.
 */
public class StudentAttendanceOB extends RTBaseModel {

    private int studentId = 0;
    private int studentAttendanceId = 0;
    private int organizationId = 0;
    private int classId = 0;
    private int divisionId = 0;
    private String studentName;
    private String gender;
    /**
     * All the student ids are held in one string, and this class neither splits it nor checks its
     * format.
     */
    private String presentStudentIds;
    private String absentStudentIds;
    /**
     * Dates are plain strings in whatever format the caller passes.
     */
    private String attendanceDate;
    /**
     * The sync flag is text rather than a boolean, so any value passed in is stored unchanged.
     */
    private String isSync;
    private String syncDate;
    private int userId = 0;

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentAttendanceId(int studentAttendanceId) {
        this.studentAttendanceId = studentAttendanceId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPresentStudentIds(String presentStudentIds) {
        this.presentStudentIds = presentStudentIds;
    }

    public void setAbsentStudentIds(String absentStudentIds) {
        this.absentStudentIds = absentStudentIds;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
