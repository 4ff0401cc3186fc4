/*
 * Lets the user set which feature levels, principal boards and SPOC role one teacher holds, for
 * the teacher passed in the "TEACHER_INFO" intent extra. On creation it starts two requests
 * through ManageLevelViewModel, one for the teacher's levels and one for school info; the levels
 * fill levelModelsArrayList, which LevelListAdapter shows as one checkbox per level over a grid of
 * feature toggles. Toggling features or whole levels keeps the shared selectedFeatureList set in
 * step, and the submit confirmation sends that set as JSON. Two dialogs post principal board
 * choices and SPOC changes. All requests share one progress dialog and one CompositeDisposable
 * that onDestroy clears.
 */
package com.welrozo.android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.adapter.LevelSelectionAdapter;
import com.welrozo.android.custom.CustomGridView;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.LevelModel;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.model.TeacherFeatureModel;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.viewmodel.ManageLevelViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lives on the main thread. Each network result is delivered there through observeOn, so the
 * fields below are only touched from that thread.
 */
public class ManageLevelActivity extends RTBaseActivity {

    ViewBoardDialog viewBoardDialog;
    ViewSpocDialog viewSpocDialog;
    /**
     * Holds the feature ids currently chosen across all levels and is the only source of the
     * submitted featureIds. Because it is a set, adding an id that is already present keeps a
     * single entry.
     */
    HashSet<Integer> selectedFeatureList = new HashSet<>();
    /**
     * Role id of the level checked most recently, by its row checkbox or by the principal box.
     */
    int selectedPackageId = 0;
    TeacherInfoModel teacherInfoModel;
    private TextView mTeacherName;
    private TextView txtPrincipalFor;
    private CheckBox chk_principle, chk_spoc;
    private Button btnSubmit;
    private LevelListAdapter mAdapter;
    RecyclerView rcv_level;
    private ArrayList<LevelModel> levelModelsArrayList = new ArrayList<>();
    /**
     * Created lazily by createDialog and reused by every request on this screen.
     */
    ProgressDialog pDialog = null;
    /**
     * Request bodies for the level, principal and SPOC posts. Each map is cleared and refilled
     * just before its request is sent.
     */
    private Map<String, String> levelInputMap = new HashMap<>();
    private Map<String, String> principleInputMap = new HashMap<>();
    private Map<String, String> spocInputMap = new HashMap<>();
    /**
     * Working state of the board dialog. selectedBoardList holds schoolBoardIds and, being a list,
     * can hold the same id more than once.
     */
    private ArrayList<Board> boardArrayList = new ArrayList<>();
    private ArrayList<Integer> selectedBoardList = new ArrayList<>();
    /**
     * When true, each bind forces every feature of a level to match that level's checkbox.
     */
    public boolean isFirtTime = false;
    /**
     * One-shot guard: while true, the next change of chk_principle only clears this flag and opens
     * no board dialog.
     */
    public  boolean isPrinciple = false;
    /**
     * SPOC state as loaded from the server. It is flipped after each successful SPOC post, and
     * both the SPOC dialog wording and its isAssign value read it.
     */
    public boolean isSpoc = false;
    /**
     * Set after a successful level or principal post. Once set, back press closes the screen
     * without the unsaved-changes prompt.
     */
    boolean isDataChange = false;

