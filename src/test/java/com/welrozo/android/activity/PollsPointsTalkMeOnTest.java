/*
 * Logs the seed parent in, opens Asha's dashboard and taps the Polls, Points and TalkMeOn tiles in
 * turn. Each tap must start its own screen, whose WebView loads a page ending in the tile's path,
 * with GId and this parent's id in PId. For TalkMeOn the loaded page is also fetched and its staff
 * list checked.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import com.akshardham.R;
import com.welrozo.android.util.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Polls, Points and TalkMeOn tiles open the group's page for this parent in the screen's WebView. */
@RunWith(RobolectricTestRunner.class)
public class PollsPointsTalkMeOnTest {

    private static void opensPage(Activity a, String path) {
        String url = shadowOf((WebView) a.findViewById(R.id.webview_container)).getLastLoadedUrl();
        Uri u = Uri.parse(url);
        // Cuts the path from its last slash, so a path ending in polls yields "/polls"; the url is
        // the failure message.
        assertEquals(url, "/" + path, u.getPath().substring(u.getPath().lastIndexOf('/')));
        assertEquals("GREEN123", u.getQueryParameter("GId"));
        assertEquals("" + new SessionManager(RuntimeEnvironment.getApplication()).getParentId(), u.getQueryParameter("PId"));
        // Without this, an unset parent id of 0 would still match itself in the PId check above.
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).getParentId() > 0);
    }

    @Test
    public void eachTileOpensItsPageForTheParent() throws Exception {
        DashboardActivity d = ParentLogin.ashasDashboard();
        // Each pair holds the tile's feature key and the last segment of the page it must load.
        for (String[] t : new String[][]{{"Polls", "polls"}, {"Points", "points"}, {"TalkMeOn", "talkmeon"}}) {
            android.content.Intent i = ParentLogin.tap(d, t[0]);
            // Any key other than Polls or Points expects TalkMeOnActivity.
            Class<? extends Activity> c = t[0].equals("Polls") ? PollsActivity.class
                    : t[0].equals("Points") ? PointsActivity.class : TalkMeOnActivity.class;
            assertEquals(c.getName(), i.getComponent().getClassName());
            Activity a = org.robolectric.Robolectric.buildActivity(c, i).setup().get();
            opensPage(a, t[1]);
            if (c != TalkMeOnActivity.class) continue;
            // the staff of Asha's school to talk to, not the staff of the group's other schools
            String page = new String(MediaGalleryTest.get(shadowOf((WebView) a.findViewById(R.id.webview_container)).getLastLoadedUrl()));
            assertTrue(page, page.contains("Arun Shah (TEACHER)") && !page.contains("Rahul Mehta"));
        }
    }
}
