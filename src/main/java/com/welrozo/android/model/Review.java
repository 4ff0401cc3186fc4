/*
 * Holds one review entry for a student, with its display window, publish time, content and view
 * state, as a subclass of BaseModel.
 */
package com.welrozo.android.model;

/**
 * A review for a student.
 */
public class Review extends BaseModel {

    /**
     * showFrom and showUpTo are unparsed Strings; nothing here checks that the window is in order
     * or that any moment falls inside it.
     */
    private String showFrom;
    private String showUpTo;
    private int reviewId = 0;
    private int studentId = 0;
    private String head;
    private String details;
    /**
     * url is a plain String with no format check.
     */
    private String url;
    private String publishOn;
    private String type;
    /**
     * abstracts and details are independent Strings; neither is derived from the other.
     */
    private String abstracts;
    private String viewedOn;
    private String viewedOnStatus;
    /**
     * isNotify is an int defaulting to 0, whereas RTHomework keeps its notify flag as a String.
     */
    private int isNotify = 0;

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

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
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

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    /**
     * type, viewedOn, viewedOnStatus and isNotify have setters only; this class gives no getter
     * for them.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setViewedOn(String viewedOn) {
        this.viewedOn = viewedOn;
    }

    public void setViewedOnStatus(String viewedOnStatus) {
        this.viewedOnStatus = viewedOnStatus;
    }

    public void setIsNotify(int isNotify) {
        this.isNotify = isNotify;
    }

}
