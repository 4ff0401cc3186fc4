/*
 * Records one question within a test attempt: the attempt and test-question ids, the chosen answer
 * id, start and end times as strings, the points earned and a status string. The class overrides
 * the inherited status accessors, so this record keeps its own status field.
 */
package com.welrozo.android.outputbean;

public class CompositeTestAttemptQuestion extends BaseOB {
	
	private int testAttemptQuestionId= 0;
	/**
	 * Matches by name and type the attempt id held in CompositeTestAttempt, but nothing here
	 * checks that the referenced attempt exists.
	 */
	private int testAttemptId = 0;
	private int testQuestionId= 0;
	/**
	 * Stays 0 until it is set, so a question with no recorded answer cannot be told apart from an
	 * answer whose id is 0.
	 */
	private int answerId = 0;
	private String questionStartTime= "";
	private String questionEndTime= "";
	private double questionPoints= 0;
	/**
	 * Declared here so the overriding accessors below have their own storage.
	 */
	private String status="";
	
	/**
	 * Because this overrides the BaseOB method, a call made through a BaseOB reference returns
	 * this field and not any status that BaseOB stores.
	 */
	@Override
	public String getStatus() {
		return status;
	}
	@Override
	public void setStatus(String status) {
		this.status = status;
	}
	public int getTestAttemptQuestionId() {
		return testAttemptQuestionId;
	}
	public void setTestAttemptQuestionId(int testAttemptQuestionId) {
		this.testAttemptQuestionId = testAttemptQuestionId;
	}
	public int getTestAttemptId() {
		return testAttemptId;
	}
	public void setTestAttemptId(int testAttemptId) {
		this.testAttemptId = testAttemptId;
	}
	public int getTestQuestionId() {
		return testQuestionId;
	}
	public void setTestQuestionId(int testQuestionId) {
		this.testQuestionId = testQuestionId;
	}
	public String getQuestionStartTime() {
		return questionStartTime;
	}
	public void setQuestionStartTime(String questionStartTime) {
		this.questionStartTime = questionStartTime;
	}
	public String getQuestionEndTime() {
		return questionEndTime;
	}
	public void setQuestionEndTime(String questionEndTime) {
		this.questionEndTime = questionEndTime;
	}
	public double getQuestionPoints() {
		return questionPoints;
	}
	public void setQuestionPoints(double questionPoints) {
		this.questionPoints = questionPoints;
	}
	public int getAnswerId() {
		return answerId;
	}
	public void setAnswerId(int answerId) {
		this.answerId = answerId;
	}

}
