/*
 * Holds one student's record as plain mutable state. Each private field has a getter that returns
 * it and a setter that overwrites it, with no validation, conversion or derived value in between.
 * Unset int fields read as 0 and unset String fields as null, so a caller cannot tell a missing id
 * from id 0. Every field is a String or an int, so Java serialization writes the whole object.
 * There is no declared serialVersionUID, so Java derives one from the class shape, and adding or
 * renaming a field changes it.
 */
package com.welrozo.android.model.forms;

import java.io.Serializable;

/**
 * A student of the school as the teacher app keeps it (student and parent details, class and sync
 * state), passed between screens in Intents.
 */
public class StudentInfoModel implements Serializable {

    private String address;

    private String bloodGroup;

    /**
     * boardName, className and divisionName are set separately from boardId, classId and
     * divisionId. No setter here keeps a name matching its id, so code that changes one must
     * change the other.
     */
    private int boardId;

    private String boardName;

    private String caste;

    private int classId;

    private String className;

    private int createdBy;

    /**
     * createdTime, updatedTime and lastSyncedOn are free-form strings. Comparing them as text
     * gives time order only if every writer uses one zero-padded format with the largest unit
     * first; otherwise "9" sorts after "10".
     */
    private String createdTime;

    private String deviceId;

    private int divisionId;

    private String divisionName;

    /**
     * Kept as the raw string passed to setDob. No date parsing or format check happens here, so
     * all writers must agree on one format.
     */
    private String dob;

    private String firstName;

    private String gender;

    private int groupId;

    private String lastName;

    private String lastSyncedOn;

    private String middleName;

    /**
     * Phone numbers are Strings, so a leading zero or '+' is kept. mobile2 is set independently of
     * mobile1, and either may be null.
     */
    private String mobile1;

    private String mobile2;

    private String motherName;

    private String religion;

    /**
     * An int here, while MISDailyReportOB holds resourceId as a String, so moving a value between
     * them needs a conversion.
     */
    private int resourceId;

    /**
     * Held as text, so values compare as strings: "07" and "7" are different roll numbers, and
     * "10" sorts before "9".
     */
    private String rollNo;

    private int schoolId;

    /**
     * A separate id from studentId. Neither setter touches the other, and both read 0 until set,
     * so code that matches records must choose which id it compares.
     */
    private int serverStudentId;

    private String status;

    private int studentId;

    /**
     * Free text with no allowed values defined here. Readers and writers must use the exact same
     * strings, including case, and the value is independent of status.
     */
    private String syncStatus;

    private String uniqueId;

    private int updatedBy;

    private String updatedTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastSyncedOn() {
        return lastSyncedOn;
    }

    public void setLastSyncedOn(String lastSyncedOn) {
        this.lastSyncedOn = lastSyncedOn;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobile1() {
        return mobile1;
    }

    public void setMobile1(String mobile1) {
        this.mobile1 = mobile1;
    }

    public String getMobile2() {
        return mobile2;
    }

    public void setMobile2(String mobile2) {
        this.mobile2 = mobile2;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getServerStudentId() {
        return serverStudentId;
    }

    public void setServerStudentId(int serverStudentId) {
        this.serverStudentId = serverStudentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
