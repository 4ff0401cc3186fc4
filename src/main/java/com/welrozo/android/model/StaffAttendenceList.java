/*
 * Holder of one staff member's name with present and absent values, all kept as text and read or
 * written through plain accessors with no parsing or checks.
 */
package com.welrozo.android.model;

/**
 * One staff member's attendance in the admin report.
 */
public class StaffAttendenceList {

    /**
     * Kept as a string and null until set, so any numeric use needs the caller to parse it first.
     */
    private String present;
    private String absent;
    private String staffName;

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getAbsent() {
        return absent;
    }

    public void setAbsent(String absent) {
        this.absent = absent;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

}
