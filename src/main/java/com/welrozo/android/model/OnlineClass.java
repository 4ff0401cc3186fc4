/*
 * Models a school class as received as JSON: its board link, name, headcounts, quota, principal,
 * academic year and code. It also holds the set of OnlineDivision objects under it. Jackson maps
 * the divisions from the "smDivisionses" key.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

public class OnlineClass {

	private int classId = 0;
	private int schoolBoardId = 0;
	private String className = "";
	/**
	 * Wrapper Integer fields allow null. The ratio and quota fields and udiseNumber start as null,
	 * while the counts and ids start at 0.
	 */
	private Integer classStrength = 0;
	private Integer boysRatio = null;
	private Integer girlsRatio = null;
	private Integer rteStrength = 0;
	private Integer quota = null;
	private Integer sortingSequence = 0;
	private Integer principalId = 0;
	private Integer academicYearId = 0;
	private String udiseNumber = null;
	@JsonProperty("smDivisionses")
	private Set<OnlineDivision> smDivisionses = new HashSet<OnlineDivision>(0);

	public int getClassId() {
		return this.classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public int getSchoolBoardId() {
		return this.schoolBoardId;
	}

	public void setSchoolBoardId(int schoolBoardId) {
		this.schoolBoardId = schoolBoardId;
	}

	public String getClassName() {
		return this.className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getClassStrength() {
		return this.classStrength;
	}

	public void setClassStrength(Integer classStrength) {
		this.classStrength = classStrength;
	}

	public Integer getBoysRatio() {
		return this.boysRatio;
	}

	public void setBoysRatio(Integer boysRatio) {
		this.boysRatio = boysRatio;
	}

	public Integer getGirlsRatio() {
		return this.girlsRatio;
	}

	public void setGirlsRatio(Integer girlsRatio) {
		this.girlsRatio = girlsRatio;
	}

	public Integer getRteStrength() {
		return this.rteStrength;
	}

	public void setRteStrength(Integer rteStrength) {
		this.rteStrength = rteStrength;
	}

	public Integer getQuota() {
		return this.quota;
	}

	public void setQuota(Integer quota) {
		this.quota = quota;
	}

	public Integer getSortingSequence() {
		return this.sortingSequence;
	}

	public void setSortingSequence(Integer sortingSequence) {
		this.sortingSequence = sortingSequence;
	}

	public Integer getPrincipalId() {
		return this.principalId;
	}

	public void setPrincipalId(Integer principalId) {
		this.principalId = principalId;
	}

	public Integer getAcademicYearId() {
		return this.academicYearId;
	}

	public void setAcademicYearId(Integer academicYearId) {
		this.academicYearId = academicYearId;
	}

	public String getUdiseNumber() {
		return this.udiseNumber;
	}

	public void setUdiseNumber(String udiseNumber) {
		this.udiseNumber = udiseNumber;
	}

	public Set<OnlineDivision> getSmDivisionses() {
		return this.smDivisionses;
	}

	public void setSmDivisionses(Set<OnlineDivision> smDivisionses) {
		// Stores the caller's set itself. It does not set each division's onlineClass back to this
		// class.
		this.smDivisionses = smDivisionses;
	}


}
