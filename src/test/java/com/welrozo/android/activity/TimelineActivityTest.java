package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The Timeline tile opens the child's timeline, built from what the login synced for her. */
@RunWith(RobolectricTestRunner.class)
public class TimelineActivityTest {

    @Test
    public void timelineTileListsTheChildsWeek() throws Exception {
        TimelineActivity t = ParentLogin.tile(TimelineActivity.class, "Timeline");
        assertTrue("the timeline never filled", ParentLogin.waitFor(() -> {
            RecyclerView list = t.findViewById(R.id.recyclerViewTimeline);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }));
        assertTrue(t.findViewById(R.id.txtTimelineErrorMsg).getVisibility() != View.VISIBLE);
        // The week's entries, newest first, under a month and a day heading at the first entry of the day (the
        // login synced them all today); the later entries of the day show no heading of their own.
        RecyclerView list = t.findViewById(R.id.recyclerViewTimeline);
        RecyclerView.Adapter ad = list.getAdapter();
        java.time.LocalDate today = java.time.LocalDate.now();
        java.util.List<String> types = new java.util.ArrayList<>();
        for (int p = 0; p < ad.getItemCount(); p++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(list, ad.getItemViewType(p));
            ad.bindViewHolder(h, p);
            TextView day = h.itemView.findViewById(R.id.txtTimelineDayAndDate);
            TextView month = h.itemView.findViewById(R.id.txtTimelineMonth);
            assertEquals("row " + p, p == 0, day.getVisibility() == View.VISIBLE && month.getVisibility() == View.VISIBLE);
            if (p == 0) {
                assertEquals(today.format(java.time.format.DateTimeFormatter.ofPattern("EEEE, dd MMMM yyyy", java.util.Locale.ENGLISH)), day.getText().toString());
                assertEquals(today.format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH)), month.getText().toString());
            }
            types.add(((TextView) h.itemView.findViewById(R.id.txtTimelineType)).getText().toString());
        }
        assertTrue(types.toString(), types.containsAll(java.util.Arrays.asList("Notice", "Homework", "Event")));
    }

    @Test
    public void leavingWhileOlderWeeksLoadKeepsTheAppRunning() throws Exception {
        ActivityController<TimelineActivity> c =
                Robolectric.buildActivity(TimelineActivity.class, ParentLogin.tap(ParentLogin.ashasDashboard(), "Timeline")).setup();
        RecyclerView list = c.get().findViewById(R.id.recyclerViewTimeline);
        assertTrue("the timeline never filled", ParentLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Load more asks for last week and, the older weeks being empty, for each week before it in turn, up to a
        // year back; the user leaves meanwhile (Home) and the system destroys the stopped screen. The weeks still
        // asked for, held here to run one by one, must not crash the app.
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        c.get().findViewById(R.id.load_more_button).performClick();
        c.pause().stop().destroy();
        while (fetches.runAll() > 0) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
