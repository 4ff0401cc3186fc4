package com.welrozo.android.activity.tranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.welrozo.android.activity.ParentLogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 23: the TRANIX tile lists the child's route (the school's only for a child with none); a route's stops show in its info dialog;
 * a transport supplier's routes can be fetched and one picked. (The live map, TranixMapsActivity, is a Google
 * Maps view that Robolectric can't render.)
 */
@RunWith(RobolectricTestRunner.class)
public class TranixMainActivityTest {

    private static boolean filled(RecyclerView r) {
        return r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
    }

    private static void layout(RecyclerView r) {
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
    }

    @Test
    public void theChildsRouteAndItsStops() throws Exception {
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        RecyclerView assigned = t.findViewById(R.id.route_assigned_list);
        assertTrue("the child's route never came", ParentLogin.waitFor(() -> filled(assigned)));
        // the school's routes are fetched only for a child with no route of its own
        assertTrue(!filled(t.findViewById(R.id.school_routes_list)));

        layout(assigned);
        assigned.findViewHolderForAdapterPosition(0).itemView.findViewById(com.facebook.common.R.id.info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no stops dialog", t.getFragmentManager().findFragmentByTag("RoutePointsDialogFragment"));
        assertEquals(3, t.getSelectedRoutePoints().size());
    }

    @Test
    public void supplierRoutesCanBePicked() throws Exception {
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        t.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) t.findViewById(R.id.supp_no)).setText("9820000009");
        t.findViewById(R.id.fetch_routes).performClick();
        RecyclerView found = t.findViewById(R.id.recyclerView);
        assertTrue("the supplier's routes never came", ParentLogin.waitFor(() -> filled(found)));
        layout(found);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, t.getSelectedRoutes().size());
        assertEquals("Route 1 - Hill View", t.getSelectedRoutes().get(0).getRouteName());
    }
}
