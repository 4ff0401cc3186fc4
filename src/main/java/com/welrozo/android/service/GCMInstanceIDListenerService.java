/*
 * Receives each new Firebase messaging token and registers it with the app server, unless
 * AppServerRegister already reports the success status. onNewToken logs the token and passes it to
 * sendRegistrationToServer. That method compares the stored status with the
 * APP_SERVER_REG_ID_STATUS_SUCCESS string resource and calls registerToken only when they differ.
 */
package com.welrozo.android.service;

import com.akshardham.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.welrozo.android.sync.AppServerRegister;
import com.welrozo.android.util.Log;

public class GCMInstanceIDListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyInstanceIDLS";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.d(TAG, "Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String appServerRegId) {
        // A new AppServerRegister is built for each token, carrying this service as context and
        // the token as the id to register.
        AppServerRegister appServerRegister = new AppServerRegister(this, appServerRegId);
        String status = appServerRegister.getAppServerRegistrationIdStatus();
        String strAppServerRegSuccessStatus = getResources().getString(R.string.APP_SERVER_REG_ID_STATUS_SUCCESS);
        if(status.equals(strAppServerRegSuccessStatus)) {
            android.util.Log.i("Gcm Register", "Already Registered with GCM Server!");
        } else {
            appServerRegister.registerToken();
        }
    }
}
