/*
 * Carries one school communication as a flat, serializable set of fields, with its media files
 * attached as a list of CompositeMediaModel. Identity, placement, timing, location and status
 * values sit side by side, and the class only stores and returns them; it derives, checks and
 * links nothing. Because it and its list element type implement Serializable, the whole object,
 * list included, can be written with Java serialization. No field has an initializer, so numbers
 * read 0, and text and the list read null, until set.
 */
package com.welrozo.android.model.communication;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A communication (notice, homework, gallery, ...) of the school with its media.
 */
public class CompositeCommunication implements Serializable {

    /**
     * Board, class, division and school ids default to 0, so an unset placement reads the same as
     * id 0.
     */
    private int boardId;

    private int classId;

    /**
     * The communication id here and the communicationId inside each attached media model are set
     * separately, and nothing keeps them equal.
     */
    private int communicationId;

    private String communicationName;

    private String communicationTimestamp;

    /**
     * The type is held twice, as text and as a numeric id, and the two are never reconciled here.
     */
    private String communicationType;

    private int communicationTypeId;

    /**
     * The media list is null until set, not empty, so loops over it need a null check. The getter
     * returns the stored list itself, so adding to it changes this object.
     */
    private ArrayList<CompositeMediaModel> compositeMediaModels;

    /**
     * createdBy and updatedBy hold numeric ids beside string dates, which are neither parsed nor
     * ordered here.
     */
    private int createdBy;

    private String createdDate;

    private String dataType;

    private String details;

    private int divisionId;

    /**
     * Due, from and to dates are strings, so checking that fromDate comes before toDate, or that a
     * due date has passed, needs parsing outside this class.
     */
    private String dueDate;

    private String fromDate;

    /**
     * galleryId and homeworkId are separate ids that may both stay 0, and which one applies is not
     * decided here.
     */
    private int galleryId;

    private String head;

    private int homeworkId;

    /**
     * isNotify is a string, not a boolean, so any test of it must compare text rather than branch
     * on true or false.
     */
    private String isNotify;

    /**
     * Latitude and longitude are text, and both start null, so converting them to numbers needs a
     * parse that handles null.
     */
    private String latitude;

    private String longitude;

    private String note;

    private String notificationStatus;

    /**
     * publishOn, viewedOn and the timestamp are strings kept exactly as given; nothing here orders
     * or compares them.
     */
    private String publishOn;

    private int schoolId;

    private String shareTo;

    private String status;

    /**
     * studentId defaults to 0 like the other ids, so an entry never tied to a student reads as
     * student 0.
     */
    private int studentId;

    private String subject;

    private int subjectId;

    private String toDate;

    private int updatedBy;

    private String updatedDate;

    private String viewedOn;

    private String webUrl;

    /**
     * syncStatus is separate from status and notificationStatus. Each is set on its own, and no
     * rule here ties them together.
     */
    private String syncStatus;

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCommunicationId() {
        return communicationId;
    }

    public void setCommunicationId(int communicationId) {
        this.communicationId = communicationId;
    }

    public String getCommunicationName() {
        return communicationName;
    }

    public void setCommunicationName(String communicationName) {
        this.communicationName = communicationName;
    }

    public String getCommunicationTimestamp() {
        return communicationTimestamp;
    }

    public void setCommunicationTimestamp(String communicationTimestamp) {
        this.communicationTimestamp = communicationTimestamp;
    }

    public String getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(String communicationType) {
        this.communicationType = communicationType;
    }

    public int getCommunicationTypeId() {
        return communicationTypeId;
    }

    public void setCommunicationTypeId(int communicationTypeId) {
        this.communicationTypeId = communicationTypeId;
    }

    public ArrayList<CompositeMediaModel> getCompositeMediaModels() {
        return compositeMediaModels;
    }

    public void setCompositeMediaModels(ArrayList<CompositeMediaModel> compositeMediaModels) {
        this.compositeMediaModels = compositeMediaModels;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public int getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getShareTo() {
        return shareTo;
    }

    public void setShareTo(String shareTo) {
        this.shareTo = shareTo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getViewedOn() {
        return viewedOn;
    }

    public void setViewedOn(String viewedOn) {
        this.viewedOn = viewedOn;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }
}
