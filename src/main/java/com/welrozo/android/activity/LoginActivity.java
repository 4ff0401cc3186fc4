/*
 * Drives the sign-in screen. On start it goes straight to the main screen when students are
 * already stored locally. Otherwise it shows either username/password fields or a social sign-in
 * fragment, chosen by a string resource. A password login passes through login() and
 * startLoginProcess() to a SyncHandler, whose results come back as Message arg1 codes on
 * mLoginHandler. Success stores group and session settings and runs a communication sync, and
 * either outcome of that sync opens MainAppActivity. A second handler serves the
 * forgotten-credentials flow, which may read the SMS inbox to fill the fields and log in
 * automatically; the fields userName, password, securityCode, regMobileNumber and syncType carry
 * state between these steps.
 */
package com.welrozo.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.welrozo.android.Fragment.SocialLoginFragment;
import com.welrozo.android.android_service.FileUnzipService;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.handler.SyncHandler;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.interfaces.onLoginExceptionListener;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.sync.AsyncException;
import com.welrozo.android.sync.SyncData;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.GroupAppLogoUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ToastMessage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements OnClickListener so the confirm button and the text links share one onClick switch. It
 * implements onLoginExceptionListener, whose single-string callback hands a status to an
 * AsyncException task. That callback is separate from the private two-argument onLoginException
 * used by mLoginHandler.
 */
@SuppressLint("NewApi")
public class LoginActivity extends FragmentActivity implements OnClickListener, onLoginExceptionListener {

    /**
     * securityCodeEditText is not part of the screen layout; it is assigned each time
     * showSecurityCodeScreen inflates the prompt, so it points at the most recently built prompt.
     */
    EditText userNameEditText, passwordEditText, securityCodeEditText;
    private TextView version, termOfUs, privacyPolicy, needSecurityCodeTxtView, about;
    public TextView getUserNameTxtView;
    private TextInputLayout userNameTxt, passTxt;
    private TextView headerTextView, txtPasswordHint;
    Resources res = null;
    CentralDelegate centralDelegate = null;
    /**
     * Dialog id passed to the Activity's showDialog by the file download task before it starts.
     */
    public static final int progress_bar_type = 0;
    NetworkStatus ntwrkSt = null;

    /**
     * Credentials sent by startLoginProcess. They are filled from the input fields by login() or
     * checkForAutoLogin, or passed in directly by the three-argument login().
     */
    String userName = "";
    String userID = "";
    String password = "";
    /**
     * Registered mobile number sent with each login request and stored in the login session;
     * several error branches reset it to empty so a failed attempt does not carry it forward.
     */
    String regMobileNumber = "";
    /**
     * Gate for the security code prompt: while true, closing the prompt does nothing. The OK
     * button sets it false only after a non-empty code and an active network, so the dismiss
     * listener then restarts the login.
     */
    boolean isSecurityCode = false;
    int parentId = 0;
    /**
     * Same gate for the mobile number prompt: only a valid OK sets it false, and only then does
     * dismissing the prompt send the credentials request.
     */
    boolean errorFlag = false;
    String mobileNumber = "";
    String domainUrl = "";
    String groupCodeTxt = "";
    String schoolName = "";
    /**
     * Holds the Domain Url setting read in onLoginSuccess. startMainAppActivity later takes the
     * group code from its file name, so it must be set before the communication sync reports back.
     */
    AppSettingModel appSetting = null;
    String schoolTestUrl = "";
    String applicationStatus = "";
    String appLanguage = "";
    String resellerStr = "";
    Resources resources = null;
    String syncDetailsDomainUrl = "";
    String syncTestDetailsUpDomainUrl = "";
    String syncUpGoogleTokenDetailsDomainUrl = "";
    String applicationExpiryDate = "";
    String exceptionServiceURL = "";
    String chairmanMessageSyncUrl = "";
    String domainUrlForPdfFile = "";
    String pdfFileName = "";
    String syncJavaDomainURL = "";
    Button confirmBtn;
    /**
     * First stored group detail, picked in setValuesInSessionManager. The download task reads the
     * group code, reseller name and document url from it, so it must be set before that task runs.
     */
    GroupDetailOB groupDetailOB = null;

    private String TAG = "LoginACtivity";
    private ProgressDialog pDialog = null;
    /**
     * Code that tells institutions apart when one login matches several. It is sent with every
     * login and credentials request and cleared on each login from the confirm button.
     */
    String securityCode = "";
    /**
     * Either "UserName" or "Security Code". It chooses the progress text in getUserNamePassword
     * and the branch taken in onUserNamePasswordSuccess.
     */
    String syncType = "";
    /**
     * Holds fetchInbox's result; checkForAutoLogin only starts a login when it is true.
     */
    boolean isAutoLogin = false;
    boolean isShowDialog = false;
    String progressMessage = "";
    private boolean serverHasNewGluContent = false;
    ToastMessage toastMessage = null;
    /**
     * Created lazily by the first request that needs it and then reused for the login,
     * communication and credential requests.
     */
    private SyncHandler mSyncHandler;
    SessionManager sessionManager = null;
    Context context = null;
    private AlertDialog mStartLoginAgainAlert;

