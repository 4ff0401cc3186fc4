/*
 * Runs the screen where a teacher writes a new notice or edits a stored one, chosen by the
 * NOTICE_ID intent extra. onCreate loads the notice being edited, binds the views, fills in the
 * class labels, and then copies the stored values into the form. Click handlers and activity
 * results keep the type, notify flag, attachment and dates in fields until submit or back. Those
 * paths check the title and web URL, ask for confirmation and call saveNotice. saveNotice builds a
 * NoticeModel, adds or updates it through centralDelegate, then shows a share dialog for private
 * notices or starts a sync for public ones.
 */
package com.welrozo.android.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.io.FileUtils;

/**
 * Uses members it does not declare: sessionManager, centralDelegate, startSync, showHelpDialog,
 * the static mLatitude and mLongitude of RTBaseActivity, and the refreshView hook it overrides.
 */
public class CreateNoticeActivity extends RTBaseActivity
{
    /**
     * The tag is built from RTHomeworkActivity's simple name, so this screen's log lines appear
     * under that name when logs are filtered.
     */
    public static String TAG = RTHomeworkActivity.class.getSimpleName();

    private AutoCompleteTextView noticeNameEdt, noticeDisEdt, noticeUrlEdt;
    private TextView dayTxt, dateTxt, classNameTxtView, subjectNameTxtView;
    RadioGroup noticeTypeRadio;

    CheckBox notifyChq;

    // file
    CheckBox fileChq;
    LinearLayout fileLay;
    ImageView attacheFileImg;

    // image bottons
    ImageButton cameraBtn, galleryBtn, fileBtn, publishBtn, publishOnBtn, expiryBtn;

    private AutoCompleteTextView publishEtd, publishOnEtd, expiryEtd;

    Calendar calendarSub, calendarOn, calendarExp;

    int daySub, dayOn, dayExp;
    int monthSub, monthOn, monthExp;
    int yearSub, yearOn, yearExp;
    int classDay;
    /**
     * 0 means a new notice is being created and any positive value means an existing notice is
     * being edited. The value comes from the NOTICE_ID extra, and Bundle.getInt returns 0 when
     * that key is absent, so a plain launch lands in create mode.
     */
    int selectedNoticeId = 0;

    private RadioButton noticeToClassRB, noticeToAllRB;

    String dayStr = "", dateStr = "";
    int classId = 0, divId = 0;
    String subName = "";

    /**
     * Filled by updateNotice from mNoticeForUpdate. getUpdateNotice reads its id, type, creator
     * and server id, so it must be set before an update is saved.
     */
    NoticeModel forUpdateNotice = null;

    /**
     * Either "Text" or "File". attacheFile and updateNotice switch it with the attachment
     * checkbox, and getNotice and getUpdateNotice store it as the notice's media type.
     */
    String mediaType = "Text";

    /**
     * Holds the string form of the URI from whichever attach path finished last (camera, gallery
     * or file picker), or "" when nothing is attached. It is saved as the notice's url.
     */
    String fileAttachedPath = "";

    /**
     * Set by createImageFile just before the camera is launched. onActivityResult falls back to it
     * when the camera returns no data URI.
     */
    private String mCurrentPhotoPath;

    boolean status = false;

    /**
     * "Yes" or "No", kept in step with the notify checkbox by setNotify and updateNotice.
     * findViewById starts it at "Yes".
     */
    String isNotifyStr = "";

    /**
     * The three request codes 1, 3 and 2 are distinct, and onActivityResult uses them to tell the
     * camera, file picker and gallery results apart.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    static final int PICKFILE_REQUEST_CODE = 3;

    private static final int SELECT_IMAGE_REQUEST_GALLERY = 2;

    Button addNotice;

    /**
     * Joined as class + division + subject to name the storage subfolder for attachments. For
     * example, the defaults give "1ATest". Only setClassDiv changes classs, and only on its
     * timetable path.
     */
    private String classs = "1", div = "A", sub = "Test";

    /**
     * Set from the URL field each time getNotice or getUpdateNotice runs. backError validates this
     * copy, not the field's live text.
     */
    private String noticeUrl = "";

    /**
     * Set in findViewById from the layout ids of the two radio buttons. They are static and shared
     * by every instance, so they must be assigned before any code compares a checked id against
     * them.
     */
    private static int PRIVATE_NOTICE_SPN_ID, PUBLIC_NOTICE_SPN_ID;

    /**
     * Kept as fields so that onDestroy can close any dialog still on screen when the activity goes
     * away.
     */
    private AlertDialog mExitAlert, mShareAlertDialog, mPublicNoticeAlert;

    private AlertDialog mPublicShareAlertDialog;

    /**
     * Loaded from the database in onCreate when NOTICE_ID is positive. It stays null when the
     * lookup fails or finds nothing.
     */
    private NoticeModel mNoticeForUpdate;

    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the slide-in animation applies to this activity's entry.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // Set content to the current view
        setContentView(R.layout.activity_notice_create);

        mContext = this;

