/*
 * Holds one student's test record as plain mutable fields with paired getters and setters that
 * neither check nor convert what they store. Each String field starts as "" and each int field as
 * 0, so a field never set reads as empty or zero rather than null. testAttemptDate is the one
 * exception and starts null. Start, end and last-sync moments are kept as text, while the attempt
 * date is a java.sql.Timestamp.
 */
package com.welrozo.android.outputbean;

import java.sql.Timestamp;

/**
 * The result of a test a student took, as synced up to the server.
 */
public class StudentTestDetailsOB extends BaseOB {

    private String deviceNumber = "";

    private String endTime = "";

    /**
     * Unlike the other ids, this one is a String, so it is stored and compared as text.
     */
    private String groupId = "";

    private String lastSync = "";

    /**
     * Starts at 0, the same value a setter stores for a real zero id, so 0 alone cannot tell an
     * unset id from a set one.
     */
    private int organizationId = 0;

    private int parentId = 0;

    /**
     * Free text; nothing here parses or limits it.
     */
    private String result = "";

    private String startTime = "";

    private int studentId = 0;

    private int studentTestId = 0;

    private int testId = 0;

    private String testName = "";

    /**
     * The only field with no initial value, so it stays null until setTestAttemptDate is called
     * and readers must handle null.
     */
    private Timestamp testAttemptDate;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getLastSync() {
        return lastSync;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentTestId() {
        return studentTestId;
    }

    public void setStudentTestId(int studentTestId) {
        this.studentTestId = studentTestId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public Timestamp getTestAttemptDate() {
        return testAttemptDate;
    }

    /**
     * Keeps the reference it is given, and Timestamp is mutable, so later changes to that object
     * show through getTestAttemptDate.
     */
    public void setTestAttemptDate(Timestamp testAttemptDate) {
        this.testAttemptDate = testAttemptDate;
    }
}
