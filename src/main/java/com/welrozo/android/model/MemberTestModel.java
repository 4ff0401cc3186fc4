/*
 * Holds one student's assignment to a test: the test and student ids, an open date range, and the
 * test settings. Those settings are yes/no options held as text, plus numeric factors for negative
 * marking and extra time. It extends BaseModel and only stores values.
 */
package com.welrozo.android.model;

public class MemberTestModel extends BaseModel {

    private int studentTestId = 0;
    private int studentId = 0;
    private int testId = 0;
    /**
     * Field names here start with capitals. The setters take lower-case parameters, so they assign
     * without "this." and still reach the field.
     */
    private String FromDate = "";
    private String ToDate = "";
    /**
     * This flag and the ones below are text, not booleans. They all default to "", and the class
     * does not limit which values they may hold.
     */
    private String QuestionGenerated = "";
    private String ReattemptTest = "";
    private String ReveiewQuestion = "";
    private String SkipQuestion = "";
    /**
     * Both factors default to 0.0. This class never uses them in any scoring or timing math.
     */
    private double NegativeFactor = 0.0;
    private double ExtraTimeFactor = 0.0;
    private String UseTestMaterial = "";
    private String AllowPartiallyCorrectAnswers = "";
    /**
     * The key starts empty and is stored and returned as given. The class never checks or
     * transforms it.
     */
    private String SecurityKey = "";

    public int getStudentTestId() {
        return studentTestId;
    }

    public void setStudentTestId(int studentTestId) {
        this.studentTestId = studentTestId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getFromDate() {
        return FromDate;
    }

    /**
     * The parameter is fromDate and the field is FromDate. Java names are case-sensitive, so the
     * bare name on the left refers to the field.
     */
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

    public String getReattemptTest() {
        return ReattemptTest;
    }

    public void setReattemptTest(String reattemptTest) {
        ReattemptTest = reattemptTest;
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

    public String getUseTestMaterial() {
        return UseTestMaterial;
    }

    public void setUseTestMaterial(String useTestMaterial) {
        UseTestMaterial = useTestMaterial;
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
