package com.welrozo.android.activity;

import static com.welrozo.android.activity.RTAppointmentDesk.appointments;
import static com.welrozo.android.activity.RTAppointmentDesk.arunsAppointments;
import static com.welrozo.android.activity.RTAppointmentDesk.asked;
import static com.welrozo.android.activity.RTAppointmentDesk.back;
import static com.welrozo.android.activity.RTAppointmentDesk.confirm;
import static com.welrozo.android.activity.RTAppointmentDesk.mine;
import static com.welrozo.android.activity.RTAppointmentDesk.openOnly;
import static com.welrozo.android.activity.RTAppointmentDesk.parentAsksTheTeacher;
import static com.welrozo.android.activity.RTAppointmentDesk.pickTime;
import static com.welrozo.android.activity.RTAppointmentDesk.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.model.appointment.RTAppointment;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A parent's request to meet the class teacher shows under NEW on arun's APPOINTMENT tile; arun sets a
 * time, writes a note and approves it, and the parent's appointments then show it approved; then the detail
 * screen's rules on that appointment. Admin only: the principal assigns a parent's request for a teacher to
 * one of the child's teachers, who then finds it on her own list.
 */
@RunWith(RobolectricTestRunner.class)
public class RTAppointmentActivityTest {

    /**
     * The purpose is the key that finds the same request in the parent's, the teacher's and the
     * server's lists.
     */
    private static final String PURPOSE = "Talk about Asha's maths homework";

    /** A fresh install for each test: Robolectric keeps statics, so the database managers' singletons are dropped. */
    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshParentDatabase();
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /** The parent opens the APPOINTMENT tile again; answers the appointment asked. */
    private static Appointment parentSees(Intent parentTile) throws Exception {
        // A new screen each call, so the list is fetched again rather than reused.
        AppointmentActivity parent = Robolectric.buildActivity(AppointmentActivity.class, parentTile).setup().get();
        // The list loads in the background. The wait polls, then reads the list once more for the
        // answer.
        assertTrue(ParentLogin.waitFor(() -> asked(parent.getAppointments(), PURPOSE) != null));
        return asked(parent.getAppointments(), PURPOSE);
    }

    @Test
    public void parentsRequestReachesTheTeacherWhoseApprovalReachesTheParent() throws Exception {
        // The parent's tile Intent is kept so the parent's list can be reopened later.
        Intent parentTile = parentAsksTheTeacher(PURPOSE);

        // arun finds the request under NEW and opens it.
        RTAppointmentActivity a = arunsAppointments(PURPOSE);
        // Tab 0 is NEW.
        assertEquals("NEW", mine(a.getAppointments(), PURPOSE).getStatus());
        String modified = String.valueOf(((TextView) AdminHome.rowWhere(tab(a, 0), R.id.textview_appointment_purpose, PURPOSE::equals)
                .itemView.findViewById(R.id.textview_appointment_last_updated)).getText());
        // At least one non-space character must follow the label, so an empty time fails.
        assertTrue(modified, modified.matches("Last modified : \\S.*"));
        // openOnly also checks that NEW holds exactly this one row.
        RTAppointmentDetailActivity detail = openOnly(a, 0);
        assertEquals("Asha Kumar", ((TextView) detail.findViewById(R.id.textview_appointment_detail_student_name)).getText().toString());

        // Rule: approving with no time slot is refused; the screen stays open and the server keeps it NEW.
        assertFalse(confirm(detail, R.id.button_appointment_detail_approve));
        // The refused approval changed nothing on the server.
        assertEquals("NEW", TestServer.get().store().one("appointments", "purpose", PURPOSE).path("status").asText());

        // He sets 10:30, writes a note and approves it.
        pickTime(detail, 10, 30);
        assertEquals("10:30", ((TextView) detail.findViewById(R.id.textview_appointment_detail_time)).getText().toString());
        ((EditText) detail.findViewById(R.id.edittext_appointment_detail_notes)).setText("Please bring her notebook");
        assertTrue("the approval was never sent", confirm(detail, R.id.button_appointment_detail_approve));
        // The detail screen sets 10001 after sending. The list acts on it when the result is
        // handed back.
        assertEquals(10001, shadowOf(detail).getResultCode());

        // Back on the list, the appointment is fetched again and moves to APPROVED.
        back(a, detail);
        assertTrue(TeacherDesk.waitFor(() -> "APPROVED".equals(mine(a.getAppointments(), PURPOSE).getStatus())));
        // The row must leave NEW once it is approved.
        assertTrue("it stays under NEW", TeacherDesk.waitFor(() -> tab(a, 0).getAdapter().getItemCount() == 0));

        // The parent's appointments show it approved, at 10:30, with the teacher's note.
        Appointment answer = parentSees(parentTile);
        assertEquals("APPROVED", answer.getStatus());
        assertEquals("10:30", answer.getTime());
        assertEquals("Please bring her notebook", answer.getNotes());
        // its row under APPROVED reads the day, then the time
        AppointmentActivity p = Robolectric.buildActivity(AppointmentActivity.class, parentTile).setup().get();
        ((androidx.viewpager.widget.ViewPager) p.findViewById(R.id.viewpager_appointment_pager)).setCurrentItem(1);
        // findViewsWithText appends to rows on each poll, so only non-emptiness is checked. The
        // match is by contained text, ignoring case.
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        assertTrue("no row reads " + answer.getDate() + " 10:30", ParentLogin.waitFor(() -> {
            p.getWindow().getDecorView().findViewsWithText(rows, answer.getDate() + " 10:30", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        }));

        // Rules: an approved one is completed; late and missed exclude each other; completed late reaches the parent so.
        RTAppointmentDetailActivity approved = openOnly(a, 1);
        // Tab 1 now holds the approved one, and the approve button is relabelled.
        assertEquals("COMPLETE APPOINTMENT", ((TextView) approved.findViewById(R.id.button_appointment_detail_approve)).getText().toString());
        CheckBox missed = approved.findViewById(R.id.checkbox_appointment_missed);
        missed.setChecked(true);
        ((CheckBox) approved.findViewById(R.id.checkbox_appointment_late)).setChecked(true);
        // Ticking late unticks missed.
        assertFalse(missed.isChecked());
        assertTrue(confirm(approved, R.id.button_appointment_detail_approve));
        back(a, approved);
        assertTrue(TeacherDesk.waitFor(() -> "COMPLETE".equals(mine(a.getAppointments(), PURPOSE).getStatus())));
        Appointment done = parentSees(parentTile);
        assertEquals("COMPLETE", done.getStatus());
        assertTrue(done.getLate());
        assertFalse(done.getMissed());
    }

    @Test
    public void aCommentWrittenBeforeARefusedApprovalIsSentOnce() throws Exception {
        String purpose = "Sports day kit";
        parentAsksTheTeacher(purpose);
        // the principal opens it from the NEW tab, writes a comment and approves with no time slot: refused
        RTAppointmentActivity a = appointments(AdminHome.tapTile(AdminHome.open(), Constants.Features.APPOINTMENTS), purpose);
        // The row is found by its purpose, not by its position.
        AdminHome.rowWhere(tab(a, 0), R.id.textview_appointment_purpose, purpose::equals)
                .itemView.findViewById(R.id.relativelayout_appointment_base).performClick();
        RTAppointmentDetailActivity detail = Robolectric.buildActivity(RTAppointmentDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) detail.findViewById(R.id.edittext_appointment_detail_comments)).setText("Please come after school");
        // The refused approval keeps the screen open, so the same screen is used to disapprove.
        assertFalse(confirm(detail, R.id.button_appointment_detail_approve));
        // then disapproves it: the comment is sent once
        assertTrue(confirm(detail, R.id.button_appointment_detail_disapprove));
        com.fasterxml.jackson.databind.JsonNode comments = TestServer.get().store().one("appointments", "purpose", purpose).path("comments");
        // Exactly one comment: the refused approval must not have sent it as well.
        assertEquals(comments.toString(), 1, comments.size());
        assertEquals("Please come after school", comments.path(0).path("comment").asText());
    }

