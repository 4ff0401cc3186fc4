/*
 * Handles alarm broadcasts whose SHARE_KEY extra selects one of four reminder notifications. For
 * the share-app and share-enquiry reminders, it sets a per-user flag in SessionManager and asks
 * CentralDelegate for the share count. Below the limit it posts the notification and schedules the
 * next alarm through CommonUtilities; otherwise it cancels the alarm and clears the flag. The
 * pledge and welcome-message cases set an int flag, post once and cancel the alarm. Each send
 * method builds a tap intent, a notification and, from Android O, the in-app channel before
 * posting under that case's fixed id.
 */
package com.welrozo.android.broadcast_receiver;

import android.app.AlarmManager;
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
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.SplashActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.SessionManager;

public class InAppAlarmReceiver extends BroadcastReceiver {

    /**
     * Intent extra key whose int value picks the case in onReceive; whoever builds the alarm
     * intent must put the id under this key.
     */
    public static final String SHARE_KEY = "SHARE_KEY";
    /**
     * Reassigned at the start of each onReceive, and also passed explicitly to the send methods
     * that need it.
     */
    SessionManager sessionManager = null;
    /**
     * The four ids are both the SHARE_KEY values and the notification ids each case posts under,
     * so reposting a case replaces its earlier notification instead of adding a second one.
     */
    public static final int SHARE_APP_NOTIFICATION_ID = 1;
    public static final int SHARE_ENQUIRY_NOTIFICATION_ID = 2;
    public static final int PLEDGE_NOTIFICATION_ID = 3;
    public static final int WELCOME_MESSAGE_NOTIFICATION_ID = 4;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("InAppAlarmReceiver  ", "onReceive    +++++++++++++++++++++++++++");
        sessionManager = new SessionManager(context);
        CentralDelegate centralDelegate = new CentralDelegate(context);

