package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.akshardham.TestServer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import android.widget.GridView;
import android.widget.ListAdapter;
import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.DashboardModel;
import com.welrozo.android.model.CompositeVendorModel;
import com.welrozo.android.model.Organization;
import com.welrozo.android.model.Student;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.util.SessionManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support for the child-dashboard jobs: logs ravi in through the login screen, picks a child on the
 * parent home as the child list does (MainAppActivity.launchStudentDashboard) and taps a tile of the
 * child's dashboard, returning the Intent the tile builds.
 */
public final class ChildDashboard {
    private ChildDashboard() {
    }

    /** The parent DB id of the seed child with this first name (after login). */
    public static int studentId(String firstName) throws Exception {
        for (Student s : new CentralDelegate(RuntimeEnvironment.getApplication()).getStudentDetails()) {
            if (firstName.equals(s.getFirstName())) return s.getStudentId();
        }
        throw new AssertionError("no child " + firstName);
    }

    /** Runs the main looper until cond holds (answers come on other threads); false after about 40 s. */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (cond.getAsBoolean()) return true;
            Thread.sleep(30);
        }
        return false;
    }

    /** The next screen of this app that a started (skips the permission requests and outside Intents). */
    public static Intent nextScreen(Activity a) {
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null && i.getComponent() == null) {
        }
        return i;
    }

    /** Types ravi / parent123 on the login screen and taps log in, then waits for the parent home to open. */
    public static void logIn() throws Exception {
        TestServer.get();
        // The installed build: the manifest names no versionCode yet, so the package carries BuildConfig's
        // (the server answers "update the app" to version 0); the user granted what the login screen asks.
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.versionCode == 0) {
            info.versionCode = BuildConfig.VERSION_CODE;
            info.versionName = BuildConfig.VERSION_NAME;
        }
        // The manifest's Picasso provider, which the system starts with the app (Picasso.get() takes its context).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // TEST_APP_DB's helper outlives a test: empty it as the app's logout does, so this login runs and sets the session.
        new CentralDelegate(app).deleteAllRecordsFromTable();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_SMS, android.Manifest.permission.READ_PHONE_STATE);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent[] next = new Intent[1];
        if ((next[0] = nextScreen(a)) == null) {
            ((EditText) a.findViewById(R.id.userNameEditText)).setText("ravi");
            ((EditText) a.findViewById(R.id.passwordEditText)).setText("parent123");
            a.findViewById(R.id.confirmButton).performClick();
            waitFor(() -> (next[0] = nextScreen(a)) != null
                    || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        }
        assertNotNull("login opened no screen" + (ShadowDialog.getLatestDialog() == null ? ""
                : ": " + shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage()), next[0]);
        assertEquals(MainAppActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Logs ravi in and opens the dashboard of his child firstName as the parent home's child list does
     * (MainAppActivity.launchStudentDashboard: the same session writes, then the same Intent). The parent
     * home itself is job 5's; its onCreate does not finish under Robolectric yet, so its steps are taken here.
     */
    public static DashboardActivity open(String firstName) throws Exception {
        logIn();
        android.app.Application app = RuntimeEnvironment.getApplication();
        CentralDelegate db = new CentralDelegate(app);
        SessionManager session = new SessionManager(app);
        int id = studentId(firstName);
        Student student = db.getStudentDetailsByStudentId(id);
        StudentCourseOB course = db.getStudentDetailById(id);
        Organization org = db.getOrganizationById(student.getOrganizationId());
        String divName = course.getDivName() != null ? course.getDivName() : "";
        session.createTimelineSession(org.getOrganizationId(), org.getOrganizationName(), course.getCourseName(), divName,
                org.getOrganizationLogo());
        StudentSubscription sub = db.getMemberSubscriptionDetailsByMemberSubscriptionId(course.getStudentSubscriptionId());
        session.setStudentAdmitId(sub.getMemberSubscriptionId());
        String merchant = "";
        for (CompositeVendorModel v : db.getVendorsDetailsBySchoolId(student.getOrganizationId())) {
            if ("Yes".equalsIgnoreCase(v.getIsSchoolVendor())) merchant = v.getMerchantId();
        }
        session.setMerchantId(merchant);
        Intent i = new Intent(app, DashboardActivity.class);
        i.putExtra("studentId", id);
        session.createStudentLoginSession(id, student.getFirstName(), student.getImageUrl());
        return Robolectric.buildActivity(DashboardActivity.class, i).setup().get();
    }

    /** Taps the tile with this activeFeature key; returns the screen it opened (null if none). */
    public static Intent tap(DashboardActivity d, String feature) {
        GridView grid = d.findViewById(R.id.dashboard_grid_view);
        ListAdapter adapter = grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (feature.equals(((DashboardModel) adapter.getItem(p)).getActiveFeature())) {
                grid.performItemClick(null, p, adapter.getItemId(p));
                return nextScreen(d);
            }
        }
        StringBuilder tiles = new StringBuilder();
        for (int p = 0; p < adapter.getCount(); p++) tiles.append(((DashboardModel) adapter.getItem(p)).getActiveFeature()).append(' ');
        throw new AssertionError("no tile " + feature + " among " + tiles);
    }

    /** Logs in, opens Asha's dashboard, taps the tile and starts the screen it opens. */
    public static <T extends android.app.Activity> T start(Class<T> screen, String feature) throws Exception {
        Intent i = tap(open("Asha"), feature);
        assertNotNull("tile " + feature + " opened nothing", i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }
}
