/*
 * Describes one test assignment for a student: ids for the assignment, student and test, a date
 * window, several settings held as strings, two double factors and a key string. All fields have
 * plain getter and setter pairs with no logic, so what each setting string means is decided
 * entirely by the code that reads it.
 */
package com.welrozo.android.outputbean;

public class CompositeMemberTestModel extends BaseOB {

    /**
     * The three ids default to 0 and accept any int.
     */
    private int studentTestId = 0;
    private int studentId = 0;
    private int testId = 0;
    /**
     * FromDate and ToDate are unparsed strings; nothing here checks their format or that FromDate
     * comes before ToDate.
     */
    private String FromDate = "";
    private String ToDate = "";
    /**
     * These settings are strings rather than booleans and default to empty; any text is accepted,
     * so callers compare them as text.
     */
    private String QuestionGenerated = "";
    private String ReattemptTest = "";
    private String ReveiewQuestion = "";
    private String SkipQuestion = "";
    /**
     * Both factors default to 0.0 and are stored without a range check, so a negative value is
     * kept as given.
     */
    private double NegativeFactor = 0.0;
    private double ExtraTimeFactor = 0.0;
    private String UseTestMaterial = "";
    private String AllowPartiallyCorrectAnswers = "";
    /**
     * SecurityKey is stored and returned as is, with no check or transformation.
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
