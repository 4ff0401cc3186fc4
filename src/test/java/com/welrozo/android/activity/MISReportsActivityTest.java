package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.welrozo.android.service.RTAutoSyncService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.server.Store;

/** Job 52: after attendance is taken, the MIS reports' student attendance chart shows the server's figures for Class 5 A. */
@RunWith(RobolectricTestRunner.class)
public class MISReportsActivityTest {

    @Test
    public void studentAttendanceChartShowsTodaysFigures() throws Exception {
        TeacherDesk.arunInClass5A();
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        TeacherDashboardActivity d = TeacherDesk.dashboard();
        StudentAttendanceActivity att = TeacherDesk.open(StudentAttendanceActivity.class, TeacherDesk.tap(d, "Attendance"));
        GridView students = att.findViewById(R.id.galleryGridView);
        students.getAdapter().getView(0, null, students).findViewById(R.id.button_item_student_attendance_absent).performClick();
        att.findViewById(R.id.submitAttendanceBtn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Store store = TestServer.get().store();
        List<ObjectNode>[] sent = new List[1];
        assertTrue(TeacherDesk.waitFor(() -> !(sent[0] = store.where("attendance",
                x -> x.path("studentId").asInt() == 1 && "A".equals(x.path("status").asText())
                        && x.has("createdDate"))).isEmpty())); // received now, not a seed row
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
        String today = sent[0].get(0).path("attendanceDate").asText();

        MISReportsActivity mis = TeacherDesk.open(MISReportsActivity.class, TeacherDesk.tap(d, "MisReports"));
        ProgressBar progress = mis.findViewById(R.id.progressbar_mis_reports);
        assertTrue("reports never fetched", TeacherDesk.waitFor(() -> progress.getVisibility() == View.GONE));
        ViewPager pager = mis.findViewById(R.id.viewpager_mis_reports);
        int tab = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (mis.getString(R.string.student_attendance).equals(pager.getAdapter().getPageTitle(i))) tab = i;
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        BarData data = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i).findViewById(R.id.chart);
            if (c instanceof BarChart && ((BarChart) c).getData() != null) data = ((BarChart) c).getData();
        }
        assertNotNull("no attendance chart", data);

        // The figures of Class 5 A (students 1 and 3) as the server counts them for today.
        int present = 0, absent = 0;
        String iso = java.time.LocalDate.now().toString(); // the seed's dates
        for (ObjectNode a : store.where("attendance", x -> (today.equals(x.path("attendanceDate").asText())
                || iso.equals(x.path("attendanceDate").asText()))
                && (x.path("studentId").asInt() == 1 || x.path("studentId").asInt() == 3))) {
            if ("A".equals(a.path("status").asText())) absent++; else present++;
        }
        int bar = data.getXVals().indexOf("Class 5 ( " + (present + absent) + " )");
        assertTrue(data.getXVals().toString(), bar >= 0);
        assertTrue(absent >= 1);
        assertEquals(present, data.getDataSets().get(0).getEntries().get(bar).getVal(), 0f);
        assertEquals(absent, data.getDataSets().get(1).getEntries().get(bar).getVal(), 0f);
    }
}
