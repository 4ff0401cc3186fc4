/*
 * Drives the parent's edit-profile screen end to end. It logs the seeded parent in, opens the
 * home, taps the drawer header's edit button and checks which screen that starts. On the profile
 * screen it checks which fields are enabled, saves a new address, and runs the sync service from
 * the intent the save queued. It then polls the test server's store until the parent's row carries
 * the new address. The test returns only after the service reports it has stopped.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.navigation.NavigationView;
import com.welrozo.android.service.AutoSyncService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drawer's edit-profile button opens the parent's profile with only the fields the school allows editable;
 * a changed address is saved and synced to the school.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    /**
     * Reads the address of the first parents row with this username from the test server's store.
     * It is used once for the screen's starting value and then repeatedly while waiting, so each
     * call sees the row as it is at that moment.
     */
    private static String address() throws Exception {
        ObjectNode p = TestServer.get().store().where("parents", "username", "ravi").get(0);
        return p.path("address").asText();
    }

    @Test
    public void changedAddressReachesTheSchool() throws Exception {
        ParentLogin.ravi();
        MainAppActivity home = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        NavigationView nav = home.findViewById(R.id.navigation_view);
        nav.getHeaderView(0).findViewById(R.id.imageview_drawer_header_edit_profile).performClick();
        Intent i = ParentLogin.nextScreen(home);
        assertEquals(EditProfileActivity.class.getName(), i.getComponent().getClassName());

        EditProfileActivity e = Robolectric.buildActivity(EditProfileActivity.class, i).setup().get();
        EditText addr = e.findViewById(R.id.edittext_edit_profile_address);
        // The field must start with the server's own value, so a later match on the changed text
        // shows the sync carried it, not a local copy.
        assertEquals(address(), addr.getText().toString());
        assertTrue("the school lets parents change the address", addr.isEnabled());
        assertTrue("the school lets parents change the mobile number", e.findViewById(R.id.edittext_edit_profile_primary_contact_no).isEnabled());
        // The school's settings allow nothing else of a parent.
        for (int id : new int[]{R.id.edittext_edit_profile_firstname, R.id.edittext_edit_profile_lastname,
                R.id.edittext_edit_profile_date_of_birth, R.id.edittext_edit_profile_secondary_contact_no})
            assertTrue(e.getResources().getResourceEntryName(id) + " is editable", !e.findViewById(id).isEnabled());
        addr.setText("7 Lake Road, Pune");
        e.findViewById(R.id.button_edit_profile_save).performClick();
        // A successful save closes the screen; this is checked before looking for the service it
        // queued.
        assertTrue(e.isFinishing());

        // Robolectric records started services rather than running them. The recorded intent is
        // taken here, and the service is then built and given one start command by hand, since
        // nothing else would run it.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("saving started no sync", sync);
        AutoSyncService service = Robolectric.buildService(AutoSyncService.class, sync).create().startCommand(0, 1).get();
        // Polls until the store shows the new address. An exception while reading the store counts
        // as not yet, so a passing failure keeps the wait going instead of ending the test.
        boolean reached = ParentLogin.waitFor(() -> {
            try {
                return "7 Lake Road, Pune".equals(address());
            } catch (Exception x) {
                return false;
            }
        });
        // If the wait gives up, the message prints the whole current row to show what the server
        // holds instead.
        assertTrue("the change never reached the school: " + TestServer.get().store().where("parents", "username", "ravi").get(0), reached);
        // The sync goes on (a fresh download into TEST_APP_DB); let it end here rather than in the next test.
        assertTrue(ParentLogin.waitFor(() -> !service.isSyncServiceRunning()));
    }
}
