/*
 * Runs the teacher login screen: it checks the user name and password fields, posts them with the
 * group security code and device details to the group's teacher-data endpoint on a background
 * task, and stores the returned school data through the central delegate. After a successful fetch
 * it saves a login session, downloads the group logo and the student and teacher images, starts
 * the push-registration service and swaps the login form for the social sign-in fragment. The
 * fragment's callbacks then check the stored credentials again and route to organization selection
 * or the main dashboard, depending on how many organizations the teacher has. One progress dialog,
 * pDialog, is shared by the lifecycle methods, the task and the image-download handler, and
 * dialogFlag records whether it must be shown again after a pause.
 */
package com.welrozo.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.SocialSignInFragment;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.CompositeModelNew;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.RTSocialAccount;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.service.GcmRegistrationIntentService;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTGroupAppLogoUtility;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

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

/**
 * Handles clicks for its own views and the sign-in fragment's callbacks. The typed credentials
 * stay in fields after the login tap, so later callbacks can check them again against local data.
 */
public class RTLoginActivity extends AppCompatActivity implements View.OnClickListener,
        SocialSignInFragment.OnSignInCompleteListener {

    /**
     * Request codes passed to appCheckPermission. onRequestPermissionsResult acts only on the
     * storage and camera codes, and the storage result always leads on to the camera request.
     */
    private static final int REQUEST_ALLOW_READ_PHONE_STATE = 100;
    private static final int REQUEST_ALLOW_READ_SMS = 101;
    private static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    private static final int REQUEST_ALLOW_CAMERA = 103;
    private GoogleSignInClient mGoogleSignInClient;

    public static String TAG = RTLoginActivity.class.getSimpleName();

    ImageView applicationImgView = null;
    Resources res = null;
    RTCentralDelegate centralDelegate = null;
    RTSessionManager sessionManager = null;
    RTNetworkStatus ntwrkSt = null;
    Context context = null;
    /**
     * Filled from the edit texts on the login tap. They are read by AsyncCallWS on its background
     * thread and again by launchTeacherDashboard after social sign-in.
     */
    String userName = "";
    String password = "";
    /**
     * Stays empty unless the launching intent carries a SECURITY_CODE extra; it is sent to the
     * server as groupCode either way.
     */
    String securityCode = "";
    private RTTeacher mLoggedInTeacher;
    private LinearLayout mLoginViewContainer;
    private FrameLayout mSocialSignInContainer;

    EditText userNameEditText;
    EditText passwordEditText;
    Button confirmBtn;
    TextView about;
    TextView privacyPolicy;
    TextView termOfUs;
    TextView version;
    /**
     * Set in onPause when the progress dialog is visible, so onResume shows it again. It is
     * cleared wherever the dialog is dismissed after loading ends.
     */
    boolean dialogFlag = false;
    TextView keyTextView;

    Button forgotPasswordBtn;
    Button mobileNumberSubmitBtn;
    Button cancelBtn;

    EditText getUserNameEditText;
    TextView versionCodeTxtView;

    private String syncMassage = "Syncing Data Please Wait...";
    private ProgressDialog pDialog = null;

    /**
     * Held in a field so onDestroy can dismiss it if it is still on screen when the activity goes
     * away.
     */
    private AlertDialog mNoSchoolAlert = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        // The layout must be set before the views are looked up, and setInstances must run before
        // any click can use the delegate, session manager or network status.
        setContentView(R.layout.teacher_login);
        findViewById();
        setInstances();
        try {
            // Any failure while reading the extra is only printed, and securityCode keeps its
            // empty default.
            if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().get("SECURITY_CODE")!=null) {
                securityCode = getIntent().getExtras().get("SECURITY_CODE").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears both fields when the user comes back to this screen, so the earlier credentials
        // are not shown again.
        userNameEditText.setText("");
        passwordEditText.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the spinner again if it was visible when the activity paused, for example while
        // the login task is still running.
        if (pDialog != null && dialogFlag) {
            showDialog(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is only set here; it is reset where the dialog is dismissed, not on resume.
        if (pDialog != null)
            if (pDialog.isShowing()) {
                dialogFlag = true;
            }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissing on destroy keeps a dialog that is still showing from outliving its window.
        if (pDialog != null) {
            pDialog.dismiss();
        }
        if(mNoSchoolAlert!= null && mNoSchoolAlert.isShowing()) {
            mNoSchoolAlert.dismiss();;
        }
    }

    private void setInstances() {
        res = getResources();
        context = getApplicationContext();
        sessionManager = new RTSessionManager(getApplicationContext());
        centralDelegate = new RTCentralDelegate(getApplicationContext());
        ntwrkSt = new RTNetworkStatus(getApplicationContext());
        // Only a placeholder: every showDialog call goes through onCreateDialog, which replaces
        // pDialog with a dialog bound to this activity.
        pDialog = new ProgressDialog(getApplicationContext());
    }


    // show progressBar.
    public final static int progress_bar_type = 0;

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        // Builds a new non-cancelable spinner each time it is called and stores it in pDialog, so
        // later setMessage and dismiss calls reach the dialog that is actually on screen. The
        // dialog is shown here as well as returned.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching Data");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        return pDialog;
    }

    /**
     * Binds the layout views to fields and registers this activity as the click listener for the
     * login button, the three web links and the call-support text.
     */
    private void findViewById() {


        userNameEditText = (EditText) findViewById(R.id.userNameEditText);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        confirmBtn = (Button) findViewById(R.id.confirmButton);
        confirmBtn.setOnClickListener(this);
        version = (TextView) findViewById(R.id.version);

        termOfUs = (TextView) findViewById(R.id.termsOfUs);
        termOfUs.setOnClickListener(this);
        privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
        privacyPolicy.setOnClickListener(this);
        about = (TextView) findViewById(R.id.about);
        about.setOnClickListener(this);
        versionCodeTxtView = (TextView) findViewById(R.id.versionCodeTxtView);
        findViewById(R.id.textview_login_call_support).setOnClickListener(this);
        mLoginViewContainer = findViewById(R.id.login_view);
        mSocialSignInContainer = findViewById(R.id.social_signin_frame);
    }

    /**
     * Click Listener
     */
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.confirmButton:

                try {


                    // getText().toString() does not return null, so the checks below in effect
                    // test for empty fields.
                    userName = userNameEditText.getText().toString();
                    password = passwordEditText.getText().toString();

                    // Both fields are checked one after the other, so both errors can show at
                    // once. When both are empty, the password check runs last and focus ends on
                    // the password field.
                    if (userName == null || userName.equals("")) {

                        userNameEditText.requestFocus();
                        userNameEditText.setError("Enter user name");
                    } else {

                        userNameEditText.setError(null);
                    }

                    if (password == null || password.equals("")) {

                        passwordEditText.requestFocus();
                        passwordEditText.setError("Enter password");
                    } else {

                        passwordEditText.setError(null);
                    }


                    // The request starts only when both fields have text. A missing network shows
                    // a toast and starts no task.
                    if (userName != null && !userName.equals("") && password != null && !password.equals("")) {

                        userNameEditText.setError(null);
                        passwordEditText.setError(null);

                        if (ntwrkSt.isNetworkEnabled()) {

                            new AsyncCallWS().execute();
                        } else {

                            Toast.makeText(getApplicationContext(),
                                    res.getString(R.string.network_un_reachable_message),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {

                    // Any exception while starting the login is logged, and the same web page as
                    // the terms and privacy links is opened.
                    Log.e("--ERROR--", "ERROR", ex);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/#index")));
                }
                break;

            case R.id.about:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/#about")));
                break;
            case R.id.termsOfUs:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/#index")));
                break;
            case R.id.privacyPolicy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/#index")));
                break;
            case R.id.textview_login_call_support:
                // Support calling is handed to the shared utility, with this activity as the
                // context.
                RTCommonUtilities.callSupport(this);
                break;

            default:
                break;
        }

    }

    /**
     * Shown when the server reports the version-code error. Update opens the update_url string and
     * finishes this activity; No thanks only closes the dialog and leaves the login form in place.
     */
    private void showAppUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RTLoginActivity.this);
        builder.setMessage(res.getString(R.string.update_application));
        builder.setCancelable(false);
        builder.setTitle(res.getString(R.string.app_name));
        builder.setPositiveButton(res.getString(R.string.update), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri
                            .parse(getString(R.string.update_url)));
                    startActivity(i);
                    finish();
                } catch (Exception ex) {

                    ex.printStackTrace();
                }

            }
        });

        builder.setNegativeButton(res.getString(R.string.no_thanks), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {


            }
        });


        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Ask user to permit
     */
    protected void appCheckPermission(Context activity, final String permission, final int requestType) {
        // Check whether the device runs Android 6.0 (API Level 23)

        // Check for permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(RTLoginActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                // user didn't give any approval, we have to show a dialog
                if (shouldShowRequestPermissionRationale(permission)) {
                    Log.d(TAG, "In appCheckPermission , shouldShowRequestPermissionRationale is TRUE");
                    // User already asked for permission ,  show a dialog describing why this permission is needed
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(RTLoginActivity.this)
                            .setTitle("Need permissions")
                            .setMessage("Please approve the permissions. This is required for app to function properly.")
                            .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(RTLoginActivity.this, new String[]{permission}, requestType);
                                }
                            })
                            .setNegativeButton(R.string.dont_allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(RTLoginActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG).show();
                                    // this simulates a denied result with empty grantResults
                                    RTLoginActivity.this.onRequestPermissionsResult(requestType, new String[]{permission}, new int[]{});
                                }
                            });
                    alertDialog.create().show();
                } else {
                    // ask for permission
                    ActivityCompat.requestPermissions(RTLoginActivity.this, new String[]{permission}, requestType);
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // If the storage permission is denied a message is shown; the camera permission is asked next.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: a storage result with grantResults {} fails the length check, shows the storage
        // message and then asks for the camera permission anyway.
        switch (requestCode) {
            case REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User took action. User Granted the Permission
                } else {
                    // User denied permission
                    Toast.makeText(RTLoginActivity.this, R.string.allow_storage_msg, Toast.LENGTH_LONG).show();
                }
                // The camera request follows whether storage was granted or denied.
                appCheckPermission(this, Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);
                break;
            case REQUEST_ALLOW_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // User took action. User Granted the Permission
                } else {
                    // User denied permission
                    Toast.makeText(RTLoginActivity.this, R.string.allow_camera_msg, Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    public RTTeacher getLoggedInTeacher() {
        return mLoggedInTeacher;
    }

    /**
     * AsyncCallWS fetches the teacher data from the server, stores it
     * locally and returns the operation status.
     */
    private class AsyncCallWS extends AsyncTask<Void, Integer, String> {

        /**
         * Results handed from doInBackground to onPostExecute. An empty status means failure, and
         * code chooses which failure message is shown.
         */
        String status = "";
        String code = "";
        protected void onPreExecute() {
            // showDialog runs onCreateDialog and replaces pDialog, so the message set next goes to
            // the new spinner.
            showDialog(progress_bar_type);
            if (pDialog != null) {
                pDialog.setMessage(res.getString(R.string.fetching_all_data_Please_Wait));

            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            pDialog.setProgress(values[0]);

        }

        protected String doInBackground(Void... params) {
            Log.i("AsyncCallWS", "downloadFile");


            try {
                // The endpoint is the stored group setting's teacher domain plus /getTeacherData.
                // Without a stored setting the URL stays empty, the request throws, the exception
                // is caught and status stays empty, which ends in the try-again toast.
                GroupAppSettingNew appSetting =  centralDelegate.getGroupDetailByGroupCode();
                String URL = "";
                if(appSetting !=  null){
                    URL = appSetting.getTeacherAppDomainURL() +"/getTeacherData";
                }

                // The form converter with a UTF-8 charset encodes the MultiValueMap body below as
                // a URL-encoded form. The other converters cover byte, string and JSON bodies.
                FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
                Charset charset = Charset.forName("UTF8");
                formHttpMessageConverter.setCharset(charset);

                RestTemplate restTemplate = new RestTemplate();

                // Add the message converters
                restTemplate.getMessageConverters().add(new ByteArrayHttpMessageConverter());
                restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
                restTemplate.getMessageConverters().add(formHttpMessageConverter);
                restTemplate.getMessageConverters().add(new MappingJackson2HttpMessageConverter());

                HttpComponentsClientHttpRequestFactory requestFactory = new HttpComponentsClientHttpRequestFactory();

                // Connect and read timeouts come from Constants, so a slow server ends in an
                // exception here instead of an endless wait.
                requestFactory.setConnectTimeout(Constants.CONNECTION_TIMEOUT); // millis
                requestFactory.setReadTimeout(Constants.READ_TIMEOUT);

                restTemplate.setRequestFactory(requestFactory);

                MultiValueMap<String, String> param = new LinkedMultiValueMap<String, String>();

                RTDeviceInfo deviceInfo = new RTDeviceInfo(RTLoginActivity.this.getApplicationContext());
                deviceInfo.getDeviceID();
                // organizationId is always sent as 0 and freshDataLoad as Fresh; the server works
                // out the teacher from groupCode, user name and password.
                param.add("organizationId", "0");
                param.add("groupCode", securityCode);
                param.add("deviceId", deviceInfo.getDeviceID());
                param.add("userName", userName);
                param.add("password", password);
                param.add("version_code",""+ deviceInfo.getVersionCode());
                param.add("freshDataLoad", "Fresh");
                // The log gets a single-value copy with the password removed; param itself still
                // carries the password for the request.
                Map<String, String> logParams = param.toSingleValueMap();
                logParams.remove("password");
                Log.e(TAG, "Input=" + logParams);

                HttpHeaders requestHeaders = new HttpHeaders();

                // Populate the headers in an HttpEntity object to use for the request
                HttpEntity<?> requestEntity = new HttpEntity<Object>(param, requestHeaders);

                // Make the HTTP POST request, marshaling the response to a String
                ResponseEntity<String> responseEntity = restTemplate.exchange(URL, HttpMethod.POST, requestEntity, String.class);
                String response = responseEntity.getBody();

                // Convert the JSON string object to the CompositeModelNew model
                ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Unknown JSON properties are ignored, so extra fields in the server reply do not
                // make parsing fail.
                CompositeModelNew model = mapper.readValue(response, CompositeModelNew.class);
                if (model != null) {
                    // insert
                    if (model.getErrorCode() != null && (model.getErrorCode().equals(Constants.Code.USER_PASS_INCORECT) ||  model.getErrorCode().equals(Constants.Code.VERSION_CODE))) {
                        status  = model.getOperationStatus();
                        code = model.getErrorCode();
                    } else	if (model.getOperationStatus() != null && model.getOperationStatus().equals("SUCCESS")) {
                        // Each collection in the reply is saved through the delegate before status
                        // is set, so a failure partway through leaves status empty and the login
                        // counts as failed.
                        centralDelegate.addBoardDetails(model.getBoards());
                        centralDelegate.addOrganizationDetails(model.getOrganizations());
                        centralDelegate.addClassDetails(model.getClassModels());
                        centralDelegate.addDivisionDetails(model.getDivisions());
                        centralDelegate.addTeacherTimeTableDetails(model.getTeacherTimeTables());
                        centralDelegate.addTeacherInfoDetails(model.getTeachers());
                        centralDelegate.addStudentInfoDetails(model.getStudents());
                        centralDelegate.addSubjectPlan(model.getSubjectPlanOBs());
						centralDelegate.addClassSubject(model.getClassSubjects());
						centralDelegate.addAppSetting(model.getAppSettings());
						centralDelegate.addSmsGroups(model.getSmsGroupList());
						centralDelegate.addParents(model.getParents());
						centralDelegate.addParentsSyncDetails(model.getParentSyncDetails());
						centralDelegate.addStudentSubject(model.getStudentSubjects());
						status = model.getOperationStatus();
                    }
                }

                Log.i(TAG, "Response status=" + responseEntity.getStatusCode());

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Runs on the UI thread. Only the exact string SUCCESS continues the login; everything
         * else goes to the error branch below.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {


                if (result != null && result.equals("SUCCESS")) {
                    final SyncWorker downloadImagesWorker = new SyncWorker(RTLoginActivity.this, centralDelegate);
                    // The teacher is looked up in the data just stored, using the typed
                    // credentials, not taken from the server reply.
                    mLoggedInTeacher = centralDelegate.checkUserNamePassword(userName, password);
                    centralDelegate.getAllOrganizationListByTeacherId(mLoggedInTeacher.getTeacherId());
                    final GroupAppSettingNew appSettingNew =  centralDelegate.getGroupDetailByGroupCode();
                    if(appSettingNew !=  null){
                        // The stored group setting, when present, also decides the app language
                        // saved in the session.
                        sessionManager.setAppLanguage(appSettingNew.getApplicationLanguage());
                    }
                    if (mLoggedInTeacher != null) {

                        // create login session for will check user status.
                        sessionManager.createLoginSession(mLoggedInTeacher.getUsername(), mLoggedInTeacher.getPassword(), mLoggedInTeacher.getTeacherId(), appSettingNew.getGroupCode());
                        if (pDialog != null) {
                            if (pDialog.isShowing()) {
                                pDialog.setMessage(res.getString(R.string.downloading_all_data_please_wait));
                            }

                        }

                        // The group logo download and the image download below are both started
                        // here; the spinner stays up until the image worker reports back.
                        RTGroupAppLogoUtility.downloadGroupAppLogo(RTLoginActivity.this);


                        // The callback runs once the worker posts its result. On the success code
                        // the images are unpacked and device details are synced. In every case the
                        // dialog is closed if it is showing, and the social sign-in panel is
                        // shown.
                        downloadImagesWorker.downloadStudentAndTeacherImages(true, new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message msg) {
                                if (msg.arg1 == SyncWorker.DOWNLOAD_STUDENT_TEACHER_IMAGES_SUCCESS) {
                                    downloadImagesWorker.unzipStudentAndTeacherImages("", null);
                                    downloadImagesWorker.syncUpDeviceDetails(new Handler());
                                }
                                if (pDialog != null) {
                                    if (pDialog.isShowing()) {
                                        downloadImagesWorker.syncUpDeviceDetails(new Handler());
                                        pDialog.dismiss();
                                        dialogFlag = false;
                                    }
                                }

                                downloadImagesWorker.unzipStudentAndTeacherImages("", null);
                                launchGoogleSign();
                                return true;
                            }
                        }));

                        // From Android O on, the push-registration service has to be started as a
                        // foreground service; older versions use a plain service start.
                        Intent gcmIntent = new Intent(RTLoginActivity.this, GcmRegistrationIntentService.class);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(gcmIntent);
                        } else {
                            startService(gcmIntent);
                        }

                    } else {
                        // no logged-in teacher, move to teacher selection.
                        if (pDialog != null) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                                dialogFlag = false;
                            }
                        }

                        Toast.makeText(getApplicationContext(),
                                res.getString(R.string.fetching_all_data_completed),
                                Toast.LENGTH_SHORT).show();

                        // With no matching local teacher, the dialog is closed and the user is
                        // sent to teacher selection.
                        Intent intent = new Intent(RTLoginActivity.this, TeacherSelectionActivity.class);
                        startActivity(intent);
                    }
                } else {

                    if (pDialog != null) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                            dialogFlag = false;
                        }
                    }
                    // Wrong credentials give a toast and an outdated version opens the update
                    // dialog; every other failure, including network and parse errors, gives the
                    // generic try-again toast.
                    if (code != null && code.equals(Constants.Code.USER_PASS_INCORECT)) {
                        Toast.makeText(getApplicationContext(),
                                res.getString(R.string.user_pass_incorect),
                                Toast.LENGTH_SHORT).show();
                    }
                    else  if (code != null && code.equals(Constants.Code.VERSION_CODE)) {
                        showAppUpdateDialog();
                    }
                    else {

                        Toast.makeText(getApplicationContext(),
                                res.getString(R.string.plz_try_again),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                // Any exception while finishing the login closes the spinner and shows the
                // try-again toast, so the dialog is not left blocking the screen.
                Log.e(TAG, "Error", e);
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                        dialogFlag = false;
                    }
                }

                Toast.makeText(getApplicationContext(),
                        res.getString(R.string.plz_try_again),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onSignInWithSocial() {

    }

    @Override
    public void onSignInWithUsername() {
        // "Skip" on the social sign-in panel: go on with the user name login just made.
        try {
            // A BusinessException from the dashboard routing is only logged, and the user stays on
            // the sign-in panel.
            launchTeacherDashboard();
        } catch (BusinessException e) {
            Log.e(TAG, "Problem in launching TeacherDashboard after skipping Social SignIn", e);
        }
    }

    @Override
    public void onSignInWithDevice() {

    }

    @Override
    public void onSocialSignInComplete(RTSocialAccount account) {
        try {
            Log.d(TAG, "Social Sign in Complete for - " + account.getSocialId());
            launchTeacherDashboard();
        } catch (BusinessException e) {
            Log.e(TAG, "Problem in launching TeacherDashboard after Social SignIn", e);
        }
    }

    @Override
    public void onSocialSignOut() {

    }
    /**
     * Hides the login form and shows the social sign-in container. The fragment is taken from the
     * layout by id and is given the logged-in teacher before it appears, so it must be in the
     * layout.
     */
    private void launchGoogleSign() {
        mLoginViewContainer.setVisibility(View.GONE);
        SocialSignInFragment fragment = (SocialSignInFragment) getSupportFragmentManager().findFragmentById(R.id.social_sign_in_fragment);
        fragment.setLoggedInTeacher(getLoggedInTeacher());
        fragment.updateMessage(getLoggedInTeacher());
        mSocialSignInContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the typed credentials against local data again and loads that teacher's
     * organizations. One organization is saved in the session and opens MainDashboard; several
     * open OrganizationActivity for a choice; none shows an alert and stays here. Both navigation
     * paths call finish, so Back does not return to the login screen.
     */
    public void launchTeacherDashboard() throws BusinessException{
        RTTeacher teacher = centralDelegate.checkUserNamePassword(userName, password);
        ArrayList<RTOrganization> organization = centralDelegate.getAllOrganizationListByTeacherId(teacher.getTeacherId());


        if (organization !=  null && organization.size() > 0) {
            Toast.makeText(getApplicationContext(),
                    res.getString(R.string.fetching_all_data_completed),
                    Toast.LENGTH_SHORT).show();


            if (organization.size() > 1) {
                Intent organizationActivity = new Intent(RTLoginActivity.this, OrganizationActivity.class);
                startActivity(organizationActivity);
                finish();
            } else {
                // Keep selected organization ID in session
                RTOrganization selectedOrg =  organization.get(0);
                // Saving the only organization here lets the dashboard start without a selection
                // step.
                sessionManager.setOrgnizationToSession( selectedOrg.getOrganizationId() );
                // for  Teacher app, directly move to TeacherDashboard.
                Intent mainDashboard = new Intent(RTLoginActivity.this, MainDashboard.class);
                startActivity(mainDashboard);
                finish();
            }
        }else{
            // The alert has only an OK button with no action and is kept in mNoSchoolAlert so
            // onDestroy can dismiss it.
            mNoSchoolAlert = new AlertDialog.Builder(RTLoginActivity.this)
                    .setTitle(R.string.login_issue_title)
                    .setMessage(R.string.no_school_assigned_issue)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            mNoSchoolAlert.show();
        }
    }

}
