/*
 * Shows the splash screen with the group's stored logo, then on Android M and later walks a chain
 * of runtime permission checks before opening WelcomeActivity after a short delay. The chain asks
 * for storage, camera, fine location and call, in that order. appCheckPermission either moves
 * straight to the next step when a permission is already held or asks for it, and
 * onRequestPermissionsResult continues the chain after each answer, granted or denied. Only the
 * call step ends the chain, by scheduling the welcome screen. Below M the chain is skipped and the
 * welcome screen is scheduled directly.
 */
package com.welrozo.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.io.File;

public class ApplicationLoadingActivity extends AppCompatActivity {

    public static String TAG = ApplicationLoadingActivity.class.getSimpleName();

    private ImageView imgSplashLogo;
    private ImageView imgSplashRubixLogo;

    /**
     * Request codes identify which step of the permission chain an answer belongs to.
     */
    protected static final int REQUEST_ALLOW_READ_PHONE_STATE = 100;
    protected static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    protected static final int REQUEST_ALLOW_CAMERA = 103;
    protected static final int REQUEST_ALLOW_CALL = 104;
    protected static final int REQUEST_ALLOW_GPS = 105;

    /**
     * Delay in milliseconds before the welcome screen opens.
     */
    private int SPLASH_DISPLAY_LENGTH = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.application_splash_screen);

        // Lollipop and later let the status bar be tinted white to match the splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }

        RTSessionManager rtSessionManager = new RTSessionManager(this);
        imgSplashLogo =  findViewById(R.id.imageview_splash_logo);
        imgSplashRubixLogo =  findViewById(R.id.imageview_splash_rubix_logo);

        GroupAppSettingNew groupAppSetting = null;
        // A failed group lookup is only logged; groupAppSetting then stays null and the logo block
        // below is skipped, leaving the image as the layout defines it.
        try {
            RTCentralDelegate delegate = new RTCentralDelegate(this);
            groupAppSetting = delegate.getGroupDetailByGroupCode();
        } catch (BusinessException be) {
            Log.e(TAG, "Error during fetch of groupAppSettingNew", be);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        if (groupAppSetting != null) {
            // The session stores a logo file name per group code, and an empty name means there is
            // no logo. The file is looked up in .TeacherApp/Logo on external storage. A missing
            // file, or one Picasso fails to load, falls back to the bundled drawable.
            if (!rtSessionManager.getGroupAppLogo(groupAppSetting.getGroupCode()).equals("")) {
                File file = new File(Environment.getExternalStorageDirectory(), ".TeacherApp/Logo");
                File myFile = new File(file, rtSessionManager.getGroupAppLogo(groupAppSetting.getGroupCode()));
                if (myFile.exists()) {
                    Picasso.get()
                        .load(myFile)
                        .error(R.drawable.rubix_300x500)
                        .into(imgSplashLogo);
                }
                else Picasso.get().load(R.drawable.rubix_300x500).into(imgSplashLogo);
            } else
                Picasso.get().load(R.drawable.rubix_300x500).into(imgSplashLogo);
        }

        // run only for android M and higher versions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            appCheckPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
        else
            gotoWelcomeScreen();
    }

    /**
     * The delayed runnable starts WelcomeActivity and finishes this activity, so pressing back
     * does not return to the splash.
     */
    private void gotoWelcomeScreen() {
        /* New Handler to start the WelcomeActivity
         * and close this splash screen after a short delay.*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(ApplicationLoadingActivity.this, WelcomeActivity.class);
                startActivity(i);
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    /**
     * Checks the given permission and requests it if missing.
     * If it is already granted, moves on to the next permission in the chain,
     * and opens the welcome screen once the last one is granted.
     */
    protected void appCheckPermission(Context context, final String permission, final int permissionId) {
        // START: checking permission for marshmellow and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A permission not yet held is requested, possibly after an explanation, and the chain
            // resumes in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // When the user has denied before, an explanation dialog comes first. Allow asks
                // again. Don't allow shows a toast and calls onRequestPermissionsResult directly
                // with an empty result array, which the length checks there count as a denial, so
                // the chain still moves on.
                if (shouldShowRequestPermissionRationale(permission)) {
                    Log.d(TAG, "In appCheckPermission , shouldShowRequestPermissionRationale is TRUE");
                    new AlertDialog.Builder(ApplicationLoadingActivity.this)
                            .setTitle("Need permissions")
                            .setMessage("Please approve the permissions. This is required for app to function properly.")
                            .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(ApplicationLoadingActivity.this,
                                            new String[]{permission},
                                            permissionId);
                                }
                            })
                            .setNegativeButton(R.string.dont_allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(ApplicationLoadingActivity.this, R.string.need_permission_error,
                                            Toast.LENGTH_LONG).show();
                                    onRequestPermissionsResult(permissionId, new String[]{permission}, new int[]{});
                                }
                            })
                            .create()
                            .show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{permission}, permissionId);
                }
            } else {
                /* Check permission is granted for particular functionality.
                If granted check for other functionality
                If all permissions are checked, call next screen
                 */
                switch (permissionId) {
                    // An already-held permission advances straight to the next step: storage leads
                    // to camera, camera to fine location, and location to call. When all four are
                    // held, the chain reaches gotoWelcomeScreen with no prompt.
                    case REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE:
                        appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);
                        break;
                    case REQUEST_ALLOW_CAMERA:
                        appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_ALLOW_GPS);
                        break;
                    case REQUEST_ALLOW_GPS:
                        appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.CALL_PHONE, REQUEST_ALLOW_CALL);
                        break;
                    case REQUEST_ALLOW_CALL:
                        gotoWelcomeScreen();
                        break;
                }
            }
        }
        // END: checking permission for marshmellow and above
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each denial shows a toast but still requests the next permission. After the call step,
        // granted or denied, the welcome screen is opened.
        switch (requestCode) {
            // This code re-enters the chain at the storage step whatever the answer.
            case REQUEST_ALLOW_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // Permission Denied, show toast message
                    Toast.makeText(ApplicationLoadingActivity.this, R.string.allow_phone_msg, Toast.LENGTH_LONG).show();
                }
                appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
                break;
            case REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE:
                // An empty result array, as when a request is cancelled, takes the denied branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    //Toast message will be displayed if user deny permission
                    Toast.makeText(ApplicationLoadingActivity.this, R.string.allow_storage_msg, Toast.LENGTH_LONG).show();
                }
                appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);

                break;
            case REQUEST_ALLOW_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(ApplicationLoadingActivity.this, R.string.allow_camera_msg, Toast.LENGTH_LONG).show();

                }
                appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_ALLOW_GPS);

                break;
            // Last step of the chain: the welcome screen opens whether call permission was granted
            // or not.
            case REQUEST_ALLOW_CALL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoWelcomeScreen();
                } else {
                    Toast.makeText(ApplicationLoadingActivity.this, R.string.allow_call_msg, Toast.LENGTH_LONG).show();
                    gotoWelcomeScreen();
                }
                break;
            // Listed after call here, but in the chain fine location comes before call and hands
            // over to it.
            case REQUEST_ALLOW_GPS:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(ApplicationLoadingActivity.this, R.string.allow_gps_msg, Toast.LENGTH_LONG).show();
                }
                appCheckPermission(ApplicationLoadingActivity.this, Manifest.permission.CALL_PHONE, REQUEST_ALLOW_CALL);
                break;
        }

    }
}
