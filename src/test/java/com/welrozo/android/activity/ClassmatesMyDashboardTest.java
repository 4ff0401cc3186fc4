/*
 * Each test opens one tile of the child's dashboard through ParentLogin.tile and checks what that
 * screen shows. The classmates test waits for the list's adapter, then reads the row count, the
 * header and the empty-state view. The MyDashboard test reads the URL handed to the WebView and
 * fetches that page itself to check it belongs to this parent.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.welrozo.android.util.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Classmates tile lists the children of the child's class and division; MyDashboard opens the parent's page. */
@RunWith(RobolectricTestRunner.class)
public class ClassmatesMyDashboardTest {

    @Test
    public void classmatesTileListsTheDivision() throws Exception {
        StudentInfoDivisionWiseActivity c = ParentLogin.tile(StudentInfoDivisionWiseActivity.class, "CLASSMATES");
        RecyclerView list = c.findViewById(R.id.studentInfoRecyclerView);
        // The row count is read only after waitFor reports an adapter, because getItemCount on a
        // null adapter would throw.
        assertTrue("the classmates never came", ParentLogin.waitFor(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getItemCount()); // Asha and Neha
        assertEquals("Class 5 A", ((TextView) c.findViewById(R.id.headerTxtView)).getText().toString());
        assertTrue(c.findViewById(R.id.emptyTxtView).getVisibility() != View.VISIBLE);
    }

    @Test
    public void myDashboardTileOpensTheParentsPage() throws Exception {
        MyDashboardActivity d = ParentLogin.tile(MyDashboardActivity.class, "MyDashboard");
        // The Robolectric shadow reports the URL passed to the WebView; the page itself is not
        // rendered.
        String url = shadowOf((WebView) d.findViewById(R.id.webview_container)).getLastLoadedUrl();
        assertTrue(url, url.contains("dashboard?GId="));
        // PId must be the last query parameter and equal the parent id kept in SessionManager.
        assertTrue(url, url.endsWith("&PId=" + new SessionManager(d).getParentId()));
        // the school's page there is the parent's own: it names her children
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // Both names must appear in the fetched page, not just one of them.
        assertTrue(page, page.contains("Asha Kumar") && page.contains("Rohan Kumar"));
    }
}
