/*
 * Holds one organization's profile as a mutable bean. It carries identity and descriptive strings,
 * a group code, an optional SchoolPODetails record, a list of SchoolUsage entries and follow-up
 * data. Natural ordering comes only from follow_up_date, so sorting a list of these orders them by
 * that timestamp. The other fields take no part in comparison.
 */
package com.welrozo.android.model;

import com.welrozo.android.entity.FollowUpModel;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

public class RTOrganization implements Serializable,Comparable<RTOrganization> {
    /**
     * organizationId starts at 0 and the strings below it start as "" rather than null, so their
     * getters return "" until a setter stores something else. groupCode, schoolUsage,
     * schoolPODetails and srmNames start null.
     */
    private int organizationId = 0;
    private String organizationName = "";
    private String organizationAddress = "";
    private String organizationType = "";
    private String organizationRegNo = "";
    private String establishedDate = "";
    private String organizationImageURL = "";
    private String status = "";
    private String notes = "";
    private String groupCode;
    private List<SchoolUsage> schoolUsage;
    private SchoolPODetails schoolPODetails;
    private String srmNames;


    public SchoolPODetails getSchoolPODetails() {
        return schoolPODetails;
    }

    public void setSchoolPODetails(SchoolPODetails schoolPODetails) {
        this.schoolPODetails = schoolPODetails;
    }

    public List<SchoolUsage> getSchoolUsage() {
        return schoolUsage;
    }

    public void setSchoolUsage(List<SchoolUsage> schoolUsage) {
        this.schoolUsage = schoolUsage;
    }

    public int getOrganizationId() {
        return organizationId;
    }
    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }
    public String getOrganizationName() {
        return organizationName;
    }
    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
    public String getOrganizationRegNo() {
        return organizationRegNo;
    }
    public void setOrganizationRegNo(String organizationRegNo) {
        this.organizationRegNo = organizationRegNo;
    }
    public String getEstablishedDate() {
        return establishedDate;
    }
    public void setEstablishedDate(String establishedDate) {
        this.establishedDate = establishedDate;
    }
    public String getOrganizationImageURL() {
        return organizationImageURL;
    }
    public void setOrganizationImageURL(String organizationImageURL) {
        this.organizationImageURL = organizationImageURL;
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

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
    //for showing Follow up details
    public FollowUpModel followUpData;

    /**
     * followUpData is public, so callers can read or replace it directly as well as through this
     * getter and setter; both paths touch the same field.
     */
    public FollowUpModel getFollowUpData() {
        return followUpData;
    }
    public void setFollowUpData(FollowUpModel followUpData) {
        this.followUpData = followUpData;
    }

    /**
     * Starts as a non-null Timestamp built from a fixed millisecond count, so compareTo has a
     * value to use even if setFollow_up_date is never called.
     */
    private Timestamp follow_up_date=new Timestamp(1742457564L);

    public Timestamp getFollow_up_date() {
        return follow_up_date;
    }

    public void setFollow_up_date(Timestamp follow_up_date) {
        this.follow_up_date = follow_up_date;
    }

    /**
     * Orders ascending by follow_up_date through Timestamp.compareTo, which also weighs the
     * nanosecond part. For example, dates of 10 ms and 20 ms give a negative result. If either
     * side's date is null the result is 0. A null argument throws NullPointerException.
     */
    @Override
    public int compareTo(RTOrganization another) {
        int compareValue=0;
        if(this.getFollow_up_date()!=null && another.getFollow_up_date()!=null)
        {
            compareValue=this.getFollow_up_date().compareTo(another.getFollow_up_date());
        }
        return compareValue;
    }

    public String getOrganizationAddress() {
        return organizationAddress;
    }

    public void setOrganizationAddress(String organizationAddress) {
        this.organizationAddress = organizationAddress;
    }

    public String getSrmNames() {
        return srmNames;
    }

    public void setSrmNames(String srmNames) {
        this.srmNames = srmNames;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }
}
