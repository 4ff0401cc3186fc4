/*
 * ActivityDetailsModel is one activity-log entry that Jackson fills from JSON and that Android can
 * pass between components as a Parcelable. The @JsonProperty names map incoming keys onto fields
 * whose names often differ, and the no-argument constructor lets Jackson create an instance before
 * it assigns those fields. writeToParcel and the private Parcel constructor, which is reached
 * through CREATOR, must move the same fields in the same order, starting with mData. The
 * twelve-argument constructor fills only part of the state and leaves id, zipFilePath, approval,
 * the three lists and the gallery fields at their defaults.
 */
package com.welrozo.android.model.activitylogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.model.EntityProfileUpdate;
import com.welrozo.android.model.GalleryApproval;

import java.util.List;

public class ActivityDetailsModel implements Parcelable {
    /**
     * The JSON key activityId lands in id, which is read through id() and written through setId.
     */
    @JsonProperty("activityId")
    private int id;
    @JsonProperty("activityType")
    private int activityType;
    @JsonProperty("zipFilePath")
    private String zipFilePath;
    @JsonProperty("approval")
    private String approval;
    @JsonProperty("activityTitle")
    private String activityTitle = "";
    @JsonProperty("activityDescription")
    private String activityDescription = "";
    @JsonProperty("className")
    private String className = "";
    @JsonProperty("divisionName")
    private String divisionName = "";
    private String syncStatus;
    private String attachmentsFlag = "";
    /**
     * Timestamps are kept as the strings received; nothing here parses them.
     */
    @JsonProperty("createdDate")
    private String createdDateTime;
    @JsonProperty("updatedDate")
    private String updatedDateTime;
    /**
     * The JSON key webUrl is stored in defaultValue, and createdBy and updatedBy go to field1 and
     * field2, so search by the JSON name when tracing where a value comes from.
     */
    @JsonProperty("webUrl")
    private String defaultValue;
    @JsonProperty("createdBy")
    private String field1;
    @JsonProperty("updatedBy")
    private String field2;
    /**
     * The three lists have no default and stay null until JSON, a setter or a Parcel supplies
     * them, so callers must null-check before iterating.
     */
    @JsonProperty("attachments")
    private List<CommunicationMedia> attachments;
    @JsonProperty("profileList")
    private List<EntityProfileUpdate> profileList;
    @JsonProperty("galleryList")
    private List<GalleryApproval> galleryList;
    @JsonProperty("galleryId")
    private String galleryId;
    @JsonProperty("galleryType")
    private String galleryType;
    @JsonProperty("galleryName")
    private String galleryName;
    @JsonProperty("galleryDescription")
    private String galleryDescription;

    /**
     * Jackson needs this no-argument constructor to create a blank instance before it assigns the
     * annotated fields.
     */
    public ActivityDetailsModel() {

    }

    /**
     * id stays 0, and zipFilePath, approval, the three lists and the four gallery strings stay
     * null; mData also stays 0.
     */
    public ActivityDetailsModel(int activityType, String activityTitle, String activityDescription,
                                String className, String divisionName, String syncStatus, String attachmentsFlag,
                                String createdDateTime, String updatedDateTime, String defaultValue, String field1, String field2) {
        this.activityType = activityType;
        this.activityTitle = activityTitle;
        this.activityDescription = activityDescription;
        this.className = className;
        this.divisionName = divisionName;
        this.syncStatus = syncStatus;
        this.attachmentsFlag = attachmentsFlag;
        this.createdDateTime = createdDateTime;
        this.updatedDateTime = updatedDateTime;
        this.defaultValue = defaultValue;
        this.field1 = field1;
        this.field2 = field2;
    }

    public String getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(String galleryId) {
        this.galleryId = galleryId;
    }

    public String getGalleryType() {
        return galleryType;
    }

    public void setGalleryType(String galleryType) {
        this.galleryType = galleryType;
    }

    public String getGalleryName() {
        return galleryName;
    }

    public void setGalleryName(String galleryName) {
        this.galleryName = galleryName;
    }

    public String getGalleryDescription() {
        return galleryDescription;
    }

