/*
 * Builds one time-table lecture for a single day and stores it locally. onCreate reads the date
 * and the previous end time, works out the day number and fills the pickers. Admins get teachers
 * from the server, classes and divisions come from the local store for the chosen board, and
 * subjects follow the chosen class. Spinner listeners keep classId, divisionId, subjectId and
 * selectedTeacherId in step with the choices. Saving runs in order: local checks on time and
 * choices, a confirmation, a local check for an existing period, a server break check, and only
 * then the insert and the result. One progress dialog serves both server calls and is closed in
 * onStop.
 */
package com.welrozo.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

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
import com.welrozo.android.viewmodel.CreateTimeTableViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adds a lecture to the time table on the day of the "add_date" extra (dd/MM/yyyy). The new
 * lecture starts where the day's last lecture ended ("end_time", HH:mm:ss) and lasts an hour.
 * The add-counterpart of EditTimeTableActivity: the row is stored unsynced with the "A" marker
 * and the caller gets RESULT_OK with the row id under "data".
 */
public class CreateTimeTableActivity extends RTBaseActivity {

    private final String TAG = "CreateTimeTableActivity";

    private ProgressDialog pDialog = null;
    /**
     * classNameList and divisionArrayList are filled together, so a class spinner position indexes
     * the matching division.
     */
    private final ArrayList<String> classNameList = new ArrayList<>();
    /**
     * Holds the names shown for subjectModelList, in the same order.
     */
    private final ArrayList<String> subjectList = new ArrayList<>();
    /**
     * Holds the display names for teacherArrayList, in the same order.
     */
    private final ArrayList<String> teacherList = new ArrayList<>();
    private ArrayAdapter<String> subjectAdapter = null;
    private ArrayList<ClassSubject> subjectModelList = new ArrayList<>();
    private final ArrayList<TeacherInfoModel> teacherArrayList = new ArrayList<>();
    private final ArrayList<Division> divisionArrayList = new ArrayList<>();
    /**
     * These ids stay 0 until a choice sets them, and onCreateLecture refuses to save while class,
     * subject or teacher is still 0.
     */
    private int subjectId = 0;
    private int selectedTeacherId = 0;
    private int classId = 0;
    private int divisionId = 0;
    private String subjectName;
    /**
     * The "add_date" text in dd/MM/yyyy form, used for the day name and converted on save.
     */
    private String fromDate;
    /**
     * Kept in "HH:mm" form; the defaults apply when no previous end time is passed.
     */
    private String startTime = "07:00";
    private String endTime = "08:00";
    /**
     * An index plus one gives dayId, so Monday is 1 and Sunday is 7; the names match the English
     * day names formatted in onCreate.
     */
    private final String[] days = new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * Stays 0 when the date cannot be read and so no day name matches.
     */
    private int dayId = 0;

    private CreateTimeTableViewModel mViewModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Spinner mSpnClass;
    private Spinner mSpnTeacher;
    private Spinner mSpnSubject;
    private TextView mStartTimeTxt, mEndTimeTxt;
    private TextView txtLectureTime;
    private RelativeLayout rl_class;
    private RelativeLayout rl_subject;
    private LinearLayout ll_select_class;