    /**
     * While true, Back asks whether to restart instead of leaving the screen;
     * signOutCurrentSocialLogin sets it back to false.
     */
    public boolean mLoginInProgress = false;
    private String isGoogleEnable = "";
    private String isFlavor = "";
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_alternate);
        // Starts the permission chain with storage; each answer in onRequestPermissionsResult asks
        // for the next permission.
        appCheckPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);  //app will check for permission and if any one is not there it will ask for permission

        // setInstances must run first because the DeviceInfo below reads context, and later steps
        // use sessionManager, res and ntwrkSt created there.
        setInstances();
        findViewById();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        try {
            version.setText(deviceInfo.getVersionName());
        } catch (NameNotFoundException e) {
            Log.e(TAG, "getVersionName failed");
            e.printStackTrace();
        }
        // Start with empty fields so no earlier input remains on the form.
        userNameEditText.setText("");
        passwordEditText.setText("");
        centralDelegate = new CentralDelegate(LoginActivity.this);

        context.getDatabasePath("TEST_APP_DB").toString();

        ArrayList<Student> studentList = null;

        // A stored student list means an earlier login completed, so the screen forwards straight
        // to the main screen below. A BusinessException is only logged and is treated like an
        // empty list.
        try {
            studentList = centralDelegate.getStudentDetails();
        } catch (BusinessException e) {
            Log.e(TAG, "getStudentDetails failed");
            e.printStackTrace();
        }

        if (studentList != null && studentList.size() > 0) {
            // Notification extras from the launching intent are copied one by one so the main
            // screen receives the same type, ids, url, tags, title and body.
            Intent in = new Intent(LoginActivity.this, MainAppActivity.class);
            in.putExtra("START_SYNC", true); //Send sync event to MainAppActivity
            in.putExtra("type", getIntent().getStringExtra("type"));
            in.putExtra("studentId", getIntent().getStringExtra("studentId"));
            in.putExtra("tpurl", getIntent().getStringExtra("tpurl"));
            in.putExtra("tags", getIntent().getStringExtra("tags"));
            in.putExtra("title", getIntent().getStringExtra("title"));
            in.putExtra("body", getIntent().getStringExtra("body"));
            in.putExtra("schoolId", getIntent().getStringExtra("schoolId"));

            String tags = getIntent().getStringExtra("tags");
            String title = getIntent().getStringExtra("title");
            String body = getIntent().getStringExtra("body");
            Log.d(TAG, "organizationId LoginActivity: " + getIntent().getStringExtra("schoolId"));
            Log.d(TAG, " tags  : " + tags);
            Log.d(TAG, "title  : " + title);
            Log.d(TAG, "body   : " + body);
            Log.d(TAG, "onCreate  : " + 0);
            startActivity(in);
            // finish() only schedules the close; the rest of onCreate still runs and sets up the
            // views below.
            finish();
        } else {
            // With no stored students, a completed sign-up sends the user to the dashboard with
            // the GLU extra set instead of showing the login form.
            if (sessionManager.isSignUp()) {
                Intent intent = new Intent(LoginActivity.this, DashboardActivity.class);
                intent.putExtra("GLU", true);
                startActivity(intent);
                finish();
            }
        }

        // The string "false", in any letter case, shows the username/password form and its hint.
        // Any other value loads the social sign-in fragment into login_container and hides the
        // hint.
        isGoogleEnable = getString(R.string.IS_GOOGLE_LOGIN);
        if (isGoogleEnable.equalsIgnoreCase("false")) {
            passwordEditText.setVisibility(View.VISIBLE);
            userNameEditText.setVisibility(View.VISIBLE);
            passTxt.setVisibility(View.VISIBLE);
            userNameTxt.setVisibility(View.VISIBLE);
            confirmBtn.setVisibility(View.VISIBLE);
            txtPasswordHint.setVisibility(View.VISIBLE);
            txtPasswordHint.setText(R.string.username_password_hint);
        } else {
            loadSocialFragment();
            txtPasswordHint.setVisibility(View.GONE);
        }
    }

    private static final int REQUEST_ALLOW_READ_PHONE_STATE = 100;
    private static final int REQUEST_ALLOW_READ_SMS = 101;
    private static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    private static final int REQUEST_ALLOW_CAMERA = 103;
    private static final int REQUEST_ALLOW_CALL = 104;

    /**
     * Asks for one permission at a time, and only on Android 6.0 (M) and later, where runtime
     * permissions exist. Below M, or when the permission is already granted, nothing is requested
     * and no result callback follows, so the chain in onRequestPermissionsResult goes no further
     * from that point.
     */
    private void appCheckPermission(final Context context, final String permission, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int PermissionCheck = ContextCompat.checkSelfPermission(LoginActivity.this,
                    permission);
            if (PermissionCheck == PackageManager.PERMISSION_GRANTED) {
            } else {
                // Permission has not been granted. Therefore, prompt the user to grant permission.
                if (shouldShowRequestPermissionRationale(permission)) {
                    // When the user has declined before, an explanation dialog is shown. Its OK
                    // asks for the permission again, and Cancel shows a toast only.
                    Log.d(TAG, "In appCheckPermission ," +
                            " shouldShowRequestPermissionRationale is TRUE");
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{permission}, requestCode);

                    new AlertDialog.Builder(LoginActivity.this)
                            .setTitle(R.string.need_permission_title)
                            .setMessage(R.string.permissions_message)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(LoginActivity.this,
                                            new String[]{permission}, requestCode);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(LoginActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG
                                    ).show();
                                }
                            })
                            .create()
                            .show();
                } else {
                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[]{permission}, requestCode);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_ALLOW_READ_SMS:
                // An empty grantResults array means the request was interrupted; it is handled
                // like a denial.
                if (grantResults.length <= 0 || (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(LoginActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG)
                            .show();
                }
                appCheckPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
                break;
            case REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE:
                if (grantResults.length <= 0 || (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(LoginActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG)
                            .show();
                }
                appCheckPermission(LoginActivity.this, Manifest.permission.CAMERA,
                        REQUEST_ALLOW_CAMERA);
                break;
            case REQUEST_ALLOW_CAMERA:
                if (grantResults.length <= 0 || (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(LoginActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG)
                            .show();
                }
                appCheckPermission(LoginActivity.this, Manifest.permission.CALL_PHONE,
                        REQUEST_ALLOW_CALL);
                break;
            case REQUEST_ALLOW_CALL:
                if (grantResults.length <= 0 || (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(LoginActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG)
                            .show();
                }
                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It opens registration without finishing, so
     * Back returns to this screen.
     */
    public void skipLogin(View vw) {
        Intent in = new Intent(LoginActivity.this, RegistrationActivity.class);
        startActivity(in);
    }

    /**
     * Runs after fetchInbox has filled the input fields from an SMS and reads them back into
     * userName and password before logging in. Without a network this screen is replaced by the
     * no-connection screen. Any exception is logged at info level.
     */
    private void checkForAutoLogin() {
        try {
            boolean isNETWorkActive = ntwrkSt.isNetworkEnabled();
            if (isNETWorkActive) {
                if (isAutoLogin) {
                    userName = userNameEditText.getText().toString().trim();
                    password = passwordEditText.getText().toString().trim();
                    startLoginProcess();
                }
            } else {
                Intent in = new Intent(LoginActivity.this, InternetConnectionNotAvailableActivity.class);
                startActivity(in);
                finish();
            }
        } catch (Exception e) {
            Log.i("Login Class", e.getMessage());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //Clear data from inputs
        try {
            userNameEditText.setText("");
            passwordEditText.setText("");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that is still showing, so it is not left attached to a
        // window that is going away.
        super.onDestroy();
        createDialog(null, false);
    }

    /**
     * Reports whether the local database file can be opened read-only. An SQLiteException leaves
     * checkDB null and so gives false; a successful open is closed at once and gives true.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = context.getDatabasePath("TEST_APP_DB").toString();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
            checkDB.close();
        } catch (SQLiteException e) {
            //database does't exist yet.
        }
        return checkDB != null;
    }

    @SuppressLint("ServiceCast")
    private void setInstances() {
        context = LoginActivity.this;
        toastMessage = new ToastMessage(this);
        res = getResources();
        sessionManager = new SessionManager(this);
        centralDelegate = new CentralDelegate(LoginActivity.this);
        ntwrkSt = new NetworkStatus(this);
    }

    /**
     * One ProgressDialog is created lazily, made non-cancelable and reused. With show=true the
     * message is replaced only when it is non-null, so passing null keeps the previous text. With
     * show=false only a dialog that is currently showing is dismissed.
     */
    private void createDialog(String message, boolean show) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
        }

        if (show) {
            if (message != null) {
                pDialog.setMessage(message);
            }
            pDialog.show();
        } else if (!(pDialog == null || !pDialog.isShowing())) {
            pDialog.dismiss();
        }
    }

    /**
     * This no-argument method only reuses the framework's name; the calls inside take an id and so
     * go to Activity.findViewById. It binds the form and link views and routes their taps to
     * onClick.
     */
    private void findViewById() {
        userNameEditText = (EditText) findViewById(R.id.userNameEditText);
        userNameTxt = (TextInputLayout) findViewById(R.id.til_login_using_password_user);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        passTxt = (TextInputLayout) findViewById(R.id.til_login_using_password_pass);
        confirmBtn = findViewById(R.id.confirmButton);
        confirmBtn.setOnClickListener(this);

        getUserNameTxtView = (TextView) findViewById(R.id.getUserNamePasswordLink);
        getUserNameTxtView.setOnClickListener(this);
        version = (TextView) findViewById(R.id.version);
        termOfUs = (TextView) findViewById(R.id.termsOfUs);
        privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
        about = (TextView) findViewById(R.id.about);
        txtPasswordHint = findViewById(R.id.txt_password_hint);

        linearLayout = findViewById(R.id.linearLayout);

        termOfUs.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        about.setOnClickListener(this);


        TextView callSupport = findViewById(R.id.textview_login_call_support);
        callSupport.setOnClickListener(this);
        TextView whatsAppSupport = findViewById(R.id.textview_login_whatsapp_support);
        // The second support link opens the address held in a string resource with ACTION_VIEW.
        // Unlike the links handled in onClick, it has no ActivityNotFoundException guard.
        whatsAppSupport.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 = new Intent(Intent.ACTION_VIEW);
                intent2.setData(Uri.parse(getString(R.string.whatsapp_message)));
                startActivity(intent2);
            }
        });

        // A flavor build ("yes", in any letter case) hides linearLayout with INVISIBLE, which
        // keeps its space in the layout rather than collapsing it.
        isFlavor = getString(R.string.IS_FLAVOR_APP);

        if (isFlavor.equalsIgnoreCase("yes")) {
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the trimmed user name first and then the password, and marks the first empty one with
     * an error and focus. Only when both are present does it start the network login. Without a
     * network it shows a message dialog instead.
     */
    public void login() {
        userName = userNameEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        try {
            if (userName.equals("")) {
                userNameEditText.requestFocus();
                userNameEditText.setError(res.getString(R.string.enter_user_name));
            } else if (password.equals("")) {
                passwordEditText.requestFocus();
                passwordEditText.setError(res.getString(R.string.enter_password));
            } else {
                boolean isNETWorkActive = ntwrkSt.isNetworkEnabled();
                if (isNETWorkActive) {
                    startLoginProcess();
                } else {
                    CommonUtilities.showMessageDialog(LoginActivity.this,
                            res.getString(R.string.app_name), res.getString(R.string.network_un_reachable_message));
                }
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the credentials directly and skips the empty-field checks. securityCode is stored as
     * well, so startLoginProcess sends it with the request.
     */
    public void login(String userName, String password, String securityCode) {

        this.userName = userName;
        this.password = password;
        this.securityCode = securityCode;

        try {

            boolean isNETWorkActive = ntwrkSt.isNetworkEnabled();
            if (isNETWorkActive) {
                startLoginProcess();
            } else {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.network_un_reachable_message));
            }
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View vw) {
        Intent intent = null;
        switch (vw.getId()) {
            case R.id.confirmButton:
                try {

                    // Check if no view has focus:
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } // stop using keyboard
                    // A login from the confirm button never reuses a code from an earlier security
                    // prompt.
                    securityCode = "";
                    login();
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
                break;
            case R.id.getUserNamePasswordLink:
                // Marks the coming credentials request as a username/password recovery before the
                // mobile number prompt opens.
                syncType = "UserName";
                showGetUserNamePasswordDialog();
                break;
            case R.id.termsOfUs:
                // The terms, privacy and about links open in an external app. When no app can
                // handle the URL, the error is logged and the tap does nothing.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getString(R.string.termUs)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            case R.id.privacyPolicy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getString(R.string.policy)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            case R.id.about:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getString(R.string.aboutUs)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, e.getMessage());
                }
                break;
            case R.id.textview_login_call_support:
                CommonUtilities.callSupport(LoginActivity.this);
        }
    }

    /**
     * Convenience overload. The check argument passed here is only written to the log.
     */
    public void fileDownload(String url, String fileName) {
        fileDownload(url, fileName, 0);
    }

    /**
     * Copies the URL's content into .ParentConnect/Files/<fileName> on external storage in
     * 1024-byte chunks, replacing any file with that name. The work is synchronous network I/O, so
     * it must run off the main thread, as it does from the download task. Any failure is only
     * logged and no result is returned.
     */
    void fileDownload(String url, String fileName, int check) {
        Log.d(TAG, "In fileDownload, URL = " + url + ", FILE_NAME" + fileName + " CHECK = " + check);
        // The folder and any missing parents are created on first use; resetApplication deletes
        // the same folder.
        File dir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            URL ur = new URL(url);
            URLConnection uCon = ur.openConnection();
            uCon.connect();
            InputStream is = new BufferedInputStream(ur.openStream());
            OutputStream os = new FileOutputStream(dir + "/" + fileName);

            byte data[] = new byte[1024];
            int count;
            // read returns -1 at end of stream, and each chunk may hold fewer than 1024 bytes, so
            // only count bytes are written each time.
            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
            }
            os.flush();
            os.close();
            is.close();

            Log.d(TAG, "In fileDownload,Download success for URL = " + url);
        } catch (Exception e) {
            Log.e(TAG, "Error in downloading file " + url, e);
        }
    }

    public void setAppLanguage(String language) {
        String lang = "hi";

        if (language == null || language.equals("") || !language.equals("mr")) {
            if (language != null && language.equals("mr")) {
                lang = "mr";
            } else if (language == null || !language.equals("hi")) {
                lang = "en";
            }
        } else {
            lang = "en";
        }

        // Sets the default locale and the base context's configuration to the chosen language. It
        // then builds a separate Resources object in the resources field. res, which this screen
        // uses for its strings, is not replaced.
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        android.content.res.Configuration newConfig = getResources().getConfiguration();
        newConfig.locale = new Locale(lang);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        resources = new Resources(getAssets(), displayMetrics, newConfig);
    }

    /**
     * Non-cancelable prompt shown for the application-update error code. Update opens update_url
     * and closes this screen, while No Thanks only closes the dialog.
     */
    public void showAlertDialogBox() {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
                LoginActivity.this);

        // Setting Dialog Message
        alertDialog2.setMessage(res.getString(R.string.update_application));
        alertDialog2.setCancelable(false);
        // Setting Dialog Title
        alertDialog2.setTitle(res.getString(R.string.app_name));

        // On pressing update button
        alertDialog2.setPositiveButton(
                res.getString(R.string.UPDATE),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent viewIntent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(res.getString(R.string.update_url)));
                            startActivity(viewIntent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // on pressing cancel button
        alertDialog2.setNegativeButton(
                res.getString(R.string.No_THANKS),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        // Showing Alert Message
        alertDialog2.create().show();
    }

    public void test() {
        MutableLiveData<Integer> light = new MutableLiveData<>();
    }

    @Override
    public void onLoginException(String status){
        new AsyncException(this).execute(status);
    }

    /**
     * Start login process with internet
     */
    public void startLoginProcess() {
        // Checks the network again and shows the fetching progress dialog. It then hands the
        // credentials, registered number and security code to SyncHandler, whose result arrives as
        // a Message on mLoginHandler. The dialog stays up until one of the handler's branches
        // dismisses it.
        try {
            boolean isNETWorkACTIVE = ntwrkSt.isNetworkEnabled();
            if (!isNETWorkACTIVE) {
                Log.e(TAG, "Network Not Found ");
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Created only once and reused by the later communication and credentials
                // requests.
                if (null == mSyncHandler)
                    mSyncHandler = new SyncHandler(this, centralDelegate);
                Log.i(TAG, "onPreExecute");
                createDialog(getString(R.string.fetching_stud_details), true);
                mSyncHandler.startLoginProcess(this, mLoginHandler, res.getString(R.string.mobile_number_activation), userName, password, 0, regMobileNumber, securityCode);
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }


    private void loadSocialFragment() {
        // The fragment replaces whatever is in login_container; signOutCurrentSocialLogin later
        // finds it again by that same container id.
        SocialLoginFragment f = new SocialLoginFragment();
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = frgManager.beginTransaction();
        fragmentTransaction.replace(R.id.login_container, f, null);
        fragmentTransaction.commit();
    }

    /**
     * Handler to manage the messages passed from sync service methods.
     */
    protected Handler mLoginHandler = new Handler(new Handler.Callback() {
        // This status belongs to the callback object and keeps its value between messages.
        // LOGIN_PROCESS_EXCEPTION_OCCURRED therefore passes whatever an earlier message set, or an
        // empty string at first.
        String status = "";

        @Override
        public boolean handleMessage(Message msg) {
            boolean bool = false;

            switch (msg.arg1) {
                case SyncHandler.LOGIN_PROCESS_SUCCESSFUL:
                    onLoginSuccess();
                    break;

                case SyncHandler.LOGIN_PROCESS_FAILED:
                    onLoginFailed();
                    break;

                case SyncHandler.LOGIN_PROCESS_EXCEPTION_OCCURRED:
                    onLoginException(SyncHandler.LOGIN_PROCESS_EXCEPTION_OCCURRED, status);
                    break;

                case SyncHandler.LOGIN_ERROR_CODE_FOR_APPLICATION_UPDATE:
                    status = "102";
                    onLoginException(SyncHandler.LOGIN_ERROR_CODE_FOR_APPLICATION_UPDATE, status);
                    break;

                case SyncHandler.ERROR_CODE_FOR_PARENT_INACTIVATION:
                    status = "101";
                    onLoginException(SyncHandler.ERROR_CODE_FOR_PARENT_INACTIVATION, status);
                    break;

                case SyncHandler.MOBILE_NUMBER_NOT_REGISTER:
                    status = "Not Register";
                    onLoginException(SyncHandler.MOBILE_NUMBER_NOT_REGISTER, status);
                    break;

                case SyncHandler.MULTIPLE_GROUP_CODE:
                    status = "Multiple Group Code";
                    onLoginException(SyncHandler.MULTIPLE_GROUP_CODE, status);
                    break;

                case SyncHandler.APP_USERNAME_PASSWORD_INCORRECT:
                    status = "100";
                    onLoginException(SyncHandler.APP_USERNAME_PASSWORD_INCORRECT, status);
                    break;

                case SyncHandler.INVALID_SECURITY_CODE:
                    status = "Please verify Security Code";
                    onLoginException(SyncHandler.INVALID_SECURITY_CODE, status);
                    break;

                case SyncHandler.ERROR_STATUS_BLANK:
                    status = "";
                    onLoginException(SyncHandler.ERROR_STATUS_BLANK, status);
                    break;

                case SyncHandler.ERROR_NO_SPECIFIC_STATUS:
                    status = "";
                    onLoginException(SyncHandler.ERROR_NO_SPECIFIC_STATUS, status);
                    break;

                case SyncHandler.ERROR_APP_ACADEMIC_YEAR_INVALID:
                    status = "104";
                    onLoginException(SyncHandler.ERROR_APP_ACADEMIC_YEAR_INVALID, status);
                    break;

                case SyncHandler.ERROR_APP_CODE_INVALID_USER_ROLE:
                    status = "103";
                    onLoginException(SyncHandler.ERROR_APP_CODE_INVALID_USER_ROLE, status);
                    break;

                // Both communication outcomes dismiss the progress dialog and go on to
                // startMainAppActivity, so a failed communication sync still opens the main screen
                // when students are stored.
                case SyncHandler.SYNC_COMMUNICATION_SUCCESSFUL:
                    createDialog(null, false);
                    Log.i(TAG, "SYNC_COMMUNICATION_SUCCESSFUL");
                    startMainAppActivity();
                    break;

                case SyncHandler.SYNC_COMMUNICATION_FAILED:
                    createDialog(null, false);
                    Log.i(TAG, "SYNC_COMMUNICATION_FAILED");
                    startMainAppActivity();
                    break;

                default:
                    // Any code not listed starts the unzip service, but only when the session
                    // holds non-empty content to unpack.
                    if (sessionManager.getGluContent() != null && !sessionManager.getGluContent().isEmpty()) {
                        startService(new Intent(LoginActivity.this, FileUnzipService.class));
                    }
                    break;
            }
            return bool;
        }

    });

    /**
     * Handlers for get username password
     */

    protected Handler mGetUserNamePasswordHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            boolean bool = false;

            switch (msg.arg1) {
                case SyncHandler.GET_USERNAME_PASSWORD_SUCCESSFUL:
                    onUserNamePasswordSuccess();
                    break;

                case SyncHandler.ERROR_STATUS_BLANK:
                    onUserNamePasswordException("");
                    break;

                case SyncHandler.MOBILE_NUMBER_NOT_REGISTER:
                    onUserNamePasswordException("Not Register");
                    break;

                case SyncHandler.ERROR_GET_USERNAME_PASSWORD_CREDENTIAL_MISSING:
                    onUserNamePasswordException("Sms Credential not found");
                    break;


                default:
                    break;
            }
            return bool;
        }
    });

    /**
     * Method invoked when the login is success.
     */
    private void onLoginSuccess() {
        // Marks the sync as finished, downloads the group logo and copies group details into the
        // session. When a Domain Url setting exists it records today's date as the Last Sync
        // setting. It then starts the communication sync, whose result comes back on
        // mLoginHandler. appSetting is assigned here and read later by startMainAppActivity.
        try {
            sessionManager.setLastSyncProgressStatus(ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL);
            GroupAppLogoUtility.downloadGroupAppLogo(this);
            setValuesInSessionManager();
            appSetting = centralDelegate.getAppSettingModelBySettingName("Domain Url");
            if (appSetting != null) {
                AppSettingModel lastSyncSetting = new AppSettingModel();
                lastSyncSetting.setAppSettingName("Last Sync");
                lastSyncSetting.setAppSettingValue(DateUtility.getLastSyncDateInDDMMFormat());
                lastSyncSetting.setFileName("");
                lastSyncSetting.setSchoolName("");
                lastSyncSetting.setAppName("");
                centralDelegate.addAppSettingDetails(lastSyncSetting);
            }
            getCommunicationAfterLogin();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the main screen once the communication sync after login has ended.
     */
    private void startMainAppActivity() {
        try {
            ArrayList<Student> students = centralDelegate.getStudentDetails();
            if (students != null && students.size() > 0) {
                // The Domain Url setting's file name is used as the group code. With no setting
                // the code is null, the group lookup is skipped and the parent lookup receives
                // null.
                String groupCode = appSetting != null ? appSetting.getFileName() : null;
                if (groupCode != null) {
                    GroupDetailOB groupDetailOB = centralDelegate.getGroupDetailByGroupCode(groupCode);
                    groupDetailOB.getAppLogoName();
                }
                Toast.makeText(
                        LoginActivity.this,
                        res.getString(R.string.sync_completed_messages),
                        Toast.LENGTH_SHORT).show();
                Intent in = new Intent(LoginActivity.this, MainAppActivity.class);
                Log.d(TAG, "ALEX - GET PARENT FOR USERNAME | GROUPCODE - " + userName + " | " + groupCode);
                // Matches the entered credentials together with the group code to find the stored
                // parent. The session is created only when a match is found, but the main screen
                // opens either way.
                Parent parent1 = centralDelegate.getMemberDetailsByUserNameAndPasswordGroupCode(userName, password, groupCode);
                if (parent1 != null) {
                    Log.d(TAG, "ALEX - Parent to create session - " + parent1.toString());
                    parentId = parent1.getParentId();
                    sessionManager.createLoginSession(parent1.getUsername(), parent1.getPassword(), parentId, regMobileNumber);
                }
                Log.d(TAG, "startMainAppActivity()  : " + 2);
                startActivity(in);
                finish();
            } else {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.invalid_username_password));
                userNameEditText.setText("");
                passwordEditText.setText("");
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method invoked when the login is failed. This is invoked on user
     * authentication error
     */
    private void onLoginException(int exception, String message) {

        // Dismisses the progress dialog and clears all shared preferences before looking at the
        // code, so each failure starts from an empty session. Each SyncHandler code then gets its
        // own message or next step, and any exception is logged.
        try {
            createDialog(null, false);
            sessionManager.clearAllSharedPreference();
            if (exception == SyncHandler.LOGIN_ERROR_CODE_FOR_APPLICATION_UPDATE) {
                showAlertDialogBox();
            } else if (exception == SyncHandler.ERROR_CODE_FOR_PARENT_INACTIVATION) {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.user_account_not_valid));
            } else if (exception == SyncHandler.LOGIN_PROCESS_EXCEPTION_OCCURRED) {
            } else if (exception == SyncHandler.MOBILE_NUMBER_NOT_REGISTER) {
                showErrorAlertMessage("The Entered mobile number is not registered with your institution. Please enter registered mobile number or user ID/ Password shared by your institution");
                regMobileNumber = "";
            } else if (exception == SyncHandler.MULTIPLE_GROUP_CODE) {
                showSecurityCodeScreen();
                securityCode = "";
            } else if (exception == SyncHandler.APP_USERNAME_PASSWORD_INCORRECT) {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.invalid_username_password));
                userNameEditText.setText("");
                passwordEditText.setText("");
                regMobileNumber = "";
            } else if (exception == SyncHandler.INVALID_SECURITY_CODE) {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.please_verify_security_code));
                securityCode = "";
                securityCodeEditText.setText("");
                showSecurityCodeScreen();
            } else if (exception == SyncHandler.ERROR_STATUS_BLANK) {
                ArrayList<Student> students = centralDelegate.getStudentDetails();
                if (!(students == null || students.size() <= 0)) {
                    parentId = centralDelegate.getMemberDetailsByUserNameAndPasswordGroupCode(userName, password, securityCode).getParentId();
                    Intent in = new Intent(LoginActivity.this, MainAppActivity.class);
                    sessionManager.createLoginSession(userName, password, parentId, regMobileNumber);
                    Log.d(TAG, "onLoginException  : " + 1);
                    startActivity(in);
                    finish();
                } else {
                    sessionManager.clearAllSharedPreference();
                    securityCode = "";
                    CommonUtilities.showMessageDialog(LoginActivity.this,
                            res.getString(R.string.app_name), res.getString(R.string.try_again));
                    regMobileNumber = "";
                    userNameEditText.setText("");
                    passwordEditText.setText("");
                }
            } else if (exception == SyncHandler.ERROR_NO_SPECIFIC_STATUS) {
                // The message argument is shown as given; mLoginHandler passes an empty string for
                // this code.
                securityCode = "";
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), message);
                userNameEditText.setText("");
                passwordEditText.setText("");
                regMobileNumber = "";
            } else if (exception == SyncHandler.ERROR_APP_ACADEMIC_YEAR_INVALID) {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.user_academic_not_valid));
            } else if (exception == SyncHandler.ERROR_APP_CODE_INVALID_USER_ROLE) {
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.user_role_not_valid));
            }
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    /**
     * Method invoked when the login is failed.
     */
    private void onLoginFailed() {
        // Only removes the progress dialog; the fields and shared state stay as they were.
        createDialog(null, false);
    }

    /**
     * Get the communication details for the student after login process has
     * completed.
     */
    public void getCommunicationAfterLogin() {
        // Runs while the fetching dialog from startLoginProcess is still showing. Without a
        // network it dismisses that dialog here. Otherwise SyncHandler reports back on
        // mLoginHandler with one of the two SYNC_COMMUNICATION codes.
        try {
            boolean isNETWorkACTIVE = ntwrkSt.isNetworkEnabled();

            if (!isNETWorkACTIVE) {
                createDialog(null, false);
                Log.e(TAG, "Network Not Found ");
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (null == mSyncHandler) {
                    mSyncHandler = new SyncHandler(this, centralDelegate);
                }
                Log.i(TAG, "onPreExecute");

                mSyncHandler.getCommunicationDataFromServer(mLoginHandler);
            }
        } catch (NoNetworkException e) {
            createDialog(null, false);
            e.printStackTrace();
        }
    }

    /**
     * Checks every stored parent and keeps the username of the last one whose mobile number equals
     * the argument. It returns an empty string when the list is empty or nothing matches.
     */
    private String getUserNameByMobileNumber(String mobileNumber) {
        String userName = "";
        ArrayList<Parent> parentList = centralDelegate.getAllParentDetails();
        if (parentList != null && parentList.size() > 0) {
            for (int index = 0; index < parentList.size(); index++) {
                Parent parent = parentList.get(index);
                if (parent.getMobileNo().equals(mobileNumber)) {
                    userName = parent.getUsername();
                }
            }
        }
        return userName;
    }

    private void setValuesInSessionManager() {
        // Takes the first stored group detail. With an empty list the field keeps its earlier
        // value, and when that value is null nothing at all is written to the session.
        ArrayList<GroupDetailOB> groupDetails = centralDelegate.getAllGroupDetail();
        if (groupDetails.size() > 0) {
            groupDetailOB = groupDetails.get(0);
        }
        if (groupDetailOB != null) {
            schoolTestUrl = groupDetailOB.getTestDomainUrl();
            resellerStr = groupDetailOB.getResellerName();
            appLanguage = groupDetailOB.getApplicationLanguage();
            syncDetailsDomainUrl = groupDetailOB.getDomainUrl();
            syncJavaDomainURL = groupDetailOB.getMainDomainUrl();
            // Five of the url fields are all filled from the same domain url value.
            domainUrl = groupDetailOB.getDomainUrl();
            groupCodeTxt = groupDetailOB.getGroupCode();
            schoolName = groupDetailOB.getSchoolName();
            syncTestDetailsUpDomainUrl = groupDetailOB.getDomainUrl();
            syncUpGoogleTokenDetailsDomainUrl = groupDetailOB.getDomainUrl();
            exceptionServiceURL = groupDetailOB.getDomainUrl();
            // The app settings session is written unless every checked value is null or empty. For
            // example, a group that has only a domain url is still written.
            if (!((schoolTestUrl == null || schoolTestUrl.equals(""))
                    && (resellerStr == null || resellerStr.equals(""))
                    && (appLanguage == null || appLanguage.equals(""))
                    && (syncDetailsDomainUrl == null || syncDetailsDomainUrl
                    .equals("")) && (chairmanMessageSyncUrl == null || chairmanMessageSyncUrl
                    .equals(""))
                    && (syncJavaDomainURL == null || syncJavaDomainURL.equals("")))) {
                sessionManager.createAppSettingSession(schoolTestUrl, resellerStr, appLanguage, syncDetailsDomainUrl, syncTestDetailsUpDomainUrl, syncUpGoogleTokenDetailsDomainUrl, applicationExpiryDate, exceptionServiceURL, chairmanMessageSyncUrl, syncJavaDomainURL);
            }
            // The login session is rebuilt from the parent found for the logged-in user name and
            // the current registered number.
            Parent parent1 = getParentDetails();
            sessionManager.createLoginSession(parent1.getUsername(), parent1.getPassword(), parent1.getParentId(), regMobileNumber);
        }
    }

    /**
     * Takes the parent id of the last stored parent whose username equals the session's logged-in
     * name, or 0 when none match. It then loads that member by id. Any error is logged and null is
     * returned.
     */
    private Parent getParentDetails() {
        int parentId = 0;
        Parent parent = null;
        try {
            ArrayList<Parent> parentList = centralDelegate.getAllParentDetails();
            for (int index = 0; index < parentList.size(); index++) {
                if (parentList.get(index).getUsername().equals(sessionManager.getLoggedInUserName())) {
                    parentId = parentList.get(index).getParentId();
                }
            }
            parent = centralDelegate.getMemberDetailsByMemberId(parentId);
        } catch (Exception e) {
            Log.e(TAG, "Error occured", e);
        }
        return parent;
    }

    /**
     * Shows an error message; reopens the security code prompt if a code was entered
     */
    private void showErrorAlertMessage(String msg) {
        // The dialog is non-cancelable, so Back cannot close it and the user must press OK.
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);

        // Setting Dialog Message
        alertDialog2.setMessage(msg);
        alertDialog2.setCancelable(false);
        // Setting Dialog Title
        alertDialog2.setTitle(res.getString(R.string.app_name));

        // On pressing OK button
        alertDialog2.setPositiveButton(
                res.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (!securityCode.equals("")) {
                            showSecurityCodeScreen();
                        }
                    }
                });

        // Showing Alert Message
        alertDialog2.create().show();
    }

    /**
     * To confirm security code
     */
    private void showSecurityCodeScreen() {
        try {
            // The flag starts true, so closing the dialog any way other than a valid OK does not
            // log in.
            isSecurityCode = true;
            LayoutInflater factory = LayoutInflater.from(this);
            final View layout = factory.inflate(R.layout.security_code_prompt, null);

            // Both buttons get null listeners here and real ones in onShow. That way a tap on OK
            // with invalid input does not close the dialog automatically.
            final AlertDialog alert = new AlertDialog.Builder(this).setView(
                    layout).setNegativeButton(R.string.cancel_text, null).setPositiveButton(R.string.ok, null).create();
            securityCodeEditText = (EditText) layout.findViewById(R.id.securityCodeEditText);

            needSecurityCodeTxtView = (TextView) layout.findViewById(R.id.needSecurityCode);
            // The need-a-code link opens the mobile number prompt in Security Code mode. On
            // success that flow shows a message naming the number, and its OK may reopen this
            // prompt.
            needSecurityCodeTxtView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View vw) {
                    syncType = "Security Code";
                    showGetUserNamePasswordDialog();
                }
            });

            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only a dismissal that follows a valid OK, with the flag false, restarts the
                    // login with the entered code.
                    boolean b = isSecurityCode;
                    if (!b) {
                        startLoginProcess();
                        dialog.dismiss();
                    }
                }
            });
            alert.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {
                    Button buttonOK = alert
                            .getButton(DialogInterface.BUTTON_POSITIVE);
                    buttonOK.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            try {
                                // The trimmed text replaces securityCode before validation, so an
                                // empty entry leaves it empty.
                                securityCode = securityCodeEditText.getText().toString().trim();
                                if (securityCode != null && !securityCode.equals("")) {
                                    boolean isNETWorkActive = ntwrkSt.isNetworkEnabled();
                                    if (isNETWorkActive) {
                                        isSecurityCode = false;
                                        alert.dismiss();
                                    } else {
                                        CommonUtilities.showMessageDialog(LoginActivity.this,
                                                res.getString(R.string.app_name), res.getString(R.string.network_un_reachable_message));
                                    }
                                } else {
                                    securityCodeEditText.requestFocus();
                                    securityCodeEditText.setError(getString(R.string.enter_sec_code));
                                    isSecurityCode = true;
                                }
                            } catch (Exception e) {
                                Log.e("Error", "Error occurred", e);
                            }
                        }
                    });
                    Button buttonNOT = alert
                            .getButton(DialogInterface.BUTTON_NEGATIVE);
                    buttonNOT.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Cancel keeps the flag true and clears both the code and the field,
                            // so the dismiss listener does nothing.
                            isSecurityCode = true;
                            dialog.cancel();
                            securityCode = "";
                            securityCodeEditText.setText("");
                        }
                    });
                }
            });
            alert.show();
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    private void showGetUserNamePasswordDialog() {
        try {

            LayoutInflater factory = LayoutInflater.from(this);
            // Asks for the registered mobile number. It uses the same button-override pattern as
            // the security prompt, with errorFlag as the gate.
            final View layout = factory.inflate(R.layout.mobile_number_prompt, null);

            final AlertDialog alert = new AlertDialog.Builder(this).setView(
                    layout).setNegativeButton(R.string.cancel_text, null).setPositiveButton(R.string.ok_caps, null).create();
            final EditText mblNumberTxt = (EditText) layout.findViewById(R.id.regMobileNumberEditText);
            // Set true on every opening, so only a fresh valid OK can lead to a request.
            errorFlag = true;
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    boolean b = errorFlag;
                    if (!b) {
                        getUserNamePassword();
                        dialog.dismiss();
                    }
                }
            });

            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    Button buttonOK = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    buttonOK.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                mobileNumber = mblNumberTxt.getText().toString().trim();
                                if (!mobileNumber.equals("")) {
                                    // Only a number of exactly ten characters after trimming is
                                    // accepted. For example, a nine-digit entry gets the ten-digit
                                    // error and the dialog stays open.
                                    if (mblNumberTxt.getText().toString().trim().length() == 10) {
                                        boolean isNETWorkActive = ntwrkSt.isNetworkEnabled();
                                        if (isNETWorkActive) {
                                            errorFlag = false;
                                            alert.dismiss();
                                        } else {
                                            CommonUtilities.showMessageDialog(LoginActivity.this,
                                                    res.getString(R.string.app_name), res.getString(R.string.network_un_reachable_message));
                                        }
                                    } else {
                                        mblNumberTxt.requestFocus();
                                        mblNumberTxt.setError(getString(R.string.number_ten_digts_err_msg));
                                        errorFlag = true;
                                    }
                                } else {
                                    // Empty input shows an error; errorFlag is still true from
                                    // opening, so the dialog stays.
                                    mblNumberTxt.requestFocus();
                                    mblNumberTxt.setError(res.getString(R.string.enter_register_mobile_number));
                                }
                            } catch (Exception e) {
                                Log.e("Error", "Error occurred", e);
                            }
                        }
                    });
                    Button buttonNOT = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    buttonNOT.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel keeps the flag true so dismissing the dialog sends nothing.
                            errorFlag = true;
                            dialog.cancel();
                        }
                    });
                }
            });
            alert.show();
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    public void getUserNamePassword() {
        // Sends the mobile number, syncType, userName and securityCode to SyncHandler, and the
        // reply arrives on mGetUserNamePasswordHandler. The progress text depends on whether a
        // security code or the username/password is being fetched.
        try {

            boolean isNETWorkACTIVE = ntwrkSt.isNetworkEnabled();
            if (!isNETWorkACTIVE) {
                Log.e(TAG, "Network Not Found ");
                Toast.makeText(
                        getApplicationContext(),
                        getResources().getString(
                                R.string.network_un_reachable_message),
                        Toast.LENGTH_SHORT).show();
            } else {
                Log.i(TAG, "onPreExecute");
                if (null == mSyncHandler)
                    mSyncHandler = new SyncHandler(this, centralDelegate);

                if (syncType.equals("Security Code")) {
                    createDialog(getString(R.string.fetching_sec_details), true);
                } else {
                    createDialog(getString(R.string.fetching_uname_details), true);
                }
                mSyncHandler.getUserNamePassword(this, mGetUserNamePasswordHandler, res.getString(R.string.get_username_password), userName, syncType, 0, mobileNumber, securityCode);
            }
        } catch (NoNetworkException e) {
            e.printStackTrace();
        }
    }

    private void onUserNamePasswordSuccess() {
        try {
            if (syncType.equals("Security Code")) {
                createDialog(null, false);
                // In Security Code mode the user is told where the code was sent, and no SMS is
                // read.
                String message = String.format(getString(R.string.msg_sent_to_num), mobileNumber);
                showErrorAlertMessage(message);
            } else {
                Handler handler = new Handler();
                // Waits 10000 ms, which is 10 seconds, so the credentials SMS can arrive before
                // the inbox is read. The progress dialog from getUserNamePassword stays up during
                // the wait.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            isAutoLogin = fetchInbox();
                            if (isAutoLogin) {
                                // The fields are already filled by fetchInbox; the progress text
                                // changes to the auto-login message before checkForAutoLogin runs.
                                createDialog(getString(R.string.auto_login_msg), true);
                                checkForAutoLogin();
                            } else {
                                createDialog(null, false);
                                String message = String.format(getString(R.string.msg_sent_to_num), mobileNumber);
                                // No usable SMS was found, so the user is told where the
                                // credentials were sent and can enter them by hand.
                                showErrorAlertMessage(message);
                            }
                        } catch (Exception e) {
                            createDialog(null, false);
                            Log.e(TAG, "fetchInbox failed", e);
                        }
                    }
                }, 10000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUserNamePasswordException(String result) {
        try {
            // Compares the strings produced by mGetUserNamePasswordHandler, ignoring case. SUCCESS
            // does nothing, and any other value, including empty, shows the try-again message.
            if (result != null && result.equalsIgnoreCase("SUCCESS")) {

            } else if (result != null && result.equalsIgnoreCase("Sms Credential not found")) {
                createDialog(null, false);
                String message = "Sms Credential not found";
                showErrorAlertMessage(message);
            } else if (result != null && result.equalsIgnoreCase("Not Register")) {
                createDialog(null, false);
                String message = "The Entered mobile number is not registered with your institution. Please enter registered mobile number or user ID/ Password shared by your institution";
                showErrorAlertMessage(message);
            } else {
                createDialog(null, false);
                CommonUtilities.showMessageDialog(LoginActivity.this,
                        res.getString(R.string.app_name), res.getString(R.string.try_again));
            }
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    public void resetApplication() {
        // Deletes the downloaded files folder and every table record. It then starts a fresh
        // LoginActivity in a new task with the old task cleared. A database error is only printed
        // and the restart still happens.
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
            if (dir.isDirectory()) {
                deleteDirectory(dir);
            }
            centralDelegate.deleteAllRecordsFromTable();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete. When listFiles gives
     * null it returns true at once. A path that does not exist goes straight to delete, whose
     * false is returned.
     */
    public static boolean deleteDirectory(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null) {
                return true;
            }
            for (int x = 0; x < files.length; x++) {
                if (files[x].isDirectory()) {
                    deleteDirectory(files[x]);
                } else {
                    files[x].delete();
                }
            }
        }
        return (fileOrDirectory.delete());
    }

    /**
     * Checks inbox rows in cursor order and stops at the first message whose sender contains a
     * fixed marker and whose body contains Date. From that body it cuts out the user name,
     * password and date and fills the two fields. It returns true only if the date is today or
     * later.
     */
    public boolean fetchInbox() throws Exception {
        boolean isAutoLogin = false;
        DeviceInfo deviceInfo = new DeviceInfo(this);
        new ArrayList<>();
        Uri uri;
        // Up to Ice Cream Sandwich the inbox is addressed by its literal content URI; from KitKat
        // on, the Telephony constant is used.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uri = Uri.parse("content://sms/inbox");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uri = Telephony.Sms.Inbox.CONTENT_URI;
        } else {
            uri = null;
        }

        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        String msgBody = "";
        String msgAddress = "";

        try {
            // Only a matching credentials message is used
            boolean found = false;
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Values are found by column name, so the read does not depend on column
                    // order.
                    for (int col = 0; col < cursor.getColumnCount(); col++) {
                        String columnName = cursor.getColumnName(col);
                        if (columnName.equals("address")) {
                            msgAddress = cursor.getString(col);
                        }
                        if (columnName.equals("body")) {
                            msgBody = cursor.getString(col);
                        }
                    }
                    if (msgAddress != null && msgAddress.contains("RUBIXT") && msgBody.contains("Date")) {
                        found = true;
                        break;
                    }

                } while (cursor.moveToNext());
            }
            // Without a match the last row's body is discarded, so nothing is parsed and false is
            // returned.
            if (!found) {
                msgBody = "";
            }

            if (!msgBody.equals("")) {
                int indexUserName = msgBody
                        .indexOf("username");
                int indexPassword = msgBody.indexOf("password");
                int indexDate = msgBody.indexOf("Date");
                int indexComma = msgBody.indexOf(",");
                int indexDot = msgBody.indexOf(".");
                int dateStrength = msgBody.length();
                // Each value starts 9 characters after its keyword: the 8 letters of username or
                // password plus one separator. The user name ends at the first comma in the body
                // and the password at the first period. For example, with username at index 4 the
                // name begins at index 13.
                String userName = msgBody.substring(indexUserName + 9, indexComma).trim();
                String password = msgBody.substring(indexPassword + 9, indexDot).trim();
                // The date starts 5 characters after Date (its 4 letters plus a separator) and
                // runs to the end of the body.
                String receivedDate = msgBody.substring(indexDate + 5, dateStrength).trim();
                userNameEditText.setText(userName);
                passwordEditText.setText(password);
                java.sql.Date currentDate = DateUtility.getCurrentDate();
                java.sql.Date dateDiff = DateUtility.getDateObject(receivedDate);
                // A result of 0 or more means the received date is today or later. An older
                // message fills the fields but does not log in.
                int compStatus = dateDiff.compareTo(currentDate);
                if (compStatus >= 0) {
                    isAutoLogin = true;
                }
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return isAutoLogin;

    }

    @Override
    public void onBackPressed() {
        // Normal Back leaves the screen; during a login in progress a restart prompt is shown
        // instead.
        if (!mLoginInProgress) {
            super.onBackPressed();
        } else {
            mStartLoginAgainAlert = new AlertDialog.Builder(this).setTitle("Restart Login")
                    .setMessage("Do you want to restart the login process?").setPositiveButton("Start Over", null)
                    .setNegativeButton("Continue", null)
                    .setCancelable(false)
                    .create();
            // The Start Over listener replaces the default one in onShow, so the dialog stays open
            // until signOutCurrentSocialLogin dismisses it. Continue keeps its null listener and
            // simply closes the dialog.
            mStartLoginAgainAlert.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {
                    Button confirmBtn = mStartLoginAgainAlert.getButton(AlertDialog.BUTTON_POSITIVE);
                    confirmBtn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            signOutCurrentSocialLogin();
                        }
                    });
                }
            });
            mStartLoginAgainAlert.show();
        }

    }

    private void signOutCurrentSocialLogin() {
        getFragmentManager();
        // Relies on the social fragment loaded into login_container by loadSocialFragment.
        SocialLoginFragment fragment = (SocialLoginFragment) getSupportFragmentManager()
                .findFragmentById(R.id.login_container);
        fragment.signOut();

        // The alert is closed and mLoginInProgress cleared only while the alert is showing.
        if (mStartLoginAgainAlert != null && mStartLoginAgainAlert.isShowing()) {
            mStartLoginAgainAlert.dismiss();
            mLoginInProgress = false;
        }

    }

    @SuppressWarnings("unused")
    private class AsyncCallForFileDownload extends AsyncTask<Void, Integer, String> {
        String status = "";

        @Override
        protected String doInBackground(Void... voids) {
            Log.i(TAG, "doInBackground");
            SyncData mSyncData = new SyncData(LoginActivity.this);
            try {
                AppSettingModel appSettingVO = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                // download from the document url
                pdfFileName = groupDetailOB.getGroupCode() + ".pdf";
                domainUrlForPdfFile = groupDetailOB.getDocumentUrl() + pdfFileName;
                fileDownload(domainUrlForPdfFile, pdfFileName);
                String resellerName = sessionManager.getResellerName();
                if (resellerName != null && !resellerName.equals("")) {
                    String reSellerFileName = groupDetailOB.getResellerName() + ".png";
                    String reSellerDomainUrl = groupDetailOB.getDocumentUrl() + reSellerFileName;
                    fileDownload(reSellerDomainUrl, reSellerFileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                status = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
            // Opens the Activity-managed dialog with id progress_bar_type, which is 0.
            showDialog(progress_bar_type);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            Log.i(TAG, "onProgressUpdate");
            // Progress values go to the shared pDialog used elsewhere on this screen.
            pDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }


}
