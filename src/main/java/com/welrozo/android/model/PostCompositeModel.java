/*
 * Groups one list per kind of record, plus a status String, into a single bean that Jackson maps
 * to and from JSON through the accessors and the annotated fields.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.quickschool.MyClass;
import com.welrozo.android.model.smsfeature.SmsNewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Everything the teacher app posts to the server in one sync, and the server's answer to it.
 * Lists that are not set stay null.
 */
public class PostCompositeModel {

    private String status;
    /**
     * Every list starts null, so a caller must check for null before iterating; an unset list and
     * an empty list are different states.
     */
    private ArrayList<RTStudentAttendance> studentAttendances = null;
    private ArrayList<RTHomework> homeworks = null;
    /**
     * The annotation fixes the JSON key to this name, so renaming the field or its accessors does
     * not change the key that is written or read.
     */
    @JsonProperty("subjectPlanOBs")
    private ArrayList<SubjectPlanOB> subjectPlanOBs = null;
    private ArrayList<GalleryModel> galleryModels = null;
    /**
     * Typed as List while several others are ArrayList, so any List implementation can be stored
     * here.
     */
    private List<NoticeModel> noticeModels = null;
    private List<TeacherTimeTable> teacherTimeTableList = null;
    @JsonProperty("myClasses")
    private ArrayList<MyClass> myClasses = null;
    private List<SmsNewModel> smsModelList = null;
    /**
     * studentInfoModels and teacherInfoModels work the same way: setter-only, reached by Jackson
     * through the annotated fields.
     */
    @JsonProperty("studentInfoModels")
    private ArrayList<StudentInfoModel> studentInfoModels = null;
    @JsonProperty("teacherInfoModels")
    private ArrayList<TeacherInfoModel> teacherInfoModels = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<RTStudentAttendance> getStudentAttendances() {
        return studentAttendances;
    }

    /**
     * Stores the caller's list object, not a copy, so items the caller adds afterwards are part of
     * the next serialization.
     */
    public void setStudentAttendances(ArrayList<RTStudentAttendance> studentAttendances) {
        this.studentAttendances = studentAttendances;
    }

    public ArrayList<RTHomework> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(ArrayList<RTHomework> homeworks) {
        this.homeworks = homeworks;
    }

    public ArrayList<SubjectPlanOB> getSubjectPlanOBs() {
        return subjectPlanOBs;
    }

    public void setSubjectPlanOBs(ArrayList<SubjectPlanOB> subjectPlanOBs) {
        this.subjectPlanOBs = subjectPlanOBs;
    }

    public ArrayList<GalleryModel> getGalleryModels() {
        return galleryModels;
    }

    public void setGalleryModels(ArrayList<GalleryModel> galleryModels) {
        this.galleryModels = galleryModels;
    }

    public List<NoticeModel> getNoticeModels() {
        return noticeModels;
    }

    public void setNoticeModels(List<NoticeModel> noticeModels) {
        this.noticeModels = noticeModels;
    }

    public List<TeacherTimeTable> getTeacherTimeTableList() {
        return teacherTimeTableList;
    }

    public void setTeacherTimeTableList(List<TeacherTimeTable> teacherTimeTableList) {
        this.teacherTimeTableList = teacherTimeTableList;
    }

    public void setMyClasses(ArrayList<MyClass> myClasses) {
        this.myClasses = myClasses;
    }

    public List<SmsNewModel> getSmsModelList() {
        return smsModelList;
    }

    public void setSmsModelList(List<SmsNewModel> smsModelList) {
        this.smsModelList = smsModelList;
    }

    public void setStudentInfoModels(ArrayList<StudentInfoModel> studentInfoModels) {
        this.studentInfoModels = studentInfoModels;
    }

    public void setTeacherInfoModels(ArrayList<TeacherInfoModel> teacherInfoModels) {
        this.teacherInfoModels = teacherInfoModels;
    }

}
