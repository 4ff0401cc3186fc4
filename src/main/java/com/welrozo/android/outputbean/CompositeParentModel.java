/*
 * Holds one parent's profile as plain fields with getters and setters that store and return values
 * unchanged. String fields start as "" and int fields as 0, so a new object reads back empty or
 * zero values instead of null. The setters do no validation or formatting, so whatever text is
 * passed in, including null, is what the getters return.
 */
package com.welrozo.android.outputbean;

/**
 * A parent's profile.
 */
public class CompositeParentModel extends BaseOB {

    private String absoluteFlag = "";

    private String address = "";

    private String bloodGroup = "";

    /**
     * Kept as text; nothing here parses it or checks that it is a valid date.
     */
    private String dateOfBirth = "";

    private String emailId = "";

    private String firstName = "";

    private String gender = "";

    /**
     * groupCode and groupId are stored separately, and nothing here keeps them consistent.
     */
    private String groupCode = "";

    private int groupId = 0;

    /**
     * imageUrl and localImageURI are independent strings; setting one does not update the other.
     */
    private String imageUrl = "";

    private String lastName = "";

    private String localImageURI = "";

    private String middleName = "";

    private String mobileNo = "";

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int parentId = 0;

    /**
     * Stored and returned exactly as given, as a plain string, with no transformation in this
     * class.
     */
    private String password = "";

    /**
     * phoneNo and mobileNo are separate fields, and either can be set without the other.
     */
    private String phoneNo = "";

    private String username = "";

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(String localImageURI) {
        this.localImageURI = localImageURI;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
