/*
 * Lists the new tests of the student stored in the session, keeping only those whose date range
 * contains today, and offers a button that opens the attempted-test screen. onCreate binds the
 * views, builds the delegate and session helpers, and reads the student id and name. It then loads
 * the tests through CentralDelegate and filters them with convertIntoTimestamp and DateUtility.
 * The kept list and a per-test map from createCollection go to an expandable list adapter. The
 * attempted-tests button uses the student's first subscription to find a member id, and only
 * navigates when that member has attempt records.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.adapter.StudentNewTestExpandableListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.StudentSubscription;
import com.welrozo.android.outputbean.StudentSubscriptionTestOB;
import com.welrozo.android.outputbean.TestOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;
import com.welrozo.android.util.ToastMessage;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class ManageNewTestActivity extends BaseActivity implements View.OnClickListener {


    TextView headerTextView = null;
    ExpandableListView listView = null;
    Button attemptedButton = null;
    int totalStudent = 0;

    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    private static final String TAG = "ManageNewTestActivity";

    HorizontalScrollView scrollView = null;

    public static final int progress_bar_type = 0;

    ToastMessage toastMessage = null;

    /**
     * Filled from the session in getSessionValue, then used both to load new tests and as the
     * extra passed to the attempted-test screen.
     */
    int studentId = 0;
    int studentSubscriptionId = 0;
    String studentName = "";

    private Toolbar toolbar;
    private ActionBar mActionBar;

    /**
     * Sync progress callbacks are ignored here, because this screen has no sync bar.
     */
    @Override
    public void onSyncProgressStatus(int progressStatus, String message, int progress) {

    }

    /**
     * Maps each test's studentTestId, as a string, to a list holding only that test. If two tests
     * share an id, the later one replaces the earlier entry, and an empty input gives an empty
     * map.
     */
    private HashMap<String, List<StudentSubscriptionTestOB>> createCollection(List<StudentSubscriptionTestOB> mainCategory) {

        HashMap<String, List<StudentSubscriptionTestOB>> listHashMap = new HashMap<>();

        for (int i = 0; i < mainCategory.size(); i++) {

            List<StudentSubscriptionTestOB> newList = new ArrayList<>();
            newList.add(mainCategory.get(i));
            listHashMap.put(String.valueOf(mainCategory.get(i).getStudentTestId()), newList);

        }
        return listHashMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Any failure during setup, including a BusinessException from the session or delegate
        // lookups, is only logged. The list is then left without an adapter, so the screen shows
        // no tests instead of closing.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_new_test);

            toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            // Views are bound first because later steps write to headerTextView and listView.
            // setInstances must come before getSessionValue, which needs sessionManager and
            // centralDelegate, and getSessionValue must come before setToolbar so the title uses
            // the stored name.
            findViewById();

            setInstances();

            getSessionValue();

            getIntentValue();

            setToolbar(studentName);

            headerTextView.setText(resources.getString(R.string.test));

            ArrayList<StudentSubscriptionTestOB> testList = centralDelegate.getNewTestByStudentId(studentId);

            // keep only tests whose validity window contains the current date
            ArrayList<StudentSubscriptionTestOB> finalList = new ArrayList<>();
            if (testList != null && testList.size() > 0) {
                for (int i = 0; i < testList.size(); i++) {

                    StudentSubscriptionTestOB testObj = testList.get(i);
                    String fromDate = convertIntoTimestamp(testObj.getTestFromDate());
                    String toDate = convertIntoTimestamp(testObj.getTestToDate());
                    Date currentDate = DateUtility.getCurrentDate();
                    // convertIntoTimestamp returns an empty string for a negative millisecond
                    // value, so such tests are dropped instead of compared.
                    if (!fromDate.equals("") && !toDate.equals("")) {
                        Date startTimestamp = DateUtility.getDateFromTimeStamp(DateUtility.getTimeStampFromStringLong(fromDate));
                        Date endTimestamp = DateUtility.getDateFromTimeStamp(DateUtility.getTimeStampFromStringLong(toDate));

                        // Both bounds are inclusive: a test is shown when the current date equals
                        // its start or end date as returned by DateUtility.
                        if (currentDate.compareTo(startTimestamp) >= 0 && currentDate.compareTo(endTimestamp) <= 0) {
                            finalList.add(testObj);
                        }
                    }
                }
            }

            HashMap<String, List<StudentSubscriptionTestOB>> finalMap = createCollection(finalList);

            StudentNewTestExpandableListAdapter distrubitionListAdapter =
                    new StudentNewTestExpandableListAdapter(this, finalList, finalMap);
            listView.setAdapter(distrubitionListAdapter);
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    /**
     * Shows the student name as the title, or the app name when the name is empty, and makes the
     * toolbar's navigation icon act like the back button.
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
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }
    }

    // ***********************************************
    // Control Related Functions
    // ***********************************************

    private void findViewById() {

        // Takes no argument, so it overloads Activity.findViewById instead of overriding it. It
        // also registers this activity as the attempted button's click listener.
        headerTextView = (TextView) findViewById(R.id.headerTxtView);

        attemptedButton = (Button) findViewById(R.id.attemptedButton);
        attemptedButton.setOnClickListener(this);

        listView = (ExpandableListView) findViewById(R.id.testExpListView);

    }

    private void setInstances() {
        centralDelegate = new CentralDelegate(getApplicationContext());
        sessionManager = new SessionManager(getApplicationContext());
        toastMessage = new ToastMessage(this);
    }
    /**
     * Reads the stored student id and name and loads that student's details through the delegate.
     * A BusinessException from the lookup passes up to onCreate.
     */
    private void getSessionValue() throws BusinessException {
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    private void getIntentValue() throws BusinessException {

        Intent intent = getIntent();

        studentSubscriptionId = intent.getIntExtra("STUDENT_SUBSCRIPTION_ID", 0);
    }

    @Override
    public void onClick(View view) {

        try {
            // Only the first subscription's member id is used for the attempt lookup. An empty
            // subscription list makes get(0) throw, and the catch below logs that without telling
            // the user.
            ArrayList<StudentSubscription> studentSubscriptions = centralDelegate.getMemberSubscriptionDetailsByMemberId(studentId);

            StudentSubscription studentSubscription = studentSubscriptions.get(0);

            int memberId = studentSubscription.getMemberId();

            ArrayList<TestOB> attemptedTest = centralDelegate.getAllTestAttemptDetailsByStudentId(memberId);
            if (attemptedTest != null && attemptedTest.size() > 0) {
                // The attempted-test screen receives the student id, not the member id used for
                // the lookup.
                Intent intent = new Intent(ManageNewTestActivity.this, ManageAttemptedTestActivity.class);
                intent.putExtra("STUDENT_ID", studentId);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.no_test_attept), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("Error", "Error occurred", e);
        }
    }

    // extracts the millisecond value from a JSON date such as "/Date(1234567890000)/"
    private String convertIntoTimestamp(String jsonDate) {
        // Drops the six-character "/Date(" prefix and keeps the text before the first ")". For
        // "/Date(1234567890000)/" the tokens are "1234567890000" and "/", giving "1234567890000".
        // For "/Date(-100)/" the value "-100" splits on "-" into an empty first part, so an empty
        // string is returned.
        String date = "";
        String fmtDate = jsonDate.substring(6);
        StringTokenizer st = new StringTokenizer(fmtDate, ")");
        String[] timestamps = new String[2];
        int i = 0;
        while (st.hasMoreTokens()) {
            timestamps[i] = st.nextToken();
            i++;
        }
        date = timestamps[0];
        String[] splitDate = date.split("-");
        if (splitDate != null && splitDate[0].equals("")) {
            date = "";
        }
        return date;
    }
}
