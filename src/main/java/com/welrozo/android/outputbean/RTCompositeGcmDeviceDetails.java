/*
 * Holds one device's push-registration record: a numeric record id, app, group, organization,
 * device and parent identifiers, model and operator details, the app version as both code and
 * name, a registration token, and activation and creation dates. Most identifiers are strings
 * here, not ints. The two dates are strings that start null, while the other strings start empty.
 */
package com.welrozo.android.outputbean;

public class RTCompositeGcmDeviceDetails {

	private int gcmDeviceDetailId = 0;
	private String androidAppId = "";
	private String groupId = "";
	/**
	 * A string here, whereas DeviceDetail keeps organizationId as an int, so moving a value
	 * between the two needs parsing or formatting.
	 */
	private String organizationId = "";
	private String deviceUniqueNo = "";
	private String parentId = "";
	/**
	 * Defaults to null, unlike the other strings, so a caller must check for null before using it.
	 */
	private String activationDate = null;
	private String deviceModelName = "";
	private String operatorName = "";
	/**
	 * Numeric code and text name are kept apart, and nothing here keeps them consistent.
	 */
	private int appVersionCode = 0;
	private String appVersionName = "";
	/**
	 * Stored and returned exactly as set. No check of its format happens here.
	 */
	private String gcmRegistrationToken = "";
	/**
	 * Like activationDate, this is a string that stays null until set, and it is never parsed in
	 * this class.
	 */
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
