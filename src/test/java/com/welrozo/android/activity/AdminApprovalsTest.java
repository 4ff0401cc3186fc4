/*
 * Walks the admin approval flow through the real screens, with the server started once per class
 * and freshTeacherDatabase run before each test. The pending approvals card leads to a two-tab
 * pager. The test waits for the pager's adapter and fragment views, then counts each tab's rows.
 * It opens the gallery row and confirms the approval dialog, then reads the server's store
 * directly to see that the gallery row leaves PENDING. Last, it waits for the screen's follow-up
 * alert.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.fragment.GalleryApprovalFragment;
import com.welrozo.android.fragment.ProfileApprovalFragment;
import com.welrozo.android.R;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * From the admin home: the pending approvals card opens the gallery and profile tabs of what waits for
 * approval; opening a gallery and approving it tells the server, which then no longer lists it as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminApprovalsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    @Test
    public void approvingAGalleryReachesTheServer() throws Exception {
        MainDashboard d = AdminHome.open();
        Intent pending = AdminHome.clickCard(d, "PENDING APPROVAL CARD");
        assertEquals(PendingApprovalsDetailActivity.class.getName(), pending.getComponent().getClassName());
        PendingApprovalsDetailActivity p = Robolectric.buildActivity(PendingApprovalsDetailActivity.class, pending).setup().get();
        ViewPager pager = p.findViewById(R.id.viewpager_admin);
        // The result of the wait is ignored. The assertNotNull after it is what fails, with its
        // message, if the adapter never appeared.
        RTLoginActivityTest.waitFor(() -> pager.getAdapter() != null);
        assertNotNull("no pending approvals shown", pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(p.getApprovalPendingList().size() > 0);

        // The page fragments get their views after the adapter is set, and fragmentList returns
        // null until then, so the test polls here before reading the profile list.
        RTLoginActivityTest.waitFor(() -> fragmentList(p, 1) != null);
        RecyclerView profiles = fragmentList(p, 1);
        assertNotNull("the profile tab shows no list", profiles.getAdapter());
        assertEquals(1, profiles.getAdapter().getItemCount());

        RecyclerView galleries = fragmentList(p, 0);
        assertNotNull("the gallery tab shows no list", galleries.getAdapter());
        // Only this school's pending album: Riverside's waits for Riverside's admin.
        assertEquals(1, galleries.getAdapter().getItemCount());
        AdminHome.row(galleries, 0).itemView.findViewById(R.id.gallery_Button).performClick();
        Intent detail = AdminHome.next(p);
        assertEquals(GalleryApprovalDetailActivity.class.getName(), detail.getComponent().getClassName());
        GalleryApprovalDetailActivity g = Robolectric.buildActivity(GalleryApprovalDetailActivity.class, detail).setup().get();
        // Approving first asks for confirmation. The positive button of that AlertDialog, clicked
        // next, is what sends the approval.
        g.findViewById(R.id.gallery_approvalButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ObjectNode row = TestServer.get().store().one("gallery", "galleryId", 2);
        // Each poll reads approval from the same node again. The wait ends as soon as the stored
        // row's value is no longer PENDING, and the next line checks that it became APPROVED.
        RTLoginActivityTest.waitFor(() -> !"PENDING".equals(row.path("approval").asText()));
        assertEquals("APPROVED", row.path("approval").asText());
        // The test polls the latest alert's title until it equals title_gallery_Approval. The
        // assert that follows reports a failure if the wait timed out.
        RTLoginActivityTest.waitFor(() -> g.getString(R.string.title_gallery_Approval)
                .equals(String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals(g.getString(R.string.title_gallery_Approval),
                String.valueOf(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    }

    /** The list of the pager's page at this index, once its fragment has its view. */
    private static RecyclerView fragmentList(PendingApprovalsDetailActivity p, int index) {
        int n = 0;
        for (Fragment f : p.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped. The method then returns null until the page is
            // built, and callers poll on that.
            if (f.getView() == null) continue;
            boolean gallery = f instanceof GalleryApprovalFragment;
            // For index 0 only a GalleryApprovalFragment matches. For any other index only a
            // ProfileApprovalFragment matches. For example, with index 1 and a
            // ProfileApprovalFragment, (false == false) is true and the second test is true, so
            // its list is returned.
            if ((index == 0) == gallery && (gallery || f instanceof ProfileApprovalFragment)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
            n++;
        }
        return null;
    }
}
