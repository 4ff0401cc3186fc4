/*
 * Holds one teacher's device and sync details as a Room entity mapped to the TeacherSyncReport
 * table. Every accessor reads or writes its field directly, with no validation. Room reads and
 * writes the private fields through them, so each new column needs a field and both accessors.
 */
package com.welrozo.android.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Device and last-sync details of one teacher's app, a row of the in-memory TeacherSyncReport
 * table.
 */
@Entity(tableName = "TeacherSyncReport")
public class TeacherSyncReport {

    /**
     * Room generates this key when it is 0 on insert; a non-zero value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int teacherSyncReportId;

    private int teacherId;

    private int groupId;

    private int schoolId;

    private String firstName;

    private String lastName;

    private String androidAppId;

    private String deviceUniqueNumber;

    /**
     * Kept as plain text with no format enforced, like the other date fields here.
     */
    private String deviceActivationDate;

    private String lastSyncDate;

    /**
     * Nothing here shifts lastSyncDate into this field; a caller must set both.
     */
    private String previousSyncDate;

    private String appVersionName;

    /**
     * Kept as a String, so version codes compare as text: "10" sorts before "9" unless parsed
     * first.
     */
    private String appVersionCode;

    public int getTeacherSyncReportId() {
        return teacherSyncReportId;
    }

    public void setTeacherSyncReportId(int teacherSyncReportId) {
        this.teacherSyncReportId = teacherSyncReportId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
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

    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    public String getDeviceActivationDate() {
        return deviceActivationDate;
    }

    public void setDeviceActivationDate(String deviceActivationDate) {
        this.deviceActivationDate = deviceActivationDate;
    }

    public String getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public String getPreviousSyncDate() {
        return previousSyncDate;
    }

    public void setPreviousSyncDate(String previousSyncDate) {
        this.previousSyncDate = previousSyncDate;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
