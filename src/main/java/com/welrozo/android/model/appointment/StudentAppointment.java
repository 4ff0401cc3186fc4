/*
 * Maps the student part of an appointment request to and from JSON with four ids, each annotated
 * with its key and starting at 0.
 */
package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The student an appointment is asked for.
 */
public class StudentAppointment {

    @JsonProperty("organizationId")
    private int organizationId = 0;

    @JsonProperty("parentId")
    private int parentId = 0;

    /**
     * An id that was never set holds 0, which reads the same as a real id of 0.
     */
    @JsonProperty("studentAdmitId")
    private int studentAdmitId = 0;

    @JsonProperty("studentId")
    private int studentId = 0;

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getStudentAdmitId() {
        return studentAdmitId;
    }

    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
}
