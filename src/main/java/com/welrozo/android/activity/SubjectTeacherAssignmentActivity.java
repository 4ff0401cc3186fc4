/*
 * Lets a user pick which of a class's subjects a teacher teaches, then posts that choice to the
 * server. On start it reads the teacher from the launching intent and asks the view model for the
 * ids of subjects already assigned to that teacher. When they arrive, it fills the class spinner
 * from locally stored classes and divisions. Picking a spinner entry loads that class's subjects
 * into the grid, ticking those already assigned, and each tap on a grid cell flips that subject's
 * tick. The create button gathers the ticked ids into a request map, asks for confirmation and
 * only then sends it; one shared progress dialog is shown before each request and dismissed on
 * result, error or completion.
 */
package com.welrozo.android.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.custom.CustomGridView;
import com.welrozo.android.custom.GridItemView;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassSubject;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.RTDeviceInfo;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.TeacherSubjectAssignViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectTeacherAssignmentActivity extends RTBaseActivity {

    private final String TAG = "SubjectTeacherAssignment";

    private Spinner mSpnClass;
    private TextView txt_teacher_name;
    /**
     * Teacher read from the "TEACHER_INFO" extra; its server id keys both the fetch of assigned
     * subjects and the post request.
     */
    TeacherInfoModel teacherInfoModel;
    private Button mBtnCreate, mBtnCancel;
    private TextView txtTeacherTitle;
    private TextView txtLectureTime;
    private RTViewModelFactory mViewModelFactory;

    String fromDate;
    private ArrayList<String> classNameList = new ArrayList<>();

    private ArrayList<String> subjectList = new ArrayList<>();
    private ArrayList<String> teacherList = new ArrayList<>();
    private ArrayAdapter<String> classAdapter = null;

    CustomGridView gridView;
    RelativeLayout rl_class;

    /**
     * Class of the division picked in the spinner; it is sent as "classId" and used to load that
     * class's subjects, and stays 0 until a spinner entry is reported selected.
     */
    private int classId;
    private String subjectName;
    private int subjectId;
    private int divisionId;

    /**
     * Backing list for the grid; each item's selected flag is its tick state, which the create
     * button reads when building the request.
     */
    private ArrayList<ClassSubject> subjectModelList = new ArrayList<>();
    private ArrayList<ClassSubject> selectedSubjectList = new ArrayList<>();

    private String startTime = "00:00", endTime = "00:00";
    private String mDate;
    private String mDay;

    private CompositeDisposable mCompositeDisposable;

    private TeacherSubjectAssignViewModel mViewModel;

    private ProgressDialog pDialog=null;
    private TimeTableSubjectSelectionAdapter subjectAdapter;
    RTNetworkStatus networkStatus;
    RTDeviceInfo mDeviceInfo;
    RTCentralDelegate mCentralDelegate;
    RTSessionManager mSessionManager;

    /**
     * Request body for the assign call, refilled on each create tap with the keys teacherId,
     * classId and subject_ids.
     */
    private Map<String, String> subjectIdMap = new HashMap<>();
    /**
     * Ids of subjects already assigned to this teacher, as returned by the fetch; used to tick
     * grid items when a class is loaded.
     */
    private ArrayList<Integer> assignSubjectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitry_teacher_subject_assignment);
        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(TeacherSubjectAssignViewModel.class);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            teacherInfoModel = (TeacherInfoModel) extra.getSerializable("TEACHER_INFO");
        }

        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Assign Subject");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCompositeDisposable = new CompositeDisposable();
        networkStatus = new RTNetworkStatus(this);
        mDeviceInfo = new RTDeviceInfo(this);
        mCentralDelegate = new RTCentralDelegate(this);
        mSessionManager = new RTSessionManager(this);
        // initiating views
        gridView = findViewById(R.id.grid_subject);
        txt_teacher_name = findViewById(R.id.txt_teacher_name);
        mBtnCreate = findViewById(R.id.btn_create);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mSpnClass = findViewById(R.id.spn_class);
        rl_class = findViewById(R.id.rl_class);

        txt_teacher_name.setText(teacherInfoModel.getFirstName() + " " + teacherInfoModel.getLastName());
        // Starts the asynchronous fetch; the spinner and grid are only filled in its success
        // handler, so they stay empty until it returns.
        getAssignSubjectToTeacher();
        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkStatus.isNetworkEnabled()) {
                    // This local list shadows the field of the same name and holds the ticked
                    // subject ids as strings.
                    List<String> subjectList= new ArrayList<>();
                    subjectIdMap.clear();
                    subjectIdMap.put("teacherId", String.valueOf(teacherInfoModel.getServerTeacherId()));
                    subjectIdMap.put("classId", String.valueOf(classId));
                    for (ClassSubject classSubject : subjectModelList) {
                        if (classSubject.isSelected()) {
                            subjectList.add("" + classSubject.getClassSubjectId());
                        }
                    }

            try {
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("subjects",new JSONArray(subjectList));
                // subject_ids holds a JSON object, not a bare array: ticking ids 12 and 15 gives
                // {"subjects":["12","15"]}.
                subjectIdMap.put("subject_ids",jsonObject.toString());
                // The map is filled even when nothing is ticked, but the request can only be sent
                // through the confirmation dialog, which this check skips for an empty list.
                if (subjectList.size() > 0) {
                    conformationDialog();
                } else {
                    Toast.makeText(SubjectTeacherAssignmentActivity.this, "No Subject Selected", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

                } else {
                    Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        mBtnCancel.setOnClickListener(v -> SubjectTeacherAssignmentActivity.this.finish());

        rl_class.setOnClickListener(v -> {
            mSpnClass.performClick();
        });

        // subjectAdapter is still unset when this runs; the spinner listener later builds one and
        // installs it on the grid.
        gridView.setAdapter(subjectAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tick lives on the item itself, so flipping it and refreshing the adapter is
                // enough; the create button reads the same flags.
                if (subjectModelList.get(position).isSelected()) {
                    subjectModelList.get(position).setSelected(false);
                    subjectAdapter.notifyDataSetChanged();
                } else {
                    subjectModelList.get(position).setSelected(true);
                    subjectAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void refreshView() {

    }

    /**
     * Posts subjectIdMap through the view model with the work on an io thread and callbacks on the
     * main thread; the subscription is kept in the composite so onDestroy can drop it.
     */
    void setTeacherSubject() {
        createDialog("Loading..", true);
        if (mViewModel != null) {
            mCompositeDisposable.add(mViewModel.postTeacherSubjectAssign(subjectIdMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(s -> {
                                handleResponse(s);
                            }, throwable -> {
                                handleError(throwable);
                            },
                            () -> {
                                onComplete();
                            }));
        }
    }

    /**
     * Fetches the ids of subjects already assigned to the teacher, with the same thread
     * arrangement as the post; results go to handleResponseGetSubject.
     */
    void getAssignSubjectToTeacher() {
        createDialog("Loading..", true);
        if (mViewModel != null) {
            mCompositeDisposable.add(mViewModel.getAssignSubjectToTeacher(teacherInfoModel.getServerTeacherId()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(s -> {
                                handleResponseGetSubject(s);
                            }, throwable -> {
                                handleError(throwable);
                            },
                            () -> {
                                onComplete();
                            }));
        }
    }

    /**
     * Stores the assigned ids, then builds spinner entries of class name plus division name from
     * locally stored data and wires the spinner to reload the grid.
     */
    private void handleResponseGetSubject(List<Integer> responseTimeTable) {

        Log.e(TAG, "Status=" + responseTimeTable.size());
        createDialog("Loading..", false);
        assignSubjectList.clear();
        assignSubjectList.addAll(responseTimeTable);
try {
    ArrayList<Division> divisionArrayList = new ArrayList<>();
    ArrayList<ClassModel> classModelArrayList = mCentralDelegate.getAllClassListByOrgId(mSessionManager.getOrgnizationId());

    // divisionArrayList accumulates divisions across all classes, and the inner loop keeps only
    // those whose class id matches the current class, so each division yields one entry in the
    // same order as divisionArrayList. Example: class A (id 1) with divisions X and Y and class B
    // (id 2) with Z give entries "A X", "A Y", "B Z" and the list [X, Y, Z].
    for (ClassModel classModel : classModelArrayList) {
        divisionArrayList.addAll(mCentralDelegate.getDivisionByClassId(classModel.getClassId()));
        for (Division division : divisionArrayList) {
            if (classModel.getClassId() == division.getClassId()) {
                classNameList.add(classModel.getClassName() + " " + division.getDivisionName());
            }
        }
    }


    classAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, classNameList);
    mSpnClass.setAdapter(classAdapter);
    subjectAdapter = new TimeTableSubjectSelectionAdapter(subjectModelList, this);

    mSpnClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> view, View selectedItemview, int position, long id) {

            // The spinner position indexes divisionArrayList directly, relying on the matching
            // order built above: in the example, position 2 picks Z, so classId becomes 2.
            classId = divisionArrayList.get(position).getClassId();
            divisionId = divisionArrayList.get(position).getDivisionId();
            //for post API
            Log.e(TAG, "Position=" + position + " classId=" + classId);
            try {
                subjectModelList.clear();
                selectedSubjectList.clear();
                // Reassigns the field to the stored subjects for the class; the loop then copies
                // each one, so the list handed to the adapter holds fresh items rather than the
                // stored objects.
                subjectModelList = mCentralDelegate.getClassSubjectByClassId(classId);
                ArrayList<ClassSubject> list = new ArrayList<>();
                for (ClassSubject classSubject : subjectModelList) {
                    ClassSubject subject = new ClassSubject();
                    subject.setSubjectName(classSubject.getSubjectName());
                    subject.setClassSubjectId(classSubject.getClassSubjectId());
                    subject.setClassId(classSubject.getClassId());
                    subject.setIsEdited(classSubject.getIsEdited());
                    subject.setSubjectType(classSubject.getSubjectType());
                    subject.setUpdatedBy(classSubject.getUpdatedBy());
                    subject.setSelected(false);
                    // An item is ticked when its id appears anywhere in the fetched ids; ticks
                    // made on another class are lost, because every selection rebuilds the list
                    // from scratch.
                    for (int i = 0; assignSubjectList.size() > i; i++) {
                        if (classSubject.getClassSubjectId()==assignSubjectList.get(i)) {
                            subject.setSelected(true);
                        }
                    }
                    list.add(subject);
                }
                subjectModelList.clear();
                subjectModelList.addAll(list);
                // A new adapter is built over the refilled list on each selection.
                subjectAdapter = new TimeTableSubjectSelectionAdapter(subjectModelList, SubjectTeacherAssignmentActivity.this);
                gridView.setAdapter(subjectAdapter);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });

} catch (BusinessException e) {

}
    }

    /**
     * Only "SUCCESS" starts a sync and "ALREADY_SUBJECT_ASSIGNED" shows a notice, both compared
     * ignoring case; any other reply only closes the progress dialog.
     */
    private void handleResponse(String responseTimeTable) {

        Log.e(TAG, "Status=" + responseTimeTable);
        createDialog("Loading..", false);
        if (responseTimeTable.equalsIgnoreCase("SUCCESS")) {
            startSync(true);

        }  else if(responseTimeTable.equalsIgnoreCase("ALREADY_SUBJECT_ASSIGNED")) {
            Toast.makeText(this,"Subject Already Assigned",Toast.LENGTH_SHORT).show();

        }
    }

    private void onComplete() {
        createDialog("Loading..", false);

    }

    private void handleError(Throwable error) {
        createDialog("Loading..", false);
        Toast.makeText(this,"Error Try Again..", Toast.LENGTH_SHORT).show();

    }

    private void handleResponseTeacherList(List<TeacherInfoModel> teacherModelList) {
        Log.e(TAG, "teacher List size=" + teacherModelList.size());
        createDialog("Loading..", false);
    }

    /**
     * Despite its name, the second argument chooses between showing (true) and dismissing (false)
     * a single lazily created progress dialog, which users can never cancel. The message is
     * applied only when showing.
     */
    private void createDialog(String message, boolean cancelable) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
        }

        if (cancelable) {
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending subscriptions on destroy keeps results from reaching a screen that is
        // gone.
        mCompositeDisposable.clear();
    }


    /**
     * YES sends the map the create button built and NO only closes the dialog; the wording
     * switches to the plural form when selectedSubjectList holds more than one item.
     */
    void conformationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SubjectTeacherAssignmentActivity.this);
        if (selectedSubjectList.size() > 1) {
            builder.setMessage("Do you want to Assign multiple subject?");
        } else {
            builder.setMessage("Do you want to Assign subject?");
        }


        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                setTeacherSubject();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Grid adapter that draws each subject as a GridItemView showing its name and tick. Both list
     * fields point to the same list passed in, so changes the activity makes to that list appear
     * after notifyDataSetChanged.
     */
    class TimeTableSubjectSelectionAdapter extends BaseAdapter {
        public ArrayList<ClassSubject> selectedPositions;
        private ArrayList<ClassSubject> subjectNameList;

        private Context activity;


        public TimeTableSubjectSelectionAdapter(ArrayList<ClassSubject> subjectNameList, Context context) {
            this.subjectNameList = subjectNameList;
            this.activity = context;
            this.selectedPositions = subjectNameList;
        }

        @Override
        public int getCount() {
            return this.subjectNameList.size();
        }

        @Override
        public Object getItem(int index) {
            return this.subjectNameList.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The position doubles as the id, so ids stay stable only while the list order does.
            return index;
        }


        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            ClassSubject subjectModel = this.selectedPositions.get(index);

            View convertView = view;
            // Recycled cells are reused, and display refreshes only their content.
            if (convertView == null) {
                convertView = new GridItemView(this.activity);
            }

            ((GridItemView) convertView).display(subjectModel.getSubjectName(), this.selectedPositions.get(index).isSelected());
            return convertView;
        }

    }

}
