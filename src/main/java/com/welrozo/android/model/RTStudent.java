/*
 * Holds a student's identity, class placement and contact data as a plain bean, with the image
 * either as a URL or as an in-memory Bitmap that is kept out of JSON.
 */
package com.welrozo.android.model;

import android.graphics.Bitmap;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A student on the teacher side.
 */
public class RTStudent {

    /**
     * Ids default to 0, so a student whose studentId reads 0 either never got an id or was given 0
     * explicitly.
     */
    private int studentId = 0;
    private String studentName;
    private String studentImageUrl;
    private String gender;
    /**
     * rollNo is a String, so sorting on it orders roll numbers as text; for example "10" comes
     * before "9".
     */
    private String rollNo;
    /**
     * studentAdmitId is an int separate from studentId, and this class keeps no relation between
     * them.
     */
    private int studentAdmitId = 0;
    private Bitmap studentImageBitmap;
    private int organizationId = 0;
    private int classId = 0;
    private int divisionId = 0;
    private String mobileNo;
    /**
     * The date of birth is an unparsed String; no format is enforced here.
     */
    private String dateOfBirth;
    private String notes;
    private String status;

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

    public String getStudentImageUrl() {
        return studentImageUrl;
    }

    public void setStudentImageUrl(String studentImageUrl) {
        this.studentImageUrl = studentImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    @JsonIgnore
    public Bitmap getStudentImageBitmap() {
        return studentImageBitmap;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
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

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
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

}
