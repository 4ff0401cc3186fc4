/*
 * Runs the first step of setting up the teacher app. onCreate either forwards straight to teacher
 * selection when stored school data exists, or shows the code form. A submit checks the code and
 * the network. fetchAppConfig then passes the code to a SyncWorker, whose reply arrives on the
 * main thread and goes to onAppConfigReceived or onAppConfigFailed. The submitted code stays in
 * securityCode between the click and that reply. On success it is written to shared preferences
 * and the session before the login screen starts, and onDestroy dismisses any open dialog and
 * stops the worker.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

/**
 * Teacher app welcome screen, opened after the splash screen. A device that already holds a
 * school's data goes straight to the teacher selection screen. Otherwise the user enters the
 * school's security code; the school's app configuration is fetched and stored, and the login
 * screen opens with the code as its SECURITY_CODE extra.
 */
public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener {

    public static String TAG = WelcomeActivity.class.getSimpleName();

    private RTCentralDelegate centralDelegate;
    private RTSessionManager sessionManager;
    private RTNetworkStatus ntwrkSt;
    /**
     * Created on the first submit that reaches the network and reused by later submits; stopped in
     * onDestroy.
     */
    private SyncWorker mSyncWorker;

    private EditText securityCodeEditText;
    private ProgressDialog pDialog;
    private AlertDialog mUpdateDialog;
    /**
     * Holds the trimmed code of the latest submit; onAppConfigReceived reads it after the
     * asynchronous reply, so it must still be the code that was sent.
     */
    private String securityCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // The helpers are built before the redirect check below, which needs centralDelegate.
        centralDelegate = new RTCentralDelegate(getApplicationContext());
        sessionManager = new RTSessionManager(getApplicationContext());
        ntwrkSt = new RTNetworkStatus(getApplicationContext());

        // A school whose data is already on the device skips the code entry: the teacher picks
        // an account (or is logged in directly when there is only one).
        if (isSchoolDataPresent()) {
            Intent intent = new Intent(this, TeacherSelectionActivity.class);
            intent.putExtra(Constants.FIRST_TIME_LOGIN, false);
            startActivity(intent);
            finish();
            // Returning here skips setContentView and every view lookup, so the form fields stay
            // null on this path.
            return;
        }

        setContentView(R.layout.activity_welcome);
        securityCodeEditText = findViewById(R.id.edittext_welcome_security_code);
        Button submitButton = findViewById(R.id.button_welcome_submit);
        submitButton.setOnClickListener(this);
        findViewById(R.id.textview_welcome_call_support).setOnClickListener(this);
        TextView versionTextView = findViewById(R.id.textview_welcome_version);
        // getPackageInfo throws NameNotFoundException when the package can't be resolved; the
        // version label is then hidden.
        try {
            versionTextView.setText(getString(R.string.version_label,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            versionTextView.setVisibility(View.GONE);
        }

        // A code entered before (for example, when the user came back from the login screen) is
        // offered again.
        String lastCode = getSharedPreferences(Constants.SECURITY_CODE_PREF, MODE_PRIVATE)
                .getString(Constants.SECURITY_CODE, null);
        // The same preference is written by onAppConfigReceived after a successful fetch; null
        // means no code has been accepted there yet.
        if (lastCode != null) {
            securityCodeEditText.setText(lastCode);
        }
    }

    /**
     * True when the group configuration and at least one teacher are stored locally.
     */
    private boolean isSchoolDataPresent() {
        // Any failure while reading is logged and counts as no data, so the user falls back to
        // entering the code.
        try {
            GroupAppSettingNew groupAppSetting = centralDelegate.getGroupDetailByGroupCode();
            // A group row without a code counts as missing, and teachers are then not read at all.
            if (groupAppSetting == null || groupAppSetting.getGroupCode() == null) {
                return false;
            }
            ArrayList<RTTeacher> teachers = centralDelegate.getAllTeacherList();
            // A null or empty teacher list returns false, so the code form is shown even when the
            // group is stored.
            return teachers != null && !teachers.isEmpty();
        } catch (BusinessException e) {
            Log.e(TAG, "Error reading stored school data", e);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_welcome_submit:
                // The keyboard is closed first, so it is hidden on every outcome, including an
                // empty code.
                View focus = getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                // Trimmed so that a code of only spaces counts as empty; this trimmed form is the
                // one sent and stored.
                securityCode = securityCodeEditText.getText().toString().trim();
                if (securityCode.equals("")) {
                    securityCodeEditText.requestFocus();
                    securityCodeEditText.setError(Constants.ENTER_SECURITY_CODE);
                    return;
                }
                securityCodeEditText.setError(null);
                // Without a network no request is sent and no progress dialog is opened.
                if (ntwrkSt.isNetworkEnabled()) {
                    fetchAppConfig();
                } else {
                    Toast.makeText(getApplicationContext(), R.string.network_un_reachable_message,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.textview_welcome_call_support:
                RTCommonUtilities.callSupport(this);
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the school's app configuration; the worker stores it on success and
     * answers on the main thread.
     */
    private void fetchAppConfig() {
        // A new non-cancelable dialog per fetch blocks further taps until the reply dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.fetching_data_plz_wait));
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.show();

        if (mSyncWorker == null) {
            mSyncWorker = new SyncWorker(getApplicationContext(), centralDelegate);
        }
        // The handler is bound to the main looper, so the reply's UI work runs on the UI thread
        // whatever thread the worker answers from; returning true marks the message handled.
        mSyncWorker.getAppConfigDetails(securityCode, new Handler(Looper.getMainLooper(), msg -> {
            // A reply that arrives while the activity is finishing is dropped: no dialog change
            // and no new screen.
            if (isFinishing()) {
                return true;
            }
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // arg1 carries the outcome; any other value is a failure, with the error code read
            // from the message data under KEY_ERROR_CODE, or null when there is none.
            if (msg.arg1 == SyncWorker.GET_APP_CONFIG_SUCCESS) {
                onAppConfigReceived();
            } else {
                String errorCode = msg.getData() != null
                        ? msg.getData().getString(SyncWorker.KEY_ERROR_CODE) : null;
                onAppConfigFailed(errorCode);
            }
            return true;
        }));
    }

    private void onAppConfigReceived() {
        // The code is kept both in preferences, where onCreate reads it to refill the field, and
        // in the session manager.
        SharedPreferences.Editor editor = getSharedPreferences(Constants.SECURITY_CODE_PREF, MODE_PRIVATE).edit();
        editor.putString(Constants.SECURITY_CODE, securityCode);
        editor.apply();
        sessionManager.setSecurityCode(securityCode);

        // This activity is not finished, so going back from the login screen returns to this form.
        Intent intent = new Intent(this, RTLoginActivity.class);
        intent.putExtra("SECURITY_CODE", securityCode);
        startActivity(intent);
    }

    private void onAppConfigFailed(String errorCode) {
        // errorCode may be null; calling equals on the constants lets null fall through every
        // check to the generic toast.
        if (Constants.Code.VERSION_CODE.equals(errorCode)) {
            showAppUpdateDialog();
        } else if (Constants.Code.GROUP_CODE_NOT_PRESENT.equals(errorCode)
                || Constants.Code.GROUP_CODE_NOT_FOUND.equals(errorCode)
                || Constants.Code.SECURITY_CODE_INCORRECT.equals(errorCode)) {
            // These three codes reject the code itself, so the error is shown on the field instead
            // of as a toast.
            securityCodeEditText.requestFocus();
            securityCodeEditText.setError(getString(R.string.invalid_security_code));
        } else {
            Toast.makeText(getApplicationContext(), R.string.check_int_conn_firewall, Toast.LENGTH_LONG).show();
        }
    }

    private void showAppUpdateDialog() {
        // Not cancelable, so the user must pick Update or No thanks; the null negative listener
        // just closes the dialog.
        mUpdateDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.update_application)
                .setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Starting the view intent throws when no app can open the link; that
                            // case is only logged.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.update_url))));
                        } catch (Exception e) {
                            Log.e(TAG, "Unable to open update page", e);
                        }
                    }
                })
                .setNegativeButton(R.string.no_thanks, null)
                .create();
        mUpdateDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open dialogs are dismissed here so they don't outlive the activity's window.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            mUpdateDialog.dismiss();
        }
        if (mSyncWorker != null) {
            // The worker exists only after a submit reached fetchAppConfig; otherwise the field is
            // still null.
            mSyncWorker.quit();
        }
    }
}
