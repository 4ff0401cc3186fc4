/*
 * Models one division of a school class: its name, headcounts, quota, teacher, academic year and
 * sort position. It also keeps a reference back to its OnlineClass. The class only stores values,
 * with no checks between fields.
 */
package com.welrozo.android.model;

public class OnlineDivision {
	private int divisionId = 0;
	/**
	 * This id is stored separately from onlineClass. Nothing keeps it equal to
	 * onlineClass.getClassId().
	 */
	private int classId = 0;
	private String divisionName = "";
	/**
	 * Starts as null, while OnlineClass.classStrength starts at 0. Callers must check for null
	 * before unboxing.
	 */
	private Integer divisionStrength = null;
	private Integer boysRatio = null;
	private Integer girlsRatio = null;
	private Integer quota = null;
	private Integer rteStrength = null;
	private Integer teacherId = 0;
	private Integer academicYearId = 0;
	private Integer sortingSequence = 0;
	/**
	 * A link back to the parent class. It is null until set and is not filled in by
	 * OnlineClass.setSmDivisionses.
	 */
	private OnlineClass onlineClass;

	public int getDivisionId() {
		return this.divisionId;
	}

	public void setDivisionId(int divisionId) {
		this.divisionId = divisionId;
	}

	public int getClassId() {
		return this.classId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getDivisionName() {
		return this.divisionName;
	}

	public void setDivisionName(String divisionName) {
		this.divisionName = divisionName;
	}

	public Integer getDivisionStrength() {
		return this.divisionStrength;
	}

	public void setDivisionStrength(Integer divisionStrength) {
		this.divisionStrength = divisionStrength;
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

	public Integer getQuota() {
		return this.quota;
	}

	public void setQuota(Integer quota) {
		this.quota = quota;
	}

	public Integer getRteStrength() {
		return this.rteStrength;
	}

	public void setRteStrength(Integer rteStrength) {
		this.rteStrength = rteStrength;
	}

	public Integer getTeacherId() {
		return this.teacherId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public Integer getAcademicYearId() {
		return this.academicYearId;
	}

	public void setAcademicYearId(Integer academicYearId) {
		this.academicYearId = academicYearId;
	}

	public Integer getSortingSequence() {
		return this.sortingSequence;
	}

	public void setSortingSequence(Integer sortingSequence) {
		this.sortingSequence = sortingSequence;
	}

	public OnlineClass getOnlineClass() {
		return this.onlineClass;
	}

	public void setOnlineClass(OnlineClass onlineClass) {
		this.onlineClass = onlineClass;
	}


}
