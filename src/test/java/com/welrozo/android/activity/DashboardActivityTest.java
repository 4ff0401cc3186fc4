package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.detailflow.CommunicationListActivity;
import com.welrozo.android.model.DashboardModel;
import java.util.ArrayList;
import java.util.List;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.welrozo.android.android_service.FCMNotification;
import com.welrozo.android.util.SessionManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The child's dashboard (DashboardActivity hosting StudentDashboard) shows a tile for each feature
 * the school's settings switch on, in the settings' order, and none for one switched off; the communication
 * tiles open the one list screen with their list types (the other tiles' screens have their own tests).
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void tilesFollowTheSchoolsSettings() throws Exception {
        // The school switches the meal plan off on its server before the parent logs in.
        ObjectNode meal = TestServer.get().store().one("orgSettings", "settingKey", "SHOW_MEAL");
        // The shared server store is changed in place, so this login reads NO. The finally below
        // puts YES back even if the login throws, because later tests use the same store.
        meal.put("settingValue", "NO");
        DashboardActivity d;
        try {
            d = ParentLogin.ashasDashboard();
        } finally {
            meal.put("settingValue", "YES");
        }
        // The tiles were built during the login, so putting YES back above does not change what
        // this adapter holds.
        ListAdapter tiles = ((GridView) d.findViewById(R.id.dashboard_grid_view)).getAdapter();
        assertNotNull("the dashboard shows no tiles", tiles);
        List<String> shown = new ArrayList<>();
        // Each item is a DashboardModel, and its active feature is the settings key the tile
        // stands for.
        for (int p = 0; p < tiles.getCount(); p++) shown.add(((DashboardModel) tiles.getItem(p)).getActiveFeature());
        // The seed's settings in their order: the SHOW_ and feature keys switched on; ATTENDANCE, FEES,
        // TRANSPORT, TIMETABLE, HOMEWORK and the attendance dates are no tiles.
        assertEquals(List.of("APPOINTMENT", "MyDashboard", "Polls", "Points", "TalkMeOn", "Timeline", "TRANIX",
                "Smileys", "CLASSMATES", "CCTV_URL", "VIDEOS", "EVAL", "SHOW_ATTENDANCE", "SHOW_TIMETABLE", "SHOW_TEST",
                "SHOW_SCHOOLCALENDAR", "SHOW_EVENTS", "SHOW_NOTICES", "SHOW_PAYMENT", "SHOW_HOMEWORK", "SHOW_MEDIA",
                "SHOW_PROGRESS", "Consent"), shown);

        // The communication tiles open the one list screen, each with its list type.
        int[][] lists = {{0, 5}, {1, 1}, {2, 2}, {3, 3}};
        // Each pair is {index into keys, expected TYPE_ID}. The school calendar is type 5, events
        // 1, notices 2 and homework 3.
        String[] keys = {"SHOW_SCHOOLCALENDAR", "SHOW_EVENTS", "SHOW_NOTICES", "SHOW_HOMEWORK"};
        for (int[] l : lists) {
            Intent i = ParentLogin.tap(d, keys[l[0]]);
            assertEquals(CommunicationListActivity.class.getName(), i.getComponent().getClassName());
            // A missing extra reads as 0, which no pair expects. The key as message names the
            // failing tile.
            assertEquals(keys[l[0]], l[1], i.getIntExtra("TYPE_ID", 0));
        }
    }

    /**
     * A push about the other child (attendance): tapping its notification opens the dashboard for that child,
     * makes him the session's child, clears the notifications and opens the attendance calendar.
     */
    @Test
    public void anAttendancePushOpensThatChildsDashboardAndCalendar() throws Exception {
        ParentLogin.ravi();
        android.app.Application app = RuntimeEnvironment.getApplication();
        int rohan = ParentLogin.studentId("Rohan");
        android.os.Bundle push = new android.os.Bundle();
        push.putString("type", "ATTENDANCE");
        push.putString("studentId", String.valueOf(rohan));
        // With "gcm.n.e" set to 1, RemoteMessage carries a notification part with the title and
        // body below, beside the type and studentId data.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Rohan was absent today");
        push.putString("gcm.n.body", "Please contact the class teacher");
        FCMNotification fcm = Robolectric.buildService(FCMNotification.class).create().get();
        fcm.onMessageReceived(new RemoteMessage(push));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is found by its title, so others posted during the test do not matter.
        // It is null when none matches.
        android.app.Notification shown = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "Rohan was absent today".contentEquals(shadowOf(n).getContentTitle())).findFirst().orElse(null);
        assertNotNull("the push posted no notification", shown);
        // The saved intent is what a tap would start, so building the dashboard from it stands for
        // the tap.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();

        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, tapped).setup().get();
        assertEquals(rohan, new SessionManager(app).getStudentId());
        assertEquals("Rohan", d.getSupportActionBar().getSubtitle());
        // Opening the dashboard must clear every notification, not only this one.
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        Intent next = ParentLogin.nextScreen(d);
        assertNotNull("the push opened no screen", next);
        assertEquals(CalenderViewActivity.class.getName(), next.getComponent().getClassName());
    }
}
