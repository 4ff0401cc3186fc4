package com.welrozo.android.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.Store;

/** Job 44: from the dashboard's Notice tile, the teacher writes a notice for everyone; the sync sends it and it becomes a communication. */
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
}
