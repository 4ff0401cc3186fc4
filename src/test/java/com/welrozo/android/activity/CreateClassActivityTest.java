package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubs.server.Store.num;
import static stubs.server.Store.text;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.welrozo.android.service.RTAutoSyncService;
import com.welrozo.android.util.RTSessionManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.server.Store;

/**
 * Quick school (the principal's QuickSchool tile): a new class, then a division and a subject added to it, each
 * synced at once, make one class with one division and one subject on the server; added to a new class picked
 * before its sync ended, they stay with the school's class.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateClassActivityTest {

    @Before
    public void fresh() throws Exception {
        // The test server is started before the database is reset, so syncs during the test have
        // something to answer them.
        TestServer.get();
        RTLoginActivityTest.freshTeacherDatabase();
    }

    private static void submit(Activity form, int nameField, String name, int button, RTAutoSyncService svc) throws Exception {
        ((EditText) form.findViewById(nameField)).setText(name);
        form.findViewById(button).performClick();
        // Each form waits until the sync service stops, so each item reaches the server before the
        // next is added.
        assertTrue(TeacherDesk.waitFor(() -> !svc.isSyncServiceRunning()));
    }

    /** The principal's QuickSchool tile, on the board as SelectionBoardFragment stores it (the seed's one board). */
    private static CreateClassActivity quickSchool(MainDashboard home) throws Exception {
        RTSessionManager s = TeacherDesk.session();
        // QuickSchool reads the board from the session. Board 1, "CBSE", is stored here as
        // SelectionBoardFragment would store it.
        s.addBoardId(1);
        s.addBoardName("CBSE");
        return TeacherDesk.open(CreateClassActivity.class, AdminHome.tapTile(home, "QuickSchool"));
    }

    /** To the picked class, a division and a subject from their own screens. */
    private static void addDivisionAndSubject(CreateClassActivity school, String division, String subject, RTAutoSyncService svc) throws Exception {
        school.findViewById(R.id.button_create_class_add_division).performClick();
        submit(TeacherDesk.open(CreateDivisionActivity.class, AdminHome.next(school)),
                R.id.edittext_create_division_display_name, division, R.id.button_create_division_submit, svc);
        school.findViewById(R.id.button_create_class_add_subject).performClick();
        submit(TeacherDesk.open(CreateClassSubjectActivity.class, AdminHome.next(school)),
                R.id.edittext_create_class_subject_display_name, subject, R.id.button_create_class_subject_submit, svc);
    }

    @Test
    public void aClassWithADivisionAndASubjectIsMadeOnce() throws Exception {
        MainDashboard home = AdminHome.open();
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        CreateClassActivity school = quickSchool(home);
        submit(school, R.id.edittext_create_class_name, "Class 6", R.id.button_create_class_add, svc);
        Store store = TestServer.get().store();
        // The class is picked only after the server has it, so the list row is the school's class,
        // not the app's local one.
        assertTrue(TeacherDesk.waitFor(() -> !store.where("classes", "className", "Class 6").isEmpty()));

        // The synced class is listed; picked, it takes a division and a subject.
        RecyclerView classes = school.findViewById(R.id.recyclerview_create_class_classes);
        AdminHome.rowWhere(classes, R.id.textview_my_class_display_name, "Class 6"::equals).itemView.performClick();
        addDivisionAndSubject(school, "A", "Drawing", svc);

        // Exactly one class, division and subject: a second sync of the same item would show up as
        // a count of 2.
        assertEquals(1, store.where("classes", "className", "Class 6").size());
        int classId = num(store.one("classes", "className", "Class 6"), "classId");
        assertEquals("A", text(store.one("divisions", "classId", classId), "divisionName"));
        assertEquals(1, store.where("divisions", "classId", classId).size());
        assertEquals("Drawing", text(store.one("classSubjects", "classId", classId), "subjectName"));
        assertEquals(1, store.where("classSubjects", "classId", classId).size());
    }

    /** The colour a grid row's name is drawn in (black once it is the school's, accent while it waits for a sync); 0 without the row. */
    private static int shade(Activity a, int list, String name) {
        RecyclerView rv = a.findViewById(list);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView t = AdminHome.row(rv, i).itemView.findViewById(R.id.textview_my_class_display_name);
            // contentEquals compares the characters, so this works even when the TextView holds
            // styled text.
            if (name.contentEquals(t.getText())) return t.getCurrentTextColor();
        }
        // An opaque black colour is never 0, so a wait on the black colour keeps waiting while the
        // row is missing.
        return 0;
    }

    @Test
    public void aDivisionAndASubjectAddedToANewClassBeforeItSyncsStayWithIt() throws Exception {
        MainDashboard home = AdminHome.open();
        RTAutoSyncService svc = TeacherDesk.bindSyncService();
        CreateClassActivity school = quickSchool(home);
        int black = ContextCompat.getColor(school, R.color.black);
        // The new class is picked at once, before its sync ends; its division and subject are added after that.
        ((EditText) school.findViewById(R.id.edittext_create_class_name)).setText("Class 7");
        school.findViewById(R.id.button_create_class_add).performClick();
        // The toast shows as soon as the add button is clicked, before any sync has run.
        assertEquals(school.getString(R.string.class_created), ShadowToast.getTextOfLatestToast());
        RecyclerView classes = school.findViewById(R.id.recyclerview_create_class_classes);
        // The class is picked while it is still the app's own and its sync is running.
        AdminHome.rowWhere(classes, R.id.textview_my_class_display_name, "Class 7"::equals).itemView.performClick();
        // The row turns black once the sync has put the school's Class 7 in its place.
        assertTrue(TeacherDesk.waitFor(() -> shade(school, R.id.recyclerview_create_class_classes, "Class 7") == black));
        addDivisionAndSubject(school, "D", "Sanskrit", svc);

        // Picked again from the list the sync reloaded, the school's Class 7 shows both as the school's.
        AdminHome.rowWhere(classes, R.id.textview_my_class_display_name, "Class 7"::equals).itemView.performClick();
        assertEquals(black, shade(school, R.id.recyclerview_create_class_divisions, "D"));
        assertEquals(black, shade(school, R.id.recyclerview_create_class_subjects, "Sanskrit"));
    }

    @Test
    public void aDivisionNameIsRefusedTwiceInAClassNotYetSynced() throws Exception {
        MainDashboard home = AdminHome.open();
        CreateClassActivity school = quickSchool(home);
        // Offline, Class 9 stays the app's own class (no server class id).
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) school.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline, so Class 9 is never synced.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) school.findViewById(R.id.edittext_create_class_name)).setText("Class 9");
        school.findViewById(R.id.button_create_class_add).performClick();
        RecyclerView classes = school.findViewById(R.id.recyclerview_create_class_classes);
        AdminHome.rowWhere(classes, R.id.textview_my_class_display_name, "Class 9"::equals).itemView.performClick();
        // The first "E" is accepted. The second is refused by the check on the unsynced class's
        // own divisions.
        for (int i = 0; i < 2; i++) {
            school.findViewById(R.id.button_create_class_add_division).performClick();
            Activity form = TeacherDesk.open(CreateDivisionActivity.class, AdminHome.next(school));
            ((EditText) form.findViewById(R.id.edittext_create_division_display_name)).setText("E");
            form.findViewById(R.id.button_create_division_submit).performClick();
        }
        assertEquals("This division already present in this class. Try different name.", ShadowToast.getTextOfLatestToast());
    }
}
