/*
 * Checks the admin's app-usage screens against seeded minutes: the dashboard card's total and
 * average, the seven-group week list, one day's users and one user's days. The week list's child
 * labels and the report's date extra are compared with strings that day() builds relative to the
 * current date. tapDay clicks a child by its flat list position and returns the row view it built.
 * list() looks up the RecyclerView in whatever fragment currently fills the report's container, so
 * the same lookup serves both the users page and the days page. A separate test exercises the
 * paged adapter's loading row on its own.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.welrozo.android.R;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The admin home's app-usage card sums the staff's recorded app time (seed: arun 40+20 min
 * yesterday and 30 min a week before, kavita 15 min yesterday); its week list shows a day's total, a
 * past day opens that day's users, and a user opens their days.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTimeReportTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /**
     * Reads the text of one TextView inside a row; a view without that id would fail with a
     * NullPointerException.
     */
    private static String text(View v, int id) {
        return String.valueOf(((TextView) v.findViewById(id)).getText());
    }

    /**
     * Calendar.add carries across month and year ends, so a daysAgo of 1 on the first of a month
     * gives the last day of the month before; the month is written out in full in the default
     * locale.
     */
    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd MMMM yyyy").format(c.getTime());
    }

    /** Taps the week list's row of this date (the group is expanded as a user would); answers the row. */
    private static View tapDay(ExpandableListView weeks, String label) {
        // This searches every group's children for a child whose item equals the label, so the
        // adapter's child items must be the date strings themselves.
        ExpandableListAdapter a = weeks.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                if (label.equals(a.getChild(g, c))) {
                    // A child has a flat list position only while its group is expanded, so the
                    // group is expanded before that position is computed.
                    weeks.expandGroup(g);
                    // The row is built straight from the adapter rather than found on screen, and
                    // it is returned so the caller can read its texts.
                    View row = a.getChildView(g, c, false, null, weeks);
                    int flat = weeks.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    // The click goes through the list's item-click path at the flat position,
                    // passing the child index as the id, so the screen's own click listener
                    // handles it.
                    weeks.performItemClick(row, flat, c);
                    // Idling the main looper runs whatever the click posted before the caller
                    // looks for a started activity or a dialog.
                    shadowOf(Looper.getMainLooper()).idle();
                    return row;
                }
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * The container's fragment changes once a user is tapped, so callers must look the list up
     * again rather than keep an old reference.
     */
    private static RecyclerView list(AppTimeReportActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.rcv_teacher_time);
    }

    /** The paged time-spend rows show a progress row while the next page loads, and lose it after. */
    @Test
    public void pagedTimeRowsShowALoadingRow() {
        // The adapter needs only a Context here, so a plain Activity hosts the RecyclerView
        // without any server.
        android.app.Activity a = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(a);
        rows.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(a));
        com.welrozo.android.model.AppTimeSpendReportModelData day = new com.welrozo.android.model.AppTimeSpendReportModelData();
        day.setTotalTime("01:00:00");
        com.welrozo.android.adapter.PostRecyclerAdapter adapter =
                new com.welrozo.android.adapter.PostRecyclerAdapter(new java.util.ArrayList<>(java.util.List.of(day)));
        rows.setAdapter(adapter);
        // addLoading appends a progress row after the single data row, which gives the two
        // children checked below.
        adapter.addLoading();
        // A RecyclerView creates no children until it is laid out, so getChildCount would be 0
        // without this step.
        AdminHome.layout(rows);
        assertEquals(2, rows.getChildCount());
        assertEquals("01:00:00", text(rows.getChildAt(0), R.id.txt_time_total));
        assertNotNull(rows.getChildAt(1).findViewById(R.id.prg_loading));
        // Removing the loading row leaves only the one data item in the adapter.
        adapter.removeLoading();
        AdminHome.layout(rows);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void usageCardOpensADaysUsersAndAUsersDays() throws Exception {
        MainDashboard d = AdminHome.open();
        String card = AdminHome.cardText(d, "TEACHER TIME SPEND", "Total Time");
        // The seed totals 40+20+30+15 = 105 minutes, or 01:45:00, and 105 minutes split over the
        // two staff with records gives 52.5, or 00:52:30.
        assertTrue(card, card.contains("Total Time: 01:45:00") && card.contains("Avg Time: 00:52:30"));

        Intent i = AdminHome.clickCard(d, "TEACHER TIME SPEND");
        assertEquals(AppTimeInfoCardActivity.class.getName(), i.getComponent().getClassName());
        AppTimeInfoCardActivity info = Robolectric.buildActivity(AppTimeInfoCardActivity.class, i).setup().get();
        ExpandableListView weeks = info.findViewById(R.id.exp_week_time);
        assertEquals(7, weeks.getExpandableListAdapter().getGroupCount());

        // today has no record yet: the screen says so and opens nothing
        tapDay(weeks, day(0));
        // Tapping a day with no usage starts no activity, and the screen shows an alert instead.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals("Record Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // yesterday: arun's hour and kavita's quarter
        View yesterday = tapDay(weeks, day(1));
        // Yesterday's total is 40+20+15 = 75 minutes, shown on the returned row as 01:15:00.
        assertEquals("01:15:00", text(yesterday, R.id.txt_child_time_spend));
        Intent report = shadowOf(info).getNextStartedActivity();
        assertNotNull(report);
        // The report receives the tapped date under "SpendDate", in the same "dd MMMM yyyy" form
        // that day() produces.
        assertEquals(day(1), report.getStringExtra("SpendDate"));
        AppTimeReportActivity r = Robolectric.buildActivity(AppTimeReportActivity.class, report).setup().get();
        // The report fetches its users asynchronously, so the test waits for the list's adapter
        // before counting rows.
        RTLoginActivityTest.waitFor(() -> list(r).getAdapter() != null);
        RecyclerView users = list(r);
        assertEquals(2, users.getAdapter().getItemCount());
        View arun = null;
        for (int u = 0; u < 2; u++) {
            View row = AdminHome.row(users, u).itemView;
            if (text(row, R.id.txt_teacher_name).equals("Arun Shah")) arun = row;
        }
        assertNotNull("arun is not in the day's report", arun);
        assertEquals("01:00:00", text(arun, R.id.txt_time_total));
        // The expected text has no space after the colon.
        assertEquals("Last use :" + day(1), text(arun, R.id.txt_last_spend));

        // arun's days: yesterday's hour and the half hour a week before, 1:30 in all
        arun.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a user puts a new fragment in the container, so the wait ends only when list()
        // returns a RecyclerView other than the users list.
        RTLoginActivityTest.waitFor(() -> list(r).getAdapter() != null && list(r) != users);
        View details = r.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals("Arun Shah", text(details, R.id.txt_report_date));
        // The two recorded days give 60+30 = 90 minutes, shown as 01:30 with two spaces after the
        // equals sign.
        assertEquals("Total Time Spent =  01:30", text(details, R.id.txt_total_time));
        RecyclerView days = list(r);
        assertEquals(2, days.getAdapter().getItemCount());
        View newest = AdminHome.row(days, 0).itemView;
        // Row 0 is the newest day, so its text starts with yesterday's date followed by " - ".
        assertTrue(text(newest, R.id.txt_last_spend), text(newest, R.id.txt_last_spend).startsWith(day(1) + " - "));
        assertEquals("01:00:00", text(newest, R.id.txt_time_total));
    }
}
