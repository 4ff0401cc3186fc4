/*
 * Calendar entry tied to a student, extending BaseModel. It holds ids, type, heading, body text,
 * media type, URL, publish text, a data type and a flag. Strings start empty and ints at 0.
 */
package com.welrozo.android.model;

public class StudentCalender extends BaseModel {

 
    private int calendarId = 0;
	private int studentId = 0;
    private String calendarType = "";
    private String head = "";
    private String calendar = "";
    private String mediaType = "";
    private String url = "";
    /**
     * Publish time is kept as text, so ordering entries by it compares strings, not dates.
     */
    private String publishOn = "";
    /**
     * Public and also reachable through getDataType and setDataType, so it can be written directly
     * without the setter.
     */
    public String dataType = "";

    public int getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(String calendarType) {
        this.calendarType = calendarType;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishOn() {
        return publishOn;
    }

    public void setPublishOn(String publishOn) {
        this.publishOn = publishOn;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

	public String getAbsoluteFlag() {
		return absoluteFlag;
	}

	public void setAbsoluteFlag(String absoluteFlag) {
		this.absoluteFlag = absoluteFlag;
	}


    /**
     * Declared public after its accessors. As with dataType, direct writes and setter writes share
     * this single field.
     */
    public String absoluteFlag = "";
}
