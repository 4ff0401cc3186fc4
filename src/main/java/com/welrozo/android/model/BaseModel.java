/*
 * Common base for model classes that need a status, free-text notes and created/updated audit
 * data; Answer, AnswerModelForDevice, ClassTimeTable and CompositeAttemptQuestionModel inherit
 * these fields and accessors.
 */
package com.welrozo.android.model;

public class BaseModel {

    /**
     * Strings start empty and ids start at 0, so the getters return non-null values unless a
     * setter was given null.
     */
    private String Status  = "";
    private String Notes  = "";
    private int CreatedBy  = 0;
    /**
     * Dates are held as plain strings; no format is parsed or checked here.
     */
    private String CreatedDate  = "";
    private int UpdatedBy  = 0;
    private String UpdatedDate  = "";

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public int getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(int createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        UpdatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

}
