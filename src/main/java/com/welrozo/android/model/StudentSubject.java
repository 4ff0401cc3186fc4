/*
 * Pair of integer ids linking one student to one class subject, both 0 until set. equals is not
 * overridden, so two objects holding the same pair still count as different objects.
 */
package com.welrozo.android.model;

/**
 * Links a student to a class subject.
 */
public class StudentSubject {

    private int studentId = 0;
    private int classSubjectId = 0;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getClassSubjectId() {
        return classSubjectId;
    }

    public void setClassSubjectId(int classSubjectId) {
        this.classSubjectId = classSubjectId;
    }

}
