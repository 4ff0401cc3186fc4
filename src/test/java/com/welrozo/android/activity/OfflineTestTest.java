package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.service.AutoSyncService;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.Store;

/**
 * Job 14: a parent takes the child's offline school test. The SHOW_TEST tile leads to the tests only at
 * a school whose group code is "0001", so the stand-in's group gets that code before the login; the
 * seed's open test "Fractions check" (3 questions, 2 instructions) reaches Asha with the login's data set.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTestTest {

    @Before
    public void zeroZeroZeroOneSchool() throws Exception {
        OfflineTestSteps.zeroZeroZeroOneSchool();
    }

    @Test
    public void theTakenTestShowsItsScoreAndReachesTheSchool() throws Exception {
        TestQuestionActivity t = OfflineTestSteps.startTest();
        OfflineTestSteps.answer(t, "3/4");
        t.findViewById(R.id.question_next).performClick();
        OfflineTestSteps.answer(t, "2/3");
        t.findViewById(R.id.question_next).performClick();
        OfflineTestSteps.answer(t, "2/2");
        Intent done = OfflineTestSteps.submit(t);
        assertEquals(ThankYouActivity.class.getName(), done.getComponent().getClassName());
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, done).setup().get();
        assertEquals("2/3", ((TextView) thanks.findViewById(R.id.result)).getText().toString());

        // back home, the parent syncs from the last-sync bar: the attempt goes to the school
        thanks.findViewById(R.id.exit_btn).performClick();
        Intent home = ChildDashboard.nextScreen(thanks);
        assertEquals(MainAppActivity.class.getName(), home.getComponent().getClassName());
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
                .where("testResults", r -> r.path("testId").asInt() == 11)).isEmpty()));
        assertEquals(1, kept[0].size());
        assertEquals(1, kept[0].get(0).path("studentId").asInt());
        assertEquals("2/3.0", kept[0].get(0).path("result").asText());
    }
}
