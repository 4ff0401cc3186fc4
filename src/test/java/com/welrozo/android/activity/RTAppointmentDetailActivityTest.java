package com.welrozo.android.activity;

import static com.welrozo.android.activity.RTAppointmentDesk.asked;
import static com.welrozo.android.activity.RTAppointmentDesk.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.model.appointment.Appointment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The staff appointment screen's rules (job 49): approving needs a time slot and sends nothing
 * without one; an approved appointment is completed with late or missed (one excludes the other),
 * and the parent sees it completed and late.
 */
@RunWith(RobolectricTestRunner.class)
public class RTAppointmentDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    private static final String PURPOSE = "Sports day volunteering";

    @Test
    public void approvingNeedsATimeSlotAndCompletingRecordsLateness() throws Exception {
        Intent parentTile = RTAppointmentDesk.parentAsksTheTeacher(PURPOSE);
        RTAppointmentActivity a = RTAppointmentDesk.arunsAppointments(PURPOSE);
        RTAppointmentDetailActivity detail = RTAppointmentDesk.openOnly(a, 0);

        // no time slot chosen: the screen stays open and the server keeps it NEW
        assertFalse(RTAppointmentDesk.confirm(detail, R.id.button_appointment_detail_approve));
        assertEquals("NEW", TestServer.get().store().one("appointments", "purpose", PURPOSE).path("status").asText());

        RTAppointmentDesk.pickTime(detail, 9, 15);
        assertTrue(RTAppointmentDesk.confirm(detail, R.id.button_appointment_detail_approve));
        RTAppointmentDesk.back(a, detail);
        assertTrue(TeacherDesk.waitFor(() -> "APPROVED".equals(mine(a.getAppointments(), PURPOSE).getStatus())));

        // the approved one is completed; late and missed exclude each other
        RTAppointmentDetailActivity approved = RTAppointmentDesk.openOnly(a, 1);
        Button complete = approved.findViewById(R.id.button_appointment_detail_approve);
        assertEquals("COMPLETE APPOINTMENT", complete.getText().toString());
        CheckBox missed = approved.findViewById(R.id.checkbox_appointment_missed);
        CheckBox late = approved.findViewById(R.id.checkbox_appointment_late);
        missed.setChecked(true);
        late.setChecked(true);
        assertFalse(missed.isChecked());
        assertTrue(RTAppointmentDesk.confirm(approved, R.id.button_appointment_detail_approve));
        RTAppointmentDesk.back(a, approved);
        assertTrue(TeacherDesk.waitFor(() -> "COMPLETE".equals(mine(a.getAppointments(), PURPOSE).getStatus())));

        AppointmentActivity parent = Robolectric.buildActivity(AppointmentActivity.class, parentTile).setup().get();
        assertTrue(ParentLogin.waitFor(() -> asked(parent.getAppointments(), PURPOSE) != null));
        Appointment done = asked(parent.getAppointments(), PURPOSE);
        assertEquals("COMPLETE", done.getStatus());
        assertTrue(done.getLate());
        assertFalse(done.getMissed());
    }
}
