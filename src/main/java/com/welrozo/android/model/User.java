/*
 * A plain holder of a student's id, name, password, status and notes, filled through setters. The
 * id starts at 0, and the text fields are null until set.
 */
package com.welrozo.android.model;

/**
 * A student of the test app, found by name and password.
 */
public class User {

    private int studentId = 0;
    private String studentName;
    private String password;
    private String status;
    private String notes;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

}
