/*
 * Registers the device's GCM token with the app server and records whether the server accepted it.
 * shareRegIdWithAppServer first checks that a group code and at least one teacher exist. It then
 * builds a one-element RTCompositeGcmDeviceDetails array through getGcmDeviceDetails and POSTs it
 * as JSON in the gcmDeviceDetails form field. The server's reply text is returned and stored as
 * SUCCESS or FAIL in the preferences file named by SHARED_PREFS_NAME_GCM. getGcmDeviceDetails
 * reads centralDelegate and groupDetailOB, which shareRegIdWithAppServer sets, so that method has
 * to run first.
 */
package com.welrozo.android.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.akshardham.R;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.outputbean.RTCompositeGcmDeviceDetails;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTSessionManager;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class ShareExternalServer {

    /**
     * The preferences file where the registration status is stored; it is opened once in the
     * constructor.
     */
    SharedPreferences prefs = null;
    Context context = null;
    RTSessionManager sessionManager = null;
    /**
     * Created in shareRegIdWithAppServer, not in the constructor, so it is null until that method
     * runs.
     */
    RTCentralDelegate centralDelegate = null;

    int parentId = 0;

    /**
     * Set by shareRegIdWithAppServer and read by getGcmDeviceDetails for the group id.
     */
    GroupAppSettingNew groupDetailOB = null;

    public ShareExternalServer(Context context) {
        this.context = context;
        sessionManager = new RTSessionManager(context);
        prefs = context.getSharedPreferences(context.getResources().getString(R.string.SHARED_PREFS_NAME_GCM), Context.MODE_PRIVATE);
    }

    // Share GCM registration id along with android details with External Server

    public String shareRegIdWithAppServer(String gcmRegId) {
        // Starts as the FAIL string, so every early return and the catch report failure unless the
        // server replies.
        String appServerRegId = context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL);
        centralDelegate = new RTCentralDelegate(context);

        try {
            groupDetailOB = centralDelegate.getGroupDetailByGroupCode();
            // A missing group detail or a null or empty group code ends the attempt with no
            // request and no change to preferences.
            if (groupDetailOB == null) {
                return appServerRegId;
            }

            if (groupDetailOB.getGroupCode() == null) {
                return appServerRegId;
            } else if (groupDetailOB.getGroupCode().length() <= 0) {
                return appServerRegId;
            }
            ArrayList<RTTeacher> teacherList = centralDelegate.getAllTeacherList();
            // At least one teacher is needed because getGcmDeviceDetails takes the parent and
            // organization ids from the first one.
            if (teacherList == null || teacherList.isEmpty()) {
                appServerRegId = context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL);
                return appServerRegId;
            }

            Resources res = context.getResources();

            // Loaded again just before building the payload, because getGcmDeviceDetails reads
            // this field.
            groupDetailOB = centralDelegate.getGroupDetailByGroupCode();
            RTCompositeGcmDeviceDetails[] gcmDeviceDetails = getGcmDeviceDetails(gcmRegId);
            ObjectMapper mapper = new ObjectMapper();
            String jsonInString = mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).writeValueAsString(gcmDeviceDetails);

            // The base comes from the url string resource unless the session holds a global stub
            // URL; any non-null value, even an empty one, replaces it. The fixed path is appended
            // either way, so the base needs a trailing slash to join cleanly.
            String urlPath = res.getString(R.string.url) + "android/r_gcm_device_detail/register_gcm_device_detail";
            String tempUrl = sessionManager.getGlobalStubURL();
            if (tempUrl != null)
                urlPath = tempUrl + "android/r_gcm_device_detail/register_gcm_device_detail";

            FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
            Charset utf8 = Charset.forName("UTF8");
            formHttpMessageConverter.setCharset(utf8);

            RestTemplate restTemplate = new RestTemplate();
            restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
            restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
            restTemplate.getMessageConverters().add(formHttpMessageConverter);
            restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

            HttpComponentsClientHttpRequestFactory requestFact = new HttpComponentsClientHttpRequestFactory();

            // Connect timeout is 1 minute and read timeout is 10 minutes.
            int timeOut = 60000;// Milliseconds
            requestFact.setConnectTimeout(timeOut);

            int timeOutToRead = 600000;// Milliseconds
            requestFact.setReadTimeout(timeOutToRead);

            restTemplate.setRequestFactory(requestFact);

            // The MultiValueMap is sent as a form body whose single field holds the JSON text.
            MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();

            map.add("gcmDeviceDetails", jsonInString);

            HttpHeaders headers = new HttpHeaders();

            HttpEntity<MultiValueMap<String, String>> requestEntity = new HttpEntity<MultiValueMap<String, String>>(map, headers);

            // A blocking POST. A 4xx or 5xx status makes RestTemplate throw, and the catch turns
            // that into FAIL.
            ResponseEntity<String> responseEntity = restTemplate.exchange(urlPath, HttpMethod.POST, requestEntity, String.class);

            // Whatever text the server sends becomes the return value; an empty body gives null.
            appServerRegId = responseEntity.getBody();

            // Preferences are written only on this path, so early returns and exceptions leave the
            // stored status unchanged.
            storeAppServerRegistrationIdStatus(appServerRegId);
        }catch (Exception e) {
            // Any failure, including JSON or network errors, is reported as FAIL, and the
            // exception is not logged.
            appServerRegId = context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL);
        }
        return appServerRegId;
    }

    // Store the registration id status after share with External Server
    private void storeAppServerRegistrationIdStatus(String status) {

        // Only an exact match with the SUCCESS string stores SUCCESS; null or any other reply
        // stores FAIL. apply() writes to disk in the background, so the method returns before the
        // write finishes.
        if (status == null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS), context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL));
            editor.apply();
        } else if (status.equals(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS))) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS), context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS));
            editor.apply();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS), context.getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_FAIL));
            editor.apply();
        }
    }

    // Returns Gcm device details array with GCM registration id
    public RTCompositeGcmDeviceDetails[] getGcmDeviceDetails(String gcmToken) {
        // Always a one-element array, matching the array form that is serialized and sent.
        RTCompositeGcmDeviceDetails[] gcmDeviceDetailsArrs = new RTCompositeGcmDeviceDetails[1];

        RTCompositeGcmDeviceDetails gcmDeviceDetails = null;
        RTDeviceInfo deviceInfo = new RTDeviceInfo(context);
        try {

            // Reads centralDelegate, which is null until shareRegIdWithAppServer creates it. If
            // called earlier, the resulting NullPointerException is caught below and the array
            // holds null.
            ArrayList<RTTeacher> teacherList = centralDelegate.getAllTeacherList();

            gcmDeviceDetails = new RTCompositeGcmDeviceDetails();

            if (teacherList != null)
                if (!teacherList.isEmpty()) {

                    // The first teacher's id is sent as parentId in string form; for example, 42
                    // becomes "42".
                    int loggedInTeacherId = teacherList.get(0).getTeacherId();

                    gcmDeviceDetails.setParentId(loggedInTeacherId + "");

                    try {
                        // A session organization id of 0 falls back to the first teacher's
                        // organization. If reading the session throws, the same fallback is used
                        // and the error is logged.
                        if (sessionManager.getOrgnizationId() != 0)
                            gcmDeviceDetails.setOrganizationId(sessionManager.getOrgnizationId() + "");
                        else
                            gcmDeviceDetails.setOrganizationId(teacherList.get(0).getOrganizationId() + "");

                    } catch (Exception e) {
                        gcmDeviceDetails.setOrganizationId(teacherList.get(0).getOrganizationId() + "");
                        Log.e("ShareExternalServer", "Error", e);
                    }
                }

            // These fields are filled even when there are no teachers, which leaves the parent and
            // organization ids unset. A null groupDetailOB throws here, and the object is returned
            // with only the fields set before this line.
            gcmDeviceDetails.setGroupId(groupDetailOB.getGroupCode());
            gcmDeviceDetails.setDeviceModelName(deviceInfo.getModelName());
            gcmDeviceDetails.setOperatorName(deviceInfo.getNetworkOperatorName());
            gcmDeviceDetails.setAppVersionName(deviceInfo.getVersionName());
            gcmDeviceDetails.setAppVersionCode(deviceInfo.getVersionCode());
            gcmDeviceDetails.setAndroidAppId("TC");
            gcmDeviceDetails.setGcmRegistrationToken(gcmToken);
            gcmDeviceDetails.setDeviceUniqueNo(deviceInfo.getDeviceID());

        } catch (NullPointerException npe) {
            Log.e("ShareExternalServer", "NullPointer", npe);
        } catch (Exception e) {
            Log.e("ShareExternalServer", "Error", e);
        }

        gcmDeviceDetailsArrs[0] = gcmDeviceDetails;

        return gcmDeviceDetailsArrs;
    }

}
