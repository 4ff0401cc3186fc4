/*
 * Maps one staff entry that an appointment can be assigned to, to and from JSON through Jackson.
 * Text fields start as empty strings and the role id at 0.
 */
package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A staff member an appointment can be assigned to. The JSON keys carry the RT prefix, as
 * RTAppointment's "RTAuthority" does.
 */
public class RTAuthority {

    @JsonProperty("roleId")
    private int roleId = 0;

    /**
     * The explicit keys keep the capitalised RT prefix in the JSON. Renaming these fields or
     * dropping the annotations could change the key Jackson uses, and the keys in the exchanged
     * JSON would then no longer match.
     */
    @JsonProperty("RTAuthorityName")
    private String RTAuthorityName = "";

    @JsonProperty("RTAuthorityRole")
    private String RTAuthorityRole = "";

    @JsonProperty("subject")
    private String subject = "";

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public String getRTAuthorityName() {
        return RTAuthorityName;
    }

    public void setRTAuthorityName(String RTAuthorityName) {
        this.RTAuthorityName = RTAuthorityName;
    }

    public String getRTAuthorityRole() {
        return RTAuthorityRole;
    }

    public void setRTAuthorityRole(String RTAuthorityRole) {
        this.RTAuthorityRole = RTAuthorityRole;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
