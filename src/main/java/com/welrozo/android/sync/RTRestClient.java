/*
 * Builds a Retrofit client for the teacher-app server API and exposes its endpoints through thin
 * wrapper methods. The constructor sets OkHttp timeouts, adds a Jackson converter that tolerates
 * extra JSON fields, optionally adds the RxJava2 call adapter, and then creates the
 * RubixTeacherService proxy that every wrapper delegates to. Three wrappers run their call
 * synchronously and return the decoded body. The rest return the service's Observable unchanged,
 * so no request is sent until a caller subscribes. Callers who use those Observable wrappers must
 * build the client with useRxJava set to true.
 */
package com.welrozo.android.sync;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.model.CompositeModelNew;
import com.welrozo.android.model.OnlineSchoolBoard;
import com.welrozo.android.model.QuickCall;
import com.welrozo.android.model.SpocSchool;
import com.welrozo.android.outputbean.SyncDetailOB;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.model.UpdateObject;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.model.adminreports.AdminReport;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.StudentSiblingInfo;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.template.CommunicationMessageModel;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.util.Log;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RTRestClient
{
    /**
     * Retrofit proxy created once in the constructor and shared by every wrapper below; getService
     * hands the same instance to callers.
     */
    private RubixTeacherService mRubixTeacherService;

    public RTRestClient(String baseUrl, boolean useRxJava)
    {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // Connecting may take up to one minute, while writing the request and reading the response
        // get fifteen minutes each, so a reply that streams slowly for several minutes still
        // completes.
        httpClient.connectTimeout(1, TimeUnit.MINUTES);
        httpClient.writeTimeout(15, TimeUnit.MINUTES);
        httpClient.readTimeout(15, TimeUnit.MINUTES).build();

        // JSON properties with no matching field in the model classes are skipped instead of
        // raising an error, so a server reply carrying extra fields still decodes.
        ObjectMapper jacksonObjectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Retrofit rejects a base URL that does not end with a slash, which is why RTSyncData
        // appends one before constructing this client.
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .client(httpClient.build())
                .baseUrl(baseUrl)
                .addConverterFactory(JacksonConverterFactory.create(jacksonObjectMapper));
        // The Observable-returning wrappers depend on this adapter. Without it Retrofit supports
        // only Call return types, so those wrappers fail when invoked, while the execute-based
        // wrappers still work.
        if (useRxJava)
            retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        mRubixTeacherService = retrofit
                .build()
                .create(RubixTeacherService.class);
    }

    private static void logApi(String message)
    {
        Log.d("**API**", message);
    }

    public RubixTeacherService getService()
    {
        return mRubixTeacherService;
    }

    /**
     * Runs the request on the calling thread, so on Android it must not be called from the main
     * thread. Network failures surface as IOException, and a non-2xx reply yields a null body
     * rather than an exception.
     */
    public ResponseBody postDeviceSyncDetails(Map<String, String> postSyncDetails) throws IOException
    {
        Response<ResponseBody> response = mRubixTeacherService.postDeviceSyncDetails(postSyncDetails).execute();
        return response.body();
    }

    /**
     * Used by RTSyncData.getDataFromServer. A null return here, from a non-2xx reply, ends up as
     * an empty status from insertCompositeModel.
     */
    public CompositeModelNew getTeacherData(Map<String, String> getTeacherInput) throws IOException
    {
        Response<CompositeModelNew> response = mRubixTeacherService.getTeacherData(getTeacherInput).execute();
        return response.body();
    }

    public String postDeviceExceptionDetails(Map<String, String> postDeviceExceptionDetails) throws IOException
    {
        Response<String> response = mRubixTeacherService.postDeviceExceptionDetails(postDeviceExceptionDetails).execute();
        return response.body();
    }

    /**
     * Returns a cold Observable: the HTTP request runs only when subscribed, on the subscribing
     * thread unless the caller applies its own schedulers.
     */
    public Observable<List<StudentInfoModel>> getStudents(int organizationId, int groupCode, int userGroupId)
    {
        return mRubixTeacherService.getStudents(organizationId, groupCode, userGroupId);
    }

    public Observable<List<TeacherInfoModel>> getStaff(int groupCode)
    {
        return mRubixTeacherService.getStaff(groupCode);
    }

    public Observable<StudentInfoModel> activateStudent(StudentInfoModel student)
    {
        return mRubixTeacherService.activateStudent(student);
    }

    public Observable<TeacherInfoModel> activateStaff(TeacherInfoModel teacher)
    {
        return mRubixTeacherService.activateStaff(teacher);
    }

    public Observable<AdminReport> getAdminReport(int groupCode, String reportType)
    {
        return mRubixTeacherService.getAdminReport(groupCode, reportType);
    }

    public Observable<List<StudentSiblingInfo>> checkStudentSiblingInfo(int groupCode, String firstName, String lastName, String mobileNumber, String dateOfBirth)
    {
        return mRubixTeacherService.checkStudentSiblingInfo(groupCode, firstName, lastName, mobileNumber, dateOfBirth);
    }

    public Observable<ActivityDetailsModel> loadPendingApprovalsDetails(int groupCode, String type)
    {
        return mRubixTeacherService.getloadPendingApprovalDetail(groupCode, type);
    }

    public Observable<String> getContact(QuickCall call)
    {
        return mRubixTeacherService.getContact(call);
    }

    public Observable<UpdateObject> loadTeacherInfoEdit(Map<String, String> updateTeacher)
    {
        return mRubixTeacherService.updateLoadTeacherInfoEdit(updateTeacher);
    }

    public Observable<UpdateObject> loadStudentInfoEdit(Map<String, String> updateStudent)
    {
        return mRubixTeacherService.updateLoadStudentInfoEdit(updateStudent);
    }

    public Observable<List<ShareEnquiryDetail>> loadShareEnquiryDetails(int groupCode, String role)
    {
        return mRubixTeacherService.getloadShareEnquiryDetails(groupCode, role);
    }

    public Observable<Map> updateGalleryApproval(int galleryId, int organizationId, String galleryIdList)
    {
        return mRubixTeacherService.updateGalleryApproval(galleryId, organizationId, galleryIdList);
    }

    public Observable<List<TeacherAppSyncReport>> getTeacherAppSyncReport(int groupCode)
    {
        return mRubixTeacherService.getTeacherAppSyncReport(groupCode);
    }

    public Observable<List<SpocSchool>> getSpocSchools(int userGroupId)
    {
        return mRubixTeacherService.getSpocSchools(userGroupId);
    }

    /**
     * Overload backed by a separate service method that takes the group code, organization id and
     * a filter flag instead of a user group id.
     */
    public Observable<List<SpocSchool>> getSpocSchools(int groupCode, int organizationId, boolean filterRequired)
    {
        return mRubixTeacherService.getSpocSchools(groupCode, organizationId, filterRequired);
    }

    public Observable<List<OnlineSchoolBoard>> getInfoClassSelection(int groupCode)
    {
        return mRubixTeacherService.getInfoClassSelection(groupCode);
    }

    public Observable<List<SyncDetailOB>> getSyncReportParent(int organizationId, int classId, int divisionId)
    {
        return mRubixTeacherService.getSyncReportParent(organizationId, classId, divisionId);
    }

    public Observable<List<CommunicationMessageModel>> getContactMessageTemplate(Map<String, String> getContactMessageTemplateMap)
    {
        return mRubixTeacherService.getContactMessageTemplate(getContactMessageTemplateMap);
    }
}
