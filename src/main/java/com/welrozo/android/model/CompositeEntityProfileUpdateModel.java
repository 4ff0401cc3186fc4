/*
 * Jackson-mapped record of one profile attribute change for an entity in a school. It holds ids
 * for the school, entity and attribute, the entity type and attribute name, an approval status and
 * notes. Each field and both of its accessors carry the same @JsonProperty name, so the JSON keys
 * stay fixed even if a Java name changes.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CompositeEntityProfileUpdateModel {


    /**
     * Ints default to 0 and strings to empty, so a key that is absent from the JSON leaves those
     * values rather than null.
     */
    @JsonProperty("schoolId")
    private int schoolId  = 0;
    @JsonProperty("entityId")
    private int entityId  = 0;
    @JsonProperty("attributeId")
    private int attributeId  = 0;
    @JsonProperty("entityType")
    private String entityType  = "";
    @JsonProperty("attributeName")
    private String attributeName  = "";
    /**
     * Free text; no set of allowed approval values is checked here.
     */
    @JsonProperty("approveStatus")
    private String approveStatus  = "";
    @JsonProperty("notes")
    private String notes  = "";

    @JsonProperty("schoolId")
    public int getSchoolId() {
        return schoolId;
    }

    @JsonProperty("schoolId")
    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    @JsonProperty("entityId")
    public int getEntityId() {
        return entityId;
    }

    @JsonProperty("entityId")
    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    @JsonProperty("attributeId")
    public int getAttributeId() {
        return attributeId;
    }

    @JsonProperty("attributeId")
    public void setAttributeId(int attributeId) {
        this.attributeId = attributeId;
    }

    @JsonProperty("entityType")
    public String getEntityType() {
        return entityType;
    }

    @JsonProperty("entityType")
    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    @JsonProperty("attributeName")
    public String getAttributeName() {
        return attributeName;
    }

    @JsonProperty("attributeName")
    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    @JsonProperty("approveStatus")
    public String getApproveStatus() {
        return approveStatus;
    }

    @JsonProperty("approveStatus")
    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    @JsonProperty("notes")
    public String getNotes() {
        return notes;
    }

    @JsonProperty("notes")
    public void setNotes(String notes) {
        this.notes = notes;
    }

}
