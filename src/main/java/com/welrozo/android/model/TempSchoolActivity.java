/*
 * Holds one activity record as plain mutable state: callers fill it through the setters and read
 * it back through the getters, with no checks, parsing or derived values in between. It extends
 * BaseModel, so whatever that base type declares comes along with these fields.
 */
package com.welrozo.android.model;

/**
 * An extra-curricular activity as read from the server before it is stored.
 */
public class TempSchoolActivity extends BaseModel {

    /**
     * The three ids start at 0 rather than null, so an id that was never set reads as 0 and looks
     * the same as a real id of 0.
     */
    private int activityId = 0;
    private int organizationtId = 0;
    private int studentId = 0;
    /**
     * The text fields have no initial value and stay null until set, and the getters return that
     * null, so callers must check before use.
     */
    private String head;
    private String abstracts;
    private String details;
    private String url;
    /**
     * The show, publish and viewed values are kept as plain strings exactly as given; nothing here
     * parses or compares them as dates.
     */
    private String showFrom;
    private String showUpTo;
    private String publishOn;
    private String viewedOn;
    private String viewedOnStatus;

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setOrganizationtId(int organizationtId) {
        this.organizationtId = organizationtId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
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

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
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

}
