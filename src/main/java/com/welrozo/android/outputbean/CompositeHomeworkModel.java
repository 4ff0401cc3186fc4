/*
 * Holds one homework record as plain mutable fields, each read and written through a matching
 * getter and setter that store or return the value unchanged, with no checks or side effects. Each
 * String field starts as an empty string and each int at zero, so a new object reads back "" or 0
 * rather than null until a setter replaces the value. A setter given null stores null. The class
 * extends BaseOB and adds nothing beyond these accessors.
 */
package com.welrozo.android.outputbean;

/**
 * A homework of a student.
 */
public class CompositeHomeworkModel extends BaseOB {

    private String absoluteFlag = "";

    private String content = "";

    /**
     * The due, from and to dates are kept as plain text as given; nothing here parses them or
     * checks that fromDate comes before toDate.
     */
    private String dueDate = "";

    private String fromDate = "";

    private String heading = "";

    /**
     * Zero is the default, so an id of 0 cannot be told apart from a field that was never set.
     */
    private int homeWorkId = 0;

    private String mediaType = "";

    private int studentId = 0;

    private String subject = "";

    private String toDate = "";

    /**
     * url and webUrl are independent strings; setting one leaves the other unchanged.
     */
    private String url = "";

    private String webUrl = "";

    /**
     * Unlike the other fields it has no initializer, so it is false until setNotify is called.
     */
    private boolean notify;

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public int getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(int homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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
