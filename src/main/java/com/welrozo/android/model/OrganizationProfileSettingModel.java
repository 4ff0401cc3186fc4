/*
 * Holds one per-attribute setting row as a mutable bean whose accessors read and write the fields
 * directly, with no checks or conversions.
 */
package com.welrozo.android.model;

/**
 * Whether a profile attribute of an organization may be modified.
 */
public class OrganizationProfileSettingModel {

    private String attributeName;
    /**
     * A String rather than a boolean, so whatever value the source gives is kept as is; nothing
     * here interprets it, and it stays null until set.
     */
    private String isModify;
    /**
     * The int ids start at 0, so a 0 read back can mean either never set or a real zero.
     */
    private int attributeId = 0;
    private int schoolId = 0;
    private String tableName;
    private String status;
    private String notes;

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getIsModify() {
        return isModify;
    }

    public void setIsModify(String isModify) {
        this.isModify = isModify;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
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

}
