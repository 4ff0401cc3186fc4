/*
 * Holder for one topic row of a subject plan. It carries ids for class, division, subject, topic,
 * plan, organization and teacher, and planning text such as aims, objectives, aids, resources,
 * methodologies, techniques and review. It also holds progress values: lecture counts, status,
 * priority, and start and completion dates. Every field has a plain getter and setter with no
 * checks, so ints read 0 and strings null until set. One field holds another topic's id, and this
 * class neither resolves nor validates that link.
 */
package com.welrozo.android.model;

/**
 * One topic of a subject plan and how far the teacher has got with it.
 */
public class SubjectPlanOB extends BaseModel {

    private int classId = 0;
    private int divisionId = 0;
    private String subjectName;
    private String topicName;
    /**
     * Nothing keeps currentLecture within 0..noOfLecture; for example, noOfLecture 5 with
     * currentLecture 7 is stored as is.
     */
    private int noOfLecture = 0;
    /**
     * The status is free text and is not limited to a fixed set of values.
     */
    private String topicStatus;
    /**
     * Completion and start dates are separate strings, and nothing checks that startDate falls on
     * or before completionDate.
     */
    private String completionDate;
    private int subjectPlanId = 0;
    private int organizationId = 0;
    private int subjectId = 0;
    private int subjectTopicId = 0;
    /**
     * Holds another topic's id and is 0 until set, so a 0 cannot be told apart from a topic id of
     * 0.
     */
    private int precededSubjectTopicId = 0;
    private String aims;
    private String objectives;
    private String aids;
    private String resources;
    private String methodologies;
    private String techniques;
    private String review;
    private String startDate;
    /**
     * Priority has no range check, and it defaults to 0.
     */
    private int priority = 0;
    /**
     * File content or reference is held as one string exactly as supplied; no encoding or decoding
     * happens here.
     */
    private String fileData;
    private int teacherId = 0;
    /**
     * Starts at 0 like noOfLecture, so a fresh object reads as no lectures planned and none given.
     */
    private int currentLecture = 0;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getNoOfLecture() {
        return noOfLecture;
    }

    public void setNoOfLecture(int noOfLecture) {
        this.noOfLecture = noOfLecture;
    }

    public String getTopicStatus() {
        return topicStatus;
    }

    public void setTopicStatus(String topicStatus) {
        this.topicStatus = topicStatus;
    }

    public String getCompletionDate() {
        return completionDate;
    }

    public void setCompletionDate(String completionDate) {
        this.completionDate = completionDate;
    }

    public int getSubjectPlanId() {
        return subjectPlanId;
    }

    public void setSubjectPlanId(int subjectPlanId) {
        this.subjectPlanId = subjectPlanId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectTopicId() {
        return subjectTopicId;
    }

    public void setSubjectTopicId(int subjectTopicId) {
        this.subjectTopicId = subjectTopicId;
    }

    public int getPrecededSubjectTopicId() {
        return precededSubjectTopicId;
    }

    public void setPrecededSubjectTopicId(int precededSubjectTopicId) {
        this.precededSubjectTopicId = precededSubjectTopicId;
    }

    public String getAims() {
        return aims;
    }

    public void setAims(String aims) {
        this.aims = aims;
    }

    public String getObjectives() {
        return objectives;
    }

    public void setObjectives(String objectives) {
        this.objectives = objectives;
    }

    public String getAids() {
        return aids;
    }

    public void setAids(String aids) {
        this.aids = aids;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getMethodologies() {
        return methodologies;
    }

    public void setMethodologies(String methodologies) {
        this.methodologies = methodologies;
    }

    public String getTechniques() {
        return techniques;
    }

    public void setTechniques(String techniques) {
        this.techniques = techniques;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public int getCurrentLecture() {
        return currentLecture;
    }

    public void setCurrentLecture(int currentLecture) {
        this.currentLecture = currentLecture;
    }

}
