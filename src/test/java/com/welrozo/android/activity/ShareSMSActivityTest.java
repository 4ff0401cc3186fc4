/*
 * Drives a teacher's group SMS from the dashboard's SMS tile to the test server. The SMS list's
 * add button opens a compose dialog, whose positive button starts the share screen. There, Select
 * all ticks every student and Submit, confirmed in a dialog, sends the SMS. The test then polls
 * the server's smsOutbox and, through RTCentralDelegate, the device's upload queue. The share
 * intent is kept from the compose step because its SMS_ID extra names the same SMS in the final
 * checks.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/** A group SMS written on the SMS screen and shared with the class's students reaches the server's outbox. */
@RunWith(RobolectricTestRunner.class)
public class ShareSMSActivityTest {

    @Test
    public void smsSharedWithStudentsIsSentToTheServer() throws Exception {
        TeacherDesk.arunInClass5A();
        // The sync service is bound before any screen opens, since the later checks wait for the
        // SMS to arrive on the test server.
        TeacherDesk.bindSyncService();
        ViewSMSActivity list = TeacherDesk.open(ViewSMSActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "SmsGroupFeature"));

        list.findViewById(R.id.fab_view_sms_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The compose dialog is the latest dialog only after the add tap has been followed by an
        // idle of the main looper.
        AlertDialog compose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) compose.findViewById(R.id.edittext_compose_sms_title)).setText("Picnic");
        ((EditText) compose.findViewById(R.id.edittext_compose_sms_message)).setText("Picnic on Friday, bring lunch.");
        compose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button does not send anything; it only starts the share screen, and that
        // intent is replayed into it below.
        Intent share = shadowOf(list).getNextStartedActivity();

        ShareSMSActivity a = TeacherDesk.open(ShareSMSActivity.class, share);
        a.findViewById(R.id.button_student_share_sms_select_all).performClick();
        // Select all ticks every student's box, which then shows the selected (green) box, not the empty one.
        GridView students = a.findViewById(R.id.gridview_student_share_sms_students);
        View cell = students.getAdapter().getView(0, null, students);
        // The box is found by position, as the second child of the cell's base layout, so a
        // reordered item layout breaks this cast.
        CheckBox box = (CheckBox) ((ViewGroup) cell.findViewById(R.id.relative_item_student_name_rollno_base)).getChildAt(1);
        assertTrue(box.isChecked());
        // Drawables are compared by their fill colour, because the box's background and the
        // selected drawable are different instances.
        assertEquals(((GradientDrawable) a.getDrawable(R.drawable.checkbox_select)).getColor().getDefaultColor(),
                ((GradientDrawable) box.getBackground()).getColor().getDefaultColor());
        a.findViewById(R.id.button_student_share_sms_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sms Share Successfully", ShadowToast.getTextOfLatestToast());

        Store store = TestServer.get().store();
        // Upload is asynchronous, so the outbox row, matched by its message text, is polled for
        // rather than read once.
        assertTrue("the SMS never reached the server's outbox", TeacherDesk.waitFor(() ->
                !store.where("smsOutbox", x -> "Picnic on Friday, bring lunch.".equals(x.path("sms").asText())).isEmpty()));
        JsonNode sent = store.where("smsOutbox", x -> "Picnic on Friday, bring lunch.".equals(x.path("sms").asText())).get(0);
        assertTrue("no recipients: " + sent, sent.path("studentSmsModels").size() > 0);

        // Shared again once sent, this time with groups only (no student picked): it is queued for upload again.
        RTCentralDelegate db = new RTCentralDelegate(a);
        int smsId = share.getIntExtra("SMS_ID", 0);
        // The test first waits until the SMS has left the upload queue, so that finding it queued
        // afterwards can only come from the second share.
        assertTrue(TeacherDesk.waitFor(() -> db.getAllSmsForServer().stream().noneMatch(s -> s.getSmsId() == smsId)));
        // An empty student list stands for a share with groups only, made with the session's own
        // class and division.
        assertTrue(db.addStudentSms(new ArrayList<>(), smsId, TeacherDesk.session().getClassId(), TeacherDesk.session().getDivisionId()));
        assertTrue("the SMS shared again was not queued", db.getAllSmsForServer().stream().anyMatch(s -> s.getSmsId() == smsId));
    }
}
