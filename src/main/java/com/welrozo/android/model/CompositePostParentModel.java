/*
 * Holds one parent's edited profile fields for posting, along with the parent, organization and
 * status.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * A parent's changed profile fields (key to value) as posted to the server.
 */
public class CompositePostParentModel {

    private int parentId = 0;
    /**
     * Key-to-value map of changed fields; it is null until set, and the getter and setter pass the
     * same map object, so later edits to that map show up here.
     */
    private Map<String,String> parentMap;
    /**
     * Annotated so Jackson writes this private field even without a getter; status below is
     * handled the same way.
     */
    @JsonProperty("organizationId")
    private int organizationId = 0;
    @JsonProperty("status")
    private String status;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Map<String,String> getParentMap() {
        return parentMap;
    }

    public void setParentMap(Map<String,String> parentMap) {
        this.parentMap = parentMap;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
