/*
 * Holds one review record as plain fields with getters and setters that store and return values
 * unchanged. String fields start as "" and int fields as 0, so unset values read as empty or zero
 * rather than null, and notify starts false. The setters do no checks, so a null or malformed
 * value is stored as given.
 */
package com.welrozo.android.outputbean;

/**
 * A review (report) of a student.
 */
public class CompositeReviewModel extends BaseOB {

    /**
     * dataType and reviewType are free text; no fixed set of values is enforced here.
     */
    private String dataType = "";

    private String details = "";

    /**
     * fromDate, toDate and publishOn are text; nothing here parses them or checks their order.
     */
    private String fromDate = "";

    private String head = "";

    private String publishOn = "";

    private String review = "";

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int reviewId = 0;

    private String reviewType = "";

    private int studentId = 0;

    private String toDate = "";

    private String url = "";

    /**
     * Has no initializer, so it is false until setNotify is called.
     */
    private boolean notify;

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

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public int getReviewId() {
        return reviewId;
    }

    public void setReviewId(int reviewId) {
        this.reviewId = reviewId;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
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

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
