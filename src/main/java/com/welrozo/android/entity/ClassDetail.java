package com.welrozo.android.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One class division with its class teacher, a row of the in-memory ClassDetail table (also stored
 * as JSON inside ParentDownloadDetail).
 */
@Entity(tableName = "ClassDetail")
public class ClassDetail {

    /**
     * Left at 0 on a new object, the id is treated as unset and SQLite assigns the next key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int classDetailId;

    /**
     * classId and divisionId together pick out one division; neither is a key, so two rows can
     * share the same pair.
     */
    private int classId;

    private int divisionId;

    private String className;

    private String divisionName;

    private String boardName;

    private String primaryMobileNo;

    private String emailId;

    private int teacherId;

    private String teacherName;

    private int schoolId;

    private String schoolName;

    /**
     * Stored as a plain id alongside boardName; no constraint here links the two.
     */
    private int boardId;

    /**
     * The accessors below only read and assign their fields, so null strings pass through
     * unchanged.
     */
    public int getClassDetailId() {
        return classDetailId;
    }

    public void setClassDetailId(int classDetailId) {
        this.classDetailId = classDetailId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getPrimaryMobileNo() {
        return primaryMobileNo;
    }

    public void setPrimaryMobileNo(String primaryMobileNo) {
        this.primaryMobileNo = primaryMobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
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

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }
}
