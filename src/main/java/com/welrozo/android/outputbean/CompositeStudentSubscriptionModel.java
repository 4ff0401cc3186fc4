/*
 * Holds one course subscription of a student as plain fields with getters and setters that store
 * and return values unchanged. String fields start as "" and int fields as 0, so unset values read
 * as empty or zero rather than null. No setter checks its input, so the ids and names are stored
 * as given even when they do not match.
 */
package com.welrozo.android.outputbean;

/**
 * A course a student is subscribed to.
 */
public class CompositeStudentSubscriptionModel extends BaseOB {

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int classId = 0;

    private String courseDesc = "";

    private String courseName = "";

    /**
     * divId and divName are stored separately, and nothing here keeps them consistent.
     */
    private int divId = 0;

    private String divName = "";

    private int studentId = 0;

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int studentSubscriptionId = 0;

    /**
     * subscriptionFrom and subscriptionTo are text; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String subscriptionFrom = "";

    private String subscriptionTo = "";

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCourseDesc() {
        return courseDesc;
    }

    public void setCourseDesc(String courseDesc) {
        this.courseDesc = courseDesc;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getDivId() {
        return divId;
    }

    public void setDivId(int divId) {
        this.divId = divId;
    }

    public String getDivName() {
        return divName;
    }

    public void setDivName(String divName) {
        this.divName = divName;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getStudentSubscriptionId() {
        return studentSubscriptionId;
    }

    public void setStudentSubscriptionId(int studentSubscriptionId) {
        this.studentSubscriptionId = studentSubscriptionId;
    }

    public String getSubscriptionFrom() {
        return subscriptionFrom;
    }

    public void setSubscriptionFrom(String subscriptionFrom) {
        this.subscriptionFrom = subscriptionFrom;
    }

    public String getSubscriptionTo() {
        return subscriptionTo;
    }

    public void setSubscriptionTo(String subscriptionTo) {
        this.subscriptionTo = subscriptionTo;
    }
}
