/*
 * Turns the network off and submits homework, then opens the sync history, where it shows under
 * the unsynced tab. The first test restores the network and syncs from the menu. It then checks
 * that the server store got the homework and that the synced tab lists it, and finally logs out.
 * The second test back-dates one of two offline homeworks, pages past the empty days between them
 * and checks what reopening the unsynced tab shows. Every dialog is confirmed through ok(), and
 * the main looper is idled so that posted UI work runs before each check.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.service.RTAutoSyncService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.Store;

/**
 * Homework given offline shows under the unsynced history; "Sync" in the menu sends it and it moves to
 * the synced history; "Logout" clears the session and returns to the teacher selection.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSyncLogsActivityTest {

    /**
     * Idling first lets a pending dialog show before its positive button is pressed. Idling again
     * runs whatever that press posts, such as a screen change or list reload.
     */
    private static void ok() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers 0 until the history list has an adapter.
     */
    private static int rows(AutoSyncLogsActivity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void offlineHomeworkIsUnsyncedUntilSyncNowThenLogout() throws Exception {
        TeacherDesk.arunInClass5A();
        // The service is kept so the test can later wait until it stops running.
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network is saved here and put back before the menu sync.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the submitted homework is not sent, so it counts as unsynced.
        shadowOf(cm).setActiveNetworkInfo(null);

        TeacherDashboardActivity d = TeacherDesk.dashboard();
        RTHomeworkActivity hw = TeacherDesk.open(RTHomeworkActivity.class, TeacherDesk.tap(d, "Homework"));
        ((TextView) hw.findViewById(R.id.heading)).setText("Ratios");
        ((TextView) hw.findViewById(R.id.hwdescription)).setText("Exercise 2.1");
        // Submits the homework, and ok() confirms the dialog that follows.
        hw.findViewById(R.id.submitAttendanceBtn).performClick();
        ok();

        AutoSyncLogsActivity a = TeacherDesk.open(AutoSyncLogsActivity.class, TeacherDesk.tap(d, "SyncHistory"));
        ok(); // "last 7 days" confirmation: the unsynced tab opens
        // One unsynced row, and the unsynced counter agrees with it.
        assertEquals(1, rows(a));
        assertEquals("1", ((TextView) a.findViewById(R.id.txtUnSyncCount)).getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_sync));
        // The server's store is read directly to see what the sync delivered.
        Store store = TestServer.get().store();
        // the seed holds no "Ratios": only this sync sends it; then the sync's end is awaited
        assertTrue("sync never sent the homework", TeacherDesk.waitFor(() ->
                !store.where("homework", x -> "Ratios".equals(x.path("heading").asText())).isEmpty()));
        // Reading the synced tab before the service stops could miss the moved row.
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));

        // Switches to the synced tab; its list fills asynchronously, hence the wait.
        a.findViewById(R.id.ll_sync_details).performClick();
        assertTrue(TeacherDesk.waitFor(() -> rows(a) == 1));
        assertEquals("1", ((TextView) a.findViewById(R.id.txtSyncCount)).getText().toString());

        // Logout asks for confirmation. After ok(), the next screen must be teacher selection and
        // the session's teacher id must be reset to 0.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_bar_log_out));
        ok();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, TeacherDesk.session().getTeacherId());
    }

    /** Two empty days paged past on the unsynced tab: opening the tab again still reaches the older homework. */
    @Test
    public void unsyncedTabOpenedAgainKeepsTheDaysPagedPastEmptyOnes() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // A direct database connection is used to back-date a saved homework, which no screen can
        // do.
        android.database.sqlite.SQLiteDatabase db = new com.welrozo.android.util.RTConnectionManager(
                RuntimeEnvironment.getApplication()).openConnection();
        TeacherDashboardActivity d = TeacherDesk.dashboard();
        try {
            // The UPDATE runs after each submit. On the first pass it back-dates the freshly saved
            // row; on the second it sets that row again, a moment later. Either way the row ends
            // 84 hours, or 302,400,000 ms, back.
            for (String heading : new String[]{"Decimals", "Ratios"}) {
                RTHomeworkActivity hw = TeacherDesk.open(RTHomeworkActivity.class, TeacherDesk.tap(d, "Homework"));
                ((TextView) hw.findViewById(R.id.heading)).setText(heading);
                ((TextView) hw.findViewById(R.id.hwdescription)).setText("Exercise 2.1");
                hw.findViewById(R.id.submitAttendanceBtn).performClick();
                ok();
                // "Decimals" was given three and a half days ago
                java.util.Date then = new java.util.Date(System.currentTimeMillis() - 84L * 3600 * 1000);
                // Both columns are moved, the update time with seconds and the from-date as a day
                // only, so every date the history may read points to the earlier day.
                db.execSQL("UPDATE student_homework SET UPDATED_TIME = ?, FROM_DATE = ? WHERE HEADING = 'Decimals'", new Object[]{
                        new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then), new java.text.SimpleDateFormat("dd/MM/yyyy").format(then)});
            }

            AutoSyncLogsActivity a = TeacherDesk.open(AutoSyncLogsActivity.class, TeacherDesk.tap(d, "SyncHistory"));
            ok(); // the unsynced tab: today's "Ratios"
            assertEquals(1, rows(a));
            for (int day = 2; day <= 4; day++) { // two empty days (a row each), then the day of "Decimals"
                // Each click loads one older day, and idling lets its rows land before the next
                // click. Three clicks take the count from 1 to 4: today's row, one row for each of
                // the two empty days, then the earlier homework.
                a.findViewById(R.id.load_more_button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(4, rows(a));

            a.findViewById(R.id.ll_sync_details).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Leaving the unsynced tab and coming back reloads it. The reload lists both homeworks
            // but not the two empty-day rows, so the count drops from 4 to 2.
            a.findViewById(R.id.ll_not_sync_details).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, rows(a)); // both homeworks, back to four days ago
            assertEquals("2", ((TextView) a.findViewById(R.id.txtUnSyncCount)).getText().toString());
        } finally {
            // never sent: the later tests' syncs must not send them
            db.execSQL("DELETE FROM student_homework WHERE IS_SYNC = 'U' AND HEADING IN ('Decimals', 'Ratios')");
        }
    }
}
