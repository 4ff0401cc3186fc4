/*
 * Collects a school's details from a form, checks them, and sends them as a map of strings to
 * SchoolInfoViewModel.addNewSchoolV2. The request runs on an IO thread, and its answer comes back
 * on the main thread. A positive id closes the screen with RESULT_OK, and anything else keeps the
 * form open. The network state and the teacher id come from ntwrkSt and sessionManager, which
 * RTBaseActivity supplies. The progress dialog and the subscription are both released in
 * onDestroy.
 */
package com.welrozo.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.welrozo.android.util.Log;
import com.welrozo.android.viewmodel.SchoolInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a school (a lead) for the logged-in SRM on the server. The caller gets RESULT_OK once the
 * server has created it, and syncs to show it.
 */
public class AddNewSchoolActivity extends RTBaseActivity {

    public static String TAG = AddNewSchoolActivity.class.getSimpleName();

    private EditText mEdtSchoolName;
    private EditText mEdtAddress;
    private EditText mEdtCity;
    private EditText mEdtState;
    private EditText mEdtCountry;
    private EditText mEdtPincode;
    private EditText mEdtContactPerson;
    private EditText mEdtContactNo;
    private EditText mEdtEmail;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the submit subscription, so onDestroy can dispose of it and stop a late answer from
     * acting on a destroyed screen.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_school);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.add_school);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mEdtSchoolName = findViewById(R.id.edittext_add_school_name);
        mEdtAddress = findViewById(R.id.edittext_add_school_address);
        mEdtCity = findViewById(R.id.edittext_add_school_city);
        mEdtState = findViewById(R.id.edittext_add_school_state);
        mEdtCountry = findViewById(R.id.edittext_add_school_country);
        mEdtPincode = findViewById(R.id.edittext_add_school_pincode);
        mEdtContactPerson = findViewById(R.id.edittext_add_school_contact_person);
        mEdtContactNo = findViewById(R.id.edittext_add_school_contact_no);
        mEdtEmail = findViewById(R.id.edittext_add_school_email);
        Button btnSubmit = findViewById(R.id.button_add_school_submit);
        Button btnCancel = findViewById(R.id.button_add_school_cancel);

        // Returns RESULT_CANCELED, so the caller knows no school was added and has nothing to
        // sync.
        btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        btnSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Trimmed text, so a field holding only spaces counts as empty and values are sent without
     * their outer spaces.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * An empty field gets focus and an error; a filled one has any earlier error cleared.
     */
    private boolean required(EditText editText) {
        if (TextUtils.isEmpty(text(editText))) {
            editText.requestFocus();
            editText.setError(getString(R.string.required));
            return false;
        }
        editText.setError(null);
        return true;
    }

    private void submit() {
        // The || stops at the first empty field, so only that field is flagged. For example, with
        // name and city both empty, only the name shows an error.
        if (!required(mEdtSchoolName) || !required(mEdtCity) || !required(mEdtContactNo)) {
            return;
        }
        String email = text(mEdtEmail);
        // Email is optional: empty passes, but "abc" fails the pattern and blocks the submit.
        if (email.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mEdtEmail.requestFocus();
            mEdtEmail.setError(getString(R.string.invalid_email));
            return;
        }
        // Runs after the field checks, so input errors still show while offline.
        if (!ntwrkSt.isNetworkEnabled()) {
            Toast.makeText(this, R.string.network_un_reachable_message, Toast.LENGTH_SHORT).show();
            return;
        }

        // The keys are the server's field names. Optional fields left blank are sent as empty
        // strings, not left out.
        Map<String, String> map = new HashMap<>();
        map.put("spocId", String.valueOf(sessionManager.getTeacherId()));
        map.put("schoolName", text(mEdtSchoolName));
        map.put("schoolAddress1", text(mEdtAddress));
        map.put("city", text(mEdtCity));
        map.put("state", text(mEdtState));
        map.put("country", text(mEdtCountry));
        map.put("pincode", text(mEdtPincode));
        map.put("contactPerson", text(mEdtContactPerson));
        map.put("contactNo1", text(mEdtContactNo));
        map.put("emailId", email);

        // Both callbacks dismiss this non-cancelable dialog, so the user cannot submit again until
        // the request ends.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        SchoolInfoViewModel viewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(SchoolInfoViewModel.class);
        // The work runs on Schedulers.io(), and observeOn moves the result to the main thread for
        // the toasts, the dialog and finish().
        mCompositeDisposable.add(viewModel.addNewSchoolV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schoolId -> {
                    dismissProgress();
                    // The server answers with the new school's id.
                    if (schoolId != null && schoolId > 0) {
                        Toast.makeText(this, R.string.school_added, Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(this, R.string.school_not_added, Toast.LENGTH_LONG).show();
                    }
                }, error -> {
                    // On error the input is kept and only a retry message is shown.
                    Log.e(TAG, "Error adding school", error);
                    dismissProgress();
                    Toast.makeText(this, R.string.plz_try_again, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * The checks let the callbacks and onDestroy all call this, even before any dialog exists or
     * after one is dismissed.
     */
    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void refreshView() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes, and clear() disposes of any pending
        // request so its callback never runs after destroy.
        dismissProgress();
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
