/*
 * Data holder for one class of an organization under a board, with its name, status and notes.
 * Unlike the BaseModel subclasses it declares its own status and notes fields, and Jackson
 * annotations keep two local-only fields out of JSON.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ClassModel {

    private int classId = 0;
    private int organizationId = 0;
    private int boardId = 0;
    private String className = "";
    private String status = "";
    private String notes = "";
    @JsonIgnore
    private String isEdited = "";
    /**
     * Also excluded from JSON, so it has to be filled in locally rather than expected from a
     * parsed response.
     */
    @JsonIgnore
    private int updatedBy = 0;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(String isEdited) {
        this.isEdited = isEdited;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }
}
