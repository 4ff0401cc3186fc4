/*
 * Carries one sign-in identity as plain Strings: a type, an id, a password, a token, a device id,
 * four secondary* values, a display name and a mobile number. It is a mutable bean with no
 * validation, and the nested Type enum lists names that no field is declared with.
 */
package com.welrozo.android.model;

public class RTSocialAccount {

    private String socialId;
    private String socialPass;
    private String socialToken;
    private String socialType;
    private String deviceID;
    private String secondaryId;
    private String secondaryText;
    private String secondaryHint;
    private String secondaryAnswer;
    private String displayName;
    private String mobileno;

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Arguments go in type, id, token, display name order. All are Strings, so a swapped pair
     * compiles without complaint. socialPass, deviceID, the secondary fields and mobileno stay
     * null.
     */
    public RTSocialAccount(String socialType, String socialId, String socialToken, String displayName){
        this.socialType = socialType;
        this.socialId = socialId;
        this.displayName = displayName;
        this.socialToken = socialToken;

    }

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public RTSocialAccount(){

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

    /**
     * socialType is a plain String, so converting between it and these constants is left to
     * callers. For example, Type.valueOf("google") gives Type.google, but the lookup is
     * case-sensitive and throws IllegalArgumentException for names not listed.
     */
    public static enum  Type {google,facebook,secondary,rubix,deviceid,mobile};


    /**
     * Prints each field except mobileno as name='value', so a null appears as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "RTSocialAccount{" +
                "socialId='" + socialId + '\'' +
                ", socialPass='" + socialPass + '\'' +
                ", socialToken='" + socialToken + '\'' +
                ", socialType='" + socialType + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", secondaryId='" + secondaryId + '\'' +
                ", secondaryText='" + secondaryText + '\'' +
                ", secondaryHint='" + secondaryHint + '\'' +
                ", secondaryAnswer='" + secondaryAnswer + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }
}
