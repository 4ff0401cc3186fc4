/*
 * Carries a poll response as a bean: the status, error code and message describe the outcome, and
 * the two lists hold the polls and their options.
 */
package com.welrozo.android.model;

import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;

import java.util.ArrayList;

/**
 * The server's answer to a poll request: the polls and their options, with the operation status.
 */
public class PollModel {

    private String operationStatus;
    /**
     * Null until set; the setter keeps the caller's list object itself, so later changes to that
     * list show through the getter.
     */
    private ArrayList<CompositePollingModel> pollList;
    /**
     * Options sit in their own flat list beside the polls, and this class keeps no link between an
     * option and its poll.
     */
    private ArrayList<CompositePollingOptionModel> pollOptionList;
    /**
     * Like operationStatus and operationMessage, a String that this class stores without
     * interpreting.
     */
    private String errorCode;
    private String operationMessage;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public ArrayList<CompositePollingModel> getPollList() {
        return pollList;
    }

    public void setPollList(ArrayList<CompositePollingModel> pollList) {
        this.pollList = pollList;
    }

    public ArrayList<CompositePollingOptionModel> getPollOptionList() {
        return pollOptionList;
    }

    public void setPollOptionList(ArrayList<CompositePollingOptionModel> pollOptionList) {
        this.pollOptionList = pollOptionList;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

}
