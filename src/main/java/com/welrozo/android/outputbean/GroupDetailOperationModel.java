/*
 * Wraps a status string, a message string and a list of GroupDetailOB items, with plain getters
 * and setters. Unlike the other beans it does not extend BaseOB and its fields have no
 * initializers, so all three read as null until they are set.
 */
package com.welrozo.android.outputbean;

import java.util.ArrayList;

/**
 * The server's answer carrying the group details.
 */
public class GroupDetailOperationModel {

    private String operationStatus;

    private String operationMessage;

    /**
     * The getter returns this same list object, so changes made through the returned list change
     * this model's list.
     */
    private ArrayList<GroupDetailOB> groupDetailOBList;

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

    public ArrayList<GroupDetailOB> getGroupDetailOBList() {
        return groupDetailOBList;
    }

    public void setGroupDetailOBList(ArrayList<GroupDetailOB> groupDetailOBList) {
        this.groupDetailOBList = groupDetailOBList;
    }
}
