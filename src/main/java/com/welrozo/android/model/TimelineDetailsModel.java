/*
 * TimelineDetailsModel is a timeline entry that Android can pass between components through a
 * Parcel. The public constructor sets every field once. Only timelineViewStatus and
 * compositeMediaModels have setters, and organizationId and studentId are also public fields that
 * can be written directly. writeToParcel and the private Parcel constructor, which is reached
 * through CREATOR, must move the same values in the same order, starting with mData.
 */
package com.welrozo.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welrozo.android.model.communication.CompositeMediaModel;

import java.util.ArrayList;

public class TimelineDetailsModel implements Parcelable {
    /**
     * These two ids are public and are also set by the constructor, so other code can change them
     * without a setter; getOrganizationId and getStudentId read the same fields.
     */
    public int organizationId = 0;
    public int studentId = 0;

    private int timelineType;
    private int timelineTypeId;
    private String timelineMainTitle = "";
    private String timelineTitle = "";
    private String timelineDescription = "";
    private String webUrl = "";
    private String timelineFromDate = "";
    private String timelineToDate = "";
    private String timelineViewStatus = "";
    private String timelineUpdatedDate = "";
    /**
     * No default is given, so this list is null unless the constructor or setCompositeMediaModels
     * supplies one; a null list goes through the Parcel round trip and comes back as null.
     */
    private ArrayList<CompositeMediaModel> compositeMediaModels;
    private String field1 = "";
    private String field2 = "";

    /**
     * Android uses CREATOR to rebuild instances: createFromParcel hands the Parcel to the private
     * constructor, and newArray allocates an array of the requested size.
     */
    public static final Parcelable.Creator<TimelineDetailsModel> CREATOR
            = new Parcelable.Creator<TimelineDetailsModel>() {
        public TimelineDetailsModel createFromParcel(Parcel in) {
            return new TimelineDetailsModel(in);
        }

        public TimelineDetailsModel[] newArray(int size) {
            return new TimelineDetailsModel[size];
        }
    };

    /**
     * This int is the first value the Parcel constructor reads and writeToParcel writes.
     */
    private int mData;

    /**
     * The parameter timelineTye becomes timelineType. mData is not a parameter, so an object built
     * here writes 0 as the first int when it is parcelled.
     */
    public TimelineDetailsModel(int timelineTye, int timelineTypeId, int organizationId, int studentId,
                                String timelineMainTitle, String timelineTitle, String timelineDescription,
                                String webUrl, String timelineFromDate, String timelineToDate,
                                String timelineViewStatus, String timelineUpdatedDate,
                                ArrayList<CompositeMediaModel> compositeMediaModels, String field1, String field2) {
        this.timelineType = timelineTye;
        this.timelineTypeId = timelineTypeId;
        this.organizationId = organizationId;
        this.studentId = studentId;
        this.timelineMainTitle = timelineMainTitle;
        this.timelineTitle = timelineTitle;
        this.timelineDescription = timelineDescription;
        this.webUrl = webUrl;
        this.timelineFromDate = timelineFromDate;
        this.timelineToDate = timelineToDate;
        this.timelineViewStatus = timelineViewStatus;
        this.timelineUpdatedDate = timelineUpdatedDate;
        this.compositeMediaModels = compositeMediaModels;
        this.field1 = field1;
        this.field2 = field2;
    }

    /**
     * Reads every field in order. This must stay in step with writeToParcel.
     */
    @SuppressWarnings("unchecked")
    private TimelineDetailsModel(Parcel in) {
        // If writeToParcel wrote an extra int after mData and this constructor did not read it,
        // timelineType would receive that int, timelineTypeId would receive the written
        // timelineType, and every later field would shift in the same way.
        mData = in.readInt();
        timelineType = in.readInt();
        timelineTypeId = in.readInt();
        organizationId = in.readInt();
        studentId = in.readInt();
        timelineMainTitle = in.readString();
        timelineTitle = in.readString();
        timelineDescription = in.readString();
        webUrl = in.readString();
        timelineFromDate = in.readString();
        timelineToDate = in.readString();
        timelineViewStatus = in.readString();
        timelineUpdatedDate = in.readString();
        // The class loader of CompositeMediaModel is passed so the elements written by writeList
        // can be rebuilt; readArrayList returns a raw ArrayList, which is the source of the
        // suppressed unchecked warning.
        compositeMediaModels = in.readArrayList(CompositeMediaModel.class.getClassLoader());
        field1 = in.readString();
        field2 = in.readString();
    }

    public int getTimelineType() {
        return timelineType;
    }

    public int getTimelineTypeId() {
        return timelineTypeId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public int getStudentId() {
        return studentId;
    }

    public String getTimelineMainTitle() {
        return timelineMainTitle;
    }

    public String getTimelineTitle() {
        return timelineTitle;
    }

    public String getTimelineDescription() {
        return timelineDescription;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTimelineFromDate() {
        return timelineFromDate;
    }

    public String getTimelineToDate() {
        return timelineToDate;
    }

    public String getTimelineViewStatus() {
        return timelineViewStatus;
    }

    public void setTimelineViewStatus(String timelineViewStatus) {
        this.timelineViewStatus = timelineViewStatus;
    }

    public String getTimelineUpdatedDate() {
        return timelineUpdatedDate;
    }

    public ArrayList<CompositeMediaModel> getCompositeMediaModels() {
        return compositeMediaModels;
    }

    public void setCompositeMediaModels(ArrayList<CompositeMediaModel> compositeMediaModels) {
        this.compositeMediaModels = compositeMediaModels;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcelled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mData);
        dest.writeInt(timelineType);
        dest.writeInt(timelineTypeId);
        dest.writeInt(organizationId);
        dest.writeInt(studentId);
        dest.writeString(timelineMainTitle);
        dest.writeString(timelineTitle);
        dest.writeString(timelineDescription);
        dest.writeString(webUrl);
        dest.writeString(timelineFromDate);
        dest.writeString(timelineToDate);
        dest.writeString(timelineViewStatus);
        dest.writeString(timelineUpdatedDate);
        // writeList writes the list size and then each element with its own type marker, so the
        // readArrayList call at the same position in the Parcel constructor must stay in step with
        // it.
        dest.writeList(compositeMediaModels);
        dest.writeString(field1);
        dest.writeString(field2);
    }
}
