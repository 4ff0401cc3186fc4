package com.welrozo.android.model;

/**
 * The server's answer to a profile update: how many rows changed, or an error code.
 */
public class UpdateObject {

    /**
     * resultCount stays 0 when none is set, and errorCode stays null.
     */
    private int resultCount = 0;
    private String errorCode;

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
