/*
 * Holds one notice shown to a student: type, heading, short text, details, links, a display window
 * and a publish time, and whether and when it was viewed. It extends BaseModel and only stores
 * values. All dates are kept as text and are not parsed here.
 */
package com.welrozo.android.model;

public class Notice extends BaseModel {

    /**
     * This field is public and also has a getter and setter, so it can be written either way.
     * Nothing here ties it to the url field.
     */
    public String webUrl="";
    private int noticeId = 0;
    private int studentId = 0;
    private String type = "";
    private String head = "";
    private String abstracts = "";
    private String details = "";
    private String url = "";
    /**
     * showFrom and showUpTo bound when the notice is shown. Both are text, default to "", and are
     * not compared anywhere in this class.
     */
    private String showFrom = "";
    private String showUpTo = "";
    private String publishOn = "";
    private String viewedOn = "";
    /**
     * The view status is kept apart from the viewedOn time. Nothing here updates one when the
     * other changes.
     */
    private String viewedOnStatus="";
    /**
     * An int flag that starts at 0. The class gives no meaning to non-zero values.
     */
    private int IsNotify = 0;
    private String absoluteFlag = "";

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

    public void setViewedOnStatus(String viewedOnStatus){
        this.viewedOnStatus=viewedOnStatus;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public int getIsNotify() {
        return IsNotify;
    }

    public void setIsNotify(int isNotify) {
        IsNotify = isNotify;
    }

    /**
     * The getter is named with "is" but returns a String. JavaBeans introspection only treats "is"
     * getters as properties when they return boolean, so bean-based tools will not pair it with
     * setAbsoluteFlag.
     */
    public String isAbsolute() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

}
