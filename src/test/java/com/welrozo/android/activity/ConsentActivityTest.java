package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.R;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Consent tile lists the child's consent forms; tapping one opens its details, whose form takes the parent's answer. */
@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    @Test
    public void aConsentFormOpensItsDetails() throws Exception {
        // Seed: one CONSENT communication for Asha, "Zoo trip consent".
        ConsentActivity a = ChildDashboard.start(ConsentActivity.class, "Consent");
        ListView list = a.findViewById(R.id.listView);
        // The answer comes on another thread. The wait's result is not asserted; the assertions
        // below report the failure.
        ChildDashboard.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter forms = list.getAdapter();
        assertNotNull("no consent list", forms);
        assertEquals(1, forms.getCount());
        // The row's own view is passed in, as a tap would give it.
        list.performItemClick(forms.getView(0, null, list), 0, forms.getItemId(0));
        Intent i = ChildDashboard.nextScreen(a);
        assertNotNull("the form opened nothing", i);
        assertEquals(ConsentDetailActivity.class.getName(), i.getComponent().getClassName());
        ConsentDetailActivity d = Robolectric.buildActivity(ConsentDetailActivity.class, i).setup().get();
        assertEquals("Zoo trip consent", ((TextView) d.findViewById(R.id.consentTxtTitle)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.consentTxtDescription)).getText().toString().contains("zoo"));

        // The consent button opens the form page for this child and consent; "I agree" there posts the answer,
        // and the page shows it when opened again.
        d.findViewById(R.id.consentButton).performClick();
        Intent web = ChildDashboard.nextScreen(d);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity w = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        String url = shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl();
        String page = browse(url, null);
        // Before anything is posted, the page shows the form and no answer yet.
        assertTrue(page, page.contains("Zoo trip consent") && page.contains("Asha") && !page.contains("Your answer"));
        // what the browser posts for the form's "I agree" button: its hidden fields and the button's value
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">(.*?)</form>").matcher(page);
        assertTrue("the page takes no answer", form.find());
        StringBuilder fields = new StringBuilder("answer=AGREE");
        // Field names must match \w+. Values are sent exactly as the page holds them, with no URL
        // encoding.
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(form.group(2));
        while (hidden.find()) fields.append('&').append(hidden.group(1)).append('=').append(hidden.group(2));
        browse(form.group(1), fields.toString());
        // Opening the same URL again shows the stored answer.
        assertTrue(browse(url, null).contains("Your answer: I agree"));
    }

    /** The page at url as a browser gets it (a GET, or a form's POST when form is given). */
    private static String browse(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, including a redirect after the form's POST.
        assertEquals(200, c.getResponseCode());
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
