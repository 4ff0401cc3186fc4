/*
 * Checks the child's attendance calendar against seed dates that are set relative to today. Each
 * grid item is a string of the form day-COLOUR-MonthName-year; the helpers split it on "-",
 * reading the colour at index 1 and the month at index 2. Only cells whose month part names the
 * month under test are counted. Because a seed date may fall in a neighbouring month, each
 * expected count is worked out by comparing that offset's month with the current month. One test
 * writes a new attendance end date into the server's store and stops the server afterwards.
 * Another opens a different child whose class takes attendance per lecture, and reads the dialog
 * listing that day's lectures.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.github.mikephil.charting.charts.PieChart;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The attendance tile opens the child's month calendar with its pie chart; a lecture-wise day opens its lectures. */
@RunWith(RobolectricTestRunner.class)
public class CalenderViewActivityTest {

    /** Shows the month of the given date (the seed dates are relative to today, so may fall in last month). */
    private static void showMonthOf(CalenderViewActivity a, LocalDate day) {
        // Only the month value is compared, and at most one tap back is made; that is enough
        // because the seed dates lie only a few days before today. For example, on the 1st of a
        // month yesterday falls in the previous month, so prevMonth is tapped once.
        if (day.getMonthValue() != LocalDate.now().getMonthValue()) a.findViewById(R.id.prevMonth).performClick();
    }

    /**
     * Month names are taken as full English names, to match the month part of each cell string.
     */
    private static List<String> cellsOfMonth(CalenderViewActivity a, LocalDate day) {
        String month = day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        ListAdapter cells = ((GridView) a.findViewById(R.id.calendar)).getAdapter();
        List<String> out = new ArrayList<>();
        for (int p = 0; p < cells.getCount(); p++) {
            String c = (String) cells.getItem(p);
            // Cells from other months that the grid also shows are dropped by this filter.
            if (c.split("-")[2].equals(month)) out.add(c);
        }
        return out;
    }

