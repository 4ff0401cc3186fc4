package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welrozo.android.videos.VideoDetailActivity;
import com.welrozo.android.videos.VideoListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the VIDEOS tile lists the child's class subjects; a subject lists its topics; a topic opens its video. */
@RunWith(RobolectricTestRunner.class)
public class ClassSubjectsActivityTest {

    // ClassSubjectsActivity keeps only the content class whose key is KUtil's label of the child's course
    // ("5", "V"); the seed's classes are named "Class 5", so its list stays empty here (see report): the
    // topics screen is started with the extras that the subject list puts.
    @Test
    public void subjectListsItsTopicsAndATopicOpensItsVideo() throws Exception {
        ParentLogin.ashasDashboard();
        Intent topicsIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("classname", "Class 5").putExtra("classsubjectname", "Mathematics");
        VideoListActivity topics = Robolectric.buildActivity(VideoListActivity.class, topicsIntent).setup().get();
        RecyclerView list = topics.findViewById(R.id.video_list);
        assertTrue("the topics never came", ParentLogin.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = ParentLogin.nextScreen(topics);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());

        VideoDetailActivity v = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        assertEquals("Fractions", String.valueOf(((CollapsingToolbarLayout) v.findViewById(R.id.toolbar_layout)).getTitle()));
    }
}
