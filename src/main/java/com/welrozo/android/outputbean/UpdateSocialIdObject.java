/*
 * Holds an error code that stays null until set and a status flag that starts false and is read
 * through isStatus.
 */
package com.welrozo.android.outputbean;

/**
 * The server's answer to a social id update.
 */
public class UpdateSocialIdObject {

    private String errorCode;

    private boolean status;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
