/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. onMessageReceived
 * hands messages that carry a data payload to handleNow. handleNow reads the type, studentId,
 * tpurl, tags and schoolId entries, then calls sendNotification only when a notification payload
 * is also present. sendNotification checks app settings and parent records through
 * CentralDelegate, picks the target activity, notification id and text from the type and tags, and
 * posts the notification. SessionManager keeps a per-student message count: it is read before
 * posting and written back afterwards, so repeated "new updates" titles show a running number.
 */
package com.welrozo.android.android_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.akshardham.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.activity.SplashActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import java.io.File;
import java.util.Map;

/**
 * Shows notifications for incoming FCM messages. firebase-messaging hands both messages and new
 * tokens to the one messaging service of the app, so this one extends FCMIdService and stores the
 * token through it.
 */
public class FCMNotification extends FCMIdService {

    private static final String TAG = "FCMNotification";

    /**
     * These values are matched case-insensitively against the data "type" entry.
     * TYPE_SHARE_ENQUIRY is instead searched for as a substring of the "tags" entry.
     */
    public static final String TYPE_ATTENDANCE = "ATTENDANCE";
    public static final String TYPE_DUE_REPORT = "DUE_REPORT";
    public static final String TYPE_TP_PROMO = "TP_PROMO";
    public static final String TYPE_SHARE_ENQUIRY="share enquiry";


    /**
     * Base values added to the parsed student or school id. The sum is both the notification id
     * and the PendingIntent request code, so a new message of the same type for the same student
     * replaces the old one. For example, attendance for student "7" gives 101 + 7 = 108.
     */
    private static final int NOTIFICATION_ATTENDANCE = 101;
    private static final int NOTIFICATION_DUE_REPORT = 102;
    private static final int NOTIFICATION_TP_PROMO = 103;
    private static final int NOTIFICATION_TAGS = 104;
    private static final int NOTIFICATION_SHARE_ENQUIRY=105;
    /**
     * Replaced with a new instance on every sendNotification call; there is no state kept between
     * messages.
     */
    private SessionManager sessionManager;
    private CentralDelegate centralDelegate;
    private NotificationManager mNotificationManager;


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            handleNow(remoteMessage);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Copies the data fields out of the message and forwards them together with the notification
     * title and body. Any missing key stays null, and sendNotification decides what to do with
     * nulls.
     */
    private void handleNow(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String type = null, studentId = null, title = null, details = null, tpUrl = null, tags = null,organizationId= null;

        Map<String, String> values = remoteMessage.getData();

        if (values != null) {
            type = values.get("type");
            studentId = values.get("studentId");
            tpUrl = values.get("tpurl");
            tags = values.get("tags");
            organizationId = values.get("schoolId");
            Log.d(TAG, " schoolId" +organizationId);
            Log.d(TAG,"tags  "+tags);
        }


        // A data-only message gives no title or body, so nothing is posted even when type and
        // studentId are present.
        if (notification != null) {
            title = notification.getTitle();
            details = notification.getBody();
            sendNotification(type, title, details, studentId, tpUrl, tags,organizationId);
        }

    }

    /**
     * Create and show a notification for the received FCM message.
     *
     * @param type           Notification type.
     * @param title          Message Title.
     * @param details        Message details.
     * @param studentId      Student identifier.
     * @param tpUrl          URL of the destination.
     * @param tags           Tags for the message.
     * @param organizationId School identifier.
     */
    private void sendNotification(String type, String title, String details, String studentId, String tpUrl, String tags, String organizationId) {
        Log.d(TAG, "sendNotification - " + "TYPE:" + type + " | TITLE: " + title + " | DETAILS: " + details + " | STUDENTID: " + studentId + " | TPURL: " + tpUrl + " | TAGS: " + tags + " | schoolId " + organizationId);
        // Both studentId and title are required. An empty studentId still passes and is treated
        // later as student 0, which leads to the public-updates branch.
        if (studentId == null || title == null)
            return;

        // Runs before the settings and parent-record checks below, so it happens even when those
        // checks end without a notification.
        Utilities.setPushnotificationCountInPref(type, studentId, sessionManager);
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (centralDelegate == null) {
            centralDelegate = new CentralDelegate(this);
        }
        sessionManager = new SessionManager(getApplicationContext());
        // The stored count plus one. For example, a stored 2 gives 3, which can appear in the
        // title; it is saved only after a notification is actually posted.
        int count = sessionManager.getNotificationCount(studentId) + 1;
        int stdId = 0;

        AppSettingModel model = null;
        Student student = null;
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_notification_icon);

