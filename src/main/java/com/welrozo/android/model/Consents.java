/*
 * Holds one consent notice for a student, with a heading, abstract, details, link fields, a
 * display window, viewed-on data, a publish time and a notify flag. All dates and times are plain
 * strings with no parsing. Every field except absoluteFlag starts non-null, as an empty string or
 * zero.
 */
package com.welrozo.android.model;

public class Consents extends BaseModel {
    /**
     * Public as well as having accessors, so it can be read or changed directly without going
     * through setWebUrl.
     */
    public String webUrl = "";
    /**
     * Has no initializer, so it stays null until setAbsoluteFlag is called, unlike the
     * empty-string defaults around it.
     */
    private String absoluteFlag;
    private int eventId = 0;
    private int studentId = 0;
    private String type =  "";
    private String head = "";
    private String abstracts = "";
    private String details = "";
    private String url = "";
    /**
     * The window bounds are strings; nothing here checks that showFrom comes before showUpTo.
     */
    private String showFrom = "";
    private String showUpTo = "";
    /**
     * Both viewed-on fields are set independently; neither is derived from the other.
     */
    private String viewedOn = "";
    private String viewedOnStatus = "";
    private String publishOn = "";
    /**
     * An int rather than a boolean, so any value is accepted as given.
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
     * Returns the String flag, not a boolean, and returns null if the flag was never set.
     */
    public String isAbsolute() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }
}
