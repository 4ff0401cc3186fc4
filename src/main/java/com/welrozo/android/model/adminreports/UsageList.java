/*
 * Jackson-mapped row of one teacher's usage figures: counts of homework, notices, events and
 * gallery items, plus attendance, a track value, teacher name and class name as strings.
 * Class-level annotations fix the JSON key order and drop null values on output, and each
 * annotated field and accessor pins its property to an explicit key. The exception is totalValues,
 * which carries no annotation and gets its JSON name "totalValues" from its public getter and
 * setter. Because that property is not in the order list, Jackson writes it after the listed keys.
 */
package com.welrozo.android.model.adminreports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL only skips nulls; the int counters are primitives and cannot be null, so they are
 * always written, zero included, while unset String fields are left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "teacherId",
        "noOfHomework",
        "noOfNotice",
        "noOfEvent",
        "noOfgallery",
        "attendance",
        "teacherTrack",
        "teacherName",
        "className"
})
public class UsageList {

    @JsonProperty("teacherId")
    private int teacherId;

    // With no @JsonProperty on totalValues, this getter and the setter below are what make it a
    // JSON property; renaming them renames the key.
    public String getTotalValues() {
        return totalValues;
    }

    public void setTotalValues(String totalValues) {
        this.totalValues = totalValues;
    }

    // Defaults to null, so it is omitted from output until a value is set.
    private String totalValues;
    @JsonProperty("noOfHomework")
    private int noOfHomework;
    @JsonProperty("noOfNotice")
    private int noOfNotice;
    @JsonProperty("noOfEvent")
    private int noOfEvent;
    // The key has a lowercase "g"; the annotation, not the Java name, decides the wire name, so
    // changing this string changes what is read and written.
    @JsonProperty("noOfgallery")
    private int noOfgallery;
    // Unlike the counters, attendance and teacherTrack are Strings, so they can be null and are
    // then left out of output.
    @JsonProperty("attendance")
    private String attendance;
    @JsonProperty("teacherTrack")
    private String teacherTrack;
    @JsonProperty("teacherName")
    private String teacherName;
    @JsonProperty("className")
    private String className;


    // Lets Jackson create an empty instance and then fill it through the annotated setters.
    public UsageList() {
    }

    // Sets every annotated property in key order but not totalValues, which stays null and is
    // skipped on output until setTotalValues is called.
    public UsageList(int teacherId, int noOfHomework, int noOfNotice, int noOfEvent, int noOfgallery, String attendance, String teacherTrack, String teacherName, String className) {
        this.teacherId = teacherId;
        this.noOfHomework = noOfHomework;
        this.noOfNotice = noOfNotice;
        this.noOfEvent = noOfEvent;
        this.noOfgallery = noOfgallery;
        this.attendance = attendance;
        this.teacherTrack = teacherTrack;
        this.teacherName = teacherName;
        this.className = className;
    }

    /**
     * @return The teacherId
     */
    @JsonProperty("teacherId")
    public int getTeacherId() {
        return teacherId;
    }

    /**
     * @param teacherId The teacherId
     */
    @JsonProperty("teacherId")
    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * @return The noOfHomework
     */
    @JsonProperty("noOfHomework")
    public int getNoOfHomework() {
        return noOfHomework;
    }

    /**
     * @param noOfHomework The noOfHomework
     */
    @JsonProperty("noOfHomework")
    public void setNoOfHomework(int noOfHomework) {
        this.noOfHomework = noOfHomework;
    }

    /**
     * @return The noOfNotice
     */
    @JsonProperty("noOfNotice")
    public int getNoOfNotice() {
        return noOfNotice;
    }

    /**
     * @param noOfNotice The noOfNotice
     */
    @JsonProperty("noOfNotice")
    public void setNoOfNotice(int noOfNotice) {
        this.noOfNotice = noOfNotice;
    }

    /**
     * @return The noOfEvent
     */
    @JsonProperty("noOfEvent")
    public int getNoOfEvent() {
        return noOfEvent;
    }

    /**
     * @param noOfEvent The noOfEvent
     */
    @JsonProperty("noOfEvent")
    public void setNoOfEvent(int noOfEvent) {
        this.noOfEvent = noOfEvent;
    }

    /**
     * @return The noOfgallery
     */
    @JsonProperty("noOfgallery")
    public int getNoOfgallery() {
        return noOfgallery;
    }

    /**
     * @param noOfgallery The noOfgallery
     */
    @JsonProperty("noOfgallery")
    public void setNoOfgallery(int noOfgallery) {
        // The key is repeated on the field, getter and setter; a rename must change all three so
        // that they still name one property.
        this.noOfgallery = noOfgallery;
    }

    /**
     * @return The attendance
     */
    @JsonProperty("attendance")
    public String getAttendance() {
        return attendance;
    }

    /**
     * @param attendance The attendance
     */
    @JsonProperty("attendance")
    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    /**
     * @return The teacherTrack
     */
    @JsonProperty("teacherTrack")
    public String getTeacherTrack() {
        return teacherTrack;
    }

    /**
     * @param teacherTrack The teacherTrack
     */
    @JsonProperty("teacherTrack")
    public void setTeacherTrack(String teacherTrack) {
        this.teacherTrack = teacherTrack;
    }

    /**
     * @return The teacherName
     */
    @JsonProperty("teacherName")
    public String getTeacherName() {
        return teacherName;
    }

    /**
     * @param teacherName The teacherName
     */
    @JsonProperty("teacherName")
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * @return The className
     */
    @JsonProperty("className")
    public String getClassName() {
        return className;
    }

    /**
     * @param className The className
     */
    @JsonProperty("className")
    public void setClassName(String className) {
        this.className = className;
    }


}
