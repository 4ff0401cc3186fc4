/*
 * Plain holder for one feature switch: each field is read and written only through its own getter
 * and setter, with no checks, so any value, null or empty included, is kept exactly as given.
 */
package com.welrozo.android.model;

/**
 * One feature switch of an organization (feature name and value, for an entity type and id).
 */
public class AppSetting {

    /**
     * Stays 0 until setEntityId is called, as does organizationId.
     */
    private int entityId = 0;
    private String entityType;
    private String featureName;
    /**
     * Held as text; nothing in this class parses it as a number or flag.
     */
    private String featureValue;
    private int organizationId = 0;

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

}
