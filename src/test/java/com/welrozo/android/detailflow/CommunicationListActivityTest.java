/*
 * Robolectric tests of the communication list opened from Asha's dashboard tiles. Each test builds
 * CommunicationListActivity from the intent the tile produces, lays out its RecyclerView, and
 * inspects or clicks the rows. The notice test then checks the detail intent and the stored read
 * mark, and builds the detail screen from that same intent. The last test recreates the list to
 * check that no screen opens by itself.
 */
package com.welrozo.android.detailflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.welrozo.android.activity.ChildDashboard;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.communication.CompositeCommunication;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notices / homework / calendar tiles list the child's communications; a tap opens one, marked read. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationListActivityTest {

    /**
     * Measures and lays out the list so its rows get view holders, which the tests need in order
     * to click or find them.
     */
    private static RecyclerView list(CommunicationListActivity a) {
        RecyclerView rv = a.findViewById(R.id.communication_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @Test
    public void aNoticeOpensInTheDetailScreenAndIsMarkedRead() throws Exception {
        DashboardActivity d = ChildDashboard.open("Asha");
        Intent toList = ChildDashboard.tap(d, "SHOW_NOTICES");
        assertEquals(CommunicationListActivity.class.getName(), toList.getComponent().getClassName());
        // The notice tile passes type 2; 0 is only the default for a missing extra.
        assertEquals(2, toList.getIntExtra("TYPE_ID", 0));
        CommunicationListActivity a = Robolectric.buildActivity(CommunicationListActivity.class, toList).setup().get();
        RecyclerView rv = list(a);
        // Seed: one school-wide notice, "Fee reminder".
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = ChildDashboard.nextScreen(a);
        assertEquals(CommunicationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The detail intent carries the clicked row's id, checked against the first live notice.
        int id = toDetail.getIntExtra("communication_id", 0);
        ArrayList<CompositeCommunication> live = new CentralDelegate(RuntimeEnvironment.getApplication())
                .getLiveCommunications("NOTICE", ChildDashboard.studentId("Asha"));
        assertEquals(id, live.get(0).getCommunicationId());
        // The detail activity has not been built yet, so the read mark comes from the click on the
        // list row itself.
        assertTrue("the notice is not marked read", !live.get(0).getViewedOn().isEmpty());

        CommunicationDetailActivity detail = Robolectric.buildActivity(CommunicationDetailActivity.class, toDetail).setup().get();
        Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.communication_detail_container);
        assertTrue(f instanceof CommunicationDetailFragment);
        assertEquals("Fee reminder", ((TextView) f.getView().findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Second term fees are due by the end of the month.",
                ((TextView) f.getView().findViewById(R.id.txtDescription)).getText().toString());
        // Per the seed, the notice was published two days ago, so the expected text is the
        // published_on label, then " : ", then that date in dd/MM/yyyy.
        assertEquals(detail.getString(R.string.published_on) + " : " + java.time.LocalDate.now().minusDays(2)
                .format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) f.getView().findViewById(R.id.txtPublishedOn)).getText().toString());
    }

    @Test
    public void homeworkListsTheChildsClassOnly() throws Exception {
        DashboardActivity d = ChildDashboard.open("Asha");
        CommunicationListActivity a = Robolectric.buildActivity(CommunicationListActivity.class,
                ChildDashboard.tap(d, "SHOW_HOMEWORK")).setup().get();
        // Seed: "Fractions" for Class 5 A; "Motion" is class 8's.
        RecyclerView rv = list(a);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The one class 5 A homework row is laid out, so the row can be clicked.
        assertNotNull(rv.findViewHolderForAdapterPosition(0));
    }

    @Test
    public void turningTheListOpensNoDetailUnasked() throws Exception {
        DashboardActivity d = ChildDashboard.open("Asha");
        org.robolectric.android.controller.ActivityController<CommunicationListActivity> c =
                Robolectric.buildActivity(CommunicationListActivity.class, ChildDashboard.tap(d, "SHOW_HOMEWORK")).setup();
        assertEquals(1, list(c.get()).getAdapter().getItemCount());
        c.recreate();
        // Checked on the recreated activity's shadow: rebuilding the list must not open the first
        // entry as if it had been tapped.
        assertNull(org.robolectric.Shadows.shadowOf(c.get()).getNextStartedActivity());
    }
}
