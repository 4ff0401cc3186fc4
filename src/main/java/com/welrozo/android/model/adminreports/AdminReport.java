/*
 * Carries one admin report response as a Jackson-bound bean: a message and error code, several
 * per-category lists (staff attendance, student attendance, usage, schools, device sync) and a
 * loosely typed dailyCollectionList value. Jackson creates it through the no-argument constructor
 * and fills each property through the annotated setters. On output, @JsonInclude(NON_NULL) leaves
 * out any property whose value is null, and @JsonPropertyOrder fixes the order of the JSON keys.
 * The list fields start as empty ArrayLists, so a response without a list key still yields an
 * empty list; an explicit JSON null passed to a setter replaces it with null.
 */
package com.welrozo.android.model.adminreports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.welrozo.android.model.StaffAttendenceList;
import com.welrozo.android.model.StaffInformationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Because the lists start non-null, an untouched report writes them as empty arrays. message,
 * errorCode and dailyCollectionList are left out until they hold a value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "message",
    "errorCode",
    "staffAttendenceList",
    "studentAttendenceList",
    "usageList",
    "schoolList",
    "deviceSyncList",
    "dailyCollectionList"
})
public class AdminReport {

    // message and errorCode stay null until a value is set. Under NON_NULL they appear in output
    // only after a value is assigned.
    @JsonProperty("message")
    private String message;
    @JsonProperty("errorCode")
    private String errorCode;
    // Starts as an empty list, so callers can iterate it without a null check when the key is
    // absent. Its element type comes from the parent model package, unlike the other lists here.
    @JsonProperty("staffAttendenceList")
    private List<StaffAttendenceList> staffAttendenceList = new ArrayList<StaffAttendenceList>();
    @JsonProperty("studentAttendenceList")
    private List<StudentAttendenceList> studentAttendenceList = new ArrayList<StudentAttendenceList>();
    @JsonProperty("usageList")
    private List<UsageList> usageList = new ArrayList<UsageList>();
    @JsonProperty("schoolList")
    private List<SchoolList> schoolList = new ArrayList<SchoolList>();
    @JsonProperty("deviceSyncList")
    private List<DeviceSyncList> deviceSyncList = new ArrayList<DeviceSyncList>();
    // Declared as Object, so Jackson binds whatever JSON shape arrives: a Map for an object, a
    // List for an array, or a String, number or Boolean for a scalar. Callers must check the
    // runtime type before casting.
    @JsonProperty("dailyCollectionList")
    private Object dailyCollectionList;

    /**
     * No args constructor for use in serialization
     * 
     */
    public AdminReport() {}

    /**
     * 
     * @param errorCode
     * @param staffAttendenceList
     * @param deviceSyncList
     * @param usageList
     * @param studentAttendenceList
     * @param message
     * @param schoolList
     * @param dailyCollectionList
     */
    public AdminReport(String message, String errorCode, List<StaffAttendenceList> staffAttendenceList, List<StudentAttendenceList> studentAttendenceList, List<UsageList> usageList, List<SchoolList> schoolList, List<DeviceSyncList> deviceSyncList, Object dailyCollectionList, List<StaffInformationModel> staffList) {
        // Stores each list reference as given, without copying, so later changes to a caller's
        // list show up in this report. Passing null for a list leaves that field null instead of
        // the empty default.
        this.message = message;
        this.errorCode = errorCode;
        this.staffAttendenceList = staffAttendenceList;
        this.studentAttendenceList = studentAttendenceList;
        this.usageList = usageList;
        this.schoolList = schoolList;
        this.deviceSyncList = deviceSyncList;
        this.dailyCollectionList = dailyCollectionList;
    }

    /**
     * 
     * @return
     *     The message
     */
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The errorCode
     */
    @JsonProperty("errorCode")
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * 
     * @param errorCode
     *     The errorCode
     */
    @JsonProperty("errorCode")
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 
     * @return
     *     The staffAttendenceList
     */
    @JsonProperty("staffAttendenceList")
    public List<StaffAttendenceList> getStaffAttendenceList() {
        // Returns the stored list itself, so adding to it or clearing it changes this report
        // directly.
        return staffAttendenceList;
    }

    /**
     * 
     * @param staffAttendenceList
     *     The staffAttendenceList
     */
    @JsonProperty("staffAttendenceList")
    public void setStaffAttendenceList(List<StaffAttendenceList> staffAttendenceList) {
        // Replaces the list reference. Passing null makes the getter return null and drops the key
        // from NON_NULL output.
        this.staffAttendenceList = staffAttendenceList;
    }

    /**
     * 
     * @return
     *     The studentAttendenceList
     */
    @JsonProperty("studentAttendenceList")
    public List<StudentAttendenceList> getStudentAttendenceList() {
        return studentAttendenceList;
    }

    /**
     * 
     * @param studentAttendenceList
     *     The studentAttendenceList
     */
    @JsonProperty("studentAttendenceList")
    public void setStudentAttendenceList(List<StudentAttendenceList> studentAttendenceList) {
        this.studentAttendenceList = studentAttendenceList;
    }

    /**
     * 
     * @return
     *     The usageList
     */
    @JsonProperty("usageList")
    public List<UsageList> getUsageList() {
        return usageList;
    }

    /**
     * 
     * @param usageList
     *     The usageList
     */
    @JsonProperty("usageList")
    public void setUsageList(List<UsageList> usageList) {
        this.usageList = usageList;
    }

    /**
     * 
     * @return
     *     The schoolList
     */
    @JsonProperty("schoolList")
    public List<SchoolList> getSchoolList() {
        return schoolList;
    }

    /**
     * 
     * @param schoolList
     *     The schoolList
     */
    @JsonProperty("schoolList")
    public void setSchoolList(List<SchoolList> schoolList) {
        this.schoolList = schoolList;
    }

    /**
     * 
     * @return
     *     The deviceSyncList
     */
    @JsonProperty("deviceSyncList")
    public List<DeviceSyncList> getDeviceSyncList() {
        return deviceSyncList;
    }

    /**
     * 
     * @param deviceSyncList
     *     The deviceSyncList
     */
    @JsonProperty("deviceSyncList")
    public void setDeviceSyncList(List<DeviceSyncList> deviceSyncList) {
        this.deviceSyncList = deviceSyncList;
    }

    /**
     * 
     * @return
     *     The dailyCollectionList
     */
    @JsonProperty("dailyCollectionList")
    public Object getDailyCollectionList() {
        // Returns the raw bound value, whose runtime type depends on the JSON that was read.
        return dailyCollectionList;
    }

    /**
     * 
     * @param dailyCollectionList
     *     The dailyCollectionList
     */
    @JsonProperty("dailyCollectionList")
    public void setDailyCollectionList(Object dailyCollectionList) {
        this.dailyCollectionList = dailyCollectionList;
    }

    // Builds a debug string by concatenation. Null fields print as null, and each list prints
    // through its own toString, so how much element detail appears depends on whether the element
    // classes override it.
    @Override
    public String toString() {
        return "AdminReport{" +
                "message='" + message + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", staffAttendenceList=" + staffAttendenceList +
                ", studentAttendenceList=" + studentAttendenceList +
                ", usageList=" + usageList +
                ", schoolList=" + schoolList +
                ", deviceSyncList=" + deviceSyncList +
                ", dailyCollectionList=" + dailyCollectionList +
                '}';
    }

}
