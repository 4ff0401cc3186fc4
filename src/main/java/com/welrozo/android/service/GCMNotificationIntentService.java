/*
 * Turns incoming Firebase messages that carry a data payload, a notification block and a non-empty
 * title into a local notification that opens WelcomeActivity. onMessageReceived calls handleNow
 * only when the data map is non-empty. handleNow reads type, studentId and tpurl from the data and
 * the title and body from the notification, then calls sendNotification. sendNotification takes a
 * running id from RTSessionManager, chooses a 64x64 large icon, posts the notification and saves
 * the id back for the next message.
 */
package com.welrozo.android.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.akshardham.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrozo.android.activity.WelcomeActivity;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.util.RTSessionManager;

import java.io.File;
import java.util.Map;

public class GCMNotificationIntentService extends FirebaseMessagingService {

    private static final int NOTIFICATION_ATTENDANCE = 101;
    public static final String TAG = "FirebaseMsgService";
    private static final String TYPE_ATTENDANCE = "ATTENDANCE";

    NotificationCompat.Builder builder;
    private boolean checkRecordStatus;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // A message with an empty data map never reaches handleNow, so a notification-only message
        // is just logged below and this code posts nothing for it.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            handleNow(remoteMessage);
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }


    private void scheduleJob() {
    }

    /**
     * Reads the data payload and shows a notification when the message carries one.
     */
    private void handleNow(RemoteMessage remoteMessage) {

        String title = null;
        String body = null;
        String type = null;
        String studentId = null;
        String tpUrl = null;

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        if(data != null) {
            type = data.get("type");
            studentId = data.get("studentId");
            tpUrl = data.get("tpurl");
        }

        // Without a notification block nothing is posted, even when the data fields were read
        // above.
        if(notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
            sendNotification(type, title, body, studentId, tpUrl);
        }
    }

    private void sendNotification(String type, String title, String body, String studentId, String tpurl) {

        // Null and empty titles return before any id is used, so the stored counter advances only
        // for notifications actually shown.
        if(title == null) {
            return;
        } else if(title.equalsIgnoreCase("")) {
            return;
        }

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        RTCentralDelegate centralDelegate = new RTCentralDelegate(this);
        RTSessionManager session = new RTSessionManager(getApplicationContext());
        // Each shown notification takes the stored count plus one, for example stored 7 gives id
        // 8; distinct ids keep earlier notifications from being replaced by later ones.
        int notificationId = session.getNotificationCount("NOTIFICATION_ID") + 1;
        // Stays empty if the group lookup throws; both catch blocks only log, so the method goes
        // on to the icon lookup.
        String groupCode = "";
        try {
            groupCode = centralDelegate.getGroupDetailByGroupCode().getGroupCode();
        } catch (BusinessException bex) {
            com.welrozo.android.util.Log.e(TAG, "Error getting group code", bex);
        } catch (Exception e) {
            com.welrozo.android.util.Log.e(TAG, "", e);
        }

        // Looks for a PNG named after the group code at the root of external storage and falls
        // back to the bundled notification icon when that file is absent; either image is scaled
        // to 64 by 64 pixels.
        File folder = new File(Environment.getExternalStorageDirectory(), "");
        File fileLogo = new File(folder, groupCode +".png");
        Bitmap bitMap = null;
        if(!fileLogo.exists()) {
            bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_icon);
            bitMap = Bitmap.createScaledBitmap(bitMap, 64, 64, true);
        } else {
            bitMap = BitmapFactory.decodeFile(fileLogo.getAbsolutePath());
            bitMap = Bitmap.createScaledBitmap(bitMap, 64, 64, true);
        }

        Intent intent;
        intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The notification id is also used as the request code, so each notification keeps its own
        // pending intent, and FLAG_ONE_SHOT lets that intent be sent once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // From Android O on a notification needs a channel: the "default" one that the teacher
        // app's sync service creates.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setLargeIcon(bitMap)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setTicker(getString(R.string.notification_ticker))
                .setSound(defaultSoundUri)
                .setContentText(body)
                .setContentIntent(pendingIntent);

        mNotificationManager.notify(notificationId, mBuilder.build());
        // The id is saved only after notify, so the next message uses the following number.
        session.setNotificationCount("NOTIFICATION_ID", notificationId);
    }
}
