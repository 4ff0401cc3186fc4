/*
 * Gathers the device's identity, the signed-in teacher, the organization, the group code and the
 * app and OS versions into one RTDeviceDetail. It serializes that detail as a one-element JSON
 * array and posts it as the deviceSyncDetails form value through RTRestClient, using the group's
 * domain URL. Session values come first, and the teacher, organization and group data from
 * RTCentralDelegate fill in when the session has none. The time of the attempt is saved in
 * preferences before anything is sent. The outcome is kept in the status field as SUCCESS or FAIL,
 * and failures are also rethrown.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.outputbean.RTDeviceDetail;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.PreferencesManager;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTSessionManager;

import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class RTSyncUpDeviceDetails {

    Context context = null;
    Resources res = null;
    RTCentralDelegate centralDelegate = null;
    String domainUrl = "";
    String applicationStatus = "";
    RTSessionManager sessionManager = null;
    String serverResponseStr = "";

    /**
     * Loaded by postDeviceDetails; its domain URL picks the server, so a null value makes the post
     * fail.
     */
    GroupAppSettingNew groupDetailOB = null;
    /**
     * Set to SUCCESS or FAIL when a postDeviceDetails call ends; it stays empty until the first
     * call finishes.
     */
    String status = "";
    private PreferencesManager mPreferencesManager;

    /**
     * Builds the helpers once per instance; each postDeviceDetails call reuses them, so one
     * instance can post more than once.
     */
    public RTSyncUpDeviceDetails(Context context) {

        this.context = context;
        this.res = context.getResources();
        this.centralDelegate = new RTCentralDelegate(context);
        this.sessionManager = new RTSessionManager(this.context);
        this.mPreferencesManager = new PreferencesManager(context);

    }

    /**
     * Returns SUCCESS once RTRestClient's postDeviceDetails call returns, and ignores the response
     * body. On any exception it logs, sets status to FAIL and rethrows the same exception; no
     * retry is made.
     */
    public String postDeviceDetails() throws Exception {

        try {

            Log.i(" ", "Sync details syncing started...");

            Resources res = context.getResources();
            RTDeviceInfo deviceInfo = new RTDeviceInfo(context);
            // Fetched first because its domain URL is needed for the post; it is read again below
            // only when the session has no security code.
            groupDetailOB = centralDelegate.getGroupDetailByGroupCode();

            RTDeviceDetail deviceDetailOB = new RTDeviceDetail();
            deviceDetailOB.setAndroidAppId("TC");
            // A session teacher id of 0 means none is recorded, so the first teacher in the list
            // stands in. For example, list ids 17 then 22 give contact id 17. A null or empty list
            // leaves 0 in the payload.
            int loggedInTeacherId = sessionManager.getTeacherId();
            if (loggedInTeacherId == 0) {
                ArrayList<RTTeacher> teacherList = centralDelegate.getAllTeacherList();
                if (teacherList != null) {
                    if (teacherList.size() > 0) {
                        loggedInTeacherId = teacherList.get(0).getTeacherId();
                    }
                }
            }

            deviceDetailOB.setContactId(loggedInTeacherId);
            deviceDetailOB.setDeviceUniqueNumber(deviceInfo.getDeviceID());

            // Same fallback as the teacher id: a 0 from the session takes the first organization's
            // id, and with no organizations 0 is sent.
            int organizationId = sessionManager.getOrgnizationId();
            if (organizationId == 0) {
                ArrayList<RTOrganization> organizationList = centralDelegate.getAllOrganizationList();
                if (organizationList != null) {
                    if (organizationList.size() > 0) {
                        organizationId = organizationList.get(0).getOrganizationId();
                    }
                }
            }

            deviceDetailOB.setOrganizationId(organizationId);

            // The attempt time is saved as text in the form day/month/year hours:minutes, using
            // the device locale. It is saved before the request goes out, so it is updated even
            // when the post later fails.
            Timestamp currentTimeStamp = RTDateUtility.getCurrentTimestamp();
            Date lastSyncDate = new Date(currentTimeStamp.getTime());
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

            mPreferencesManager.putStringValue("LAST_SYNC_TIME_TEXT",
                    format.format(lastSyncDate));

            // Both sync dates go out as null; the attempt time reaches only preferences, not the
            // server.
            deviceDetailOB.setLastSyncDate(null);

            deviceDetailOB.setPreviousSyncDate(null);

            // Only a null security code falls back to the group code; an empty string is sent as
            // it is. If no group detail exists either, groupId stays null.
            String orgCode = sessionManager.getSecurityCode();
            if (orgCode == null) {
                GroupAppSettingNew groupDetail = centralDelegate.getGroupDetailByGroupCode();
                if (groupDetail != null) {
                    orgCode = groupDetail.getGroupCode();
                }
            }
            deviceDetailOB.setGroupId(orgCode);

            deviceDetailOB.setDeviceModelName(deviceInfo.getModelName());


            deviceDetailOB.setOperatorName(deviceInfo.getNetworkOperatorName());


            deviceDetailOB.setAppVersionCode(deviceInfo.getVersionCode());


            deviceDetailOB.setAppVersionName(deviceInfo.getVersionName());


            // Build.VERSION.RELEASE is the user-visible Android version string of the device.
            deviceDetailOB.setDeviceOS(Build.VERSION.RELEASE);

            // The single detail is wrapped in a list and then an array, so Jackson writes JSON
            // text of the form [ {...} ], which becomes the value of the deviceSyncDetails field.
            ArrayList<RTDeviceDetail> list = new ArrayList<RTDeviceDetail>();
            list.add(deviceDetailOB);
            RTDeviceDetail[] deviceDetailArray = this.convertArrayListIntoArray(list);

            ObjectMapper mapper = new ObjectMapper();
            String jsonInString = mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).writeValueAsString(deviceDetailArray);

            // Throws NullPointerException when no group detail was found; the catch below then
            // records FAIL.
            String domainUrl = groupDetailOB.getDomainUrl();

            // The endpoint path read here is not used to build the request; RTRestClient receives
            // only the domain URL.
            String relativeUrl = res.getString(R.string.sync_up_details);

            FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
            Charset utf8 = Charset.forName("UTF8");
            formHttpMessageConverter.setCharset(utf8);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            restTemplate.getMessageConverters().add(formHttpMessageConverter);
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();

            int timeOut = 60000;// Milliseconds
            requestFactory.setConnectTimeout(timeOut);

            int timeOutToRead = 600000;// Milliseconds
            requestFactory.setReadTimeout(timeOutToRead);

            restTemplate.setRequestFactory(requestFactory);

            // One form field, deviceSyncDetails, carries the whole JSON text.
            HashMap<String, String> params = new HashMap<>();
            params.put("deviceSyncDetails", jsonInString);

            RTRestClient syncUtilityService = new RTRestClient(domainUrl, false);

            syncUtilityService.postDeviceSyncDetails(params);

            Log.i(" ", "Sync details syncing completed...");

            this.status = "SUCCESS";
            return status;

        } catch (Exception e) {

            // Logs with the stack trace and marks FAIL, then rethrows the same exception so
            // callers still see the failure.
            Log.e("--ERROR--", "ERROR", e);
            this.status = "FAIL";

            throw e;
        }
    }

    /**
     * Copies references in list order into a new array of the same size. An empty list gives an
     * empty array, and a null list throws NullPointerException.
     */
    private RTDeviceDetail[] convertArrayListIntoArray(ArrayList<RTDeviceDetail> givenList) {
        RTDeviceDetail[] deviceDetailArray = new RTDeviceDetail[givenList.size()];
        for (int i = 0; i < givenList.size(); i++) {
            RTDeviceDetail deviceDetailOB = givenList.get(i);
            deviceDetailArray[i] = deviceDetailOB;
        }
        return deviceDetailArray;
    }
}
