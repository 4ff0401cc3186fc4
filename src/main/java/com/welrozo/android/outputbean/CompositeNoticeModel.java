/*
 * Holds one notice record as plain fields, each with a getter and setter that store or return the
 * value unchanged. String fields start as "" and int fields as 0, so an object read before any set
 * gives empty or zero values rather than null, while notify starts false. The setters do no
 * checks, so a null passed in is stored and later returned.
 */
package com.welrozo.android.outputbean;

/**
 * A notice of the school.
 */
public class CompositeNoticeModel extends BaseOB {

    /**
     * Kept as given; this class gives no meaning to particular values of it.
     */
    private String absoluteFlag = "";

    /**
     * dataType and noticeType are free text; no fixed set of values is enforced here.
     */
    private String dataType = "";

    private String details = "";

    /**
     * fromDate, toDate and publishOn are kept as text; nothing here parses them or checks their
     * order.
     */
    private String fromDate = "";

    private String head = "";

    private String notice = "";

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int noticeId = 0;

    private String noticeType = "";

    private String publishOn = "";

    private int studentId = 0;

    private String toDate = "";

    /**
     * url and webUrl are separate strings; setting one does not change the other.
     */
    private String url = "";

    private String webUrl = "";

    /**
     * Has no initializer, so it is false until setNotify is called.
     */
    private boolean notify;

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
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

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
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

    public boolean isNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }
}
