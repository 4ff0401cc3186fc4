/*
 * Drives the lesson-plan screen reached from the teacher dashboard's Tracking tile and checks that
 * a status tapped in a topic's dialog reaches the test server's subjectPlans row with id 1. Each
 * test logs arun in with Class 5 A / Mathematics selected, binds the auto-sync service, opens the
 * plan, taps the first topic and presses a status button in the latest dialog. Because the upload
 * is asynchronous, each test polls the stored row for the new topicStatus, then waits for the sync
 * service to stop before checking the row's other fields.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.service.RTAutoSyncService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Store;

/** Lesson plan (Tracking tile): marking a topic done reaches the server, which keeps the plan's subject and status. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPlanActivityTest {

    /**
     * Runs before every test, so each one starts from the state freshTeacherDatabase sets up
     * rather than from what the previous test left behind.
     */
    @Before
    public void fresh() throws Exception {
        RTLoginActivityTest.freshTeacherDatabase();
    }

    @Test
    public void aTopicMarkedCompletedIsSavedWithThePlanKeptWhole() throws Exception {
        TeacherDesk.arunInClass5A();
        // Bound before the dashboard opens, so this is the service instance whose
        // isSyncServiceRunning is polled once the status has been sent.
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        TeacherPlanActivity plan = TeacherDesk.open(TeacherPlanActivity.class, TeacherDesk.tap(TeacherDesk.dashboard(), "Tracking"));
        ListView topics = plan.findViewById(R.id.listview);
        topics.performItemClick(null, 0, 0); // Fractions
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.complete).performClick();

        // The row is read once and polled below, so the wait succeeds only if the server's update
        // shows up in this same node.
        ObjectNode row = TestServer.get().store().one("subjectPlans", "subjectPlanId", 1);
        assertTrue("the status never reached the server", TeacherDesk.waitFor(() -> "Completed".equals(Store.text(row, "topicStatus"))));
        // Waiting for the sync to finish keeps the status and subject checks from running against
        // a row that is still being written.
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
        assertEquals("ACTIVE", Store.text(row, "status"));
        assertEquals("Mathematics", Store.text(row, "subjectName"));
    }

    @Test
    public void aTopicMarkedStartedKeepsItsDivision() throws Exception {
        TeacherDesk.arunInClass5A();
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        ObjectNode row = TestServer.get().store().one("subjectPlans", "subjectPlanId", 1);
        // The seeded status differs from Started, so the wait below can only pass if the tap
        // actually writes Started.
        row.put("topicStatus", "On Hold");
        TeacherPlanActivity plan = TeacherDesk.open(TeacherPlanActivity.class, TeacherDesk.tap(TeacherDesk.dashboard(), "Tracking"));
        ((ListView) plan.findViewById(R.id.listview)).performItemClick(null, 0, 0); // Fractions
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.started).performClick();

        assertTrue("the status never reached the server", TeacherDesk.waitFor(() -> "Started".equals(Store.text(row, "topicStatus"))));
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
        // Division 1 is the division id that inClass5A stores in the session for Class 5 A.
        assertEquals(1, row.path("divisionId").asInt());
    }
}
