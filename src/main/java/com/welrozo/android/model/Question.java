/*
 * Holds a question with its id, text, code, display type, answer type, difficulty level and a list
 * of Answer objects. It extends BaseModel and adds only plain accessors.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

public class Question extends  BaseModel {

        private int QuestionId = 0;
        private String QuestionText = "";
        private String QuestionCode = "";
        private String QuestionDisplayType = "";
        /**
         * The String fields default to "", while QuestionId reads 0 until set.
         */
        private String AnswreType = "";
        private String DifficultyLevel = "";
        /**
         * AnswerList is null until setAnswerList is called, so callers must handle a missing list
         * separately from an empty one.
         */
        private ArrayList<Answer> AnswerList = null;

    public ArrayList<Answer> getAnswerList() {
        return AnswerList;
    }

    /**
     * The setter stores the caller's list reference, so later changes to that list show up through
     * getAnswerList.
     */
    public void setAnswerList(ArrayList<Answer> answerList) {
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

    public String getAnswreType() {
        return AnswreType;
    }

    public void setAnswreType(String answreType) {
        AnswreType = answreType;
    }

    public String getDifficultyLevel() {
        return DifficultyLevel;
    }

    public void setDifficultyLevel(String difficultyLevel) {
        DifficultyLevel = difficultyLevel;
    }
}
