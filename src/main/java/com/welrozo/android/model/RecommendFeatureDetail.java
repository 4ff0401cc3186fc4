package com.welrozo.android.model;

import java.util.Date;

/**
 * A flat record with package-private fields, so classes in the same package can read and write
 * them without the accessors.
 */
public class RecommendFeatureDetail {
    /**
     * The numeric ids default to 0 and most strings to an empty string. The three date strings and
     * recommendDateTime start as null, so readers must check those for null before parsing or
     * formatting.
     */
    int recommendId = 0;
    int contactId = 0;
    int organizationId = 0;
    int studentId = 0;
    String deviceUniqueNumber = "";
    /**
     * Dates are kept as plain strings here and are never parsed, so any format checking happens
     * wherever they are produced or read.
     */
    String deviceActivationDate = null;
    String lastSyncDate = null;
    String previousSyncDate = null;
    String notes = "";
    String groupId = "";
    String deviceModelName = "";
    String operatorName = "";
    String appVersionName = "";
    /**
     * appVersionCode is an int, while appVersionName is free text. The two are set separately and
     * nothing here keeps them consistent.
     */
    int appVersionCode = 0;
    String androidAppId = "";
    String deviceOS = "";
    /**
     * field1 through field4 are general-purpose strings with no meaning given in this class.
     */
    String field1 = "";
    String field2 = "";
    String field3 = "";
    String field4 = "";
    String featureName = "";
    String feedback = "";
    /**
     * rating is stored as a string, so numeric comparison needs a parse by the caller, and an
     * empty string is the unset value.
     */
    String rating = "";
    /**
     * syncStatus defaults to an empty string, which callers can use to mean not yet synced only if
     * they choose to.
     */
    String syncStatus = "";
    /**
     * recommendDateTime is the only typed date in the class. Date is mutable, and the getter and
     * setter pass the same reference through.
     */
    Date recommendDateTime;

    /**
     * @return the recommendId
     */
    public int getRecommendId() {
        return recommendId;
    }

    /**
     * @param recommendId the recommendId to set
     */
    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    /**
     * @return the androidAppId
     */
    public String getAndroidAppId() {
        return androidAppId;
    }

    /**
     * @param androidAppId the androidAppId to set
     */
    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    /**
     * @return the appVersionCode
     */
    public int getAppVersionCode() {
        return appVersionCode;
    }

    /**
     * @param appVersionCode the appVersionCode to set
     */
    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    /**
     * @return the groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * @param groupId the groupId to set
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * @return the deviceModelName
     */
    public String getDeviceModelName() {
        return deviceModelName;
    }

    /**
     * @param deviceModelName the deviceModelName to set
     */
    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    /**
     * @return the operatorName
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * @param operatorName the operatorName to set
     */
    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * @return the appVersionName
     */
    public String getAppVersionName() {
        return appVersionName;
    }

    /**
     * @param appVersionName the appVersionName to set
     */
    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * @return the deviceActivationDate
     */
    public String getDeviceActivationDate() {
        return deviceActivationDate;
    }

    /**
     * @param deviceActivationDate the deviceActivationDate to set
     */
    public void setDeviceActivationDate(String deviceActivationDate) {
        this.deviceActivationDate = deviceActivationDate;
    }

    /**
     * @return the lastSyncDate
     */
    public String getLastSyncDate() {
        return lastSyncDate;
    }

    /**
     * @param lastSyncDate the lastSyncDate to set
     */
    public void setLastSyncDate(String lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    /**
     * @return the previousSyncDate
     */
    public String getPreviousSyncDate() {
        return previousSyncDate;
    }

    /**
     * @param previousSyncDate the previousSyncDate to set
     */
    public void setPreviousSyncDate(String previousSyncDate) {
        this.previousSyncDate = previousSyncDate;
    }

    /**
     * @return the organizationId
     */
    public int getOrganizationId() {
        return organizationId;
    }

    /**
     * @param organizationId the organizationId to set
     */
    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * @return the deviceUniqueNumber
     */
    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    /**
     * @param deviceUniqueNumber the deviceUniqueNumber to set
     */
    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notes the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the contactId
     */
    public int getContactId() {
        return contactId;
    }

    /**
     * @param contactId the contactId to set
     */
    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    /**
     * @return the deviceOS
     */
    public String getDeviceOS() {
        return deviceOS;
    }

    /**
     * @param deviceOS the deviceOS to set
     */
    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    /**
     * @return the field1
     */
    public String getField1() {
        return field1;
    }

    /**
     * @param field1 the field1 to set
     */
    public void setField1(String field1) {
        this.field1 = field1;
    }

    /**
     * @return the field2
     */
    public String getField2() {
        return field2;
    }

    /**
     * @param field2 the field2 to set
     */
    public void setField2(String field2) {
        this.field2 = field2;
    }

    /**
     * @return the field3
     */
    public String getField3() {
        return field3;
    }

    /**
     * @param field3 the field3 to set
     */
    public void setField3(String field3) {
        this.field3 = field3;
    }

    /**
     * @return the field4
     */
    public String getField4() {
        return field4;
    }

    /**
     * @param field4 the field4 to set
     */
    public void setField4(String field4) {
        this.field4 = field4;
    }

    /**
     * @return the featureName
     */
    public String getFeatureName() {
        return featureName;
    }

    /**
     * @param featureName the featureName to set
     */
    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    /**
     * @return the recommendDateTime
     */
    public Date getRecommendDateTime() {
        return recommendDateTime;
    }

    /**
     * @param recommendDateTime the recommendDateTime to set
     */
    public void setRecommendDateTime(Date recommendDateTime) {
        this.recommendDateTime = recommendDateTime;
    }

    /**
     * @return the feedback
     */
    public String getFeedback() {
        return feedback;
    }

    /**
     * @param feedback the feedback to set
     */
    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    /**
     * @return the rating
     */
    public String getRating() {
        return rating;
    }

    /**
     * @param rating the rating to set
     */
    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * studentId and syncStatus, unlike the fields above, have no Javadoc but behave the same way.
     */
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
}
