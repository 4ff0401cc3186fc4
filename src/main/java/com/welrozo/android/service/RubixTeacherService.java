/*
 * Declares the app's HTTP endpoints as a Retrofit interface; Retrofit generates the implementation
 * at runtime and resolves each relative path against that Retrofit instance's base URL.
 * Annotations map parameters onto the request: @Query values are appended to the URL, and
 * @FieldMap entries form a form-encoded body that needs @FormUrlEncoded. @Part and @PartMap build
 * a multipart body under @Multipart, and @Body objects are serialized by a registered converter.
 * Methods returning Call run blocking with execute or queued with enqueue, while Observable
 * methods send nothing until subscribed and then emit the converted reply once. The interface
 * holds no state, so calls are independent and may run in any order.
 */
package com.welrozo.android.service;

import com.welrozo.android.entity.FollowUpModel;
import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.entity.User;
import com.welrozo.android.model.AppWeekTimeSpend;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.CompositeModelNew;
import com.welrozo.android.model.FeaturePackageModel;
import com.welrozo.android.model.LevelModel;
import com.welrozo.android.model.OnlineSchoolBoard;
import com.welrozo.android.model.PoReceipts;
import com.welrozo.android.model.QuickCall;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.model.SpocSchool;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.outputbean.SyncDetailOB;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.model.UpdateObject;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.model.adminreports.AdminReport;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.StudentSiblingInfo;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.template.CommunicationMessageModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * RubixTeacherService:Retrofit interface to make http requests on server
 * (Call<T>) is used to get response as synchronous
 * @see // Retrofit.Call
 */
public interface RubixTeacherService {

    /**
     * Each map entry is sent as one form field, and a null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built. The path has no android/ prefix, so it
     * resolves directly under the base URL. Returning Call lets the caller choose a blocking or a
     * queued run.
     */
    @FormUrlEncoded
    @POST("getTeacherData")
    Call<CompositeModelNew> getTeacherData(
            @FieldMap Map<String, String> fields);

    /**
     * get All Staff Of School
     */
    @GET("android/r_teacherApp/staff")
    Observable<List<TeacherInfoModel>> getStaff(
            @Query("org") int orgId);

    /**
     * get staff detail
     */
    @GET("android/r_teacherApp/staff_info")
    Observable<List<StaffInformationModel>> getStaffInfoReport(@Query("SCHOOL_ID") int orgId);

    /**
     * post activate Staff
     */
    @POST("android/r_teacherApp/activateStaff")
    Observable<TeacherInfoModel> activateStaff(
            @Body TeacherInfoModel teacherInfoModel);

    /**
     * submit po form
     */
    @POST("android/r_teacherApp/po_submit")
    @Multipart
    Observable<Integer> addPoForm(@PartMap Map<String, Object> teacherInfoModel, @Part MultipartBody.Part filePart);

    /**
     * post add Student form
     */
    @POST("android/r_teacherApp/activateStudent")
    Observable<StudentInfoModel> activateStudent(@Body StudentInfoModel studentInfoModel);

    /**
     * post save teacher subject allocation
     */
    @FormUrlEncoded
    @POST("android/r_teacherApp/teacher/assign_subject")
    Observable<String> postTeacherSubject(@FieldMap Map<String, String> fieldMap);

    /**
     * get school information
     */
    @GET("android/r_teacherApp/get_school_information")
    Observable<List<SchoolInfoModel>> getSchoolInfo(@Query("schoolId") int orgId);

    /**
     * Takes the same schoolId query and returns the same List<SchoolInfoModel> type as
     * getSchoolInfo, and only the path differs, so callers pick the server endpoint by picking the
     * method.
     */
    @GET("android/r_teacherApp/get_school_informationV2")
    Observable<List<SchoolInfoModel>> getSchoolInfoV2(@Query("schoolId") int orgId);

    // add new school
    @FormUrlEncoded
    @POST("android/r_teacherApp/add_new_school")
    Observable<Integer> addNewSchool(@FieldMap Map<String, String> addNewSchool);

