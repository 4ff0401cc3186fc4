/*
 * Records one parent's device and the moment it last synced, as a plain bean of three fields with
 * matching accessors.
 */
package com.welrozo.android.model;

/**
 * When a parent's device last synced.
 */
public class ParentSyncDetail {

    private int parentId = 0;
    private String deviceId;
    /**
     * Kept as a String; no parsing or date check happens here, and it is null until set.
     */
    private String lastSyncedOn;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLastSyncedOn() {
        return lastSyncedOn;
    }

    public void setLastSyncedOn(String lastSyncedOn) {
        this.lastSyncedOn = lastSyncedOn;
    }

}
