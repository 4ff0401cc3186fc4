/*
 * Plain mutable holder for one device record: the owning contact and organization, device
 * identity, model, OS and operator, installed app version, sync timestamps, notes, a group id and
 * four untyped string slots. It has no behaviour beyond getters and setters, so callers fill it
 * field by field and read it back; nothing validates the values or ties them to each other.
 * Strings start empty, numbers start at 0 and the three timestamps start null, so a fresh instance
 * reads as blank. The fields have package access, so code in this package can bypass the setters.
 */
package com.welrozo.android.outputbean;

import java.sql.Timestamp;

public 	class RTDeviceDetail

{
    int contactId = 0;
    String androidAppId = "";
    int organizationId = 0;
    String deviceUniqueNumber = "";
    /**
     * The timestamps are the only fields that default to null, so callers must null-check them
     * before formatting or comparing.
     */
    Timestamp deviceActivationDate = null;
    /**
     * Setting lastSyncDate does not move the old value into previousSyncDate; whoever records a
     * new sync must set both.
     */
    Timestamp lastSyncDate = null;
    Timestamp previousSyncDate = null;
    String notes = "";
    String groupId = "";
    String deviceModelName = "";
    String operatorName = "";
    String appVersionName = "";
    String deviceOS = "";
    /**
     * The four generic slots get no meaning from this class; they are stored and returned as
     * given.
     */
    String field1="";
    String field2="";
    String field3="";
    String field4="";

    /**
     * Kept apart from appVersionName; the two setters do not keep code and name in step.
     */
    int appVersionCode = 0;

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }



    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public Timestamp getDeviceActivationDate() {
        return deviceActivationDate;
    }

    public void setDeviceActivationDate(Timestamp deviceActivationDate) {
        this.deviceActivationDate = deviceActivationDate;
    }

    public Timestamp getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Timestamp lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public Timestamp getPreviousSyncDate() {
        return previousSyncDate;
    }

    public void setPreviousSyncDate(Timestamp previousSyncDate) {
        this.previousSyncDate = previousSyncDate;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }


    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public String getField3() {
        return field3;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public String getField4() {
        return field4;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }
}
