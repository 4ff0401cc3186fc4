/*
 * Starts the app from the launcher intent the manifest declares and checks where it leads. The
 * launch helper builds the launcher activity from that intent and advances the main looper three
 * seconds so that delayed work runs. The other helper clicks a button and reads the activity that
 * click started. The tests cover three cases: the role buttons with nothing stored, the teacher
 * path through the splash's permission request with the call refused, and a stored login type that
 * skips the choice.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.akshardham.R;
import com.welrozo.android.util.SessionManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from the manifest's launcher as a user starts it: a role choice, or the stored role's next screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's entry point is not LaunchActivity, rather than quietly
        // testing another screen.
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // The main looper is paused under Robolectric; advancing it three seconds runs any steps
        // the launch screen posted with a delay before the checks look at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    private static String startedBy(Activity a, int button) {
        a.findViewById(button).performClick();
        // getNextStartedActivity removes the start it returns, so successive calls for several
        // buttons each read that button's own target.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheRoleChoiceAndOpensEachRolesStart() {
        Activity a = launch();
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_layout).getVisibility());
        // With no stored login type, nothing is started on its own; the null also shows the queue
        // is empty before the button clicks.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(ApplicationLoadingActivity.class.getName(), startedBy(a, R.id.btn_launch_teacher));
        assertEquals(SplashActivity.class.getName(), startedBy(a, R.id.btn_launch_parent));
        assertEquals(SplashActivity.class.getName(), startedBy(a, R.id.btn_launch_student));
    }

    /** The teacher's start asks for its permissions in turn; refusing the last one, the call, still leads on to the welcome screen. */
    @Test
    public void refusingTheCallPermissionStillOpensTheWelcomeScreen() {
        Activity a = launch();
        a.findViewById(R.id.btn_launch_teacher).performClick();
        Intent toSplash = shadowOf(a).getNextStartedActivity();
        // The other three permissions are granted before the splash is built, so the call
        // permission is the only one it asks for, which the next assertion relies on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity splash = Robolectric.buildActivity(ApplicationLoadingActivity.class, toSplash).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Hands the splash the denial directly, as the system's answer to its request.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("the splash stays up", next != null && next.getComponent() != null);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredLoginTypeForwardsStraightOn() {
        // With the login type already in the session preferences, the launcher forwards at once:
        // the teacher type leads to the loading screen and the launcher finishes itself.
        new SessionManager(RuntimeEnvironment.getApplication()).setLoginType("login_teacher");
        Activity a = launch();
        assertEquals(ApplicationLoadingActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Overwriting the stored type with the parent one and launching again shows the value is
        // read on each start.
        new SessionManager(RuntimeEnvironment.getApplication()).setLoginType("login_parent");
        Activity b = launch();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }
}
