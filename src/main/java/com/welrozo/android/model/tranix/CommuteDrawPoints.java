/*
 * Holds one latitude and longitude pair as doubles, read and written through plain accessors; both
 * start at 0.0 until set.
 */
package com.welrozo.android.model.tranix;

/**
 * A point of a bus's travelled path.
 */
public class CommuteDrawPoints {

    private double latitude;

    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
