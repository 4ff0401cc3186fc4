/*
 * Collects a new user's sign-up details, validates them, saves them locally and posts them to the
 * server along with any pending profile edits. A tap on the continue button checks the network and
 * calls continueToGlu. That method validates the fields in order, inserts a NewUserModel through
 * CentralDelegate, then has createCompositeModel read the unsynced user and the pending profile
 * field rows back into compositePostDataModel. The model is serialised to JSON with Jackson and
 * sent through RegistrationViewModel. handleResponse, handleError and onComplete each hide the
 * shared progress dialog and re-enable the button, and a response with status SUCCESS or error
 * code "10" leads on to DashboardActivity.
 */
package com.welrozo.android.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.akshardham.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.activity.DashboardActivity;
import com.welrozo.android.activity.Injection;
import com.welrozo.android.activity.RegistrationActivity;
import com.welrozo.android.activity.ViewModelFactory;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositePostDataModel;
import com.welrozo.android.model.CompositePostNewUserModel;
import com.welrozo.android.model.CompositePostParentModel;
import com.welrozo.android.model.CompositePostStudentModel;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.UpdatedProfileFieldModel;
import com.welrozo.android.model.viewmodel.RegistrationViewModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.DeviceInfo;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkStatus;
import com.welrozo.android.util.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Only a RegistrationActivity can host this fragment: onCreate casts the host activity, so any
 * other host throws ClassCastException there.
 */
public class RegisterFragment extends Fragment {

    private static String TAG = "RegisterFragment";
    /**
     * Dialog shown when the response carries error code "10"; it is assigned only in
     * handleResponse.
     */
    AlertDialog alert;

    private RegistrationActivity mActivity;
    private EditText mName;
    private EditText mMobNumber;
    private EditText mEmailId;
    private EditText mChildName;
    private EditText mSchool;
    private EditText mPincode;
    private Button mContinue;
    private ProgressDialog pDialog = null;
    private EditText mClass;
    private CentralDelegate mCentralDelegate;
    private RegistrationViewModel mViewModel;
    private ViewModelFactory mViewModelFactory;
    private CompositeDisposable mCompositeDisposable;
    private EditText mDob;
    NetworkStatus ntwrkSt = null;
    /**
     * Holds the chosen date of birth. It starts at today, and each later picker opens on the last
     * choice.
     */
    private Calendar myCalendar;
    /**
     * A second delegate, built from getContext(). Only the insert in continueToGlu uses it, while
     * reads and updates go through mCentralDelegate.
     */
    private CentralDelegate centralDelegate;
    /**
     * Both lists are rebuilt by createCompositeModel on each submit and filled by setStudentList
     * and setParentList, with at most one entry per id.
     */
    private ArrayList<CompositePostStudentModel> compositePostStudentModels;
    private ArrayList<CompositePostParentModel> compositePostParentModels;

