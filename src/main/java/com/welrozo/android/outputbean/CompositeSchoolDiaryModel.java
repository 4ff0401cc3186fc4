/*
 * Holds one diary entry as plain fields with getters and setters that store and return values
 * unchanged. String fields start as "" and studentId at 0, so reads before any set give empty or
 * zero values rather than null. The class has no id of its own; studentId is its only int field.
 */
package com.welrozo.android.outputbean;

/**
 * A school diary entry of a student.
 */
public class CompositeSchoolDiaryModel extends BaseOB {

    /**
     * A single String despite the plural name; this class does not split it into parts.
     */
    private String abstracts = "";

    /**
     * date, publishOn, showFrom and showUpTo are all text; nothing here parses them or checks that
     * showFrom comes before showUpTo.
     */
    private String date = "";

    private String details = "";

    private String head = "";

    private String publishOn = "";

    private String showFrom = "";

    private String showUpTo = "";

    private int studentId = 0;

    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String type = "";

    private String url = "";

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
