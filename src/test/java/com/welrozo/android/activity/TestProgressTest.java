/*
 * Robolectric tests of a parent's progress tile, which lists one result per test series, and of
 * the result history that opens from a series. Each test starts from a fresh parent database and
 * opens the tile's screen through ChildDashboard.start, reading TestResultModel items straight
 * from the list adapter. The second test adds result rows to the stub server's store before
 * opening the screen, and removes them again in its finally block.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.model.TestResultModel;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.server.Store;

/**
 * The SHOW_PROGRESS tile lists the child's latest result of each test series, and a series opens
 * its result history. Seed: Asha took "Decimals check" (series MATHS-OT, 2 points) 27 days ago and got 1.
 */
@RunWith(RobolectricTestRunner.class)
public class TestProgressTest {

    @Before
    public void freshDatabase() throws Exception {
        // Each test starts from a fresh parent database, so the seeded result is the only one
        // loaded.
        RTLoginActivityTest.freshParentDatabase();
    }

    @Test
    public void theProgressTileShowsThePastResultAndItsHistory() throws Exception {
        TestProgressResultActivity p = ChildDashboard.start(TestProgressResultActivity.class, "SHOW_PROGRESS");
        ListView latest = p.findViewById(R.id.test_result_list_view);
        assertEquals(1, latest.getAdapter().getCount());
        TestResultModel r = (TestResultModel) latest.getAdapter().getItem(0);
        assertEquals("MATHS-OT", r.getTestCode());
        // The expected date is worked out from today, because the seed is 27 days back; for
        // example, 27 days before the 30th of a 31-day month is the 3rd, shown as "03/MM/yyyy".
        assertEquals(LocalDate.now().minusDays(27).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), r.getTestDate());

        // Tapping the series row opens its history, whose Intent is taken next.
        latest.performItemClick(null, 0, 0);
        Intent i = ChildDashboard.nextScreen(p);
        assertEquals(ResultHistoryActivity.class.getName(), i.getComponent().getClassName());
        // The history screen is built from the tap's Intent and then idled, so its pager has its
        // pages before it is read.
        ResultHistoryActivity h = Robolectric.buildActivity(ResultHistoryActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = h.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("MATHS-OT", pager.getAdapter().getPageTitle(0).toString());
        ListView history = pager.findViewById(R.id.historyListView);
        assertEquals(1, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        // The mark is shown as score over points, 1 out of 2 here.
        assertEquals("1/2", ((TextView) row.findViewById(R.id.mark)).getText().toString());
    }

    /** Of a series' tests the latest result is listed: "Decimals check" again 26 days ago, "Fractions check" today. */
    @Test
    public void theLatestResultOfASeriesIsListed() throws Exception {
        Store store = TestServer.get().store();
        // Each pair is {testId, days ago}: test 12 received 26 days ago and test 11 received
        // today.
        for (int[] r : new int[][] {{12, 26}, {11, 0}}) {
            // A deep copy of seeded result 1 is taken so that the edits below change only the new
            // row.
            ObjectNode x = store.one("testResults", "testResultId", 1).deepCopy();
            x.put("testResultId", 0);
            x.put("testId", r[0]);
            // LocalDate's ISO text plus a time, as in "yyyy-MM-dd 10:05:00", matches the form of
            // the stored receivedOn.
            x.put("receivedOn", LocalDate.now().minusDays(r[1]) + " 10:05:00");
            store.insert("testResults", "testResultId", x);
        }
        try {
            TestProgressResultActivity p = ChildDashboard.start(TestProgressResultActivity.class, "SHOW_PROGRESS");
            ListView latest = p.findViewById(R.id.test_result_list_view);
            // Test 11, received today, is newer than test 12 from 26 days ago and the seed from 27
            // days ago, so it is expected at the top of the list.
            assertEquals(11, ((TestResultModel) latest.getAdapter().getItem(0)).getTestId());
        } finally {
            // Deletes every result whose id is above 1, and does so even if the assertion failed.
            store.delete("testResults", x -> x.path("testResultId").asInt() > 1);
        }
    }
}
