/*
 * Holds a status string, a message string and optional payload lists in plain fields with no
 * Jackson annotations; every accessor only reads or replaces one field. Unlike OperationModel, it
 * keeps a single parent object and a single organization object rather than lists, and it has no
 * error code field. Lists default to null and strings to empty strings, so callers must null-check
 * any list they read.
 */
package com.welrozo.android.model;

import com.welrozo.android.outputbean.CompositeClassTimetableModel;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.CompositeTestModel;

import java.util.ArrayList;

/**
 * Fields start with capital letters while accessors use the usual get/set form, so tools that go
 * by bean accessors see names such as operationStatus, whereas tools that read fields directly see
 * OperationStatus.
 */
public class OperationModelForTest {


    /**
     * This field is public, so code can assign HomeworkList directly as well as through
     * setHomeworkList; both reach the same field.
     */
    public ArrayList<CompositeHomeworkModel> HomeworkList = null;

    /**
     * Both strings start empty, so reading them before any setter runs gives an empty string, not
     * null.
     */
    private String OperationStatus = "";
    private String OperationMessage = "";

    /**
     * This is one parent object, not a list; it stays null until setParentModel is called.
     */
    private CompositeParentModel ParentModel = null;

    /**
     * This is also a single object: getOrganizationModel here returns CompositeOrganizationModel,
     * whereas OperationModel's method of the same name returns a list. Code moving between the two
     * classes must therefore change its type.
     */
    private CompositeOrganizationModel OrganizationModel = null;
    private ArrayList<CompositeStudentModel> ParentStudentList = null;
    private ArrayList<CompositeStudentSubscriptionModel> StudentSubscriptionList = null;

    private ArrayList<CompositeOrgSettingModel> OrganizationSettingList = null;
    private ArrayList<CompositeClassTimetableModel> ClassTimetableList = null;

    private ArrayList<CompositeStudentAttendanceModel> StudentAttendanceList = null;
    private ArrayList<CompositeHolidayModel> HolidayList = null;

    private ArrayList<CompositeQuestionModel> QuestionList = null;
    private ArrayList<CompositeTestModel> MemberTestList = null;

    private ArrayList<CompositeEventModel> EventList = null;
    private ArrayList<CompositeNoticeModel> NoticeList = null;

    private ArrayList<CompositeTestAttemptModel> TestAttempts = null;
    /**
     * studentFeeModelList is the only private field that starts lower-case, so its setter needs
     * this. to tell field and parameter apart; the other setters rely on the difference in case
     * alone.
     */
    private ArrayList<CompositeStudentFeeModel> studentFeeModelList = null;

    /**
     * Getters return the stored reference itself, so a caller that edits a returned list changes
     * this object's state.
     */
    public String getOperationStatus() {
        return OperationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        OperationStatus = operationStatus;
    }

    public String getOperationMessage() {
        return OperationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        OperationMessage = operationMessage;
    }

    public CompositeParentModel getParentModel() {
        return ParentModel;
    }

    public void setParentModel(CompositeParentModel parentModel) {
        ParentModel = parentModel;
    }

    public CompositeOrganizationModel getOrganizationModel() {
        return OrganizationModel;
    }

    public void setOrganizationModel(CompositeOrganizationModel organizationModel) {
        OrganizationModel = organizationModel;
    }

    public ArrayList<CompositeStudentModel> getParentStudentList() {
        return ParentStudentList;
    }

    public void setParentStudentList(ArrayList<CompositeStudentModel> parentStudentList) {
        ParentStudentList = parentStudentList;
    }

    public ArrayList<CompositeStudentSubscriptionModel> getStudentSubscriptionList() {
        return StudentSubscriptionList;
    }

    public void setStudentSubscriptionList(ArrayList<CompositeStudentSubscriptionModel> studentSubscriptionList) {
        StudentSubscriptionList = studentSubscriptionList;
    }

    public ArrayList<CompositeOrgSettingModel> getOrganizationSettingList() {
        return OrganizationSettingList;
    }

    public void setOrganizationSettingList(ArrayList<CompositeOrgSettingModel> organizationSettingList) {
        OrganizationSettingList = organizationSettingList;
    }

    public ArrayList<CompositeClassTimetableModel> getClassTimetableList() {
        return ClassTimetableList;
    }

    public void setClassTimetableList(ArrayList<CompositeClassTimetableModel> classTimetableList) {
        ClassTimetableList = classTimetableList;
    }

    public ArrayList<CompositeStudentAttendanceModel> getStudentAttendanceList() {
        return StudentAttendanceList;
    }

    public void setStudentAttendanceList(ArrayList<CompositeStudentAttendanceModel> studentAttendanceList) {
        StudentAttendanceList = studentAttendanceList;
    }

    public ArrayList<CompositeHolidayModel> getHolidayList() {
        return HolidayList;
    }

    public void setHolidayList(ArrayList<CompositeHolidayModel> holidayList) {
        HolidayList = holidayList;
    }

    public ArrayList<CompositeQuestionModel> getQuestionList() {
        return QuestionList;
    }

    public void setQuestionList(ArrayList<CompositeQuestionModel> questionList) {
        QuestionList = questionList;
    }

    public ArrayList<CompositeTestModel> getMemberTestList() {
        return MemberTestList;
    }

    public void setMemberTestList(ArrayList<CompositeTestModel> memberTestList) {
        MemberTestList = memberTestList;
    }

    public ArrayList<CompositeEventModel> getEventList() {
        return EventList;
    }

    public void setEventList(ArrayList<CompositeEventModel> eventList) {
        EventList = eventList;
    }

    public ArrayList<CompositeNoticeModel> getNoticeList() {
        return NoticeList;
    }

    public void setNoticeList(ArrayList<CompositeNoticeModel> noticeList) {
        NoticeList = noticeList;
    }

    public ArrayList<CompositeTestAttemptModel> getTestAttempts() {
        return TestAttempts;
    }

    public void setTestAttempts(ArrayList<CompositeTestAttemptModel> testAttempts) {
        TestAttempts = testAttempts;
    }

    public ArrayList<CompositeStudentFeeModel> getStudentFeeModelList() {
        return studentFeeModelList;
    }

    public void setStudentFeeModelList(ArrayList<CompositeStudentFeeModel> studentFeeModelList) {
        this.studentFeeModelList = studentFeeModelList;
    }

    /**
     * This reads the public HomeworkList field, so a direct assignment elsewhere is visible here
     * immediately.
     */
    public ArrayList<CompositeHomeworkModel> getHomeworkList() {
        return HomeworkList;
    }

    /**
     * This replaces the list wholesale, and passing null clears it.
     */
    public void setHomeworkList(ArrayList<CompositeHomeworkModel> homeworkList) {
        HomeworkList = homeworkList;
    }
}
