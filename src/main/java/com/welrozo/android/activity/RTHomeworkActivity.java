/*
 * Lets a teacher compose and save one homework entry for a class, division and subject: a heading,
 * a description, a from date, a due date and a list of attachments (camera photos, picked files
 * and short text notes). onCreate takes the class context from a timetable entry or from the
 * session, then loads any stored homework for that class, division, subject and date into the form
 * and into mHomeworkAttachments. That same list object backs the grid adapter, and its positions
 * key both the adapter's selection map and the mThumbnailList cache, so any add or remove must be
 * followed by notifyDataSetChanged. Camera and file-picker replies arrive in onActivityResult,
 * which files the media under a per-class folder on external storage before appending an entry.
 * The submit button and the back key both run the same heading and description checks before
 * saveHomework turns the form into an RTHomework, inserts or updates it through centralDelegate
 * and starts a sync.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.welrozo.android.R;
import com.welrozo.android.centraldelegate.SyncTriggers;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.HomeworkDetail;
import com.welrozo.android.model.RTHomework;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;

/**
 * Implements OnItemClickListener so that taps on grid cells reach onItemClick, which opens or
 * edits the tapped attachment according to the type of object it holds.
 */
public class RTHomeworkActivity extends RTBaseActivity implements AdapterView.OnItemClickListener {
    public static String TAG = "RTHomeworkActivity";
    String dayStr = "";
    String dateStr = "";
    /**
     * classId and divId stay at 0 until onCreate resolves them from the timetable entry or the
     * session; the grid adapter and every button listener are attached only when both are above 0
     * and subName is not empty.
     */
    int classId = 0,divId = 0,classDay;
    String subName = "";
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on
     * replies that carry this code.
     */
    private static final int REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE = 102;

    private TextView classNameTxtView=null,dateTxt,dayTxt,subjectNameTxtView=null;

    private ImageButton mCaptureImageBtn,mAttachBtn, mAddText;

    private SyncTriggers mSyncTrigger;

    private AutoCompleteTextView mHomeworkDescription;
    private AutoCompleteTextView heading;
    private AlertDialog contentDialog;
    private AlertDialog mSubmitHomeworkConfirmDialog;
    private AlertDialog mConfirmAttDelete;
    private RTHomework homework;
    private HomeworkAdapter mAdapter=null;
    private Button submitButton=null;
    /**
     * Ordered list of what the teacher has attached, where each entry wraps a Bitmap, a String
     * note or a file Uri. The adapter keeps this same reference, and list positions double as the
     * keys of mThumbnailList and of the adapter's selection map.
     */
    private ArrayList<HomeworkAttachment> mHomeworkAttachments = new ArrayList<>();
    /**
     * classs, div and sub are joined to name the storage folder in getHomeworkDirectory; classs
     * takes the class name when a timetable entry is found, while div and sub are not reassigned
     * anywhere in this class.
     */
    private String classs = "1";
    private String div = "A";
    private String sub = "Test";
    static final int REQUEST_IMAGE_CAPTURE = 1;
    static final int PICKFILE_REQUEST_CODE = 2;
    /**
     * Absolute path of the temp file made by the latest createImageFile call; onActivityResult
     * uses it to find the captured photo and onItemClick opens it for Bitmap entries.
     */
    private String mCurrentPhotoPath;
    /**
     * Both prefixes are written into file names when files are created, and onItemClick and
     * getThumbnailPic later sort Uri entries by checking whether the path contains one of them.
     */
    private String IMAGEPREFIX = "HW_IMAGE_";
    private String FILEPREFIX = "HW_FILE_";
    private GridView galleryGirdView;
    /**
     * Thumbnail cache keyed by attachment position; it is cleared after deletions because
     * positions shift, and getThumbnailPic refills it on demand.
     */
    private SparseArray<Bitmap> mThumbnailList = new SparseArray<Bitmap>();
    /**
     * Set by checkCameraStoragePermission and by onRequestPermissionsResult; the capture button
     * launches the camera only while this is true.
     */
    private boolean isCameraAllowed = false;

    //================DATE PICKER START=====================
    private TextView fromDate;
    private Button submissionDate;
    private DatePicker datePicker;
    private DatePicker datePickert;
    private DatePicker datePickers;
    /**
     * year, month and day seed the from-date picker, and years, months and days seed the due-date
     * picker; both month values are Calendar's 0-based month.
     */
    private Calendar calendart;
    private int year;
    private int months;
    private int month;
    private int years;
    private int day;
    private int days;
    /**
     * The from-date and due-date pickers are built once and then reused, so they are cached here;
     * onDestroy cancels any that are still showing.
     */
    private DatePickerDialog fromdatePick;
    private DatePickerDialog todatePick;
    private DatePickerDialog submitdatePick;
    private AlertDialog mExitAlert;

    private Context mContext;
    //==================Date Picker Listener=================

