package com.welrozo.android.outputbean;

/**
 * A message of the chairman's desk, stored as an app setting under its type.
 */
public class ChairmanDeskOB extends BaseOB {

    private String message = "";

    /**
     * Starts as "", like the inherited strings, so an unset type reads empty rather than null.
     */
    private String messageType = "";

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
