/*
 * Holds one attempt at a test as a plain mutable bean. Its fields are the ids that tie a member to
 * a test, start and end times kept as strings, a duration and a points total. Every field is read
 * and written only through its getter and setter, with no checks and no derived values.
 */
package com.welrozo.android.outputbean;

public class CompositeTestAttempt extends BaseOB {
	
	/**
	 * Ids and numbers start at 0 and the strings start empty rather than null, so a field that was
	 * never set reads back as a value and not as null.
	 */
	private int testAttemptId= 0;
	private int memberId= 0;
	private int testId= 0;
	private String attemptStartTime= "";
	private String attemptEndTime= "";
	/**
	 * Nothing links the duration to the two time strings, so setting the times leaves this field
	 * unchanged and the reverse.
	 */
	private int attemptDuration= 0;
	/**
	 * Kept as a double so that fractional points survive.
	 */
	private double totalPoints=0;
	
	
	public int getTestAttemptId() {
		return testAttemptId;
	}
	public void setTestAttemptId(int testAttemptId) {
		this.testAttemptId = testAttemptId;
	}
	public int getMemberId() {
		return memberId;
	}
	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}
	public int getTestId() {
		return testId;
	}
	public void setTestId(int testId) {
		this.testId = testId;
	}
	public String getAttemptStartTime() {
		return attemptStartTime;
	}
	public void setAttemptStartTime(String attemptStartTime) {
		this.attemptStartTime = attemptStartTime;
	}
	public String getAttemptEndTime() {
		return attemptEndTime;
	}
	public void setAttemptEndTime(String attemptEndTime) {
		this.attemptEndTime = attemptEndTime;
	}
	public int getAttemptDuration() {
		return attemptDuration;
	}
	public void setAttemptDuration(int attemptDuration) {
		this.attemptDuration = attemptDuration;
	}
	public double getTotalPoints() {
		return totalPoints;
	}
	public void setTotalPoints(double totalPoints) {
		this.totalPoints = totalPoints;
	}

}
