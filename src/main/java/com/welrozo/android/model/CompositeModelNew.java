/*
 * Bundles one full data set of the app model in a single object. It holds one group app setting
 * plus lists of organizations, boards, classes, divisions, teachers, students, timetables, class
 * subjects, subject plans, app settings, SMS groups, parents, parent sync details and student
 * subjects, with an error code, status, message and hint. Every field has one getter and one
 * setter that pass the reference itself, so a list taken from a getter is the model's own list and
 * changes to it show through.
 */
package com.welrozo.android.model;

import com.welrozo.android.model.smsfeature.SmsGroup;

import java.util.ArrayList;

public class CompositeModelNew {

    /**
     * The only single-object field; like every list below, it starts null, so a section that is
     * never filled stays null rather than empty.
     */
    private GroupAppSettingNew groupAppSettingNew = null;
    /**
     * Each list is declared as a concrete ArrayList, so the setters accept only an ArrayList and
     * not other List types.
     */
    private ArrayList<RTOrganization> organizations = null;
    private ArrayList<Board> boards = null;
    private ArrayList<ClassModel> classModels = null;
    private ArrayList<Division> divisions = null;
    private ArrayList<RTTeacher> teachers = null;
    private ArrayList<RTStudent> students = null;
    private ArrayList<TeacherTimeTable> teacherTimeTables = null;
    private ArrayList<ClassSubject> classSubjects = null;
    private ArrayList<SubjectPlanOB> subjectPlanOBs = null;
    private ArrayList<AppSetting> appSettings = null;
    /**
     * Named with a List suffix, unlike its neighbours, so its accessor pair is getSmsGroupList and
     * setSmsGroupList.
     */
    private ArrayList<SmsGroup> smsGroupList = null;
    private ArrayList<RTParent> parents = null;
    private ArrayList<ParentSyncDetail> parentSyncDetails = null;
    private ArrayList<StudentSubject> studentSubjects = null;

    /**
     * The four status strings start empty rather than null, so they can be compared without a null
     * check unless a setter was given null.
     */
    private String errorCode = "";
    private String operationStatus = "";
    private String operationMessage = "";
    /**
     * Extra text alongside the message; nothing here links it to the error code or the status.
     */
    private String operationHint = "";


    public String getOperationHint() {
        return operationHint;
    }

    public void setOperationHint(String operationHint) {
        this.operationHint = operationHint;
    }

    public ArrayList<AppSetting> getAppSettings() {
        return appSettings;
    }

    /**
     * The setter stores the given list as is: passing null clears the section, and later changes
     * the caller makes to the passed list appear in this model.
     */
    public void setAppSettings(ArrayList<AppSetting> appSettings) {
        this.appSettings = appSettings;
    }

    public ArrayList<SubjectPlanOB> getSubjectPlanOBs() {
        return subjectPlanOBs;
    }

    public void setSubjectPlanOBs(ArrayList<SubjectPlanOB> subjectPlanOBs) {
        this.subjectPlanOBs = subjectPlanOBs;
    }


    public GroupAppSettingNew getGroupAppSettingNew() {
        return groupAppSettingNew;
    }

    public void setGroupAppSettingNew(GroupAppSettingNew groupAppSettingNew) {
        this.groupAppSettingNew = groupAppSettingNew;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public ArrayList<RTOrganization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(ArrayList<RTOrganization> organizations) {
        this.organizations = organizations;
    }

    public ArrayList<Board> getBoards() {
        return boards;
    }

    public void setBoards(ArrayList<Board> boards) {
        this.boards = boards;
    }

    public ArrayList<ClassModel> getClassModels() {
        return classModels;
    }

    public void setClassModels(ArrayList<ClassModel> classModels) {
        this.classModels = classModels;
    }

    public ArrayList<Division> getDivisions() {
        return divisions;
    }

    public void setDivisions(ArrayList<Division> divisions) {
        this.divisions = divisions;
    }

    public ArrayList<RTTeacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(ArrayList<RTTeacher> teachers) {
        this.teachers = teachers;
    }

    public ArrayList<RTStudent> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<RTStudent> students) {
        this.students = students;
    }

    public ArrayList<TeacherTimeTable> getTeacherTimeTables() {
        return teacherTimeTables;
    }

    public void setTeacherTimeTables(ArrayList<TeacherTimeTable> teacherTimeTables) {
        this.teacherTimeTables = teacherTimeTables;
    }

    public ArrayList<ClassSubject> getClassSubjects() {
        return classSubjects;
    }

    public void setClassSubjects(ArrayList<ClassSubject> classSubjects) {
        this.classSubjects = classSubjects;
    }

    public ArrayList<SmsGroup> getSmsGroupList() {
        return smsGroupList;
    }

    public void setSmsGroupList(ArrayList<SmsGroup> smsGroupList) {
        this.smsGroupList = smsGroupList;
    }

    public ArrayList<RTParent> getParents() {
        return parents;
    }

    public void setParents(ArrayList<RTParent> parents) {
        this.parents = parents;
    }

    public ArrayList<ParentSyncDetail> getParentSyncDetails() {
        return parentSyncDetails;
    }

    public void setParentSyncDetails(ArrayList<ParentSyncDetail> parentSyncDetails) {
        this.parentSyncDetails = parentSyncDetails;
    }

    public ArrayList<StudentSubject> getStudentSubjects() {
        return studentSubjects;
    }

    /**
     * As with the other setters, no copy is made and no null check is done.
     */
    public void setStudentSubjects(ArrayList<StudentSubject> studentSubjects) {
        this.studentSubjects = studentSubjects;
    }
}
