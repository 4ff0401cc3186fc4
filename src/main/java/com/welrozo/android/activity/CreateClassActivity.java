/*
 * Runs quick school set-up against the local store through centralDelegate, keyed by the board id
 * kept in the session. loadClasses fills the class grid for that board. Tapping a class stores it
 * in mSelectedClass, and loadClassDetails then fills the division and subject grids for it. New
 * classes are written as unsynced rows and a sync is started; divisions and subjects are handed to
 * their own screens with the class ids as extras. onResume and onActivityResult reload the grids,
 * so changes made in those screens or a new board show on return.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.adapter.quickschool.MyClassSubjectsRecyclerViewAdapter;
import com.welrozo.android.adapter.quickschool.MyClassesRecyclerViewAdapter;
import com.welrozo.android.adapter.quickschool.MyDivisionsRecyclerViewAdapter;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.quickschool.MyClass;
import com.welrozo.android.model.quickschool.MyClassSubject;
import com.welrozo.android.model.quickschool.MyDivision;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;

/**
 * Quick school set-up: the classes of a board, and for the picked class its divisions and
 * subjects. The board is picked through SelectionActivity (board only). New classes are stored
 * locally for the next sync; divisions and subjects are added and edited in
 * CreateDivisionActivity and CreateClassSubjectActivity.
 */
public class CreateClassActivity extends RTBaseActivity {

    public static String TAG = CreateClassActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult to recognize the board picker's result.
     */
    private static final int REQUEST_BOARD = 1006;

    /**
     * The three lists are handed to their adapters once and refilled in place with clear and
     * addAll, so the adapters keep seeing the same objects.
     */
    private final ArrayList<MyClass> mClasses = new ArrayList<>();
    private final ArrayList<MyDivision> mDivisions = new ArrayList<>();
    private final ArrayList<MyClassSubject> mSubjects = new ArrayList<>();
    private MyClassesRecyclerViewAdapter mClassesAdapter;
    private MyDivisionsRecyclerViewAdapter mDivisionsAdapter;
    private MyClassSubjectsRecyclerViewAdapter mSubjectsAdapter;
    /**
     * Null until a class is tapped; it gates the details layout, the reloads in onResume and the
     * opening of the division and subject screens.
     */
    private MyClass mSelectedClass;

