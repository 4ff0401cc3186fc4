/*
 * Plain serializable holder for a gallery awaiting approval: a long gallery id plus string name,
 * description, updater name and date, the date range, and the student, class and division names.
 * Accessors read and write fields directly.
 */
package com.welrozo.android.model;

import java.io.Serializable;

/**
 * A gallery waiting for approval, as shown in the approval list and passed to its detail screen.
 */
public class GalleryApproval implements Serializable {

    /**
     * A long, matching GalleryModel and MediaShareModel, and 0 until set; copying it into
     * Gallery's int galleryId needs a narrowing cast. With no serialVersionUID declared, any field
     * change here makes earlier serialized objects fail to load.
     */
    private long galleryId = 0;
    private String galleryName;
    private String galleryDescription;
    private String updatedByName;
    /**
     * updatedDate, fromDate and toDate are strings kept exactly as set; no date parsing or range
     * check happens here.
     */
    private String updatedDate;
    private String fromDate;
    private String toDate;
    /**
     * The student, class and division names are display text only; no id links them to other
     * records here.
     */
    private String studentName;
    private String className;
    private String divisionName;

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

    public String getUpdatedByName() {
        return updatedByName;
    }

    public void setUpdatedByName(String updatedByName) {
        this.updatedByName = updatedByName;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

}
