/*
 * Shows the locally stored teachers in a grid and logs one of them in. onCreate loads the teachers
 * and group settings through centralDelegate, stores the first teacher's ids and the group code in
 * the session, and registers in-app notification alarms on a first login or after the version code
 * rises. With exactly one teacher it logs in at once; otherwise a tap on a grid cell opens a
 * password dialog that also lists the teacher's classes and subjects. loginSelectedTeacher fetches
 * organisations asynchronously and opens one of two dashboards depending on how many come back.
 * showLastSync drives the status line, and mPrevStatus keeps a "fetching" message from being
 * replaced by the last-sync text.
 */
package com.welrozo.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.squareup.picasso.Picasso;
import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.SocialSignInFragment;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.GroupAppSettingNew;
import com.welrozo.android.model.RTOrganization;
import com.welrozo.android.model.RTSocialAccount;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.CircleTransform;
import com.welrozo.android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Of the sign-in listener callbacks, only onSocialSignInComplete does anything; it forwards the
 * account to updateUI.
 */
public class TeacherSelectionActivity extends RTBaseActivity implements SocialSignInFragment.OnSignInCompleteListener {
    public static String TAG = TeacherSelectionActivity.class.getSimpleName();
    TextView headerTxtView = null;
    ImageAdapter imageAdapter = null;
    TextView fileNotFoundTxtView;
    /**
     * Shared by onCreate, the grid click listener, the retry listener in showLastSync and
     * refreshView. refreshView replaces it, and the click listener indexes whatever list the field
     * holds at tap time.
     */
    ArrayList<RTTeacher> teachers = null;

    /**
     * Text last chosen by showLastSync(int); it is written to mLastSyncTV only when a sync time is
     * stored.
     */
    private String mLastSyncMessage;
    private TextView mLastSyncTV;

    /**
     * Last status applied by showLastSync(int). It starts at 0 and is not updated while a 4 is
     * being held back behind a 2.
     */
    private int mPrevStatus;
    /**
     * Size selectors for getRoundedCornerBitmap: 45x45 and 250x250 circles, or, for
     * IMAGE_FREE_SIZE, the input returned untouched.
     */
    private static final int IMAGE_ACTION_BAR_ICON = 10001;
    private static final int IMAGE_NAVIGATION_DRAWER_ICON = 10002;
    private static final int IMAGE_FREE_SIZE = 10003;

    /**
     * Set on each grid tap; read by the dialog setup, by updateUI and by the Facebook direct-login
     * path.
     */
    private RTTeacher mCurrentSelectedTeacher;
    /**
     * Assigned near the end of onCreate and read on every grid tap; onResume does not recompute
     * it.
     */
    boolean mIsFBAccountLoggedIn;
    /**
     * Read from the intent extra, false when absent. It forces alarm registration and allows the
     * single-teacher auto-login even with a null teacher.
     */
    private boolean isFirstTimelogin;
    /**
     * Api client.
     */
    private GoogleSignInClient mGoogleSignInClient;
    private static final int RC_SIGN_IN = 101;

