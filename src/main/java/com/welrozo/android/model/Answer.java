/*
 * A plain data holder for one answer option of a question: an answer id, the owning question's id,
 * the answer text, a display type string and a flag marking the correct option. Each is read and
 * written through a getter and setter pair, and the status, notes and audit fields come from
 * BaseModel.
 */
package com.welrozo.android.model;

public class Answer extends com.welrozo.android.model.BaseModel {

    private int AnswerId  = 0;
    private int QuestionId  = 0;
    private String AnswerText  = "";
    private String AnswerDisplayType  = "";
    /**
     * Kept as a boolean here, while AnswerModelForDevice carries the same flag as an int.
     */
    private boolean CorrectAnswerInd  = false;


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
