/*
 * Mutable identity record with separate slots for social sign-in data, secondary question data,
 * device ids, username and password, and server error fields. Constructors fill only the social
 * type and id, optionally with mobile number and group code. Every other field starts null and is
 * set through its setter.
 */
package com.welrozo.android.model;

public class SocialAccount {

	private String socialId;
	private String socialPass;
	private String socialToken;
	private String socialType;
	/**
	 * Kept apart from deviceID: each has its own getter and setter, so a value written to one is
	 * not visible through the other.
	 */
	private String deviceId;
	private String deviceID;
	private String secondaryId;
	private String secondaryText;
	private String secondaryHint;
	private String secondaryAnswer;

	/**
	 * The two-argument constructor sets neither display name nor group code; the four-argument one
	 * sets group code but not display name.
	 */
	private String displayName;
	private String groupCode;
	/**
	 * errorCode and errorMessage are ordinary settable fields; nothing in this class fills them.
	 */
	private String errorCode;
	private String username;
	private String password;
	private String errorMessage;
	private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Parameter order is type first, then id; the two-argument form below follows the same order.
     */
    public SocialAccount(String socialType, String socialId, String mobileNo, String groupCode){
        this.socialType = socialType;
        this.socialId = socialId;
        this.mobileNo = mobileNo;
        this.groupCode = groupCode;
    }

	public SocialAccount(String socialType, String socialId) {
		this.socialType = socialType;
		this.socialId = socialId;
	}

	/**
	 * Leaves every field null, for callers that fill the record through setters.
	 */
	public SocialAccount() {

	}

    public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getSocialId() {
		return socialId;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public String getSocialPass() {
		return socialPass;
	}

	public void setSocialPass(String socialPass) {
		this.socialPass = socialPass;
	}

	public String getSocialToken() {
		return socialToken;
	}

	public void setSocialToken(String socialToken) {
		this.socialToken = socialToken;
	}

	public String getSocialType() {
		return socialType;
	}

	public void setSocialType(String socialType) {
		this.socialType = socialType;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getSecondaryId() {
		return secondaryId;
	}

	public void setSecondaryId(String secondaryId) {
		this.secondaryId = secondaryId;
	}

	public String getSecondaryText() {
		return secondaryText;
	}

	public void setSecondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

	public String getSecondaryHint() {
		return secondaryHint;
	}

	public void setSecondaryHint(String secondaryHint) {
		this.secondaryHint = secondaryHint;
	}

	public String getSecondaryAnswer() {
		return secondaryAnswer;
	}

	public void setSecondaryAnswer(String secondaryAnswer) {
		this.secondaryAnswer = secondaryAnswer;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Lists socialId through groupCode in declaration order, skipping deviceID. errorCode,
	 * username, password, errorMessage and mobileNo are not printed.
	 */
	@Override
	public String toString() {
		return "SocialAccount{" + "socialId='" + socialId + '\''
				+ ", socialPass='" + socialPass + '\'' + ", socialToken='"
				+ socialToken + '\'' + ", socialType='" + socialType + '\''
				+ ", deviceId='" + deviceId + '\'' + ", secondaryId='"
				+ secondaryId + '\'' + ", secondaryText='" + secondaryText
				+ '\'' + ", secondaryHint='" + secondaryHint + '\''
				+ ", secondaryAnswer='" + secondaryAnswer + '\''
				+ ", displayName='" + displayName + '\'' + ", groupCode='"
				+ groupCode + '\'' + '}';
	}

	/**
	 * Six lower-case constants, so name() returns lower-case text. socialType is a plain String
	 * and is not checked against them here.
	 */
	public enum Type {
		google, facebook, secondary, rubix, deviceid, mobile
	}
}
