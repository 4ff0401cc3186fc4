/*
 * Serializable holder for one staff record, with each field read and written through a plain
 * getter and setter. The four integer ids start at 0 and the six string fields stay null until
 * set. Implementing Serializable lets the whole object be passed as one value between screens, as
 * long as every field stays serializable. No serialVersionUID is declared, so the runtime derives
 * one from the class shape, and adding or removing fields changes it.
 */
package com.welrozo.android.model;

import java.io.Serializable;

/**
 * One staff member as listed in the admin report; passed to the detail screen.
 */
public class StaffInformationModel implements Serializable {

    /**
     * A fresh object reports 0 here, so an unset id cannot be told apart from an id of 0 that was
     * set.
     */
    private int role_id = 0;
    private String teacher_name;
    private String role_name;
    private String div_name;
    /**
     * The sync time is stored as text exactly as supplied, with no format enforced, so comparing
     * two times needs parsing by the caller.
     */
    private String last_sync;
    private String mobile_no;
    private int staff_id = 0;
    private int teacher_id = 0;
    private int div_id = 0;
    /**
     * Stored as given; nothing here checks the address format.
     */
    private String email_id;

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getDiv_name() {
        return div_name;
    }

    public void setDiv_name(String div_name) {
        this.div_name = div_name;
    }

    public String getLast_sync() {
        return last_sync;
    }

    public void setLast_sync(String last_sync) {
        this.last_sync = last_sync;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getDiv_id() {
        return div_id;
    }

    public void setDiv_id(int div_id) {
        this.div_id = div_id;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

}
