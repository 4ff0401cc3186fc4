/*
 * Pre-test screen for a student's assigned test. The student id comes from the session, while the
 * subscription and student-test ids come from the intent. The test id is resolved through the
 * student-test record, and the test's details are then shown. When OK is tapped, an optional
 * security key is checked. The student then goes to the instruction screen if the test has
 * instructions; otherwise a new attempt record is stored and the question screen opens with its
 * id.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.model.Question;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestInstruction;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ToastMessage;

import java.util.ArrayList;

public class TestSecurityActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = TestSecurityActivity.class.getSimpleName();
	private Toolbar toolbar;

	ImageView okImgView = null;
	EditText securityKeyEditText = null;
	TextView totalQuestionTextView = null, testNameTextView = null, totalMarksTextView = null,
		totalTimeTextView = null, dateTextView = null, securityKeyNameTextView = null;
	
	SessionManager sessionManager = null;
	ToastMessage toastMessage = null;
	CentralDelegate centralDelegate = null;
	Student student = null;
	StudentSubscription studentSubscriptionModel = null;
	Question questionModel = null;
	Test testModel = null;
	MemberTestModel memberTestModel = null;
	
	int studentId = 0;
	int studentSubscriptionId = 0;
	int studentTestId = 0;
	int testId = 0;
	String testName = "";
	String courseName = "";
	String studentName = "";
	int totalNoOfQuestion = 0;
	TextView studentNameTxt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_test_security);
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

			// The order matters: getIntentValue needs the delegate and the session studentId, and
			// setValuesData needs both the bound views and the loaded test.
			setInstances();
			getSessionValue();
			getIntentValue();
			setFindViewById();
			setValuesData();

			//security key implementation
			Test test = centralDelegate.getTestDetailsByTestId(testId);
			if(test.getSecurityKey() != null && !test.getSecurityKey().equals("")){
				securityKeyEditText.setVisibility(View.VISIBLE);
				securityKeyNameTextView.setVisibility(View.VISIBLE);
			}else{
				securityKeyEditText.setVisibility(View.INVISIBLE);
				securityKeyNameTextView.setVisibility(View.INVISIBLE);
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}
	}

	private void getSessionValue() throws BusinessException {
        // The session student id drives the student lookup and is also recorded as creator and
        // updater of any new attempt.
        studentId = sessionManager.getStudentId();
        studentName = sessionManager.getStudentName();
	}

	private void getIntentValue() throws BusinessException {
		
		Intent intent = getIntent();
		studentSubscriptionId = intent.getIntExtra("STUDENT_SUBSCRIPTION_ID", 0);
		student = centralDelegate.getStudentDetailsByStudentId(studentId);
		studentSubscriptionModel = centralDelegate.getMemberSubscriptionDetailsByMemberSubscriptionId(studentSubscriptionId);
		// This replaces the session name with the stored record's first and last name joined by a
		// space.
		studentName = student.getFirstName()+" "+ student.getLastName();
		courseName = studentSubscriptionModel.getCourseName();
		
		studentTestId = intent.getIntExtra("STUDENT_TEST_ID", 0);
		
		// The test id is not passed in directly; it is taken from the student-test record.
		memberTestModel = centralDelegate.getStudentTestDetailsByStudentTestId(studentTestId);
		testId = memberTestModel.getTestId();
		
		testModel = centralDelegate.getTestDetailsByTestId(testId);
		testName = testModel.getTestName();

		questionModel = new Question();
		// The question count comes from a separate count query rather than from a loaded question
		// list.
		totalNoOfQuestion = centralDelegate.getTotalNumberOfQuestionByTestId(testId);
		
	}

	private void setFindViewById() {
		
		testNameTextView = (TextView) findViewById(R.id.testNameView);
		totalQuestionTextView = (TextView) findViewById(R.id.totalQuestionvalueView);
		totalMarksTextView = (TextView) findViewById(R.id.totalMarksvalueView);
		totalTimeTextView = (TextView) findViewById(R.id.totalTimeValueView);
		dateTextView = (TextView) findViewById(R.id.dateValueView);
		securityKeyNameTextView = (TextView) findViewById(R.id.securityKeyNameView);
		securityKeyEditText = (EditText) findViewById(R.id.securityKeyNameValueEditText);
		okImgView = (ImageView) findViewById(R.id.okTest);
		// OK is the only view given this listener, so onClick does not check which view was
		// tapped.
		okImgView.setOnClickListener(this);

		studentNameTxt = (TextView) findViewById(R.id.studentNameView);
	}
	
	private void setValuesData() {
		
		studentNameTxt.setText(studentName);
		totalQuestionTextView.setText(String.valueOf(totalNoOfQuestion));
		// The cast truncates the points, so 49.5 is shown as 49.
		int tmarks = (int) testModel.getTotalPoints();
		totalMarksTextView.setText(String.valueOf(tmarks));
		totalTimeTextView.setText(String.valueOf(testModel.getTestDuration() ) );
		String currentDate = DateUtility.getCurrentDateInDDMMFormat();
		dateTextView.setText(String.valueOf(currentDate));
		// The test name is inserted into a formatted string resource.
		testNameTextView.setText(String.format(getString(R.string.test_paper_formatted), testName));
	}

	private void setInstances() {

		sessionManager = new SessionManager(getApplicationContext());
		toastMessage = new ToastMessage(this);
		centralDelegate = new CentralDelegate(getApplicationContext());
		
	}

	@Override
	public void onSyncProgressStatus(int status, String message,	int progress) {
	}

	@Override
	public void onClick(View view) {
		
		try {
			// With no key set the check is skipped. Otherwise the typed text must match exactly
			// and is case-sensitive: key "AB12" with "ab12" typed shows the toast and stays on
			// this screen.
			String securityKey = testModel.getSecurityKey();
			if(securityKey != null && !securityKey.equals("")
					&& !securityKey.equals(securityKeyEditText.getText().toString())){
				Toast.makeText(this, "Invalid security key", Toast.LENGTH_SHORT).show();
				return;
			}
			ArrayList<TestInstruction> resultSets = new ArrayList<TestInstruction>();
			resultSets = centralDelegate.getTestInstructionDetailsByTestId(testId);
			
			// When instructions exist, no attempt is created here; the instruction screen receives
			// only the three ids.
			if(resultSets != null && resultSets.size()>0){

				Intent instructionIntent = new Intent(this, TestInstructionActivity.class);
				instructionIntent.putExtra("STUDENT_TEST_ID", studentTestId);
				instructionIntent.putExtra("STUDENT_ID", studentId);
				instructionIntent.putExtra("STUDENT_SUBSCRIPTION_ID", studentSubscriptionId);
				startActivity(instructionIntent);

			}else{
				

				// Start and end times are left as empty strings. Duration and total points are
				// copied from the test, and created/updated are stamped with the student id and
				// the current timestamp.
				CompositeTestAttemptModel testAttempt = new CompositeTestAttemptModel();
				testAttempt.setStudentId(studentId);
				testAttempt.setStudentTestId(studentTestId);
                testAttempt.setAttemptStartTime("");
                testAttempt.setAttemptEndTime("");
				testAttempt.setAttemptDuration(testModel.getTestDuration());
				testAttempt.setTotalPoints(testModel.getTotalPoints());
				testAttempt.setCreatedBy(studentId);
				testAttempt.setCreatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
				testAttempt.setUpdatedBy(studentId);
				testAttempt.setUpdatedDate(String.valueOf(DateUtility.getCurrentTimestamp()));
				
				// The returned row id is narrowed to an int when passed on as the attempt extra.
				long attemptId = centralDelegate.addTestAttempt(testAttempt);


				Intent intent = new Intent(this, TestQuestionActivity.class);
				intent.putExtra("STUDENT_TEST_ID", studentTestId);
				intent.putExtra("STUDENT_ID", studentId);
				intent.putExtra("STUDNET_SUBSCRIPTION_ID", studentSubscriptionId);
				intent.putExtra("TestAttemptId", (int)attemptId);
				// This activity is not finished, so pressing back from the question screen returns
				// here.
				startActivity(intent);
			}
			
		} catch (Exception e) {
			// Errors from the lookups or from creating the attempt are only logged, and no screen
			// is opened.
			Log.e("Error", "Error occurred", e);
		}
	}
}
