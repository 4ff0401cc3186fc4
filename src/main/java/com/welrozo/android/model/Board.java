/*
 * Plain holder for a board row: getters and setters with no checks, so ids and text are stored as
 * given.
 */
package com.welrozo.android.model;

/**
 * A school board of an organization.
 */
public class Board {

    /**
     * Both ids start at 0 until their setters are called.
     */
    private int schoolBoardId = 0;
    private String boardName;
    private int organizationId = 0;
    /**
     * Notes stay null when never set.
     */
    private String notes;
    /**
     * Free text; nothing here limits it to a set of values.
     */
    private String status;

    public int getSchoolBoardId() {
        return schoolBoardId;
    }

    public void setSchoolBoardId(int schoolBoardId) {
        this.schoolBoardId = schoolBoardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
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
