package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.welrozo.android.R;
import com.welrozo.android.adapter.MisAdapters.CardInfoRvAdapter;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The admin home after the principal logs in: the info cards the school's settings turn on
 * fill from the server's reports (today's staff attendance, pending approvals, referrals), and the staff attendance
 * card opens its detail list; a card unticked in the cards' settings leaves the home.
 */
@RunWith(RobolectricTestRunner.class)
public class MainDashboardTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static int position(CardInfoRvAdapter cards, String type) {
        for (int i = 0; i < cards.getItemCount(); i++) {
            if (type.equals(cards.getItem(i).getType())) return i;
        }
        throw new AssertionError("no card " + type);
    }

    @Test
    public void infoCardsFillAndOpenTheirDetails() throws Exception {
        Intent home = RTLoginActivityTest.loginAndSkip("principal", "principal123");
        assertNotNull(home);
        assertEquals(MainDashboard.class.getName(), home.getComponent().getClassName());
        // RTBaseActivity binds the sync service; hand it over as the system would.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.welrozo.android.service.RTAutoSyncService service =
                Robolectric.buildService(com.welrozo.android.service.RTAutoSyncService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app,
                com.welrozo.android.service.RTAutoSyncService.class), service.onBind(null));
        MainDashboard d = Robolectric.buildActivity(MainDashboard.class, home).setup().get();

        RecyclerView list = d.findViewById(R.id.infocards);
        // Today's staff attendance of the seed: Meera and Arun present, Kavita absent (Vikram has left).
        assertEquals(" Strength : 3\n Present: 2\n Absent: 1\nNot  Marked: 0\n", AdminHome.cardText(d, "STAFF ATTENDENCE CARD", "Strength"));
        // The pending approvals and referrals cards count the school's own rows (Riverside's pending album is not ours).
        assertEquals("Gallery : 1\nProfile : 1", AdminHome.cardText(d, "PENDING APPROVAL CARD", "Gallery"));
        assertEquals("Total  Referrals : 1", AdminHome.cardText(d, "SHARE ENQUIRY CARD", "Referrals"));
        CardInfoRvAdapter cards = (CardInfoRvAdapter) list.getAdapter();
        int staff = position(cards, "STAFF ATTENDENCE CARD");

        list.scrollToPosition(staff);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(staff);
        assertNotNull(holder);
        ((CardInfoRvAdapter.ViewHolder) holder).cardView.performClick();
        Intent detail = shadowOf(d).getNextStartedActivity();
        assertEquals(StaffAttendenceDetailActivity.class.getName(), detail.getComponent().getClassName());
        StaffAttendenceDetailActivity s = Robolectric.buildActivity(StaffAttendenceDetailActivity.class, detail).setup().get();
        RecyclerView rows = s.findViewById(R.id.recyclerView);
        assertNotNull(rows.getAdapter());
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCardUntickedInTheSettingsLeavesTheHome() throws Exception {
        MainDashboard d = AdminHome.open();
        AdminHome.cardText(d, "STAFF ATTENDENCE CARD", "Strength");
        d.findViewById(R.id.ic_pref_setting).performClick();
        InfoCardSettingsActivity s = Robolectric.buildActivity(InfoCardSettingsActivity.class, AdminHome.next(d)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView rows = s.findViewById(R.id.cardslist);
        String type = ((com.welrozo.android.adapter.MisAdapters.CardInfoSettingsRvAdapter) rows.getAdapter()).getItem(0).getType();
        android.view.View row = rows.findViewHolderForAdapterPosition(0).itemView;
        android.widget.CheckBox box = row.findViewById(R.id.chkbx_select_info_card);
        assertEquals(true, box.isChecked());
        // The user's finger on the row's "Show" box.
        int[] r = new int[2], b = new int[2];
        row.getLocationInWindow(r);
        box.getLocationInWindow(b);
        float x = b[0] - r[0] + box.getWidth() / 2f, y = b[1] - r[1] + box.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(false, box.isChecked());
        s.findViewById(R.id.save_infocard_settings).performClick();

        // Back on the home, the other cards show and that one no longer does.
        MainDashboard again = Robolectric.buildActivity(MainDashboard.class, d.getIntent()).setup().get();
        RecyclerView list = again.findViewById(R.id.infocards);
        RTLoginActivityTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(-1, AdminHome.position(list, type));
    }

    /** Each permission the home asks for and the user refuses leads on to the next; refusing the last, the call, asks nothing more. */
    @Test
    public void refusingEachPermissionAsksTheNextAndStopsAfterTheCall() throws Exception {
        Intent home = RTLoginActivityTest.loginAndSkip("principal", "principal123");
        TeacherDesk.bindSyncService();
        String[] chain = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CALL_PHONE};
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(chain);
        MainDashboard d = Robolectric.buildActivity(MainDashboard.class, home).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = null;
        for (String permission : chain) {
            asked = shadowOf(d).getLastRequestedPermission();
            assertEquals(permission, asked.requestedPermissions[0]);
            // The system's answer to the request: this permission denied.
            Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
            shadowOf(d).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, android.app.Activity.RESULT_OK, answer);
        }
        assertSame("asked again after the call was refused", asked, shadowOf(d).getLastRequestedPermission());
    }
}
