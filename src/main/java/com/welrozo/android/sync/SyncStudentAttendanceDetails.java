/*
 * Pulls student, parent and school data for the signed-in user from the server and merges it into
 * the device database. syncDownStudentAttendanceDetails reads the "Domain Url" app setting, whose
 * file name serves as the group code, and posts the login fields through RestClient. On a SUCCESS
 * status it writes students, parents and holidays, then hands the response to
 * checkForPromoteStudent. That method clears per-student tables through the deleteInsert helpers
 * when a stored subscription id differs from the server's, then runs updateAllRecords to merge the
 * remaining lists in a fixed order. Most list writers match server rows to stored rows by id,
 * update the matches, insert rows with non-negative ids and send unmatched negative ids to a
 * delete call. The helpers share the instance's CentralDelegate, SessionManager and the
 * studentIdForRecordDelete field, and several start image downloads after their rows are stored.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CompositeEntityProfileUpdateModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.model.Gallery;
import com.welrozo.android.model.Homework;
import com.welrozo.android.model.Notice;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.OrganizationProfileSettingModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Review;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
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
import com.welrozo.android.outputbean.CompositeReviewModel;
import com.welrozo.android.outputbean.CompositeStudentAttendanceModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.CompositeStudentSubscriptionModel;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.outputbean.StudentSubjectMapping;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.FileDownloadOnlyUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per-run state lives in instance fields, so a value set during one call to
 * syncDownStudentAttendanceDetails, such as studentIdForRecordDelete, is still present on a later
 * call made on the same instance.
 */
public class SyncStudentAttendanceDetails {

    /**
     * Needed by every CentralDelegate, SessionManager, DeviceInfo and FileDownloadOnlyUtility this
     * class creates; several helpers build a fresh CentralDelegate from it instead of using the
     * shared one.
     */
    Context context = null;
    private static final String TAG = "SyncStudentAttendanceDetails";
    Resources res = null;
    CentralDelegate centralDelegate = null;
    /**
     * Set by syncDownStudentAttendanceDetails to the stored "Domain Url" setting. Its file name is
     * the group code used to look up the group detail and is also sent to the server as the
     * groupCode field.
     */
    AppSettingModel appSettingModel = null;
    String domainUrl = "";
    /**
     * Copied from the app name of the "Domain Url" setting at the start of a sync.
     */
    String applicationStatus = "";
    SessionManager sessionManager = null;
    String serverResponseStr = "";
    int parentIdForProcessing = 0;
    int studentId = 0;
    /**
     * Filled at the start of a sync from the group code. postStudentUserNamePassword,
     * insertMenuList and insertCommunicationResources each fetch their own group detail into a
     * local variable rather than reading this field.
     */
    GroupDetailOB groupDetailOB = null;


    /**
     * getResources is called on the argument at once, so context must be non-null. The
     * CentralDelegate built here is the one used by helpers that do not create their own, such as
     * insertStudentList, insertOrganizationDetails and insertCommunications.
     */
    public SyncStudentAttendanceDetails(Context context) {
        this.context = context;
        this.res = this.context.getResources();
        this.centralDelegate = new CentralDelegate(context);
        this.sessionManager = new SessionManager(context);
    }

