package com.welrozo.android.android_service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.akshardham.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

/**
 * Stores the FCM registration token together with the app version code.
 */
public class FCMIdService extends FirebaseMessagingService {

    private static final String TAG = "FCMNotifService";
    SharedPreferences prefs = null;

    /**
     * Called when the Registration Token is generated.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(TAG, "Refreshed token: " + token);

        storeRegistrationId(this, token);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param id      registration ID
     */
    public void storeRegistrationId(Context context, String id) {
        // A null token leaves both the stored token and the registration flag unchanged.
        if (id == null)
            return;
        // Clears the registration flag before saving, so the new token counts as not yet
        // registered until some other code sets the flag again.
        new SessionManager(this).putBooleanValue(
                "FCM_TOKEN_REGISTRATION_STATUS", false);
        prefs = getSharedPreferences(
                getResources().getString(R.string.SHARED_PREFS_NAME_GCM),
                Context.MODE_PRIVATE);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = this.prefs.edit();
        String toSave;
        toSave = id;
        editor.putString(context.getResources().getString(R.string.REG_ID),
                toSave);
        // The stored version lets getRegistrationId reject this token after an app update.
        editor.putInt(context.getResources().getString(R.string.APP_VERSION),
                appVersion);
        // commit() writes synchronously. The token and version are in storage before onNewToken
        // returns.
        editor.commit();
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            Log.d("RegisterActivity", "I never expected this! Going down, going down!"
                    + e);
            // A missing own package is treated as fatal. The exception is rethrown unchecked
            // instead of returning a made-up version.
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the current registration ID for application on GCM service, if there
     * is one.
     * <p/>
     * If result is empty, the registration has failed.
     *
     * @param context app context
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    public String getRegistrationId(Context context) {
        prefs = getSharedPreferences(
                getResources().getString(R.string.SHARED_PREFS_NAME_GCM),
                Context.MODE_PRIVATE);
        String registrationId = prefs.getString(context.getResources()
                .getString(R.string.REG_ID), "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // check if app was updated; if so, it must clear registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        int registeredVersion = prefs.getInt(context.getResources().getString(
                R.string.APP_VERSION), Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        // Any version difference, upgrade or downgrade, makes the stored token count as absent.
        // The token itself stays in storage.
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }
}
