/*
 * Holds a gallery's id, name, type, description, date range, organization, student, zip file path
 * and a String notify flag, beside the BaseOB fields. All members are plain accessors with no
 * checks. Strings start as "" and ints as 0.
 */
package com.welrozo.android.outputbean;

/**
 * A gallery (album) of the school.
 */
public class CompositeGalleryModel extends BaseOB {

    private String absoluteFlag = "";

    /**
     * As in the event bean, the dates are unparsed text, and nothing here checks their order.
     */
    private String fromDate = "";

    private String galleryDescription = "";

    private int galleryId = 0;

    private String galleryName = "";

    private String galleryType = "";

    /**
     * A String, not a boolean, with the getter getIsNotify, so its bean property is named
     * isNotify; callers must compare its text, and it starts as "".
     */
    private String isNotify = "";

    private int organizationId = 0;

    private int studentId = 0;

    private String toDate = "";

    /**
     * Stored as given, with no check that the path exists or names a zip file.
     */
    private String zipFilePath = "";

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getGalleryDescription() {
        return galleryDescription;
    }

    public void setGalleryDescription(String galleryDescription) {
        this.galleryDescription = galleryDescription;
    }

    public int getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public String getGalleryName() {
        return galleryName;
    }

    public void setGalleryName(String galleryName) {
        this.galleryName = galleryName;
    }

    public String getGalleryType() {
        return galleryType;
    }

    public void setGalleryType(String galleryType) {
        this.galleryType = galleryType;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }
}
