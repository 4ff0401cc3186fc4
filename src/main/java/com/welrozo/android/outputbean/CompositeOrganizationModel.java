/*
 * Holds the details of one organization as plain fields with getters and setters that store and
 * return values unchanged. String fields start as "" and the two ids as 0, so unset values read as
 * empty or zero rather than null. No setter validates its input, so a malformed email address,
 * phone number or date is stored as given.
 */
package com.welrozo.android.outputbean;

/**
 * The school (organization) details.
 */
public class CompositeOrganizationModel extends BaseOB {

    private String city = "";

    /**
     * The two contact numbers are independent; setting one leaves the other as it was, and either
     * stays "" if never set.
     */
    private String contactNo1 = "";

    private String contactNo2 = "";

    private String country = "";

    private String emailId = "";

    /**
     * groupCode and groupId are stored separately, and nothing here keeps them consistent with
     * each other.
     */
    private String groupCode = "";

    private int groupId = 0;

    /**
     * Both licence dates are text; no parsing, ordering check or comparison with the current date
     * is done here.
     */
    private String licenseValidFrom = "";

    private String licenseValidTo = "";

    private String organizationAddress = "";

    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int organizationId = 0;

    /**
     * Stored as the string given; this class does not load or check it.
     */
    private String organizationLogo = "";

    private String organizationName = "";

    /**
     * Held as a String rather than a number, so leading zeros and any non-digit characters are
     * kept as given.
     */
    private String pincode = "";

    private String regNo = "";

    private String state = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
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

    public String getLicenseValidFrom() {
        return licenseValidFrom;
    }

    public void setLicenseValidFrom(String licenseValidFrom) {
        this.licenseValidFrom = licenseValidFrom;
    }

    public String getLicenseValidTo() {
        return licenseValidTo;
    }

    public void setLicenseValidTo(String licenseValidTo) {
        this.licenseValidTo = licenseValidTo;
    }

    public String getOrganizationAddress() {
        return organizationAddress;
    }

    public void setOrganizationAddress(String organizationAddress) {
        this.organizationAddress = organizationAddress;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationLogo() {
        return organizationLogo;
    }

    public void setOrganizationLogo(String organizationLogo) {
        this.organizationLogo = organizationLogo;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
