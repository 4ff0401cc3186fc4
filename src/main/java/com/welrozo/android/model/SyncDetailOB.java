package com.welrozo.android.model;

/**
 * When the parent of a student last synced.
 */
public class SyncDetailOB {

    private int studentId = 0;
    private int parentId = 0;
    private String lastSyncedOn;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getLastSyncedOn() {
        return lastSyncedOn;
    }

    public void setLastSyncedOn(String lastSyncedOn) {
        this.lastSyncedOn = lastSyncedOn;
    }

}
