/*
 * Carries one test's definition and, for an attempt, its timing, as mutable fields with paired
 * accessors that neither validate nor convert. Each String field starts as "" and each number as
 * 0, so a field never set reads as empty or zero rather than null. Dates and attempt times are
 * held as text, durations and the question count as int, and totalPoints as a double so fractional
 * points are kept.
 */
package com.welrozo.android.outputbean;

/**
 * A test a student can take or has attempted.
 */
public class TestOB extends BaseOB {

    /**
     * Held as text with toDate; nothing here parses them or checks that fromDate comes before
     * toDate.
     */
    private String fromDate = "";

    private int studentTestId = 0;

    /**
     * Separate from studentTestId and testId; all three start at 0 and are never checked against
     * each other.
     */
    private int testAttemptId = 0;

    /**
     * Stands apart from attemptDuration; neither value is derived from or limited by the other.
     */
    private int testDuration = 0;

    private int testId = 0;

    private String testName = "";

    private String toDate = "";

    /**
     * A double, so a total such as 7.5 is kept exactly as set rather than rounded.
     */
    private double totalPoints = 0;

    private int attemptDuration = 0;

    /**
     * Text like attemptStartTime; nothing here computes attemptDuration from the two times.
     */
    private String attemptEndTime = "";

    private String attemptStartTime = "";

    /**
     * A plain count; nothing in this class ties it to an actual list of questions.
     */
    private int noOfQuestion = 0;

    private String testCode = "";

    private String testDesc = "";

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public int getStudentTestId() {
        return studentTestId;
    }

    public void setStudentTestId(int studentTestId) {
        this.studentTestId = studentTestId;
    }

    public int getTestAttemptId() {
        return testAttemptId;
    }

    public void setTestAttemptId(int testAttemptId) {
        this.testAttemptId = testAttemptId;
    }

    public int getTestDuration() {
        return testDuration;
    }

    public void setTestDuration(int testDuration) {
        this.testDuration = testDuration;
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

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public double getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getAttemptDuration() {
        return attemptDuration;
    }

    public void setAttemptDuration(int attemptDuration) {
        this.attemptDuration = attemptDuration;
    }

    public String getAttemptEndTime() {
        return attemptEndTime;
    }

    public void setAttemptEndTime(String attemptEndTime) {
        this.attemptEndTime = attemptEndTime;
    }

    public String getAttemptStartTime() {
        return attemptStartTime;
    }

    public void setAttemptStartTime(String attemptStartTime) {
        this.attemptStartTime = attemptStartTime;
    }

    public int getNoOfQuestion() {
        return noOfQuestion;
    }

    public void setNoOfQuestion(int noOfQuestion) {
        this.noOfQuestion = noOfQuestion;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }
}