    @Test
    public void principalAssignsAParentsRequestToATeacherWhoSeesIt() throws Exception {
        String purpose = "Science fair help";
        parentAsksTheTeacher(purpose);
        RTAppointmentDetailActivity detail = openOnly(appointments(AdminHome.tapTile(AdminHome.open(), Constants.Features.APPOINTMENTS), purpose), 0);
        // The assign button shows only on the principal's screen.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.button_appointment_detail_assign).getVisibility());

        // the child's teachers come from the server; the principal picks Kavita, a day later than asked at 11:00
        // (a parent can't ask the same role twice for one day: the other test asks too), and assigns
        AppCompatSpinner teachers = detail.findViewById(R.id.spinner_appointment_detail_role_list);
        // The spinner gets its adapter only after the server answers with the child's teachers.
        assertTrue(TeacherDesk.waitFor(() -> teachers.getAdapter() != null));
        SpinnerAdapter names = teachers.getAdapter();
        for (int i = 0; i < names.getCount(); i++) {
            TextView name = names.getView(i, null, teachers).findViewById(R.id.textview_authority_appointment_detail_authority_name);
            // contentEquals compares with the CharSequence the TextView holds.
            if ("Kavita Rao".contentEquals(name.getText())) teachers.setSelection(i);
        }
        detail.findViewById(R.id.textview_appointment_detail_date).performClick();
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate later = LocalDate.now().plusDays(2);
        // updateDate takes a zero-based month, hence getMonthValue() - 1.
        day.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickTime(detail, 11, 0);
        assertTrue(confirm(detail, R.id.button_appointment_detail_assign));

        // Kavita's own APPOINTMENT tile lists it, still NEW, assigned to her
        MainDashboard kavita = RTAppointmentDesk.home("kavita", "teach456");
        RTAppointment hers = mine(appointments(AdminHome.tapTile(kavita, Constants.Features.APPOINTMENTS), purpose).getAppointments(), purpose);
        assertEquals("NEW", hers.getStatus());
        // Assigning keeps the status NEW and sets the assignee.
        assertTrue(hers.isAssigned());
        assertEquals("Kavita Rao", hers.getRTAuthority().getRTAuthorityName());
    }
}
