/*
 * The Room entity behind ParentDownloadClassDetailDao. Each row ties a student and a parent to a
 * class division, board and school, and holds a device number, min_last_sync, max_last_sync and a
 * creation date. The DAO counts rows by boardId, classId and divisionId, and compares
 * min_last_sync and createdDate with date strings, so these columns drive its counts. The fields
 * are private, so Room reaches them through the plain accessors and uses each field name as its
 * column name.
 */
package com.welrozo.android.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Download and sync state of one parent of a class division, a row of the in-memory
 * ParentDownloadClassDetail table.
 */
@Entity(tableName = "ParentDownloadClassDetail")
public class ParentDownloadClassDetail {

    /**
     * An id of 0 is treated as unset, so insertParentDownloadClassDetail gives each new object its
     * own key, and REPLACE overwrites only when an existing id is passed.
     */
    @PrimaryKey(autoGenerate = true)
    private int parentDownloadClassDetailId;

    /**
     * classId, divisionId and boardId are the filters of the per-class counts and of getClassName;
     * boardId alone filters the board-wide counts.
     */
    private int classId;

    private int divisionId;

    private int studentId;

    private int parentId;

    private String className;

    private String divisionName;

    private String boardName;

    private String parentName;

    /**
     * Kept as text and compared as text in the DAO's <= and BETWEEN queries, so it must use a
     * format whose string order matches date order; a null value matches none of those
     * comparisons.
     */
    private String min_last_sync;

    private String max_last_sync;

    private String studentName;

    private int teacherId;

    private String deviceUniqueNumber;

    private String schoolName;

    private int boardId;

    private int schoolId;

    /**
     * Compared as text with lastSubmitDate in the strength counts, under the same format rule as
     * min_last_sync; rows with a null date are not counted.
     */
    private String createdDate;

    public int getParentDownloadClassDetailId() {
        return parentDownloadClassDetailId;
    }

    public void setParentDownloadClassDetailId(int parentDownloadClassDetailId) {
        this.parentDownloadClassDetailId = parentDownloadClassDetailId;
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

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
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

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getMin_last_sync() {
        return min_last_sync;
    }

    public void setMin_last_sync(String min_last_sync) {
        this.min_last_sync = min_last_sync;
    }

    public String getMax_last_sync() {
        return max_last_sync;
    }

    public void setMax_last_sync(String max_last_sync) {
        this.max_last_sync = max_last_sync;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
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

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
