package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.akshardham.TestServer;
import com.welrozo.android.init.Constants;
import com.welrozo.android.util.RTSessionManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A login with several schools opens the school picker (the teacher's own schools and the
 * schools the server gives the sales person); the picked school's admin home opens for that school.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    @Test
    public void pickingASchoolOpensItsDashboard() throws Exception {
        OrganizationActivity a = SrmDesk.pickSchool();
        ListView list = a.findViewById(R.id.orgnization_grid);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(SrmDesk.position(list, "Riverside High School") >= 0);
        assertTrue(SrmDesk.position(list, "Sunrise Academy") >= 0);

        Intent home = SrmDesk.tap(a, list, "Riverside High School");
        assertEquals(MainDashboard.class.getName(), home.getComponent().getClassName());
        assertEquals("Riverside High School", home.getStringExtra(Constants.SPOC_SCHOOL_NAME));
        assertEquals(2, new RTSessionManager(RuntimeEnvironment.getApplication()).getOrgnizationId());

        MainDashboard d = Robolectric.buildActivity(MainDashboard.class, home).setup().get();
        assertEquals("Riverside High School",
                String.valueOf(((TextView) d.findViewById(R.id.textview_main_dashboard_school_name)).getText()));
        assertEquals(SchoolInfoActivity.class.getName(),
                AdminHome.tapTile(d, Constants.Features.VIEW_SCHOOL_INFO).getComponent().getClassName());
    }

    @Test
    public void searchFiltersTheListAndAsksTheServerWhenNothingMatches() throws Exception {
        OrganizationActivity a = SrmDesk.pickSchool();
        ListView list = a.findViewById(R.id.orgnization_grid);
        EditText search = a.findViewById(R.id.school_search);

        search.setText("sunrise");
        a.findViewById(R.id.btn_search).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(SrmDesk.position(list, "Sunrise Academy") == 0);

        // No school of the list matches: the server's search answers none of the sales person's schools.
        ShadowToast.reset();
        search.setText("Nowhere");
        a.findViewById(R.id.btn_search).performClick();
        RTLoginActivityTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Result Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        // An empty search is refused; closing the search brings the whole list back.
        search.setText("");
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("Required", String.valueOf(search.getError()));
        a.findViewById(R.id.img_close).performClick();
        RTLoginActivityTest.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
    }

    /** Where the school's app language (Marathi) writes its own digits, the picker still shows a school's weekly messages per division. */
    @Test
    public void usageAverageShowsInTheSchoolsLanguage() throws Exception {
        com.fasterxml.jackson.databind.node.ObjectNode group = TestServer.get().store().object("group");
        group.put("applicationLanguage", "mr");
        try {
            OrganizationActivity a = SrmDesk.pickSchool();
            // Greenfield: 6 messages, 3 divisions, a week of 7 days.
            TextView average = SrmDesk.row(a.findViewById(R.id.orgnization_grid), "Greenfield Public School").findViewById(14);
            assertEquals("0.3", String.valueOf(average.getText()));
        } finally {
            group.put("applicationLanguage", "en");
        }
    }
}
