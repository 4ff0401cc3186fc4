/*
 * Filled through setters and then written to JSON by Jackson; apart from userId there are no
 * getters, so the annotated private fields are what Jackson reads when it writes the object.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A new user's registration as posted to the server inside CompositePostDataModel. The JSON names
 * follow the setters, "fistrName" and "schoolname" included.
 */
public class CompositePostNewUserModel {

    /**
     * Not annotated; Jackson finds it through the public getUserId and writes it as "userId".
     */
    private int userId = 0;
    @JsonProperty("deviceUniqueNumber")
    private String deviceUniqueNumber;
    /**
     * The key is spelled "fistrName"; changing the field or the annotation changes the key that is
     * posted.
     */
    @JsonProperty("fistrName")
    private String fistrName;
    @JsonProperty("lastName")
    private String lastName;
    @JsonProperty("address")
    private String address;
    @JsonProperty("childName")
    private String childName;
    @JsonProperty("emailId")
    private String emailId;
    @JsonProperty("mobileNumber")
    private String mobileNumber;
    /**
     * An int starting at 0, so an unset parent is written as 0, not left out.
     */
    @JsonProperty("parentId")
    private int parentId = 0;
    /**
     * Lower-case "schoolname" key, unlike the camel case of the other keys.
     */
    @JsonProperty("schoolname")
    private String schoolname;
    @JsonProperty("dateOfBirth")
    private String dateOfBirth;
    @JsonProperty("className")
    private String className;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Setters do no checks; null or empty values are stored and written as given.
     */
    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    public void setFistrName(String fistrName) {
        this.fistrName = fistrName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setClassName(String className) {
        this.className = className;
    }

}
