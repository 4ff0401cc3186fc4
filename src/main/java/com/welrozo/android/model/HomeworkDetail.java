/*
 * Holds one media attachment for a homework: its homework and data ids, a media URI, the original
 * file name, a description, a date string and a sync status. The sync status is kept out of JSON.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class HomeworkDetail extends RTBaseModel {

    /**
     * No initializers, so the ints start at zero and the strings at null until set.
     */
    private int homeworkID;
    private int dataID;
    private String mediaUri;
    private String originalFileName;
    private String mediaDescription;
    /**
     * An unparsed string; nothing here checks its format.
     */
    private String mediaDate;
    /**
     * Ignored by Jackson in both directions, so the sync status is neither sent nor read from JSON
     * and is kept only on this object.
     */
    @JsonIgnore
    private String fileSyncStatus;

    public String getFileSyncStatus() {
        return fileSyncStatus;
    }

    public void setFileSyncStatus(String fileSyncStatus) {
        this.fileSyncStatus = fileSyncStatus;
    }

    public int getDataID() {
        return dataID;
    }

    public void setDataID(int dataID) {
        this.dataID = dataID;
    }

    public int getHomeworkID() {
        return homeworkID;
    }

    public void setHomeworkID(int homeworkID) {
        this.homeworkID = homeworkID;
    }

    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getMediaDescription() {
        return mediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    public String getMediaDate() {
        return mediaDate;
    }

    public void setMediaDate(String mediaDate) {
        this.mediaDate = mediaDate;
    }
}
