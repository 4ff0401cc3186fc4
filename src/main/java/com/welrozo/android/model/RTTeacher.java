/*
 * Holds a staff member's identity, role, organization, login credentials and contact details as a
 * plain bean.
 */
package com.welrozo.android.model;

/**
 * A teacher (staff member) of an organization, with the login used for the test module.
 */
public class RTTeacher {

    /**
     * teacherId and organizationId default to 0; the Strings stay null until set.
     */
    private int teacherId = 0;
    /**
     * role is a free String; this class checks it against no list of allowed roles.
     */
    private String role;
    private int organizationId = 0;
    private String teacherName;
    private String username;
    /**
     * The password is stored and returned exactly as set, with no transformation in this class.
     */
    private String password;
    /**
     * The image is referenced by URL only; unlike RTStudent, this class has no Bitmap field.
     */
    private String teacherImageUrl;
    private String gender;
    /**
     * mobileNo is a String, so a leading zero or + is kept, and no format check is made.
     */
    private String mobileNo;
    /**
     * dateOfBirth is an unparsed String.
     */
    private String dateOfBirth;
    private String notes;
    /**
     * status and notes are free Strings set by callers; no default applies to them.
     */
    private String status;

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTeacherImageUrl() {
        return teacherImageUrl;
    }

    public void setTeacherImageUrl(String teacherImageUrl) {
        this.teacherImageUrl = teacherImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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