    // add new school
    @FormUrlEncoded
    @POST("android/r_teacherApp/add_new_schoolV2")
    Observable<Integer> addNewSchoolV2(@FieldMap Map<String, String> addNewSchool);

    //post new school
    @POST("android/r_teacherApp/post_school_information")
    @Multipart
    Observable<List<SchoolInfoModel>> postSchoolInfo(@Part MultipartBody.Part filePart,
                                                     @PartMap Map<String, SchoolInfoModel> schoolInfo);

    //get All School Info
    @GET("android/r_teacherApp/get_all_school_information")
    Observable<List<SchoolInfoModel>> getAllSchoolInfo(@Query("userName") final String userName,
                                                       @Query("password") final String password);

    //get Student list
    @GET("android/r_teacherApp/student")
    Observable<List<StudentInfoModel>> getStudents(@Query("org") final int orgId,
                                                   @Query("class") final int classId,
                                                   @Query("div") final int divId);

    //get teacher app sync report
    @GET("android/r_teacherApp/syncreport")
    Observable<List<TeacherAppSyncReport>> getTeacherAppSyncReport(@Query("org") final int orgId);

    //get Student App sync report
    @GET("android/r_parent_connect/syncreportParent")
    Observable<List<SyncDetailOB>> getSyncReportParent(@Query("org") final int orgId,
                                                       @Query("class") final int classId,
                                                       @Query("div") final int divId);

    //get followups
    @GET("android/r_teacherApp/followups")
    Observable<List<FollowUpModel>> getFollowups(@Query("school_id") final int orgId);

    //post new followups
    @POST("android/r_teacherApp/savefollowups")
    Observable<Map> submitFollowups(@Body FollowUpModel followUpModel);

    //get srm followups
    @GET("android/r_teacherApp/srm_followups")
    Observable<List<FollowUpModel>> getSrmFollowups(@Query("user_id") final int user_id,
                                                    @Query("limit") final int limit);

    //delete student
    @FormUrlEncoded
    @POST("android/r_teacherApp/delete_student")
    Observable<String> deleteStudent(@FieldMap Map<String, String> fieldMap);

    //get message templates
    @FormUrlEncoded
    @POST("android/r_teacherApp/get_message_templates")
    Observable<List<CommunicationMessageModel>> getContactMessageTemplate(@FieldMap Map<String, String> fieldMap);

    //get org quickcall
    @POST("android/r_teacherApp/quickcall")
    Observable<String> getContact(@Body final QuickCall quickCall);

    //post add break
    @POST("android/r_teacherApp/add_break")
    @FormUrlEncoded
    Observable<Board> addBreak(@FieldMap Map<String, String> breaktime);

    //post check break time
    @FormUrlEncoded
    @POST("android/r_teacherApp/check_break")
    Observable<Integer> checkBreak(@FieldMap Map<String, String> fieldMap);

    //get teacher timetable
    @GET("android/r_teacherApp/teacher_timetable")
    Observable<List<TeacherTimeTable>> getTeacherTimeTable(@Query("SCHOOL_ID") final int orgId, @Query("resourceId") final int resourceId);

    //get class timetable
    @GET("android/r_teacherApp/class_time_table_view")
    Observable<List<TeacherTimeTable>> getClassTimetable(@Query("classId") final int classId, @Query("divisionId") final int divId);

    //delete staff role
    @FormUrlEncoded
    @POST("android/r_teacherApp/delete_staff_role")
    Observable<Boolean> deleteTeacher(@FieldMap Map<String, String> fieldMap);

    //get all features
    @GET("android/r_teacherApp/get_all_features")
    Observable<List<FeaturePackageModel>> getFeaturePackageList();

    //post new features
    @FormUrlEncoded
    @POST("android/r_teacherApp/package/features/post")
    Observable<String> postFeaturePackage(@FieldMap Map<String, String> field);

