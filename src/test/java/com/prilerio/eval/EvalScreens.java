package com.prilerio.eval;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilerio.eval.data.BoardClassSubjectModel;
import com.prilerio.eval.ui.creator.listing.TeacherTestListingActivity;
import com.prilerio.eval.ui.creator.selection.BoardSelectionActivity;
import com.prilerio.eval.ui.evalactivity.EvalActivity;
import com.prilerio.eval.ui.tests.TestsActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support: reaches the online-test screens as the dashboards do, and finds what they show. */
final class EvalScreens {
    private EvalScreens() {
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(30);
    }

    /** Runs the main looper until the activity starts another screen. */
    static Intent nextStarted(Activity a) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError(a.getClass().getSimpleName() + " started nothing");
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static TextView find(View v, String text) {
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
        for (int i = 0; i < 150; i++) {
            idle();
            TextView t = find(a.getWindow().getDecorView(), text);
            if (t != null) return t;
        }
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

    /** The board tree as TeacherDashboardActivity serialises it with Jackson for the EVAL tile. */
    static String boardJson() throws Exception {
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

    /** Teacher Arun opens the EVAL tile, picks CBSE / Class 5 / Mathematics: the Intent of his test listing. */
    static Intent teacherListingIntent() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EvalActivity.class);
        i.putExtra(EvalActivity.STAFF_NAME, "Arun Shah");
        i.putExtra(EvalActivity.USERNAME, "arun");
        i.putExtra(EvalActivity.PASSWORD, "teach123");
        i.putExtra(EvalActivity.GROUP_CODE, "GREEN123");
        i.putExtra(EvalActivity.TEACHER_ID, "2");
        i.putExtra(EvalActivity.SCHOOL_ID, "1");
        i.putExtra(EvalActivity.BOARD_JSON, boardJson());
        EvalActivity eval = Robolectric.buildActivity(EvalActivity.class, i).setup().get();
        BoardSelectionActivity boards = start(BoardSelectionActivity.class, nextStarted(eval));
        clickCard(boards, "CBSE");
        clickCard(boards, "Class 5");
        clickCard(boards, "Mathematics");
        Intent listing = nextStarted(boards);
        assertEquals(TeacherTestListingActivity.class.getName(), listing.getComponent().getClassName());
        return listing;
    }

    /** Student Asha (admit 101, Class 5 A) opens the EVAL tile of StudentDashboard: her tests screen. */
    static TestsActivity studentTests() throws Exception {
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
        EvalActivity eval = Robolectric.buildActivity(EvalActivity.class, i).setup().get();
        return start(TestsActivity.class, nextStarted(eval));
    }
}
