package com.prilerio.eval;

import static com.prilerio.eval.EvalScreens.clickCard;
import static com.prilerio.eval.EvalScreens.idle;
import static com.prilerio.eval.EvalScreens.inRow;
import static com.prilerio.eval.EvalScreens.nextStarted;
import static com.prilerio.eval.EvalScreens.start;
import static com.prilerio.eval.EvalScreens.studentTests;
import static com.prilerio.eval.EvalScreens.teacherListingIntent;
import static com.prilerio.eval.EvalScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.prilerio.eval.data.Answer;
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.testplayer.TestAnswerAdapter;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 55: the teacher creates, edits and publishes online tests (they play for the students) and sees a test's class leaderboard. */
@RunWith(RobolectricTestRunner.class)
public class EvalCreateTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void press(Dialog d, int which) throws InterruptedException {
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        idle();
    }

    /** Picks the date the picker offers (its earliest allowed day) for a date field of CreateTestFragment. */
    private static void pickDate(View form, int id) throws InterruptedException {
        form.findViewById(id).performClick();
        idle();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    private static View createForm(TestCreationActivity a) {
        return a.getSupportFragmentManager().getFragments().get(0).requireView();
    }

    /** The questions screen AddQuestionsFragment, once CreateTestFragment hands over to it. */
    private static View questions(TestCreationActivity a) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("AddQuestionsFragment");
            if (f != null && f.getView() != null) return f.requireView();
        }
        throw new AssertionError("the questions screen did not open");
    }

    private static void waitFinished(Activity a) throws InterruptedException {
        for (int i = 0; i < 150 && !a.isFinishing(); i++) idle();
        assertTrue(a.getClass().getSimpleName() + " should close once the server has the test", a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** A tall screen: the listing's RecyclerView lays out only the rows that fit, and the new draft comes last. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void teacherCreatesATestThenPublishesItAndItPlaysForTheStudent() throws Exception {
        Intent listingIntent = teacherListingIntent();
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, listingIntent);
        waitFor(listing, "Draft");
        // Each tab has its own "Create Test" button; any opens a new test.
        listing.findViewById(R.id.btn_create_test).performClick();
        TestCreationActivity create = start(TestCreationActivity.class, nextStarted(listing));

        // Page 1: board, class and subject come preselected from the listing's choice.
        View form = createForm(create);
        idle();
        type(form, R.id.etxt_total_marks, "2");
        type(form, R.id.etxt_duration, "10");
        type(form, R.id.edt_noofq, "1");
        form.findViewById(R.id.btn_next).performClick();
        idle();
        // Page 2: name, publication, topic, dates.
        type(form, R.id.etxt_testname, "Place value test");
        type(form, R.id.etxt_publication, "Greenfield Press");
        type(form, R.id.etxt_topic, "Place value");
        pickDate(form, R.id.edt_from_date);
        pickDate(form, R.id.edt_to_date);
        form.findViewById(R.id.btn_next).performClick();

        View q = questions(create);
        assertEquals("Submit", ((Button) q.findViewById(R.id.btn_next)).getText().toString());
        type(q, R.id.question_wview, "What is the place value of 7 in 472?");
        View one = q.findViewById(R.id.option_one), two = q.findViewById(R.id.option_two);
        type(one, R.id.edt_ans, "70");
        one.findViewById(R.id.correct).performClick();
        type(two, R.id.edt_ans, "7");
        two.findViewById(R.id.wrong).performClick();
        q.findViewById(R.id.btn_next).performClick();
        waitFinished(create);

        // The listing, refreshed, shows the new test as a draft; publishing moves it to the shared tests.
        listing = start(TeacherTestListingActivity.class, listingIntent);
        Button publish = inRow(listing, "Place value test", R.id.btn_topic_start);
        assertEquals("Publish Now", publish.getText().toString());
        publish.performClick();
        idle();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        listing = start(TeacherTestListingActivity.class, nextStarted(listing));
        assertEquals("Result", ((TextView) inRow(listing, "Place value test", R.id.btn_topic_start)).getText().toString());

        // Asha, in the class, plays it: the player's web views get the question and answers as the teacher wrote them.
        TestsActivity tests = studentTests();
        clickCard(tests, "Mathematics");
        inRow(tests, "Place value test", R.id.btn_topic_start).performClick();
        TestPlayerActivity play = start(TestPlayerActivity.class, nextStarted(tests));
        waitFor(play, "Place value");
        play.findViewById(R.id.btn_start_test).performClick();
        for (int i = 0; i < 100 && (play.findViewById(R.id.web_view) == null || shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadData() == null); i++) idle();
        assertEquals("<p>What is the place value of 7 in 472?</p>", html(shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadData().data));
        Set<String> answers = new HashSet<>();
        for (Answer a : ((TestAnswerAdapter) ((RecyclerView) play.findViewById(R.id.rcv_answer)).getAdapter()).getMListdata()) answers.add(html(a.getAnsName()));
        assertEquals(new HashSet<>(Arrays.asList("<p>70</p>", "<p>7</p>")), answers);
    }

    /** The HTML a WebView shows for loadData(data, "text/html", "base64"), as the player loads questions and answers. */
    private static String html(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    @Test
    public void teacherEditsADraft() throws Exception {
        Intent listingIntent = teacherListingIntent();
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, listingIntent);
        clickCard(listing, "Decimals draft");
        TestCreationActivity edit = start(TestCreationActivity.class, nextStarted(listing));
        View form = createForm(edit);
        waitFor(edit, "Decimals draft");
        // The stored test fills the form: its question count, marks and time.
        assertEquals("1", ((EditText) form.findViewById(R.id.edt_noofq)).getText().toString());
        form.findViewById(R.id.btn_next).performClick();
        idle();
        type(form, R.id.etxt_testname, "Decimals quiz");
        form.findViewById(R.id.btn_next).performClick();

        View q = questions(edit);
        idle();
        // The stored question and answers come back decoded into the editor.
        assertEquals("What is 0.5 + 0.25?", ((EditText) q.findViewById(R.id.question_wview)).getText().toString());
        q.findViewById(R.id.btn_next).performClick();
        waitFinished(edit);

        listing = start(TeacherTestListingActivity.class, listingIntent);
        assertEquals("Publish Now", ((TextView) inRow(listing, "Decimals quiz", R.id.btn_topic_start)).getText().toString());
    }

    @Test
    public void teacherSeesTheClassLeaderboardOfAPublishedTest() throws Exception {
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, teacherListingIntent());
        Button result = inRow(listing, "Fractions quiz", R.id.btn_topic_start);
        assertEquals("Result", result.getText().toString());
        result.performClick();
        LeaderBoardActivity board = start(LeaderBoardActivity.class, nextStarted(listing));
        waitFor(board, "Neha");
        waitFor(board, "Score : 2.0");
    }
}
