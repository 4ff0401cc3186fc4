/*
 * Represents one class division's attendance as a Jackson-bound bean: class id, class and division
 * names, board name, total strength, present and absent counts, an integer percentage and float
 * present and absent percentages. The argument constructor fills the counts and the integer
 * percentage but leaves boardName null and both float percentages at 0, so those must come from
 * setters or from JSON. For JSON, Jackson uses the no-argument constructor and the annotated
 * setters. Nothing here computes a percentage; each value is stored as given.
 */
package com.welrozo.android.model.adminreports;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * presentPercentage and absentPercentage are not listed here, so Jackson writes them after the
 * listed keys. The int and float properties are always written, because NON_NULL only drops null
 * references.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "classId",
    "className",
    "divName",
    "boardName",
    "totalStrength",
    "noOfPresent",
    "noOfAbsent",
    "percentage"
})
public class StudentAttendenceList {
    @JsonProperty("boardName")
    private String boardName;
    // Starts at 0 and is not derived from the counts. For example, 30 present out of 40 needs 75.0
    // set explicitly.
    @JsonProperty("presentPercentage")
    private float presentPercentage=0;
    @JsonProperty("absentPercentage")
    private float absentPercentage=0;

    // Builds an entry in code; boardName, presentPercentage and absentPercentage keep their
    // defaults of null, 0 and 0 until set. It has no @JsonCreator annotation, so Jackson does not
    // use it and relies on the no-argument constructor.
    public StudentAttendenceList(int classId, String className, String divName, int totalStrength, int noOfPresent, int noOfAbsent, int percentage) {
        this.classId = classId;
        this.className = className;
        this.divName = divName;
        this.totalStrength = totalStrength;
        this.noOfPresent = noOfPresent;
        this.noOfAbsent = noOfAbsent;
        this.percentage = percentage;

    }

    @JsonProperty("classId")
    private int classId;
    @JsonProperty("className")
    private String className;
    @JsonProperty("divName")
    private String divName;
    // totalStrength, noOfPresent and noOfAbsent are primitives set separately, so nothing checks
    // that present plus absent equals the strength. A missing JSON key leaves a count at 0.
    @JsonProperty("totalStrength")
    private int totalStrength;
    @JsonProperty("noOfPresent")
    private int noOfPresent;
    @JsonProperty("noOfAbsent")
    private int noOfAbsent;
    // An int, so it holds whole numbers only, unlike the float presentPercentage and
    // absentPercentage. The argument constructor also takes it as an int.
    @JsonProperty("percentage")
    private int percentage;

    /**
     * No args constructor for use in serialization
     * 
     */
    public StudentAttendenceList() {
    }

    /**
     * 
     * @return
     *     The classId
     */
    @JsonProperty("classId")
    public int getClassId() {
        return classId;
    }

    /**
     *
     * @return
     *     The boardName
     */
    @JsonProperty("boardName")
    public String getBoardName() {
        return boardName;
    }

    /**
     *
     * @param boardName
     *     The boardName
     */
    @JsonProperty("boardName")
    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    /**
     * 
     * @param classId
     *     The classId
     */
    @JsonProperty("classId")
    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * 
     * @return
     *     The className
     */
    @JsonProperty("className")
    public String getClassName() {
        return className;
    }

    /**
     * 
     * @param className
     *     The className
     */
    @JsonProperty("className")
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * 
     * @return
     *     The divName
     */
    @JsonProperty("divName")
    public String getDivName() {
        return divName;
    }

    /**
     * 
     * @param divName
     *     The divName
     */
    @JsonProperty("divName")
    public void setDivName(String divName) {
        this.divName = divName;
    }

    /**
     * 
     * @return
     *     The totalStrength
     */
    @JsonProperty("totalStrength")
    public int getTotalStrength() {
        return totalStrength;
    }

    /**
     * 
     * @param totalStrength
     *     The totalStrength
     */
    @JsonProperty("totalStrength")
    public void setTotalStrength(int totalStrength) {
        this.totalStrength = totalStrength;
    }

    /**
     * 
     * @return
     *     The noOfPresent
     */
    @JsonProperty("noOfPresent")
    public int getNoOfPresent() {
        return noOfPresent;
    }

    /**
     * 
     * @param noOfPresent
     *     The noOfPresent
     */
    @JsonProperty("noOfPresent")
    public void setNoOfPresent(int noOfPresent) {
        this.noOfPresent = noOfPresent;
    }

    /**
     * 
     * @return
     *     The noOfAbsent
     */
    @JsonProperty("noOfAbsent")
    public int getNoOfAbsent() {
        return noOfAbsent;
    }

    /**
     * 
     * @param noOfAbsent
     *     The noOfAbsent
     */
    @JsonProperty("noOfAbsent")
    public void setNoOfAbsent(int noOfAbsent) {
        this.noOfAbsent = noOfAbsent;
    }

    /**
     * 
     * @return
     *     The percentage
     */
    @JsonProperty("percentage")
    public int getPercentage() {
        return percentage;
    }

    /**
     * 
     * @param percentage
     *     The percentage
     */
    @JsonProperty("percentage")
    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    @JsonProperty("presentPercentage")
    public float getPresentPercentage() {
        return presentPercentage;
    }

    @JsonProperty("presentPercentage")
    public void setPresentPercentage(float presentPercentage) {
        this.presentPercentage = presentPercentage;
    }

    @JsonProperty("absentPercentage")
    public float getAbsentPercentage() {
        return absentPercentage;
    }

    @JsonProperty("absentPercentage")
    public void setAbsentPercentage(float absentPercentage) {
        this.absentPercentage = absentPercentage;
    }

}
