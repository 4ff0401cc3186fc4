/*
 * Runs one timed attempt at a test: it shows one question at a time with its answers as radio
 * buttons, saves the chosen answer whenever the student moves between questions, and ends the
 * attempt on submit, back or timeout. onCreate must load session and intent data first, because
 * testId, the duration and the attempt id all come from them. The shared counter and questionId
 * fields track the question on screen, and every save uses questionId before it is moved on. A
 * CountDownTimer drives the clock from the minutes and seconds fields. Ending the attempt stores
 * its start and end times and returns to MainAppActivity.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AnswerModelForDevice;
import com.welrozo.android.model.CompositeAttemptQuestionModel;
import com.welrozo.android.model.CompositeTestAttemptModel;
import com.welrozo.android.model.MemberTestModel;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.model.Test;
import com.welrozo.android.model.TestQuestion;
import com.welrozo.android.outputbean.TestQuestionOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.sql.Time;
import java.util.ArrayList;

/**
 * This class is design for show test question and all its possible answers
 */
public class TestQuestionActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private static final String TAG = "TestQuestionActivity";
    private ActionBar mActionBar;
    /**
     * Seconds part of the on-screen clock; onTick lowers it by one per tick and sets it back to 60
     * each time it reaches 0.
     */
    public int seconds = 60;
    /**
     * Starts as the test duration from setTimer and drops by one each time seconds runs out; the
     * clock displays minutes - 1.
     */
    public int minutes = 0;
    TextView testNameTextView = null;
    TextView timeTextView = null;
    TextView questionTextView = null;
    TextView questionIdTextView = null;
    RadioGroup radioGroup = null;
    /**
     * One button per answer of the shown question; each button's view id is the answer id, so the
     * group's checked id is the chosen answer id.
     */
    RadioButton[] rd = null;
    Button nextButton = null;
    Button prevButton = null;
    Button submitButton = null;
    CountDownTimer timer = null;
    CentralDelegate centralDelegate = null;
    int testId = 0;
    int studentTestId = 0;
    /**
     * Zero-based position of the shown question within the test; next and prev move it before
     * loading the question at that position.
     */
    int counter = 0;
    /**
     * Id of the question on screen; it is still the old question's id while its answer is saved,
     * and is reassigned only after that.
     */
    int questionId = 0;
    int numberOfQuestion = 0;
    String studentName = "";
    /**
     * Holds the test duration in milliseconds for the CountDownTimer, e.g. a duration of 10 gives
     * 10 * 60 * 1000 = 600000.
     */
    int totalMinutes = 0;
    SessionManager sessionManager = null;
    int testAttemptId = 0;
    Student student = null;
    StudentSubscription studentSubscriptionModel = null;
    Test testModel = null;
    MemberTestModel memberTestModel = null;
    String courseName = "";
    String testName = "";
    String studentImageUrl = "";
    /**
     * Captured once in onCreate and sent with the end time whenever the attempt is closed.
     */
    Time testStartTime = null;
    Time testEndTime = null;
    int studentId = 0;
    int studentSubscriptionId = 0;
    Resources res = null;
    Context context = null;
    Resources resources = null;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: setInstances creates centralDelegate and sessionManager,
        // getSessionValue and getIntentValue use them, and setTimer needs the testId that
        // getIntentValue sets.
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_test_question);  //Passing test question static layout to this activity class
            findViewById();    //finding all View by id and initializing them
            setInstances();  //Setting instances
            getSessionValue();  //Method for getting session value
            getIntentValue();  //Method for getting intent value
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);

            // The language is set from the session before the toolbar title and the texts below
            // are filled in.
            setAppLanguage(sessionManager.getAppLanguage());
            setToolbar(studentName);

            // Must run before totalMinutes is computed below, since it sets minutes to the test
            // duration.
            setTimer(); //method for setting timer
            testStartTime = DateUtility.getCurrentTime();  //Setting current time to test start time

            testNameTextView.setText(testName);  //Add test name to text view
            numberOfQuestion = centralDelegate.getTotalNumberOfQuestionByTestId(testId);  //Getting total number of questions present in the test(By getting test id)

            ArrayList<TestQuestion> testQuestionList = centralDelegate.getTestQuestionDetailsByTestId(testId); // Getting test question object
            // Prev is already hidden by findViewById, so with one question neither navigation
            // button shows and only submit is left.
            if (testQuestionList != null) {
                // if test question list size is less then 2 , then show disable next button
                if (testQuestionList.size() < 2) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }

            // Getting the first question
            TestQuestionOB questionOb = centralDelegate.getQuestionByTestId(testId, counter);
            // counter is 0 here, so this is the first question; the label shows its one-based
            // number over the total, e.g. "Q 1/5. ".
            questionId = questionOb.getQuestionId(); // Setting Question Id
            questionIdTextView.setText("Q " + String.valueOf(counter + 1) + "/" + numberOfQuestion + ". "); // Adding Question Id to Text View
            questionTextView.setText(questionOb.getQuestionText());// Adding Question Text to Text View

            // Setting Answer List
            ArrayList<AnswerModelForDevice> answerList = centralDelegate.getAllAnswersByQuestionId(questionId);

            // Unlike createRadioButtonInput, no earlier answer is restored here, so the first
            // question always opens with nothing checked.
            int answerListLength = answerList.size();
            rd = new RadioButton[answerListLength];
            for (int i = 0; i < answerListLength; i++) {
                AnswerModelForDevice testAnswer = answerList.get(i);
                rd[i] = new RadioButton(this);
                rd[i].setId(testAnswer.getAnswerId());
                rd[i].setText(testAnswer.getAnswerText());
                rd[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.question_option_text_size));
                radioGroup.addView(rd[i]);
            }

            totalMinutes = minutes * 60 * 1000;   // Which will count from total minutes given for test
            // Ticks once a second for the whole duration; onTick only updates the text and the
            // minutes/seconds fields and does not read millisUntilFinished.
            timer = new CountDownTimer(totalMinutes, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Trace for a 10 minute test: the first tick shows "9:60" and leaves seconds
                    // at 59; the next shows "9:59".
                    timeTextView.setText("   " + String.valueOf(minutes - 1) + ":" + String.valueOf(seconds));
                    seconds--;
                    // Runs at most once per tick, because the body sets seconds back to 60.
                    while (seconds == 0
                            && minutes >= -1) {
                        // minutes is 2 only while the second-to-last minute is running, so the
                        // hurry-up toast appears once, at the start of the last minute.
                        if (minutes == 2) {
                            Toast.makeText(getApplicationContext(), R.string.hurry_up_one_min, Toast.LENGTH_SHORT).show();
                        }
                        timeTextView.setText(getString(R.string.remaining_time_formatted) + String.valueOf(minutes - 1) + ":" + String.valueOf(seconds));
                        seconds = 60;
                        minutes--;
                    }
                }

                // Closes the attempt the same way as the OK button of the finish dialog: stores
                // start and end times, plays the beep, saves the checked answer of the shown
                // question, and opens MainAppActivity.
                public void onFinish() {
                    timer.cancel();
                    finish();
                    timeTextView.setText(R.string.done);
                    Toast.makeText(getApplicationContext(), R.string.time_is_over, Toast.LENGTH_SHORT).show();
                    try {

                        // Getting Test End Time
                        testEndTime = DateUtility.getCurrentTime();
                        CompositeTestAttemptModel compositeTestAttemptModel = new CompositeTestAttemptModel();
                        compositeTestAttemptModel.setTestAttemptId(testAttemptId);
                        compositeTestAttemptModel.setAttemptStartTime(String.valueOf(testStartTime));
                        compositeTestAttemptModel.setAttemptEndTime(String.valueOf(testEndTime));
                        centralDelegate.updateTestAttemptDetailsByTestAttemptId(compositeTestAttemptModel);
                        timer.cancel();

                        //Sound Beep
                        MediaPlayer mediaFile = MediaPlayer.create(TestQuestionActivity.this, R.raw.censor_beep);
                        mediaFile.start();



                        //Code for save progress
                        int answerId = radioGroup.getCheckedRadioButtonId();
                        // A checked id above 0 is taken as an answer id; with nothing checked the
                        // group returns -1 and no save happens.
                        if (answerId > 0) {
                            CompositeAttemptQuestionModel model = new CompositeAttemptQuestionModel();
                            model.setTestAttemptId(testAttemptId);
                            model.setTestQuestionId(questionId);
                            model.setAnswerId(answerId);
                            model.setQuestionStartTime("");
                            model.setQuestionEndTime("");
                            model.setQuestionPoints(0.00);
                            model.setStatus("ACTIVE");
                            model.setCreatedBy(studentId);
                            model.setCreatedDate("");
                            model.setUpdatedBy(studentId);
                            model.setUpdatedDate("");
                            saveAttemptedQuestionAnswer(model);
                        }


                        // CLEAR_TOP brings an existing MainAppActivity to the front and removes
                        // the activities above it.
                        Intent intent = new Intent(TestQuestionActivity.this, MainAppActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        TestQuestionActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        Log.e("Error", "Error occurred", e);
                    }
                }
            }.start();

        } catch (Exception e) {
            // Any failure during setup is only logged by its message, so the screen stays open
            // with whatever was filled in up to that point.
            Log.i("Msg", e.getMessage());
        }
    }

    /**
     * Uses the student's name as the title, or the app name when the session name is empty; the
     * navigation arrow goes through onBackPressed, so it also asks before ending the test.
     */
    private void setToolbar(String studentName) {
        if (toolbar != null) {
            if (studentName.equals("")) {
                mActionBar.setTitle(R.string.app_name);
            } else {
                mActionBar.setTitle(studentName);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /*
    * This method is for getting session value
    * */
    private void getSessionValue() throws BusinessException {
        // The student id from the session is used as createdBy and updatedBy on every saved answer
        // and is sent on to ThankYouActivity.
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
        studentImageUrl = sessionManager.getStudentImageUrl();
    }

    /*
      This method is for getting intent value
    * */
    private void getIntentValue() throws BusinessException {
        // A missing extra yields 0, which is then passed straight to the delegate lookups below.
        Intent intent = getIntent();
        testAttemptId = intent.getIntExtra("TestAttemptId", 0);
        studentSubscriptionId = intent.getIntExtra("STUDNET_SUBSCRIPTION_ID", 0);
        // Each lookup feeds the next: the subscription gives the course name, and the student test
        // gives testId, which loads the test and its name.
        studentSubscriptionModel = centralDelegate.getMemberSubscriptionDetailsByMemberSubscriptionId(studentSubscriptionId);
        courseName = studentSubscriptionModel.getCourseName();
        studentTestId = intent.getIntExtra("STUDENT_TEST_ID", 0);
        memberTestModel = centralDelegate.getStudentTestDetailsByStudentTestId(studentTestId);
        testId = memberTestModel.getTestId();
        testModel = centralDelegate.getTestDetailsByTestId(testId);
        testName = testModel.getTestName();
    }

    /*
      This method is for setting timer
    * */
    private void setTimer() throws BusinessException {
        // Loads the test record again by testId and keeps only its duration, which the timer reads
        // as minutes.
        minutes = centralDelegate.getTestDetailsByTestId(testId).getTestDuration();
    }

    /*
      This method is for setting instances.
    * */
    private void setInstances() {
        // Must run before getSessionValue and getIntentValue, which both use sessionManager or
        // centralDelegate; res is read later for text sizes and dialog strings.
        context = getApplicationContext();
        sessionManager = new SessionManager(this);
        centralDelegate = new CentralDelegate(this);
        res = this.getResources();
    }

    /*
        This method is used for send test Id to next Activity class and start next activity
     */
    protected void nextActivity(Class<?> cls, boolean isFinish) {
        // Stops the countdown so onFinish cannot close the attempt a second time after this screen
        // hands over.
        timer.cancel();
        MediaPlayer mediaFile = MediaPlayer.create(TestQuestionActivity.this, R.raw.censor_beep);
        mediaFile.start();

        // ThankYouActivity gets the student test, student and attempt ids; this screen is closed
        // only when isFinish is true.
        Intent intent = new Intent(TestQuestionActivity.this, ThankYouActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("STUDENT_TEST_ID", studentTestId);  // Send student test Id to next activity class
        intent.putExtra("STUDENT_ID", studentId);  // Send student Id to next activity class
        intent.putExtra("TEST_ATTEMPT_ID", testAttemptId);
        TestQuestionActivity.this.startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /*
    * This method is used for creating Radio Buttons in the radio group
    * @param : Previously attempted answer of the question, or null
    * */
    private void createRadioButtonInput(CompositeAttemptQuestionModel compositeAttemptQuestionModel) throws Exception {
        // Rebuilds the answer buttons for the current questionId. Old buttons are removed and the
        // check cleared first, otherwise the previous question's answers and selection would stay
        // in the group.
        ArrayList<AnswerModelForDevice> answerList = centralDelegate.getAllAnswersByQuestionId(questionId);
        radioGroup.removeAllViews();
        radioGroup.clearCheck();
        rd = new RadioButton[answerList.size()];
        // When an earlier answer exists, the button whose answer id equals the saved one is
        // checked; both branches otherwise build the same buttons.
        if (compositeAttemptQuestionModel != null) {
            for (int i = 0; i < answerList.size(); i++) {
                AnswerModelForDevice testAnswer = answerList.get(i);
                rd[i] = new RadioButton(this);
                rd[i].setId(testAnswer.getAnswerId());
                rd[i].setText(testAnswer.getAnswerText());
                rd[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.question_option_text_size));
                if (compositeAttemptQuestionModel.getAnswerId() == testAnswer.getAnswerId()) {
                    rd[i].setChecked(true);
                }
                radioGroup.addView(rd[i]);
            }
        } else {
            for (int i = 0; i < answerList.size(); i++) {
                AnswerModelForDevice testAnswer = answerList.get(i);
                rd[i] = new RadioButton(this);
                rd[i].setId(testAnswer.getAnswerId());
                rd[i].setText(testAnswer.getAnswerText());
                rd[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.question_option_text_size));
                radioGroup.addView(rd[i]);
            }
        }
    }

    /*
    * This method is saving attempt question answer
    * */
    public void saveAttemptedQuestionAnswer(CompositeAttemptQuestionModel compositeAttemptQuestionModel) throws BusinessException {
        // Called with the same fixed values from every path: zero points, status ACTIVE and empty
        // time and date strings, keyed by attempt id and question id.
        centralDelegate.updateTestAttemptQuestionDetailsByTestAttemptIdAndQuestionId(compositeAttemptQuestionModel);
    }

    /*
    * This method is used for all initialised all tags
    * */
    private void findViewById() {

        //Find Text View
        testNameTextView = (TextView) findViewById(R.id.headerTxtView);
        timeTextView = (TextView) findViewById(R.id.header1TxtView);
        questionIdTextView = (TextView) findViewById(R.id.questionId);
        questionTextView = (TextView) findViewById(R.id.question);

        // Find Radio Group
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);

        // Find Button
        nextButton = (Button) findViewById(R.id.question_next);
        // All three buttons share this activity's onClick, which tells them apart by view id.
        nextButton.setOnClickListener(this);
        prevButton = (Button) findViewById(R.id.question_prev);
        prevButton.setOnClickListener(this);
        // Prev starts hidden because the first question (counter 0) has nothing before it.
        prevButton.setVisibility(View.INVISIBLE);
        submitButton = (Button) findViewById(R.id.test_submit);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        try {
            // Back never leaves directly; it shows the finish dialog, and the attempt ends only if
            // OK is pressed.
            showFinishTestAlertDialog();
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so the student must
     * choose OK or cancel.
     */
    public void showFinishTestAlertDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(TestQuestionActivity.this);

        String stopTestDialogBoxMessage = res.getString(R.string.test_end_msg);
        builder.setMessage(stopTestDialogBoxMessage);
        builder.setCancelable(false);
        builder.setPositiveButton(res.getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        // OK closes the attempt: it stores start and end times, stops the timer,
                        // plays the beep, saves the checked answer of the question on screen, and
                        // opens MainAppActivity.
                        try {
                            // Getting Test End Time
                            testEndTime = DateUtility.getCurrentTime();
                            CompositeTestAttemptModel compositeTestAttemptModel = new CompositeTestAttemptModel();
                            compositeTestAttemptModel.setTestAttemptId(testAttemptId);
                            compositeTestAttemptModel.setAttemptStartTime(String.valueOf(testStartTime));
                            compositeTestAttemptModel.setAttemptEndTime(String.valueOf(testEndTime));
                            centralDelegate.updateTestAttemptDetailsByTestAttemptId(compositeTestAttemptModel);
                            timer.cancel();
                            MediaPlayer mediaFile = MediaPlayer.create(TestQuestionActivity.this, R.raw.censor_beep);
                            mediaFile.start();
                            //Code for save progress
                            int answerId = radioGroup.getCheckedRadioButtonId();
                            if (answerId > 0) {
                                CompositeAttemptQuestionModel model = new CompositeAttemptQuestionModel();
                                model.setTestAttemptId(testAttemptId);
                                model.setTestQuestionId(questionId);
                                model.setAnswerId(answerId);
                                model.setQuestionStartTime("");
                                model.setQuestionEndTime("");
                                model.setQuestionPoints(0.00);
                                model.setStatus("ACTIVE");
                                model.setCreatedBy(studentId);
                                model.setCreatedDate("");
                                model.setUpdatedBy(studentId);
                                model.setUpdatedDate("");
                                saveAttemptedQuestionAnswer(model);
                            }
                            Intent intent = new Intent(TestQuestionActivity.this, MainAppActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            TestQuestionActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            Log.e("Error", "Error occurred", e);
                        }
                    }
                });
        builder.setNegativeButton(res.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        // Cancel only dismisses the dialog; the timer keeps running and the test
                        // carries on.
                        dialog.cancel();
                    }
                });
        // Showing Alert Message
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /*
        The method is handling all the click action
    * */
    @Override
    public void onClick(View v) {
        // Next and prev follow the same steps: move counter, save the current selection if any
        // under the old questionId, load the question at the new counter, and restore any answer
        // saved for it earlier.
        switch (v.getId()) {
            case R.id.question_next: {
                try {
                    // Save existing data
                    counter++;
                    // Read after counter has moved, but the group still shows the question being
                    // left, so the checked id belongs to it.
                    int answerId = radioGroup.getCheckedRadioButtonId();
                    if (answerId == -1) {
                        TestQuestionOB questionOb = centralDelegate.getQuestionByTestId(testId, counter);
                        questionId = questionOb.getQuestionId();
                        questionIdTextView.setText("Q " + String.valueOf(counter + 1) + "/" + numberOfQuestion + ". ");
                        questionTextView.setText(questionOb.getQuestionText());
                        // Looks up an earlier answer for the newly shown question so
                        // createRadioButtonInput can check it again; a null result leaves all
                        // buttons unchecked.
                        CompositeAttemptQuestionModel model = centralDelegate.getAttemptedQuestionByTestAttemptIdAndQuestionId(testAttemptId, questionId);
                        createRadioButtonInput(model);
                    } else {
                        CompositeAttemptQuestionModel model = new CompositeAttemptQuestionModel();
                        model.setTestAttemptId(testAttemptId);
                        model.setTestQuestionId(questionId);
                        model.setAnswerId(answerId);
                        model.setQuestionStartTime("");
                        model.setQuestionEndTime("");
                        model.setQuestionPoints(0.00);
                        model.setStatus("ACTIVE");
                        model.setCreatedBy(studentId);
                        model.setCreatedDate("");
                        model.setUpdatedBy(studentId);
                        model.setUpdatedDate("");
                        // Saved before questionId is reassigned below, so the answer is stored
                        // under the question the student is leaving.
                        saveAttemptedQuestionAnswer(model);

                        // Show Saved Data
                        TestQuestionOB questionOb = centralDelegate.getQuestionByTestId(testId, counter);
                        questionId = questionOb.getQuestionId();
                        questionIdTextView.setText("Q " + String.valueOf(counter + 1) + "/" + numberOfQuestion + ". ");
                        questionTextView.setText(questionOb.getQuestionText());
                        model = centralDelegate.getAttemptedQuestionByTestAttemptIdAndQuestionId(testAttemptId, questionId);
                        createRadioButtonInput(model);
                    }
                    // Next stays visible while another question follows, e.g. with 5 questions
                    // counter 3 gives 4 < 5 (visible) and counter 4 gives 5 < 5 (hidden).
                    if ((counter + 1) < numberOfQuestion) {
                        nextButton.setVisibility(View.VISIBLE);
                    } else {
                        nextButton.setVisibility(View.INVISIBLE);
                    }

                    // counter is at least 1 after moving forward, so this always makes prev
                    // visible.
                    if ((counter + 1) > 0) {
                        prevButton.setVisibility(View.VISIBLE);
                    } else {
                        prevButton.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("Error", "Error occurred", e);
                }
            }
            break;
            case R.id.question_prev: {
                try {
                    // Prev is shown only when counter is above 0, so stepping back does not go
                    // below the first question.
                    counter--;
                    int answerId = radioGroup.getCheckedRadioButtonId();
                    if (answerId == -1) {
                        TestQuestionOB questionOb = centralDelegate.getQuestionByTestId(testId, counter);
                        questionId = questionOb.getQuestionId();
                        questionIdTextView.setText("Q " + String.valueOf(counter + 1) + "/" + numberOfQuestion + ". ");
                        questionTextView.setText(questionOb.getQuestionText());
                        CompositeAttemptQuestionModel model = centralDelegate.getAttemptedQuestionByTestAttemptIdAndQuestionId(testAttemptId, questionId);
                        createRadioButtonInput(model);
                    } else {
                        CompositeAttemptQuestionModel model = new CompositeAttemptQuestionModel();
                        model.setTestAttemptId(testAttemptId);
                        model.setTestQuestionId(questionId);
                        model.setAnswerId(answerId);
                        model.setQuestionStartTime("");
                        model.setQuestionEndTime("");
                        model.setQuestionPoints(0.00);
                        model.setStatus("ACTIVE");
                        model.setCreatedBy(studentId);
                        model.setCreatedDate("");
                        model.setUpdatedBy(studentId);
                        model.setUpdatedDate("");
                        saveAttemptedQuestionAnswer(model);
                        TestQuestionOB questionOb = centralDelegate.getQuestionByTestId(testId, counter);
                        questionId = questionOb.getQuestionId();
                        questionIdTextView.setText("Q " + String.valueOf(counter + 1) + "/" + numberOfQuestion + ". ");
                        questionTextView.setText(questionOb.getQuestionText());

                        model = centralDelegate.getAttemptedQuestionByTestAttemptIdAndQuestionId(testAttemptId, questionId);
                        createRadioButtonInput(model);
                    }
                    // After stepping back counter is below numberOfQuestion, so next is shown
                    // again.
                    if (counter < numberOfQuestion) {
                        nextButton.setVisibility(View.VISIBLE);
                    } else {
                        nextButton.setVisibility(View.INVISIBLE);
                    }

                    // Prev hides once counter is back at 0, the first question.
                    if (counter > 0) {
                        prevButton.setVisibility(View.VISIBLE);
                    } else {
                        prevButton.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    // Failures here are logged at info level with just the message, unlike the
                    // next branch, which logs the full exception.
                    Log.i("INFO", e.getMessage());
                }
            }
            break;
            case R.id.test_submit: {
                // Submit goes through the same confirmation as back, so the attempt is closed in
                // one place.
                showFinishTestAlertDialog();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops the countdown so that ticks or onFinish do not run against this activity after
            // it is destroyed.
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Sync progress updates from the base activity are not shown on this screen.
     */
    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {

    }
}
