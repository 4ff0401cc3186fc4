package com.welrozo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.activity.RTLoginActivityTest;
import com.welrozo.android.activity.TeacherDesk;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.receiver.AlarmReceiver;
import com.welrozo.android.receiver.NetworkChangeReceiver;
import com.welrozo.android.util.PreferencesManager;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import stubs.server.Store;

/**
 * Teacher auto-sync, which runs by itself: the school's auto-sync settings, stored at login and at every sync
 * (RTCentralDelegate.addAppSetting into SyncTriggers), set an alarm to AlarmReceiver, which starts RTAutoSyncService;
 * a sync cut off by the network is tried again by AutoSyncReceiver, then restarted by NetworkChangeReceiver once
 * the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncTriggersTest {

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The services the app started since the last call, by class name. */
    private static List<String> started() {
        List<String> out = new ArrayList<>();
        // Draining the queue also clears earlier starts, so a call before an action leaves only
        // what that action starts.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) out.add(i.getComponent().getClassName());
        return out;
    }

    /** The sync service the app started last, run as the system runs a started service. */
    private static RTAutoSyncService startedSync() {
        Intent i = shadowOf(app()).getNextStartedService();
        assertNotNull("no sync was started", i);
        assertEquals(RTAutoSyncService.class.getName(), i.getComponent().getClassName());
        // startCommand with flags 0 and start id 1, as for a first start.
        return Robolectric.buildService(RTAutoSyncService.class, i).create().startCommand(0, 1).get();
    }

    /** A school setting in the server's store, sent with the teacher's data. */
    private static ObjectNode setting(String name, String value) throws Exception {
        Store store = TestServer.get().store();
        // The inserted row is returned, and changing it later changes what the server sends at the
        // next sync.
        return store.insert("features", null, store.newRow().put("featureName", name).put("featureValue", value));
    }

    @Test
    public void theSchoolsSettingsScheduleASyncThatReachesTheServerUntilSwitchedOff() throws Exception {
        ObjectNode flag = setting("AUTO_SYNC_ALARM_FLAG", "YES");
        setting("AUTO_SYNC_ALARM_REPEAT_TIME", "30");
        TeacherDesk.arunInClass5A();

        // Login stored the settings: an alarm to AlarmReceiver every 30 minutes.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // Only the alarm aimed at AlarmReceiver counts; the app may set other alarms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(a -> AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElse(null);
        assertNotNull("no auto-sync alarm", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 30 minutes is 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, alarm.getIntervalMs());

        // The photos the login unpacked are removed; the school switches auto-sync off; the alarm goes off.
        RTTeacher arun = null;
        for (RTTeacher t : new RTCentralDelegate(app()).getAllTeacherList()) if (t.getTeacherId() == 2) arun = t;
        File photo = new File(new File(Environment.getExternalStorageDirectory(), ".TeacherAppZipFileFolder"), arun.getTeacherImageUrl());
        // The photo is deleted once the login has unpacked it, so its return can only come from
        // the sync's own zip.
        assertTrue(TeacherDesk.waitFor(photo::exists) && photo.delete());
        // The school's flag is now NO, but the app still holds YES until a sync fetches it.
        flag.put("featureValue", "NO");
        // Drain earlier starts so startedSync takes the alarm's sync.
        started();
        // Firing the alarm's PendingIntent reaches AlarmReceiver as the system would.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        RTAutoSyncService sync = startedSync();
        // The sync fetched the school's data and its photo zip, unpacked where the teacher screens read photos.
        assertTrue("the sync never ended", TeacherDesk.waitFor(() -> !sync.isSyncServiceRunning() && photo.exists()));

        // The sync stored the school's new setting: the next alarm starts no sync.
        started();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The sync stored the new NO, so this alarm is refused.
        assertFalse(new PreferencesManager(app()).getBooleanValue("AUTO_SYNC_ALARM_FLAG"));
        assertEquals(List.of(), started());
    }

    @Test
    public void fixedSyncTimesScheduleADailyAlarmForTheNextOfEachTime() throws Exception {
        // A school that syncs at fixed times of day leaves the repeat time empty.
        setting("AUTO_SYNC_ALARM_FLAG", "YES");
        setting("AUTO_SYNC_ALARM_REPEAT_TIME", "");
        // Three times of day give three alarms, each repeating once a day.
        setting("AUTO_SYNC_ALARM_FIXED_TIMES", "06:00;12:00;18:00");
        long before = System.currentTimeMillis();
        TeacherDesk.arunInClass5A();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> daily = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) daily.add(a);
        }
        assertEquals(3, daily.size());
        for (ShadowAlarmManager.ScheduledAlarm a : daily) {
            assertEquals(AlarmManager.INTERVAL_DAY, a.getIntervalMs());
            // A time already past today is not put a day ahead; it goes off no earlier than the
            // test's start.
            assertTrue("a sync time already past today goes off at once", a.getTriggerAtMs() >= before);
        }
    }

    @Test
    public void aSyncWithNoSchoolStoredEndsSoTheNextOneIsNotRefused() {
        // Before any login there is no school group to sync for: the run ends at once instead of staying
        // "already syncing" and refusing every later sync.
        RTAutoSyncService sync = Robolectric.buildService(RTAutoSyncService.class).create().get();
        sync.startSync();
        assertFalse(sync.isSyncServiceRunning());
    }

    @Test
    public void aSyncCutOffByTheNetworkIsTriedAgainThenRestartedWhenTheNetworkIsBack() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TeacherDesk.dashboard();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network: the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Drain the starts from login and binding so only the retries are counted.
        started();

        // A run with no network ends cut off: RTAutoSyncService marks it so and reports it to the screen that
        // is open, which starts the first two such runs again at once; after the third it waits for the network.
        Robolectric.buildService(RTAutoSyncService.class, new Intent(app(), RTAutoSyncService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // First retry, also cut off.
        startedSync();
        shadowOf(Looper.getMainLooper()).idle();
        // Second retry; the third cut-off run starts nothing more.
        startedSync();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), started());
        // The cut-off flag stays set while the network is down.
        assertTrue(new PreferencesManager(app()).getBooleanValue("SYNC_FAILED_DUE_TO_NETWORK"));
        assertTrue("nothing waits for the network", shadowOf(app()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof NetworkChangeReceiver));

        // The network comes back.
        shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast reaches the NetworkChangeReceiver that the screen registered.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        RTAutoSyncService sync = startedSync();
        assertTrue("the sync never ended", TeacherDesk.waitFor(() -> !sync.isSyncServiceRunning()));
        // A completed sync clears the cut-off flag.
        assertFalse(new PreferencesManager(app()).getBooleanValue("SYNC_FAILED_DUE_TO_NETWORK"));
        // Its "Sync completed" reached the screen, which stops waiting for the network.
        assertTrue(TeacherDesk.waitFor(() -> shadowOf(app()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof NetworkChangeReceiver)));
    }
}
