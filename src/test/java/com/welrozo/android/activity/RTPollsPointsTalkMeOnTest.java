/*
 * Checks that each of the teacher dashboard's three web tiles, once tapped, opens its activity
 * with a web view pointed at the school's page for the logged-in teacher. The test prepares the
 * session and the sync service through TeacherDesk and opens the dashboard. For each row of a tile
 * table it taps the tile, opens the resulting activity and parses the last URL the web view
 * loaded. The path suffix and the GId, TId, CId and DId query parameters are compared with
 * expected values; the Rewards page alone is also fetched and its body checked.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import com.akshardham.R;
import com.welrozo.android.util.RTSessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teacher's Polls, Rewards and Talk Me On tiles load the school's page for arun and Class 5 A (the rewards of that class only). */
@RunWith(RobolectricTestRunner.class)
public class RTPollsPointsTalkMeOnTest {

    @Test
    public void eachTileLoadsTheSchoolsPageForTheTeacher() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TeacherDashboardActivity d = TeacherDesk.dashboard();
        RTSessionManager s = TeacherDesk.session();
        assertTrue(s.getTeacherId() > 0);
        // Each row holds the tile label to tap, the activity class the tap must start, and the
        // last path segment its URL must end with, so one loop covers all three tiles.
        Object[][] tiles = {{"Polls", RTPollsActivity.class, "polls"}, {"Rewards", RTPointsActivity.class, "points"},
                {"TalkMeOn", RTTalkMeOnActivity.class, "talkmeon"}};
        for (Object[] t : tiles) {
            Intent i = TeacherDesk.tap(d, (String) t[0]);
            @SuppressWarnings("unchecked")
            Activity a = TeacherDesk.open((Class<Activity>) t[1], i);
            String url = shadowOf((WebView) a.findViewById(R.id.webview_container)).getLastLoadedUrl();
            Uri u = Uri.parse(url);
            assertTrue(url, u.getPath().endsWith("/" + t[2]));
            assertEquals(url, "GREEN123", u.getQueryParameter("GId"));
            // TId is compared as text, so a session teacher id of 2 must appear as TId=2; the
            // empty-string concatenation turns the int into that text.
            assertEquals(url, "" + s.getTeacherId(), u.getQueryParameter("TId"));
            assertEquals(url, "1", u.getQueryParameter("CId"));
            assertEquals(url, "1", u.getQueryParameter("DId"));
            if ("points".equals(t[2])) {
                // The page the web view shows: Class 5 A's points (Neha's), not Class 5 B's (Karan's).
                String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                assertTrue(page, page.contains("Neha") && !page.contains("Karan") && page.contains("Total points: 1"));
            }
        }
    }
}
