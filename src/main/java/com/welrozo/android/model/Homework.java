/*
 * Holds one homework item for a student, with heading, subject, media type, content, links, due,
 * from and to dates as strings, and a notify flag. It can also carry a list of further Homework
 * items. It extends BaseModel.
 */
package com.welrozo.android.model;

import java.util.ArrayList;

public class Homework extends BaseModel {
    /**
     * These fields are public with capitalized names and also have accessors, so code may set them
     * either way.
     */
    public int HomeWorkId = 0;
    public int StudentId = 0;
    public String Heading = "";
    public String Subject = "";
    public String MediaType = "";
    public String Content = "";
    public String Url = "";
    /**
     * All three dates are unparsed strings; nothing checks that FromDate comes before ToDate or
     * where DueDate falls.
     */
    public String DueDate = "";
    public String FromDate = "";
    public String ToDate = "";
    /**
     * Private and an int, so any value set is kept as given.
     */
    private int IsNotify = 0;
    private String webUrl = "";
    /**
     * Lets one Homework carry a list of other Homework items; it stays null until set.
     */
    private ArrayList<Homework> homeworks = null;
    /**
     * Starts as an empty string, so isAbsolute returns an empty string rather than null until a
     * value is set.
     */
    private String absoluteFlag = "";

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getHomeWorkId() {
        return HomeWorkId;
    }

    public void setHomeWorkId(int homeWorkId) {
        HomeWorkId = homeWorkId;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDueDate() {
        return DueDate;
    }

    public void setDueDate(String dueDate) {
        DueDate = dueDate;
    }

    public String getFromDate() {
        return FromDate;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setToDate(String toDate) {
        ToDate = toDate;
    }

    public int getIsNotify() {
        return IsNotify;
    }

    public void setIsNotify(int isNotify) {
        IsNotify = isNotify;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public ArrayList<Homework> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(ArrayList<Homework> homeworks) {
        this.homeworks = homeworks;
    }

    /**
     * Returns the String flag rather than a boolean.
     */
    public String isAbsolute() {
        return absoluteFlag;
    }

    public void setAbsoluteFlag(String absoluteFlag) {
        this.absoluteFlag = absoluteFlag;
    }
}