        final CentralDelegate delegate = new CentralDelegate(getApplicationContext());

        try {
            model = delegate.getAppSettingModelBySettingName("Domain Url");
            // An empty or non-numeric studentId leaves stdId at 0. The student lookup below then
            // runs with id 0.
            if (!studentId.equals("")) {
                try {
                    stdId = Integer.parseInt(studentId);
                } catch (final NumberFormatException nfe) {
                    stdId = 0;
                }
            }
            student = delegate.getStudentDetailsByStudentId(stdId);

        } catch (final BusinessException be) {
            // If the setting lookup throws, model stays null and the method returns below. If only
            // the student lookup throws, processing continues with a null student.
            Log.e("GCMNotification", "Error during getting student with id = " + stdId, be);
        }
        // Without a "Domain Url" setting nothing is shown. Its file name is also needed later to
        // find the group logo.
        if (model == null) {
            return;
        } else
            try {
                // No notification when there is no parent record
                if (!delegate.checkRecordsInParent()) {
                    return;
                }
            } catch (BusinessException e) {
                // A failing parent check is only printed, and processing continues as if records
                // exist.
                e.printStackTrace();
            }
        String title2 = "";
        String text = "";
        PendingIntent pIntent = null;
        boolean send = false;
        // A found student leads to DashboardActivity. No student with stdId 0 leads to
        // MainAppActivity. No student with a nonzero stdId (an id not stored locally) posts
        // nothing.
        if (student != null) {
            // When type is missing, empty or "null", send still becomes true. The notification is
            // then posted with an empty title and text and no content intent.
            if (type != null && !type.equals("") && !type.equals("null")) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("GCM", type);
                intent.putExtra("SID", studentId);
                // The intent is swapped for one targeting MainAppActivity, so the GCM and SID
                // extras are dropped. A matching type branch below still overwrites stdId and the
                // texts, and the tpurl or popup extras go onto this new intent.
                if (tags != null && tags.contains(TYPE_SHARE_ENQUIRY )) {
                        intent = new Intent(this,MainAppActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("SCHOOL_ID", organizationId);
                        stdId = NOTIFICATION_SHARE_ENQUIRY + Integer.parseInt(organizationId);
                        intent.putExtra("tags",tags);
                        intent.putExtra("schoolId", organizationId);
                        Log.d(TAG," organizationId TYPE_SHARE_ENQUIRY "+organizationId);
                        Log.d(TAG,"tags TYPE_SHARE_ENQUIRY "+tags);
                    }


                // The branches are tried in order: attendance, due report, promo, then popup tags,
                // then a generic "new updates" text. Each known type gets its own id base, while
                // the generic case keeps stdId as set so far.
                if(type.equalsIgnoreCase(TYPE_ATTENDANCE)) {
                    stdId = NOTIFICATION_ATTENDANCE + Integer.parseInt(studentId);
                    title2 = title;
                    text = getString(R.string.dear_parent)+" "+title +" "+details;
                }else if(type.equalsIgnoreCase(TYPE_DUE_REPORT)) {
                    stdId = NOTIFICATION_DUE_REPORT + Integer.parseInt(studentId);
                    title2 = getString(R.string.fee_reminder_for) + " " + student.getFirstName();
                    text = title + " - " + details;
                }
                else if(type.equalsIgnoreCase(TYPE_TP_PROMO)) {
                    intent.putExtra("tpurl", tpUrl);
                    Log.d(TAG,"tpurl  TYPE_TP_PROMO"+tpUrl);
                    stdId = NOTIFICATION_TP_PROMO + Integer.parseInt(studentId);
                    title2 =  title;
                    text =  details;
                }else if (tags != null && tags.contains("popup")) {
                    intent.putExtra("tags", tags);
                    stdId = NOTIFICATION_TAGS + Integer.parseInt(studentId);
                    intent.putExtra("title", title);
                    intent.putExtra("body", details);
                    title2 = title;
                    Log.d(TAG,"title-TAGS  sendNotification"+title);
                    Log.d(TAG,"body-TAGS sendNotification "+details);
                    text = details;
                }else {

                    // For example, with count 3 the title is "3", then the new_updates_for string,
                    // then the student's first name.
                    title2 = count + " " + getString(R.string.new_updates_for)+" "+ student.getFirstName();
                    text = title + " - " + details;
                }

                // FLAG_UPDATE_CURRENT with stdId as the request code means a later message with
                // the same id reuses this PendingIntent and overwrites its extras.
                pIntent = PendingIntent.getActivity(this, stdId,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            send = true;
        } else if (stdId == 0) {
            Intent intent = new Intent(this, MainAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("GCM", type);

            intent.putExtra("SID", studentId);
            intent.putExtra("SCHOOL_ID", organizationId);
            // count is joined to the resource string with no space added here.
            title2 = count + getString(R.string.new_public_updates);
            text = title + " " + details;

            if(TYPE_TP_PROMO.equalsIgnoreCase(type)) {
                intent.putExtra("PROMO_URL", tpUrl);
                // stdId is already 0 in this branch, so the raw studentId is not parsed again.
                stdId = NOTIFICATION_TP_PROMO + stdId;
                title2 =  title;
                text = details;
            }
            // In this branch a share enquiry opens SplashActivity instead. The replacement intent
            // carries only schoolId, so the GCM, SID, SCHOOL_ID and PROMO_URL extras set above are
            // lost.
            if (tags != null && tags.contains(TYPE_SHARE_ENQUIRY)) {
                    intent = new Intent(this,SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    stdId = NOTIFICATION_SHARE_ENQUIRY + Integer.parseInt(organizationId);
                    intent.putExtra("schoolId", organizationId);
                }
            // This check comes after the promo and share-enquiry steps, so popup tags override
            // their id with 104. The tags extra is added to whichever intent is current at that
            // point.
            if (tags != null && tags.contains("popup")) {
                intent.putExtra("tags", tags);
                // The raw studentId parses to 0 at most in this branch, so it is not parsed again.
                stdId = NOTIFICATION_TAGS;
                title2 = title;
                text = details;
            }

            pIntent = PendingIntent.getActivity(this, stdId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            send = true;
        }

        if (send) {
            Uri soundUri = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder;
            // The setting's file name is used as the group code. The logo file name stored for
            // that group is then read from SessionManager.
            final GroupDetailOB groupdetail = delegate.getGroupDetailByGroupCode(model.getFileName());
            String fileName = "";
            if(groupdetail != null){
               fileName = sessionManager.getGroupAppLogo(groupdetail.getGroupCode());
            }
            final File logoReadpath = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
            File file = null;
            if(!fileName.equals("")){
                file = new File(logoReadpath, fileName);
            }
            // The large icon and collapsed content text are set only when the logo file exists.
            // Otherwise just the title is set, and the text appears only through the big-text
            // style below.
            if (file != null && file.exists()) {
                largeIcon = BitmapFactory.decodeFile(file.getAbsolutePath());
                builder = new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title2)
                        .setLargeIcon(largeIcon)
                        .setContentText(text);
            } else {
                builder = new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title2);
            }
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            builder.setStyle(bigTextStyle);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setSound(soundUri);
            builder.setContentIntent(pIntent);

            // From Android O onward a notification needs a channel. Creating a channel whose id
            // already exists updates its name, so the channel name follows the latest message
            // title.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String channelId = this.getString(R.string.default_notification_channel_id);
                NotificationChannel channel = new NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            if(notificationManager != null) {
                // notify with an id that is already showing replaces that notification rather than
                // adding a second one.
                notificationManager.notify(stdId, builder.build());
            }
            // Saved only on this posting path. Every early return leaves the stored count
            // unchanged.
            sessionManager.setNotificationCount(studentId, count);

        }
    }

    private void scheduleJob() {
    }

}
