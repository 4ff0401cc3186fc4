/*
 * Shows a branded splash screen for one second and then hands off to LoginActivity. onCreate first
 * reads the school id and, for a launcher shortcut, an icon path. It then inflates the layout,
 * binds views and picks the logo in init, creates the app's storage folders, checks connectivity
 * and bumps a stored login counter. A main-thread Handler performs the hand-off, copying
 * push-notification extras into the login intent when they are present. A sync broadcast receiver,
 * once registered, maps status messages to progress and can also jump to login, and onDestroy
 * unregisters it. Fields set early in onCreate are read later by init and by the Runnable, so the
 * order of steps there matters.
 */
package com.welrozo.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.NoNetworkException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Organization;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import java.io.File;
import java.util.ArrayList;

public class SplashActivity extends Activity {

    public static String TAG = SplashActivity.class.getSimpleName();
    /**
     * Delay in milliseconds before the Runnable posted in onCreate opens LoginActivity.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    private static final int REQUEST_ALLOW_READ_PHONE_STATE = 100;//Permission Request Code
    private static final int REQUEST_ALLOW_READ_SMS = 101;
    private static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    private static final int REQUEST_ALLOW_CAMERA = 103;
    private ProgressBar mProgressBar;
    private TextView txtProgressMsg, txtProgressCounter;
    private BroadcastReceiver receiver;
    private Context mContext;
    private SessionManager mSessionManager;
    private ImageView ivLogo, ivLogoRubix;
    private View viewSeparator;
    /**
     * Holds the Domain Url setting read in onCreate; init uses its file name to find the group
     * logo, so it must be loaded before init runs.
     */
    private AppSettingModel appSetting = null;
    /**
     * Icon file from a launcher shortcut; when non-null, init decodes it as the logo instead of
     * looking up the organization logo.
     */
    private String iconPath = null;
    private boolean isNetworkAvailable = false;
    private int count = 0;
    /**
     * Starts as "0", but onCreate overwrites it with the schoolId extra, which may be null; the
     * hand-off forwards it only when it is non-null.
     */
    private String orgId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, which replaces the "0"
            // default.
            orgId = getIntent().getStringExtra("schoolId");

        }
        // Any exception in this block, such as a missing shortcut name extra, is swallowed and
        // leaves iconPath null, so init falls back to the organization logo.
        try {
            CentralDelegate mCentralDelegate = new CentralDelegate(SplashActivity.this);
            appSetting = mCentralDelegate.getAppSettingModelBySettingName("Domain Url");
            // A shortcut named RubixTotal forces the default logo path; a shortcut named after the
            // configured school supplies its own icon file.
            if (getIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME).equals("RubixTotal")) {
                iconPath = null;
            } else if (getIntent().getStringExtra(Intent.EXTRA_SHORTCUT_NAME).equals(appSetting.getSchoolName())) {
                iconPath = getIntent().getStringExtra(Intent.EXTRA_SHORTCUT_ICON);
            }

        } catch (Exception e) {

        }


        // The layout must be inflated before init, which looks up every view by id.
        setContentView(R.layout.activity_splash_new);

        // Colouring the status bar needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set
        // for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(Color.WHITE);
        }

        // init runs after iconPath and appSetting are set and before NetworkStatus, because it
        // assigns the mContext and mSessionManager used below.
        init();

        createDirectories();

        // A NoNetworkException is only printed, and isNetworkAvailable then stays false.
        try {
            NetworkStatus n = new NetworkStatus(mContext);
            isNetworkAvailable = n.isNetworkEnabled();

        } catch (NoNetworkException e) {
            e.printStackTrace();
        }

        // Shows 10% at once; the Runnable jumps to 100% just before leaving.
        mProgressBar.setProgress(10);
        
        // The Handler is created on the main thread, so run executes on the UI thread after
        // SPLASH_DISPLAY_LENGTH milliseconds while onCreate returns at once.
        new Handler().postDelayed(new Runnable() {
            /**
             * Showing splash screen with a timer.
             *
             */
            @Override
            public void run() {

                mProgressBar.setProgress(100);
                Log.d(TAG, "App launching Login Activity  :::::    ");

                Intent intent = new Intent(mContext, LoginActivity.class);
                // A type extra marks a launch from a push notification, and its whole payload is
                // copied so that LoginActivity receives the same values.
                if (getIntent().hasExtra("type")) {
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("studentId", getIntent().getStringExtra("studentId"));
                    intent.putExtra("tpurl", getIntent().getStringExtra("tpurl"));
                    intent.putExtra("tags", getIntent().getStringExtra("tags"));
                    intent.putExtra("title", getIntent().getStringExtra("title"));
                    intent.putExtra("body", getIntent().getStringExtra("body"));
                    intent.putExtra("schoolId", getIntent().getStringExtra("schoolId"));
                    String tags = getIntent().getStringExtra("tags");
                    String title = getIntent().getStringExtra("title");
                    String body = getIntent().getStringExtra("body");
                    String organizationId = getIntent().getStringExtra("schoolId");
                    Log.d(TAG, " tags  : " + tags);
                    Log.d(TAG, "title  : " + title);
                    Log.d(TAG, "body   : " + body);
                    Log.d(TAG, "organizationId SplashActivity: " + organizationId);

                    // These flags are set only for notification launches: CLEAR_TOP closes
                    // activities above an existing LoginActivity in the task, and NEW_TASK allows
                    // starting it in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Records the notification against its type and student id in the session
                    // store before the hand-off.
                    Utilities.setPushnotificationCountInPref(getIntent().getStringExtra("type"), getIntent().getStringExtra("studentId"), mSessionManager);
                }
                Log.d(TAG, "run()  : 1");
                // orgId came from the same schoolId extra, so for notification launches this
                // rewrites the value already copied above; for plain launches it is the only place
                // schoolId is set.
                if (orgId != null) {
                    intent.putExtra("schoolId", orgId);
                }
                startActivity(intent);
                // finish removes the splash from the back stack, so pressing Back in login does
                // not return here.
                finish();

            }

        }, SPLASH_DISPLAY_LENGTH);


        // Runs right away in onCreate rather than in the delayed Runnable; for example, a stored
        // count of 4 becomes 5 on this launch.
        count = mSessionManager.getLogInCount("LOGIN_COUNT");
        count = count + 1;
        Log.d(TAG, " LogInCount  : " + count);
        mSessionManager.setLogInCount(count);

    }

    /**
     * Returns true below API 23, where permissions are granted at install. From API 23 on, it
     * needs storage write, phone state and SMS read all granted; if any is missing it shows a
     * toast and returns false.
     */
    private boolean isPermissionsGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //checking permission
            boolean permissionNeededWriteExternal = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean permissionNeededReadPhone = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean permissionNeededReadSMS = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED;


            if (!permissionNeededWriteExternal || !permissionNeededReadPhone || !permissionNeededReadSMS) {
                Toast.makeText(mContext, R.string.permissions_message, Toast.LENGTH_SHORT).show();
                return false;

            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Listens for the auto-sync broadcast and maps each STATUS_MESSAGE to progress; the receiver
     * is kept in a field so onDestroy can unregister it.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter("com.welrozo.android.service.AUTO_SYNC_ACTION");

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                txtProgressMsg.setText(getString(R.string.sync_progress_message));

                // A broadcast without STATUS_MESSAGE goes to the else branch, which opens
                // LoginActivity.
                if (intent.getExtras().getString("STATUS_MESSAGE") != null) {
                    // Completion, either failure and an update notice all end the splash by
                    // starting login and finishing, yet the progress branches below still run for
                    // the same message.
                    if (intent.getExtras().getString("STATUS_MESSAGE").equals("Sync Process Completed")
                            || intent.getExtras().getString("STATUS_MESSAGE").equals("Sync failed")
                            || intent.getExtras().getString("STATUS_MESSAGE").equals("Sync failed network")
                            || intent.getExtras().getString("STATUS_MESSAGE").equals("Application Update")) {
                        //need to start login table
                        Log.d(TAG, "registerReceivers()  : 0");
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                    // Progress steps: completed gives 100, failures and Application Update give 0,
                    // profile sync results and Nothing in Profile give 10, and profile media sync
                    // results give 30. Unlisted messages only change txtProgressMsg.
                    if (intent.getExtras().getString("STATUS_MESSAGE").equals("Sync Process Completed")) {
                        mProgressBar.setProgress(100);
                        txtProgressCounter.setText(R.string.hundred_percent_completed);

                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Sync failed")) {
                        mProgressBar.setProgress(0);
                        txtProgressCounter.setText(R.string.zero_percent_completed);

                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Sync failed network")) {
                        mProgressBar.setProgress(0);
                        txtProgressCounter.setText(R.string.zero_percent_completed);

                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Profile Sync successful")
                            || intent.getExtras().getString("STATUS_MESSAGE").equals("Profile Sync fail")) {

                        mProgressBar.setProgress(10);
                        txtProgressCounter.setText(R.string.ten_percent_complete);

                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Profile Media Sync successful")) {

                        mProgressBar.setProgress(30);
                        txtProgressCounter.setText(R.string.thirty_percent_complete);
                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Nothing in Profile")) {

                        mProgressBar.setProgress(10);
                        txtProgressCounter.setText(R.string.ten_percent_complete);
                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Profile Media Sync fail")) {

                        mProgressBar.setProgress(30);
                        txtProgressCounter.setText(R.string.thirty_percent_complete);
                    } else if (intent.getExtras().getString("STATUS_MESSAGE").equals("Application Update")) {

                        mProgressBar.setProgress(0);
                        txtProgressCounter.setText(R.string.zero_percent_completed);
                    }

                } else {
                    Log.d(TAG, "registerReceivers()  else  : 2");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                }


            }
        };
        registerReceiver(receiver, intentFilter);

    }

    /**
     * Creates two folders under the external storage root. mkdirs also builds missing parents, and
     * the exists check skips the work on later launches. init later reads logos from the first
     * folder.
     */
    private void createDirectories() {
        File dirFiles = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
        if (!dirFiles.exists()) {
            dirFiles.mkdirs();
        }

        File dirCommunication = new File(Environment.getExternalStorageDirectory(), "RubixTotal/Communications");
        if (!dirCommunication.exists()) {
            dirCommunication.mkdirs();
        }
    }

    /**
     * Binds the views and chooses the logo. It uses the shortcut icon file if iconPath is set,
     * shows no logo when more than one organization is stored, and otherwise uses the group logo
     * file, falling back to the bundled drawable.
     */
    private void init() {
        mContext = this;
        mSessionManager = new SessionManager(this);
        ivLogo = findViewById(R.id.imageview_splash_logo);
        ivLogoRubix = findViewById(R.id.imageview_splash_rubix_logo);
        viewSeparator = findViewById(R.id.view_splash_separator);
        mProgressBar = findViewById(R.id.progressbar_splash_progress);
        // A determinate bar with a range of 0 to 100, so the values set elsewhere read as
        // percentages.
        mProgressBar.setIndeterminate(false);
        mProgressBar.setProgress(0);
        mProgressBar.setMax(100);
        try {
            if (iconPath != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
                ivLogo.setImageBitmap(bitmap);
            } else {
                CentralDelegate centralDelegate = new CentralDelegate(this);
                ArrayList<Organization> ListOrg = centralDelegate.getOrganizationDetail();

                // INVISIBLE hides the logo but keeps its space, so the layout does not shift.
                if (ListOrg != null && ListOrg.size() > 1) {
                    ivLogo.setVisibility(View.INVISIBLE);
                } else {
                    try {
                        // Needs appSetting from onCreate; if it is null or the group lookup
                        // throws, the catch below logs it and no image is loaded here.
                        String groupnavlogo = new CentralDelegate(this).getGroupDetailByGroupCode(appSetting.getFileName()).getAppLogoName();
                        File path = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
                        File dbFile1 = new File(path, groupnavlogo);
                        if (dbFile1.exists()) {
                            // error() swaps in the bundled drawable if the file exists but cannot
                            // be loaded.
                            Picasso.get().load(dbFile1).error(R.drawable.rubix_300x500).into(ivLogo);
                        } else {
                            Picasso.get().load(R.drawable.rubix_300x500).into(ivLogo);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // These views are bound after the logo try block, so they are found even when logo loading
        // throws.
        txtProgressMsg = (TextView) findViewById(R.id.textview_splash_progress);
        txtProgressCounter = (TextView) findViewById(R.id.textview_splash_progress_counter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregisterReceiver is logged instead of thrown, so destruction
        // finishes.
        try {
            unregisterReceiver(receiver);
        } catch (Exception x) {
            Log.e(TAG, x.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
