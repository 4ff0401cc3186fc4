/*
 * The teacher side runs through TeacherDesk helpers, and the stub server's Store is then polled
 * for what the sync delivered. A public notice is checked field by field in the notices table.
 * Private notices go through ShareNoticeActivity, with one child unticked, and are checked in the
 * communications table. One test also logs in as each parent and reads the titles on that child's
 * Notices tile. Every confirmation dialog needs the main looper idled before it is read and again
 * after its button is clicked, so yes() wraps that sequence.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.detailflow.CommunicationListActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.Store;

/**
 * From the dashboard's Notice tile, the teacher writes a notice for everyone, or one shared with chosen
 * students; the sync sends it and it becomes a communication for those it is meant for.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateNoticeActivityTest {

    @Test
    public void aPublicNoticeReachesTheServer() throws Exception {
        TeacherDesk.arunInClass5A();
        // The sync service is bound before the notice is written; the waits below depend on the
        // sync delivering it to the Store.
        TeacherDesk.bindSyncService();
        ViewNoticeActivity list = TeacherDesk.open(ViewNoticeActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Notice"));
        list.findViewById(R.id.fab_view_notice_add).performClick();
        // The add button starts the create screen; its intent is taken from the list activity's
        // shadow.
        Intent create = shadowOf(list).getNextStartedActivity();
        CreateNoticeActivity a = TeacherDesk.open(CreateNoticeActivity.class, create);


        ((TextView) a.findViewById(R.id.notice_name)).setText("Science fair");
        ((TextView) a.findViewById(R.id.notice_dis)).setText("Projects are due on Friday.");
        // Everyone is chosen here, while sharePrivately keeps the class (private) default.
        a.findViewById(R.id.toall).performClick();

        // Camera, gallery and files show only while "Attach file" is ticked.
        assertFalse("camera shown before Attach file is ticked", a.findViewById(R.id.camera_btn).isShown());
        // Ticking Attach file shows the camera button, and ticking it again hides it, so the
        // notice stays a plain text notice.
        a.findViewById(R.id.file_box).performClick();
        assertTrue("camera not shown once Attach file is ticked", a.findViewById(R.id.camera_btn).isShown());
        a.findViewById(R.id.file_box).performClick(); // untick: a text notice again
        assertFalse(a.findViewById(R.id.camera_btn).isShown());

        // The calendar buttons pick the publish, publish-on and expiry dates.
        String publish = TeacherDesk.pickDate(a.findViewById(R.id.publish_btn), 3);
        // The three pickers get different offsets, so a date copied into the wrong field fails the
        // equality checks below.
        String publishOn = TeacherDesk.pickDate(a.findViewById(R.id.publish_on_btn), 5);
        String expiry = TeacherDesk.pickDate(a.findViewById(R.id.expire_btn), 40);
        assertEquals(publish, ((TextView) a.findViewById(R.id.publish_etd)).getText().toString());
        assertEquals(publishOn, ((TextView) a.findViewById(R.id.publish_on_etd)).getText().toString());
        assertEquals(expiry, ((TextView) a.findViewById(R.id.expire_etd)).getText().toString());

        a.findViewById(R.id.submitNoticeBtn).performClick();
        // Idling lets the confirmation dialog appear before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle runs the work the positive button posts, which is what starts the save.
        shadowOf(Looper.getMainLooper()).idle();

        Store store = TestServer.get().store();
        // waitFor polls until a notice named Science fair is stored; the assertion fails if it
        // never arrives.
        assertTrue("notice never reached the server", TeacherDesk.waitFor(() ->
                !store.where("notices", x -> "Science fair".equals(x.path("notice").asText())).isEmpty()));
        // The same query is run again to read the stored row; the first match is used.
        ObjectNode sent = store.where("notices", x -> "Science fair".equals(x.path("notice").asText())).get(0);
        // The fields map as publish to fromDate, publish-on to publishOn and expiry to toDate.
        assertEquals(publish, sent.path("fromDate").asText());
        assertEquals(publishOn, sent.path("publishOn").asText());
        assertEquals(expiry, sent.path("toDate").asText());
        // A communication with the same name shows the notice also became a communication.
        assertTrue(TeacherDesk.waitFor(() -> !store.where("communications",
                x -> "Science fair".equals(x.path("communicationName").asText())).isEmpty()));
    }


    /**
     * yes() repeats the idle, click positive, idle sequence used for the first notice.
     */
    private static void yes() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A private notice shared with Asha alone (Neha unticked) reaches Asha's parent only, as arun's. */
    @Test
    public void aPrivateNoticeReachesOnlyTheChildItIsSharedWith() throws Exception {
        sharePrivately("arun", "teach123", "Asha's award", "Neha");

        Store store = TestServer.get().store();
        // A one-element array lets the polling lambda keep its last query result, so the rows can
        // be checked without querying again.
        List<ObjectNode>[] sent = new List[1];
        assertTrue("notice never reached the server", TeacherDesk.waitFor(() -> !(sent[0] = store.where("communications",
                x -> "Asha's award".equals(x.path("communicationName").asText()))).isEmpty()));
        // Exactly one communication is expected: unticking Neha leaves only Asha.
        assertEquals(1, sent[0].size());
        // Student 1 is Asha, and createdBy 2 is arun, the teacher who shared it.
        assertEquals("for Asha (student 1) only", 1, sent[0].get(0).path("studentId").asInt());
        assertEquals("arun's", 2, sent[0].get(0).path("createdBy").asInt());
    }

    /** kavita shares a notice with Neha alone: sunita sees it in Neha's notices, ravi not in Asha's. */
    @Test
    public void aPrivateNoticeShowsUnderTheChildItIsSharedWith() throws Exception {
        sharePrivately("kavita", "teach456", "Neha's recital", "Asha");
        Store store = TestServer.get().store();
        assertTrue("notice never reached the server", TeacherDesk.waitFor(() -> !store.where("communications",
                x -> "Neha's recital".equals(x.path("communicationName").asText())).isEmpty()));
        // The check runs both ways: the notice must appear under Neha for her parent and must not
        // appear under Asha for ravi.
        assertTrue("sunita does not see it under Neha", notices("sunita", "parent456", "Neha").contains("Neha's recital"));
        assertTrue("ravi sees it under Asha", !notices("ravi", "parent123", "Asha").contains("Neha's recital"));
    }

    /** The titles that the parent sees on the child's Notices tile. */
    private static List<String> notices(String user, String password, String child) throws Exception {
        // Logs in as the parent, picks the named child and taps the SHOW_NOTICES tile, which gives
        // the list screen's intent.
        Intent i = ParentLogin.tap(ParentLogin.dashboard(user, password, child), "SHOW_NOTICES");
        RecyclerView rv = Robolectric.buildActivity(CommunicationListActivity.class, i).setup().get().findViewById(R.id.communication_list);
        // Measuring and laying the list out is what creates its view holders. Without it,
        // findViewHolderForAdapterPosition returns null. The 2000-pixel height keeps every row
        // inside the layout.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        List<String> titles = new java.util.ArrayList<>();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.textview_communication_master_title)).getText().toString());
        }
        return titles;
    }

    /** This teacher writes a class (private) notice from the Notice tile and shares it with all but the one child. */
    private static void sharePrivately(String user, String password, String title, String untick) throws Exception {
        TeacherDesk.inClass5A(user, password);
        TeacherDesk.bindSyncService();
        ViewNoticeActivity list = TeacherDesk.open(ViewNoticeActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Notice"));
        list.findViewById(R.id.fab_view_notice_add).performClick();
        CreateNoticeActivity a = TeacherDesk.open(CreateNoticeActivity.class, shadowOf(list).getNextStartedActivity());
        ((TextView) a.findViewById(R.id.notice_name)).setText(title);
        ((TextView) a.findViewById(R.id.notice_dis)).setText(title + ", for one child.");
        a.findViewById(R.id.submitNoticeBtn).performClick(); // "send to class" (private) is the default
        yes(); // submit
        yes(); // share it now
        // The share screen is the one the create screen started after the second confirmation.
        ShareNoticeActivity share = TeacherDesk.open(ShareNoticeActivity.class, shadowOf(a).getNextStartedActivity());
        GridView students = share.findViewById(R.id.galleryGridView);
        boolean unticked = false;
        // Every cell is built fresh by the adapter. Clicking the name base unticks each student
        // whose name starts with untick.
        for (int p = 0; p < students.getAdapter().getCount(); p++) {
            View cell = students.getAdapter().getView(p, null, students);
            if (((TextView) cell.findViewById(R.id.textview_student_item_name)).getText().toString().startsWith(untick)) {
                cell.findViewById(R.id.relative_item_student_name_rollno_base).performClick();
                unticked = true;
            }
        }
        // This stops a prefix that matches no one from silently sharing the notice with every
        // child.
        assertTrue(untick + " is not listed", unticked);
        // Submits the share, which shows one more confirmation dialog.
        share.findViewById(R.id.submitAttendanceBtn).performClick();
        yes(); // confirm share
    }
}
