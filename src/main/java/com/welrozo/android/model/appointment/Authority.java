package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The staff member an appointment is assigned to, as the parent side reads it.
 */
public class Authority {

    /**
     * Defaults to "" so a missing authorityName key reads as empty, not null.
     */
    @JsonProperty("authorityName")
    private String authorityName = "";

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }
}
