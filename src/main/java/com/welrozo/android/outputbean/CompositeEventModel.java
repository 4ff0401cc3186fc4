/*
 * Holds an event's id, name, type, header, details, date range, publish text, two link Strings and
 * a notify flag, beside the fields from BaseOB. All members are plain accessors with no checks.
 * Every String starts as "" and every int as 0.
 */
package com.welrozo.android.outputbean;

/**
 * An event of the school.
 */
public class CompositeEventModel extends BaseOB {

    private String absoluteFlag = "";

    private String details = "";

    private int eventId = 0;

    private String eventName = "";

    private String eventType = "";

    /**
     * fromDate and toDate are unparsed Strings; nothing here checks that fromDate comes first or
     * that either one is a valid date.
     */
    private String fromDate = "";

    private String head = "";

    private String publishOn = "";

    private int studentId = 0;

    private String toDate = "";

    /**
     * url and webUrl are separate, and nothing keeps them related; both start as "" rather than
     * null, so a check for a missing link must test for empty text.
     */
    private String url = "";

    private String webUrl = "";

    /**
     * A boolean that starts false, unlike the gallery bean's isNotify, which is a String; code
     * that moves values between the two must convert them.
     */
    private boolean notify;

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * The getter is named isNotify, so tools that map beans by accessor names see a property
     * called notify.
     */
    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
