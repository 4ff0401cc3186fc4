/*
 * The test goes from the principal's dashboard to an SMS intent in one flow. It picks SMS in the
 * first dialog, waits for the template dialog, and opens the first template in
 * ContactTeacherActivity. It then ticks a staff member by name and presses Send. Each step reads
 * the screen the previous one started through AdminHome.next, so the steps must run in this order.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrozo.android.R;
import com.welrozo.android.init.Constants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The principal's "Communication Template" tile (contact staff): SMS, the school's admin template, a staff
 * member ticked, and Send hands the message with her number to the phone's SMS app.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactTeacherActivityTest {

    @Before
    public void fresh() throws Exception {
        // Resetting the teacher database before each test stops staff or templates left by another
        // test from changing the lists read here.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    @Test
    public void theTemplateGoesByMessageToTheTickedStaff() throws Exception {
        MainDashboard d = AdminHome.open();
        // The tile is expected to start no screen, because it first asks how to send in the dialog
        // read on the next line.
        assertNull(AdminHome.tapTile(d, Constants.Features.COMMUNICATION_TEMPLATE));
        AlertDialog how = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(how).clickOnItem(0); // SMS

        // The school's templates from the principal (seed: "Fee reminder") are offered; the first is picked.
        Dialog[] templates = new Dialog[1];
        // A one-element array lets the lambda keep the dialog it found. The wait ends only on a
        // dialog other than the SMS/email choice that also holds the template list.
        RTLoginActivityTest.waitFor(() -> (templates[0] = ShadowDialog.getLatestDialog()) != how
                && templates[0].findViewById(R.id.my_recycler_view) != null);
        RecyclerView list = templates[0].findViewById(R.id.my_recycler_view);
        AdminHome.row(list, 0).itemView.findViewById(R.id.card_details).performClick();
        Intent open = AdminHome.next(d);
        assertNotNull("no template screen", open);
        ContactTeacherActivity c = Robolectric.buildActivity(ContactTeacherActivity.class, open).setup().get();
        assertEquals("This is a reminder that the school fees are due.",
                ((TextView) c.findViewById(R.id.edittext_contact_teacher_message)).getText().toString());

        RecyclerView staff = c.findViewById(R.id.recyclerview_contact_teacher);
        RTLoginActivityTest.waitFor(() -> staff.getAdapter().getItemCount() > 0);
        // The row is matched by name prefix, so its position in the staff list does not matter.
        AdminHome.rowWhere(staff, R.id.textview_item_contact_teacher_name, name -> name.startsWith("Kavita")).itemView.performClick();
        c.findViewById(R.id.button_contact_teacher_send).performClick();
        Intent sms = AdminHome.next(c);
        assertNotNull("Send handed nothing to the SMS app", sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SENDTO data must carry the ticked staff member's number, and the template text must
        // go in sms_body.
        assertEquals(Uri.parse("smsto:9810000003"), sms.getData());
        assertEquals("This is a reminder that the school fees are due.", sms.getStringExtra("sms_body"));
    }
}
