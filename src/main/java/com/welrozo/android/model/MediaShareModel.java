/*
 * One share row extending RTBaseModel, with int ids for class, division, student, group,
 * organization and the row itself, a long gallery id, and string notification and sync statuses,
 * each read and written directly.
 */
package com.welrozo.android.model;

/**
 * One share of a gallery with a class, division or student.
 */
public class MediaShareModel extends RTBaseModel {

    /**
     * Every int id here reads 0 until set, so a share that sets only some targets leaves the
     * others at 0.
     */
    private int classId = 0;
    private int divisionId = 0;
    private int mediaShareId = 0;
    private int groupId = 0;
    private int organizationId = 0;
    /**
     * A long to match GalleryModel.galleryId, so copying between them needs no cast.
     */
    private long galleryId = 0;
    private int studentId = 0;
    /**
     * Both statuses are free strings, null until set.
     */
    private String notificationStatus;
    private String syncStatus;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public int getMediaShareId() {
        return mediaShareId;
    }

    public void setMediaShareId(int mediaShareId) {
        this.mediaShareId = mediaShareId;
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

    public long getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(long galleryId) {
        this.galleryId = galleryId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

}
