/*
 * Handles alarm broadcasts whose INAPP_NOTIF_KEY extra picks one of two teacher reminders. For the
 * activity reminder it checks the delegate's Homework and Notice counts, and posts a notification
 * for each count below 1 whose app setting value is Yes. For the attendance reminder it does the
 * same with a count limit of 20. Settings come from RTCentralDelegate.getAppSettingsByKey;
 * failures there are logged and treated as disabled. The send methods build a tap intent opening
 * ApplicationLoadingActivity and post on the default channel, which initChannels creates from
 * Android O.
 */
package com.welrozo.android.broadcast_receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.akshardham.R;
import com.welrozo.android.activity.ApplicationLoadingActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class RTInAppAlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "RTInAppAlarmReceiver";

    /**
     * Extra key read in onReceive; its int value must be one of the two ids below, and anything
     * else, including the default 0, does nothing.
     */
    public static final String ACTIVITY_INAPP_KEY = "INAPP_NOTIF_KEY";
    RTSessionManager sessionManager = null;
    /**
     * Selects the case in onReceive; the attendance id is also that notification's posted id,
     * while the activity case posts under ids of its own.
     */
    public static final int APP_ACTIVITY_NOTIFICATION_ID = 1;
    public static final int ATTENDANCE_INAPP_NOTIFICATION_ID = 2;
    private ArrayList<AppSetting> mAppSettings;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("RTInAppAlarmReceiver  ", "onReceive    +++++++++++++++++++++++++++");
        sessionManager = new RTSessionManager(context);
        RTCentralDelegate centralDelegate = new RTCentralDelegate(context);
        int receiverKey = intent.getIntExtra(ACTIVITY_INAPP_KEY, 0);
        boolean isSettingEnabled = false;
        AppSetting appSetting = null;
        ArrayList<AppSetting> appSettings;
        switch (receiverKey) {
            case APP_ACTIVITY_NOTIFICATION_ID:
                // Set to true on every activity alarm, whether or not a notification follows.
                sessionManager.putBooleanValue("SHOW_IN_APP_ACTIVITY_NOTIFICATION" + sessionManager.getTeacherId(), true);
                int homeworkCount = centralDelegate.getTodaysUsageCount(sessionManager.getOrgnizationId(), sessionManager.getTeacherId(), "Homework");
                int noticeCount = centralDelegate.getTodaysUsageCount(sessionManager.getOrgnizationId(), sessionManager.getTeacherId(), "Notice");
                // Homework and Notice are checked independently, so one alarm can post zero, one
                // or two notifications.
                if (homeworkCount < 1) {
                    try {
                        // Reset before each lookup, so a true left over from the Homework check
                        // cannot enable Notice when its lookup throws or finds nothing.
                        isSettingEnabled = false;
                        appSettings = centralDelegate.getAppSettingsByKey("Homework");
                        if (appSettings != null && appSettings.size() > 0) {
                            appSetting = appSettings.get(0);
                            // Only the first setting with this key counts, and its value must
                            // equal Yes ignoring case; a null or empty list leaves the feature
                            // disabled.
                            isSettingEnabled = appSetting.getFeatureValue().equalsIgnoreCase("Yes");
                        }
                    } catch (BusinessException e) {
                        Log.e(TAG, "Error fetching appsetting", e);
                    }
                    if (isSettingEnabled) {
                        sendInAppNotification(context, sessionManager, "Homework");
                    }
                }
                if (noticeCount < 1) {
                    try {
                        isSettingEnabled = false;
                        appSettings = centralDelegate.getAppSettingsByKey("Notice");
                        if (appSettings != null && appSettings.size() > 0) {
                            appSetting = appSettings.get(0);
                            isSettingEnabled = appSetting.getFeatureValue().equalsIgnoreCase("Yes");
                        }
                    } catch (BusinessException e) {
                        Log.e(TAG, "Error fetching appsetting", e);
                    }
                    if (isSettingEnabled) {
                        sendInAppNotification(context, sessionManager, "Notice");
                    }
                }

                break;

            case ATTENDANCE_INAPP_NOTIFICATION_ID:
                sessionManager.putBooleanValue("SHOW_USAGE_NOTIFICATION" + sessionManager.getTeacherId(), true);
                int attendanceCount = centralDelegate.getTodaysAttendanceCount(sessionManager.getOrgnizationId(), sessionManager.getTeacherId());
                // The attendance reminder fires while the count is below 20, so 19 posts and 20
                // does not, and only if the Attendance setting is Yes.
                if (attendanceCount < 20) {
                    try {
                        isSettingEnabled = false;
                        appSettings = centralDelegate.getAppSettingsByKey("Attendance");
                        if (appSettings != null && appSettings.size() > 0) {
                            appSetting = appSettings.get(0);
                            isSettingEnabled = appSetting.getFeatureValue().equalsIgnoreCase("Yes");
                        }
                    } catch (BusinessException e) {
                        Log.e(TAG, "Error fetching appsetting", e);
                    }
                    if (isSettingEnabled) {
                        sendAttendanceInAppNotification(context, sessionManager);
                    }
                }
                break;
        }
    }

    /**
     * Posts the Homework or Notice reminder; tapping it opens ApplicationLoadingActivity with the
     * teacher id as the string extra TID.
     */
    private void sendInAppNotification(Context context, RTSessionManager sessionManager, String appSettingName) {
        Log.d("RTInAppAlarmReceiver    ", "openInAppNotification    ++++++++++++++++++++++");

        // create i.e. pending intent for activity.
        Intent intent = new Intent(context, ApplicationLoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("TID", "" + sessionManager.getTeacherId());
        // Request code 0 with FLAG_UPDATE_CURRENT makes Homework and Notice share one
        // PendingIntent, so both notifications open with the latest TID value.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder targets channel id default, which initChannels creates next; from Android O
        // the channel has to exist for the notification to be delivered.
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context, "default");
        initChannels(context);

        // The share-enquiry strings and id 0 are fallbacks, used only when appSettingName is
        // neither Homework nor Notice.
        String notificationTitle = context.getString(R.string.share_enquiry_title);
        String textToShow = context.getString(R.string.share_enquiry_dialog_content);
        int currentNotifId = 0;
        switch (appSettingName) {
            case "Homework":
                notificationTitle = context.getString(R.string.homework_inapp_notif_title);
                textToShow = context.getString(R.string.homework_inapp_noif_second_line);
                currentNotifId = 300;
                break;
            case "Notice":
                notificationTitle = context.getString(R.string.notif_inapp_notif_title);
                textToShow = context.getString(R.string.notice_inapp_noif_second_line);
                currentNotifId = 301;
                break;
        }

        // build notification
        notifBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(notificationTitle)
                .setContentText(textToShow)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(textToShow));

        // send notification
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The posted id is the base plus one: Homework posts as 301, Notice as 302 and the
        // fallback as 1, so Homework and Notice never replace each other.
        if (notifManager != null)
            notifManager.notify(currentNotifId + 1, notifBuilder.build());
    }

    /**
     * Posts the attendance reminder under id 2, so a repeat alarm replaces the previous
     * notification rather than stacking a new one.
     */
    private void sendAttendanceInAppNotification(Context context, RTSessionManager sessionManager) {
        Log.d("RTInAppAlarmReceiver    ", "sendAttendanceInAppNotification    ++++++++++++++++++++++");

        // create i.e. pending intent for activity.
        Intent intent = new Intent(context, ApplicationLoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context, "default");
        initChannels(context);

        String notificationTitle = context.getString(R.string.attendance_inapp_notif_title);
        String textToShow = context.getString(R.string.attendance_inapp_dialog_content);

        // build notification
        notifBuilder.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(notificationTitle)
                .setContentText(textToShow)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(pIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(textToShow));

        // send notification
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notifManager != null)
            notifManager.notify(ATTENDANCE_INAPP_NOTIFICATION_ID, notifBuilder.build());
    }

    /**
     * Creates the shared default channel named Usage; for an existing id this updates its name and
     * description instead of making a duplicate.
     */
    public void initChannels(Context context) {
        // NotificationChannel does not exist before Android O, so older versions return without
        // creating anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("default",
                "Usage",
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("Channel description");

        if (notificationManager != null) notificationManager.createNotificationChannel(channel);
    }
}
