/*
 * Drives a profile editing screen for one of three roles: a user with no logged-in user name, a
 * student, or a parent, picked from the session and the launching intent. onCreate runs init, the
 * permission checks, getData and getAdminMessages, then either restores saved text or calls
 * populateData, and finally enables the fields the organization's settings allow. The shared
 * fields isNewUser, isStudent and id, plus the loaded student, parent or newUser record, steer
 * every later branch. Saving compares the form with the loaded record, validates it, writes the
 * record and one change row per edited field, starts a sync and closes. A new picture goes through
 * a camera or gallery pick and then a crop into a fixed file for each role, and uriProfileImage
 * points at that file.
 */
package com.welrozo.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.palette.graphics.Palette;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;
import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.CompositeEntityProfileUpdateModel;
import com.welrozo.android.model.NewUserModel;
import com.welrozo.android.model.OrganizationProfileSettingModel;
import com.welrozo.android.model.Parent;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.UpdatedProfileFieldModel;
import com.welrozo.android.outputbean.CompositeParentModel;
import com.welrozo.android.outputbean.CompositeStudentModel;
import com.welrozo.android.outputbean.StudentCourseOB;
import com.welrozo.android.util.CircleTransform;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds every piece of form state in instance fields, so the lifecycle order in onCreate decides
 * which values the later helpers see.
 */
public class EditProfileActivity extends BaseActivity {

    private static final String TAG = "EditProfileActivity";
    /**
     * Permission request codes, sent to ActivityCompat.requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;
    private static final int REQUEST_ALLOW_CAMERA = 103;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Set to this in init; the dialogs, toasts and delegate calls use it as their Context.
     */
    private Context mContext;
    private EditText edtFirstName, edtMiddleName, edtLastName, edtDOB, edtBloodGroup, edtPrimaryMobile, edtSecondaryMobile,
            edtAddress, edtProfileImageMsg;
    private ImageView imgProfilePic;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; their values differ
     * from the permission codes 102 and 103.
     */
    private int SELECT_IMAGE_REQUEST_GALLERY = 1000, SELECT_IMAGE_REQUEST_CAMERA = 1001, CROP_IMAGE_REQUEST = 1002;
    private Button btnSave;
    private FloatingActionButton fabEditProfile;

    /**
     * id comes from the intent or the saved state and is copied into studentId or parentId for the
     * current role. schoolId is set only for parents, by getSchoolId in init, and stays 0 when no
     * matching row is found.
     */
    private int parentId = 0, studentId = 0, id = 0, schoolId = 0;
    private SessionManager sessionManager = null;
    private CentralDelegate centralDelegate = null;
    private Parent parent = null;
    private Student student = null;
    private NewUserModel newUser = null;
    /**
     * Null until a picture is cropped, restored or read from a new user's record. The save paths
     * store an empty string when it is still null.
     */
    private Uri uriProfileImage = null;
    private TextInputLayout tilFirstName, tilMiddleName, tilLastName, tilDOB, tilBloodGroup, tilPrimaryMobile,
            tilSecondaryMobile, tilAddress;

    /**
     * Per-field edit permissions loaded by getEditAllowedFields and read by enableViews. The list
     * stays null for new users or when the load fails, and then no field is enabled through it.
     */
    private ArrayList<OrganizationProfileSettingModel> organizationProfileSettingModels = null;
    /**
     * Pending admin notes on earlier changes, loaded by getAdminMessages and painted onto the
     * matching fields by populateData.
     */
    private ArrayList<CompositeEntityProfileUpdateModel> compositeEntityProfileUpdateModels = null;

    // SavedInstanceKeys
    private final String
            FIRST_NAME = "FIRST_NAME",
            MIDDLE_NAME = "MIDDLE_NAME",
            LAST_NAME = "LAST_NAME",
            DOB = "DOB",
            PRIMARY_CONTACT_NUMBER = "PRIMARY_CONTACT_NUMBER",
            SECONDARY_CONTACT_NUMBER = "SECONDARY_CONTACT_NUMBER",
            ADDRESS = "ADDRESS",
            MEDIA = "MEDIA",
            IS_STUDENT = "IS_STUDENT",
            IS_GLU_USER = "IS_GLU_USER",
            ID_STUDENT_PARENT = "ID_STUDENT_PARENT";

