package com.prilerio.eval;

import static com.prilerio.eval.EvalScreens.clickCard;
import static com.prilerio.eval.EvalScreens.idle;
import static com.prilerio.eval.EvalScreens.inRow;
import static com.prilerio.eval.EvalScreens.nextStarted;
import static com.prilerio.eval.EvalScreens.start;
import static com.prilerio.eval.EvalScreens.studentTests;
import static com.prilerio.eval.EvalScreens.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.prilerio.eval.data.Answer;
import com.prilerio.eval.ui.testplayer.TestAnswerAdapter;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testplayer.TestPlayerFragment;
import com.prilerio.eval.ui.testreport.TestReportActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Store;

/** The student plays an online test, submits it, sees the server's score and the class leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class EvalPlayTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    /** Taps the answer row (the adapter listens for the touch's ACTION_UP on the row's WebView). */
    private static void tap(RecyclerView answers, int pos) throws InterruptedException {
        RecyclerView.ViewHolder h = answers.findViewHolderForAdapterPosition(pos);
        assertNotNull("answer row " + pos + " is not shown", h);
        h.itemView.findViewById(R.id.web_answer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** Opens the Mathematics tests, then the named test, and starts it once its overview shows the given text. */
    private static TestPlayerActivity startTest(TestsActivity tests, String testName, String shown) throws Exception {
        clickCard(tests, "Mathematics");
        inRow(tests, testName, R.id.btn_topic_start).performClick();
        TestPlayerActivity play = start(TestPlayerActivity.class, nextStarted(tests));
        waitFor(play, shown);
        play.findViewById(R.id.btn_start_test).performClick();
        return play;
    }

    private static TestPlayerFragment player(TestPlayerActivity a) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            idle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof TestPlayerFragment && f.getView() != null) return (TestPlayerFragment) f;
            }
        }
        throw new AssertionError("the test did not start");
    }

    @Test
    public void studentPlaysSubmitsAndSeesScoreAndLeaderboard() throws Exception {
        TestsActivity tests = studentTests("ravi", "parent123", "Asha");
        TestPlayerActivity play = startTest(tests, "Fractions quiz", "Fractions");

        // Three questions of one mark, shown shuffled: the right answer to the first two, a wrong one to the last.
        View root = player(play).requireView();
        RecyclerView answers = root.findViewById(R.id.rcv_answer);
        Button next = root.findViewById(R.id.btn_next);
        for (int q = 0; q < 3; q++) {
            idle();
            TestAnswerAdapter adapter = (TestAnswerAdapter) answers.getAdapter();
            for (int i = 0; i < adapter.getMListdata().size(); i++) {
                Answer a = adapter.getMListdata().get(i);
                if (a.isCorrect() == (q < 2)) {
                    tap(answers, i);
                    break;
                }
            }
            next.performClick();
            idle();
        }
        // The last Next reads Submit and opens the submit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        TestReportActivity report = start(TestReportActivity.class, nextStarted(play));
        waitFor(report, "Total Score : 2.0");

        // Back on the test list, the test shows her score, and its leaderboard ranks Asha among her class.
        tests = studentTests("ravi", "parent123", "Asha");
        clickCard(tests, "Mathematics");
        assertEquals("Test Score \n 2.0", ((TextView) inRow(tests, "Fractions quiz", R.id.txt_topic_score)).getText().toString());
        inRow(tests, "Fractions quiz", R.id.btn_leader_board).performClick();
        // Her row (first, middle and last name) holds the score the server gave.
        assertEquals("Score : 2.0", ((TextView) inRow(tests, "Asha ", R.id.txt_leader_score)).getText().toString());

        // With the server gone, the leaderboard asked for again fails, and the progress overlay goes away.
        tests.onBackPressed();
        TestServer.stop();
        try {
            inRow(tests, "Fractions quiz", R.id.btn_leader_board).performClick();
            for (int i = 0; i < 30; i++) idle();
            assertEquals(View.GONE, tests.getProgressLayout().getVisibility());
        } finally {
            TestServer.get();
        }
    }

    /** A test of two sections: the overview counts the questions of both, and the player pages through all three, keeping the answer typed to a descriptive one. A tall screen: the topic list lays out only the rows that fit. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void testOfTwoSectionsShowsAndPlaysEveryQuestion() throws Exception {
        Store store = TestServer.get().store();
        ObjectNode two = store.one("onlineTests", "testId", "T1").deepCopy();
        two.put("testId", "T9");
        two.put("testName", "Two sections quiz");
        ArrayNode sections = (ArrayNode) two.get("sections");
        ObjectNode b = sections.get(0).deepCopy();
        b.put("sectionId", "S2");
        b.put("sectionName", "Section B");
        // Section A: Q1 and Q2; section B: Q3.
        ((ArrayNode) sections.get(0).get("questionList")).remove(2);
        ((ArrayNode) b.get("questionList")).remove(0);
        ((ArrayNode) b.get("questionList")).remove(0);
        sections.add(b);
        // Q3 is descriptive.
        ((ObjectNode) b.get("questionList").get(0)).put("queType", "DES");
        store.insert("onlineTests", null, two);

        TestPlayerActivity play = startTest(studentTests("ravi", "parent123", "Asha"), "Two sections quiz", "Questions : 3");
        LinearLayout pages = player(play).requireView().findViewById(R.id.layout_btn);
        assertEquals(3, pages.getChildCount());
        // The answer typed to Q3 is still there after going to another question and back.
        idle();
        pages.getChildAt(2).performClick();
        EditText typed = player(play).requireView().findViewById(R.id.edt_des_ans);
        typed.setText("Three quarters");
        pages.getChildAt(0).performClick();
        pages.getChildAt(2).performClick();
        assertEquals("Three quarters", typed.getText().toString());
    }

    /** Back on an answered question, one tap on the picked answer takes it back. */
    @Test
    public void onePickTakenBackAfterComingBackToTheQuestion() throws Exception {
        TestPlayerActivity play = startTest(studentTests("ravi", "parent123", "Asha"), "Fractions quiz", "Fractions");

        View root = player(play).requireView();
        RecyclerView answers = root.findViewById(R.id.rcv_answer);
        idle();
        Answer picked = ((TestAnswerAdapter) answers.getAdapter()).getMListdata().get(0);
        tap(answers, 0);
        root.findViewById(R.id.btn_next).performClick();
        idle();
        root.findViewById(R.id.btn_previous).performClick();
        idle();
        tap(answers, 0);
        assertFalse(picked.isSelected());
    }

    /** Offline the report scores the answers itself: a question with a wrong pick beside the right one earns nothing. */
    @Test
    public void offlineReportGivesNoMarkForAWrongPickBesideTheRightOne() throws Exception {
        TestPlayerActivity play = startTest(studentTests("ravi", "parent123", "Asha"), "Fractions quiz", "Fractions");

        // The right answer alone to the first question; both answers to the other two.
        View root = player(play).requireView();
        RecyclerView answers = root.findViewById(R.id.rcv_answer);
        Button next = root.findViewById(R.id.btn_next);
        for (int q = 0; q < 3; q++) {
            idle();
            TestAnswerAdapter adapter = (TestAnswerAdapter) answers.getAdapter();
            for (int i = 0; i < adapter.getMListdata().size(); i++) {
                if (q > 0 || adapter.getMListdata().get(i).isCorrect()) tap(answers, i);
            }
            next.performClick();
            idle();
        }
        // The network is gone when she submits, so the report opens from the phone's own copy.
        shadowOf((ConnectivityManager) play.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        TestReportActivity report = start(TestReportActivity.class, nextStarted(play));
        waitFor(report, "Total Score : 1.0");
    }

    /** The test the player holds passes whole in a Bundle written to a Parcel, as between screens: its sections and counts too. */
    @Test
    public void thePlayersTestPassesWholeInABundle() throws Exception {
        TestPlayerActivity play = startTest(studentTests("ravi", "parent123", "Asha"), "Fractions quiz", "Fractions");
        Bundle out = new Bundle();
        out.putSerializable("test", play.getTestModel());
        Parcel p = Parcel.obtain();
        p.writeBundle(out);
        p.setDataPosition(0);
        com.prilerio.eval.data.Test back = (com.prilerio.eval.data.Test) p.readBundle(getClass().getClassLoader()).getSerializable("test");
        p.recycle();
        assertEquals("Fractions quiz", back.getTestName());
        assertEquals(3, back.getSections().get(0).getQuestionList().size());
    }
}
