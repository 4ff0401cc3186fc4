/*
 * Carries the same answer fields as Answer, also on top of BaseModel, but keeps the correct-answer
 * flag as an int. Every field starts at 0 or an empty string, so a getter never returns null
 * unless a setter was given null.
 */
package com.welrozo.android.model;

public class AnswerModelForDevice extends BaseModel {

    private int AnswerId  = 0;
    private int QuestionId  = 0;
    private String AnswerText  = "";
    private String AnswerDisplayType  = "";
    /**
     * An int, not a boolean, defaulting to 0; the setter stores any value without a range check.
     */
    private int  CorrectAnswerInd  = 0;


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

    public String getAnswerDisplayType() {
        return AnswerDisplayType;
    }

    public void setAnswerDisplayType(String answerDisplayType) {
        AnswerDisplayType = answerDisplayType;
    }

    public int getCorrectAnswerInd() {
        return CorrectAnswerInd;
    }

    public void setCorrectAnswerInd(int correctAnswerInd) {
        CorrectAnswerInd = correctAnswerInd;
    }
}
