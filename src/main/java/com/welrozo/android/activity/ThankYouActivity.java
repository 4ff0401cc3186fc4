/*
 * Final screen after a test is submitted. It loads the attempt named by the intent, counts the
 * review rows marked correct and shows "correct/total points". Both the exit button and the back
 * key return to the main activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.outputbean.TestAttemptQuestionAnswerOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class ThankYouActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = ThankYouActivity.class.getSimpleName();
	private Toolbar toolbar;
	
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;

	RelativeLayout layout = null;
	TextView resulttxt = null;

	MemberTestModel memberTestModel =null;
	int studentTestId = 0;
	int testAttemptId = 0;
	CompositeTestAttemptModel testAttempt = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_thank_you);
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// Views and the delegate must be ready before getIntentValue loads records and before
			// getTotalResult runs.
			findViewById();
			setInstances();
			getIntentValue();

			// For example, 7 rows marked correct in an attempt worth 10 points shows "7/10". The
			// total points are truncated to an int.
			int result = getTotalResult(testAttemptId);
			int pointObtain = (int) testAttempt.getTotalPoints();
			resulttxt.setText(String.valueOf(result)+"/"+String.valueOf(pointObtain));
			
		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
	}
	
	private void findViewById() {

		
		layout = (RelativeLayout) findViewById(R.id.exit_btn);
		layout.setOnClickListener(this);

		resulttxt = (TextView) findViewById(R.id.result);

	}

	private void getIntentValue() throws BusinessException {

		Intent intent = getIntent();
		// With no intent, both ids stay 0 and no records are loaded.
		if (intent != null) {
			
			studentTestId = intent.getIntExtra("STUDENT_TEST_ID", 0);
			memberTestModel = centralDelegate.getStudentTestDetailsByStudentTestId(studentTestId);
			
			// The attempt record supplies the total points shown after the slash.
			testAttemptId = intent.getIntExtra("TEST_ATTEMPT_ID", 0);
			testAttempt = centralDelegate.getTestAttemptDetailsByTestAttemptId(testAttemptId);
		}
	}

	private void setInstances() {
		
		centralDelegate = new CentralDelegate(getApplicationContext());
		sessionManager = new SessionManager(getApplicationContext());
		
	}
	
	@Override
	public void onBackPressed() {

		// Return to the main screen instead of the test screens behind this one
		Intent mainPage = new Intent(this, MainAppActivity.class);
		// If the main activity is already in the back stack, CLEAR_TOP removes this and every test
		// screen above it instead of stacking a new copy on top.
		mainPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainPage);
	}
	
	@Override
	public void onSyncProgressStatus(int status, String message,int progress) {
	}


	@Override
	public void onClick(View v) {

		// The exit layout is the only view given this listener, but its id is still checked.
		if (v.getId() == R.id.exit_btn) {

			Intent mainPage = new Intent(this, MainAppActivity.class);
			mainPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainPage);
		}
	}
	
	/**
	 * Counts the attempt's review rows whose correct-answer indicator is 1; an empty review list
	 * gives 0.
	 */
	public int getTotalResult(int testAttepId) throws BusinessException {
		
		int counter = 0;
		ArrayList<TestAttemptQuestionAnswerOB> attemptQuestionAnswerOB = centralDelegate.getTestAttemptDetailsReviewByTestAttemptId(testAttepId);
		for(int count = 0;count<attemptQuestionAnswerOB.size();count++){
			if(attemptQuestionAnswerOB.get(count).getCorrectAnswerInd() == 1){
				counter++;
			}
		}
		
		return counter;
	}
}
