/*
 * Plain holder for one addressed person: a numeric id plus name, role and thumbnail link, read and
 * written through matching getters and setters.
 */
package com.welrozo.android.model;

/**
 * A person (resource) that a communication or consent is addressed to.
 */
public class CompositeResourceModel {

    /**
     * Reads 0 until set; the string fields below read null until set.
     */
    private int resourceId = 0;
    private String resourceName;
    private String resourceRole;
    /**
     * Stored as given; nothing here checks that it is a well-formed link.
     */
    private String thumImageUrl;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceRole() {
        return resourceRole;
    }

    public void setResourceRole(String resourceRole) {
        this.resourceRole = resourceRole;
    }

    public String getThumImageUrl() {
        return thumImageUrl;
    }

    public void setThumImageUrl(String thumImageUrl) {
        this.thumImageUrl = thumImageUrl;
    }

}
