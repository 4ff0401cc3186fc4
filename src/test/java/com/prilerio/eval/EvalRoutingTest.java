package com.prilerio.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.akshardham.TestServer;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.welrozo.android.RubixTotalApplication;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void teacherGoesToBoardSelection() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RubixTotalApplication);
        Intent i = evalIntent("principal", "principal123");
        i.putExtra(EvalActivity.TEACHER_ID, "1");
        ActivityController<EvalActivity> c = Robolectric.buildActivity(EvalActivity.class, i).setup();
        Intent next = nextStarted(c);
        assertNotNull(next);
        assertEquals(BoardSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void studentGoesToTests() throws Exception {
        Intent i = evalIntent("ravi", "parent123");
        i.putExtra(EvalActivity.STUDENT_ADMIT_ID, "101");
        Intent next = nextStarted(Robolectric.buildActivity(EvalActivity.class, i).setup());
        assertNotNull(next);
        assertEquals(TestsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutAUserTheLoginScreenOpens() throws Exception {
        Intent next = nextStarted(Robolectric.buildActivity(EvalActivity.class, evalIntent("", "")).setup());
        assertNotNull(next);
        assertEquals(EvalLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordOpensNothing() throws Exception {
        Intent i = evalIntent("principal", "wrong");
        i.putExtra(EvalActivity.TEACHER_ID, "1");
        ActivityController<EvalActivity> c = Robolectric.buildActivity(EvalActivity.class, i).setup();
        for (int n = 0; n < 20; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
    }
}