    //post new Level features
    @FormUrlEncoded
    @POST("android/r_teacherApp/level/features/post")
    Observable<String> postLevel(@FieldMap Map<String, String> field);

    //get levels and features
    @GET("android/r_teacherApp/level/features")
    Observable<List<LevelModel>> getLevelList(@Query("schoolId") final int schoolId, @Query("resourceId") final int resourceId);

    //fetch all subject assign to teacher
    @GET("android/r_teacherApp/teacher/get_all_assign_subject")
    Observable<List<Integer>> getAssignSubjectToTeacher(@Query("teacherId") final int id);

    //assign role srm
    @FormUrlEncoded
    @POST("android/r_teacherApp/assign_srm_role")
    Observable<String> setSRMRole(@FieldMap Map<String, String> fieldMap);

    //update student
    @FormUrlEncoded
    @POST("android/r_teacherApp/updateStudentInfo")
    Observable<UpdateObject> updateLoadStudentInfoEdit(@FieldMap Map<String, String> student);

    /**
     * Each map entry is sent as one form field, and the converter parses the reply into
     * UpdateObject. With the RxJava adapter, a non-2xx status arrives as an HttpException error
     * instead of an item. Each subscription sends a fresh request, so subscribing twice posts the
     * update twice.
     */
    @FormUrlEncoded
    @POST("android/r_teacherApp/updateTeacherInfo")
    Observable<UpdateObject> updateLoadTeacherInfoEdit(@FieldMap Map<String, String> teacher);

    // get teacher time line
    @GET("api/report/timeline")
    Observable<ArrayList<ActivityDetailsModel>> getTeacherTimeline(@Query("resourceId") final int resourceId,
                                                                   @Query("schoolId") final int schoolId,
                                                                   @Query("date") final String date,
                                                                   @Query("limit") final int limit);

    // get teacher admin summary report
    @GET("api/report/get_admin_report")
    Observable<AdminReport> getAdminReport(@Query("org") final int orgId,
                                           @Query("date") final String date);

    // get share enquiry summary count report
    @GET("api/report/share_enq_summ_report")
    Observable<HashMap<String, String>> getShareEnquiryCount(@Query("org") final int orgId,
                                                             @Query("date") final String date);


    // get share enquiry detail report
    @GET("api/report/shareEnquiryDetail")
    Observable<List<ShareEnquiryDetail>> getloadShareEnquiryDetails(@Query("schoolId") final int schoolId,
                                                                    @Query("date") final String date);

    // get pending approval summary count report
    @GET("api/report/approvalCount")
    Observable<HashMap<String, String>> getApprovalCount(@Query("schoolId") final int schoolId);

    // get pending approval detail report
    @GET("api/report/approvalDetail")
    Observable<ActivityDetailsModel> getloadPendingApprovalDetail(@Query("schoolId") final int schoolId,
                                                                  @Query("date") final String date);

    // update approval status of a gallery item
    @GET("api/report/updateGalleryDetail")
    Observable<Map> updateGalleryApproval(@Query("galleryId") int galleryId, @Query("teacherId") int teacherId,
                                          @Query("approvalStatus") String approvalStatus);

    // get smiley report
    @GET("api/report/totalSmiley")
    Observable<Map> getLoadSmileyReport(@Query("schoolId") final int schoolId);

    // get fee collection of all student of corresponding school
    @GET("api/report/totalFeeCollection")
    Observable<Map> getTotalFeeCollection(@Query("schoolId") final int schoolId, @Query("date") final String date);


    /**
     * A registered converter must be able to turn the reply body into a String. A Call can be
     * executed only once, so a retry needs clone(), and a blocking execute must not run on the
     * Android main thread.
     */
    @FormUrlEncoded
    @POST("android/r_gcm_device_detail/add_exception_detail")
    Call<String> postDeviceExceptionDetails(@FieldMap Map<String, String> fieldMap);

