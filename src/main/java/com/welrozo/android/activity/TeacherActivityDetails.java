/*
 * Shows a staff member's activity timeline under a header with their name and an activity count.
 * onCreate reads the staff id, school id and name from the intent and hands them to a
 * TeacherActivityDetailsFragment. The fragment later calls back through refreshHeaderView to fill
 * in the count, or a retry message when its load failed.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.activity.ui.misreport.TeacherActivityDetailsFragment;
import com.welrozo.android.interfaces.SyncHistoryViewListener;
import com.welrozo.android.util.Log;

/**
 * One staff member's activity timeline, opened from the communication report. The staff member
 * and school come in the TIMELINE_RESOURCE_ID, TIMELINE_ORG_ID and TIMELINE_RESOURCE_NAME extras;
 * the timeline fragment reports how many activities it loaded.
 */
public class TeacherActivityDetails extends RTBaseActivity implements SyncHistoryViewListener {

    public static String TAG = TeacherActivityDetails.class.getSimpleName();

    private TextView mTxtActivityCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_activity_details);

        int resourceId = getIntent().getIntExtra(TeacherActivityDetailsFragment.EXTRA_TIMELINE_RESOURCE_ID, 0);
        // With no school id extra the session's organisation is used, while the staff id has no
        // such fallback and defaults to 0.
        int orgId = getIntent().getIntExtra(TeacherActivityDetailsFragment.EXTRA_TIMELINE_ORG_ID, sessionManager.getOrgnizationId());
        String resourceName = getIntent().getStringExtra("TIMELINE_RESOURCE_NAME");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.activity_details);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtName = findViewById(R.id.textview_teacher_activity_details_name);
        txtName.setText(resourceName);
        mTxtActivityCount = findViewById(R.id.textview_teacher_activity_details_count);

        // Only on a fresh start, because after a configuration change the fragment manager
        // restores the existing fragment, and replacing it again would rebuild it and reload the
        // timeline.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container,
                            TeacherActivityDetailsFragment.newInstance(resourceId, orgId, resourceName))
                    .commit();
        }
    }

    @Override
    public void refreshHeaderView(int count, boolean loadedSuccessfully) {
        if (loadedSuccessfully) {
            // The count picks the plural form and also fills its placeholder, so one activity and
            // twelve activities each get their own grammatically correct text.
            mTxtActivityCount.setText(getResources().getQuantityString(R.plurals.activity_count, count, count));
        } else {
            // A failed load shows a retry prompt in place of the count.
            mTxtActivityCount.setText(R.string.plz_try_again);
        }
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
    }
}
