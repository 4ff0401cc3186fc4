/*
 * Checks that the teacher dashboard's download count and the download progress screen agree on how
 * many of Class 5 A's two students have a parent using the app, and that the progress screen's
 * grids sort the students to match. Asha's parent logs in first and arun logs in after, so that
 * login is on the server when the teacher side loads. The expected count is read from the server
 * store rather than fixed, because parent 2 may or may not have a login record there.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After ravi's app logs in, the teacher's download panel counts Asha's parent as a recent user of Class 5 A. */
@RunWith(RobolectricTestRunner.class)
public class RTDownloadProgressDisplayActivityTest {

    /**
     * Builds each cell through the grid's adapter and matches on its name text; a grid with no
     * adapter yet lists nobody.
     */
    private static boolean lists(GridView g, String name) {
        for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++)
            if (((TextView) g.getAdapter().getView(i, null, g).findViewById(R.id.textview_student_item_name))
                    .getText().toString().contains(name)) return true;
        return false;
    }

    @Test
    public void classPanelSortsStudentsByTheirParentsAppUse() throws Exception {
        ParentLogin.ravi(); // Asha's parent opens the parents' app today
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TeacherDashboardActivity d = TeacherDesk.dashboard();
        // Class 5 A: Asha (parent 1, just logged in) and Neha (parent 2).
        int downloaded = TestServer.get().store().where("parentLogins", x -> x.path("parentId").asInt() == 2).isEmpty() ? 1 : 2;
        // With no login record for parent 2, downloaded is 1 and both count labels must begin "1
        // out of 2"; with one, they must begin "2 out of 2".
        String expected = downloaded + " out of 2";
        assertTrue(((TextView) d.findViewById(R.id.textview_rubix_teacher_dashboard_progress)).getText().toString().startsWith(expected));
        d.findViewById(R.id.relative_download_progress_layout).performClick();
        // The tap only records the started Intent, so the progress screen is opened from it here.
        Intent i = shadowOf(d).getNextStartedActivity();
        RTDownloadProgressDisplayActivity a = TeacherDesk.open(RTDownloadProgressDisplayActivity.class, i);
        TextView count = a.findViewById(R.id.textview_rt_download_progress_display_progress);
        assertTrue(count.getText().toString(), count.getText().toString().startsWith(expected));
        assertTrue(lists(a.findViewById(R.id.gridview_rt_download_progress_frequent_users_grid), "Asha"));
        assertTrue(!lists(a.findViewById(R.id.gridview_rt_download_progress_defaulter_grid), "Asha"));
        // Neha is in the defaulter grid exactly when her parent has no recorded login.
        assertEquals(downloaded == 1, lists(a.findViewById(R.id.gridview_rt_download_progress_defaulter_grid), "Neha"));
    }
}