    /**
     * isImageEditable gates the picture dialog and enableSave shows the save button. isImageEdited
     * counts as a change even when no text changed. isCameraAllowed holds the result of the most
     * recent permission check.
     */
    private boolean isImageEditable = false, isStudent = false, isNewUser = false, enableSave = false, isImageEdited = false, isCameraAllowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each step below needs state from an earlier one. init sets the role flags, id and view
        // references. getData loads the record that gives a student's organization.
        // getAdminMessages must finish before populateData, because populateData draws the notes
        // it loads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        analyticsSetup(TAG, "Feature", "Edit Profile");
        init();
        // Both checks run at start-up, and each may show a rationale dialog or a system prompt.
        // Whichever result comes last sets isCameraAllowed.
        checkCameraStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
        checkCameraStoragePermission(Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);
        getData();
        getAdminMessages();
        // Check if we're restoring from a previous state
        if (savedInstanceState != null) {
            // Restored text replaces what the database would give, so edits that were not saved
            // survive a rotation or a process restart.
            edtFirstName.setText(savedInstanceState.getString(FIRST_NAME));
            edtMiddleName.setText(savedInstanceState.getString(MIDDLE_NAME));
            edtLastName.setText(savedInstanceState.getString(LAST_NAME));
            edtDOB.setText(savedInstanceState.getString(DOB));
            edtPrimaryMobile.setText(savedInstanceState.getString(PRIMARY_CONTACT_NUMBER));
            edtSecondaryMobile.setText(savedInstanceState.getString(SECONDARY_CONTACT_NUMBER));
            edtAddress.setText(savedInstanceState.getString(ADDRESS));

            // These replace the intent-derived values that init and getData already used.
            // onSaveInstanceState writes IS_GLU_USER and IS_STUDENT only when they are true, and
            // the id only for users who are not new, so missing keys fall back to 0 and false
            // here.
            id = savedInstanceState.getInt(ID_STUDENT_PARENT, 0);
            isNewUser = savedInstanceState.getBoolean(IS_GLU_USER, false);
            isStudent = savedInstanceState.getBoolean(IS_STUDENT, false);
            try {
                // An empty string is saved when no picture was chosen, so an empty or missing
                // value leaves uriProfileImage null.
                String media = savedInstanceState.getString(MEDIA);
                if (media != null && !media.isEmpty())
                    uriProfileImage = Uri.parse(media);
            }
            catch (Exception ignored) {}
            // A restored picture counts as an edit, so saving and the back-press prompt treat the
            // form as changed even when the text matches the record.
            if (uriProfileImage != null) {
                Picasso.get().load(uriProfileImage).transform(new CircleTransform()).error(R.drawable.user_male)
                        .into(imgProfilePic);
                isImageEdited = true;
            }

            // The restore branch applies the allowed fields here, and the shared lines below apply
            // them again for both branches.
            getEditAllowedFields();
            enableAllowedFields();
            if (enableSave)
                btnSave.setVisibility(View.VISIBLE);
        }
        else {
            // A fresh start reads the record again and fills the form, then marks fields that have
            // pending admin notes.
            populateData();
        }
        getEditAllowedFields();
        enableAllowedFields();  //Allow editing only allowed fields
        // Listeners are attached last, after the editable state and the visibility of the save
        // button are settled.
        setListeners();

    }

    /**
     * A logged-in user name means the organization's settings decide which fields are editable.
     * Without one, enableAllViews opens every field and shows the save button itself.
     */
    private void enableAllowedFields() {
        if (sessionManager.getLoggedInUserName() != null) {
            enableViews();
        }
        else {
            enableAllViews();
        }
        if (enableSave)
            btnSave.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the record for the current role and copies id into studentId or parentId. When the
     * lookup throws, the error is only printed and student or parent stays null. checkDifferences
     * then catches the resulting exception and reports no change.
     */
    private void getData() {
        if (isNewUser) {
            try {
                newUser = centralDelegate.getNewUser();
            }
            catch (DbException e) {
                e.printStackTrace();
            }
        }
        else if (isStudent) {
            studentId = id;
            try {
                student = centralDelegate.getStudentDetailsByStudentId(studentId);
            }
            catch (BusinessException e) {
                e.printStackTrace();
            }
        }
        else {
            parentId = id;
            try {
                parent = centralDelegate.getMemberDetailsByMemberId(parentId);
            }
            catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds shared objects, reads the role from the session and the intent, binds the views and
     * hides fields the role does not use. It must run before every other helper in onCreate.
     */
    private void init() {
        mContext = this;
        centralDelegate = new CentralDelegate(this);

        sessionManager = new SessionManager(mContext);
        // A missing logged-in user name is the only test for new-user mode, and the student flag
        // is still read from the intent afterwards.
        isNewUser = sessionManager.getLoggedInUserName() == null;

        // Extras "Student" and "Id" default to false and 0 when the launching intent leaves them
        // out.
        isStudent = getIntent().getBooleanExtra("Student", false);
        id = getIntent().getIntExtra("Id", 0);

        // For parents, getSchoolId finds the organization through the stored student rows.
        // Students get their organization later, from the record getData loads.
        if (!isStudent)
            schoolId = getSchoolId(id);

        imgProfilePic = findViewById(R.id.imageview_edit_profile_profile_pic);
        // A default drawable must be in place before setPalette, which casts the current drawable
        // to BitmapDrawable and reads its bitmap.
        imgProfilePic.setImageResource(R.drawable.ic_user_default);
        fabEditProfile = findViewById(R.id.fab_edit_profile_edit);

        toolbar = findViewById(R.id.toolbar);
        // Registers the toolbar as the action bar so the up arrow shows. setToolbar later routes
        // that arrow through onBackPressed.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.my_profile));
        // The expanded title is transparent, so the title shows only once the collapsing header
        // has collapsed.
        collapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.BLACK);

        setPalette();
        setToolbar();

        edtFirstName = findViewById(R.id.edittext_edit_profile_firstname);
        edtMiddleName = findViewById(R.id.edittext_edit_profile_middle_name);
        edtLastName = findViewById(R.id.edittext_edit_profile_lastname);
        edtDOB = findViewById(R.id.edittext_edit_profile_date_of_birth);
        edtBloodGroup = findViewById(R.id.edittext_edit_profile_blood_group);
        edtPrimaryMobile = findViewById(R.id.edittext_edit_profile_primary_contact_no);
        edtSecondaryMobile = findViewById(R.id.edittext_edit_profile_secondary_contact_no);
        edtAddress = findViewById(R.id.edittext_edit_profile_address);
        edtProfileImageMsg = findViewById(R.id.edittext_edit_profile_image_edit_msg);
        edtProfileImageMsg.setVisibility(View.GONE);

        tilFirstName = findViewById(R.id.textinputlayout_edit_profile_first_name);
        tilMiddleName = findViewById(R.id.textinputlayout_edit_profile_middle_name);
        tilLastName = findViewById(R.id.textinputlayout_edit_profile_last_name);
        tilDOB = findViewById(R.id.textinputlayout_edit_profile_dob);
        tilBloodGroup = findViewById(R.id.textinputlayout_edit_profile_blood_group);
        tilPrimaryMobile = findViewById(R.id.textinputlayout_edit_profile_primary_contact_no);
        tilSecondaryMobile = findViewById(R.id.textinputlayout_edit_profile_secondary_contact_no);
        tilAddress = findViewById(R.id.textinputlayout_edit_profile_address);

        // Blood group and address start hidden for every role. Students also lose the phone and
        // the middle and last name fields, and new users get phones and address back. For a
        // student in new-user mode, phones and address end up visible while middle and last name
        // stay hidden.
        tilBloodGroup.setVisibility(View.GONE);
        tilAddress.setVisibility(View.GONE);
        if (isStudent) {
            tilPrimaryMobile.setVisibility(View.GONE);
            tilSecondaryMobile.setVisibility(View.GONE);
            tilMiddleName.setVisibility(View.GONE);
            tilLastName.setVisibility(View.GONE);
        }
        if (isNewUser) {
            tilPrimaryMobile.setVisibility(View.VISIBLE);
            tilSecondaryMobile.setVisibility(View.VISIBLE);
            tilAddress.setVisibility(View.VISIBLE);
        }

        btnSave = findViewById(R.id.button_edit_profile_save);
    }

    /* Get Admin Messages when parent has changed something. */

    private void getAdminMessages() {

        // Picks the entity type, id and organization for the current role and loads its pending
        // admin notes. New users return at once, and the list stays null. A student whose record
        // failed to load is queried with organization 0.
        int schoolId = 0;
        String entityType = "";
        int entityId = -1;
        if (isNewUser) {
            return;
        }
        else if (isStudent) {
            // studentId was copied from id by getData, which runs before this method in onCreate.
            entityId = studentId;
            try {
                if (student != null) {
                    schoolId = student.getOrganizationId();
                }
            }
            catch (Exception ignored) {}
            entityType = "STUDENT";
        }
        else {
            entityId = parentId;
            // Parents get their organization again by the same student-row scan that init uses.
            schoolId = getSchoolId(entityId);
            entityType = "PARENT";
        }

        try {
            compositeEntityProfileUpdateModels = centralDelegate.getCompositeEntityProfileUpdateModels(schoolId, entityId, entityType);
        }
        catch (DbException e) {
            e.printStackTrace();
        }
    }

    /* Edit Allowed fields according to organization. */

    private void getEditAllowedFields() {

        // Loads the organization's edit settings for the role. A student whose record failed to
        // load falls to the parent branch, so with parentId still 0 the query uses getSchoolId(0)
        // and category PARENT.
        int schoolId = -1;
        String category = "";
        if (isNewUser) {
            return;
        }
        else if(student != null && isStudent) {
            schoolId = student.getOrganizationId();
            category = "STUDENT";
        }
        else {
            schoolId = getSchoolId(parentId);
            category = "PARENT";
        }

        try {
            // On DbException the list keeps its earlier value, which is null on first use, and
            // enableViews then enables nothing.
            organizationProfileSettingModels = centralDelegate.getOrganizationProfileSettingModel(schoolId, category);
        }
        catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the picture button, the save button and the date field. It runs after the fields are
     * enabled, so isImageEditable and enableSave are already set when a handler first fires.
     */
    private void setListeners() {
        fabEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera and storage permission, a tap asks again instead of opening the
                // picker. With permission, the MEDIA setting decides between the dialog and a
                // refusal toast.
                if (isCameraAllowed) {
                    if (isImageEditable) {
                        showCameraGalleryDialog();
                    }
                    else {
                        Toast.makeText(mContext, R.string.no_permission_to_edit_pro_image, Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    checkCameraStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
                    checkCameraStoragePermission(Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saving needs a text change or a new picture. Students pass only validate, while
                // every other role, new users included, must also pass the phone-length rules in
                // validateParent.
                if (checkDifferences() || isImageEdited) {
                    if (isStudent) {
                        if (validate()) {
                            saveToDB();
                        }
                    }
                    else {
                        if (validate()) {
                            if (validateParent())
                                saveToDB();
                        }
                    }
                }
                else {
                    Toast.makeText(mContext, R.string.no_modification_found, Toast.LENGTH_SHORT).show();
                }

            }
        });

        edtDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date field cannot take focus once enabled, so any admin note attached to it
                // is shown as a toast before the picker opens.
                if (edtDOB.getError() != null && !edtDOB.getError().equals("")) {
                    Toast.makeText(mContext, edtDOB.getError(), Toast.LENGTH_SHORT).show();
                }
                if (edtDOB.isEnabled()) {
                    setDateOnView(mContext, edtDOB);
                }
            }
        });
    }

    /* Save all data, image in DB and start sync. */

    private void saveToDB() {

        // Writes the form for the current role. New users get a fresh record inserted. Students
        // and parents get a model built from the form plus the stored fields the form lacks, and
        // changed fields are logged as separate rows. Every branch then starts a sync and closes
        // the screen.
        if (isNewUser) {
            NewUserModel newUser = new NewUserModel();
            newUser.setFirstName(edtFirstName.getText().toString().trim());
            newUser.setMiddleName(edtMiddleName.getText().toString().trim());
            newUser.setLastName(edtLastName.getText().toString().trim());
            newUser.setDateOfBirth(edtDOB.getText().toString().trim());
            newUser.setBloodGroup(edtBloodGroup.getText().toString().trim());
            newUser.setMobileNo(edtPrimaryMobile.getText().toString().trim());
            newUser.setPhoneNo(edtSecondaryMobile.getText().toString().trim());
            newUser.setAddress(edtAddress.getText().toString().trim());
            newUser.setStatus("0");     // default is 0.
            try {
                // With no picture, uriProfileImage is null, and the NullPointerException from
                // toString is caught to store an empty string.
                newUser.setLocalImageURI(uriProfileImage.toString());
            }
            catch (NullPointerException e) {
                newUser.setLocalImageURI("");
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // A DbException here is only printed, and the screen still syncs and closes below.
                centralDelegate.insertNewUser(newUser);
            }
            catch (DbException e) {
                e.printStackTrace();
            }
        }

        else if (isStudent) {
            // The server update takes a list, so the one edited student is wrapped in a list.
            ArrayList<CompositeStudentModel> list = new ArrayList<>();
            CompositeStudentModel updatedStudent = new CompositeStudentModel();
            updatedStudent.setStudentId(studentId);
            // Organization, parent id, email, gender, username and password are not on the form
            // and are copied from the loaded student, so that record must not be null here.
            updatedStudent.setOrganizationId(student.getOrganizationId());
            updatedStudent.setParentId(student.getParentId());
            updatedStudent.setFirstName(edtFirstName.getText().toString().trim());
            updatedStudent.setMiddleName(edtMiddleName.getText().toString().trim());
            updatedStudent.setLastName(edtLastName.getText().toString().trim());
            updatedStudent.setEmailId(student.getEmailId());
            updatedStudent.setMobileNo(edtPrimaryMobile.getText().toString().trim());
            updatedStudent.setPhoneNo(edtSecondaryMobile.getText().toString().trim());
            updatedStudent.setGender(student.getGender());
            updatedStudent.setDateOfBirth(edtDOB.getText().toString().trim());
            updatedStudent.setUsername(student.getUsername());
            updatedStudent.setPassword(student.getPassword());
            try {
                updatedStudent.setLocalImageURI(uriProfileImage.toString());
            }
            catch (NullPointerException e) {
                updatedStudent.setLocalImageURI("");
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            list.add(updatedStudent);
            // Argument 0 selects the student branch. The change rows are written before the server
            // update call that follows.
            checkDifferencesAndSaveToDB(0); // 0 if Student.
            centralDelegate.updateServerStudentDetailsByStudentId(list);
        }

        else {
            CompositeParentModel updatedParent = new CompositeParentModel();
            updatedParent.setParentId(parentId);
            updatedParent.setFirstName(edtFirstName.getText().toString().trim());
            updatedParent.setMiddleName(edtMiddleName.getText().toString().trim());
            updatedParent.setLastName(edtLastName.getText().toString().trim());
            // Email, gender, username and password come from the loaded parent. Only the form
            // fields take new values.
            updatedParent.setEmailId(parent.getEmailId());
            updatedParent.setMobileNo(edtPrimaryMobile.getText().toString().trim());
            updatedParent.setPhoneNo(edtSecondaryMobile.getText().toString().trim());
            updatedParent.setAddress(edtAddress.getText().toString().trim());
            updatedParent.setGender(parent.getGender());
            updatedParent.setDateOfBirth(edtDOB.getText().toString().trim());
            updatedParent.setUsername(parent.getUsername());
            updatedParent.setPassword(parent.getPassword());
            try {
                updatedParent.setLocalImageURI(uriProfileImage.toString());
            }
            catch (NullPointerException e) {
                updatedParent.setLocalImageURI("");
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Argument 1 selects the parent branch, which compares against the in-memory parent
            // loaded at start.
            checkDifferencesAndSaveToDB(1); // 1 if parent.
            try {
                centralDelegate.updateParentDetails(updatedParent);
            }
            catch (BusinessException e) {
                e.printStackTrace();
            }
        }

        // Sync starts, then the activity closes right away, even when an insert or update above
        // failed and was only printed.
        startSync();
        finish();
    }

    /* Saves all changes fields and image when student/parent change profile. */

    private boolean checkDifferencesAndSaveToDB(int from) {

        // Compares each form field with the in-memory record and, for each field that differs,
        // inserts a change row and clears the pending approval note for that key. The keys match
        // the setting and admin-note attribute names. For example, a stored mobile of 1234567890
        // against form text 1234567899 inserts a PRIMARY_CONTACT_NUMBER row holding the new
        // number. Any other value of from does nothing and returns false.
        boolean isDifferent = false;    //  Tells that some parameter has changed.

        if (from == 1) {    // Parent.
            if (!parent.getFirstName().equals(edtFirstName.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                // Parent rows use the schoolId field set in init. Student rows use the loaded
                // student's organization id.
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("FIRST_NAME");
                updatedProfileFieldModel.setValue(edtFirstName.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!parent.getMiddleName().equals(edtMiddleName.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("MIDDLE_NAME");
                updatedProfileFieldModel.setValue(edtMiddleName.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "MIDDLE_NAME");
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!parent.getLastName().equals(edtLastName.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("LAST_NAME");
                updatedProfileFieldModel.setValue(edtLastName.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "LAST_NAME");
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            // Dates are compared as exact strings, so a stored date in another format than the
            // picker's d-MM-yyyy counts as changed.
            if (!parent.getDateOfBirth().equals(edtDOB.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("DOB");
                updatedProfileFieldModel.setValue(edtDOB.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "DOB");
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!parent.getMobileNo().equals(edtPrimaryMobile.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("PRIMARY_CONTACT_NUMBER");
                updatedProfileFieldModel.setValue(edtPrimaryMobile.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "PRIMARY_CONTACT_NUMBER");
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!parent.getPhoneNo().equals(edtSecondaryMobile.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("SECONDARY_CONTACT_NUMBER");
                updatedProfileFieldModel.setValue(edtSecondaryMobile.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "SECONDARY_CONTACT_NUMBER");
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            // Address is compared only in the parent branch, and the student branch has no address
            // check.
            if (!parent.getAddress().equals(edtAddress.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(parentId);
                updatedProfileFieldModel.setIsParent(1);
                updatedProfileFieldModel.setSchoolId(schoolId);
                updatedProfileFieldModel.setKey("ADDRESS");
                updatedProfileFieldModel.setValue(edtAddress.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "ADDRESS");
                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            // Save Image in DB.
            try {
                // The MEDIA row holds the picture URI as a string. If isImageEdited is true but
                // the URI is null, toString throws inside the inner try, no row is written, and
                // isDifferent is still set.
                if (isImageEdited) {
                    try {
                        UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                        updatedProfileFieldModel.setParentStudentId(parentId);
                        updatedProfileFieldModel.setIsParent(1);
                        updatedProfileFieldModel.setSchoolId(schoolId);
                        updatedProfileFieldModel.setKey("MEDIA");
                        updatedProfileFieldModel.setValue(uriProfileImage.toString());
                        try {
                            centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                            centralDelegate.removeProfileUpdateApprovalMessage("PARENT", parentId, "MEDIA");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception ignored) {
                    }
                    isDifferent = true;
                }
            }
            catch (Exception ignored) {}
        }

        else if (from == 0) {   // Student.
            // Each student check dereferences the loaded student, so a null record throws out of
            // this method into saveToDB.
            if (!student.getFirstName().equals(edtFirstName.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(studentId);
                updatedProfileFieldModel.setIsParent(0);
                updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                updatedProfileFieldModel.setKey("FIRST_NAME");
                updatedProfileFieldModel.setValue(edtFirstName.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "FIRST_NAME");

                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!student.getMiddleName().equals(edtMiddleName.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(studentId);
                updatedProfileFieldModel.setIsParent(0);
                updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                updatedProfileFieldModel.setKey("MIDDLE_NAME");
                updatedProfileFieldModel.setValue(edtMiddleName.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "MIDDLE_NAME");

                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!student.getLastName().equals(edtLastName.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(studentId);
                updatedProfileFieldModel.setIsParent(0);
                updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                updatedProfileFieldModel.setKey("LAST_NAME");
                updatedProfileFieldModel.setValue(edtLastName.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "LAST_NAME");

                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!student.getDateOfBirth().equals(edtDOB.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(studentId);
                updatedProfileFieldModel.setIsParent(0);
                updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                updatedProfileFieldModel.setKey("DOB");
                updatedProfileFieldModel.setValue(edtDOB.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "DOB");

                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!student.getMobileNo().equals(edtPrimaryMobile.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(studentId);
                updatedProfileFieldModel.setIsParent(0);
                updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                updatedProfileFieldModel.setKey("PRIMARY_CONTACT_NUMBER");
                updatedProfileFieldModel.setValue(edtPrimaryMobile.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "PRIMARY_CONTACT_NUMBER");

                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            if (!student.getPhoneNo().equals(edtSecondaryMobile.getText().toString().trim())) {
                UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                updatedProfileFieldModel.setParentStudentId(studentId);
                updatedProfileFieldModel.setIsParent(0);
                updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                updatedProfileFieldModel.setKey("SECONDARY_CONTACT_NUMBER");
                updatedProfileFieldModel.setValue(edtSecondaryMobile.getText().toString().trim());
                try {
                    centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                    centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "SECONDARY_CONTACT_NUMBER");

                }
                catch (DbException e) {
                    e.printStackTrace();
                }
                isDifferent = true;
            }
            // Save Image in DB.
            try {
                // Same picture handling as the parent branch, but keyed by studentId with isParent
                // 0.
                if (isImageEdited) {
                    try {
                        UpdatedProfileFieldModel updatedProfileFieldModel = new UpdatedProfileFieldModel();
                        updatedProfileFieldModel.setParentStudentId(studentId);
                        updatedProfileFieldModel.setIsParent(0);
                        updatedProfileFieldModel.setSchoolId(student.getOrganizationId());
                        updatedProfileFieldModel.setKey("MEDIA");
                        updatedProfileFieldModel.setValue(uriProfileImage.toString());
                        try {
                            centralDelegate.insertProfileUpdatedFields(updatedProfileFieldModel);
                            centralDelegate.removeProfileUpdateApprovalMessage("STUDENT", studentId, "MEDIA");

                        }
                        catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception ignored) {}
                    isDifferent = true;
                }
            }
            catch (Exception ignored) {}
        }
        return isDifferent;
    }

    /**
     * Scans every stored student row and returns the organization of the first row whose parent id
     * matches. With rows (parent 7, org 3) and (parent 7, org 5), a call with 7 gives 3. It
     * returns 0 when nothing matches or the lookup throws.
     */
    private int getSchoolId(int parentId) {

        try {
            ArrayList<StudentCourseOB> studentCourseArrayList = centralDelegate.getAllStudentDetails();
            for (int i = 0; i < studentCourseArrayList.size(); ++i) {
                if (studentCourseArrayList.get(i).getParentId() == parentId)
                    return studentCourseArrayList.get(i).getOrganizationId();
            }
        }
        catch (BusinessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /* Validate all students fields. */

    private boolean validate() {
        // Checks first name, middle name, last name and date of birth in that order. The first
        // failing check shows its message on that field and returns false.
        if (edtFirstName.getText().toString().trim().isEmpty()) {
            CommonUtilities.showValidationMessage(mContext, getString(R.string.first_name_cant_empty), edtFirstName);
            return false;
        }
        else if (edtMiddleName.getText().toString().trim() == "") {
            CommonUtilities.showValidationMessage(mContext, getString(R.string.middle_name_cant_empty), edtMiddleName);
            return false;
        }
        else if (edtLastName.getText().toString().trim().isEmpty()) {
            CommonUtilities.showValidationMessage(mContext, getString(R.string.last_name_cant_empty), edtLastName);
            return false;
        }
        else if (edtDOB.getText().toString().trim().isEmpty()) {
            CommonUtilities.showValidationMessage(mContext, getString(R.string.dob_cant_empty), edtDOB);
            return false;
        }
        return true;
    }

    /* Validate all parent fields */

    private boolean validateParent() {
        // The primary number must be exactly 10 characters after trimming, with no check on the
        // characters themselves. The secondary number is skipped only when its untrimmed text is
        // empty, so a secondary of two spaces trims to length 0 and fails.
        if (edtPrimaryMobile.getText().toString().trim().length() != 10) {
            CommonUtilities.showValidationMessage(mContext, getString(R.string.plz_provide_tendigit_mob), edtPrimaryMobile);
            return false;
        }
        else if (!edtSecondaryMobile.getText().toString().equals("") && edtSecondaryMobile.getText().toString().trim().length()!=10) {
            CommonUtilities.showValidationMessage(mContext, getString(R.string.plz_provide_tendigit_mob), edtSecondaryMobile);
            return false;
        }
        return true;
    }

    /* Only allowed view for edit according to organizationProfileSettingModels */

    private void enableViews() {

        // For every setting row marked "Y", enables the matching field and sets enableSave. Rows
        // with any other attribute name are ignored, and a null list leaves every field as the
        // layout set it.
        if (organizationProfileSettingModels != null) {
            for (int i = 0; i < organizationProfileSettingModels.size(); ++i) {
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("FIRST_NAME") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtFirstName.setEnabled(true);
                    edtFirstName.requestFocus();
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("MIDDLE_NAME") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtMiddleName.setEnabled(true);
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("LAST_NAME") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtLastName.setEnabled(true);
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("DOB") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtDOB.setEnabled(true);
                    // The date field becomes clickable but not focusable, so a tap reaches the
                    // click listener that opens the date picker and no keyboard appears.
                    edtDOB.setFocusable(false);
                    edtDOB.setClickable(true);
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("PRIMARY_CONTACT_NUMBER") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtPrimaryMobile.setEnabled(true);
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("SECONDARY_CONTACT_NUMBER") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtSecondaryMobile.setEnabled(true);
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("ADDRESS") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    edtAddress.setEnabled(true);
                    enableSave = true;
                }
                if (organizationProfileSettingModels.get(i).getAttributeName().equals("MEDIA") &&
                        organizationProfileSettingModels.get(i).getIsModify().equals("Y")) {
                    // MEDIA controls only the picture, through the flag the picture button checks,
                    // and it also reveals the save button.
                    isImageEditable = true;
                    enableSave = true;
                }
            }
            // Blood group is enabled whenever settings were loaded, whatever the rows say. init
            // hides its layout for every role.
            edtBloodGroup.setEnabled(true);
        }

    }

    /* Allows all views to par/student to edit. */

    private void enableAllViews() {
        // Used when there is no logged-in user name. Every field and the picture become editable,
        // and the save button is shown directly instead of through enableSave.
        edtFirstName.setEnabled(true);
        edtFirstName.requestFocus();
        edtMiddleName.setEnabled(true);
        edtLastName.setEnabled(true);
        edtDOB.setEnabled(true);
        edtDOB.setFocusable(false);
        edtDOB.setClickable(true);
        edtPrimaryMobile.setEnabled(true);
        edtSecondaryMobile.setEnabled(true);
        edtAddress.setEnabled(true);
        isImageEditable = true;
        edtBloodGroup.setEnabled(true);
        btnSave.setVisibility(View.VISIBLE);
    }

    /* Dialog for camera/Gallery. */

    private void showCameraGalleryDialog() {

        // The gallery option picks from external media. The camera option writes the photo to a
        // file chosen by role: crop_img.jpg, student_<id>_crop_img.jpg or parent_crop_img.jpg.
        // onActivityResult and doCrop rebuild the same paths, so a change to one path must be made
        // in all three places.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        alertDialogBuilder.setTitle(R.string.pictures_option);
        alertDialogBuilder.setMessage(R.string.select_pic_mode);

        alertDialogBuilder.setPositiveButton(R.string.gallery, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_pic)), SELECT_IMAGE_REQUEST_GALLERY);

            }
        });

        alertDialogBuilder.setNegativeButton(R.string.camera, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File captureFile;
                if (isNewUser)
                    captureFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg");
                else if (isStudent)
                    captureFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "student_" + studentId + "_crop_img.jpg");
                else
                    captureFile = new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "parent_crop_img.jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //add flag for new uri of provider.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", captureFile));  //for fileprovider.
                }
                else
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
                // The camera result has no data URI to rely on. onActivityResult rebuilds the
                // output path from the role flags instead.
                startActivityForResult(intent, SELECT_IMAGE_REQUEST_CAMERA);

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Sync progress from the base activity is not shown on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void removeTempFiles() {
        // Deletes the two shared temporary images if present. The student and parent crop files
        // are left alone.
        File tempImage = new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "captured_img.jpg");
        if (tempImage.exists())
            tempImage.delete();
        tempImage = new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg");
        if (tempImage.exists())
            tempImage.delete();
    }

    private void populateData() {
        // New users reload their stored record. The saved picture is shown and uriProfileImage is
        // restored only when its local URI is not empty, so saving without a new pick keeps that
        // value. A null URI throws and is caught inside.
        if (isNewUser) {
            try {
                newUser = centralDelegate.getNewUser();
                edtFirstName.setText(newUser.getFirstName());
                edtMiddleName.setText(newUser.getMiddleName());
                edtLastName.setText(newUser.getLastName());
                edtDOB.setText(newUser.getDateOfBirth());
                edtPrimaryMobile.setText(newUser.getMobileNo());
                edtSecondaryMobile.setText(newUser.getPhoneNo());
                edtAddress.setText(newUser.getAddress());
                try {

                    if (!newUser.getLocalImageURI().equals("")) {
                        Utilities.setGluUserImage(mContext, imgProfilePic);
                        uriProfileImage = Uri.parse(newUser.getLocalImageURI());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            catch (DbException e) {
                e.printStackTrace();
            }
        }
        else {
            if (isStudent) {
                studentId = id;
                try {
                    // Students fill names, date and phones; the phone fields are hidden by init.
                    // The picture is loaded by student id.
                    student = centralDelegate.getStudentDetailsByStudentId(studentId);
                    if (student != null) {
                        edtFirstName.setText(student.getFirstName());
                        edtMiddleName.setText(student.getMiddleName());
                        edtLastName.setText(student.getLastName());
                        edtDOB.setText(student.getDateOfBirth());
                        edtPrimaryMobile.setText(student.getMobileNo());
                        edtSecondaryMobile.setText(student.getPhoneNo());
                        Utilities.setStudentImage(mContext, studentId, imgProfilePic);
                    }
                }
                catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
            else {
                parentId = id;
                try {
                    // Parents also fill address, and the picture comes from the shared parent
                    // image helper without an id.
                    parent = centralDelegate.getMemberDetailsByMemberId(parentId);
                    if (parent != null) {
                        edtFirstName.setText(parent.getFirstName());
                        edtMiddleName.setText(parent.getMiddleName());
                        edtLastName.setText(parent.getLastName());
                        edtDOB.setText(parent.getDateOfBirth());
                        edtPrimaryMobile.setText(parent.getMobileNo());
                        edtSecondaryMobile.setText(parent.getPhoneNo());
                        edtAddress.setText(parent.getAddress());
                        Utilities.setParentImage(mContext, imgProfilePic);
                    }
                }
                catch (BusinessException e) {
                    e.printStackTrace();
                }
            }

        }

        // Admin messages edittext
        if (compositeEntityProfileUpdateModels != null) {
            // For each pending admin note, the matching field gets highlight text and an error
            // showing the note, or a fallback message plus the key when the note is empty. A MEDIA
            // note shows the separate picture message view instead.
            for (int i = 0; i < compositeEntityProfileUpdateModels.size(); ++i) {
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("FIRST_NAME")) {
                    // The highlight colour stays on the field for as long as the screen is open,
                    // even after the user edits the text.
                    edtFirstName.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtFirstName.setError(compositeEntityProfileUpdateModels.get(i).getNotes());

                    }
                    else {
                        edtFirstName.setError(getString(R.string.admin_has_not_approved)+"FIRST_NAME");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("MIDDLE_NAME")) {
                    edtMiddleName.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtMiddleName.setError(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtMiddleName.setError(getString(R.string.admin_has_not_approved)+"MIDDLE_NAME");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("LAST_NAME")) {
                    edtLastName.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtLastName.setError(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtLastName.setError(getString(R.string.admin_has_not_approved)+"LAST_NAME");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("DOB")) {
                    edtDOB.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtDOB.setError(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtDOB.setError(getString(R.string.admin_has_not_approved)+"DOB");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("ADDRESS")) {
                    edtAddress.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtAddress.setError(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtAddress.setError(getString(R.string.admin_has_not_approved)+"ADDRESS");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("PRIMARY_CONTACT_NUMBER")) {
                    edtPrimaryMobile.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtPrimaryMobile.setError(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtPrimaryMobile.setError(getString(R.string.admin_has_not_approved)+"PRIMARY_CONTACT_NUMBER");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("SECONDARY_CONTACT_NUMBER")) {
                    edtSecondaryMobile.setTextColor(Color.parseColor("#FF4500"));
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtSecondaryMobile.setError(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtSecondaryMobile.setError(getString(R.string.admin_has_not_approved)+"SECONDARY_CONTACT_NUMBER");
                    }
                }
                if (compositeEntityProfileUpdateModels.get(i).getAttributeName().equals("MEDIA")) {
                    edtProfileImageMsg.setVisibility(View.VISIBLE);
                    if (!compositeEntityProfileUpdateModels.get(i).getNotes().equals("")) {
                        edtProfileImageMsg.setText(compositeEntityProfileUpdateModels.get(i).getNotes());
                    }
                    else {
                        edtProfileImageMsg.setText(getString(R.string.admin_has_not_approved)+"MEDIA");
                    }
                }
            }

        }
    }

    /* Set Palette text colors and header bar color */

    private void setPalette() {
        // Extracts colours from the current profile bitmap in the background and tints the
        // collapsing header. The muted swatch sets the content scrim and the dark vibrant swatch
        // sets the status bar, with blue and light blue as fallbacks when a swatch is missing.
        Palette.from(((BitmapDrawable) imgProfilePic.getDrawable()).getBitmap())
                .generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        int defaultColor = getResources().getColor(R.color.blue);
                        int lightColor = getResources().getColor(R.color.light_blue);
                        collapsingToolbarLayout.setContentScrimColor(palette.getMutedColor(lightColor));
                        collapsingToolbarLayout.setStatusBarScrimColor(palette.getDarkVibrantColor(defaultColor));
                    }
                });
    }

    /**
     * Sends the toolbar's navigation tap through onBackPressed, so the prompt about unsaved
     * changes covers it too.
     */
    private void setToolbar() {
        if (toolbar != null) {
            toolbar.setTitle(R.string.edit_profile);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved text or a new picture, the user must confirm before the screen closes. Yes
        // finishes the activity and No only dismisses the dialog.
        if (checkDifferences() || isImageEdited) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finish();
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(R.string.app_name)
                    .setMessage(R.string.want_to_go_back_progress_lost_msg)
                    .setPositiveButton(R.string.yes, onClickListener)
                    .setNegativeButton(R.string.no, onClickListener).show();
        }
        else
            finish();
    }

    /* Check all fields are different or not */

    private boolean checkDifferences() {
        // Reports whether the form differs from the loaded record. A new user with no stored
        // record always counts as changed. Students compare only names and date. Address is not
        // compared for any role. Any exception, such as a null record or a null field value, is
        // swallowed and reported as no change. For example, a null student record gives false, so
        // saving shows the no-modification toast unless a picture was picked.
        try {
        if (isNewUser) {
            if (newUser != null) {
            if (!newUser.getFirstName().equals(edtFirstName.getText().toString().trim()))
                return true;
            if (!newUser.getMiddleName().equals(edtMiddleName.getText().toString().trim()))
                return true;
            if (!newUser.getLastName().equals(edtLastName.getText().toString().trim()))
                return true;
            if (!newUser.getDateOfBirth().equals(edtDOB.getText().toString().trim()))
                return true;
            // Blood group is compared for new users and parents, although init hides that field
            // for every role.
            if (!newUser.getBloodGroup().equals(edtBloodGroup.getText().toString().trim()))
                return true;
            if (!newUser.getMobileNo().equals(edtPrimaryMobile.getText().toString().trim()))
                return true;
            if (!newUser.getPhoneNo().equals(edtSecondaryMobile.getText().toString().trim()))
                return true;
            else
                return false;
        }
            else
                return true;
        }
        else {
            if (isStudent) {
                if (!student.getFirstName().equals(edtFirstName.getText().toString().trim()))
                    return true;
                if (!student.getMiddleName().equals(edtMiddleName.getText().toString().trim()))
                    return true;
                if (!student.getLastName().equals(edtLastName.getText().toString().trim()))
                    return true;
                if (!student.getDateOfBirth().equals(edtDOB.getText().toString().trim()))
                    return true;
                else
                    return false;
            }
            else {
                if (!parent.getFirstName().equals(edtFirstName.getText().toString().trim()))
                    return true;
                if (!parent.getMiddleName().equals(edtMiddleName.getText().toString().trim()))
                    return true;
                if (!parent.getLastName().equals(edtLastName.getText().toString().trim()))
                    return true;
                if (!parent.getDateOfBirth().equals(edtDOB.getText().toString().trim()))
                    return true;
                if (!parent.getBloodGroup().equals(edtBloodGroup.getText().toString().trim()))
                    return true;
                if (!parent.getMobileNo().equals(edtPrimaryMobile.getText().toString().trim()))
                    return true;
                if (!parent.getPhoneNo().equals(edtSecondaryMobile.getText().toString().trim()))
                    return true;
                else
                    return false;
            }
        }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each branch feeds the picked or captured image into doCrop. The final file is only used
        // once the crop returns.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECT_IMAGE_REQUEST_GALLERY
                && resultCode == Activity.RESULT_OK
                && data != null) {
            // The flag is set before cropping, so a cancelled crop still leaves the form marked as
            // edited while uriProfileImage keeps its earlier value.
            isImageEdited = true;
            if (data.getData() != null) {
                doCrop(data.getData());
            }
            else if (data.getExtras() != null) {
                // With no data URI, the returned thumbnail bitmap is saved to MediaStore first, so
                // the crop activity has a URI to read.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                doCrop(getImageUri(mContext, photo));
            }
        }

        if (requestCode == SELECT_IMAGE_REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            isImageEdited = true;
            // The captured photo sits at the same role-specific path that showCameraGalleryDialog
            // sent as EXTRA_OUTPUT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  // FileProvider uri for the captured image.
                if (isNewUser)
                    doCrop(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg")));
                else if (isStudent)
                    doCrop(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "student_" + studentId + "_crop_img.jpg")));
                else
                    doCrop(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "parent_crop_img.jpg")));
            }
            else {         // for other Android type.
                if (isNewUser)
                    doCrop( Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg")));
                else if (isStudent)
                    doCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "student_" + studentId + "_crop_img.jpg")));
                else
                    doCrop(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "parent_crop_img.jpg")));
            }
        }

        // The crop writes into the same role file, so the result URI is rebuilt from the flags and
        // not read from data.
        if (requestCode == CROP_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  // FileProvider for capture image.
                if (isNewUser)
                    uriProfileImage = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg"));
                else if (isStudent)
                    uriProfileImage = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "student_" + studentId + "_crop_img.jpg"));
                else
                    uriProfileImage = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "parent_crop_img.jpg"));
            }
            else {
                if (isNewUser)
                    uriProfileImage = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg"));
                else if (isStudent)
                    uriProfileImage = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "student_" + studentId + "_crop_img.jpg"));
                else
                    uriProfileImage = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "parent_crop_img.jpg"));
            }
            // Clearing the drawable first makes ImageView reload, because setImageURI skips the
            // load when the URI equals the one already shown, and the crop file path never
            // changes.
            imgProfilePic.setImageDrawable(null);
            imgProfilePic.setImageURI(uriProfileImage);
        }
    }

    /* Sends data for crop. */

    private void doCrop(Uri uri) {
        // Relies on an activity that handles the crop action. Without one, the
        // ActivityNotFoundException becomes a toast and no picture is set. Aspect 3:4 with output
        // 240x320 keeps the same ratio, and return-data false makes the crop write to
        // EXTRA_OUTPUT.
        try {
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            cropIntent.setDataAndType(uri, "image/*");
            cropIntent.putExtra("crop", "true");
            cropIntent.putExtra("aspectX", 3);
            cropIntent.putExtra("aspectY", 4);
            cropIntent.putExtra("outputX", 240);
            cropIntent.putExtra("outputY", 320);
            cropIntent.putExtra("return-data", false);
            // Grants read access to the source URI, which is a FileProvider content URI on N and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //crop set new uri.
                cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            if (isNewUser)
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "crop_img.jpg")));
            else if (isStudent)
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "student_" + studentId + "_crop_img.jpg")));
            else
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + "parent_crop_img.jpg")));

            startActivityForResult(cropIntent, CROP_IMAGE_REQUEST);
        }
        catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, R.string.crop_action_no_support, Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Rotates the whole bitmap by angle degrees with filtering, and a quarter turn swaps the
     * sides. For example, a 400x300 source rotated by 90 comes back as 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and returns the content URI string
     * it gives back, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // The bitmap itself is inserted; the compressed bytes above are not passed to this call.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a file named by role: glu-user.jpg for new
     * users, s-<id>.jpg for students and p-<id>.jpg for parents. A student with id 42 gets
     * s-42.jpg. It returns a Uri parsed from the bare path, with no scheme.
     */
    public Uri getUriFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String fName = isNewUser ? "glu-user.jpg" : isStudent ? "s-"+id+".jpg" : "p-"+id+".jpg";
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + ".ParentConnect/Files" + File.separator + fName);
        try {
            // An IOException from creating or writing the file is only printed, and the URI for
            // the path is returned anyway.
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(bytes.toByteArray());
            outputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.parse(file.getPath());
    }

    /* set the date in EditText */

    public static void setDateOnView(Context context, View view) {
        // Opens a date picker set to today and writes the chosen date into the given view, which
        // must be a TextView. The day is not padded, the month is shifted to 1-based and
        // zero-padded. Picking 5 March 2010 gives month index 2 and the text 5-03-2010.
        final Calendar calendar = Calendar.getInstance();
        int yyyy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        int dd = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int date) {
                ((TextView) view).setText(date + "-" + String.format("%02d", month + 1) + "-" + year);
            }
        }, yyyy, mm, dd);
        datePicker.show();
    }

    // invoked when the activity may be temporarily destroyed, save the instance state here
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves the form text, the role flags and the picture URI. The flags go in only when true
        // and the id only for users who are not new, which matches the defaults used on restore.
        outState.putString(FIRST_NAME, edtFirstName.getText().toString());
        outState.putString(MIDDLE_NAME, edtMiddleName.getText().toString());
        outState.putString(LAST_NAME, edtLastName.getText().toString());
        outState.putString(DOB, edtDOB.getText().toString());
        outState.putString(PRIMARY_CONTACT_NUMBER, edtPrimaryMobile.getText().toString());
        outState.putString(SECONDARY_CONTACT_NUMBER, edtSecondaryMobile.getText().toString());
        outState.putString(ADDRESS, edtAddress.getText().toString());
        if (isNewUser)
            outState.putBoolean(IS_GLU_USER, isNewUser);
        else
            outState.putInt(ID_STUDENT_PARENT, id);
        if (isStudent)
            outState.putBoolean(IS_STUDENT, isStudent);
        if (uriProfileImage != null)
            outState.putString(MEDIA, uriProfileImage.toString());
        else
            outState.putString(MEDIA, "");

        // call superclass to save any view hierarchy
        super.onSaveInstanceState(outState);
    }

    // after onStart() we reinitialise member variables
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart, once onCreate has already restored the same keys. It sets the text
        // again and shows the saved picture with a plain setImageURI, without the circle
        // transform. An empty MEDIA value fails quietly.
        super.onRestoreInstanceState(savedInstanceState);

        // re-initialise with previous saved values
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            edtFirstName.setText(savedInstanceState.getString(FIRST_NAME));
            edtMiddleName.setText(savedInstanceState.getString(MIDDLE_NAME));
            edtLastName.setText(savedInstanceState.getString(LAST_NAME));
            edtDOB.setText(savedInstanceState.getString(DOB));
            edtPrimaryMobile.setText(savedInstanceState.getString(PRIMARY_CONTACT_NUMBER));
            edtSecondaryMobile.setText(savedInstanceState.getString(SECONDARY_CONTACT_NUMBER));
            edtAddress.setText(savedInstanceState.getString(ADDRESS));

            // These overwrite the flags a second time with the same defaults onCreate used.
            id = savedInstanceState.getInt(ID_STUDENT_PARENT, 0);
            isNewUser = savedInstanceState.getBoolean(IS_GLU_USER, false);
            isStudent = savedInstanceState.getBoolean(IS_STUDENT, false);
            try {
                imgProfilePic.setImageURI(Uri.parse(savedInstanceState.getString(MEDIA)));
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * Below Android M permissions are granted at install, so the method returns early and
     * isCameraAllowed keeps its current value. On M and later a granted permission sets the flag
     * to true, a denied one asks the user, and a rationale dialog comes first when the platform
     * asks for one.
     */
    protected void checkCameraStoragePermission(final String permission, final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;

        int permissionCheck = ContextCompat.checkSelfPermission(this, permission);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                Log.d(TAG, "In appCheckPermission , shouldShowRequestPermissionRationale is TRUE");
                // Show an alert dialog explaining why we need the
                // permission, and allow the use to try granting the permission again.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.need_permission_title)
                        .setMessage(R.string.permissions_message)
                        .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Allow sends the real system request, whose answer arrives in
                                // onRequestPermissionsResult under the same request code.
                                ActivityCompat.requestPermissions(EditProfileActivity.this,
                                        new String[]{ permission},
                                        requestCode);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Toast.makeText(EditProfileActivity.this, R.string.need_permission_error, Toast.LENGTH_LONG).show();
                                // Cancel passes an empty result array to the handler, so it takes
                                // its denial branch for this request code.
                                onRequestPermissionsResult(requestCode, new String[]{ permission }, new int[] {});
                                isCameraAllowed = false;
                            }
                        })
                        .create()
                        .show();
            }
            else {
                ActivityCompat.requestPermissions(this, new String[]{ permission }, requestCode);
            }
        }
        else
            isCameraAllowed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A storage result with no grant shows a toast and clears the flag. Either way the camera
        // permission is checked next through appCheckPermission, which is passed the camera
        // request code. The camera result alone sets isCameraAllowed, and an empty result array
        // counts as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE) {

            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //Display an alert message
                Toast.makeText(this, R.string.allow_storage_msg, Toast.LENGTH_LONG).show();
                isCameraAllowed = false;
            }

            appCheckPermission(this, Manifest.permission.CAMERA, REQUEST_ALLOW_CAMERA);
        }
        else if (requestCode == REQUEST_ALLOW_CAMERA) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isCameraAllowed = true;
            }
            else {
                //Display an alert message
                Toast.makeText(this, R.string.allow_camera_msg, Toast.LENGTH_LONG).show();
                isCameraAllowed = false;
            }
        }

    }

}
