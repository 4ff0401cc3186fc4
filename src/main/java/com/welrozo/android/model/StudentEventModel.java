/*
 * Link record extending RTBaseModel that ties a student-event row id to an event id and a student
 * admit id. All three ints start at 0 and are set only through setters.
 */
package com.welrozo.android.model;

public class StudentEventModel extends RTBaseModel {
    private int studentEventId = 0;
    private int eventId = 0;
    private int studentAdmitId = 0;
    
	public int getStudentEventId() {
        return studentEventId;
    }
    
    public void setStudentEventId(int studentEventId) {
        this.studentEventId = studentEventId;
    }
    
    public int getEventId() {
        return eventId;
    }
    
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }
    
    public int getStudentAdmitId() {
        return studentAdmitId;
    }
    
    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }
}
