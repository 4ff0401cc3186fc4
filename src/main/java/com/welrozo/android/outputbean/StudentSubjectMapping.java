/*
 * Pairs a student id with a subject's id, name and type through plain getters and setters, and
 * does not extend BaseOB. Int fields start at 0 and strings at "", so unset fields read as zero or
 * empty rather than null.
 */
package com.welrozo.android.outputbean;

/**
 * A subject a student takes.
 */
public class StudentSubjectMapping {

    private int studentId = 0;

    private int subjectId = 0;

    private String subjectName = "";

    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String subjectType = "";

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }
}
