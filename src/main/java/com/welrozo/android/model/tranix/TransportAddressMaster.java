/*
 * Holds an address line, a latitude and longitude as doubles, and a location time as a String,
 * each with a plain getter and setter.
 */
package com.welrozo.android.model.tranix;

/**
 * The last known location of a bus.
 */
public class TransportAddressMaster {

    private String addressLine1;

    /**
     * Spelled lattitude, so its accessors are getLattitude and setLattitude; any code or mapping
     * that finds it by name must use this spelling.
     */
    private double lattitude;

    private String locationTime;

    /**
     * Both coordinates default to 0.0, which is a real point, so an unset location cannot be told
     * apart from one at 0,0.
     */
    private double longitude;

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public double getLattitude() {
        return lattitude;
    }

    public void setLattitude(double lattitude) {
        this.lattitude = lattitude;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
