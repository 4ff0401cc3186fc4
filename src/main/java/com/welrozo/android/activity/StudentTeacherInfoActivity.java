/*
 * Adds or edits one student or staff admission record on the device. onCreate reads the mode flags
 * and any existing record from the intent and shows only that kind's fields. For an existing
 * record it also fills the form and may lock it. save runs validate and copies the form, plus the
 * session's school, board, class and division, into a new or the passed record. It marks the
 * record "UNSYNC" and stores it through centralDelegate, adding a new one or updating the existing
 * one. On success it calls startSync(false) and closes.
 */
package com.welrozo.android.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTDeviceInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The admission form of a student (extra "Student" true) or a staff member. With "Fresh" true a
 * new record is added for the class in the session; otherwise the record in STUDENT_INFO (or
 * TEACHER_INFO) is shown, and can still be changed while it is not synced ("ISSYNC" false).
 * Records are stored locally as unsynced and go to the server with the next sync.
 * ALL_MOBILE_DATA lists the mobile numbers already taken.
 */
public class StudentTeacherInfoActivity extends RTBaseActivity {

    public static String TAG = StudentTeacherInfoActivity.class.getSimpleName();

    /**
     * From "Student" (default true); picks the student or staff fields, model and store calls.
     */
    private boolean mIsStudent;
    /**
     * From "Fresh" (default true); true creates a new record, false fills the form from the passed
     * record and updates it.
     */
    private boolean mIsFresh;
    /**
     * From "ISSYNC" (default false); locks an existing record read-only and is ignored for fresh
     * records.
     */
    private boolean mIsSync;
    /**
     * Never null after onCreate; checked only for fresh staff records.
     */
    private ArrayList<String> mTakenMobiles;
    /**
     * Record passed by the caller. If it is null in edit mode, save creates a new record instead.
     */
    private StudentInfoModel mStudent;
    private TeacherInfoModel mTeacher;

