package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The "location" object of a share enquiry: the school's address and a map link to it. Null
 * fields are left out when serialized.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "address", "url" })
public class Location {

    // With no setters, Jackson fills these private fields directly through the annotations when
    // reading.
    @JsonProperty("address")
    private String address;
    @JsonProperty("url")
    private String url;

    // The getters carry the same names, so the written keys stay "address" and "url" in the fixed
    // order.
    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }
}
