/*
 * Records one media item for a contact and organization: file name, description, path, location
 * and capture date. It also keeps a device-side id and a system-side id, and a sync flag with the
 * time of the last sync. It extends RTBaseModel and only stores values.
 */
package com.welrozo.android.model;

import java.sql.Date;

public class Media extends RTBaseModel {

    private int mediaId = 0;
    private int organizationId = 0;
    private int contactId = 0;
    private String mediaFileName = "";
    private String mediaDescription = "";
    private String mediaPath = "";
    /**
     * Uses java.sql.Date, unlike the syncDate text field below. It stays null until set, so
     * callers must check for null before formatting it.
     */
    private Date mediaDate = null;
    private String location = "";

    /**
     * This id and systemMediaId below both start at 0. The class does not link or map one to the
     * other.
     */
    private int deviceMediaId = 0;
    private int systemMediaId = 0;
    /**
     * The notice-worthiness flag is held as text, not a boolean. It starts as an empty string.
     */
    private String isNoticable = "";

    /**
     * The accessors are isSync and setSync, so under JavaBeans naming the property is called
     * "sync".
     */
    private boolean isSync = false;
    /**
     * Unlike the other text fields, it starts as null rather than empty. Callers should check for
     * null before parsing it.
     */
    private String syncDate = null;


    public int getMediaId() {
        return mediaId;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    public String getMediaDescription() {
        return mediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public Date getMediaDate() {
        return mediaDate;
    }

    public void setMediaDate(Date mediaDate) {
        this.mediaDate = mediaDate;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getDeviceMediaId() {
        return deviceMediaId;
    }

    public void setDeviceMediaId(int deviceMediaId) {
        this.deviceMediaId = deviceMediaId;
    }

    public int getSystemMediaId() {
        return systemMediaId;
    }

    public void setSystemMediaId(int systemMediaId) {
        this.systemMediaId = systemMediaId;
    }

    public String getIsNoticable() {
        return isNoticable;
    }

    public void setIsNoticable(String isNoticable) {
        this.isNoticable = isNoticable;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }
}
