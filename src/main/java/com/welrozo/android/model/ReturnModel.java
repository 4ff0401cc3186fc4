package com.welrozo.android.model;

/**
 * The server's answer to a posted sync: the operation status and the value returned.
 */
public class ReturnModel {

    private String operationStatus;
    /**
     * The value is always held as a String, so a numeric result must be parsed before use.
     */
    private String returnValue;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

}
