/*
 * Holds one answer option of a poll, linked to its poll by pollingId, with option text, optional
 * media, the user's and the server's responses and a status.
 */
package com.welrozo.android.outputbean;

public class CompositePollingOptionModel extends BaseOB {

    private int optionId = 0;
    private int pollingId = 0;
    private String optionText = "";
    /**
     * optionMedia alone defaults to null, so getOptionMedia returns null for an option whose media
     * was never set and callers need a null check.
     */
    private String optionMedia = null;
    private String userResponse = "";
    private String serverResponse = "";
    /**
     * As in CompositePollingModel, the overridden status accessors below make calls through a
     * BaseOB reference use this field.
     */
    private String status = "";

    public String getOptionMedia() {
        return optionMedia;
    }

    public void setOptionMedia(String optionMedia) {
        this.optionMedia = optionMedia;
    }

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getPollingId() {
        return pollingId;
    }

    public void setPollingId(int pollingId) {
        this.pollingId = pollingId;
    }

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public String getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(String userResponse) {
        this.userResponse = userResponse;
    }

    public String getServerResponse() {
        return serverResponse;
    }

    public void setServerResponse(String serverResponse) {
        this.serverResponse = serverResponse;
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
