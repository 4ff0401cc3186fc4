/*
 * Holds one period's day number, start and end times, name, subject and teacher ids and names, and
 * a remark. These sit on top of the status and audit fields inherited from BaseOB. Every member is
 * a plain getter or setter, and the boolean breakTime is read through isBreakTime.
 */
package com.welrozo.android.outputbean;

/**
 * One period of a class timetable.
 */
public class CompositeClassTimetableModel extends BaseOB {

    private int classTimetableId = 0;

    /**
     * An int with no range check, so any value can be stored; which number stands for which day is
     * decided by the code that fills it.
     */
    private int periodDay = 0;

    /**
     * Times are unparsed Strings, so ordering periods by them compares text: "9:00" sorts after
     * "10:00" unless every value uses the same zero-padded form.
     */
    private String periodEndTime = "";

    private String periodName = "";

    private String periodStartTime = "";

    private String remark = "";

    /**
     * Starts at 0 until set, like subjectId and teacherId, so an unset id here reads the same as a
     * stored 0.
     */
    private int studentId = 0;

    private int subjectId = 0;

    private String subjectName = "";

    private int teacherId = 0;

    private String teacherName = "";

    /**
     * The only field with no explicit initialiser; as a boolean it starts false, and its getter
     * takes the is-prefix form.
     */
    private boolean breakTime;

    public int getClassTimetableId() {
        return classTimetableId;
    }

    public void setClassTimetableId(int classTimetableId) {
        this.classTimetableId = classTimetableId;
    }

    public int getPeriodDay() {
        return periodDay;
    }

    public void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    public String getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getPeriodStartTime() {
        return periodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        this.periodStartTime = periodStartTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public boolean isBreakTime() {
        return breakTime;
    }

    public void setBreakTime(boolean breakTime) {
        this.breakTime = breakTime;
    }
}
