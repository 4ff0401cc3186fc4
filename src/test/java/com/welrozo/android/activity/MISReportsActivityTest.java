/*
 * Takes attendance as a teacher, then checks the MIS reports against the test server's store. It
 * marks the first student in the grid absent, submits and confirms, then waits for that row to
 * reach the store and for the sync service to stop, keeping the row's attendanceDate. In the
 * reports it selects the student attendance tab and finds the bar chart on the pager's children.
 * It recounts present and absent for students 1 and 3 from the store and compares them with the
 * bar labelled with their total. It then selects the communication tab and polls four days' group
 * views until the counts arrive.
 */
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

/**
 * After attendance is taken, the MIS reports' student attendance chart shows the server's figures for Class 5 A
 * and the reports' date; the communication tab counts each day's publications.
 */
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
        // One-element arrays let the lambdas hand their results out, since locals captured by a
        // lambda must be effectively final.
        List<ObjectNode>[] sent = new List[1];
        assertTrue(TeacherDesk.waitFor(() -> !(sent[0] = store.where("attendance",
                x -> x.path("studentId").asInt() == 1 && "A".equals(x.path("status").asText())
                        && x.has("createdDate"))).isEmpty())); // received now, not a seed row
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
        // The date string as the app sent it; the count below accepts either this string or
        // today's ISO date, so rows from the app and from the seed are both counted.
        String today = sent[0].get(0).path("attendanceDate").asText();

        MISReportsActivity mis = TeacherDesk.open(MISReportsActivity.class, TeacherDesk.tap(d, "MisReports"));
        ProgressBar progress = mis.findViewById(R.id.progressbar_mis_reports);
        // The progress bar turning GONE is taken as the sign that the reports have been fetched
        // and filled in.
        assertTrue("reports never fetched", TeacherDesk.waitFor(() -> progress.getVisibility() == View.GONE));
        ViewPager pager = mis.findViewById(R.id.viewpager_mis_reports);
        int tab = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (mis.getString(R.string.student_attendance).equals(pager.getAdapter().getPageTitle(i))) tab = i;
        pager.setCurrentItem(tab);
        // Running the queued main-looper work lets the pager create the views of the page just
        // selected.
        shadowOf(Looper.getMainLooper()).idle();
        BarData data = null;
        View page = null;
        // ViewPager also keeps neighbouring pages as children, so the loop keeps the last child
        // whose chart is a BarChart with data, and keeps its page for the date label.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View c = pager.getChildAt(i).findViewById(R.id.chart);
            if (c instanceof BarChart && ((BarChart) c).getData() != null) {
                data = ((BarChart) c).getData();
                page = pager.getChildAt(i);
            }
        }
        assertNotNull("no attendance chart", data);

        // The figures of Class 5 A (students 1 and 3) as the server counts them for today.
        int present = 0, absent = 0;
        // LocalDate's string form is yyyy-MM-dd.
        String iso = java.time.LocalDate.now().toString(); // the seed's dates
        for (ObjectNode a : store.where("attendance", x -> (today.equals(x.path("attendanceDate").asText())
                || iso.equals(x.path("attendanceDate").asText()))
                && (x.path("studentId").asInt() == 1 || x.path("studentId").asInt() == 3))) {
            if ("A".equals(a.path("status").asText())) absent++; else present++;
        }
        // Each bar's label carries the class total in parentheses. For example, 1 present and 1
        // absent gives the label "Class 5 ( 2 )", and indexOf returns that bar's position, or -1
        // if no label matches.
        int bar = data.getXVals().indexOf("Class 5 ( " + (present + absent) + " )");
        assertTrue(data.getXVals().toString(), bar >= 0);
        assertTrue(absent >= 1);
        // Data set 0 holds the present counts and data set 1 the absent ones; both are compared
        // with zero tolerance.
        assertEquals(present, data.getDataSets().get(0).getEntries().get(bar).getVal(), 0f);
        assertEquals(absent, data.getDataSets().get(1).getEntries().get(bar).getVal(), 0f);
        // The reports' date, as the app keeps it from the server's rows.
        assertEquals(iso, String.valueOf(((android.widget.TextView) page.findViewById(R.id.txtDate)).getText()));

        // The communication tab: its title, and each of the four days counts what was published that day.
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            if (mis.getString(R.string.communication_report).equals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ExpandableListView[] days = new android.widget.ExpandableListView[1];
        // Four days, each with three labels read in this order: homework, notice, and the
        // consent-count view, which the assertions expect to read as media.
        String[][] text = new String[4][];
        assertTrue("no communication counts", TeacherDesk.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).findViewById(R.id.dayreport) != null) days[0] = pager.getChildAt(i).findViewById(R.id.dayreport);
            if (days[0] == null) return false;
            for (int g = 0; g < 4; g++) {
                // A null convertView makes the adapter build a fresh group view on each poll, so
                // the labels show the counts it holds at that moment.
                View v = days[0].getExpandableListAdapter().getGroupView(g, false, null, days[0]);
                text[g] = new String[]{label(v, R.id.textview_parent_dashboard_list_item_homework_count),
                        label(v, R.id.textview_parent_dashboard_list_item_notice_count),
                        label(v, R.id.textview_parent_dashboard_list_item_consent_count)};
            }
            // the days are asked for one after another and show 0 until answered: wait for the third day's notice
            return "1 Notice".equals(text[2][1]);
        }));
        // The card title sits in the day list's parent view, not in the list itself.
        assertEquals(mis.getString(R.string.com_report_title),
                String.valueOf(((android.widget.TextView) ((View) days[0].getParent()).findViewById(R.id.card_title)).getText()));
        // The seed's homework went out yesterday, its notice the day before; no album was published.
        assertEquals("0 Homework", text[0][0]);
        // The index-1 day shows the seed's two homework items and index 2 the notice.
        assertEquals("2 Homework", text[1][0]);
        assertEquals("1 Notice", text[2][1]);
        assertEquals("0 Notice", text[1][1]);
        assertEquals("0 Media", text[0][2]);
    }

    private static String label(View v, int id) {
        return String.valueOf(((android.widget.TextView) v.findViewById(id)).getText());
    }
}
