/*
 * Jackson-mapped appointment record built on RTBaseModel, holding an id, role, purpose, date and
 * time, two status-style strings, an expiry date and two free text fields, along with a comment
 * list, a student object, an authority object and four boolean flags. Text fields default to "",
 * nested objects and the comment list to null, and flags to false. Jackson calls setters only for
 * keys present in the input, so absent keys leave these defaults in place. No setter validates or
 * converts anything; each stores its value as given.
 */
package com.welrozo.android.model.appointment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.model.RTBaseModel;

import java.util.List;

public class RTAppointment extends RTBaseModel {

    /**
     * Stays 0 when the input has no appointmentId key.
     */
    @JsonProperty("appointmentId")
    private int appointmentId = 0;

    @JsonProperty("roleName")
    private String roleName = "";

    @JsonProperty("purpose")
    private String purpose = "";

    /**
     * Date and time are separate plain strings with no parsing, so their format is whatever the
     * sender used; ordering or comparing appointments needs parsing first.
     */
    @JsonProperty("date")
    private String date = "";

    @JsonProperty("time")
    private String time = "";

    /**
     * Both default to "", so a check for an unset value must test for the empty string; null
     * appears only if the input sends an explicit null.
     */
    @JsonProperty("wsStatus")
    private String wsStatus = "";

    @JsonProperty("wsCode")
    private String wsCode = "";

    /**
     * Starts as null rather than an empty list, so callers must null-check before iterating.
     */
    @JsonProperty("comments")
    private List<RTAppointmentComment> comments = null;

    @JsonProperty("student")
    private RTStudentAppointment student = null;

    /**
     * The field and the setter parameter share the name of their type; Java tells the variable
     * from the type by context. The JSON key keeps the capitalised "RTAuthority".
     */
    @JsonProperty("RTAuthority")
    private RTAuthority RTAuthority = null;

    /**
     * The boolean flags default to false, and their getters use the "is" prefix that Jackson
     * accepts for booleans.
     */
    @JsonProperty("autocomplete")
    private boolean autocomplete = false;

    @JsonProperty("missed")
    private boolean missed = false;

    @JsonProperty("late")
    private boolean late = false;

    @JsonProperty("assigned")
    private boolean assigned = false;

    /**
     * Like date, stored as an unparsed string.
     */
    @JsonProperty("expiryDate")
    private String expiryDate = "";

    /**
     * field1 and field2 are passed through as-is; nothing here gives them a meaning.
     */
    @JsonProperty("field1")
    private String field1 = "";

    @JsonProperty("field2")
    private String field2 = "";


    /**
     * Gives Jackson an instance carrying all the defaults above, which it then fills through the
     * setters.
     */
    public RTAppointment() {
    }

    @JsonProperty("appointmentId")
    public int getAppointmentId() {
        return appointmentId;
    }

    @JsonProperty("appointmentId")
    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    @JsonProperty("roleName")
    public String getRoleName() {
        return roleName;
    }

    @JsonProperty("roleName")
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @JsonProperty("purpose")
    public String getPurpose() {
        return purpose;
    }

    @JsonProperty("purpose")
    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    @JsonProperty("date")
    public String getDate() {
        return date;
    }

    @JsonProperty("date")
    public void setDate(String date) {
        this.date = date;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    @JsonProperty("time")
    public void setTime(String time) {
        this.time = time;
    }

    @JsonProperty("wsStatus")
    public String getWsStatus() {
        return wsStatus;
    }

    @JsonProperty("wsStatus")
    public void setWsStatus(String wsStatus) {
        this.wsStatus = wsStatus;
    }

    @JsonProperty("wsCode")
    public String getWsCode() {
        return wsCode;
    }

    @JsonProperty("wsCode")
    public void setWsCode(String wsCode) {
        this.wsCode = wsCode;
    }

    @JsonProperty("comments")
    public List<RTAppointmentComment> getComments() {
        return comments;
    }

    @JsonProperty("comments")
    public void setComments(List<RTAppointmentComment> comments) {
        // Stores the given list reference, null included, without copying.
        this.comments = comments;
    }

    @JsonProperty("student")
    public RTStudentAppointment getStudent() {
        return student;
    }

    @JsonProperty("student")
    public void setStudent(RTStudentAppointment student) {
        this.student = student;
    }

    @JsonProperty("RTAuthority")
    public RTAuthority getRTAuthority() {
        return RTAuthority;
    }

    @JsonProperty("RTAuthority")
    public void setRTAuthority(RTAuthority RTAuthority) {
        this.RTAuthority = RTAuthority;
    }

    @JsonProperty("autocomplete")
    public boolean isAutocomplete() {
        return autocomplete;
    }

    @JsonProperty("autocomplete")
    public void setAutocomplete(boolean autocomplete) {
        this.autocomplete = autocomplete;
    }

    @JsonProperty("missed")
    public boolean isMissed() {
        return missed;
    }

    @JsonProperty("missed")
    public void setMissed(boolean missed) {
        this.missed = missed;
    }

    @JsonProperty("late")
    public boolean isLate() {
        return late;
    }

    public void setLate(boolean late) {
        this.late = late;
    }

    @JsonProperty("assigned")
    public boolean isAssigned() {
        return assigned;
    }

    @JsonProperty("assigned")
    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }

    @JsonProperty("expiryDate")
    public String getExpiryDate() {
        return expiryDate;
    }

    @JsonProperty("expiryDate")
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @JsonProperty("field1")
    public String getField1() {
        return field1;
    }

    @JsonProperty("field1")
    public void setField1(String field1) {
        this.field1 = field1;
    }

    @JsonProperty("field2")
    public String getField2() {
        return field2;
    }

    @JsonProperty("field2")
    public void setField2(String field2) {
        this.field2 = field2;
    }


}
