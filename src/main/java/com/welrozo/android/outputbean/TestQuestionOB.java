/*
 * Describes one question of a test through mutable fields and paired accessors with no checks.
 * testId, testQuestionId and questionId are three separate ints that all start at 0. The type,
 * difficulty, code and display type are free text starting as "", and the points value is a
 * double.
 */
package com.welrozo.android.outputbean;

/**
 * One question of a test.
 */
public class TestQuestionOB extends BaseOB {

    private int questionId = 0;

    private String questionText = "";

    /**
     * Free text with no fixed set of values enforced here; the accessor names keep the field's
     * spelling.
     */
    private String answreType = "";

    private String difficultyLevel = "";

    private String questionCode = "";

    private String questionDisplayType = "";

    /**
     * A double, so fractional points such as 0.5 are kept as set.
     */
    private double questionPoints = 0;

    /**
     * A plain int; nothing here checks that it is positive.
     */
    private int questionTime = 0;

    /**
     * Starts at 0 and is not checked for uniqueness, so two questions can carry the same sequence
     * number.
     */
    private int sortingSequence = 0;

    private int testId = 0;

    private int testQuestionId = 0;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getAnswreType() {
        return answreType;
    }

    public void setAnswreType(String answreType) {
        this.answreType = answreType;
    }

    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestionDisplayType() {
        return questionDisplayType;
    }

    public void setQuestionDisplayType(String questionDisplayType) {
        this.questionDisplayType = questionDisplayType;
    }

    public double getQuestionPoints() {
        return questionPoints;
    }

    public void setQuestionPoints(double questionPoints) {
        this.questionPoints = questionPoints;
    }

    public int getQuestionTime() {
        return questionTime;
    }

    public void setQuestionTime(int questionTime) {
        this.questionTime = questionTime;
    }

    public int getSortingSequence() {
        return sortingSequence;
    }

    public void setSortingSequence(int sortingSequence) {
        this.sortingSequence = sortingSequence;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public int getTestQuestionId() {
        return testQuestionId;
    }

    public void setTestQuestionId(int testQuestionId) {
        this.testQuestionId = testQuestionId;
    }
}
