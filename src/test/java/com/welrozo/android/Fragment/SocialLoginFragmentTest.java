package com.welrozo.android.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.akshardham.R;
import com.akshardham.TestServer;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import com.welrozo.android.activity.LoginActivity;
import com.welrozo.android.activity.MainAppActivity;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.activity.RegistrationActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Parent Google sign-in. Google's own sign-in screen can't run here, so the login screen gets back
 * what it returns (an account, or a failure) and the app's own code takes it from there: the social login
 * call to the server and what each answer code does.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginFragmentTest {

    /**
     * The login screen with its social fragment, as LoginActivity.loadSocialFragment places it when the
     * build's IS_GOOGLE_LOGIN is on (this build's is "false").
     */
    static LoginActivity loginScreen() throws Exception {
        // The server and the installed state must be in place before the login activity is
        // created.
        TestServer.get();
        ParentLogin.installedAsBuilt();
        // The permission is granted up front. Any permission requests the screen still makes are
        // skipped in signIn.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // The parent database's helper outlives a test: start from the empty database the app's reset leaves.
        new CentralDelegate(RuntimeEnvironment.getApplication()).deleteAllRecordsFromTable();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // commitNow places the fragment's views at once, so google_sign_in can be found straight
        // after this returns.
        a.getSupportFragmentManager().beginTransaction().replace(R.id.login_container, new SocialLoginFragment(), null).commitNow();
        return a;
    }

    /** Taps "Sign in with Google" and returns to the fragment what Google's screen answers. */
    static void signIn(LoginActivity a, int resultCode, Intent answer) {
        // SignInButton passes its inner button's click to the listener the fragment set.
        ((android.view.ViewGroup) a.findViewById(R.id.google_sign_in)).getChildAt(0).performClick();
        // Permission requests are skipped. Whatever for-result start is left is taken as Google's
        // screen; if none is left, r is null.
        org.robolectric.shadows.ShadowActivity.IntentForResult r;
        // (the login screen's own permission requests come first)
        while ((r = shadowOf(a).getNextStartedActivityForResult()) != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) {
        }
        Intent toGoogle = r.intent;
        Intent started;
        // A for-result start also appears among the started activities. Entries without a
        // component are skipped, and the rest must match the same target.
        while ((started = shadowOf(a).getNextStartedActivity()) != null && started.getComponent() == null) {
        }
        assertEquals(toGoogle.getComponent(), started.getComponent());
        // The answer is delivered to the screen's result handling as if Google's screen had
        // returned it.
        shadowOf(a).receiveResult(toGoogle, resultCode, answer);
    }

    /** What Google's sign-in screen returns for a signed-in account (its stored form: e-mail, scopes, expiry). */
    static Intent account(String email) throws Exception {
        // The expiry is in seconds, one hour from now (currentTimeMillis / 1000 + 3600), so the
        // account is not taken as expired.
        GoogleSignInAccount acc = GoogleSignInAccount.zaa("{\"id\":\"1\",\"email\":\"" + email
                + "\",\"displayName\":\"Test\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"x1\",\"grantedScopes\":[\"email\"]}");
        // The extras use the keys under which the sign-in result is read back.
        return new Intent().putExtra("googleSignInAccount", acc).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void aParentsGoogleAccountLogsHimIn() throws Exception {
        LoginActivity a = loginScreen();
        signIn(a, Activity.RESULT_OK, account("ravi.kumar@example.com"));
        Intent[] next = new Intent[1];
        assertTrue("the Google account logged nobody in", ParentLogin.waitFor(() -> (next[0] = ParentLogin.nextScreen(a)) != null));
        assertEquals(MainAppActivity.class.getName(), next[0].getComponent().getClassName());
        // The social login answer stores both of this parent's students in the parent database.
        assertEquals(2, new CentralDelegate(a).getStudentDetails().size());
    }

    @Test
    public void failedSignInAndUnknownAccountsLeadToMobileNumberThenRegistration() throws Exception {
        LoginActivity a = loginScreen();
        View google = a.findViewById(R.id.google_sign_in);
        EditText mobile = a.findViewById(R.id.edt_mobile_number);
        // A cancelled Google sign-in asks the server nothing and leaves the sign-in button.
        signIn(a, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        // Running the posted work shows that a cancel starts nothing and changes no view.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, google.getVisibility());
        assertEquals(View.GONE, mobile.getVisibility());
        assertNull(ParentLogin.nextScreen(a));

        // A Google account no parent has (102): the mobile number is asked instead.
        signIn(a, Activity.RESULT_OK, account("new.parent@example.com"));
        assertTrue("no mobile number asked", ParentLogin.waitFor(() -> mobile.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, google.getVisibility());
        // Five digits are refused on the screen itself, with an error on the field.
        mobile.setText("98765");
        a.findViewById(R.id.btn_submit).performClick();
        // getError returns a CharSequence, so it is compared as a String.
        assertEquals(a.getString(R.string.mobile_no_digit_msg), String.valueOf(mobile.getError()));

        // A number not in the school's records (107): the app offers registration with the account's
        // e-mail and that number.
        mobile.setText("9876543210");
        a.findViewById(R.id.btn_submit).performClick();
        assertTrue("no registration offered", ParentLogin.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_txt) != null));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) offer.findViewById(R.id.title_txt)).getText().toString().contains("9876543210"));
        offer.findViewById(R.id.txt_submit).performClick();
        Intent reg = ParentLogin.nextScreen(a);
        assertNotNull(reg);
        assertEquals(RegistrationActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals("new.parent@example.com", reg.getStringExtra("email"));
        assertEquals("9876543210", reg.getStringExtra("mobile"));
        // Accepting the offer closes the dialog.
        assertFalse(offer.isShowing());
    }
}
