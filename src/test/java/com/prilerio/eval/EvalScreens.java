package com.prilerio.eval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.activity.TeacherDesk;
import java.time.Duration;
import org.robolectric.Robolectric;

/** Test support: reaches the online-test screens by the dashboards' EVAL tiles, and finds what they show. */
final class EvalScreens {
    private EvalScreens() {
    }

    static void idle() throws InterruptedException {
        // The sleep is shorter here, 30 ms, than in EvalRoutingTest's own loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(30);
    }

    /** Runs the main looper until the activity starts another screen. */
    static Intent nextStarted(Activity a) throws InterruptedException {
        // 200 rounds is at most about 6 s of real sleep. Unlike EvalRoutingTest's helper, this one
        // fails instead of returning null.
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError(a.getClass().getSimpleName() + " started nothing");
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // A wrong route fails here, instead of building the wrong screen from the Intent.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static TextView find(View v, String text) {
        // Only shown views count, and the match is by substring, so "Class" also matches "Class
        // 5". The search is depth-first, and the first match in child order wins.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown()) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Runs the main looper until a shown view holds the text (answers come on other threads). */
    static TextView waitFor(Activity a, String text) throws InterruptedException {
        // 150 rounds is at most about 4.5 s of real sleep.
        for (int i = 0; i < 150; i++) {
            idle();
            TextView t = find(a.getWindow().getDecorView(), text);
            if (t != null) return t;
        }
        // The failure message lists every shown text in brackets, so the screen's actual state can
        // be read from the test output.
        StringBuilder shown = new StringBuilder();
        texts(a.getWindow().getDecorView(), shown);
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + shown);
    }

    /** Clicks the nearest clickable view around the text (the list adapters listen on the card). */
    static void clickCard(Activity a, String text) throws InterruptedException {
        View v = waitFor(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    /** The view with the id in the same list row as the text. */
    static <V extends View> V inRow(Activity a, String text, int id) throws InterruptedException {
        View v = waitFor(a, text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The teacher logs in, picks Class 5 A on the teacher dashboard and taps its EVAL tile: the Intent the tile starts. */
    static Intent teacherTile(String user, String password) throws Exception {
        TeacherDesk.inClass5A(user, password);
        TeacherDesk.bindSyncService();
        return TeacherDesk.tap(TeacherDesk.dashboard(), "EVAL");
    }

    /** From the teacher's EVAL tile, picks CBSE / Class 5 / Mathematics: the Intent of the teacher's test listing. */
    static Intent teacherListingIntent(Intent tile) throws Exception {
        EvalActivity eval = start(EvalActivity.class, tile);
        BoardSelectionActivity boards = start(BoardSelectionActivity.class, nextStarted(eval));
        // Each click first waits for its text, so the next list may arrive from the server after
        // the previous pick. The order is board, then class, then subject.
        clickCard(boards, "CBSE");
        clickCard(boards, "Class 5");
        clickCard(boards, "Mathematics");
        Intent listing = nextStarted(boards);
        assertEquals(TeacherTestListingActivity.class.getName(), listing.getComponent().getClassName());
        return listing;
    }

    /** The parent logs in, opens the child's dashboard and taps its EVAL tile: the child's tests screen. */
    static TestsActivity studentTests(String user, String password, String child) throws Exception {
        DashboardActivity d = ParentLogin.dashboard(user, password, child);
        // The one-element array lets the lambda below store the Intent it finds.
        Intent[] tile = {ParentLogin.tap(d, "EVAL")};
        // The tile asks the server for the class's subjects first.
        if (tile[0] == null) ParentLogin.waitFor(() -> (tile[0] = ParentLogin.nextScreen(d)) != null);
        EvalActivity eval = start(EvalActivity.class, tile[0]);
        return start(TestsActivity.class, nextStarted(eval));
    }
}
