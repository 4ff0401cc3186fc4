package com.welrozo.android.entity;

/**
 * One detail line of a follow-up: the chosen template message (by id and text) and the free text
 * typed with it.
 */
public class FollowUpDetailsModel {

    /**
     * Id of the chosen template message; communicationMessage holds its text.
     */
    private int communication_message_id;

    private String communicationMessage;

    /**
     * Free text typed alongside the template.
     */
    private String other_message;

    public int getCommunication_message_id() {
        return communication_message_id;
    }

    public void setCommunication_message_id(int communication_message_id) {
        this.communication_message_id = communication_message_id;
    }

    public String getCommunicationMessage() {
        return communicationMessage;
    }

    public void setCommunicationMessage(String communicationMessage) {
        this.communicationMessage = communicationMessage;
    }

    public String getOther_message() {
        return other_message;
    }

    public void setOther_message(String other_message) {
        this.other_message = other_message;
    }
}
