package com.welrozo.android.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.model.RTDashboardModel;
import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.util.RTSessionManager;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

/**
 * Teacher-side set-up for the class-dashboard tests: arun logs in through the app's own
 * screens, picks Class 5 A / Mathematics as the selection screens store it, and opens dashboard tiles.
 */
public final class TeacherDesk {
    /**
     * Holds only static helpers; it is never instantiated.
     */
    private TeacherDesk() {
    }

    /**
     * Gives up after 300 rounds, each of 100 ms main-looper time and 30 ms of real sleep: about 30
     * s of looper time and at least 9 s of wall time. It returns false instead of throwing, so
     * callers wrap it in assertTrue where the condition must hold.
     */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            // The condition is checked only after the looper has moved, so even a condition that
            // is already true costs one round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            // idleFor only advances the main looper; the real sleep lets work on other threads,
            // such as server calls, make progress between checks.
            Thread.sleep(30);
        }
        return false;
    }

    public static RTSessionManager session() {
        return new RTSessionManager(RuntimeEnvironment.getApplication());
    }

    /** arun logs in (security code, user name, skip Google) and has Class 5 A, Mathematics selected. */
    public static void arunInClass5A() throws Exception {
        inClass5A("arun", "teach123");
    }

    /** This teacher logs in as arunInClass5A does and has Class 5 A, Mathematics selected. */
    public static void inClass5A(String user, String password) throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's Picasso provider, which the system starts with the app (students' photos load through it).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The Facebook SDK starts from its manifest provider, as on a device (the login screen's sign-in panel needs it).
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.akshardham.FacebookInitProvider");
        // These are granted up front so no screen stops at a runtime permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // The welcome screen takes the security code and opens the login screen with it.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup().get();
        // A parent's Google sign-in started earlier in the test may still be queued: only this app's screens count.
        Intent[] next = {ParentLogin.nextScreen(welcome)};
        // Null means this app has started no screen yet, so the security code has to be entered.
        // Otherwise the screen already started is reused.
        if (next[0] == null) {
            ((EditText) welcome.findViewById(R.id.edittext_welcome_security_code)).setText("GREEN123");
            welcome.findViewById(R.id.button_welcome_submit).performClick();
            // The found Intent is kept in an array slot because the lambda cannot assign to a
            // local variable.
            assertTrue(waitFor(() -> (next[0] = ParentLogin.nextScreen(welcome)) != null));
        }
        Intent loginIntent = next[0];
        // This assumes the Intent names a component explicitly; getComponent() would be null for
        // an implicit one.
        if (!RTLoginActivity.class.getName().equals(loginIntent.getComponent().getClassName())) {
            // School data kept from an earlier login: the login screen as WelcomeActivity opens it for the code.
            loginIntent = new Intent(app, RTLoginActivity.class).putExtra("SECURITY_CODE", "GREEN123");
        }
        RTLoginActivity login = Robolectric.buildActivity(RTLoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.userNameEditText)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.confirmButton).performClick();
        // The sign-in panel only shows once the teacher's data has loaded. The latest toast is
        // included so a failure shows what the screen reported.
        assertTrue("teacher data never loaded: " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> login.findViewById(R.id.social_signin_frame).getVisibility() == View.VISIBLE));
        login.findViewById(R.id.skip).performClick();
        // The assignment inside the assert keeps the home Intent for tapHome; Skip is what starts
        // it.
        assertNotNull("login opened no home", home = shadowOf(login).getNextStartedActivity());
        // As SelectionBoardFragment, SelectionClassFragment, SelectionDivisionFragment and
        // SelectionSubjectFragment store the teacher's picks (seed: board 1 CBSE, class 1, division 1, subject 1).
        RTSessionManager s = session();
        s.addBoardId(1);
        s.addBoardName("CBSE");
        s.addClassId(1);
        s.addClassName("Class 5");
        s.addDivisionId(1);
        s.addDivisionName("A");
        s.addSubjectId(1);
        s.addSubjectName("Mathematics");
    }

    /** The RTAutoSyncService that RTBaseActivity binds to, as the system would hand it over. */
    public static RTAutoSyncService bindSyncService() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder is registered before any screen calls bindService, so a later bind gets this
        // same instance and tests can poll it.
        RTAutoSyncService service = Robolectric.buildService(RTAutoSyncService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RTAutoSyncService.class), service.onBind(null));
        return service;
    }

    /** The class dashboard as the selection screen opens it after a class is picked. */
    public static TeacherDashboardActivity dashboard() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TeacherDashboardActivity.class);
        i.putExtra("OTHER_CLASS", "OTHER_CLASS");
        ActivityController<TeacherDashboardActivity> c = Robolectric.buildActivity(TeacherDashboardActivity.class, i).setup();
        // Lets work posted during setup, such as filling the tile grid, run before tiles are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Taps the dashboard tile of the given feature; answers the Intent it starts (null if none). */
    public static Intent tap(TeacherDashboardActivity d, String feature) {
        GridView grid = d.findViewById(R.id.teacher_dashboard_grid);
        // Tiles are matched by feature, not by position, so a change in tile order does not break
        // callers.
        for (int p = 0; p < grid.getAdapter().getCount(); p++) {
            if (feature.equals(((RTDashboardModel) grid.getAdapter().getItem(p)).getActiveFeature())) {
                // No row view is passed; the position also stands in as the item id.
                grid.performItemClick(null, p, p);
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(d).getNextStartedActivity();
            }
        }
        // Reached only when no tile carries the feature.
        throw new AssertionError("no tile " + feature);
    }

    /** The home screen (MainDashboard) that the last login opened. */
    private static Intent home;

    /** Opens the home screen that the login opened and taps its tile of this feature; answers the Intent it starts. */
    public static Intent tapHome(String feature) {
        // home is set only by inClass5A, so this needs a login earlier in the same test; otherwise
        // open fails on the null Intent.
        MainDashboard d = open(MainDashboard.class, home);
        return AdminHome.tapTile(d, feature);
    }

    /** Starts the screen a tile opened, from the tile's own Intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("nothing started: " + ShadowToast.getTextOfLatestToast(), intent);
        // The class names are compared so that a different screen fails with the name of what
        // actually started.
        if (!type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps a date field or its calendar button, sets its picker to today + days, presses OK; returns that date as the form shows it. */
    public static String pickDate(View button, int days) {
        // Calendar months count from 0, so month index 1 prints as 2. Day and month are printed
        // without leading zeros, matching the form's text.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        pickDate(button, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    /** Taps a date field or its calendar button, sets its picker to the day (month from 0), presses OK. */
    public static void pickDate(View button, int year, int month, int day) {
        // Idling lets the click's handler show the picker before it is looked up.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no date picker opened", d instanceof DatePickerDialog && d.isShowing());
        ((DatePickerDialog) d).updateDate(year, month, day);
        ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picker's date-set callback write the date into the form before callers
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
