/*
 * Maps the student part of an appointment to and from JSON through Jackson, with an annotation on
 * each field so the keys stay fixed. Ids are paired with display text: class and division each
 * come as an id plus a name, and the student as two ids plus a name. All ids start at 0 and all
 * text at the empty string.
 */
package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The student of an appointment as the teacher side reads it.
 */
public class RTStudentAppointment {

    /**
     * Class and division ids and names are set independently, and nothing keeps a name matching
     * its id.
     */
    @JsonProperty("classId")
    private int classId = 0;

    @JsonProperty("className")
    private String className = "";

    /**
     * The division name is read from the divName key, while its id uses divisionId, so the two
     * keys are not spelled alike.
     */
    @JsonProperty("divName")
    private String divName = "";

    @JsonProperty("divisionId")
    private int divisionId = 0;

    @JsonProperty("mobileNo")
    private String mobileNo = "";

    @JsonProperty("organizationId")
    private int organizationId = 0;

    @JsonProperty("parentName")
    private String parentName = "";

    /**
     * The roll number is text, not a number, so it keeps any leading zeros or letters it arrives
     * with.
     */
    @JsonProperty("rollNo")
    private String rollNo = "";

    /**
     * studentAdmitId and studentId are separate values that both default to 0, so a lookup must
     * use the one the caller means.
     */
    @JsonProperty("studentAdmitId")
    private int studentAdmitId = 0;

    @JsonProperty("studentId")
    private int studentId = 0;

    @JsonProperty("studentName")
    private String studentName = "";

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivName() {
        return divName;
    }

    public void setDivName(String divName) {
        this.divName = divName;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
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

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
