package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.model.appointment.RTAppointment;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support for the appointment tests: the parent asks, arun answers on his APPOINTMENT tile.
 * No @RunWith here: TestServer restarts the stand-in for the first @RunWith class on the stack, so one here
 * would wipe what the test posted.
 */
final class RTAppointmentDesk {
    /**
     * Only static helpers, so there are no instances.
     */
    private RTAppointmentDesk() {
    }

    /**
     * A list not yet loaded gives null, the same as no match, so a wait keeps polling. The first
     * match wins.
     */
    static RTAppointment mine(List<RTAppointment> list, String purpose) {
        if (list != null) for (RTAppointment a : list) if (purpose.equals(a.getPurpose())) return a;
        return null;
    }

    /**
     * The same lookup over the parent's model.
     */
    static Appointment asked(List<Appointment> list, String purpose) {
        if (list != null) for (Appointment a : list) if (purpose.equals(a.getPurpose())) return a;
        return null;
    }

    /** The list of a tab of the pager. */
    static RecyclerView tab(RTAppointmentActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.viewpager_appointment_pager);
        // The page's fragment is created on the main looper, so the looper is idled before the
        // fragment is looked up.
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter's tag for the page's fragment
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_appointment_pager + ":" + page)
                .getView().findViewById(R.id.recyclerview_rtappointments);
    }

    /** Asha's parent asks to meet her class teacher; answers the parent's APPOINTMENT tile Intent. */
    static Intent parentAsksTheTeacher(String purpose) throws Exception {
        AppointmentActivity parent = ParentLogin.tile(AppointmentActivity.class, "APPOINTMENT");
        // The first load must finish before a new request is added.
        assertTrue(ParentLogin.waitFor(() -> parent.getAppointments() != null));
        parent.findViewById(R.id.fab).performClick();
        NewAppointmentDialog ask = (NewAppointmentDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.purpose)).setText(purpose);
        // The teacher option addresses the child's class teacher.
        ask.findViewById(R.id.radio_new_appointment_teacher).performClick();
        ask.findViewById(R.id.button_appointment_create_new).performClick();
        // The failure message carries the latest toast, so the app's own reason shows.
        assertTrue("not asked: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                ParentLogin.waitFor(() -> asked(parent.getAppointments(), purpose) != null));
        // The caller reopens the parent's list with this Intent.
        return parent.getIntent();
    }

    /** arun, Class 5 A's teacher, logs in and opens his APPOINTMENT tile. */
    static RTAppointmentActivity arunsAppointments(String purpose) throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        return appointments(TeacherDesk.tap(TeacherDesk.dashboard(), Constants.Features.APPOINTMENTS), purpose);
    }

    /** A staff member logs in on this device, whose school is already loaded (the login screen as the welcome screen opens it), to the home. */
    static MainDashboard home(String user, String password) throws Exception {
        // The security code is passed as the welcome screen passes it, so the login skips choosing
        // a school.
        RTLoginActivity login = RTLoginActivityTest.login(new Intent(RuntimeEnvironment.getApplication(), RTLoginActivity.class)
                .putExtra("SECURITY_CODE", "GREEN123"), user, password);
        login.findViewById(R.id.skip).performClick();
        Intent home = shadowOf(login).getNextStartedActivity();
        // The sync service is bound before the home opens.
        TeacherDesk.bindSyncService();
        return TeacherDesk.open(MainDashboard.class, home);
    }

    /** Opens the list an APPOINTMENT tile started; answers it once it holds the appointment of this purpose. */
    static RTAppointmentActivity appointments(Intent tile, String purpose) throws Exception {
        RTAppointmentActivity a = TeacherDesk.open(RTAppointmentActivity.class, tile);
        assertTrue("appointments never loaded", TeacherDesk.waitFor(() -> mine(a.getAppointments(), purpose) != null));
        return a;
    }

    /** Taps the only row of a tab; answers the detail screen it opens. */
    static RTAppointmentDetailActivity openOnly(RTAppointmentActivity a, int page) {
        RecyclerView list = tab(a, page);
        // Fails unless the tab holds exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        AdminHome.row(list, 0).itemView.findViewById(R.id.relativelayout_appointment_base).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(RTAppointmentDetailActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(RTAppointmentDetailActivity.class, open).setup().get();
    }

    /** Picks a time on the detail screen's time picker. */
    static void pickTime(RTAppointmentDetailActivity detail, int hour, int minute) {
        detail.findViewById(R.id.textview_appointment_detail_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is on a 24-hour clock.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps a button of the detail screen and confirms; answers whether the screen sent it and closed. */
    static boolean confirm(RTAppointmentDetailActivity detail, int button) throws InterruptedException {
        detail.findViewById(button).performClick();
        // Accepts the confirmation dialog. A refused action leaves the screen open, so the wait
        // answers false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return TeacherDesk.waitFor(detail::isFinishing);
    }

    /** Hands the detail screen's result back to the list, as the system does when it closes. */
    static void back(RTAppointmentActivity a, RTAppointmentDetailActivity detail) {
        // The detail's own Intent stands for the request the list made.
        shadowOf(a).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }
}
