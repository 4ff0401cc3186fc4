/*
 * Carries a quick-call request in fields that have setters and no getters; Jackson serializes them
 * through their @JsonProperty annotations.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A quick-call request posted to the server for a student.
 */
public class QuickCall {

    /**
     * The int fields default to 0, so an id that was never set cannot be told apart from an
     * explicit 0.
     */
    @JsonProperty("studentid")
    private int studentid = 0;
    @JsonProperty("type")
    private String type;
    @JsonProperty("createdBy")
    private int createdBy = 0;
    @JsonProperty("updatedBy")
    private int updatedBy = 0;

    public void setStudentid(int studentid) {
        this.studentid = studentid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

}
