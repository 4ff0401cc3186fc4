package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Test support for the child-dashboard tests: logs ravi in through the login screen, picks a child on the
 * parent home as the child list does (MainAppActivity.launchStudentDashboard) and taps a tile of the
 * child's dashboard, returning the Intent the tile builds.
 */
public final class ChildDashboard {
    private ChildDashboard() {
    }

    /** The parent DB id of the seed child with this first name (after login). */
    public static int studentId(String firstName) throws Exception {
        return ParentLogin.studentId(firstName);
    }

    /** Runs the main looper until cond holds (answers come on other threads); false after about 15 s. */
    public static boolean waitFor(BooleanSupplier cond) throws InterruptedException {
        return ParentLogin.waitFor(cond);
    }

    /** The next screen of this app that a started (skips the permission requests and outside Intents). */
    public static Intent nextScreen(Activity a) {
        return ParentLogin.nextScreen(a);
    }

    /** The user granted what the login screen asks; then ravi logs in as ParentLogin.ravi() does. */
    public static void logIn() throws Exception {
        // Granted before logging in, so the login screen finds these permissions already held when
        // ParentLogin.ravi() runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE, android.Manifest.permission.READ_SMS,
                android.Manifest.permission.READ_PHONE_STATE);
        ParentLogin.ravi();
    }

    /**
     * Logs ravi in and opens the dashboard of his child firstName as the parent home's child list does
     * (MainAppActivity.launchStudentDashboard: the same session writes, then the same Intent). The parent
     * home itself is ParentHomeTest's; its onCreate does not finish under Robolectric yet, so its steps are taken here.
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
        // A child with no division gets an empty division name in the timeline session rather than
        // null.
        String divName = course.getDivName() != null ? course.getDivName() : "";
        // The session writes come in the same order as in MainAppActivity.launchStudentDashboard,
        // all before the dashboard is built.
        session.createTimelineSession(org.getOrganizationId(), org.getOrganizationName(), course.getCourseName(), divName,
                org.getOrganizationLogo());
        StudentSubscription sub = db.getMemberSubscriptionDetailsByMemberSubscriptionId(course.getStudentSubscriptionId());
        session.setStudentAdmitId(sub.getMemberSubscriptionId());
        String merchant = "";
        // If several vendors are marked "Yes" (in any case), the last one's merchant id wins. If
        // none is marked, the merchant id stays "".
        for (CompositeVendorModel v : db.getVendorsDetailsBySchoolId(student.getOrganizationId())) {
            if ("Yes".equalsIgnoreCase(v.getIsSchoolVendor())) merchant = v.getMerchantId();
        }
        session.setMerchantId(merchant);
        Intent i = new Intent(app, DashboardActivity.class);
        i.putExtra("studentId", id);
        // This is written before buildActivity, so the child's session is already in place when
        // DashboardActivity runs through setup.
        session.createStudentLoginSession(id, student.getFirstName(), student.getImageUrl());
        return Robolectric.buildActivity(DashboardActivity.class, i).setup().get();
    }

    /** Taps the tile with this activeFeature key; returns the screen it opened (null if none). */
    public static Intent tap(DashboardActivity d, String feature) {
        GridView grid = d.findViewById(R.id.dashboard_grid_view);
        ListAdapter adapter = grid.getAdapter();
        for (int p = 0; p < adapter.getCount(); p++) {
            if (feature.equals(((DashboardModel) adapter.getItem(p)).getActiveFeature())) {
                // There is no view, only position and id, so the click reaches the grid's item
                // click listener as a tap would.
                grid.performItemClick(null, p, adapter.getItemId(p));
                return nextScreen(d);
            }
        }
        // When no tile matches, every tile's key goes into the failure message, which shows what
        // the dashboard offers instead.
        StringBuilder tiles = new StringBuilder();
        for (int p = 0; p < adapter.getCount(); p++) tiles.append(((DashboardModel) adapter.getItem(p)).getActiveFeature()).append(' ');
        throw new AssertionError("no tile " + feature + " among " + tiles);
    }

    /** Logs in, opens Asha's dashboard, taps the tile and starts the screen it opens. */
    public static <T extends android.app.Activity> T start(Class<T> screen, String feature) throws Exception {
        // This always opens Asha's dashboard; tests for other children use open and tap instead.
        Intent i = tap(open("Asha"), feature);
        assertNotNull("tile " + feature + " opened nothing", i);
        // A tile that opens the wrong screen fails here by class name, before that screen is set
        // up.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }
}
