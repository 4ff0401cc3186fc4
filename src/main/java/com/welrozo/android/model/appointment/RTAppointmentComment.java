/*
 * Maps one appointment comment to and from JSON, with annotations fixing each key. Every field
 * starts non-null: the text fields as empty strings and the creator id as 0.
 */
package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One comment on an appointment, with who wrote it and when.
 */
public class RTAppointmentComment {

    @JsonProperty("comment")
    private String comment = "";

    /**
     * createdBy holds a numeric id and createdName holds a display name. The two are set
     * separately, and nothing checks that they match.
     */
    @JsonProperty("createdBy")
    private int createdBy = 0;

    @JsonProperty("createdDate")
    private String createdDate = "";

    @JsonProperty("createdName")
    private String createdName = "";

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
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

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }
}
