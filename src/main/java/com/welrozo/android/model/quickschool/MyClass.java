/*
 * Holds one class record: ids, name, notes, status and audit fields, plus nested lists of
 * divisions and subjects. Every field goes through plain getters and setters with no checks, so
 * callers keep paired ids such as appClassId and classId consistent. Jackson annotations mark
 * which fields stay out of JSON.
 */
package com.welrozo.android.model.quickschool;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;

public class MyClass {
	
	/**
	 * String fields start as the empty string rather than null, so a fresh instance can be read
	 * without null checks, though the setters still accept null.
	 */
	private int appClassId = 0;
	private int classId = 0;
	private int organizationId = 0;
	private int boardId = 0;
	private int appBoardId = 0;
	private String appClassName = "";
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
	/**
	 * Both lists stay null until a setter runs, so code that iterates divisions or subjects must
	 * check for null first.
	 */
	private ArrayList<MyDivision> divisions = null;
	private ArrayList<MyClassSubject> subjects = null;
	
	public MyClass(){}
	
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
	public int getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}
	public int getBoardId() {
		return boardId;
	}
	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}
	public int getAppBoardId() {
		return appBoardId;
	}
	public void setAppBoardId(int appBoardId) {
		this.appBoardId = appBoardId;
	}
	public String getAppClassName() {
		return appClassName;
	}
	public void setAppClassName(String appClassName) {
		this.appClassName = appClassName;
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

	/**
	 * Returns the stored list itself, so changes made through it are seen by this object.
	 */
	public ArrayList<MyDivision> getDivisions() {
		return divisions;
	}

	public void setDivisions(ArrayList<MyDivision> divisions) {
		this.divisions = divisions;
	}

	public ArrayList<MyClassSubject> getSubjects() {
		return subjects;
	}

	public void setSubjects(
			ArrayList<MyClassSubject> subjects) {
		this.subjects = subjects;
	}

	public String getIsEdited() {
		return isEdited;
	}

	public void setIsEdited(String isEdited) {
		this.isEdited = isEdited;
	}
	
}
