package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.Fragment.TimelineDetailsFragment;
import com.welrozo.android.adapter.TimelineRvAdapter;

/**
 * The chosen child's timeline (TimelineDetailsFragment), week by week, newest first. Opened from
 * the dashboard's Timeline tile and from the parent home, which finishes itself: back then leads
 * to the parent home again.
 */
public class TimelineActivity extends BaseActivity implements TimelineDetailsFragment.TimelineTaskListener,
        TimelineRvAdapter.TimelineAdapterTaskListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.timeline);
        getSupportActionBar().setSubtitle(studentName);
        // Only on a fresh start. After recreation the fragment manager restores the fragment, and
        // replacing it would reset the timeline.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.timeline_container, new TimelineDetailsFragment()).commit();
        }
    }

    @Override
    public void onTaskFinished() {
        showProgressDialog(false, null);
    }

    @Override
    public void onChangeUnreadCount() {
        // The read state is stored by the adapter; the parent home recounts when it resumes.
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it also returns to the parent home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // When opened from the parent home, this is the only activity left in the task. The parent
        // home is started before finishing so that back still leads there.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainAppActivity.class));
        }
        super.onBackPressed();
    }
}