    /**
     * Filled by handleSchoolResponse. ViewBoardDialog reads its boards, so that dialog depends on
     * school info having arrived first.
     */
    public SchoolInfoModel schoolInfoModel;
    ManageLevelViewModel mViewModel;
    RTViewModelFactory mViewModelFactory;

    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_managment);
        Bundle bundle=getIntent().getExtras();
        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(ManageLevelViewModel.class);
        mCompositeDisposable = new CompositeDisposable();

        if (bundle != null) {
            // The teacher name below and every request read this model, so the activity must be
            // started with this extra.
            teacherInfoModel = (TeacherInfoModel) bundle.getSerializable("TEACHER_INFO");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);

        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setTitle("Assign Access");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow always asks before leaving, even after a save; back press
                // skips the prompt once isDataChange is set.
                conformationCloseDialog();
            }
        });
        mTeacherName = (TextView) findViewById(R.id.txt_teacher_name);
        txtPrincipalFor = (TextView) findViewById(R.id.txt_principal_for);
        rcv_level = (RecyclerView) findViewById(R.id.rcv_level);
        btnSubmit = (Button) findViewById(R.id.button_submit);
        chk_principle = (CheckBox) findViewById(R.id.chk_principle);
        chk_spoc = findViewById(R.id.chk_spoc);


        mTeacherName.setText(teacherInfoModel.getFirstName() + " " + teacherInfoModel.getLastName());
        rcv_level.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Both loads start only when the network is up. Otherwise the list stays empty and
        // schoolInfoModel stays null until the screen is opened again.
        if (ntwrkSt.isNetworkEnabled()) {
            getAllLevels();
            getSchoolInfo();
        } else {
            Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
        }


        // The adapter holds the same list object as the activity, so rows added by handleResponse
        // appear after notifyDataSetChanged. Results are posted to the main thread, which is busy
        // running onCreate, so they cannot arrive before this line.
        mAdapter = new LevelListAdapter(levelModelsArrayList);
        rcv_level.setAdapter(mAdapter);

        // Submitting only opens the confirmation; the level post is built and sent from its YES
        // button.
        btnSubmit.setOnClickListener(v -> {
            if (ntwrkSt.isNetworkEnabled()) {
                Log.e(TAG,"selectedList"+selectedFeatureList.toString());
                conformationDialog();
            } else {
                Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends five named levels with only the first marked as selected. They carry no features,
     * role ids or board names.
     */
    void initLevelModel() {
        LevelModel levelModel = new LevelModel();
        levelModel.setRoleLevelName("Level 1");
        levelModel.setRoleSelected(true);
        levelModelsArrayList.add(levelModel);

        levelModel = new LevelModel();
        levelModel.setRoleLevelName("Level 2");
        levelModel.setRoleSelected(false);
        levelModelsArrayList.add(levelModel);

        levelModel = new LevelModel();
        levelModel.setRoleLevelName("Level 3");
        levelModel.setRoleSelected(false);
        levelModelsArrayList.add(levelModel);

        levelModel = new LevelModel();
        levelModel.setRoleLevelName("Level 4");
        levelModel.setRoleSelected(false);
        levelModelsArrayList.add(levelModel);

        levelModel = new LevelModel();
        levelModel.setRoleLevelName("Level 5");
        levelModel.setRoleSelected(false);
        levelModelsArrayList.add(levelModel);

    }

    /**
     * Shows one row per LevelModel. Each bind builds a fresh LevelSelectionAdapter for that
     * level's features and registers listeners on the row checkbox. It also registers listeners on
     * the activity-wide chk_principle and chk_spoc, so the row bound last supplies those handlers.
     */
    class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.ViewHolder> {
        /**
         * Overwritten with the holder's position on every bind.
         */
        int selectedPosition = -1;
        private int lastCheckedPosition = -1;
        /**
         * Same list object as the activity's levelModelsArrayList, so changes made through either
         * name are shared.
         */
        ArrayList<LevelModel> levelModelsArrayList;

        public LevelListAdapter(ArrayList<LevelModel> levelModelsArrayList) {
            this.levelModelsArrayList = levelModelsArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feature, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LevelModel levelModel = levelModelsArrayList.get(position);
            // Set from holder.getAdapterPosition() on each bind.
            selectedPosition = holder.getAdapterPosition();
            holder.txtPlaneName.setText(levelModel.getRoleLevelName());

            // The new list holds the same TeacherFeatureModel objects as the level, so
            // setFeatureSelected here changes the level's own data. This is why toggles survive a
            // rebind.
            ArrayList<TeacherFeatureModel> levelModelList = new ArrayList<>();
            levelModelList.addAll(levelModel.getLevelModel());
            LevelSelectionAdapter adapter = new LevelSelectionAdapter(levelModelList, ManageLevelActivity.this);
            // Cleared on every bind, so the guard set by handleResponse lasts only until a row is
            // bound.
            isPrinciple = false;

            // Brings the shared set in line with the stored flags of this level. For a feature id
            // found in several levels, the row bound last decides whether the id stays in the set.
            for (TeacherFeatureModel f : levelModelList) {
                if (f.isFeatureSelected()) {
                    selectedFeatureList.add(f.getFeatureId());
                } else {
                    selectedFeatureList.remove(f.getFeatureId());
                }
            }


            // Removes the listener before restoring the saved state. A recycled holder still
            // carries the previous row's listener, and setChecked would otherwise fire it and
            // change that row's models.
            holder.checkBoxLevel.setOnCheckedChangeListener(null);
            holder.checkBoxLevel.setChecked(levelModel.isRoleSelected());

            // When the flag is off, the features keep their own saved flags, and the checkbox only
            // shows isRoleSelected.
            if (isFirtTime) {
                if (holder.checkBoxLevel.isChecked()) {
                    for (TeacherFeatureModel f : levelModelList) {
                        f.setFeatureSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    for (TeacherFeatureModel f : levelModelList) {
                        f.setFeatureSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }

            }

            holder.gridView.setAdapter(adapter);
            // Toggles one feature. Deselecting looks for its id in the set; if found,
            // removeAllModel clears that feature in every level and the id leaves the set. If the
            // id is not in the set, only this level's copy changes. Selecting adds the id and
            // marks the feature selected in every level.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long l) {
                    // Reads the stored flag, not the grid view's state, to decide which way to
                    // toggle.
                    if (levelModelList.get(itemIndex).isFeatureSelected()) {
                        levelModelList.get(itemIndex).setFeatureSelected(false);
                        // The loop breaks right after removing from the set it iterates, so the
                        // iterator is never advanced past the change.
                        for (int selectedId : selectedFeatureList) {
                            if (selectedId == levelModelList.get(itemIndex).getFeatureId()) {
                                removeAllModel(levelModelList, selectedId, true);
                                removeAll(selectedFeatureList, levelModelList.get(itemIndex).getFeatureId());
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        levelModelList.get(itemIndex).setFeatureSelected(true);
                        selectedFeatureList.add(levelModelList.get(itemIndex).getFeatureId());
                        // Passing false makes removeAllModel mark the feature as selected in all
                        // levels.
                        removeAllModel(levelModelList, levelModelList.get(itemIndex).getFeatureId(), false);
                        adapter.notifyDataSetChanged();
                    }

                }
            });

            // Checking a level marks all its features selected, adds their ids and records the
            // level's role id. Unchecking clears those features and removes their ids. Copies of
            // the same features in other levels are not changed here, unlike with grid clicks.
            holder.checkBoxLevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        // position is captured when the row is bound, so the list is assumed not
                        // to shift while the row is on screen.
                        levelModelsArrayList.get(position).setRoleSelected(isChecked);
                        levelModelsArrayList.get(position).setRoleSelected(true);

                        int count = 0;
                        for (TeacherFeatureModel f : levelModelList) {
                            f.setFeatureSelected(true);
                            selectedFeatureList.add(levelModelList.get(count).getFeatureId());
                            count++;
                        }
                        selectedPackageId = levelModel.getRolId();
                        adapter.notifyDataSetChanged();
                    } else {
                        levelModelsArrayList.get(position).setRoleSelected(false);
                        for (TeacherFeatureModel f : levelModelList) {
                            f.setFeatureSelected(false);
                            if (!selectedFeatureList.isEmpty()) {
                                selectedFeatureList.remove(f.getFeatureId());
                                if (selectedFeatureList.contains(f.getFeatureId())) {
                                    selectedFeatureList.remove(f.getFeatureId());
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            });


            // The principal role belongs to the last level in the list. Unless the guard is set,
            // that level's role flag follows the box, and the board dialog opens with that level's
            // board names preselected.
            chk_principle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The list is not empty here, because this listener is only installed from a
                    // bind, which needs at least one row.
                    int index = levelModelsArrayList.size();

                    if (isPrinciple) {
                        isPrinciple = false;
                    } else {
                        if (chk_principle.isChecked()) {
                            levelModelsArrayList.get(index - 1).setRoleSelected(true);
                            mAdapter.notifyDataSetChanged();
                            viewBoardDialog = new ViewBoardDialog(ManageLevelActivity.this, levelModelsArrayList.get(index - 1).getBoardNameArr());
                            viewBoardDialog.show();
                        } else {
                            levelModelsArrayList.get(index - 1).setRoleSelected(false);
                            mAdapter.notifyDataSetChanged();
                            viewBoardDialog = new ViewBoardDialog(ManageLevelActivity.this, levelModelsArrayList.get(index - 1).getBoardNameArr());
                            viewBoardDialog.show();
                        }
                        // Checking the principal box also selects every feature of the last level.
                        if (chk_principle.isChecked()) {
                            LevelModel lastLevel = levelModelsArrayList.get(index - 1);
                            for (TeacherFeatureModel f : lastLevel.getLevelModel()) {
                                f.setFeatureSelected(true);
                                selectedFeatureList.add(f.getFeatureId());
                            }
                            selectedPackageId = lastLevel.getRolId();
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                }
            });


            // Opens the SPOC dialog both when the box is checked and when it is unchecked. The
            // dialog reads isSpoc to choose between assign and unassign wording.
            chk_spoc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (chk_spoc.isChecked()) {
                        viewSpocDialog = new ViewSpocDialog(ManageLevelActivity.this);
                        viewSpocDialog.show();
                    } else {
                        viewSpocDialog = new ViewSpocDialog(ManageLevelActivity.this);
                        viewSpocDialog.show();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return levelModelsArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private CustomGridView gridView;
            TextView txtPlaneName;
            private CheckBox checkBoxLevel;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                txtPlaneName = (TextView) itemView.findViewById(R.id.txt_plane_name);
                gridView = (CustomGridView) itemView.findViewById(R.id.grid_features);
                checkBoxLevel = (CheckBox) itemView.findViewById(R.id.checkBox_package);
            }
        }
    }

    /**
     * Removing an id that is not in the set has no effect.
     */
    void removeAll(HashSet<Integer> fList, Integer integer) {
        fList.remove(integer);
    }

    // Applies the selection change to this feature in every level, since a feature can appear in several levels.
    void removeAllModel(ArrayList<TeacherFeatureModel> levelModelList, Integer integer, boolean featureSelected) {
        // Collects references to every feature model of every level, so one pass reaches all
        // copies of the id.
        ArrayList<TeacherFeatureModel> teacherFeatureModelArrayList = new ArrayList<>();
        for (LevelModel l : levelModelsArrayList) {
            teacherFeatureModelArrayList.addAll(l.getLevelModel());
        }
        for (TeacherFeatureModel lm : teacherFeatureModelArrayList) {
            if (lm.getFeatureId() == integer) {
                if (featureSelected) {
                    lm.setFeatureSelected(false);
                } else {
                    lm.setFeatureSelected(true);
                }
            }
        }
        // Rebinds every row, so each grid is rebuilt from the updated flags.
        mAdapter.notifyDataSetChanged();
    }


    void getAllLevels() {
        // Clears the list before loading, so a reload does not add the rows twice.
        levelModelsArrayList.clear();
        createDialog("Loading..", true);
        // The request runs on the io scheduler and results come back on the main thread, where the
        // UI is touched. The completion callback hides the progress dialog again, which does no
        // harm because createDialog checks isShowing.
        mCompositeDisposable.add(mViewModel.getLevelList(
                sessionManager.getOrgnizationId(),
                teacherInfoModel.getServerTeacherId()
                ).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        flowerResponse -> handleResponse(flowerResponse),
                        throwable -> handleError(throwable),
                        () -> onComplete()
                ));
    }


    /**
     * Sends levelInputMap as it stands, so conformationDialog must fill it first.
     */
    void postLevels() {
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.postLevel(
                levelInputMap
        ).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        flowerResponse -> handlePostResponse(flowerResponse),
                        throwable -> handleError(throwable),
                        () -> onComplete()
                ));
    }

    /**
     * Sends principleInputMap filled by the board dialog. It shares handlePostResponse with the
     * level post.
     */
    void assignPrinciple() {
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.assignPrinciple(
                principleInputMap
        ).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        flowerResponse -> handlePostResponse(flowerResponse),
                        throwable -> handleError(throwable),
                        () -> onComplete()
                ));
    }


    /**
     * Compares the status to "SUCCESS" ignoring case. Any other status only hides the progress
     * dialog and logs. A success marks the screen as saved and closes the board dialog if it is
     * showing; the SPOC dialog is left alone.
     */
    private void handlePostResponse(String status) {
        createDialog("Loading..", false);
        Log.d(TAG, "Status=" + status);
        if (status.equalsIgnoreCase("SUCCESS")) {
            Toast.makeText(this, "Assigned successfully", Toast.LENGTH_SHORT).show();
            isDataChange = true;
            if (viewBoardDialog != null) {
                if (viewBoardDialog.isShowing()) {
                    viewBoardDialog.dismiss();
                }
            }
        }
    }

    /**
     * Keeps only levels that have at least one feature. The principal header and both role
     * checkboxes are set from the first kept level, and this is rechecked on each add. If no level
     * has features, the header and checkboxes keep their layout state.
     */
    private void handleResponse(List<LevelModel> response) {
        createDialog("Loading..", false);
        Log.d(TAG, "Level size=" + response.size());
        for (LevelModel pac : response) {
            if (pac.getLevelModel().size() != 0) {
                levelModelsArrayList.add(pac);
                if (levelModelsArrayList.get(0).getBoardNameArr().size() > 0) {
                    txtPrincipalFor.setText("Principal for " + levelModelsArrayList.get(0).getBoardNameArr().toString());
                } else {
                    txtPrincipalFor.setVisibility(View.GONE);
                }
                if (levelModelsArrayList.get(0).isPrincipalSelected()) {
                    // Sets the guard before setChecked so that an installed principal listener
                    // does not open the board dialog during loading.
                    isPrinciple = true;
                    chk_principle.setChecked(true);
                }

                if(levelModelsArrayList.get(0).isSpoc()){
                    isSpoc = true;
                    chk_spoc.setChecked(true);
                }

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Board picker for the principal role. boardArray holds the board names to preselect. Only the
     * first constructor sets it, and addButtons reads its size, so the dialog must be built with
     * that constructor.
     */
    public class ViewBoardDialog extends Dialog {
        ArrayList<String> boardArray;

        String principalStatus;

        public ViewBoardDialog(Context context, ArrayList<String> boardArray) {
            super(context);
            this.boardArray = boardArray;
        }

        public ViewBoardDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        protected ViewBoardDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestFeature has to come before setContentView, or the window throws.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_principle_board);
            setCancelable(false);

            // Copies the current window attributes and widens only the width, so the dialog spans
            // the screen.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);

            // Clears the activity-wide lists each time a dialog is created, so choices from an
            // earlier dialog do not carry over.
            selectedBoardList.clear();
            boardArrayList.clear();

            Button btnCancel = (Button) findViewById(R.id.btn_cancel);
            Button btnAssign = (Button) findViewById(R.id.btn_assign);

            // Needs schoolInfoModel from getSchoolInfo to have arrived first.
            boardArrayList.addAll(schoolInfoModel.getBoards());
            addButtons(boardArrayList.size(), boardArrayList);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reverts the principal box with its listener detached, so the revert opens no
                    // new dialog. The notifyDataSetChanged below rebinds the rows, which installs
                    // the listener again.
                    chk_principle.setOnCheckedChangeListener(null);
                    if (chk_principle.isChecked()) {
                        chk_principle.setChecked(false);
                    } else {
                        chk_principle.setChecked(true);
                    }
                    selectedBoardList.clear();
                    boardArrayList.clear();
                    dismiss();
                    mAdapter.notifyDataSetChanged();
                }
            });

            btnAssign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends schoolId, principalId and schoolBoardIdArr. The last is a JSON string;
                    // for example, selected ids 3 and 5 give {"schoolBoardIds":[3,5]}, and an
                    // empty selection sends an empty array.
                    if (ntwrkSt.isNetworkEnabled()) {
                        principleInputMap.clear();
                        principleInputMap.put("schoolId", "" + sessionManager.getOrgnizationId());
                        principleInputMap.put("principalId", "" + teacherInfoModel.getServerTeacherId());

                        try {
                            JSONObject boardObjJson = new JSONObject();
                            boardObjJson.put("schoolBoardIds", new JSONArray(selectedBoardList));
                            principleInputMap.put("schoolBoardIdArr", boardObjJson.toString());
                            Log.e("principle Json)", "=" + boardObjJson.toString());
                            Log.e("map Json)", "=" + principleInputMap.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.e(TAG, "list=" + selectedBoardList.toString());
                        assignPrinciple();
                    } else {
                        Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


        /**
         * Builds one horizontal row holding a checkbox per board and appends it to
         * rg_board_principle. Boards whose name matches a name in boardArray, ignoring case, start
         * checked, and their schoolBoardIds are added to selectedBoardList.
         */
        private void addButtons(int count, ArrayList<Board> boardList) {
            int numColumns = 2;
            for (int i = 0; i < 1; i++) {
                LinearLayout linearLayout = new LinearLayout(ManageLevelActivity.this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                for (int j = 1; j <= count; j++) {
                    // pos runs from 1 to count, so pos - 1 indexes the board this checkbox stands
                    // for.
                    final int pos = j;
                    CheckBox checkBox = new CheckBox(ManageLevelActivity.this);
                    // With i fixed at 0, the ids come out as 1 to count, for example 1, 2 and 3
                    // for three boards.
                    checkBox.setId(i * numColumns + j);
                    checkBox.setText(boardList.get(j - 1).getBoardName());

                    if (boardArray.size() > 0) {
                        // A name that does not match unchecks the box, and break stops at the
                        // first match, so a matching name anywhere in boardArray leaves the box
                        // checked.
                        for (String name : boardArray) {
                            if (name.equalsIgnoreCase(boardList.get(j - 1).getBoardName())) {
                                checkBox.setChecked(true);
                                checkBox.setSelected(true);
                                selectedBoardList.add(boardList.get(j - 1).getSchoolBoardId());
                                break;
                            } else {
                                checkBox.setChecked(false);
                                checkBox.setSelected(false);
                            }
                        }
                        linearLayout.addView(checkBox);
                    } else {
                        checkBox.setId(i * numColumns + j);
                        checkBox.setText(boardList.get(j - 1).getBoardName());
                        checkBox.setChecked(false);
                        checkBox.setSelected(false);
                        linearLayout.addView(checkBox);

                    }


                    // The listener is attached only after the initial state is set. This keeps
                    // preselection from firing it and adding the same id a second time.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                            if (isChecked) {
                                Log.e(TAG, "getSelected item=" + boardList.get(pos - 1).getSchoolBoardId());
                                selectedBoardList.add(boardList.get(pos - 1).getSchoolBoardId());
                            } else {
                                int board_id = boardList.get(pos - 1).getSchoolBoardId();
                                if (selectedBoardList.contains(board_id)) {
                                    // Integer.valueOf makes List.remove delete by value;
                                    // remove(int) would delete by position. Only the first
                                    // matching entry is removed.
                                    selectedBoardList.remove(Integer.valueOf(board_id));
                                }
                            }

                        }
                    });
                }

                LinearLayout li = (LinearLayout) findViewById(R.id.rg_board_principle);
                li.addView(linearLayout);
            }
        }
    }


    /**
     * Confirmation for assigning or removing the SPOC role. It reuses the board dialog layout and
     * fills its title and message text instead of board checkboxes.
     */
    public class ViewSpocDialog extends Dialog {
        TextView txt_msg;
        TextView txt_title;
        String principalStatus;

        public ViewSpocDialog(Context context) {
            super(context);
        }

        public ViewSpocDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        protected ViewSpocDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_principle_board);
            setCancelable(false);

            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
            // Looks the views up through the window once setContentView has installed the layout.
            txt_title = (TextView) getWindow().findViewById(R.id.txt_title);
            txt_msg = (TextView) getWindow().findViewById(R.id.txt_msg);
            txt_msg.setText("A person who will be the single point of contact (SPOC) between Sample Soft Co. and the School regarding the Classboard App. He will be responsible for implementation as well as coordination with the Sample Soft team for support.");
            txt_title.setTextSize(18);
            // The title is chosen from isSpoc as it stands when the dialog is created.
            if (!isSpoc) {
                txt_title.setText("Do you want to assign SPOC role to " + teacherInfoModel.getFirstName() + " " + teacherInfoModel.getLastName());
                txt_msg.setVisibility(View.VISIBLE);
            } else {
                txt_title.setText("Do you want to Unassigned SPOC role to " + teacherInfoModel.getFirstName() + " " + teacherInfoModel.getLastName());
                txt_msg.setVisibility(View.VISIBLE);
            }
            Button btnCancel = (Button) findViewById(R.id.btn_cancel);
            Button btnAssign = (Button) findViewById(R.id.btn_assign);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reverts the SPOC box with its listener detached, so the revert does not
                    // reopen this dialog. The notifyDataSetChanged below rebinds the rows and
                    // installs the listener again.
                    chk_spoc.setOnCheckedChangeListener(null);
                    if (chk_spoc.isChecked()) {
                        chk_spoc.setChecked(false);
                    } else {
                        chk_spoc.setChecked(true);
                    }
                    dismiss();
                    mAdapter.notifyDataSetChanged();
                }
            });

            btnAssign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends schoolId, resourceId, createdBy and isAssign. isAssign is the current
                    // isSpoc as "true" or "false", read before handleSpocResponse flips it.
                    if (ntwrkSt.isNetworkEnabled()) {
                        spocInputMap.clear();
                        spocInputMap.put("schoolId", "" + sessionManager.getOrgnizationId());
                        spocInputMap.put("resourceId", "" + teacherInfoModel.getServerTeacherId());
                        spocInputMap.put("isAssign", ""+isSpoc);
                        spocInputMap.put("createdBy", ""+sessionManager.getTeacherId());
                        Log.e("SpocMap Json=", "=" + spocInputMap.toString());
                        assignSpocRole();
                    } else {
                        Toast.makeText(getApplicationContext(), res.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }

    /**
     * Sends spocInputMap filled by the SPOC dialog. On success, handleSpocResponse flips isSpoc.
     */
    void assignSpocRole() {
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.assignSpoc(
                spocInputMap
        ).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        flowerResponse -> handleSpocResponse(flowerResponse),
                        throwable -> handleError(throwable),
                        () -> onComplete()
                ));
    }

    /**
     * On "SUCCESS", ignoring case, flips isSpoc so that the next dialog's wording and isAssign
     * match the new state. This handler does not set isDataChange.
     */
    private void handleSpocResponse(String status) {
        createDialog("Loading..", false);
        Log.d(TAG, "Status=" + status);
        if (status.equalsIgnoreCase("SUCCESS")) {
            if(isSpoc){
                isSpoc = false;
            }else {
                isSpoc = true;
            }
            Toast.makeText(this, "Assigned successfully", Toast.LENGTH_SHORT).show();
            if (viewSpocDialog != null) {
                if (viewSpocDialog.isShowing()) {
                    viewSpocDialog.dismiss();
                }
            }
        }
    }

    /**
     * Hides the progress dialog for requests that complete without an error.
     */
    private void onComplete() {

        createDialog("Loading..", false);
    }

    /**
     * Serves every request, including the school info load. It hides the progress dialog and shows
     * a general toast; other requests in the disposable keep running.
     */
    private void handleError(Throwable t) {

        t.printStackTrace();
        createDialog("Loading..", false);
        Toast.makeText(this, "Error Try Again..", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes in-flight requests when the screen is destroyed, so their handlers never run
        // after that.
        mCompositeDisposable.clear();
    }

    /**
     * Empty override of the base activity hook; this screen has nothing to refresh there.
     */
    @Override
    public void refreshView() {
    }

    /**
     * Creates one non-cancelable ProgressDialog on first use. Showing sets the message unless
     * title is null, in which case the last message is kept. Hiding only dismisses when the dialog
     * is showing, so the double hide after a response and its completion does no harm.
     */
    public void createDialog(String title, boolean isShow) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            pDialog.setCancelable(false);
        }
        if (isShow) {
            if (title != null)
                pDialog.setMessage(title);
            pDialog.show();
        } else {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }


    /**
     * YES builds levelInputMap from selectedFeatureList and posts it, with appType fixed to "TC".
     * For example, ids 2 and 9 give featureIdArr {"featureIds":[2,9]}; the order follows HashSet
     * iteration and is not fixed. An empty set shows a toast and sends nothing.
     */
    void conformationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to Assign Level?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (selectedFeatureList.size() > 0) {
                    levelInputMap.clear();
                    levelInputMap.put("schoolId", "" + sessionManager.getOrgnizationId());
                    levelInputMap.put("resourceId", "" + teacherInfoModel.getServerTeacherId());
                    levelInputMap.put("appType", "TC");

                    try {
                        JSONObject boardObjJson = new JSONObject();
                        boardObjJson.put("featureIds", new JSONArray(selectedFeatureList));
                        levelInputMap.put("featureIdArr", boardObjJson.toString());
                        Log.e("feature Json)", "=" + boardObjJson.toString());
                        Log.e("map Json)", "=" + levelInputMap.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    postLevels();
                    dialogInterface.dismiss();
                } else {
                    Toast.makeText(ManageLevelActivity.this, "Please select level", Toast.LENGTH_SHORT).show();
                }
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Loads the school's info with no progress dialog and no completion handler; errors go to
     * handleError.
     */
    void getSchoolInfo() {
        mCompositeDisposable.add(mViewModel.getSchoolInfoV2(
                sessionManager.getOrgnizationId()
        ).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        flowerResponse -> handleSchoolResponse(flowerResponse),
                        throwable -> handleError(throwable)
                ));
    }


    /**
     * Uses only the first entry, so the response must hold at least one school.
     */
    private void handleSchoolResponse(List<SchoolInfoModel> response) {
        Log.e(TAG, "Scho size=" + response.size());
        schoolInfoModel = response.get(0);
    }

    /**
     * After a successful level or principal save, back press closes the screen at once; otherwise
     * it asks first.
     */
    @Override
    public void onBackPressed() {
        if (!isDataChange) {
            conformationCloseDialog();
        } else {
            finish();
        }
    }

    /**
     * Not cancelable, so the user has to answer. YES closes the screen and NO keeps it open.
     */
    void conformationCloseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All unsaved changes will be lost \nDo you want continue ?");
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                finish();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
