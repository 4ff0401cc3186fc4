/*
 * Data holder for one timetable period on top of BaseModel. It holds the day, the period name,
 * start and end times as strings, the subject and teacher by id and name, a remark and a
 * break-time value, each behind a getter and setter.
 */
package com.welrozo.android.model;

public class ClassTimeTable extends BaseModel {

    private int ClassTimetableId  = 0;
    private int StudentId  = 0;
    private int PeriodDay  = 0;
    /**
     * The only field here without an initializer, so getPeriodName returns null until it is set,
     * while the other strings default to empty.
     */
    private String PeriodName;
    /**
     * Times are free-form strings; nothing here parses them or checks that the end time comes
     * after the start time.
     */
    private String PeriodStartTime  = "";
    private String PeriodEndTime  = "";
    private String SubjectName  = "";
    private String Remark  = "";
    /**
     * An int that defaults to 0; the class places no range on it and does not derive it from the
     * start and end times.
     */
    private int BreakTime  = 0;
    /**
     * subjectId, teacherName and teacherId use lower camel case, unlike the capitalised fields
     * above, and default to 0 or an empty string.
     */
    private int subjectId = 0;
    private String teacherName = "";

    private int teacherId = 0;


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

    public int getClassTimetableId() {
        return ClassTimetableId;
    }

    public void setClassTimetableId(int classTimetableId) {
        ClassTimetableId = classTimetableId;
    }

    public int getStudentId() {
        return StudentId;
    }

    public void setStudentId(int studentId) {
        StudentId = studentId;
    }

    public int getPeriodDay() {
        return PeriodDay;
    }

    public void setPeriodDay(int periodDay) {
        PeriodDay = periodDay;
    }

    public String getPeriodName() {
        return PeriodName;
    }

    public void setPeriodName(String periodName) {
        PeriodName = periodName;
    }

    public String getPeriodStartTime() {
        return PeriodStartTime;
    }

    public void setPeriodStartTime(String periodStartTime) {
        PeriodStartTime = periodStartTime;
    }

    public String getPeriodEndTime() {
        return PeriodEndTime;
    }

    public void setPeriodEndTime(String periodEndTime) {
        PeriodEndTime = periodEndTime;
    }

    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String subjectName) {
        SubjectName = subjectName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getBreakTime() {
        return BreakTime;
    }

    public void setBreakTime(int breakTime) {
        BreakTime = breakTime;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
}
