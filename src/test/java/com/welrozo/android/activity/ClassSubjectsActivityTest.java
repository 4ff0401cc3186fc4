package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welrozo.android.videos.VideoDetailActivity;
import com.welrozo.android.videos.VideoListActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The VIDEOS tile lists the publisher's subjects of the child's class; a subject lists its topics; a
 * topic opens its video. The publisher keys its classes by the labels KUtil makes of a class name ("8", "VIII"
 * give "8"); a class named otherwise ("Class 5") has no videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassSubjectsActivityTest {

    /** A fresh install: Robolectric keeps statics between tests, so the database manager's singleton is dropped. */
    @Before
    public void freshInstall() throws Exception {
        RTLoginActivityTest.freshParentDatabase();
    }

    private static ClassSubjectsActivity videosOf(String child) throws Exception {
        Intent i = ChildDashboard.tap(ChildDashboard.open(child), "VIDEOS");
        assertEquals(ClassSubjectsActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(ClassSubjectsActivity.class, i).setup().get();
    }

    @Test
    public void aSubjectListsItsTopicsAndATopicOpensItsVideo() throws Exception {
        // Seed: Rohan is in class "8"; the publisher has Physics for "8", with the topic Motion.
        ClassSubjectsActivity c = videosOf("Rohan");
        ExpandableListView subjects = c.findViewById(R.id.class_subjects_list);
        assertTrue("the subjects never came", ChildDashboard.waitFor(() -> subjects.getExpandableListAdapter() != null));
        assertEquals(1, subjects.getExpandableListAdapter().getGroupCount());
        assertEquals("Physics", ((Map<?, ?>) subjects.getExpandableListAdapter().getChild(0, 0)).get("CLASS"));
        subjects.expandGroup(0);
        subjects.performItemClick(null, 1, subjects.getExpandableListAdapter().getChildId(0, 0));
        Intent topicsIntent = ChildDashboard.nextScreen(c);
        assertNotNull("the subject opened nothing", topicsIntent);
        assertEquals("8", topicsIntent.getStringExtra("classname"));

        VideoListActivity topics = Robolectric.buildActivity(VideoListActivity.class, topicsIntent).setup().get();
        RecyclerView list = topics.findViewById(R.id.video_list);
        assertTrue("the topics never came", ChildDashboard.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = ChildDashboard.nextScreen(topics);
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());

        // The Facebook SDK starts from its manifest provider, as on a device (the video's poster reads resources through it).
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.akshardham.FacebookInitProvider");
        VideoDetailActivity v = Robolectric.buildActivity(VideoDetailActivity.class, video).setup().get();
        assertEquals("Motion", String.valueOf(((CollapsingToolbarLayout) v.findViewById(R.id.toolbar_layout)).getTitle()));
        // The player's fullscreen button: the WebView hands its video view to the page's chrome client, then asks
        // it for the poster to show until the video plays.
        WebChromeClient page = shadowOf((WebView) v.findViewById(R.id.video_detail)).getWebChromeClient();
        page.onShowCustomView(new View(v), () -> { });
        // The app's logo, as on the launch screen (the tests' bitmaps are named after the resource they were decoded from).
        assertEquals("Bitmap for resource:com.akshardham:drawable/rubix_300x300", shadowOf(page.getDefaultVideoPoster()).getDescription());
    }

    @Test
    public void aClassNameThePublisherDoesNotKnowShowsNoClassesFound() throws Exception {
        // Seed: Asha's class is named "Class 5", which KUtil makes no label of.
        ClassSubjectsActivity c = videosOf("Asha");
        assertTrue("no answer came", ChildDashboard.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Classes found", org.robolectric.Shadows.shadowOf(d).getMessage().toString());
        assertEquals(null, ((ExpandableListView) c.findViewById(R.id.class_subjects_list)).getExpandableListAdapter());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(c.isFinishing());
    }
}
