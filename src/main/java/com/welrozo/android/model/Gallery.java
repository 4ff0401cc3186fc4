/*
 * Plain holder for one parent-side gallery, extending BaseModel. Ints tie it to a student, an
 * organization and two gallery ids, while type, name, description, date range, zip path and two
 * flags are strings. Accessors read and write fields directly.
 */
package com.welrozo.android.model;

/**
 * A photo gallery (album) as stored on the parent side.
 */
public class Gallery extends BaseModel {

    private String galleryType;
    /**
     * galleryId is an int here, while GalleryModel and GalleryApproval hold it as a long, so
     * copying a long id in needs a cast that loses values above Integer.MAX_VALUE.
     */
    private int galleryId = 0;
    private int studentId = 0;
    private String galleryName;
    private String galleryDescription;
    /**
     * The date range is stored as text with no parsing, so nothing here checks that fromDate comes
     * before toDate.
     */
    private String fromDate;
    private String toDate;
    /**
     * A second int id kept beside galleryId; both, like studentId and organizationId, read 0 until
     * set.
     */
    private int autoGalleryId = 0;
    private int organizationId = 0;
    private String zipFilePath;
    private String isNotify;
    private String absoluteFlag;

    public String getGalleryType() {
        return galleryType;
    }

    public void setGalleryType(String galleryType) {
        this.galleryType = galleryType;
    }

    public int getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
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

    public int getAutoGalleryId() {
        return autoGalleryId;
    }

    public void setAutoGalleryId(int autoGalleryId) {
        this.autoGalleryId = autoGalleryId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

}
