/*
 * Test holds one test's settings and its two child lists as a mutable bean on top of BaseModel,
 * with no logic beyond reading and writing fields. Scalar fields start at 0 or an empty string, so
 * an unset value never reads as null, while the instruction and question lists start as null until
 * a setter supplies them. Several option fields, such as ReattemptTest and SkipQuestion, are
 * strings, and the class does not check or convert their content. Two fields can each be reached
 * through two accessor spellings, and both spellings read and write the same storage.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

public class Test extends BaseModel {
    /**
     * Zero is the value until a setter runs, and nothing here tells a real id of 0 apart from an
     * unset one.
     */
    private int TestId = 0;
    private int MemberSubscriptionId = 0;
    private String TestName = "";
    private String TestCode = "";
    private String TestDesc = "";
    /**
     * NoOfQuestion is stored on its own and is not derived from or checked against
     * TestQuestionList, so a test can report 10 here while the list is null or holds 3 entries.
     */
    private int NoOfQuestion = 0;
    /**
     * TotalPoints is likewise independent of the QuestionPoints values in TestQuestionList;
     * nothing in this class sums them.
     */
    private double TotalPoints = 0;
    private int TestDuration = 0;
    /**
     * Dates are kept as raw strings with no parsing or format check, so any text passed to a
     * setter is stored unchanged.
     */
    private String FromDate = "";
    private String ToDate = "";
    private String QuestionGenerated = "";
    private String ReattemptTest = "";
    private String ReveiewQuestion = "";
    private String SkipQuestion = "";
    /**
     * Both factors are plain doubles with no range check; a zero or negative value is stored as
     * given.
     */
    private double NegativeFactor = 0;
    private double ExtraTimeFactor = 0;
    private String UseTestMaterial = "";
    private String AllowPartiallyCorrectAnswers = "";
    private String SecurityKey = "";
    /**
     * Both lists default to null rather than empty, so callers must null-check before iterating;
     * the setters keep the caller's list itself, so later edits to that list show through the
     * getters.
     */
    private ArrayList<TestInstruction> TestInstructionModelList = null;
    private ArrayList<TestQuestion> TestQuestionList = null;

    /**
     * getReattemptTest, getReAttemptTest and their two setters all use the ReattemptTest field, so
     * a write through either spelling is seen by both getters.
     */
    public String getReattemptTest() {
        return ReattemptTest;
    }

    public void setReattemptTest(String reattemptTest) {
        ReattemptTest = reattemptTest;
    }

    /**
     * getUseTestMaterial, getUserTestMaterial and their setters share the UseTestMaterial field in
     * the same way.
     */
    public String getUseTestMaterial() {
        return UseTestMaterial;
    }

    public void setUseTestMaterial(String useTestMaterial) {
        UseTestMaterial = useTestMaterial;
    }

    public ArrayList<TestInstruction> getTestInstructionModelList() {
        return TestInstructionModelList;
    }

    public void setTestInstructionModelList(ArrayList<TestInstruction> testInstructionModelList) {
        TestInstructionModelList = testInstructionModelList;
    }

    public ArrayList<TestQuestion> getTestQuestionList() {
        return TestQuestionList;
    }

    public void setTestQuestionList(ArrayList<TestQuestion> testQuestionList) {
        TestQuestionList = testQuestionList;
    }

    public int getTestId() {
        return TestId;
    }

    public void setTestId(int testId) {
        TestId = testId;
    }

    public int getMemberSubscriptionId() {
        return MemberSubscriptionId;
    }

    public void setMemberSubscriptionId(int memberSubscriptionId) {
        MemberSubscriptionId = memberSubscriptionId;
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

    /**
     * Second spelling for the ReattemptTest field, in step with getReattemptTest and
     * setReattemptTest.
     */
    public String getReAttemptTest() {
        return ReattemptTest;
    }

    public void setReAttemptTest(String reAttemptTest) {
        ReattemptTest = reAttemptTest;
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

    /**
     * Second spelling for the UseTestMaterial field, in step with getUseTestMaterial and
     * setUseTestMaterial.
     */
    public String getUserTestMaterial() {
        return UseTestMaterial;
    }

    public void setUserTestMaterial(String userTestMaterial) {
        UseTestMaterial = userTestMaterial;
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
