/*
 * Runs a full registration sync. It posts the user's credentials, device id, app version and group
 * code to the server, then copies each section of the returned OperationModel into the local
 * database through CentralDelegate and starts image downloads. getGroupDetails, getV1GroupDetails
 * and getV3GroupDetails each build a request through their own post helper, receive an
 * OperationModel and pass it to processFinalOBForDBOperation. That method either runs the insert
 * helpers in a fixed order or turns the failure into a status or error-code string. Many helpers
 * clear a table before adding, but only when the incoming list is non-empty, while fee and dues
 * data is cleared regardless. Later steps read rows written by earlier ones, and any helper that
 * rethrows skips every step after it, so the call order matters.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.CompositeEntityProfileUpdateModel;
import com.welrozo.android.model.CompositeResourceModel;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.model.OrganizationProfileSettingModel;
import com.welrozo.android.model.Parent;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncRegisterMobileDetails {
    private static final String TAG = "SyncRegisterMobileDetails";
    Context context = null;
    Resources res = null;
    /**
     * Delegate created once in the constructor. Several helpers build their own local
     * CentralDelegate instead, while the group-detail, app-setting, timetable, attendance,
     * homework and communication steps use this shared one.
     */
    CentralDelegate centralDelegate = null;
    AppSettingModel appSettingModel = null;
    String domainUrl = "";
    String applicationStatus = "";
    /**
     * Read and written by insertVendorDetails, which compares vendor school ids with the session's
     * organization id and stores the matching merchant id here.
     */
    SessionManager sessionManager = null;
    String serverResponseStr = "";
    /**
     * Passed as the student id to the per-student delete calls for gallery, subscription, fees,
     * events, notices, reviews, timetable and attendance. It starts at 0 and no method of this
     * class reassigns it, so those calls get 0 unless other code in the package sets the field.
     */
    int studentIdForRecordDelete = 0;

    /**
     * Constructor to set Context
     *
     * @param context
     */
    public SyncRegisterMobileDetails(Context context) {
        this.context = context;
        // Resources are kept so the post helpers and insertMenuList can read the server base URL
        // from R.string.url.
        res = this.context.getResources();
        centralDelegate = new CentralDelegate(context);
        // Both helpers are built from the same context, so the shared delegate and the session
        // settings are ready before any sync method runs.
        sessionManager = new SessionManager(this.context);
    }


    /**
     * to get GroupDetails
     *
     * @param mobileNumber
     * @param groupCode
     * @param isProfileUpdate
     * @return operation status or error code, empty on failure
     */
    public String getGroupDetails(String userName, String password, String mobileNumber, String groupCode, boolean isProfileUpdate, String lastLogin) {
        Log.i(" ", "geting  groupDetails  started............");

        // Starts empty so that any exception below leaves the method returning an empty string.
        // This covers network or device-info errors, parse failures, and insert helpers that
        // rethrow.
        String status = "";
        try {
            // Calling the Web services
            OperationModel oB = postGroupCode(userName, password, mobileNumber, groupCode, lastLogin);

            // Both a success status and a server error code come back through this one value, so
            // callers must tell "SUCCESS", "100" to "104" and "" apart themselves.
            status = processFinalOBForDBOperation(oB, isProfileUpdate);
        } catch (Exception e) {
            // The exception is only logged, so the caller cannot tell a network failure from a
            // database failure; both yield "".
            Log.i("SyncGroupDetails Class", "Exception Occur");
            Log.e(TAG, "Error occured", e);

        }

        return status;
    }

    /**
     * to get GroupDetails
     *
     * @param mobileNumber
     * @param groupCode
     * @param isProfileUpdate
     * @return operation status or error code, empty on failure
     */
    public String getV1GroupDetails(String userName, String password, String mobileNumber, String groupCode, boolean isProfileUpdate) {
        OperationModel oB;
        Log.i(" ", "geting  groupDetails  started............");

        // This differs from getGroupDetails in one way: the request always sends an empty
        // lastLogin. Failures are logged by type and fall through to the empty return below.
        try {
            // Calling the Web services
            oB = postV1GroupCode(userName, password, mobileNumber, groupCode);


            // This returns from inside the try block, so an exception thrown during the database
            // inserts is also caught by the handlers below.
            return processFinalOBForDBOperation(oB, isProfileUpdate);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package Name Not Found", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }

        // Reached only after one of the catch blocks, so "" here always means the request or the
        // processing failed.
        return "";
    }

    /**
     * to get GroupDetails
     *
     * @param mobileNumber
     * @param groupCode
     * @param isProfileUpdate
     * @return operation status or error code, empty on failure
     */
    public String getV3GroupDetails(String userName, String password, String mobileNumber, String groupCode, boolean isProfileUpdate) {
        OperationModel oB;
        Log.i(" ", "geting  groupDetails  started............");

        // Same flow as getV1GroupDetails, but the request goes through postV3GroupCode and the V3
        // client call. The response is processed by the same shared method.
        try {
            // Calling the Web services
            oB = postV3GroupCode(userName, password, mobileNumber, groupCode);


            // Any exception raised while processing, including the ones wrapped and rethrown by
            // the insert helpers, ends in the generic Exception handler below.
            return processFinalOBForDBOperation(oB, isProfileUpdate);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package Name Not Found", e);
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }

        return "";
    }

    /**
     * for processing operation model object
     *
     * @param oB operation model object
     * @param isProfileUpdate flag
     * @return status of authorization of application
     */
    private String processFinalOBForDBOperation(
            OperationModel oB, boolean isProfileUpdate) throws Exception {

        String operationStatus;
        // equalsIgnoreCase lets any casing of SUCCESS start the inserts. A null model or null
        // status throws here, and the public callers turn that into an empty string.
        if (oB.getOperationStatus().equalsIgnoreCase("SUCCESS")) {

            // Group details are written first. insertIntoAppSetting reads them back to build the
            // "Domain Url" setting, and insertCommunicationResources later reads that setting to
            // find the document download URL.
            insertInToDataBase(oB.getGroupDetailOperationModel()
                    .getGroupDetailOBList()); // insert Group Detail Details into
            // table
            insertParentList(oB.getCompositeParentModels());
            insertStudentList(oB.getParentStudentList());
            insertProfileSetting(oB
                    .getCompositeEntityMasterAttributes());
            insertProfileApprovalUpdates(oB
                    .getCompositeEntityProfileUpdates());
            insertOrgSettingsDetails(oB.getOrganizationSettingList());
            insertOrganizationDetails(oB.getOrganizationModel());
            // Holidays, organization data and org settings are fully replaced, but only when their
            // lists are non-empty; an empty section keeps what the device already holds.
            insertOrganizationHoliday(oB.getHolidayList());
            insertStudentSubscriptionDetails(oB.getStudentSubscriptionList());
            insertAttendanceDetails(oB.getStudentAttendanceList());
            insertTimeTableDetails(oB.getClassTimetableList());
            // The profile-update flag only decides whether stored events and notices are cleared
            // before the new ones are added. When it is true, the new rows are added on top of the
            // existing ones.
            insertEventList(oB.getEventList(), isProfileUpdate);
            insertNoticeList(oB.getNoticeList(), isProfileUpdate);
            insertReviewList(oB.getCompositeReviewModelList());
            // Unlike most steps, this one clears stored fees and dues even when the response has
            // no fee list.
            insertStudentFeesDetails(oB.getStudentFeeModelList());
            insertVendorDetails(oB.getCompositeVendorModelList());
            insertHomeworkDetails(oB.getHomeworkList());
            insertChairmanAndPrincipalDetails(oB.getChairmanDeskList());
            // Gallery, meal plan and menu errors are only logged inside their helpers, so a
            // failure in them does not stop the steps that follow.
            insertGalleryList(oB.getCompositeGalleryList());
            insertMealPlanList(oB.getCompositeMealPlanList());
            insertMenuList(oB.getCompositeMenuList());
            // Must run after insertInToDataBase so the group rows it reads come from this
            // response, and before insertCommunicationResources, which depends on the setting it
            // writes.
            insertIntoAppSetting();
            // Homework communications are filtered against the subject mappings stored in the
            // database, so the mappings from this response are written first.
            centralDelegate.addStudentSubjectMappings(oB.getStudentSubjectMappings());
            insertCommunications(oB.getCompositeCommunications());
            insertCommunicationMedia(oB.getCompositeMediaModelList());
            insertCommunicationResources(oB.getCompositeResourceModelList());
            // Payment history and test details are written last and take their data straight from
            // the same OperationModel.
            centralDelegate.addPaymentTransactions(oB.getTransactionHistory());
            new SyncStudentTestDetails(context).insertStudentTestDetails(oB);
            // The status is returned as the server sent it, so a server value such as "Success"
            // keeps its casing even though the check above ignored case.
            operationStatus = oB.getOperationStatus();
        } else {
            // Error codes "100" through "104" are returned as the code itself, and any other code
            // returns the status string instead. For example, code "103" returns "103", while
            // "105" returns getOperationStatus(). A null error code makes equals throw, which ends
            // in the caller's catch.
            if (oB.getErrorCode().equals("102"))
                operationStatus = oB.getErrorCode();
            else if (oB.getErrorCode().equals("101"))
                operationStatus = oB.getErrorCode();
            else if (oB.getErrorCode().equals("100"))
                operationStatus = oB.getErrorCode();
            else if (oB.getErrorCode().equals("104"))
                operationStatus = oB.getErrorCode();
            else if (oB.getErrorCode().equals("103"))
                operationStatus = oB.getErrorCode();
            else
                operationStatus = oB.getOperationStatus();
            Log.i(" ", "syncing failed...");
        }

        Log.i("SyncGroupDetails Class", "Status:" + operationStatus);
        return operationStatus;

    }

    /**
     * this method will insert Menu details in DataBase
     *
     * @param compositeMenuModels : list of MenuModel
     */
    private void insertMenuList(ArrayList<CompositeMenuModel> compositeMenuModels) {
        Log.i("SyncRegMobileDetails",
                "safely entered into insert Menu List");

        try {

            // This local delegate shadows the shared field, so the menu step works through its own
            // instance.
            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            // A null or empty list leaves stored menus as they are. Otherwise rows are inserted or
            // updated, and the table is not cleared first.
            if (compositeMenuModels != null && compositeMenuModels.size() > 0) {
                centralDelegate.insertOrUpdateMenus(compositeMenuModels);
                // Menu image download
                for (int i = 0; i < compositeMenuModels.size(); i++) {
                    CompositeMenuModel compositeMenuModel = compositeMenuModels.get(i);
                    // The image URL is the server base URL from resources followed by the menu's
                    // relative path. The download is tagged with the menu id as text; for example,
                    // menu id 12 is tagged "12".
                    String filename = res.getString(R.string.url) + compositeMenuModel.getImage_relative_path();
                    if (filename != null && !filename.equals("")) {
                        new FileDownloadOnlyUtility(context).startDownload(filename, "" + compositeMenuModel.getMenuId());
                    }
                }

            } else {

                Log.i("SyncRegMobileDetails", "Menu Empty");
            }

            Log.i(TAG,
                    "safely exited from insert Menu List");
        } catch (Exception e) {
            // Errors are only logged and not rethrown, so processFinalOBForDBOperation carries on
            // with the next steps.
            Log.e(TAG, "Error occured", e);

        }
    }

    /**
     * this method will insert Meal details in DataBase
     *
     * @param compositeMealPlanModels : list of Meal Model
     */
    private void insertMealPlanList(ArrayList<CompositeMealPlanModel> compositeMealPlanModels) {
        Log.i("SyncRegMobileDetails",
                "safely entered into insert Meal List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            // Meal plans are inserted or updated only when present, and nothing is deleted first.
            if (compositeMealPlanModels != null && compositeMealPlanModels.size() > 0) {
                centralDelegate.insertOrUpdateMealPlan(compositeMealPlanModels);

            } else {

                Log.i("SyncRegMobileDetails", "Meal Empty");
            }

            Log.i(TAG,
                    "safely exited from insert Meal List");
        } catch (Exception e) {
            // Swallowed like the menu step, so a meal plan failure never changes the sync result.
            Log.e(TAG, "Error occured", e);

        }
    }

    /**
     * this method will insert Gallery details in DataBase
     *
     * @param compositeGalleryModels : list of GalleryModel
     */
    private void insertGalleryList(ArrayList<CompositeGalleryModel> compositeGalleryModels) {
        Log.i("Notice List",
                "safely entered into insert Notice List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            // The delete happens only inside this check, so an empty or missing gallery list keeps
            // the previously stored gallery rows.
            if (compositeGalleryModels != null && compositeGalleryModels.size() > 0) {

                // Deleting before adding keeps a repeated sync from storing the same gallery
                // entries twice.
                centralDelegate.deleteGalleryDetails(studentIdForRecordDelete);
                centralDelegate.addGalleryDetails(compositeGalleryModels);

            } else {

                Log.i("SyncRegMobileDetails", "Gallery Empty");
            }

            Log.i(TAG,
                    "safely exited from insert Gallery List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);

        }
    }

    /**
     * this method will insert Domain and group details into AppSetting
     */
    private void insertIntoAppSetting() {

        try {

            // This reads back the group rows that insertInToDataBase just stored, so it depends on
            // that step having run first in the same sync.
            ArrayList<GroupDetailOB> groupDetailOBList = centralDelegate.getAllGroupDetail();
            if (groupDetailOBList != null && groupDetailOBList.size() > 0) {

                // Only the first stored group is used. Its group code goes into the file-name
                // field, and insertCommunicationResources later uses that field to look up the
                // group's download URL.
                AppSettingModel appSettingModel = new AppSettingModel();

                appSettingModel.setAppSettingName("Domain Url");
                appSettingModel.setAppSettingValue(groupDetailOBList.get(0).getDomainUrl());
                appSettingModel.setFileName(groupDetailOBList.get(0).getGroupCode());
                appSettingModel.setSchoolName(groupDetailOBList.get(0).getSchoolName());

                centralDelegate.addAppSettingDetails(appSettingModel);

            }

        } catch (Exception e) {
            // A failure here is only logged. The "Domain Url" setting is then missing, and the
            // resource thumbnail lookup later has nothing to read.
            Log.e(TAG, "Error occured", e);

        }


    }

    /**
     * @param mobileNumber registered mobile number , which is linked to the students.
     * @param groupCode    groupcode which is assigned for an orginzation
     * @param lastLogin
     * @return OperationModel object from the web services
     */
    private OperationModel postGroupCode(String userName, String password, String mobileNumber, String groupCode, String lastLogin)
            throws PackageManager.NameNotFoundException, IOException {

        // A null lastLogin is normalised to an empty string so the parameter map never carries a
        // null value.
        if(lastLogin == null){
            lastLogin = "";
        }
        DeviceInfo info = new DeviceInfo(context);

        String deviceId = info.getDeviceID();
        // The numeric version code is turned into text by concatenation, because every post
        // parameter is sent as a string.
        String versionCode = info.getVersionCode() + "";

        // Post parameters
        Map<String, String> postParameters = new HashMap<String, String>();
        postParameters
                .put("mobileNumber", mobileNumber);
        postParameters
                .put("userName", userName);
        postParameters
                .put("password", password);

        postParameters.put("deviceId", deviceId);
        postParameters.put("sync",
                "Fresh");
        postParameters.put("versionCode",
                versionCode);
        postParameters.put("groupCode",
                groupCode);
        postParameters.put("appType", "PC");
        postParameters.put("lastLogin", lastLogin);

        // Calling the Web services
        RestClient restClient = new RestClient(res.getString(R.string.url), false);
        return restClient.postGroupDetails(postParameters);
    }

    /**
     * @param mobileNumber registered mobile number , which is linked to the students.
     * @param groupCode    groupcode which is assigned for an orginzation
     * @return OperationModel object from the web services
     */
    private OperationModel postV1GroupCode(String userName, String password, String mobileNumber, String groupCode)
            throws PackageManager.NameNotFoundException, IOException {


        DeviceInfo info = new DeviceInfo(context);

        String deviceId = info.getDeviceID();
        String versionCode = info.getVersionCode() + "";

        // Post parameters
        Map<String, String> postParameters = new HashMap<String, String>();
        postParameters
                .put("mobileNumber", mobileNumber);
        postParameters
                .put("userName", userName);
        postParameters
                .put("password", password);

        postParameters.put("deviceId", deviceId);
        postParameters.put("sync",
                "Fresh");
        postParameters.put("versionCode",
                versionCode);
        postParameters.put("groupCode",
                groupCode);
        postParameters.put("appType", "PC");
        // This variant always sends an empty lastLogin; only getGroupDetails forwards a
        // caller-supplied value.
        postParameters.put("lastLogin", "");

        // Calling the Web services
        RestClient restClient = new RestClient(res.getString(R.string.url), false);
        // The parameters match postV3GroupCode, and only the client endpoint differs.
        return restClient.postV1GroupDetails(postParameters);
    }

    /**
     * @param mobileNumber registered mobile number , which is linked to the students.
     * @param groupCode    groupcode which is assigned for an orginzation
     * @return OperationModel object from the web services
     */
    private OperationModel postV3GroupCode(String userName, String password, String mobileNumber, String groupCode)
            throws PackageManager.NameNotFoundException, IOException {


        DeviceInfo info = new DeviceInfo(context);

        String deviceId = info.getDeviceID();
        String versionCode = info.getVersionCode() + "";

        // Post parameters
        Map<String, String> postParameters = new HashMap<String, String>();
        postParameters
                .put("mobileNumber", mobileNumber);
        postParameters
                .put("userName", userName);
        postParameters
                .put("password", password);

        postParameters.put("deviceId", deviceId);
        postParameters.put("sync",
                "Fresh");
        postParameters.put("versionCode",
                versionCode);
        postParameters.put("groupCode",
                groupCode);
        postParameters.put("appType", "PC");
        // The same empty lastLogin as the V1 variant, so both versioned requests ask for the same
        // data apart from the endpoint.
        postParameters.put("lastLogin", "");

        // Calling the Web services
        RestClient restClient = new RestClient(res.getString(R.string.url), false);
        // The response is returned unchecked, and processFinalOBForDBOperation dereferences it
        // right away.
        return restClient.postV3GroupDetails(postParameters);
    }

    /**
     * This method will convert the JSON object to operationModel object
     *
     * @param str : string of JSON object
     * @return OperationModel object
     * @throws Exception
     */
    public OperationModel jacksonToOB(String str) throws Exception {
        try {
            Log.i(" ", "safely entered");

            // This parses the str argument. Unknown JSON
            // properties are ignored rather than failing the parse. Any parse error is rethrown,
            // wrapped in a plain Exception.
            ObjectMapper mapper = new ObjectMapper();
            // JSON from String to Object
            mapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Each call builds a new mapper, so the relaxed unknown-property setting applies only
            // to this parse.
            OperationModel responseObject = mapper.readValue(
                    str, OperationModel.class);

            Log.i(" ", "safely exited");
            return responseObject;
        } catch (Exception e) {
            // The failure is logged here before it is wrapped, so a caller that also logs it
            // records the same error twice.
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * This method will insert the list of Group Details into the database
     *
     * @param groupDetailOBLst : group Detail list
     */
    public void insertInToDataBase(ArrayList<GroupDetailOB> groupDetailOBLst) {

        try {

            // The group table is cleared only when the response has at least one group, so a null
            // or empty list keeps the stored groups.
            if (groupDetailOBLst != null && groupDetailOBLst.size() > 0) {
                // All groups are deleted first, then each one is added on its own. Afterwards the
                // table holds exactly the groups from this response.
                centralDelegate.deletAllGroup();
                for (GroupDetailOB g : groupDetailOBLst) {


                    centralDelegate.addGroupDetails(g);



                }
            }

        } catch (Exception e) {
            // Errors are swallowed, so a failure here does not stop the sync. insertIntoAppSetting
            // may then read old or missing group rows.
            Log.e(TAG, "Error occured", e);

        }

    }

    /**
     * To Insert the  list of the ChairmanDeskCompositeModel into DataBase *
     *
     * @param list list of the ChairmanDeskCompositeModel
     * @throws Exception
     */
    private void insertChairmanAndPrincipalDetails(
            ArrayList<ChairmanDeskOB> list) throws Exception {

        try {


            if (list != null && list.size() > 0) {

                // Each chairman or principal message becomes one app-setting row named after its
                // message type.
                for (int i = 0; i < list.size(); i++) {

                    ChairmanDeskOB chairmanDeskOB = list.get(i);

                    // Deleting by setting name keeps one row per message type. If two entries
                    // share a type, the second delete removes the first row, and only the later
                    // message remains.
                    centralDelegate.deleteAppSettingBySettingName(chairmanDeskOB.getMessageType());

                    AppSettingModel appSettingModel = new AppSettingModel();
                    appSettingModel.setAppSettingName(chairmanDeskOB.getMessageType());
                    appSettingModel.setAppSettingValue(chairmanDeskOB.getMessage());
                    // The message type is stored as both the setting name and the app name, and
                    // the message text is stored as the value.
                    appSettingModel.setAppName(chairmanDeskOB.getMessageType());

                    centralDelegate.addAppSettingDetails(appSettingModel);

                }

            }

            Log.i(" ",
                    "safely exited from insert Student Fees Details");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert subscriptions details in DataBase
     *
     * @param studentSubscriptionModelList : list of subscription Model
     * @throws Exception : throws parsing Exception
     */
    private void insertStudentSubscriptionDetails(ArrayList<CompositeStudentSubscriptionModel> studentSubscriptionModelList) throws Exception {
        try {
            Log.i("",
                    "safely entered into insert Student Subscription List");

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (studentSubscriptionModelList != null
                    && studentSubscriptionModelList.size() > 0) {

                // Old subscriptions are removed only when new ones arrived, and the delete uses
                // the student id held in studentIdForRecordDelete.
                centralDelegate.deleteStudentSubscriptionDetails(studentIdForRecordDelete);
                centralDelegate
                        .addMemberSubscriptionDetails(studentSubscriptionModelList);
            }

            Log.i("",
                    "safely exited from insert Student Subscription List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert holiday details in DataBase
     *
     * @param compositeHolidayModelList : list of Holiday Model
     * @throws Exception : throws parsing Exception
     */
    private void insertOrganizationHoliday(ArrayList<CompositeHolidayModel> compositeHolidayModelList) throws Exception {
        try {
            Log.i("Holiday List", "safely entered into insert Holiday List");

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (compositeHolidayModelList != null
                    && compositeHolidayModelList.size() > 0) {

                // Holidays are replaced as a whole, with no per-student filter, and only when the
                // response has at least one holiday.
                centralDelegate.deleteHolidayDetails();
                centralDelegate.addHolidayDetails(compositeHolidayModelList);
            }

            Log.i(" ",
                    "safely exited from insert Holiday List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }

    }

    /**
     * this method will insert parent details in DataBase
     *
     * @param compositeParentList : list of parent Model
     * @throws Exception : throws parsing Exception
     */
    private void insertParentList(ArrayList<CompositeParentModel> compositeParentList) throws Exception {
        try {
            Log.i(" ", "safely entered into insert Parent List");
            CentralDelegate centralDelegate = new CentralDelegate(context);

            if (compositeParentList != null && compositeParentList.size() > 0) {

                // Parents are added one at a time with no delete beforehand, so any earlier parent
                // rows stay in place.
                for (int i = 0; i < compositeParentList.size(); i++) {
                    centralDelegate.addParentDetails(compositeParentList.get(i));
                }
            }
            // The image loop reads every parent now in the database, not just the ones from this
            // response, so stored parents get their images downloaded again too.
            ArrayList<Parent> parentList = centralDelegate.getAllParentDetails();

            if (parentList.size() > 0) {

                for (Parent parent : parentList) {


                    String fileName = parent.getImageUrl();
                    // Only a null URL is skipped. Each download is tagged "parent_" plus the
                    // parent id, for example "parent_7", which keeps it apart from student
                    // downloads.
                    if (fileName != null) {
                        new FileDownloadOnlyUtility(this.context).startDownload(fileName, "parent_" + parent.getParentId());
                    }
                }
            }

            Log.i(" ", "safely exited from insert Parent List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Student list details in DataBase
     *
     * @param studentOBList : list of student Model
     * @throws Exception : throws parsing Exception
     */
    private void insertStudentList(ArrayList<CompositeStudentModel> studentOBList) throws Exception {
        Log.i("Student List", "safely entered into insert Student List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (studentOBList != null && studentOBList.size() > 0) {

                // Students are replaced as a whole, but only when the response has at least one
                // student.
                centralDelegate.deleteStudentDetails();
                centralDelegate.addStudentDetails(studentOBList);

                // The images come from the stored rows after the insert, so the download list
                // matches what the database now holds.
                ArrayList<StudentCourseOB> studentdetails = centralDelegate.getAllStudentDetails();

                if (studentdetails.size() > 0) {
                    for (StudentCourseOB student : studentdetails) {

                        String filename = student.getImageUrl();
                        // Student downloads are tagged with the bare student id, for example "42",
                        // with no prefix.
                        if (filename != null) {
                            new FileDownloadOnlyUtility(this.context).startDownload(filename, Integer.toString(student.getStudentId()));
                        }
                    }
                }


            } else {

                Log.i("Sync Student Attendance Details Class",
                        "Student List Empty");
            }

            Log.i("Sync Student Attendance Details Class ",
                    "safely exited from insert Student List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Composite Entity Profile Update in DataBase
     *
     * @param compositeEntityProfileUpdateModelList : list of Composite Entity Profile Update
     * @throws Exception : throws parsing Exception
     */
    private void insertProfileApprovalUpdates(
            ArrayList<CompositeEntityProfileUpdateModel> compositeEntityProfileUpdateModelList) throws Exception {
        Log.i("CompositeEntityProfileUpdateModel List",
                "safely entered into insert CompositeEntityProfileUpdateModel List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (compositeEntityProfileUpdateModelList != null
                    && compositeEntityProfileUpdateModelList.size() > 0) {

                // Pending approval messages are replaced as a whole when new ones arrive; an empty
                // list keeps the old messages.
                centralDelegate.removeAllProfileUpdateApprovalMessage();
                centralDelegate.insertProfileUpdateApprovalMessage(compositeEntityProfileUpdateModelList);

            } else {

                Log.i("Sync CompositeEntityProfileUpdateModel",

                        "CompositeEntityProfileUpdateModel List Empty");
            }
            Log.i("Sync CompositeEntityProfileUpdateModel ",
                    "safely exited from insert CompositeEntityProfileUpdateModel List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert The Composite Entity Attributes details in DataBase
     *
     * @param compositeEntityMasterAttributesList : list of The Composite Entity Attributes
     * @throws Exception : throws parsing Exception
     */
    private void insertProfileSetting(ArrayList<OrganizationProfileSettingModel> compositeEntityMasterAttributesList) throws Exception {
        Log.i("compositeEntityMasterAttributes List",
                "safely entered into insert compositeEntityMasterAttributes List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);


            if (compositeEntityMasterAttributesList != null
                    && compositeEntityMasterAttributesList.size() > 0) {

                // Profile setting rows are cleared and rewritten together, so the stored set
                // always comes from one response.
                centralDelegate.removeOrganizationProfileSetting();
                centralDelegate.insertOrganizationProfileSetting(compositeEntityMasterAttributesList);

            } else {

                Log.i("Sync compositeEntityMasterAttributes",

                        "compositeEntityMasterAttributes List Empty");
            }
            Log.i("Sync compositeEntityMasterAttributes ",
                    "safely exited from insert compositeEntityMasterAttributes List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Organization details in DataBase
     *
     * @param organizationOBList : list of Organization Model
     * @throws Exception : throws parsing Exception
     */
    private void insertOrganizationDetails(ArrayList<CompositeOrganizationModel> organizationOBList) throws Exception {
        Log.i(" ", "safely entered into insert Organization Details");

        try {
            CentralDelegate centralDelegate = new CentralDelegate(
                    context);
            if (organizationOBList != null && organizationOBList.size() > 0) {
                // The organization rows are replaced only if the response has any, so a missing
                // organization section keeps the current data.
                centralDelegate.deleteOrganization();
                centralDelegate.insertIntoOrganization(organizationOBList);
            }

            Log.i(" ",
                    "safely exited from insert Organization Details");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Organization Settings details in DataBase
     *
     * @param organizationSettingOBList : list of Organization Settings Model
     * @throws Exception : throws parsing Exception
     */
    private void insertOrgSettingsDetails(ArrayList<CompositeOrgSettingModel> organizationSettingOBList) throws Exception {
        Log.i(" ", "safely entered into insert OrgSettings Details");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);
            if (organizationSettingOBList != null
                    && organizationSettingOBList.size() > 0) {
                // Org settings follow the same delete-then-add rule and are skipped when the list
                // is null or empty.
                centralDelegate.deleteOrgSettingDetails();
                centralDelegate
                        .addOrganizationSettingsDetails(organizationSettingOBList);

            }

            Log.i(" ",
                    "safely exited from insert OrgSettings Details");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Student Fees details in DataBase
     *
     * @param feeOBList : list of Student Fees Model
     * @throws Exception : throws parsing Exception
     */
    private void insertStudentFeesDetails(ArrayList<CompositeStudentFeeModel> feeOBList) throws Exception {
        try {
            Log.i("Student Fees Details",
                    "safely entered into insert Student Fees Details");

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            // Unlike the other helpers, these deletes run before the list is checked. A null or
            // empty fee list still clears the stored fees for the given student id and all dues.
            centralDelegate.deleteStudentFeesDetails(studentIdForRecordDelete);
            centralDelegate.deleteDuesDetails();

            // New fees are added only when present. An empty response therefore leaves the fee and
            // dues tables empty.
            if (feeOBList != null && feeOBList.size() > 0) {

                centralDelegate.addStudentFeesDetails(feeOBList);
            } else {

                Log.i("Student Fees Details",
                        "Student Fees Details Empty");
            }
            Log.i(" ",
                    "safely exited from insert Student Fees Details");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Vendor details in DataBase
     *
     * @param vendorList : list of Vendor Model
     * @throws Exception : throws parsing Exception
     */
    private void insertVendorDetails(ArrayList<CompositeVendorModel> vendorList) throws Exception {


        try {
            Log.i("Vendor Details",
                    "safely entered into insert Vendor Details");

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (vendorList != null && vendorList.size() > 0) {

                // Vendors are added without clearing earlier vendor rows.
                centralDelegate.addStudentVendorDetails(vendorList);
            } else {

                Log.i("Vendor Details",
                        "Vendor Details Empty");
            }

            // This second pass looks for the school's own vendor and stores its merchant id in the
            // session.
            if (vendorList != null && vendorList.size() > 0) {

                for (int i = 0; i < vendorList.size(); i++) {
                    // A vendor matches when its isSchoolVendor flag is "Yes" in any casing and its
                    // school id equals the session's organization id. If several vendors match,
                    // each one overwrites the merchant id, so the last match in the list wins.
                    if (vendorList.get(i).getIsSchoolVendor() != null && !vendorList.get(i).getIsSchoolVendor().isEmpty() &&
                            vendorList.get(i).getIsSchoolVendor().equalsIgnoreCase("Yes") &&
                            vendorList.get(i).getSchoolId() == sessionManager.getOrganizationId())

                        sessionManager.setMerchantId(vendorList.get(i).getMerchantId());

                }

            }

            Log.i(" ",
                    "safely exited from insert Vendor Details");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Event details in DataBase
     *
     * @param eventList : list of Event Model
     * @throws Exception : throws parsing Exception
     */
    private void insertEventList(ArrayList<CompositeEventModel> eventList, boolean isProfileUpdate) throws Exception {
        Log.i("Event List", "safely entered into insert Event List");

        try {
            CentralDelegate centralDelegate = new CentralDelegate(
                    context);
            if (eventList != null && eventList.size() > 0) {

                // During a profile update, stored events are kept and the new ones are added to
                // them. Otherwise stored events for the given student id are deleted first.
                if (!isProfileUpdate) {
                    centralDelegate.deleteEventDetails(studentIdForRecordDelete);
                }
                centralDelegate.addEventDetails(eventList);

            } else {

                Log.i("Event Details", "Event Details Empty");
            }

            Log.i(" ",
                    "safely exited from insert Event List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Notice details in DataBase
     *
     * @param noticeList : list of Notice Model
     * @throws Exception : throws parsing Exception
     */
    private void insertNoticeList(ArrayList<CompositeNoticeModel> noticeList, boolean isProfileUpdate) throws Exception {
        Log.i("Notice List",
                "safely entered into insert Notice List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (noticeList != null && noticeList.size() > 0) {

                // Notices follow the same rule as events: they are cleared only when this is not a
                // profile update.
                if (!isProfileUpdate)
                    centralDelegate.deleteNoticeDetails(studentIdForRecordDelete);

                centralDelegate.addNoticeDetails(noticeList);

            } else {

                Log.i("Notice Details", "Notice Details Empty");
            }

            Log.i(" ",
                    "safely exited from insert Notice List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Progress Review details in DataBase
     *
     * @param compositeReviewModels : list of Review Model
     * @throws Exception : throws parsing Exception
     */
    private void insertReviewList(ArrayList<CompositeReviewModel> compositeReviewModels) throws Exception {
        Log.i("NoProgress Review  List",
                "safely entered into insert Progress Review List");

        try {

            CentralDelegate centralDelegate = new CentralDelegate(
                    context);

            if (compositeReviewModels != null && compositeReviewModels.size() > 0) {

                // Reviews for the given student id are replaced only when the response has at
                // least one review.
                centralDelegate.deleteAllReview(studentIdForRecordDelete);
                centralDelegate.addReviewDetails(compositeReviewModels);

            } else {

                Log.i("Progress Review Details", "Progress Review Details Empty");
            }

            Log.i(" ",
                    "safely exited from insert Progress Review List");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert class time table details in DataBase
     *
     * @param classTimetableList : list of ClassTimetableModel
     * @throws Exception : throws parsing Exception
     */
    private void insertTimeTableDetails(
            ArrayList<CompositeClassTimetableModel> classTimetableList) throws Exception {

        try {
            Log.i(" ",
                    "safely entered into insert TimeTable Details");

            if (classTimetableList != null && classTimetableList.size() > 0) {

                // This uses the shared delegate instead of a local one. Stored timetable rows are
                // deleted only when new rows arrived.
                centralDelegate.deleteClassTimeTable(studentIdForRecordDelete);
                centralDelegate.addClassTimetableDetails(classTimetableList);

            } else {
                Log.i("TimeTableDetails List",
                        "Class time table Details list is empty");
            }
            Log.i(" ",
                    "safely exited from insert TimeTable Details");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert attendance details in DataBase
     *
     * @param studentAttendanceList : list of Student Attendance Model
     * @throws Exception : throws parsing Exception
     */
    private void insertAttendanceDetails(ArrayList<CompositeStudentAttendanceModel> studentAttendanceList) throws Exception {
        Log.i(" ",
                "safely entered into insert Student Attendance");

        try {

            if (studentAttendanceList != null && studentAttendanceList.size() > 0) {
                // Attendance is replaced for the given student id, and it is left alone when the
                // response has none.
                centralDelegate.deleteAttendanceDetails(studentIdForRecordDelete);
                centralDelegate.addStudentAttendanceDetails(studentAttendanceList);
            } else {
                Log.i("StudentAttendance List",
                        "Attendance Details list is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student Attendance");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert home work details in DataBase
     *
     * @param compositeHomeworkModelList
     * @throws Exception : throws parsing Exception
     */
    private void insertHomeworkDetails(ArrayList<CompositeHomeworkModel> compositeHomeworkModelList) throws Exception {
        Log.i(" ",
                "safely entered into insert Student home work");

        try {

            if (compositeHomeworkModelList != null && compositeHomeworkModelList.size() > 0) {

                // Homework is added without a prior delete. The boolean result only controls a log
                // line, so a false result does not stop the sync.
                if (centralDelegate.addHomeworkDetails(compositeHomeworkModelList))
                    Log.i("", " home work added ");
            } else {
                Log.i("StudentAttendance List",
                        "home work list is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student home work");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Communication details in DataBase
     *
     * @param compositeCommunicationsList
     * @throws Exception : throws parsing Exception
     */
    private void insertCommunications
    (ArrayList<CompositeCommunication> compositeCommunicationsList) throws
            Exception {
        Log.i(" ",
                "safely entered into insert Student communications");

        // A null list returns before the try block, so nothing is logged as an error and the sync
        // continues.
        if (compositeCommunicationsList == null) {
            return;
        }

        try {

            // This reads the mappings stored by addStudentSubjectMappings in
            // processFinalOBForDBOperation, which is why that call runs before this method.
            List<StudentSubjectMapping> studentSubjectMapping = centralDelegate.getSubjectsStudentMappings();

            // drop homework whose subject is not mapped to the student
            for (int j = compositeCommunicationsList.size() - 1; j >= 0; j--) {
                // The loop runs from the last index down, so remove(j) only shifts entries that
                // were already checked. The head match is exact and case-sensitive, so only
                // "HOMEWORK" items are filtered.
                if (compositeCommunicationsList.get(j).getHead().equals("HOMEWORK")) {
                    // The flag becomes true only when at least one mapping exists and none of them
                    // matches. With no stored mappings the flag stays false, and every homework
                    // item is kept.
                    boolean subjectNotMapped = false;
                    for (StudentSubjectMapping mapping : studentSubjectMapping) {
                        // For example, with mappings Math and Science and a homework subject
                        // English, both checks set the flag and the item is removed. With subject
                        // Science, the second check clears the flag and breaks, so the item is
                        // kept.
                        if (!mapping.getSubjectName().equals(compositeCommunicationsList.get(j).getSubject())) {
                            subjectNotMapped = true;
                        } else {
                            subjectNotMapped = false;
                            break;
                        }
                    }
                    if (subjectNotMapped) {
                        // This removes the item from the list passed in, so the OperationModel's
                        // own communication list also loses the dropped homework.
                        compositeCommunicationsList.remove(j);
                    }


                }
            }

            // If filtering removed every item, nothing is written and only the empty-list message
            // is logged.
            if (compositeCommunicationsList != null && compositeCommunicationsList.size() > 0) {
                if (centralDelegate.addCommunications(compositeCommunicationsList))
                    Log.i("", " communications added ");
            } else {
                Log.i("Studentcommunications List",
                        "communications is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student communications");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Communication Media details in DataBase
     *
     * @param compositeMediaModelList
     * @throws Exception : throws parsing Exception
     */
    private void insertCommunicationMedia
    (ArrayList<CompositeMediaModel> compositeMediaModelList) throws
            Exception {
        Log.i(" ",
                "safely entered into insert Student communications media");

        try {

            if (compositeMediaModelList != null && compositeMediaModelList.size() > 0) {
                // Media rows are added without deleting older ones, and a false result only skips
                // the log line.
                if (centralDelegate.addCommunicationMedia(compositeMediaModelList))
                    Log.i("", " communications media added ");
            } else {
                Log.i("Studentcommunications media List",
                        "communications media is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student communications media");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            throw new Exception(e);
        }
    }

    /**
     * this method will insert Communication Resources details in DataBase
     *
     * @param compositeResourceModelList
     * @throws Exception : throws parsing Exception
     */
    private void insertCommunicationResources
    (ArrayList<CompositeResourceModel> compositeResourceModelList) throws
            Exception {
        Log.i(" ",
                "safely entered into insert Student communications Resource");

        try {

            if (compositeResourceModelList != null && compositeResourceModelList.size() > 0) {
                // Thumbnails are downloaded only when the resources were added, so a false result
                // skips every download for this batch.
                if (centralDelegate.addCommunicationResources(compositeResourceModelList)) {
                    Log.i("", " communications Resource added ");
                    if (compositeResourceModelList.size() > 0) {
                        for (CompositeResourceModel resource : compositeResourceModelList) {
                            // Resources with a null or empty thumbnail path are skipped. The
                            // others each trigger their own group lookup.
                            if (resource.getThumImageUrl() != null && !resource.getThumImageUrl().isEmpty()) {
                                GroupDetailOB groupDetailOB = null;
                                try {
                                    // The "Domain Url" setting written by insertIntoAppSetting
                                    // holds the group code in its file-name field, and that code
                                    // selects the group whose download URL is used.
                                    AppSettingModel appSettingModel = centralDelegate
                                            .getAppSettingModelBySettingName("Domain Url");
                                    groupDetailOB = centralDelegate
                                            .getGroupDetailByGroupCode(appSettingModel
                                                    .getFileName());
                                } catch (BusinessException e1) {
                                    // A BusinessException from the lookup is only logged.
                                    // groupDetailOB then stays null and this resource's thumbnail
                                    // is not downloaded, while the loop carries on.
                                    Log.e(TAG,"BusinessException in insertCommunicationResources ",e1);
                                }
                                if (groupDetailOB != null && groupDetailOB.getDownloadDocumentUrl() != null)
                                {
                                    // The URL is the group's document download URL followed by the
                                    // thumbnail path. The download is tagged "resource_" plus the
                                    // resource id, for example "resource_15".
                                    String filename = groupDetailOB.getDownloadDocumentUrl() + resource.getThumImageUrl();
                                    new FileDownloadOnlyUtility(this.context).startDownload(filename, "resource_" + resource.getResourceId());
                                }
                            }
                        }
                    }
                }
            } else {
                Log.i("Student communications Resource List",
                        "communications Resource is empty");
            }
            Log.i(" ",
                    "safely exited from insert Student communications Resource");
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
            // Any other failure is wrapped and rethrown, so the steps after this one in
            // processFinalOBForDBOperation do not run and the caller returns an empty string.
            throw new Exception(e);
        }
    }
}
