/*
 * Holds one question with its text, code, display type, answer type and difficulty, plus the list
 * of its CompositeAnswerModel options. The list is kept by reference, so changes made to it after
 * setAnswerList show through getAnswerList.
 */
package com.welrozo.android.outputbean;

import java.util.ArrayList;

public class CompositeQuestionModel extends BaseOB {

    private int QuestionId = 0;
    private String QuestionText = "";
    private String QuestionCode = "";
    private String QuestionDisplayType = "";
    private String AnswerType = "";
    private String DifficultyLevel = "";

    /**
     * AnswerList starts null, not empty, so a question whose list was never set returns null and
     * callers must check before iterating.
     */
    private ArrayList<CompositeAnswerModel> AnswerList = null;

    public ArrayList<CompositeAnswerModel> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(ArrayList<CompositeAnswerModel> answerList) {
        AnswerList = answerList;
    }

    public int getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(int questionId) {
        QuestionId = questionId;
    }

    public String getQuestionText() {
        return QuestionText;
    }

    public void setQuestionText(String questionText) {
        QuestionText = questionText;
    }

    public String getQuestionCode() {
        return QuestionCode;
    }

    public void setQuestionCode(String questionCode) {
        QuestionCode = questionCode;
    }

    public String getQuestionDisplayType() {
        return QuestionDisplayType;
    }

    public void setQuestionDisplayType(String questionDisplayType) {
        QuestionDisplayType = questionDisplayType;
    }

    /**
     * getAnswreType and setAnswreType read and write the AnswerType field.
     */
    public String getAnswreType() {
        return AnswerType;
    }

    public void setAnswreType(String answerType) {
        AnswerType = answerType;
    }

    public String getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        DifficultyLevel = difficultyLevel;
    }

}
