package com.welrozo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import com.akshardham.R;
import com.welrozo.android.activity.ApplicationLoadingActivity;
import com.welrozo.android.activity.GluContentActivity;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.activity.RTLoginActivityTest;
import com.welrozo.android.activity.TeacherDesk;
import com.welrozo.android.activity.TeacherSelectionActivity;
import com.welrozo.android.activity.WelcomeActivity;
import com.welrozo.android.android_service.FileUnzipService;
import com.welrozo.android.broadcast_receiver.RTInAppAlarmReceiver;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Parts that run by themselves: the teacher's daily reminders (RTInAppAlarmReceiver), the unpacking of the
 * downloaded content zip (FileUnzipService) and the app-upgrade notice (AppUpgradeReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theTeachersDailyRemindersNudgeAboutWhatIsNotDoneToday() throws Exception {
        ParentLogin.installedAsBuilt();
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        // The teacher opens the app again: with the school's data on the device it goes to the account choice,
        // which sets the two daily reminders once after an install or update.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app(), WelcomeActivity.class)).create().get();
        Intent choice = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TeacherSelectionActivity.class.getName(), choice.getComponent().getClassName());
        Robolectric.buildActivity(TeacherSelectionActivity.class, choice).setup();

        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> reminders = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (RTInAppAlarmReceiver.class.getName().equals(i.getComponent().getClassName())) {
                reminders.put(i.getIntExtra(RTInAppAlarmReceiver.ACTIVITY_INAPP_KEY, 0), a);
            }
        }
        assertEquals(2, reminders.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminders.get(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID).getTriggerAtMs());
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));
        at.setTimeInMillis(reminders.get(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID).getTriggerAtMs());
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, reminders.get(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID).getIntervalMs());

        // 11:00 comes first: the attendance reminder is shown, on a channel that exists.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        reminders.get(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification attendance = shadowOf(nm).getNotification(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID);
        assertNotNull("no attendance reminder", attendance);
        assertEquals(app().getString(R.string.attendance_inapp_notif_title), shadowOf(attendance).getContentTitle().toString());
        assertNotNull("the reminder's channel does not exist", nm.getNotificationChannel(attendance.getChannelId()));
        assertEquals(ApplicationLoadingActivity.class.getName(),
                shadowOf(attendance.contentIntent).getSavedIntent().getComponent().getClassName());

        // 17:00: no homework and no notice given today, so a reminder for each.
        reminders.get(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app().getString(R.string.homework_inapp_notif_title), shadowOf(shadowOf(nm).getNotification(301)).getContentTitle().toString());
        assertEquals(app().getString(R.string.notif_inapp_notif_title), shadowOf(shadowOf(nm).getNotification(302)).getContentTitle().toString());
    }

    @Test
    public void theDownloadedContentZipIsUnpackedWhereTheContentScreenReadsIt() throws Exception {
        ParentLogin.ravi();
        // The content zip as FileDownloadOnlyUtility.startZipDownload saves it.
        File plus = new File(Environment.getExternalStorageDirectory(), ".ParentConnect/Plus");
        assertTrue(plus.isDirectory() || plus.mkdirs());
        File zip = new File(plus, "plus.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("assets/SpellBee2.html"));
            out.write("<html><body>Spell bee, day 2</body></html>".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // LoginActivity starts the service so once the login is through.
        Intent start = new Intent(app(), FileUnzipService.class);
        Robolectric.buildService(FileUnzipService.class, start).create().startCommand(0, 1);
        File page = new File(plus, "assets/SpellBee2.html");
        assertTrue("the zip was not unpacked", ParentLogin.waitFor(() -> page.exists() && !zip.exists()));

        // The Spell Bee tile's screen (second day of its series on a fresh install) opens the unpacked page.
        GluContentActivity g = Robolectric.buildActivity(GluContentActivity.class,
                new Intent(app(), GluContentActivity.class).putExtra(GluContentActivity.EXTRA_GLU_CONTENT_TYPE, "SpellBell"))
                .setup().get();
        assertEquals("file://" + page.getPath(), shadowOf((WebView) g.findViewById(R.id.content)).getLastLoadedUrl());
    }

    @Test
    public void anUpgradeOfThisAppIsToldApartFromOtherPackages() {
        Robolectric.buildActivity(LaunchActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app().getPackageName())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Application was upgraded", ShadowToast.getTextOfLatestToast());
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Application was not upgraded", ShadowToast.getTextOfLatestToast());
    }
}
