/*
 * Shows the summary of one finished test attempt. It reads student, subscription, test and attempt
 * ids from intent extras and loads the matching records through CentralDelegate. It then counts
 * the attempt's review rows as correct or wrong and fills eight text views. The calls in onCreate
 * must keep their order: views are bound and the delegate is built before any record is loaded,
 * and the ids must be read before the counts are queried.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

public class TestResultActivity extends AppCompatActivity {

    private static final String TAG = TestResultActivity.class.getSimpleName();
    private Toolbar toolbar;
    TextView markTxt,studentNameTxt,testNameTxt,correctAnswTxt,wrongAnswTxt,totQueTxt,totMarksTxt,totAttempQueTxt;

    CentralDelegate centralDelegate = null;
    Student student = null;
    StudentSubscription studentSubscriptionModel = null;
    Test testModel = null;

    String studentName = "";
    String courseName = "";
    int studentSubscriptionId = 0;
    int studentId = 0;
    int testId = 0;
    String testName = "";
    int testAttemptId = 0;

    /**
     * These counters start at zero and setValueToText only adds to them, so each activity instance
     * fills them once.
     */
    int totQuestion = 0;
    double totMarks = 0;
    int correctAnswCount = 0;
    int wrongAnswCount = 0;
    int totAttempCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_test_result);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The delegate must exist before getIntentValue runs, and testId and testAttemptId
            // must be set before setValueToText queries with them.
            findViewById();
            setInstances();
            getIntentValue();
            setValueToText();

        } catch (Exception e) {
            // Any failure during setup is only logged, so the screen stays open with whatever
            // views were already filled.
            Log.e("Error", "Error occurred", e);
        }
    }

    private void setValueToText() throws BusinessException {

        // A row whose correct-answer indicator is 1 counts as correct and any other value as
        // wrong. For example, 10 rows with 7 marked 1 give correct 7, wrong 3 and attempted 10.
        ArrayList<TestAttemptQuestionAnswerOB> list = centralDelegate.getTestAttemptDetailsReviewByTestAttemptId(testAttemptId);
        totAttempCount = list.size();
        for(int i=0;i<list.size();i++) {
            if(list.get(i).getCorrectAnswerInd() == 1){
                correctAnswCount++;
            }else{
                wrongAnswCount++;
            }
        }

        // The question total comes from the test's full question list, so it can be larger than
        // the attempted count when questions were skipped.
        ArrayList<TestQuestion> arrayList = centralDelegate.getTestQuestionDetailsByTestId(testId);
        Test test = centralDelegate.getTestDetailsByTestId(testId);

        totQuestion = arrayList.size();
        // Total points is kept as a double, so a value of 50 is shown as "50.0".
        totMarks = test.getTotalPoints();

        testNameTxt.setText(testName);
        studentNameTxt.setText(studentName);
        totQueTxt.setText(String.valueOf(totQuestion));
        totMarksTxt.setText(String.valueOf(totMarks));
        correctAnswTxt.setText(String.valueOf(correctAnswCount));
        wrongAnswTxt.setText(String.valueOf(wrongAnswCount));
        totAttempQueTxt.setText(String.valueOf(totAttempCount));
        // The marks field shows the correct-answer count, which is one mark per correct answer
        // whatever the test's point total is.
        markTxt.setText(String.valueOf(correctAnswCount));


    }

    private void getIntentValue() throws BusinessException {

        Intent intent = getIntent();

        // A missing extra falls back to 0, and that 0 is then used as the lookup id.
        studentId = intent.getIntExtra("STUDENT_ID", 0);
        studentSubscriptionId = intent.getIntExtra("STUDENT_SUBSCRIPTION_ID", 0);

        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentSubscriptionModel = centralDelegate.getMemberSubscriptionDetailsByMemberSubscriptionId(studentSubscriptionId);

        // Only the first name is shown on this screen.
        studentName = student.getFirstName();
        courseName = studentSubscriptionModel.getCourseName();

        testId = intent.getIntExtra("TEST_ID", 0);
        testModel = centralDelegate.getTestDetailsByTestId(testId);
        testName = testModel.getTestName();

        // The attempt id is used only by setValueToText to fetch the answer review rows.
        testAttemptId = intent.getIntExtra("TEST_ATTEMPT_ID", 0);
    }

    private void setInstances() {

        // The delegate is built with the activity itself as its context.
        centralDelegate = new CentralDelegate(this);

    }

    private void findViewById() {

        testNameTxt = (TextView) findViewById(R.id.testNameValueView);
        studentNameTxt = (TextView) findViewById(R.id.studentNameValueView);
        totQueTxt = (TextView) findViewById(R.id.totalNoOfQuestionValueView);
        totMarksTxt = (TextView) findViewById(R.id.totalTestMarksvalueView);
        correctAnswTxt = (TextView) findViewById(R.id.correctAnswValueView);
        wrongAnswTxt = (TextView) findViewById(R.id.wrongAnswvalueView);
        totAttempQueTxt = (TextView) findViewById(R.id.totalAttemptValueView);
        markTxt = (TextView) findViewById(R.id.marksvalueView);

    }
}