    private TextView mTxtBoard;
    private TextView mTxtSelectedClass;
    private EditText mEdtClassName;
    private View mClassDetailsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.quick_school);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mTxtBoard = findViewById(R.id.textview_create_class_board);
        mTxtSelectedClass = findViewById(R.id.textview_create_class_selected_class);
        mEdtClassName = findViewById(R.id.edittext_create_class_name);
        mClassDetailsLayout = findViewById(R.id.linearlayout_create_class_details);
        Button btnChangeBoard = findViewById(R.id.button_create_class_change_board);
        Button btnAddClass = findViewById(R.id.button_create_class_add);
        Button btnAddDivision = findViewById(R.id.button_create_class_add_division);
        Button btnAddSubject = findViewById(R.id.button_create_class_add_subject);

        RecyclerView rvClasses = findViewById(R.id.recyclerview_create_class_classes);
        // All three grids show three items per row.
        rvClasses.setLayoutManager(new GridLayoutManager(this, 3));
        mClassesAdapter = new MyClassesRecyclerViewAdapter(this, mClasses);
        mClassesAdapter.setClickListener((view, position, myClass) -> selectClass(myClass));
        rvClasses.setAdapter(mClassesAdapter);

        RecyclerView rvDivisions = findViewById(R.id.recyclerview_create_class_divisions);
        rvDivisions.setLayoutManager(new GridLayoutManager(this, 3));
        mDivisionsAdapter = new MyDivisionsRecyclerViewAdapter(this, mDivisions);
        mDivisionsAdapter.setClickListener((view, position, division) -> openDivision(division));
        rvDivisions.setAdapter(mDivisionsAdapter);

        RecyclerView rvSubjects = findViewById(R.id.recyclerview_create_class_subjects);
        rvSubjects.setLayoutManager(new GridLayoutManager(this, 3));
        mSubjectsAdapter = new MyClassSubjectsRecyclerViewAdapter(this, mSubjects);
        mSubjectsAdapter.setClickListener((view, position, subject) -> openSubject(subject));
        rvSubjects.setAdapter(mSubjectsAdapter);

        btnChangeBoard.setOnClickListener(v -> pickBoard());
        btnAddClass.setOnClickListener(v -> addClass());
        // Passing null opens the division screen to add a new division rather than edit one.
        btnAddDivision.setOnClickListener(v -> openDivision(null));
        btnAddSubject.setOnClickListener(v -> openSubject(null));

        // A board id above zero means a board was chosen before; otherwise the picker opens at
        // once and the grid fills when it returns.
        if (sessionManager.getBoardId() > 0) {
            loadClasses();
        } else {
            pickBoard();
        }
    }

    private void pickBoard() {
        Intent intent = new Intent(this, SelectionActivity.class);
        // BOARD_ONLY asks SelectionActivity for a board alone.
        intent.putExtra("BOARD_ONLY", true);
        startActivityForResult(intent, REQUEST_BOARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BOARD && resultCode == RESULT_OK) {
            // The old pick belongs to the previous board, so it is dropped, which hides the
            // details; loadClasses then reads the new board from the session. A cancelled picker
            // changes nothing.
            mSelectedClass = null;
            loadClasses();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Divisions and subjects may have been added or changed in their own screens.
        if (mSelectedClass != null) {
            // onResume also runs right after onCreate, but no class is picked then, so only the
            // load from onCreate applies.
            loadClasses();
            loadClassDetails();
        }
    }

    private void loadClasses() {
        mTxtBoard.setText(sessionManager.getBoardName());
        mClasses.clear();
        try {
            ArrayList<MyClass> classes = centralDelegate.getAllClassesByBoardId(sessionManager.getBoardId());
            // A null list from the store counts as no classes.
            if (classes != null) {
                mClasses.addAll(classes);
            }
        } catch (BusinessException e) {
            // A failed read leaves the grid empty and is only logged.
            Log.e(TAG, "Error reading classes", e);
        }
        // A sync replaces a new class's own row (class id 0) by the school's class: the pick follows it.
        for (MyClass c : mClasses) {
            // For example, "Class 5" is added and picked while its class id is 0. After a sync the
            // list holds a row with the same name and a nonzero class id, so the pick moves to
            // that row and loadClassDetails queries by that id. With no pick the loop changes
            // nothing.
            if (mSelectedClass != null && c.getAppClassName().equals(mSelectedClass.getAppClassName())) mSelectedClass = c;
        }
        mClassesAdapter.notifyDataSetChanged();
        // The details stay visible only while a class is picked.
        mClassDetailsLayout.setVisibility(mSelectedClass != null ? View.VISIBLE : View.GONE);
    }

    private void addClass() {
        // The name is trimmed first, so a name of only spaces is refused like an empty one.
        String name = mEdtClassName.getText().toString().trim();
        if (name.length() == 0) {
            mEdtClassName.setError(getString(R.string.enter_class_name));
            return;
        }
        int boardId = sessionManager.getBoardId();
        try {
            // A duplicate name for the board is refused before anything is written.
            if (centralDelegate.isClassAlreadyPresent(boardId, 0, 0, name)) {
                Toast.makeText(this, R.string.class_already_present, Toast.LENGTH_SHORT).show();
                return;
            }
            String today = RTDateUtility.getCurrentDateInDDMMFormat();
            MyClass myClass = new MyClass();
            myClass.setAppClassName(name);
            myClass.setOrganizationId(sessionManager.getOrgnizationId());
            myClass.setBoardId(boardId);
            myClass.setNotes("");
            myClass.setStatus("");
            // "U" marks the row as not yet synced, as CreateTimeTableActivity also does for its
            // lectures.
            myClass.setSyncStatus("U");
            // Both creator and updater are the signed-in teacher, and both dates are today's date
            // from RTDateUtility.
            myClass.setCreatedBy(sessionManager.getTeacherId());
            myClass.setCreatedDate(today);
            myClass.setUpdatedBy(sessionManager.getTeacherId());
            myClass.setUpdatedDate(today);
            centralDelegate.addClass(myClass);
            mEdtClassName.setText("");
            Toast.makeText(this, R.string.class_created, Toast.LENGTH_SHORT).show();
            // The grid is reloaded so the new class shows at once, before the sync that starts
            // after it.
            loadClasses();
            startSync(true);
        } catch (BusinessException e) {
            // A failure in the check or the insert leaves the name box filled so the user can
            // retry.
            Log.e(TAG, "Error adding class", e);
            Toast.makeText(this, R.string.plz_try_again, Toast.LENGTH_SHORT).show();
        }
    }

    private void selectClass(MyClass myClass) {
        // The pick must be set before loadClassDetails, which reads the class ids from it.
        mSelectedClass = myClass;
        mTxtSelectedClass.setText(myClass.getAppClassName());
        mClassDetailsLayout.setVisibility(View.VISIBLE);
        loadClassDetails();
    }

    /**
     * A class not yet synced (class id 0) keeps its divisions and subjects under its local id.
     */
    private void loadClassDetails() {
        boolean isNewClass = mSelectedClass.getClassId() == 0;
        // For example, a new class with class id 0 and local id 12 queries with 12 and the
        // new-class flag set. A synced class with class id 40 queries with 40 and the flag
        // cleared.
        int classId = isNewClass ? mSelectedClass.getAppClassId() : mSelectedClass.getClassId();
        // Both lists are cleared even when the read fails, so the previous class's details never
        // remain.
        mDivisions.clear();
        mSubjects.clear();
        try {
            ArrayList<MyDivision> divisions = centralDelegate.getAllDivisionByClassId(classId, isNewClass);
            if (divisions != null) {
                mDivisions.addAll(divisions);
            }
            ArrayList<MyClassSubject> subjects = centralDelegate.getAllClassSubjectsByClassId(classId, isNewClass);
            if (subjects != null) {
                mSubjects.addAll(subjects);
            }
        } catch (BusinessException e) {
            Log.e(TAG, "Error reading class details", e);
        }
        mDivisionsAdapter.notifyDataSetChanged();
        mSubjectsAdapter.notifyDataSetChanged();
    }

    private void putClassExtras(Intent intent) {
        // The board and both class ids go to the child screens, which can tell a new class from a
        // synced one by a CLASS_ID of 0.
        intent.putExtra("BOARD_ID", sessionManager.getBoardId());
        intent.putExtra("BOARD_NAME", sessionManager.getBoardName());
        intent.putExtra("APP_CLASS_ID", mSelectedClass.getAppClassId());
        intent.putExtra("CLASS_ID", mSelectedClass.getClassId());
        intent.putExtra("CLASS_NAME", mSelectedClass.getAppClassName());
    }

    private void openDivision(MyDivision division) {
        // Nothing opens until a class is picked, since putClassExtras reads mSelectedClass.
        if (mSelectedClass == null) {
            return;
        }
        Intent intent = new Intent(this, CreateDivisionActivity.class);
        putClassExtras(intent);
        if (division != null) {
            // A tapped division adds its ids, name and teacher, so the screen edits that division
            // instead of adding one.
            intent.putExtra("APP_DIVISION_ID", division.getAppDivisionId());
            intent.putExtra("DIVISION_ID", division.getDivisionId());
            intent.putExtra("APP_DIVISION_NAME", division.getAppDivisionName());
            intent.putExtra("TEACHER_ID", division.getTeacherId());
        }
        startActivity(intent);
    }

    private void openSubject(MyClassSubject subject) {
        if (mSelectedClass == null) {
            return;
        }
        Intent intent = new Intent(this, CreateClassSubjectActivity.class);
        putClassExtras(intent);
        if (subject != null) {
            // A tapped subject adds its ids, name, type, grade flags, marks and whether the
            // teacher teaches it, so the screen edits that subject.
            intent.putExtra("APP_CLASS_SUBJECT_ID", subject.getAppClassSubjectId());
            intent.putExtra("CLASS_SUBJECT_ID", subject.getClassSubjectId());
            intent.putExtra("APP_SUBJECT_NAME", subject.getAppSubjectName());
            intent.putExtra("SUBJECT_TYPE", subject.getSubjectType());
            intent.putExtra("SHOW_GRADE", subject.getShowGrade());
            intent.putExtra("ACCEPT_GRADE", subject.getAcceptGrade());
            intent.putExtra("MARKS", subject.getSubjectMarks());
            intent.putExtra("IS_SUBJECT_TAUGHT_BY_TEACHER", subject.getIsTeachersSubject());
        }
        startActivity(intent);
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        // Only the class grid is reloaded here; the details refresh through onResume.
        if (sessionManager.getBoardId() > 0) {
            loadClasses();
        }
    }
}
