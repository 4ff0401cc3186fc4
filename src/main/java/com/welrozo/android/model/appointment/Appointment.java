/*
 * Maps one appointment to and from JSON through Jackson. Each field's annotation fixes its key, so
 * renaming a field leaves the key unchanged. The nested authority and student objects carry the
 * staff and student parts, and the class extends BaseModel, whose members come along.
 */
package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.model.BaseModel;

/**
 * An appointment a parent asks for with the school, as sent to and read from the appointment
 * service.
 */
public class Appointment extends BaseModel {

    /**
     * The text fields start as empty strings, so a key missing from the input leaves them empty
     * rather than null, while an explicit null still sets null. Date and time stay as separate,
     * unparsed strings.
     */
    @JsonProperty("roleName")
    private String roleName = "";

    @JsonProperty("purpose")
    private String purpose = "";

    @JsonProperty("date")
    private String date = "";

    @JsonProperty("time")
    private String time = "";

    /**
     * The nested objects stay null until they are set or appear in the input, so callers must
     * check them before reading their fields.
     */
    @JsonProperty("authority")
    private Authority authority;

    /**
     * The three flags default to false, and their getters use the get prefix rather than is.
     */
    @JsonProperty("autocomplete")
    private boolean autocomplete;

    @JsonProperty("late")
    private boolean late;

    @JsonProperty("missed")
    private boolean missed;

    @JsonProperty("student")
    private StudentAppointment student;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Authority getAuthority() {
        return authority;
    }

    public void setAuthority(Authority authority) {
        this.authority = authority;
    }

    public boolean getAutocomplete() {
        return autocomplete;
    }

    public void setAutocomplete(boolean autocomplete) {
        this.autocomplete = autocomplete;
    }

    public boolean getLate() {
        return late;
    }

    public void setLate(boolean late) {
        this.late = late;
    }

    public boolean getMissed() {
        return missed;
    }

    public void setMissed(boolean missed) {
        this.missed = missed;
    }

    public StudentAppointment getStudent() {
        return student;
    }

    public void setStudent(StudentAppointment student) {
        this.student = student;
    }
}
