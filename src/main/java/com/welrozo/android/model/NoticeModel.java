/*
 * Teacher-side notice record extending RTBaseModel. Ints tie it to a class, division, school and
 * two notice ids, strings carry its text, dates, type, media, location and sync flags, and a list
 * holds per-student rows. Every accessor reads or writes its field directly, with no checks,
 * parsing or copying.
 */
package com.welrozo.android.model;

import java.util.List;

/**
 * A notice written on the teacher side, with its sharing and sync state.
 */
public class NoticeModel extends RTBaseModel {

    /**
     * classId and divId read 0 until set, as do serverId, schoolId and noticeId below.
     */
    private int classId = 0;
    private int divId = 0;
    /**
     * notice and details are separate text fields, as are head and the two URL fields further
     * down; setting one never touches another.
     */
    private String notice;
    private String details;
    private String syncStatus;
    private String webUrl;
    /**
     * fromDate, publishOn and toDate are strings stored as given; nothing here parses them or
     * checks that they are in order.
     */
    private String fromDate;
    private String publishOn;
    private String toDate;
    private String noticeType;
    /**
     * isNotify is a string flag rather than a boolean, so it is compared as text.
     */
    private String isNotify;
    private String mediaType;
    private String url;
    /**
     * serverId and noticeId are separate ints; setting one leaves the other at its own value.
     */
    private int serverId = 0;
    private int schoolId = 0;
    private String head;
    private String dataType;
    /**
     * fileSyncStatus is kept apart from syncStatus, so each can be updated on its own.
     */
    private String fileSyncStatus;
    /**
     * Latitude and longitude are strings, so callers must parse them before doing arithmetic;
     * Double.parseDouble on malformed text throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    /**
     * field1 and field2 are untyped strings with no meaning fixed by this class.
     */
    private String field1;
    private String field2;
    private int noticeId = 0;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it are
     * seen by this notice.
     */
    private List<StudentNoticeModel> studentNoticeModels;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivId() {
        return divId;
    }

    public void setDivId(int divId) {
        this.divId = divId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(String isNotify) {
        this.isNotify = isNotify;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getFileSyncStatus() {
        return fileSyncStatus;
    }

    public void setFileSyncStatus(String fileSyncStatus) {
        this.fileSyncStatus = fileSyncStatus;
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

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public List<StudentNoticeModel> getStudentNoticeModels() {
        return studentNoticeModels;
    }

    public void setStudentNoticeModels(List<StudentNoticeModel> studentNoticeModels) {
        this.studentNoticeModels = studentNoticeModels;
    }

}
