package com.prilerio.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilerio.eval.data.BoardClassSubjectModel;
import com.prilerio.eval.ui.creator.TestCreationActivity;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.login.EvalLoginActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The online-test jobs, from the Intents the dashboards build for EvalActivity onwards. */
@RunWith(RobolectricTestRunner.class)
public class EvalJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    /** The board tree as TeacherDashboardActivity serialises it with Jackson for the EVAL tile. */
    private static String boardJson() throws Exception {
        BoardClassSubjectModel.SubjectData maths = new BoardClassSubjectModel.SubjectData();
        maths.setSubjectId(1);
        maths.setSubjectName("Mathematics");
        BoardClassSubjectModel.ClassData cls = new BoardClassSubjectModel.ClassData();
        cls.setClassId(5);
        cls.setClassName("Class 5");
        cls.setSubjectList(Collections.singletonList(maths));
        BoardClassSubjectModel.BoardData board = new BoardClassSubjectModel.BoardData();
        board.setBoardId(1);
        board.setBoardName("CBSE");
        board.setClassList(Collections.singletonList(cls));
        BoardClassSubjectModel model = new BoardClassSubjectModel();
        model.setBoardList(Collections.singletonList(board));
        return new ObjectMapper().writeValueAsString(model);
    }

    private static Intent teacherIntent() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvalActivity.class);
        i.putExtra(EvalActivity.STAFF_NAME, "Arun Kumar");
        i.putExtra(EvalActivity.USERNAME, "arun");
        i.putExtra(EvalActivity.PASSWORD, "teach123");
        i.putExtra(EvalActivity.GROUP_CODE, "GREEN123");
        i.putExtra(EvalActivity.TEACHER_ID, "2");
        i.putExtra(EvalActivity.SCHOOL_ID, "1");
        i.putExtra(EvalActivity.BOARD_JSON, boardJson());
        return i;
    }

    /** As StudentDashboard's EVAL tile builds it for Asha (admit 101, Class 5 A). */
    private static Intent studentIntent() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvalActivity.class);
        i.putExtra(EvalActivity.STUDENT_NAME, "Asha");
        i.putExtra(EvalActivity.BOARD, "CBSE");
        i.putExtra(EvalActivity.CLASS, "Class 5");
        i.putExtra(EvalActivity.DIVISION, "A");
        i.putExtra(EvalActivity.USERNAME, "ravi");
        i.putExtra(EvalActivity.PASSWORD, "parent123");
        i.putExtra(EvalActivity.GROUP_CODE, "GREEN123");
        i.putExtra(EvalActivity.SCHOOL_ID, "1");
        i.putExtra(EvalActivity.STUDENT_ADMIT_ID, "101");
        i.putStringArrayListExtra(EvalActivity.SUBJECT_LIST, new ArrayList<>(Arrays.asList("Mathematics", "Science")));
        return i;
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(30);
    }

    /** Runs the main looper until the activity starts another screen. */
    private static Intent nextStarted(Activity a) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return (TextView) v;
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

    /** Runs the main looper until a shown view has the text (answers come on other threads). */
    private static TextView waitFor(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            idle();
            TextView t = find(a.getWindow().getDecorView(), text);
            if (t != null) return t;
        }
        StringBuilder shown = new StringBuilder();
        texts(a.getWindow().getDecorView(), shown);
        throw new AssertionError("no view shows \"" + text + "\"; shown: " + shown);
    }

    /** Clicks the list card that holds the text (the adapters listen on the card). */
    private static void clickCard(Activity a, String text) throws InterruptedException {
        View v = waitFor(a, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void teacherPicksBoardClassSubjectAndSeesTheirTests() throws Exception {
        ActivityController<EvalActivity> eval = Robolectric.buildActivity(EvalActivity.class, teacherIntent()).setup();
        Intent toBoards = nextStarted(eval.get());
        assertEquals(BoardSelectionActivity.class.getName(), toBoards.getComponent().getClassName());

        BoardSelectionActivity boards = start(BoardSelectionActivity.class, toBoards);
        waitFor(boards, "Select Board");
        clickCard(boards, "CBSE");
        waitFor(boards, "Select Class");
        clickCard(boards, "Class 5");
        waitFor(boards, "Select Subject");
        clickCard(boards, "Mathematics");
        Intent toListing = nextStarted(boards);
        assertEquals(TeacherTestListingActivity.class.getName(), toListing.getComponent().getClassName());

        // The listing asks the server for this teacher's tests of the chosen board, class and subject.
        TeacherTestListingActivity listing = start(TeacherTestListingActivity.class, toListing);
        waitFor(listing, "Fractions quiz");
        listing.findViewById(R.id.btn_create_test).performClick();
        Intent toCreate = nextStarted(listing);
        assertEquals(TestCreationActivity.class.getName(), toCreate.getComponent().getClassName());
    }

    @Test
    public void studentSeesSubjectsWithTheirTests() throws Exception {
        ActivityController<EvalActivity> eval = Robolectric.buildActivity(EvalActivity.class, studentIntent()).setup();
        Intent toTests = nextStarted(eval.get());
        assertEquals(TestsActivity.class.getName(), toTests.getComponent().getClassName());
        TestsActivity tests = start(TestsActivity.class, toTests);
        waitFor(tests, "Mathematics");
        clickCard(tests, "Mathematics");
        waitFor(tests, "Fractions quiz");
    }

    @Test
    public void evalLoginOpensTheTests() throws Exception {
        EvalLoginActivity login = start(EvalLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvalLoginActivity.class));
        idle();
        login.findViewById(R.id.btn_submit).performClick();
        Intent next = nextStarted(login);
        assertNotNull(next);
        assertEquals(TestsActivity.class.getName(), next.getComponent().getClassName());
    }
}
