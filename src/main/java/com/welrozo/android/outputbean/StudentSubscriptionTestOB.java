/*
 * Holds one test of a student's course subscription as a flat object, combining test fields with
 * subscription fields, each with a getter and setter that store and return values unchanged. The
 * subscription fields repeat those of CompositeStudentSubscriptionModel, but the two classes are
 * not linked, so a change to one does not carry over to the other. String fields start as "", int
 * fields as 0 and totalPoints as 0.0, so unset values read as empty or zero rather than null.
 */
package com.welrozo.android.outputbean;

/**
 * A test of a student's course subscription.
 */
public class StudentSubscriptionTestOB extends BaseOB {

    private int studentTestId = 0;

    /**
     * A plain int; this class fixes no unit for it and does not reject zero or negative values.
     */
    private int testDuration = 0;

    /**
     * testFromDate and testToDate are text; nothing here parses them or checks their order.
     */
    private String testFromDate = "";

    /**
     * studentTestId and testId default to 0, which cannot be told apart from ids that were never
     * set.
     */
    private int testId = 0;

    private String testName = "";

    private String testToDate = "";

    /**
     * A double, so fractional points such as 7.5 are kept; it starts at 0.0.
     */
    private double totalPoints = 0;

    private String courseName = "";

    private int studentId = 0;

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int studentSubscriptionId = 0;

    /**
     * subscriptionFrom and subscriptionTo are text, kept as given and not checked against the test
     * dates.
     */
    private String subscriptionFrom = "";

    private String subscriptionTo = "";

    public int getStudentTestId() {
        return studentTestId;
    }

    public void setStudentTestId(int studentTestId) {
        this.studentTestId = studentTestId;
    }

    public int getTestDuration() {
        return testDuration;
    }

    public void setTestDuration(int testDuration) {
        this.testDuration = testDuration;
    }

    public String getTestFromDate() {
        return testFromDate;
    }

    public void setTestFromDate(String testFromDate) {
        this.testFromDate = testFromDate;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getTestToDate() {
        return testToDate;
    }

    public void setTestToDate(String testToDate) {
        this.testToDate = testToDate;
    }

    public double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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
