/*
 * Holds one stop's arrival time, id, school flag, coordinates, name, order and transport type,
 * with every field except the id stored as a String. It implements Parcelable so stops can pass
 * between Android components. writeToParcel flattens the fields, and CREATOR rebuilds them through
 * the Parcel constructor. Both must handle the same fields in the same order, or every later value
 * lands in the wrong field.
 */
package com.welrozo.android.model.tranix;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stop of a bus route, handed to the map screen in a parcelable list.
 */
public class RoutePoints implements Parcelable {

    private String arrivalTime;

    private int busPointId;

    private String isSchool;

    private String latitude;

    private String longitude;

    private String pointName;

    /**
     * Kept as a String, so sorting stops by it compares text: "10" sorts before "2" unless the
     * caller parses it first.
     */
    private String sequenceNo;

    private String transportType;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public int getBusPointId() {
        return busPointId;
    }

    public void setBusPointId(int busPointId) {
        this.busPointId = busPointId;
    }

    public String getIsSchool() {
        return isSchool;
    }

    public void setIsSchool(String isSchool) {
        this.isSchool = isSchool;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }


    /**
     * Needed beside the protected Parcel constructor so that callers can create a stop and fill it
     * through the setters.
     */
    public RoutePoints() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: one String, one int, then six Strings. A
     * new field must go in at the same position in both methods.
     */
    protected RoutePoints(Parcel in) {
        arrivalTime = in.readString();
        busPointId = in.readInt();
        isSchool = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        pointName = in.readString();
        sequenceNo = in.readString();
        transportType = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild RoutePoints from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<RoutePoints> CREATOR = new Creator<RoutePoints>() {
        @Override
        public RoutePoints createFromParcel(Parcel in) {
            return new RoutePoints(in);
        }

        @Override
        public RoutePoints[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel then fills when it
            // reads a typed array.
            return new RoutePoints[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors, which is true here
        // because every field is a String or an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used, so the output is the same whatever the parcel is written
        // for.
        dest.writeString(arrivalTime);
        dest.writeInt(busPointId);
        dest.writeString(isSchool);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(pointName);
        dest.writeString(sequenceNo);
        dest.writeString(transportType);
    }
}
