/*
 * Shows a launch screen that waits two seconds and then routes the user by the login type stored
 * in SessionManager. A teacher login goes to ApplicationLoadingActivity, a parent login goes to
 * SplashActivity, and any other value reveals the teacher/parent/student choice panel. When a
 * parent session was launched with a "type" extra, the notification extras are copied into the
 * SplashActivity intent. The footer links, a WhatsApp link and a call-support action are wired
 * here too; the call action passes through the runtime CALL_PHONE flow in appCheckPermission and
 * onRequestPermissionsResult.
 */
package com.welrozo.android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrozo.android.broadcast_receiver.AppUpgradeReceiver;
import com.welrozo.android.factory.CentralDelegateInterface;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

/**
 * All clickable views except the WhatsApp link register this activity as their listener, so they
 * are dispatched by view id in the single onClick switch.
 */
public class LaunchActivity extends AppCompatActivity implements View.OnClickListener, CentralDelegateInterface {

    private TextView version, termOfUs, privacyPolicy, about, txt_welcome, txt_select;
    private static final String TAG = "LaunchActivity";
    private ConstraintLayout cl_login, main_root_ll;
    private ImageView imgLogo;
    SessionManager mSessionManager;
    private LinearLayout linearLayoutFooter;
    private TextView headerTextView;
    /**
     * Delay in milliseconds before the routing Runnable posted in onCreate runs; 2000 means two
     * seconds of splash.
     */
    private int SPLASH_TIME_OUT = 2000;
    /**
     * Filled from a string resource in onCreate; the value "yes", in any letter case, hides the
     * footer links.
     */
    private String isFlavor = "";
    private AppUpgradeReceiver appUpgradeReceiver;
    /**
     * Request code for the CALL_PHONE permission; appCheckPermission and
     * onRequestPermissionsResult place the support call only when they receive this code.
     */
    protected static final int REQUEST_ALLOW_CALL = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // setStatusBarColor exists from Lollipop on, and the system-bar-backgrounds flag must be
        // set for the colour to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }

        mSessionManager = new SessionManager(this);
        // Listens for package upgrades while this screen lives; unregistered in onDestroy.
        appUpgradeReceiver = new AppUpgradeReceiver();
        IntentFilter upgradeFilter = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
        // PACKAGE_REPLACED broadcasts carry a package: URI as their data, and a filter without a
        // data scheme does not match intents that have data, so without this line the receiver
        // would get none of them.
        upgradeFilter.addDataScheme("package");
        registerReceiver(appUpgradeReceiver, upgradeFilter);

        isFlavor = getString(R.string.IS_FLAVOR_APP);
        cl_login = (ConstraintLayout) findViewById(R.id.login_layout);
        main_root_ll = (ConstraintLayout) findViewById(R.id.main_root_ll);
        linearLayoutFooter = (LinearLayout) findViewById(R.id.linearLayout_footer);

        cl_login.setAlpha(0.9f);

        txt_select = (TextView) findViewById(R.id.txt_select);
        txt_welcome = (TextView) findViewById(R.id.txt_welcome);
        imgLogo = (ImageView) findViewById(R.id.logo_img);

        ImageView btn_launch_teacher = (ImageView) findViewById(R.id.btn_launch_teacher);
        btn_launch_teacher.setOnClickListener(this);
        ImageView btn_launch_parent = (ImageView) findViewById(R.id.btn_launch_parent);
        btn_launch_parent.setOnClickListener(this);
        ImageView btn_launch_student = (ImageView) findViewById(R.id.btn_launch_student);
        btn_launch_student.setOnClickListener(this);

        // Read once and declared final so the delayed Runnable uses the login type as it was at
        // creation. getLoginType must not return null, because the Runnable calls equalsIgnoreCase
        // on it.
        final String loginType = mSessionManager.getLoginType();

        version = (TextView) findViewById(R.id.version);
        termOfUs = (TextView) findViewById(R.id.termsOfUs);
        privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
        about = (TextView) findViewById(R.id.about);
        termOfUs.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        about.setOnClickListener(this);

        DeviceInfo mdeviceInfo = new DeviceInfo(this);

