/*
 * Holds a school's identity, group, address, contacts, validity, location and related lists as a
 * mutable bean in which every field has a getter and a setter that read and write it directly.
 */
package com.welrozo.android.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A school's details, as read from the server and stored in the SchoolInfoModel table; the boards,
 * academic years, purchase orders and receipts come with the server's answer only.
 */
public class SchoolInfoModel {

    /**
     * Numbers use Integer rather than int, so an unset value is null, not 0. scId and schoolId are
     * two separate fields, and nothing here keeps them equal.
     */
    private Integer scId;
    private String status;
    private String notes;
    /**
     * createdBy and updatedBy are Integers and their dates are Strings, so, unlike in RTBaseModel,
     * unset user ids read back as null and no date is parsed.
     */
    private Integer createdBy;
    private String createdDate;
    private Integer updatedBy;
    private String updatedDate;
    /**
     * Compare schoolId and the other Integer values with equals: == compares the boxed objects,
     * and outside the cached range of -128 to 127 two equal ids can compare false, for example two
     * separately boxed values of 1000.
     */
    private Integer schoolId;
    /**
     * groupId, groupCode and groupName are independent fields; setting one does not update the
     * others.
     */
    private Integer groupId;
    private String groupCode;
    private String schoolPromoter;
    private String schoolRegno;
    private String schoolName;
    /**
     * schoolLogo is held as a String, not as image data.
     */
    private String schoolLogo;
    private String schoolType;
    /**
     * The address is split across three free-text lines plus city, state, country and locality,
     * all unvalidated Strings.
     */
    private String schoolAddress1;
    private String schoolAddress2;
    private String schoolAddress3;
    private String city;
    private String state;
    private String country;
    /**
     * pincode is numeric, so callers must convert text input before setting it.
     */
    private Integer pincode;
    private String emailId;
    private String fax;
    /**
     * contactNo1, contactNo2 and fax are Strings, so a leading + or zero is kept.
     */
    private String contactNo1;
    private String contactNo2;
    private String school_inception_date;
    /**
     * valid_upto is an unparsed String, so checking whether the school is still within its
     * validity needs parsing by the caller.
     */
    private String valid_upto;
    /**
     * remark and notes are separate free-text fields.
     */
    private String remark;
    private String affiliatedNo;
    /**
     * dailyEmailId and emailId are separate addresses with no format check.
     */
    private String dailyEmailId;
    /**
     * region, subRegionCity and subRegionArea are free Strings, independent of city and locality.
     */
    private String region;
    private String subRegionCity;
    private String subRegionArea;
    /**
     * countryId and stateId sit beside the country and state names, and nothing here keeps each
     * pair consistent.
     */
    private Integer countryId;
    private Integer stateId;
    /**
     * Latitude and longitude are Strings, so no range check or numeric parsing is done here.
     */
    private String schoolLat;
    private String schoolLng;
    private String locality;
    private String groupName;
    /**
     * Each list starts null; the setters keep the caller's list object, so changes the caller
     * makes later show through the getters.
     */
    private ArrayList<Board> boards;
    private ArrayList<SchoolPODetails> schoolPoModel;
    /**
     * receiptList is typed List rather than ArrayList, so any List implementation can be stored.
     */
    private List<PoReceipts> receiptList;
    private ArrayList<AcademicYearModel> academicYears;

    public Integer getScId() {
        return scId;
    }

    public void setScId(Integer scId) {
        this.scId = scId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The return type is Integer, so a line such as int id = getCreatedBy() throws
     * NullPointerException when the field was never set.
     */
    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Integer updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getSchoolPromoter() {
        return schoolPromoter;
    }

    public void setSchoolPromoter(String schoolPromoter) {
        this.schoolPromoter = schoolPromoter;
    }

    public String getSchoolRegno() {
        return schoolRegno;
    }

    public void setSchoolRegno(String schoolRegno) {
        this.schoolRegno = schoolRegno;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public void setSchoolLogo(String schoolLogo) {
        this.schoolLogo = schoolLogo;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getSchoolAddress1() {
        return schoolAddress1;
    }

    public void setSchoolAddress1(String schoolAddress1) {
        this.schoolAddress1 = schoolAddress1;
    }

    public String getSchoolAddress2() {
        return schoolAddress2;
    }

    public void setSchoolAddress2(String schoolAddress2) {
        this.schoolAddress2 = schoolAddress2;
    }

    public String getSchoolAddress3() {
        return schoolAddress3;
    }

    public void setSchoolAddress3(String schoolAddress3) {
        this.schoolAddress3 = schoolAddress3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getPincode() {
        return pincode;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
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

    public String getSchool_inception_date() {
        return school_inception_date;
    }

    public void setSchool_inception_date(String school_inception_date) {
        this.school_inception_date = school_inception_date;
    }

    public String getValid_upto() {
        return valid_upto;
    }

    public void setValid_upto(String valid_upto) {
        this.valid_upto = valid_upto;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAffiliatedNo() {
        return affiliatedNo;
    }

    public void setAffiliatedNo(String affiliatedNo) {
        this.affiliatedNo = affiliatedNo;
    }

    public String getDailyEmailId() {
        return dailyEmailId;
    }

    public void setDailyEmailId(String dailyEmailId) {
        this.dailyEmailId = dailyEmailId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSubRegionCity() {
        return subRegionCity;
    }

    public void setSubRegionCity(String subRegionCity) {
        this.subRegionCity = subRegionCity;
    }

    public String getSubRegionArea() {
        return subRegionArea;
    }

    public void setSubRegionArea(String subRegionArea) {
        this.subRegionArea = subRegionArea;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getSchoolLat() {
        return schoolLat;
    }

    public void setSchoolLat(String schoolLat) {
        this.schoolLat = schoolLat;
    }

    public String getSchoolLng() {
        return schoolLng;
    }

    public void setSchoolLng(String schoolLng) {
        this.schoolLng = schoolLng;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers must check for null
     * before iterating.
     */
    public ArrayList<Board> getBoards() {
        return boards;
    }

    public void setBoards(ArrayList<Board> boards) {
        this.boards = boards;
    }

    public ArrayList<SchoolPODetails> getSchoolPoModel() {
        return schoolPoModel;
    }

    public void setSchoolPoModel(ArrayList<SchoolPODetails> schoolPoModel) {
        this.schoolPoModel = schoolPoModel;
    }

    public List<PoReceipts> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(List<PoReceipts> receiptList) {
        this.receiptList = receiptList;
    }

    /**
     * Like the other list getters, this returns null until setAcademicYears has been called.
     */
    public ArrayList<AcademicYearModel> getAcademicYears() {
        return academicYears;
    }

    /**
     * Stores the given list by reference; passing null returns the field to its unset state.
     */
    public void setAcademicYears(ArrayList<AcademicYearModel> academicYears) {
        this.academicYears = academicYears;
    }

}