        // Add an action bar to the screen.
        ActionBar ab = getActionBar();
        if (ab != null)
        {
            // Set to true to enable it as an action which, when pressed, goes to the parent activity.
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Get the intent extras
        final Bundle data = getIntent().getExtras();
        if (data != null)
        {
            this.selectedNoticeId = data.getInt("NOTICE_ID");
            if (selectedNoticeId > 0)
            {
                try
                {
                    // Load the notice before any view is bound, because addTypeToRadio and
                    // updateNotice both read this field later in onCreate.
                    this.mNoticeForUpdate = centralDelegate.getNoticeById(selectedNoticeId);
                }
                catch (final DbException ex)
                {
                    // A database error is only logged, so the screen still opens in edit mode with
                    // an empty form.
                    Log.e(TAG, "Error fetching notice from db for - " + selectedNoticeId, ex);
                }
            }
        }

        // The order matters here. Views must be bound before the listeners are attached.
        // setClassDiv must fill the class label before addTypeToRadio copies it into the radio
        // text. addTypeToRadio resets the type to private before updateNotice restores the stored
        // type.
        findViewById();
        setEvent();

        setClassDiv();

        addTypeToRadio(mNoticeForUpdate);

        try
        {
            // Both text fields start with "Notice", so a back press usually leads to the save
            // prompt unless the user clears them.
            noticeNameEdt.setText("Notice");
            noticeDisEdt.setText("Notice");
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }

        if (selectedNoticeId > 0)
        {
            addNotice.setText("Update");
            // Runs last so the stored notice's values overwrite the defaults and the computed
            // dates set above.
            updateNotice();
        }

        showHelpDialog(mContext, R.drawable.create_notice);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The home arrow goes through onBackPressed, so it gets the same save prompt as the system
        // back key.
        if (id == android.R.id.home)
        {
            // This activity is part of the application's task, so simply
            // navigate up to the hierarchical parent activity.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works out which class, division and subject this notice belongs to and shows them with a
     * date and weekday. It first looks up the teacher timetable entry whose id is in the session.
     * If that entry exists with a positive timetable id, its values are used; otherwise the
     * session's class, division and subject are used. Any exception is logged and swallowed, so
     * the labels can stay blank without closing the screen.
     */
    private void setClassDiv()
    {

        try
        {
            // Initialize the session/central delegates
            sessionManager = new RTSessionManager(getApplicationContext());
            centralDelegate = new RTCentralDelegate(this);

            int teacherTableId = sessionManager.getTeacherTimeTableId();
            TeacherTimeTable teacherTimeTable =
                    centralDelegate.getTeacherTimeTableByIdAndOrgId(teacherTableId, sessionManager.getOrgnizationId());
            if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0)
            {
                classId = teacherTimeTable.getClassId();
                divId = teacherTimeTable.getDivisionId();
                subName = teacherTimeTable.getSubjectName();
                classDay = teacherTimeTable.getPeriodDay();
            }
            else
            {

                classId = sessionManager.getClassId();
                divId = sessionManager.getDivisionId();
                subName = sessionManager.getSubjectName();
                // With no timetable entry, classDay takes Calendar.DAY_OF_WEEK, where 1 is Sunday
                // and 7 is Saturday.
                int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                classDay = day;
            }

            if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0)
            {
                int dayIndex = teacherTimeTable.getPeriodDay();

                // Prefers the attendance date kept in the session and falls back to today's date
                // in DD/MM form when none is stored.
                dateStr = sessionManager.getAttendanceDate();
                if (dateStr != null)
                {
                    dateStr = sessionManager.getAttendanceDate();
                }
                else
                {
                    dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
                }

                // On the timetable path the weekday name comes straight from the period day stored
                // with the timetable entry.
                dayStr = GetDateDayCurrentWeek.getDay(dayIndex);

                dateTxt.setText(dateStr);
                dayTxt.setText(dayStr);

                subjectNameTxtView.setText(teacherTimeTable.getSubjectName());

                ClassModel classModel = centralDelegate.getClassById(classId);
                Division division = centralDelegate.getDivisionById(divId);

                if (classModel != null)
                {
                    // The label reads "<class> (<division>)". The session path below uses "(
                    // <division> )" with inner spaces.
                    classNameTxtView.setText(classModel.getClassName() + " (" + division.getDivisionName() + ")");
                    // This is the only place classs changes, so attachments go to a folder named
                    // after the real class only when a timetable entry was found.
                    classs = classModel.getClassName();
                }
            }
            else
            {
                Calendar calendar = Calendar.getInstance();
                int dayInWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // Moves DAY_OF_WEEK to a 0-based index before asking GetDateDayCurrentWeek for the
                // name. For example, Sunday (1) becomes 0 and Saturday (7) becomes 6.
                int dayIndex = dayInWeek - 1;

                dateStr = sessionManager.getAttendanceDate();
                if (dateStr != null)
                {
                    dateStr = sessionManager.getAttendanceDate();
                }
                else
                {
                    dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
                }
                dayStr = GetDateDayCurrentWeek.getDay(dayIndex);

                dateTxt.setText(dateStr);
                dayTxt.setText(dayStr);

                subjectNameTxtView.setText(sessionManager.getSubjectName());

                ClassModel classModel = centralDelegate.getClassById(classId);
                if (classModel != null)
                {
                    Division division = centralDelegate.getDivisionById(divId);
                    classNameTxtView.setText(classModel.getClassName() + " ( " + division.getDivisionName() + " )");
                }

            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }
    }

    /**
     * Copies mNoticeForUpdate into the form for editing: title, details, web URL, the three dates,
     * type, notify flag and attachment state. It also sets forUpdateNotice, mediaType, isNotifyStr
     * and fileAttachedPath, so that a later save writes back what the form shows. A notice whose
     * sync status is neither "S" nor "U" keeps the private default set by addTypeToRadio.
     */
    private void updateNotice()
    {
        try
        {
            forUpdateNotice = mNoticeForUpdate;
            if (forUpdateNotice != null)
            {
                noticeNameEdt.setText(forUpdateNotice.getNotice());
                noticeDisEdt.setText(forUpdateNotice.getDetails());
                noticeUrlEdt.setText(forUpdateNotice.getWebUrl());

                publishEtd.setText(forUpdateNotice.getFromDate());
                publishOnEtd.setText(forUpdateNotice.getPublishOn());
                expiryEtd.setText(forUpdateNotice.getToDate());

                // Setting the type with RadioGroup.check does not fire the public button's click
                // listener, so loading a public notice does not show the public-share
                // confirmation.
                if (forUpdateNotice.getSyncStatus().equalsIgnoreCase("S"))
                {
                    if (forUpdateNotice.getNoticeType().equals("Public"))
                    {
                        noticeTypeRadio.check(PUBLIC_NOTICE_SPN_ID);
                    }
                    else
                        noticeTypeRadio.check(PRIVATE_NOTICE_SPN_ID);
                }
                else if (forUpdateNotice.getSyncStatus().equalsIgnoreCase("U"))
                {
                    if (forUpdateNotice.getNoticeType().equals("Public"))
                    {
                        noticeTypeRadio.check(PUBLIC_NOTICE_SPN_ID);
                    }
                    else
                        noticeTypeRadio.check(PRIVATE_NOTICE_SPN_ID);
                }

                if (forUpdateNotice.getIsNotify().equals("Yes"))
                {
                    notifyChq.setChecked(true);
                    isNotifyStr = "Yes";
                }
                else
                {
                    notifyChq.setChecked(false);
                    isNotifyStr = "No";
                }

                // A "File" notice reopens with the attach layout visible. The attachment icon
                // shows only when a stored url exists, and that url becomes fileAttachedPath again
                // so saving does not drop it.
                if (forUpdateNotice.getMediaType().equals("File"))
                {
                    fileChq.setChecked(true);
                    if (!forUpdateNotice.getUrl().equals(""))
                    {
                        attacheFileImg.setVisibility(ImageView.VISIBLE);
                        fileAttachedPath = forUpdateNotice.getUrl();
                    }
                    else
                    {
                        attacheFileImg.setVisibility(ImageView.GONE);
                        fileAttachedPath = "";
                    }
                    fileLay.setVisibility(View.VISIBLE);
                    mediaType = "File";
                }
                else
                {
                    fileChq.setChecked(false);
                    fileLay.setVisibility(View.GONE);
                    attacheFileImg.setVisibility(ImageView.GONE);
                    mediaType = "Text";
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }

    }

    /**
     * Binds every view field and sets the defaults: type private, notify "Yes", attach layout and
     * attachment icon hidden. This private no-argument method overloads
     * Activity.findViewById(int), so the one-argument calls inside it go to the framework lookup
     * and do not recurse.
     */
    private void findViewById()
    {

        // text view
        classNameTxtView = (TextView) findViewById(R.id.classNameTxtView);
        subjectNameTxtView = (TextView) findViewById(R.id.subjectNameTxtView);
        dateTxt = (TextView) findViewById(R.id.date);
        dayTxt = (TextView) findViewById(R.id.day);

        // edit text
        noticeNameEdt = (AutoCompleteTextView) findViewById(R.id.notice_name);
        noticeDisEdt = (AutoCompleteTextView) findViewById(R.id.notice_dis);
        noticeUrlEdt = (AutoCompleteTextView) findViewById(R.id.notice_url);

        // radio grp
        noticeTypeRadio = (RadioGroup) findViewById(R.id.notice_type_radio);
        noticeToClassRB = (RadioButton) findViewById(R.id.toclass);
        noticeToAllRB = (RadioButton) findViewById(R.id.toall);

        // The checked id of the radio group is compared against these two values to decide between
        // "Private" and "Public".
        PRIVATE_NOTICE_SPN_ID = R.id.toclass;
        PUBLIC_NOTICE_SPN_ID = R.id.toall;

        noticeTypeRadio.check(R.id.toclass);

        // check box
        notifyChq = (CheckBox) findViewById(R.id.notify);

        isNotifyStr = "Yes";
        fileChq = (CheckBox) findViewById(R.id.file_box);

        // linear file
        fileLay = (LinearLayout) findViewById(R.id.file_btn_lay);
        fileLay.setVisibility(View.GONE);

        attacheFileImg = (ImageView) findViewById(R.id.attache_file);
        attacheFileImg.setVisibility(ImageView.GONE);

        // image buttons
        cameraBtn = (ImageButton) findViewById(R.id.camera_btn);
        galleryBtn = (ImageButton) findViewById(R.id.gallery_btn);
        fileBtn = (ImageButton) findViewById(R.id.folder_btn);
        publishBtn = (ImageButton) findViewById(R.id.publish_btn);
        publishOnBtn = (ImageButton) findViewById(R.id.publish_on_btn);
        expiryBtn = (ImageButton) findViewById(R.id.expire_btn);

        // date text view
        publishEtd = (AutoCompleteTextView) findViewById(R.id.publish_etd);
        publishOnEtd = (AutoCompleteTextView) findViewById(R.id.publish_on_etd);
        expiryEtd = (AutoCompleteTextView) findViewById(R.id.expire_etd);

        // add/update notice
        addNotice = (Button) findViewById(R.id.submitNoticeBtn);
    }

    /**
     * Attaches the checkbox, attach-button and submit listeners, then fills the three date fields.
     * setSubDate runs first and cascades to the other two fields, and setOnDate and setExpDate
     * then rewrite those fields from today's date.
     */
    private void setEvent()
    {

        // check box notify and attach file
        notifyChq.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                setNotify();
            }
        });

        fileChq.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                attacheFile();
            }
        });

        // image buttons

        cameraBtn.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dispatchTakePictureIntent();
            }
        });

        galleryBtn.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                getMultiplePhoto();
            }
        });

        fileBtn.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                dispatchAttachFileIntent();
            }
        });

        // add/update notice
        addNotice.setOnClickListener(new OnClickListener()
        {
            public void onClick(View v)
            {
                String title = noticeNameEdt.getText() + "";

                title = title.trim();
                // getNotice returns null for a blank title. The length check below keeps notice
                // from being read in that case.
                NoticeModel notice = getNotice();

                // A blank title only sets an error on the title field. Otherwise the web URL
                // decides the next step. An empty URL goes straight to the confirm dialog. A URL
                // must match Patterns.WEB_URL and also be accepted by java.net.URL. A value
                // without a scheme can match the pattern, but the URL constructor then throws for
                // lack of a protocol, which puts the same error on the URL field.
                if (title.length() > 0)
                {
                    String webUrl = notice.getWebUrl();
                    if (webUrl.isEmpty())
                    {
                        alertmsg();
                    }
                    else if (Patterns.WEB_URL.matcher(webUrl).matches())
                    {
                        try
                        {
                            url = new URL(webUrl);
                            if (notice.getWebUrl() != null)
                            {
                                alertmsg();
                            }
                        }
                        catch (MalformedURLException e)
                        {
                            noticeUrlEdt.requestFocus();
                            noticeUrlEdt.setError(getString(R.string.enter_correct_url));
                        }
                    }
                    else
                    {
                        noticeUrlEdt.requestFocus();
                        noticeUrlEdt.setError(getString(R.string.enter_correct_url));
                    }
                }
                else
                {
                    noticeNameEdt.setError(getString(R.string.enter_notice_error));
                }
            }
        });

        setSubDate();
        setOnDate();
        setExpDate();

    }

    /**
     * Confirmation dialog for the submit button. Yes calls saveNotice and No just closes the
     * dialog, leaving the form as it is.
     */
    private void alertmsg()
    {
        mExitAlert = new AlertDialog.Builder(mContext).setCancelable(true)
                .setMessage(R.string.do_you_want_tosubmit_notice)
                .setPositiveButton(R.string.yes_btn_text, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        saveNotice();

                    }
                }).setNegativeButton(R.string.no, null).create();
        mExitAlert.show();

    }

    /**
     * Launches the camera only when some app can handle ACTION_IMAGE_CAPTURE. The photo is written
     * into a file created beforehand in the notice folder. If the file cannot be created, nothing
     * is launched and only a log entry is left.
     */
    private void dispatchTakePictureIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null)
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                photoFile = createImageFile();
            }
            catch (IOException ex)
            {
                // Error occurred while creating the File
                Log.e(TAG, "Error occured while creating a image file", ex);
            }
            catch (Exception e)
            {
                Log.e(TAG, "", e);
            }
            // Continue only if the File was successfully created
            if (photoFile != null)
            {
                try
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        Uri photoURI = FileProvider.getUriForFile(this,
                                getApplicationContext().getPackageName() + ".provider", photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    else
                    {
                        Uri photoUri = Uri.fromFile(photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    }
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
                catch (ActivityNotFoundException ex)
                {
                    Log.e(TAG, "No activity found!", ex);
                    // display error state to the user
                    Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                }
                catch (Exception e)
                {
                    Log.e(TAG, "", e);
                }
            }
        }
    }

    /**
     * Creates an empty .jpg in the class folder whose name starts with "NO_IMAGE_" and a
     * yyyyMMdd_HHmmss stamp. File.createTempFile inserts a unique part before the suffix, so two
     * shots in the same second still get different files.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "NO_IMAGE_" + timeStamp + "_";

        File storageDir = getHomeworkDirectory(mContext, classs, div, sub);

        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        // Remember the photo path
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Returns the class subfolder of the "Notice" folder, creating it when absent. For example,
     * class "5" with the fixed division and subject gives Notice/5ATest. It throws IOException
     * when the folder cannot be created, and callers treat that as a failed attach.
     */
    private File getHomeworkDirectory(Context context, String classs, String div, String sub) throws IOException
    {
        File storageDir = getInternalHomeworkDirectory(context, "Notice");
        if (storageDir != null)
        {
            File files = new File(storageDir, classs + div + sub);
            if (files.exists())
            {
                Log.d(TAG, "Already exists Folder : " + files.getAbsolutePath());
                return files;
            }
            else
            {
                if (files.mkdirs())
                {
                    Log.d(TAG, "Created the Folder : " + files.getAbsolutePath());
                    return files;
                }
                else
                {
                    Log.d(TAG, "Cannot create the Folder : " + files);
                    throw new IOException("Cannot create folder in this directory");
                }
            }
        }
        return null;
    }

    /**
     * Resolves folderName directly under the external storage root and creates it if needed. It
     * either returns the folder or throws, never null.
     */
    private File getInternalHomeworkDirectory(Context context, String folderName) throws IOException
    {
        File dir = Environment.getExternalStorageDirectory();
        File storagePath = new File(dir, folderName);
        if (storagePath.exists())
        {
            Log.d(TAG, "Already exists Folder : " + storagePath.getAbsolutePath());
            return storagePath;
        }
        else
        {
            if (storagePath.mkdirs())
            {
                Log.d(TAG, "Created the Folder : " + storagePath.getAbsolutePath());
                return storagePath;
            }
            else
            {
                Log.d(TAG, "Cannot create the Folder : " + folderName);
                throw new IOException("Cannot create folder in this directory");
            }
        }
    }

    /**
     * Opens the system picker for any MIME type. EXTRA_LOCAL_ONLY asks for content already on the
     * device, and the result is handled under PICKFILE_REQUEST_CODE.
     */
    private void dispatchAttachFileIntent()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

            startActivityForResult(intent, PICKFILE_REQUEST_CODE);
        }
        catch (ActivityNotFoundException ex)
        {
            Log.e(TAG, "No activity found!", ex);
            // display error state to the user
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }
    }

    private Uri copyFileToHomeworkFolder(Uri fileUri, File destDir, boolean isPhoto) throws IOException
    {
        // First get the absolute path from URI
        try
        {
            // The picked URI is turned into a filesystem path first with one helper, then with
            // another when the first returns null. If both fail, the exception is only logged and
            // the original URI's path is used below.
            String newPathFromUri = RTCommonUtilities.getRealPathFromURI(mContext, fileUri, isPhoto);
            if (newPathFromUri == null)
            {
                newPathFromUri = RTCommonUtilities.getPathFromUriNew(mContext, fileUri);
            }

            fileUri = Uri.parse(newPathFromUri);
        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage());
        }
        Uri contentUri = null;
        try
        {
            if (destDir != null && destDir.isDirectory())
            {
                final File srcFile = new File(fileUri.getPath());
                // The copy is skipped when the source already sits in the target folder, so
                // re-attaching a file from there does not copy it onto itself.
                if (!srcFile.getParent().equals(destDir.toString()))
                {
                    FileUtils.copyFileToDirectory(srcFile, destDir);
                }
            }
            final String newFileName = destDir.getAbsolutePath() + "/" + fileUri.getLastPathSegment();
            File file = new File(newFileName);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "NOTICE_F_" + timeStamp + "_";

            // The extension is kept from the last dot, but only when the dot is not the first
            // character. For example, "report.pdf" gives ".pdf", while ".profile" gives no
            // extension.
            int lastIndexOfDot = fileUri.getLastPathSegment().lastIndexOf(".");
            String extn = "";
            if (lastIndexOfDot > 0)
            {
                extn = fileUri.getLastPathSegment().substring(lastIndexOfDot);
            }

            // The copy is renamed to NOTICE_F_ plus a yyyyMMdd_HHmmss stamp and "_", followed by
            // the extension. For example, a picked "plan.docx" ends up as NOTICE_F_<stamp>_.docx.
            File newFile = new File(file.getParent() + "/" + imageFileName + extn);
            file.renameTo(newFile);
            contentUri = Uri.fromFile(newFile);
        }
        catch (FileNotFoundException ex1)
        {
            Log.e(TAG, "File not found", ex1);
            Toast.makeText(mContext, "File not found. Please try another file!", Toast.LENGTH_LONG).show();
            return null;
        }
        catch (IOException ex2)
        {
            Toast.makeText(mContext, "Error in processing file.Please try again!", Toast.LENGTH_LONG).show();
            return null;
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }
        return contentUri;
    }

    /**
     * Opens an image picker over the shared images collection wrapped in a chooser. The result
     * arrives under SELECT_IMAGE_REQUEST_GALLERY.
     */
    private void getMultiplePhoto()
    {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(pickPhoto, "Select Picture"), SELECT_IMAGE_REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent)
    {
        try
        {
            if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK)
            {
                try
                {
                    // When EXTRA_OUTPUT is given, camera apps often return no intent or one
                    // without data. The path saved by createImageFile is then used instead.
                    if (resultIntent != null && resultIntent.getData() != null)
                    {
                        Uri contentUri = resultIntent.getData();
                        if (contentUri != null)
                        {
                            fileAttachedPath = contentUri.toString();
                            attacheFileImg.setVisibility(ImageView.VISIBLE);
                        }
                        else
                        {
                            Toast.makeText(this, "Photo not attached please try again ", Toast.LENGTH_SHORT).show();
                            attacheFileImg.setVisibility(ImageView.GONE);
                        }
                    }
                    else
                    {
                        // Uri.parse on the saved absolute path gives a URI with no scheme. Its
                        // string form is just the file path, and that path becomes
                        // fileAttachedPath.
                        Uri contentUri = Uri.parse(mCurrentPhotoPath);
                        if (contentUri != null)
                        {
                            fileAttachedPath = contentUri.toString();
                            attacheFileImg.setVisibility(ImageView.VISIBLE);
                        }
                        else
                        {
                            Toast.makeText(this, "Photo not attached please try again ", Toast.LENGTH_SHORT).show();
                            attacheFileImg.setVisibility(ImageView.GONE);
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e(TAG, "", e);
                    attacheFileImg.setVisibility(ImageView.GONE);
                }

            }
            else if (requestCode == PICKFILE_REQUEST_CODE && resultCode == RESULT_OK)
            {
                if (resultIntent != null)
                {
                    if (resultIntent.getData() != null)
                    {
                        Uri uri = resultIntent.getData();
                        // The MIME type and the cursor's DISPLAY_NAME and SIZE columns are read
                        // before copying, so oversized media can be rejected without copying
                        // anything.
                        String mimeType = getContentResolver().getType(uri);
                        Uri contentUri = null;
                        // Get the File path from the Uri
                        try
                        {
                            Cursor returnCursor =
                                    getContentResolver().query(uri, null, null, null, null);
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            returnCursor.moveToFirst();
                            Log.d(TAG, "MIME Type : " + mimeType);
                            Log.d(TAG, "File Name : " + returnCursor.getString(nameIndex));
                            Log.d(TAG, "File Size : " + Long.toString(returnCursor.getLong(sizeIndex)));
                            // Find if file is video or audio and size is more than 300 MB then
                            // don't allow further operation
                            if (mimeType != null && (mimeType.contains("video/") || mimeType.contains("audio/"))
                                    && returnCursor.getLong(sizeIndex) > (1024 * 1024 * 300))
                            {
                                Toast.makeText(mContext, R.string.audio_video_file_cant_attach_message, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            else
                            {
                                // If the folder cannot be created, the IOException is caught
                                // below. contentUri then stays null and the "File not attached"
                                // toast is shown.
                                File submissionDir = getHomeworkDirectory(mContext, classs, div, sub);
                                // Copy the file from the URI
                                contentUri = copyFileToHomeworkFolder(uri, submissionDir, false);
                            }
                        }
                        catch (IOException ex)
                        {
                            Log.e(TAG, "", ex);
                        }
                        if (contentUri != null)
                        {
                            fileAttachedPath = contentUri.toString();
                            attacheFileImg.setVisibility(ImageView.VISIBLE);
                        }
                        else
                        {
                            Toast.makeText(this, "File not attached please try again ", Toast.LENGTH_SHORT).show();
                            attacheFileImg.setVisibility(ImageView.GONE);
                        }
                    }
                }
            }
            else if (requestCode == SELECT_IMAGE_REQUEST_GALLERY && resultCode == RESULT_OK)
            {
                try
                {
                    if (resultIntent != null)
                    {
                        // Gallery picks are not copied. The content URI returned by the picker is
                        // stored as it is.
                        Uri contentUri = resultIntent.getData();
                        if (contentUri != null)
                        {
                            fileAttachedPath = contentUri.toString();
                            attacheFileImg.setVisibility(ImageView.VISIBLE);
                        }
                        else
                        {
                            Toast.makeText(this, "Photo not attached please try again ", Toast.LENGTH_SHORT).show();
                            attacheFileImg.setVisibility(ImageView.GONE);
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e(TAG, "", e);
                    attacheFileImg.setVisibility(ImageView.GONE);
                }
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "", e);
        }
    }

    // calendar for show publish date

    private void setSubDate()
    {
        // Reads today's date into yearSub, monthSub and daySub. setSubDate(View) opens its picker
        // at these values, and nothing else in the class updates them.
        calendarSub = Calendar.getInstance();
        yearSub = calendarSub.get(Calendar.YEAR);
        monthSub = calendarSub.get(Calendar.MONTH);
        daySub = calendarSub.get(Calendar.DAY_OF_MONTH);
        // Calendar months run from 0, so 1 is added before display. For example, Calendar month 2
        // is shown as 3.
        showSubDate(yearSub, monthSub + 1, daySub);
    }

    /**
     * Writes the publish date as day/month/year with no zero padding. For example, day 5 and month
     * 3 give "5/3/" followed by the year. It then derives the publish-on date from
     * getNextDateByDateAndDay with offset 0 and the expiry date with offset 30. Picking a new
     * publish date therefore resets both later fields.
     */
    private void showSubDate(int yearSub, int monthSub, int daySub)
    {

        java.sql.Date date;
        Calendar cal = Calendar.getInstance();
        String currentDate = daySub + "/" + monthSub + "/" + yearSub;

        publishEtd.setText(currentDate);

        date = RTDateUtility.getDateObject(currentDate);
        java.sql.Date date2 = RTDateUtility.getNextDateByDateAndDay(date, 0);

        java.sql.Date date3 = RTDateUtility.getNextDateByDateAndDay(date2, 30);
        cal.setTime(date2);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        showOnDate(year, month + 1, day);

        cal.setTime(date3);

        int dayExp = cal.get(Calendar.DAY_OF_MONTH);
        int monthExp = cal.get(Calendar.MONTH);
        int yearExp = cal.get(Calendar.YEAR);

        showExpDate(yearExp, monthExp + 1, dayExp);
    }

    /**
     * Opens a spinner-style picker for the publish date, starting at the date stored by
     * setSubDate() and with today as the earliest allowed day. The chosen date goes through
     * myDateListenersSub to showSubDate.
     */
    public void setSubDate(View v)
    {

        Calendar cal = Calendar.getInstance();
        Date date = RTDateUtility.getDateObject(RTDateUtility.getCurrentDateInDDMMFormat());
        cal.setTime(date);

        DatePickerDialog datePicker =
                new DatePickerDialog(this, myDateListenersSub, yearSub, monthSub, daySub);

        long date1 = date.getTime();

        datePicker.getDatePicker().setMinDate(date1);

        datePicker.getDatePicker().setCalendarViewShown(false);

        datePicker.show();
    }

    private DatePickerDialog.OnDateSetListener myDateListenersSub =
            new DatePickerDialog.OnDateSetListener()
            {

                // DatePicker reports a 0-based month, so it is turned into the 1-based month that
                // showSubDate expects.
                public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
                {
                    // Now we display the date on the screen
                    picker.setCalendarViewShown(false);

                    showSubDate(year, month + 1, dayOfMonth);
                }
            };

    // calendar for on date

    private void setOnDate()
    {
        java.sql.Date date = RTDateUtility.getNextDateByDateAndDay(RTDateUtility.getCurrentDate(), 0);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        showOnDate(year, month + 1, day);
    }

    /**
     * Writes the publish-on date in the same unpadded day/month/year form. It then sets expiry to
     * the date getNextDateByDateAndDay returns for offset 30 from it, so a new publish-on date
     * always replaces a hand-picked expiry.
     */
    private void showOnDate(int yearSub, int monthSub, int daySub)
    {
        java.sql.Date date;
        Calendar cal = Calendar.getInstance();

        String currentDate = daySub + "/" + monthSub + "/" + yearSub;
        publishOnEtd.setText(currentDate);

        date = RTDateUtility.getDateObject(currentDate);
        date = RTDateUtility.getNextDateByDateAndDay(date, 30);
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        showExpDate(year, month + 1, day);
    }

    /**
     * Opens the picker at the date currently shown in the publish-on field. The earliest allowed
     * day is the date in the publish field, so publish-on cannot come before publish. Both fields
     * are parsed with RTDateUtility.getDateObject, so they must stay in the form the show methods
     * write.
     */
    public void setOnDate(View v)
    {

        Calendar cal = Calendar.getInstance();
        Date date = RTDateUtility.getDateObject(publishOnEtd.getText().toString());
        cal.setTime(date);

        int yearOnForDialog = cal.get(Calendar.YEAR);
        int monthOnForDialog = cal.get(Calendar.MONTH);
        int dayOnForDialog = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker =
                new DatePickerDialog(this, myDateListenersOn, yearOnForDialog, monthOnForDialog, dayOnForDialog);

        long date1 = RTDateUtility.getDateObject(publishEtd.getText().toString()).getTime();

        datePicker.getDatePicker().setMinDate(date1);

        datePicker.getDatePicker().setCalendarViewShown(false);

        datePicker.show();
    }

    private DatePickerDialog.OnDateSetListener myDateListenersOn =
            new DatePickerDialog.OnDateSetListener()
            {

                public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
                {
                    // Now we display the date on the screen

                    picker.setCalendarViewShown(false);
                    showOnDate(year, month + 1, dayOfMonth);
                }
            };

    // calendar for expiry date

    private void setExpDate()
    {
        java.sql.Date date = RTDateUtility.getNextDateByDateAndDay(RTDateUtility.getCurrentDate(), 30);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        showExpDate(year, month + 1, day);
    }

    private void showExpDate(int yearSub, int monthSub, int daySub)
    {
        String currentDate = daySub + "/" + monthSub + "/" + yearSub;
        expiryEtd.setText(currentDate);
    }

    /**
     * Opens the picker at the current expiry text, with the publish-on date as the earliest
     * allowed day. Together with setOnDate(View), the pickers keep the order publish ≤ publish-on
     * ≤ expiry. Text already placed in the fields is not checked.
     */
    public void setExpDate(View v)
    {

        Calendar cal = Calendar.getInstance();
        Date date = RTDateUtility.getDateObject(expiryEtd.getText().toString());
        cal.setTime(date);

        int yearExpForDialog = cal.get(Calendar.YEAR);
        int monthExpForDialog = cal.get(Calendar.MONTH);
        int dayExpForDialog = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker =
                new DatePickerDialog(this, myDateListenersExp, yearExpForDialog, monthExpForDialog, dayExpForDialog);

        long date1 = RTDateUtility.getDateObject(publishOnEtd.getText().toString()).getTime();

        datePicker.getDatePicker().setMinDate(date1);
        datePicker.getDatePicker().setCalendarViewShown(false);

        datePicker.show();
    }

    private DatePickerDialog.OnDateSetListener myDateListenersExp =
            new DatePickerDialog.OnDateSetListener()
            {

                // Only the expiry field changes here. Unlike the other two listeners, nothing else
                // is recalculated.
                public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
                {
                    // Now we display the date on the screen
                    showExpDate(year, month + 1, dayOfMonth);
                }
            };

    // notice radio group added

    private void addTypeToRadio(final NoticeModel model)
    {

        noticeToClassRB.setText(getString(R.string.send_to_class) + " " + classNameTxtView.getText());
        noticeToAllRB.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mPublicNoticeAlert = new AlertDialog.Builder(mContext).setTitle(R.string.confirmation)
                        .setMessage(R.string.public_share_confirm_msg)
                        .setPositiveButton("I Confirm", null)
                        .setNegativeButton(R.string.cancel_text, new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                noticeTypeRadio.check(PRIVATE_NOTICE_SPN_ID);
                            }
                        })
                        .create();
                mPublicNoticeAlert.setCancelable(false);
                mPublicNoticeAlert.show();
            }
        });
        
        // In edit mode mNoticeForUpdate is read directly, so this relies on the database lookup in
        // onCreate having returned a notice.
        if (selectedNoticeId > 0)
        {
            if (mNoticeForUpdate.getServerId() > 0)
            {
                noticeTypeRadio.setEnabled(false);
                noticeToClassRB.setEnabled(false);
                noticeToAllRB.setEnabled(false);
            }
            else
            {
                noticeTypeRadio.setEnabled(true);
                noticeToClassRB.setEnabled(true);
                noticeToAllRB.setEnabled(true);
            }
        }
        else
        {
            noticeTypeRadio.setEnabled(true);
            noticeToClassRB.setEnabled(true);
            noticeToAllRB.setEnabled(true);
        }

        // Always resets to private. In edit mode updateNotice runs after this call and restores
        // the stored type.
        noticeTypeRadio.check(PRIVATE_NOTICE_SPN_ID);
    }

    private void setNotify()
    {
        if (notifyChq.isChecked())
        {
            isNotifyStr = "Yes";
        }
        else
        {
            isNotifyStr = "No";
        }
    }

    /**
     * Shows the attach buttons and switches mediaType to "File" when the checkbox is ticked. An
     * attachment already made stays, because its icon is visible and fileAttachedPath is kept;
     * otherwise the path is cleared. Unticking hides the buttons and icon, drops the path and
     * returns mediaType to "Text".
     */
    private void attacheFile()
    {
        if (fileChq.isChecked())
        {
            fileLay.setVisibility(View.VISIBLE);

            if (attacheFileImg.getVisibility() == ImageView.VISIBLE)
            {
                attacheFileImg.setVisibility(ImageView.VISIBLE);
            }
            else
            {
                attacheFileImg.setVisibility(ImageView.GONE);
                fileAttachedPath = "";
            }
            mediaType = "File";
        }
        else
        {
            fileLay.setVisibility(View.GONE);
            attacheFileImg.setVisibility(ImageView.GONE);
            mediaType = "Text";
            fileAttachedPath = "";
            mediaType = "Text";
        }
    }

    /**
     * Saves the form through centralDelegate. It adds a new notice when selectedNoticeId is 0 and
     * updates when it is positive. A result of -1 from either call means failure and only shows a
     * toast. After a success, a private notice gets the share dialog and a public notice starts a
     * sync and closes the screen. A blank title makes getNotice or getUpdateNotice return null,
     * and then nothing is saved.
     */
    public void saveNotice()
    {
        if (this.selectedNoticeId == 0)
        {
            // Get the new notice
            final NoticeModel notice = getNotice();
            if (notice != null)
            {
                final long noticeId = this.centralDelegate.addNotice(notice);
                // Check if there is any error in creating notice
                if (noticeId != -1)
                {
                    // getCheckedRadioButtonId returns an int, and it is widened to long here. The
                    // comparison with the int id still works by value.
                    final long radioType = noticeTypeRadio.getCheckedRadioButtonId();
                    // Notify the user
                    Toast.makeText(CreateNoticeActivity.this, "Notice created successfully",
                            Toast.LENGTH_SHORT).show();
                    // if PRIVATE then show
                    if (radioType == PRIVATE_NOTICE_SPN_ID)
                    {
                        // If Private then show share dialog and finish activity
                        showShareDialog((int) noticeId, false);
                    }
                    else
                    {
                        // If Public then sync notice to server
                        Log.d(TAG, "PUBLIC share this notice : " + noticeId);
                        startSync();
                        CreateNoticeActivity.this.finish();
                    }
                }
                else
                {
                    // Notify the user
                    Toast.makeText(CreateNoticeActivity.this, "Failed to create notice", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (this.selectedNoticeId > 0)
        {
            // Get the updated notice details
            final NoticeModel noticeForUpdate = getUpdateNotice();
            if (noticeForUpdate != null)
            {
                final long updatedNoticeId = this.centralDelegate.updateNotice(noticeForUpdate);
                // Update the notice in database
                if (updatedNoticeId != -1)
                {
                    final long radioType = noticeTypeRadio.getCheckedRadioButtonId();
                    // Notify the user
                    Toast.makeText(CreateNoticeActivity.this, "Notice updated successfully",
                            Toast.LENGTH_SHORT).show();
                    // if  notice type is PRIVATE then share dialog
                    if (radioType == PRIVATE_NOTICE_SPN_ID)
                    {
                        // If Private then show share dialog and finish activity
                        showShareDialog(this.selectedNoticeId, true);
                    }
                    else
                    {
                        // If Public then sync notice to server
                        Log.d(TAG, "PUBLIC share this updated notice : " + radioType);
                        startSync();
                        CreateNoticeActivity.this.finish();
                    }
                }
                else
                {
                    // Notify the user
                    Toast.makeText(CreateNoticeActivity.this, "Notice update failed", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks whether to share the saved notice. Yes opens ShareNoticeActivity with the notice id
     * under NOTICE_ID, the same key this activity reads. No closes this screen with the slide-out
     * animation. The dialog cannot be cancelled, so it always ends in one of those two exits.
     */
    private void showShareDialog(final int noticeId, final boolean isUpdate)
    {
        String message =
                getString(isUpdate ? R.string.share_updated_notice_message : R.string.share_notice_message);
        mShareAlertDialog =
                new AlertDialog.Builder(this).setTitle(R.string.share_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.yes_btn_text, new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent intent =
                                        new Intent(mContext, ShareNoticeActivity.class);
                                intent.putExtra("NOTICE_ID", noticeId);
                                startActivity(intent);
                                CreateNoticeActivity.this.finish();
                            }
                        })
                        .setNegativeButton(R.string.no_btn_txt, new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                CreateNoticeActivity.this.finish();
                                CreateNoticeActivity.this.overridePendingTransition(R.anim.trans_right_in,
                                        R.anim.trans_right_out);
                            }
                        })
                        .setCancelable(false)
                        .create();
        mShareAlertDialog.show();
    }

    private void showPublicShareDialog(final int noticeId, final boolean isUpdate)
    {
        String message =
                getString(isUpdate ? R.string.share_updated_public_notice_message : R.string.share_public_notice_message);
        mPublicShareAlertDialog =
                new AlertDialog.Builder(this).setTitle(R.string.share_title)
                        .setMessage(message)
                        .setPositiveButton(R.string.yes_btn_text, new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Just start the sync process
                                startSync();
                                CreateNoticeActivity.this.finish();
                            }
                        })
                        .setNegativeButton(R.string.no_btn_txt, new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                CreateNoticeActivity.this.finish();
                                CreateNoticeActivity.this.overridePendingTransition(R.anim.trans_right_in,
                                        R.anim.trans_right_out);
                            }
                        })
                        .setCancelable(false)
                        .create();
        mPublicShareAlertDialog.show();
    }

    /**
     * Builds a new NoticeModel from the form and the session, or returns null after flagging the
     * title field when the title is blank. The type follows the checked radio, and it stays unset
     * if neither radio is checked. Both sync flags start as "U". The class and division are taken
     * from the session, not from the timetable values that setClassDiv found. This call also
     * refreshes noticeUrl.
     */
    public NoticeModel getNotice()
    {

        String title = noticeNameEdt.getText() + "";
        noticeUrl = String.valueOf(noticeUrlEdt.getText());
        title = title.trim();
        NoticeModel noticeModel = null;

        if (title.length() > 0)
        {
            noticeModel = new NoticeModel();

            noticeModel.setSchoolId(sessionManager.getOrgnizationId());
            if (noticeTypeRadio.getCheckedRadioButtonId() == PRIVATE_NOTICE_SPN_ID)
            {
                noticeModel.setNoticeType("Private");
            }
            else
            {
                if (noticeTypeRadio.getCheckedRadioButtonId() == PUBLIC_NOTICE_SPN_ID)
                {
                    noticeModel.setNoticeType("Public");
                }
            }
            noticeModel.setHead("");
            noticeModel.setNotice(noticeNameEdt.getText() + "");
            noticeModel.setMediaType(mediaType);
            noticeModel.setDetails(noticeDisEdt.getText() + "");
            noticeModel.setUrl(fileAttachedPath);
            noticeModel.setWebUrl(noticeUrlEdt.getText() + "");
            noticeModel.setFromDate(publishEtd.getText() + "");
            noticeModel.setPublishOn(publishOnEtd.getText() + "");
            noticeModel.setToDate(expiryEtd.getText() + "");
            noticeModel.setNotes("");

            noticeModel.setDataType("Notice");
            noticeModel.setStatus("ACTIVE");
            noticeModel.setIsNotify(isNotifyStr);

            noticeModel.setSyncStatus("U");
            noticeModel.setCreatedBy(sessionManager.getTeacherId());
            noticeModel.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));

            noticeModel.setUpdatedBy(sessionManager.getTeacherId());
            noticeModel.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));

            noticeModel.setFileSyncStatus("U");
            noticeModel.setLatitude(Double.toString(RTBaseActivity.mLatitude));
            noticeModel.setLongitude(Double.toString(RTBaseActivity.mLongitude));
            noticeModel.setField1("");
            noticeModel.setField2("");
            noticeModel.setClassId(sessionManager.getClassId());
            noticeModel.setDivId(sessionManager.getDivisionId());

        }
        else
        {

            if (title.equals(""))
            {
                noticeNameEdt.requestFocus();
                noticeNameEdt.setError("Enter Notice ");
            }
        }
        return noticeModel;
    }

    /**
     * Builds the replacement NoticeModel for an edit. It keeps the stored notice's id, server id
     * and creator, and takes everything else from the form. When the stored sync status is "S" or
     * "U", the type is copied from the stored notice rather than the radios. The radios decide
     * only for any other status. It returns null when the title is blank and requires updateNotice
     * to have set forUpdateNotice.
     */
    public NoticeModel getUpdateNotice()
    {

        String title = noticeNameEdt.getText() + "";
        noticeUrl = String.valueOf(noticeUrlEdt.getText());
        title = title.trim();
        NoticeModel noticeModel = null;

        if (title.length() > 0)
        {
            noticeModel = new NoticeModel();
            noticeModel.setNoticeId(forUpdateNotice.getNoticeId());
            noticeModel.setSchoolId(sessionManager.getOrgnizationId());
            if (forUpdateNotice.getSyncStatus().equalsIgnoreCase("S"))
            {
                if (forUpdateNotice.getNoticeType().equalsIgnoreCase("Private"))
                {
                    noticeModel.setNoticeType("Private");
                }
                else if (forUpdateNotice.getNoticeType().equalsIgnoreCase("Public"))
                {
                    noticeModel.setNoticeType("Public");
                }
            }
            else if (forUpdateNotice.getSyncStatus().equalsIgnoreCase("U"))
            {
                if (forUpdateNotice.getNoticeType().equalsIgnoreCase("Private"))
                {
                    noticeModel.setNoticeType("Private");
                }
                else if (forUpdateNotice.getNoticeType().equalsIgnoreCase("Public"))
                {
                    noticeModel.setNoticeType("Public");
                }
            }
            else
            {
                if (noticeToAllRB.isChecked())
                {
                    noticeModel.setNoticeType("Public");
                }
                else
                    noticeModel.setNoticeType("Private");
            }

            noticeModel.setHead("");
            noticeModel.setNotice(noticeNameEdt.getText() + "");
            noticeModel.setMediaType(mediaType);
            noticeModel.setDetails(noticeDisEdt.getText() + "");
            noticeModel.setUrl(fileAttachedPath);
            noticeModel.setWebUrl(noticeUrlEdt.getText() + "");
            noticeModel.setFromDate(publishEtd.getText() + "");
            noticeModel.setPublishOn(publishOnEtd.getText() + "");
            noticeModel.setToDate(expiryEtd.getText() + "");
            noticeModel.setNotes("");

            noticeModel.setDataType("Notice");
            noticeModel.setStatus("ACTIVE");
            noticeModel.setIsNotify(isNotifyStr);

            // Marking the record "U" again means the edit counts as not yet synced, even if it was
            // synced before.
            noticeModel.setSyncStatus("U");
            noticeModel.setCreatedBy(forUpdateNotice.getCreatedBy());
            noticeModel.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
            noticeModel.setUpdatedBy(sessionManager.getTeacherId());
            noticeModel.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));

            noticeModel.setServerId(forUpdateNotice.getServerId());
            noticeModel.setFileSyncStatus("U");
            noticeModel.setLatitude(Double.toString(RTBaseActivity.mLatitude));
            noticeModel.setLongitude(Double.toString(RTBaseActivity.mLongitude));
            noticeModel.setField1("");
            noticeModel.setField2("");
            noticeModel.setClassId(sessionManager.getClassId());
            noticeModel.setDivId(sessionManager.getDivisionId());

        }
        else
        {

            if (title.equals(""))
            {
                noticeNameEdt.requestFocus();
                noticeNameEdt.setError("Enter Notice ");
            }
        }
        return noticeModel;
    }

    URL url = null;

    @Override
    public void onBackPressed()
    {
        if (noticeNameEdt.getText().length() > 0 || noticeDisEdt.getText().length() > 0)
        {
            String webUrl = String.valueOf(noticeUrlEdt.getText());
            if (webUrl.isEmpty())
            {
                backPressedAlert();
            }
            else if (Patterns.WEB_URL.matcher(webUrl).matches())
            {
                try
                {
                    url = new URL(webUrl);
                    if (webUrl != null)
                    {
                        mExitAlert = new AlertDialog.Builder(mContext).setCancelable(true)
                                .setMessage("Do you want to save the Notice?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        saveNotice();
                                    }
                                }).setNegativeButton("No", new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        CreateNoticeActivity.this.finish();
                                        CreateNoticeActivity.this.overridePendingTransition(
                                                R.anim.trans_right_in, R.anim.trans_right_out);
                                    }
                                }).create();
                        mExitAlert.show();
                    }

                }
                catch (MalformedURLException e)
                {
                    backError();
                }
            }
            else
            {
                backError();
            }
        }
        else
        {
            finish();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    /**
     * Closes any of these dialogs that is still showing, so none stays attached to a window that
     * no longer exists.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        if (this.mExitAlert != null && this.mExitAlert.isShowing())
        {
            this.mExitAlert.cancel();
        }
        
        if (this.mShareAlertDialog != null && this.mShareAlertDialog.isShowing())
        {
            this.mShareAlertDialog.cancel();
        }
        
        if (mPublicShareAlertDialog != null && mPublicShareAlertDialog.isShowing())
        {
            mPublicShareAlertDialog.dismiss();
        }
        
        if (mPublicNoticeAlert != null && mPublicNoticeAlert.isShowing())
        {
            mPublicNoticeAlert.dismiss();
        }
    }

    @Override
    public void refreshView()
    {
        // Placeholder for the refresh function of the activity.
        Log.d(TAG, " Refresh View : Called ");
    }

    /**
     * Back-key save prompt used when no web URL was entered. Yes calls saveNotice, which itself
     * closes the screen on success. No closes the screen without saving.
     */
    private void backPressedAlert()
    {
        mExitAlert = new AlertDialog.Builder(mContext).setCancelable(true)
                .setMessage("Do you want to save the Notice?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        saveNotice();

                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        CreateNoticeActivity.this.finish();
                        CreateNoticeActivity.this.overridePendingTransition(R.anim.trans_right_in,
                                R.anim.trans_right_out);
                    }
                }).create();
        mExitAlert.show();

    }

    /**
     * Save prompt used when the URL field failed validation. Yes checks noticeUrl again, and that
     * copy holds the text from the last getNotice or getUpdateNotice call. A failing value puts
     * the error on the URL field and keeps the screen open. A passing value saves. No closes the
     * screen without saving.
     */
    private void backError()
    {
        mExitAlert = new AlertDialog.Builder(mContext).setCancelable(true)
                .setMessage("Do you want to save the Notice?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (Patterns.WEB_URL.matcher(noticeUrl).matches())
                        {
                            try
                            {
                                url = new URL(noticeUrl);
                                if (noticeUrl != null)
                                {
                                    saveNotice();
                                }

                            }
                            catch (MalformedURLException e)
                            {
                                noticeUrlEdt.requestFocus();
                                noticeUrlEdt.setError("Please enter the Correct URL e.g. http://www.google.com");
                            }
                        }
                        else
                        {
                            noticeUrlEdt.requestFocus();
                            noticeUrlEdt.setError("Please enter the Correct URL e.g. http://www.google.com");
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        CreateNoticeActivity.this.finish();
                        CreateNoticeActivity.this.overridePendingTransition(R.anim.trans_right_in,
                                R.anim.trans_right_out);
                    }
                }).create();
        mExitAlert.show();
    }
}