    public void setGalleryDescription(String galleryDescription) {
        this.galleryDescription = galleryDescription;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public String getAttachmentsFlag() {
        return attachmentsFlag;
    }

    public void setAttachmentsFlag(String attachmentsFlag) {
        this.attachmentsFlag = attachmentsFlag;
    }

    public String getCreatedDateTime() {
        return createdDateTime;
    }

    public void setCreatedDateTime(String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    public String getUpdatedDateTime() {
        return updatedDateTime;
    }

    public void setUpdatedDateTime(String updatedDateTime) {
        this.updatedDateTime = updatedDateTime;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getField1() {
        return field1;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public String getField2() {
        return field2;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    /**
     * This int is the first value read from and written to a Parcel.
     */
    private int mData;

    /**
     * Reads every field in order. This must match writeToParcel.
     */
    @SuppressWarnings("unchecked")
    private ActivityDetailsModel(Parcel in) {
        // The read order is three ints (mData, id, activityType), thirteen strings, three lists,
        // then four strings. If writeToParcel wrote approval before zipFilePath, this constructor
        // would put each value in the other's field and raise no error.
        mData = in.readInt();
        id = in.readInt();
        activityType = in.readInt();
        zipFilePath = in.readString();
        approval = in.readString();
        activityTitle = in.readString();
        activityDescription = in.readString();
        className = in.readString();
        divisionName = in.readString();
        syncStatus = in.readString();
        attachmentsFlag = in.readString();
        createdDateTime = in.readString();
        updatedDateTime = in.readString();
        defaultValue = in.readString();
        field1 = in.readString();
        field2 = in.readString();
        // Each list is read as an ArrayList using the element class's loader so the elements
        // written by writeList can be rebuilt. The raw result is the source of the suppressed
        // unchecked warning, and a list written as null comes back as null.
        attachments = in.readArrayList(CommunicationMedia.class.getClassLoader());
        profileList = in.readArrayList(EntityProfileUpdate.class.getClassLoader());
        galleryList = in.readArrayList(GalleryApproval.class.getClassLoader());
        galleryId = in.readString();
        galleryType = in.readString();
        galleryName = in.readString();
        galleryDescription = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances: createFromParcel
     * delegates to the private Parcel constructor, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ActivityDetailsModel> CREATOR
            = new Parcelable.Creator<ActivityDetailsModel>() {
        public ActivityDetailsModel createFromParcel(Parcel in) {
            return new ActivityDetailsModel(in);
        }

        public ActivityDetailsModel[] newArray(int size) {
            return new ActivityDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mData is written first because the Parcel constructor reads it first; no setter assigns
        // it, so objects built by the two public constructors write 0 here.
        dest.writeInt(mData);
        dest.writeInt(id);
        dest.writeInt(activityType);
        dest.writeString(zipFilePath);
        dest.writeString(approval);
        dest.writeString(activityTitle);
        dest.writeString(activityDescription);
        dest.writeString(className);
        dest.writeString(divisionName);
        dest.writeString(syncStatus);
        dest.writeString(attachmentsFlag);
        dest.writeString(createdDateTime);
        dest.writeString(updatedDateTime);
        dest.writeString(defaultValue);
        dest.writeString(field1);
        dest.writeString(field2);
        // On both sides the lists sit between field2 and galleryId; moving one write here without
        // moving its readArrayList call would put the wrong value in every field that follows.
        dest.writeList(attachments);
        dest.writeList(profileList);
        dest.writeList(galleryList);
        dest.writeString(galleryId);
        dest.writeString(galleryType);
        dest.writeString(galleryName);
        dest.writeString(galleryDescription);
    }

    /**
     * Returns the value mapped from the JSON key activityId; unlike the other getters in this
     * class, its name has no get prefix.
     */
    public int id() { return id; }

    public void setId(int id) { this.id = id; }

    /**
     * Each list getter returns the stored list itself, so edits made through the result change
     * this object.
     */
    public List<CommunicationMedia> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<CommunicationMedia> attachments) {
        this.attachments = attachments;
    }

    public List<EntityProfileUpdate> getProfileList() {
        return profileList;
    }

    public void setProfileList(List<EntityProfileUpdate> profileList) {
        this.profileList = profileList;
    }

    public List<GalleryApproval> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(List<GalleryApproval> galleryList) {
        this.galleryList = galleryList;
    }
}
