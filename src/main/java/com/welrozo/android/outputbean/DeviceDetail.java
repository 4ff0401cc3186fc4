/*
 * Holds the details of one registered device: contact and organization ids, a unique device
 * number, activation and sync timestamps, model, operator, app version, OS and four generic extra
 * strings. Unlike most of the beans here it does not extend BaseOB. Its fields have package
 * access, so other classes in this package can read and write them directly without the setters.
 */
package com.welrozo.android.outputbean;

import java.sql.Timestamp;

public class DeviceDetail {

	/**
	 * With no access modifier, these fields can be changed from anywhere in the package without
	 * going through a setter.
	 */
	int contactId=0;
	int organizationId=0;
	String deviceUniqueNumber="";
	/**
	 * The three timestamps default to null, unlike the strings, which default to empty. Their
	 * getters can therefore return null.
	 */
	Timestamp deviceActivationDate=null;
	/**
	 * Nothing here shifts lastSyncDate into previousSyncDate. A caller that wants to keep the
	 * earlier sync must copy it over before overwriting.
	 */
	Timestamp lastSyncDate=null;
	Timestamp previousSyncDate=null;
	String notes="";
	
	String groupId="";
	String deviceModelName="";
	String operatorName="";
	String appVersionName="";
	/**
	 * The numeric version code and the version name are set apart, and nothing keeps them in step.
	 */
	int appVersionCode=0;
	String androidAppId="";
	
	String deviceOS="";
	
	/**
	 * Generic string slots whose meaning this class does not define. They start empty.
	 */
	String field1="";
	String field2="";
	String field3="";
	String field4="";
	
	public String getAndroidAppId() {
		return androidAppId;
	}

	public void setAndroidAppId(String androidAppId) {
		this.androidAppId = androidAppId;
	}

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

	/**
	 * Returns the stored Timestamp itself, and java.sql.Timestamp is mutable, so changing the
	 * returned object changes this record.
	 */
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
