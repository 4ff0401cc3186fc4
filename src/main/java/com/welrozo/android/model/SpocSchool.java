/*
 * Mutable record for one school within a group. It holds group and school ids and names plus type,
 * address, schoolSrmName, validUpto text, group code, a follow-up record, SchoolPODetails, a usage
 * list and a total count. The five-argument constructor fills only group and school identity and
 * type; everything else is set through setters.
 */
package com.welrozo.android.model;

import com.welrozo.android.entity.FollowUpModel;

import java.util.List;

public class SpocSchool
{
	private int groupId;
	private String groupName;
	private int schoolId;
	private String schoolName;
	private String schoolType;
	/**
	 * Kept as text; no date parsing or comparison happens here.
	 */
	private String validUpto;
	private String groupCode;
	private FollowUpModel followUpData;
	/**
	 * Starts at 0 and changes only through setTotalCount; it is not derived from the usage list.
	 */
	private int totalCount = 0;

	public String getSchoolAddress() {
		return schoolAddress;
	}

	public void setSchoolAddress(String schoolAddress) {
		this.schoolAddress = schoolAddress;
	}

	private String schoolAddress;

	public String getSchoolSrmName() {
		return schoolSrmName;
	}

	public void setSchoolSrmName(String schoolSrmName) {
		this.schoolSrmName = schoolSrmName;
	}

	private String schoolSrmName;
    public SchoolPODetails getSchoolPODetails() {
        return schoolPODetails;
    }

    public void setSchoolPODetails(SchoolPODetails schoolPODetails) {
        this.schoolPODetails = schoolPODetails;
    }

    private SchoolPODetails schoolPODetails;

    /**
     * Returns the stored list itself, so changes made by a caller are seen by every holder of this
     * object; null until set.
     */
    public List<SchoolUsage> getSchoolUsage() {
        return schoolUsage;
    }

    public void setSchoolUsage(List<SchoolUsage> schoolUsage) {
        this.schoolUsage = schoolUsage;
    }

    private List<SchoolUsage> schoolUsage;

    /**
     * Leaves both ids and totalCount at 0 and all references null.
     */
    public SpocSchool(){

    }

	public SpocSchool(int groupId, String groupName, int schoolId, String schoolName, String schoolType) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.schoolId = schoolId;
		this.schoolName = schoolName;
		this.schoolType = schoolType;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchoolType() {
		return schoolType;
	}

	public void setSchoolType(String schoolType) {
		this.schoolType = schoolType;
	}

	public String getValidUpto() {
		return validUpto;
	}

	public void setValidUpto(String validUpto) {
		this.validUpto = validUpto;
	}

	public String getGroupCode() {
		return groupCode;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public FollowUpModel getFollowUpData() {
		return followUpData;
	}

	public void setFollowUpData(FollowUpModel followUpData) {
		this.followUpData = followUpData;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
