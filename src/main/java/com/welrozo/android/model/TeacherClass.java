/*
 * Link record between a teacher id and a class id, both 0 until set. It also holds free-text notes
 * and status and a link id, with no checks on any value.
 */
package com.welrozo.android.model;

/**
 * Links a teacher to a class.
 */
public class TeacherClass {

    private int teacherId = 0;
    private int classId = 0;
    /**
     * Notes and status are free text, and any value passed in is stored unchanged.
     */
    private String notes;
    private String status;
    private int teacherClassLinkId = 0;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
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

    public void setTeacherClassLinkId(int teacherClassLinkId) {
        this.teacherClassLinkId = teacherClassLinkId;
    }

}
