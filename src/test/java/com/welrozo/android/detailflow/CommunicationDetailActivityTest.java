/*
 * Robolectric tests that follow a parent from Asha's dashboard through a communication list into
 * CommunicationDetailActivity and check the fragment it shows. The openOnly helper drives that
 * path: the tile's intent builds the list, the list is laid out and its only row clicked, and the
 * intent that click produces builds the detail screen. The smiley test counts the test server's
 * parentSmileys rows before and after. It also reads the smiley kept on the device through
 * CentralDelegate to follow its sync status, while the network helper switches the shadowed
 * connectivity on and off.
 */
package com.welrozo.android.detailflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.activity.ChildDashboard;
import com.welrozo.android.activity.RTLoginActivityTest;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.communication.TeacherSmiley;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The school calendar tile opens an entry in the calendar detail, and smileys a parent gives
 * the author of a homework reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationDetailActivityTest {

    /** A fresh install: Robolectric keeps statics between tests, so the database managers' singletons are dropped. */
    @Before
    public void freshInstall() throws Exception {
        // Both databases are reset before every test, so seeded rows and earlier smileys do not
        // carry over from another test.
        RTLoginActivityTest.freshParentDatabase();
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /** Opens Asha's list of one tile and taps its only entry: the detail screen as the list starts it. */
    private static CommunicationDetailActivity openOnly(String tile) throws Exception {
        // The intent that the dashboard tile would start is used as is, so the list gets the same
        // extras a real tap gives it.
        CommunicationListActivity list = Robolectric.buildActivity(CommunicationListActivity.class,
                ChildDashboard.tap(ChildDashboard.open("Asha"), tile)).setup().get();
        RecyclerView rv = list.findViewById(R.id.communication_list);
        // RecyclerView creates view holders only during layout, so without a measure and layout
        // pass findViewHolderForAdapterPosition returns null. The fixed 480x2000 bounds leave room
        // for every seeded row.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        // Precondition for the click below: with exactly one row, position 0 is the entry the
        // caller means.
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = ChildDashboard.nextScreen(list);
        assertEquals(CommunicationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        return Robolectric.buildActivity(CommunicationDetailActivity.class, toDetail).setup().get();
    }

    /**
     * Calendar.add rolls past month and year ends, so a 10-day offset near a month's end still
     * gives a valid day, formatted dd/MM/yyyy as the calendar fragment shows it.
     */
    private static String inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(c.getTime());
    }

    /**
     * Reads the smiley stored on the device for a resource id and a communication id; stored(2, 2)
     * is teacher 2's rating of communication 2.
     */
    private static TeacherSmiley stored(int resourceId, int communicationId) throws Exception {
        return new CentralDelegate(RuntimeEnvironment.getApplication()).getSmileyDetailsById(resourceId, communicationId);
    }

    /**
     * Sets a Wi-Fi network as active, in either the connected or the disconnected state, so the
     * app's own connectivity check sees the network as up or down.
     */
    private static void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State s = up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, s));
    }

    @Test
    public void calendarTileOpensTheEntryWithItsDaysAndAddsItToTheDeviceCalendar() throws Exception {
        CommunicationDetailActivity a = openOnly("SHOW_SCHOOLCALENDAR");
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.communication_detail_container);
        assertTrue(f instanceof CommunicationDetailCalendarFragment);
        // Seed: "Diwali vacation", today+10 to today+14.
        assertEquals("Diwali vacation", ((TextView) f.getView().findViewById(R.id.txtTitle)).getText().toString());
        // The expected line joins the from and to strings with single spaces around the two dates.
        assertEquals(a.getString(R.string.from) + " " + inDays(10) + " " + a.getString(R.string.to) + " " + inDays(14),
                ((TextView) f.getView().findViewById(R.id.txtPublishedOn)).getText().toString());
        f.getView().findViewById(R.id.txtAddReminder).performClick();
        // The add-reminder tap is expected to hand the event to the device calendar through an
        // insert intent, not to write it itself.
        Intent insert = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Diwali vacation", insert.getStringExtra(CalendarContract.Events.TITLE));
    }

    @Test
    public void smileysForAHomeworkReachTheServerOnce() throws Exception {
        // A baseline count keeps the check independent of rows that the seed or earlier runs left
        // on the server.
        int before = TestServer.get().store().rows("parentSmileys").size();
        CommunicationDetailActivity a = openOnly("SHOW_HOMEWORK");
        View v = a.getSupportFragmentManager().findFragmentById(R.id.communication_detail_container).getView();
        // Seed: "Fractions" is Arun Shah's (teacher 2), communication 2.
        assertEquals("Arun Shah", ((TextView) v.findViewById(R.id.txtResourceName)).getText().toString());
        assertEquals("fractions_sheet.png (609 B)", ((TextView) v.findViewById(R.id.txtDownloadFile1)).getText().toString());
        RatingBar rating = v.findViewById(R.id.ratingBar);

        // Offline the rating is kept, unsynced, and the bar stays open.
        network(false);
        rating.setRating(2);
        // Idling the main looper runs the work the rating change posted before the stored row is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("UNSYNC", stored(2, 2).getSyncStatus());
        assertEquals(before, TestServer.get().store().rows("parentSmileys").size());

        // Online again, the next tap re-sends the kept rating as it was given (same unique id), then locks the bar.
        network(true);
        // The id is captured while the rating is still unsynced, so the server rows below can be
        // matched to this exact rating.
        String uniqueId = stored(2, 2).getUniqueId();
        rating.setRating(4);
        // A read that throws counts as not synced yet, and waitFor keeps polling.
        assertTrue("the smiley was never synced", ChildDashboard.waitFor(() -> {
            try {
                return "SYNC".equals(stored(2, 2).getSyncStatus());
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(View.VISIBLE, v.findViewById(R.id.txtAlreadyGivenRating).getVisibility());
        // The bar shows 2, not the 4 just tapped, because the kept rating is the one that was
        // sent.
        assertEquals(2, rating.getRating(), 0);
        assertEquals(before + 1, TestServer.get().store().rows("parentSmileys").size());
        // One row for the id shows the rating reached the server once.
        assertEquals(1, TestServer.get().store().where("parentSmileys", "uniqueId", uniqueId).size());
        assertEquals(2, TestServer.get().store().where("parentSmileys", "uniqueId", uniqueId).get(0).path("smileyCount").asInt());
    }
}
