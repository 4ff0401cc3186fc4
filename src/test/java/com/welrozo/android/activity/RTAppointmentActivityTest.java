package com.welrozo.android.activity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.akshardham.R;
import com.welrozo.android.model.appointment.Appointment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 49: a parent's request to meet the class teacher shows under NEW on arun's APPOINTMENT tile; arun
 * sets a time, writes a note and approves it, and the parent's appointments then show it approved.
 */
@RunWith(RobolectricTestRunner.class)
public class RTAppointmentActivityTest {

    private static final String PURPOSE = "Talk about Asha's maths homework";

    @Test
    public void parentsRequestReachesTheTeacherWhoseApprovalReachesTheParent() throws Exception {
        Intent parentTile = parentAsksTheTeacher(PURPOSE);

        // arun finds the request under NEW and opens it.
        RTAppointmentActivity a = arunsAppointments(PURPOSE);
        assertEquals("NEW", mine(a.getAppointments(), PURPOSE).getStatus());
        RTAppointmentDetailActivity detail = openOnly(a, 0);
        assertEquals("Asha Kumar", ((TextView) detail.findViewById(R.id.textview_appointment_detail_student_name)).getText().toString());

        // He sets 10:30, writes a note and approves it.
        pickTime(detail, 10, 30);
        assertEquals("10:30", ((TextView) detail.findViewById(R.id.textview_appointment_detail_time)).getText().toString());
        ((EditText) detail.findViewById(R.id.edittext_appointment_detail_notes)).setText("Please bring her notebook");
        assertTrue("the approval was never sent", confirm(detail, R.id.button_appointment_detail_approve));
        assertEquals(10001, shadowOf(detail).getResultCode());

        // Back on the list, the appointment is fetched again and moves to APPROVED.
        back(a, detail);
        assertTrue(TeacherDesk.waitFor(() -> "APPROVED".equals(mine(a.getAppointments(), PURPOSE).getStatus())));
        assertEquals(0, tab(a, 0).getAdapter().getItemCount());
        assertEquals(1, tab(a, 1).getAdapter().getItemCount());

        // The parent's appointments show it approved, at 10:30, with the teacher's note.
        AppointmentActivity again = Robolectric.buildActivity(AppointmentActivity.class, parentTile).setup().get();
        assertTrue(ParentLogin.waitFor(() -> asked(again.getAppointments(), PURPOSE) != null));
        Appointment answer = asked(again.getAppointments(), PURPOSE);
        assertEquals("APPROVED", answer.getStatus());
        assertEquals("10:30", answer.getTime());
        assertEquals("Please bring her notebook", answer.getNotes());
    }
}
