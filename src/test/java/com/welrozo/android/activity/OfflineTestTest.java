package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.service.AutoSyncService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/**
 * A parent takes the child's offline school test. The SHOW_TEST tile leads to the tests only at
 * a school whose group code is "0001", so the stand-in's group gets that code before the login; the
 * seed's open test "Fractions check" (3 questions of 1 point, 10 minutes, 2 instructions) reaches Asha
 * with the login's data set. With it, the rules the offline tests rest on: which answer is scored, the attempted
 * state of a taken test, and the time limit.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTestTest {

    @Before
    public void zeroZeroZeroOneSchool() throws Exception {
        OfflineTestSteps.zeroZeroZeroOneSchool();
    }

    private static String checked(TestQuestionActivity t) {
        RadioGroup g = t.findViewById(R.id.radioGroup1);
        RadioButton b = g.findViewById(g.getCheckedRadioButtonId());
        return b == null ? null : b.getText().toString();
    }

    /**
     * The last answer chosen counts and an unanswered question scores nothing; the taken test is then attempted.
     * Its questions are worth 2 points each: the attempt shows its right answers against its questions.
     */
    @Test
    public void theTakenTestShowsItsScoreAndReachesTheSchool() throws Exception {
        ObjectNode test = TestServer.get().store().one("offlineTests", "testId", 11);
        test.put("totalPoints", 6.0);
        test.get("questions").forEach(q -> ((ObjectNode) q).put("points", 2.0));
        DashboardActivity dashboard = ChildDashboard.open("Asha");
        TestQuestionActivity t = OfflineTestSteps.startTest(dashboard);
        OfflineTestSteps.answer(t, "2/6");
        t.findViewById(R.id.question_next).performClick();
        t.findViewById(R.id.question_prev).performClick();
        assertEquals("going back shows the answer kept", "2/6", checked(t));
        OfflineTestSteps.answer(t, "3/4");
        t.findViewById(R.id.question_next).performClick();
        t.findViewById(R.id.question_next).performClick();
        OfflineTestSteps.answer(t, "1/4");
        // OK returns home (the screens above it cleared)
        Intent home = OfflineTestSteps.submit(t);
        assertEquals(MainAppActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // no longer a new test: the tile now opens the attempted tests, where the attempt can be reviewed
        Intent i = ChildDashboard.tap(dashboard, "SHOW_TEST");
        assertEquals(ManageAttemptedTestActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_test), ShadowToast.getTextOfLatestToast());
        ManageAttemptedTestActivity attempted = Robolectric.buildActivity(ManageAttemptedTestActivity.class, i).setup().get();
        ExpandableListView list = attempted.findViewById(R.id.attemptedTestExpListView);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        View row = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("Result 2/3", ((TextView) row.findViewById(R.id.resultTxtView)).getText().toString());
        row.findViewById(R.id.reViewImgView).performClick();
        Intent review = ChildDashboard.nextScreen(attempted);
        assertEquals(TestAttemptReviewActivity.class.getName(), review.getComponent().getClassName());
        TestAttemptReviewActivity r = Robolectric.buildActivity(TestAttemptReviewActivity.class, review).setup().get();
        assertEquals("Result 2/3", ((TextView) r.findViewById(R.id.headerTxtView)).getText().toString());

        // back home, the parent syncs from the last-sync bar: the attempt goes to the school
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class, home).setup().get();
        main.findViewById(R.id.rel_last_sync_bar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the sync button started no sync", sync);
        Robolectric.buildService(AutoSyncService.class, sync).create().startCommand(0, 1);
        Store store = TestServer.get().store();
        List<ObjectNode>[] kept = new List[1];
        assertTrue("the attempt never reached the school", ChildDashboard.waitFor(() -> !(kept[0] = store
                .where("testResults", x -> x.path("testId").asInt() == 11)).isEmpty()));
        assertEquals(1, kept[0].size());
        assertEquals(1, kept[0].get(0).path("studentId").asInt());
        assertEquals("2/6.0", kept[0].get(0).path("result").asText());
        test.put("totalPoints", 3.0);
        test.get("questions").forEach(q -> ((ObjectNode) q).put("points", 1.0));
    }

    /** The questions come in the test's own order (its sorting sequence), not in the order of their ids. */
    @Test
    public void theQuestionsComeInTheTestsOrder() throws Exception {
        com.fasterxml.jackson.databind.node.ArrayNode qs = (com.fasterxml.jackson.databind.node.ArrayNode)
                TestServer.get().store().one("offlineTests", "testId", 11).get("questions");
        qs.add(qs.remove(0)); // the test asks 112, 113, then 111
        try {
            TestQuestionActivity t = OfflineTestSteps.startTest(ChildDashboard.open("Asha"));
            assertEquals("Which is larger: 2/3 or 3/5?", ((TextView) t.findViewById(R.id.question)).getText().toString());
            t.findViewById(R.id.question_next).performClick();
            t.findViewById(R.id.question_next).performClick();
            assertEquals("What is 1/2 + 1/4?", ((TextView) t.findViewById(R.id.question)).getText().toString());
        } finally {
            qs.insert(0, qs.remove(qs.size() - 1));
        }
    }

    /** A test is open through its last day: on its end date it is still listed. */
    @Test
    public void aTestIsStillListedOnItsLastDay() throws Exception {
        TestServer.get().store().one("offlineTests", "testId", 11).put("toDate", java.time.LocalDate.now().toString());
        Intent i = ChildDashboard.tap(ChildDashboard.open("Asha"), "SHOW_TEST");
        ManageNewTestActivity list = Robolectric.buildActivity(ManageNewTestActivity.class, i).setup().get();
        ExpandableListView tests = list.findViewById(R.id.testExpListView);
        assertEquals(1, tests.getExpandableListAdapter().getGroupCount());
    }

    /** When the test's 10 minutes run out the attempt closes by itself, keeping the answer on screen. */
    @Test
    public void runningOutOfTimeClosesTheAttempt() throws Exception {
        TestQuestionActivity t = OfflineTestSteps.startTest(ChildDashboard.open("Asha"));
        OfflineTestSteps.answer(t, "3/4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse("closed before its time", t.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(2));
        assertTrue(t.isFinishing());
        assertEquals(MainAppActivity.class.getName(), ChildDashboard.nextScreen(t).getComponent().getClassName());

        CentralDelegate db = new CentralDelegate(RuntimeEnvironment.getApplication());
        ArrayList<CompositeTestAttemptModel> attempts = db.getAllTestAttemptDetails();
        assertEquals(1, attempts.size());
        assertFalse("no end time kept", attempts.get(0).getAttemptEndTime().isEmpty());
        int correct = 0;
        for (TestAttemptQuestionAnswerOB a : db.getTestAttemptDetailsReviewByTestAttemptId(attempts.get(0).getTestAttemptId())) {
            correct += a.getCorrectAnswerInd();
        }
        assertEquals(1, correct);
    }
}
