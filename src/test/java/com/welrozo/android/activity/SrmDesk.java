package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import com.welrozo.android.model.RTOrganization;
import org.robolectric.Robolectric;

/**
 * The sales person (seed: rahul/sales123, staff of Riverside and Sunrise, SPOC of Greenfield) as the
 * sales-side tests reach the app: the login screen's several-schools branch opens the school picker.
 */
final class SrmDesk {

    private SrmDesk() {
    }

    /** Logs rahul in through the app's screens and answers the school picker it opens, its list filled. */
    static OrganizationActivity pickSchool() throws Exception {
        Intent next = RTLoginActivityTest.loginAndSkip("rahul", "sales123");
        assertNotNull(next);
        assertEquals(OrganizationActivity.class.getName(), next.getComponent().getClassName());
        // Bound before the picker is built, so the picker finds the sync service already bound
        // when it is created.
        TeacherDesk.bindSyncService();
        OrganizationActivity a = Robolectric.buildActivity(OrganizationActivity.class, next).setup().get();
        ListView list = a.findViewById(R.id.orgnization_grid);
        // The wait ends only once this school has a row, so callers never read a list that is
        // still empty.
        RTLoginActivityTest.waitFor(() -> position(list, "Greenfield Public School") >= 0);
        return a;
    }

    /** The row of the school with this name, or -1. */
    static int position(ListView list, String name) {
        Adapter rows = list == null ? null : list.getAdapter();
        // A null list or a missing adapter gives -1 instead of throwing, so the wait above can
        // poll before the adapter exists.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (name.equals(((RTOrganization) rows.getItem(i)).getOrganizationName())) return i;
        }
        return -1;
    }

    /** Taps the school's row and answers what it starts. */
    static Intent tap(Activity a, ListView list, String name) {
        int at = position(list, name);
        assertTrue("no row " + name, at >= 0);
        // No row view is passed; the position also serves as the row id.
        list.performItemClick(null, at, at);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lays a list out so that its rows exist, and answers the row view of the school. */
    static View row(ListView list, String name) {
        // A ListView creates row views only during layout. A 1000 by 8000 pixel pass lays out
        // every row that fits; a row below that yields null and fails at the check further down.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        int at = position(list, name);
        assertTrue("no row " + name, at >= 0);
        // getChildAt counts laid-out children, not adapter positions. For example, position 5 with
        // first visible position 2 is child 3.
        View v = list.getChildAt(at - list.getFirstVisiblePosition());
        assertNotNull("row not laid out: " + name, v);
        return v;
    }
}
