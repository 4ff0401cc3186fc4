/*
 * Describes one test together with its settings, and holds two lists for the test's instructions
 * and questions. Scalar fields default to 0 or to empty strings, while both lists default to null
 * until a caller sets them. No value here is computed from another: the counts, points and
 * durations are stored just as they are given.
 */
package com.welrozo.android.outputbean;

import java.util.ArrayList;

public class CompositeTestModel extends BaseOB {
	
	private int TestId = 0;
	private int StudentSubscriptionId = 0;
	private String TestName = "";
	private String TestCode = "";
	private String TestDesc = "";
	/**
	 * Not derived from TestQuestionList, so the two can differ. For example, a list of 3 questions
	 * leaves this field at whatever value was last set, 0 if none.
	 */
	private int NoOfQuestion = 0;
	/**
	 * Not summed from each question's points. A caller that changes the questions must update this
	 * total itself.
	 */
	private double TotalPoints = 0;
	private int TestDuration = 0;
	private String FromDate = "";
	private String ToDate = "";
	/**
	 * These settings are kept as raw strings. No value is parsed or checked in this class, so
	 * their meaning is up to the code that reads them.
	 */
	private String QuestionGenerated = "";
	private String ReattemptTest = "";
	private String ReveiewQuestion = "";
	private String SkipQuestion = "";
	/**
	 * The factors are stored as doubles and are never applied to points or duration inside this
	 * class.
	 */
	private double NegativeFactor = 0;
	private double ExtraTimeFactor = 0 ;
	private String UseTestMaterial = "";
	private String AllowPartiallyCorrectAnswers = "";
	private String SecurityKey = "";
	/**
	 * Both lists stay null until set, so callers must check for null before they iterate.
	 */
	private ArrayList<CompositeTestInstructionModel> TestInstructionModelList = null;
	private ArrayList<CompositeTestQuestionModel> TestQuestionList = null;
 
 	
	
 	public String getReattemptTest() {
		return ReattemptTest;
	}
	public void setReattemptTest(String reattemptTest) {
		ReattemptTest = reattemptTest;
	}
	public String getUseTestMaterial() {
		return UseTestMaterial;
	}
	public void setUseTestMaterial(String useTestMaterial) {
		UseTestMaterial = useTestMaterial;
	}
	/**
	 * Returns the same list object that was stored, so changes a caller makes to it show up in
	 * this model.
	 */
	public ArrayList<CompositeTestInstructionModel> getTestInstructionModelList() {
		return TestInstructionModelList;
	}
	public void setTestInstructionModelList(
			ArrayList<CompositeTestInstructionModel> testInstructionModelList) {
		// Stores the given reference without copying it. Passing null restores the unset state.
		TestInstructionModelList = testInstructionModelList;
	}
	
	public ArrayList<CompositeTestQuestionModel> getTestQuestionList() {
		return TestQuestionList;
	}
	public void setTestQuestionList(
			ArrayList<CompositeTestQuestionModel> testQuestionList) {
		TestQuestionList = testQuestionList;
	}
	public int getTestId() {
		return TestId;
	}
	public void setTestId(int testId) {
		TestId = testId;
	}
	public int getStudentSubscriptionId() {
		return StudentSubscriptionId;
	}
	public void setStudentSubscriptionId(int studentSubscriptionId) {
		StudentSubscriptionId = studentSubscriptionId;
	}
	public String getTestName() {
		return TestName;
	}
	public void setTestName(String testName) {
		TestName = testName;
	}
	public String getTestCode() {
		return TestCode;
	}
	public void setTestCode(String testCode) {
		TestCode = testCode;
	}
	public String getTestDesc() {
		return TestDesc;
	}
	public void setTestDesc(String testDesc) {
		TestDesc = testDesc;
	}
	public int getNoOfQuestion() {
		return NoOfQuestion;
	}
	public void setNoOfQuestion(int noOfQuestion) {
		NoOfQuestion = noOfQuestion;
	}
	public double getTotalPoints() {
		return TotalPoints;
	}
	public void setTotalPoints(double totalPoints) {
		TotalPoints = totalPoints;
	}
	public int getTestDuration() {
		return TestDuration;
	}
	public void setTestDuration(int testDuration) {
		TestDuration = testDuration;
	}
	public String getFromDate() {
		return FromDate;
	}
	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}
	public String getToDate() {
		return ToDate;
	}
	public void setToDate(String toDate) {
		ToDate = toDate;
	}
	public String getQuestionGenerated() {
		return QuestionGenerated;
	}
	public void setQuestionGenerated(String questionGenerated) {
		QuestionGenerated = questionGenerated;
	}
	public String getReveiewQuestion() {
		return ReveiewQuestion;
	}
	public void setReveiewQuestion(String reveiewQuestion) {
		ReveiewQuestion = reveiewQuestion;
	}
	 
	public String getSkipQuestion() {
		return SkipQuestion;
	}
	public void setSkipQuestion(String skipQuestion) {
		SkipQuestion = skipQuestion;
	}
	public double getNegativeFactor() {
		return NegativeFactor;
	}
	public void setNegativeFactor(double negativeFactor) {
		NegativeFactor = negativeFactor;
	}
	public double getExtraTimeFactor() {
		return ExtraTimeFactor;
	}
	public void setExtraTimeFactor(double extraTimeFactor) {
		ExtraTimeFactor = extraTimeFactor;
	}
	 
	public String getAllowPartiallyCorrectAnswers() {
		return AllowPartiallyCorrectAnswers;
	}
	public void setAllowPartiallyCorrectAnswers(String allowPartiallyCorrectAnswers) {
		AllowPartiallyCorrectAnswers = allowPartiallyCorrectAnswers;
	}
	
	public String getSecurityKey() {
		return SecurityKey;
	}
	public void setSecurityKey(String securityKey) {
		SecurityKey = securityKey;
	}

}
