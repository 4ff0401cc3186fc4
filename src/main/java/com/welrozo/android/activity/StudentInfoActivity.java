/*
 * Lets a user edit one student's record and send the changes to a server. onCreate reads the
 * StudentInfoModel and the organization, class and division ids from the launching Intent, fills
 * the form, then wires the gender, date-of-birth and update listeners. On update, the fields are
 * validated and copied into studentInfoMap. After the user confirms and a network check passes,
 * updateStudentInfoEdit posts the map through RTRestClient and picks a result dialog from the
 * reply. The most recently created dialog and the request subscription are shared fields, released
 * in onDestroy.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.model.UpdateObject;
import com.welrozo.android.model.forms.StudentInfoModel;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.sql.Date;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class StudentInfoActivity extends AppCompatActivity {

    /**
     * Calendar used only to read today's date when the date field is tapped, so the picker opens
     * on today.
     */
    private Calendar mcalendar;
    /**
     * day, month and year hold today's values copied from mcalendar; month is zero-based, as
     * Calendar returns it, and DateDialog passes it straight to the picker.
     */
    private int day,month,year,monthOfYear;
    private EditText dateOfBirth;
    DatePicker datePicker;
    private DatePickerDialog datePickerDialog;
    private static final String TAG = "StudentInfoActivity";
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private Disposable mUpdateDisposable;
    private int studentId= 0;
    private int updatedBy= 0;
    String updatedByStr=null;
    private RadioButton radioButton;
    private AlertDialog mNetworkErrorAlert;
    private int resourceId= 0;
    String rollNumberStr = null;
    String resourceIdStr = null;
    String studentIdStr = null;

    private RadioGroup radioGroup;
    private RadioButton radioButtonMale,radioButtonFemale;
    private EditText firstName, fatherName, lastName, rollNumber, parentMobileNumber;
    private Button updateButton;
    /**
     * This placeholder is replaced in onCreate by the model taken from the Intent.
     */
    StudentInfoModel student = new StudentInfoModel();
    /**
     * Holds only the most recently created dialog, so onDestroy can dismiss that one alone.
     */
    AlertDialog alert = null;
    private String genderStr = null;
    String firstNameStr = null;
    String datePickerStr = null;
    String fatherNameStr = null;
    private int classIdInt=0;
    /**
     * Shared request body built on each update click; the map is reused, so each put replaces the
     * value an earlier click stored under the same key.
     */
    Map<String,String>  studentInfoMap = new HashMap<>();
    String dateOfBirthStr =  null;
    String classIdStr = null;
    private int orgnizationIdInt=0;
    private int dateCompareInt=0;
    String orgnizationIdStr = null;
    private int divisionIdInt = 0;
    String divisionIdStr = null;
    /**
     * Set true only when the chosen date of birth is today or later; it blocks the confirmation
     * dialog and is reset at the start of each date tap and each update click.
     */
    boolean status = false;
    String radioStr = null;
    public RTSessionManager mSessionManager = null;
    String lastNameStr = null;
    String currentDateStr = null;
    String parentMobileNumberStr = null;
    String  firstNameStrTrim= null;
    String  lastNameStrTrim= null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        mContext = getApplicationContext();
        Toolbar mToolBarFees = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBarFees);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        mToolBarFees.setNavigationIcon(R.drawable.ic_arrow_back);
        actionBar.setTitle("Student Information Update");



        mSessionManager = new RTSessionManager(mContext);
        Intent intent = getIntent();
        // The following lines call methods on this model, so the activity needs the STUDENT_INFO
        // extra to be present.
        student = (StudentInfoModel) intent.getSerializableExtra("STUDENT_INFO");
        resourceIdStr = String.valueOf(this.student.getResourceId());
        studentIdStr = String.valueOf(this.student.getServerStudentId());
        // getIntExtra gives 0 when the key is missing, so an absent id is sent as the string "0".
        orgnizationIdInt = intent.getIntExtra("OrgnizationId",0);
        orgnizationIdStr = String.valueOf(orgnizationIdInt);
        classIdInt = intent.getIntExtra("ClassId",0);
        divisionIdInt = intent.getIntExtra("DivisionId",0);
        classIdStr = String.valueOf(classIdInt);
        divisionIdStr = String.valueOf(divisionIdInt);

        Log.d(TAG,"  classIdStr"+classIdStr);
        // The mobile number comes from the extras rather than the model; it is shown by
        // editTeacherData and read back from the field on each update click.
        parentMobileNumberStr = getIntent().getExtras().getString("parentMobileNumber");
        Log.d(TAG,"  parentMobileNumberStr"+parentMobileNumberStr);

        Log.d(TAG,"studentId "+studentId);
        // The signed-in teacher's id is sent as updatedBy with every update.
        updatedByStr = String.valueOf(mSessionManager.getTeacherId());

        // initView must run first, because editTeacherData and the listener setup below use the
        // views it looks up.
        initView();
        // The form is filled before the gender listener is attached, so checking the saved gender
        // here does not go through that listener; genderStr is set directly instead.
        editTeacherData();
        Log.d(TAG,"month"+month);

        // Keeps genderStr equal to the label of the checked button; if the user never changes the
        // choice, the gender loaded from the model is sent unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                radioButton = (RadioButton) group.findViewById(checkedId);
                genderStr = radioButton.getText().toString();

            }
        });

        // Tapping the field reads today's date into the fields and opens the picker on it.
        dateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = false;
                mcalendar = Calendar.getInstance();
                day = mcalendar.get(Calendar.DAY_OF_MONTH);
                year = mcalendar.get(Calendar.YEAR);
                month = mcalendar.get(Calendar.MONTH);
                DateDialog();
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing status first means a date rejected on an earlier click blocks
                // submission only if it is rejected again on this click.
                status = false;

                firstNameStr = firstName.getText().toString();
                fatherNameStr = fatherName.getText().toString();
                lastNameStr = lastName.getText().toString();
                rollNumberStr = rollNumber.getText().toString();
                datePickerStr = dateOfBirth.getText().toString();
                parentMobileNumberStr = parentMobileNumber.getText().toString();
                Log.d(TAG, "datePickerStr" + dateOfBirth.getText().toString());
                // Trimming means a name made only of spaces counts as empty and gets an error
                // instead of being sent.
                firstNameStrTrim = firstNameStr.trim();
                lastNameStrTrim = lastNameStr.trim();
                if (firstNameStrTrim != null && !firstNameStrTrim.isEmpty()) {
                    studentInfoMap.put("firstName", firstNameStrTrim);
                } else {
                    firstName.setError(" Please enter First Name (Compulsory).");
                }
                if (lastNameStrTrim != null && !lastNameStrTrim.isEmpty()) {
                    studentInfoMap.put("lastName", lastNameStrTrim);
                } else {
                    lastName.setError("Please enter Last Name (Compulsory). ");
                }
                // The number must be exactly 10 characters; for example "98765" has length 5, so
                // it gets the 10-digit error and is not put into the map.
                if (parentMobileNumberStr != null && !parentMobileNumberStr.isEmpty()) {
                    if (parentMobileNumberStr.length() == 10) {
                        studentInfoMap.put("parentMobileNumber", parentMobileNumberStr);
                    } else {
                        parentMobileNumber.setError("Please enter 10 Digit Mobile Number");
                    }
                } else {
                    parentMobileNumber.setError(" Please enter RTParent's Mobile Number (Compulsory). ");
                }
                if (datePickerStr != null) {
                    // A date equal to the stored date of birth, formatted by RTDateUtility, is
                    // accepted without comparing it to today, so an unchanged value always passes.
                    if (datePickerStr.equals(RTDateUtility.getDateObjectFormatString(student.getDob()))) {
                        studentInfoMap.put("dateOfBirth", datePickerStr);
                        dateOfBirth.setError(null);

                    } else {
                        // Today is formatted and then parsed back, so the comparison works at day
                        // precision; picking today gives compareTo 0 and is rejected by the test
                        // below.
                        currentDateStr = RTDateUtility.getCurrentDateInDDMMFormat();
                        Date currentDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(currentDateStr);
                        Date selectDate = RTDateUtility.getDateObjectFormatFromDDMMYYYY(datePickerStr);
                        dateCompareInt = selectDate.compareTo(currentDate);

                        // Only dates before today are accepted as a date of birth
                        if (dateCompareInt < 0) {
                            studentInfoMap.put("dateOfBirth", datePickerStr);
                            dateOfBirth.setError(null);

                        } else {
                            // Setting status here is what stops the check at the end of this
                            // handler from opening the confirmation dialog.
                            status = true;
                            dateOfBirth.requestFocus();
                            dateOfBirth.setFocusable(true);
                            dateOfBirth.setFocusableInTouchMode(true);
                            dateOfBirth.setError(" Please enter Date Of Birth Before "+RTDateUtility.getCurrentDateInDDMMFormat());
                        }
                    }
                } else {
                    // The field text is never null, so this branch only keeps the map consistent
                    // in that case.
                    studentInfoMap.put("dateOfBirth", datePickerStr);
                    dateOfBirth.setError(null);
                }
                // These entries are put whatever the validation result; submission is stopped by
                // the combined check below, not by leaving them out.
                studentInfoMap.put("studentId", studentIdStr);
                studentInfoMap.put("fatherName", fatherNameStr);
                studentInfoMap.put("rollNumber", rollNumberStr);
                studentInfoMap.put("classId", classIdStr);
                Log.d(TAG, "classId" + classIdStr);
                studentInfoMap.put("gender", genderStr);
                studentInfoMap.put("updatedBy", updatedByStr);
                studentInfoMap.put("divisionId", divisionIdStr);
                studentInfoMap.put("orgnizationId", orgnizationIdStr);
                studentInfoMap.put("resourceId", resourceIdStr);
                // Repeats the name and mobile checks and adds the date flag, so the confirmation
                // appears only when all of them pass; otherwise the field errors set above are all
                // the user sees.
                if (firstNameStrTrim != null && !firstNameStrTrim.isEmpty() && lastNameStrTrim != null && !lastNameStrTrim.isEmpty() && parentMobileNumberStr != null && !parentMobileNumberStr.isEmpty() && parentMobileNumberStr.length() == 10 && !status) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
                    builder.setTitle(getString(R.string.title_Information));
                    builder.setMessage(getString(R.string.msg_Information));
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Connectivity is checked only after the user confirms; without a
                                // connection a network error dialog is shown, unless it is already
                                // showing.
                                if (NetworkUtil.getConnectivityStatus(StudentInfoActivity.this)) {
                                    // The declared IOException is caught below and only printed,
                                    // so the form stays open.
                                    updateStudentInfoEdit(studentInfoMap);
                                } else {
                                    mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(StudentInfoActivity.this);
                                    if ((mNetworkErrorAlert != null) && !mNetworkErrorAlert.isShowing()) {
                                        mNetworkErrorAlert.show();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    alert = builder.create();
                    alert.show();
                }
            }
        });
    }
    /**
     * Opens a date picker whose start date comes from the day, month and year fields, which the
     * date field's click listener has just set to today.
     */
    public void DateDialog(){
        DatePickerDialog.OnDateSetListener dateSetListener=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month index is zero-based, so 1 is added; the text is
                // day/month/year with no zero padding, so single-digit days and months stay one
                // digit.
                dateOfBirth.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
            }
        };

        // The listener's own year parameter hides the year field, so the text is built only from
        // the picked values.
        DatePickerDialog datePickerDialog=new DatePickerDialog(this,dateSetListener,year,month,day);
        datePickerDialog.show();
    }

    /**
     * Looks up every form view once; the fields are then used by editTeacherData and the click
     * listeners.
     */
    private void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        updateButton = (Button) findViewById(R.id.updateButton);
        firstName = (EditText) findViewById(R.id.editTextFirstName);
        fatherName = (EditText) findViewById(R.id.editTextfather_name);
        lastName = (EditText) findViewById(R.id.editTextLastName);
        rollNumber = (EditText) findViewById(R.id.editText_roll_number);
        dateOfBirth = (EditText) findViewById(R.id.editTextdob);
        parentMobileNumber = (EditText) findViewById(R.id.editTextMobile);

        // Switches the mobile field to a numeric keyboard; the 10-digit length is checked only on
        // update.
        parentMobileNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    /**
     * Copies the student model into the form; it does nothing when the model is null.
     */
    private void editTeacherData() {
        if (student != null) {
            firstName.setText(student.getFirstName());
            fatherName.setText(student.getMiddleName());
            lastName.setText(student.getLastName());
            genderStr = student.getGender() ;
            Log.d(TAG,"student.getGender() "+student.getGender());
            // Only the exact strings "Female" and "Male" check a button; any other value leaves
            // both unchecked while genderStr keeps that value.
            if (genderStr.equals("Female")){
                radioButtonFemale = (RadioButton) findViewById(R.id.radioFemale);
                radioButtonFemale.setChecked(true);
            }else if(genderStr.equals("Male")) {
                radioButtonMale = (RadioButton) findViewById(R.id.radioMale);
                radioButtonMale.setChecked(true);
            }

            parentMobileNumber.setText(parentMobileNumberStr);
            rollNumber.setText(student.getRollNo());
            // A non-empty date of birth is shown as stored; it must match RTDateUtility's format
            // to pass the unchanged-date check on update.
            if (student.getDob().length() > 0) {
                dateOfBirth.setText(student.getDob());
            } else {
                dateOfBirth.setText("");
            }
        }

    }

    /**
     * Sends the map to the endpoint whose base URL is the url string resource and shows a dialog
     * based on the single UpdateObject returned.
     */
    public void updateStudentInfoEdit(Map<String, String> getstudentInfoMap) throws IOException {
        String url = getString(R.string.url);
        Observable<UpdateObject> netStudentInfoObservable = new RTRestClient(url, true).loadStudentInfoEdit(getstudentInfoMap);
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // they create and show dialogs.
        netStudentInfoObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateObject>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can dispose the request if the activity is closed
                        // before a reply arrives.
                        mUpdateDisposable = disposable;
                    }

                    @Override
                    public void onNext(UpdateObject studentList) {
                        if (studentList != null) {
                            // A positive result count means success, and OK closes the screen; a
                            // count of 0 is examined by error code, and a null reply or a negative
                            // count shows nothing.
                            if (studentList.getResultCount() > 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
                                builder.setTitle(getString(R.string.title_Information_Student_success));
                                builder.setMessage(getString(R.string.msg_Information_Student_success));
                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                alert = builder.create();
                                alert.show();
                            } else if (studentList.getResultCount() == 0) {
                                // Error codes "404" and "405" show their own messages and leave
                                // the form open for correction; any other code with a zero count
                                // shows the not-updated message and closes on OK.
                                if (studentList.getErrorCode().equals("404")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
                                    builder.setTitle(getString(R.string.title_exist));
                                    builder.setMessage(getString(R.string.msg_exist));
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Context mContext = getApplicationContext();
                                        }
                                    });
                                    // A dialog is shown only while the activity is not finishing,
                                    // because showing one on a closing activity can fail.
                                    if (!StudentInfoActivity.this.isFinishing()) {
                                        alert = builder.create();
                                        alert.show();
                                    }
                                } else if (studentList.getErrorCode().equals("405")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
                                    builder.setTitle(getString(R.string.msg_existRoll_Number));
                                    builder.setMessage(getString(R.string.title_existRoll_Number));
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Context mContext = getApplicationContext();
                                        }
                                    });
                                    if (!StudentInfoActivity.this.isFinishing()) {
                                        alert = builder.create();
                                        alert.show();
                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
                                    builder.setTitle(getString(R.string.title_Information_Student_NotUpdate));
                                    builder.setMessage(getString(R.string.msg_Information_Student_NotUpdate));
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    });
                                    if(!StudentInfoActivity.this.isFinishing()) {
                                        alert = builder.create();
                                        alert.show();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the request shows a generic error, and OK closes the
                        // screen.
                        AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
                        builder.setTitle(getString(R.string.error_title));
                        builder.setMessage(getString(R.string.error_msg));
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        alert = builder.create();
                        alert.show();

                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the progress dialog only if one exists and is showing; it is
                        // not created in this class.
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });

    }

    /*
* back Button Function
* */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow goes through onBackPressed, so it asks the same exit question as
        // the system back key.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
    /*
       Press BackButton Function
       */
    @Override
    public void onBackPressed() {
        //Display alert message when back button has been pressed
        AlertDialog.Builder builder = new AlertDialog.Builder(StudentInfoActivity.this);
        // Not cancelable, so touching outside or pressing back again cannot dismiss it; the user
        // must pick OK or cancel.
        builder.setCancelable(false);
        //set message for alert dialog
        builder.setMessage("Do you want to Exit?");
        //performing positive action
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        //performing negative action
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        //create alert dialog
        alert = builder.create();
        //show alert dialog
        alert.show();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the last dialog here stops its window from outliving the activity.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        // Disposing the subscription stops the reply callbacks from creating dialogs on a
        // destroyed activity.
        if (mUpdateDisposable != null) {
            mUpdateDisposable.dispose();
        }
    }
}
