/*
 * Describes a gallery media item: original and generated file names, a thumbnail name and path, a
 * URI, a capture date, coordinates, and a sync status. It extends RTBaseModel. Each field has a
 * plain getter and setter, and no value is checked or derived.
 */
package com.welrozo.android.model;

public class MediaModel extends RTBaseModel {

    private int mediaId = 0;
    private int groupId = 0;
    private int organizationId = 0;
    /**
     * Stored as a primitive long, but its accessors use Long. The getter autoboxes the value.
     * Passing null to setGalleryId throws NullPointerException when it unboxes.
     */
    private long galleryId = 0;
    private String originalMediaFileName = "";
    private String generetedMediaFileName = "";
    private String mediaDescription = "";
    /**
     * The date is text here, not a Date object, and it starts empty. Its format is whatever the
     * caller puts in.
     */
    private String mediaDate = "";
    private String mediaUri = "";
    private String generatedThumbnailFileName = "";
    private String thumbnailFilePath = "";
    private String isNoticable = "";
    /**
     * The sync status is free text, starting empty. Unlike Media, this class has no boolean sync
     * flag.
     */
    private String syncStatus = "";
    /**
     * Coordinates are strings, so "" means not set. They must be parsed before any distance or map
     * math.
     */
    private String latitude="";
    private String longitude = "";
    /**
     * These two general-purpose text slots have no fixed meaning in this class.
     */
    private String field1 = "";
    private String field2= "";

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }


    /**
     * Returns Long because the long field is autoboxed. The result is never null.
     */
    public Long getGalleryId() {
        return galleryId;
    }

    /**
     * Unboxes the argument into the long field, so a null argument throws NullPointerException.
     */
    public void setGalleryId(Long galleryId) {
        this.galleryId = galleryId;
    }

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

    public String getOriginalMediaFileName() {
        return originalMediaFileName;
    }

    public void setOriginalMediaFileName(String originalMediaFileName) {
        this.originalMediaFileName = originalMediaFileName;
    }

    public String getGeneretedMediaFileName() {
        return generetedMediaFileName;
    }

    public void setGeneretedMediaFileName(String generetedMediaFileName) {
        this.generetedMediaFileName = generetedMediaFileName;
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


    public String getMediaUri() {
        return mediaUri;
    }

    public void setMediaUri(String mediaUri) {
        this.mediaUri = mediaUri;
    }

    public String getGeneratedThumbnailFileName() {
        return generatedThumbnailFileName;
    }

    public void setGeneratedThumbnailFileName(String generatedThumbnailFileName) {
        this.generatedThumbnailFileName = generatedThumbnailFileName;
    }

    public String getThumbnailFilePath() {
        return thumbnailFilePath;
    }

    public void setThumbnailFilePath(String thumbnailFilePath) {
        this.thumbnailFilePath = thumbnailFilePath;
    }

    public String getIsNoticable() {
        return isNoticable;
    }

    public void setIsNoticable(String isNoticable) {
        this.isNoticable = isNoticable;
    }

}