    /**
     * Nothing is reloaded on refresh.
     */
    @Override
    public void refreshView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_timetable);
        mViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this)).get(CreateTimeTableViewModel.class);

        Button btnCreate = findViewById(R.id.btn_create);
        Button btnCancel = findViewById(R.id.btn_cancel);
        mStartTimeTxt = findViewById(R.id.txt_start_time);
        mEndTimeTxt = findViewById(R.id.txt_end_time);
        mSpnClass = findViewById(R.id.spn_class);
        mSpnSubject = findViewById(R.id.spn_subject);
        mSpnTeacher = findViewById(R.id.spn_teacher);
        TextView txtDayTitle = findViewById(R.id.txt_day_title);
        txtLectureTime = findViewById(R.id.txt_lecture_time);
        TextView txtTeacherTitle = findViewById(R.id.txt_teacher_title);
        RelativeLayout rlTeacherSpn = findViewById(R.id.rl_teacher_spn);
        rl_subject = findViewById(R.id.rl_subject);
        rl_class = findViewById(R.id.rl_class);
        RadioGroup rgBreakFree = findViewById(R.id.rg_break_free);
        RadioGroup rgBoardType = findViewById(R.id.rg_board_type);
        ll_select_class = findViewById(R.id.ll_select_class);

        Toolbar toolbar = findViewById(com.akshardham.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Add Lecture");
        toolbar.setNavigationOnClickListener(view -> finish());

        Bundle b = getIntent().getExtras();
        if (b != null) {
            fromDate = String.valueOf(b.getCharSequence("add_date"));
            String lastEndTime = b.getString("end_time");
            if (lastEndTime != null) {
                // The new lecture begins when the last one ends and lasts one hour.
                startTime = getTime24(lastEndTime);
                // For example, an end time of "09:30:00" gives a start of "09:30" and an end of
                // "10:30".
                endTime = addHour(lastEndTime);
            }
        }
        // ":00" is appended because getTime12hrs parses "HH:mm:ss"; the defaults show as "07:00
        // AM" and "08:00 AM".
        mStartTimeTxt.setText(getTime12hrs(startTime + ":00"));
        mEndTimeTxt.setText(getTime12hrs(endTime + ":00"));
        // The shown 12-hour texts set the length label, 60 min for the defaults, which
        // onCreateLecture later checks.
        showTimeDifference(mStartTimeTxt.getText().toString(), mEndTimeTxt.getText().toString());

        Date date = RTDateUtility.getDateObject(fromDate);
        // Locale.ENGLISH keeps the day name in English, so it matches the days array whatever the
        // device language.
        String dayName = date != null ? new SimpleDateFormat("EEEE", Locale.ENGLISH).format(date) : "";
        txtDayTitle.setText(dayName);
        for (int i = 0; i < days.length; i++) {
            if (days[i].equalsIgnoreCase(dayName)) {
                dayId = i + 1;
            }
        }

        mSpnClass.setPrompt("Select Class and Division");
        mSpnSubject.setPrompt("Select Subject");
        // The adapter wraps subjectList itself, so later refills only need notifyDataSetChanged.
        subjectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, subjectList);
        mSpnSubject.setAdapter(subjectAdapter);

        // Only an admin (role containing "2") may add a lecture for another teacher.
        int teacherId = sessionManager.getTeacherId();
        // An empty role means non-admin, for example when the teacher is not in the local list or
        // the read fails.
        String teacherRole = "";
        try {
            List<RTTeacher> teachers = centralDelegate.getAllTeacherList();
            if (teachers != null) {
                for (RTTeacher teacher : teachers) {
                    // If several rows match, the last one with a role wins.
                    if (teacher.getTeacherId() == teacherId && teacher.getRole() != null) {
                        teacherRole = teacher.getRole();
                    }
                }
            }
        } catch (BusinessException e) {
            Log.e(TAG, "Error=", e);
        }
        if (teacherRole.contains("2")) {
            getTeacherList();
        } else {
            txtTeacherTitle.setVisibility(View.GONE);
            mSpnTeacher.setVisibility(View.GONE);
            rlTeacherSpn.setVisibility(View.GONE);
            // A non-admin always books the lecture for themself.
            selectedTeacherId = teacherId;
        }

        try {
            ArrayList<Board> boards = centralDelegate.getAllBoardListByOrgId(sessionManager.getOrgnizationId());
            // Several boards get radio buttons, and checking the first loads its classes. A single
            // board loads at once; with no boards the class spinner stays empty.
            if (boards != null && boards.size() > 1) {
                rgBoardType.setVisibility(View.VISIBLE);
                addRadioButtons(boards);
            } else {
                rgBoardType.setVisibility(View.GONE);
                if (boards != null && boards.size() == 1) {
                    getBoardList(boards.get(0).getSchoolBoardId());
                }
            }
        } catch (BusinessException e) {
            Log.e(TAG, "Error=", e);
        }

        mSpnClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's position also indexes divisionArrayList, since getBoardList fills
                // both together.
                classId = divisionArrayList.get(position).getClassId();
                divisionId = divisionArrayList.get(position).getDivisionId();
                try {
                    subjectList.clear();
                    // The returned list replaces subjectModelList, which the subject listener also
                    // reads.
                    subjectModelList = centralDelegate.getClassSubjectByClassId(classId);
                    for (ClassSubject subject : subjectModelList) {
                        subjectList.add(subject.getSubjectName());
                    }
                    subjectAdapter.notifyDataSetChanged();
                    if (subjectModelList.size() > 0) {
                        // The first subject is chosen up front, so a save is possible without
                        // touching the subject spinner.
                        subjectId = subjectModelList.get(0).getClassSubjectId();
                        subjectName = subjectModelList.get(0).getSubjectName();
                        mSpnSubject.setSelection(0);
                    } else {
                        mSpnSubject.setPrompt("No Subject for class");
                        // A class without subjects resets subjectId to 0, which blocks saving.
                        subjectId = 0;
                    }
                } catch (BusinessException e) {
                    Log.e(TAG, "Error=", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpnSubject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a position left over from a longer earlier list.
                if (subjectModelList != null && subjectModelList.size() > position) {
                    subjectId = subjectModelList.get(position).getClassSubjectId();
                    subjectName = subjectModelList.get(position).getSubjectName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        mSpnTeacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (teacherArrayList.size() > position) {
                    // Stores the server teacher id, the same id getTeacherList compares with the
                    // session teacher.
                    selectedTeacherId = teacherArrayList.get(position).getServerTeacherId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mStartTimeTxt.setOnClickListener(v -> pickTime(true));
        mEndTimeTxt.setOnClickListener(v -> pickTime(false));
        rlTeacherSpn.setOnClickListener(v -> mSpnTeacher.performClick());
        rl_class.setOnClickListener(v -> mSpnClass.performClick());
        rl_subject.setOnClickListener(v -> mSpnSubject.performClick());
        rgBreakFree.setOnCheckedChangeListener((group, checkedId) -> {
            // Choosing a lecture enables class and subject selection; free or break disables it.
            if (checkedId == R.id.rb_lecture) {
                ll_select_class.setBackgroundColor(Color.WHITE);
                activeSpinners(true);
            } else {
                // The choice only enables or disables the pickers; onCreateLecture still asks for
                // class and subject ids whichever button is checked.
                activeSpinners(false);
            }
        });
        btnCancel.setOnClickListener(v -> finish());
        btnCreate.setOnClickListener(v -> onCreateLecture());
    }

    private void onCreateLecture() {
        // The length label has a minus sign only for a negative count, such as "Total Time : -30
        // min", and equal start and end texts mean zero length. Both cases are refused.
        if (txtLectureTime.getText().toString().contains("-")
                || mStartTimeTxt.getText().toString().equalsIgnoreCase(mEndTimeTxt.getText().toString())) {
            Toast.makeText(this, "Invalid Time", Toast.LENGTH_SHORT).show();
            return;
        }
        if (subjectId == 0 || classId == 0) {
            Toast.makeText(this, "Please select Class & Subject", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedTeacherId == 0) {
            Toast.makeText(this, "Please select RTTeacher", Toast.LENGTH_SHORT).show();
            return;
        }
        // The checks below run only after the user confirms.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure want to add this lecture?")
                .setPositiveButton("YES", (dialog, which) -> {
                    try {
                        // Asks the local table whether a lecture with the same day, times, subject
                        // and teacher already exists, passing times as "HH:mm:ss".
                        boolean isExist = centralDelegate.checkPeriodAvailable(dayId, getTimeMinSec(startTime),
                                getTimeMinSec(endTime), subjectId, selectedTeacherId);
                        if (isExist) {
                            Toast.makeText(this, "Lecture already added", Toast.LENGTH_SHORT).show();
                        } else {
                            // The server break check runs only once the local check finds no
                            // match.
                            getBreakCheck();
                        }
                    } catch (BusinessException e) {
                        Log.e(TAG, "Error=", e);
                    }
                })
                .setNegativeButton("NO", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * The server tells whether the lecture overlaps a break of the division on that day; 0 means
     * it does not.
     */
    private void getBreakCheck() {
        // The dialog stays up until a result, an error or completion closes it.
        createDialog("Loading..", true);
        Map<String, String> rtMap = new HashMap<>();
        rtMap.put("div_id", String.valueOf(divisionId));
        rtMap.put("day_id", String.valueOf(dayId));
        // The times go to the server as "HH:mm", without seconds.
        rtMap.put("start_time", startTime);
        rtMap.put("end_time", endTime);
        // The completion callback also closes the dialog, so it cannot stay open when the stream
        // ends without a status.
        mCompositeDisposable.add(mViewModel.checkBreak(rtMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::handleResponseBreakCheck, this::handleError, () -> createDialog(null, false)));
    }

    private void handleResponseBreakCheck(Integer status) {
        createDialog(null, false);
        // Any status other than 0, null included, shows the break alert and saves nothing.
        if (status != null && status == 0) {
            TeacherTimeTable lecture = new TeacherTimeTable();
            // A zero time-table id marks the row as new.
            lecture.setTimeTableId(0);
            // The day comes from fromDate and is stored in "yyyy-MM-dd" form.
            lecture.setFromDate(toServerDate(fromDate));
            lecture.setOrganizationId(sessionManager.getOrgnizationId());
            lecture.setClassId(classId);
            lecture.setDivisionId(divisionId);
            lecture.setPeriodDay(dayId);
            // Times are stored with seconds, so "09:30" becomes "09:30:00".
            lecture.setPeriodStartTime(getTimeMinSec(startTime));
            lecture.setPeriodEndTime(getTimeMinSec(endTime));
            lecture.setTeacherId(selectedTeacherId);
            lecture.setSubjectId(subjectId);
            lecture.setSubjectName(subjectName);
            lecture.setPeriodName("");
            // "A" marks an added lecture, as "E" marks an edit and "D" a delete.
            lecture.setUniqueId("A");
            lecture.setSyncStatus("U");
            try {
                // The new row id goes back under "data" as a long, and the screen closes only
                // after a successful insert.
                long id = centralDelegate.addTeacherTimeTableDetails(lecture);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", id);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } catch (BusinessException e) {
                Log.e(TAG, "Error=", e);
                // On failure the screen stays open so the user can try again.
                Toast.makeText(this, "Error Try Again..", Toast.LENGTH_SHORT).show();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Alert !")
                    .setMessage("You can not add lecture in between break time.")
                    .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                    .create().show();
        }
    }

    private void getTeacherList() {
        // This call and getBreakCheck share the same dialog.
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.getStaffList(sessionManager.getOrgnizationId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(teachers -> {
                    createDialog(null, false);
                    // Both lists are rebuilt together so spinner positions keep indexing
                    // teacherArrayList.
                    teacherArrayList.clear();
                    teacherArrayList.addAll(teachers);
                    teacherList.clear();
                    int selected = 0;
                    for (int i = 0; i < teacherArrayList.size(); i++) {
                        TeacherInfoModel teacher = teacherArrayList.get(i);
                        teacherList.add(teacher.getFirstName() + " " + teacher.getLastName());
                        // The signed-in teacher's own entry is preselected; if it is absent, the
                        // first entry is chosen.
                        if (teacher.getServerTeacherId() == sessionManager.getTeacherId()) {
                            selected = i;
                        }
                    }
                    mSpnTeacher.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, teacherList));
                    if (!teacherArrayList.isEmpty()) {
                        mSpnTeacher.setSelection(selected);
                        // selectedTeacherId is set here directly rather than left to the spinner
                        // listener.
                        selectedTeacherId = teacherArrayList.get(selected).getServerTeacherId();
                    }
                }, this::handleError, () -> createDialog(null, false)));
    }

    private void handleError(Throwable throwable) {
        // Shared by both server calls; it closes the dialog before the toast.
        Log.e(TAG, "Error=", throwable);
        createDialog(null, false);
        Toast.makeText(this, "Error Try Again..", Toast.LENGTH_SHORT).show();
    }

    /**
     * Lists "class division" for each division of the board's classes; divisionArrayList is in
     * the same order as the spinner.
     */
    private void getBoardList(int boardId) {
        // For example, a class "5" with divisions "A" and "B" adds "5 A" and "5 B", each matched
        // by its division at the same index in divisionArrayList.
        try {
            classNameList.clear();
            divisionArrayList.clear();
            for (ClassModel classModel : centralDelegate.getClassByBoardId(boardId)) {
                for (Division division : centralDelegate.getDivisionByClassId(classModel.getClassId())) {
                    classNameList.add(classModel.getClassName() + " " + division.getDivisionName());
                    divisionArrayList.add(division);
                }
            }
            // Once the new adapter is set, the spinner reports its first item as selected, which
            // fills the subject list for that division's class.
            mSpnClass.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, classNameList));
        } catch (BusinessException e) {
            Log.e(TAG, "Error=", e);
        }
    }

    private void addRadioButtons(ArrayList<Board> boardList) {
        // The buttons go in a nested horizontal group, which is added inside rg_board_type.
        RadioGroup rowContainer = new RadioGroup(this);
        rowContainer.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 1; i <= boardList.size(); i++) {
            RadioButton btn = new RadioButton(this);
            // Button ids are 1-based positions in boardList.
            btn.setId(i);
            btn.setText(boardList.get(i - 1).getBoardName());
            rowContainer.addView(btn);
        }
        // checkedId minus one maps back to the board, so the button ids must stay 1 to n.
        rowContainer.setOnCheckedChangeListener((group, checkedId) ->
                getBoardList(boardList.get(checkedId - 1).getSchoolBoardId()));
        ((ViewGroup) findViewById(R.id.rg_board_type)).addView(rowContainer);
        // Checking the first button fires the listener, so the first board's classes load straight
        // away.
        rowContainer.check(1);
    }

    private void pickTime(final boolean isStart) {
        String time = isStart ? startTime : endTime;
        // Needs the "HH:mm" form kept in startTime and endTime: hours come from the first two
        // characters, minutes from the fourth and fifth.
        int h = Integer.parseInt(time.substring(0, 2));
        int m = Integer.parseInt(time.substring(3, 5));
        // The last argument, false, opens the picker in 12-hour mode.
        TimePickerDialog picker = new TimePickerDialog(this, (timePicker, hour, minute) -> {
            if (isStart) {
                // The field keeps 24-hour text for saving while the label shows 12-hour text.
                startTime = getTime24hrs(hour, minute);
                mStartTimeTxt.setText(getTime(hour, minute));
            } else {
                endTime = getTime24hrs(hour, minute);
                mEndTimeTxt.setText(getTime(hour, minute));
            }
            // The length is recomputed after each pick so the save checks see the new value.
            showTimeDifference(mStartTimeTxt.getText().toString(), mEndTimeTxt.getText().toString());
        }, h, m, false);
        picker.setTitle("Select Time");
        picker.show();
    }

    private void activeSpinners(boolean isEnable) {
        // Both the row containers and the spinners change, since tapping a row container opens its
        // spinner.
        ll_select_class.setEnabled(isEnable);
        rl_class.setClickable(isEnable);
        mSpnClass.setEnabled(isEnable);
        mSpnSubject.setEnabled(isEnable);
        rl_subject.setClickable(isEnable);
    }

    /**
     * Shows the length of the lecture in minutes; an end before the start gives a negative
     * count, which blocks saving.
     */
    private void showTimeDifference(String start, String end) {
        // Both labels are parsed as 12-hour text, so "09:00 AM" to "10:30 AM" gives 90.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        try {
            Date d1 = format.parse(start);
            Date d2 = format.parse(end);
            if (d2.getTime() < d1.getTime()) {
                // The toast warns at once, but the label is still written so that the save check
                // can refuse it.
                Toast.makeText(this, "Invalid Time End Time", Toast.LENGTH_SHORT).show();
            }
            // "10:00 AM" to "09:30 AM" gives -30, which puts in the minus sign that
            // onCreateLecture looks for.
            long diffMinutes = (d2.getTime() - d1.getTime()) / (60 * 1000);
            txtLectureTime.setText("Total Time : " + diffMinutes + " min");
        } catch (ParseException e) {
            Log.e(TAG, "Error=", e);
        }
    }

    private String getTime(int h, int m) {
        // For example, 13 and 5 give "01:05 PM".
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Time(h, m, 0));
    }

    private String getTime24hrs(int h, int m) {
        // For example, 13 and 5 give "13:05".
        return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Time(h, m, 0));
    }

    /**
     * "HH:mm:ss" to "HH:mm", for example "09:30:00" to "09:30".
     */
    private String getTime24(String time) {
        // Text shorter than five characters is returned unchanged.
        return time.length() >= 5 ? time.substring(0, 5) : time;
    }

    /**
     * One hour after an "HH:mm:ss" time, as "HH:mm"; "23:30:00" wraps to "00:30".
     */
    private String addHour(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            Date date = sdf.parse(time);
            // The parsed time has no date part, so adding an hour past midnight just rolls the
            // clock over.
            return new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date(date.getTime() + 60 * 60 * 1000));
        } catch (ParseException e) {
            // Unparseable input falls back to its first five characters.
            return getTime24(time);
        }
    }

    /**
     * For example, "13:15:00" becomes "01:15 PM"; input that fails to parse is shown as given.
     */
    private String getTime12hrs(String time) {
        try {
            Date date = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(time);
            return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    private String getTimeMinSec(String time) {
        // For example, "09:30" and "09:30:00" both become "09:30:00".
        return getTime24(time) + ":00";
    }

    /**
     * "dd/MM/yyyy" to the "yyyy-MM-dd" form stored with lectures; other text is kept.
     */
    private String toServerDate(String date) {
        try {
            Date d = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(d);
        } catch (Exception e) {
            return date;
        }
    }

    private void createDialog(String message, boolean visible) {
        // The dialog is built on first use and reused after that; the user cannot dismiss it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
        }
        if (visible) {
            // A null message keeps the text from the previous show.
            if (message != null) {
                pDialog.setMessage(message);
            }
            pDialog.show();
        } else if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear, unlike dispose, lets new calls be added if the screen comes back. Pending server
        // calls are dropped, so their callbacks never run.
        mCompositeDisposable.clear();
        // The dialog is closed here because a dropped call would never close it.
        createDialog(null, false);
    }
}
