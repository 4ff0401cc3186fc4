package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;
import android.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timetable tile opens the class timetable, one tab a weekday, each listing that day's periods. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimeTableActivityTest {

    private static View day(ClassTimeTableActivity a, int position) throws Exception {
        ViewPager pager = a.findViewById(R.id.pager);
        // Waiting on an always-true condition still runs the main looper once, so the pager
        // creates the page it moved to.
        pager.setCurrentItem(position);
        ChildDashboard.waitFor(() -> true);
        // This is the tag FragmentPagerAdapter gives its page fragments: "android:switcher:", the
        // pager's id, ":", then the item id (here the position).
        Fragment f = a.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        assertNotNull("no page for day " + position, f);
        return f.getView();
    }

    @Test
    public void eachWeekdayListsItsPeriods() throws Exception {
        ClassTimeTableActivity a = ChildDashboard.start(ClassTimeTableActivity.class, "SHOW_TIMETABLE");
        // Seed, Class 5 A: Monday two periods and a break, Tuesday one period, no periods on Wednesday.
        assertEquals(7, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        RecyclerView monday = day(a, 0).findViewById(R.id.recyclerview_timetable_list);
        // Three rows: two periods and the break.
        assertEquals(3, monday.getAdapter().getItemCount());
        // The break shows its whole times (the app cuts the seconds off the server's HH:mm:ss).
        String breakTime = null;
        // The rows are searched for the break by name, so the test does not depend on where the
        // break sits among the periods.
        for (int i = 0; i < 3; i++) {
            View row = AdminHome.row(monday, i).itemView;
            if (a.getString(R.string.break_str).equals(((TextView) row.findViewById(R.id.subjectName)).getText().toString()))
                breakTime = ((TextView) row.findViewById(R.id.subjectTime)).getText().toString();
        }
        assertEquals("10:30 to 10:45", breakTime);
        RecyclerView tuesday = day(a, 1).findViewById(R.id.recyclerview_timetable_list);
        assertEquals(1, tuesday.getAdapter().getItemCount());
        View wednesday = day(a, 2);
        // A day with no periods hides the list and shows the timetable error message in its place.
        assertEquals(View.GONE, wednesday.findViewById(R.id.recyclerview_timetable_list).getVisibility());
        assertEquals(a.getString(R.string.time_table_error_msg),
                ((TextView) wednesday.findViewById(R.id.txtErrorMessage)).getText().toString());
    }

    @Test
    public void aPeriodShowsWhenItRuns() throws Exception {
        ClassTimeTableActivity a = ChildDashboard.start(ClassTimeTableActivity.class, "SHOW_TIMETABLE");
        // Seed, Class 5 A: Tuesday's one period runs from 09:00 to 09:45.
        RecyclerView tuesday = day(a, 1).findViewById(R.id.recyclerview_timetable_list);
        View row = AdminHome.row(tuesday, 0).itemView;
        assertEquals("09:00 to 09:45", ((TextView) row.findViewById(R.id.subjectTime)).getText().toString());
    }
}
