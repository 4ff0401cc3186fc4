/*
 * Lists a child's stored test attempts in an expandable list. onCreate resolves the child id from
 * the intent and maps it to the member id of the child's first subscription. It then reads every
 * attempt stored under that member id and hands the attempts, with a one-child-per-attempt map, to
 * AttemptedTestExpandableListAdapter. Any failure while reading leaves the list empty, so the
 * screen still opens.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.adapter.AttemptedTestExpandableListAdapter;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The child's attempted tests ("STUDENT_ID", else the session's child), one group per attempt:
 * review opens TestAttemptReviewActivity, and inside the test's window the test can be attempted
 * again. Attempts are stored under the subscription's member id, as on the new-test screen.
 */
public class ManageAttemptedTestActivity extends BaseActivity {
    private static final String TAG = "ManageAttemptedTestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attempted_test);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(studentName.equals("") ? getString(R.string.app_name) : studentName);
        ((TextView) findViewById(R.id.headerTxtView)).setText(R.string.attempted_tests);

        // Without the "STUDENT_ID" extra, the child chosen in the session (studentId from
        // BaseActivity) is used.
        int memberStudentId = getIntent().getIntExtra("STUDENT_ID", studentId);
        ArrayList<TestOB> attempts = new ArrayList<>();
        try {
            ArrayList<StudentSubscription> subscriptions = centralDelegate.getMemberSubscriptionDetailsByMemberId(memberStudentId);
            // Attempts are keyed by the member id of the first subscription, not by the child id
            // itself. An empty subscription list makes get(0) throw, and the catch below then
            // leaves the screen empty.
            ArrayList<TestOB> stored = centralDelegate.getAllTestAttemptDetailsByStudentId(subscriptions.get(0).getMemberId());
            // A null result keeps the empty list, so the adapter never receives null.
            if (stored != null) {
                attempts = stored;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading the attempts of student " + memberStudentId, e);
        }
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.attemptedTestExpListView);
        listView.setAdapter(new AttemptedTestExpandableListAdapter(this, attempts, createCollection(attempts)));
    }

    /**
     * One child per attempt, keyed by its student test id, as the new-test screen groups its tests.
     */
    private HashMap<String, List<TestOB>> createCollection(List<TestOB> attempts) {
        HashMap<String, List<TestOB>> map = new HashMap<>();
        for (TestOB attempt : attempts) {
            List<TestOB> children = new ArrayList<>();
            children.add(attempt);
            // Keys are the attempt's student test id as text. Two attempts with the same id share
            // a key, and the later one replaces the earlier.
            map.put(String.valueOf(attempt.getStudentTestId()), children);
        }
        return map;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
