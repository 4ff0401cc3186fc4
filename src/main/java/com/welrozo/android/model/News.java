/*
 * Plain holder extending BaseModel for one news item: two int ids and string fields for type,
 * heading, abstract, details, link, a display window and view state, each written through its
 * setter.
 */
package com.welrozo.android.model;

/**
 * A news item for a student.
 */
public class News extends BaseModel {

    /**
     * newsId and studentId read 0 until set.
     */
    private int newsId = 0;
    private int studentId = 0;
    private String type;
    private String head;
    private String abstracts;
    private String details;
    private String url;
    /**
     * showFrom and showUpTo are strings stored as given; nothing here parses them or checks their
     * order.
     */
    private String showFrom;
    private String showUpTo;
    /**
     * viewedOn and viewedOnStatus stay null until set.
     */
    private String viewedOn;
    private String viewedOnStatus;

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setShowFrom(String showFrom) {
        this.showFrom = showFrom;
    }

    public void setShowUpTo(String showUpTo) {
        this.showUpTo = showUpTo;
    }

    public void setViewedOn(String viewedOn) {
        this.viewedOn = viewedOn;
    }

    public void setViewedOnStatus(String viewedOnStatus) {
        this.viewedOnStatus = viewedOnStatus;
    }

}
