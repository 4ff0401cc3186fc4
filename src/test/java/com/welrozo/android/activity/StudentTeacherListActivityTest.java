/*
 * Robolectric tests that drive the teacher's and the principal's Forms screens into the student or
 * staff list and from there into the edit, subject-assignment and access screens, checking that
 * each change is still there after a reopen. Each test starts from a fresh teacher database, and
 * the stub server is fetched once for the whole class. After each click the helpers drain the main
 * looper with idle(), and they wait on loading through TeacherDesk.waitFor, so started intents and
 * dialogs can be read. The tap helpers find a row by its name text and return the Intent it
 * started, which the test then opens itself. The offline test stops the server and fetches it
 * again in its finally block.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.welrozo.android.fragment.selections.SelectionBoardFragment;
import com.welrozo.android.fragment.selections.SelectionClassFragment;
import com.welrozo.android.fragment.selections.SelectionDivisionFragment;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.TeacherFeatureModel;
import com.akshardham.TestServer;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Forms → student management: the class picked on the selection screens lists its students, a student's
 * edit is kept; Forms → staff management: a teacher's edit, subjects and access are kept.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentTeacherListActivityTest {

    /**
     * Fetches the shared stub server once before any test runs; the offline test calls the same
     * method again after stopping it.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        // A fresh database per test keeps the edits saved by one test (roll number, dates of
        // birth, access) out of the next.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    static void idle() {
        // Robolectric's paused main looper leaves posted work pending, so started activities and
        // dialogs only appear once it has been drained here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitList(StudentTeacherListActivity list) throws Exception {
        // The list container turns visible only when loading is done, so it serves as the sign
        // that rows can be read.
        assertTrue("list never loaded", TeacherDesk.waitFor(
                () -> list.findViewById(R.id.list_container).getVisibility() == View.VISIBLE));
    }

    /** Taps the row whose name holds this text; answers the Intent it starts. */
    static Intent tapRow(StudentTeacherListActivity list, int nameId, String name) {
        // Rows are built from the adapter with getView(i, null, lv) rather than taken from
        // on-screen children, so rows outside the visible area are searched too; nameId differs
        // because student and teacher rows use different name views.
        ListView lv = list.findViewById(R.id.listview_student_teacher_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // The match is a substring test and the first row that matches wins, so "Kavita" also
            // matches a row reading "Kavita Something".
            if (String.valueOf(((TextView) row.findViewById(nameId)).getText()).contains(name)) {
                lv.performItemClick(row, i, i);
                idle();
                // Robolectric's getNextStartedActivity takes the intent off the queue and returns
                // null when the tap started nothing.
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Clicks a view of the row whose name holds this text; answers the Intent it starts. */
    static Intent tapInRow(StudentTeacherListActivity list, String name, int viewId) {
        ListView lv = list.findViewById(R.id.listview_student_teacher_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            // The name is always read from the teacher row's name view, so this helper suits only
            // the staff list.
            if (String.valueOf(((TextView) row.findViewById(R.id.textview_teacher_info_item_teacher_name)).getText()).contains(name)) {
                // Clicks a view inside the row (for example the subject or level link) rather than
                // the row itself, so its own listener starts the screen.
                row.findViewById(viewId).performClick();
                idle();
                return shadowOf(list).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Presses the positive button of the latest dialog once it shows. */
    static void confirm() throws Exception {
        // Waits until the latest dialog is actually showing, because the dialog may be posted
        // after an asynchronous step.
        assertTrue(TeacherDesk.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog d = ShadowDialog.getLatestDialog();
        // Platform and AppCompat AlertDialog are different classes with the same button lookup, so
        // each one is cast on its own branch.
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void pickedClassListsItsStudentsAndAStudentsEditIsKept() throws Exception {
        // Logs Arun in with Class 5 A in the session; the sync service is bound so the later edits
        // reach the server.
        TeacherDesk.arunInClass5A();
        TeacherDesk.bindSyncService();
        TeacherDashboardActivity d = TeacherDesk.dashboard();
        FormsDashBoardActivity forms = TeacherDesk.open(FormsDashBoardActivity.class, TeacherDesk.tap(d, "Forms"));
        GridView menu = forms.findViewById(R.id.gridview_forms_dashboard_menu);
        // Position 0 of the Forms menu is the student-list entry; the principal's staff list is at
        // position 1.
        menu.performItemClick(null, 0, 0);
        idle();
        Intent pick = shadowOf(forms).getNextStartedActivity();
        // For the teacher, Forms first asks for a class through SelectionActivity instead of
        // opening the list straight away.
        assertEquals(SelectionActivity.class.getName(), pick.getComponent().getClassName());
        // Class 5 A is in the session since the login: Class 5 B is picked on the selection screens.
        SelectionActivity s = SelectionActivityTest.selection(FormsDashBoardActivity.class, pick);
        SelectionActivityTest.pick(s, SelectionBoardFragment.class, "CBSE");
        SelectionActivityTest.pick(s, SelectionClassFragment.class, "Class 5");
        SelectionActivityTest.pick(s, SelectionDivisionFragment.class, "B");
        assertTrue(s.isFinishing());
        // Hands the selection's result back to Forms as if onActivityResult had fired, and that is
        // what makes Forms start the list for Class 5 B.
        shadowOf(forms).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        idle();
        // The list intent is kept and reused below to open new list instances, so later checks
        // read stored data and not the earlier screen.
        Intent listIntent = shadowOf(forms).getNextStartedActivity();
        StudentTeacherListActivity list = TeacherDesk.open(StudentTeacherListActivity.class, listIntent);
        waitList(list);
        ListView lv = list.findViewById(R.id.listview_student_teacher_list);
        // Class 5 B holds exactly one student, Karan.
        assertEquals(1, lv.getAdapter().getCount());
        // Karan is a boy: the list counts him so.
        String counts = String.valueOf(((TextView) list.findViewById(R.id.textview_student_teacher_list_sync_count)).getText());
        // Only the ending of the count text is checked, so whatever the text says before it is
        // left free.
        assertTrue(counts, counts.endsWith("1 Boys and 0 Girls"));

        // The class teacher may edit: a new roll number, father's name and date of birth are kept.
        StudentInfoActivity edit = TeacherDesk.open(StudentInfoActivity.class,
                tapRow(list, R.id.textview_student_info_item_student_name, "Karan"));
        assertTrue(((RadioButton) edit.findViewById(R.id.radioMale)).isChecked());
        ((EditText) edit.findViewById(R.id.editText_roll_number)).setText("14");
        ((EditText) edit.findViewById(R.id.editTextfather_name)).setText("Vijay");
        EditText mobile = edit.findViewById(R.id.editTextMobile);
        // A ten-digit stored mobile is kept; any other length is replaced with a ten-digit one so
        // the form can be saved.
        if (mobile.getText().length() != 10) mobile.setText("9800000004");
        // The month is zero-based like Calendar: 2014, 11, 5 comes back as "2014-12-05" below.
        TeacherDesk.pickDate(edit.findViewById(R.id.editTextdob), 2014, 11, 5);
        edit.findViewById(R.id.updateButton).performClick();
        // Accepts the confirmation prompt that the update button raises before saving.
        confirm();
        // Saving counts as done only once the dialog titled with the student-success string is
        // showing.
        assertTrue("not saved", TeacherDesk.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != null
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())
                .equals(edit.getString(R.string.title_Information_Student_success))));

        // A new activity built from the same intent reloads the list, so the values checked next
        // come from storage.
        StudentTeacherListActivity again = TeacherDesk.open(StudentTeacherListActivity.class, listIntent);
        waitList(again);
        StudentInfoActivity reopened = TeacherDesk.open(StudentInfoActivity.class,
                tapRow(again, R.id.textview_student_info_item_student_name, "Karan"));
        assertEquals("14", ((EditText) reopened.findViewById(R.id.editText_roll_number)).getText().toString());
        assertEquals("Vijay", ((EditText) reopened.findViewById(R.id.editTextfather_name)).getText().toString());
        // Shows that the zero-based month 11 picked above is stored and shown as December.
        assertEquals("2014-12-05", ((EditText) reopened.findViewById(R.id.editTextdob)).getText().toString());

        // A student added with the list's + button: her date of birth comes back in the same form.
        again.findViewById(R.id.fab_student_teacher_add_new).performClick();
        StudentTeacherInfoActivity add = TeacherDesk.open(StudentTeacherInfoActivity.class, shadowOf(again).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.edittext_info_first_name)).setText("Kiran");
        ((EditText) add.findViewById(R.id.edittext_info_last_name)).setText("Patil");
        ((EditText) add.findViewById(R.id.edittext_info_mobile)).setText("9811112222");
        // Month 2 is March: 2015, 2, 9 is expected back as "2015-03-09".
        TeacherDesk.pickDate(add.findViewById(R.id.edittext_info_dob), 2015, 2, 9);
        add.findViewById(R.id.radiobutton_info_female).performClick();
        add.findViewById(R.id.button_info_save).performClick();
        // The form closes as soon as save is pressed; reaching the server is checked next on its
        // own.
        assertTrue(add.isFinishing());
        stubs.server.Store store = TestServer.get().store();
        // Waits for the stub server's students table to hold a row whose firstName is Kiran, which
        // shows the new student was synced.
        assertTrue("never synced", TeacherDesk.waitFor(() -> !store.where("students",
                x -> "Kiran".equals(x.path("firstName").asText())).isEmpty()));
        StudentTeacherListActivity third = TeacherDesk.open(StudentTeacherListActivity.class, listIntent);
        waitList(third);
        StudentInfoActivity kiran = TeacherDesk.open(StudentInfoActivity.class,
                tapRow(third, R.id.textview_student_info_item_student_name, "Kiran"));
        // Checks that the added student's date is shown in the same yyyy-MM-dd form as the edited
        // one.
        assertEquals("2015-03-09", ((EditText) kiran.findViewById(R.id.editTextdob)).getText().toString());
    }

    /** The principal's Forms → staff management tap: answers the Intent of the list. */
    static Intent staffListIntent() throws Exception {
        // Opens the principal's home and its Forms tile; position 1 of the Forms menu is staff
        // management.
        MainDashboard home = AdminHome.open();
        FormsDashBoardActivity forms = TeacherDesk.open(FormsDashBoardActivity.class, AdminHome.tapTile(home, Constants.Features.FORMS));
        ((GridView) forms.findViewById(R.id.gridview_forms_dashboard_menu)).performItemClick(null, 1, 1);
        idle();
        // Returns the list's Intent without opening it, so the offline test can stop the server
        // first.
        return shadowOf(forms).getNextStartedActivity();
    }

    /** The principal's Forms → staff management list. */
    static StudentTeacherListActivity staffList() throws Exception {
        // Opens the staff list and waits for it to load, for the tests that need the server up.
        StudentTeacherListActivity list = TeacherDesk.open(StudentTeacherListActivity.class, staffListIntent());
        waitList(list);
        return list;
    }

    @Test
    public void withTheServerDownAndNoStaffOnTheDeviceTheListSaysSoAndOffersLoad() throws Exception {
        // The intent is taken while the server is still up, because reaching it goes through the
        // principal's home and Forms screens.
        Intent staff = staffListIntent();
        // Stopped only for this test; the finally block fetches the server again so the tests
        // after it still have one.
        TestServer.stop();
        try {
            // A fresh device keeps no staff of its own, so there is nothing to fall back on.
            StudentTeacherListActivity list = TeacherDesk.open(StudentTeacherListActivity.class, staff);
            TextView message = list.findViewById(R.id.loading_message);
            Button load = list.findViewById(R.id.load_button);
            View progress = list.findViewById(R.id.loading_progress);
            // Polls for the error text; on failure the assertion message is whatever text was
            // showing.
            assertTrue(String.valueOf(message.getText()), TeacherDesk.waitFor(
                    () -> "Error while Loading. Please try again.".equals(String.valueOf(message.getText()))));
            assertTrue(message.isShown());
            assertTrue(load.isShown());
            assertEquals("Load Teachers", String.valueOf(load.getText()));
            // After the failed load only the message and the Load button stay visible; the spinner
            // is INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, progress.getVisibility());

            // Load tries again and offers Cancel; Cancel stops it.
            load.performClick();
            idle();
            // While a retry runs, the same button reads Cancel and the progress spinner is shown.
            assertEquals(list.getString(R.string.cancel_text), String.valueOf(load.getText()));
            assertEquals(View.VISIBLE, progress.getVisibility());
            // A second press of the same button cancels the retry, putting back the "Load
            // Teachers" label and hiding the spinner.
            load.performClick();
            idle();
            assertEquals("Request Canceled", String.valueOf(message.getText()));
            assertEquals("Load Teachers", String.valueOf(load.getText()));
            assertEquals(View.INVISIBLE, progress.getVisibility());
        } finally {
            // Brings the stub server back even if an assertion above failed.
            TestServer.get();
        }
    }

    @Test
    public void aTeachersEditSubjectsAndAccessAreKept() throws Exception {
        // Uses the principal's staff list, not the teacher session.
        StudentTeacherListActivity list = staffList();

        // Kavita's form shows her as a woman; a new date of birth is kept.
        TeacherInfoEditActivity edit = TeacherDesk.open(TeacherInfoEditActivity.class,
                tapRow(list, R.id.textview_teacher_info_item_teacher_name, "Kavita"));
        // The gender stored for Kavita is reflected by the female radio being checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.radiobutton_teacher_edit_female)).isChecked());
        // Zero-based month: 1988, 10, 25 is read back below as "1988-11-25".
        TeacherDesk.pickDate(edit.findViewById(R.id.edittext_teacher_edit_dob), 1988, 10, 25);
        edit.findViewById(R.id.button_teacher_edit_update).performClick();
        // The instanceof test guards the cast, because the latest dialog may be missing or of
        // another type while saving is still in progress.
        assertTrue("not saved", TeacherDesk.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())
                .equals(edit.getString(R.string.title_Information_Teacher_success))));

        // She is given History of class 8 A.
        Intent assignIntent = tapInRow(list, "Kavita", R.id.txt_subject_assign);
        // The assignment intent is kept so the same screen can be reopened below for the check.
        SubjectTeacherAssignmentActivity assign = TeacherDesk.open(SubjectTeacherAssignmentActivity.class, assignIntent);
        GridView subjects = chooseClass(assign, "8 A");
        // Tapping the History cell marks it selected for Class 8 A; it is saved by Create and the
        // confirmation that follows.
        tapSubject(subjects, "History");
        assign.findViewById(R.id.btn_create).performClick();
        idle();
        confirm();

        // Her access loses SMS.
        Intent levelIntent = tapInRow(list, "Kavita", R.id.txt_level_assign);
        // The level intent is kept as well, for reopening the access screen below.
        ManageLevelActivity level = TeacherDesk.open(ManageLevelActivity.class, levelIntent);
        GridView features = levelGrid(level);
        int sms = feature(features, "SMS");
        // SMS starts out selected, so the click that follows turns it off rather than on.
        assertTrue(((TeacherFeatureModel) features.getAdapter().getItem(sms)).isFeatureSelected());
        features.performItemClick(null, sms, sms);
        idle();
        level.findViewById(R.id.button_submit).performClick();
        idle();
        confirm();
        // The toast is the only sign checked that the access change was accepted.
        assertTrue(TeacherDesk.waitFor(() -> org.robolectric.shadows.ShadowToast.showedToast("Assigned successfully")));

        // Reopened, all three are as saved.
        TeacherInfoEditActivity edit2 = TeacherDesk.open(TeacherInfoEditActivity.class,
                tapRow(TeacherDesk.open(StudentTeacherListActivity.class, list.getIntent()) , R.id.textview_teacher_info_item_teacher_name, "Kavita"));
        // All three reopened screens are new instances, so what they show comes from saved data.
        assertEquals("1988-11-25", ((EditText) edit2.findViewById(R.id.edittext_teacher_edit_dob)).getText().toString());
        GridView again = chooseClass(TeacherDesk.open(SubjectTeacherAssignmentActivity.class, assignIntent), "8 A");
        // The reopened assignment screen for 8 A shows History as selected.
        assertTrue(((ClassSubject) again.getAdapter().getItem(subject(again, "History"))).isSelected());
        GridView features2 = levelGrid(TeacherDesk.open(ManageLevelActivity.class, levelIntent));
        // The reopened access grid shows SMS no longer selected.
        assertFalse(((TeacherFeatureModel) features2.getAdapter().getItem(feature(features2, "SMS"))).isFeatureSelected());
    }

    /** The seed school has no activate-teacher feature: no teacher's active switch shows, active (Kavita) or not (Vikram). */
    @Test
    public void withoutTheActivateTeacherFeatureNoSwitchShows() throws Exception {
        StudentTeacherListActivity list = staffList();
        ListView lv = list.findViewById(R.id.listview_student_teacher_list);
        // Counting the two named teachers makes sure the loop checked both of them and did not
        // pass because neither was found.
        int seen = 0;
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            String name = String.valueOf(((TextView) row.findViewById(R.id.textview_teacher_info_item_teacher_name)).getText());
            if (name.contains("Kavita") || name.contains("Vikram")) {
                seen++;
                // INVISIBLE, not GONE: the switch keeps its space in the row but is hidden.
                assertEquals(name, View.INVISIBLE, row.findViewById(R.id.active).getVisibility());
            }
        }
        assertEquals(2, seen);
    }

    /**
     * Waits for the class spinner to fill, selects the entry equal to the name, then waits for the
     * subject grid of that class to fill before returning it.
     */
    static GridView chooseClass(SubjectTeacherAssignmentActivity a, String name) throws Exception {
        Spinner classes = a.findViewById(R.id.spn_class);
        assertTrue(TeacherDesk.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() > 0));
        for (int i = 0; i < classes.getAdapter().getCount(); i++)
            if (name.equals(classes.getAdapter().getItem(i))) {
                classes.setSelection(i);
                idle();
                GridView g = a.findViewById(R.id.grid_subject);
                assertTrue(TeacherDesk.waitFor(() -> g.getAdapter() != null && g.getAdapter().getCount() > 0));
                return g;
            }
        throw new AssertionError("no class " + name);
    }

    /**
     * Returns the grid position whose ClassSubject name equals the text, and fails the test when
     * none does.
     */
    static int subject(GridView g, String name) {
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (name.equals(((ClassSubject) g.getAdapter().getItem(i)).getSubjectName())) return i;
        throw new AssertionError("no subject " + name);
    }

    /**
     * Looks the subject up by name, then clicks it at that position and drains the looper.
     */
    static void tapSubject(GridView g, String name) {
        int i = subject(g, name);
        g.performItemClick(null, i, i);
        idle();
    }

    /** The features grid of the access screen's teacher level. */
    static GridView levelGrid(ManageLevelActivity a) throws Exception {
        RecyclerView levels = a.findViewById(R.id.rcv_level);
        // Waits for more than one level because the row at position 1 is used, and that row must
        // exist.
        assertTrue(TeacherDesk.waitFor(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() > 1));
        RecyclerView.ViewHolder h = AdminHome.row(levels, 1);
        // Checks that position 1 really is the TEACHER level, so a change in level order fails
        // here with a clear message.
        assertEquals("TEACHER", String.valueOf(((TextView) h.itemView.findViewById(R.id.txt_plane_name)).getText()));
        GridView g = h.itemView.findViewById(R.id.grid_features);
        assertNotNull(g.getAdapter());
        return g;
    }

    /**
     * Returns the position of the feature whose display name equals the text, and fails the test
     * when none does.
     */
    static int feature(GridView g, String name) {
        for (int i = 0; i < g.getAdapter().getCount(); i++)
            if (name.equals(((TeacherFeatureModel) g.getAdapter().getItem(i)).getFeatureDisplayName())) return i;
        throw new AssertionError("no feature " + name);
    }
}
