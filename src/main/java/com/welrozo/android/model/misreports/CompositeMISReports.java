/*
 * Carries a set of MIS report results in one object: five lists of MISDailyReportOB rows, one each
 * for today's student attendance, today's staff attendance, student strength, fee summary and
 * activity log, plus operation status, error code and message strings. Every member is a plain
 * field with a getter and setter and no logic ties them together. A caller can fill the lists and
 * status in any order, and a reader gets back exactly what was stored.
 */
package com.welrozo.android.model.misreports;

import java.util.List;

public class CompositeMISReports {
    /**
     * The five lists start as null rather than empty, so each getter returns null until its setter
     * is called and a reader must check before iterating.
     */
    List<MISDailyReportOB> todaysStudentAttendanceReportList=null;
    List<MISDailyReportOB> todaysStaffAttendanceReportList=null;
    List<MISDailyReportOB> studentStrengthReportList=null;
    List<MISDailyReportOB> feesSummaryReportList=null;
    List<MISDailyReportOB> activityLogReportList=null;

    /**
     * The three status strings start empty, so an unset status reads back as an empty string, not
     * null.
     */
    private String operationStatus="";
    private String errorCode="";
    private String operationMessage="";

    public List<MISDailyReportOB> getTodaysStudentAttendanceReportList() {
        return todaysStudentAttendanceReportList;
    }

    /**
     * The setter keeps the reference it is given, so later changes the caller makes to that list
     * show through the getter.
     */
    public void setTodaysStudentAttendanceReportList(List<MISDailyReportOB> todaysStudentAttendanceReportList) {
        this.todaysStudentAttendanceReportList = todaysStudentAttendanceReportList;
    }

    public List<MISDailyReportOB> getTodaysStaffAttendanceReportList() {
        return todaysStaffAttendanceReportList;
    }

    public void setTodaysStaffAttendanceReportList(List<MISDailyReportOB> todaysStaffAttendanceReportList) {
        this.todaysStaffAttendanceReportList = todaysStaffAttendanceReportList;
    }

    public List<MISDailyReportOB> getStudentStrengthReportList() {
        return studentStrengthReportList;
    }

    public void setStudentStrengthReportList(List<MISDailyReportOB> studentStrengthReportList) {
        this.studentStrengthReportList = studentStrengthReportList;
    }

    public List<MISDailyReportOB> getFeesSummaryReportList() {
        return feesSummaryReportList;
    }

    public void setFeesSummaryReportList(List<MISDailyReportOB> feesSummaryReportList) {
        this.feesSummaryReportList = feesSummaryReportList;
    }

    public List<MISDailyReportOB> getActivityLogReportList() {
        return activityLogReportList;
    }

    public void setActivityLogReportList(List<MISDailyReportOB> activityLogReportList) {
        this.activityLogReportList = activityLogReportList;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }
}
