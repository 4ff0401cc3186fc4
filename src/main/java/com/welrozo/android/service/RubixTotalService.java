/*
 * Declares the Retrofit HTTP endpoints the app uses to fetch and post group, communication, fee,
 * payment, poll, content, screen-time and version data. Retrofit builds the implementation from
 * the annotations, so each method is one request whose path is resolved against the base URL of
 * the Retrofit instance that creates it. Methods returning Call give the caller a request to run
 * with execute or enqueue. Methods returning Observable need an RxJava call adapter and send the
 * request only on subscription. Form methods send map entries or single fields URL-encoded, body
 * methods pass the object to the registered converter, and GET methods put their arguments in the
 * query string.
 */
package com.welrozo.android.service;

import com.welrozo.android.entity.ClassSubjectTopic;
import com.welrozo.android.model.AppTimeSpendReportModelData;
import com.welrozo.android.model.CommunicationOperationModel;
import com.welrozo.android.model.CompositePostDataModel;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.model.ParentShareEnquiryDetails;
import com.welrozo.android.model.PollModel;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.ShareEnquiry;
import com.welrozo.android.model.SocialAccount;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.payment.PaymentOperationModel;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.model.smileys.ParentSmileys;
import com.welrozo.android.models.AppScreenTimeDetails;
import com.welrozo.android.models.ScreenTimeModel;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.GroupDetailOperationModel;
import com.welrozo.android.outputbean.SyncDetailOB;
import com.welrozo.android.outputbean.TestResultOperationModel;
import com.welrozo.android.outputbean.UpdateSocialIdObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RubixTotalService {

	/**
	 * Every key and value in fields becomes one form field of the POST body, and the reply is
	 * converted into a GroupDetailOperationModel.
	 */
	@FormUrlEncoded
	@POST("android/r_parent_connect/get_app_config_detail")
	Call<GroupDetailOperationModel> getAppConfigDetail(
			@FieldMap Map<String, String> fields);

	/**
	 * Four methods hit different group-detail paths: get_group_detail, get_group_detail_V3,
	 * v2/get_group_detail and v3/get_group_detail. Changing one path leaves the others untouched.
	 */
	@FormUrlEncoded
	@POST("android/r_parent_connect/get_group_detail")
	Call<OperationModel> getV1GroupDetails(
			@FieldMap Map<String, String> fields);

	@FormUrlEncoded
	@POST("android/r_parent_connect/get_group_detail_V3")
	Call<OperationModel> getV3GroupDetails(
			@FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST("android/r_parent_connect/get_username_password_details")
	Call<OperationModel> getUsernamePasswordDetails(
			@FieldMap Map<String, String> fields);

	/**
	 * Uses the same form encoding as the other group-detail calls, but nothing is sent until the
	 * returned Observable is subscribed.
	 */
	@FormUrlEncoded
	@POST("android/r_parent_connect/v2/get_group_detail")
	Observable<OperationModel> getGroupDetailsObservable(
			@FieldMap Map<String, String> fields);

	@FormUrlEncoded
	@POST("android/r_parent_connect/v3/get_group_detail")
	Call<OperationModel> getGroupDetailsV3(
			@FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST("android/r_parent_connect/v2/communication")
	Call<CommunicationOperationModel> getComumnications(
			@FieldMap Map<String, String> fields);

	/**
	 * The path has no android/r_parent_connect prefix, so it resolves directly under the base URL.
	 * Wrapping the result in Response lets the subscriber read the HTTP status and headers instead
	 * of getting an error for a non-2xx reply.
	 */
	@FormUrlEncoded
	@POST("v2/communication")
	Observable<Response<CommunicationOperationModel>> getSpecificCommunications(
			@FieldMap Map<String, String> fields);
	
	/**
	 * The whole model is serialized as the request body, and the reply is parsed back into the
	 * same type.
	 */
	@POST("android/r_parent_connect/getFeeDetail")
	Call<CompositeStudentFeeModel> getFeeDetails(
			@Body CompositeStudentFeeModel firstLevelOperationModel);
	
	/**
	 * Sends an already serialized payload as one form field named data. postDeviceDataObservable
	 * below posts to the same path but waits for a subscription.
	 */
	@FormUrlEncoded
	@POST("android/r_parent_connect/postDeviceData")
	Call<CompositePostDataModel> postDeviceData(@Field("data") String data);

	@FormUrlEncoded
	@POST("android/r_parent_connect/postDeviceData")
	Observable<CompositePostDataModel> postDeviceDataObservable(@Field("data") String data);

	@FormUrlEncoded
	@POST("android/r_parent_connect/get_polls")
	Call<PollModel> getPolls(@FieldMap Map<String, String> fields);

	/**
	 * The caller must serialize the poll option into the string. The raw ResponseBody comes back
	 * unparsed, so the caller must read and close it.
	 */
	@FormUrlEncoded
	@POST("android/r_parent_connect/get_polls_result")
	Call<ResponseBody> getPollsResult(@Field("PollOptionOB") String data);

	/**
	 * Each RequestBody becomes a part named by its annotation (id, schoolId, isParent), not by the
	 * Java parameter name. The file part carries the name and filename the caller gave it. Reading
	 * the reply as a String needs a converter that can produce String.
	 */
	@Multipart
	@POST("android/r_parent_connect/postMediaFile")
	Call<String> postMediaFile(@Part("id") RequestBody id,
							   @Part("schoolId") RequestBody name,
							   @Part("isParent") RequestBody status,
							   @Part MultipartBody.Part file);


	@POST("android/r_parent_connect/getPaymentDetail")
	Call<PaymentOperationModel> getPaymentDetails(
			@Body PaymentOperationModel firstLevelOperationModel);

	@POST("android/r_parent_connect/postPaymentDetailModel")
	Call<ResponseBody> postPaymentDetails(
			@Body TransactionResponseModel model);

	/**
	 * Every map entry is added to the URL as a query parameter of this GET request.
	 */
	@GET("android/r_parent_connect/shareEnquiry")
	Call<ShareEnquiry> getShareQueryDetails(@QueryMap Map<String, String> queryMap);
	
	@FormUrlEncoded
	@POST("android/r_gcm_device_detail/register_gcm_device_detail")
	Call<String> postShareExternalServerDetails(
			@FieldMap Map<String, String> params);

	/**
	 * The whole list is passed to the converter as the request body.
	 */
	@POST("android/r_gcm_device_detail/recommend")
	Call<String> postRecommendData(@Body ArrayList<RecommendFeatureDetail> recommendFeatureDetails);

	@FormUrlEncoded
	@POST("android/r_gcm_device_detail/add_device_sync_detail")
	Call<ResponseBody> postDeviceSyncDetails(
			@FieldMap Map<String, String> params);

	/**
	 * The caller builds the string, which is sent as the studentTestDetails form field.
	 */
	@FormUrlEncoded
	@POST("android/r_gcm_device_detail/add_student_test_result")
	Call<ResponseBody> postStudentTestResult(
			@Field("studentTestDetails") String jsonString);

	@FormUrlEncoded
	@POST("android/r_gcm_device_detail/add_exception_detail")
	Call<String> postDeviceExceptionDetails(
			@FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST("android/r_parent_connect/get_coaching_test_detail")
	Call<TestResultOperationModel> getTestResultDetails(
			@FieldMap Map<String, String> params);

	@GET("android/r_parent_connect/tpUrl")
	Observable<String> getUrlValue(@Query("key") String key);

	/**
	 * The three ints become the org, class and div query parameters; the Java parameter names play
	 * no part in the URL.
	 */
	@GET("android/r_parent_connect/syncreportParent")
	Observable<List<SyncDetailOB>> getSyncReportParent(@Query("org") int Orgid, @Query("class") int classid, @Query("div") int divid);


	@POST("android/r_parent_connect/saveShareEnquiry")
	Observable<Response<ResponseBody>> sendShareEnquiryDetails(@Body ParentShareEnquiryDetails parentShareEnquiryDetails);

	@GET("android/r_teacherApp/student")
	Observable<List<StudentInfoModel>> getStudents(@Query("org") int orgId, @Query("class") int classId, @Query("div") int divId);

	@POST("android/r_parent_connect/updateSocialId")
	@FormUrlEncoded
	Observable<UpdateSocialIdObject> getGmailUpdate(@FieldMap Map<String, String> fields);



/* Social account login */
	@POST("android/r_parent_connect/login")
	Observable<SocialAccount> getLogin(@Body SocialAccount socialAccount);
/* Content Feed Api*/

	@GET("api/content/classsubjects")
	Observable<Map<String,List<String>>> getContentClassesForPublisher(@Query("publisher") String publisher);

	/**
	 * This call and the content call above use the api/content prefix, so they resolve under a
	 * different part of the base URL than the android routes.
	 */
	@GET("api/content/subject/topics")
	Observable<List<ClassSubjectTopic>> getContentForClassSubject(@Query("class") String className, @Query("subject") String subject);

	@GET("android/r_parent_connect/subjects/topics")
	Observable<List<ClassSubjectTopic>> getClassSubjectTopicVideos(@Query("org") int orgId,
																   @Query("class") int classId, @Query("classSubjectId") int classSubjectId);
	
	@POST("android/r_teacherApp/saveScreenTime")
	Observable<String> submitScreenTime(@Body ArrayList<ScreenTimeModel> screenTimeModel);

	@FormUrlEncoded
	@POST("android/r_teacherApp/TimeSpend/getTimeDetails")
	Observable<List<AppScreenTimeDetails>> getScreenRecordsDetails(@FieldMap Map<String, String> params);

	@FormUrlEncoded
	@POST("android/r_teacherApp/TimeSpend/getDailyTimeSpend")
	Observable<List<AppTimeSpendReportModelData>> getDailyTimeSpend(@FieldMap Map<String, String> params);

	/**
	 * The reply is parsed into a raw Map, so its keys and value types are whatever the converter
	 * makes of the response.
	 */
	@FormUrlEncoded
	@POST("android/r_gcm_device_detail/versionCode")
	Observable<Map> getVersionCode(@FieldMap Map<String,String> params);

	@FormUrlEncoded
	@POST("android/r_teacherApp/TimeSpend/getTeacherSpendDetails")
	Observable<List<AppTimeSpendReportModelData>> getTeacherSpendDetails(@FieldMap Map<String, String> params);

	@GET("android/r_teacherApp/get_subject_by_class")
	Observable<Map<String, String>> getSubjectByClassId(@Query("classId") int classId);

	/**
	 * pid and sid are sent as query parameters with those names.
	 */
	@GET("android/r_parent_connect/parent/smiley")
	Observable<ParentSmileys> getParentSmileys(@Query("pid") int pid,
											   @Query("sid") int sid);
}
