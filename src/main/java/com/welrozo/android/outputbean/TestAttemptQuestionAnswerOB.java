/*
 * Flat record for one question of a test attempt. It ties test, attempt, student-test, question
 * and answer ids to the question and answer texts and a correct-answer indicator. It is filled and
 * read only through getters and setters, with ids defaulting to 0 and texts to empty strings.
 */
package com.welrozo.android.outputbean;

/**
 * Holds one answered question of a test attempt.
 */

public class TestAttemptQuestionAnswerOB extends BaseOB{

	private int TestId = 0;
	private int TestAttemptId = 0;
	/**
	 * This id is stored separately from TestAttemptId; neither setter derives or checks one
	 * against the other.
	 */
	private int studentTestId =0;
	private int QuestionId = 0;
	private int AnswerId = 0;
	private String AnswerText = "";
	private String QuestionText = ""; 
	private String AnswerDisplayName = ""; 
	
	/**
	 * Stored as an int with no range check, so any value a caller sets is kept.
	 */
	private int CorrectAnswerInd = 0;

	public int getTestId() {
		return TestId;
	}
	public void setTestId(int testId) {
		TestId = testId;
	}

	
	public int getTestAttemptId() {
		return TestAttemptId;
	}
	public void setTestAttemptId(int testAttemptId) {
		TestAttemptId = testAttemptId;
	}

	
	public int getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}

	
	public int getAnswerId() {
		return AnswerId;
	}
	public void setAnswerId(int answerId) {
		AnswerId = answerId;
	}

	public String getAnswerText() {
		return AnswerText;
	}
	public void setAnswerText(String answerText) {
		AnswerText = answerText;
	}

	public String getQuestionText() {
		return QuestionText;
	}
	public void setQuestionText(String questionText) {
		QuestionText = questionText;
	}

	public String getAnswerDisplayName(){
		return AnswerDisplayName;
	}
	
	public void setAnswerDisplayName(String answerDisplayName){
		AnswerDisplayName=answerDisplayName;
	}
	
	public int getCorrectAnswerInd() {
		return CorrectAnswerInd;
	}
	public void setCorrectAnswerInd(int correctAnswerInd) {
		CorrectAnswerInd = correctAnswerInd;
	}

	public int getStudentTestId() {
		return studentTestId;
	}

	public void setStudentTestId(int studentTestId) {
		this.studentTestId = studentTestId;
	}
}
