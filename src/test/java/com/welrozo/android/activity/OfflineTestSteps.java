package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test support for the offline school tests: a fresh install at a "0001" school, the way from the
 * SHOW_TEST tile to the first question, answering and submitting.
 */
public final class OfflineTestSteps {
    /**
     * Only static steps; never instantiated.
     */
    private OfflineTestSteps() {
    }

    /**
     * A fresh install at a school whose group code is "0001" (the SHOW_TEST tile leads to the tests only
     * there): the stand-in's group gets that code before the login. Robolectric gives each test a fresh
     * app data folder but keeps statics, so the parent database manager's singleton (holding the previous
     * test's database and its attempts) is dropped. The device can play the beep that ends a test.
     */
    static void zeroZeroZeroOneSchool() throws Exception {
        RTLoginActivityTest.freshParentDatabase();
        // Set on the server's group before the login, so the login's data set carries the code.
        TestServer.get().store().object("group").put("groupCode", "0001");
        // Every media source reports a 100 ms duration and no preparation delay, so the shadow
        // media player can play the end-of-test beep.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Taps the SHOW_TEST tile of Asha's dashboard, opens the open test's instructions and starts it. */
    static TestQuestionActivity startTest(DashboardActivity dashboard) throws Exception {
        Intent i = ChildDashboard.tap(dashboard, "SHOW_TEST");
        assertNotNull("the test tile opened nothing", i);
        assertEquals(ManageNewTestActivity.class.getName(), i.getComponent().getClassName());
        ManageNewTestActivity list = Robolectric.buildActivity(ManageNewTestActivity.class, i).setup().get();
        ExpandableListView tests = list.findViewById(R.id.testExpListView);
        // The seed has exactly one new test at this point.
        assertEquals(1, tests.getExpandableListAdapter().getGroupCount());
        tests.expandGroup(0);
        // The test's row is built directly from the adapter after its group is expanded, and its
        // instruction icon is clicked.
        View test = tests.getExpandableListAdapter().getChildView(0, 0, true, null, tests);
        test.findViewById(R.id.testInstructionImgView).performClick();
        Intent next = ChildDashboard.nextScreen(list);
        assertEquals(TestInstructionActivity.class.getName(), next.getComponent().getClassName());
        TestInstructionActivity instructions = Robolectric.buildActivity(TestInstructionActivity.class, next).setup().get();
        // The seed test has two instructions.
        assertEquals(2, ((ListView) instructions.findViewById(R.id.instructionListView)).getAdapter().getCount());
        instructions.findViewById(R.id.startTestButton).performClick();
        next = ChildDashboard.nextScreen(instructions);
        assertEquals(TestQuestionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TestQuestionActivity.class, next).setup().get();
    }

    /** Picks the answer with this text on the question shown. */
    static void answer(TestQuestionActivity t, String text) {
        RadioGroup answers = t.findViewById(R.id.radioGroup1);
        for (int k = 0; k < answers.getChildCount(); k++) {
            RadioButton b = (RadioButton) answers.getChildAt(k);
            // contentEquals because getText returns a CharSequence, which a String's equals would
            // never match.
            if (text.contentEquals(b.getText())) {
                b.performClick();
                return;
            }
        }
        // Names the missing answer and the question shown.
        throw new AssertionError("no answer " + text + " to " + ((TextView) t.findViewById(R.id.question)).getText());
    }

    /** Taps submit and confirms; returns the screen that opens. */
    static Intent submit(TestQuestionActivity t) {
        t.findViewById(R.id.test_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the next screen has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ChildDashboard.nextScreen(t);
    }
}
