package com.prilerio.eval;

import static com.prilerio.eval.EvalScreens.clickCard;
import static com.prilerio.eval.EvalScreens.idle;
import static com.prilerio.eval.EvalScreens.inRow;
import static com.prilerio.eval.EvalScreens.nextStarted;
import static com.prilerio.eval.EvalScreens.start;
import static com.prilerio.eval.EvalScreens.studentTests;
import static com.prilerio.eval.EvalScreens.teacherListingIntent;
import static com.prilerio.eval.EvalScreens.teacherTile;
import static com.prilerio.eval.EvalScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.TestServer;
import com.prilerio.eval.databinding.FragmentCreateTestBinding;
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.LeaderBoardActivity;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.testplayer.TestAnswerAdapter;
import com.prilerio.eval.ui.testplayer.TestPlayerActivity;
import com.prilerio.eval.ui.testreport.TestReportActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.activity.ResultHistoryActivity;
import com.welrozo.android.activity.TestProgressResultActivity;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher creates, edits and publishes online tests (they play for the students) and sees a test's class leaderboard. */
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

    /** Page 1: total marks, minutes and number of questions; Next; page 2: name, publisher, topic, start and end dates. */
    private static void fillForm(View form, String marks, String minutes, String count, String name, String topic) throws InterruptedException {
        type(form, R.id.etxt_total_marks, marks);
        type(form, R.id.etxt_duration, minutes);
        type(form, R.id.edt_noofq, count);
        form.findViewById(R.id.btn_next).performClick();
        idle();
        type(form, R.id.etxt_testname, name);
        type(form, R.id.etxt_publication, "Greenfield Press");
        type(form, R.id.etxt_topic, topic);
        pickDate(form, R.id.edt_from_date);
        pickDate(form, R.id.edt_to_date);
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

    /**
     * The question field and its edit button are in sight on the questions screen (not pushed off it by
     * the answers), and the answer cards stand one to four down the screen.
     */
    private static void questionInSight(View q) {
        View window = q.getRootView();
        for (int id : new int[] {R.id.question_wview, R.id.edit_question}) {
            View v = q.findViewById(id);
            Rect r = new Rect();
            String name = v.getResources().getResourceEntryName(id);
            assertTrue(name + " should be shown", v.isShown() && v.getHeight() > 0);
            assertTrue(name + " should be in the window", v.getGlobalVisibleRect(r) && !r.isEmpty());
            assertTrue(name + " should be wholly in the window: " + r, r.height() == v.getHeight()
                    && r.top >= 0 && r.bottom <= window.getHeight());
        }
        int[] cards = {R.id.option_one, R.id.option_two, R.id.option_three, R.id.option_four};
        int above = Integer.MIN_VALUE;
        for (int i = 0; i < cards.length; i++) {
            int[] at = new int[2];
            q.findViewById(cards[i]).getLocationOnScreen(at);
            assertTrue("answer " + (i + 1) + " should stand below answer " + i, at[1] > above);
            above = at[1];
        }
    }

    /** Types a question with a right and a wrong answer on AddQuestionsFragment's form. */
    private static void question(View q, String text, String right, String wrong) {
        questionInSight(q);
        type(q, R.id.question_wview, text);
        View one = q.findViewById(R.id.option_one), two = q.findViewById(R.id.option_two);
        type(one, R.id.edt_ans, right);
        one.findViewById(R.id.correct).performClick();
        type(two, R.id.edt_ans, wrong);
        two.findViewById(R.id.wrong).performClick();
    }

    /** Plays the test to its report, choosing the right answer to each question (shown shuffled). */
    private static TestReportActivity playRight(TestsActivity tests, String testName, int questions) throws Exception {
        clickCard(tests, "Mathematics");
        inRow(tests, testName, R.id.btn_topic_start).performClick();
        TestPlayerActivity play = start(TestPlayerActivity.class, nextStarted(tests));
        waitFor(play, "Questions : " + questions);
        play.findViewById(R.id.btn_start_test).performClick();
        for (int i = 0; i < 100 && (play.findViewById(R.id.web_view) == null || shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadData() == null); i++) idle();
        // The player's web view gets the question as the teacher typed it.
        assertTrue(Arrays.asList("<p>What is 3 x 4?</p>", "<p>What is 9 - 5?</p>")
                .contains(html(shadowOf((WebView) play.findViewById(R.id.web_view)).getLastLoadData().data)));
        RecyclerView answers = play.findViewById(R.id.rcv_answer);
        for (int q = 0; q < questions; q++) {
            idle();
            TestAnswerAdapter adapter = (TestAnswerAdapter) answers.getAdapter();
            for (int i = 0; i < adapter.getMListdata().size(); i++) {
                if (adapter.getMListdata().get(i).isCorrect()) {
                    answers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.web_answer)
                            .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                    idle();
                    break;
                }
            }
            play.findViewById(R.id.btn_next).performClick();
            idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        return start(TestReportActivity.class, nextStarted(play));
    }

    /**
     * Kavita, from her dashboard's EVAL tile, writes a test of two questions and publishes it; Neha takes it from her
     * dashboard's EVAL tile, and Kavita's leaderboard of the test shows Neha's score. A tall screen: the listing's
     * RecyclerView lays out only the rows that fit.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void teacherCreatesATestOfTwoQuestionsPublishesItAndSeesTheStudentOnItsLeaderboard() throws Exception {
        Intent tile = teacherTile("kavita", "teach456");
        Intent listingIntent = teacherListingIntent(tile);
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, listingIntent);
        waitFor(listing, "Draft");
        listing.findViewById(R.id.btn_create_test).performClick();
        Intent createIntent = nextStarted(listing);
        TestCreationActivity create = start(TestCreationActivity.class, createIntent);

        // Page 1: board, class and subject come preselected from the listing's choice.
        View form = createForm(create);
        idle();
        fillForm(form, "4", "15", "2", "Number facts test", "Number facts");
        form.findViewById(R.id.btn_next).performClick();

        View q = questions(create);
        question(q, "What is 3 x 4?", "12", "7");
        q.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        question(q, "What is 9 - 5?", "4", "5");
        assertEquals("Submit", ((Button) q.findViewById(R.id.btn_next)).getText().toString());
        q.findViewById(R.id.btn_next).performClick();
        // Once the server has the test the screen closes, and the listing reloads on its result.
        waitFinished(create);
        shadowOf(listing).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        listing = start(TeacherTestListingActivity.class, nextStarted(listing));

        // The listing shows the new test as a draft; publishing moves it to the shared tests.
        Button publish = inRow(listing, "Number facts test", R.id.btn_topic_start);
        assertEquals("Publish Now", publish.getText().toString());
        publish.performClick();
        idle();
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        listing = start(TeacherTestListingActivity.class, nextStarted(listing));
        assertEquals("Result", ((TextView) inRow(listing, "Number facts test", R.id.btn_topic_start)).getText().toString());

        // Neha, in the class, takes it: two right answers of 2 marks each.
        TestReportActivity report = playRight(studentTests("sunita", "parent456", "Neha"), "Number facts test", 2);
        waitFor(report, "Total Score : 4.0");
        // Her parent logs in again: the results the app fetches put it first on Neha's progress tile, its history her 4 of 4.
        TestProgressResultActivity progress = start(TestProgressResultActivity.class,
                ParentLogin.tap(ParentLogin.dashboard("sunita", "parent456", "Neha"), "SHOW_PROGRESS"));
        ((ListView) progress.findViewById(R.id.test_result_list_view)).performItemClick(null, 0, 0);
        waitFor(start(ResultHistoryActivity.class, nextStarted(progress)), "4/4");

        // Kavita taps the tile again: the test's leaderboard ranks Neha with her score.
        listing = start(TeacherTestListingActivity.class, teacherListingIntent(tile));
        inRow(listing, "Number facts test", R.id.btn_topic_start).performClick();
        LeaderBoardActivity board = start(LeaderBoardActivity.class, nextStarted(listing));
        waitFor(board, "Neha");
        waitFor(board, "Score : 4.0");
    }

    /** The HTML a WebView shows for loadData(data, "text/html", "base64"), as the player loads questions and answers. */
    private static String html(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    @Test
    public void teacherEditsADraft() throws Exception {
        Intent listingIntent = teacherListingIntent(teacherTile("arun", "teach123"));
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, listingIntent);
        clickCard(listing, "Decimals draft");
        TestCreationActivity edit = start(TestCreationActivity.class, nextStarted(listing));
        View form = createForm(edit);
        waitFor(edit, "1.0");
        // The stored test fills the form: its question count, marks and time, and its name on the second page.
        assertEquals("1", ((EditText) form.findViewById(R.id.edt_noofq)).getText().toString());
        form.findViewById(R.id.btn_next).performClick();
        waitFor(edit, "Decimals draft");
        type(form, R.id.etxt_testname, "Decimals quiz");
        form.findViewById(R.id.btn_next).performClick();

        View q = questions(edit);
        idle();
        questionInSight(q);
        // The stored question and answers come back decoded into the editor.
        assertEquals("What is 0.5 + 0.25?", ((EditText) q.findViewById(R.id.question_wview)).getText().toString());
        q.findViewById(R.id.btn_next).performClick();
        waitFinished(edit);

        listing = start(TeacherTestListingActivity.class, listingIntent);
        assertEquals("Publish Now", ((TextView) inRow(listing, "Decimals quiz", R.id.btn_topic_start)).getText().toString());
    }

    /** The create form's binding, given the draft the screen loaded, shows its marks (1) as the total marks, not its minutes (5). */
    @Test
    public void theFormBindingShowsTheDraftsMarksAsItsTotalMarks() throws Exception {
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, teacherListingIntent(teacherTile("arun", "teach123")));
        // The Decimals draft (teacherEditsADraft may have renamed it): 1 mark, 5 minutes.
        clickCard(listing, "Decimals");
        TestCreationActivity edit = start(TestCreationActivity.class, nextStarted(listing));
        View form = createForm(edit);
        waitFor(edit, "1.0");
        FragmentCreateTestBinding binding = FragmentCreateTestBinding.bind(form);
        binding.setRtTest(edit.getCurrentTest());
        binding.executePendingBindings();
        assertEquals("5", ((EditText) form.findViewById(R.id.etxt_duration)).getText().toString());
        assertEquals("1.0", ((EditText) form.findViewById(R.id.etxt_total_marks)).getText().toString());
    }

    @Test
    public void teacherSeesTheClassLeaderboardOfAPublishedTest() throws Exception {
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, teacherListingIntent(teacherTile("arun", "teach123")));
        Button result = inRow(listing, "Fractions quiz", R.id.btn_topic_start);
        assertEquals("Result", result.getText().toString());
        result.performClick();
        LeaderBoardActivity board = start(LeaderBoardActivity.class, nextStarted(listing));
        waitFor(board, "Neha");
        waitFor(board, "Score : 2.0");
    }

    /** A start date picked after the chosen end date clears the end date, which must be picked again. */
    @Test
    public void aStartDateMovedPastTheEndDateClearsTheEndDate() throws Exception {
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, teacherListingIntent(teacherTile("arun", "teach123")));
        waitFor(listing, "Draft");
        listing.findViewById(R.id.btn_create_test).performClick();
        TestCreationActivity create = start(TestCreationActivity.class, nextStarted(listing));
        View form = createForm(create);
        idle();
        fillForm(form, "2", "10", "1", "Dates test", "Dates");
        // The start date moves a week on, past the end date (tomorrow).
        form.findViewById(R.id.edt_from_date).performClick();
        idle();
        android.app.DatePickerDialog from = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar later = java.util.Calendar.getInstance();
        later.add(java.util.Calendar.DATE, 7);
        from.updateDate(later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH));
        press(from, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", ((TextView) form.findViewById(R.id.edt_to_date)).getText().toString());
        form.findViewById(R.id.btn_next).performClick();
        idle();
        org.junit.Assert.assertNull("the questions screen should wait for an end date",
                create.getSupportFragmentManager().findFragmentByTag("AddQuestionsFragment"));
    }

    /** Publishing a draft while the server can't be reached fails quietly; no error reaches RxJava's global handler (which crashes the app). */
    @Test
    public void publishingADraftWithTheServerDownDoesNotCrash() throws Exception {
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, teacherListingIntent(teacherTile("arun", "teach123")));
            Button publish = inRow(listing, "Decimals", R.id.btn_topic_start);
            assertEquals("Publish Now", publish.getText().toString());
            TestServer.stop();
            publish.performClick();
            idle();
            press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
            for (int i = 0; i < 30; i++) idle();
            assertEquals("[]", crashes.toString());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            TestServer.get();
        }
    }

    /** Recreated (as on rotation), the teacher's shared and draft lists show each test once, not twice. */
    @Test
    public void theListsShowEachTestOnceAfterTheListingIsRecreated() throws Exception {
        org.robolectric.android.controller.ActivityController<TeacherTestListingActivity> c = org.robolectric.Robolectric
                .buildActivity(TeacherTestListingActivity.class, teacherListingIntent(teacherTile("arun", "teach123"))).setup();
        waitFor(c.get(), "Fractions quiz");
        for (int i = 0; i < 20; i++) idle();
        java.util.Map<String, Integer> before = new java.util.HashMap<>();
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getView() == null || f.getView().findViewById(R.id.recycle_view) == null) continue;
            before.put(f.getClass().getSimpleName(), ((RecyclerView) f.getView().findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        }
        assertTrue("the shared list should show Fractions quiz: " + before, before.getOrDefault("SharedTestListFragment", 0) > 0);
        c.recreate();
        waitFor(c.get(), "Fractions quiz");
        for (int i = 0; i < 20; i++) idle();
        for (androidx.fragment.app.Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getView() == null || f.getView().findViewById(R.id.recycle_view) == null) continue;
            String name = f.getClass().getSimpleName();
            assertEquals(name + " rows", before.get(name),
                    (Integer) ((RecyclerView) f.getView().findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        }
    }
}
