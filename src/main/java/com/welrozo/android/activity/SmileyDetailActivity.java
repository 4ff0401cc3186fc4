/*
 * Shows a list of teacher smiley records that arrive as JSON in the intent extra "SMILEYJSON".
 * onCreate sets up a toolbar with a back arrow, and an info button that opens an explanatory
 * dialog. It parses the JSON with Jackson into SmTeacherSmiley objects and either fills the
 * RecyclerView through SmileyAdapter or, when the list is empty, shows a dialog whose Ok button
 * leaves the screen. The most recent dialog is kept in alert so onDestroy can dismiss it.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welrozo.android.R;
import com.welrozo.android.adapter.SmileyAdapter;
import com.welrozo.android.model.adminreports.SmTeacherSmiley;
import com.welrozo.android.util.RTSessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SmileyDetailActivity extends AppCompatActivity {

    /**
     * Starts as an empty list, so when parsing fails the empty-list branch runs and the no-data
     * dialog appears.
     */
    List<SmTeacherSmiley> smileyDetailList = new ArrayList<SmTeacherSmiley>(); // smiley details
    private RecyclerView recyclerView = null;
    private SmileyAdapter smileyAdapter = null;
    String smileyJson = null;
    Context context = this;

    private TextView avgSmileyCountContent;
    private TextView avgSmileyCountTitle;

    private ImageButton avgSmileyCountInfo;
    private Animation animationUp;
    private Animation animationDown;
    AlertDialog alert;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * To set actionBar Back functionality
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The home id comes from the toolbar's up arrow, enabled in onCreate, and leads to the
            // same back navigation.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smiley_detail);

        //to create session manager instance
        new RTSessionManager(this);



        Intent in = getIntent();
        // Setting toolbar.....
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        avgSmileyCountInfo = (ImageButton) findViewById(R.id.info_button);
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setTitle("SMILEY COUNT DETAILS");
        avgSmileyCountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SmileyDetailActivity.this);
                builder.setTitle(getString(R.string.title_avgSmileyCount));
                builder.setMessage(getString(R.string.msg_avgSmileyCount));
                // The info dialog and the no-data dialog share the alert field, so onDestroy
                // dismisses whichever one was created last.
                alert = builder.create();
                alert.show();

            }
        });
        //Json String Mapper
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        //to get smiley json from intent
        Bundle bundle = in.getExtras();
        smileyJson = bundle.getString("SMILEYJSON");
        try {
            // constructCollectionType tells Jackson the element type, so each array entry becomes
            // a SmTeacherSmiley rather than a map. Input "[]" gives an empty list and leads to the
            // dialog branch. On IOException the stack trace is printed and the list keeps its
            // initial empty value.
            smileyDetailList = mapper.readValue(smileyJson,
                    mapper.getTypeFactory().constructCollectionType(List.class, SmTeacherSmiley.class));
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (smileyDetailList.size() > 0) {
            //set Adapter to recyclerView
            smileyAdapter = new SmileyAdapter(smileyDetailList);
            // Rows are laid out vertically, with a divider between them.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(smileyAdapter);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(SmileyDetailActivity.this);
            builder.setTitle(getString(R.string.title_Smiley));
            builder.setMessage(getString(R.string.msg_Smiley));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Since there is nothing to show, Ok leaves this screen through the same back
                    // navigation as the toolbar arrow.
                    SmileyDetailActivity.this.onBackPressed();
                }
            });
            alert = builder.create();
            alert.show();
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Closes any dialog still showing so its window does not outlive the activity.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
    }
}