    private DatePickerDialog.OnDateSetListener myDateListener = new  DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            showDate(selectedYear, selectedMonth+1, selectedDay);
        }
    };

    private DatePickerDialog.OnDateSetListener myDateListenert = new  DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            showDatet(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Same month shift as the from-date listener, but the result goes to the due-date button
     * through showSubmissionDate.
     */
    private DatePickerDialog.OnDateSetListener myDateListeners = new  DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            showSubmissionDate(selectedYear, selectedMonth + 1, selectedDay);
        }
    };

    /**
     * Order matters here: mContext must be set before the permission check, because that check may
     * build a dialog from it, and the layout must be bound before any setText call. The whole body
     * sits inside one try, so an exception part way through is only logged and leaves the screen
     * partly set up, possibly with no listeners attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            mContext = this;

            // Runs early so that the reply, which arrives asynchronously, has a chance to set
            // isCameraAllowed before the user taps the capture button.
            checkCameraStoragePermission();

            setContentView(R.layout.activity_student_homework);
            // Binds every view field; each setText call below would throw on a null view if this
            // ran later.
            findViewById();
            getIntentValue();

            // Looks up the teacher's current timetable entry by the session's timetable id and
            // organisation id; a null result or an id of 0 or less sends every branch below to the
            // session-stored class, division and subject instead.
            int timetablePer = sessionManager.getTeacherTimeTableId();
            TeacherTimeTable isLecPresent = centralDelegate.getTeacherTimeTableByIdAndOrgId(timetablePer, sessionManager.getOrgnizationId());

            calendart = Calendar.getInstance();
            year = calendart.get(Calendar.YEAR);
            month = calendart.get(Calendar.MONTH);
            day = calendart.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is 0-based, hence month+1; on the fifth day of month index 2 this
            // writes "5/3/" followed by the year. The text is replaced again a few lines down.
            showDate(year, month+1, day);
            showDatet(year, month+1, day+30);

            calendart = Calendar.getInstance();
            years = calendart.get(Calendar.YEAR);
            months = calendart.get(Calendar.MONTH);
            days = calendart.get(Calendar.DAY_OF_MONTH);
            // Tomorrow is taken as the raw day-of-month plus one, and the due-date picker is
            // seeded from this value.
            days = days+1;
            showSubmissionDate(years,months+1,days);

            // A date stored in the session takes precedence over today, so the screen works on
            // that date.
            if (sessionManager.getAttendanceDate() != null) {
                dateStr = sessionManager.getAttendanceDate();
            } else {
                dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
            }

            fromDate.setText(dateStr);
            // The due date shown is dateStr plus one day; if the helper returns null or an empty
            // string, the fallback is today plus one day, formatted by RTDateUtility.
            String submissionDateStr = GetDateDayCurrentWeek.AddDaysToGivenDate(dateStr, 1);
            if (submissionDateStr != null && !submissionDateStr.isEmpty()) {
                submissionDate.setText(submissionDateStr);
            } else {
                submissionDate.setText(RTDateUtility.getDateObjectPaternForDDMMYY(RTDateUtility.AddDaysToCurrentDate(1)));
            }

            // The timetable entry, when valid, supplies class, division, subject and class day;
            // otherwise the session supplies the first three and classDay becomes today's
            // Calendar.DAY_OF_WEEK.
            if (isLecPresent != null && isLecPresent.getTimeTableId() > 0) {
                classId = isLecPresent.getClassId();
                divId = isLecPresent.getDivisionId();
                subName = isLecPresent.getSubjectName();
                int dayNo = isLecPresent.getPeriodDay();
                classDay = dayNo;
            } else {
                classId = sessionManager.getClassId();
                divId = sessionManager.getDivisionId();
                subName = sessionManager.getSubjectName();
                Calendar cal = Calendar.getInstance();
                int weekDay = cal.get(Calendar.DAY_OF_WEEK);
                classDay = weekDay;
            }

            if (isLecPresent != null && isLecPresent.getTimeTableId() > 0) {
                isLecPresent.getPeriodDay();
                if (sessionManager.getAttendanceDate() != null) {
                    dateStr = sessionManager.getAttendanceDate();
                } else {
                    dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
                }
                dayStr = GetDateDayCurrentWeek.getDay(isLecPresent.getPeriodDay());
                dateTxt.setText(dateStr);
                dayTxt.setText(dayStr);
                subjectNameTxtView.setText(isLecPresent.getSubjectName());
                // Looks up the class and division records to build the "Class (Division)" label;
                // classs is updated here, which changes the folder later used for photos and
                // copied files.
                ClassModel classrec = centralDelegate.getClassById(classId);
                Division div = centralDelegate.getDivisionById(divId);
                if (classrec != null) {
                    classNameTxtView.setText(classrec.getClassName() + " (" + div.getDivisionName() + ")");
                    classs = classrec.getClassName();
                }
            } else {
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting one gives
                // 0 to 6 before the value goes to getDay, whereas the timetable branch passes the
                // stored period day as it is.
                int weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
                if (sessionManager.getAttendanceDate() != null) {
                    dateStr = sessionManager.getAttendanceDate();
                } else {
                    dateStr = RTDateUtility.getCurrentDateInDDMMFormat();
                }
                dayStr = GetDateDayCurrentWeek.getDay(weekDay);
                dateTxt.setText(dateStr);
                dayTxt.setText(dayStr);
                subjectNameTxtView.setText(sessionManager.getSubjectName());
                classNameTxtView.setText(sessionManager.getClassName() + " (" + sessionManager.getDivName() + ")");
            }

            // The default heading is the subject name, a space, then dateStr; an error while
            // building it is only logged.
            try {
                if (isLecPresent != null && isLecPresent.getTimeTableId() > 0) {
                    heading.setText(isLecPresent.getSubjectName() + " " + dateStr);
                } else {
                    heading.setText(sessionManager.getSubjectName() + " " + dateStr);
                }
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
            }

            // The stored homework is found by class, division, subject and dateStr. A non-null
            // result switches the screen into update mode: the button text changes, and the stored
            // fields and attachments replace the defaults.
            homework = centralDelegate.getHomework(classId,divId,subName,dateStr);
            if(homework!=null){
                submitButton.setText(R.string.update_submit_homework);
                Log.d(TAG,"IN onCreate,Got data from db for RTHomework ID ? " + homework.getHomeworkID());
                ArrayList<HomeworkDetail> homeworkDetailArrayList = homework.getHomeworkDetails();
                Log.d(TAG,"IN onCreate,HOMEWORK DETAILS size =  ? " + homeworkDetailArrayList.size());
                // Only details that have a media URI become grid entries, and each keeps its
                // stored data id so that a later delete can remove the matching database row.
                for(HomeworkDetail detail : homeworkDetailArrayList){
                    if(detail.getMediaUri()!=null){
                        Log.d(TAG,"detail.getDataID() = " + detail.getDataID());
                        mHomeworkAttachments.add( new HomeworkAttachment(Uri.parse(detail.getMediaUri()),detail.getOriginalFileName(),detail.getDataID()));
                    }
                }

                // A blank stored description leaves the description field empty.
                if(homework.getContent()!=null && homework.getContent().trim().length()>0){
                    String description = homework.getContent();
                    mHomeworkDescription.setText(description);
                }
                heading.setText(homework.getHeading());
                Log.d(TAG, "TIMESTAMP = " + homework.getTimestamp());

                // The stored from date and due date overwrite the default dates set earlier in
                // this method.
                fromDate.setText(homework.getFromDate());
                submissionDate.setText(homework.getDueDate());
            }

            // With an incomplete class context none of these listeners is attached, so the grid,
            // the submit button and the three attach buttons do nothing.
            if (classId > 0 && divId > 0 && !(subName.equals(""))) {
                mAdapter = new HomeworkAdapter(this, mHomeworkAttachments);
                galleryGirdView.setAdapter(mAdapter);
                galleryGirdView.setOnItemClickListener(this);
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new confirm dialog is built on every tap, and the newest one is kept
                        // in mSubmitHomeworkConfirmDialog so that onDestroy can dismiss it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(RTHomeworkActivity.this);
                        // The positive button gets a null listener here and a real one in onShow.
                        // A click listener set directly on the button replaces AlertDialog's own
                        // handler, so a failed check leaves the dialog open and shows a toast.
                        builder.setMessage("Do you want to send homework?").setTitle("Send Homework").setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel re-enables the submit button that onShow disabled.
                                submitButton.setEnabled(true);
                            }
                        });
                        mSubmitHomeworkConfirmDialog= builder.create();
                        // Non-cancelable, so the dialog closes only through its buttons and the
                        // submit button does not stay disabled after an outside tap.
                        mSubmitHomeworkConfirmDialog.setCancelable(false);
                        mSubmitHomeworkConfirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // Disabling the submit button while the dialog is up stops a
                                // second tap from stacking another dialog.
                                submitButton.setEnabled(false);
                                Button button = mSubmitHomeworkConfirmDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                button.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        Log.d(TAG, "@@@@@@@@@@@@@@@@@@@@ SUBMIT BUTTON CLICKED = "+String.valueOf(mHomeworkAttachments));
                                        // The checks run in order on trimmed text. A description
                                        // of 1001 characters is rejected and one of 1000 passes;
                                        // the heading must have between 1 and 100 characters.
                                        if(mHomeworkDescription.getText().toString().trim().length()>1000){
                                            Toast.makeText(mContext,"Cannot Send. Homework Description must be less than 1000 characters", Toast.LENGTH_LONG).show();
                                        } else if(heading.getText().toString().trim().length()<=0){
                                            Toast.makeText(mContext,"Cannot Send. Please Enter homework Name!", Toast.LENGTH_LONG).show();
                                        } else if(heading.getText().toString().trim().length()>100){
                                            Toast.makeText(mContext,"Homework Name should be less that 100 characters", Toast.LENGTH_LONG).show();
                                        }else {
                                            Log.d(TAG, "@@@@@@@@@@@@@@@@@@@@ SUBMIT BUTTON CLICKED, ATTACHMENTS SIZE  = " + mHomeworkAttachments.size());
                                            // finish() follows saveHomework directly; saveHomework
                                            // reports storage failures only through the log.
                                            saveHomework(mHomeworkAttachments);
                                            finish();
                                        }
                                    }
                                });
                            }
                        });
                        mSubmitHomeworkConfirmDialog.show();
                    }
                });

                // These finals alias the same list object, so each size check reads the current
                // count. Text notes and in-memory photos count too: one note plus one photo
                // already blocks a third entry.
                final ArrayList<HomeworkAttachment> finalHomeworkAttachments = mHomeworkAttachments;
                mCaptureImageBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without the permission, a tap asks for it again instead of opening the
                        // camera, so the user has to tap once more after granting it.
                        if(isCameraAllowed) {
                            if (finalHomeworkAttachments.size() < 2)
                                dispatchTakePictureIntent();
                            else
                                Toast.makeText(mContext, "Cannot attach more than 2 files. Please delete some files and try again.", Toast.LENGTH_LONG).show();
                        } else{
                            checkCameraStoragePermission();
                        }
                    }
                });
                final ArrayList<HomeworkAttachment> finalHomeworkAttachments1 = mHomeworkAttachments;
                mAttachBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(finalHomeworkAttachments1.size()<2)
                            dispatchAttachFileIntent();
                        else
                            Toast.makeText(mContext,"Cannot attach more than 2 files. Please delete some files and try again.", Toast.LENGTH_LONG).show();
                    }
                });
                mAddText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showaddTextDialog sets the tag to the index of the note it added. If
                        // that index still holds a String, the dialog opens to edit that note; a
                        // null tag, a stale index or a non-String entry opens a blank dialog for a
                        // new note.
                        Integer position = (Integer) v.getTag();
                        if(position != null && position != -1 && mHomeworkAttachments != null && mHomeworkAttachments.size()>position){
                            HomeworkAttachment attch = mHomeworkAttachments.get(position);
                            if(attch.attachment instanceof String) {
                                String desc = (String) attch.attachment;
                                showaddTextDialog(desc,position);
                            } else {
                                showaddTextDialog(null,-1);
                            }
                        } else {
                            showaddTextDialog(null,-1);
                        }
                    }
                });
            }
        }catch(BusinessException be) {
            Log.e(TAG, "", be);
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so leaving that way shows the same
        // prompt to send or discard.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the class label tappable: a tap starts SelectionActivity with request code 1002 and
     * finishes this screen at once.
     */
    private void changeLecture() {
        classNameTxtView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent studentAttendance = new Intent(RTHomeworkActivity.this, SelectionActivity.class);
                startActivityForResult(studentAttendance, 1002);
                finish();
            }
        });
    }

    /**
     * The from-date picker is built once, seeded with today's date, and reused afterwards, so
     * reopening it shows the last date picked in it.
     */
    public void setDate(View view) {

        if (fromdatePick == null) {
            fromdatePick = new DatePickerDialog(this, myDateListener, year, month, day);
        }
        fromdatePick.getDatePicker().setCalendarViewShown(false);
        fromdatePick.show();
    }

    /**
     * A new dialog is built on every call, starting at the current from date, and that date is
     * also set as the minimum selectable date.
     */
    public void setDatet(View view) {
        Date prevDate = RTDateUtility.getDateObject(fromDate.getText().toString());
        // Date.getYear() counts from 1900 and getDate() is the day of the month
        DatePickerDialog dialog = new DatePickerDialog(this, myDateListenert, prevDate.getYear() + 1900,prevDate.getMonth(),prevDate.getDate());
        long milliSecondVal = prevDate.getTime();
        dialog.getDatePicker().setMinDate(milliSecondVal);
        dialog.getDatePicker().setCalendarViewShown(false);
        dialog.show();
    }

    /**
     * The due-date picker is reset on every opening to the seeded tomorrow value, and its minimum
     * is set again to the current time so that no past day can be picked.
     */
    public void setSubmissionDate(View view) {

        if (submitdatePick == null) {
            submitdatePick = new DatePickerDialog(this, myDateListeners, years, months, days);
            submitdatePick.getDatePicker().setMinDate(RTDateUtility.getCurrentTimeInMillis());
        } else {
            submitdatePick.updateDate(years,months,days);
            submitdatePick.getDatePicker().setMinDate(RTDateUtility.getCurrentTimeInMillis());
        }
        submitdatePick.getDatePicker().setCalendarViewShown(false);
        submitdatePick.show();
    }
    /**
     * Writes the date as day/month/year with no zero padding, so (y, 3, 5) gives "5/3/" followed
     * by y; the month must already be 1-based.
     */
    private void showDate(int y, int m, int d) {
        fromDate.setText(new StringBuilder().append(d).append("/").append(m).append("/").append(y));
    }

    private void showDatet(int y, int m, int d) {
    }
    /**
     * Same unpadded day/month/year format as showDate, written to the due-date button instead.
     */
    private void showSubmissionDate(int y, int m, int d) {
        submissionDate.setText(new StringBuilder().append(d).append("/").append(m).append("/").append(y));
    }

    /**
     * Copies the form into the loaded RTHomework, or into a new one, and rebuilds its detail rows
     * from the attachment list. Only Uri entries become HomeworkDetail rows; a String entry
     * replaces the content field, and Bitmap entries are not stored. A homework id of 0 or less
     * means insert, anything else means update.
     */
    private void saveHomework(ArrayList<HomeworkAttachment> homeworkAttachments){
        if(homeworkAttachments!=null){
            Log.d(TAG,"homeworkAttachments size = "+ homeworkAttachments.size());
            for(HomeworkAttachment attach : homeworkAttachments) {
                Log.d(TAG,"------- HomeworkAttachment ------ ID -------- "+ attach.dataid);
            }
        }
        if(homework == null) {
            homework = new RTHomework();
        }
        homework.setOrganizationID(sessionManager.getOrgnizationId());
        homework.setClassID(classId);
        homework.setHeading(heading.getText().toString());
        homework.setDivisionID(divId);
        homework.setSubject(subName);
         homework.setDueDate(submissionDate.getText().toString());
        // The to date is always today plus 30 days, independent of the chosen from date.
        homework.setToDate(RTDateUtility.getDateObjectPaternForDDMMYY(RTDateUtility.AddDaysToCurrentDate(30)));
        homework.setFromDate(fromDate.getText().toString());
        // The sync flag is set to "U" with an empty sync date before every save; startSync runs
        // only after a successful write.
        homework.setIsSync("U");
        homework.setSyncDate("");
        homework.setUserID(sessionManager.getTeacherId());
        homework.setStatus("ACTIVE");
        homework.setNotes("");
        homework.setIsNotify("1");
        homework.setCreatedBy(sessionManager.getTeacherId());
        homework.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
        homework.setUpdatedBy(sessionManager.getTeacherId());
        homework.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
        // mLatitude and mLongitude are not declared in this class; they come from the base
        // activity and are stored as decimal strings.
        homework.setLatitude(Double.toString(mLatitude));
        homework.setLongitude(Double.toString(mLongitude));
        homework.setField1("");
        homework.setField2("");
        // Content starts as the description field, but the loop below overwrites it with any text
        // note, and the last note wins: a description "Read ch 3" with a note "Do ex 2" is saved
        // as "Do ex 2".
        String description = mHomeworkDescription.getText().toString();
        homework.setContent(description);
        // The old detail rows are dropped so that the rebuilt list mirrors exactly the current Uri
        // attachments.
        if(homework.getHomeworkDetails().size()>0){
            homework.removeAllHomeworkDetails();
        }
        for(HomeworkAttachment homeworkAttachment : homeworkAttachments){
            if(homeworkAttachment.attachment instanceof Uri){
                HomeworkDetail homeworkDetail=new HomeworkDetail();
                // Only entries loaded from storage carry a data id of 0 or more; new entries keep
                // -1 and leave the detail's own default data id.
                if(homeworkAttachment.dataid>=0){
                    homeworkDetail.setDataID((int)homeworkAttachment.dataid);
                }
                // For a homework that has not been inserted yet, this id is still 0 or less.
                homeworkDetail.setHomeworkID(homework.getHomeworkID());
                homeworkDetail.setMediaDate("");
                homeworkDetail.setMediaUri(((Uri)homeworkAttachment.attachment).toString());
                homeworkDetail.setOriginalFileName(homeworkAttachment.originalName);
                homeworkDetail.setCreatedBy(sessionManager.getTeacherId());
                homeworkDetail.setCreatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
                homeworkDetail.setUpdatedBy(sessionManager.getTeacherId());
                homeworkDetail.setUpdatedTime(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
                homework.addHomeworkDetails(homeworkDetail);
            } else if(homeworkAttachment.attachment instanceof String){
                homework.setContent((String)homeworkAttachment.attachment);
            }
        }
        long insertedHomeWorkId = -1;
        if(homework!=null && homework.getHomeworkID()<=0){
            // The timestamp is set only on first insert; updates keep the stored timestamp.
            Long currentTimestamp = RTDateUtility.getCurrentTimeInMillis();
            homework.setTimestamp(currentTimestamp);
            try {
                insertedHomeWorkId = centralDelegate.addHomework(homework);
            } catch (BusinessException be) {
                Log.e(TAG, "", be);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }

            // If addHomework throws, insertedHomeWorkId stays -1 and is still written to the
            // homework. Sync and the success toast run only when the result is not -1.
            homework.setHomeworkID((int)insertedHomeWorkId);
            if(insertedHomeWorkId!=-1){
                startSync();
                Toast.makeText(mContext,"Homework sent successfully", Toast.LENGTH_LONG).show();
            }
        }else{
            // Updates go through the list-based insertOrUpdate call. On success this method
            // finishes with the right-slide transition itself, before the caller's own finish().
            ArrayList<RTHomework> tempList = new ArrayList<>();
            tempList.add(homework);
            try {
                if (centralDelegate.insertOrUpdateHomework(tempList)) {
                    startSync();
                    Toast.makeText(mContext,"Homework updated successfully", Toast.LENGTH_LONG).show();
                    finish();
                    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                }
            } catch (BusinessException be){
                Log.e(TAG,"Exception while insert or update of homework, ",be);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }

    }

    /**
     * indexOf set to -1 appends a new note and records its index on the add-text button; any other
     * value replaces the note at that index. The text check runs inside the builder's positive
     * listener, so the dialog closes even when a blank note is refused, and the typed text is
     * lost.
     */
    private void showaddTextDialog(String description, final int indexOf) {
        LayoutInflater li = LayoutInflater.from(mContext);
        View promptsView = li.inflate(R.layout.prompts, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        alertDialogBuilder.setView(promptsView);

        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        if(description!=null) {
            userInput.setText(description);
            userInput.setSelection(userInput.getText().length());
        }

        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                String userText = userInput.getText().toString();
                                if( userText != null && userText.trim().length() <= 0 ) {
                                    Toast.makeText(mContext, "Cannot add empty description!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Each confirmation makes a new note object named "Description"
                                // with data id -1, so a note is never tied to a stored row.
                                HomeworkAttachment homeworkAttachmentObj = new HomeworkAttachment(userText,"Description");
                                if(indexOf == -1) {
                                    mHomeworkAttachments.add(homeworkAttachmentObj);
                                    // After the append, indexOf returns the last index, for
                                    // example 1 when the list already held one entry; the add-text
                                    // button uses this tag to reopen the same note.
                                    mAddText.setTag(mHomeworkAttachments.indexOf(homeworkAttachmentObj));
                                }else {
                                    // set() replaces the entry in place, so its position, and with
                                    // it any thumbnail or selection key, stays the same.
                                    mHomeworkAttachments.set(indexOf,homeworkAttachmentObj);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        });


        contentDialog = alertDialogBuilder.create();

        contentDialog.show();

    }

    private void getIntentValue() {
        getIntent();
    }

    /**
     * This no-argument private method is separate from Activity.findViewById(int), which it calls
     * to bind each view. It also sets up the grid's multi-select mode.
     */
    private void findViewById() {
        mHomeworkDescription = (AutoCompleteTextView) findViewById(R.id.hwdescription);
        heading = (AutoCompleteTextView) findViewById(R.id.heading);
        classNameTxtView=(TextView)findViewById(R.id.classNameTxtView);
        subjectNameTxtView=(TextView)findViewById(R.id.subjectNameTxtView);
        dateTxt=(TextView)findViewById(R.id.date);
        dayTxt=(TextView)findViewById(R.id.day);
        galleryGirdView = (GridView)findViewById(R.id.galleryGridView);
        submitButton = (Button)findViewById(R.id.submitAttendanceBtn);
        mCaptureImageBtn = (ImageButton)findViewById(R.id.capture_image);
        mAttachBtn = (ImageButton)findViewById(R.id.attach);
        mAddText = (ImageButton)findViewById(R.id.add_text);
        // In CHOICE_MODE_MULTIPLE_MODAL, checking an item starts a contextual action mode, which
        // the listener below fills with the delete action.
        galleryGirdView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        //======================date picker start====================
        fromDate = (TextView) findViewById(R.id.fromDate);
        submissionDate = (Button) findViewById(R.id.submissionText);
        //====================date picker end========================

        galleryGirdView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            // Count of checked cells, shown as the action-mode title; it is reset when the mode
            // starts and when delete is chosen.
            int nr = 0;

            @Override public void onDestroyActionMode(ActionMode mode) {
                // Ending the action mode clears the adapter's selection map so that no stale
                // checks carry over.
                mAdapter.clearSelection();
            }

            @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                nr = 0;
                // Inflate the menu for the CAB
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.contextual_menu, menu);
                return true;
            }

            @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Handle contextual menu item clicked
                switch (item.getItemId()){
                    case R.id.item_delete:
                        nr = 0;
                        // The returned set holds the checked positions in descending order and is
                        // a separate copy, so clearing the selection further down does not empty
                        // it before the user confirms.
                        final Set<Integer> indexList = mAdapter.getCurrentCheckedPosition();
                        // When every entry is checked, everything is removed: stored rows, the
                        // list, the add-text tag, the thumbnail cache and the loaded homework's
                        // content.
                        if(indexList.size() == (mHomeworkAttachments.size())) {
                            mConfirmAttDelete = new AlertDialog.Builder(mContext)
                                    .setTitle("Delete Attachment/s?")
                                    .setMessage("Do you really want to delete? Attachments will be deleted permanently.")
                                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            for(HomeworkAttachment attch : mHomeworkAttachments){
                                                removeAttachmentsFromDB(attch);
                                            }
                                            // removeAll called with the list itself empties it;
                                            // the adapter shares this list and shows it empty
                                            // after the notify below.
                                            mHomeworkAttachments.removeAll(mHomeworkAttachments);
                                            if(mAddText != null) {
                                                mAddText.setTag(null);
                                            }
                                            mThumbnailList.clear();
                                            if(homework != null){
                                                homework.setContent("");
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel_text, null)
                                    .create();
                            mConfirmAttDelete.show();
                        } else {
                            mConfirmAttDelete = new AlertDialog.Builder(mContext)
                                    .setTitle("Confirm Delete")
                                    .setMessage("Do you really want to delete? Attachments will be deleted permanently.")
                                    .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Removing from the highest index down keeps the lower
                                            // indices valid: with {0, 2} checked out of three
                                            // entries, index 2 goes first and index 0 still points
                                            // at the same entry.
                                            for (int index : indexList) {
                                                if(mHomeworkAttachments != null && mHomeworkAttachments.size()>0) {
                                                    removeAttachmentsFromDB(mHomeworkAttachments.get(index));
                                                    HomeworkAttachment homeworkAttch = mHomeworkAttachments.remove(index);
                                                    Log.d(TAG,"Deleted Attachment - "+homeworkAttch.originalName);
                                                    // Thumbnail keys are positions, and removal shifts
                                                    // them, so the whole cache is replaced and
                                                    // getThumbnailPic rebuilds it as cells redraw.
                                                    mThumbnailList.clear();
                                                    mThumbnailList = new SparseArray<Bitmap>();
                                                }
                                            }
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel_text, null)
                                    .create();
                            mConfirmAttDelete.show();
                        }
                        // The selection is cleared and the mode closed right away, while the
                        // confirm dialog is still open; the dialog works from its own copied index
                        // set.
                        mAdapter.clearSelection();
                        // Action picked, so close the CAB
                        mode.finish();
                        break;
                }
                return false;
            }

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                // The adapter's map follows the grid's checked state so that
                // getCurrentCheckedPosition can report it at delete time.
                if (checked) {
                    nr++;
                    mAdapter.setNewSelection(position, checked);
                } else {
                    nr--;
                    mAdapter.removeSelection(position);
                }
                mode.setTitle(nr + " selected");
            }

            // Returning false tells the framework that the menu was not changed.
            @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // return false if nothing is done
                return false;
            }
        });
        galleryGirdView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> a, View v, int position, long id) {
                // A long press toggles the cell's checked state; returning false leaves the event
                // unconsumed, so the grid's own long-press handling still runs.
                galleryGirdView.setItemChecked(position, !mAdapter.isPositionChecked(position));
                return false;
            }
        });
    }


    /**
     * Only entries with a data id other than -1, meaning those loaded from storage, reach the
     * delegate; others return false. An exception is logged and also returns false.
     */
    private boolean removeAttachmentsFromDB(HomeworkAttachment homeworkAttachement){
        boolean deleteFlag = false;
        if(homeworkAttachement!=null && homeworkAttachement.dataid!=-1){
            try {
                Log.d(TAG,"In removeAttachmentsFromDB, REMOVING ID = "+homeworkAttachement.dataid);
                deleteFlag = centralDelegate.deleteHomeworkAttachment(homeworkAttachement.dataid);
                return deleteFlag;
            } catch (BusinessException be) {
                Log.e(TAG, "removeAttachmentsFromDB, Error while removing attachment", be);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
        }
        return deleteFlag;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Behaviour depends on the entry's type. A Bitmap opens the latest captured photo file, a
        // String opens the note editor, and a Uri is opened by a viewer app according to its
        // file-name prefix.
        HomeworkAttachment homeworkAttachment = mHomeworkAttachments.get(position);
        Object attachmentObj = homeworkAttachment.attachment;
        if(attachmentObj instanceof Bitmap) {
            // A Bitmap entry holds no path of its own, so the file opened is whatever
            // mCurrentPhotoPath points to.
            if(mCurrentPhotoPath!=null){
                Intent intent = new Intent();
                try {

                    Uri fileUriPhoto = Uri.parse(mCurrentPhotoPath);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file = new File(mCurrentPhotoPath);
                        fileUriPhoto = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                    }
                    intent.setAction(Intent.ACTION_VIEW);

                    intent.setDataAndType(fileUriPhoto, "image/*");
                    startActivity(intent);
                } catch (IllegalArgumentException e) {
                    Log.e("File Selector", "The selected file can't be shared: " + mCurrentPhotoPath);
                    Toast.makeText(mContext, R.string.cannot_open_file_toast, Toast.LENGTH_LONG).show();
                } catch(ActivityNotFoundException e) {
                    Log.e(TAG,"No app to handle this intent", e);
                    Toast.makeText(mContext, R.string.no_app_support,Toast.LENGTH_LONG).show();
                }
            }
        } else if(attachmentObj instanceof String){
            showaddTextDialog((String)attachmentObj,position);
        }else if(attachmentObj instanceof Uri){
            Uri uri =(Uri) attachmentObj;
            // Picked files carry HW_FILE_ in their names. A last path segment containing ".pdf" is
            // sent as application/pdf, anything else gets a MIME type guessed from the name, which
            // may be null for unknown extensions.
            if(uri.getPath().contains(FILEPREFIX)){
                try {
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri fileUriPhoto = (Uri)attachmentObj;
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file = new File(((Uri)attachmentObj).getPath());
                        fileUriPhoto = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    if(fileUriPhoto.getLastPathSegment().contains(".pdf")) {
                        intent.setDataAndType(fileUriPhoto, "application/pdf");
                    }else {
                        Log.d(TAG, "GUESS MIME TYPE from file path = "+URLConnection.guessContentTypeFromName(fileUriPhoto.getPath()));
                        intent.setDataAndType(fileUriPhoto, URLConnection.guessContentTypeFromName(fileUriPhoto.getPath()));
                    }
                    startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    Log.e(TAG,"No app to handle this intent", e);
                    Toast.makeText(mContext, R.string.no_app_support,Toast.LENGTH_LONG).show();
                } catch(Exception e) {
                    Log.e(TAG,"", e);
                }
            } else if(uri.getPath().contains(IMAGEPREFIX)){
                Intent intent = new Intent();

                Uri fileUriPhoto0 = uri;

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(uri.getPath());
                    fileUriPhoto0 = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUriPhoto0, "image/*");
                startActivity(intent); 

            }
        }
    }


    /**
     * Thumbnail cache keyed by attachment position. A cached entry for the position is returned
     * as is. Decoding happens only when that position has no entry yet. Image URIs get a scaled
     * bitmap, HW_FILE_ URIs get the generic file icon, and
     * anything else gets no entry.
     */
    private Bitmap getThumbnailPic(int position) {
        // A cached entry for this position is returned without touching the file again.
        if(mThumbnailList!=null && mThumbnailList.get(position)!=null){
            return mThumbnailList.get(position);
        }

        if(mThumbnailList == null || mThumbnailList.size() == 0){
            mThumbnailList = new SparseArray<Bitmap>();
        }

        if(mHomeworkAttachments.get(position).attachment instanceof Uri){
            String path = ((Uri)mHomeworkAttachments.get(position).attachment).getPath();
            Uri uri =  (Uri)mHomeworkAttachments.get(position).attachment;
            if(uri.getPath().contains(IMAGEPREFIX)) {
                // indexOf of the entry at position returns position itself as long as each object
                // appears once in the list, since HomeworkAttachment uses identity equality.
                mThumbnailList.put(mHomeworkAttachments.indexOf(mHomeworkAttachments.get(position)), decodeThumbnail(path));
            }else if(uri.getPath().contains(FILEPREFIX)) {
                mThumbnailList.put(mHomeworkAttachments.indexOf(mHomeworkAttachments.get(position)), BitmapFactory.decodeResource(getResources(), R.drawable.file));
            }
        }


        // Entries that got no bitmap return null here, and getView then shows the text view
        // instead of an image.
        return mThumbnailList.get(position);
    }

    /**
     * Builds an array of names that lines up index for index with the array from getClassIdArray
     * for the same list; a null list gives null.
     */
    private String[] getClassNameArray(ArrayList<ClassModel> classList) {
        String[] classNames = null;
        if(classList != null) {
            classNames = new String[classList.size()];
            int i = 0;
            Iterator<ClassModel> iterator = classList.iterator();
            while(iterator.hasNext()) {
                classNames[i] = iterator.next().getClassName();
                i++;
            }
        }
        return classNames;
    }

    /**
     * Class ids become strings through concatenation with an empty string, in the list's iteration
     * order.
     */
    private String[] getClassIdArray(ArrayList<ClassModel> classList) {
        String[] classIds = null;
        if(classList != null) {
            classIds = new String[classList.size()];
            int i = 0;
            Iterator<ClassModel> iterator = classList.iterator();
            while(iterator.hasNext()) {
                classIds[i] = "" + iterator.next().getClassId();
                i++;
            }
        }
        return classIds;
    }

    /**
     * Same index-aligned pattern as the class arrays, for division names; a null list gives null.
     */
    private String[] getDivisionNameArray(ArrayList<Division> divisionList) {
        String[] divisionNames = null;
        if(divisionList != null) {
            divisionNames = new String[divisionList.size()];
            int i = 0;
            Iterator<Division> iterator = divisionList.iterator();
            while(iterator.hasNext()) {
                divisionNames[i] = iterator.next().getDivisionName();
                i++;
            }
        }
        return divisionNames;
    }

    /**
     * Division ids become strings in list order, matching getDivisionNameArray index for index.
     */
    private String[] getDivisionIdArray(ArrayList<Division> divisionList) {
        String[] divisionIds = null;
        if(divisionList != null) {
            divisionIds = new String[divisionList.size()];
            int i = 0;
            Iterator<Division> iterator = divisionList.iterator();
            while(iterator.hasNext()) {
                divisionIds[i] = "" + iterator.next().getDivisionId();
                i++;
            }
        }
        return divisionIds;
    }

    /**
     * Grid adapter over the activity's attachment list; mSelection maps a position to its checked
     * flag for the delete action.
     */
    private class HomeworkAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<HomeworkAttachment> homeworkList = new ArrayList<>();
        private HashMap<Integer,Boolean> mSelection = new HashMap<Integer, Boolean>();


        public HomeworkAdapter(Context context, ArrayList<HomeworkAttachment> list) {
            this.context = context;

            // The field takes the caller's list reference, so the activity's adds and removes show
            // up here once notifyDataSetChanged is called.
            this.homeworkList = list;
        }

        @Override
        public int getCount() {
            return homeworkList.size();
        }

        @Override
        public HomeworkAttachment getItem(int position) {
            return homeworkList.get(position);
        }

        /**
         * Caches one cell's sub-views on the recycled view so that later binds skip the
         * findViewById calls; id records the position last bound.
         */
        class ViewHolder {
            ImageView imageview;
            TextView homeworkText;
            TextView originalName;
            TextView originalSize;
            int id;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, so ids change whenever entries are removed.
            return position;
        }

        /**
         * Chooses the display from the entry's type: a Bitmap is shown directly, a Uri goes
         * through the thumbnail cache and a String is shown as text. A Uri with no thumbnail falls
         * back to an empty text view.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            LayoutInflater homeworkGirdView = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);



            int id = position;
            HomeworkAttachment homeworkAttachment = homeworkList.get(id);
            Object attchObj = homeworkAttachment.attachment;
            String originalName = homeworkAttachment.originalName;
            Bitmap thumbnailAttch = null;
            String strAttch = null;
            if(attchObj instanceof Bitmap){
                thumbnailAttch = (Bitmap) attchObj;
            }else if(attchObj instanceof String){
                strAttch = (String) attchObj;
            }else if(attchObj instanceof Uri){
                Uri uri = (Uri)attchObj;
                Log.d(TAG,"uri.getPath() "+ uri.getPath());
                Log.d(TAG,"IS IMAGEPREFIX PRESENT? " + uri.getPath().contains(IMAGEPREFIX));
                thumbnailAttch = getThumbnailPic(id);
                Log.d(TAG, " ~~~~~~~~~~~~~~~~~~~~~~~~~~ BITMAP " + thumbnailAttch);
            }

            // A new cell is inflated only when the grid has no recycled view to offer; otherwise
            // the holder stored in the view's tag is reused.
            if(convertView == null){
                holder=new ViewHolder();
                convertView = homeworkGirdView.inflate(R.layout.homework_item, null);
                holder.imageview = (ImageView)convertView.findViewById(R.id.homework_image);
                holder.homeworkText = (TextView)convertView.findViewById(R.id.homework_text);
                holder.originalName = (TextView)convertView.findViewById(R.id.descriptionTxtView);
                holder.originalSize = (TextView)convertView.findViewById(R.id.fileSizeTxtVw);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            // INVISIBLE keeps the hidden view's space, so image cells and text cells keep the same
            // size.
            if(thumbnailAttch == null){
                holder.imageview.setVisibility(View.INVISIBLE);
                holder.homeworkText.setVisibility(View.VISIBLE);
                holder.homeworkText.setText(strAttch);
            } else {
                holder.imageview.setVisibility(View.VISIBLE);
                holder.homeworkText.setVisibility(View.INVISIBLE);
                holder.imageview.setImageBitmap(thumbnailAttch);
            }

            holder.originalName.setText(originalName);
            holder.id = id;

            return convertView;
        }

        /**
         * Stores the position as checked and redraws so that the cell can reflect it.
         */
        public void setNewSelection(int position, boolean value) {
            mSelection.put(position, value);
            notifyDataSetChanged();
        }

        /**
         * A position missing from the map reads as unchecked.
         */
        public boolean isPositionChecked(int position) {
            Boolean result = mSelection.get( position );
            return result == null ? false : (boolean) result;
        }

        /**
         * Returns a new TreeSet of the checked positions in descending order, so callers can
         * delete by index from the highest first.
         */
        public Set<Integer> getCurrentCheckedPosition() {
            Set<Integer> keydSet = mSelection.keySet();
            return new TreeSet<Integer>(keydSet).descendingSet();
        }

        public void removeSelection(int position) {
            mSelection.remove( position );
            notifyDataSetChanged();
        }

        /**
         * Replaces the map rather than emptying it, which leaves any set obtained earlier from
         * getCurrentCheckedPosition unaffected.
         */
        public void clearSelection() {
            mSelection = new HashMap<Integer, Boolean>();
            notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        String displayName = "";
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Intent extras; 
            extras = intent;
            // When the photo was written to EXTRA_OUTPUT, the camera often returns a null intent,
            // and the file branch below handles it; that branch also runs when extras exist but
            // the file has content.
            if (extras != null && extras.getExtras() != null && (mCurrentPhotoPath == null || new File(mCurrentPhotoPath).length() == 0)) {
                // A result intent is read as a camera reply carrying a small "data" bitmap only
                // when the photo file was not written. That bitmap is kept in memory only and never written to disk or saved by
                // saveHomework.
                Bitmap imageBitmap = (Bitmap) extras.getExtras().get("data");
                HomeworkAttachment homeworkAttachment = new HomeworkAttachment(imageBitmap,"Captured Photo");
                mHomeworkAttachments.add(homeworkAttachment);
                mAdapter.notifyDataSetChanged();

            } else if (mCurrentPhotoPath != null) {
                Log.d(TAG,"mCurrentPhotoPath = "+mCurrentPhotoPath);
                Log.d(TAG,"mCurrentPhotoPath FILE PATH = "+Uri.parse(mCurrentPhotoPath).getPath());

                // The photo becomes a file Uri entry named after its last path segment, and its
                // thumbnail is decoded right away at the entry's new index.
                Uri imageUri = Uri.fromFile(new File(mCurrentPhotoPath));
                HomeworkAttachment homeworkAttachmentImageUri = new HomeworkAttachment(imageUri,imageUri.getLastPathSegment());
                mHomeworkAttachments.add(homeworkAttachmentImageUri);
                mThumbnailList.put(mHomeworkAttachments.indexOf(homeworkAttachmentImageUri),decodeThumbnail(imageUri.getPath()));
                mAdapter.notifyDataSetChanged();

            }
        }
        // A picked file is checked against the size limit, copied into the class folder, renamed
        // with the HW_FILE_ prefix, then appended with the provider's display name and the generic
        // file icon as its thumbnail.
        if (requestCode == PICKFILE_REQUEST_CODE && resultCode == RESULT_OK)
        {
            //query all columns, because you don't know the implementation of the column name
            //for the file title, it could be "_title", or "title", or "file_name"
            Uri result = intent.getData();
            if(intent.getData()!=null) {
                String mimeType = getContentResolver().getType(result);
                ParcelFileDescriptor inputPFD = null;
                Cursor c = null;
                Uri copiedUri = null;
                try {
                    c = getContentResolver().query(result, null, null, null, null);
                    if (c != null) {
                        int nameColumnIndex = c.getColumnIndex
                                (OpenableColumns.DISPLAY_NAME);
                        int sizeColumnIndex = c.getColumnIndex(
                                OpenableColumns.SIZE);
                        // Reads the name and size from the first row of the provider's reply.
                        c.moveToFirst();
                        displayName = c.getString(nameColumnIndex);
                        Long.toString(c.getLong(sizeColumnIndex));

                        Log.d(TAG, "MIME Type : " + mimeType);
                        Log.d(TAG, "File Name : " + c.getString(nameColumnIndex));
                        Log.d(TAG, "File Size : " + Long.toString(c.getLong(sizeColumnIndex)));

                        //300 MB
                        final long audioVideoFileMaxSize = 300 * 1024 * 1024;

                        // The limit applies only to types containing "video/" or "audio/"; other
                        // files are copied whatever their size.
                        if (mimeType != null && (mimeType.contains("video/") || mimeType.contains("audio/")) && c.getLong(sizeColumnIndex) > audioVideoFileMaxSize) {
                            Toast.makeText(mContext, R.string.audio_video_file_cant_attach_message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        inputPFD = getContentResolver().openFileDescriptor(result, "r");
                        // The image flag only tells the path helper how to resolve the Uri; the
                        // copy is still named HW_FILE_, so it shows the file icon and opens as a
                        // file.
                        copiedUri = copyFileToHomeworkFolder(result, getHomeworkDirectory(mContext, classs, div, sub), mimeType != null && mimeType.contains("image"));
                    }
                } catch (IOException ioe) {
                    Log.e(TAG, "Error during atach file return URI", ioe);
                }

                if (inputPFD != null) {
                    inputPFD.getFileDescriptor();
                }
                if (copiedUri != null) {
                    HomeworkAttachment homeworkAttachmentCopiedUri = new HomeworkAttachment(copiedUri, displayName);
                    mHomeworkAttachments.add(homeworkAttachmentCopiedUri);
                    mThumbnailList.put(mHomeworkAttachments.indexOf(homeworkAttachmentCopiedUri), BitmapFactory.decodeResource(getResources(), R.drawable.file));
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Resolves the picked Uri to a filesystem path, copies the file into homeworkDirectory unless
     * it is already there, then renames the copy to HW_FILE_<yyyyMMdd_HHmmss>_<ext>. Returns the
     * new file Uri; FileNotFoundException or IOException show a toast and return null, and other
     * errors are logged and return whatever returnURI holds.
     */
    private Uri copyFileToHomeworkFolder(Uri result, File homeworkDirectory, boolean isImage) throws  IOException {
        File source = null, destination = null;
        Uri returnURI = null;
        try{
            // The first helper is tried with the image flag, and the second one only when the
            // first returns null; if either throws, result stays the original Uri.
            String realPathfile = RTCommonUtilities.getRealPathFromURI(mContext, result, isImage);
            if(realPathfile == null) {
                realPathfile = RTCommonUtilities.getPathFromUriNew(mContext,result);
            }
            result = Uri.parse(realPathfile);
        } catch(Exception e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            if(homeworkDirectory!=null && homeworkDirectory.isDirectory()){
                File sourceFile = new File(result.getPath());
                // A file that already sits in the target folder is not copied, so the rename below
                // moves the file itself.
                if(!(sourceFile.getParent().equals(homeworkDirectory.toString())))
                    FileUtils.copyFileToDirectory(sourceFile, homeworkDirectory);
            }
            // source is the copy inside the folder, found by the original file's last path
            // segment.
            String filepath = homeworkDirectory.getAbsolutePath()+"/"+result.getLastPathSegment();
            source = new File(filepath);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = sdf.format(new java.util.Date());
            String filePath = FILEPREFIX + timeStamp + "_";
            String fileExt = "";
            // The extension starts at the last dot, but only when that dot is past the first
            // character: "report.v2.pdf" keeps ".pdf", while ".profile" gets no extension.
            int fileExtIndex = result.getLastPathSegment().lastIndexOf(".");
            if (fileExtIndex > 0) {
                fileExt = result.getLastPathSegment().substring(fileExtIndex);
            }
            destination = new File(source.getParent() + "/" + filePath + fileExt);

            source.renameTo(destination);

            destination.getAbsolutePath();
            returnURI = Uri.fromFile(destination);

        } catch(FileNotFoundException fne) {
            Log.e(TAG,"File not found", fne);
            Toast.makeText(mContext,"File not found. Please try another file!",Toast.LENGTH_LONG).show();
            return null;
        }catch (IOException ioe){
            Toast.makeText(mContext,"Error in processing file.Please try again!",Toast.LENGTH_LONG).show();
            return null;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        return returnURI;
    }


    //=================CAMERA===========================
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // createImageFile also sets mCurrentPhotoPath, which onActivityResult later reads
                // to find the photo.
                photoFile = createImageFile();
            } catch (IOException ioe ) {
                Log.e(TAG,"Error occured while creating a image file", ioe);
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".provider", photoFile));
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }else {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    }
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }catch(ActivityNotFoundException e) {
                    Log.e(TAG,"No activity found!", e);
                    Toast.makeText(this,R.string.activity_not_found,Toast.LENGTH_SHORT).show();
                }catch(Exception e) {
                    Log.e(TAG,"", e);
                }
            }
        }
    }

    /**
     * Opens the system picker for any MIME type, limited to content on the device; the reply is
     * handled under PICKFILE_REQUEST_CODE.
     */
    private void dispatchAttachFileIntent() {
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("*/*");    //for all file types
            i.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(i,PICKFILE_REQUEST_CODE);
        }catch(ActivityNotFoundException e) {
            Log.e(TAG,"No activity found!", e);
            Toast.makeText(this,R.string.activity_not_found,Toast.LENGTH_SHORT).show();
        }catch(Exception e) {
            Log.e(TAG,"", e);
        }
    }

    /**
     * File.createTempFile puts random digits between the prefix and ".jpg", giving
     * HW_IMAGE_<yyyyMMdd_HHmmss><digits>.jpg; the prefix is what later marks the file as an image.
     */
    private File createImageFile() throws  IOException {
        File imageFile = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = sdf.format(new java.util.Date());
        String fileName = IMAGEPREFIX + timeStamp;

        File storageDir = getHomeworkDirectory(mContext, classs, div, sub);
        imageFile = File.createTempFile(fileName,".jpg",storageDir);

        mCurrentPhotoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Returns the named folder directly under the external storage root, creating it when absent;
     * the context parameter is not used. A failed mkdirs throws IOException.
     */
    private File getInternalHomeworkDirectory(Context context, String param) throws IOException{
        File homeworkInternalFile = null;

        File cw = Environment.getExternalStorageDirectory().getAbsoluteFile();
        homeworkInternalFile = new File(cw, param);
        if(homeworkInternalFile.exists()) {
            Log.d(TAG,"Already exists Folder : "+homeworkInternalFile.getAbsolutePath());
        } else {
            boolean flag = homeworkInternalFile.mkdirs();
            if(!flag) {
                Log.d(TAG,"Cannot create the Folder : "+param);
                throw new IOException("Cannot create folder in this directory");
            } else {
                Log.d(TAG,"Created the Folder : "+homeworkInternalFile.getAbsolutePath());
            }
        }
        return homeworkInternalFile;
    }

    /**
     * The folder is RTHomework/<classs+div+sub>; with the field defaults "1", "A" and "Test" this
     * is RTHomework/1ATest. A failed mkdirs shows a toast and then throws IOException.
     */
    private File getHomeworkDirectory(Context context, String classs, String div, String sub) throws IOException {

        File homeworkFile = getInternalHomeworkDirectory(context, "RTHomework");

        if(homeworkFile!=null) {
            File imageDirectory = new File(homeworkFile, classs+div+sub);
            if(imageDirectory.exists()) {
                Log.d(TAG,"Already exists Folder : " + imageDirectory.getAbsolutePath());
            } else {
                boolean flag = imageDirectory.mkdirs();
                if (!flag) {
                    Log.d(TAG, "Cannot create the Folder : " + imageDirectory);
                    Toast.makeText(this,R.string.not_enough_space,Toast.LENGTH_LONG).show();
                    throw new IOException("Cannot create folder in this directory");

                }else {
                    Log.d(TAG,"Created the Folder : " + imageDirectory.getAbsolutePath());
                }
            }
            return imageDirectory;
        }else {
            return null;
        }

    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes at a reduced
     * sample size. A 4000x3000 photo gives min(4000/200, 3000/50) = min(20, 60) = 20, and
     * BitmapFactory rounds that down to the power of two 16, about 250x187 pixels.
     */
    private Bitmap decodeThumbnail(String mCurrentPhotoPath) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleWidth = photoW/200;
        int scaleHeight = photoH/50;

        // An image narrower than 200 or shorter than 50 pixels gives a factor of 0, which
        // BitmapFactory treats as 1, a full-size decode.
        int scaleFactor = Math.min(scaleWidth, scaleHeight);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmapImage = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
        Log.d(TAG, "BITMAP THUMBNAIL = " + bitmapImage);
        return bitmapImage;
    }

    @Override
    protected void onDestroy() {
        // Any dialog still showing is closed here so that no dialog window outlives the destroyed
        // activity.
        super.onDestroy();
        if (mExitAlert != null && mExitAlert.isShowing()) {
            mExitAlert.cancel();
        }
        if (fromdatePick != null && fromdatePick.isShowing()) {
            fromdatePick.cancel();
        }
        if (todatePick != null && todatePick.isShowing()) {
            todatePick.cancel();
        }
        if (contentDialog != null && contentDialog.isShowing()) {
            contentDialog.cancel();
        }
        if(mSubmitHomeworkConfirmDialog != null && mSubmitHomeworkConfirmDialog.isShowing()){
            mSubmitHomeworkConfirmDialog.dismiss();
        }
        if(mConfirmAttDelete != null && mConfirmAttDelete.isShowing()){
            mConfirmAttDelete.dismiss();
        }
    }

    //===================CAMERA END=================


    @Override
    public void onBackPressed() {
        // The prompt appears only when the heading is not blank or an attachment exists. Because
        // onCreate fills the heading with subject and date, it usually appears. "Yes" runs the
        // same checks as the submit button and then saves; a failed check shows a toast, the
        // dialog closes and the user stays on the screen.
        if((heading != null && heading.getText().toString().trim().length() >0) || ( mHomeworkAttachments != null && mHomeworkAttachments.size() > 0 )) {
            mExitAlert = new AlertDialog.Builder(mContext).setCancelable(true)
                    .setMessage("Do you want to send the homework?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Log.d(TAG, "@@@@@@@@@@@@@@@@@@@@ BACK CLICKED = " + String.valueOf(mHomeworkAttachments));
                            if (mHomeworkDescription.getText().toString().trim().length() > 1000) {
                                Toast.makeText(mContext, "Cannot send. Homework Description must be less than 1000 characters", Toast.LENGTH_LONG).show();
                            } else if (heading.getText().toString().trim().length() <= 0) {
                                Toast.makeText(mContext, "Cannot send. Please Enter homework Name!", Toast.LENGTH_LONG).show();
                            } else if (heading.getText().toString().trim().length() > 100) {
                                Toast.makeText(mContext, "Homework Name should be less that 100 characters", Toast.LENGTH_LONG).show();
                            } else {
                                Log.d(TAG, "@@@@@@@@@@@@@@@@@@@@ BACK  CLICKED, ATTACHMENTS SIZE  = " + mHomeworkAttachments.size());
                                saveHomework(mHomeworkAttachments);
                                finish();
                            }
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // "No" leaves without saving, using the right-slide exit transition.
                            finish();
                            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                        }
                    }).create();
            mExitAlert.show();
        } else{
            // With nothing entered there is nothing to lose, so the default back handling runs.
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }


    /**
     * Wraps a Bitmap (camera thumbnail), a String (text note) or a Uri (file). A dataid of -1
     * marks an entry not yet stored, while loaded entries carry their stored data id. There is no
     * equals override, so list lookups match by identity.
     */
    private class HomeworkAttachment{
        Object attachment;
        String originalName;
        long dataid;
        public HomeworkAttachment(Object attachment, String originalName){
            this.attachment = attachment;
            this.originalName = originalName;
            dataid = -1;
        }

        public HomeworkAttachment(Object attachment, String originalName, long dataid){
            this.attachment = attachment;
            this.originalName = originalName;
            this.dataid = dataid;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE ) {

            // Checking whether user granted the permission or not.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isCameraAllowed = true;
            } else {
                isCameraAllowed = false;
            }
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE only. Below API 23 permissions are granted at install time, so
     * the flag is simply set; otherwise a missing grant clears the flag and asks, showing an
     * explanation first if the system says one should be shown. The answer arrives later in
     * onRequestPermissionsResult.
     */
    private void checkCameraStoragePermission(){
        if (Build.VERSION.SDK_INT >= 23) {//Build.VERSION_CODES.M
            int camPerm = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(camPerm != PackageManager.PERMISSION_GRANTED) {
                isCameraAllowed = false;
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Log.d(TAG, "In appCheckPermission , shouldShowRequestPermissionRationale is TRUE");
                    new AlertDialog.Builder(mContext)
                            .setTitle("Need permissions")
                            .setMessage("Please approve the permissions. This is required for app to function properly.")
                            .setPositiveButton(R.string.allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) mContext,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
                                }
                            })
                            .setNegativeButton(R.string.dont_allow, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(mContext, R.string.need_permission_error, Toast.LENGTH_LONG).show();
                                }
                            })
                            .create()
                            .show();

                } else {
                    ActivityCompat.requestPermissions((Activity) mContext,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_ALLOW_WRITE_EXTERNAL_STORAGE);
                }
            }  else {
                isCameraAllowed = true;
            }
        }else {
            isCameraAllowed = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
    }

}
