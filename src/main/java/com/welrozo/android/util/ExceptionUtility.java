package com.welrozo.android.util;

import android.content.Context;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.sync.RTRestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an exception of the teacher side to the server's exception log (the same request the
 * parent side's SyncUpException sends), on a thread of its own so that callers on any thread can
 * use it. A failure to report is only logged.
 */
public final class ExceptionUtility {

    private static final String TAG = "ExceptionUtility";

    private ExceptionUtility() {
    }

    public static void sendExceptionReport(final Exception exception, Context context) {
        if (exception == null || context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String exceptionString = exception + "\n" + LogUtility.getStringFromArray(exception.getStackTrace());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String groupCode = "";
                    GroupAppSettingNew group = new RTCentralDelegate(appContext).getGroupDetailByGroupCode();
                    if (group != null && group.getGroupCode() != null) {
                        groupCode = group.getGroupCode();
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("organizationId", "" + new RTSessionManager(appContext).getOrgnizationId());
                    params.put("exceptionString", exceptionString);
                    params.put("groupId", groupCode);
                    params.put("deviceUniqueId", new RTDeviceInfo(appContext).getDeviceID());
                    new RTRestClient(appContext.getString(R.string.url), false).postDeviceExceptionDetails(params);
                } catch (Exception e) {
                    Log.e(TAG, "Exception report not sent", e);
                }
            }
        }, "ExceptionReport").start();
    }
}
