package com.welrozo.android.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.akshardham.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The CCTV tile asks the server for the school's CCTV page address and opens it in the screen's WebView. */
@RunWith(RobolectricTestRunner.class)
public class GluContentActivityTest {

    @Test
    public void cctvTileOpensTheAddressTheServerGives() throws Exception {
        GluContentActivity g = ParentLogin.tile(GluContentActivity.class, "CCTV_URL");
        WebView web = g.findViewById(R.id.content);
        // A one-element array lets the lambda keep the last URL it saw.
        String[] url = new String[1];
        assertTrue("no page was opened", ParentLogin.waitFor(() -> (url[0] = shadowOf(web).getLastLoadedUrl()) != null));
        // The test server runs on localhost with a port chosen at start, so only the start and end
        // of the address are checked.
        assertTrue(url[0], url[0].startsWith("http://localhost:") && url[0].endsWith("content/CCTV_URL"));
    }
}
