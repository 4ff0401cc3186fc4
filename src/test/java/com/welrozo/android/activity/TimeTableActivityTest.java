package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.service.RTAutoSyncService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/**
 * Job 48: the class time table tile shows the class's week from the server; a lecture added from "My time
 * table" (the day page's add card, CreateTimeTableActivity) is checked against breaks and synced to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {

    @Test
    public void classWeekIsShownAndAnAddedLectureReachesTheServer() throws Exception {
        TeacherDesk.arunInClass5A();
        RTAutoSyncService svc = TeacherDesk.bindSyncService();

        ViewClassTimeTableActivity view = TeacherDesk.open(ViewClassTimeTableActivity.class,
                TeacherDesk.tap(TeacherDesk.dashboard(), "Class Time Table"));
        ViewPager week = view.findViewById(R.id.viewpager_class_time_table);
        assertTrue(TeacherDesk.waitFor(() -> week.getAdapter() != null));
        week.setCurrentItem(0); // Monday: the seed's two lectures and the break of Class 5 A
        shadowOf(Looper.getMainLooper()).idle();
        int rows = -1;
        for (int i = 0; i < week.getChildCount(); i++) {
            RecyclerView l = week.getChildAt(i).findViewById(R.id.timetablelist);
            if (l.getAdapter() != null && l.getAdapter().getItemCount() > 0) rows = Math.max(rows, l.getAdapter().getItemCount());
        }
        assertEquals(3, rows);

        // "My time table" as MainDashboard opens it; the day page's add card opens the lecture form.
        Activity mine = Robolectric.buildActivity(TimeTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class)).setup().get();
        ViewPager days = mine.findViewById(R.id.viewpager_time_table);
        shadowOf(Looper.getMainLooper()).idle();
        View today = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            View c = days.getChildAt(i).findViewById(R.id.card_add_time_table);
            if (c.getVisibility() == View.VISIBLE) today = c;
        }
        today.performClick();
        ShadowActivity.IntentForResult add = shadowOf(mine).getNextStartedActivityForResult();
        CreateTimeTableActivity form = TeacherDesk.open(CreateTimeTableActivity.class, add.intent);
        ((RadioGroup) form.findViewById(R.id.rg_break_free)).check(R.id.rb_lecture);
        Spinner cls = form.findViewById(R.id.spn_class);
        cls.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("lecture not saved: " + ShadowToast.getTextOfLatestToast(), TeacherDesk.waitFor(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        shadowOf(mine).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Store store = TestServer.get().store();
        assertTrue("sync never sent the lecture", TeacherDesk.waitFor(() ->
                !store.where("timetable", x -> "A".equals(x.path("uniqueId").asText())).isEmpty()));
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
    }
}
