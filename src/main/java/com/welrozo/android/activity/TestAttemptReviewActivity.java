/*
 * Shows how one stored test attempt went. onCreate reads the attempt's question and answer rows
 * through centralDelegate, counts those marked correct for the score header, and lists them all
 * through TestAttemptReviewListAdapter.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.adapter.TestAttemptReviewListAdapter;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Review of one attempt ("TEST_ATTEMPT_ID"): each question with the child's answer and the correct
 * one, and the number of correct answers out of the questions.
 */
public class TestAttemptReviewActivity extends BaseActivity {
    private static final String TAG = "TestAttemptReviewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_attempt_review);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty student name falls back to the app name as the title.
        getSupportActionBar().setTitle(studentName.equals("") ? getString(R.string.app_name) : studentName);

        int testAttemptId = getIntent().getIntExtra("TEST_ATTEMPT_ID", 0);
        ArrayList<TestAttemptQuestionAnswerOB> answers = new ArrayList<>();
        // A failed or null lookup leaves the list empty, so the screen shows a 0/0 score and no
        // rows instead of closing.
        try {
            ArrayList<TestAttemptQuestionAnswerOB> stored = centralDelegate.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
            if (stored != null) {
                answers = stored;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading attempt " + testAttemptId, e);
        }
        // The score is correct rows over all rows: with 3 of 5 marked correct, the header shows
        // the result label followed by 3/5.
        int correct = 0;
        for (TestAttemptQuestionAnswerOB answer : answers) {
            // Only an indicator of exactly 1 counts; any other value is scored as wrong.
            if (answer.getCorrectAnswerInd() == 1) {
                correct++;
            }
        }
        ((TextView) findViewById(R.id.headerTxtView)).setText(getString(R.string.result) + " " + correct + "/" + answers.size());
        ((ListView) findViewById(R.id.reviewListView)).setAdapter(new TestAttemptReviewListAdapter(answers, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This screen shows no sync progress.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
    }
}
