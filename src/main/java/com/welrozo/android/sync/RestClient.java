/*
 * Wraps three Retrofit service interfaces that share one OkHttp client, one base URL and one
 * Jackson converter, and exposes the server calls in two styles. Most methods run the call
 * synchronously with execute() and return only the decoded body. Those methods block the calling
 * thread, throw IOException on network failure and give null for a non-2xx reply. The rest return
 * RxJava Observables, which send nothing until subscribed and only work when the instance was
 * built with the Rx call adapter. Nothing changes after construction, so the methods can be called
 * in any order.
 */
package com.welrozo.android.sync;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.CommunicationOperationModel;
import com.welrozo.android.model.CompositePostDataModel;
import com.welrozo.android.model.OperationModel;
import com.welrozo.android.model.ParentShareEnquiryDetails;
import com.welrozo.android.model.PollModel;
import com.welrozo.android.model.RecommendFeatureDetail;
import com.welrozo.android.model.ShareEnquiry;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.payment.PaymentOperationModel;
import com.welrozo.android.model.payment.TransactionResponseModel;
import com.welrozo.android.model.smileys.ParentSmileys;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import com.welrozo.android.outputbean.GroupDetailOperationModel;
import com.welrozo.android.outputbean.SyncDetailOB;
import com.welrozo.android.outputbean.TestResultOperationModel;
import com.welrozo.android.outputbean.UpdateSocialIdObject;
import com.welrozo.android.service.AppointmentService;
import com.welrozo.android.service.RubixBackendService;
import com.welrozo.android.service.RubixTotalService;
import com.welrozo.android.util.Log;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RestClient {

    /**
     * The main API interface; most wrappers below delegate to it, and getService returns it
     * directly.
     */
    private RubixTotalService mRubixTotalService;
    private AppointmentService mAppointmentService;
    private RubixBackendService mRubixBackendService;

    /**
     * The url becomes Retrofit's base URL, which Retrofit requires to end with a slash, or the
     * build throws IllegalArgumentException. useRxAdapter must be true for the
     * Observable-returning methods; without the adapter, Retrofit rejects those methods when they
     * are first invoked.
     */
    public RestClient(String url, boolean useRxAdapter) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // Connect gets 1 minute, and reads and writes get 15 minutes each, which leaves room for
        // long multipart uploads such as postMediaFile.
        okHttpClient.connectTimeout(1, TimeUnit.MINUTES);
        okHttpClient.writeTimeout(15, TimeUnit.MINUTES);
        okHttpClient.readTimeout(15, TimeUnit.MINUTES).build();

        // Unknown JSON properties in responses are ignored, so extra server fields don't make
        // decoding fail.
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        Retrofit.Builder builder = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper));
        if (useRxAdapter) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        Retrofit retrofit = builder.build();

        this.mRubixTotalService = retrofit.create(RubixTotalService.class);
        this.mAppointmentService = retrofit.create(AppointmentService.class);
        this.mRubixBackendService = retrofit.create(RubixBackendService.class);
    }

    private static void logRequest(String params) {
        Log.d("**** API ****", "[ " + params + " ]");
    }

    public RubixTotalService getService() {
        return mRubixTotalService;
    }

    public RubixBackendService getBackendService() {
        return mRubixBackendService;
    }

    /**
     * execute() runs the request on the calling thread, so this wrapper and the other
     * execute()-based ones must not run on Android's main thread, where network access is refused.
     */
    public OperationModel postGroupDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.getGroupDetailsV3(params).execute().body();
    }

    public OperationModel postV1GroupDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.getV1GroupDetails(params).execute().body();
    }

    public OperationModel postV3GroupDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.getV3GroupDetails(params).execute().body();
    }

    public TestResultOperationModel getTestResultDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.getTestResultDetails(params).execute().body();
    }

    public String postDeviceExceptionDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.postDeviceExceptionDetails(params).execute().body();
    }

    public String postShareExternalServerDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.postShareExternalServerDetails(params).execute().body();
    }

    public OperationModel getUsernamePasswordDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.getUsernamePasswordDetails(params).execute().body();
    }

    /**
     * The Observable is cold: no request is made until it is subscribed, and each subscription
     * sends a new request.
     */
    public Observable<String> getUrlValue(String url) throws IOException {
        return mRubixTotalService.getUrlValue(url);
    }

    /**
     * Returns the raw, undecoded ResponseBody; the caller must read or close it to release the
     * connection.
     */
    public ResponseBody postStudentTestResult(String jsonInString) throws IOException {
        return mRubixTotalService.postStudentTestResult(jsonInString).execute().body();
    }

    /**
     * Also returns a raw ResponseBody that the caller should close; it is null when the server
     * answers with an error status.
     */
    public ResponseBody postDeviceSyncDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.postDeviceSyncDetails(params).execute().body();
    }

    public ResponseBody getPollsResult(String jsonObject) throws IOException {
        return mRubixTotalService.getPollsResult(jsonObject).execute().body();
    }

    public PollModel postPolls(Map<String, String> params) throws IOException {
        return mRubixTotalService.getPolls(params).execute().body();
    }

    public CompositePostDataModel postDeviceData(String jsonInString) throws IOException {
        return mRubixTotalService.postDeviceData(jsonInString).execute().body();
    }

    public CommunicationOperationModel getCommunications(Map<String, String> params) throws IOException {
        return mRubixTotalService.getComumnications(params).execute().body();
    }

    /**
     * Wrapping the body in Response lets the Observable emit non-2xx replies as values that carry
     * the status code, instead of failing with HttpException.
     */
    public Observable<Response<CommunicationOperationModel>> getSpecificCommunications(Map<String, String> params) {
        return mRubixTotalService.getSpecificCommunications(params);
    }

    /**
     * Multipart upload: each argument is an already prepared RequestBody or MultipartBody.Part,
     * and a large file relies on the 15-minute write timeout.
     */
    public String postMediaFile(RequestBody fileToUpload, RequestBody organisationCode, RequestBody teacherId,
                                MultipartBody.Part filename) throws IOException {
        return mRubixTotalService.postMediaFile(fileToUpload, organisationCode, teacherId, filename).execute().body();
    }

    public GroupDetailOperationModel getAppConfigDetail(Map<String, String> params) throws IOException {
        return mRubixTotalService.getAppConfigDetail(params).execute().body();
    }

    public PaymentOperationModel getPaymentDetails(PaymentOperationModel paymentOperationModel) throws IOException {
        return mRubixTotalService.getPaymentDetails(paymentOperationModel).execute().body();
    }

    /**
     * Unlike the other synchronous wrappers, this returns the whole Response. The caller can then
     * check isSuccessful(), code() and errorBody() instead of getting null on an error status.
     */
    public retrofit2.Response<ResponseBody> postPaymentDetails(TransactionResponseModel paymentOperationModel) throws IOException {
        final retrofit2.Call<ResponseBody> responseBodyCall = mRubixTotalService.postPaymentDetails(paymentOperationModel);
        final retrofit2.Response<ResponseBody> response = responseBodyCall.execute();
        return response;
    }

    public CompositeStudentFeeModel getFeeDetails(CompositeStudentFeeModel paymentOperationModel) throws IOException {
        return mRubixTotalService.getFeeDetails(paymentOperationModel).execute().body();
    }

    public String postRecommendDetails(ArrayList<RecommendFeatureDetail> list) throws IOException {
        return mRubixTotalService.postRecommendData(list).execute().body();
    }

    public ShareEnquiry getShareQueryDetails(Map<String, String> params) throws IOException {
        return mRubixTotalService.getShareQueryDetails(params).execute().body();
    }

    /**
     * Nothing is sent until the Observable is subscribed. Network errors then arrive through
     * onError, and the Response wrapper delivers error status codes as values.
     */
    public Observable<Response<ResponseBody>> postShareEnquiryDetails(ParentShareEnquiryDetails sharedEnquiry) throws IOException {
        return mRubixTotalService.sendShareEnquiryDetails(sharedEnquiry);
    }

    /**
     * Paged reads: the page arguments are passed on as given, with no range checks here.
     */
    public Observable<ParentSmileys> getParentSmileys(int parentId, int pageNo) {
        return mRubixTotalService.getParentSmileys(parentId, pageNo);
    }

    public Observable<UpdateSocialIdObject> getGmailUpdate(Map<String, String> params) throws IOException{
        return mRubixTotalService.getGmailUpdate(params);
    }

    public Observable<List<StudentInfoModel>> getStudents(int orgId, int pageNo, int size) {
        return mRubixTotalService.getStudents(orgId, pageNo, size);
    }

    public Observable<List<SyncDetailOB>> getSyncReportParent(int parentId, int pageStart, int pageSize) {
        return mRubixTotalService.getSyncReportParent(parentId, pageStart, pageSize);
    }

    /**
     * The body is decoded by Jackson into a raw Map of whatever JSON object the server returns.
     */
    public Observable<Map> getVersionCode(Map<String, String> params) throws IOException {
        return mRubixTotalService.getVersionCode(params);
    }
}
