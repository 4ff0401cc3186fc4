/*
 * Records one question within a test attempt, on top of BaseModel. It holds the attempt and
 * test-question ids, the chosen answer id, start and end times as strings, and the points scored
 * as a double.
 */
package com.welrozo.android.model;

 public class CompositeAttemptQuestionModel extends BaseModel {

    private int TestAttemptQuestionId = 0;
    private int TestAttemptId = 0;
    private int TestQuestionId = 0;
    /**
     * Defaults to 0, so this field alone cannot tell an unanswered question from an answer id of
     * 0.
     */
    private int AnswerId = 0;

    private String QuestionStartTime = "";
    private String QuestionEndTime = "";
    /**
     * A double, so fractional points such as 0.5 are kept; it defaults to 0.0 and the setter
     * accepts any value.
     */
    private double QuestionPoints  = 0.0;

    public int getTestAttemptQuestionId() {
        return TestAttemptQuestionId;
    }

    public void setTestAttemptQuestionId(int testAttemptQuestionId) {
        TestAttemptQuestionId = testAttemptQuestionId;
    }

    public int getTestAttemptId() {
        return TestAttemptId;
    }

    public void setTestAttemptId(int testAttemptId) {
        TestAttemptId = testAttemptId;
    }

    public int getTestQuestionId() {
        return TestQuestionId;
    }

    public void setTestQuestionId(int testQuestionId) {
        TestQuestionId = testQuestionId;
    }

    public String getQuestionStartTime() {
        return QuestionStartTime;
    }

    public void setQuestionStartTime(String questionStartTime) {
        QuestionStartTime = questionStartTime;
    }

    public String getQuestionEndTime() {
        return QuestionEndTime;
    }

    public void setQuestionEndTime(String questionEndTime) {
        QuestionEndTime = questionEndTime;
    }

    public double getQuestionPoints() {
        return QuestionPoints;
    }

    public void setQuestionPoints(double questionPoints) {
        QuestionPoints = questionPoints;
    }

    public int getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(int answerId) {
        AnswerId = answerId;
    }
}
