/*
 * Link record extending RTBaseModel joining a student-notice row id with a notice id and a student
 * admit id. The three ints default to 0 and change only through their setters.
 */
package com.welrozo.android.model;

public class StudentNoticeModel extends RTBaseModel {
    private int studentNoticeId = 0;
    private int noticeId = 0;
    private int studentAdmitId = 0;
	

    public int getStudentNoticeId() {
        return studentNoticeId;
    }

    public void setStudentNoticeId(int studentNoticeId) {
        this.studentNoticeId = studentNoticeId;
    }

    public int getNoticeId() {
        return noticeId;
    }
    
    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
    
    public int getStudentAdmitId() {
        return studentAdmitId;
    }
    
    public void setStudentAdmitId(int studentAdmitId) {
        this.studentAdmitId = studentAdmitId;
    }
}
