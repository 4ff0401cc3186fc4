/*
 * Holds one poll question for an organization and a student, with its option type, remind-later
 * flag, timer, server response type and status. It extends BaseModel and overrides getStatus and
 * setStatus to use its own status field. Status calls made through a BaseModel reference therefore
 * reach this class's field.
 */
package com.welrozo.android.model;

public class PollingModel extends  BaseModel {
    private int pollingId=0;
    private int organizationId=0;
    private int studentId=0;
    private String questionText="";
    private String pollingOptionType="";
    /**
     * remindMeLatterFlag and timer are Strings, so any flag value or duration is stored as text
     * and left to the caller to interpret.
     */
    private String remindMeLatterFlag="";
    private String timer="";
    private String serverResponseType="";
    /**
     * This private field backs the two overriding status accessors below.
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

    /**
     * This override reads this class's status field rather than any state held in the superclass;
     * setStatus below writes the same field, so the two stay paired.
     */
    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }
}
