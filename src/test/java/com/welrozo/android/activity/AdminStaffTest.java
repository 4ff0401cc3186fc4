/*
 * Drives the admin dashboard under Robolectric against the test server, resetting the teacher
 * database before each test. Each card tap yields the Intent the dashboard started, and the
 * matching activity is then built from that Intent so it receives the same extras. The staff
 * report's rows are read into a name-to-class map, and two row indexes are kept for the timetable
 * taps. The first timetable activity is paused, saved, stopped and destroyed. A second one is then
 * loaded, and the first is rebuilt from the saved Bundle to check that its Monday page still holds
 * its own lectures.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.TestServer;
import com.welrozo.android.R;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * From the admin home: the active and inactive staff cards list the school's staff, and the class
 * teacher report lists each staff member, whose "view table" opens that teacher's week timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminStaffTest {

    /**
     * Obtains the test server once, before any test in the class runs, because every screen opened
     * here loads its data from it.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    /**
     * Resets the teacher database before each test, so that seed-based counts such as the five
     * staff start from the same data every time.
     */
    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    @Test
    public void staffCardsListStaffAndOpenATimetable() throws Exception {
        MainDashboard d = AdminHome.open();

        // clickCard answers the Intent the dashboard fired rather than an activity; the test
        // checks its target class before building that screen.
        Intent active = AdminHome.clickCard(d, "ACTIVE STAFF");
        assertEquals(ActiveStaffActivity.class.getName(), active.getComponent().getClassName());
        ActiveStaffActivity a = Robolectric.buildActivity(ActiveStaffActivity.class, active).setup().get();
        RecyclerView activeRows = a.findViewById(R.id.recyclerView);
        // The active staff list fills asynchronously, so the test polls until an adapter with rows
        // exists; the assert that follows fails the test if the wait ended without rows.
        RTLoginActivityTest.waitFor(() -> activeRows.getAdapter() != null && activeRows.getAdapter().getItemCount() > 0);
        assertTrue(activeRows.getAdapter() != null && activeRows.getAdapter().getItemCount() > 0);

        Intent inactive = AdminHome.clickCard(d, "INACTIVE STAFF");
        assertEquals(InActiveStaffActivity.class.getName(), inactive.getComponent().getClassName());
        InActiveStaffActivity in = Robolectric.buildActivity(InActiveStaffActivity.class, inactive).setup().get();
        RecyclerView inactiveRows = in.findViewById(R.id.recyclerView);
        // Unlike the active list, this one is checked straight after setup() with no wait, so its
        // adapter is expected to be set by then.
        assertNotNull("the inactive staff list is empty", inactiveRows.getAdapter());
        assertTrue(inactiveRows.getAdapter().getItemCount() > 0);

        // Meera, Arun, Kavita, Vikram and the school's SPOC Rahul.
        assertEquals("Staff Count: 5", AdminHome.cardText(d, "Class Teacher and Time Table Report", "Staff Count"));
        Intent info = AdminHome.clickCard(d, "Class Teacher and Time Table Report");
        assertEquals(StaffInformationActivity.class.getName(), info.getComponent().getClassName());
        StaffInformationActivity s = Robolectric.buildActivity(StaffInformationActivity.class, info).setup().get();
        RecyclerView staff = s.findViewById(R.id.rcv_staff_info);
        RTLoginActivityTest.waitFor(() -> staff.getAdapter().getItemCount() > 0);
        int arun = -1, kavita = -1;
        java.util.Map<String, String> classes = new java.util.HashMap<>();
        // Every row's name and class text goes into a map keyed by name, so a repeated name keeps
        // its last row. arun holds the row whose name contains "arun" in any case, and kavita
        // holds the row whose name matches the full name exactly; both stay -1 when no row
        // matches.
        for (int i = 0; i < staff.getAdapter().getItemCount(); i++) {
            View row = AdminHome.row(staff, i).itemView;
            String name = String.valueOf(((TextView) row.findViewById(R.id.txt_staff_name)).getText());
            classes.put(name, String.valueOf(((TextView) row.findViewById(R.id.txt_staff_class)).getText()));
            if (name.toLowerCase().contains("arun")) arun = i;
            if (name.equals("Kavita Rao")) kavita = i;
        }
        assertTrue("arun is not in the staff report", arun >= 0);
        // Each reads the divisions they are class teacher of, not those they teach in.
        assertEquals("Class Teacher of: Class 5 A", classes.get("Arun Shah"));
        assertEquals("Class Teacher of: Class 5 B, 8 A", classes.get("Kavita Rao"));
        assertEquals("Class not assigned", classes.get("Meera Iyer"));
        // The timetable button is clicked on the row's view, and the staff screen then starts the
        // timetable activity.
        AdminHome.row(staff, arun).itemView.findViewById(R.id.btn_view_table).performClick();
        // The Intent is kept in table so that the same teacher's timetable can be rebuilt later
        // from identical extras.
        Intent table = AdminHome.next(s);
        assertEquals(TimeTableViewActivity.class.getName(), table.getComponent().getClassName());
        ActivityController<TimeTableViewActivity> arunWeek = Robolectric.buildActivity(TimeTableViewActivity.class, table).setup();
        TimeTableViewActivity t = arunWeek.get();
        View progress = t.findViewById(R.id.progressbar_time_table_view);
        // The timetable loads in the background, and the progress bar leaving VISIBLE is what
        // signals that the name, message and pages are ready.
        RTLoginActivityTest.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertTrue(String.valueOf(((TextView) t.findViewById(R.id.textview_time_table_view_staff_name)).getText())
                .toLowerCase().contains("arun"));
        assertEquals(View.GONE, t.findViewById(R.id.textview_time_table_view_message).getVisibility());
        // The pager holds seven pages, one for each day of the week.
        assertEquals(7, ((ViewPager) t.findViewById(R.id.viewpager_time_table_view)).getAdapter().getCount());

        // Arun's week, left on Monday and restored from its saved state after Kavita's week was shown, still
        // lists Arun's own two Monday lectures (Kavita has three).
        ((ViewPager) t.findViewById(R.id.viewpager_time_table_view)).setCurrentItem(0);
        Bundle saved = new Bundle();
        // This runs the teardown steps in the order Android uses when it destroys an activity, so
        // saved captures the state with the first page current.
        arunWeek.pause().saveInstanceState(saved).stop().destroy();
        AdminHome.row(staff, kavita).itemView.findViewById(R.id.btn_view_table).performClick();
        // Loading the second teacher's week between the save and the restore means a restore
        // showing the most recently loaded week would give three Monday rows rather than two.
        TimeTableViewActivity k = Robolectric.buildActivity(TimeTableViewActivity.class, AdminHome.next(s)).setup().get();
        RTLoginActivityTest.waitFor(() -> k.findViewById(R.id.progressbar_time_table_view).getVisibility() != View.VISIBLE);
        // Only create(saved) and start() run, so the fragments are the ones the FragmentManager
        // recreates from the saved state rather than freshly added ones.
        TimeTableViewActivity back = Robolectric.buildActivity(TimeTableViewActivity.class, table).create(saved).start().get();
        // This picks the day fragment whose "dayid" argument is "1", the id this test treats as
        // Monday; findFirst().get() throws if no fragment has it.
        Fragment monday = back.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("dayid"))).findFirst().get();
        assertEquals(2, ((RecyclerView) monday.getView().findViewById(R.id.timetablelist)).getAdapter().getItemCount());
    }
}
