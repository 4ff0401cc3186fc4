/*
 * Holds a student record to be posted as JSON, with Jackson mapping four named properties through
 * the annotated accessors. Any JSON key that matches none of them is passed to
 * setAdditionalProperty during reading. The same map is written back out as top-level keys during
 * writing, so unknown keys survive a read-then-write round trip.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class CompositePostStudentModel {
    @JsonProperty("studentId")
    private int studentId = 0;
    @JsonProperty("organizationId")
    private int organizationId = 0;
    /**
     * Starts as null rather than an empty map, so callers must set it before reading or adding
     * entries.
     */
    @JsonProperty("studentMap")
    private Map<String, String> studentMap = null;
    @JsonProperty("status")
    private String status = "";
    /**
     * Kept out of JSON as a property of its own; its entries are emitted one by one through the
     * any-getter instead.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("studentId")
    public int getStudentId() {
        return studentId;
    }

    @JsonProperty("studentId")
    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    @JsonProperty("organizationId")
    public int getOrganizationId() {
        return organizationId;
    }

    @JsonProperty("organizationId")
    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    @JsonProperty("studentMap")
    public Map<String, String> getStudentMap() {
        return studentMap;
    }

    @JsonProperty("studentMap")
    public void setStudentMap(Map<String, String> studentMap) {
        this.studentMap = studentMap;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the live map, not a copy, so entries a caller adds here are serialized too.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * A repeated name replaces the earlier value, so only the last one read is kept.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
