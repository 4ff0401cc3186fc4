package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.akshardham.TestServer;
import com.welrozo.android.R;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Parent downloads: the admin home's card counts the parents using the app, and its leaderboard
 * lists the school's board month by month (downloads / strength) with each class under the month.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentLeaderBoardTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** Waits for the admin home's card counts and opens the leaderboard the card starts. */
    private static ExpandableListView leaderboard(MainDashboard d, String downloads) throws Exception {
        String card = AdminHome.cardText(d, "PARENT DOWNLOADS", "Strength");
        assertTrue(card, card.contains("Strength : 4") && card.contains("Download RTStudent: " + downloads));
        Intent i = AdminHome.clickCard(d, "PARENT DOWNLOADS");
        assertEquals(ParentLeaderBoardActivity.class.getName(), i.getComponent().getClassName());
        ParentLeaderBoardActivity a = Robolectric.buildActivity(ParentLeaderBoardActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup boards = (RadioGroup) ((RelativeLayout) a.findViewById(R.id.relativeLayout)).getChildAt(0);
        RadioButton board = (RadioButton) boards.getChildAt(0);
        assertEquals("CBSE", String.valueOf(board.getText()));
        assertTrue(board.isChecked());
        ExpandableListView months = a.findViewById(R.id.expandableListView);
        assertEquals(View.VISIBLE, months.getVisibility());
        assertEquals(6, months.getExpandableListAdapter().getGroupCount());
        return months;
    }

    @Test
    public void leaderboardCountsAParentOnceTheirAppLogsIn() throws Exception {
        // No parent uses the app yet: every month lists the board at 0 of its 4 students.
        MainDashboard home = AdminHome.open();
        ExpandableListView before = leaderboard(home, "0");
        for (int m = 0; m < 6; m++) {
            View month = before.getExpandableListAdapter().getGroupView(m, false, null, before);
            assertEquals("0/4", text(month, R.id.txtDownloadCount));
        }

        ParentLogin.ravi(); // Asha's (Class 5 A) and Rohan's (8 A) parent opens the parents' app today
        // the principal comes back to the admin home
        ExpandableListView after = leaderboard(Robolectric.buildActivity(MainDashboard.class, home.getIntent()).setup().get(), "2");
        ExpandableListAdapter months = after.getExpandableListAdapter();
        View thisMonth = months.getGroupView(0, true, null, after);
        assertEquals("2/4", text(thisMonth, R.id.txtDownloadCount));
        assertEquals("2", text(thisMonth, R.id.txtMonthDownloadCount));
        // counted from their first login on: last month still had none
        assertEquals("0/4", text(months.getGroupView(1, false, null, after), R.id.txtDownloadCount));
        // Under this month, Class 5 A: Asha's parent of its 2 students, with the class teacher to call.
        View class5A = null;
        for (int c = 0; c < months.getChildrenCount(0); c++) {
            View row = months.getChildView(0, c, c == months.getChildrenCount(0) - 1, null, after);
            if (text(row, R.id.class_name).equals("Class 5(A)")) class5A = row;
        }
        assertTrue("Class 5 A is not under this month", class5A != null);
        assertEquals("1/2", text(class5A, R.id.totalDownloadCount));
        assertEquals("Class Teacher :Arun Shah", text(class5A, R.id.teacher_name));
        assertEquals(View.VISIBLE, class5A.findViewById(R.id.quickcall).getVisibility());
    }
}
