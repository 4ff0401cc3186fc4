/*
 * Holder for one row of a device sync report. It carries teacher, group and school ids (0 until
 * set), the teacher's first and last names, app and device identifiers, activation, last and
 * previous sync dates, and the app version name and code. Each value has a plain getter and setter
 * with no validation.
 */
package com.welrozo.android.model;

/**
 * When a teacher's device last synced, with the app version.
 */
public class TeacherAppSyncReport {

    private int teacherId = 0;
    private int groupId = 0;
    private int schoolId = 0;
    /**
     * First and last names are stored apart, so a full name must be built by the caller.
     */
    private String firstName;
    private String lastName;
    private String androidAppId;
    /**
     * The device identifier is stored as supplied; nothing here reads it from the device.
     */
    private String deviceUniqueNumber;
    private String deviceActivationDate;
    /**
     * Both sync times are text, so working out the gap between them needs parsing first.
     */
    private String lastSyncDate;
    private String previousSyncDate;
    private String appVersionName;
    /**
     * The version code is kept as text, so comparing codes as strings puts "10" before "9"; parse
     * them to numbers before comparing.
     */
    private String appVersionCode;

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
