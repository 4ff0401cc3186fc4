/*
 * Exercises the school profile screen that the admin home's school-info tile opens: the school's
 * details, editing and saving them, and listing and adding boards, academic years and feature
 * packages on the bottom tabs. Each test opens the profile through open(), which taps the tile and
 * waits until the school's name is shown, so later steps work on a loaded screen. Results are
 * checked against list adapter item counts, toasts, and the test server's organizations store.
 * Waits poll through RTLoginActivityTest.waitFor because the data arrives asynchronously.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrozo.android.R;
import com.welrozo.android.init.Constants;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From the admin home's "institute info" tile: the school profile shows the school's details, and its
 * board, academic-year and features tabs list the school's boards, academic years and feature packages.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starting the test server once for the class lets every test's requests be answered.
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        // Dropping the teacher database singleton before each test keeps one test's stored data
        // out of the next.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static int count(RecyclerView list) {
        // Counts zero for a list that is not yet in the layout or has no adapter yet, so the waits
        // can poll before a tab has loaded.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The principal opens the school profile from the admin home's tile and waits for the school's details. */
    static SchoolInfoActivity open() throws Exception {
        Intent open = AdminHome.tapTile(AdminHome.open(), Constants.Features.VIEW_SCHOOL_INFO);
        assertEquals(SchoolInfoActivity.class.getName(), open.getComponent().getClassName());

        SchoolInfoActivity s = Robolectric.buildActivity(SchoolInfoActivity.class, open).setup().get();
        // The null check matters: reading the text before the layout holds the name view would
        // throw instead of letting the wait retry.
        RTLoginActivityTest.waitFor(() -> s.findViewById(R.id.txt_school_name) != null
                && "Greenfield Public School".equals(String.valueOf(((TextView) s.findViewById(R.id.txt_school_name)).getText())));
        assertEquals("Greenfield Public School", String.valueOf(((TextView) s.findViewById(R.id.txt_school_name)).getText()));
        return s;
    }

    private static String text(SchoolInfoActivity s, int id) {
        TextView v = s.findViewById(id);
        // Returning empty text for an absent view lets the reopen wait poll before that layout is
        // ready.
        return v == null ? "" : String.valueOf(v.getText());
    }

    /** The edit button's form shows the school's type and saves a new city and promoter; the profile opened again shows them, the type kept. */
    @Test
    public void anEditedSchoolIsKeptOnReopening() throws Exception {
        SchoolInfoActivity s = open();
        s.mEditBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected type is read from the server's stored organization 1, so the spinner check
        // holds for whatever type that record has.
        String type = TestServer.get().store().one("organizations", "organizationId", 1).path("organizationType").asText();
        assertEquals(type, String.valueOf(((android.widget.Spinner) s.findViewById(R.id.spn_school_type)).getSelectedItem()));
        ((TextView) s.findViewById(R.id.txt_school_city)).setText("Nashik");
        ((TextView) s.findViewById(R.id.txt_school_promoter)).setText("Greenfield Trust");
        s.findViewById(R.id.btn_save).performClick();
        RTLoginActivityTest.waitFor(() -> ShadowToast.showedToast(s.getString(R.string.school_info_updated)));
        assertTrue(ShadowToast.showedToast(s.getString(R.string.school_info_updated)));

        // Rebuilding from the same Intent gives a new activity instance, so the edited views of
        // the first one play no part in what it shows.
        SchoolInfoActivity again = Robolectric.buildActivity(SchoolInfoActivity.class, s.getIntent()).setup().get();
        RTLoginActivityTest.waitFor(() -> "Nashik".equals(text(again, R.id.txt_school_city)));
        assertEquals("Nashik", text(again, R.id.txt_school_city));
        assertEquals("Greenfield Trust", text(again, R.id.txt_school_promoter));
        // The type is read from the server again to show that the save left it unchanged.
        assertEquals(type, TestServer.get().store().one("organizations", "organizationId", 1).path("organizationType").asText());
    }

    @Test
    public void profileBoardsAndYearsShowTheSchoolsData() throws Exception {
        SchoolInfoActivity s = open();

        BottomNavigationView nav = s.findViewById(R.id.nav_bottom);
        nav.setSelectedItemId(R.id.menu_board);
        RTLoginActivityTest.waitFor(() -> count(s.findViewById(R.id.rcv_board)) > 0);
        assertTrue("no boards listed", count(s.findViewById(R.id.rcv_board)) > 0);

        nav.setSelectedItemId(R.id.menu_academic);
        RTLoginActivityTest.waitFor(() -> count(s.findViewById(R.id.rcv_academic)) > 0);
        assertTrue("no academic years listed", count(s.findViewById(R.id.rcv_academic)) > 0);

        // The features tab lists the feature packages the server offers the school.
        nav.setSelectedItemId(R.id.menu_feature);
        // The features tab reuses the academic list view, so the wait needs both the Manage
        // Features title and three packages; a count alone could match the academic years still
        // listed.
        RTLoginActivityTest.waitFor(() -> "Manage Features".equals(String.valueOf(s.mActionBar.getTitle())) && count(s.findViewById(R.id.rcv_academic)) == 3);
        RecyclerView packages = s.findViewById(R.id.rcv_academic);
        // Position 0 needs a bound view holder, which setup and the idle wait provide; the Basic
        // package must come first.
        assertEquals("Basic", String.valueOf(((TextView) packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_plane_name)).getText()));
    }

    /** The board tab's add card opens the board form; a named board with notes joins the school's list. */
    @Test
    public void aBoardAddedOnTheBoardTabIsListed() throws Exception {
        SchoolInfoActivity s = open();
        ((BottomNavigationView) s.findViewById(R.id.nav_bottom)).setSelectedItemId(R.id.menu_board);
        RTLoginActivityTest.waitFor(() -> count(s.findViewById(R.id.rcv_board)) > 0);
        // The count is taken after the list loads, so it is the baseline that the add must raise
        // by exactly one.
        int before = count(s.findViewById(R.id.rcv_board));

        s.findViewById(R.id.card_add_board).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("no board form shown", form != null && form.isShowing());
        ((TextView) form.findViewById(R.id.edt_board_name)).setText("IGCSE");
        ((TextView) form.findViewById(R.id.edt_board_description)).setText("Cambridge curriculum");
        form.findViewById(R.id.btn_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // No wait follows the save: the new board must already be listed once the main looper is
        // idle.
        assertEquals(before + 1, count(s.findViewById(R.id.rcv_board)));
    }

    /** The academic tab's add card opens the year form; a confirmed year joins the school's list. */
    @Test
    public void anAcademicYearAddedOnTheAcademicTabIsListed() throws Exception {
        SchoolInfoActivity s = open();
        ((BottomNavigationView) s.findViewById(R.id.nav_bottom)).setSelectedItemId(R.id.menu_academic);
        RTLoginActivityTest.waitFor(() -> count(s.findViewById(R.id.rcv_academic)) > 0);
        int before = count(s.findViewById(R.id.rcv_academic));

        s.findViewById(R.id.card_add_year).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog form = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.edt_display_name)).setText("2026-27");
        ((TextView) form.findViewById(R.id.edt_start_date)).setText("1/6/2026");
        ((TextView) form.findViewById(R.id.edt_end_date)).setText("31/3/2027");
        form.findViewById(R.id.btn_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving the year form shows an AndroidX confirmation dialog, and the year is added only
        // after its positive button is clicked.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, count(s.findViewById(R.id.rcv_academic)));
    }
}