    /**
     * ResponseBody skips conversion and hands over the raw reply, which the caller must close, or
     * the underlying connection stays held.
     */
    @FormUrlEncoded
    @POST("android/r_gcm_device_detail/add_device_sync_detail")
    Call<ResponseBody> postDeviceSyncDetails(@FieldMap Map<String, String> fieldMap);

    /**
     * Form-posts the class assignment fields and emits the reply converted to a String; the
     * interface adds no fields of its own, so the map must carry every field the endpoint reads.
     */
    @FormUrlEncoded
    @POST("android/r_teacherApp/teacher/assign_classes")
    Observable<String> postClassTeacher(@FieldMap Map<String, String> fieldMap);

    /**
     * Although it only reads data, this endpoint uses a form-encoded POST, so its parameters
     * travel in the body rather than the URL. A JSON array reply becomes the list, and an empty
     * array becomes an empty list.
     */
    @FormUrlEncoded
    @POST("android/r_teacherApp/TimeSpend/getTotalSchoolTimeCount")
    Observable<List<AppWeekTimeSpend>> getTotalSchoolCount(@FieldMap Map<String, String> param);


    /**
     * The int schoolId is written into the query string as decimal text, so schoolId 42 adds
     * ?schoolId=42 to the path.
     */
    @GET("android/r_teacherApp/schoolInfo")
    Observable<List<OnlineSchoolBoard>> getInfoClassSelection(@Query("schoolId") int schoolId);


    //post principle setting
    @FormUrlEncoded
    @POST("android/r_teacherApp/principal/assign_classes")
    Observable<String> assignPrinciple(@FieldMap Map<String, String> fieldMap);

    //assign spoc role
    @FormUrlEncoded
    @POST("android/r_teacherApp/assign_spoc_role")
    Observable<String> assignSpoc(@FieldMap Map<String, String> fieldMap);

    //search SpocsSchool
    @GET("android/r_teacherApp/spoc/schools_searchV2")
    Observable<List<SpocSchool>> getSpocSchoolsSearch(@Query("spocid") int spocid, @Query("school_name") String school_name, @Query("isConverted") boolean isConverted);

    //getAll SpocsSchool
    @GET("android/r_teacherApp/spoc/schools")
    Observable<List<SpocSchool>> getSpocSchools(@Query("spocid") int spocid);

    //getAll SpocsSchool
    @GET("android/r_teacherApp/spoc/schoolsV3")
    Observable<List<SpocSchool>> getSpocSchools(@Query("spocid") int spocid, @Query("lLimit") int lLimit, @Query("isConverted") boolean isConverted);

    //close PO
    @FormUrlEncoded
    @POST("android/r_teacherApp/po/close")
    Observable<String> closePo(@FieldMap Map<String, String> fieldMap);

    //get temp user
    @GET("temp/user")
    Observable<User> getTempUser(@Query("schoolId") int schoolId);

    @GET("api/report/teacherWorkLoadWeekly")
    Observable<Map> getLoadTeacherWorkLoadWeeklyReport(@Query("schoolId") int orgId, @Query("date") final String date);


    @POST("android/r_teacherApp/po/receipt/generate")
    Observable<String> generateReceipt(@Body final PoReceipts poReceipts);

    //Check sibling values
    @GET("android/r_teacherApp/check_sibling_val")
    Observable<List<StudentSiblingInfo>> checkStudentSiblingInfo(@Query("org") int orgId,
                                                                 @Query("mobileNo") final String mobileNo,
                                                                 @Query("firstName") final String fName,
                                                                 @Query("middleName") final String mName,
                                                                 @Query("lastName") final String lName);

    //get total communication count
    @GET("api/report/total/communication")
    Observable<HashMap<String, String>> getTotalCommunicationCount(@Query("schoolId") final int orgId,
                                                                   @Query("date") final String date);

    /**
     * The orgId argument is sent as the schoolId query, and the reply is converted into a single
     * ParentDownloadDetail rather than a list.
     */
    @GET("api/report/parentDownloadDetail")
    Observable<ParentDownloadDetail> getParentDownloadDetail(@Query("schoolId") final int orgId);
}
