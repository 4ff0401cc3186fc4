/*
 * Tests the parent home that follows Ravi's login. It covers the children listed under their
 * schools and the dashboard one of them opens, the update offered to an older install and the
 * drawer's About and timeline pages. It also checks that a down-sync keeps homework of a subject
 * added to the server's store after the login. Before each test the install is reset to its built
 * state. The shared TestServer is started once for the class and is read and changed through its
 * store.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.google.android.material.navigation.NavigationView;
import com.welrozo.android.Fragment.AboutFragment;
import com.welrozo.android.util.SessionManager;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parent home after login: the children by school, a child's dashboard, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ParentHomeTest {

    /**
     * Starts the shared test server once for the whole class, before any test runs.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @Before
    public void installed() throws Exception {
        // Every test starts from the app's state as it was built, with no login kept from the
        // previous test.
        ParentLoginTest.installedAsBuilt();
    }

    /** Logs ravi in and starts the parent home from the Intent the login screen built. */
    static MainAppActivity home() throws Exception {
        // The login returns the Intent its screen started; the home is built from that Intent, so
        // it receives whatever extras the login set.
        Intent toHome = ParentLoginTest.logInAsRavi();
        assertNotNull("login opened no screen", toHome);
        return Robolectric.buildActivity(MainAppActivity.class, toHome).setup().get();
    }

    /**
     * Collects first names from every group and every child, in adapter order. For one school
     * holding Asha and Rohan the result is [Asha, Rohan].
     */
    private static ArrayList<String> childrenShown(MainAppActivity home) {
        ExpandableListView list = home.findViewById(R.id.schoolList);
        ArrayList<String> names = new ArrayList<>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                names.add(((com.welrozo.android.outputbean.StudentCourseOB) list.getExpandableListAdapter()
                        .getChild(g, c)).getFirstName());
            }
        }
        return names;
    }

    @Test
    public void showsTheChildrenAndOpensAChildsDashboard() throws Exception {
        MainAppActivity home = home();
        assertTrue(childrenShown(home).toString(), childrenShown(home).toString().contains("Asha"));
        assertEquals(2, childrenShown(home).size());

        ExpandableListView list = home.findViewById(R.id.schoolList);
        // Asha's child index in group 0 is found by comparing where her name and Rohan's appear in
        // the joined list. For [Rohan, Asha] this gives 1; it assumes both children sit in the
        // first school.
        int asha = childrenShown(home).toString().indexOf("Asha") < childrenShown(home).toString().indexOf("Rohan") ? 0 : 1;
        long id = list.getExpandableListAdapter().getChildId(0, asha);
        list.expandGroup(0);
        // Once group 0 is expanded, its header takes flat position 0 and its children follow. Asha
        // at index 1 is therefore clicked at position 2.
        list.performItemClick(null, 1 + asha, id);
        Intent toDashboard = shadowOf(home).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), toDashboard.getComponent().getClassName());
        // The dashboard's studentId extra and the session's stored student must both equal the
        // clicked child's id.
        assertEquals((int) id, toDashboard.getIntExtra("studentId", 0));
        assertEquals((int) id, new SessionManager(home).getStudentId());
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdate() throws Exception {
        // the school's newest version is this build's; the installed app is the one before it
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Sets the installed package's versionCode one below this build's, so the app is one
        // version behind the school's newest.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = BuildConfig.VERSION_CODE - 1;
        // the parent logged in before; starting the app again forwards to the parent home, which syncs and checks the version
        ParentLoginTest.logInAsRavi();
        // Opening the login screen again after a login forwards straight to the parent home; that
        // forwarded Intent starts the home.
        Intent toHome = shadowOf(ParentLoginTest.openLogin()).getNextStartedActivity();
        MainAppActivity home = Robolectric.buildActivity(MainAppActivity.class, toHome).setup().get();
        // One-element arrays let the polling lambdas hand a result back out.
        android.app.AlertDialog[] offer = new android.app.AlertDialog[1];
        StringBuilder shown = new StringBuilder();
        assertTrue("no update offered among " + shown, ParentLogin.waitFor(() -> {
            // The message list is rebuilt on each poll, so a failure reports only the dialogs
            // showing at the last check.
            shown.setLength(0);
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                // Skips dialogs that are not platform AlertDialogs and any that are no longer
                // showing.
                if (!(d instanceof android.app.AlertDialog) || !d.isShowing()) continue;
                CharSequence m = shadowOf((android.app.AlertDialog) d).getMessage();
                shown.append(m).append(" | ");
                if (home.getString(R.string.versionCode_Message).equals(String.valueOf(m))) offer[0] = (android.app.AlertDialog) d;
            }
            return offer[0] != null;
        }));
        offer[0].getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] update = new Intent[1];
        assertTrue("UPDATE opened no page", ParentLogin.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(home).getNextStartedActivity()) != null) if (Intent.ACTION_VIEW.equals(i.getAction())) update[0] = i;
            return update[0] != null;
        }));
        assertEquals(home.getString(R.string.update_url), String.valueOf(update[0].getData()));
    }

    @Test
    public void theDrawerOpensItsPages() throws Exception {
        MainAppActivity home = home();
        NavigationView nav = home.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.item_about_us, 0);
        // Runs the pending fragment transaction now, so content_frame already holds the About
        // fragment when it is checked.
        home.getFragmentManager().executePendingTransactions();
        assertTrue(home.getFragmentManager().findFragmentById(R.id.content_frame) instanceof AboutFragment);

        nav.getMenu().performIdentifierAction(R.id.item_student_timeline, 0);
        assertEquals(TimelineActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The parent home's sync (SyncStudentAttendanceDetails) keeps homework of a subject the school added since the login. */
    @Test
    public void theSyncKeepsHomeworkOfANewlyAddedSubject() throws Exception {
        // The server restarts from its seed, so an earlier run's Music subject and homework are
        // not already in the store.
        TestServer.stop(); // fresh from the seed, so a rerun starts without the subject below
        stubs.server.Store store = TestServer.get().store();
        ParentLoginTest.logInAsRavi();
        // The seed rows are deep-copied before they are changed, so the existing subject 1 and
        // communication 2 stay as they were.
        com.fasterxml.jackson.databind.node.ObjectNode music = store.one("classSubjects", "classSubjectId", 1).deepCopy();
        music.put("classSubjectId", 7);
        music.put("subjectName", "Music");
        store.insert("classSubjects", "classSubjectId", music);
        com.fasterxml.jackson.databind.node.ObjectNode homework = store.one("communications", "communicationId", 2).deepCopy();
        homework.put("communicationId", 99);
        homework.put("subject", "Music");
        homework.put("subjectId", 7);
        store.insert("communications", "communicationId", homework);

        android.app.Application app = RuntimeEnvironment.getApplication();
        // Calls the parent home's down-sync directly with Ravi's login and an empty third
        // argument, expecting the "SUCCESS" result.
        assertEquals("SUCCESS", new com.welrozo.android.sync.SyncStudentAttendanceDetails(app)
                .syncDownStudentAttendanceDetails("ravi", "parent123", ""));
        boolean kept = false;
        for (com.welrozo.android.model.communication.CompositeCommunication c : new com.welrozo.android.centraldelegate.CentralDelegate(app).getAllCommunications()) {
            // The homework counts as kept if any stored communication has id 99.
            kept |= c.getCommunicationId() == 99;
        }
        assertTrue("the Music homework was dropped", kept);
    }
}