        // A missing extra yields 0, which matches no case, so the broadcast is ignored.
        int shareKey = intent.getIntExtra(SHARE_KEY, 0);
        switch (shareKey) {
            case SHARE_APP_NOTIFICATION_ID:
                // The flag is set to true before the count check and only turned off in the else
                // branch, so it stays true for as long as reminders continue.
                sessionManager.putBooleanValue("SHOW_IN_APP_NOTIFICATION" + sessionManager.getStudentId(), true);
                // With fewer than 3 shares the reminder is posted and the next alarm scheduled: a
                // count of 2 posts and reschedules, while a count of 3 ends the cycle.
                if (centralDelegate.getShareAppCount(sessionManager.getOrganizationId(), sessionManager.getStudentId()) < 3) {
                    sendInAppNotification(context, sessionManager);
                    CommonUtilities.scheduleInAppAlarm(context);
                } else {
                    Log.d("InAppAlarmReceiver    ", "  Cancel Alarm  And SHOW_IN_APP_NOTIFICATION Flag will be false ++++++++++++");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Cancelling matches on request code 1 and this receiver's component; extras
                    // are not compared, so whichever alarm was registered with that code is
                    // removed whatever its SHARE_KEY.
                    PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, InAppAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (alarmManager != null) alarmManager.cancel(pIntent);
                    sessionManager.putBooleanValue("SHOW_IN_APP_NOTIFICATION" + sessionManager.getStudentId(), false);
                }
                break;

            case SHARE_ENQUIRY_NOTIFICATION_ID:
                // This flag is keyed by parent id rather than student id.
                sessionManager.putBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION" + sessionManager.getParentId(), true);
                // Uses the same share count as the share-app case but a limit of 20, so this
                // reminder keeps running longer; a count of 5 still posts and reschedules.
                if (centralDelegate.getShareAppCount(sessionManager.getOrganizationId(), sessionManager.getStudentId()) < 20) {
                    sendShareEnquiryInAppNotification(context, sessionManager);
                    CommonUtilities.scheduleShareEnquiryInAppAlarm(context);
                } else {
                    Log.d("InAppAlarmReceiver    ", "  Cancel Alarm  And SHOW_IN_APP_NOTIFICATION Flag will be false ++++++++++++");
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, InAppAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                    if (alarmManager != null) alarmManager.cancel(pIntent);
                    sessionManager.putBooleanValue("SHOW_IN_APP_SHARE_ENQUIRY_NOTIFICATION" + sessionManager.getParentId(), false);
                }
                break;

            case PLEDGE_NOTIFICATION_ID:
                Log.d("InAppAlarmReceiver    ", "PLEDGE_NOTIFICATION_ID    ++++++++++++++++++++++");
                // Stored as the int 1, not a boolean, so this key must be read with the int
                // getter.
                sessionManager.putIntValue("SHOW_IN_APP_PLEDGE_NOTIFICATION" + sessionManager.getParentId(), 1);
                sendPledgeNotification(context);
                // Posted once only: the alarm with request code 1 is cancelled right after, and
                // nothing reschedules it.
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, InAppAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                if (alarmManager != null) alarmManager.cancel(pIntent);
                Log.d("InAppAlarmReceiver    ", "PLEDGE_NOTIFICATION_ID    1");
                break;
            case WELCOME_MESSAGE_NOTIFICATION_ID:
                Log.d("InAppAlarmReceiver    ", "WELCOME_MESSAGE_NOTIFICATION_ID    ++++++++++++++++++++++");
                // Same pattern as the pledge case: an int flag of 1, one notification, then the
                // request-code-1 alarm is cancelled.
                sessionManager.putIntValue("SHOW_IN_APP_WELCOME_MESSAGE_NOTIFICATION" + sessionManager.getParentId(), 1);
                sendWelcomeMessageNotification(context, sessionManager);

                AlarmManager alarmManager1 = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pIntent1 = PendingIntent.getBroadcast(context, 1, new Intent(context, InAppAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                if (alarmManager1 != null) alarmManager1.cancel(pIntent1);

                Log.d("InAppAlarmReceiver    ", "WELCOME_MESSAGE_NOTIFICATION_ID 1 ");

                break;
        }
    }


    /**
     * Posts the share-app reminder; tapping it opens DashboardActivity with the student id passed
     * as the string extra SID.
     */
    private void sendInAppNotification(Context context, SessionManager sessionManager) {
        Log.d("InAppAlarmReceiver    ", "openInAppNotification    ++++++++++++++++++++++");

        // create i.e. pending intent for activity.
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("SID", "" + sessionManager.getStudentId());
        // Request code 0 with FLAG_UPDATE_CURRENT means a later PendingIntent for an equal intent
        // reuses this one and has its extras replaced, so SID reflects the latest post.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The chain below calls setDefaults twice; the second call replaces the first, so the
        // notification uses default sound and lights only.
        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);

        // The share_app_title string is a format pattern filled with the app name.
        String notificationTitle = String.format(context.getString(R.string.share_app_title), context.getString(R.string.app_name));
        String textToShow = context.getString(R.string.share_app_dialog_content);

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

        // Channels exist only from Android O. The channel is created, or updated if the id already
        // exists, with the current title as its name, and it is attached to the builder before
        // build() so the notification is delivered there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    notificationTitle,
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notifManager != null) notifManager.createNotificationChannel(channel);
            notifBuilder.setChannelId(channelId);
        }

        // Posting under a fixed id replaces any share-app notification still showing.
        if (notifManager != null) notifManager.notify(SHARE_APP_NOTIFICATION_ID, notifBuilder.build());
    }

    /**
     * Posts the share-enquiry reminder; tapping it opens SplashActivity with no extras, and the
     * title is filled with the organization name from the session.
     */
    private void sendShareEnquiryInAppNotification(Context context, SessionManager sessionManager) {
        Log.d("InAppAlarmReceiver    ", "openInAppNotification    ++++++++++++++++++++++");

        // create i.e. pending intent for activity.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Shares request code 0 with the other tap intents; the SplashActivity intents used here
        // and by the pledge and welcome methods are equal, so they resolve to one PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);

        // The title pattern takes the organization name, while the body text is used as stored.
        String notificationTitle = String.format(context.getString(R.string.share_enquiry_title), sessionManager.getOrganizationName());
        String textToShow = context.getString(R.string.share_enquiry_dialog_content);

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
        // Uses the same channel id as the other reminders, so that channel's visible name becomes
        // whichever title was posted last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    notificationTitle,
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notifManager != null) notifManager.createNotificationChannel(channel);
            notifBuilder.setChannelId(channelId);
        }

        // Id 2 keeps this notification apart from the share-app one while replacing any earlier
        // share-enquiry notice.
        if (notifManager != null)
            notifManager.notify(SHARE_ENQUIRY_NOTIFICATION_ID, notifBuilder.build());
    }

    /**
     * Posts the welcome reminder; both the title and the body format strings are filled with the
     * organization name.
     */
    private void sendWelcomeMessageNotification(Context context, SessionManager sessionManager) {
        Log.d("InAppAlarmReceiver    ", "openInAppNotification    ++++++++++++++++++++++");

        // create i.e. pending intent for activity.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);

        String notificationTitle = String.format(context.getString(R.string.title_Welcome_Message), sessionManager.getOrganizationName());
        String textToShow = String.format(context.getString(R.string.welcome_Message_dialog_content), sessionManager.getOrganizationName());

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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    notificationTitle,
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notifManager != null) notifManager.createNotificationChannel(channel);
            notifBuilder.setChannelId(channelId);
        }

        if (notifManager != null)
            notifManager.notify(WELCOME_MESSAGE_NOTIFICATION_ID, notifBuilder.build());

    }

    /**
     * Takes no session data; the title and text come straight from resources.
     */
    private void sendPledgeNotification(Context context) {
        // create i.e. pending intent for activity.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notifBuilder = new NotificationCompat.Builder(context);

        String notificationTitle = context.getString(R.string.title_pledge);
        String textToShow = context.getString(R.string.pledge_dialog_content);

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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.inapp_notification_channel_id);
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    notificationTitle,
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notifManager != null) notifManager.createNotificationChannel(channel);
            notifBuilder.setChannelId(channelId);
        }

        // Id 3 keeps this apart from the other reminders' notifications.
        if (notifManager != null)
            notifManager.notify(PLEDGE_NOTIFICATION_ID, notifBuilder.build());

    }

}
