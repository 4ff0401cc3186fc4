/*
 * Carries one test result as independent fields that are set and read through accessors. Nothing
 * links the fields, so the class checks no marks and derives no values. Numbers default to zero
 * and strings to null until a setter runs.
 */
package com.welrozo.android.model;

/**
 * A student's result in one test.
 */
public class TestResultModel {

    /**
     * Dates are held as strings in whatever form the setter received, so ordering or expiry checks
     * need parsing elsewhere.
     */
    private String testDate;
    private String testCode;
    private int testId = 0;
    private int studentId = 0;
    private int classSubjectId = 0;
    private String subjectName;
    /**
     * Both marks are whole numbers that start at 0, and nothing keeps obtainedMark at or below
     * totalMark.
     */
    private int totalMark = 0;
    private int obtainedMark = 0;
    private String notes;
    /**
     * The percentage is stored, not computed from the marks. With 45 obtained out of 60 it holds
     * whatever value was set, and it is 75 only if the caller passed 75. A stale value stays after
     * the marks change.
     */
    private float percentage = 0f;
    private String grade;
    private String testFlag;
    private String status;
    /**
     * The attempt count starts at 0, so a result that was never given one reads as zero attempts.
     */
    private int attempt = 0;
    private String testExpiryDate;

    public String getTestDate() {
        return testDate;
    }

    public void setTestDate(String testDate) {
        this.testDate = testDate;
    }

    public String getTestCode() {
        return testCode;
    }

    public void setTestCode(String testCode) {
        this.testCode = testCode;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getClassSubjectId() {
        return classSubjectId;
    }

    public void setClassSubjectId(int classSubjectId) {
        this.classSubjectId = classSubjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getTotalMark() {
        return totalMark;
    }

    public void setTotalMark(int totalMark) {
        this.totalMark = totalMark;
    }

    public int getObtainedMark() {
        return obtainedMark;
    }

    public void setObtainedMark(int obtainedMark) {
        this.obtainedMark = obtainedMark;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTestFlag() {
        return testFlag;
    }

    public void setTestFlag(String testFlag) {
        this.testFlag = testFlag;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public String getTestExpiryDate() {
        return testExpiryDate;
    }

    public void setTestExpiryDate(String testExpiryDate) {
        this.testExpiryDate = testExpiryDate;
    }

}
