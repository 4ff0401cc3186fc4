/*
 * Carries the details of one shared enquiry: four int keys tying it to an enquiry record, a
 * school, a parent and a student admission, plus a reference code, a recommendation field and a
 * contact's display name, mobile, WhatsApp number and email. It is a plain mutable bean with no
 * logic. The Strings default to "", so their getters do not return null unless a setter stored
 * null.
 */
package com.welrozo.android.model;

public class ParentShareEnquiryDetails {

    /**
     * None of the four ints has an initializer, so each reads 0 until set and 0 cannot be told
     * apart from an unassigned key.
     */
    private int parentShareEnqDetailsId;
    private int schoolId;
    private int parentId;
    private int studentAdmitId;
    private String  refCode="";
    /**
     * recommandedIds is one String rather than a list, so if it carries several ids, their
     * separator and parsing are left to whoever reads it.
     */
    private String   recommandedIds="";
    private String   contactDisplayName="";
    /**
     * The mobile and WhatsApp numbers are separate fields, and neither is copied into the other
     * when only one is set.
     */
    private String   contactMobileNumber="";
    private String   contactWhatsappNumber="";
    private String   contactEmailId="";


    public String getContactDisplayName() {
        return contactDisplayName;
    }

    public void setContactDisplayName(String contactDisplayName) {
        this.contactDisplayName = contactDisplayName;
    }

    public String getContactMobileNumber() {
        return contactMobileNumber;
    }

    public void setContactMobileNumber(String contactMobileNumber) {
        this.contactMobileNumber = contactMobileNumber;
    }

    public String getContactWhatsappNumber() {
        return contactWhatsappNumber;
    }

    public void setContactWhatsappNumber(String contactWhatsappNumber) {
        this.contactWhatsappNumber = contactWhatsappNumber;
    }

    public String getContactEmailId() {
        return contactEmailId;
    }

    public void setContactEmailId(String contactEmailId) {
        this.contactEmailId = contactEmailId;
    }

    public int getParentShareEnqDetailsId() {
        return parentShareEnqDetailsId;
    }

    public void setParentShareEnqDetailsId(int parentShareEnqDetailsId) {
        this.parentShareEnqDetailsId = parentShareEnqDetailsId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getStudentAdmitId() {
        return studentAdmitId;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getRecommandedIds() {
        return recommandedIds;
    }

    public void setRecommandedIds(String recommandedIds) {
        this.recommandedIds = recommandedIds;
    }
}
