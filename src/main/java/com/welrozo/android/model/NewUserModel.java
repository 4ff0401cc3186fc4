/*
 * Plain holder extending BaseModel for a new user's details. It has two int ids and string fields
 * for names, birth date, blood group, contacts, address, email, two image references, child,
 * school, gender, class and pincode. Every accessor reads or writes its field directly with no
 * checks or formatting.
 */
package com.welrozo.android.model;

/**
 * A newly registered user of the parent app, as stored before it is synced.
 */
public class NewUserModel extends BaseModel {

    /**
     * localImageURI and imageURL are separate string fields; setting one leaves the other
     * unchanged.
     */
    private String localImageURI;
    /**
     * firstName, middleName and lastName are kept separately; nothing here joins them into a full
     * name.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * Stored as plain text; no date parsing or format check happens here.
     */
    private String dateOfBirth;
    private String bloodGroup;
    /**
     * mobileNo and phoneNo are strings, so leading zeros and a plus sign are kept as entered;
     * nothing here checks their length.
     */
    private String mobileNo;
    private String phoneNo;
    private String address;
    /**
     * parentId and newUserId read 0 until set.
     */
    private int parentId = 0;
    /**
     * No email format check is done here.
     */
    private String emailId;
    private String imageURL;
    /**
     * childName, schoolName and className are names held as text, not ids, so they carry no link
     * to other records here.
     */
    private String childName;
    private String schoolName;
    /**
     * Free text; this class accepts any value.
     */
    private String gender;
    private String className;
    /**
     * Kept as a string so leading zeros survive, which an int would drop.
     */
    private String pincode;
    private int newUserId = 0;

    public String getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(String localImageURI) {
        this.localImageURI = localImageURI;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public int getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(int newUserId) {
        this.newUserId = newUserId;
    }

}
