/*
 * Drives the class picker that the timetable's other-class button starts for a result: the board,
 * class and division tabs, the session values they write, and the class dashboard started at the
 * end. selection() builds the picker with its calling activity set before setup. pick() waits for
 * the named tab's grid and clicks the matching item. A second test checks that going back from the
 * classes tab drops that tab and returns to the boards tab without closing the screen.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.fragment.selections.SelectionBoardFragment;
import com.welrozo.android.fragment.selections.SelectionClassFragment;
import com.welrozo.android.fragment.selections.SelectionDivisionFragment;
import com.welrozo.android.fragment.selections.SelectionSubjectFragment;
import com.welrozo.android.util.RTSessionManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * From the timetable's "other class" the teacher picks board, class and division and gets that class's
 * dashboard with its tiles; its Homework tile, with no subject yet, asks for the subject and opens homework.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /** SelectionActivity as the system starts it for a result from the caller. */
    static SelectionActivity selection(Class<?> caller, Intent intent) {
        ActivityController<SelectionActivity> c = Robolectric.buildActivity(SelectionActivity.class, intent);
        // The calling activity is set on the activity before setup runs onCreate, so the screen
        // already has a caller when it starts.
        shadowOf(c.get()).setCallingActivity(new ComponentName(c.get(), caller));
        c.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Clicks the item of this name in the shown grid of the given selection tab. */
    static void pick(SelectionActivity s, Class<? extends Fragment> tab, String name) throws Exception {
        GridView[] grid = {null};
        assertTrue("no " + tab.getSimpleName(), TeacherDesk.waitFor(() -> {
            // Scans the fragment manager on each poll and takes the grid of any fragment of the
            // tab's class that has a view; a tab whose view is not created yet is picked up on a
            // later poll.
            for (Fragment f : s.getSupportFragmentManager().getFragments())
                if (tab.isInstance(f) && f.getView() != null) grid[0] = f.getView().findViewById(R.id.gridview_selection);
            return grid[0] != null;
        }));
        for (int p = 0; p < grid[0].getAdapter().getCount(); p++) {
            // An item matches either by its trimmed toString or by the text its row view shows, so
            // adapters of plain strings and of model objects both work.
            if (name.equals(String.valueOf(grid[0].getAdapter().getItem(p)).trim())
                    || name.equals(label(grid[0], p))) {
                grid[0].performItemClick(null, p, p);
                // Idling after the click lets the tab switch or session write it causes finish
                // before the next pick.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name found in no row fails the test and names the tab, instead of clicking a wrong
        // item.
        throw new AssertionError("no " + name + " in " + tab.getSimpleName());
    }

    private static String label(GridView g, int p) {
        // Builds a fresh row view for position p, with no recycled view, only to read its label
        // text.
        return String.valueOf(((TextView) g.getAdapter().getView(p, null, g).findViewById(R.id.textview_selection_item)).getText());
    }

    @Test
    public void pickedClassOpensItsDashboardAndSubjectOpensHomework() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TimeTableActivity table = Robolectric.buildActivity(TimeTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class)).setup().get();
        table.findViewById(R.id.button_time_table_other_class).performClick();
        ShadowActivity.IntentForResult other = shadowOf(table).getNextStartedActivityForResult();
        assertNotNull(other);

        SelectionActivity s = selection(TimeTableActivity.class, other.intent);
        pick(s, SelectionBoardFragment.class, "CBSE");
        // Class 5 A is in the session since the login; another class and division are picked.
        pick(s, SelectionClassFragment.class, "8");
        pick(s, SelectionDivisionFragment.class, "A");
        RTSessionManager session = TeacherDesk.session();
        assertEquals("8", session.getClassName());
        // The session now holds the picked class's ids, 2 for the class and 3 for the division, in
        // place of the ones from the login.
        assertEquals(2, session.getClassId());
        assertEquals(3, session.getDivisionId());
        Intent dashboard = shadowOf(s).getNextStartedActivity();
        // Choosing the division both starts the dashboard and finishes the picker.
        assertTrue(s.isFinishing());

        TeacherDashboardActivity d = TeacherDesk.open(TeacherDashboardActivity.class, dashboard);
        GridView tiles = d.findViewById(R.id.teacher_dashboard_grid);
        assertTrue("the dashboard shows no tiles", tiles.getAdapter() != null && tiles.getAdapter().getCount() > 0);

        // The subject name is empty after a new class is picked, so the Homework tile asks for a
        // subject instead of opening homework.
        assertEquals("", session.getSubjectName());
        Intent ask = TeacherDesk.tap(d, "Homework");
        assertNotNull("Homework did not ask for a subject", ask);
        assertEquals(SelectionActivity.class.getName(), ask.getComponent().getClassName());
        // The subject picker is started for a result from the dashboard and is set up the same way
        // as the class picker.
        SelectionActivity subject = selection(TeacherDashboardActivity.class, ask);
        pick(subject, SelectionSubjectFragment.class, "Mathematics");
        assertEquals("Mathematics", session.getSubjectName());
        TeacherDesk.open(RTHomeworkActivity.class, shadowOf(subject).getNextStartedActivity());
    }

    @Test
    public void backFromTheClassesReturnsToTheBoards() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TimeTableActivity table = Robolectric.buildActivity(TimeTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class)).setup().get();
        table.findViewById(R.id.button_time_table_other_class).performClick();
        SelectionActivity s = selection(TimeTableActivity.class, shadowOf(table).getNextStartedActivityForResult().intent);
        pick(s, SelectionBoardFragment.class, "CBSE");
        androidx.viewpager.widget.ViewPager pager = s.findViewById(R.id.pager);
        // Choosing a board moves the pager to the classes page, index 1.
        assertEquals(1, pager.getCurrentItem());
        // the user steps back from the classes to the boards
        s.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back, the pager keeps only the boards page, the tab layout shows one tab, and the
        // activity stays open.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, ((com.google.android.material.tabs.TabLayout) s.findViewById(R.id.tab_layout)).getTabCount());
        assertTrue(!s.isFinishing());
    }
}
