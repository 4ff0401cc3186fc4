package com.welrozo.android.model.forms;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A teacher or staff member of the school as the teacher app keeps it: a row of the in-memory
 * TeacherInfoModel table and of the teacher database, passed between screens in Intents.
 */
@Entity(tableName = "TeacherInfoModel")
public class TeacherInfoModel implements Serializable {

    /**
     * An ordinary column, not the key. Room enforces no uniqueness on it, and setting it leaves
     * serverTeacherId unchanged.
     */
    private int teacherId;

    private String syncStatus;

    private int schoolId;

    private String gender;

    private String firstName;

    private String lastName;

    private String middleName;

    private String dob;

    /**
     * Stored exactly as given, including any spaces or leading zeros. Nothing here checks its
     * length or digits.
     */
    private String aadhar;

    /**
     * Reads 0 until set. Room stores that 0 like any other value, so a row saved without it looks
     * the same as one with id 0.
     */
    private int academicYearId;

    private int groupId;

    private String address;

    /**
     * A String, so a leading zero or '+' is kept. No format check is applied.
     */
    private String mobile;

    private String religion;

    private String caste;

    private String bloodGroup;

    private String qualification;

    /**
     * This flag is a String, not a boolean. Any text is accepted, so readers must compare against
     * the exact value writers store, and an unset flag reads as null.
     */
    private String hasWhatsApp;

    private int createdBy;

    private String createdTime;

    private int updatedBy;

    private String updatedTime;

    private String deviceId;

    private String uniqueId;

    /**
     * Only one row can hold a given serverTeacherId. A second insert with an existing value either
     * fails or replaces the stored row, depending on the conflict strategy of the insert that
     * writes it.
     */
    @PrimaryKey
    private int serverTeacherId;

    private String status;

    /**
     * Free text. The class defines no list of roles, so any string is accepted and comparisons are
     * exact.
     */
    private String roleName;

    /**
     * Room stores this as a TEXT column and compares it as text. Ordering by it follows time order
     * only if every writer uses one fixed, zero-padded format.
     */
    private String lastSyncDate;

    private String email;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAadhar() {
        return aadhar;
    }

    public void setAadhar(String aadhar) {
        this.aadhar = aadhar;
    }

    public int getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(int academicYearId) {
        this.academicYearId = academicYearId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getHasWhatsApp() {
        return hasWhatsApp;
    }

    public void setHasWhatsApp(String hasWhatsApp) {
        this.hasWhatsApp = hasWhatsApp;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getServerTeacherId() {
        return serverTeacherId;
    }

    public void setServerTeacherId(int serverTeacherId) {
        this.serverTeacherId = serverTeacherId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
