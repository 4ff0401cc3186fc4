/*
 * Holds one event notice for a student, with the same fields and accessors as Consents. These
 * cover a heading, abstract, details, links, a display window as strings, viewed-on data, a
 * publish time and an int notify flag. All fields except absoluteFlag start as an empty string or
 * zero.
 */
package com.welrozo.android.model;

public class Event extends BaseModel {
    /**
     * Public as well as having accessors, so code can change it without calling setWebUrl.
     */
    public String webUrl = "";
    /**
     * No initializer, so it is null until set, unlike the other string fields here.
     */
    private String absoluteFlag;
    private int eventId = 0;
    private int studentId = 0;
    private String type = "";
    private String head = "";
    private String abstracts = "";
    private String details = "";
    private String url = "";
    /**
     * Both display bounds are unparsed strings; no ordering between them is checked.
     */
    private String showFrom = "";
    private String showUpTo = "";
    private String viewedOn = "";
    private String viewedOnStatus = "";
    private String publishOn = "";
    /**
     * Stored as an int, so values other than zero and one are kept unchanged.
     */
    private int isNotify = 0;

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowFrom() {
        return showFrom;
    }

    public void setShowFrom(String showFrom) {
        this.showFrom = showFrom;
    }

    public String getShowUpTo() {
        return showUpTo;
    }

    public void setShowUpTo(String showUpTo) {
        this.showUpTo = showUpTo;
    }

    public String getViewedOn() {
        return viewedOn;
    }

    public void setViewedOn(String viewedOn) {
        this.viewedOn = viewedOn;
    }

    public String getViewedOnStatus() {
        return viewedOnStatus;
    }

    public void setViewedOnStatus(String viewedOnStatus) {
        this.viewedOnStatus = viewedOnStatus;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public int getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(int isNotify) {
        this.isNotify = isNotify;
    }

    /**
     * Returns the stored String, possibly null, rather than a boolean.
     */
    public String isAbsolute() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }
}
