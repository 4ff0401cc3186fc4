/*
 * Holds one report row in a single flat shape covering counts, amounts, names, ids and dates.
 * Every field is a String with no default, so any value a row leaves unset reads as null. No
 * getter converts, parses or totals anything, so numbers reach callers exactly as stored. A caller
 * that needs a number must handle null and non-numeric text itself: Integer.parseInt throws
 * NumberFormatException on both.
 */
package com.welrozo.android.model.misreports;

/**
 * One row of a daily MIS report (attendance, strength, fees, activity); the server sends every
 * value as a string.
 */
public class MISDailyReportOB {

    /**
     * absent, present and attendance are stored separately, and nothing checks that they agree.
     * For example, present "30" and absent "5" are accepted alongside a totalStrength of "40".
     */
    private String absent;

    private String attendance;

    /**
     * boys and girls are never summed here. A total such as totalStrength is a separate field that
     * the caller must read, not derive.
     */
    private String boys;

    private String categoryName;

    /**
     * An id held as a String, unlike the int ids of the form models. Matching it against an int
     * needs a parse or String.valueOf, and "07" does not equal String.valueOf(7).
     */
    private String classId;

    private String className;

    /**
     * The money fields (collectedAmount, dueAmount, feeCollected, lateFeeAmount and totalFee) are
     * text with no currency or decimal rule. Double.parseDouble accepts "1200.50" but throws on
     * "1,200.50".
     */
    private String collectedAmount;

    /**
     * date and weekDate are raw strings. Nothing here parses them or ties one to the other.
     */
    private String date;

    /**
     * A day count held as text. It is null when a row does not carry it, so check for null before
     * parsing.
     */
    private String daysSinceLastPayment;

    private String divisionId;

    private String divisionName;

    private String dueAmount;

    /**
     * errorCode and operationStatus sit alongside the data fields in the same row. This class
     * never inspects them, so callers decide whether a row carrying an error still has usable
     * values.
     */
    private String errorCode;

    private String feeCollected;

    private String gender;

    private String girls;

    private String lateFeeAmount;

    /**
     * The noOf counts are text as well, so they must be parsed before adding: "2" + "3"
     * concatenates to "23", not 5.
     */
    private String noOfEvent;

    private String noOfGallery;

    private String noOfHomework;

    private String noOfNotice;

    private String operationStatus;

    private String present;

    /**
     * A String here, while StudentInfoModel keeps resourceId as an int, so passing a value between
     * them needs a conversion.
     */
    private String resourceId;

    private String rollNo;

    private String staffName;

    private String studentId;

    private String studentName;

    private String teacherId;

    private String teacherTrack;

    private String totalFee;

    private String totalStaff;

    private String totalStrength;

    private String weekDate;

    /**
     * A count held as text. Before dividing by it, for example to get a share of working days,
     * guard against null and "0": integer division by a parsed 0 throws ArithmeticException.
     */
    private String workingDays;

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public String getBoys() {
        return boys;
    }

    public void setBoys(String boys) {
        this.boys = boys;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCollectedAmount() {
        return collectedAmount;
    }

    public void setCollectedAmount(String collectedAmount) {
        this.collectedAmount = collectedAmount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDaysSinceLastPayment() {
        return daysSinceLastPayment;
    }

    public void setDaysSinceLastPayment(String daysSinceLastPayment) {
        this.daysSinceLastPayment = daysSinceLastPayment;
    }

    public String getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(String divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getFeeCollected() {
        return feeCollected;
    }

    public void setFeeCollected(String feeCollected) {
        this.feeCollected = feeCollected;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGirls() {
        return girls;
    }

    public void setGirls(String girls) {
        this.girls = girls;
    }

    public String getLateFeeAmount() {
        return lateFeeAmount;
    }

    public void setLateFeeAmount(String lateFeeAmount) {
        this.lateFeeAmount = lateFeeAmount;
    }

    public String getNoOfEvent() {
        return noOfEvent;
    }

    public void setNoOfEvent(String noOfEvent) {
        this.noOfEvent = noOfEvent;
    }

    public String getNoOfGallery() {
        return noOfGallery;
    }

    public void setNoOfGallery(String noOfGallery) {
        this.noOfGallery = noOfGallery;
    }

    public String getNoOfHomework() {
        return noOfHomework;
    }

    public void setNoOfHomework(String noOfHomework) {
        this.noOfHomework = noOfHomework;
    }

    public String getNoOfNotice() {
        return noOfNotice;
    }

    public void setNoOfNotice(String noOfNotice) {
        this.noOfNotice = noOfNotice;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherTrack() {
        return teacherTrack;
    }

    public void setTeacherTrack(String teacherTrack) {
        this.teacherTrack = teacherTrack;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTotalStaff() {
        return totalStaff;
    }

    public void setTotalStaff(String totalStaff) {
        this.totalStaff = totalStaff;
    }

    public String getTotalStrength() {
        return totalStrength;
    }

    public void setTotalStrength(String totalStrength) {
        this.totalStrength = totalStrength;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }
}
