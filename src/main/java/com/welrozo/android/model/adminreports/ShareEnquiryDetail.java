/*
 * Holds one shared enquiry record: contactName, the mobile and WhatsApp numbers, contactEmailId,
 * the parent and school ids, refCode, the recommendation ids, count, value and percentage,
 * parentName, and created and updated date strings. It implements Serializable, so instances can
 * be written with Java serialization, for example as an Android Intent or Bundle extra.
 */
package com.welrozo.android.model.adminreports;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping a field changes that value and prevents reading instances serialized before
 * the change.
 */
public class ShareEnquiryDetail implements Serializable{

    /**
     * The mobile number is a String while the WhatsApp number is a long. The two cannot be
     * compared directly, and the long form starts at 0 and keeps digits only, dropping any leading
     * zero or plus sign.
     */
    private String contactMobileNo;
    private long contactWhatsappNo;
    private int parentId, schoolId;

    public long getContactWhatsappNo() {
        return contactWhatsappNo;
    }

    public String getContactEmailId() {
        return contactEmailId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setContactEmailId(String contactEmailId) {
        this.contactEmailId = contactEmailId;
    }



    public void setContactWhatsappNo(long contactWhatsappNo) {
        this.contactWhatsappNo = contactWhatsappNo;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    private String refCode = "";

    public String getRefCode() {
        return refCode;
    }

    public int getParentId() {
        return parentId;
    }

    private int recommandedIds = 0, recommandedCount = 0;
    /**
     * Stored as given; nothing here derives it from recommandedCount or recommandedIds.
     */
    private double recommandedPercentage = 0.0;
    private String recommendValue = "";
    /**
     * parentName, like contactMobileNo, starts null, while refCode, recommendValue and the contact
     * email, name and date strings start empty. Only those two need a null check unless a setter
     * stores null.
     */
    private String parentName = null;
    private String contactName = "";
    private String contactEmailId = "";
    private String createdDate ="";
    private String updatedDate = "";

    public double getRecommandedPercentage() {
        return recommandedPercentage;
    }

    public void setRecommandedPercentage(double recommandedPercentage) {
        this.recommandedPercentage = recommandedPercentage;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getRecommendValue() {
        return recommendValue;
    }

    public void setRecommendValue(String recommendValue) {
        this.recommendValue = recommendValue;
    }

    public int getRecommandedIds() {
        return recommandedIds;
    }

    public void setRecommandedIds(int recommandedIds) {
        this.recommandedIds = recommandedIds;
    }

    public int getRecommandedCount() {
        return recommandedCount;
    }

    public void setRecommandedCount(int recommandedCount) {
        this.recommandedCount = recommandedCount;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }



}
