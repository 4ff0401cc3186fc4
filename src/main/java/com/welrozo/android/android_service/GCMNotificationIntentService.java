/*
 * Builds and posts a parent notification from a message type, two text parts and a student id.
 * sendNotification checks the "Domain Url" setting and parent records through CentralDelegate,
 * then picks DashboardActivity for a known student or MainAppActivity for student 0. It uses the
 * group logo as large icon when the file exists. SessionManager supplies a per-student count that
 * is incremented and saved only after posting. Only the attendance and due-report types get their
 * own notification ids; every other case uses the parsed student id or 0.
 */
package com.welrozo.android.android_service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.NotificationCompat;

import com.akshardham.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.io.File;

public class GCMNotificationIntentService extends IntentService {
    public static final String TAG = "GCMNotificationIntentService";
    private static final String TYPE_ATTENDANCE = "ATTENDANCE";
    private static final String TYPE_DUE_REPORT = "DUE_REPORT";
    NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;
    private CentralDelegate centralDelegate;
    /**
     * Holds the result of the most recent parent-record check.
     */
    private boolean checkRecordStatus;
    /**
     * These match the literals 101 and 102 added to the student id in sendNotification.
     */
    private static final int NOTIFICATION_ATTENDANCE = 101;
    private static final int NOTIFICATION_DUE_REPORT = 102;
    SessionManager sessionManager = null;

    public GCMNotificationIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * msg is compared with the type constants. msg2 and messagecenter are joined into the title
     * and text, and their order differs by type.
     */
    private void sendNotification(String msg, String msg2, String messagecenter, String studentId) {

        mNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (centralDelegate == null)
            centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(getApplicationContext());
        // The stored count plus one. It is shown in the generic and public titles and written back
        // after notify.
        int count = sessionManager.getNotificationCount(studentId) + 1;
        int stdId = 0;
        AppSettingModel model = null;
        Student student = null;
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_notification_icon);

        final CentralDelegate delegate = new CentralDelegate(getApplicationContext());
        try {
            model = delegate.getAppSettingModelBySettingName("Domain Url");
            // A null, empty or non-numeric studentId leaves stdId at 0. The student lookup then
            // runs with 0, which leads to the public branch when no student is found.
            if (studentId != null) {
                if (!studentId.equals("")) {
                    try {
                        stdId = Integer.parseInt(studentId);
                    } catch (final NumberFormatException nfe) {
                        stdId = 0;
                    }
                }
            }
            student = delegate.getStudentDetailsByStudentId(stdId);

        } catch (final BusinessException be) {
            Log.e("GCMNotification", "Error during getting student with id = " + stdId, be);
        }
        // Without the setting there is no notification. Its file name is needed later for the logo
        // lookup.
        if (model == null) {
            return;
        } else
            try {
                // No notification when there is no parent record
                checkRecordStatus = delegate.checkRecordsInParent();
                if (!checkRecordStatus)
                    return;
            } catch (BusinessException e) {
                // A failing check is only printed, and processing continues as if parent records
                // exist.
                e.printStackTrace();
            }
        String title = "";
        String text = "";
        PendingIntent pIntent = null;
        boolean send = false;
        // A found student leads to the dashboard. No student with stdId 0 leads to the public
        // branch. No student with a nonzero id posts nothing.
        if (student != null) {
            // A missing, empty or "null" type still sets send, so a notification with empty title
            // and text and no content intent is posted.
            if (msg != null && !msg.equals("") && !msg.equals("null")) {
                Intent intent = new Intent(this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("GCM", msg);
                intent.putExtra("SID", studentId);
                if (msg.equalsIgnoreCase(TYPE_ATTENDANCE)) {
                    // For example, student "15" gives id 116. Attendance text puts msg2 after the
                    // "was" string.
                    stdId = 101 + Integer.parseInt(studentId);
                    title = student.getFirstName() + " " + getString(R.string.was) + " " + msg2;
                    text = getString(R.string.dear_parent) + " " + student.getFirstName() + " " + getString(R.string.was) +
                            " " + msg2 + " " + getString(R.string.today_in_school) + messagecenter;
                } else if (msg.equalsIgnoreCase(TYPE_DUE_REPORT)) {
                    stdId = 102 + Integer.parseInt(studentId);
                    title = getString(R.string.fee_reminder_for) + " " + student.getFirstName();
                    text = msg2 + " - " + messagecenter;
                } else {
                    // This branch leaves stdId as the parsed student id, so its notification id is
                    // the raw id.
                    title = count + " " + getString(R.string.new_updates_for) + " " + student.getFirstName();
                    text = msg2 + " - " + messagecenter;
                }
                pIntent = PendingIntent.getActivity(this, stdId,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            send = true;
        } else if (stdId == 0) {
            Intent intent = new Intent(this, MainAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("GCM", msg);

            intent.putExtra("SID", studentId);
            title = count + getString(R.string.new_public_updates);
            text = msg2 + " " + messagecenter;
            pIntent = PendingIntent.getActivity(this, stdId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            send = true;
        }

        if (send) {
            Uri soundUri = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder builder;
            final GroupDetailOB groupdetail = delegate.getGroupDetailByGroupCode(model.getFileName());
            String fileName = "";
            if (groupdetail != null) {
                fileName = sessionManager.getGroupAppLogo(groupdetail.getGroupCode());
            }
            final File logoReadpath = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Files");
            File file = null;
            if (!fileName.equals("")) {
                file = new File(logoReadpath, fileName);
            }

            // The large icon and collapsed text are set only when the group logo exists. Otherwise
            // only the title is set, and the text appears through the big-text style.
            if (file != null && file.exists()) {
                largeIcon = BitmapFactory.decodeFile(file.getAbsolutePath());
                builder = new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title)
                        .setLargeIcon(largeIcon)
                        .setContentText(text);
            } else {
                builder = new NotificationCompat.Builder(this)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(title);
            }
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(text);
            // The app name is shown as the summary line of the expanded view.
            bigTextStyle.setSummaryText(getResources().getString(R.string.app_name));
            builder.setStyle(bigTextStyle);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setSound(soundUri);
            builder.setContentIntent(pIntent);
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // No channel is set on this builder. notify with an id already showing replaces that
            // notification.
            notificationManager.notify(stdId, builder.build());
            sessionManager.setNotificationCount(studentId, count);
        }
    }
}
