package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.Store;

/**
 * Job 44: from the dashboard's Notice tile, the teacher writes a notice for everyone, or one shared with chosen
 * students; the sync sends it and it becomes a communication for those it is meant for.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateNoticeActivityTest {

    @Test
    public void aPublicNoticeReachesTheServer() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        ViewNoticeActivity list = TeacherDesk.open(ViewNoticeActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Notice"));
        list.findViewById(R.id.fab_view_notice_add).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        CreateNoticeActivity a = TeacherDesk.open(CreateNoticeActivity.class, create);


        ((TextView) a.findViewById(R.id.notice_name)).setText("Science fair");
        ((TextView) a.findViewById(R.id.notice_dis)).setText("Projects are due on Friday.");
        a.findViewById(R.id.toall).performClick();
        a.findViewById(R.id.submitNoticeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Store store = TestServer.get().store();
        assertTrue("notice never reached the server", TeacherDesk.waitFor(() ->
                !store.where("notices", x -> "Science fair".equals(x.path("notice").asText())).isEmpty()));
        assertTrue(TeacherDesk.waitFor(() -> !store.where("communications",
                x -> "Science fair".equals(x.path("communicationName").asText())).isEmpty()));
    }

    private static void yes() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A private notice shared with Asha alone (Neha unticked) reaches Asha's parent only, as arun's. */
    @Test
    public void aPrivateNoticeReachesOnlyTheChildItIsSharedWith() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        ViewNoticeActivity list = TeacherDesk.open(ViewNoticeActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Notice"));
        list.findViewById(R.id.fab_view_notice_add).performClick();
        CreateNoticeActivity a = TeacherDesk.open(CreateNoticeActivity.class, shadowOf(list).getNextStartedActivity());
        ((TextView) a.findViewById(R.id.notice_name)).setText("Asha's award");
        ((TextView) a.findViewById(R.id.notice_dis)).setText("Asha won the drawing prize.");
        a.findViewById(R.id.submitNoticeBtn).performClick(); // "send to class" (private) is the default
        yes(); // submit
        yes(); // share it now
        ShareNoticeActivity share = TeacherDesk.open(ShareNoticeActivity.class, shadowOf(a).getNextStartedActivity());
        GridView students = share.findViewById(R.id.galleryGridView);
        boolean unticked = false;
        for (int p = 0; p < students.getAdapter().getCount(); p++) {
            View cell = students.getAdapter().getView(p, null, students);
            if (((TextView) cell.findViewById(R.id.textview_student_item_name)).getText().toString().startsWith("Neha")) {
                cell.findViewById(R.id.relative_item_student_name_rollno_base).performClick();
                unticked = true;
            }
        }
        assertTrue("Neha is not listed", unticked);
        share.findViewById(R.id.submitAttendanceBtn).performClick();
        yes(); // confirm share

        Store store = TestServer.get().store();
        List<ObjectNode>[] sent = new List[1];
        assertTrue("notice never reached the server", TeacherDesk.waitFor(() -> !(sent[0] = store.where("communications",
                x -> "Asha's award".equals(x.path("communicationName").asText()))).isEmpty()));
        assertEquals(1, sent[0].size());
        assertEquals("for Asha (student 1) only", 1, sent[0].get(0).path("studentId").asInt());
        assertEquals("arun's", 2, sent[0].get(0).path("createdBy").asInt());
    }
}
