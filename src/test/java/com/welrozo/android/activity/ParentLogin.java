package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Student;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the parent-side tests: logs the seed parent in through LoginActivity's own screen, as a
 * user does, opens a child's dashboard from the parent home and taps its tiles.
 */
public final class ParentLogin {
    private ParentLogin() {
    }

    /** Runs the main looper until cond holds (answers come on other threads); false after about 15 s. */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            Thread.sleep(30);
        }
        return false;
    }

    /** The next screen of this app that a started (skips permission requests and other Intents with no component). */
    public static Intent nextScreen(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) {
        }
        return i;
    }

    /**
     * The manifest here carries no android:versionCode (the first commit's build put it there), so the installed
     * package would report 0, which the server refuses as outdated: give it the build's own version, as installed.
     */
    public static void installedAsBuilt() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = BuildConfig.VERSION_CODE;
        info.versionName = BuildConfig.VERSION_NAME;
        // Picasso's own manifest registers this provider (it gives Picasso.get() its context); with no manifest
        // merging here it is not in the app's manifest yet, so it is set up as the merged manifest would
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Types ravi / parent123 and taps log in; returns once the login has opened MainAppActivity. */
    public static void ravi() throws Exception {
        logIn("ravi", "parent123");
    }

    /** Types this parent's user name and password and taps log in; returns once the login has opened MainAppActivity. */
    public static void logIn(String user, String password) throws Exception {
        TestServer.get();
        installedAsBuilt();
        // TEST_APP_DB's helper is a process-wide singleton that keeps the last test's rows: a fresh one, else the
        // login screen forwards at once (a stored login) while this login is still in flight.
        RTLoginActivityTest.freshParentDatabase();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) a.findViewById(R.id.passwordEditText)).setText(password);
        a.findViewById(R.id.confirmButton).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen(a)) != null);
        assertNotNull("login opened no screen" + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? ""
                : ": " + shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog()).getTitle()
                + " " + shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), next[0]);
        assertEquals(MainAppActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The parent DB id of the seed child with this first name (after login). */
    public static int studentId(String firstName) throws Exception {
        for (Student s : new CentralDelegate(RuntimeEnvironment.getApplication()).getStudentDetails()) {
            if (firstName.equals(s.getFirstName())) return s.getStudentId();
        }
        throw new AssertionError("no child " + firstName);
    }

    /** Logs ravi in and opens Asha's dashboard from the parent home, as the child list does. */
    public static DashboardActivity ashasDashboard() throws Exception {
        return dashboard("ravi", "parent123", "Asha");
    }

    /** Logs this parent in and opens the child's dashboard from the parent home, as the child list does. */
    public static DashboardActivity dashboard(String user, String password, String child) throws Exception {
        logIn(user, password);
        MainAppActivity home = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        home.launchStudentDashboard(null, studentId(child));
        Intent i;
        while ((i = nextScreen(home)) != null && !DashboardActivity.class.getName().equals(i.getComponent().getClassName())) {
        }
        assertNotNull("the parent home opened no dashboard", i);
        return Robolectric.buildActivity(DashboardActivity.class, i).setup().get();
    }

    /** Taps the dashboard tile with this activeFeature key; returns the screen it opened (null if none). */
    public static Intent tap(DashboardActivity d, String feature) {
        return ChildDashboard.tap(d, feature);
    }

    /** Logs in, opens Asha's dashboard, taps the tile and starts the screen it opens. */
    public static <T extends Activity> T tile(Class<T> screen, String feature) throws Exception {
        Intent i = tap(ashasDashboard(), feature);
        assertNotNull("tile " + feature + " opened nothing", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }
}
