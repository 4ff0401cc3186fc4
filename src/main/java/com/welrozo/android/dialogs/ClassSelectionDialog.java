/*
 * Lets a teacher tick class divisions of one school board and posts the ticked division ids to the
 * server as that teacher's class-teacher assignment. onCreate loads the organisation's boards from
 * the local delegate and builds one radio button per board. getBoardList fills classModelList with
 * one row per division of the checked board, pre-ticking rows whose division the caller passed in.
 * Grid taps flip a row's selected flag, and the select button turns the ticked ids into a JSON
 * string in classIdMap. After confirmation, setClassTeacherSelection sends the map through the
 * view model; on a "SUCCESS" reply each ticked division is recorded locally, the listener is told
 * and the dialog closes.
 */
package com.welrozo.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import com.akshardham.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.TimeTableActivity;
import com.welrozo.android.adapter.TimeTableClassSelectionAdapter;
import com.welrozo.android.custom.CustomGridView;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassTeacherModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.viewmodel.ClassTeacherViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassSelectionDialog extends Dialog implements View.OnClickListener {

    private final String TAG = "ClassSelectionDialog";
    TimeTableActivity activity;
    int teacherId;
    public Activity c;
    TimeTableClassSelectionAdapter adapter;
    public Dialog d;
    public Button btn_cancel, btn_select;
    private ArrayList<Board> boardArrayList;
    private ArrayList<String> classNameList = new ArrayList<>();
    private ArrayList<ClassTeacherModel> selectedClassList = new ArrayList<>();
    private ArrayList<Division> tempDivisionList = new ArrayList<>();
    private ArrayList<ClassTeacherModel> tempClassTeacherList = new ArrayList<>();
    private ArrayList<ClassTeacherModel> tempSelectedClassTeacherList = new ArrayList<>();
    private ArrayList<Division> tempSelectedDivisionList = new ArrayList<>();
    private ProgressDialog pDialog = null;
    private Context context;
    private ClassTeacherViewModel mViewModel;
    private RTViewModelFactory mViewModelFactory;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Request body for postClassTeacher, rebuilt on each select press with a "teacherId" key and a
     * "divisions_ids" key; the latter holds a JSON string such as {"divisions":["12","15"]}.
     */
    private Map<String, String> classIdMap = new HashMap<>();
    private CustomGridView gridView;
    private ArrayList<Division> divisionModelArrayList = new ArrayList<Division>();
    private ArrayList<ClassModel> classModelArrayList = new ArrayList<ClassModel>();

    private ArrayList<Division> tempdivisionModelArrayList = new ArrayList<Division>();
    private ArrayList<ClassModel> tempclassModelArrayList = new ArrayList<ClassModel>();
    /**
     * Rows shown by the grid and bound to the adapter; getBoardList clears and refills this same
     * instance, and its selected flags are what onClick and handleResponse read.
     */
    ArrayList<ClassTeacherModel> classModelList = new ArrayList<>();
    /**
     * Divisions supplied by the caller; getBoardList ticks any row whose division id matches one
     * of these.
     */
    ArrayList<ClassTeacherModel> selectedClassModelList = new ArrayList<>();
    private RadioGroup rg_board_type;
    public RTNetworkStatus ntwrkSt = null;
    public OnDialogClickListener listener;

    /**
     * The activity doubles as the Context and supplies the sessionManager and centralDelegate used
     * later; views are not built until onCreate.
     */
    public ClassSelectionDialog(TimeTableActivity activity, ArrayList<ClassTeacherModel> selectedClassModelList, OnDialogClickListener listener) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        this.selectedClassModelList = selectedClassModelList;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModelFactory = RTInjection.provideViewModelFactory(context);
        // Scoped to the hosting TimeTableActivity, so the cast needs the dialog's context to be
        // that activity.
        mViewModel = ViewModelProviders.of((TimeTableActivity) context, mViewModelFactory).get(ClassTeacherViewModel.class);
        // Must run before setContentView, or Android throws when the feature is requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_class_selection);
        ntwrkSt = new RTNetworkStatus(context);
        btn_select = (Button) findViewById(R.id.btn_select);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        gridView = (CustomGridView) findViewById(R.id.grid_classes);
        rg_board_type = (RadioGroup) findViewById(R.id.rg_board_type);
        btn_select.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        mCompositeDisposable = new CompositeDisposable();
        // Read once here and reused both in the request map and in the local updates after a
        // successful reply.
        teacherId = activity.sessionManager.getTeacherId();

        try {
            boardArrayList = activity.centralDelegate.getAllBoardListByOrgId(activity.sessionManager.getOrgnizationId());
            // With more than one board the radio group is shown so the user can choose; otherwise
            // it is hidden and the single board's divisions load at once.
            if (boardArrayList.size() > 1) {
                rg_board_type.setVisibility(View.VISIBLE);
            } else {
                rg_board_type.setVisibility(View.GONE);
                if (boardArrayList != null && boardArrayList.size() > 0)
                    getBoardList(boardArrayList.get(0).getSchoolBoardId());
            }
        } catch (BusinessException e) {
            e.printStackTrace();
            // On failure an empty list makes addRadioButtons add no buttons.
            boardArrayList = new ArrayList<>();
        }
        addRadioButtons(boardArrayList.size(), boardArrayList);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the flag on the shared row object in place; the adapter redraws from the
                // same list, so nothing else needs updating before the select button reads it.
                if (classModelList.get(position).isSelected()) {
                    classModelList.get(position).setSelected(false);
                    adapter.notifyDataSetChanged();
                } else {
                    classModelList.get(position).setSelected(true);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select:
                if (ntwrkSt.isNetworkEnabled()) {
                    ArrayList<String> selectClassIdList = new ArrayList<>();
                    // Cleared on each press so keys from an earlier attempt do not linger in the
                    // next request.
                    classIdMap.clear();
                    classIdMap.put("teacherId", "" + teacherId);
                    // Only ticked rows contribute; ids go in as strings, so divisions 12 and 15
                    // give {"divisions":["12","15"]}.
                    for (ClassTeacherModel classModel : classModelList) {
                        if (classModel.isSelected()) {
                            selectClassIdList.add("" + classModel.getDivisionId());
                        }
                    }

                    try {
                        JSONObject classIdJson = new JSONObject();
                        classIdJson.put("divisions", new JSONArray(selectClassIdList));
                        classIdMap.put("divisions_ids", classIdJson.toString());
                        Log.e("class Joson)", "=" + classIdJson.toString());
                        // This test counts the rows on the grid, so "Select Class" appears only
                        // when the chosen board produced no rows.
                        if (classModelList.size() > 0) {
                            conformationDialog();
                        } else {
                            Toast.makeText(activity, "Select Class", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "Network Unreachable", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, runs the post on the IO scheduler and delivers the
     * reply on the main thread; the subscription is kept in mCompositeDisposable.
     */
    void setClassTeacherSelection() {
        createDialog("Loading..", true);
        if (mViewModel != null) {
            mCompositeDisposable.add(mViewModel.postClassTeacher(classIdMap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            this::handleResponse,
                            this::handleError,
                            this::onComplete)
            );
        }
    }

    /**
     * Acts only on a reply equal to "SUCCESS" in any letter case; each ticked division is written
     * locally for teacherId, a failing write is logged without stopping the rest, then the
     * listener and dismiss run. Any other reply leaves the dialog open.
     */
    private void handleResponse(String message) {
        Log.e("Responce", "Status=" + message);
        if (message.equalsIgnoreCase("SUCCESS")) {
            for (ClassTeacherModel classModel : classModelList) {

                if (classModel.isSelected())
                    try {
                        activity.centralDelegate.updateDivisionTeacher(teacherId, classModel.getDivisionId());
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
            }
            listener.onSubjectAssign();
            dismiss();
        }
    }

    /**
     * Hides the progress dialog opened in setClassTeacherSelection once the stream finishes.
     */
    private void onComplete() {
        createDialog("Loading..", false);
    }

    private void handleError(Throwable throwable) {
        createDialog("Loading..", false);
        Toast.makeText(context, "Error Try Again..", Toast.LENGTH_SHORT).show();
        throwable.printStackTrace();
    }

    /**
     * Lazily creates one ProgressDialog shared by every call; show=true sets the message and shows
     * it, show=false dismisses only if it is showing, so repeated hides do nothing.
     */
    private void createDialog(String message, boolean show) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);
        }
        if (show) {
            if (message != null)
                pDialog.setMessage(message);
            pDialog.show();
        } else {
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
        }
    }

    /**
     * Rebuilds classModelList for the given board: each class of the board contributes one row per
     * division, labelled "ClassName (DivisionName)", so class "5" with division "A" gives "5 (A)".
     * The rows are then copied with the selected flag set only where the division id is found in
     * selectedClassModelList.
     */
    void getBoardList(int boardId) {
        try {
            classModelList.clear();
            tempDivisionList.clear();
            classNameList.clear();
            tempdivisionModelArrayList.clear();
            tempclassModelArrayList.clear();
            ArrayList<Division> divisionList = new ArrayList<>();

            try {
                // A failure here is only logged and leaves the temp lists empty, and the board's
                // rows are still built.
                tempdivisionModelArrayList.addAll(activity.centralDelegate.getDivisionByTeacherId(activity.sessionManager.getTeacherId()));
                tempclassModelArrayList.addAll(activity.centralDelegate.getAllClassListByOrgId(activity.sessionManager.getOrgnizationId()));
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            for (ClassModel classModel : activity.centralDelegate.getClassByBoardId(boardId)) {
                // divisionList is not cleared between classes, so the classId check below is what
                // keeps each row tied to the class it is built under.
                divisionList.addAll(activity.centralDelegate.getDivisionByClassId(classModel.getClassId()));
                for (Division division : divisionList) {
                    if (classModel.getClassId() == division.getClassId()) {
                        ClassTeacherModel classTeacherModel = new ClassTeacherModel();
                        classTeacherModel.setClassId(classModel.getClassId());
                        classTeacherModel.setDivisionId(division.getDivisionId());
                        classTeacherModel.setClassName(classModel.getClassName() + " (" + division.getDivisionName() + ")");
                        for (ClassModel classModel1 : tempclassModelArrayList) {
                            for (Division divisionModel : tempdivisionModelArrayList) {
                                if (classModel1.getClassId() == divisionModel.getClassId())
                                    classTeacherModel.setSelected(true);
                                else classTeacherModel.setSelected(false);
                            }
                        }
                        classModelList.add(classTeacherModel);
                    }
                }
            }
            // A new adapter is made on every call and bound to classModelList.
            adapter = new TimeTableClassSelectionAdapter(classModelList, context);
            gridView.setAdapter(adapter);

            // Rebuild the list, marking divisions already assigned to the teacher as selected
            ArrayList<ClassTeacherModel> totalList = new ArrayList<>();
            for (ClassTeacherModel classTeacherModel : classModelList) {
                ClassTeacherModel classTeacherModel1 = new ClassTeacherModel();
                classTeacherModel1.setClassName(classTeacherModel.getClassName());
                classTeacherModel1.setClassId(classTeacherModel.getClassId());
                classTeacherModel1.setDivisionId(classTeacherModel.getDivisionId());
                classTeacherModel1.setSelected(false);
                for (ClassTeacherModel t : selectedClassModelList) {
                    if (classTeacherModel.getDivisionId() == t.getDivisionId()) {
                        classTeacherModel1.setSelected(true);
                        break;
                    }
                }
                totalList.add(classTeacherModel1);
            }
            // Refills the same list instead of replacing it, so the adapter just created keeps
            // showing it and only needs notifying.
            classModelList.clear();
            classModelList.addAll(totalList);
            adapter.notifyDataSetChanged();

            Log.e(TAG, "DivisionName=" + activity.centralDelegate.getClassTeacherDetailsByTeacherId(activity.sessionManager.getTeacherId()));

        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer loop runs once (i = 0), giving one horizontal RadioGroup with one button per
     * board, added inside the rg_board_type layout.
     */
    private void addRadioButtons(int number, ArrayList<Board> boardArrayList) {
        int i;
        int j;
        RadioButton rdbtn;

        for (i = 0; i < 1; i++) {
            RadioGroup rg = new RadioGroup(context);
            rg.setOrientation(RadioGroup.HORIZONTAL);

            for (j = 1; j <= number; j++) {
                rdbtn = new RadioButton(context);
                // Ids start at 1, so a checked id maps to board index id - 1
                rdbtn.setId(((i * 2) + j));
                rdbtn.setText(boardArrayList.get(j - 1).getBoardName());
                rg.addView(rdbtn);
                if (j == 1) {
                    // The first button is checked before the listener is attached, so board 0 is
                    // loaded by the explicit call below rather than through onCheckedChanged.
                    rdbtn.setChecked(true);
                    tempSelectedDivisionList.clear();
                    selectedClassList.clear();
                    getBoardList(boardArrayList.get(0).getSchoolBoardId());
                }
            }
            rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    tempSelectedDivisionList.clear();
                    selectedClassList.clear();
                    group.indexOfChild(group.findViewById(checkedId));
                    Log.e(TAG, "getSelected item=" + boardArrayList.get(checkedId - 1).getSchoolBoardId());
                    // With boards [A, B, C], checking the button with id 3 loads the divisions of
                    // boardArrayList.get(2).
                    getBoardList(boardArrayList.get(checkedId - 1).getSchoolBoardId());
                }
            });
            ((ViewGroup) findViewById(R.id.rg_board_type)).addView(rg);
        }

    }

    /**
     * Called after a successful assignment, just before the dialog dismisses itself.
     */
    public interface OnDialogClickListener {
        void onSubjectAssign();
    }

    /**
     * Confirmation step before posting; the message wording depends on the size of
     * selectedClassList.
     */
    void conformationDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        if (selectedClassList.size() > 1)
            mBuilder.setMessage("Do you want to add multiple class?");
        else
            mBuilder.setMessage("Do you want to add class?");
        mBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Network is checked again because time can pass between pressing select and
                // pressing YES; offline, a toast is shown instead of posting.
                if (ntwrkSt.isNetworkEnabled()) {
                    setClassTeacherSelection();
                    dialog.dismiss();
                } else {
                    Toast.makeText(activity, "Network Unreachable", Toast.LENGTH_SHORT).show();
                }

            }
        });

        mBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog mDialog = mBuilder.create();
        mDialog.show();
    }
}
