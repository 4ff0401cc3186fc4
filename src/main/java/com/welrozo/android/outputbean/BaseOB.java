/*
 * Base class whose six fields reach subclasses only through these accessors. Because of the start
 * values, a fresh object never returns null from a String getter until a setter is given null. The
 * subclasses shown here use the same start values for their own String and int fields.
 */
package com.welrozo.android.outputbean;

/**
 * Common status and audit fields of the output beans. Strings start as "" and user ids as 0.
 */
public class BaseOB {

    private String status = "";

    private String notes = "";

    /**
     * The explicit 0 is the same value Java would assign to the field anyway.
     */
    private int createdBy = 0;

    private String createdDate = "";

    private int updatedBy = 0;

    private String updatedDate = "";

    public String getStatus() {
        return status;
    }

    /**
     * Stores null as given, so the non-null start value is only a default, not a guarantee.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