    private EditText mEdtFirstName;
    private EditText mEdtMiddleName;
    private EditText mEdtLastName;
    private EditText mEdtMotherName;
    private EditText mEdtRollNo;
    private EditText mEdtDob;
    private EditText mEdtMobile;
    private EditText mEdtMobile2;
    private EditText mEdtEmail;
    private EditText mEdtQualification;
    private EditText mEdtAddress;
    private RadioGroup mRgGender;
    private Button mBtnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_teacher_info);

        mIsStudent = getIntent().getBooleanExtra("Student", true);
        mIsFresh = getIntent().getBooleanExtra("Fresh", true);
        mIsSync = getIntent().getBooleanExtra("ISSYNC", false);
        mTakenMobiles = getIntent().getStringArrayListExtra("ALL_MOBILE_DATA");
        if (mTakenMobiles == null) {
            mTakenMobiles = new ArrayList<>();
        }
        mStudent = (StudentInfoModel) getIntent().getSerializableExtra("STUDENT_INFO");
        mTeacher = (TeacherInfoModel) getIntent().getSerializableExtra("TEACHER_INFO");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mIsStudent ? R.string.student_information : R.string.staff_information);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mEdtFirstName = findViewById(R.id.edittext_info_first_name);
        mEdtMiddleName = findViewById(R.id.edittext_info_middle_name);
        mEdtLastName = findViewById(R.id.edittext_info_last_name);
        mEdtMotherName = findViewById(R.id.edittext_info_mother_name);
        mEdtRollNo = findViewById(R.id.edittext_info_roll_no);
        mEdtDob = findViewById(R.id.edittext_info_dob);
        mEdtMobile = findViewById(R.id.edittext_info_mobile);
        mEdtMobile2 = findViewById(R.id.edittext_info_mobile2);
        mEdtEmail = findViewById(R.id.edittext_info_email);
        mEdtQualification = findViewById(R.id.edittext_info_qualification);
        mEdtAddress = findViewById(R.id.edittext_info_address);
        mRgGender = findViewById(R.id.radiogroup_info_gender);
        mBtnSave = findViewById(R.id.button_info_save);

        // Student-only and staff-only fields.
        mEdtMotherName.setVisibility(mIsStudent ? View.VISIBLE : View.GONE);
        mEdtRollNo.setVisibility(mIsStudent ? View.VISIBLE : View.GONE);
        mEdtMobile2.setVisibility(mIsStudent ? View.VISIBLE : View.GONE);
        mEdtEmail.setVisibility(mIsStudent ? View.GONE : View.VISIBLE);
        mEdtQualification.setVisibility(mIsStudent ? View.GONE : View.VISIBLE);

        // Not focusable, so a tap opens the date picker instead of the keyboard; the date can only
        // be set through pickDate.
        mEdtDob.setFocusable(false);
        mEdtDob.setOnClickListener(v -> pickDate());
        mBtnSave.setOnClickListener(v -> save());

        // A fresh form starts empty and editable.
        if (!mIsFresh) {
            fillForm();
            // A synced record is changed on the server, through the edit screens.
            if (mIsSync) {
                setEditable(false);
            }
        }
    }

    /**
     * Copies the passed record of the current kind into the fields. If that record is null, the
     * fields stay empty and no gender is checked. Gender is compared with the constants ignoring
     * case, and any other value leaves both buttons unchecked.
     */
    private void fillForm() {
        String gender = null;
        if (mIsStudent && mStudent != null) {
            mEdtFirstName.setText(mStudent.getFirstName());
            mEdtMiddleName.setText(mStudent.getMiddleName());
            mEdtLastName.setText(mStudent.getLastName());
            mEdtMotherName.setText(mStudent.getMotherName());
            mEdtRollNo.setText(mStudent.getRollNo());
            mEdtDob.setText(mStudent.getDob());
            mEdtMobile.setText(mStudent.getMobile1());
            mEdtMobile2.setText(mStudent.getMobile2());
            mEdtAddress.setText(mStudent.getAddress());
            gender = mStudent.getGender();
        } else if (!mIsStudent && mTeacher != null) {
            mEdtFirstName.setText(mTeacher.getFirstName());
            mEdtMiddleName.setText(mTeacher.getMiddleName());
            mEdtLastName.setText(mTeacher.getLastName());
            mEdtDob.setText(mTeacher.getDob());
            mEdtMobile.setText(mTeacher.getMobile());
            mEdtEmail.setText(mTeacher.getEmail());
            mEdtQualification.setText(mTeacher.getQualification());
            mEdtAddress.setText(mTeacher.getAddress());
            gender = mTeacher.getGender();
        }
        if (Constants.GENDER_FEMALE.equalsIgnoreCase(gender)) {
            ((RadioButton) findViewById(R.id.radiobutton_info_female)).setChecked(true);
        } else if (Constants.GENDER_MALE.equalsIgnoreCase(gender)) {
            ((RadioButton) findViewById(R.id.radiobutton_info_male)).setChecked(true);
        }
    }

    /**
     * Switches every text field, the date field and each gender button on or off, and hides the
     * save button when locked. A synced record can therefore be viewed but not saved.
     */
    private void setEditable(boolean editable) {
        for (EditText editText : new EditText[]{mEdtFirstName, mEdtMiddleName, mEdtLastName, mEdtMotherName,
                mEdtRollNo, mEdtMobile, mEdtMobile2, mEdtEmail, mEdtQualification, mEdtAddress}) {
            editText.setEnabled(editable);
        }
        mEdtDob.setEnabled(editable);
        for (int i = 0; i < mRgGender.getChildCount(); i++) {
            mRgGender.getChildAt(i).setEnabled(editable);
        }
        mBtnSave.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private void pickDate() {
        // The picker opens on today's date, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        // The listener's month starts at 0, hence month + 1: day 7 with month index 2 gives
        // "07/03/" followed by the year. The ENGLISH locale keeps the digits the same whatever the
        // device language.
        new DatePickerDialog(this, (view, year, month, dayOfMonth) ->
                mEdtDob.setText(String.format(java.util.Locale.ENGLISH, "%02d/%02d/%d", dayOfMonth, month + 1, year)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Trims spaces, so a field of only blanks counts as empty and stored values carry no padding.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks every rule instead of stopping at the first, so all errors show at once. First and
     * last name are required, and the trimmed mobile must be exactly 10 characters. A new staff
     * mobile must not be in mTakenMobiles, and a gender must be chosen.
     */
    private boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(text(mEdtFirstName))) {
            mEdtFirstName.setError(getString(R.string.required));
            valid = false;
        }
        if (TextUtils.isEmpty(text(mEdtLastName))) {
            mEdtLastName.setError(getString(R.string.required));
            valid = false;
        }
        String mobile = text(mEdtMobile);
        if (mobile.length() != 10) {
            mEdtMobile.setError(getString(R.string.enter_ten_digit_mobile));
            valid = false;
        } else if (mIsFresh && !mIsStudent && mTakenMobiles.contains(mobile)) {
            // A staff mobile number is the staff member's login, so it must be unique.
            mEdtMobile.setError(getString(R.string.mobile_already_present));
            valid = false;
        }
        // -1 is what RadioGroup returns when no button is checked.
        if (mRgGender.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, R.string.select_gender, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    /**
     * Any checked button other than female maps to male; validate has already ensured one is
     * checked.
     */
    private String selectedGender() {
        return mRgGender.getCheckedRadioButtonId() == R.id.radiobutton_info_female
                ? Constants.GENDER_FEMALE : Constants.GENDER_MALE;
    }

    private void save() {
        if (!validate()) {
            return;
        }
        // One timestamp serves as both the created and the updated time of a new record.
        String now = RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp());
        String deviceId = new RTDeviceInfo(this).getDeviceID();
        boolean saved;
        try {
            if (mIsStudent) {
                // New records, and edits with no passed record, start from an empty model.
                // Otherwise the passed model is changed in place, so fields this form does not set
                // keep their values.
                StudentInfoModel student = mIsFresh || mStudent == null ? new StudentInfoModel() : mStudent;
                // School, board, class and division always come from the session, so an edit
                // overwrites them with the session's values.
                student.setSchoolId(sessionManager.getOrgnizationId());
                student.setBoardId(sessionManager.getBoardId());
                student.setBoardName(sessionManager.getBoardName());
                student.setClassId(sessionManager.getClassId());
                student.setClassName(sessionManager.getClassName());
                student.setDivisionId(sessionManager.getDivisionId());
                student.setDivisionName(sessionManager.getDivName());
                student.setFirstName(text(mEdtFirstName));
                student.setMiddleName(text(mEdtMiddleName));
                student.setLastName(text(mEdtLastName));
                student.setMotherName(text(mEdtMotherName));
                student.setRollNo(text(mEdtRollNo));
                student.setDob(text(mEdtDob));
                student.setMobile1(text(mEdtMobile));
                student.setMobile2(text(mEdtMobile2));
                student.setAddress(text(mEdtAddress));
                student.setGender(selectedGender());
                student.setStatus(Constants.ACTIVE);
                // Marked unsynced on every save, edits included, so the next sync sends the
                // record.
                student.setSyncStatus("UNSYNC");
                student.setUpdatedBy(sessionManager.getTeacherId());
                student.setUpdatedTime(now);
                student.setDeviceId(deviceId);
                ArrayList<StudentInfoModel> list = new ArrayList<>();
                list.add(student);
                if (mIsFresh || mStudent == null) {
                    student.setCreatedBy(sessionManager.getTeacherId());
                    student.setCreatedTime(now);
                    // Device id followed by the current milliseconds, e.g. device "abc" at 12345
                    // ms gives "abc12345". It is set only when the record is created.
                    student.setUniqueId(deviceId + System.currentTimeMillis());
                    saved = centralDelegate.addFormsStudentInfo(list);
                } else {
                    // The row to update is given by the "LOCAL_ID" extra, falling back to the
                    // record's student id when the extra is missing.
                    saved = centralDelegate.updateFormsStudentInfo(list, getIntent().getIntExtra("LOCAL_ID", student.getStudentId()));
                }
            } else {
                TeacherInfoModel teacher = mIsFresh || mTeacher == null ? new TeacherInfoModel() : mTeacher;
                teacher.setSchoolId(sessionManager.getOrgnizationId());
                teacher.setFirstName(text(mEdtFirstName));
                teacher.setMiddleName(text(mEdtMiddleName));
                teacher.setLastName(text(mEdtLastName));
                teacher.setDob(text(mEdtDob));
                teacher.setMobile(text(mEdtMobile));
                teacher.setEmail(text(mEdtEmail));
                teacher.setQualification(text(mEdtQualification));
                teacher.setAddress(text(mEdtAddress));
                teacher.setGender(selectedGender());
                teacher.setStatus(Constants.ACTIVE);
                teacher.setSyncStatus("UNSYNC");
                teacher.setUpdatedBy(sessionManager.getTeacherId());
                teacher.setUpdatedTime(now);
                teacher.setDeviceId(deviceId);
                ArrayList<TeacherInfoModel> list = new ArrayList<>();
                list.add(teacher);
                if (mIsFresh || mTeacher == null) {
                    teacher.setCreatedBy(sessionManager.getTeacherId());
                    teacher.setCreatedTime(now);
                    teacher.setUniqueId(deviceId + System.currentTimeMillis());
                    saved = centralDelegate.addFormsTeacherInfo(list);
                } else {
                    // Same for staff: the "ID" extra, falling back to the teacher id.
                    saved = centralDelegate.updateFormsTeacherInfo(list, getIntent().getIntExtra("ID", teacher.getTeacherId()));
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error saving form", e);
            // Any exception while building or storing the record counts as a failed save, and the
            // form stays open for another try.
            saved = false;
        }
        if (saved) {
            Toast.makeText(this, R.string.saved_will_sync, Toast.LENGTH_SHORT).show();
            // Requests a sync right after storing so the unsynced record can go to the server,
            // then closes the form.
            startSync(false);
            finish();
        } else {
            Toast.makeText(this, R.string.plz_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshView() {
        // Overrides RTBaseActivity's refresh hook; this screen only logs.
        Log.d(TAG, " Refresh View : Called ");
    }
}
