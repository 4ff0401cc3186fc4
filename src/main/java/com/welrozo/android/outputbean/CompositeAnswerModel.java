/*
 * Holds one answer option as plain mutable fields with getter and setter pairs and no logic;
 * QuestionId links it to its question, and CompositeQuestionModel keeps a list of these.
 */
package com.welrozo.android.outputbean;

public class CompositeAnswerModel extends BaseOB {

    /**
     * Defaults are 0, empty string and false, so a new object's getters return no null until a
     * setter stores one.
     */
    private int AnswerId = 0;
    private int QuestionId = 0;
    private String AnswerText = "";
    private String AnswerDisplayType = "";
    private boolean CorrectAnswerInd = false;

    public int getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(int answerId) {
        AnswerId = answerId;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getAnswerText() {
        return AnswerText;
    }

    public void setAnswerText(String answerText) {
        AnswerText = answerText;
    }

    public boolean getCorrectAnswerInd() {
        return CorrectAnswerInd;
    }

    public void setCorrectAnswerInd(boolean correctAnswerInd) {
        CorrectAnswerInd = correctAnswerInd;
    }

    public String getAnswerDisplayType() {
        return AnswerDisplayType;
    }

    public void setAnswerDisplayType(String answerDisplayType) {
        AnswerDisplayType = answerDisplayType;
    }

}
