/*
 * Lists each teacher's lecture load from JSON passed in the intent. onCreate parses the extra with
 * Jackson into TeacherWorkLoad rows. If any rows came through, they are shown in a divided
 * RecyclerView through TeacherWorkLoadAdapter; otherwise an alert says there is nothing to show
 * and its OK leaves the screen.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.R;
import com.welrozo.android.adapter.TeacherWorkLoadAdapter;
import com.welrozo.android.model.adminreports.TeacherWorkLoad;
import com.welrozo.android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each teacher's weekly and daily lecture load (the staff work load info card). The rows come as
 * JSON in the "RTTeacher JSON" extra.
 */
public class TeacherWorkLoadDetailActivity extends AppCompatActivity {

    private static final String TAG = "TeacherWorkLoadDetail";
    /**
     * Only created when the list is empty, and kept so onDestroy can dismiss it.
     */
    private AlertDialog mAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_work_load_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("STAFF WORK LOAD");

        List<TeacherWorkLoad> workLoads = new ArrayList<>();
        String json = getIntent().getStringExtra("RTTeacher JSON");
        // Fields in the JSON that TeacherWorkLoad lacks are ignored instead of failing the whole
        // parse.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            if (json != null) {
                // The collection type tells Jackson to build TeacherWorkLoad objects, where a bare
                // List.class would yield maps.
                List<TeacherWorkLoad> list = mapper.readValue(json,
                        mapper.getTypeFactory().constructCollectionType(List.class, TeacherWorkLoad.class));
                if (list != null) {
                    workLoads.addAll(list);
                }
            }
        } catch (IOException e) {
            // A malformed string leaves the list empty, which falls through to the empty-data
            // alert below.
            Log.e(TAG, "Error reading work load", e);
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // A missing extra, an empty JSON array and a parse error all end up here.
        if (workLoads.isEmpty()) {
            // Its OK goes back, so the screen is never left open showing an empty list.
            mAlert = new AlertDialog.Builder(this)
                    .setTitle(R.string.title_work_load)
                    .setMessage(R.string.msg_work_load)
                    .setPositiveButton("Ok", (dialog, which) -> onBackPressed())
                    .create();
            mAlert.show();
            // Returns before the RecyclerView gets a layout manager or an adapter.
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new TeacherWorkLoadAdapter(workLoads, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the alert stops its window from leaking when the screen is destroyed while it
        // is still open.
        if (mAlert != null && mAlert.isShowing()) {
            mAlert.dismiss();
        }
    }
}
