/*
 * Brings a returning sales user, rahul, through the welcome and account-choice screens to the SRM
 * dashboard, and checks its two pager pages against the shared test server's store. srmDashboard
 * handles both routes out of the account choice: one where it forwards by itself, and one where it
 * asks for the account's password first. leads and list look for a page's list inside the
 * dashboard's fragments and return null until that page has a view, so callers poll with waitFor.
 * Every test reads the same server store, and the language test changes it, so it puts those
 * changes back in a finally block.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.welrozo.android.fragment.SrmConvertedSchoolsFragment;
import com.welrozo.android.fragment.SrmLeadSchoolsFragment;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sales person comes back to the app (the school's data is on the device), picks their
 * account and reaches the SRM dashboard; a lead school added there is kept by the server and shows
 * in the leads list.
 */
@RunWith(RobolectricTestRunner.class)
public class SrmDashboardTest {

    @BeforeClass
    public static void server() throws Exception {
        // Getting the test server once, before any test, makes it exist before the first login
        // reaches it.
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        // Each test starts from an empty teacher database, so rahul's schools are loaded again on
        // every run.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /** After a first login, the welcome screen forwards to the account choice; rahul's password opens the SRM dashboard. */
    static SrmDashboardActivity srmDashboard() throws Exception {
        // The login has to succeed first; otherwise the welcome screen has no stored account to
        // forward to.
        assertNotNull(RTLoginActivityTest.loginAndSkip("rahul", "sales123"));
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(app, WelcomeActivity.class)).setup().get();
        Intent choose = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TeacherSelectionActivity.class.getName(), choose.getComponent().getClassName());
        TeacherDesk.bindSyncService();
        TeacherSelectionActivity t = Robolectric.buildActivity(TeacherSelectionActivity.class, choose).setup().get();
        // A one-element array lets the polling lambda store the intent it finds. A null value
        // means the account screen did not forward by itself.
        Intent[] next = {shadowOf(t).getNextStartedActivity()};
        if (next[0] == null) {
            GridView grid = t.findViewById(R.id.teacher_dashboard_grid);
            // The first tile is tapped, on the assumption that rahul's account is the only one
            // shown or the first.
            grid.performItemClick(null, 0, 0);
            // the account's password dialog (another dialog, such as the screen's help, may have opened after it)
            Dialog login = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.passwordEditText) != null).reduce((a, b) -> b).get();
            ((EditText) login.findViewById(R.id.passwordEditText)).setText("sales123");
            login.findViewById(R.id.confirmButton).performClick();
            // The password is checked off the main thread, so the next screen is polled for rather
            // than read at once.
            RTLoginActivityTest.waitFor(() -> (next[0] = shadowOf(t).getNextStartedActivity()) != null);
        }
        // Whichever route was taken, it has to end on the SRM dashboard.
        assertEquals(SrmDashboardActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(SrmDashboardActivity.class, next[0]).setup().get();
    }

    /** The list of the leads page (the pager's first). */
    static ListView leads(SrmDashboardActivity s) {
        return list(s, SrmLeadSchoolsFragment.class);
    }

    static ListView list(SrmDashboardActivity s, Class<? extends Fragment> page) {
        // Only a fragment of the asked-for class that already has a view is used. A page the pager
        // has not built yet yields null.
        for (Fragment f : s.getSupportFragmentManager().getFragments())
            if (page.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rcv_school_list);
        return null;
    }

    @Test
    public void aLeadSchoolAddedShowsInTheLeads() throws Exception {
        SrmDashboardActivity s = srmDashboard();
        RTLoginActivityTest.waitFor(() -> SrmDesk.position(leads(s), "Sunrise Academy") >= 0);
        ListView leads = leads(s);
        assertTrue(SrmDesk.position(leads, "Riverside High School") >= 0);
        // The page leaves its list room to show the first school's name below the search and count rows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View first = leads.getChildAt(0);
        // The first row's top plus its name view's bottom must lie within the list's height, so
        // the name is visible.
        assertTrue(first != null && first.getTop() + first.findViewById(R.id.orgnizationNameTxtView).getBottom() <= leads.getHeight());
        // Dragging the list and letting go at its bottom adds no school twice (rahul's two schools are all there is).
        int shown = leads.getAdapter().getCount();
        // Each triple is action, y and event time, passed to MotionEvent.obtain as a fixed x of
        // 100. A down at y 150 and a move to 100 start the drag. Moves to -3000 at 200 ms and an
        // up at 2000 ms fling the list past its end.
        for (int[] move : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 150, 0}, {android.view.MotionEvent.ACTION_MOVE, 100, 100}, {android.view.MotionEvent.ACTION_MOVE, -3000, 200}, {android.view.MotionEvent.ACTION_UP, -3000, 2000}})
            leads.dispatchTouchEvent(android.view.MotionEvent.obtain(0, move[2], move[0], 100, move[1], 0));
        // Waiting for the loading label means any extra page load the drag triggered has finished
        // before the rows are counted again.
        RTLoginActivityTest.waitFor(() -> "Loading Completed".equals(String.valueOf(s.txtLoading.getText())));
        assertEquals(shown, leads.getAdapter().getCount());

        // The sales person may add schools (a teacher setting): the button shows and opens the form.
        View fab = s.findViewById(R.id.fab_add_school);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Intent add = shadowOf(s).getNextStartedActivity();
        assertEquals(AddNewSchoolActivity.class.getName(), add.getComponent().getClassName());
        AddNewSchoolActivity form = Robolectric.buildActivity(AddNewSchoolActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edittext_add_school_name)).setText("Lotus Kids School");
        ((EditText) form.findViewById(R.id.edittext_add_school_address)).setText("7 Garden Street");
        ((EditText) form.findViewById(R.id.edittext_add_school_city)).setText("Kolhapur");
        ((EditText) form.findViewById(R.id.edittext_add_school_contact_no)).setText("02310000001");
        form.findViewById(R.id.button_add_school_submit).performClick();
        // Submitting posts the school to the server, so the form's finish is polled for.
        RTLoginActivityTest.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        List<ObjectNode> kept = TestServer.get().store().where("organizations",
                o -> "Lotus Kids School".equals(o.path("organizationName").asText()));
        // The server keeps exactly one row for the new school. It is stored as a lead with spocId
        // 5, the same value the language test gives a lead of rahul's.
        assertEquals(1, kept.size());
        assertEquals("LEAD", kept.get(0).path("status").asText());
        assertEquals(5, kept.get(0).path("spocId").asInt());

        // Back on the dashboard, a refresh reloads the leads with the new school.
        shadowOf(s).receiveResult(add, Activity.RESULT_OK, null);
        // Receiving RESULT_OK alone is not what is checked; the refresh button is what reloads the
        // leads list.
        s.findViewById(R.id.img_refresh).performClick();
        RTLoginActivityTest.waitFor(() -> SrmDesk.position(leads(s), "Lotus Kids School") >= 0);
        assertTrue(SrmDesk.position(leads(s), "Lotus Kids School") >= 0);
        // The count label is not in the list itself but in the list's parent, beside the search
        // and count rows.
        assertEquals("Total Leads Schools = 1", String.valueOf(((TextView) ((View) leads(s).getParent())
                .findViewById(R.id.txt_srm_school_count)).getText()));
    }

    @Test
    public void customersAreApartFromLeadsAndTheAddFormChecksItsFields() throws Exception {
        SrmDashboardActivity s = srmDashboard();
        RTLoginActivityTest.waitFor(() -> SrmDesk.position(leads(s), "Sunrise Academy") >= 0);
        // Position -1 means absent: a converted customer must not appear among the leads.
        assertEquals(-1, SrmDesk.position(leads(s), "Greenfield Public School"));
        ((ViewPager) s.findViewById(R.id.srm_viewpager)).setCurrentItem(1);
        // The second page's fragment and list only exist after the main looper runs the page
        // change.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RTLoginActivityTest.waitFor(() -> SrmDesk.position(list(s, SrmConvertedSchoolsFragment.class), "Greenfield Public School") >= 0);
        assertTrue(SrmDesk.position(list(s, SrmConvertedSchoolsFragment.class), "Greenfield Public School") >= 0);

        s.findViewById(R.id.fab_add_school).performClick();
        Intent add = shadowOf(s).getNextStartedActivity();
        AddNewSchoolActivity form = Robolectric.buildActivity(AddNewSchoolActivity.class, add).setup().get();
        // The row count is taken before either submit, to prove that neither rejected submit
        // reached the server.
        int schools = TestServer.get().store().rows("organizations").size();
        EditText name = form.findViewById(R.id.edittext_add_school_name);
        form.findViewById(R.id.button_add_school_submit).performClick();
        // Submitting with an empty name puts the required message on the name field.
        assertEquals(form.getString(R.string.required), String.valueOf(name.getError()));
        name.setText("Lotus Kids School");
        ((EditText) form.findViewById(R.id.edittext_add_school_city)).setText("Kolhapur");
        ((EditText) form.findViewById(R.id.edittext_add_school_contact_no)).setText("02310000001");
        EditText mail = form.findViewById(R.id.edittext_add_school_email);
        mail.setText("office at lotus");
        form.findViewById(R.id.button_add_school_submit).performClick();
        assertEquals(form.getString(R.string.invalid_email), String.valueOf(mail.getError()));
        // Idling runs anything the rejected submit might have posted, before the server rows are
        // counted again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(schools, TestServer.get().store().rows("organizations").size());
        form.findViewById(R.id.button_add_school_cancel).performClick();
        assertTrue(form.isFinishing());
        // Cancel finishes the form with RESULT_CANCELED, so the dashboard is told that nothing was
        // added.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).getResultCode());
    }

    /** Where the school's app language (Marathi) writes its own digits, the leads and customers still show a school's weekly messages per division. */
    @Test
    public void usageAveragesShowInTheSchoolsLanguage() throws Exception {
        stubs.server.Store store = TestServer.get().store();
        // The language setting sits on the store's shared group object, which is why the finally
        // block sets it back to en.
        store.object("group").put("applicationLanguage", "mr");
        // A lead of rahul's with one division and one message.
        ObjectNode lead = store.newRow().put("organizationId", 90).put("organizationName", "Maple Kids School").put("status", "LEAD").put("spocId", 5);
        store.insert("organizations", null, lead);
        store.insert("divisions", null, store.newRow().put("divisionId", 90).put("classId", 90).put("organizationId", 90).put("divisionName", "A"));
        // One division and one communication for school 90 give 1 / 1 / 7 ≈ 0.14 messages a week
        // per division, which is expected as "0.1".
        store.insert("communications", null, store.newRow().put("schoolId", 90));
        try {
            SrmDashboardActivity s = srmDashboard();
            RTLoginActivityTest.waitFor(() -> SrmDesk.position(leads(s), "Maple Kids School") >= 0);
            assertEquals("0.1", String.valueOf(((TextView) SrmDesk.row(leads(s), "Maple Kids School").findViewById(14)).getText()));  // 1 / 1 / 7
            ((ViewPager) s.findViewById(R.id.srm_viewpager)).setCurrentItem(1);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            RTLoginActivityTest.waitFor(() -> SrmDesk.position(list(s, SrmConvertedSchoolsFragment.class), "Greenfield Public School") >= 0);
            // Greenfield's 6 / 3 / 7 ≈ 0.29 is expected as "0.3". Like "0.1", it is compared as
            // ASCII digits with a dot.
            assertEquals("0.3", String.valueOf(((TextView) SrmDesk.row(list(s, SrmConvertedSchoolsFragment.class), "Greenfield Public School").findViewById(14)).getText()));  // 6 / 3 / 7
        } finally {
            store.object("group").put("applicationLanguage", "en");
            // Removing every row with organisation or school id 90 leaves the shared store as the
            // other tests expect it.
            store.delete("organizations", o -> o.path("organizationId").asInt() == 90);
            store.delete("divisions", o -> o.path("organizationId").asInt() == 90);
            store.delete("communications", o -> o.path("schoolId").asInt() == 90);
        }
    }
}
