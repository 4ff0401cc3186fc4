package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import com.akshardham.R;
import com.welrozo.android.model.Review;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the school's test type not "0001", the SHOW_TEST tile opens the child's reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void theTestTileListsTheChildsReviews() throws Exception {
        // Seed: the school's group code is not "0001"; Asha has one review, "Term 1 review".
        ReviewActivity a = ChildDashboard.start(ReviewActivity.class, "SHOW_TEST");
        // The reviews are listed in the view with id eventListView.
        ExpandableListAdapter reviews = ((ExpandableListView) a.findViewById(R.id.eventListView)).getExpandableListAdapter();
        assertEquals(1, reviews.getGroupCount());
        // Child (0, 0) is the first review of the only group; the cast assumes the adapter's
        // children are Review objects.
        Review r = (Review) reviews.getChild(0, 0);
        assertEquals("Asha reads well and helps her classmates.", r.getDetails());
    }
}
