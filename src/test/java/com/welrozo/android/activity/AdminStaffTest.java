package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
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

/**
 * From the admin home: the active and inactive staff cards list the school's staff, and the class
 * teacher report lists each staff member, whose "view table" opens that teacher's week timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminStaffTest {

    @BeforeClass
    public static void server() throws Exception {
        // The shared test server is started once for the whole class.
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        // Each test starts from a fresh teacher database.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    @Test
    public void staffCardsListStaffAndOpenATimetable() throws Exception {
        MainDashboard d = AdminHome.open();

        Intent active = AdminHome.clickCard(d, "ACTIVE STAFF");
        assertEquals(ActiveStaffActivity.class.getName(), active.getComponent().getClassName());
        ActiveStaffActivity a = Robolectric.buildActivity(ActiveStaffActivity.class, active).setup().get();
        RecyclerView activeRows = a.findViewById(R.id.recyclerView);
        // The active list fills after setup, so it is waited for.
        RTLoginActivityTest.waitFor(() -> activeRows.getAdapter() != null && activeRows.getAdapter().getItemCount() > 0);
        assertTrue(activeRows.getAdapter() != null && activeRows.getAdapter().getItemCount() > 0);

        Intent inactive = AdminHome.clickCard(d, "INACTIVE STAFF");
        assertEquals(InActiveStaffActivity.class.getName(), inactive.getComponent().getClassName());
        InActiveStaffActivity in = Robolectric.buildActivity(InActiveStaffActivity.class, inactive).setup().get();
        RecyclerView inactiveRows = in.findViewById(R.id.recyclerView);
        // The inactive list is checked right after setup, with no wait.
        assertNotNull("the inactive staff list is empty", inactiveRows.getAdapter());
        assertTrue(inactiveRows.getAdapter().getItemCount() > 0);

        // Meera, Arun, Kavita, Vikram and the school's SPOC Rahul.
        assertEquals("Staff Count: 5", AdminHome.cardText(d, "Class Teacher and Time Table Report", "Staff Count"));
        Intent info = AdminHome.clickCard(d, "Class Teacher and Time Table Report");
        assertEquals(StaffInformationActivity.class.getName(), info.getComponent().getClassName());
        StaffInformationActivity s = Robolectric.buildActivity(StaffInformationActivity.class, info).setup().get();
        RecyclerView staff = s.findViewById(R.id.rcv_staff_info);
        RTLoginActivityTest.waitFor(() -> staff.getAdapter().getItemCount() > 0);
        // Stays -1 unless a row's name contains "arun" in any case, which the assert below
        // catches.
        int arun = -1;
        // Maps each staff name to its class-teacher text, across every row of the report.
        java.util.Map<String, String> classes = new java.util.HashMap<>();
        for (int i = 0; i < staff.getAdapter().getItemCount(); i++) {
            View row = AdminHome.row(staff, i).itemView;
            String name = String.valueOf(((TextView) row.findViewById(R.id.txt_staff_name)).getText());
            classes.put(name, String.valueOf(((TextView) row.findViewById(R.id.txt_staff_class)).getText()));
            if (name.toLowerCase().contains("arun")) arun = i;
        }
        assertTrue("arun is not in the staff report", arun >= 0);
        // Each reads the divisions they are class teacher of, not those they teach in.
        assertEquals("Class Teacher of: Class 5 A", classes.get("Arun Shah"));
        assertEquals("Class Teacher of: Class 5 B, 8 A", classes.get("Kavita Rao"));
        assertEquals("Class not assigned", classes.get("Meera Iyer"));
        // "view table" on Arun's row must start the timetable screen for him.
        AdminHome.row(staff, arun).itemView.findViewById(R.id.btn_view_table).performClick();
        Intent table = AdminHome.next(s);
        assertEquals(TimeTableViewActivity.class.getName(), table.getComponent().getClassName());
        TimeTableViewActivity t = Robolectric.buildActivity(TimeTableViewActivity.class, table).setup().get();
        View progress = t.findViewById(R.id.progressbar_time_table_view);
        // The timetable is loaded once its progress bar leaves the visible state.
        RTLoginActivityTest.waitFor(() -> progress.getVisibility() != View.VISIBLE);
        assertTrue(String.valueOf(((TextView) t.findViewById(R.id.textview_time_table_view_staff_name)).getText())
                .toLowerCase().contains("arun"));
        // The hidden message view and the pager's seven pages show that Arun's week timetable was
        // loaded.
        assertEquals(View.GONE, t.findViewById(R.id.textview_time_table_view_message).getVisibility());
        assertEquals(7, ((ViewPager) t.findViewById(R.id.viewpager_time_table_view)).getAdapter().getCount());
    }
}
