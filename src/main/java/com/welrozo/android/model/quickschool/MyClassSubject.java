/*
 * Holds one subject within a class: ids, grading flags, marks, grouping and ordering numbers,
 * notes, status and audit fields, all exposed through plain getters and setters. It uses the same
 * defaults and audit fields as MyClass and is the element type of MyClass's subjects list.
 * Flag-like values such as showGrade, acceptGrade, isEdited and isTeachersSubject are kept as
 * strings, not booleans, so the code that reads them decides which values are allowed.
 */
package com.welrozo.android.model.quickschool;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class MyClassSubject {
	
	private int appClassSubjectId = 0;
	private int classSubjectId = 0;
	
	/**
	 * appClassId and classId are ignored by Jackson, so the link back to the owning class is
	 * neither written to nor read from JSON; when a subject is built from JSON inside a MyClass,
	 * these stay 0 until set in code.
	 */
	@JsonIgnore
	private int appClassId = 0;
	
	@JsonIgnore
	private int classId = 0;
	private String subjectType = "";
	private String showGrade = "";
	private String acceptGrade = "";
	private String appSubjectName = "";
	/**
	 * Plain int with default 0 and no range check; a subject whose marks were never set reads as
	 * 0.
	 */
	private int subjectMarks = 0;
	/**
	 * The three ordering fields default to 0, and this class only stores them; nothing here
	 * compares or sorts by group or subject order.
	 */
	private int subjectGroupId = 0;
	private int subjectGroupOrder = 0;
	private int subjectOrder = 0;
	private String notes = "";
	private String status = "";
	@JsonIgnore
	private String syncStatus = "";
	private int createdBy = 0;
	@JsonIgnore
	private String createdDate = "";
	private int updatedBy = 0;
	@JsonIgnore
	private String updatedDate = "";
	private String isEdited = "";
	private String isTeachersSubject = "";
	
	public MyClassSubject(){}
	
	public int getAppClassSubjectId() {
		return appClassSubjectId;
	}
	public void setAppClassSubjectId(int appClassSubjectId) {
		this.appClassSubjectId = appClassSubjectId;
	}
	public int getClassSubjectId() {
		return classSubjectId;
	}
	public void setClassSubjectId(int classSubjectId) {
		this.classSubjectId = classSubjectId;
	}
	public int getAppClassId() {
		return appClassId;
	}
	public void setAppClassId(int appClassId) {
		this.appClassId = appClassId;
	}
	public int getClassId() {
		return classId;
	}
	public void setClassId(int classId) {
		this.classId = classId;
	}
	public String getSubjectType() {
		return subjectType;
	}
	public void setSubjectType(String subjectType) {
		this.subjectType = subjectType;
	}
	public String getShowGrade() {
		return showGrade;
	}
	public void setShowGrade(String showGrade) {
		this.showGrade = showGrade;
	}
	public String getAcceptGrade() {
		return acceptGrade;
	}
	public void setAcceptGrade(String acceptGrade) {
		this.acceptGrade = acceptGrade;
	}
	public String getAppSubjectName() {
		return appSubjectName;
	}
	public void setAppSubjectName(String appSubjectName) {
		this.appSubjectName = appSubjectName;
	}
	public int getSubjectMarks() {
		return subjectMarks;
	}
	public void setSubjectMarks(int subjectMarks) {
		this.subjectMarks = subjectMarks;
	}
	public int getSubjectGroupId() {
		return subjectGroupId;
	}
	public void setSubjectGroupId(int subjectGroupId) {
		this.subjectGroupId = subjectGroupId;
	}
	public int getSubjectGroupOrder() {
		return subjectGroupOrder;
	}
	public void setSubjectGroupOrder(int subjectGroupOrder) {
		this.subjectGroupOrder = subjectGroupOrder;
	}
	public int getSubjectOrder() {
		return subjectOrder;
	}
	public void setSubjectOrder(int subjectOrder) {
		this.subjectOrder = subjectOrder;
	}
	public String getNotes() {
		return notes;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSyncStatus() {
		return syncStatus;
	}
	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}
	public int getCreatedBy() {
		return createdBy;
	}
	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public int getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(int updatedBy) {
		this.updatedBy = updatedBy;
	}
	public String getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(String updatedDate) {
		this.updatedDate = updatedDate;
	}
	public String getIsEdited() {
		return isEdited;
	}
	public void setIsEdited(String isEdited) {
		this.isEdited = isEdited;
	}
	public String getIsTeachersSubject() {
		return isTeachersSubject;
	}
	public void setIsTeachersSubject(String isTeachersSubject) {
		this.isTeachersSubject = isTeachersSubject;
	}

}