    private CompositePostDataModel compositePostDataModel;
    /**
     * The submitted mobile number and email, saved so the error-code "10" dialog can quote the
     * values that were actually sent.
     */
    private String mobileNumber = "";
    private String emailId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast here so that onCreateView can read mMobileNumber and mEmailId from the host
        // activity.
        mActivity = (RegistrationActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        myCalendar = Calendar.getInstance();
        mCentralDelegate = new CentralDelegate(getActivity());
        centralDelegate = new CentralDelegate(getContext());
        mName = view.findViewById(R.id.name);
        mMobNumber = view.findViewById(R.id.mob);
        mEmailId = view.findViewById(R.id.email);
        mChildName = view.findViewById(R.id.childname);
        mSchool = view.findViewById(R.id.school);
        mPincode = view.findViewById(R.id.pin);
        mClass = view.findViewById(R.id.edt_class);
        ntwrkSt = new NetworkStatus(getActivity());
        mContinue = view.findViewById(R.id.continueBtn);
        mDob = view.findViewById(R.id.edt_child_dob);
        // Made non-focusable so a tap opens the date picker rather than a keyboard; only
        // updateDate writes the text.
        mDob.setFocusable(false);
        mCompositeDisposable = new CompositeDisposable();
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ntwrkSt.isNetworkEnabled()) {

                        // Disabled so repeated taps cannot start a second request. Each validation
                        // failure and each response callback turns it back on.
                        mContinue.setEnabled(false);
                        continueToGlu();
                    } else {
                        mContinue.setEnabled(true);
                        CommonUtilities.showMessageDialog(getActivity(), getString(R.string.app_name), getString(R.string.network_un_reachable_message));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Calendar months start at 0. For example, picking 15 March 2010 sets DAY_OF_MONTH
                // 15, YEAR 2010 and MONTH 2.
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                updateDate();
            }
        };

        // The picker opens at myCalendar's current date, and the chosen date comes back through
        // onDateSet.
        mDob.setOnClickListener(v -> new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        // Mobile and email come from the registration activity and are read-only, so their checks
        // in continueToGlu only catch a bad value passed in.
        mMobNumber.setText(mActivity.mMobileNumber);
        mEmailId.setText(mActivity.mEmailId);
        mMobNumber.setFocusable(false);
        mEmailId.setFocusable(false);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModelFactory = Injection.provideViewModelFactory(getActivity());
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // for as long as the fragment lives.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(RegistrationViewModel.class);
    }

    private void updateDate() {
        // For example, 5 July 2012 is shown, and later sent, as "05/07/2012". Locale.ENGLISH keeps
        // Latin digits whatever the device locale is.
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        mDob.setText(sdf.format(myCalendar.getTime()));
    }

    public void continueToGlu() {

        // Checks run in this order and stop at the first failure, which gets focus and an error
        // message. Child name, school and pincode are not checked and may be empty.
        if (mName.getText().toString().trim().equalsIgnoreCase("")) {
            mName.requestFocus();
            mName.setError(getString(R.string.this_field_cant_be_blank));
            mContinue.setEnabled(true);
        } else if (mMobNumber.getText().toString().trim().equalsIgnoreCase("")) {
            mMobNumber.requestFocus();
            mMobNumber.setError(getString(R.string.this_field_cant_be_blank));
            mContinue.setEnabled(true);
        } else if (mMobNumber.getText().toString().trim().length() != 10) {
            mMobNumber.requestFocus();
            mMobNumber.setError(getString(R.string.please_provide_10_digit_number));
            mContinue.setEnabled(true);
        } else if (mEmailId.getText().toString().trim().equalsIgnoreCase("")) {
            mEmailId.requestFocus();
            mEmailId.setError(getString(R.string.this_field_cant_be_blank));
            mContinue.setEnabled(true);
        } else if (!CommonUtilities.isValidEmail(mEmailId.getText().toString().trim())) {
            mEmailId.requestFocus();
            mEmailId.setError(getString(R.string.please_provide_valid_email_address));
            mContinue.setEnabled(true);
        } else if (mDob.getText().toString().trim().equalsIgnoreCase("")) {
            mDob.requestFocus();
            mDob.setError(getString(R.string.this_field_cant_be_blank));
            mContinue.setEnabled(true);
        } else if (mClass.getText().toString().trim().equalsIgnoreCase("")) {
            mClass.requestFocus();
            mClass.setError(getString(R.string.this_field_cant_be_blank));
            mContinue.setEnabled(true);
        } else {

            // The dialog stays up until handleResponse, handleError, onComplete or onStop hides
            // it.
            createDialog("Loading..", true);

            NewUserModel newUserModel = new NewUserModel();
            newUserModel.setFirstName(mName.getText().toString().trim());
            // Fields the form does not collect are stored as empty strings. Pincode is stored
            // empty too; mPincode is not read.
            newUserModel.setMiddleName("");
            newUserModel.setLastName("");
            newUserModel.setDateOfBirth(mDob.getText().toString().trim());
            newUserModel.setBloodGroup("");
            newUserModel.setMobileNo(mMobNumber.getText().toString().trim());
            newUserModel.setChildName(mChildName.getText().toString().trim());
            newUserModel.setPincode("");
            newUserModel.setSchoolName(mSchool.getText().toString().trim());
            newUserModel.setEmailId(mEmailId.getText().toString().trim());
            newUserModel.setLocalImageURI("");
            newUserModel.setStatus("0");
            newUserModel.setClassName(mClass.getText().toString().trim());

            // Saved here for the message of the error-code "10" dialog.
            mobileNumber = mMobNumber.getText().toString().trim();
            emailId = mEmailId.getText().toString().trim();

            try {
                // Inserted before createCompositeModel so that getUnsyncedNewUser can read the row
                // back. A DbException is only printed, and the request still goes out.
                centralDelegate.insertNewUser(newUserModel);
            } catch (DbException e) {
                e.printStackTrace();
            }

            // Fills compositePostDataModel; the boolean it returns is not checked here.
            createCompositeModel();

            String json = null;
            // FAIL_ON_UNKNOWN_PROPERTIES only affects reading JSON. If writeValueAsString fails,
            // json stays null and is still passed to the view model.
            ObjectMapper mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                json = mapper.writeValueAsString(compositePostDataModel);
            } catch (JsonProcessingException e) {
                Log.e(TAG, e.getMessage());
            }

            if (mViewModel != null) {
                // Disposables go into mCompositeDisposable, so one CompositeDisposable holds every
                // registration request made while this fragment's view lives. The network call runs on
                // the io scheduler and results come back on the main thread, because
                // handleResponse touches views and dialogs. If mViewModel is still null, no
                // request is sent, and the progress dialog shown above stays up until onStop
                // dismisses it.
                mCompositeDisposable.add(mViewModel.getRegistrationData(json)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                result -> handleResponse(result),
                                error -> handleError(error),
                                () -> onComplete()

                        ));
            }
        }
    }

    /**
     * Runs on the main thread. It first hides the dialog and re-enables the button. Error code
     * "10" then shows a dialog whose Continue button opens the dashboard. Otherwise, a SUCCESS
     * status marks the user as synced, clears the pending non-MEDIA fields and opens the
     * dashboard. Any other response leaves the user on the form.
     */
    private void handleResponse(CompositePostDataModel compositePostDataModel) {
        createDialog("Loading..", false);
        mContinue.setEnabled(true);
        // A null result only leaves the form visible with the button enabled.
        if (compositePostDataModel != null){

            String operationStatus = compositePostDataModel.getOperationStatus();

            // The error-code test comes before the status test, so code "10" takes this branch
            // whatever the operation status says.
            if(compositePostDataModel.getErrorCode().equals("10")){
                //Alert dialog box

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.title_Duplicate_new_User_Registration));
                // The format string receives the email first and then the mobile number, both as
                // saved at submit time.
                builder.setMessage(String.format(getString(R.string.duplicate_new_User_Registration_Message_dialog_content),emailId,mobileNumber));
                builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Open the dashboard
                        SessionManager sessionManager = new SessionManager(getContext());
                        // Both session flags are set before the dashboard starts. NEW_TASK
                        // together with CLEAR_TASK empties the task, and finish() also ends the
                        // hosting activity.
                        sessionManager.createSignUpSession(true);
                        Intent intent = new Intent(mActivity, DashboardActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("GLU", true);
                        sessionManager.createGluSession(true);
                        startActivity(intent);
                        mActivity.finish();
                    }
                });

                alert = builder.create();
                alert.show();
            }else if(operationStatus.equalsIgnoreCase("SUCCESS")){


                if(compositePostDataModel.getCompositePostNewUserModel() != null){
                    try{
                        // Marks the local new user as synced, using the user id the server
                        // returned. A failure is only logged, and the flow still goes on to the
                        // dashboard.
                        mCentralDelegate.updateNewUser(true,compositePostDataModel.getCompositePostNewUserModel().getUserId());

                    }catch (Exception e){
                        Log.e(TAG,"new user update fail");
                    }
                }
                try {
                    ArrayList<UpdatedProfileFieldModel> updatedProfileFieldModels = mCentralDelegate.getProfileUpdatedFields();

                    for(int i=0;i<updatedProfileFieldModels.size();i++){
                        UpdatedProfileFieldModel updatedProfileFieldModel = updatedProfileFieldModels.get(i);
                        // MEDIA rows are skipped and stay stored. Every other row causes a removal
                        // by its parent or student id, with isParent choosing the second argument.
                        if(!updatedProfileFieldModel.getKey().equalsIgnoreCase("MEDIA")){
                            if(updatedProfileFieldModel.getIsParent() == 1){
                                mCentralDelegate.removeProfileUpdatedFields(updatedProfileFieldModel.getParentStudentId(),true,false);
                            }else{
                                mCentralDelegate.removeProfileUpdatedFields(updatedProfileFieldModel.getParentStudentId(),false,false);
                            }
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // The same dashboard hand-off as the Continue button of the error-code "10"
                // dialog.
                SessionManager sessionManager = new SessionManager(getContext());
                sessionManager.createSignUpSession(true);
                Intent intent = new Intent(mActivity, DashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("GLU", true);
                sessionManager.createGluSession(true);
                startActivity(intent);
                mActivity.finish();
            }
        }
    }

    /**
     * createDialog(false) dismisses only a dialog that is showing, so this can run right after
     * handleResponse without harm.
     */
    private void onComplete() {
        createDialog("Loading..", false);
        mContinue.setEnabled(true);
    }

    /**
     * The error is not shown to the user. Hiding the dialog and re-enabling the button lets the
     * form be submitted again.
     */
    private void handleError(Throwable throwable) {
        createDialog("Loading..", false);
        mContinue.setEnabled(true);
    }

    /**
     * Builds compositePostDataModel from local storage. The unsynced new user is included only
     * when nobody is logged in, and every pending profile field row is grouped into parent and
     * student entries. Returns false when the device id cannot be read or the database fails,
     * leaving the model either not replaced or partly built.
     */
    public boolean createCompositeModel(){

        String deviceId;
        try {
            DeviceInfo deviceInfo = new DeviceInfo(getActivity());
            deviceId = deviceInfo.getDeviceID();
        } catch (SecurityException e) {
            Log.e(TAG, "============== Permissions not granted ==============" );
            return false;
        }

        compositePostDataModel = new CompositePostDataModel();
        CompositePostNewUserModel compositePostNewUserModel = new CompositePostNewUserModel();
        SessionManager sessionManager = new SessionManager(getActivity());
        // Nobody logged in: the session answers "" for a user name never set.
        if(sessionManager.getLoggedInUserName()==null || sessionManager.getLoggedInUserName().isEmpty()){

            NewUserModel newUserModel = null;
            try {
                newUserModel = mCentralDelegate.getUnsyncedNewUser();
                if(newUserModel != null){
                    compositePostNewUserModel.setFistrName(newUserModel.getFirstName());
                    compositePostNewUserModel.setLastName(newUserModel.getLastName());
                    compositePostNewUserModel.setUserId(newUserModel.getNewUserId());
                    compositePostNewUserModel.setAddress(newUserModel.getAddress());
                    compositePostNewUserModel.setChildName(newUserModel.getChildName());
                    compositePostNewUserModel.setEmailId(newUserModel.getEmailId());
                    compositePostNewUserModel.setMobileNumber(newUserModel.getMobileNo());
                    compositePostNewUserModel.setParentId(newUserModel.getParentId());
                    compositePostNewUserModel.setDeviceUniqueNumber(deviceId);
                    compositePostNewUserModel.setSchoolname(newUserModel.getSchoolName());
                    compositePostNewUserModel.setDateOfBirth(newUserModel.getDateOfBirth());
                    compositePostNewUserModel.setClassName(newUserModel.getClassName());
                }else{
                    // With no unsynced user, the new-user part is sent as null.
                    compositePostNewUserModel = null;
                }
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
            compositePostDataModel.setCompositePostNewUserModel(compositePostNewUserModel);
        } else{
            // A logged-in session sends no new-user part, only the profile updates.
            compositePostDataModel.setCompositePostNewUserModel(null);
        }

        // The lists are replaced on each call, so rows from an earlier attempt are not added
        // twice.
        compositePostStudentModels = new ArrayList<CompositePostStudentModel>();
        compositePostParentModels = new ArrayList<CompositePostParentModel>();
        ArrayList<UpdatedProfileFieldModel> fieldModels = null;
        try {
            fieldModels = mCentralDelegate.getProfileUpdatedFields();

            // Each row goes to the parent or the student list by its isParent flag. Rows with the
            // same id merge: for example, two student rows for id 7 give one student model with
            // two map keys.
            for(int i=0;i<fieldModels.size();i++){
                UpdatedProfileFieldModel updatedProfileFieldModel = fieldModels.get(i);
                if(updatedProfileFieldModel.getIsParent() == 1){
                    setParentList(updatedProfileFieldModel);
                }else{
                    setStudentList(updatedProfileFieldModel);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }

        compositePostDataModel.setCompositePostParentModels(compositePostParentModels);
        compositePostDataModel.setCompositePostStudentModels(compositePostStudentModels);

        return true;
    }


    /**
     * Looks for an entry whose studentId matches the row's id and puts the key into its map,
     * replacing any value already under that key. If no entry matches, it creates one that takes
     * its organisation id from the row's school id and has an empty status. A MEDIA value is first
     * turned into a file path by getOriginalPathFromURI.
     */
    public void setStudentList(UpdatedProfileFieldModel updatedProfileFieldModel) {
        boolean dataAvailable = false;
        for (int i = 0; i < compositePostStudentModels.size(); i++) {
            if (compositePostStudentModels.get(i).getStudentId() == updatedProfileFieldModel.getParentStudentId()) {
                if(updatedProfileFieldModel.getKey().equals("MEDIA")){
                    compositePostStudentModels.get(i).getStudentMap().put(updatedProfileFieldModel.getKey(), getOriginalPathFromURI(updatedProfileFieldModel.getValue().toString(),getActivity()));
                }else{
                    compositePostStudentModels.get(i).getStudentMap().put(updatedProfileFieldModel.getKey(), updatedProfileFieldModel.getValue());
                }
                dataAvailable = true;
            }
        }
        if (!dataAvailable) {
            CompositePostStudentModel compositePostStudentModel = new CompositePostStudentModel();
            compositePostStudentModel.setOrganizationId(updatedProfileFieldModel.getSchoolId());
            compositePostStudentModel.setStudentId(updatedProfileFieldModel.getParentStudentId());
            compositePostStudentModel.setStatus("");
            Map<String, String> studentsMap = new HashMap<>();
            if(updatedProfileFieldModel.getKey().equals("MEDIA")){
                studentsMap.put(updatedProfileFieldModel.getKey(), getOriginalPathFromURI(updatedProfileFieldModel.getValue().toString(),getActivity()));
            }else {
                studentsMap.put(updatedProfileFieldModel.getKey(), updatedProfileFieldModel.getValue());
            }
            compositePostStudentModel.setStudentMap(studentsMap);
            compositePostStudentModels.add(compositePostStudentModel);
        }
    }
    /**
     * Turns a stored MEDIA value into a file path. On API 24 and later, the value is treated as a
     * file name under RubixTotal/Communications on external storage and wrapped in a FileProvider
     * content URI; on earlier versions it is parsed as a URI. The URI is then queried for the
     * MediaStore DATA column. An empty cursor makes getString throw
     * CursorIndexOutOfBoundsException, which yields "".
     */
    private String getOriginalPathFromURI(String filePath,Context context) {

        try{
            Uri uri;
            File file = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                file = new File(Environment.getExternalStorageDirectory(), "RubixTotal/Communications");
                file = new File(file, filePath);
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under one of its configured paths; otherwise getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(getActivity(), "com.akshardham.provider", file);


            }else{
                uri =  Uri.parse(filePath);
            }
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

            if( cursor == null ) {
                // Without a cursor, the URI's own path is returned.
                return uri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // FileProvider's cursor offers only display-name and size columns, so on API 24
                // and later idx is -1 and the absolute path of the file built above is returned.
                if (idx < 0 && file != null) {
                    return file.getAbsolutePath();
                }

                return cursor.getString(idx);
            }
        } catch (CursorIndexOutOfBoundsException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Parent counterpart of setStudentList. It uses the same merge by id, matched against parentId
     * in compositePostParentModels.
     */
    public void  setParentList(UpdatedProfileFieldModel updatedProfileFieldModel) {
        boolean dataAvailable = false;
        for (int i = 0; i < compositePostParentModels.size(); i++) {
            if (compositePostParentModels.get(i).getParentId() == updatedProfileFieldModel.getParentStudentId()) {
                if(updatedProfileFieldModel.getKey().equals("MEDIA")){
                    compositePostParentModels.get(i).getParentMap().put(updatedProfileFieldModel.getKey(), getOriginalPathFromURI(updatedProfileFieldModel.getValue(),getActivity()));
                }else{
                    compositePostParentModels.get(i).getParentMap().put(updatedProfileFieldModel.getKey(), updatedProfileFieldModel.getValue());
                }
                dataAvailable = true;
            }
        }
        if (!dataAvailable) {
            CompositePostParentModel compositePostParentModel = new CompositePostParentModel();
            compositePostParentModel.setOrganizationId(updatedProfileFieldModel.getSchoolId());
            compositePostParentModel.setParentId(updatedProfileFieldModel.getParentStudentId());
            compositePostParentModel.setStatus("");
            Map<String, String> parentMap = new HashMap<>();
            if(updatedProfileFieldModel.getKey().equals("MEDIA")){
                parentMap.put(updatedProfileFieldModel.getKey(), getOriginalPathFromURI(updatedProfileFieldModel.getValue(),getActivity()));
            }else {
                parentMap.put(updatedProfileFieldModel.getKey(), updatedProfileFieldModel.getValue());
            }
            compositePostParentModel.setParentMap(parentMap);
            compositePostParentModels.add(compositePostParentModel);
        }
    }



    /**
     * Creates one non-cancelable ProgressDialog on first use and reuses it. With show true, it
     * sets the message and shows the dialog. With show false, it dismisses the dialog only if it
     * is showing, so repeated hide calls do no harm.
     */
    private void createDialog(String message, boolean show) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setCancelable(false);

        }
        if (show) {
            if (message != null) {
                pDialog.setMessage(message);
            }
            pDialog.show();
        } else {
            if (pDialog != null) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the dialog when the screen is left, for example once the dashboard starts, so it
        // does not outlive the fragment.
        createDialog("Loading..", false);
    }

    @Override
    public void onDestroyView() {
        // clear() cancels requests still in flight so their callbacks never reach the destroyed
        // views. onCreateView creates a fresh container when the view is rebuilt.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }
}
