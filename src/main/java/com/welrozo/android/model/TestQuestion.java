/*
 * TestQuestion is a mutable bean that ties one question into a test: its own id, the TestId and
 * QuestionId it carries, the points and time for that question, and a SortingSequence, all 0 until
 * set.
 */
package com.welrozo.android.model;

public class TestQuestion extends BaseModel {
    private int TestQuestionId = 0;
    private int TestId = 0;
    private int QuestionId = 0;
    /**
     * QuestionPoints is a double, so fractional points are kept; nothing here adds the values into
     * Test.TotalPoints or checks their sign.
     */
    private double QuestionPoints = 0;
    private int QuestionTime = 0;
    private int SortingSequence = 0;

    public int getTestQuestionId() {
        return TestQuestionId;
    }

    public void setTestQuestionId(int testQuestionId) {
        TestQuestionId = testQuestionId;
    }

    public int getTestId() {
        return TestId;
    }

    public void setTestId(int testId) {
        TestId = testId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public double getQuestionPoints() {
        return QuestionPoints;
    }

    public void setQuestionPoints(double questionPoints) {
        QuestionPoints = questionPoints;
    }

    public int getQuestionTime() {
        return QuestionTime;
    }

    public void setQuestionTime(int questionTime) {
        QuestionTime = questionTime;
    }

    public int getSortingSequence() {
        return SortingSequence;
    }

    public void setSortingSequence(int sortingSequence) {
        SortingSequence = sortingSequence;
    }
}
