/*
 * Lets a teacher choose which students of one class division, and which SMS groups, receive the
 * SMS whose id arrives in the "SMS_ID" extra. onCreate finds the class and division from the
 * teacher's timetable entry, or from session values when there is none. It then loads the
 * division's students and the SMS's existing recipient rows and builds studentSelection, a boolean
 * array indexed exactly like studentList. The grid adapter, the select-all and unselect-all
 * buttons and the tile taps all change that array. getSelectStudent and getUnSelectStudent turn it
 * into ACTIVE and INACTIVE rows, and saveOrUpdateSms writes them with the chosen groups through
 * centralDelegate, starts a sync and closes. Group choice goes through GroupSelectionDialog, which
 * records checkbox state in selectedGroupMap and rebuilds selectedSmsGroups when OK is pressed.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welrozo.android.custom.AttendanceChechBox;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.RTStudent;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.model.smsfeature.SmsGroup;
import com.welrozo.android.model.smsfeature.SmsNewModel;
import com.welrozo.android.model.smsfeature.StudentSmsNewModel;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareSMSActivity extends RTBaseActivity {
    private static String TAG = ShareSMSActivity.class.getSimpleName();
    private Context mContext;
    private GridView studentsGridview;
    private Button btnSelectAll;
    private Button btnUnselectAll;
    private TextView dateTxt,dayTxt;
    /**
     * Comma-joined names of the chosen groups shown in txtSelectGroup; rebuilt in onCreate and in
     * updateGroupsTextview with the same trimming.
     */
    private String strGroups = "";
    private TextView classNameTxtView = null,subjectNameTxtView=null;
    private ImageAdapter imageAdapter = null;
    /**
     * Set to true only by tapping a student tile and reset to false when submit is pressed;
     * onBackPressed asks to save only while it is true, so the select-all and unselect-all buttons
     * alone never trigger the prompt.
     */
    private boolean changeStatus = false;
    private Button submitButton = null;
    /**
     * One flag per entry of studentList at the same index, true meaning the student is a
     * recipient; its length must match studentList because the adapter and both row builders index
     * it by list position.
     */
    private boolean[] studentSelection = null;
    private ArrayList<RTStudent> absentStudList = new ArrayList<>();
    private ArrayList<RTStudent> presentStudList = new ArrayList<>();
    /**
     * Existing recipient rows for selectedSmsId; when non-empty, saveOrUpdateSms takes the path
     * that first removes deselected students.
     */
    private List<StudentSmsNewModel> studentSmsModelUpdate = null;
    private int classId = 0;
    private int divisionId = 0;
    private boolean updateStatus = false;
    private ArrayList<RTStudent> studentList = null;
    private TextView txtSelectGroup;
    /**
     * presentCount and absentCount change only as a side effect of getSelectStudent and
     * getUnSelectStudent, so both must run before the counts are read.
     */
    private int presentCount = 0;
    private int absentCount = 0;
    /**
     * Stays 0 when the activity starts without extras, because the assignment below is skipped.
     */
    private int selectedSmsId=0 ;
    private int divIdSelect=0;
    /**
     * Keys are positions in smsGroups, not group ids; unchecked groups stay in the map with the
     * value false instead of being removed.
     */
    private HashMap<Integer,Boolean>selectedGroupMap=null;
    /**
     * Groups currently attached to the SMS; null until either the preselection in onCreate or the
     * dialog's OK button creates it.
     */
    private ArrayList<SmsGroup>selectedSmsGroups=null;
    private ArrayList<SmsGroup>smsGroups=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            setContentView(R.layout.activity_student_share_sms);
            // Must run before the group matching below, because it is what loads smsGroups;
            // without it the preselection block is skipped.
            findViewById();
            getIntentValue();

            Bundle extras = getIntent().getExtras();
            if (extras != null){
                // Bundle.getInt returns 0 when the key is absent, so a missing id leaves
                // selectedSmsId at 0.
                selectedSmsId = extras.getInt("SMS_ID");
            }
            mContext=this;
            int id = sessionManager.getTeacherTimeTableId();
            TeacherTimeTable  teacherTimeTable=centralDelegate.getTeacherTimeTableByIdAndOrgId(id,sessionManager.getOrgnizationId());
            SmsNewModel smsNewModel =  centralDelegate.getSmsById(selectedSmsId);
            if(smsNewModel!=null) {

                // Preselects the groups already attached to the SMS by matching group ids.
                // Example: smsGroups [A(id 5), B(id 7)] and SMS groups [id 7] give
                // selectedSmsGroups [B], selectedGroupMap {1=true} and the text "Selected groups
                // \nB".
                if(smsNewModel.getGroups()!=null && smsNewModel.getGroups().size()>0) {
                    if(smsGroups!=null && smsGroups.size()>0){
                        strGroups="";
                        if(selectedSmsGroups==null){
                            selectedSmsGroups=new ArrayList<>();
                        }
                        if(selectedGroupMap==null){
                            selectedGroupMap=new HashMap<>();
                        }
                        // Every pair is compared, so a group id listed twice in the SMS's groups
                        // adds the same group twice.
                        for(int i = 0;i<smsGroups.size();i++){
                            for(int j=0;j<smsNewModel.getGroups().size();j++){
                                if(smsGroups.get(i).getGroupId()==smsNewModel.getGroups().get(j).getGroupId()){
                                    selectedSmsGroups.add(smsGroups.get(i));
                                    selectedGroupMap.put(i,true);
                                    strGroups +=smsGroups.get(i).getGroupName()+", ";
                                }
                            }
                        }
                        // trim drops the trailing space of the last ", " so the comma can be cut:
                        // "A, B, " becomes "A, B," and then "A, B".
                        strGroups = strGroups.trim();
                        if(strGroups.endsWith(",")){
                            strGroups = strGroups.substring(0,strGroups.length()-1);
                        }
                        txtSelectGroup.setText("Selected groups \n"+strGroups);
                    }
                }
            }
            String attendanceDate = null;
            String day = null;
            // A timetable entry with a positive id supplies day, subject, class and division;
            // otherwise the values come from the session and the current weekday.
            if (teacherTimeTable != null && teacherTimeTable.getTimeTableId() > 0) {
                day = GetDateDayCurrentWeek.getDay(teacherTimeTable.getPeriodDay());
                // The session's attendance date wins; today's date from RTDateUtility is only the
                // fallback, and the same rule is repeated in the else branch.
                if (sessionManager.getAttendanceDate() != null) {
                    attendanceDate = sessionManager.getAttendanceDate();
                } else {
                    attendanceDate = RTDateUtility.getCurrentDateInDDMMFormat();
                }
                dateTxt.setText(attendanceDate);
                dayTxt.setText(day);
                subjectNameTxtView.setText(teacherTimeTable.getSubjectName());
                ClassModel classModel = centralDelegate.getClassById(teacherTimeTable.getClassId());
                if (classModel != null) {
                	Division division = centralDelegate.getDivisionById(teacherTimeTable.getDivisionId());
                    classNameTxtView.setText(classModel.getClassName()+" ("+ division.getDivisionName()+")");
                }
                classId = teacherTimeTable.getClassId();
                divIdSelect = teacherTimeTable.getDivisionId();
            } else {
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1
                // gives 0 for Sunday through 6 for Saturday before it is passed to getDay.
                int dayNumInt = Calendar.getInstance().get( Calendar.DAY_OF_WEEK ) - 1;
                if (sessionManager.getAttendanceDate() != null) {
                    attendanceDate = sessionManager.getAttendanceDate();
                } else {
                    attendanceDate = RTDateUtility.getCurrentDateInDDMMFormat();
                }
                day = GetDateDayCurrentWeek.getDay(dayNumInt);
                dateTxt.setText(attendanceDate);
                dayTxt.setText(day);
                subjectNameTxtView.setText(sessionManager.getSubjectName());
                ClassModel classModel = centralDelegate.getClassById(sessionManager.getClassId());
                if (classModel != null) {
                    // In this branch classId and divIdSelect are set only when the class is found,
                    // so an unknown class leaves both at 0 and the student section below is
                    // skipped.
                    classId = classModel.getClassId();
                	Division division = centralDelegate.getDivisionById(sessionManager.getDivisionId());
                    classNameTxtView.setText(classModel.getClassName()+" ( "+division.getDivisionName()+" )");
                    divIdSelect = division.getDivisionId();
                }
            }

            // When either id is still 0, no adapter is attached and the submit button gets no
            // listener.
            if (classId > 0 && divIdSelect > 0) {
                studentSmsModelUpdate = centralDelegate.getAllStudentSmsBySmsId(selectedSmsId);
                studentList = centralDelegate.getStudentListByDivisionId(classId, divIdSelect);

                // With no students the activity goes to the dashboard, passing the date and day,
                // clears the activities above it from the back stack and closes itself.
                if (studentList == null || studentList.isEmpty()) {
                    Intent myIntent = new Intent(mContext, TeacherDashboardActivity.class);
                    myIntent.putExtra("DATE", attendanceDate);
                    myIntent.putExtra("DAY", day);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                    Toast.makeText(mContext, " You have no access to Share Sms ", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Init student selection: existing recipients when present, otherwise everyone
                if (studentSmsModelUpdate != null) {

                    // Admit ids are kept as strings, so the lookup below converts each student's
                    // id with String.valueOf before comparing.
                    final Set<String> selectStudentAdmitId = new HashSet<>();
                    if (!studentSmsModelUpdate.isEmpty()) {
                        for (int index = 0; index < studentSmsModelUpdate.size(); index++) {
                            StudentSmsNewModel studentSmsModel = studentSmsModelUpdate.get(index);
                            // Only ACTIVE rows count as current recipients; rows with any other
                            // status leave that student unselected.
                            if (studentSmsModel.getStatus().equals("ACTIVE")) {
                                selectStudentAdmitId.add("" + studentSmsModel.getStudentAdmitId());
                            }
                        }
                    }
                    // When the list is non-null but empty, no admit id is collected and every flag
                    // starts false; only a null list starts everyone selected.
                    if (studentList != null && studentList.size() > 0) {
                        studentSelection = new boolean[studentList.size()];
                        for (int index = 0; index < studentList.size(); index++) {
                            if (selectStudentAdmitId.contains(String.valueOf(studentList.get(index).getStudentAdmitId()))) {
                                // The label becomes the update text as soon as one existing
                                // recipient is found in this division.
                                submitButton.setText(R.string.update);
                                studentSelection[index] = Boolean.TRUE;
                            } else {
                                // student is not a recipient of this sms
                                studentSelection[index] = Boolean.FALSE;
                            }
                        }
                    }
                } else {
                    // No recipient list at all: everyone starts selected. Example: 30 students
                    // give 30 true flags.
                    studentSelection = new boolean[studentList.size()];
                    Arrays.fill(studentSelection, Boolean.TRUE);
                }
                // Init ImageAdapter
                imageAdapter = new ImageAdapter(mContext, studentList);
                studentsGridview.setAdapter(imageAdapter);
                btnSelectAll = (Button) findViewById(R.id.button_student_share_sms_select_all);
                btnSelectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The array is changed first and notifyDataSetChanged then rebinds the
                        // visible tiles, so their checkboxes and colours follow it.
                        Arrays.fill(studentSelection, Boolean.TRUE);
                        imageAdapter.notifyDataSetChanged();
                    }
                });

                btnUnselectAll = (Button) findViewById(R.id.button_student_share_sms_unselect_all);
                btnUnselectAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Arrays.fill(studentSelection, Boolean.FALSE);
                        imageAdapter.notifyDataSetChanged();
                    }
                });

                submitButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cleared so that leaving after this dialog does not ask to save again.
                        changeStatus=false;
                        // Both lists are built here for their side effect on presentCount and
                        // absentCount, which the message reads. Example: 25 of 30 selected gives
                        // "25 students out of 30".
                        List<StudentSmsNewModel> studentSmsModels = getSelectStudent();
                        List<StudentSmsNewModel> disableStudentSmsModels = getUnSelectStudent();
                        int sizeOfSms = 0;
                        try{
                            // Group count shown in the confirmation; 0 when no group was ever
                            // chosen.
                            sizeOfSms =selectedSmsGroups != null ? selectedSmsGroups.size():0;
                        }catch (Exception ex){Log.e(TAG,ex.getMessage());
                        }
                        new AlertDialog.Builder(mContext)
                                .setTitle("Confirm Share ? ")
                                .setMessage("You have selected to share with "+presentCount+" students out of "+(presentCount+absentCount)+"\n"+sizeOfSms+" group(s) selected. Do you want to continue?")
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // saveOrUpdateSms builds the selection again from
                                        // studentSelection rather than using the lists built
                                        // above.
                                        saveOrUpdateSms();
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel closes the screen without saving.
                                        finish();
                                    }
                                }).create().show();
                    }
                });
            }
        }catch (Exception ex){
            // Any failure during setup is logged and shown as a toast; the activity stays open in
            // whatever state it reached.
            Log.e(TAG, "Error in onCreate", ex);
            Toast.makeText(ShareSMSActivity.this,"Something wrong",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the current choice of groups and students. It rejects an empty choice, updates the
     * groups, removes the deselected students when recipients already existed, adds the selected
     * ones, and finishes.
     */
    private void saveOrUpdateSms(){
        try{
            List<StudentSmsNewModel> studentSmsModels = getSelectStudent();
            // Rejected only when both students and groups are empty; either one alone is enough.
            // The early return leaves the activity open.
            if((studentSmsModels==null || studentSmsModels.size()<=0) && (selectedSmsGroups==null || selectedSmsGroups.size()<=0)){
                Toast.makeText(mContext,"No group or student has been selected.",Toast.LENGTH_SHORT).show();
                return;
            }

            // Groups are written before any student rows and whether or not any group was chosen.
            centralDelegate.updateSmsAddOrRemoveGroups(selectedSmsGroups,selectedSmsId);

            // When recipients already existed, the INACTIVE rows for deselected students go to
            // deleteStudentSms before the ACTIVE rows are added.
            if(studentSmsModelUpdate!=null && !studentSmsModelUpdate.isEmpty()){
                List<StudentSmsNewModel> disableStudentSmsModels= getUnSelectStudent();
                centralDelegate.deleteStudentSms(disableStudentSmsModels);
                centralDelegate.deleteStudentSms(disableStudentSmsModels);
                // Class and division ids here come from the session, not from classId and
                // divIdSelect.
                if (centralDelegate.addStudentSms(studentSmsModels,selectedSmsId,sessionManager.getClassId(),sessionManager.getDivisionId())) {
                    // Sync and the success toast happen only when addStudentSms returns true.
                    startSync();
                    Toast.makeText(mContext, "Sms Share Successfully", Toast.LENGTH_LONG).show();
                }
            }else {
                if (centralDelegate.addStudentSms(studentSmsModels,selectedSmsId ,sessionManager.getClassId(),sessionManager.getDivisionId())) {
                    startSync();
                    Toast.makeText(mContext, "Sms Share Successfully", Toast.LENGTH_LONG).show();
                }
            }

            // Reached whether or not the add succeeded, so the screen closes after any attempt
            // that got past the empty check.
            finish();

        }catch (Exception ex){
            // Failures are logged only when they carry a message, and finish is skipped, so the
            // screen stays open.
            if(ex.getMessage()!=null) {
                Log.e(TAG, ex.getMessage());
            }
        }
    }

    /**
     * Grid adapter with one tile per student. It reads and writes the activity's studentSelection
     * through the tile position, so the tile and array positions must match.
     */
    private class ImageAdapter extends BaseAdapter {

        private Context context;
        /**
         * The empty list is replaced in the constructor by the list passed in, which in onCreate
         * is the activity's own studentList.
         */
        private ArrayList<RTStudent> studentList = new ArrayList<>();

        public ImageAdapter(Context mContext, ArrayList<RTStudent> studentList) {
           this.context = mContext;
            this.studentList = studentList;
        }

        @Override
        public int getCount() {
            return studentList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the student; callers get the student from
            // studentList.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView = null;
            LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            final ViewHolder holder;
            final RTStudent student = studentList.get(position);
            // New tiles are inflated and their child views cached in a ViewHolder; recycled tiles
            // reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                mView = mInflater.inflate(R.layout.item_student_name_roll_no, null);
                holder.imageview = (ImageView) mView.findViewById(R.id.imageview_student_item_profile_pic);
                holder.relativeBase = (RelativeLayout) mView.findViewById(R.id.relative_item_student_name_rollno_base);
                holder.checkbox = (AttendanceChechBox) mView.findViewById(R.id.attendancecheckbox_item_student_checkbox);
                holder.linearLayoutText = (LinearLayout) mView.findViewById(R.id.linear_student_item_textlayout);
                holder.studentNameTextView = (TextView) mView.findViewById(R.id.textview_student_item_name);
                holder.studentRollNoTextView = (TextView) mView.findViewById(R.id.textview_student_item_rollno);
                holder.studentRollNoTextView.bringToFront();
                mView.setTag(holder);
            } else {
                mView = convertView;
                holder = (ViewHolder) mView.getTag();
            }

            // Set Id
            holder.checkbox.setId(position);
            // The tag holds the current position for the click handler. Listeners are attached
            // again on every bind because a recycled tile may now show a different student.
            holder.relativeBase.setTag(position);

            holder.relativeBase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap marks the selection as changed and flips both the flag and the
                    // checkbox; the checkbox listener below then recolours the tile.
                    changeStatus = true;
                    int id = Integer.parseInt(v.getTag().toString());
                    if (studentSelection[id]) {
                        holder.checkbox.setChecked(false);
                        studentSelection[id] = false;
                    } else {
                        holder.checkbox.setChecked(true);
                        studentSelection[id] = true;
                    }
                }
                });

            // Recolours the tile when the checked state changes: green with black text when
            // selected, red with white text when not.
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                        holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.black));
                        holder.studentNameTextView.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                        holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.white));
                        holder.studentNameTextView.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            });

            // Loads the student's picture into the tile from the image URL and gender.
            RTUtilities.getStudentImgBitmap(context,student.getStudentImageUrl(),student.getGender(),10002,holder.imageview);

            // Check and update Checkbox
            holder.checkbox.setChecked(studentSelection[position]);
            // CompoundButton calls its listener only when the checked state actually changes, so
            // the colours are also set directly here; without this a recycled tile could keep the
            // previous student's colours.
            if (studentSelection[position]) {
                holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.black));
                holder.studentNameTextView.setTextColor(getResources().getColor(R.color.black));
            } else {
                holder.linearLayoutText.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                holder.studentRollNoTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
                holder.studentRollNoTextView.setTextColor(getResources().getColor(R.color.white));
                holder.studentNameTextView.setTextColor(getResources().getColor(R.color.white));
            }
            holder.studentNameTextView.setText(student.getStudentName());
            holder.studentRollNoTextView.setText(student.getRollNo() + "");
            // Stores the position in the holder; the click handler reads the position from the tag
            // instead.
            holder.id = position;
            return mView;
        }

        /**
         * Caches a tile's child views so a recycled tile does not need its views looked up again.
         */
        class ViewHolder {
            ImageView imageview;
            AttendanceChechBox checkbox;
            TextView studentNameTextView;
            TextView studentRollNoTextView;
            LinearLayout linearLayoutText;
            int id;
            RelativeLayout relativeBase;
        }

    }

    /**
     * Returns class names in list order, null for a null list and an empty array for an empty one.
     */
    private String[] getClassNameArray(ArrayList<ClassModel> classModelList) {
        String[] items = classModelList != null?new String[classModelList.size()]:null;
        int index = 0;
        if (classModelList != null) {
        	Iterator<ClassModel> it = classModelList.iterator();
            while (it.hasNext()) {
            	ClassModel classModel = it.next();
                items[index] = classModel.getClassName();
                index++;
            }
        }
        return items;
    }

    /**
     * Same as getClassNameArray but holds each class id as a string, so both arrays line up by
     * index.
     */
    private String[] getClassIdArray(ArrayList<ClassModel> classModelList) {
        String[] items = classModelList != null?new String[classModelList.size()]:null;
        int index = 0;
        if (classModelList != null) {
        	Iterator<ClassModel> it = classModelList.iterator();
            while (it.hasNext()) {
            	ClassModel classModel = it.next();
                items[index] = classModel.getClassId() + "";
                index++;
            }
        }
        return items;
    }

    /**
     * Returns division names in list order, with the same null and empty handling as the class
     * arrays.
     */
    private String[] getDivisionNameArray(ArrayList<Division> dList) {
        String[] items = dList != null?new String[dList.size()]:null;
        int index = 0;
        if (dList != null) {
        	Iterator<Division> it = dList.iterator();
            while (it.hasNext()) {
            	Division divisionModel = it.next();
                items[index] = divisionModel.getDivisionName();
                index++;
            }
        }
        return items;
    }

    /**
     * Division ids as strings, lined up by index with getDivisionNameArray.
     */
    private String[] getDivisionIdArray(ArrayList<Division> classModelList) {
        String[] items = classModelList != null?new String[classModelList.size()]:null;
        int index = 0;
        if (classModelList != null) {
        	Iterator<Division> it = classModelList.iterator();
            while (it.hasNext()) {
            	Division divisionModel = it.next();
                items[index] = divisionModel.getDivisionId()+"";
                index++;
            }
        }
        return items;
    }

    
    /**
     * Builds an ACTIVE recipient row for each selected student and counts them in presentCount.
     * presentCount is reset first, so repeated calls do not add up. Example: flags [true, false,
     * true] give two rows and presentCount 2.
     */
    List<StudentSmsNewModel> getSelectStudent() {
        List<StudentSmsNewModel> studentSmsModelList = new ArrayList<>();
        presentCount = 0;
        int index = 0;
        if (studentList != null && studentList.size() > 0) {
        	Iterator<RTStudent> iterator = studentList.iterator();
            StudentSmsNewModel studentSmsModel;
            RTStudent student;
            while (iterator.hasNext()) {
                student = iterator.next();
                // index moves together with the iterator, so studentSelection must be at least as
                // long as studentList.
                if (studentSelection[index]) {
                    studentSmsModel = new StudentSmsNewModel();
                    if (index == studentList.size() - 1) {
                        studentSmsModel.setStudentAdmitId(student.getStudentAdmitId());
                        studentSmsModel.setStudentId(student.getStudentId());
                        presentCount++;
                    } else {
                        studentSmsModel.setStudentAdmitId(student.getStudentAdmitId());
                        studentSmsModel.setStudentId(student.getStudentId());
                        presentCount++;
                    }
                    studentSmsModel.setSmsId(selectedSmsId);
                    studentSmsModel.setStatus("ACTIVE");
                    // Creator and updater are both the session's teacher, and both dates are set
                    // to the value from getCurrentDateInDDMMFormat.
                    studentSmsModel.setCreatedBy(sessionManager.getTeacherId());
                    studentSmsModel.setCreatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
                    studentSmsModel.setUpdatedBy(sessionManager.getTeacherId());
                    studentSmsModel.setUpdatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
                    studentSmsModelList.add(studentSmsModel);
                }
                index++;
            }
        }
        return studentSmsModelList;
    }

    // for disable student sms
    List<StudentSmsNewModel> getUnSelectStudent() {
        // Mirror of getSelectStudent: one INACTIVE row for each unselected student, counted into
        // absentCount after a reset. Example: 30 students with 25 selected give 5 rows and
        // absentCount 5.
        List<StudentSmsNewModel> studentSmsModelList = new ArrayList<>();
        absentCount = 0;
        int index = 0;
        if (studentList != null && studentList.size() > 0) {
        	Iterator<RTStudent> iterator = studentList.iterator();
            StudentSmsNewModel studentSmsModel;
            RTStudent student;
            while (iterator.hasNext()) {
                student = iterator.next();
                if (!studentSelection[index]) {
                    studentSmsModel = new StudentSmsNewModel();
                    if (index == studentList.size() - 1) {
                        studentSmsModel.setStudentAdmitId(student.getStudentAdmitId());
                        studentSmsModel.setStudentId(student.getStudentId());
                        absentCount++;
                    } else {
                        studentSmsModel.setStudentAdmitId(student.getStudentAdmitId());
                        studentSmsModel.setStudentId(student.getStudentId());
                        absentCount++;
                    }
                    studentSmsModel.setSmsId(selectedSmsId);
                    studentSmsModel.setStatus("INACTIVE");
                    studentSmsModel.setCreatedBy(sessionManager.getTeacherId());
                    studentSmsModel.setCreatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
                    studentSmsModel.setUpdatedBy(sessionManager.getTeacherId());
                    studentSmsModel.setUpdatedDate(RTDateUtility.getCurrentDateInDDMMFormat());
                    studentSmsModelList.add(studentSmsModel);
                }
                index++;

            }
        }
        return studentSmsModelList;
    }

    /**
     * Makes the class name clickable so it opens SelectionActivity with request code 1003, then
     * closes this screen.
     */
    private void changeLecture() {
        classNameTxtView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(mContext, SelectionActivity.class);
                startActivityForResult(myIntent, 1003);
                finish();
            }
        });
    }

    
    private void getIntentValue() {
        getIntent();
    }

    /**
     * A no-argument helper, separate from Activity.findViewById(int). It binds the views and loads
     * the organisation's live SMS groups, hiding the group chooser when there are none.
     */
    private void findViewById() {
        classNameTxtView = (TextView) findViewById(R.id.classNameTxtView);
        subjectNameTxtView = (TextView) findViewById(R.id.subjectNameTxtView);
        studentsGridview = (GridView) findViewById(R.id.gridview_student_share_sms_students);
        btnSelectAll = (Button) findViewById(R.id.button_student_share_sms_select_all);
        btnUnselectAll = (Button) findViewById(R.id.button_student_share_sms_unselect_all);
        submitButton = (Button) findViewById(R.id.button_student_share_sms_submit);
        dateTxt = (TextView) findViewById(R.id.date);
        dayTxt = (TextView) findViewById(R.id.day);
        txtSelectGroup = (TextView)findViewById(R.id.textview_student_share_sms_select_groups);
        // onCreate relies on smsGroups being filled here before it preselects the SMS's groups.
        smsGroups= centralDelegate.getAllLiveSmsGroups(sessionManager.getOrgnizationId());
        if(smsGroups==null || smsGroups.size()==0){
            txtSelectGroup.setVisibility(View.GONE);
        }
        txtSelectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click from the full group list, so its rows always
                // reflect the current selectedSmsGroups.
                new GroupSelectionDialog(mContext,smsGroups).show();
            }
        });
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
        // Only logs; nothing on this screen is reloaded.
        Log.d(TAG, " Refresh View : Called ");
    }

    /**
     * Asks to save only when a tile was tapped since the last submit; otherwise goes back with the
     * reverse transition.
     */
    @Override
    public void onBackPressed() {
        // ask to save if the selection was changed
        if (changeStatus) {
            new AlertDialog.Builder(mContext).setCancelable(true).setMessage("Do you want to save?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    saveOrUpdateSms();
                    // Still needed after a save attempt, because saveOrUpdateSms returns without
                    // finishing when nothing is selected or when it fails.
                    finish();
                    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    finish();
                    overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                }
            }).create().show();

        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    /**
     * Shows the chosen group names joined with ", " and the trailing comma cut, or a prompt to
     * pick groups when none are chosen.
     */
    private void updateGroupsTextview(){
        if(selectedSmsGroups!=null && selectedSmsGroups.size()>0){
            strGroups="";
            for(int i = 0;i<selectedSmsGroups.size();i++){
                strGroups += selectedSmsGroups.get(i).getGroupName()+", ";
            }
            strGroups = strGroups.trim();
            if(strGroups.endsWith(",")){
                strGroups = strGroups.substring(0,strGroups.length()-1);
            }
            txtSelectGroup.setText("Selected groups \n"+strGroups);
        }else{
            txtSelectGroup.setText("Click to select group(s)");
        }
    }

    /**
     * Dialog with one checkbox per SMS group. Checkbox changes are written straight into
     * selectedGroupMap, and OK turns the map back into selectedSmsGroups.
     */
    class GroupSelectionDialog extends Dialog {
        private Button btnOk, btnCancel;
        private LinearLayout linearPeriodsContainer;
        private ArrayList<SmsGroup> mSmsGroups=null;
        public GroupSelectionDialog(Context context, ArrayList<SmsGroup>smsGroups) {
            super(context);
            // Writes the activity's mContext field, as the dialog declares no context field of its
            // own.
            mContext = context;
            mSmsGroups = smsGroups;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reuses a period-selection layout whose ids carry period names; only the name field
            // of each row is used.
            setContentView(R.layout.custom_dialog_period_selection_list);
            setTitle("Select group(s)");
            initViews();
            populateData();
        }

        private void initViews() {
            btnOk = (Button) findViewById(R.id.button_student_attendance_period_selection_ok);
            btnCancel = (Button) findViewById(R.id.button_student_attendance_period_selection_cancel);
            // Created here when onCreate preselected no groups, so the checkbox listeners always
            // have a map to write to.
            if(selectedGroupMap==null){
                selectedGroupMap=new HashMap<>();
            }

            linearPeriodsContainer = (LinearLayout) findViewById(R.id.linearlayout_student_attendance_periods_container);

            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog; any map edits already made by the checkboxes
                    // stay in selectedGroupMap.
                    dismiss();
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Rebuilt from every map entry that is true. HashMap iteration order is not
                    // guaranteed, so the groups may not follow smsGroups order.
                    selectedSmsGroups=new ArrayList<>();
                    Iterator<Map.Entry<Integer,Boolean>> it=selectedGroupMap.entrySet().iterator();
                    while(it.hasNext()){
                        Map.Entry<Integer,Boolean> entry=it.next();
                        if(entry.getValue()){
                            selectedSmsGroups.add(mSmsGroups.get(entry.getKey()));
                        }
                    }
                    updateGroupsTextview();
                    dismiss();
                }
            });
        }
        /**
         * Adds one row per group, with the group's index in the checkbox tag. Rows whose group id
         * matches a chosen group start checked and are marked true in the map.
         */
        private void populateData(){
            for (int i = 0;i<mSmsGroups.size();i++) {
                final View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_attendance_subject, null, false);
                final CheckBox chkSelection = (CheckBox) view.findViewById(R.id.checkbox_item_student_attendance_period_name);
                final TextView textViewPeriodName = (TextView) view.findViewById(R.id.textview_item_student_attendance_period_name);
                final TextView textViewPeriodTime = (TextView) view.findViewById(R.id.textview_item_student_attendance_period_start_end_time);
                // Groups have no start or end time, so the time field from the shared row layout
                // is hidden.
                textViewPeriodTime.setVisibility(View.GONE);
                chkSelection.setTag(i);
                try {
                    if (selectedSmsGroups != null && selectedSmsGroups.size() > 0) {
                        for (int j = 0; j < selectedSmsGroups.size(); j++) {
                            if (mSmsGroups.get(i).getGroupId() == selectedSmsGroups.get(j).getGroupId()) {
                                // Checked before the listener is attached below, so the
                                // preselection is recorded by the explicit map put rather than
                                // through the listener.
                                chkSelection.setChecked(true);
                                selectedGroupMap.put(i,true);
                                break;

                            }
                        }
                    }
                }catch (Exception ex){
                    Log.e(TAG,"Exception in populating data");
                }
                chkSelection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
                    // The row index comes from the tag set above, keeping the map keyed by
                    // position in mSmsGroups.
                    selectedGroupMap.put(Integer.parseInt(chkSelection.getTag().toString()),value);
                    }
                });
                textViewPeriodName.setText(mSmsGroups.get(i).getGroupName());
                linearPeriodsContainer.addView(view);
            }
        }
    }
    
}
