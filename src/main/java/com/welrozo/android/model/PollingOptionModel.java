/*
 * Holds one answer option of a poll: its id, owning pollingId, text, optional media, the user's
 * response and the server's response. Its status is kept in its own field through overrides of
 * BaseModel's status accessors.
 */
package com.welrozo.android.model;

public class PollingOptionModel extends BaseModel{
    private int optionId=0;
    private int pollingId=0;
    private String optionText="";
    /**
     * Unlike the other Strings here, optionMedia starts as null. An option without media therefore
     * returns null, and callers must check before using it.
     */
    private String optionMedia=null;
    private String userResponse="";
    private String serverResponse="";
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

    /**
     * Both overrides read and write this class's status field, so a caller holding a BaseModel
     * reference still gets this value through dynamic dispatch.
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
