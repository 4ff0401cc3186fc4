/*
 * Records one device registration: app, group, organization and parent ids, device model and
 * operator, app version, the gcmRegistrationToken, and activation and creation dates. It is a bare
 * holder with a getter and setter per field and no logic, and unlike the other beans here it names
 * no superclass, so it has none of the status accessors that CompositePollingModel overrides.
 */
package com.welrozo.android.outputbean;

public class CompositeGcmDeviceDetails {

    /**
     * Only gcmDeviceDetailId and appVersionCode are numbers; the other ids are strings, so an id
     * such as 42 is stored as "42" and compared as text.
     */
    private int gcmDeviceDetailId = 0;
    private String androidAppId = "";
    private String groupId = "";
    private String organizationId = "";
    private String deviceUniqueNo = "";
    private String parentId = "";
    /**
     * activationDate and createdDate start as null, unlike the empty-string defaults of the other
     * strings, so their getters return null until set and callers must check before using them as
     * strings.
     */
    private String activationDate = null;
    private String deviceModelName = "";
    private String operatorName = "";
    /**
     * appVersionCode and appVersionName are set separately; nothing here keeps the number and the
     * name in step.
     */
    private int appVersionCode = 0;
    private String appVersionName = "";
    /**
     * The token is stored and returned exactly as given, empty until set.
     */
    private String gcmRegistrationToken = "";
    private String createdDate = null;

    public int getGcmDeviceDetailId() {
        return gcmDeviceDetailId;
    }

    public void setGcmDeviceDetailId(int gcmDeviceDetailId) {
        this.gcmDeviceDetailId = gcmDeviceDetailId;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getDeviceUniqueNo() {
        return deviceUniqueNo;
    }

    public void setDeviceUniqueNo(String deviceUniqueNo) {
        this.deviceUniqueNo = deviceUniqueNo;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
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

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getGcmRegistrationToken() {
        return gcmRegistrationToken;
    }

    public void setGcmRegistrationToken(String gcmRegistrationToken) {
        this.gcmRegistrationToken = gcmRegistrationToken;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
