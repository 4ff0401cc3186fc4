package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the Consent tile lists the child's consent forms; tapping one opens its details. */
@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    @Test
    public void aConsentFormOpensItsDetails() throws Exception {
        // Seed: one CONSENT communication for Asha, "Zoo trip consent".
        ConsentActivity a = ChildDashboard.start(ConsentActivity.class, "Consent");
        ListView list = a.findViewById(R.id.listView);
        ChildDashboard.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter forms = list.getAdapter();
        assertNotNull("no consent list", forms);
        assertEquals(1, forms.getCount());
        list.performItemClick(forms.getView(0, null, list), 0, forms.getItemId(0));
        Intent i = ChildDashboard.nextScreen(a);
        assertNotNull("the form opened nothing", i);
        assertEquals(ConsentDetailActivity.class.getName(), i.getComponent().getClassName());
        ConsentDetailActivity d = Robolectric.buildActivity(ConsentDetailActivity.class, i).setup().get();
        assertEquals("Zoo trip consent", ((TextView) d.findViewById(R.id.consentTxtTitle)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.consentTxtDescription)).getText().toString().contains("zoo"));
    }
}
