/*
 * Lets a staff member's name, mobile, email, date of birth and gender be corrected and sent to the
 * server. onCreate prefills the form from the TeacherInfoModel extra. update validates it and
 * posts a field map through RTRestClient on an IO thread. The reply, handled on the main thread,
 * decides which alert shows and whether its OK finishes the screen. The progress dialog, the last
 * alert and the request subscription are kept in fields so onDestroy can dismiss and cancel them.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.init.Constants;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Edits a synced staff member's details on the server, the staff counterpart of
 * StudentInfoActivity. The staff member comes in TEACHER_INFO and the unmasked mobile number in
 * mobileNumberTeacher.
 */
public class TeacherInfoEditActivity extends RTBaseActivity {

    public static String TAG = TeacherInfoEditActivity.class.getSimpleName();

    /**
     * Null when the extra is missing; the form then opens without prefilled names and update never
     * sends anything.
     */
    private TeacherInfoModel mTeacher;
    private EditText mEdtFirstName;
    private EditText mEdtMiddleName;
    private EditText mEdtLastName;
    private EditText mEdtMobile;
    private EditText mEdtEmail;
    private EditText mEdtDob;
    private RadioGroup mRgGender;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlert;
    /**
     * Holds the update request so onDestroy can clear it before a late reply reaches a destroyed
     * screen.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_info_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Staff Information Update");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mTeacher = (TeacherInfoModel) getIntent().getSerializableExtra("TEACHER_INFO");
        String mobile = getIntent().getStringExtra("mobileNumberTeacher");

        mEdtFirstName = findViewById(R.id.edittext_teacher_edit_first_name);
        mEdtMiddleName = findViewById(R.id.edittext_teacher_edit_middle_name);
        mEdtLastName = findViewById(R.id.edittext_teacher_edit_last_name);
        mEdtMobile = findViewById(R.id.edittext_teacher_edit_mobile);
        mEdtEmail = findViewById(R.id.edittext_teacher_edit_email);
        mEdtDob = findViewById(R.id.edittext_teacher_edit_dob);
        mRgGender = findViewById(R.id.radiogroup_teacher_edit_gender);
        Button btnUpdate = findViewById(R.id.button_teacher_edit_update);
        mEdtMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Not focusable, so no keyboard appears and the date can only be set through the picker,
        // which opens on today's date.
        mEdtDob.setFocusable(false);
        mEdtDob.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // Calendar months run from 0, hence month + 1: picking 5 March 2001 gives month 2 and
            // the text 05/03/2001. Locale.ENGLISH keeps the digits in ASCII whatever the device
            // locale.
            new DatePickerDialog(this, (view, year, month, day) ->
                    mEdtDob.setText(String.format(Locale.ENGLISH, "%02d/%02d/%d", day, month + 1, year)),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        if (mTeacher != null) {
            mEdtFirstName.setText(mTeacher.getFirstName());
            mEdtMiddleName.setText(mTeacher.getMiddleName());
            mEdtLastName.setText(mTeacher.getLastName());
            mEdtEmail.setText(mTeacher.getEmail());
            mEdtDob.setText(mTeacher.getDob());
            // Any gender other than the female constant, including null, checks the male button.
            if (Constants.GENDER_FEMALE.equalsIgnoreCase(mTeacher.getGender())) {
                ((RadioButton) findViewById(R.id.radiobutton_teacher_edit_female)).setChecked(true);
            } else {
                ((RadioButton) findViewById(R.id.radiobutton_teacher_edit_male)).setChecked(true);
            }
        }
        // The mobile extra wins over the model's number; with neither, the field starts empty.
        mEdtMobile.setText(mobile != null ? mobile : (mTeacher != null ? mTeacher.getMobile() : ""));

        btnUpdate.setOnClickListener(v -> update());
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void update() {
        // Every check runs before returning, so all invalid fields show their errors at once
        // rather than only the first one.
        boolean valid = true;
        if (TextUtils.isEmpty(text(mEdtFirstName))) {
            mEdtFirstName.setError(getString(R.string.required));
            valid = false;
        }
        if (TextUtils.isEmpty(text(mEdtLastName))) {
            mEdtLastName.setError(getString(R.string.required));
            valid = false;
        }
        // Exactly ten characters after trimming: 9876543210 passes, while a nine- or eleven-digit
        // number fails.
        if (text(mEdtMobile).length() != 10) {
            mEdtMobile.setError(getString(R.string.enter_ten_digit_mobile));
            valid = false;
        }
        // A missing staff model stops here without any message, after the field errors have been
        // set.
        if (!valid || mTeacher == null) {
            return;
        }
        if (!NetworkUtil.getConnectivityStatus(this)) {
            RTCommonUtilities.buildNetworkErrorDialog(this).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The staff member's server id goes in teacherId; updatedBy and orgnizationId come from
        // the logged-in session.
        map.put("teacherId", String.valueOf(mTeacher.getServerTeacherId()));
        map.put("firstName", text(mEdtFirstName));
        map.put("middleName", text(mEdtMiddleName));
        map.put("lastName", text(mEdtLastName));
        map.put("mobile", text(mEdtMobile));
        map.put("email", text(mEdtEmail));
        map.put("dateOfBirth", text(mEdtDob));
        // Male unless the female button is checked, so a form with no selection is sent as male.
        map.put("gender", mRgGender.getCheckedRadioButtonId() == R.id.radiobutton_teacher_edit_female
                ? Constants.GENDER_FEMALE : Constants.GENDER_MALE);
        map.put("updatedBy", String.valueOf(sessionManager.getTeacherId()));
        map.put("orgnizationId", String.valueOf(sessionManager.getOrgnizationId()));

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the form can't be resubmitted while a request runs; both reply paths
        // dismiss it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mCompositeDisposable.add(new RTRestClient(getString(R.string.url), true).loadTeacherInfoEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgress();
                    // Success means at least one row was updated, and the alert's OK then closes
                    // the screen.
                    if (result != null && result.getResultCount() > 0) {
                        showAlert(R.string.title_Information_Teacher_success, R.string.msg_Information_Teacher_success, true);
                    } else if (result != null && "404".equals(result.getErrorCode())) {
                        // The mobile number belongs to someone else.
                        showAlert(R.string.title_exist, R.string.msg_exist, false);
                    } else {
                        // Any other reply reports that the update failed and also closes the
                        // screen on OK.
                        showAlert(R.string.title_Information_Teacher_NotUpdate, R.string.msg_Information_Teacher_NotUpdate, true);
                    }
                }, error -> {
                    Log.e(TAG, "Error updating staff", error);
                    dismissProgress();
                    // A failed request keeps the screen open on OK, so the same form can be sent
                    // again.
                    showAlert(R.string.error_title, R.string.error_msg, false);
                }));
    }

    private void showAlert(int title, int message, boolean finishOnOk) {
        // A reply arriving while the screen is finishing would need a dialog on a closing window,
        // so it is skipped.
        if (isFinishing()) {
            return;
        }
        // Kept in a field so onDestroy can dismiss it if it is still showing.
        mAlert = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (finishOnOk) {
                        finish();
                    }
                })
                .create();
        mAlert.show();
    }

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
        // Showing dialogs are dismissed before the window goes, and clearing the subscriptions
        // stops a late reply from calling back into this destroyed screen.
        dismissProgress();
        if (mAlert != null && mAlert.isShowing()) {
            mAlert.dismiss();
        }
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
