/*
 * Logs arun in, opens the homework screen from the dashboard's Homework tile, and drives it like a
 * teacher would. A heading of only spaces is refused with a toast and the screen stays open; then
 * both dates are picked and a real homework is sent. The server is reached asynchronously, so
 * every server check polls the stub store until the record appears. The stored homework must carry
 * class 1, division 1 and the two picked dates, and a class communication named after the heading
 * must also be stored.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.content.DialogInterface;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/** Homework given from the dashboard's Homework tile is synced to the server, which hands it to the class's parents. */
@RunWith(RobolectricTestRunner.class)
public class RTHomeworkActivityTest {

    /**
     * Fills the heading and description, taps submit, and confirms the latest alert dialog.
     */
    private static void send(RTHomeworkActivity a, String heading, String text) {
        ((TextView) a.findViewById(R.id.heading)).setText(heading);
        ((TextView) a.findViewById(R.id.hwdescription)).setText(text);
        a.findViewById(R.id.submitAttendanceBtn).performClick();
        // Runs the main looper's pending work so the dialog from the submit tap exists before its
        // positive button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void homeworkReachesTheServerAsAClassCommunication() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        RTHomeworkActivity a = TeacherDesk.open(RTHomeworkActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Homework"));

        // No name: the app refuses and stays open.
        send(a, "  ", "Read chapter 3");
        assertEquals("Cannot Send. Please Enter homework Name!", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Tapping the given-on and submit-by dates opens their pickers.
        String given = TeacherDesk.pickDate(a.findViewById(R.id.fromDate), 2);
        // Each call returns the text the picker should leave in its field; the two asserts below
        // compare against it.
        String due = TeacherDesk.pickDate(a.findViewById(R.id.submissionText), 5);
        assertEquals(given, ((TextView) a.findViewById(R.id.fromDate)).getText().toString());
        assertEquals(due, ((TextView) a.findViewById(R.id.submissionText)).getText().toString());

        send(a, "Decimals", "Exercise 5.1, questions 1 to 5.");
        assertTrue(a.isFinishing());
        Store store = TestServer.get().store();
        // Matching classId 1 and divisionId 1 ties the stored homework to arun's Class 5 A, not
        // just to the heading.
        assertTrue("homework never reached the server", TeacherDesk.waitFor(() ->
                !store.where("homework", x -> "Decimals".equals(x.path("heading").asText())
                        && x.path("classId").asInt() == 1 && x.path("divisionId").asInt() == 1).isEmpty()));
        assertEquals(given, store.where("homework", x -> "Decimals".equals(x.path("heading").asText())).get(0).path("fromDate").asText());
        assertEquals(due, store.where("homework", x -> "Decimals".equals(x.path("heading").asText())).get(0).path("dueDate").asText());
        // The homework also reaches the parents as a communication, so its name is polled for
        // separately.
        assertTrue(TeacherDesk.waitFor(() -> !store.where("communications",
                x -> "Decimals".equals(x.path("communicationName").asText())).isEmpty()));
    }

}
