/*
 * Holds one JSON response object: Jackson maps each key to the field named in that field's
 * @JsonProperty annotation, and callers read the parts they need through the getters. Three string
 * fields carry the outcome of the call (errorCode, operationStatus and operationMessage). The
 * other fields are payload lists plus one nested group object, each left null unless its key is
 * present. No method does more than read or replace one field, so there is no call order to keep
 * and no shared state beyond the fields themselves.
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.model.payment.TransactionHistoryModel;
import com.welrozo.android.outputbean.ChairmanDeskOB;
import com.welrozo.android.outputbean.CompositeClassTimetableModel;
import com.welrozo.android.outputbean.CompositeEventModel;
import com.welrozo.android.outputbean.CompositeGalleryModel;
import com.welrozo.android.outputbean.CompositeHolidayModel;
import com.welrozo.android.outputbean.CompositeHomeworkModel;
import com.welrozo.android.outputbean.CompositeMealPlanModel;
import com.welrozo.android.outputbean.CompositeMenuModel;
import com.welrozo.android.outputbean.CompositeNoticeModel;
import com.welrozo.android.outputbean.CompositeOrgSettingModel;
import com.welrozo.android.outputbean.CompositeOrganizationModel;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.outputbean.CompositePollingModel;
import com.welrozo.android.outputbean.CompositePollingOptionModel;
import com.welrozo.android.outputbean.CompositeQuestionModel;
import com.welrozo.android.outputbean.CompositeReviewModel;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.CompositeTestModel;
import com.welrozo.android.outputbean.GroupDetailOperationModel;
import com.welrozo.android.outputbean.StudentSubjectMapping;

import java.util.ArrayList;

/**
 * ignoreUnknown makes Jackson skip any JSON key that has no matching property instead of throwing,
 * so responses carrying extra keys still decode into this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationModel {

    /**
     * Like every list here, this defaults to null rather than an empty list, so a response without
     * this key leaves it null and callers must check before iterating.
     */
    @JsonProperty("homeworkList")
    private ArrayList<CompositeHomeworkModel> homeworkList = null;

    /**
     * These are the accessors for compositeCommunications, whose field is declared further down.
     * Jackson merges this getter, the setter and the annotated field into one property because the
     * bean name derived from the getter matches the annotation.
     */
    public ArrayList<CompositeCommunication> getCompositeCommunications() {
        return compositeCommunications;
    }

    public void setCompositeCommunications(ArrayList<CompositeCommunication> compositeCommunications) {
        this.compositeCommunications = compositeCommunications;
    }

    /**
     * chairmanDeskList decodes into ChairmanDeskOB items from the outputbean package; its
     * accessors sit near the end of the class.
     */
    @JsonProperty("chairmanDeskList")
    private ArrayList<ChairmanDeskOB> chairmanDeskList = null;

    /**
     * These read and replace the public calendarList field declared further down; code can also
     * assign that field directly, bypassing these methods.
     */
    public ArrayList<StudentCalender> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(ArrayList<StudentCalender> calendarList) {
        this.calendarList = calendarList;
    }

    @JsonProperty("compositeReviewModelList")
    private ArrayList<CompositeReviewModel> compositeReviewModelList = null;

    @JsonIgnore
    private ArrayList<CompositePollingModel> pollList = null;
    @JsonIgnore
    private ArrayList<CompositePollingOptionModel> pollOptionList = null;

    /**
     * The three status strings start as empty strings, not null, so a response that omits them
     * still yields non-null values. A key sent as JSON null does overwrite the default with null.
     */
    @JsonProperty("errorCode")
    private String errorCode = "";

    @JsonProperty("operationStatus")
    private String operationStatus = "";

    @JsonProperty("operationMessage")
    private String operationMessage = "";

    /**
     * This is a list of parent records, whereas OperationModelForTest holds a single parent object
     * instead.
     */
    @JsonProperty("compositeParentModels")
    private ArrayList<CompositeParentModel> compositeParentModels = null;

    /**
     * This decodes from a JSON array, so the getter returns the whole list of organizations rather
     * than one object.
     */
    @JsonProperty("organizationModel")
    private ArrayList<CompositeOrganizationModel> organizationModel = null;

    @JsonProperty("parentStudentList")
    private ArrayList<CompositeStudentModel> parentStudentList = null;

    @JsonProperty("studentSubscriptionList")
    private ArrayList<CompositeStudentSubscriptionModel> studentSubscriptionList = null;

    @JsonProperty("organizationSettingList")
    private ArrayList<CompositeOrgSettingModel> organizationSettingList = null;

    @JsonProperty("classTimetableList")
    private ArrayList<CompositeClassTimetableModel> classTimetableList = null;

    @JsonProperty("studentAttendanceList")
    private ArrayList<CompositeStudentAttendanceModel> studentAttendanceList = null;

    @JsonProperty("holidayList")
    private ArrayList<CompositeHolidayModel> holidayList = null;

    @JsonProperty("questionList")
    private ArrayList<CompositeQuestionModel> questionList = null;

    @JsonProperty("memberTestList")
    private ArrayList<CompositeTestModel> memberTestList = null;

    @JsonProperty("eventList")
    private ArrayList<CompositeEventModel> eventList = null;

    @JsonProperty("noticeList")
    private ArrayList<CompositeNoticeModel> noticeList = null;

    /**
     * CompositeTestAttemptModel needs no import because it is resolved from this same package.
     */
    @JsonProperty("testAttempts")
    private ArrayList<CompositeTestAttemptModel> testAttempts = null;

    @JsonProperty("studentFeeModelList")
    private ArrayList<CompositeStudentFeeModel> studentFeeModelList = null;

    @JsonProperty("compositeGalleryList")
    private ArrayList<CompositeGalleryModel> compositeGalleryList = null;

    @JsonProperty("compositeMealPlanList")
    private ArrayList<CompositeMealPlanModel> compositeMealPlanList = null;

    @JsonProperty("compositeMenuList")
    private ArrayList<CompositeMenuModel> compositeMenuList = null;

    /**
     * The key compositeEntityMasterAttributes, declared just below, decodes into
     * OrganizationProfileSettingModel items. Because the key and type names differ, search by the
     * annotation string when tracing this data.
     */
    @JsonProperty("compositeEntityProfileUpdates")
    private ArrayList<CompositeEntityProfileUpdateModel> compositeEntityProfileUpdates = null;

    @JsonProperty("compositeEntityMasterAttributes")
    private ArrayList<OrganizationProfileSettingModel> compositeEntityMasterAttributes = null;

    /**
     * These three lists are public as well as annotated, so callers may assign them directly;
     * Jackson still treats each one as a single property together with its getter and setter.
     */
    @JsonProperty("compositeCommunications")
    public ArrayList<CompositeCommunication> compositeCommunications = null;

    @JsonProperty("compositeMediaModelList")
    public ArrayList<CompositeMediaModel> compositeMediaModelList = null;

    @JsonProperty("calendarList")
    public ArrayList<StudentCalender> calendarList = null;

    /**
     * With no modifier, the field itself is reachable only from code in com.welrozo.android.model;
     * other code goes through the accessors. It holds one nested object, not a list.
     */
    @JsonProperty("groupDetailOperationModel")
    GroupDetailOperationModel groupDetailOperationModel = null;

    /**
     * This returns the stored list itself, not a copy, so changes a caller makes to it show up in
     * this model; the same holds for every getter here.
     */
    public ArrayList<CompositeEntityProfileUpdateModel> getCompositeEntityProfileUpdates() {

        return compositeEntityProfileUpdates;
    }

    /**
     * Setters keep the caller's reference as given, including null.
     */
    public void setCompositeEntityProfileUpdates(ArrayList<CompositeEntityProfileUpdateModel> compositeEntityProfileUpdates) {
        this.compositeEntityProfileUpdates = compositeEntityProfileUpdates;
    }


    public ArrayList<OrganizationProfileSettingModel> getCompositeEntityMasterAttributes() {
        return compositeEntityMasterAttributes;
    }

    public void setCompositeEntityMasterAttributes(ArrayList<OrganizationProfileSettingModel> compositeEntityMasterAttributes) {
        this.compositeEntityMasterAttributes = compositeEntityMasterAttributes;
    }

    public ArrayList<CompositeMealPlanModel> getCompositeMealPlanList() {
        return compositeMealPlanList;
    }

    public void setCompositeMealPlanList(ArrayList<CompositeMealPlanModel> compositeMealPlanList) {
        this.compositeMealPlanList = compositeMealPlanList;
    }

    public ArrayList<CompositeMenuModel> getCompositeMenuList() {
        return compositeMenuList;
    }

    public void setCompositeMenuList(ArrayList<CompositeMenuModel> compositeMenuList) {
        this.compositeMenuList = compositeMenuList;
    }


    public ArrayList<CompositeGalleryModel> getCompositeGalleryList() {
        return compositeGalleryList;
    }

    public void setCompositeGalleryList(ArrayList<CompositeGalleryModel> compositeGalleryList) {
        this.compositeGalleryList = compositeGalleryList;
    }

    public ArrayList<CompositeParentModel> getCompositeParentModels() {
        return compositeParentModels;
    }

    public void setCompositeParentModels(ArrayList<CompositeParentModel> compositeParentModels) {
        this.compositeParentModels = compositeParentModels;
    }

    public ArrayList<CompositeOrganizationModel> getOrganizationModel() {
        return organizationModel;
    }

    public void setOrganizationModel(ArrayList<CompositeOrganizationModel> organizationModel) {
        this.organizationModel = organizationModel;
    }


    /**
     * This returns the single nested group object, or null when the response carried no
     * groupDetailOperationModel key.
     */
    public GroupDetailOperationModel getGroupDetailOperationModel() {
        return groupDetailOperationModel;
    }

    public void setGroupDetailOperationModel(GroupDetailOperationModel groupDetailOperationModel) {
        this.groupDetailOperationModel = groupDetailOperationModel;
    }


    /**
     * Because the field is excluded from JSON binding, this setter is the only path by which poll
     * data enters the model.
     */
    public ArrayList<CompositePollingModel> getPollList() {
        return pollList;
    }

    public void setPollList(ArrayList<CompositePollingModel> pollList) {
        this.pollList = pollList;
    }


    /**
     * The options are stored apart from pollList, and nothing in this class links an option to its
     * poll.
     */
    public ArrayList<CompositePollingOptionModel> getPollOptionList() {
        return pollOptionList;
    }

    public void setPollOptionList(ArrayList<CompositePollingOptionModel> pollOptionList) {
        this.pollOptionList = pollOptionList;
    }


    public ArrayList<CompositeReviewModel> getCompositeReviewModelList() {
        return compositeReviewModelList;
    }

    public void setCompositeReviewModelList(ArrayList<CompositeReviewModel> compositeReviewModelList) {
        this.compositeReviewModelList = compositeReviewModelList;
    }

    /**
     * These three accessors return the raw strings from the response with no parsing or
     * validation; an absent key leaves the empty-string default.
     */
    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public ArrayList<CompositeStudentModel> getParentStudentList() {
        return parentStudentList;
    }

    public void setParentStudentList(ArrayList<CompositeStudentModel> parentStudentList) {
        this.parentStudentList = parentStudentList;
    }

    public ArrayList<CompositeStudentSubscriptionModel> getStudentSubscriptionList() {
        return studentSubscriptionList;
    }

    public void setStudentSubscriptionList(ArrayList<CompositeStudentSubscriptionModel> studentSubscriptionList) {
        this.studentSubscriptionList = studentSubscriptionList;
    }

    public ArrayList<CompositeOrgSettingModel> getOrganizationSettingList() {
        return organizationSettingList;
    }

    public void setOrganizationSettingList(ArrayList<CompositeOrgSettingModel> organizationSettingList) {
        this.organizationSettingList = organizationSettingList;
    }

    public ArrayList<CompositeClassTimetableModel> getClassTimetableList() {
        return classTimetableList;
    }

    public void setClassTimetableList(ArrayList<CompositeClassTimetableModel> classTimetableList) {
        this.classTimetableList = classTimetableList;
    }

    public ArrayList<CompositeStudentAttendanceModel> getStudentAttendanceList() {
        return studentAttendanceList;
    }

    public void setStudentAttendanceList(ArrayList<CompositeStudentAttendanceModel> studentAttendanceList) {
        this.studentAttendanceList = studentAttendanceList;
    }

    public ArrayList<CompositeHolidayModel> getHolidayList() {
        return holidayList;
    }

    public void setHolidayList(ArrayList<CompositeHolidayModel> holidayList) {
        this.holidayList = holidayList;
    }

    public ArrayList<CompositeQuestionModel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(ArrayList<CompositeQuestionModel> questionList) {
        this.questionList = questionList;
    }

    public ArrayList<CompositeTestModel> getMemberTestList() {
        return memberTestList;
    }

    public void setMemberTestList(ArrayList<CompositeTestModel> memberTestList) {
        this.memberTestList = memberTestList;
    }

    public ArrayList<CompositeEventModel> getEventList() {
        return eventList;
    }

    public void setEventList(ArrayList<CompositeEventModel> eventList) {
        this.eventList = eventList;
    }

    public ArrayList<CompositeNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<CompositeNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    public ArrayList<CompositeTestAttemptModel> getTestAttempts() {
        return testAttempts;
    }

    public void setTestAttempts(ArrayList<CompositeTestAttemptModel> testAttempts) {
        this.testAttempts = testAttempts;
    }

    public ArrayList<CompositeStudentFeeModel> getStudentFeeModelList() {
        return studentFeeModelList;
    }

    public void setStudentFeeModelList(ArrayList<CompositeStudentFeeModel> studentFeeModelList) {
        this.studentFeeModelList = studentFeeModelList;
    }

    public ArrayList<CompositeHomeworkModel> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(ArrayList<CompositeHomeworkModel> homeworkList) {
        this.homeworkList = homeworkList;
    }

    public ArrayList<ChairmanDeskOB> getChairmanDeskList() {
        return chairmanDeskList;
    }

    public void setChairmanDeskList(ArrayList<ChairmanDeskOB> chairmanDeskList) {
        this.chairmanDeskList = chairmanDeskList;
    }

    public ArrayList<CompositeMediaModel> getCompositeMediaModelList() {
        return compositeMediaModelList;
    }

    public void setCompositeMediaModelList(ArrayList<CompositeMediaModel> compositeMediaModelList) {
        this.compositeMediaModelList = compositeMediaModelList;
    }

    public ArrayList<CompositeResourceModel> getCompositeResourceModelList() {
        return compositeResourceModelList;
    }

    public void setCompositeResourceModelList(ArrayList<CompositeResourceModel> compositeResourceModelList) {
        this.compositeResourceModelList = compositeResourceModelList;
    }

    /**
     * There is no initializer, but an object field still starts as null, which matches the
     * explicit null defaults elsewhere.
     */
    @JsonProperty("compositeResourceModelList")
    private ArrayList<CompositeResourceModel> compositeResourceModelList;

    public ArrayList<CompositeVendorModel> getCompositeVendorModelList() {
        return compositeVendorModelList;
    }

    public void setCompositeVendorModelList(ArrayList<CompositeVendorModel> compositeVendorModelList) {
        this.compositeVendorModelList = compositeVendorModelList;
    }

    @JsonProperty("compositeVendorModelList")
    private ArrayList<CompositeVendorModel> compositeVendorModelList = null;


    /**
     * transactionHistory holds TransactionHistoryModel items from the payment subpackage; like the
     * other lists, the setter replaces it wholesale.
     */
    public ArrayList<TransactionHistoryModel> getTransactionHistory() {
        return transactionHistory;
    }

    public void setTransactionHistory(ArrayList<TransactionHistoryModel> transactionHistory) {
        this.transactionHistory = transactionHistory;
    }

    @JsonProperty("transactionHistory")
    private ArrayList<TransactionHistoryModel> transactionHistory;

    /**
     * The getter name yields the bean name studentSubjectMappings, which matches the annotated
     * field below, so Jackson sees one property. Renaming either side without the other could
     * split it into two JSON keys.
     */
    public ArrayList<StudentSubjectMapping> getStudentSubjectMappings() {
        return studentSubjectMappings;
    }

    public void setStudentSubjectMappings(ArrayList<StudentSubjectMapping> studentSubjectMappings) {
        this.studentSubjectMappings = studentSubjectMappings;
    }

    /**
     * This is the last payload list; it stays null when the response lacks the key, since there is
     * no initializer.
     */
    @JsonProperty("studentSubjectMappings")
    private ArrayList<StudentSubjectMapping> studentSubjectMappings;

}
