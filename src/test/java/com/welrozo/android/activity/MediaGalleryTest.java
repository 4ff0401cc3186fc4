package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.model.Gallery;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** The child's gallery tile lists the school's albums; an album opens as the school's page, and a tapped photo downloads. */
@RunWith(RobolectricTestRunner.class)
public class MediaGalleryTest {

    /** A fresh install: Robolectric keeps statics between tests, so the database managers' singletons are dropped. */
    @Before
    public void freshInstall() throws Exception {
        // Both apps' databases are reset, since the gallery is reached through the child dashboard
        // and statics outlive a test.
        RTLoginActivityTest.freshParentDatabase();
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /** The body of url, as the web view fetches it. */
    static byte[] get(String url) throws IOException {
        // A plain HTTP request from the test itself; a status other than 200 fails with the URL as
        // the message.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The page the album screen's web view loaded. */
    static String albumPage(ShowMediaActivity page) throws IOException {
        // The shadow records the URL handed to the web view; the body is fetched separately by
        // get.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertNotNull("the album screen loaded no page", url);
        return new String(get(url), StandardCharsets.UTF_8);
    }

    @Test
    public void theGalleryListsApprovedAlbumsAndAPhotoOfOneDownloads() throws Exception {
        MediaActivity gallery = ChildDashboard.start(MediaActivity.class, "SHOW_MEDIA");
        ListView list = gallery.findViewById(R.id.mediaListView);
        // Sports Day still waits for the school's approval: only Independence Day is shown.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Independence Day", ((Gallery) list.getAdapter().getItem(0)).getGalleryName());

        // Null view, position 0, id 0: fires the list's item-click listener for the first album.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ShowMediaActivity.class.getName(), open.getComponent().getClassName());
        ShowMediaActivity page = Robolectric.buildActivity(ShowMediaActivity.class, open).setup().get();
        assertEquals("Independence Day", ((TextView) page.findViewById(R.id.headerTxtView)).getText().toString());
        String html = albumPage(page);
        String photo = TestServer.get().baseUrl() + "documents/media_flag_hoisting.jpg";
        assertTrue(html, html.contains("Flag hoisting and songs") && html.contains(photo));

        // The parent taps the photo: it downloads into Pictures instead of opening in the page.
        WebView web = page.findViewById(R.id.webview);
        // True means the client handled the photo URL itself, so the web view does not navigate to
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, photo));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one download was queued for the tap.
        assertEquals(1, downloads.getRequestCount());
        assertEquals(photo, shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("Downloading Image media_flag_hoisting.jpg",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
