/*
 * Holds one follow-up entry as plain fields with getters and setters. The fields cover school
 * identity and address, the follow-up person, contact, type and dates, location kept as text,
 * audit fields, and a list of FollowUpDetailsModel entries. Nothing is validated or converted, and
 * each setter stores its argument exactly as given.
 */
package com.welrozo.android.entity;

import java.sql.Timestamp;
import java.util.ArrayList;

public class FollowUpModel {

    private String schoolName;
    /**
     * Public as well as exposed through getFollow_up_type and setFollow_up_type, so it can be
     * changed without going through the setter.
     */
    public String follow_up_type;
    /**
     * The id fields are Integer, so they read as null until set; unboxing getFollow_up_id or
     * getSchool_id into an int before then throws NullPointerException.
     */
    private Integer follow_up_id;
    private Integer school_id;
    private String follow_up_person;
    private String follow_up_person_role;
    private Timestamp follow_up_date;
    private String follow_up_contact;
    private String latitude;
    private String longitude;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so
     * getSchoolAddress returns "" until it is set.
     */
    private String schoolAddress = "";
    private Timestamp created_date;
    /**
     * Primitive ints read as 0 until set, so an unset creator or updater cannot be told apart from
     * a real value of 0.
     */
    private int created_by;
    private int updated_by;
    private Timestamp updated_date;
    /**
     * Kept separately; nothing here copies follow_up_date into it when the date changes.
     */
    private Timestamp previous_follow_up_date;
    /**
     * Starts empty, so getFollowupDetails returns a list rather than null unless
     * setFollowupDetails is given null.
     */
    private ArrayList<FollowUpDetailsModel> followupDetails = new ArrayList<FollowUpDetailsModel>();
    private Integer fid;
    private String owned_by;
    /**
     * Starts at 0 and changes only through setFollowCount; nothing here counts the detail list.
     */
    private int followCount = 0;
    /**
     * Returns the held list itself, so adding to it changes this model's details.
     */
    public ArrayList<FollowUpDetailsModel> getFollowupDetails() {
        return followupDetails;
    }

    /**
     * Keeps the caller's list, not a copy, so the caller's later edits show here too.
     */
    public void setFollowupDetails(ArrayList<FollowUpDetailsModel> followupDetails) {
        this.followupDetails = followupDetails;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public Integer getFollow_up_id() {
        return follow_up_id;
    }

    public void setFollow_up_id(Integer follow_up_id) {
        this.follow_up_id = follow_up_id;
    }

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public String getFollow_up_type() {
        return follow_up_type;
    }

    public void setFollow_up_type(String follow_up_type) {
        this.follow_up_type = follow_up_type;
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

    public String getOwned_by() {
        return owned_by;
    }

    public void setOwned_by(String owned_by) {
        this.owned_by = owned_by;
    }

    public String getFollow_up_person() {
        return follow_up_person;
    }

    public void setFollow_up_person(String follow_up_person) {
        this.follow_up_person = follow_up_person;
    }

    public String getFollow_up_person_role() {
        return follow_up_person_role;
    }

    public void setFollow_up_person_role(String follow_up_person_role) {
        this.follow_up_person_role = follow_up_person_role;
    }

    public Timestamp getFollow_up_date() {
        return follow_up_date;
    }

    public void setFollow_up_date(Timestamp follow_up_date) {
        this.follow_up_date = follow_up_date;
    }

    public String getFollow_up_contact() {
        return follow_up_contact;
    }

    public void setFollow_up_contact(String follow_up_contact) {
        this.follow_up_contact = follow_up_contact;
    }

    public Timestamp getCreated_date() {
        return created_date;
    }

    public void setCreated_date(Timestamp created_date) {
        this.created_date = created_date;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public int getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(int updated_by) {
        this.updated_by = updated_by;
    }

    public Timestamp getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(Timestamp updated_date) {
        this.updated_date = updated_date;
    }

    public Timestamp getPrevious_follow_up_date() {
        return previous_follow_up_date;
    }

    public void setPrevious_follow_up_date(Timestamp previous_follow_up_date) {
        this.previous_follow_up_date = previous_follow_up_date;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }
}
