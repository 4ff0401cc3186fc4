/*
 * Drives the parent sign-up form against the test server: reaching it from the login screen's
 * skip, refusing a blank name, posting a filled form, and handling a second sign-up with the same
 * e-mail. Both tests first call ParentLogin.installedAsBuilt, clear the local tables and delete
 * any earlier server record for their e-mail, so repeated runs start from one known state. The
 * shared fill helper needs a form that is already set up, since it reads the form's views and its
 * date picker dialog. Results are read back from the next started Intent, the server's store and
 * the SessionManager.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.util.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign up. The login screen's skip opens the registration form; a filled form posts the new user to
 * the server and opens the Glu dashboard in a sign-up session, which the login screen then forwards to.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    /** Fills the rest of the form as a user does (the birth date through its picker). */
    static void fill(RegistrationActivity form) {
        ((EditText) form.findViewById(R.id.name)).setText("Meena Shah");
        ((EditText) form.findViewById(R.id.childname)).setText("Tara");
        ((EditText) form.findViewById(R.id.school)).setText("Sunrise School");
        ((EditText) form.findViewById(R.id.edt_class)).setText("3");
        // The click opens a DatePickerDialog, which is fetched as the latest dialog, so no other
        // dialog may open between these two steps.
        form.findViewById(R.id.edt_child_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so month 2 is March: 5 March 2017 shows as
        // 05/03/2017, day first, as the assertion below expects.
        picker.updateDate(2017, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picker's date callback write into the field before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/2017", ((EditText) form.findViewById(R.id.edt_child_dob)).getText().toString());
    }

    @Test
    public void skipOpensTheFormWhichRegistersTheNewUserAndOpensTheGluDashboard() throws Exception {
        TestServer.get();
        ParentLogin.installedAsBuilt();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        new CentralDelegate(RuntimeEnvironment.getApplication()).deleteAllRecordsFromTable();
        // Deleting any earlier record for this e-mail keeps the server's duplicate check from
        // firing when the test is run again.
        TestServer.get().store().delete("newUsers", u -> "meena.shah@example.com".equals(u.path("emailId").asText()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.skip).performClick();
        Intent toForm = ParentLogin.nextScreen(login);
        assertEquals(RegistrationActivity.class.getName(), toForm.getComponent().getClassName());
        // The social login hands over the account's e-mail and mobile number (the form locks both fields).
        toForm.putExtra("email", "meena.shah@example.com").putExtra("mobile", "9123456780");
        RegistrationActivity form = Robolectric.buildActivity(RegistrationActivity.class, toForm).setup().get();
        EditText name = form.findViewById(R.id.name);
        assertEquals("9123456780", ((EditText) form.findViewById(R.id.mob)).getText().toString());

        // A blank name is refused before anything is sent.
        form.findViewById(R.id.continueBtn).performClick();
        assertEquals(form.getString(R.string.this_field_cant_be_blank), String.valueOf(name.getError()));
        // The button stays enabled after the refusal, so the same form can be submitted again once
        // it is filled.
        assertTrue(form.findViewById(R.id.continueBtn).isEnabled());

        fill(form);
        form.findViewById(R.id.continueBtn).performClick();

        Intent[] next = new Intent[1];
        // The post is answered asynchronously, so the next screen is read inside the wait; the
        // one-slot array carries the Intent out of the lambda.
        assertTrue("registration opened nothing", ParentLogin.waitFor(() -> (next[0] = ParentLogin.nextScreen(form)) != null));
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getBooleanExtra("GLU", false));
        assertTrue(form.isFinishing());
        ObjectNode stored = TestServer.get().store().one("newUsers", "emailId", "meena.shah@example.com");
        assertNotNull("the server has no new user", stored);
        assertEquals("9123456780", stored.get("mobileNumber").asText());
        assertEquals("Tara", stored.get("childName").asText());
        SessionManager session = new SessionManager(form);
        assertTrue(session.isSignUp());
        assertTrue(session.getGlueSession());

        // The Glu dashboard opens with its tiles; the login screen now forwards there.
        DashboardActivity glu = Robolectric.buildActivity(DashboardActivity.class, next[0]).setup().get();
        assertNotNull(((android.widget.GridView) glu.findViewById(R.id.dashboard_grid_view)).getAdapter());
        // A fresh login screen, with the sign-up session now stored, must start the Glu dashboard
        // at once; reading the next Intent a second time gives null, so exactly one screen was
        // started.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent forward = ParentLogin.nextScreen(again);
        assertEquals(DashboardActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getBooleanExtra("GLU", false));
        assertNull(ParentLogin.nextScreen(again));
    }

    @Test
    public void aSecondRegistrationOfTheSameEmailIsTheServersDuplicateAndStillOpensGlu() throws Exception {
        TestServer.get();
        ParentLogin.installedAsBuilt();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        new CentralDelegate(RuntimeEnvironment.getApplication()).deleteAllRecordsFromTable();
        TestServer.get().store().delete("newUsers", u -> "dup.parent@example.com".equals(u.path("emailId").asText()));
        Intent toForm = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class)
                .putExtra("email", "dup.parent@example.com").putExtra("mobile", "9012345678");
        RegistrationActivity first = Robolectric.buildActivity(RegistrationActivity.class, toForm).setup().get();
        fill(first);
        first.findViewById(R.id.continueBtn).performClick();
        // The first registration must finish and open its screen before the second one starts, or
        // the server would not yet hold the e-mail.
        assertTrue(ParentLogin.waitFor(() -> ParentLogin.nextScreen(first) != null));

        RegistrationActivity again = Robolectric.buildActivity(RegistrationActivity.class, toForm).setup().get();
        fill(again);
        again.findViewById(R.id.continueBtn).performClick();
        // The form's own "Loading.." ProgressDialog is an AlertDialog too: wait for the message past it.
        assertTrue("no duplicate message", ParentLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog) && ShadowDialog.getLatestDialog().isShowing()));
        android.app.AlertDialog dup = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.title_Duplicate_new_User_Registration), String.valueOf(shadowOf(dup).getTitle()));
        assertTrue(String.valueOf(shadowOf(dup).getMessage()).contains("dup.parent@example.com"));
        // Exactly one stored user for the e-mail shows that the second post added no record.
        assertEquals(1, TestServer.get().store().where("newUsers", "emailId", "dup.parent@example.com").size());
        // Confirming the duplicate message still continues into the Glu dashboard, as the Intent
        // read below shows.
        dup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent glu = ParentLogin.nextScreen(again);
        assertEquals(DashboardActivity.class.getName(), glu.getComponent().getClassName());
        assertTrue(glu.getBooleanExtra("GLU", false));
    }
}
