/*
 * Opens the child's appointment screen as the parent and asks for an appointment with the
 * principal through the + dialog. It then waits until the screen's list holds an appointment with
 * that purpose and checks its role and status. Next it taps the first row of the NEW tab and
 * builds the detail screen from the Intent that tap starts. Finally it asks again and expects a
 * refusal toast with the list size unchanged.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.welrozo.android.model.appointment.Appointment;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The child's APPOINTMENT tile lists the appointments; the + button asks for a new one, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {

    /**
     * A null list counts as not found, since the appointments may still be loading. The purpose
     * must match exactly.
     */
    private static boolean has(List<Appointment> list, String purpose) {
        if (list == null) return false;
        for (Appointment a : list) if (purpose.equals(a.getPurpose())) return true;
        return false;
    }

    /**
     * Fills the dialog that the + button opens and submits it. The principal radio is what makes
     * the test later expect the role PRINCIPAL.
     */
    private static void ask(AppointmentActivity a, String purpose) {
        a.findViewById(R.id.fab).performClick();
        NewAppointmentDialog d = (NewAppointmentDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.purpose)).setText(purpose);
        d.findViewById(R.id.radio_new_appointment_principal).performClick();
        d.findViewById(R.id.button_appointment_create_new).performClick();
    }

    @Test
    public void askForAnAppointmentShowsItUnderNewAndInItsDetail() throws Exception {
        AppointmentActivity a = ParentLogin.tile(AppointmentActivity.class, "APPOINTMENT");
        // Waiting for the first load keeps the request from racing it, so the size read before the
        // second request reflects the server's list.
        assertTrue("appointments never loaded", ParentLogin.waitFor(() -> a.getAppointments() != null));

        ask(a, "Discuss reading progress");
        assertTrue("the new appointment never came back",
                ParentLogin.waitFor(() -> has(a.getAppointments(), "Discuss reading progress")));
        // If several appointments share the purpose, the last one in the list is kept.
        Appointment made = null;
        for (Appointment x : a.getAppointments()) if ("Discuss reading progress".equals(x.getPurpose())) made = x;
        assertEquals("PRINCIPAL", made.getRoleName());
        assertEquals("NEW", made.getStatus());

        // the NEW tab lists it; tapping it opens its detail, marked new
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(R.id.recyclerview_appointments);
        assertNotNull("the NEW tab lists nothing", list.getAdapter());
        // The list gets no layout pass by itself under the test runner. Without measure and
        // layout, findViewHolderForAdapterPosition would answer null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The tap goes to the row's base layout, which is the view that starts the detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativelayout_appointment_base).performClick();
        Intent detail = ParentLogin.nextScreen(a);
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the tap's Intent, so its status text comes from what
        // that Intent carried.
        AppointmentDetailActivity d = Robolectric.buildActivity(AppointmentDetailActivity.class, detail).setup().get();
        assertEquals(d.getString(R.string.new_status),
                ((TextView) d.findViewById(R.id.textview_appointment_detail_status)).getText().toString());

        // a second request to the principal on the same day is refused while the first is NEW
        int before = a.getAppointments().size();
        ask(a, "Another talk");
        // The refusal shows only as a toast; no new dialog result is awaited.
        assertEquals(a.getString(R.string.apt_already_scheduled), ShadowToast.getTextOfLatestToast());
        // An unchanged size shows the refused request was never added to the list.
        assertEquals(before, a.getAppointments().size());
    }
}
