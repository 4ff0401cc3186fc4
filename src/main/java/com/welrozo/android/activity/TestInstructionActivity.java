/*
 * Shows a test's instructions and starts an attempt of it. onCreate resolves the student test id
 * to its test and instruction rows through centralDelegate. onClick, from the start button,
 * inserts a new attempt row, copies the test's questions into it, then hands over to
 * TestQuestionActivity and finishes itself. The test loaded in onCreate supplies the duration,
 * points and questions that the click relies on.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.adapter.TestInstructionListAdapter;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * The instructions of a test ("STUDENT_TEST_ID"; "STUDENT_ID" and "STUDENT_SUBSCRIPTION_ID" when
 * the security screen opens it, else the session's child). Start inserts the attempt row and opens
 * TestQuestionActivity with the keys it reads, as the test lists do for a test without
 * instructions.
 */
public class TestInstructionActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TestInstructionActivity";
    private int mStudentTestId;
    private int mStudentId;
    private int mStudentSubscriptionId;
    /**
     * Set in onCreate; it stays null when the lookup fails, and in that case the start button is
     * disabled.
     */
    private Test mTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_instruction);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(studentName.equals("") ? getString(R.string.app_name) : studentName);

        Intent intent = getIntent();
        mStudentTestId = intent.getIntExtra("STUDENT_TEST_ID", 0);
        // Without a STUDENT_ID extra, the session's child is used.
        mStudentId = intent.getIntExtra("STUDENT_ID", studentId);
        mStudentSubscriptionId = intent.getIntExtra("STUDENT_SUBSCRIPTION_ID", 0);

        TextView headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        ListView instructionListView = (ListView) findViewById(R.id.instructionListView);
        Button startTestButton = (Button) findViewById(R.id.startTestButton);
        startTestButton.setOnClickListener(this);
        try {
            // The student test row links to the test, and a missing row throws here and lands in
            // the catch below.
            int testId = centralDelegate.getStudentTestDetailsByStudentTestId(mStudentTestId).getTestId();
            mTest = centralDelegate.getTestDetailsByTestId(testId);
            headerTxtView.setText(String.format(getString(R.string.test_paper_formatted), mTest.getTestName()));
            ArrayList<TestInstruction> instructions = centralDelegate.getTestInstructionDetailsByTestId(testId);
            // A test without instructions shows an empty list but can still be started.
            if (instructions == null) {
                instructions = new ArrayList<>();
            }
            instructionListView.setAdapter(new TestInstructionListAdapter(this, instructions));
        } catch (Exception e) {
            Log.e(TAG, "No test for student test id " + mStudentTestId, e);
            // Disabling start keeps onClick from running without a loaded test.
            startTestButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            CompositeTestAttemptModel testAttempt = new CompositeTestAttemptModel();
            testAttempt.setStudentId(mStudentId);
            testAttempt.setStudentTestId(mStudentTestId);
            // Start and end times are left empty when the attempt is created, and the student is
            // recorded as creator and updater.
            testAttempt.setAttemptStartTime("");
            testAttempt.setAttemptEndTime("");
            // Duration and total points are copied from the test so the attempt row carries them.
            testAttempt.setAttemptDuration(mTest.getTestDuration());
            testAttempt.setTotalPoints(mTest.getTotalPoints());
            testAttempt.setCreatedBy(mStudentId);
            testAttempt.setCreatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
            testAttempt.setUpdatedBy(mStudentId);
            testAttempt.setUpdatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
            // The new row's id, narrowed to int for the question rows and the next screen.
            long attemptId = centralDelegate.addTestAttempt(testAttempt);
            // One unanswered row per question of the new attempt, which saving an answer updates
            centralDelegate.addTestQuestionsDetailsByTestId(centralDelegate.getTestQuestionDetailsByTestId(mTest.getTestId()), (int) attemptId);

            // Renaming any of these extra keys breaks the hand-off unless TestQuestionActivity
            // changes with it.
            Intent intent = new Intent(this, TestQuestionActivity.class);
            intent.putExtra("STUDENT_TEST_ID", mStudentTestId);
            intent.putExtra("STUDENT_ID", mStudentId);
            intent.putExtra("STUDNET_SUBSCRIPTION_ID", mStudentSubscriptionId);
            intent.putExtra("TestAttemptId", (int) attemptId);
            startActivity(intent);
            // Finishing means back from the questions does not return here, where start could be
            // pressed again.
            finish();
        } catch (Exception e) {
            // A failure only logs; the screen stays open and start can be pressed again.
            Log.e(TAG, "Error starting the test", e);
        }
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
