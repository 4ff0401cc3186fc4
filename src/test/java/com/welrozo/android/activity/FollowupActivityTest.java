/*
 * Robolectric tests of the follow-up flow reached from a school's row in the SRM dashboard's lead
 * list, checked against a shared test server. The static helpers open the follow-up screen for a
 * named school, pick the next date through the form's own dialogs, count a RecyclerView's rows,
 * and find the "My Work" list. Each test fills the form, presses add, and waits for the list to
 * reach the expected count. It then checks both the rows held by the server's store and the rows
 * drawn on screen. The second test removes its school 2 rows in a finally block, and the third
 * test expects the store to hold none for school 2.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From a school of the SRM leads list the sales person opens its follow-ups, adds one
 * (type, person met, response, next date) and sees it in the school's follow-ups and in "My Work".
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupActivityTest {

    /**
     * Gets the test server once before any test of the class runs; the returned instance is not
     * kept, because each test calls TestServer.get() again when it needs the store.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    /**
     * Runs before every test, so each test starts from the teacher database that
     * RTLoginActivityTest's helper sets up.
     */
    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /**
     * Returns -1 while the list is missing or has no adapter yet, so callers can tell "not loaded"
     * from "loaded and empty": a screen with no follow-ups gives 0, not -1.
     */
    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The SRM dashboard's follow-up button on a lead school's row; answers the follow-up screen. */
    static FollowupActivity followups(SrmDashboardActivity s, String school) throws Exception {
        // The lead list fills asynchronously, so this waits until the named school has a row; the
        // wait's own result is not checked here.
        RTLoginActivityTest.waitFor(() -> SrmDesk.position(SrmDashboardTest.leads(s), school) >= 0);
        ListView leads = SrmDashboardTest.leads(s);
        // Robolectric records the activity the button starts instead of launching it, so the next
        // lines read that intent and build the screen from it.
        SrmDesk.row(leads, school).findViewById(R.id.follow_up).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(FollowupActivity.class.getName(), open.getComponent().getClassName());
        FollowupActivity f = Robolectric.buildActivity(FollowupActivity.class, open).setup().get();
        // Waits only until the follow-up list has an adapter, i.e. until count stops answering -1;
        // the number of rows is left to the caller.
        RTLoginActivityTest.waitFor(() -> count(f.findViewById(R.id.follow_up_list)) >= 0);
        return f;
    }

    /** Picks the next follow-up date and time with the form's own pickers (the first day it allows). */
    static void pickNextDate(FollowupActivity f) {
        // The button opens a date dialog and then a time dialog, so the loop presses the positive
        // button of the latest dialog twice: first to accept the date, then the time.
        f.findViewById(R.id.btn_select_datetime).performClick();
        for (int i = 0; i < 2; i++) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets the second dialog show before the next pass reads
            // getLatestDialog.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aFollowupAddedShowsInTheSchoolsListAndMyWork() throws Exception {
        SrmDashboardActivity s = SrmDashboardTest.srmDashboard();
        FollowupActivity f = followups(s, "Sunrise Academy");
        // The school's organisation id travels in the intent; 3 is the school_id that the server
        // store is queried by further down.
        assertEquals(3, f.getIntent().getIntExtra("KEY_ORGANISATION_ID", 0));
        // The count is 0, not -1: the list has loaded and the school has no follow-ups yet.
        assertEquals(0, count(f.findViewById(R.id.follow_up_list)));

        // The fab opens the add form; idling lets it appear before its fields are filled.
        f.findViewById(R.id.fab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((RadioButton) f.findViewById(R.id.rb_call)).setChecked(true);
        ((RadioButton) f.findViewById(R.id.rb_principal)).setChecked(true);
        ((EditText) f.findViewById(R.id.edt_followup_person)).setText("Mr Joshi");
        ((EditText) f.findViewById(R.id.edt_followup_contact)).setText("9822000001");
        // The school's response is one of the server's follow-up choices, with words of one's own.
        android.widget.RadioGroup responses = f.findViewById(R.id.rgb_response);
        // The response choices are radio buttons built from the server's answer, so the group
        // stays empty until that answer arrives.
        RTLoginActivityTest.waitFor(() -> responses.getChildCount() > 0);
        // Checks the one button whose text matches the template; if none matched, no response
        // would be chosen.
        for (int i = 0; i < responses.getChildCount(); i++)
            if ("Interested, wants a demo".equals(String.valueOf(((RadioButton) responses.getChildAt(i)).getText())))
                ((RadioButton) responses.getChildAt(i)).setChecked(true);
        ((EditText) f.findViewById(R.id.edt_other_school_status)).setText("Asked for a demo");
        // The date must come from the form's pickers, because the text is only written there.
        pickNextDate(f);
        String next = ((TextView) f.findViewById(R.id.tv_next_followup_datetime)).getText().toString();
        // Accepts text such as two-digit day and month, a four-digit year, one or more spaces,
        // then hh:mm and AM or PM.
        assertTrue(next, next.matches("\\d\\d/\\d\\d/\\d{4} +\\d\\d:\\d\\d [AP]M"));
        // Clears earlier toasts, so the latest toast checked below is the one shown for this add.
        ShadowToast.reset();
        f.findViewById(R.id.btn_add_followup).performClick();
        // Waits for the added follow-up to come back into the school's list as its single row.
        RTLoginActivityTest.waitFor(() -> count(f.findViewById(R.id.follow_up_list)) == 1);
        assertEquals("Followup Added", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(f.findViewById(R.id.follow_up_list)));

        List<ObjectNode> kept = TestServer.get().store().where("followups", x -> x.path("school_id").asInt() == 3);
        assertEquals(1, kept.size());
        assertEquals("CALL", kept.get(0).path("follow_up_type").asText());
        // created_by and owned_by are not typed into the form; they come from the logged-in SRM
        // account.
        assertEquals(5, kept.get(0).path("created_by").asInt());
        assertEquals("Rahul Mehta", kept.get(0).path("owned_by").asText());
        // The typed words are sent as the first detail with the prefix "Response: ", while the
        // list below shows the chosen template.
        assertEquals("Response: Asked for a demo", kept.get(0).path("followupDetails").path(0).path("other_message").asText());

        RecyclerView list = f.findViewById(R.id.follow_up_list);
        // Measuring and laying out gives the RecyclerView a size, so it binds child views that
        // getChildAt can read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The person met and the role chosen are joined with " | " on the row.
        assertEquals("Mr Joshi | Principal", String.valueOf(((TextView) list.getChildAt(0).findViewById(R.id.txt_followup_person)).getText()));
        // The school's response shows as the template chosen.
        android.view.ViewGroup responded = (android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.ll_step3)).getChildAt(0);
        assertEquals("-Interested, wants a demo", String.valueOf(((TextView) responded.getChildAt(0)).getText()));

        // The sales person's own work lists it too.
        ((ViewPager) s.findViewById(R.id.srm_viewpager)).setCurrentItem(2);
        // Idling lets the My Work page's fragment create its view after the pager moves to page 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RTLoginActivityTest.waitFor(() -> count(myWork(s)) == 1);
        assertEquals(1, count(myWork(s)));
    }

    /** A response and a lead status typed without choosing one of the server's are sent with the follow-up and shown. */
    @Test
    public void aResponseAndLeadStatusTypedWithoutAChoiceAreKept() throws Exception {
        SrmDashboardActivity s = SrmDashboardTest.srmDashboard();
        FollowupActivity f = followups(s, "Riverside High School");
        // The finally block removes school 2's follow-ups even when an assertion fails; the third
        // test checks that the store holds none for that school.
        try {
            f.findViewById(R.id.fab).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ((RadioButton) f.findViewById(R.id.rb_call)).setChecked(true);
            ((RadioButton) f.findViewById(R.id.rb_principal)).setChecked(true);
            android.widget.RadioGroup responses = f.findViewById(R.id.rgb_response);
            // Waits for the choices to load but picks none, so only the typed texts are sent.
            RTLoginActivityTest.waitFor(() -> responses.getChildCount() > 0);
            ((EditText) f.findViewById(R.id.edt_other_school_status)).setText("Call back after the board meeting");
            ((EditText) f.findViewById(R.id.edt_lead_status_other)).setText("Budget in April");
            pickNextDate(f);
            f.findViewById(R.id.btn_add_followup).performClick();
            RTLoginActivityTest.waitFor(() -> count(f.findViewById(R.id.follow_up_list)) == 1);

            List<ObjectNode> kept = TestServer.get().store().where("followups", x -> x.path("school_id").asInt() == 2);
            assertEquals(1, kept.size());
            // Details keep their order: the typed response first, then the typed lead status, each
            // with its own prefix.
            assertEquals("Response: Call back after the board meeting", kept.get(0).path("followupDetails").path(0).path("other_message").asText());
            assertEquals("Lead status: Budget in April", kept.get(0).path("followupDetails").path(1).path("other_message").asText());
            RecyclerView list = f.findViewById(R.id.follow_up_list);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            android.view.ViewGroup responded = (android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.ll_step3)).getChildAt(0);
            // With no template chosen, the row shows the typed response with its prefix, after the
            // leading "-".
            assertEquals("-Response: Call back after the board meeting", String.valueOf(((TextView) responded.getChildAt(0)).getText()));
        } finally {
            TestServer.get().store().delete("followups", x -> x.path("school_id").asInt() == 2);
        }
    }

    /**
     * Answers the list of the first SrmMyWorkFragment whose view exists, or null when the page has
     * not built it yet; count turns that null into -1.
     */
    static RecyclerView myWork(SrmDashboardActivity s) {
        for (androidx.fragment.app.Fragment x : s.getSupportFragmentManager().getFragments())
            if (x instanceof com.welrozo.android.fragment.SrmMyWorkFragment && x.getView() != null)
                return x.getView().findViewById(R.id.follow_up_list);
        return null;
    }

    @Test
    public void theFormsStepsAreRequiredAndOnsiteNeedsLocation() throws Exception {
        SrmDashboardActivity s = SrmDashboardTest.srmDashboard();
        FollowupActivity f = followups(s, "Riverside High School");
        f.findViewById(R.id.fab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Nothing chosen: step 1 is asked for and nothing reaches the server.
        ShadowToast.reset();
        // With nothing chosen, pressing add must only raise errors and send nothing.
        f.findViewById(R.id.btn_add_followup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Both step toasts are shown, so the checks do not stop at the first missing step.
        assertTrue(ShadowToast.showedToast("Please Check Step 1"));
        assertTrue(ShadowToast.showedToast("Please Check Step 2"));
        // "OTHER" needs its own words, and the next date is required.
        ((RadioButton) f.findViewById(R.id.rb_type_other)).setChecked(true);
        ((RadioButton) f.findViewById(R.id.rb_owner)).setChecked(true);
        ((EditText) f.findViewById(R.id.edt_other_school_status)).setText("Not interested yet");
        f.findViewById(R.id.btn_add_followup).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Required", String.valueOf(((EditText) f.findViewById(R.id.edt_other_followup_type)).getError()));
        // Both "OTHER" without its own words and a missing next date show as field errors rather
        // than toasts.
        assertEquals("Required", String.valueOf(((TextView) f.findViewById(R.id.tv_next_followup_datetime)).getError()));
        // No row for school 2 reached the store, so the invalid form sent no request.
        assertTrue(TestServer.get().store().where("followups", x -> x.path("school_id").asInt() == 2).isEmpty());

        // An on-site visit with the location switched off asks for it, and cancelling unticks it.
        shadowOf((android.location.LocationManager) f.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        // With the GPS provider disabled, choosing an on-site visit opens a dialog asking for the
        // location.
        f.findViewById(R.id.rb_onsite).performClick();
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Cancelling the location dialog clears the on-site choice again.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(((RadioButton) f.findViewById(R.id.rb_onsite)).isChecked());
    }
}