    /**
     * Returns the outcome as a string: the server's operation status on success, the error code
     * itself when it is "102" or "101", and the operation status for any other failure. The server
     * call runs only when the "Domain Url" setting exists. lastLogin goes through
     * String.valueOf(Object), so a null argument is sent as the four-letter text "null". Any
     * exception from the request or from a database write is logged and rethrown wrapped in a new
     * Exception, with the original as its cause.
     */
    public String syncDownStudentAttendanceDetails(String username, String password, String lastLogin) throws Exception {
        OperationModel model = null;
        String busyMessage = null;
        try {
            Log.i(" ", "Syncing Students attendance,test,timetable,event,fees  Details started............");
            // The setting's file name doubles as the group code. Both the group detail lookup and
            // the request body depend on it, so every later step depends on this row being
            // present.
            appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            if (appSettingModel != null) {
                applicationStatus = appSettingModel.getAppName();
                groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
                // Network call. The returned OperationModel carries every list the rest of the
                // method writes, so nothing below touches the database until this call completes.
                model = postStudentUserNamePassword(username, password, appSettingModel.getFileName(), String.valueOf(lastLogin));
            }
            // Compared ignoring case, so "SUCCESS", "Success" and "success" all take the write
            // path.
            if (model.getOperationStatus().equalsIgnoreCase("SUCCESS")) {
                Log.i(" ", "insertion into Students attendance,test,timetable,event,fees  started............");
                // Students go first. Their deletion path also removes the organizations of deleted
                // students, and it must run before the subscription check reads stored
                // subscriptions by student id.
                insertStudentList(model.getParentStudentList());
                insertParentList(model.getCompositeParentModels());
                // Runs the subscription comparison and then updateAllRecords. All the other server
                // lists, including subscriptions, organizations and communications, are written
                // inside this call.
                checkForPromoteStudent(model);
                // Holidays are written a second time here after updateAllRecords has already
                // written them. insertOrganizationHoliday clears the table before adding, so the
                // stored set ends up as this same list.
                insertOrganizationHoliday(model.getHolidayList());
                // The status string is returned exactly as the server sent it, so a caller that
                // tests for success has to match the server's casing or compare ignoring case.
                busyMessage = model.getOperationStatus();
                Log.i(" ", "insertion into Students attendance,test,timetable,event,fees  started............");
                Log.i(" ", " Students attendance,test,timetable,event,fees Syncing completed...");
            } else {
                // Error codes "102" and "101" are passed to the caller in place of the status. For
                // example, errorCode "101" returns "101", while errorCode "5" returns the
                // operation status text instead.
                if (model.getErrorCode().equals("102")) {
                    busyMessage = model.getErrorCode();
                } else if (model.getErrorCode().equals("101")) {
                    busyMessage = model.getErrorCode();
                } else {
                    busyMessage = model.getOperationStatus();
                }

                Log.i(" ", "Students attendance,test,timetable,event,fees Syncing failed...");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            // Wrapping keeps the original exception as the cause. The caller sees a plain
            // Exception whose getCause() is the real failure.
            throw new Exception(ex);
        }

        return busyMessage;
    }

    /**
     * For each subscription in the response, reads that student's stored subscriptions and
     * compares the first stored id with the server's id. For example, server subscription 55 for
     * student 9 against a stored first row of 40 is a mismatch and triggers
     * deleteAndInsertAllRecordsForPromoteStudent, while a stored 55 or no stored rows does
     * nothing. A mismatch on several entries runs the delete path once for each. updateAllRecords
     * runs afterwards in every case, including a null or empty subscription list.
     */
    private void checkForPromoteStudent(OperationModel model) throws Exception {
        if (model.getStudentSubscriptionList() != null) {
            if (model.getStudentSubscriptionList().size() > 0) {
                for (int i = 0; i < model.getStudentSubscriptionList().size(); i++) {
                    CompositeStudentSubscriptionModel compositeStudentSubscriptionModel =
                            model.getStudentSubscriptionList().get(i);
                    int studentId = compositeStudentSubscriptionModel.getStudentId();
                    int studentSubscriptionId = compositeStudentSubscriptionModel.getStudentSubscriptionId();
                    // Reads the device database. A student with no stored subscription yet, for
                    // example one first seen in this response, yields an empty list and is
                    // skipped.
                    ArrayList<StudentSubscription> studentSubscriptionList = centralDelegate.getMemberSubscriptionDetailsByMemberId(studentId);
                    if (studentSubscriptionList != null && studentSubscriptionList.size() > 0) {
                        // Only the first stored row is compared. A student holding several stored
                        // subscriptions is judged by whichever row the delegate returns first.
                        int studentSubId = studentSubscriptionList.get(0).getMemberSubscriptionId();
                        Log.d(TAG, " subscriptionIdFromServer = " + studentSubscriptionId +
                                " , subscriptionIdFromDB = " + studentSubId);
                        if (studentSubscriptionId != studentSubId) {
                            Log.d(TAG, "Deleting records for student id = "+this.studentId);
                            // The delete path receives this.studentId, the instance field, which
                            // becomes studentIdForRecordDelete for every deleteInsert helper.
                            deleteAndInsertAllRecordsForPromoteStudent(model, this.studentId);
                        }
                    }
                }
            }
        }

        // Outside both null checks, so the merge of all lists runs whether or not any subscription
        // differed.
        updateAllRecords(model);
    }


    /**
     * Student id read by every deleteInsert helper and also by insertStudentFeesDetails and
     * insertTimeTableDetails. Only deleteAndInsertAllRecordsForPromoteStudent assigns it, so on a
     * run without a subscription mismatch those two insert helpers receive 0, or whatever value an
     * earlier run on this instance left.
     */
    int studentIdForRecordDelete = 0;

    /**
     * Stores the id in studentIdForRecordDelete first because each helper reads the field rather
     * than a parameter. Every helper except the subscription one catches and logs its own
     * exception, so one failed delete does not stop the ones after it. The rows are re-added later
     * by updateAllRecords, which checkForPromoteStudent calls after its loop.
     */
    private void deleteAndInsertAllRecordsForPromoteStudent(OperationModel model, int studentId) throws Exception {
        this.studentIdForRecordDelete = studentId;
        // Subscriptions are cleared first, so the insert that updateAllRecords runs next treats
        // the server's new subscription id as a fresh row rather than an update.
        deleteInsertStudentSubscriptionDetails(model.getStudentSubscriptionList());
        deleteInsertAttendanceDetails(model.getStudentAttendanceList());
        deleteInsertTimeTableDetails(model.getClassTimetableList());
        deleteInsertEventList(model.getEventList());
        deleteInsertNoticeList(model.getNoticeList());
        deleteInsertReviewList(model.getCompositeReviewModelList());
        deleteInsertStudentFeesDetails(model.getStudentFeeModelList());
        deleteInsertHomeworkDetails(model.getHomeworkList());
        deleteInsertGalleryList(model.getCompositeGalleryList());
        deleteInsertMealPlanList(model.getCompositeMealPlanList());
        deleteInsertCommunicationsList(model.getCompositeCommunications());
        deleteInsertCommunicationsMediaList(model.getCompositeMediaModelList());
        deleteInsertCommunicationResourceList(model.getCompositeResourceModelList());
        deleteInsertStudentSubjectMapping(model.getStudentSubjectMappings());

    }

    /**
     * Deletes stored communications for studentIdForRecordDelete. A failure is logged and
     * swallowed, so deleteAndInsertAllRecordsForPromoteStudent carries on with the media delete.
     */
    private void deleteInsertCommunicationsList(
            ArrayList<CompositeCommunication> getCompositeCommunicationList) {
        Log.i("SyncRegMobileDetails",
                "safely entered into insert communications List");
        try {
            // A separate delegate is created for this call instead of reusing the instance's
            // centralDelegate; the delete itself is keyed only by the stored student id.
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteCommunicationByStudentId(studentIdForRecordDelete);
            Log.i(TAG,
                    "safely exited from insert communication List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Clears rows through deleteCommunicationByStudentId with the stored student id. Exceptions
     * are logged and not rethrown.
     */
    private void deleteInsertCommunicationsMediaList(
            ArrayList<CompositeMediaModel> getCompositeMediaModel) {
        Log.i("SyncRegMobileDetails",
                "safely entered into insert communication Media List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteCommunicationByStudentId(studentIdForRecordDelete);
            Log.i(TAG,
                    "safely exited from insert Meal List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Passes the stored student id to deleteResourceById. Errors are logged and the delete
     * sequence continues with the subject mapping step.
     */
    private void deleteInsertCommunicationResourceList(
            ArrayList<CompositeResourceModel> getCompositeResourceModel) {
        Log.i("SyncRegMobileDetails",
                "safely entered into insert communication Resource List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteResourceById(studentIdForRecordDelete);
            Log.i(TAG,
                    "safely exited from insert Meal List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Removes stored meal plan rows for studentIdForRecordDelete through a student-keyed delete.
     * insertMealPlanList later re-adds them from the server list.
     */
    private void deleteInsertMealPlanList(
            ArrayList<CompositeMealPlanModel> getMenuList) {
        Log.i("SyncRegMobileDetails",
                "safely entered into insert Meal List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteMealFromServerDetailsByStudentId(studentIdForRecordDelete);
            Log.i(TAG,
                    "safely exited from insert Meal List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Deletes stored gallery rows for the stored student id. An exception is logged only, so the
     * meal plan delete still runs.
     */
    private void deleteInsertGalleryList(
            ArrayList<CompositeGalleryModel> getCompositeGalleryList) {
        Log.i("Notice List", "safely entered into insert Notice List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteGalleryDetails(studentIdForRecordDelete);
            Log.i(TAG,
                    "safely exited from insert Gallery List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * Uses the shared centralDelegate rather than a new one. Homework rows for the stored student
     * id are removed, and insertHomeworkDetails re-adds them in updateAllRecords.
     */
    private void deleteInsertHomeworkDetails(
            ArrayList<CompositeHomeworkModel> getHomeworkList) {
        Log.i(" ",
                "safely entered into insert Student home work");
        try {
            centralDelegate.deleteHomeworkDetails(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert Student home work");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Deletes fee rows for the stored student id. When the server sends a non-empty fee list,
     * insertStudentFeesDetails repeats this same delete and also clears dues before adding the
     * list.
     */
    private void deleteInsertStudentFeesDetails(
            ArrayList<CompositeStudentFeeModel> getStudentFeeModelList) {
        try {
            Log.i("Student Fees Details",
                    "safely entered into insert Student Fees Details");

            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteStudentFeesDetails(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert Student Fees Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * Removes every stored row that deleteAllReview matches for the stored student id, ahead of
     * insertReviewList re-adding the server's rows.
     */
    private void deleteInsertReviewList(
            ArrayList<CompositeReviewModel> getCompositeReviewModelList) {
        Log.i("NoProgress Review  List",
                "safely entered into insert Progress Review List");

        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteAllReview(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert Progress Review List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * Deletes stored notices for studentIdForRecordDelete. Errors are logged and swallowed like
     * the other deleteInsert helpers.
     */
    private void deleteInsertNoticeList(
            ArrayList<CompositeNoticeModel> getNoticeList) {
        Log.i("Notice List", "safely entered into insert Notice List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteNoticeDetails(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert Notice List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * Deletes stored events for the stored student id so that insertEventList re-adds the server's
     * events as new rows.
     */
    private void deleteInsertEventList(
            ArrayList<CompositeEventModel> getEventList) {
        Log.i("Event List", "safely entered into insert Event List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);
            centralDelegate.deleteEventDetails(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert Event List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * Clears the class timetable for the stored student id. insertTimeTableDetails performs the
     * same delete again when the server list is non-empty.
     */
    private void deleteInsertTimeTableDetails(
            ArrayList<CompositeClassTimetableModel> getClassTimetableList) {
        try {
            Log.i(" ",
                    "safely entered into insert TimeTable Details");

            centralDelegate.deleteClassTimeTable(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert TimeTable Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Removes the stored subject mappings for this student. updateAllRecords adds the server's
     * mappings back before insertCommunications reads them to filter homework messages.
     */
    private void deleteInsertStudentSubjectMapping(
            ArrayList<StudentSubjectMapping> studentSubjectMappings) {
        try {
            Log.i(" ",
                    "safely entered into insert StudentSubjectMapping Details");

            centralDelegate.deleteStudentSubjectByStudentId(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert StudentSubjectMapping Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Deletes stored attendance for the stored student id. insertAttendanceDetails then inserts
     * the server's attendance rows, since none of them match a stored row any more.
     */
    private void deleteInsertAttendanceDetails(
            ArrayList<CompositeStudentAttendanceModel> listOfAttendance) {
        Log.i(" ",
                "safely entered into insert Student Attendance");

        try {
            centralDelegate.deleteAttendanceDetails(studentIdForRecordDelete);
            Log.i(" ",
                    "safely exited from insert Student Attendance");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }

    }

    /**
     * Unlike the other deleteInsert helpers, this one deletes only when the server list has at
     * least one row; a null or empty list leaves stored subscriptions alone. On the path from
     * checkForPromoteStudent the list is never empty, because a mismatch can only be found while
     * iterating it.
     */
    private void deleteInsertStudentSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> getOrganizationModelList) {
        try {
            Log.i("",
                    "safely entered into insert Student Subscription List");

            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (getOrganizationModelList != null
                    && getOrganizationModelList.size() > 0) {
                centralDelegate.deleteStudentSubscriptionDetails(studentIdForRecordDelete);
            }
            Log.i("",
                    "safely exited from insert Student Subscription List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
        }
    }

    /**
     * The order matters: subscriptions, organization settings and organizations are written before
     * the per-student data that refers to them. Subject mappings go before the communications and
     * payment transactions go last; both are passed on as-is, with no null check here.
     */
    private void updateAllRecords(OperationModel model) throws Exception {
        // Runs first, so a subscription cleared by the delete path is re-inserted under the
        // server's id before any per-student data is written.
        insertStudentSubscriptionDetails(model.getStudentSubscriptionList());
        insertOrgSettingsDetails(model.getOrganizationSettingList());
        insertOrganizationDetails(model.getOrganizationModel());
        // Clears and re-adds the holiday table; the caller writes the same list once more after
        // this method returns.
        insertOrganizationHoliday(model.getHolidayList());
        insertAttendanceDetails(model.getStudentAttendanceList());
        insertTimeTableDetails(model.getClassTimetableList());
        insertEventList(model.getEventList());
        insertNoticeList(model.getNoticeList());
        insertReviewList(model.getCompositeReviewModelList());
        // The fee writer deletes by studentIdForRecordDelete and clears dues before adding, so its
        // outcome depends on whether the delete path ran earlier in this sync.
        insertStudentFeesDetails(model.getStudentFeeModelList());
        // Besides storing vendors, this step can change the merchant id held in the
        // SessionManager.
        insertVendorDetails(model.getCompositeVendorModelList());
        insertProfileSetting(model.getCompositeEntityMasterAttributes());
        insertProfileApprovalUpdates(model.getCompositeEntityProfileUpdates());
        insertHomeworkDetails(model.getHomeworkList());
        // Messages from this list are stored as app settings named by their message type, not in a
        // table of their own.
        insertChairmanAndPrincipalDetails(model.getChairmanDeskList());
        // insertGalleryList and insertMenuList log and swallow their errors, while most other
        // steps here rethrow, which stops every step after them.
        insertGalleryList(model.getCompositeGalleryList());
        insertMealPlanList(model.getCompositeMealPlanList());
        // Starts image downloads for each menu entry after the menu rows are written.
        insertMenuList(model.getCompositeMenuList());
        // Homework communications are filtered against the stored subject mappings, so the
        // mappings from this response are written first.
        centralDelegate.addStudentSubjectMappings(model.getStudentSubjectMappings());
        // Reads the subject mappings written on the line above and drops HOMEWORK messages whose
        // subject is not among them.
        insertCommunications(model.getCompositeCommunications());
        insertCommunicationMedia(model.getCompositeMediaModelList());
        insertCommunicationResources(model.getCompositeResourceModelList());
        // Neither this call nor the mappings call has a try/catch of its own, so a failure here
        // propagates out of the sync after all the earlier tables were written.
        centralDelegate.addPaymentTransactions(model.getTransactionHistory());
        // Test data is written last by SyncStudentTestDetails from the same response object, so it
        // is skipped whenever an earlier step throws.
        new SyncStudentTestDetails(context).insertStudentTestDetails(model);
    }

    /**
     * Replaces the whole stored set: with a non-empty list every stored approval message is
     * removed and the list is inserted. A null or empty list keeps what is stored. Exceptions are
     * rethrown wrapped, which aborts the rest of updateAllRecords.
     */
    private void insertProfileApprovalUpdates(
            ArrayList<CompositeEntityProfileUpdateModel> compositeEntityProfileUpdateList) throws Exception {
        Log.i("CompositeEntityProfileUpdateModel List",
                "safely entered into insert CompositeEntityProfileUpdateModel List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (compositeEntityProfileUpdateList != null
                    && compositeEntityProfileUpdateList.size() > 0) {
                // Removal comes before insertion, so a failed insert leaves the table empty rather
                // than holding a mix of old and new rows.
                centralDelegate.removeAllProfileUpdateApprovalMessage();
                centralDelegate.insertProfileUpdateApprovalMessage(compositeEntityProfileUpdateList);

            } else {
                Log.i("Sync CompositeEntityProfileUpdateModel",
                        "CompositeEntityProfileUpdateModel List Empty");
            }

            Log.i("Sync CompositeEntityProfileUpdateModel ",
                    "safely exited from insert CompositeEntityProfileUpdateModel List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Same replace-all rule as the approval messages: only a non-empty list clears the stored
     * organization profile settings and writes the new ones.
     */
    private void insertProfileSetting(
            ArrayList<OrganizationProfileSettingModel> compositeEntityMasterAttributes) throws Exception {

        Log.i("compositeEntityMasterAttributes List",
                "safely entered into insert compositeEntityMasterAttributes List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (compositeEntityMasterAttributes != null
                    && compositeEntityMasterAttributes.size() > 0) {
                centralDelegate.removeOrganizationProfileSetting();
                centralDelegate.insertOrganizationProfileSetting(compositeEntityMasterAttributes);

            } else {
                Log.i("Sync compositeEntityMasterAttributes",
                        "compositeEntityMasterAttributes List Empty");
            }

            Log.i("Sync compositeEntityMasterAttributes ",
                    "safely exited from insert compositeEntityMasterAttributes List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    @SuppressWarnings("deprecation")
    private void insertMenuList(ArrayList<CompositeMenuModel> menuList) {
        Log.i(TAG, "safely entered into insert Menu List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (menuList != null && menuList.size() > 0) {
                centralDelegate.insertOrUpdateMenus(menuList);
                for (int i = 0; i < menuList.size(); i++) {
                    CompositeMenuModel menuModel = menuList.get(i);
                    // The setting and group detail are fetched again on every iteration. If either
                    // lookup throws, the catch ends the loop, and menus later in the list keep
                    // their old images.
                    AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                    GroupDetailOB groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());

                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root + "/.ParentConnect/Files");
                    String fname = menuModel.getMenuId() + ".png";
                    File file = new File(myDir, fname);
                    // File.delete returns false when the file is not there, so a first sync with
                    // no cached image continues normally.
                    file.delete();

                    String downloadUrl = "";
                    // A flag of "N", in any case, marks the stored path as relative, and the
                    // group's domain URL is put in front of it. A null flag or any other value
                    // uses the path as the full download URL.
                    if (menuModel.getAbsoluteFlag() != null && menuModel.getAbsoluteFlag().equalsIgnoreCase("N")) {
                        downloadUrl = groupDetailOB.getDomainUrl() + menuModel.getImage_relative_path();
                    } else {
                        downloadUrl = menuModel.getImage_relative_path();
                    }
                    // A null or empty URL skips the download, but the cached image was already
                    // deleted above, so that menu is left without a local image.
                    if (downloadUrl != null && !downloadUrl.equals("")) {
                        FileDownloadOnlyUtility fileDownloadUtility = new FileDownloadOnlyUtility(context);
                        fileDownloadUtility.startDownload(downloadUrl, "" + menuModel.getMenuId());
                    }

                }
            } else {
                Log.i(TAG, "Menu Empty");
            }
            Log.i(TAG, "safely exited from insert Menu List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);

        }
    }

    /**
     * Merges meal plans keyed by the pair of meal plan id and student id. For example, server row
     * (5, student 9) against stored rows (5, 8) and (5, 9) goes to the update list; (5, 10) with
     * no stored pair goes to insert; an unmatched id of -5 goes to delete. A null or empty server
     * list leaves the table untouched, and errors are rethrown.
     */
    private void insertMealPlanList(
            ArrayList<CompositeMealPlanModel> mealPlanList) throws Exception {

        Log.i("Notice List", "safely entered into insert Notice List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (mealPlanList != null && mealPlanList.size() > 0) {
                ArrayList<CompositeMealPlanModel> updateList = new ArrayList<CompositeMealPlanModel>();
                ArrayList<CompositeMealPlanModel> mealPlanFromDeviceDB = centralDelegate.getAllMealPlan();
                ArrayList<CompositeMealPlanModel> insertList = new ArrayList<CompositeMealPlanModel>();
                ArrayList<CompositeMealPlanModel> deleteList = new ArrayList<CompositeMealPlanModel>();
                boolean isAvailable = false;
                for (int i = 0; i < mealPlanList.size(); i++) {
                    CompositeMealPlanModel compositeMealPlanModel = mealPlanList.get(i);
                    int mealPlanIdFromServer = compositeMealPlanModel.getMealPlanId();
                    int studentIdFromServer = compositeMealPlanModel.getStudentId();
                    // Reset for each server row, so a match on the previous row cannot mark this
                    // one as present when the stored list is empty.
                    isAvailable = false;

                    for (int j = 0; j < mealPlanFromDeviceDB.size(); j++) {
                        CompositeMealPlanModel compositeMealPlanModel1 = mealPlanFromDeviceDB.get(j);
                        int mealPlanIdDB = compositeMealPlanModel1.getMealPlanId();
                        int studentIdDB = compositeMealPlanModel1.getStudentId();

                        // An id match with a different student does not end the scan. The loop
                        // keeps looking for the same meal plan under the same student, which lets
                        // one meal plan exist once per student.
                        if ((mealPlanIdFromServer == mealPlanIdDB)) {
                            if (studentIdDB == studentIdFromServer) {
                                updateList.add(compositeMealPlanModel);
                                isAvailable = true;
                                break;
                            }
                        } else {
                            isAvailable = false;
                        }
                    }

                    // Unmatched rows split on the sign of the server id: a negative id sends the
                    // row to the delete call and any other id to the insert call.
                    if (!isAvailable) {
                        if (mealPlanIdFromServer < 0) {
                            deleteList.add(compositeMealPlanModel);
                        } else {
                            insertList.add(compositeMealPlanModel);
                        }

                        isAvailable = false;
                    }
                }

                // Applied as updates, then inserts, then deletes. Each call receives only the rows
                // sorted into its own list.
                if (updateList.size() > 0) {
                    centralDelegate.updateServerMealDetailsByMealIdAndStudentId(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate.insertOrUpdateMealPlan(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate.deleteMealFromServerDetails(deleteList);
                }
            } else {
                Log.i("Notice Details", "Notice Details Empty");
            }
            Log.i(" ", "safely exited from insert Notice List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Same two-key merge as insertMealPlanList, using gallery id and student id, but exceptions
     * are logged and swallowed rather than rethrown, so updateAllRecords carries on after a
     * gallery failure.
     */
    private void insertGalleryList(ArrayList<CompositeGalleryModel> galleryList) {
        Log.i("Notice List", "safely entered into insert Notice List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (galleryList != null && galleryList.size() > 0) {
                ArrayList<CompositeGalleryModel> updateList = new ArrayList<CompositeGalleryModel>();
                // The stored rows are Gallery objects while the server rows are
                // CompositeGalleryModel; only the two ids are compared between them.
                ArrayList<Gallery> galleryFromDeviceDB = centralDelegate.getAllGalleryDetails();
                ArrayList<CompositeGalleryModel> insertList = new ArrayList<CompositeGalleryModel>();
                ArrayList<CompositeGalleryModel> deleteList = new ArrayList<CompositeGalleryModel>();
                boolean isAvailable = false;
                for (int i = 0; i < galleryList.size(); i++) {
                    CompositeGalleryModel compositeGalleryModel = galleryList.get(i);
                    int galleryIdFromServer = compositeGalleryModel.getGalleryId();
                    int studentIdFromServer = compositeGalleryModel.getStudentId();
                    isAvailable = false;

                    for (int j = 0; j < galleryFromDeviceDB.size(); j++) {
                        Gallery gallery = galleryFromDeviceDB.get(j);
                        int galleryIdDB = gallery.getGalleryId();
                        int studentIdDB = gallery.getStudentId();
                        if ((galleryIdFromServer == galleryIdDB)) {
                            if (studentIdFromServer == studentIdDB) {
                                updateList.add(compositeGalleryModel);
                                isAvailable = true;
                                break;
                            }
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (galleryIdFromServer < 0) {
                            deleteList.add(compositeGalleryModel);
                        } else {
                            insertList.add(compositeGalleryModel);
                        }

                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate.updateServerGalleryDetailsByGalleryId(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate.addGalleryDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate.deleteGalleryFromServerDetails(deleteList);
                }
            } else {
                Log.i("SyncAddStudentDetail Class", "Event Details Empty");
            }
            Log.i("SyncAddStudentDetail Class ", "safely exited from insert Event List");
        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);

        }
    }

    /**
     * Merges subscriptions by subscription id alone. For example, stored ids {40, 41} and server
     * ids 41, 55 and -40 give update [41], insert [55] and delete [-40]. A null or empty server
     * list does nothing. Any exception is rethrown wrapped and stops updateAllRecords before any
     * other list is written.
     */
    private void insertStudentSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> compositeMemberSubscriptionModelList) throws Exception {
        try {
            Log.i("",
                    "safely entered into insert Student Subscription List");

            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (compositeMemberSubscriptionModelList != null
                    && compositeMemberSubscriptionModelList.size() > 0) {
                ArrayList<CompositeStudentSubscriptionModel> updateList = new ArrayList<CompositeStudentSubscriptionModel>();
                ArrayList<StudentSubscription> studentSubscriptionFromDeviceDB = centralDelegate.getMemberSubscriptionDetails();
                ArrayList<CompositeStudentSubscriptionModel> insertList = new ArrayList<CompositeStudentSubscriptionModel>();
                ArrayList<CompositeStudentSubscriptionModel> deleteList = new ArrayList<CompositeStudentSubscriptionModel>();
                boolean isAvailable = false;
                for (int i = 0; i < compositeMemberSubscriptionModelList.size(); i++) {

                    CompositeStudentSubscriptionModel compositeMemberSubscriptionModel = compositeMemberSubscriptionModelList.get(i);
                    int subscriptionIdFromServer = compositeMemberSubscriptionModel.getStudentSubscriptionId();
                    // isAvailable is assigned on every inner pass, so when the stored list is
                    // non-empty the previous server row's result never decides this one; with an
                    // empty stored list it keeps its starting value of false.
                    for (int j = 0; j < studentSubscriptionFromDeviceDB.size(); j++) {
                        StudentSubscription studentSubscriptionModel = studentSubscriptionFromDeviceDB.get(j);
                        int subscriptionIdDB = studentSubscriptionModel.getMemberSubscriptionId();
                        if (subscriptionIdFromServer == subscriptionIdDB) {
                            updateList.add(compositeMemberSubscriptionModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (subscriptionIdFromServer < 0) {
                            deleteList.add(compositeMemberSubscriptionModel);
                        } else {
                            insertList.add(compositeMemberSubscriptionModel);
                        }
                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate.updateServerStudentSubscriptionDetails(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate.addMemberSubscriptionDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate.deleteServerStudentSubscriptionDetails(deleteList);
                }

            }

            Log.i("",
                    "safely exited from insert Student Subscription List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Stores each entry as an app setting whose name and app name are the message type and whose
     * value is the message. Deleting by name first keeps one setting per type, so two entries of
     * the same type leave only the later message. A null or empty list changes nothing.
     */
    private void insertChairmanAndPrincipalDetails(ArrayList<ChairmanDeskOB> chairmanDeskList) throws Exception {
        try {

            if (chairmanDeskList != null
                    && chairmanDeskList.size() > 0) {
                for (int i = 0; i < chairmanDeskList.size(); i++) {
                    ChairmanDeskOB chairmanDeskOBModel = chairmanDeskList.get(i);
                    centralDelegate.deleteAppSettingBySettingName(chairmanDeskOBModel.getMessageType());
                    AppSettingModel appSettingModel = new AppSettingModel();
                    appSettingModel.setAppSettingName(chairmanDeskOBModel.getMessageType());
                    appSettingModel.setAppSettingValue(chairmanDeskOBModel.getMessage());
                    appSettingModel.setAppName(chairmanDeskOBModel.getMessageType());

                    centralDelegate.addAppSettingDetails(appSettingModel);
                }
            }
            Log.i(" ", "safely exited from insert Student Fees Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }

    }

    /**
     * With a non-empty list, deletes fees for studentIdForRecordDelete, clears all dues, then adds
     * the server fees. With a null or empty list the stored fees and dues remain. Errors are
     * rethrown wrapped.
     */
    private void insertStudentFeesDetails(ArrayList<CompositeStudentFeeModel> studentFeeList) throws Exception {
        try {
            Log.i("Student Fees Details",
                    "safely entered into insert Student Fees Details");

            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (studentFeeList != null
                    && studentFeeList.size() > 0) {
                centralDelegate.deleteStudentFeesDetails(studentIdForRecordDelete);

                //Delete Dues
                centralDelegate.deleteDuesDetails();
                centralDelegate.addStudentFeesDetails(studentFeeList);
            } else {
                Log.i("Student Fees Details",
                        "Student Fees Details Empty");
            }
            Log.i(" ",
                    "safely exited from insert Student Fees Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }

    }

    /**
     * Adds the vendor list, then looks for a vendor whose isSchoolVendor is "Yes" in any case and
     * whose school id equals the session's organization id, and stores that vendor's merchant id
     * in the session. If several vendors qualify, the last one in the list wins, because each
     * match overwrites the previous one.
     */
    private void insertVendorDetails(ArrayList<CompositeVendorModel> vendorList) throws Exception {
        try {
            Log.i("Vendor Details",
                    "safely entered into insert Vendor Details");

            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (vendorList != null && vendorList.size() > 0) {
                centralDelegate.addStudentVendorDetails(vendorList);
            } else {
                Log.i("Vendor Details",
                        "Vendor Details Empty");
            }

            if (vendorList != null) {
                if (vendorList.size() > 0) {
                    if (vendorList != null) {
                        if (vendorList.size() > 0) {
                            for (int i = 0; i < vendorList.size(); i++) {
                                // The null and empty checks come before equalsIgnoreCase, so a
                                // vendor without the flag is skipped. For example, flag "yes",
                                // school id 7 and session organization 7 stores that vendor's
                                // merchant id; school id 8 does not.
                                if (vendorList.get(i).getIsSchoolVendor() != null && !(vendorList.get(i).getIsSchoolVendor().isEmpty()) && vendorList.get(i).getIsSchoolVendor().equalsIgnoreCase("Yes") && vendorList.get(i).getSchoolId() == sessionManager.getOrganizationId()) {
                                    sessionManager.setMerchantId(vendorList.get(i).getMerchantId());
                                }
                            }
                        }
                    }

                }
            }

            Log.i(" ",
                    "safely exited from insert Vendor Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }

    }

    /**
     * Merges events by event id: stored matches are updated, new non-negative ids inserted and
     * unmatched negative ids deleted. The exit log sits after the try block, so it is written only
     * when no exception was rethrown.
     */
    private void insertEventList(ArrayList<CompositeEventModel> eventList) throws Exception {
        Log.i("Event List", "safely entered into insert Event List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (eventList != null && eventList.size() > 0) {
                ArrayList<CompositeEventModel> updateList = new ArrayList<CompositeEventModel>();
                ArrayList<Event> eventsFromDeviceDB = centralDelegate.getAllEventDetails();
                ArrayList<CompositeEventModel> insertList = new ArrayList<CompositeEventModel>();
                ArrayList<CompositeEventModel> deleteList = new ArrayList<CompositeEventModel>();
                boolean isAvailable = false;
                for (int i = 0; i < eventList.size(); i++) {
                    CompositeEventModel compositeEventModel = eventList.get(i);
                    int eventIdFromServer = compositeEventModel.getEventId();
                    for (int j = 0; j < eventsFromDeviceDB.size(); j++) {
                        Event eventModel = eventsFromDeviceDB.get(j);
                        int eventIdDB = eventModel.getEventId();
                        if (eventIdFromServer == eventIdDB) {
                            updateList.add(compositeEventModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (eventIdFromServer < 0) {
                            deleteList.add(compositeEventModel);
                        } else {
                            insertList.add(compositeEventModel);
                        }

                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate.updateServerEventDetailsByEventId(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate.addEventDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate.deleteEventFromServerDetails(deleteList);
                }
            } else {
                Log.i("Event Details", "Event Details Empty");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
        Log.i(" ", "safely exited from insert Event List");
    }

    /**
     * Merges notices by notice id with the same update, insert and delete split as the other
     * writers. A null or empty list leaves the stored notices unchanged.
     */
    private void insertNoticeList(ArrayList<CompositeNoticeModel> noticeList) throws Exception {

        Log.i("Notice List", "safely entered into insert Notice List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (noticeList != null && noticeList.size() > 0) {
                ArrayList<CompositeNoticeModel> updateList = new ArrayList<CompositeNoticeModel>();
                ArrayList<Notice> noticeFromDeviceDB = centralDelegate.getAllNoticeDetails();
                ArrayList<CompositeNoticeModel> insertList = new ArrayList<CompositeNoticeModel>();
                ArrayList<CompositeNoticeModel> deleteList = new ArrayList<CompositeNoticeModel>();
                boolean isAvailable = false;
                for (int i = 0; i < noticeList.size(); i++) {
                    CompositeNoticeModel compositeNoticeModel = noticeList.get(i);
                    int fileIdFromServer = compositeNoticeModel.getNoticeId();
                    for (int j = 0; j < noticeFromDeviceDB.size(); j++) {
                        Notice noticeModel = noticeFromDeviceDB.get(j);
                        int fileIdDB = noticeModel.getNoticeId();
                        // The id compared here is the notice id, despite the local names. A stored
                        // notice with the same id takes the update path even if its contents
                        // differ.
                        if (fileIdFromServer == fileIdDB) {
                            updateList.add(compositeNoticeModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (fileIdFromServer < 0) {
                            deleteList.add(compositeNoticeModel);
                        } else {
                            insertList.add(compositeNoticeModel);
                        }

                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate.updateServerNoticeDetailsByNoticeId(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate.addNoticeDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate.deleteNoticeFromServerDetails(deleteList);
                }
            } else {
                Log.i("Notice Details", "Notice Details Empty");
            }
            Log.i(" ", "safely exited from insert Notice List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Merges the rows from getCompositeReviewModelList by their review id. Matched ids are
     * updated, unmatched non-negative ids inserted and unmatched negative ids sent to the delete
     * call.
     */
    private void insertReviewList(ArrayList<CompositeReviewModel> reviewList) throws Exception {

        Log.i("Review List", "safely entered into insert Review List");
        try {
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (reviewList != null && reviewList.size() > 0) {
                ArrayList<CompositeReviewModel> updateList = new ArrayList<CompositeReviewModel>();
                ArrayList<Review> noticeFromDeviceDB = centralDelegate.getAllReviewDetails();
                ArrayList<CompositeReviewModel> insertList = new ArrayList<CompositeReviewModel>();
                ArrayList<CompositeReviewModel> deleteList = new ArrayList<CompositeReviewModel>();
                boolean isAvailable = false;
                for (int i = 0; i < reviewList.size(); i++) {

                    CompositeReviewModel compositeReviewModel = reviewList.get(i);
                    int fileIdFromServer = compositeReviewModel.getReviewId();
                    for (int j = 0; j < noticeFromDeviceDB.size(); j++) {
                        Review reviewModel = noticeFromDeviceDB.get(j);
                        int fileIdDB = reviewModel.getReviewId();
                        if (fileIdFromServer == fileIdDB) {
                            updateList.add(compositeReviewModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }
                    if (!isAvailable) {
                        if (fileIdFromServer < 0) {
                            deleteList.add(compositeReviewModel);
                        } else {
                            insertList.add(compositeReviewModel);
                        }
                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate.updateServerReviewDetailsByReviewId(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate.addReviewDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate.deleteReviewFromServerDetails(deleteList);
                }
            } else {
                Log.i("Review Details", "Review Details Empty");
            }
            Log.i(" ", "safely exited from insert Review List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Adds parents one at a time, then starts a photo download for every stored parent with a
     * non-null image URL, including parents already on the device before this sync. Files are
     * named "parent_" plus the parent id, so parent 14 downloads as "parent_14". Errors are
     * rethrown wrapped and abort the sync before any later step runs.
     */
    private void insertParentList(ArrayList<CompositeParentModel> parentList) throws Exception {
        try {
            Log.i(" ",
                    "safely entered into insert Parent List");
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (parentList != null && parentList.size() > 0) {
                for (int i = 0; i < parentList.size(); i++) {
                    centralDelegate.addParentDetails(parentList.get(i));
                }
            }
            // Runs even when the server sent no parents, so existing parents' photos are requested
            // again on each successful sync.
            ArrayList<Parent> parents = centralDelegate
                    .getAllParentDetails();
            if (parents.size() > 0) {
                for (Parent parent : parents) {
                    String picUrl = parent.getImageUrl();
                    if (picUrl != null) {
                        FileDownloadOnlyUtility fileDownloadUtility = new FileDownloadOnlyUtility(
                                context);
                        fileDownloadUtility.startDownload(
                                picUrl,
                                "parent" + "_" + parent.getParentId());
                    }
                }
            }
            Log.i(" ",
                    "safely exited from insert Parent List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }

    }

    /**
     * Merges students by student id using the shared centralDelegate. Deleted students also cause
     * their organizations to be removed. Afterwards, a photo download named by the student id
     * starts for every stored student with an image URL. A null or empty server list skips all of
     * this, including the downloads.
     */
    private void insertStudentList(ArrayList<CompositeStudentModel> studentList) throws Exception {
        Log.i("Student List", "safely entered into insert Student List");
        try {
            if (studentList != null && studentList.size() > 0) {
                ArrayList<CompositeStudentModel> updateList = new ArrayList<CompositeStudentModel>();
                ArrayList<Student> studentsFromDeviceDB = centralDelegate.getStudentDetails();
                ArrayList<CompositeStudentModel> insertList = new ArrayList<CompositeStudentModel>();
                ArrayList<CompositeStudentModel> deleteList = new ArrayList<CompositeStudentModel>();
                boolean isAvailable = false;
                for (int i = 0; i < studentList.size(); i++) {
                    CompositeStudentModel compositeStudentModel = studentList
                            .get(i);
                    int fileIdFromServer = compositeStudentModel.getStudentId();
                    for (int j = 0; j < studentsFromDeviceDB.size(); j++) {
                        Student studentModel = studentsFromDeviceDB.get(j);
                        int fileIdDB = studentModel.getStudentId();
                        if (fileIdFromServer == fileIdDB) {
                            updateList.add(compositeStudentModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        // A negative student id from the server puts the row on the delete list
                        // instead of inserting it.
                        if (fileIdFromServer < 0) {
                            deleteList.add(compositeStudentModel);
                        } else {
                            insertList.add(compositeStudentModel);
                        }

                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate
                            .updateServerStudentDetailsByStudentId(updateList);

                }

                if (insertList.size() > 0) {
                    centralDelegate
                            .addStudentDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate
                            .deleteStudentFromServerDetails(deleteList);
                    // Each deleted student with an organization id above zero contributes a
                    // one-field organization model. For example, deleted student -3 with
                    // organization 6 adds organization 6 to the list; an organization id of 0 or
                    // less adds nothing.
                    ArrayList<CompositeOrganizationModel> deleteOrgList = new ArrayList<CompositeOrganizationModel>();
                    for (int i = 0; i < deleteList.size(); i++) {
                        CompositeStudentModel compositeStudentModel = deleteList
                                .get(i);
                        CompositeOrganizationModel compositeOrganizationModel = new CompositeOrganizationModel();
                        if (compositeStudentModel.getOrganizationId() > 0) {

                            compositeOrganizationModel
                                    .setOrganizationId(compositeStudentModel
                                            .getOrganizationId());
                            deleteOrgList.add(compositeOrganizationModel);
                        }


                    }
                    if (deleteOrgList.size() > 0) {
                        centralDelegate
                                .deleteOrganizationFromServerDetails(deleteOrgList);
                    }
                }
                // Reads back every stored student, not only the ones in this response, so photos
                // for unchanged students are downloaded again too.
                ArrayList<StudentCourseOB> students = centralDelegate
                        .getAllStudentDetails();
                if (students.size() > 0) {
                    for (StudentCourseOB student : students) {
                        String picUrl = student.getImageUrl();
                        if (picUrl != null) {
                            FileDownloadOnlyUtility fileDownloadUtility = new FileDownloadOnlyUtility(
                                    context);
                            fileDownloadUtility.startDownload(
                                    picUrl,
                                    Integer.toString(student.getStudentId()));
                        }
                    }
                }
            } else {
                Log.i("Sync Student Attendance Details Class",
                        "Student List Empty");
            }
            Log.i("Sync Student Attendance Details Class ",
                    "safely exited from insert Student List");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Merges organizations by organization id through the shared delegate: matches go to
     * updateServerOrganizationDetails, new non-negative ids to insertIntoOrganization and
     * unmatched negative ids to the delete call. Errors are rethrown wrapped.
     */
    private void insertOrganizationDetails(
            ArrayList<CompositeOrganizationModel> organizationList) throws Exception {
        Log.i(" ", "safely entered into insert Organization Details");
        try {
            if (organizationList != null && organizationList.size() > 0) {
                ArrayList<CompositeOrganizationModel> updateList = new ArrayList<CompositeOrganizationModel>();
                ArrayList<Organization> organizationFromDeviceDB = centralDelegate.getOrganizationDetail();
                ArrayList<CompositeOrganizationModel> insertList = new ArrayList<CompositeOrganizationModel>();
                ArrayList<CompositeOrganizationModel> deleteList = new ArrayList<CompositeOrganizationModel>();
                boolean isAvailable = false;
                for (int i = 0; i < organizationList.size(); i++) {
                    CompositeOrganizationModel compositeOrganizationModel = organizationList
                            .get(i);
                    int fileIdFromServer = compositeOrganizationModel
                            .getOrganizationId();
                    for (int j = 0; j < organizationFromDeviceDB.size(); j++) {
                        Organization organizationModel = organizationFromDeviceDB
                                .get(j);
                        int fileIdDB = organizationModel.getOrganizationId();
                        if (fileIdFromServer == fileIdDB) {
                            updateList.add(compositeOrganizationModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (fileIdFromServer < 0) {
                            deleteList.add(compositeOrganizationModel);
                        } else {
                            insertList.add(compositeOrganizationModel);
                        }

                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate
                            .updateServerOrganizationDetails(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate
                            .insertIntoOrganization(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate
                            .deleteOrganizationFromServerDetails(deleteList);
                }
            } else {
                Log.i("SyncStudentAttendanceDetail", "Organization List Empty");
            }
            Log.i(" ", "safely exited from insert Organization Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * No per-row matching: a non-empty list is passed whole to addOrganizationSettingsDetails, and
     * a null or empty one is only logged.
     */
    private void insertOrgSettingsDetails(
            ArrayList<CompositeOrgSettingModel> organizationList) throws Exception {
        Log.i(" ", "safely entered into insert OrgSettings Details");
        try {
            if (organizationList != null && organizationList.size() > 0) {
                if (organizationList != null && organizationList.size() > 0) {
                    centralDelegate
                            .addOrganizationSettingsDetails(organizationList);
                }
            } else {
                Log.i("OrgSettings Details", "OrgSettings List Empty");
            }
            Log.i(" ", "safely exited from insert OrgSettings Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Any non-null list, including an empty one, clears the holiday table and then adds the list,
     * so an empty server list leaves no holidays stored. A null list keeps the stored holidays. On
     * failure only the exception message is logged before it is rethrown wrapped.
     */
    private void insertOrganizationHoliday(
            ArrayList<CompositeHolidayModel> organizationHolidayList) throws Exception {
        Log.i("Holiday List", "safely entered into insert Holiday List");
        try {

            CentralDelegate centralDelegate = new CentralDelegate(context);
            if (organizationHolidayList != null) {

                centralDelegate.deleteHolidayDetails();
                centralDelegate
                        .addHolidayDetails(organizationHolidayList);
            } else {
                Log.i("Holiday Details", "Holiday List Empty");
                Log.i(" ", "safely exited from insert Holiday List");
            }
        } catch (Exception ex) {
            Log.i(" ", ex.getMessage());
            throw new Exception(ex);
        }
    }

    /**
     * With a non-empty list, deletes the timetable for studentIdForRecordDelete and then adds the
     * whole server list without matching ids. A null or empty list keeps the stored timetable.
     */
    private void insertTimeTableDetails(
            ArrayList<CompositeClassTimetableModel> classTimeTable) throws Exception {

        try {
            Log.i(" ",
                    "safely entered into insert TimeTable Details");
            if (classTimeTable != null && classTimeTable.size() > 0) {
                centralDelegate.deleteClassTimeTable(studentIdForRecordDelete);
                centralDelegate
                        .addClassTimetableDetails(classTimeTable);
            } else {
                Log.i("TimeTableDetails List",
                        "Class time table Details list is empty");
            }
            Log.i(" ",
                    "safely exited from insert TimeTable Details");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }

    }

    /**
     * Merges attendance by attendance id into update and insert lists only. There is no delete
     * branch, so every unmatched server row is inserted, including one with a negative id.
     */
    private void insertAttendanceDetails(
            ArrayList<CompositeStudentAttendanceModel> listOfAttendance) throws Exception {
        Log.i(" ", "safely entered into insert Student Attendance");

        try {
            if (listOfAttendance != null && listOfAttendance.size() > 0) {
                ArrayList<CompositeStudentAttendanceModel> updateList = new ArrayList<CompositeStudentAttendanceModel>();
                ArrayList<StudentAttendance> studentAttendanceFromDeviceDB = centralDelegate
                        .getAllStudentAttendanceDetails();
                ArrayList<CompositeStudentAttendanceModel> insertList = new ArrayList<CompositeStudentAttendanceModel>();

                boolean isAvailable = false;
                for (int i = 0; i < listOfAttendance.size(); i++) {
                    CompositeStudentAttendanceModel compositeStudentAttendanceModel = listOfAttendance
                            .get(i);
                    int fileIdFromServer = compositeStudentAttendanceModel
                            .getStudentAttendanceId();
                    // Stored rows are reloaded once before the loop, so two server rows with the
                    // same new id both land on the insert list.
                    for (int j = 0; j < studentAttendanceFromDeviceDB.size(); j++) {
                        StudentAttendance studentAttendanceModel = studentAttendanceFromDeviceDB
                                .get(j);
                        int fileIdDB = studentAttendanceModel
                                .getStudentAttendanceId();
                        if (fileIdFromServer == fileIdDB) {
                            updateList.add(compositeStudentAttendanceModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        insertList.add(compositeStudentAttendanceModel);
                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate
                            .updateAttendanceDetails(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate
                            .addStudentAttendanceDetails(insertList);
                }
            } else {
                Log.i("StudentAttendance List",
                        "Attendance Details list is empty");
            }
            Log.i(" ", "safely exited from insert Student Attendance");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Merges homework by homework id through the shared delegate: matches are updated, new
     * non-negative ids added and unmatched negative ids deleted. A null or empty list is logged
     * and leaves stored homework as it is.
     */
    private void insertHomeworkDetails(
            ArrayList<CompositeHomeworkModel> listOfHomeWork) throws Exception {
        Log.i(" ", "safely entered into insert Student home work");
        try {
            if (listOfHomeWork != null && listOfHomeWork.size() > 0) {
                ArrayList<CompositeHomeworkModel> updateList = new ArrayList<CompositeHomeworkModel>();
                ArrayList<Homework> homeworkFromDeviceDB = centralDelegate
                        .getAllHomeWorkDetails();
                ArrayList<CompositeHomeworkModel> insertList = new ArrayList<CompositeHomeworkModel>();
                ArrayList<CompositeHomeworkModel> deleteList = new ArrayList<CompositeHomeworkModel>();
                boolean isAvailable = false;
                for (int i = 0; i < listOfHomeWork.size(); i++) {
                    CompositeHomeworkModel compositeHomeworkModel = listOfHomeWork
                            .get(i);
                    int fileIdFromServer = compositeHomeworkModel
                            .getHomeWorkId();
                    for (int j = 0; j < homeworkFromDeviceDB.size(); j++) {
                        Homework homeworkModel = homeworkFromDeviceDB
                                .get(j);
                        int fileIdDB = homeworkModel.getHomeWorkId();
                        if (fileIdFromServer == fileIdDB) {
                            updateList.add(compositeHomeworkModel);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (fileIdFromServer < 0) {
                            deleteList.add(compositeHomeworkModel);
                        } else {
                            insertList.add(compositeHomeworkModel);
                        }

                        isAvailable = false;
                    }
                }

                if (updateList.size() > 0) {
                    centralDelegate
                            .updateServerHomeworkDetails(updateList);
                }

                if (insertList.size() > 0) {
                    centralDelegate
                            .addHomeworkDetails(insertList);
                }

                if (deleteList.size() > 0) {
                    centralDelegate
                            .deleteHomeworkFromServerDetails(deleteList);
                }
            } else {
                Log.i("StudentAttendance List", "home work list is empty");
            }
            Log.i(" ", "safely exited from insert Student home work");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * A null list returns before the try, so nothing is logged as empty and nothing changes.
     * Otherwise HOMEWORK messages are filtered against stored subject mappings, and the remaining
     * rows are sorted by communication id. Stored matches and new non-negative ids both go to
     * addCommunications; unmatched negative ids go to deleteCommunicationsOnSync.
     */
    private void insertCommunications(
            ArrayList<CompositeCommunication> listOfCommunication) throws Exception {
        Log.i(" ", "safely entered into insert Student communication");

        if (listOfCommunication == null) {

            return;
        }

        try {
            List<StudentSubjectMapping> subjectsStudentMappings = centralDelegate.getSubjectsStudentMappings();

            // Drop homework communications whose subject is not among the student's mapped subjects
            for (int i = listOfCommunication.size() - 1; i >= 0; i--) {

                if (listOfCommunication.get(i).getHead().equals("HOMEWORK")) {
                    // If no subject mappings are stored, the inner loop never runs and the flag
                    // stays false, so every homework message is kept. With mappings [Math,
                    // Science], a message for "Art" sets the flag on each pass and is removed,
                    // while one for "Math" matches first and is kept.
                    boolean isSubjectMissing = false;

                    for (StudentSubjectMapping studentSubjectMapping : subjectsStudentMappings) {
                        String subName = studentSubjectMapping.getSubjectName();

                        if (subName.equals(listOfCommunication.get(i).getSubject())) {
                            isSubjectMissing = false;
                            break;
                        }
                        isSubjectMissing = true;
                    }

                    if (isSubjectMissing) {
                        listOfCommunication.remove(i);
                    }
                }
            }

            // The filter can remove every entry, in which case the empty branch below is taken and
            // nothing is written.
            if (listOfCommunication != null && listOfCommunication.size() > 0) {
                ArrayList<CompositeCommunication> communicationToBeAdded = new ArrayList<CompositeCommunication>();


                ArrayList<CompositeCommunication> communicationFromDeviceDB = centralDelegate
                        .getAllCommunications();


                ArrayList<CompositeCommunication> communicationToBeDeleted = new ArrayList<CompositeCommunication>();

                boolean isAvailable = false;

                for (int i = 0; i < listOfCommunication.size(); i++) {

                    CompositeCommunication compositeCommunication = listOfCommunication
                            .get(i);

                    int fileIdFromServer = compositeCommunication
                            .getCommunicationId();

                    for (int j = 0; j < communicationFromDeviceDB.size(); j++) {
                        CompositeCommunication communication = communicationFromDeviceDB
                                .get(j);
                        int fileIdDB = communication.getCommunicationId();
                        if (fileIdFromServer == fileIdDB) {
                            // Unlike the other writers, a stored match is put on the add list, not
                            // on a separate update list, so addCommunications receives both
                            // existing and new ids.
                            communicationToBeAdded.add(compositeCommunication);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (fileIdFromServer < 0) {
                            communicationToBeDeleted.add(compositeCommunication);
                        } else {
                            communicationToBeAdded.add(compositeCommunication);
                        }

                        isAvailable = false;
                    }
                }

                if (communicationToBeAdded.size() > 0) {
                    centralDelegate
                            .addCommunications(communicationToBeAdded);
                }

                if (communicationToBeDeleted.size() > 0) {


                    centralDelegate
                            .deleteCommunicationsOnSync(communicationToBeDeleted);
                }
            } else {
                Log.i("Communications List", "communication list is empty");
            }
            Log.i(" ", "safely exited from insert Student communication");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Matches media by communication id, not by a media id of its own. Every server item whose
     * communication id is already stored, or is new and non-negative, goes to
     * addCommunicationMedia; unmatched negative ids go to the delete call.
     */
    private void insertCommunicationMedia(
            ArrayList<CompositeMediaModel> listOfMedia) throws Exception {
        Log.i(" ", "safely entered into insert Student communication media ");
        try {
            if (listOfMedia != null && listOfMedia.size() > 0) {
                ArrayList<CompositeMediaModel> communicationMediaToBeAdded = new ArrayList<CompositeMediaModel>();
                ArrayList<CompositeMediaModel> mediaFromDeviceDB = centralDelegate
                        .getAllCommunicationMedia();
                ArrayList<CompositeMediaModel> communicationMediaToBeDeleted = new ArrayList<CompositeMediaModel>();

                boolean isAvailable = false;

                for (int i = 0; i < listOfMedia.size(); i++) {

                    CompositeMediaModel compositeCommunicationMedia = listOfMedia
                            .get(i);

                    int fileIdFromServer = compositeCommunicationMedia
                            .getCommunicationId();

                    for (int j = 0; j < mediaFromDeviceDB.size(); j++) {
                        CompositeMediaModel communicationMedia = mediaFromDeviceDB
                                .get(j);
                        int fileIdDB = communicationMedia.getCommunicationId();
                        if (fileIdFromServer == fileIdDB) {
                            communicationMediaToBeAdded.add(compositeCommunicationMedia);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {

                        if (fileIdFromServer < 0) {
                            communicationMediaToBeDeleted.add(compositeCommunicationMedia);
                        } else {
                            communicationMediaToBeAdded.add(compositeCommunicationMedia);
                        }

                        isAvailable = false;
                    }
                }

                if (communicationMediaToBeAdded.size() > 0) {
                    centralDelegate
                            .addCommunicationMedia(communicationMediaToBeAdded);
                }

                if (communicationMediaToBeDeleted.size() > 0) {
                    centralDelegate
                            .deleteCommunicationMediaOnSync(communicationMediaToBeDeleted);
                }
            } else {
                Log.i("Communications List",
                        "communication media list is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student communication media ");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Merges resources by resource id, with stored matches and new non-negative ids both passed to
     * addCommunicationResources and unmatched negative ids to deleteResourcesOnSync. After adding,
     * each resource with a non-empty thumbnail path gets a download from the group's document URL
     * plus that path, named "resource_" plus its id, so resource 31 downloads as "resource_31".
     */
    private void insertCommunicationResources(
            ArrayList<CompositeResourceModel> listOfResources) throws Exception {
        Log.i(" ",
                "safely entered into insert Student communication resource ");
        try {
            if (listOfResources != null && listOfResources.size() > 0) {
                ArrayList<CompositeResourceModel> communicationResourcesToBeAdded = new ArrayList<CompositeResourceModel>();
                ArrayList<CompositeResourceModel> resourcesFromDeviceDB = centralDelegate
                        .getCommunicationResources();
                ArrayList<CompositeResourceModel> communicationResourcesToBeDeleted = new ArrayList<CompositeResourceModel>();

                boolean isAvailable = false;

                for (int i = 0; i < listOfResources.size(); i++) {

                    CompositeResourceModel compositeCommunicationResources = listOfResources
                            .get(i);

                    int fileIdFromServer = compositeCommunicationResources
                            .getResourceId();

                    for (int j = 0; j < resourcesFromDeviceDB.size(); j++) {
                        CompositeResourceModel communicationResources = resourcesFromDeviceDB
                                .get(j);
                        int fileIdDB = communicationResources.getResourceId();
                        if (fileIdFromServer == fileIdDB) {
                            communicationResourcesToBeAdded
                                    .add(compositeCommunicationResources);
                            isAvailable = true;
                            break;
                        } else {
                            isAvailable = false;
                        }
                    }

                    if (!isAvailable) {
                        if (fileIdFromServer < 0) {
                            communicationResourcesToBeDeleted
                                    .add(compositeCommunicationResources);
                        } else {
                            communicationResourcesToBeAdded
                                    .add(compositeCommunicationResources);
                        }

                        isAvailable = false;
                    }
                }

                if (communicationResourcesToBeAdded.size() > 0) {
                    centralDelegate
                            .addCommunicationResources(communicationResourcesToBeAdded);
                    //now download thumimage url for the downloaded resources
                    if (communicationResourcesToBeAdded.size() > 0) {
                        // Covers both new and already stored resources, since both were put on the
                        // add list, so existing thumbnails are downloaded again.
                        for (CompositeResourceModel compositeResourceModel : communicationResourcesToBeAdded) {
                            if (compositeResourceModel.getThumImageUrl() != null && !compositeResourceModel.getThumImageUrl().isEmpty()) {
                                GroupDetailOB groupDetailOB = null;
                                try {
                                    // Looked up once per resource. Only BusinessException is
                                    // caught here; any other exception from these lookups goes to
                                    // the outer catch and is rethrown.
                                    AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                                    groupDetailOB = centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
                                } catch (BusinessException ex) {
                                    Log.e(TAG, "BusinessException in insertCommunicationResources ", ex);
                                }

                                // A missing group detail or document URL skips the thumbnail
                                // without affecting the stored resource rows.
                                if (groupDetailOB != null) {
                                    if (groupDetailOB.getDownloadDocumentUrl() != null) {
                                        String downloadUrl = groupDetailOB.getDownloadDocumentUrl() + compositeResourceModel.getThumImageUrl();
                                        String fileName = "resource" + "_" + compositeResourceModel.getResourceId();
                                        FileDownloadOnlyUtility fileDownloadUtility = new FileDownloadOnlyUtility(context);
                                        fileDownloadUtility.startDownload(downloadUrl, fileName);
                                    }
                                }
                            }
                        }
                    }
                }

                if (communicationResourcesToBeDeleted.size() > 0) {
                    centralDelegate
                            .deleteResourcesOnSync(communicationResourcesToBeDeleted);
                }
            } else {
                Log.i("Communications List",
                        "communication resource list is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student communication resource ");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }
    }

    /**
     * Parses a JSON response string into an OperationModel with Jackson. A parse failure is logged
     * and rethrown wrapped in a new Exception.
     */
    private OperationModel getDataFromSoap(String serverResponse) throws Exception {
        ObjectMapper objectMapper = null;
        OperationModel operationModel = null;
        try {
            Log.i(" ", "safely entered");
            objectMapper = new ObjectMapper();
            // With unknown properties allowed, fields in the response that OperationModel does not
            // declare are ignored instead of failing the whole parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);
            operationModel = objectMapper.readValue(serverResponse, OperationModel.class);
            Log.i(" ", "safely exited");
        } catch (Exception ex) {
            Log.e(TAG, "Error occured", ex);
            throw new Exception(ex);
        }

        return operationModel;
    }

    /**
     * Builds the request fields from the credentials, device id, app version code, group code and
     * last login time, plus fixed values "Modify" for sync and "PC" for appType. It posts them to
     * the group's domain URL and returns the parsed result from RestClient.
     */
    private OperationModel postStudentUserNamePassword(String username, String password,
                                                       String groupCode, String lastLogin) throws PackageManager.NameNotFoundException, IOException {
        // Looked up again from the group code argument. The domain URL of this group decides which
        // server receives the credentials.
        GroupDetailOB groupDetailOB = centralDelegate.getGroupDetailByGroupCode(groupCode);
        String domainUrl = groupDetailOB.getDomainUrl();

        DeviceInfo deviceInfo = new DeviceInfo(context);
        String deviceID = deviceInfo.getDeviceID();
        // Concatenation with an empty string turns the version code into text, so 57 is sent as
        // "57".
        String versionCode = deviceInfo.getVersionCode() + "";
        Map<String, String> uriParams = new HashMap<String, String>();
        uriParams.put("userName", username);
        uriParams.put("password", password);
        uriParams.put("deviceId", deviceID);
        uriParams.put("sync", "Modify");
        uriParams.put("versionCode", versionCode);
        uriParams.put("groupCode", groupCode);
        uriParams.put("appType", "PC");
        uriParams.put("lastLogin", lastLogin);
        // Mask the password before logging the request fields
        Map<String, String> loggedParams = new HashMap<String, String>(uriParams);
        // The copy is what gets logged; uriParams still holds the real password that is sent to
        // the server.
        loggedParams.put("password", "****");
        Log.d(TAG, "  formFields " + loggedParams);
        // The masked map is written at both debug and error level, so the request fields, without
        // the password, also show up in error-level logs.
        Log.e(TAG, "V3Input=" + loggedParams.toString());

        // Posts the unmasked field map to the group's domain. Any I/O failure propagates to
        // syncDownStudentAttendanceDetails, which wraps and rethrows it.
        RestClient restClient = new RestClient(domainUrl, false);
        return restClient.postGroupDetails(uriParams);
    }


}
