package com.welrozo.android.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welrozo.android.R;
import com.welrozo.android.adapter.MisAdapters.CardInfoRvAdapter;
import com.welrozo.android.model.RTDashboardModel;
import org.robolectric.Robolectric;

/** The principal's admin home, as MainDashboardTest reaches it, and the clicks on its info cards. */
final class AdminHome {

    private AdminHome() {
    }

    /** Logs the principal in through the app's screens and opens the admin home with the sync service bound. */
    static MainDashboard open() throws Exception {
        Intent home = RTLoginActivityTest.loginAndSkip("principal", "principal123");
        assertNotNull(home);
        // The sync service is bound before the home is built.
        TeacherDesk.bindSyncService();
        return Robolectric.buildActivity(MainDashboard.class, home).setup().get();
    }

    static int position(RecyclerView list, String type) {
        CardInfoRvAdapter cards = (CardInfoRvAdapter) list.getAdapter();
        // -1 while the list has no adapter, so callers that wait keep polling.
        if (cards == null) return -1;
        for (int i = 0; i < cards.getItemCount(); i++) {
            if (type.equals(cards.getItem(i).getType())) return i;
        }
        return -1;
    }

    /** Taps the home's tile of this feature and answers the Intent it starts. */
    static Intent tapTile(MainDashboard d, String feature) {
        GridView grid = d.findViewById(R.id.gridview_main_dashboard_features);
        for (int p = 0; p < grid.getAdapter().getCount(); p++)
            if (feature.equals(((RTDashboardModel) grid.getAdapter().getItem(p)).getActiveFeature())) {
                // No item view is passed, and the position also serves as the item id.
                grid.performItemClick(null, p, p);
                return next(d);
            }
        throw new AssertionError("no tile " + feature);
    }

    /** Waits for the card of this type to show a description holding this text; answers the description. */
    static String cardText(MainDashboard d, String type, String holding) throws Exception {
        RecyclerView list = d.findViewById(R.id.infocards);
        // The one-element array lets the lambda keep the description it last read.
        String[] text = {""};
        RTLoginActivityTest.waitFor(() -> position(list, type) >= 0 && (text[0] = String.valueOf(
                ((CardInfoRvAdapter) list.getAdapter()).getItem(position(list, type)).getDescription())).contains(holding));
        return text[0];
    }

    /** Waits for the card of this type, clicks it and answers the Intent it starts. */
    static Intent clickCard(MainDashboard d, String type) throws Exception {
        RecyclerView list = d.findViewById(R.id.infocards);
        RTLoginActivityTest.waitFor(() -> position(list, type) >= 0);
        int at = position(list, type);
        // The wait's outcome is not checked here, so the position is read again and a missing card
        // fails with its type.
        if (at < 0) throw new AssertionError("no card " + type);
        list.scrollToPosition(at);
        // Scrolling alone creates no holder. Measuring and laying out the list binds the rows.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(at);
        assertNotNull(holder);
        ((CardInfoRvAdapter.ViewHolder) holder).cardView.performClick();
        // The click starts the screen at once, so the Intent is already queued.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertNotNull("card " + type + " opened nothing", next);
        return next;
    }

    static void layout(RecyclerView list) {
        // Measure specs of 0 are UNSPECIFIED. The fixed 1000 × 4000 px layout gives room for the
        // rows the tests reach.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
    }

    /** Lays a list out and answers the view holder of a row. */
    static RecyclerView.ViewHolder row(RecyclerView list, int at) {
        list.scrollToPosition(at);
        layout(list);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(at);
        assertNotNull("no row " + at, h);
        return h;
    }

    /** Lays a list out and answers the holder of the first row whose text view textId reads as wanted; fails without one. */
    static RecyclerView.ViewHolder rowWhere(RecyclerView list, int textId, java.util.function.Predicate<String> wanted) {
        // Rows are laid out one at a time, and the first row whose text passes wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = row(list, i);
            if (wanted.test(String.valueOf(((TextView) h.itemView.findViewById(textId)).getText()))) return h;
        }
        throw new AssertionError("no such row");
    }

    static Intent next(Activity a) {
        // This returns null when nothing was started. Each call takes the Intent off the queue, so
        // a second call returns the next one.
        return shadowOf(a).getNextStartedActivity();
    }
}
