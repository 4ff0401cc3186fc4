package com.prilerio.eval;

import static com.prilerio.eval.EvalScreens.clickCard;
import static com.prilerio.eval.EvalScreens.idle;
import static com.prilerio.eval.EvalScreens.inRow;
import static com.prilerio.eval.EvalScreens.nextStarted;
import static com.prilerio.eval.EvalScreens.start;
import static com.prilerio.eval.EvalScreens.studentTests;
import static com.prilerio.eval.EvalScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.akshardham.TestServer;
import com.prilerio.eval.data.Attempt;
import com.prilerio.eval.ui.testplayer.AttemptStatus;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testplayer.TestPlayerFragment;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.prilerio.eval.util.TimerNotificationService;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs by itself during an online test: TimerNotificationService, started with the Intent the player builds for it
 * (nothing in the app starts it yet; the player only stops it), shows the running test as an ongoing notification
 * and, when its time is up, closes the attempt in the eval database once and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class EvalTimerTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Test
    public void theTimerClosesTheAttemptWhenTimeIsUp() throws Exception {
        TestsActivity tests = studentTests();
        clickCard(tests, "Mathematics");
        inRow(tests, "Fractions quiz", R.id.btn_topic_start).performClick();
        TestPlayerActivity play = start(TestPlayerActivity.class, nextStarted(tests));
        waitFor(play, "Fractions");
        play.findViewById(R.id.btn_start_test).performClick();
        // The player builds the timer's Intent (test and attempt ids) when the test starts.
        Intent timer = null;
        for (int i = 0; i < 100 && timer == null; i++) {
            idle();
            for (Fragment f : play.getSupportFragmentManager().getFragments()) {
                try {
                    if (f instanceof TestPlayerFragment) timer = ((TestPlayerFragment) f).getTimerIntent();
                } catch (kotlin.UninitializedPropertyAccessException notYet) {
                }
            }
        }
        assertNotNull("the test did not start", timer);
        assertEquals(TimerNotificationService.class.getName(), timer.getComponent().getClassName());
        String attemptId = timer.getStringExtra("key_attempt_id");

        TimerNotificationService service = Robolectric.buildService(TimerNotificationService.class, timer)
                .create().startCommand(0, 1).get();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertNotNull("no ongoing notification", ongoing);
        assertEquals("Test time running out", shadowOf(ongoing).getContentTitle().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(76));
        Attempt[] attempt = new Attempt[1];
        for (int i = 0; i < 100; i++) {
            idle();
            attempt[0] = service.getEvalDatabase().testsDao().getAttemptById(attemptId).blockingFirst();
            if (AttemptStatus.COMPLETE.name().equals(attempt[0].getStatus()) && shadowOf(service).isStoppedBySelf()) break;
        }
        assertEquals(AttemptStatus.COMPLETE.name(), attempt[0].getStatus());
        assertTrue(attempt[0].getEndTime() > 0);
        assertTrue("the timer service did not stop", shadowOf(service).isStoppedBySelf());
        // Closed once: the attempt is not saved again afterwards.
        long closedAt = attempt[0].getEndTime();
        for (int i = 0; i < 5; i++) idle();
        assertEquals(closedAt, service.getEvalDatabase().testsDao().getAttemptById(attemptId).blockingFirst().getEndTime());
    }
}
