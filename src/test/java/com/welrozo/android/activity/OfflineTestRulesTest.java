package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules job 14 rests on: which answer is scored, the attempted state of a taken test, the time limit,
 * and the test's security key (seed test "Fractions check": 3 questions of 1 point, 10 minutes, key 7351).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTestRulesTest {

    @Before
    public void zeroZeroZeroOneSchool() throws Exception {
        OfflineTestSteps.zeroZeroZeroOneSchool();
    }

    private static String checked(TestQuestionActivity t) {
        RadioGroup g = t.findViewById(R.id.radioGroup1);
        RadioButton b = g.findViewById(g.getCheckedRadioButtonId());
        return b == null ? null : b.getText().toString();
    }

    /** The last answer chosen counts, unanswered questions score nothing; the taken test is then attempted. */
    @Test
    public void theLastChoiceIsScoredAndTheTakenTestIsAttempted() throws Exception {
        TestQuestionActivity t = OfflineTestSteps.startTest();
        OfflineTestSteps.answer(t, "2/6");
        t.findViewById(R.id.question_next).performClick();
        t.findViewById(R.id.question_prev).performClick();
        assertEquals("going back shows the answer kept", "2/6", checked(t));
        OfflineTestSteps.answer(t, "3/4");
        t.findViewById(R.id.question_next).performClick();
        t.findViewById(R.id.question_next).performClick();
        OfflineTestSteps.answer(t, "1/4");
        Intent done = OfflineTestSteps.submit(t);
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, done).setup().get();
        assertEquals("2/3", ((TextView) thanks.findViewById(R.id.result)).getText().toString());

        // no longer a new test: the tile now opens the attempted tests, where the attempt can be reviewed
        Intent i = ChildDashboard.tap(OfflineTestSteps.dashboard, "SHOW_TEST");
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
    }

    /** When the test's 10 minutes run out the attempt closes by itself, keeping the answer on screen. */
    @Test
    public void runningOutOfTimeClosesTheAttempt() throws Exception {
        TestQuestionActivity t = OfflineTestSteps.startTest();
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

    /** The security screen of a test shows its summary and asks for the key the school set on it. */
    @Test
    public void theSecurityScreenAsksForTheTestsKey() throws Exception {
        ChildDashboard.open("Asha");
        int asha = ChildDashboard.studentId("Asha");
        // Nothing in the app opens this screen yet: it is opened with the extras it reads.
        StudentSubscriptionTestOB test = new CentralDelegate(RuntimeEnvironment.getApplication()).getNewTestByStudentId(asha).get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TestSecurityActivity.class);
        i.putExtra("STUDENT_TEST_ID", test.getStudentTestId());
        i.putExtra("STUDENT_SUBSCRIPTION_ID", test.getStudentSubscriptionId());
        TestSecurityActivity s = Robolectric.buildActivity(TestSecurityActivity.class, i).setup().get();
        assertEquals("3", ((TextView) s.findViewById(R.id.totalQuestionvalueView)).getText().toString());
        assertEquals("3", ((TextView) s.findViewById(R.id.totalMarksvalueView)).getText().toString());
        assertEquals("10", ((TextView) s.findViewById(R.id.totalTimeValueView)).getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.securityKeyNameValueEditText).getVisibility());
        s.findViewById(R.id.okTest).performClick();
        assertEquals(TestInstructionActivity.class.getName(), ChildDashboard.nextScreen(s).getComponent().getClassName());
    }
}
