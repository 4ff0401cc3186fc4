/*
 * Bundles one class division's download figures for a month with its board, school and teacher
 * details as serializable fields. Each value is set and read on its own, and the class neither
 * totals nor checks anything. Strings start as the empty string and numbers as 0, so no getter
 * returns null unless a setter was given null.
 */
package com.welrozo.android.model.adminreports;

import java.io.Serializable;

/**
 * App download counts of one class division for one month, with its class teacher.
 */
public class DownloadInfoClassWise implements Serializable {

    /**
     * Ids start at 0, which reads the same as a real id of 0, so callers cannot tell an unset id
     * from a set one.
     */
    private int boardId = 0;

    private String className = "";

    private String divisionName = "";

    /**
     * The month is kept as a display string, not a number or date, so sorting by it sorts the
     * text.
     */
    private String monthNameStr = "";

    private String primaryMobileNo = "";

    private int schoolId = 0;

    private String teacherName = "";

    /**
     * The three counts are stored side by side with no relation enforced: the month figure may
     * exceed the overall figure, and downloads may exceed strength.
     */
    private int totalDownloadCountClassWise = 0;

    private int totalDownloadCountMonthClassWise = 0;

    /**
     * Strength defaults to 0. A share such as 30 downloads over a strength of 40 (75 percent)
     * divides by zero if it is taken before the strength is set, and integer division then throws
     * ArithmeticException.
     */
    private int totalStrengthCountClassWise = 0;

    private String boardName = "";

    private int classId = 0;

    private int divisionId = 0;

    private String emailId = "";

    private int teacherId = 0;

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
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

    public String getMonthNameStr() {
        return monthNameStr;
    }

    public void setMonthNameStr(String monthNameStr) {
        this.monthNameStr = monthNameStr;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getTotalDownloadCountClassWise() {
        return totalDownloadCountClassWise;
    }

    public void setTotalDownloadCountClassWise(int totalDownloadCountClassWise) {
        this.totalDownloadCountClassWise = totalDownloadCountClassWise;
    }

    public int getTotalDownloadCountMonthClassWise() {
        return totalDownloadCountMonthClassWise;
    }

    public void setTotalDownloadCountMonthClassWise(int totalDownloadCountMonthClassWise) {
        this.totalDownloadCountMonthClassWise = totalDownloadCountMonthClassWise;
    }

    public int getTotalStrengthCountClassWise() {
        return totalStrengthCountClassWise;
    }

    public void setTotalStrengthCountClassWise(int totalStrengthCountClassWise) {
        this.totalStrengthCountClassWise = totalStrengthCountClassWise;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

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

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
