/*
 * Checks both login screens with the device's network reported down. The teacher path first goes
 * online through the splash and the welcome screen's security code until the login screen starts.
 * Only then does it replace the connectivity shadow's active network with a disconnected one and
 * confirm the login. The parent path empties the parent database, goes from its splash to its
 * login screen and confirms with the network still down. Each screen must show the unreachable
 * message string and start no activity.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import com.akshardham.TestServer;
import com.welrozo.android.R;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The network-state rule (util.NetworkStatus / RTNetworkStatus) as both login screens rest on it: with the
 * device's network down, confirming a login shows the app's own no-network message (teacher: a toast, parent: a
 * dialog) and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginNetworkRuleTest {

    /**
     * Starts the shared test server once, before any test in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    private static void networkDown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network info is replaced, with Wi-Fi in the DISCONNECTED state; code
        // that asks the connectivity manager for it sees no connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /**
     * Each round runs 100 ms of main-looper time and then sleeps 20 ms of real time, so work on
     * background threads can post back to the main thread between rounds; idle(10) is about one
     * second of looper time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void confirm(Activity a, String user, String password) throws InterruptedException {
        ((EditText) a.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) a.findViewById(R.id.passwordEditText)).setText(password);
        // Clearing earlier toasts means the latest toast read after the click can only come from
        // this confirm.
        ShadowToast.reset();
        a.findViewById(R.id.confirmButton).performClick();
        idle(10);
    }

    @Test
    public void withNoNetworkBothLoginScreensSayNetworkUnreachableAndOpenNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All permissions the screens ask for are granted up front, so neither splash stops on a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_SMS,
                Manifest.permission.READ_PHONE_STATE);
        String unreachable = app.getString(R.string.network_un_reachable_message);

        // Teacher: the welcome screen takes the security code (online), then the network drops.
        RTLoginActivityTest.freshTeacherDatabase();
        Activity splash = Robolectric.buildActivity(ApplicationLoadingActivity.class,
                new Intent(app, ApplicationLoadingActivity.class)).setup().get();
        idle(20);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ((EditText) welcome.findViewById(R.id.edittext_welcome_security_code)).setText("GREEN123");
        welcome.findViewById(R.id.button_welcome_submit).performClick();
        Intent toLogin = null;
        // Waits for the welcome screen to start the next screen once the code is checked online.
        // There are at most 600 rounds of at least 50 ms real time each (20 ms plus 30 ms), so
        // about 30 s. If nothing is started, toLogin stays null and the next line fails.
        for (int i = 0; i < 600 && toLogin == null; i++) {
            idle(1);
            Thread.sleep(30);
            toLogin = shadowOf(welcome).getNextStartedActivity();
        }
        assertEquals(RTLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        RTLoginActivity teacher = Robolectric.buildActivity(RTLoginActivity.class, toLogin).setup().get();
        // The network is dropped only after the login screen exists, since reaching it needed the
        // server.
        networkDown();
        confirm(teacher, "arun", "teach123");
        assertEquals(unreachable, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(teacher).getNextStartedActivity());

        // Parent: the splash opens the login screen (the parent database's helper outlives a test: empty it,
        // as the app's reset does); confirming with the network down.
        new com.welrozo.android.centraldelegate.CentralDelegate(app).deleteAllRecordsFromTable();
        // This splash leads to the parent login screen once the looper has run for about 1.2 s.
        Activity parentSplash = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).setup().get();
        idle(12);
        LoginActivity parent = Robolectric.buildActivity(LoginActivity.class, shadowOf(parentSplash).getNextStartedActivity()).setup().get();
        confirm(parent, "ravi", "parent123");
        // The parent screen says it in a message dialog.
        assertEquals(unreachable, String.valueOf(shadowOf((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage()));
        // A null next screen means the confirm started nothing.
        assertNull(ParentLogin.nextScreen(parent));
    }
}
