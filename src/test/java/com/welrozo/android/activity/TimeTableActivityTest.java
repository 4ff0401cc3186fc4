/*
 * Robolectric tests of the teacher's time-table screens against the stub server: the class week
 * view and its restore from saved state, then "My time table", where lectures are added or edited
 * through forms opened for result. Each test starts from a fresh teacher database, with Arun in
 * Class 5 A and the sync service bound. Helpers find Monday's day page, fill and confirm the
 * create form, then pass the form's result back to the day page and wait for sync to end. The last
 * intent opened for result is kept in a static field that saved() uses.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Store.num;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.fragment.RTDayFragment;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.service.RTAutoSyncService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/**
 * The class time table tile shows the class's week from the server; in "My time table" (the home's tile)
 * a lecture added from Monday's add card (CreateTimeTableActivity) is checked against the division's breaks, each
 * added lecture reaches the server as its own, and a lecture opened with Edit on is changed on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {

    @Before
    public void fresh() throws Exception {
        // A fresh database per test keeps lectures added by one test out of the next.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    /**
     * Set by addLecture and by the edit test before saved() runs; saved() hands the form's result
     * back against this intent.
     */
    private static ShadowActivity.IntentForResult started;

    /** Monday's page of "My time table" (period day 1). */
    private static View monday(TimeTableActivity mine) throws Exception {
        ((ViewPager) mine.findViewById(R.id.viewpager_time_table)).setCurrentItem(0);
        // A one-element array lets the polling lambda store the page it finds.
        View[] page = {null};
        // Waits until the RTDayFragment whose dayid is "1" is attached and has its view; if more
        // than one matches, the last one found is used.
        assertTrue(TeacherDesk.waitFor(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments())
                if (f instanceof RTDayFragment && f.isAdded() && f.getView() != null && "1".equals(f.getArguments().getString("dayid")))
                    page[0] = f.getView();
            return page[0] != null;
        }));
        return page[0];
    }

    /** Taps Monday's add card, picks a lecture of this class and division and confirms it. */
    private static CreateTimeTableActivity addLecture(TimeTableActivity mine, String cls) throws Exception {
        // The add card opens CreateTimeTableActivity for result, and that request is taken next.
        monday(mine).findViewById(R.id.card_add_time_table).performClick();
        started = shadowOf(mine).getNextStartedActivityForResult();
        CreateTimeTableActivity form = TeacherDesk.open(CreateTimeTableActivity.class, started.intent);
        ((RadioGroup) form.findViewById(R.id.rg_break_free)).check(R.id.rb_lecture);
        Spinner classes = form.findViewById(R.id.spn_class);
        // Selects the spinner entry equal to the class name, as in "Class 5 B".
        for (int i = 0; i < classes.getCount(); i++) if (cls.equals(classes.getItemAtPosition(i))) classes.setSelection(i);
        TeacherDesk.waitFor(() -> true);
        // Create raises a confirmation dialog; its positive button is pressed on the next line
        // once the looper has run.
        form.findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return form;
    }

    /** The form closed with its lecture; the day page takes the result and syncs. */
    private static void saved(TimeTableActivity mine, Activity form, RTAutoSyncService svc) throws Exception {
        // Waits for the form to close, and puts the latest toast into the failure message so a
        // refusal shows why.
        assertTrue("lecture not saved: " + ShadowToast.getTextOfLatestToast(), TeacherDesk.waitFor(form::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Passing the form's result back is what lets the day page take the new lecture and start
        // a sync.
        shadowOf(mine).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Waits for the sync started by that result to finish, so the next add or check sees it
        // done.
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
    }

    @Test
    public void classWeekIsShownAndAddedLecturesAreCheckedAgainstBreaksAndReachTheServer() throws Exception {
        TeacherDesk.arunInClass5A();
        // The bound service is kept so saved() can check when syncing has stopped.
        RTAutoSyncService svc = TeacherDesk.bindSyncService();

        Intent classWeek = TeacherDesk.tap(TeacherDesk.dashboard(), "Class Time Table");
        // The controller is kept so this activity can later be paused, saved and destroyed by
        // hand.
        ActivityController<ViewClassTimeTableActivity> classWeekShown = Robolectric.buildActivity(ViewClassTimeTableActivity.class, classWeek).setup();
        ViewClassTimeTableActivity view = classWeekShown.get();
        ViewPager week = view.findViewById(R.id.viewpager_class_time_table);
        assertTrue(TeacherDesk.waitFor(() -> week.getAdapter() != null));
        week.setCurrentItem(0); // Monday: the seed's two lectures and the break of Class 5 A
        shadowOf(Looper.getMainLooper()).idle();
        // -1 stays if no page has rows; the ViewPager holds Monday and its neighbour pages, so the
        // largest count among them is taken, expected to be 3 for Monday.
        int rows = -1;
        for (int i = 0; i < week.getChildCount(); i++) {
            RecyclerView l = week.getChildAt(i).findViewById(R.id.timetablelist);
            if (l.getAdapter() != null && l.getAdapter().getItemCount() > 0) rows = Math.max(rows, l.getAdapter().getItemCount());
        }
        assertEquals(3, rows);
        // Left on Monday and restored from its saved state after Class 5 B's week was shown, Class 5 A's week
        // still lists its own three Monday rows (5 B has one).
        Bundle saved = new Bundle();
        // Saves the instance state into the bundle before destroying, so it can be restored below.
        classWeekShown.pause().saveInstanceState(saved).stop().destroy();
        // Switches the session to division 2 (Class 5 B) so a different week is loaded in between.
        TeacherDesk.session().addDivisionId(2);
        ViewClassTimeTableActivity other = TeacherDesk.open(ViewClassTimeTableActivity.class, TeacherDesk.tap(TeacherDesk.dashboard(), "Class Time Table"));
        assertTrue(TeacherDesk.waitFor(() -> other.findViewById(R.id.progressbar_class_time_table).getVisibility() != View.VISIBLE));
        // Goes back to division 1 before restoring Class 5 A's screen.
        TeacherDesk.session().addDivisionId(1);
        // Rebuilt from the saved bundle with only create and start, so Monday's fragment is
        // restored from state rather than newly set up.
        ViewClassTimeTableActivity back = Robolectric.buildActivity(ViewClassTimeTableActivity.class, classWeek).create(saved).start().get();
        Fragment monday = back.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("dayid"))).findFirst().get();
        // The restored Monday keeps Class 5 A's three rows and not the single row of Class 5 B.
        assertEquals(3, ((RecyclerView) monday.getView().findViewById(R.id.timetablelist)).getAdapter().getItemCount());

        // Arun's Monday lectures end at 09:45, so a new one is offered 09:45-10:45: in Class 5 A it runs into
        // the 10:30-10:45 break and is refused.
        TimeTableActivity mine = TeacherDesk.open(TimeTableActivity.class, TeacherDesk.tapHome("MyTimeTable"));
        // The first slot offered after Arun's Monday lectures is 09:45-10:45, which overlaps Class
        // 5 A's 10:30-10:45 break.
        CreateTimeTableActivity clash = addLecture(mine, "Class 5 A");
        assertTrue(TeacherDesk.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && "You can not add lecture in between break time.".equals(String.valueOf(
                        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()))));
        // The refused form stays open, which shows the lecture was not saved.
        assertFalse(clash.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        clash.findViewById(R.id.btn_cancel).performClick();
        // The cancelled form's result is still passed back, keeping the day page in step before
        // the next add.
        shadowOf(mine).receiveResult(started.intent, shadowOf(clash).getResultCode(), shadowOf(clash).getResultIntent());

        // Class 5 B has no break then; a second lecture follows it at 10:45. Both reach the server.
        saved(mine, addLecture(mine, "Class 5 B"), svc);
        // The second add for Class 5 B is offered the 10:45 slot after the first.
        saved(mine, addLecture(mine, "Class 5 B"), svc);
        Store store = TestServer.get().store();
        TeacherDesk.waitFor(() -> store.where("timetable", x -> num(x, "teacherId") == 2 && num(x, "divisionId") == 2).size() == 2);
        // Both added lectures must show up as separate timetable rows for teacher 2 and division
        // 2.
        assertEquals(2, store.where("timetable", x -> num(x, "teacherId") == 2 && num(x, "divisionId") == 2).size());
    }

    @Test
    public void aLectureOpenedWithEditOnIsChangedOnTheServer() throws Exception {
        TeacherDesk.arunInClass5A();
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        TimeTableActivity mine = TeacherDesk.open(TimeTableActivity.class, TeacherDesk.tapHome("MyTimeTable"));
        View monday = monday(mine);
        // Turns the day's edit toggle on, so tapping a row opens the edit form rather than doing
        // nothing else.
        monday.findViewById(R.id.tog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 of Monday's list is opened for editing.
        AdminHome.row(monday.findViewById(R.id.timetablelist), 0).itemView.performClick();
        started = shadowOf(mine).getNextStartedActivityForResult();
        EditTimeTableActivity form = TeacherDesk.open(EditTimeTableActivity.class, started.intent);
        // The id of the lecture is read from the TimeTableModel extra of the edit intent, to find
        // its row on the server.
        int id = ((TeacherTimeTable) started.intent.getSerializableExtra("TimeTableModel")).getTimeTableId();
        Store store = TestServer.get().store();
        // Records the server's subject before the edit, so the change can be seen later.
        int subject = num(store.one("timetable", "timeTableId", id), "classSubjectId");

        TeacherDesk.waitFor(() -> true);
        ((Spinner) form.findViewById(R.id.spn_subject)).setSelection(1); // the class's second subject
        TeacherDesk.waitFor(() -> true);
        // Update raises a confirmation dialog, which is accepted once the looper has run.
        form.findViewById(R.id.btn_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        saved(mine, form, svc);
        // Passes as soon as the server's classSubjectId is anything other than the one recorded,
        // without naming the new subject.
        assertTrue("the edit never reached the server", TeacherDesk.waitFor(() ->
                num(store.one("timetable", "timeTableId", id), "classSubjectId") != subject));
    }
}
