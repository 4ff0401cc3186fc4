/*
 * Lets a user edit or delete one scheduled lecture in a teacher's timetable. onCreate reads the
 * lecture from the launching intent. It fills the board, class-division, subject and, for some
 * roles, teacher pickers from the local delegate or the server, and preselects the lecture's own
 * values by posting spinner selections. Times are kept twice: a 12-hour label in the two text
 * views and 24-hour text in startTime and endTime, which is what gets saved. Saving checks for a
 * local clash, then asks the server about breaks, and writes the update only on status 0; delete
 * writes a record marked "D" directly after confirmation.
 */
package com.welrozo.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.RTTeacher;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.CreateTimeTableViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EditTimeTableActivity extends RTBaseActivity {
    @Override
    public void refreshView() {

    }
    private final String TAG = "CreateTimeTableActivity";

    /**
     * One reusable progress dialog, created on first use by createDialog and shown or hidden
     * around server calls.
     */
    private ProgressDialog pDialog = null;
    /**
     * classNameList and divisionArrayList are filled together by getBoardList, so spinner position
     * i in the class spinner refers to divisionArrayList entry i.
     */
    private ArrayList<String> classNameList = new ArrayList<>();
    private ArrayList<String> subjectList = new ArrayList<>();
    private ArrayList<String> teacherList = new ArrayList<>();
    private ArrayAdapter<String> classAdapter = null;
    private ArrayAdapter<String> subjectAdapter = null;
    private ArrayAdapter<String> teacherAdapter = null;
    /**
     * Same order as subjectList, so a subject spinner position indexes straight into this list.
     */
    private ArrayList<ClassSubject> subjectModelList = new ArrayList<>();
    private ArrayList<TeacherInfoModel> teacherArrayList = new ArrayList<>();
    private int subjectId = 0;
    private int teacherId = 0;
    /**
     * Teacher the saved lecture is assigned to: the logged-in teacher when the teacher spinner is
     * hidden, otherwise the one picked from teacherArrayList.
     */
    private int selectedTeacherId = 0;
    private int classId = 0;
    private int mBoardId;
    private int divisionId = 0;
    private String subjectName, mDate;
    /**
     * 24-hour times sent on save and to the break check. They start as the intent's "HH:mm:ss"
     * values and become "HH:mm" once a time picker is used.
     */
    String fromDate, startTime = "00:00", endTime = "00:00";
    String oldStartTime, oldEndTime;
    RelativeLayout mRlTeacherSpn;
    RelativeLayout rl_class;
    RelativeLayout rl_subject;
    private CreateTimeTableViewModel mViewModel;
    RTViewModelFactory mViewModelFactory;
    /**
     * Holds the server subscriptions so onDestroy can clear them together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Order gives the 1-based dayId used in the availability and break checks.
     */
    String[] days = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    int dayId = 0;
    /**
     * Lecture being edited, read from the intent; its ids, period day, teacher and subject name
     * are used to preselect spinners and build the updated record.
     */
    private TeacherTimeTable mTimeTableModel;
    RTDeviceInfo mDeviceInfo;

    RTCentralDelegate mCentralDelegate;
    private Spinner mSpnClass;
    private Spinner mSpnTeacher;
    private Spinner mSpnSubject;
    private Button mBtnCreate, mBtnDelete;
    private Button mBtnCancel;
    RTSessionManager mSessionManager;
    TextView mStartTimeTxt, mEndTimeTxt;
    private Button mBtnTimeTable;
    /**
     * Record built by the save or delete button and written by updateLectureData, either directly
     * or after the server break check.
     */
    private TeacherTimeTable mTeacherTimeTableModel;
    private TextView mTxtDayTitle;
    private TextView txtLectureTime;
    private TextView txtTeacherTitle;
    private String mDay;
    private RadioGroup rg_break_free;
    String teacherRole="";
    private RadioGroup rg_board_type;
    private LinearLayout ll_select_class;
    private ArrayList<String> selectedStrings;
    private ArrayList<Board> boardArrayList;
    /**
     * Divisions of every class of the chosen board, in the same order as classNameList.
     */
    ArrayList<Division> divisionArrayList=new ArrayList<>();




    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Views must be looked up before the intent extras are applied, because the extras are
        // written straight into the time labels and the total-time text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_timetable);
        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(CreateTimeTableViewModel.class);
        mDeviceInfo = new RTDeviceInfo(this);
        mCentralDelegate = new RTCentralDelegate(this);
        mSessionManager = new RTSessionManager(this);
        mBtnCreate = findViewById(R.id.btn_create);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mStartTimeTxt = findViewById(R.id.txt_start_time);
        mEndTimeTxt = findViewById(R.id.txt_end_time);
        mSpnClass = findViewById(R.id.spn_class);
        mTxtDayTitle = findViewById(R.id.txt_day_title);
        mSpnSubject = findViewById(R.id.spn_subject);
        mBtnDelete = findViewById(R.id.btn_delete);
        mBtnTimeTable = findViewById(R.id.btn_view_time_table);
        txtLectureTime = findViewById(R.id.txt_lecture_time);


        // Start and end times arrive as "HH:mm:ss". Later steps read mTimeTableModel and fromDate
        // without null checks, so the launching screen must supply these extras.
        Bundle b = getIntent().getExtras();
        if (null != b) {
            fromDate = b.getString("add_date");
            oldStartTime = b.getString("start_time");
            oldEndTime = b.getString("end_time");
            subjectId = b.getInt("Subject_id");
            divisionId = b.getInt("divId");
            classId = b.getInt("classId");
            mTimeTableModel = (TeacherTimeTable) b.getSerializable("TimeTableModel");
            mStartTimeTxt.setText(getTime12hrs(oldStartTime));
            mEndTimeTxt.setText(getTime12hrs(oldEndTime));
            startTime = oldStartTime;
            endTime = oldEndTime;
            // Shows the starting duration, for example 10:00:00 to 10:45:00 gives "Total Time : 45
            // min".
            showTimeDifference(getTime12hrs(startTime), getTime12hrs(endTime));
        }


        mCompositeDisposable = new CompositeDisposable();
        Toolbar mToolbar = findViewById(com.akshardham.R.id.toolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Edit Lecture");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSpnTeacher = findViewById(R.id.spn_teacher);
        txtTeacherTitle = findViewById(R.id.txt_teacher_title);
        mRlTeacherSpn = findViewById(R.id.rl_teacher_spn);
        rl_subject = findViewById(R.id.rl_subject);
        rl_class = findViewById(R.id.rl_class);
        rg_break_free = findViewById(R.id.rg_break_free);
        rg_board_type = findViewById(R.id.rg_board_type);
        ll_select_class = findViewById(R.id.ll_select_class);

        mSpnClass.setPrompt("Select Class and Division");
        mSpnSubject.setPrompt("Select Subject");
        selectedStrings = new ArrayList<>();

        // Logged-in teacher's id, used to find their role and as the default assignee.
        teacherId = mSessionManager.getTeacherId();



        try {
            // Board of the edited lecture's class, used to preselect the board radio button or
            // load its classes.
            mBoardId = centralDelegate.getBoardIdByClassId(mTimeTableModel.getClassId());
            List<RTTeacher> teacherList = mCentralDelegate.getAllTeacherList();
            // Finds the logged-in teacher's role in the local teacher list. If no entry matches,
            // the role stays empty and the teacher picker stays hidden.
            for (RTTeacher teacher: teacherList
                 ) {
                if(teacher.getTeacherId()==teacherId){
                    teacherRole=teacher.getRole();
                }
            }
            // A role containing "2" gets a teacher picker filled from the server. Any other role
            // edits only their own lectures, so selectedTeacherId is fixed to their id.
            if(teacherRole.contains("2")){
               getTeacherList();
                txtTeacherTitle.setVisibility(View.VISIBLE);
                mSpnTeacher.setVisibility(View.VISIBLE);
                mRlTeacherSpn.setVisibility(View.VISIBLE);

            }else{
                txtTeacherTitle.setVisibility(View.GONE);
                mSpnTeacher.setVisibility(View.GONE);
                mRlTeacherSpn.setVisibility(View.GONE);
                selectedTeacherId=teacherId;
            }

            mSpnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {

                    // Guards against a selection callback firing before subjects for a class have
                    // loaded.
                    if (subjectModelList != null && subjectModelList.size() > 0) {
                        subjectId = subjectModelList.get(position).getClassSubjectId();
                        subjectName = subjectModelList.get(position).getSubjectName();
                        Log.e(TAG, "Position=" + position + " subjectId=" + subjectId);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            mSpnTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long arg3) {

                    // Position maps into teacherArrayList because the names in teacherList were
                    // added in the same order.
                    if (teacherArrayList != null && teacherArrayList.size() > 0) {
                        selectedTeacherId = (teacherArrayList.get(position).getServerTeacherId());
                        Log.e(TAG, "Position=" + position + " TeacherId=" + teacherId);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // With several boards, radio buttons pick the board and load its classes. With exactly
            // one, its classes load at once. With none, the class spinner gets no adapter.
            boardArrayList = centralDelegate.getAllBoardListByOrgId(sessionManager.getOrgnizationId());
            if (boardArrayList.size() > 1) {
                rg_board_type.setVisibility(View.VISIBLE);
                addRadioButtons(boardArrayList.size(), boardArrayList);

            } else if (boardArrayList.size() == 1) {
                rg_board_type.setVisibility(View.GONE);
                getBoardList(mBoardId);
            }

            mSpnClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Also fires when the adapter is first set and when the posted preselection
                    // runs, so each of these reloads the subjects.
                    classId = divisionArrayList.get(position).getClassId();
                    divisionId = divisionArrayList.get(position).getDivisionId();
                    sessionManager.addDivisionName(divisionArrayList.get(position).getDivisionName());
                    Log.e(TAG, "Position=" + position + " classId=" + classId + "divisionId=" + divisionId);

                    try {
                        // subjectList backs subjectAdapter, created in getBoardList, so clearing
                        // and refilling it and then notifying refreshes the subject spinner in
                        // place.
                        subjectList.clear();
                        ClassModel classModel = centralDelegate.getClassById(classId);
                        sessionManager.addClassName(classModel.getClassName());
                        subjectModelList = mCentralDelegate.getClassSubjectByClassId(classId);

                        for (ClassSubject subject : subjectModelList) {
                            subjectList.add(subject.getSubjectName());
                        }
                        subjectAdapter.notifyDataSetChanged();
                        // Defaults to the first subject so that saving has a valid id even if the
                        // user never touches the subject spinner. An empty class leaves 0, which
                        // save rejects.
                        if (subjectModelList.size() > 0) {
                            subjectId = subjectModelList.get(0).getClassSubjectId();
                        } else {
                            mSpnSubject.setPrompt("No Subject for class");
                            subjectId = 0;
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }

                    // subjectId was just set to the first subject's id, so a match occurs whenever
                    // the class has subjects. The posted step then selects the edited lecture's
                    // subject by name, which also updates subjectId and subjectName through the
                    // subject listener.
                    for (int i = 0; i < subjectModelList.size(); i++) {
                        if (subjectId == subjectModelList.get(i).getClassSubjectId()) {
                            mSpnClass.post(new Runnable() {
                                public void run() {
                                    String select = mTimeTableModel.getSubjectName();
                                    int spinnerPosition = subjectAdapter.getPosition(select);
                                    mSpnSubject.setSelection(spinnerPosition);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } catch (BusinessException e) {
            Log.e(TAG, "Error=", e);

        }
        try {
            // Logs how many timetable rows are stored locally.
            Log.e(TAG, "TimeTable=" + mCentralDelegate.getAllTimeTableDetailsList().size());
            // Preselects the edited lecture's division. divisionArrayList was filled by
            // getBoardList above, and posting queues the selection to run after onCreate returns,
            // once the adapter is attached.
            for (int i = 0; i < divisionArrayList.size(); i++) {
                if (divisionId == divisionArrayList.get(i).getDivisionId()) {
                    final int finalI = i;
                    mSpnClass.post(new Runnable() {
                        public void run() {
                            mSpnClass.setSelection(finalI);
                        }
                    });
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        final Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        // The weekday of the lecture's date is shown as the title and also sets dayId below.
        Date fromDateObj = RTDateUtility.getDateObject(fromDate);
        String dayName = simpleDateformat.format(fromDateObj);
        mTxtDayTitle.setText(dayName);
        // dayId is 1-based with Monday = 1 through Sunday = 7, so a date falling on a Wednesday
        // gives 3. The day name is formatted in English so it matches the list; dayId stays 0
        // only if no entry matches.
        int i = 1;
        for (String day : days) {
            if (day.equalsIgnoreCase(dayName)) {
                dayId = i;
            }
            i++;
        }
        Log.e(TAG, "Day=" + dayName+dayId);




        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showTimeDifference writes a negative minute count when the end precedes the
                // start, for example "Total Time : -30 min". A "-" in that text therefore blocks
                // saving.
                if( txtLectureTime.getText().toString().contains("-")){
                    Toast.makeText(EditTimeTableActivity.this, "Invalid Time", Toast.LENGTH_SHORT).show();

                }else{
                    try {
                        // Rewrites the stored fromDate from day/month/year with slashes into
                        // year-month-day with dashes in place, so the record built below carries
                        // the dashed form.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = getDate(fromDate);
                        fromDate = sdf.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These only flag empty labels; the final else-if below is what stops the
                    // record being built when either one is empty.
                    if (mStartTimeTxt.getText().toString().length() == 0) {
                        mStartTimeTxt.requestFocus();
                        mStartTimeTxt.setError("Required");
                    } else {
                        mStartTimeTxt.setError(null);
                    }

                    if (mEndTimeTxt.getText().toString().length() == 0) {
                        mEndTimeTxt.requestFocus();
                        mEndTimeTxt.setError("Required");
                    } else {
                        mEndTimeTxt.setError(null);
                    }


                    // Checks run in a fixed order, so only the first failing rule is reported:
                    // class and subject, then teacher, then equal start and end labels.
                    if (subjectId == 0 || classId==0) {
                        Toast.makeText(EditTimeTableActivity.this, "Please select Class & Subject", Toast.LENGTH_SHORT).show();
                    }
                    else if (selectedTeacherId == 0) {
                        Toast.makeText(EditTimeTableActivity.this, "Please select RTTeacher", Toast.LENGTH_SHORT).show();
                    }  else if (mStartTimeTxt.getText().toString().equalsIgnoreCase(mEndTimeTxt.getText().toString())) {
                        Toast.makeText(EditTimeTableActivity.this, "Invalid Time", Toast.LENGTH_SHORT).show();
                    } else if (mStartTimeTxt.getText().toString().length() > 0 && mEndTimeTxt.getText().toString().length() > 0) {
                        // Keeps the original timetable id and period day so the update targets the
                        // same lecture. getTimeMinSec turns both "HH:mm" and "HH:mm:ss" into
                        // "HH:mm:ss".
                        mTeacherTimeTableModel = new TeacherTimeTable();
                        mTeacherTimeTableModel.setTimeTableId(mTimeTableModel.getTimeTableId());
                        mTeacherTimeTableModel.setFromDate(fromDate);
                        mTeacherTimeTableModel.setOrganizationId(mSessionManager.getOrgnizationId());
                        mTeacherTimeTableModel.setClassId(classId);
                        mTeacherTimeTableModel.setDivisionId(divisionId);
                        mTeacherTimeTableModel.setPeriodDay(mTimeTableModel.getPeriodDay());
                        mTeacherTimeTableModel.setPeriodStartTime(getTimeMinSec(startTime));
                        mTeacherTimeTableModel.setPeriodEndTime(getTimeMinSec(endTime));
                        mTeacherTimeTableModel.setTeacherId(selectedTeacherId);
                        mTeacherTimeTableModel.setSubjectId(subjectId);
                        mTeacherTimeTableModel.setSubjectName(subjectName);
                        mTeacherTimeTableModel.setPeriodName("");
                        // Apart from the dialog text and what happens after confirmation, this
                        // record differs from the delete path's only in this "E" marker.
                        mTeacherTimeTableModel.setUniqueId("E");
                        mTeacherTimeTableModel.setSyncStatus("U");

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EditTimeTableActivity.this);
                        builder.setMessage("Are you sure want to Edit this lecture?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // Local clash check on the weekday derived from the date, the
                                    // new times, subject and teacher. Only when no clash is found
                                    // does the server break check run, and that check makes the
                                    // final write.
                                    boolean isExist=mCentralDelegate.checkPeriodAvailable(dayId,getTimeMinSec(startTime),
                                            getTimeMinSec(endTime),subjectId,selectedTeacherId
                                    );

                                    if(isExist){
                                        Toast.makeText(EditTimeTableActivity.this,"Lecture already added",Toast.LENGTH_SHORT).show();
                                    }else{
                                        getBreakCheck();
                                    }

                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        final androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();

                    }
                }
            }
        });
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( txtLectureTime.getText().toString().contains("-")){
                    Toast.makeText(EditTimeTableActivity.this, "Invalid Time", Toast.LENGTH_SHORT).show();

                }else{
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = getDate(fromDate);
                        fromDate = sdf.format(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mStartTimeTxt.getText().toString().length() == 0) {
                        mStartTimeTxt.requestFocus();
                        mStartTimeTxt.setError("Required");
                    } else {
                        mStartTimeTxt.setError(null);
                    }

                    if (mEndTimeTxt.getText().toString().length() == 0) {
                        mEndTimeTxt.requestFocus();
                        mEndTimeTxt.setError("Required");
                    } else {
                        mEndTimeTxt.setError(null);
                    }

                    if (subjectId == 0|| classId==0) {
                        Toast.makeText(EditTimeTableActivity.this, "Please select Class & Subject", Toast.LENGTH_SHORT).show();
                    }
                    else if (selectedTeacherId == 0) {
                        Toast.makeText(EditTimeTableActivity.this, "Please select RTTeacher", Toast.LENGTH_SHORT).show();
                    }  else if (mStartTimeTxt.getText().toString().equalsIgnoreCase(mEndTimeTxt.getText().toString())) {
                        Toast.makeText(EditTimeTableActivity.this, "Invalid Time", Toast.LENGTH_SHORT).show();
                    } else if (mStartTimeTxt.getText().toString().length() > 0 && mEndTimeTxt.getText().toString().length() > 0) {
                        mTeacherTimeTableModel = new TeacherTimeTable();
                        mTeacherTimeTableModel.setTimeTableId(mTimeTableModel.getTimeTableId());
                        mTeacherTimeTableModel.setFromDate(fromDate);
                        mTeacherTimeTableModel.setOrganizationId(mSessionManager.getOrgnizationId());
                        mTeacherTimeTableModel.setClassId(classId);
                        mTeacherTimeTableModel.setDivisionId(divisionId);
                        mTeacherTimeTableModel.setPeriodDay(mTimeTableModel.getPeriodDay());
                        mTeacherTimeTableModel.setPeriodStartTime(getTimeMinSec(startTime));
                        mTeacherTimeTableModel.setPeriodEndTime(getTimeMinSec(endTime));
                        mTeacherTimeTableModel.setTeacherId(selectedTeacherId);
                        mTeacherTimeTableModel.setSubjectId(subjectId);
                        mTeacherTimeTableModel.setSubjectName(subjectName);
                        mTeacherTimeTableModel.setPeriodName("");
                        mTeacherTimeTableModel.setUniqueId("D");
                        mTeacherTimeTableModel.setSyncStatus("U");

                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(EditTimeTableActivity.this);
                        builder.setMessage("Are you sure want to delete this lecture?");
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // Unlike save, delete writes the "D"-marked record straight
                                    // away, without the clash or break checks.
                                    long id = mCentralDelegate.updateLectureData(mTeacherTimeTableModel);

                                    // The caller receives the id returned by updateLectureData
                                    // under "data" with RESULT_OK.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("data", id);
                                    setResult(Activity.RESULT_OK, returnIntent);
                                    finish();

                                } catch (BusinessException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        final androidx.appcompat.app.AlertDialog alert = builder.create();
                        alert.show();

                    }
                }
            }
        });

        mBtnCancel.setOnClickListener(v -> {
            finish();
        });


        mStartTimeTxt.setOnClickListener(v -> {
            Calendar c1 = Calendar.getInstance();
            String time = mStartTimeTxt.getText().toString().trim();
            // This expects zero-padded "hh:mm a" text such as "09:30 AM", read as hour 9 and
            // minute 30. A "PM" label is converted to the 24-hour hour. Shorter text throws.
            int h = Integer.parseInt(time.substring(0, 2)) % 12 + (time.endsWith("PM") ? 12 : 0);
            int m = Integer.parseInt(time.substring(3, 5));
            TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int h, int m) {
                    // Keeps the 24-hour text for saving and shows the 12-hour label. The total is
                    // recomputed only when an end label exists.
                    startTime = getTime24hrs(h, m);
                    mStartTimeTxt.setText(getTime(h, m));
                    if (mEndTimeTxt.getText().length() > 0) {
                        showTimeDifference(mStartTimeTxt.getText().toString(), mEndTimeTxt.getText().toString());
                    }

                }
            }, h, m, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        });
        mEndTimeTxt.setOnClickListener(v -> {
            Calendar c1 = Calendar.getInstance();
            String time = mEndTimeTxt.getText().toString().trim();
            // Parsed the same way as the start label, so the picker opens on the current end time.
            int h = Integer.parseInt(time.substring(0, 2)) % 12 + (time.endsWith("PM") ? 12 : 0);
            int m = Integer.parseInt(time.substring(3, 5));
            TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int h, int m) {
                    endTime = getTime24hrs(h, m);
                    mEndTimeTxt.setText(getTime(h, m));
                    // Recomputing here is what puts a negative total into the label when the new
                    // end precedes the start.
                    showTimeDifference(mStartTimeTxt.getText().toString(), mEndTimeTxt.getText().toString());
                }
            }, h, m, false);
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        });

        // Tapping the surrounding row opens the spinner it wraps; the same applies to the class
        // and subject rows.
        mRlTeacherSpn.setOnClickListener(view -> {
            mSpnTeacher.performClick();
        });

        rl_class.setOnClickListener(view -> {
            mSpnClass.performClick();
        });

        rl_subject.setOnClickListener(view -> {
            mSpnSubject.performClick();
        });
        // Choosing lecture enables class and subject selection. Free and break both disable it;
        // they do not change what save sends.
        rg_break_free.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_lecture) {
                    ll_select_class.setBackgroundColor(Color.WHITE);
                    activeSpinners(true);
                }
                else if (checkedId == R.id.rb_free) {
                    activeSpinners(false);

                }
                else if (checkedId == R.id.rb_break) {
                    activeSpinners(false);

                }
            }
        });

        mBtnTimeTable.setOnClickListener((View v) -> {

            // The class timetable screen needs the network. It reads the class and division from
            // the session, so they are stored before it starts.
            boolean isNetWorkEnabled = new RTNetworkStatus(this).isNetworkEnabled();
            if (isNetWorkEnabled) {
                sessionManager.addClassId(classId);
                sessionManager.addDivisionId(divisionId);
                startActivity(new Intent(this, ViewClassTimeTableActivity.class));
            } else {
                Toast.makeText(this, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Formats an hour and minute as a 12-hour label, for example 14 and 5 give "02:05 PM". This
     * matches the "hh:mm a" text that the picker handlers and showTimeDifference parse.
     */
    final String getTime(int h, int m) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        Time t = new Time(h, m, 0);//seconds by default set to zero
        return sdf.format(t);
    }

    /**
     * Same input as getTime, formatted as 24-hour text: 14 and 5 give "14:05". This is the form
     * stored in startTime and endTime.
     */
    final String getTime24hrs(int h, int m) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Time t = new Time(h, m, 0);//seconds by default set to zero
        return sdf.format(t);
    }
  /**
   * Converts "HH:mm:ss" to a 12-hour label, for example "14:05:00" to "02:05 PM". Input that does
   * not parse leaves date null, so callers must pass that form.
   */
  private String getTime12hrs(String time) {
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        SimpleDateFormat inFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        Date date = null;
        try {
            date = outFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return inFormat.format(date);
    }


    /**
     * Appends ":00" and parses as "HH:mm:ss". DateFormat.parse ignores trailing text, so "14:05"
     * gives "14:05:00" and "14:05:00" (which becomes "14:05:00:00") also gives "14:05:00".
     */
    private String getTimeMinSec(String time) {
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        Date date = null;
        try {
            date = outFormat.parse(time + ":00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outFormat.format(date);
    }

    /**
     * Parses day/month/year text with slashes. It returns null if the text does not parse, and the
     * caller's catch then absorbs the failure when formatting.
     */
    private Date getDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Parses both 12-hour labels and writes the whole-minute difference into txtLectureTime. For
     * example, "09:00 AM" to "09:45 AM" is 2,700,000 ms, or 45 min. An end before the start shows
     * a toast and still writes the negative total that the save and delete checks look for.
     */
    final void showTimeDifference(String startTime, String endTime) {

        // Custom date format
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");

        try {
            Date d1 = format.parse(startTime);
            Date d2 = format.parse(endTime);
            if (d2.getTime() < d1.getTime()) {
                Toast.makeText(this, "Invalid Time End Time", Toast.LENGTH_SHORT).show();

            }
            // Get msec from each, and subtract.
            long diff = d2.getTime() - d1.getTime();
            long diffSeconds = diff / 1000;
            long diffMinutes = diff / (60 * 1000);
            System.out.println("The difference is " + diffMinutes + " minutes and " + diffSeconds % 60 + " seconds.");
            String result = "Total Time : " + diffMinutes + " min";
            txtLectureTime.setText(result);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Loads the organisation's staff from the server behind the progress dialog. The work runs on
     * the io scheduler and results come back on the main thread, so the handlers can update views.
     */
    void getTeacherList() {
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.getStaffList(sessionManager.getOrgnizationId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseTeacherList, this::handleError, this::onComplete));
    }

    /**
     * Hides the progress dialog when the stream completes normally; handleError hides it on
     * failure.
     */
    private void onComplete() {
        createDialog("Loading..", false);
    }

    /**
     * Any failed server call hides the dialog and shows a retry toast; the screen stays open.
     */
    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        createDialog("Loading..", false);
        Toast.makeText(this, "Error Try Again..", Toast.LENGTH_SHORT).show();

    }

    /**
     * The adapter wraps the teacherList field, so names added after it is built still appear once
     * it is set on the spinner. The matching server teacher id is then preselected by a posted
     * selection, which fires the teacher listener and sets selectedTeacherId.
     */
    private void handleResponseTeacherList(List<TeacherInfoModel> teacherModels) {
        Log.e(TAG, "teacher List size=" + teacherModels.size());
        teacherArrayList.clear();
        teacherArrayList.addAll(teacherModels);
        teacherAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, teacherList);
        for (TeacherInfoModel teacherModel : teacherArrayList) {
            teacherList.add(teacherModel.getFirstName() + " " + teacherModel.getLastName());
        }
        mSpnTeacher.setAdapter(teacherAdapter);
        createDialog("Loading..", false);
        for (int i = 0; i < teacherArrayList.size(); i++) {
            if (mTimeTableModel.getTeacherId() == teacherArrayList.get(i).getServerTeacherId()) {
                final int finalI = i;
                mSpnTeacher.post(new Runnable() {
                    public void run() {
                        mSpnTeacher.setSelection(finalI);
                    }
                });
            }
        }
    }

    /**
     * Sends division, weekday and the raw startTime and endTime, which may be "HH:mm" or
     * "HH:mm:ss" depending on whether a picker was used. The reply goes to
     * handleResponseBreakCheck.
     */
    void getBreakCheck() {
        createDialog("Loading..", true);
        Map<String, String> rtMap = new HashMap<>();
        rtMap.put("div_id", String.valueOf(divisionId));
        rtMap.put("day_id", String.valueOf(dayId));
        rtMap.put("start_time", startTime);
        rtMap.put("end_time", endTime);
        mCompositeDisposable.add(mViewModel.checkBreak(rtMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseBreakCheck, this::handleError, this::onComplete));
    }

    private void handleResponseBreakCheck(Integer status) {
        Log.e(TAG, "BreakResponce=" + status);

        // Status 0 means the slot is clear: the record built by the save button is written and its
        // id returned. Any other status only shows the break alert and leaves the screen open.
        if (status == 0) {
            try {

                long id = mCentralDelegate.updateLectureData(mTeacherTimeTableModel);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", id);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(EditTimeTableActivity.this);
            builder.setTitle("Alert !");
            builder.setMessage("You can not add lecture in between break time.");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            final AlertDialog alert = builder.create();
            alert.show();
        }


    }


    /**
     * A null message keeps the previous text. Hiding is skipped when the dialog is not showing, so
     * repeated hide calls from onComplete and handleError are harmless.
     */
    private void createDialog(String message, boolean visible) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
        }
        if (visible) {
            if (message != null) {
                pDialog.setMessage(message);
            }

            pDialog.show();
        } else {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops pending server callbacks so they do not update views or finish the
        // activity after it is destroyed. Unlike dispose, clear leaves the container usable after a
        // restart.
        mCompositeDisposable.clear();
    }


    /**
     * Rebuilds the class-division list for a board. Each class's divisions are appended, and
     * labels are added only for divisions whose class id matches. This keeps labels and
     * divisionArrayList in the same order as long as every division returned for a class carries
     * that class's id. For example, class "8" with divisions A and B yields "8 A" and "8 B".
     */
    void getBoardList(int boardId) {
        try {
            classNameList.clear();
            divisionArrayList.clear();
            List<ClassModel> classModelList = centralDelegate.getClassByBoardId(boardId);
            for (ClassModel classModel : classModelList) {
                divisionArrayList.addAll(centralDelegate.getDivisionByClassId(classModel.getClassId()));
                Division division;

                for (Division division1 : divisionArrayList) {
                    if (classModel.getClassId() == division1.getClassId()) {
                        classNameList.add(classModel.getClassName() + " " + division1.getDivisionName());
                        division = new Division();
                        division.setDivisionId(division1.getDivisionId());
                        division.setDivisionName(division1.getDivisionName());
                        division.setClassId(division1.getClassId());
                    }
                }

            }
            classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, classNameList);
            mSpnClass.setAdapter(classAdapter);
            classAdapter.notifyDataSetChanged();

            // The subject adapter is created here, so a board's classes must load before any class
            // selection refreshes subjects.
            subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, subjectList);
            mSpnSubject.setAdapter(subjectAdapter);
            subjectAdapter.notifyDataSetChanged();
        } catch (BusinessException e) {
            Log.e(TAG, "Error=", e);
        }

    }

    /**
     * Builds one horizontal group of board buttons. Each button's id is its 1-based position and
     * its tag is the board id. The first button is checked and its classes are loaded; a button
     * whose tag equals mBoardId is then checked and loaded again.
     */
    public void addRadioButtons(int number, ArrayList<Board> boardList) {

        for (int row = 0; row < 1; row++) {
            RadioGroup rowContainer = new RadioGroup(this);
            rowContainer.setOrientation(RadioGroup.HORIZONTAL);

            for (int i = 1; i <= number; i++) {
                RadioButton btn = new RadioButton(this);
                btn.setId((row * 2) + i);
                btn.setText(boardList.get(i - 1).getBoardName());
                btn.setTag(boardList.get(i - 1).getSchoolBoardId());
                rowContainer.addView(btn);
                if (i == 1) {
                    btn.setChecked(true);
                    getBoardList(boardList.get(0).getSchoolBoardId());
                }
                // RadioGroup keeps one button checked, so this unchecks the first one.
                // getBoardList clears its lists, so the edited lecture's board is the one left
                // loaded.
                if ((int) btn.getTag() == mBoardId) {
                    btn.setChecked(true);
                    getBoardList(mBoardId);
                }


            }
            // Registered after the loop, so the initial checks above do not trigger it; only later
            // taps reload classes.
            rowContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    int index = group.indexOfChild(radioButton);
                    // button ids are 1-based positions in boardList
                    Log.e(TAG, "getSelected item=" + boardList.get(checkedId - 1).getSchoolBoardId());
                    getBoardList(boardList.get(checkedId - 1).getSchoolBoardId());

                }
            });
            ((ViewGroup) findViewById(R.id.rg_board_type)).addView(rowContainer);

        }
    }

    void conformationDialog() {


    }

    /**
     * Lecture mode enables picking a class and subject; free and break modes lock them.
     */
    void activeSpinners(boolean isEnable) {
        ll_select_class.setEnabled(isEnable);
        rl_class.setClickable(isEnable);
        mSpnClass.setEnabled(isEnable);
        mSpnSubject.setEnabled(isEnable);
        rl_subject.setClickable(isEnable);

    }

    /**
     * Sets the end to one hour after an "HH:mm:ss" time, for example "09:15:00" becomes "10:15:00"
     * and shows "10:15 AM". Formatting keeps only the time of day, so "23:30:00" wraps to
     * "00:30:00". endTime keeps the seconds.
     */
    void addHourTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long currentTime = date.getTime();
        long afterOneHour = currentTime + (60 * 60 * 1000);
        Date resultDate = new Date(afterOneHour);

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

        String time2 = sdf2.format(resultDate);

        mEndTimeTxt.setText(getTime12hrs(time2));

        SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        endTime = time2;
        Log.e("add Hours", " :: " + getTime12hrs(time2) + " " + endTime);

    }


}
