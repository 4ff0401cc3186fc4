/*
 * Holds one poll question for an organization and a student: its text, option type, reminder flag,
 * timer, response type and status. Fields have plain accessors, and its own status field backs the
 * getStatus and setStatus it overrides from BaseOB.
 */
package com.welrozo.android.outputbean;

public class CompositePollingModel extends BaseOB {

    private int pollingId = 0;
    private int organizationId = 0;
    private int studentId = 0;
    private String questionText = "";
    /**
     * Option type, reminder flag and response type are free-text strings defaulting to empty; no
     * value is checked.
     */
    private String pollingOptionType = "";
    private String remindMeLatterFlag = "";
    /**
     * timer is a string, not a number, so a countdown value must be parsed before any arithmetic;
     * it is empty by default.
     */
    private String timer = "";
    private String serverResponseType = "";
    /**
     * Because getStatus and setStatus are overridden below, every call to them, even through a
     * BaseOB reference, reads and writes this field, so status starts empty here whatever BaseOB
     * holds.
     */
    private String status = "";

    public int getPollingId() {
        return pollingId;
    }

    public void setPollingId(int pollingId) {
        this.pollingId = pollingId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getPollingOptionType() {
        return pollingOptionType;
    }

    public void setPollingOptionType(String pollingOptionType) {
        this.pollingOptionType = pollingOptionType;
    }

    public String getRemindMeLatterFlag() {
        return remindMeLatterFlag;
    }

    public void setRemindMeLatterFlag(String remindMeLatterFlag) {
        this.remindMeLatterFlag = remindMeLatterFlag;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getServerResponseType() {
        return serverResponseType;
    }

    public void setServerResponseType(String serverResponseType) {
        this.serverResponseType = serverResponseType;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

}
