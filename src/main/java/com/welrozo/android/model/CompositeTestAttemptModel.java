/*
 * Carries one test attempt. It holds identifiers for the attempt, student, student test and test,
 * start and end times kept as strings, a duration, a points total and the list of per-question
 * attempt entries, on top of whatever BaseModel supplies.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

public class CompositeTestAttemptModel extends BaseModel {

    private int TestAttemptId = 0;
    private int StudentId = 0;
    private int studentTestId = 0;
    private int TestId = 0;
    /**
     * Times are plain strings with no parsing or format check here, so they hold whatever the
     * setter was given.
     */
    private String AttemptStartTime = "";
    private String AttemptEndTime = "";
    /**
     * Stored on its own; nothing here derives it from, or keeps it consistent with, the start and
     * end times.
     */
    private int AttemptDuration = 0;
    /**
     * A double, so fractional totals such as 7.5 are kept as given.
     */
    private double TotalPoints = 0;

    /**
     * Null until set, so callers must check before iterating.
     */
    private ArrayList<CompositeAttemptQuestionModel> TestAttemptQuestionList = null;

    public int getTestAttemptId() {
        return TestAttemptId;
    }

    public void setTestAttemptId(int testAttemptId) {
        TestAttemptId = testAttemptId;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public int getTestId() {
        return TestId;
    }

    public void setTestId(int testId) {
        TestId = testId;
    }

    public String getAttemptStartTime() {
        return AttemptStartTime;
    }

    public void setAttemptStartTime(String attemptStartTime) {
        AttemptStartTime = attemptStartTime;
    }

    public String getAttemptEndTime() {
        return AttemptEndTime;
    }

    public void setAttemptEndTime(String attemptEndTime) {
        AttemptEndTime = attemptEndTime;
    }

    public int getAttemptDuration() {
        return AttemptDuration;
    }

    public void setAttemptDuration(int attemptDuration) {
        AttemptDuration = attemptDuration;
    }

    public double getTotalPoints() {
        return TotalPoints;
    }

    public void setTotalPoints(double totalPoints) {
        TotalPoints = totalPoints;
    }

    /**
     * Returns the stored list itself, so changes made by the caller are seen by this object.
     */
    public ArrayList<CompositeAttemptQuestionModel> getTestAttemptQuestionList() {
        return TestAttemptQuestionList;
    }

    public void setTestAttemptQuestionList(ArrayList<CompositeAttemptQuestionModel> testAttemptQuestionList) {
        TestAttemptQuestionList = testAttemptQuestionList;
    }

    public int getStudentTestId() {
        return studentTestId;
    }

    public void setStudentTestId(int studentTestId) {
        this.studentTestId = studentTestId;
    }
}
