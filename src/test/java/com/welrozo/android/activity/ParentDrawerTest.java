/*
 * Tests two entries of the parent drawer after Ravi logs in: feedback and reset data. Each test
 * calls pick, which logs Ravi in, builds and sets up the parent home, runs one menu item by its id
 * and idles the main looper. Feedback must start an ACTION_VIEW of the update_url page and the
 * home again, then finish the home. Reset data must show a dialog; pressing its positive button
 * leads to the login screen, clears the logged-in user name and leaves no stored student details.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.akshardham.R;
import com.google.android.material.navigation.NavigationView;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.util.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The parent drawer's feedback and reset-data entries. */
@RunWith(RobolectricTestRunner.class)
public class ParentDrawerTest {

    private static MainAppActivity pick(int item) throws Exception {
        ParentLogin.ravi();
        MainAppActivity home = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        // ParentLogin.nextScreen is called until it returns null, so whatever it hands back from
        // the home's own start-up is passed over before the drawer item runs.
        while (ParentLogin.nextScreen(home) != null) {
        }
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // Idling the main looper lets work the menu action posted run before the caller checks its
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void feedbackOpensTheStorePageAndTheHomeAgain() throws Exception {
        MainAppActivity home = pick(R.id.item_feedback);
        boolean homeAgain = false, page = false;
        // Every started activity is drained, so the two flags hold whatever the order in which the
        // page and the home were started.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            homeAgain |= i.getComponent() != null && MainAppActivity.class.getName().equals(i.getComponent().getClassName());
            page |= Intent.ACTION_VIEW.equals(i.getAction()) && home.getString(R.string.update_url).equals(i.getDataString());
        }
        assertTrue("the home was not opened again", homeAgain);
        assertTrue("the update page was not opened", page);
        assertTrue(home.isFinishing());
    }

    @Test
    public void resetDataForgetsTheLoginAndTheSchoolData() throws Exception {
        MainAppActivity home = pick(R.id.item_reset_data);
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("reset asked nothing", d);
        // The dialog may be either the androidx or the platform AlertDialog, so both types are
        // handled and the positive button is pressed in each case.
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = ParentLogin.nextScreen(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        String user = new SessionManager(home).getLoggedInUserName();
        // A null or an empty user name both count as logged out.
        assertTrue("still logged in as " + user, user == null || user.isEmpty());
        assertTrue(new CentralDelegate(home).getStudentDetails().isEmpty());
    }
}
