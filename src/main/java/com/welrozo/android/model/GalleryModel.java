/*
 * Teacher-side gallery record extending RTBaseModel. It pairs gallery details and ids with two
 * child lists: the media items and the share rows that say where the gallery goes. Each accessor
 * reads or writes its field directly, and the lists are held by reference, so whoever fills them
 * shares them with this object.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

/**
 * A gallery (album) made on the teacher side, with its media and whom it is shared with.
 */
public class GalleryModel extends RTBaseModel {

    /**
     * A long id; MediaShareModel.galleryId is also a long, so share rows can carry it without
     * narrowing. It is 0 until set.
     */
    private long galleryId = 0;
    private String galleryName;
    private String galleryDescription;
    /**
     * syncStatus, isNotify and approval are free strings; this class gives them no fixed values.
     */
    private String syncStatus;
    private int groupId = 0;
    private int organizationId = 0;
    /**
     * galleryId and serverId are separate fields of different types (long and int), and each reads
     * 0 until set.
     */
    private int serverId = 0;
    /**
     * Starts as an empty string rather than null, so String methods can be called on it before
     * setGalleryType runs, unless null is set later.
     */
    private String galleryType = "";
    private String fromDate;
    private String toDate;
    private String isNotify;
    private String approval;
    /**
     * Both lists are null until set, so callers must check before iterating.
     */
    private ArrayList<MediaModel> mediaList;
    private ArrayList<MediaShareModel> mediaShareModelList;

    public long getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(long galleryId) {
        this.galleryId = galleryId;
    }

    public String getGalleryName() {
        return galleryName;
    }

    public void setGalleryName(String galleryName) {
        this.galleryName = galleryName;
    }

    public String getGalleryDescription() {
        return galleryDescription;
    }

    public void setGalleryDescription(String galleryDescription) {
        this.galleryDescription = galleryDescription;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getGalleryType() {
        return galleryType;
    }

    public void setGalleryType(String galleryType) {
        this.galleryType = galleryType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public ArrayList<MediaModel> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<MediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public ArrayList<MediaShareModel> getMediaShareModelList() {
        return mediaShareModelList;
    }

    public void setMediaShareModelList(ArrayList<MediaShareModel> mediaShareModelList) {
        this.mediaShareModelList = mediaShareModelList;
    }

}
