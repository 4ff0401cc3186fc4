/*
 * Shows a list of student attendance records that another screen passes in as a JSON string extra.
 * onCreate reads the extra, parses it with Jackson into StudentAttendenceList items, and binds
 * them to a vertical RecyclerView through StudentAttendenceAdapter. When the extra is absent,
 * fails to parse or holds an empty array, it shows a dialog instead, and its Ok button leaves the
 * screen. The dialog is kept in a field so onDestroy can dismiss it while it is still showing.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.adapter.StudentAttendenceAdapter;
import com.welrozo.android.model.adminreports.StudentAttendenceList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StudentAttendenceDetailActivity extends AppCompatActivity {

    /**
     * Stays null unless the no-data dialog was built, which is why onDestroy checks it before
     * dismissing.
     */
    AlertDialog alert;
    private LinearLayout boardNameLinearLayout, classNameLinearLayout, divisionNameLinearLayout, recyclerViewLinearLayout, selectNameLinearLayout;
    private Spinner spinnerBoard, spinnerClass, spinnerDivision;
    String studentJson = null, className = null, boardName = null, divisionName = null;
    private ArrayAdapter<String> classAdapter = null, boardAdapter = null, divisionAdapter = null;
    private List<String> classNameList = new ArrayList<>();
    private Set<String> classNameSet = new HashSet<>();
    private List<String> boardNameList = new ArrayList<>();
    private Set<String> boardNameSet = new HashSet<>();
    private List<String> divisionNameList = new ArrayList<>();
    private Set<String> divisionNameSet = new HashSet<>();
    String selectedBoard = null, selectedClass = null, selectedDivision = null;
    /**
     * Starts empty rather than null, so the size check in onCreate still works when no extra
     * arrives or parsing throws.
     */
    private List<StudentAttendenceList> studentAttendenceList = new ArrayList<StudentAttendenceList>();
    private List<StudentAttendenceList> studentAttendenceListDaily = new ArrayList<StudentAttendenceList>();
    StudentAttendenceList studentAttendenceDivision = new StudentAttendenceList(), studentAttendence = new StudentAttendenceList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_attendence_detail);
        Intent i = getIntent();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // With home-as-up enabled, tapping the toolbar's navigation icon is delivered to
        // onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("STUDENT ATTENDANCE ");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the JSON carry fields that
        // StudentAttendenceList does not declare without the whole parse failing.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The extra key, including its leading space, must match the key the sender used exactly,
        // or getStringExtra returns null.
        studentJson = i.getStringExtra(" RTStudent JSON - ");
        try {
            if (studentJson != null) {
                // The collection type is built at runtime because List.class alone cannot carry
                // the element type; a JSON array of two objects yields a list of two
                // StudentAttendenceList items.
                studentAttendenceList = mapper.readValue(studentJson, mapper.getTypeFactory().constructCollectionType(List.class, StudentAttendenceList.class));
            }
        } catch (IOException e) {
            // Jackson's parse errors are IOException subclasses, so malformed JSON ends here and
            // the list keeps its earlier empty value, which leads to the no-data dialog.
            e.printStackTrace();
        }

        // An extra holding just "[]" parses to size 0 and takes the dialog branch, the same as a
        // missing extra.
        if (studentAttendenceList.size() > 0) {
            StudentAttendenceAdapter studentAttendenceAdapter = new StudentAttendenceAdapter(studentAttendenceList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            studentAttendenceAdapter.notifyDataSetChanged();
            // The layout manager is attached before the adapter so the RecyclerView can lay out
            // rows as soon as it has data.
            recyclerView.setAdapter(studentAttendenceAdapter);
        } else {
            // No attendance data: tell the user and go back
            AlertDialog.Builder statusdialog = new AlertDialog.Builder(StudentAttendenceDetailActivity.this);
            statusdialog.setTitle(getString(R.string.title_Student_Attendence));
            statusdialog.setMessage(getString(R.string.msg_Student_Attendence));
            statusdialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Leaves the screen through the same path as the system back action, so a user
                    // with no records cannot stay on an empty list.
                    onBackPressed();
                }
            });
            alert = statusdialog.create();
            alert.show();
        }
    }

    /**
     * The Method will react when toolbar button is clicked
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here; any other item goes to the superclass, which decides
        // whether it was consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog before the activity goes away keeps its window from
        // outliving the activity.
        if (alert != null) {
            if (alert.isShowing()) {
                alert.dismiss();
            }
        }
    }
}
