/*
 * Holds one set of school activity figures as a mutable bean. It carries ids for the entry, school
 * and week, weekDays, parent and teacher sync and download counts, and student, staff,
 * communication, division and referral totals. It also records who created and updated it and
 * when. Every count is an int and each date is a String, with no validation in the accessors.
 */
package com.welrozo.android.model;

public class SchoolUsage
{
    /**
     * Unset ints read 0, so a count that was never filled in cannot be told apart from a real
     * zero.
     */
    private int schoolRubixUsageId;
    private int schoolId;
    private int weekDays;
    private int weekId;
    private int parentSync;
    private int parentDownload;
    private int totalStudent;
    private int teacherSync;
    private int teacherDownload;
    private int totalStaff;
    private int totalCommunication;
    private int totalDivision;
    private int noOfReferral;
    private int createdBy;
    /**
     * createdDate and updatedDate are kept exactly as given, with no format check, and both start
     * null.
     */
    private String createdDate;
    private int updatedBy;
    private String updatedDate;

    /**
     * With no Jackson annotations here, a JSON mapper takes key names from these accessors under
     * its default bean naming; for example, getSchoolRubixUsageId gives schoolRubixUsageId.
     */
    public int getSchoolRubixUsageId() {
        return schoolRubixUsageId;
    }

    public void setSchoolRubixUsageId(int schoolRubixUsageId) {
        this.schoolRubixUsageId = schoolRubixUsageId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getWeekDays() {
        return weekDays;
    }

    public void setWeekDays(int weekDays) {
        this.weekDays = weekDays;
    }

    public int getWeekId() {
        return weekId;
    }

    public void setWeekId(int weekId) {
        this.weekId = weekId;
    }

    public int getParentSync() {
        return parentSync;
    }

    public void setParentSync(int parentSync) {
        this.parentSync = parentSync;
    }

    public int getParentDownload() {
        return parentDownload;
    }

    public void setParentDownload(int parentDownload) {
        this.parentDownload = parentDownload;
    }

    /**
     * totalStudent and totalStaff are stored independently of the sync and download counts.
     * Nothing here keeps, for example, parentSync at or below totalStudent.
     */
    public int getTotalStudent() {
        return totalStudent;
    }

    public void setTotalStudent(int totalStudent) {
        this.totalStudent = totalStudent;
    }

    public int getTeacherSync() {
        return teacherSync;
    }

    public void setTeacherSync(int teacherSync) {
        this.teacherSync = teacherSync;
    }

    public int getTeacherDownload() {
        return teacherDownload;
    }

    public void setTeacherDownload(int teacherDownload) {
        this.teacherDownload = teacherDownload;
    }

    public int getTotalStaff() {
        return totalStaff;
    }

    public void setTotalStaff(int totalStaff) {
        this.totalStaff = totalStaff;
    }

    public int getTotalCommunication() {
        return totalCommunication;
    }

    public void setTotalCommunication(int totalCommunication) {
        this.totalCommunication = totalCommunication;
    }

    public int getTotalDivision() {
        return totalDivision;
    }

    public void setTotalDivision(int totalDivision) {
        this.totalDivision = totalDivision;
    }

    public int getNoOfReferral() {
        return noOfReferral;
    }

    public void setNoOfReferral(int noOfReferral) {
        this.noOfReferral = noOfReferral;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
