/*
 * Carries one organization's registration, contact, address, license-period and group details as
 * plain fields, with each accessor reading or replacing a single field without checks. Numbers
 * default to 0 and strings to empty strings, so a fresh instance has no null fields until a setter
 * is given null.
 */
package com.welrozo.android.model;

public class Organization extends BaseModel {

    /**
     * Contact numbers, pincode and license dates are all strings, so no format is enforced and
     * leading zeros in a pincode or number are kept.
     */
    private int OrganizationId = 0;
    private String RegNo = "";
    private String OrganizationName = "";
    private String OrganizationLogo = "";
    private String OrganizationAddress = "";
    private String City = "";
    private String State = "";
    private String Country = "";
    private String Pincode = "";
    private String EmailId = "";
    private String ContactNo1 = "";
    private String ContactNo2 = "";
    /**
     * The license bounds are exposed through getValidFrom/setValidFrom and getValidTo/setValidTo
     * rather than names matching these fields, so bean-based tools see validFrom and validTo.
     */
    private String LicenseValidFrom = "";
    private String LicenseValidTo = "";

    /**
     * The group fields start lower-case, unlike the rest, so their setters use this. to separate
     * field from parameter.
     */
    private int groupId = 0;
    private String groupCode = "";

    public String getGroupCode() {
        return groupCode;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * The constructor sits among the accessors and only runs the BaseModel constructor.
     */
    public Organization() {
        super();
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int organizationId) {
        OrganizationId = organizationId;
    }

    public String getRegNo() {
        return RegNo;
    }

    public void setRegNo(String regNo) {
        RegNo = regNo;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public String getOrganizationLogo() {
        return OrganizationLogo;
    }

    public void setOrganizationLogo(String organizationLogo) {
        OrganizationLogo = organizationLogo;
    }

    public String getOrganizationAddress() {
        return OrganizationAddress;
    }

    public void setOrganizationAddress(String organizationAddress) {
        OrganizationAddress = organizationAddress;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public void setContactNo1(String contactNo1) {
        ContactNo1 = contactNo1;
    }

    public String getContactNo2() {
        return ContactNo2;
    }

    public void setContactNo2(String contactNo2) {
        ContactNo2 = contactNo2;
    }

    /**
     * This returns the license start as stored, with no date parsing; an unset value is the empty
     * string.
     */
    public String getValidFrom() {
        return LicenseValidFrom;
    }

    public void setValidFrom(String validFrom) {
        LicenseValidFrom = validFrom;
    }

    public String getValidTo() {
        return LicenseValidTo;
    }

    public void setValidTo(String validTo) {
        LicenseValidTo = validTo;
    }


}