        // getVersionName can throw NameNotFoundException. The catch only logs it, so the version
        // text stays unset and the device-ID call below is skipped.
        try {
            version.setText(mdeviceInfo.getVersionName());
            // The device ID is requested only when the session does not report a Firebase id, and
            // its return value is not used here.
            if (!mSessionManager.IsFirebaseId()) {
                mdeviceInfo.getDeviceID();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getVersionName failed");
            e.printStackTrace();
        }

        findViewById(R.id.textview_login_call_support).setOnClickListener(this);

        findViewById(R.id.textview_login_whatsapp_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the URI held in the whatsapp_message string resource with ACTION_VIEW, so
                // the system chooses which app handles it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.whatsapp_message)));
                startActivity(browserIntent);
            }
        });

        // after the splash delay, continue with the stored login type or show the login choices
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // Compared ignoring case, so "LOGIN_TEACHER" also routes to
                // ApplicationLoadingActivity.
                if (loginType.equalsIgnoreCase("login_teacher")) {

                    Intent i = new Intent(LaunchActivity.this, ApplicationLoadingActivity.class);
                    // finish() follows startActivity so the launch screen is not left on the back
                    // stack behind the next screen.
                    startActivity(i);

                    // close this activity
                    finish();


                } else if (loginType.equalsIgnoreCase("login_parent")) {
                    Intent i = new Intent(LaunchActivity.this, SplashActivity.class);

                    // A "type" extra marks a launch that carries notification data; only then are
                    // the extras copied. Any of the other keys that is absent is copied as null.
                    if (getIntent().hasExtra("type")) {
                        i.putExtra("type", getIntent().getStringExtra("type"));
                        i.putExtra("studentId", getIntent().getStringExtra("studentId"));
                        i.putExtra("tpurl", getIntent().getStringExtra("tpurl"));
                        i.putExtra("tags", getIntent().getStringExtra("tags"));
                        i.putExtra("title", getIntent().getStringExtra("title"));
                        i.putExtra("body", getIntent().getStringExtra("body"));
                        i.putExtra("schoolId", getIntent().getStringExtra("schoolId"));
                        String tags = getIntent().getStringExtra("tags");
                        String title = getIntent().getStringExtra("title");
                        String body = getIntent().getStringExtra("body");
                        String organizationId = getIntent().getStringExtra("schoolId");
                        com.welrozo.android.util.Log.d(TAG, " tags  : " + tags);
                        com.welrozo.android.util.Log.d(TAG, "title  : " + title);
                        com.welrozo.android.util.Log.d(TAG, "body   : " + body);
                        com.welrozo.android.util.Log.d(TAG, "organizationId SplashActivity: " + organizationId);

                        // These flags are set only on the notification path; a plain parent launch
                        // starts SplashActivity with default flags.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);


                        // Updates the stored push-notification count for this type and studentId
                        // before SplashActivity starts.
                        Utilities.setPushnotificationCountInPref(getIntent()
                                .getStringExtra("type"), getIntent().getStringExtra("studentId"), mSessionManager);

                    }


                    startActivity(i);

                    // close this activity
                    finish();

                } else {
                    // Every other stored value, including an empty one, stays on this screen: the
                    // logo is hidden and the welcome text, prompt and role buttons appear.
                    imgLogo.setVisibility(View.GONE);
                    txt_select.setVisibility(View.VISIBLE);
                    txt_welcome.setVisibility(View.VISIBLE);
                    cl_login.setVisibility(View.VISIBLE);

                }

            }
        }, SPLASH_TIME_OUT);

        // The footer stays INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (isFlavor.equalsIgnoreCase("yes")) {
            linearLayoutFooter.setVisibility(View.INVISIBLE);
        } else {
            linearLayoutFooter.setVisibility(View.VISIBLE);
        }

        com.welrozo.android.util.Log.e(TAG, "VesionCode=" + mSessionManager.getVersionCode());

    }

    /**
     * Parent and student share one destination; both role choices and the teacher choice finish
     * this screen after starting the next one.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_launch_teacher:
                Intent newIntent = new Intent(LaunchActivity.this, ApplicationLoadingActivity.class);
                startActivity(newIntent);
                finish(); //finish the current Activity to exit.
                break;
            case R.id.btn_launch_parent:
            case R.id.btn_launch_student:
                Intent newIntent1 = new Intent(LaunchActivity.this, SplashActivity.class);
                startActivity(newIntent1);
                finish(); //finish the current Activity to exit.
                break;
            case R.id.termsOfUs:

                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/#index"));
                startActivity(intent1);

                break;
            case R.id.privacyPolicy:

                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/#index"));
                startActivity(intent2);

                break;
            case R.id.about:

                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/#about"));
                startActivity(intent3);

                break;
            case R.id.textview_login_call_support:
                // Calling support is routed through the permission check, which places the call
                // only once CALL_PHONE is available.
                appCheckPermission(LaunchActivity.this, Manifest.permission.CALL_PHONE, REQUEST_ALLOW_CALL);
                break;
            default:
                break;
        }

    }

    /*Check permission*/
    @SuppressLint("all")
    protected void appCheckPermission(final Context context, final String permission,
                                      final int requestCode) {

        // Before Marshmallow, permissions are granted at install time, so the support call is
        // placed directly. On later versions a missing permission is either requested at once or,
        // when the system reports that a rationale should be shown, explained first in a dialog.
        // The call is placed immediately only when the permission is already granted; otherwise
        // the result arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // This is true when the user has denied the permission before without choosing not
                // to be asked again.
                if (shouldShowRequestPermissionRationale(permission)) {
                    com.welrozo.android.util.Log
                            .d(TAG,
                                    "In appCheckPermission , shouldShowRequestPermissionRationale is TRUE");
                    new AlertDialog.Builder(this).setTitle("Need permissions").setMessage("Please approve the permissions. This is required for app to function properly.").setPositiveButton(
                            R.string.allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    ActivityCompat.requestPermissions(LaunchActivity.this,
                                            new String[]{permission}, requestCode);
                                }
                            }).setNegativeButton(R.string.dont_allow,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(LaunchActivity.this, R.string.need_permission_error,
                                            Toast.LENGTH_LONG).show();
                                    // Passing an empty grant array makes
                                    // onRequestPermissionsResult treat the refusal as a denial.
                                    // The user therefore sees a second toast, allow_call_msg,
                                    // after need_permission_error.
                                    onRequestPermissionsResult(requestCode, new String[]{permission},
                                            new int[]{});
                                }

                            }).create().show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
                }
            } else {
                if (requestCode == REQUEST_ALLOW_CALL) {
                    RTCommonUtilities.callSupport(LaunchActivity.this);
                }
            }
        } else if (requestCode == REQUEST_ALLOW_CALL) {
            RTCommonUtilities.callSupport(LaunchActivity.this);
        }
    }

    /**
     * Handles only REQUEST_ALLOW_CALL. A grant in the first slot places the support call, and
     * anything else shows the allow_call_msg toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_ALLOW_CALL) {
            // An empty grantResults array, as sent by the dialog's negative button or by a
            // cancelled request, fails the length check and counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RTCommonUtilities.callSupport(LaunchActivity.this);
            } else {
                Toast.makeText(this, R.string.allow_call_msg, Toast.LENGTH_LONG).show();
            }
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        if (appUpgradeReceiver != null) unregisterReceiver(appUpgradeReceiver);
    }
}
