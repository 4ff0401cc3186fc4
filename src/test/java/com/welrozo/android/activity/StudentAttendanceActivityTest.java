/*
 * Drives a teacher-to-parent path through helper classes. The teacher helpers open
 * StudentAttendanceActivity from the Attendance tile, and the test marks the row whose name starts
 * with Neha absent, submits it and confirms. It then polls the test server's attendance store for
 * that absence and keeps its date. Finally it logs a parent in and reads that date from the parent
 * app's local database, not the server.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.StudentAttendance;
import java.util.List;
import stubs.server.Store;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The teacher marks a student absent from the dashboard's Attendance tile; the sync posts it and the parent's next load shows it. */
@RunWith(RobolectricTestRunner.class)
public class StudentAttendanceActivityTest {

    @Test
    public void markedAbsenceReachesTheServerAndTheParent() throws Exception {
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        StudentAttendanceActivity a = TeacherDesk.open(StudentAttendanceActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Attendance"));

        GridView students = a.findViewById(R.id.galleryGridView);
        // Neha: the seed holds no absence of hers
        View neha = null;
        // Stops at the first match; getView with a null convertView builds each row without any
        // layout.
        for (int p = 0; p < students.getAdapter().getCount() && neha == null; p++) {
            View v = students.getAdapter().getView(p, null, students);
            if (((TextView) v.findViewById(R.id.textview_item_student_attendance_name)).getText().toString().startsWith("Neha")) neha = v;
        }
        assertNotNull("Neha is not listed", neha);
        neha.findViewById(R.id.button_item_student_attendance_absent).performClick();
        a.findViewById(R.id.submitAttendanceBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The positive button of the latest alert dialog confirms the submission.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Store store = TestServer.get().store();
        // A one-element array (an unchecked generic array) lets the lambda keep the matched rows.
        List<ObjectNode>[] rows = new List[1];
        // A row counts only with studentId 3, status "A" and teacherId 2 together.
        assertTrue("attendance never reached the server", TeacherDesk.waitFor(() ->
                !(rows[0] = store.where("attendance",
                        x -> x.path("studentId").asInt() == 3 && "A".equals(x.path("status").asText())
                                && x.path("teacherId").asInt() == 2)).isEmpty()));
        String date = rows[0].get(0).path("attendanceDate").asText();

        ParentLogin.logIn("sunita", "parent456");
        boolean seen = false;
        for (StudentAttendance s : new CentralDelegate(RuntimeEnvironment.getApplication())
                .getStudentAttendanceDetailsByStudentId(ParentLogin.studentId("Neha"))) {
            // The |= keeps seen true once any record's date matches.
            seen |= date.equals(s.getAttendanceDate());
        }
        assertTrue("parent does not see " + date, seen);
        // in the one form the parent app reads (and the seed holds), whatever form the teacher app posted
        org.junit.Assert.assertEquals(java.time.LocalDate.now().toString(), date);
    }
}
