package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.akshardham.TestServer;
import com.facebook.internal.FacebookInitProvider;
import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.util.RTSessionManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Teacher log in as the app runs it: the splash opens the welcome screen, the security code
 * fetches the school's settings and opens the login screen, whose getTeacherData fills the teacher
 * database from the stand-in; a wrong password gets the app's own message.
 */
@RunWith(RobolectricTestRunner.class)
public class RTLoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    /**
     * Robolectric gives each test a fresh app data folder but keeps statics: the teacher database
     * manager's singleton would still hold the previous test's database, so it is dropped here.
     */
    public static void freshTeacherDatabase() throws Exception {
        // The field is found by its name at run time: renaming "sInstance" in the manager still
        // compiles but fails here with NoSuchFieldException.
        java.lang.reflect.Field f = com.welrozo.android.db.RTeacherDatabaseManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The same for the parent database (TEST_APP_DB): its singleton is dropped, so this test's own data folder is
     * used, and its tables are emptied as the app's logout does, so a second login in one test starts clean too.
     */
    public static void freshParentDatabase() throws Exception {
        java.lang.reflect.Field f = com.welrozo.android.db.ApplicationDatabaseManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        // The order matters: the singleton is dropped first, so the delete empties this test's
        // database and not the one the previous test left behind.
        new com.welrozo.android.centraldelegate.CentralDelegate(RuntimeEnvironment.getApplication()).deleteAllRecordsFromTable();
    }

    @Before
    public void fresh() throws Exception {
        // Only the teacher database is reset before each test; a test that uses the parent
        // database calls freshParentDatabase itself.
        freshTeacherDatabase();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of 100 ms looper time plus 50 ms real sleep, about 30 s of wall time.
        // The real sleep lets background server calls finish. On timeout it returns without
        // failing, so callers assert afterwards.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // One more idle runs any callbacks posted by the step that ended the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The splash and the welcome screen, as the launcher's teacher button starts them; answers the login screen's Intent. */
    static Intent securityCodeToLogin(String code) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The Facebook SDK starts from its manifest provider, as on a device (the sign-in panel's button needs it).
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.akshardham.FacebookInitProvider");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The permissions are granted up front, so no screen in the chain stops to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        Activity splash = Robolectric.buildActivity(ApplicationLoadingActivity.class,
                new Intent(app, ApplicationLoadingActivity.class)).setup().get();
        // Two seconds of looper time lets the splash start the welcome screen, which the next line
        // then checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent welcomeIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        ((EditText) welcome.findViewById(R.id.edittext_welcome_security_code)).setText(code);
        welcome.findViewById(R.id.button_welcome_submit).performClick();
        // A one-element array, because the lambda cannot assign a local. getNextStartedActivity
        // removes the Intent it returns, so the one seen inside the wait has to be kept.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the login on the login screen and waits for the teacher data load to end. */
    static RTLoginActivity login(Intent loginIntent, String user, String password) throws InterruptedException {
        RTLoginActivity a = Robolectric.buildActivity(RTLoginActivity.class, loginIntent).setup().get();
        ((EditText) a.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) a.findViewById(R.id.passwordEditText)).setText(password);
        // Without the reset, a toast from an earlier step would end the wait below at once.
        ShadowToast.reset();
        a.findViewById(R.id.confirmButton).performClick();
        // Either outcome ends the wait: a toast for a refused login, or the sign-in panel for an
        // accepted one.
        waitFor(() -> ShadowToast.getLatestToast() != null
                || a.findViewById(R.id.social_signin_frame).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Logs a staff member in through the app's own screens and skips the Google step; answers the home Intent. */
    public static Intent loginAndSkip(String user, String password) throws InterruptedException {
        RTLoginActivity a = login(securityCodeToLogin("GREEN123"), user, password);
        a.findViewById(R.id.skip).performClick();
        // The home Intent is taken off the queue here, so callers get it only from this return
        // value.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void securityCodeThenLoginFillsTheTeacherDatabase() throws Exception {
        Intent loginIntent = securityCodeToLogin("GREEN123");
        assertEquals(RTLoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        assertEquals("GREEN123", loginIntent.getStringExtra("SECURITY_CODE"));

        RTLoginActivity a = login(loginIntent, "arun", "teach123");
        assertEquals(View.VISIBLE, a.findViewById(R.id.social_signin_frame).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.login_view).getVisibility());

        RTCentralDelegate db = new RTCentralDelegate(RuntimeEnvironment.getApplication());
        RTTeacher arun = db.checkUserNamePassword("arun", "teach123");
        assertNotNull(arun);
        // Id 2 is the seeded teacher's id on the server.
        assertEquals(2, arun.getTeacherId());
        ArrayList<RTTeacher> teachers = db.getAllTeacherList();
        // At least two teachers shows the whole staff list was stored, not just the user who
        // logged in.
        assertTrue(teachers.size() >= 2);
        assertTrue(db.getAllOrganizationListByTeacherId(2).size() >= 1);
        RTSessionManager session = new RTSessionManager(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());

        // Skipping the Google connection opens the admin home (one school) with that school in the session.
        a.findViewById(R.id.skip).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainDashboard.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrCodeGetsTheAppsMessage() throws Exception {
        Intent loginIntent = securityCodeToLogin("GREEN123");
        RTLoginActivity a = login(loginIntent, "arun", "wrong");
        assertEquals(a.getString(R.string.user_pass_incorect), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_view).getVisibility());

        // An unknown security code stays on the welcome screen with the app's error on the field.
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup().get();
        EditText code = welcome.findViewById(R.id.edittext_welcome_security_code);
        code.setText("NOPE999");
        welcome.findViewById(R.id.button_welcome_submit).performClick();
        // The error is set only after the server answers, so it is waited for.
        waitFor(() -> code.getError() != null);
        assertEquals(welcome.getString(R.string.invalid_security_code), String.valueOf(code.getError()));
        // Null shows the rejected code started no screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
