/*
 * Logs the principal in, opens the admin home and clicks five report cards in turn. Each click
 * must start the expected screen, which is then built and polled until its list holds at least one
 * row. Counting rows in a RecyclerView or, failing that, an ExpandableListView lets one check
 * cover both kinds of report. The share-enquiry report is checked further by its first row's text,
 * and the workload report by one teacher's counts and board.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.welrozo.android.R;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the admin home: the smiley, leads, share enquiry, workload and fee cards each
 * open their report, filled from what the card fetched (or from the server for the share enquiries).
 */
@RunWith(RobolectricTestRunner.class)
public class AdminReportCardsTest {

    /**
     * Obtains the shared TestServer once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        // Each test starts from RTLoginActivityTest's fresh teacher database rather than from what
        // an earlier test left behind.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /**
     * Tries the RecyclerView first and falls back to the expandable groups. It answers 0 while
     * neither view exists or has an adapter, which the wait in open treats as not loaded yet.
     */
    private static int rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        if (list != null && list.getAdapter() != null) return list.getAdapter().getItemCount();
        ExpandableListView groups = a.findViewById(R.id.expandableListView);
        if (groups != null && groups.getExpandableListAdapter() != null) return groups.getExpandableListAdapter().getGroupCount();
        return 0;
    }

    private static Activity open(MainDashboard d, String card, Class<? extends Activity> screen) throws Exception {
        Intent i = AdminHome.clickCard(d, card);
        // The card's name is the assertion message, so a card that starts the wrong screen is
        // named in the failure.
        assertEquals(card, screen.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, i).setup().get();
        // The assertion after this wait repeats the check, so a report that stays empty fails with
        // the card's name.
        RTLoginActivityTest.waitFor(() -> rows(a) > 0);
        assertTrue(card + " opened an empty report", rows(a) > 0);
        return a;
    }

    @Test
    public void reportCardsOpenFilledReports() throws Exception {
        MainDashboard d = AdminHome.open();
        open(d, "SMILEY CARD", SmileyDetailActivity.class);
        open(d, "Lead Generation", LeadGenerationActivity.class);
        Activity shares = open(d, "SHARE ENQUIRY CARD", ShareEnquiryDetailActivity.class);
        // Sunita referred Pooja Rao: the row tells who referred whom.
        RecyclerView rows = shares.findViewById(R.id.recyclerView);
        // AdminHome.row lays the list out before reading row 0, since a holder exists only for a
        // row that has been laid out.
        assertEquals("Sunita Desai referred Pooja Rao (9800000099)", String.valueOf(((android.widget.TextView) AdminHome.row(rows, 0)
                .itemView.findViewById(R.id.teacher_text_share_enquiry_detail_layout)).getText()));
        Activity load = open(d, "STAFF WORK LOAD CARD", TeacherWorkLoadDetailActivity.class);
        // Kavita teaches 4 CBSE lectures a week, every week of the timetable.
        android.view.View kavita = AdminHome.rowWhere(load.findViewById(R.id.recyclerView), R.id.teacher_name, "Kavita Rao"::equals).itemView;
        // The screen writes each number followed by a space. With four lectures in every week, the
        // weekly average comes out as 4.0.
        assertEquals("4 ", String.valueOf(((android.widget.TextView) kavita.findViewById(R.id.total_Weekly_Lect)).getText()));
        assertEquals("4.0 ", String.valueOf(((android.widget.TextView) kavita.findViewById(R.id.avg_Weekly_Count)).getText()));
        assertEquals("CBSE", String.valueOf(((android.widget.TextView) kavita.findViewById(R.id.board_name)).getText()));
        // The fee report is checked only for opening and holding at least one row.
        open(d, "FEE COLLECTION CARD", FeeSpinnerActivity.class);
    }
}
