package com.welrozo.android.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the Timeline tile opens the child's timeline, built from what the login synced for her. */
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
    }
}
