package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.util.SessionManager;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import stubs.server.Store;

/**
 * The device-id and preferences rules (util.DeviceInfo / RTDeviceInfo, PreferencesManager) as the app uses them:
 * the id Android keeps for the app on this device (Settings.Secure.ANDROID_ID) is what the sign-up, both logins
 * and the teacher's sync report send; the teacher's last sync time is kept in the preferences and shown again
 * after the app is started anew.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceAndPreferencesRulesTest {

    /**
     * This is the fixed ANDROID_ID that every device-id assertion compares against.
     */
    private static final String DEVICE = "3f9a1c2b7d4e5a60";

    private static Store device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is written before any screen reads the id, so each test calls device() first.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        return TestServer.get().store();
    }

    /**
     * The newest row is the last one. This throws if the list is empty.
     */
    private static <T> T last(List<T> rows) {
        return rows.get(rows.size() - 1);
    }

    @Test
    public void signUpAndBothLoginsSendTheDevicesAndroidId() throws Exception {
        Store store = device();
        Application app = RuntimeEnvironment.getApplication();

        // Sign-up on a fresh install (nobody logged in): the new user carries the device id.
        ParentLogin.installedAsBuilt();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Emptying the local tables makes the sign-up see a fresh install with nobody logged in.
        new CentralDelegate(app).deleteAllRecordsFromTable();
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class, new Intent(app, RegistrationActivity.class)
                .putExtra("email", "new.device@example.com").putExtra("mobile", "9000011122")).setup().get();
        RegistrationActivityTest.fill(form);
        form.findViewById(R.id.continueBtn).performClick();
        // The sign-up finishes off the test thread, so the store is read only once it has started
        // its next screen.
        assertTrue("sign-up opened nothing", ParentLogin.waitFor(() -> ParentLogin.nextScreen(form) != null));
        assertEquals(DEVICE, store.one("newUsers", "emailId", "new.device@example.com").path("deviceUniqueNumber").asText());

        // The parent's login after the app's logout (its preferences cleared): the same id.
        new SessionManager(app).clearAllSharedPreference();
        ParentLogin.ravi();
        assertEquals(DEVICE, last(store.rows("parentLogins")).path("deviceId").asText());

        // The teacher's login on this device (RTDeviceInfo): the same id again.
        RTLoginActivityTest.freshTeacherDatabase();
        RTLoginActivityTest.loginAndSkip("arun", "teach123");
        ObjectNode teacherLogin = last(store.rows("teacherLogins"));
        // In the seed, the teacher "arun" has id 2.
        assertEquals(2, teacherLogin.path("teacherId").asInt());
        assertEquals(DEVICE, teacherLogin.path("deviceId").asText());
    }

    @Test
    public void theTeachersLastSyncIsReportedWithTheDeviceIdAndShownAfterARestart() throws Exception {
        Store store = device();
        Application app = RuntimeEnvironment.getApplication();
        RTLoginActivityTest.freshTeacherDatabase();
        Intent home = RTLoginActivityTest.loginAndSkip("arun", "teach123");
        RTAutoSyncService service = TeacherDesk.bindSyncService();
        MainDashboard d = Robolectric.buildActivity(MainDashboard.class, home).setup().get();

        // "Sync" on the home: the run ends with the device's sync report.
        SimpleDateFormat minute = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // The time is taken before the tap, so every minute the sync could have been stamped with
        // lies between start and now.
        long start = System.currentTimeMillis();
        d.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_sync));
        assertTrue("no sync report", TeacherDesk.waitFor(() -> !store.where("deviceSyncs", "androidAppId", "TC").isEmpty()));
        // Waiting until the service stops makes sure the kept time is written before the app is
        // started anew.
        assertTrue("the sync never ended", TeacherDesk.waitFor(() -> !service.isSyncServiceRunning()));
        List<String> minutes = new ArrayList<>();
        // The first entry is start rounded down to its minute. For example, a start at 10:41:30
        // and an end at 10:42:05 give the minutes 10:41 and 10:42.
        for (long t = start - start % 60000; t <= System.currentTimeMillis(); t += 60000) minutes.add("Last Sync: " + minute.format(new Date(t)));
        ObjectNode report = last(store.where("deviceSyncs", "androidAppId", "TC"));
        assertEquals(DEVICE, report.path("deviceUniqueNumber").asText());
        assertEquals(2, report.path("contactId").asInt());
        d.finish();

        // The app started anew: the launcher's teacher button, the splash, and the welcome screen, which
        // finds the school kept and opens the teacher selection; it shows the kept time of that sync.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // This runs the launcher's posted work within 3 seconds before its button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        launch.findViewById(R.id.btn_launch_teacher).performClick();
        Activity splash = Robolectric.buildActivity(ApplicationLoadingActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        // This gives the splash's delayed start 2 seconds before its next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent toSelection = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TeacherSelectionActivity.class.getName(), toSelection.getComponent().getClassName());
        Activity selection = Robolectric.buildActivity(TeacherSelectionActivity.class, toSelection).setup().get();
        String shown = ((TextView) selection.findViewById(R.id.lastsync)).getText().toString();
        // The shown time must be one of the minutes the sync spanned.
        assertTrue(shown + " not in " + minutes, minutes.contains(shown));
    }
}
