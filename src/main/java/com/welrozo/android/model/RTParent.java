/*
 * Links a parent to one student, with the parent's name and contact number, in a plain bean.
 */
package com.welrozo.android.model;

/**
 * A parent of a student, on the teacher side.
 */
public class RTParent {

    private int parentId = 0;
    private int studentId = 0;
    private String parentName;
    /**
     * Stored as a String, so no digit or length check is applied.
     */
    private String primaryContactNo;
    /**
     * id can be set but has no getter here, and it is separate from parentId; both default to 0.
     */
    private int id = 0;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPrimaryContactNo() {
        return primaryContactNo;
    }

    public void setPrimaryContactNo(String primaryContactNo) {
        this.primaryContactNo = primaryContactNo;
    }

    public void setId(int id) {
        this.id = id;
    }

}
