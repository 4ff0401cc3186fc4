/*
 * Lists the class-wise download entries for one month. They arrive through the launching Intent as
 * a serialized HashSet under "downloadInfoClassWiseSet", with the month name under "MonthName".
 * onCreate copies the set into a list and shows it in a RecyclerView with divider lines. When the
 * set is empty, it shows a dialog that leaves the screen instead. The dialog is kept in a field so
 * that onDestroy can dismiss it.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.R;
import com.welrozo.android.adapter.ParentLeaderBoardClassDetailAdapter;
import com.welrozo.android.model.adminreports.DownloadInfoClassWise;
import com.welrozo.android.model.adminreports.ParentDownload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ParentLeaderBoardClassDetailActivity extends AppCompatActivity {
    List<DownloadInfoClassWise> downloadInfoClassWiseList = new ArrayList<>();
    private final static String TAG = "ParentLeaderBoardClassDetailActivity";
    ParentDownload parentDownload;
    AlertDialog alert;
    HashSet<DownloadInfoClassWise> downloadInfoset=new HashSet<>();
    String s = null;
    private RecyclerView recyclerView;
    private ProgressDialog mProgressDialog;
    private ParentLeaderBoardClassDetailAdapter parentLeaderBoardClassDetailAdapter = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_leader_board_class_detail);
        getIntent();
        // The cast needs the sender to have put a HashSet of DownloadInfoClassWise under this key.
        HashSet<DownloadInfoClassWise> downloadInfoClassWiseSet = (HashSet<DownloadInfoClassWise>) getIntent().getSerializableExtra("downloadInfoClassWiseSet");
        String clickedMonthStr = getIntent().getStringExtra("MonthName");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        //Initialise and set toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon((R.drawable.ic_arrow_back));
        // The month extra is used as given, so a missing extra would read as "null" in the title.
        actionBar.setTitle("Download details for " + clickedMonthStr);
        if (downloadInfoClassWiseSet.size() > 0 ) {

            // HashSet iteration order is not defined, so the rows appear in that order and are not
            // sorted here.
            downloadInfoClassWiseList.addAll(downloadInfoClassWiseSet);
            Log.d(TAG, "downloadInfoList.size() - " + downloadInfoClassWiseList.size());

            // The adapter wraps the same list instance that is held in downloadInfoClassWiseList.
            parentLeaderBoardClassDetailAdapter = new ParentLeaderBoardClassDetailAdapter(downloadInfoClassWiseList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(parentLeaderBoardClassDetailAdapter);
        } else {
            // For an empty set, Ok on this dialog returns to the previous screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(ParentLeaderBoardClassDetailActivity.this);
            builder.setTitle(ParentLeaderBoardClassDetailActivity.this.getString(R.string.title_Staff_Attendence));
            builder.setMessage(ParentLeaderBoardClassDetailActivity.this.getString(R.string.msg_Staff_Attendence));
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    onBackPressed();

                }
            });

            alert = builder.create();
            alert.show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated as a back press.
        // Other items go to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the window goes away avoids a
        // leaked-window error.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }

    }
}
