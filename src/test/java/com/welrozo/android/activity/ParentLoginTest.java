package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Student;
import com.welrozo.android.util.SessionManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Parent log in: the role choice's Splash opens the login screen, whose own login fills TEST_APP_DB from the server. */
@RunWith(RobolectricTestRunner.class)
public class ParentLoginTest {

    /**
     * Runs once for the class, before any test.
     */
    @BeforeClass
    public static void server() throws Exception {
        // Calling get() here means the server exists before the first login.
        TestServer.get();
    }

    /**
     * The installed build: the manifest names no versionCode yet, so the package carries BuildConfig's
     * (the server answers 102 "update the app" to version 0). And the user has granted what the login
     * screen asks for on its first start.
     */
    @Before
    public void installed() throws Exception {
        // Runs before every test, so each test starts from the same package info, grants and empty
        // database.
        installedAsBuilt();
    }

    static void installedAsBuilt() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This is the package manager's own record, so the edits below change what the app reads
        // about itself.
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        // Granted before the login screen starts, so its first start asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE);
        // Android creates the manifest's providers at process start; Robolectric leaves that to the test.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Only an unset code is replaced, so a versionCode named in the manifest is kept.
        if (info.versionCode == 0) {
            info.versionCode = BuildConfig.VERSION_CODE;
            info.versionName = BuildConfig.VERSION_NAME;
        }
        // TEST_APP_DB's helper is a process-wide singleton: start each test from an empty database, as the
        // app's own reset leaves it.
        new CentralDelegate(app).deleteAllRecordsFromTable();
    }

    /** LaunchActivity's parent button starts Splash, which opens LoginActivity after its delay. */
    static LoginActivity openLogin() {
        Intent toSplash = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        // This is virtual time. If Splash's delay reaches 1100 ms, nothing has started yet,
        // toLogin is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
    }

    static void typeAndConfirm(LoginActivity a, String user, String password) {
        ((EditText) a.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) a.findViewById(R.id.passwordEditText)).setText(password);
        // The login's answer comes on another thread, so callers follow this with waitForOutcome.
        a.findViewById(R.id.confirmButton).performClick();
    }

    /** Runs the main looper until the login screen starts a screen or shows a message (answers come on SyncHandler's thread). */
    static Intent waitForOutcome(Activity a) throws InterruptedException {
        // 300 rounds give 30 s of main-looper time and at least 15 s of real sleep, so the other
        // thread has time to answer.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
            // A message instead of a screen ends the wait with null. Running out of rounds gives
            // null too.
            if (messageShown()) return null;
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until cond holds (answers come on other threads); false after about 15 s. */
    static boolean waitFor(java.util.function.BooleanSupplier cond) throws InterruptedException {
        // 150 rounds give 15 s of looper time and at least 4.5 s of real sleep.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            Thread.sleep(30);
        }
        return false;
    }

    /** A message dialog (not the progress dialog) is showing. */
    static boolean messageShown() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // ProgressDialog is itself an AlertDialog, so it has to be left out by type.
        return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
    }

    /** Logs ravi in through the login screen and returns the screen it opened. */
    static Intent logInAsRavi() throws InterruptedException {
        LoginActivity a = openLogin();
        typeAndConfirm(a, "ravi", "parent123");
        return waitForOutcome(a);
    }

    @Test
    public void loginFillsTheParentDatabaseAndOpensTheParentHome() throws Exception {
        Intent next = logInAsRavi();
        assertNotNull("login opened no screen", next);
        assertEquals(MainAppActivity.class.getName(), next.getComponent().getClassName());

        ArrayList<Student> students = new CentralDelegate(RuntimeEnvironment.getApplication()).getStudentDetails();
        List<String> names = new ArrayList<>();
        for (Student s : students) names.add(s.getFirstName());
        assertEquals(2, students.size());
        assertTrue(names.toString(), names.toString().contains("Asha") && names.toString().contains("Rohan"));
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals("ravi", session.getLoggedInUserName());
        // Above 0, not just present.
        assertTrue(session.getParentId() > 0);
    }

    @Test
    public void aWrongPasswordGetsTheAppsErrorAndStoresNothing() throws Exception {
        LoginActivity a = openLogin();
        typeAndConfirm(a, "ravi", "wrong");
        // null means a message ended the wait, not a new screen.
        assertEquals(null, waitForOutcome(a));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.invalid_username_password), shadowOf(d).getMessage().toString());
        // The failed login also empties the user name field.
        assertEquals("", ((EditText) a.findViewById(R.id.userNameEditText)).getText().toString());
        // Nothing may be stored; both a null and an empty list pass.
        assertTrue(new CentralDelegate(a).getStudentDetails() == null
                || new CentralDelegate(a).getStudentDetails().isEmpty());
    }

    @Test
    public void aStoredLoginForwardsStraightToTheParentHome() throws Exception {
        // The first login stores the session that the second login screen finds.
        logInAsRavi();
        LoginActivity again = openLogin();
        // Read right after setup with no waiting, so the forward has to happen while the screen is
        // created.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("START_SYNC", false));
        assertTrue(again.isFinishing());
    }
    /** The phone's SMS inbox (content://sms/inbox): the messages the network delivered, as address and body. */
    public static class SmsInbox extends android.content.ContentProvider {
        /**
         * This list is static and outlives a test, so each test that registers the inbox clears it
         * first.
         */
        static final List<String[]> MESSAGES = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            // Every query gets every message in these two columns, whatever the URI, projection or
            // selection.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[] {"address", "body"});
            for (String[] m : MESSAGES) c.addRow(m);
            return c;
        }

        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aForgottenLoginComesBySmsAndLogsIn() throws Exception {
        Robolectric.setupContentProvider(SmsInbox.class, "sms");
        SmsInbox.MESSAGES.clear();
        LoginActivity a = openLogin();
        a.findViewById(R.id.getUserNamePasswordLink).performClick();
        // Lets the link's dialog show before it is taken as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.regMobileNumberEditText)).setText("9800000001");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the network delivers what the school sent to the number to the phone's inbox
        stubs.server.Store network = TestServer.get().store();
        com.fasterxml.jackson.databind.JsonNode[] sms = new com.fasterxml.jackson.databind.JsonNode[1];
        assertTrue("no SMS was sent", waitFor(() -> {
            List<com.fasterxml.jackson.databind.node.ObjectNode> out = network.where("smsOutbox", "mobileNo", "9800000001");
            // A lambda can't assign a local, so the first SMS found is kept in a one-element
            // array.
            return !out.isEmpty() && (sms[0] = out.get(0)) != null;
        }));
        // The message goes into the inbox only after the server has sent it, as a phone would
        // receive it.
        SmsInbox.MESSAGES.add(new String[] {sms[0].path("sender").asText(), sms[0].path("message").asText()});
        // the login screen reads the inbox 10 s on, fills in the login and logs in
        Intent next = waitForOutcome(a);
        assertEquals("ravi", ((EditText) a.findViewById(R.id.userNameEditText)).getText().toString());
        assertEquals("parent123", ((EditText) a.findViewById(R.id.passwordEditText)).getText().toString());
        assertNotNull("the SMS login opened no screen", next);
        assertEquals(MainAppActivity.class.getName(), next.getComponent().getClassName());
    }
}