    @Test
    public void theMonthShowsPresentAndAbsentDaysAndThePieCountsThem() throws Exception {
        CalenderViewActivity a = ChildDashboard.start(CalenderViewActivity.class, "SHOW_ATTENDANCE");
        // Seed for Asha: present 3 days ago, absent 2 days ago ("fever"), present yesterday; the school's
        // attendance window covers the year.
        LocalDate today = LocalDate.now();
        int present = 0, absent = 0;
        // Present days are 3 and 1 days back, and the absent day is 2 days back; each counts only
        // when it falls in the current month. On the 2nd, for example, only yesterday stays in the
        // month, giving present 1 and absent 0.
        for (int n : new int[] {3, 1}) if (today.minusDays(n).getMonthValue() == today.getMonthValue()) present++;
        if (today.minusDays(2).getMonthValue() == today.getMonthValue()) absent++;

        List<String> cells = cellsOfMonth(a, today);
        int black = 0, red = 0;
        for (String c : cells) {
            // BLACK cells are counted as present days and RED cells as absent days.
            if (c.split("-")[1].equals("BLACK")) black++;
            if (c.split("-")[1].equals("RED")) red++;
        }
        assertEquals(cells.toString(), present, black);
        assertEquals(cells.toString(), absent, red);
        // The absent day, two days back, is in this month only when today is after the 2nd. On the
        // 10th, for example, the cell checked is the one for day 8 marked RED.
        if (today.getDayOfMonth() > 2) {
            assertTrue(cells.contains((today.getDayOfMonth() - 2) + "-RED-" + today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "-" + today.getYear()));
        }

        // The pie is drawn from the month's counts: one slice a category with its day count.
        PieChart chart = a.findViewById(R.id.chart1);
        // The chart is checked only when the month has some attendance to draw.
        if (present + absent > 0) {
            assertEquals(View.VISIBLE, chart.getVisibility());
            // The chart is given a size and drawn onto a bitmap so that Robolectric's canvas
            // shadow records every text drawn.
            chart.layout(0, 0, 400, 400);
            Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
            chart.draw(canvas);
            // Each slice is labelled with its day count (the app's value formatter).
            List<String> labels = new ArrayList<>();
            for (int t = 0; t < shadowOf(canvas).getTextHistoryCount(); t++) labels.add(shadowOf(canvas).getDrawnTextEvent(t).text);
            List<String> expected = new ArrayList<>();
            if (present > 0) expected.add(String.valueOf(present));
            if (absent > 0) expected.add(String.valueOf(absent));
            // Holidays 10 and 40 days ahead count only if they fall in the current month, so 0, 1
            // or 2 may be counted.
            int holidays = 0; // the seed's school holidays, 10 and 40 days on
            for (int n : new int[] {10, 40}) if (today.plusDays(n).getMonthValue() == today.getMonthValue()) holidays++;
            if (holidays > 0) expected.add(String.valueOf(holidays));
            // Only the first expected.size() drawn texts are compared, in present, absent and
            // holiday order; the test relies on the slice values being drawn before any other
            // text.
            assertEquals(expected, labels.subList(0, expected.size()));
        }

        // Tapping a holiday (the seed's Founders' Day, 10 days on) tells its name.
        LocalDate holiday = today.plusDays(10);
        // When the holiday 10 days ahead falls in the next month, one tap on nextMonth moves the
        // grid there.
        if (holiday.getMonthValue() != today.getMonthValue()) a.findViewById(R.id.nextMonth).performClick();
        GridView grid = a.findViewById(R.id.calendar);
        String cell = holiday.getDayOfMonth() + "-ORANGE-" + holiday.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + "-" + holiday.getYear();
        int pos = -1;
        for (int p = 0; p < grid.getAdapter().getCount(); p++) if (cell.equals(grid.getAdapter().getItem(p))) pos = p;
        assertTrue("no holiday cell " + cell, pos >= 0);
        // getView builds a fresh cell view from the adapter, and its holiday element is clicked to
        // show the holiday's name in a toast.
        grid.getAdapter().getView(pos, null, grid).findViewById(R.id.calendar_day_gridcellForHoliday).performClick();
        assertEquals("Holiday: Founders' Day", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLastDayOfTheAttendanceYearCounts() throws Exception {
        // The school's attendance year ended yesterday, the day Asha was last present.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The end date is written in dd/MM/yyyy form directly into the server's stored settings
        // row, so the app reads it when it fetches settings.
        TestServer.get().store().one("orgSettings", "settingKey", "ATTENDANCE_END_DATE")
                .put("settingValue", yesterday.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        // The server is stopped in the finally block whether or not the assertion passes.
        try {
            CalenderViewActivity a = ChildDashboard.start(CalenderViewActivity.class, "SHOW_ATTENDANCE");
            showMonthOf(a, yesterday);
            String month = yesterday.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            List<String> cells = cellsOfMonth(a, yesterday);
            // A BLACK cell for yesterday shows that the last day of the attendance window is
            // included.
            assertTrue(cells.toString(), cells.contains(yesterday.getDayOfMonth() + "-BLACK-" + month + "-" + yesterday.getYear()));
        } finally {
            TestServer.stop();
        }
    }

    @Test
    public void aLectureWiseDayOpensItsLectures() throws Exception {
        // Rohan's class takes attendance per lecture: yesterday present in one, late in another.
        CalenderViewActivity a = org.robolectric.Robolectric.buildActivity(CalenderViewActivity.class,
                ChildDashboard.tap(ChildDashboard.open("Rohan"), "SHOW_ATTENDANCE")).setup().get();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        showMonthOf(a, yesterday);
        GridView grid = a.findViewById(R.id.calendar);
        ListAdapter cells = grid.getAdapter();
        String month = yesterday.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        int pos = -1;
        for (int p = 0; p < cells.getCount(); p++) {
            // PURPLE marks a lecture-wise day whose lectures carry mixed marks; if several cells
            // match, the last one found is used.
            if (cells.getItem(p).equals(yesterday.getDayOfMonth() + "-PURPLE-" + month + "-" + yesterday.getYear())) pos = p;
        }
        assertTrue("no mixed lecture-wise day", pos >= 0);
        View cell = cells.getView(pos, null, grid);
        cell.findViewById(R.id.calendar_day_gridcellForLecturewise).performClick();
        // The dialog fragment is added asynchronously, so the test polls for its tag before
        // reading its view.
        ChildDashboard.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("LectureWiseAttendanceTab") != null);
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("LectureWiseAttendanceTab");
        assertNotNull(dialog);
        ListView lectures = dialog.getView().findViewById(R.id.listviewClassTimeTable);
        assertNotNull("the day's lectures are not listed", lectures.getAdapter());
        // The dialog lists one entry for each of yesterday's two lectures.
        assertEquals(2, lectures.getAdapter().getCount());
    }
}
