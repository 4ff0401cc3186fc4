package com.prilerio.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.akshardham.TestServer;
import com.prilerio.eval.data.source.local.SessionManager;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.welrozo.android.RubixTotalApplication;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import timber.log.Timber;

/** EvalActivity, started as the dashboards start it, signs in at the server and opens the screen for the role. */
@RunWith(RobolectricTestRunner.class)
public class EvalRoutingTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    private static Intent evalIntent(String user, String password) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvalActivity.class);
        i.putExtra(EvalActivity.SCHOOL_ID, "1");
        i.putExtra(EvalActivity.GROUP_CODE, "GREEN123");
        i.putExtra(EvalActivity.USERNAME, user);
        i.putExtra(EvalActivity.PASSWORD, password);
        return i;
    }

    /** Runs the main looper until the activity starts another screen (the token comes back on another thread). */
    private static Intent nextStarted(ActivityController<EvalActivity> c) throws InterruptedException {
        return nextStarted(c, 200);
    }

    private static Intent nextStarted(ActivityController<EvalActivity> c, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** A wrong password is refused (no token is kept, the login screen opens); the right one opens board selection. */
    @Test
    public void teacherGoesToBoardSelection() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RubixTotalApplication);
        Intent wrong = evalIntent("principal", "wrong");
        wrong.putExtra(EvalActivity.TEACHER_ID, "1");
        ActivityController<EvalActivity> refused = Robolectric.buildActivity(EvalActivity.class, wrong).setup();
        Intent back = nextStarted(refused, 40);
        assertNotNull(back);
        assertEquals(EvalLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("", new SessionManager(refused.get()).getAuthToken());
        Intent i = evalIntent("principal", "principal123");
        i.putExtra(EvalActivity.TEACHER_ID, "1");
        ActivityController<EvalActivity> c = Robolectric.buildActivity(EvalActivity.class, i).setup();
        Intent next = nextStarted(c);
        assertNotNull(next);
        assertEquals(BoardSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }

    /** The sign-in sends the password in the request body, so the request log (the address) doesn't show it. */
    @Test
    public void theSignInKeepsThePasswordOutOfTheRequestAddress() throws Exception {
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        try {
            Intent i = evalIntent("principal", "principal123");
            i.putExtra(EvalActivity.TEACHER_ID, "1");
            Intent next = nextStarted(Robolectric.buildActivity(EvalActivity.class, i).setup());
            assertNotNull(next);
            assertEquals(BoardSelectionActivity.class.getName(), next.getComponent().getClassName());
            String request = null;
            for (String m : new ArrayList<>(logged)) if (m.contains("oauth/token")) request = m;
            assertNotNull(logged.toString(), request);
            assertFalse(request, request.contains("principal123"));
        } finally {
            Timber.uproot(tree);
        }
    }

    @Test
    public void studentGoesToTests() throws Exception {
        Intent i = evalIntent("ravi", "parent123");
        i.putExtra(EvalActivity.STUDENT_ADMIT_ID, "101");
        Intent next = nextStarted(Robolectric.buildActivity(EvalActivity.class, i).setup());
        assertNotNull(next);
        assertEquals(TestsActivity.class.getName(), next.getComponent().getClassName());
    }

    /** With a school id and no user, the eval login screen opens; Back closes it, and its Submit opens the tests list. */
    @Test
    public void withoutAUserTheLoginScreenOpensAndItsSubmitTheTests() throws Exception {
        Intent next = nextStarted(Robolectric.buildActivity(EvalActivity.class, evalIntent("", "")).setup());
        assertNotNull(next);
        assertEquals(EvalLoginActivity.class.getName(), next.getComponent().getClassName());
        // Back on the login screen closes it, rather than taking away its form and staying open.
        EvalLoginActivity left = Robolectric.buildActivity(EvalLoginActivity.class, next).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());
        EvalLoginActivity login = Robolectric.buildActivity(EvalLoginActivity.class, next).setup().get();
        login.findViewById(R.id.btn_submit).performClick();
        Intent toTests = shadowOf(login).getNextStartedActivity();
        assertEquals(TestsActivity.class.getName(), toTests.getComponent().getClassName());
        // The tests list opens on its subjects screen.
        EvalScreens.waitFor(Robolectric.buildActivity(TestsActivity.class, toTests).setup().get(), "Class");
    }
}
