/*
 * Drives the rewards flow from a parent's dashboard against the test server. The dialog's fetch
 * answers off the main thread, so the test polls SessionManager until the smileys record is stored
 * for the current parent and organization. It then checks that record, the count and name the
 * dialog shows, and that OK closes the dialog. The count 1 must agree in both places: the stored
 * record and the formatted total text.
 */
package com.welrozo.android.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.akshardham.R;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.model.smileys.ParentSmileys;
import com.welrozo.android.util.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Smileys tile opens the rewards dialog, which fetches the parent's smileys in the child's school, shows
 * and keeps them (sunita's Neha has the one smiley a teacher gave).
 */
@RunWith(RobolectricTestRunner.class)
public class RubixPointsDialogTest {

    @Test
    public void smileysTileShowsAndKeepsTheParentsSmileys() throws Exception {
        DashboardActivity d = ParentLogin.dashboard("sunita", "parent456", "Neha");
        ParentLogin.tap(d, "Smileys");
        RubixPointsDialog dialog = (RubixPointsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SessionManager s = new SessionManager(RuntimeEnvironment.getApplication());
        ParentSmileys[] kept = new ParentSmileys[1];
        // The lambda stores what it reads into kept[0], so the one-element array carries the
        // stored record out of the polling loop. A lambda can't assign a captured local directly.
        assertTrue("the smileys never came", ParentLogin.waitFor(
                () -> (kept[0] = s.getParentSmileys(s.getParentId(), s.getOrganizationId())) != null));
        assertEquals(s.getParentId(), kept[0].getParentId());
        assertEquals(1, kept[0].getSmiley());
        // The expected text comes from the same string resource formatted with 1. A change of
        // wording still passes, but a wrong count fails.
        assertEquals(d.getString(R.string.total_smileys_text, 1),
                ((TextView) dialog.findViewById(R.id.textview_rubix_points_teacher_points)).getText().toString());
        TextView name = dialog.findViewById(R.id.textview_rubix_points_teacher_name);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Sunita"));
        dialog.findViewById(R.id.button_rubix_points_ok).performClick();
        assertTrue(!dialog.isShowing());
    }
}
