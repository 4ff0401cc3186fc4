/*
 * Holds one parent's profile as a mutable bean: group keys, the parent id, name parts, contact
 * details, personal data, login fields, status, audit stamps and two nested lists. Each private
 * String starts as "" and each int as 0, so a getter returns a non-null value unless a setter was
 * handed null. Both lists start as null. No method derives one field from another or checks a
 * value; each setter stores its argument as given. toString builds a one-line text form of the
 * scalar fields.
 */
package com.welrozo.android.model;

import java.util.ArrayList;
import java.util.List;

public class Parent {
    /**
     * groupId and groupCode are stored separately, and nothing keeps the numeric id and the code
     * in step.
     */
    private int groupId=0;
    private String groupCode="";
    private int ParentId=0;
    private String FirstName="";
    private String MiddleName="";
    private String LastName="";
    private String EmailId="";
    private String MobileNo="";
    private String PhoneNo="";
    private String Gender="";
    /**
     * DateOfBirth, CreatedDate and UpdatedDate are plain Strings, so no date format is parsed or
     * enforced here; whatever text the caller sets comes back unchanged.
     */
    private String DateOfBirth="";
    private String Notes="";
    private String imageUrl="";
    /**
     * localImageURI is a separate value from imageUrl, and setting one never changes the other.
     */
    private String localImageURI="";
    private String address="";
    private String bloodGroup="";
    private String Username="";
    private String Password="";
    private String Status="";
    /**
     * CreatedBy and UpdatedBy are int ids that read 0 until set, so an unset audit field cannot be
     * told apart from an id of 0.
     */
    private int CreatedBy=0;
    private String CreatedDate="";
    private int UpdatedBy=0;
    private String UpdatedDate ="";
    /**
     * FullName is stored, not computed. Changing FirstName, MiddleName or LastName leaves it as it
     * was, so a caller that edits the name parts must also call setFullName to keep them
     * consistent.
     */
    private String FullName="";
    private String absoluteFlag="";

    /**
     * This list is public and also has a getter and setter, so code may read or replace it either
     * way. It is null until assigned, so callers must check for null before iterating.
     */
    public ArrayList<StudentSubscription> MemberSubscriptionList=null;

    /**
     * The list holds Parent objects of this same type, so one Parent can carry a nested list of
     * others. It is null until setParentStudentList is called.
     */
    public List<Parent> ParentStudentList= null;
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(String localImageURI) {
        this.localImageURI = localImageURI;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<StudentSubscription> getMemberSubscriptionList() {
        return MemberSubscriptionList;
    }

    /**
     * The setter stores the reference passed in, so later changes the caller makes to that list
     * show through getMemberSubscriptionList.
     */
    public void setMemberSubscriptionList(ArrayList<StudentSubscription> memberSubscriptionList) {
        MemberSubscriptionList = memberSubscriptionList;
    }


    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public List<Parent> getParentStudentList() {
        return ParentStudentList;
    }

    public void setParentStudentList(List<Parent> parentStudentList) {
        ParentStudentList = parentStudentList;
    }

    public String getAbsoluteFlag() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }

    @Override
    public String toString() {
        // Lists all 25 private fields in declaration order, with numbers bare and Strings in
        // single quotes. For example, a new Parent given groupId 3 and groupCode G1 prints as
        // Parent{groupId=3, groupCode='G1', ParentId=0, ...}. The two list fields are left out, so
        // the output never walks into nested Parents or subscriptions.
        return "Parent{" +
                "groupId=" + groupId +
                ", groupCode='" + groupCode + '\'' +
                ", ParentId=" + ParentId +
                ", FirstName='" + FirstName + '\'' +
                ", MiddleName='" + MiddleName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", EmailId='" + EmailId + '\'' +
                ", MobileNo='" + MobileNo + '\'' +
                ", PhoneNo='" + PhoneNo + '\'' +
                ", Gender='" + Gender + '\'' +
                ", DateOfBirth='" + DateOfBirth + '\'' +
                ", Notes='" + Notes + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", localImageURI='" + localImageURI + '\'' +
                ", address='" + address + '\'' +
                ", bloodGroup='" + bloodGroup + '\'' +
                ", Username='" + Username + '\'' +
                ", Password='" + Password + '\'' +
                ", Status='" + Status + '\'' +
                ", CreatedBy=" + CreatedBy +
                ", CreatedDate='" + CreatedDate + '\'' +
                ", UpdatedBy=" + UpdatedBy +
                ", UpdatedDate='" + UpdatedDate + '\'' +
                ", FullName='" + FullName + '\'' +
                ", absoluteFlag='" + absoluteFlag + '\'' +
                '}';
    }
}
