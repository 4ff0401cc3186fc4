/*
 * Holds one device's sync record (its unique number, lastSync value and staff name) as a
 * Jackson-bound bean. Jackson fills it through the no-argument constructor and the annotated
 * setters, writes the keys in the listed order and leaves out any property that is null.
 */
package com.welrozo.android.model.adminreports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "deviceUniqueNumber",
    "lastSync",
    "staffName"
})
public class DeviceSyncList {

    // Kept as a String rather than a number, so the identifier is held as text exactly as it
    // arrives and can be compared only as a string.
    @JsonProperty("deviceUniqueNumber")
    private String deviceUniqueNumber;
    // Typed as Object, so the bound value is whatever JSON type arrives: a String, a number, or a
    // Map for a nested object. Callers must check its type before use, and it is left out on write
    // while null.
    @JsonProperty("lastSync")
    private Object lastSync;
    @JsonProperty("staffName")
    private String staffName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DeviceSyncList() {
    }

    /**
     * 
     * @param lastSync
     * @param deviceUniqueNumber
     * @param staffName
     */
    public DeviceSyncList(String deviceUniqueNumber, Object lastSync, String staffName) {
        this.deviceUniqueNumber = deviceUniqueNumber;
        this.lastSync = lastSync;
        this.staffName = staffName;
    }

    /**
     * 
     * @return
     *     The deviceUniqueNumber
     */
    @JsonProperty("deviceUniqueNumber")
    public String getDeviceUniqueNumber() {
        return deviceUniqueNumber;
    }

    /**
     * 
     * @param deviceUniqueNumber
     *     The deviceUniqueNumber
     */
    @JsonProperty("deviceUniqueNumber")
    public void setDeviceUniqueNumber(String deviceUniqueNumber) {
        this.deviceUniqueNumber = deviceUniqueNumber;
    }

    /**
     * 
     * @return
     *     The lastSync
     */
    @JsonProperty("lastSync")
    public Object getLastSync() {
        return lastSync;
    }

    /**
     * 
     * @param lastSync
     *     The lastSync
     */
    @JsonProperty("lastSync")
    public void setLastSync(Object lastSync) {
        this.lastSync = lastSync;
    }

    /**
     * 
     * @return
     *     The staffName
     */
    @JsonProperty("staffName")
    public String getStaffName() {
        return staffName;
    }

    /**
     * 
     * @param staffName
     *     The staffName
     */
    @JsonProperty("staffName")
    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

}
