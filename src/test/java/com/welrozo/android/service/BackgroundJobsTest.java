/*
 * Drives the app's scheduled and broadcast-driven code under Robolectric and checks what it leaves
 * in the shadowed system services. The reminder test opens WelcomeActivity and follows the Intent
 * it starts into TeacherSelectionActivity. It then reads the alarms registered with AlarmManager,
 * fires their PendingIntents by hand and idles the main looper, so the receiver's notifications
 * land in the shadow NotificationManager. The upgrade test sets up LaunchActivity, broadcasts
 * ACTION_PACKAGE_REPLACED for its own package and then for another, and reads the latest toast
 * after each. A fresh teacher database is prepared before every test, so the tests do not depend
 * on their order.
 */
package com.welrozo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.akshardham.R;
import com.welrozo.android.activity.ApplicationLoadingActivity;
import com.welrozo.android.activity.LaunchActivity;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.activity.RTLoginActivityTest;
import com.welrozo.android.activity.TeacherDesk;
import com.welrozo.android.activity.TeacherSelectionActivity;
import com.welrozo.android.activity.WelcomeActivity;
import com.welrozo.android.broadcast_receiver.RTInAppAlarmReceiver;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Parts that run by themselves: the teacher's daily reminders (RTInAppAlarmReceiver) and the app-upgrade notice
 * (AppUpgradeReceiver).
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * Runs before each test, so each one starts from the database state that
     * RTLoginActivityTest.freshTeacherDatabase sets up.
     */
    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /**
     * Robolectric's application for the current test; every system service, broadcast and
     * started-activity queue used here is read through it.
     */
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
        // The started-activity queue was drained just above, so the Intent read next can only be
        // one that WelcomeActivity started, not one left over from the setup calls.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app(), WelcomeActivity.class)).create().get();
        Intent choice = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TeacherSelectionActivity.class.getName(), choice.getComponent().getClassName());
        // setup() takes TeacherSelectionActivity through create, start and resume before the
        // alarms are read.
        Robolectric.buildActivity(TeacherSelectionActivity.class, choice).setup();

        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Alarms are keyed by the ACTIVITY_INAPP_KEY extra of each saved Intent, keeping only
        // those aimed at RTInAppAlarmReceiver; an alarm without the extra maps to 0, and a later
        // alarm with the same key replaces an earlier one in the map.
        Map<Integer, ShadowAlarmManager.ScheduledAlarm> reminders = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            // getSavedIntent reads back the Intent the PendingIntent was built with, without
            // firing it.
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (RTInAppAlarmReceiver.class.getName().equals(i.getComponent().getClassName())) {
                reminders.put(i.getIntExtra(RTInAppAlarmReceiver.ACTIVITY_INAPP_KEY, 0), a);
            }
        }
        // Exactly two distinct keys must be present; the lookups below would get null if either
        // expected id were absent.
        assertEquals(2, reminders.size());
        // Calendar.getInstance uses the JVM's default time zone, so 11 and 17 are local hours of
        // the trigger times.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(reminders.get(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID).getTriggerAtMs());
        assertEquals(11, at.get(Calendar.HOUR_OF_DAY));
        at.setTimeInMillis(reminders.get(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID).getTriggerAtMs());
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        // Only the 17:00 reminder's interval is checked: it must repeat daily,
        // AlarmManager.INTERVAL_DAY being 86,400,000 ms.
        assertEquals(AlarmManager.INTERVAL_DAY, reminders.get(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID).getIntervalMs());

        // 11:00 comes first: the attendance reminder is shown, on a channel that exists.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // send() fires the PendingIntent, but the receiver runs only when the main looper is idled
        // on the next line, before the notification is read.
        reminders.get(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The notification is read under the same id that the alarm carried as its extra, so the
        // alarm and the posted reminder must share ATTENDANCE_INAPP_NOTIFICATION_ID.
        Notification attendance = shadowOf(nm).getNotification(RTInAppAlarmReceiver.ATTENDANCE_INAPP_NOTIFICATION_ID);
        assertNotNull("no attendance reminder", attendance);
        assertEquals(app().getString(R.string.attendance_inapp_notif_title), shadowOf(attendance).getContentTitle().toString());
        // On Android 8 and later a notification posted to a channel that was never created is not
        // shown, so the channel itself is looked up, not just the id.
        assertNotNull("the reminder's channel does not exist", nm.getNotificationChannel(attendance.getChannelId()));
        assertEquals(ApplicationLoadingActivity.class.getName(),
                shadowOf(attendance.contentIntent).getSavedIntent().getComponent().getClassName());

        // 17:00: no homework and no notice given today, so a reminder for each.
        reminders.get(RTInAppAlarmReceiver.APP_ACTIVITY_NOTIFICATION_ID).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The homework and notice reminders are read under the fixed ids 301 and 302, not under
        // APP_ACTIVITY_NOTIFICATION_ID; if either is missing, the test fails.
        assertEquals(app().getString(R.string.homework_inapp_notif_title), shadowOf(shadowOf(nm).getNotification(301)).getContentTitle().toString());
        assertEquals(app().getString(R.string.notif_inapp_notif_title), shadowOf(shadowOf(nm).getNotification(302)).getContentTitle().toString());
    }

    @Test
    public void anUpgradeOfThisAppIsToldApartFromOtherPackages() {
        // LaunchActivity is set up from the app's own launcher Intent before either broadcast is
        // sent.
        Robolectric.buildActivity(LaunchActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
        // Only the package in the data URI differs between the two broadcasts: the app's own name
        // should give "upgraded", while package:com.example.other should give "not upgraded".
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app().getPackageName())));
        shadowOf(Looper.getMainLooper()).idle();
        // getTextOfLatestToast reads only the newest toast, so each check has to follow its own
        // broadcast and looper idle.
        assertEquals("Application was upgraded", ShadowToast.getTextOfLatestToast());
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Application was not upgraded", ShadowToast.getTextOfLatestToast());
    }
}