    /**
     * Draws the bitmap scaled into a new square canvas that is clipped to a circle. A null bitmap
     * gives null. Example: IMAGE_NAVIGATION_DRAWER_ICON gives a 250x250 output with radius 125
     * around the centre (124.5, 124.5).
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int type) {
        Bitmap output;

        if (null != bitmap) {

            // Unknown types end up with an empty size.
            int width = 0;
            int height = 0;

            if (type == IMAGE_ACTION_BAR_ICON) {
                width = 45;
                height = 45;
            } else if (type == IMAGE_NAVIGATION_DRAWER_ICON) {
                width = 250;
                height = 250;
            } else if (type == IMAGE_FREE_SIZE) {
                return bitmap;
            }

            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);


            final Path path = new Path();
            // Half the shorter side, so the circle touches all four edges: 45x45 gives 22.5.
            float radius = Math.min(width, height) / 2f;

            path.addCircle((width - 1) / 2f, (height - 1) / 2f, radius, Path.Direction.CCW);
            canvas.clipPath(path);
            // The source rect covers the whole input and the destination covers the whole output,
            // so a non-square picture is stretched to fit before the clip cuts off the corners.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);

        } else {
            output = null;
        }
        return output;
    }

    /**
     * Order matters here. Views must be bound before the header and grid are used, and the teacher
     * list must be loaded before the session, alarm and auto-login steps. Any uncaught exception
     * skips the rest of the try block, but the statements after it still run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            setContentView(R.layout.activity_teacher_selection);
            // Binds the grid, header and status views that are used below; calling it later would
            // leave them null here.
            findViewById();
            getIntentValue();
            setTitle(R.string.login);
            isFirstTimelogin = getIntent().getBooleanExtra("IS_FIRST_TIME_LOGIN_INTENT_EXTRA", false);

            // GoogleSignInClient
            // to be used
            // for
            // Google
            // Sign
            // In
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();

            // Builds a Google sign-in client that requests the user's email with the default
            // sign-in options.
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

            GroupAppSettingNew theGroupApp = null;
            try {
                // A failure is only printed, so theGroupApp stays null and the header falls back
                // to R.string.login_title.
                theGroupApp = centralDelegate.getGroupDetailByGroupCode();
            } catch (BusinessException businessExceptoin) {
                businessExceptoin.printStackTrace();
            }
            getActionBar();
            if (theGroupApp != null && (theGroupApp.getSchoolName().length() > 0)) {
                headerTxtView.setText(theGroupApp.getSchoolName());
            } else {
                headerTxtView.setText(R.string.login_title);
            }
            try {
                // On a BusinessException, teachers keeps its earlier value, which is null on a
                // fresh create. The code then reaches the log at the end of the else branch.
                teachers = centralDelegate.getAllTeacherList();
            } catch (BusinessException exc) {
                exc.printStackTrace();
            }
            GroupAppSettingNew groupAppSetting = null;
            try {
                groupAppSetting = centralDelegate.getGroupDetailByGroupCode();
            } catch (BusinessException exc) {
                exc.printStackTrace();
            }

            // An empty list replaces the school name with the not-assigned message. Control then
            // falls through to the error log in the else branch below.
            if (teachers != null && teachers.isEmpty()) {
                headerTxtView.setText(R.string.teacher_not_assigned);
            }
            // SET TEACHER ID TO SHARED PREFERENCE
            if (teachers != null && teachers.size() > 0) {
                // Always records the first teacher's id and organisation, whichever teacher
                // finally logs in. loginSelectedTeacher later overwrites the organisation with the
                // fetched one.
                sessionManager.setTeacherId(teachers.get(0).getTeacherId());
                sessionManager.setOrgnizationToSession(teachers.get(0).getOrganizationId());
            }

            if (groupAppSetting != null) {
                sessionManager.setSecurityCode(groupAppSetting.getGroupCode());
            }
            // Register in-app notification Alarms
            if (teachers != null && teachers.size() > 0) {


                if (isFirstTimelogin) {
                    // register in-app notification
                    // Alarms
                    // on first Login by a
                    // Teacher
                    registerInAppNotificationAlarms();
                } else {
                    // Register
                    // In-App Notification Alarms
                    // Once after
                    // Application Update!!
                    try {
                        // Registers alarms once per version increase. Example: stored 22, current
                        // 25 registers and then stores 25, so the next start does nothing. Stored
                        // 10, current 20 stores 20 without registering, because the current code
                        // is below 23.
                        int currentVC = getPackageManager().getPackageInfo(
                                getPackageName(), 0).versionCode;

                        Log.d(TAG, "Previous version is "
                                + sessionManager.getPreviousVersionCode());
                        Log.d(TAG, "Current version is " + currentVC);

                        if (sessionManager.getPreviousVersionCode() < currentVC) {
                            // Required to Register
                            // Alarms again!!
                            if (currentVC >= 23) {
                                Log.i(TAG,
                                        "Current Version Code ("
                                                + currentVC
                                                + ") IS greater than or equal to 23. Hence setting the alarms again.");
                                registerInAppNotificationAlarms();
                            }
                            sessionManager.setPreviousVersionCode(currentVC);
                        }
                    } catch (PackageManager.NameNotFoundException exc) {
                        Log.e(TAG, "Error getting package info for version code",
                                exc);
                    }
                }

                // if only one teacher list, then login
                // automatically
                if (teachers.size() == 1) {

                    RTTeacher teacher = teachers.get(0);

                    if ((teacher != null) || isFirstTimelogin) {
                        loginSelectedTeacher(teacher);
                        return;
                    }
                }

                // Built on the application context here; getView inflates through the activity's
                // own inflater service either way.
                imageAdapter = new ImageAdapter(this.getApplicationContext(), teachers);

                galleryGirdView.setAdapter(imageAdapter);

                galleryGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // position is the grid index, which equals the list index because the
                        // adapter shows the list in order.
                        mCurrentSelectedTeacher = teachers.get(position);

                        // A new dialog is made on each tap and replaces the field.
                        // loginSelectedTeacher and onDestroy dismiss whichever one the field
                        // holds.
                        mTeacherReloginDialog = new Dialog(TeacherSelectionActivity.this);
                        mTeacherReloginDialog.setContentView(R.layout.login_dialog);
                        mTeacherReloginDialog.setTitle("Login");

                        final TextView classDivText = (TextView) mTeacherReloginDialog.findViewById(R.id.class_div_text);
                        final TextView subText = (TextView) mTeacherReloginDialog.findViewById(R.id.sub_text);

                        final EditText passwordEditText = (EditText) mTeacherReloginDialog.findViewById(R.id.passwordEditText);

                        Button confirmButton = (Button) mTeacherReloginDialog.findViewById(R.id.confirmButton);

                        // Log in directly when a Facebook account is signed in, otherwise ask for the password.
                        if (mIsFBAccountLoggedIn) {
                            try {
                                // Logs in with the stored username and password, without the
                                // dialog; the dialog below is still filled in but never shown.
                                // loginSelectedTeacher treats a null result as a wrong password.
                                RTTeacher teacher = centralDelegate.checkUserNamePassword(mCurrentSelectedTeacher.getUsername(), mCurrentSelectedTeacher.getPassword(), mCurrentSelectedTeacher.getTeacherId());

                                loginSelectedTeacher(teacher);

                            } catch (BusinessException exc) {
                                Log.e(TAG, "Error while Re-loggin in RTTeacher");
                            }
                        } else {
                            mTeacherReloginDialog.show();
                        }

                        mTeacherReloginDialog.setTitle("Login : " + mCurrentSelectedTeacher.getTeacherName());
                        // Sets drop repeats, for example one class taught in several periods.
                        // HashSet order is unspecified, so the joined text may list items in any
                        // order.
                        Set<String> strClass = new HashSet<String>();
                        StringBuilder listStatement = new StringBuilder();
                        Set<String> strSubject = new HashSet<String>();
                        StringBuilder listStatementsubject = new StringBuilder();
                        try {

                            // Any failure in these lookups is only logged. The two text views then
                            // keep their layout defaults, and the confirm button below still gets
                            // its listener.
                            ArrayList<TeacherTimeTable> subDivisionTimeTable = centralDelegate.getTimeTableDetailsListByTeacherId(mCurrentSelectedTeacher.getTeacherId());
                            if (subDivisionTimeTable != null && !subDivisionTimeTable.isEmpty()) {
                                for (TeacherTimeTable teacherTimeTable : subDivisionTimeTable) {
                                    ClassModel classModel = centralDelegate.getClassById(teacherTimeTable.getClassId());
                                    Division division = centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
                                    // Builds labels such as "5(A)" from class name "5" and
                                    // division name "A".
                                    strClass.add(classModel.getClassName() + "(" + division.getDivisionName() + ")");
                                    strSubject.add(teacherTimeTable.getSubjectName());
                                }

                            }

                            if (!strClass.isEmpty()) {
                                // Joins with ", " after every item but the last, counting with
                                // cnt. Example: {"5(A)", "6(B)"} gives "5(A), 6(B)".
                                int cnt = 1;
                                for (String st : strClass) {
                                    if (cnt < strClass.size()) {
                                        listStatement.append(st);
                                        listStatement.append(", ");
                                    } else {
                                        listStatement.append(st);
                                    }
                                    cnt++;
                                }
                            } else {
                                listStatement.append("No Class Assign");
                            }

                            classDivText.setText(String.valueOf(listStatement));
                            if (!strSubject.isEmpty()) {
                                int cnt2 = 1;
                                for (String st : strSubject) {
                                    if (cnt2 < strSubject.size()) {
                                        listStatementsubject.append(st);
                                        listStatementsubject.append(", ");
                                    } else {
                                        listStatementsubject.append(st);
                                    }
                                    cnt2++;
                                }
                            } else {
                                listStatementsubject.append("No Subject Assign");
                            }
                            subText.setText(String.valueOf(listStatementsubject));
                        } catch (Exception ex) {
                            Log.i(TAG, ex.getMessage());
                        }
                        // Copied into finals for the confirm listener, so a later tap that changes
                        // mCurrentSelectedTeacher does not change what this dialog checks.
                        final int teacherId = mCurrentSelectedTeacher.getTeacherId();
                        final String userNameStr = mCurrentSelectedTeacher.getUsername();

                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    String password = passwordEditText.getText().toString();

                                    // An empty password only shows the field error and skips the
                                    // check; a non-empty one clears the error and checks the
                                    // credentials.
                                    if (password == null || password.equals("")) {
                                        passwordEditText.requestFocus();
                                        passwordEditText.setError("Enter password");
                                    } else {
                                        passwordEditText.setError(null);
                                    }

                                    if (password != null && !password.equals("")) {
                                        passwordEditText.setError(null);
                                        RTTeacher teacher = centralDelegate.checkUserNamePassword(userNameStr, password, teacherId);

                                        loginSelectedTeacher(teacher);
                                    }

                                } catch (BusinessException exc) {
                                    Log.e(TAG, "Error while relogin", exc);
                                }
                            }
                        });
                    }


                });

            } else {
                Log.e(TAG, " Teachers list is null OR size is zero ");

            }
        } catch (IndexOutOfBoundsException exception) {
            Log.e(TAG, "Error in RTTeacher Selection :::   IndexOutOfBoundsException", exception);
        } catch (Exception exc) {
            Log.e(TAG, "Error in RTTeacher Selection", exc);
            Toast.makeText(this, "Something was wrong. Please try again.", Toast.LENGTH_SHORT).show();

        }


        showLastSync();

        showHelpDialog(this, R.drawable.teacher_selection_screen);
        // Set after the click listener is registered, and read only when a cell is tapped.
        mIsFBAccountLoggedIn = AccessToken.getCurrentAccessToken() != null;
        sessionManager.setTeacherTimeEditMode(false);

    }


    /**
     * A null teacher means a rejected credential check. Missing group settings give an "Invalid
     * password" toast. Otherwise organisations are fetched through a Handler created on the
     * calling thread, which for every caller shown is the main thread, so the callback can touch
     * views and start activities.
     */
    private void loginSelectedTeacher(RTTeacher teacher) throws BusinessException {

        if (teacher == null) {
            Toast.makeText(this, R.string.password_incorrect_toast, Toast.LENGTH_LONG).show();
            return;
        }

        final GroupAppSettingNew theGroupApp = centralDelegate.getGroupDetailByGroupCode();

        if (teacher != null && theGroupApp != null) {

            // 2: fetching organisations
            showLastSync(2);

            this.centralDelegate.getAllOrganizationListByTeacherId(teacher.getTeacherId(), new Handler(msg -> {

                // arg1: 1 = success, 0 = fetching organisations failed
                if ((msg.arg1 == 1 || msg.arg1 == 0) && msg.obj != null
                ) {
                    ArrayList<RTOrganization> list = (ArrayList<RTOrganization>) msg.obj;

                    if (list != null && list.size() > 0) {

                        // Example: three organisations store the teacher's own organisation id as
                        // the SRM organisation and open SrmDashboardActivity. A single
                        // organisation stores that organisation's id and opens MainDashboard.
                        if (list.size() > 1) {

                            sessionManager.setSRMOrgnizationToSession(teacher.getOrganizationId());

                            // Saves username, password, teacher id and group code as the login
                            // session that the dashboards start from.
                            sessionManager.createLoginSession(teacher.getUsername(), teacher.getPassword(), teacher.getTeacherId(), theGroupApp.getGroupCode());

                            Intent intent = new Intent(TeacherSelectionActivity.this, SrmDashboardActivity.class);

                            startActivity(intent);

                            finish();

                            // Dismissing a showing dialog keeps it from outliving the finished
                            // activity's window.
                            if (mTeacherReloginDialog != null && mTeacherReloginDialog
                                    .isShowing()) {
                                mTeacherReloginDialog.dismiss();
                            }
                        } else {
                            // Default first one.
                            RTOrganization org = list.get(0);

                            sessionManager.setOrgnizationToSession(org.getOrganizationId());

                            sessionManager
                                    .createLoginSession(teacher.getUsername(), teacher.getPassword(), teacher.getTeacherId(), theGroupApp.getGroupCode());

                            Intent intent = new Intent(TeacherSelectionActivity.this, MainDashboard.class);

                            startActivity(intent);

                            finish();

                            if (mTeacherReloginDialog != null && mTeacherReloginDialog
                                    .isShowing()) {
                                mTeacherReloginDialog.dismiss();
                            }
                        }
                    } else {
                        // An empty list keeps the user on this screen and shows the no-institution
                        // message.
                        Toast.makeText(TeacherSelectionActivity.this,
                                R.string.no_institution_ssigned_message
                                , Toast.LENGTH_LONG).show();
                    }

                    showLastSync();
                } else {
                    if (msg.arg1 == 0) {
                        showLastSync(0);
                    }
                }
                // true marks the message as handled by this callback.
                return true;
            }));
        } else {
            Toast.makeText(getApplicationContext(), "Invalid password", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTeacherReloginDialog != null && mTeacherReloginDialog
                .isShowing()) {
            mTeacherReloginDialog.dismiss();
        }
    }

    @Override
    public void onSignInWithUsername() {

    }

    @Override
    public void onSignInWithSocial() {

    }

    @Override
    public void onSocialSignOut() {

    }

    @Override
    public void onSocialSignInComplete(RTSocialAccount account) {
        updateUI(account);
    }

    @Override
    public void onSignInWithDevice() {

    }

    // Update UI for logged in account.
    private void updateUI(RTSocialAccount account) {
        if (account != null && mCurrentSelectedTeacher != null) {
            try {
                RTTeacher teacher = centralDelegate.checkUserNamePassword(mCurrentSelectedTeacher.getUsername(), mCurrentSelectedTeacher.getPassword(), mCurrentSelectedTeacher.getTeacherId());

                String userName = teacher != null ? teacher.getUsername() : null;

                if (account.getSocialId() != null && account.getSocialId().equalsIgnoreCase(userName)) {

                    Toast.makeText(this, "Welcome " + account.getDisplayName(), Toast.LENGTH_LONG).show();

                    loginSelectedTeacher(teacher); // Login to next activity.

                } else {
                    Toast.makeText(this, "Email ID is incorrect. Please use correct email id.", Toast.LENGTH_LONG).show();
                }
            } catch (BusinessException exc) {
                Log.e(TAG, "Error in checking creds", exc);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshView();

        if (mPreferencesManager != null && mPreferencesManager
                .getStringValue("LAST_SYNC_TIME_TEXT") != null && mLastSyncTV != null
                ) {
            if (!mLastSyncTV.getText().toString()
                    .equalsIgnoreCase(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"))) {
                showLastSync();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.teacher_login_action_menu, menu);

        return true;
    }

    /**
     * Reads the intent without keeping it; the extras are read directly in onCreate.
     */
    private void getIntentValue() {
        getIntent();
    }

    /**
     * Grid adapter over a teacher list. getItem returns the position rather than the teacher, so
     * the click listener reads the teacher from the activity's list.
     */
    private class ImageAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<RTTeacher> teacherList = new ArrayList<>();

        public ImageAdapter(Context c, ArrayList<RTTeacher> teacherList) {
            context = c;
            this.teacherList = teacherList;
        }

        public int getCount() {
            return teacherList.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled cells through ViewHolder tags. It loads the teacher's picture from the
         * hidden folder on external storage when the file exists, and otherwise a male or female
         * default picture, all cropped to a circle.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final LayoutInflater inflater = (LayoutInflater) TeacherSelectionActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final RTTeacher teacher = teacherList.get(position);
            final ViewHolder viewHolder; // view lookup cache stored in tag
            if (convertView == null) {
                // If there's no view to re-use, inflate a brand new view for row
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.teacher_item, null);
                viewHolder.imageview = (ImageView) convertView.findViewById(R.id.thumbImage);
                viewHolder.teacherNameTxtView = (TextView) convertView.findViewById(R.id.teacherNameTxtView);

                convertView.setTag(viewHolder);
            } else {
                // View is being recycled, retrieve the viewHolder object from tag
                viewHolder = (ViewHolder) convertView.getTag();
            }

            File imgFile = null;
            if (teacher.getTeacherImageUrl() != null
                    && !teacher.getTeacherImageUrl().equals("")) {
                // The image URL is used as a file name relative to the folder, so a name such as
                // "t1.png" resolves to that file inside ".TeacherAppZipFileFolder".
                File sd = new File(Environment.getExternalStorageDirectory(),
                        "/.TeacherAppZipFileFolder/");
                imgFile = new File(sd, teacher.getTeacherImageUrl());
            }

            if (imgFile != null && imgFile.exists()) {

                // Shows grey_gallery_icon while loading and student_image if decoding fails.
                Picasso.get().load(imgFile).transform(new CircleTransform())
                        .placeholder(R.drawable.grey_gallery_icon)
                        .error(R.drawable.student_image).into(viewHolder.imageview);

            } else {
                if (teacher != null) {
                    if (teacher.getGender().equals("Male")) {
                        Picasso.get().load(R.drawable.user_male).transform(new CircleTransform())
                                .placeholder(R.drawable.grey_gallery_icon)
                                .error(R.drawable.student_image).into(viewHolder.imageview);
                    } else if (teacher.getGender().equals("Female")) {
                        Picasso.get().load(R.drawable.user_female).transform(new CircleTransform())
                                .placeholder(R.drawable.grey_gallery_icon)
                                .error(R.drawable.student_image).into(viewHolder.imageview);
                    }
                }
            }

            viewHolder.teacherNameTxtView.setText(teacher.getTeacherName());
            viewHolder.id = position;
            return convertView;
        }

        class ViewHolder {
            ImageView imageview;
            TextView teacherNameTxtView;
            int id;
        }
    }

    /**
     * The currently open or last created login dialog; null until the first grid tap.
     */
    private Dialog mTeacherReloginDialog;
    GridView galleryGirdView;

    /**
     * Decodes the named file from the same folder as the grid images and crops it to a 250x250
     * circle; returns null when no such regular file exists.
     */
    private Bitmap getTeacherImg(String teacherImageName) {
        Log.d("TeacherSelectionActivity", "RTTeacher Image Name = " + teacherImageName);
        File sd = new File(Environment.getExternalStorageDirectory(), "/.TeacherAppZipFileFolder/");
        File imgFile = new File(sd, teacherImageName);
        Log.d("TeacherSelectionActivity", "RTTeacher Image file = " + imgFile.getAbsolutePath());
        Bitmap picBitmap = null;
        if (imgFile.exists() && imgFile.isFile()) {
            picBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            picBitmap = getRoundedCornerBitmap(picBitmap, IMAGE_NAVIGATION_DRAWER_ICON);
        }
        return picBitmap;

    }

    /**
     * This no-argument helper only overloads the framework method; the calls inside go to
     * Activity.findViewById(int).
     */
    private void findViewById() {
        galleryGirdView = (GridView) findViewById(R.id.teacher_dashboard_grid);
        headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        fileNotFoundTxtView = (TextView) findViewById(R.id.fileNotFoundTextView);
        mLastSyncTV = (TextView) findViewById(R.id.lastsync);

    }

    /**
     * Status 4 shows the last sync time unless a fetch (status 2) is still held.
     */
    private void showLastSync() {
        // 4: download complete
        showLastSync(4);
    }

    // status: 0 = fetching organisations failed, 2 = fetching organisations, other = show last sync time
    private void showLastSync(int status) {

        if (mPrevStatus == 2 && status == 4) {
            // Keep the status fetching orgs
            status = 2;
        } else {
            mPrevStatus = status;
        }

        switch (status) {
            case 2:
                mLastSyncMessage = getString(R.string.fetching_data_plz_wait);
                break;
            case 0:
                mLastSyncMessage = getString(R.string.error_fetching_orgs);
                // Tapping retries the automatic login of a single teacher.
                mLastSyncTV.setOnClickListener(v -> {

                    if (teachers != null && teachers.size() == 1) {
                        RTTeacher teacher = teachers.get(0);

                        try {
                            loginSelectedTeacher(teacher);
                        } catch (BusinessException e) {
                            Log.e(TAG, "Error", e);
                        }
                    }
                });
                break;
            case 4:
            default:
                mLastSyncMessage = String.format("Last Sync: %s", mPreferencesManager
                        .getStringValue("LAST_SYNC_TIME_TEXT"));
                break;
        }

        // With no stored sync time the view is hidden, even for a fetching or error message, and
        // no code here shows it again.
        if (mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT") != null) {
            mLastSyncTV.setText(mLastSyncMessage);
        } else {
            mLastSyncTV.setVisibility(View.GONE);
        }

    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");

        try {
            if (this.centralDelegate == null) {
                centralDelegate = new RTCentralDelegate(this);
            }

            teachers = new ArrayList<RTTeacher>();

            teachers = centralDelegate.getAllTeacherList();

            if (teachers != null) {

                if (galleryGirdView != null) {
                    imageAdapter = new ImageAdapter(this, teachers);
                    galleryGirdView.setAdapter(imageAdapter);
                }
            }

        } catch (BusinessException businessExceptoin) {
            Log.e(TAG, "", businessExceptoin);

        } catch (Exception exc) {
            Log.e(TAG, "", exc);
        }

        // Applies to whichever adapter is current, including an older one kept after a failed
        // reload.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

        if (mPreferencesManager != null && mPreferencesManager
                .getStringValue("LAST_SYNC_TIME_TEXT") != null && mLastSyncTV != null
                ) {
            if (!mLastSyncTV.getText().toString()
                    .equalsIgnoreCase(mPreferencesManager.getStringValue("LAST_SYNC_TIME_TEXT"))) {
                showLastSync();
            }
        }
    }
}
