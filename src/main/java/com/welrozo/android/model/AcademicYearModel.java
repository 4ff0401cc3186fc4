package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One academic year of a school, as listed on the school-info screen.
 */
public class AcademicYearModel {

    private String displayName;
    /**
     * Start and end dates are kept as the strings received, and nothing here checks their format.
     */
    private String academicStartDate;
    private String academicEndDate;
    /**
     * Only setStatus writes this field, because there is no setAcademicYearStatus. JSON reads
     * therefore depend on that method's annotation.
     */
    private String academicYearStatus;
    private String academicBoardName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAcademicStartDate() {
        return academicStartDate;
    }

    public void setAcademicStartDate(String academicStartDate) {
        this.academicStartDate = academicStartDate;
    }

    public String getAcademicEndDate() {
        return academicEndDate;
    }

    public void setAcademicEndDate(String academicEndDate) {
        this.academicEndDate = academicEndDate;
    }

    public String getAcademicYearStatus() {
        return academicYearStatus;
    }

    public String getAcademicBoardName() {
        return academicBoardName;
    }

    public void setAcademicBoardName(String academicBoardName) {
        this.academicBoardName = academicBoardName;
    }

    /**
     * The status the user picks is what the row shows as getAcademicYearStatus(); both read and write
     * the one JSON property "academicYearStatus".
     */
    @JsonProperty("academicYearStatus")
    public void setStatus(String status) {
        this.academicYearStatus = status;
    }
}
