package com.welrozo.android.model;

/**
 * Common status and audit fields of the teacher-side models. Strings start as "" and user ids as
 * 0; the times are plain strings, not parsed here. uniqueId is the device's own row key.
 */
public class RTBaseModel {

    private String status = "";
    private String notes = "";
    /**
     * 0 is the default for both user ids, so a 0 cannot be told apart from "no user set".
     */
    private int createdBy = 0;
    private String createdTime = "";
    private int updatedBy = 0;
    private String updatedTime = "";
    /**
     * This is a long, unlike the int user ids. Its default of 0 cannot mark a stored row apart
     * from one never given a key.
     */
    private long uniqueId = 0;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
