/*
 * Displays a staff attendance list passed in as JSON through the launching intent. onCreate sets
 * up the toolbar, deserializes the extra with Jackson into StaffAttendenceList items and, when any
 * exist, binds them to a RecyclerView through StaffAdapter. Otherwise it shows a dialog whose OK
 * button goes back, and onDestroy dismisses that dialog if it is still showing.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.adapter.StaffAdapter;
import com.welrozo.android.model.StaffAttendenceList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StaffAttendenceDetailActivity extends AppCompatActivity {
    /**
     * Held in a field so that onDestroy can dismiss the empty-list dialog.
     */
    AlertDialog alert;
    private ProgressDialog mProgressDialog;
    private RecyclerView recyclerView;
    private int mOrganisationId = 0;
    /**
     * Starts empty, so a parse failure leaves an empty list and leads to the dialog.
     */
    private List<StaffAttendenceList> staffAttendence = new ArrayList<>();
    String staffAttendenceJson = null;
    private StaffAdapter staffAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_attendence_detail);
        Intent intent = getIntent();
        // Defaults to 0 when the caller passes no organizationId.
        mOrganisationId = intent.getIntExtra("organizationId", 0);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Shows the up arrow; its click arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        actionBar.setTitle("STAFF ATTENDANCE ");

        // Unknown JSON fields are ignored rather than failing the whole parse.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The caller must put the JSON array under exactly this key.
        staffAttendenceJson = intent.getExtras().getString("StaffAttendence JSON");
        try {
            // The collection type carries the element class, which a bare List.class cannot
            // because of erasure, so the items become StaffAttendenceList objects rather than
            // maps.
            staffAttendence = mapper.readValue(staffAttendenceJson,
                    mapper.getTypeFactory().constructCollectionType(List.class, StaffAttendenceList.class));
        } catch (IOException e) {
            // On a parse error the stack trace is printed and the initial empty list stays in
            // place.
            e.printStackTrace();
        }

        // The null check runs before the size check, so a null result from readValue (e.g. for
        // JSON "null") reaches the dialog.
        if (staffAttendence != null && staffAttendence.size() > 0) {
            staffAdapter = new StaffAdapter(staffAttendence);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(staffAdapter);
            // Returning here skips the empty-state dialog below.
            return;
        }

        // nothing to show: tell the user and go back
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_Staff_Attendence));
        builder.setMessage(getString(R.string.msg_Staff_Attendence));
        // OK triggers the normal back behaviour, which closes this screen.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
        alert = builder.create();
        alert.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here; other items go to the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog before the window goes away avoids a leaked-window error when the
        // activity is destroyed with the dialog up.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
    }
}
