/*
 * Shows a list of the student's latest test result per subject, newest test date first, with a
 * bottom bar that reports the state of the last data sync. onCreate builds helpers, views and
 * session values in a fixed order, loads results through CentralDelegate, sorts them and binds
 * them to TestResultTestwiseAdapter. Tapping a row opens ResultHistoryActivity for that row's test
 * code. The sync bar is refreshed from stored session and setting values by showLastSync on create
 * and on resume. It is also updated live by updateUIBySyncProgressStatus when the base activity's
 * sync progress hook fires.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.R;
import com.welrozo.android.adapter.TestResultTestwiseAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TestProgressResultActivity extends BaseActivity {

    private static final String TAG = "TestProgressResultActivity";
    TextView headerTxtView;
    ListView listView = null;
    private ActionBar mActionBar;
    private Toolbar toolbar;
    CentralDelegate centralDelegate = null;
    /**
     * Overwritten by getSessionValue during onCreate before these values are read.
     */
    int studentId = 1;
    String studentName = "TEMP";
    Resources res = null;
    SessionManager sessionManager = null;
    /**
     * Sync bar views stay null until setUpSyncBottomBar runs, and both showLastSync and
     * updateUIBySyncProgressStatus dereference them.
     */
    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ProgressBar mSyncProgressBar;
    private ImageView mSyncStatusIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything, including super.onCreate, sits in one try, so any failure is only printed
        // and the screen is left partly built.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_test_progess_result);

            analyticsSetup(TAG, "Feature", "Progress Report");

            // initialize the toolbar
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            (mActionBar = getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            mActionBar.setDisplayShowHomeEnabled(true);

            // Order matters: getSessionValue uses the delegate and session manager created by
            // setInstances, setToolbar needs studentName from the session, and the header text
            // needs the view found by findViewById.
            setInstances();
            findViewById();
            getSessionValue();

            setToolbar(studentName);
            // set the header text
            headerTxtView.setText(res.getString(R.string.test_progress_result));

            final ArrayList<TestResultModel> testResultModelListDB = centralDelegate.getLatestTestResultsforEachSubject(studentId);

            // Sorts newest first, because t1's date is compared to question's, which reverses the
            // natural order. With question on 01/02/2020 and t1 on 15/03/2020 the result is
            // positive, so the 15/03 entry comes first. A date that fails to parse becomes an
            // IllegalArgumentException, which the outer catch prints, and the list is never bound.
            Collections.sort(testResultModelListDB, new Comparator<TestResultModel>() { // DESC
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

                @Override
                public int compare(TestResultModel question, TestResultModel t1) {
                    try {
                        return dateFormat.parse(t1.getTestDate()).compareTo(dateFormat.parse(question.getTestDate()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });

            // With no results, no adapter or click listener is set and the list stays empty, but
            // the sync bar is still set up below.
            if(testResultModelListDB!=null && !testResultModelListDB.isEmpty()) {
                TestResultTestwiseAdapter adapter = new TestResultTestwiseAdapter(this,testResultModelListDB);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // position indexes the same sorted list that the adapter shows, so a
                            // tapped row maps to its own result as long as the list keeps its
                            // order after binding.
                            TestResultModel testResultModel = testResultModelListDB.get(position);
                            Intent intent = new Intent(TestProgressResultActivity.this, ResultHistoryActivity.class);
                            // ResultHistoryActivity receives the test code under the SUBJECT key.
                            intent.putExtra("SUBJECT",testResultModel.getTestCode());
                            startActivity(intent);
                        }catch (Exception e) {
                            com.welrozo.android.util.Log.e("Error","Error occurred",e);
                        }
                    }
                });
            }
            // The views must be found first, because showLastSync writes to them.
            setUpSyncBottomBar();
            showLastSync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Refreshes the sync bar each time the screen returns, since a sync may have changed
            // the stored status in the meantime.
            showLastSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setToolbar(String title) {

        if (toolbar != null) {
            // An empty title falls back to the app name, and the navigation icon behaves like the
            // back button.
            if (title.equals(""))
                mActionBar.setTitle(R.string.app_name);
            else
                mActionBar.setTitle(title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    private void getSessionValue() throws BusinessException {
        studentId = sessionManager.getStudentId();
        // Loads details for the same id through the delegate, and a BusinessException propagates
        // to onCreate's catch.
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    private void setInstances() {
        centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(getApplicationContext());
        res = getResources();
    }

    private void findViewById() {
        headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        listView = (ListView) findViewById(R.id.test_result_list_view);
    }

    @Override
    public void onSyncProgressStatus(int status, String message, int progress) {
        com.welrozo.android.util.Log.d(TAG, " onSyncProgressStatus called ");
        updateUIBySyncProgressStatus(status, message, progress);
    }

    private void setUpSyncBottomBar() {
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        mTxtLastSync.setSelected(true);
        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Tapping the bar opens a dialog with the last sync details and the status icon, and
        // failures there are only logged.
        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtilities.showLastSyncDetailsDialog(TestProgressResultActivity.this, getString(R.string.device_last_sync_details), getLastSyncDialogMessage(), getLastSyncStatusIcon());
                } catch (Exception e) {
                    com.welrozo.android.util.Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * While a sync is running, the icon hides and the text shows the message with a percent, so
     * "Syncing" and 40 give "Syncing 40%". Finished states show the icon with a status drawable
     * and restore the text through showLastSync. A status with no matching case leaves the bar
     * unchanged.
     */
    private void updateUIBySyncProgressStatus(int status, String message, int progress) {
        com.welrozo.android.util.Log.e(TAG, " Status " + status + "  Message  :: " + message + " Progress  :: " + progress);
        switch (status) {
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS:
                mSyncStatusIcon.setVisibility(View.INVISIBLE);
                mTxtLastSync.setText(message + " " + progress + "%");
                mSyncProgressBar.setVisibility(View.VISIBLE);
                mSyncProgressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.MULTIPLY);
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                // showLastSync ends by setting the icon from getLastSyncStatusDrawable, so that
                // drawable replaces the one set just above whenever that line is reached.
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed_network_problem));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_success));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_APPLICATION_UPDATE:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_NO_DEVICE_PERMISSION:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    private void showLastSync() {
        mTxtLastSync.setVisibility(View.VISIBLE);
        try {
            // Without a stored Last Sync setting the text is hidden, and the setting is looked up
            // again below to read its value.
            if (centralDelegate.getAppSettingModelBySettingName("Last Sync") != null) {
                // A sync that has started or is running shows the spinner and an in-progress
                // message instead of a time.
                if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_STARTED || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS) {
                    mSyncStatusIcon.setVisibility(View.INVISIBLE);
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                    mTxtLastSync.setText(getSyncInProgressStatusMessage());
                } else {
                    mSyncStatusIcon.setVisibility(View.VISIBLE);
                    mSyncProgressBar.setVisibility(View.INVISIBLE);
                    if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE) {
                        // Failed syncs show the failure time kept in the session rather than the
                        // last successful sync time.
                        mTxtLastSync.setText(sessionManager.getLastFailedSyncDateTime());
                    } else {
                        mTxtLastSync.setText(String.format(getString(R.string.last_sync_formatted), centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue()));
                    }
                }
            } else {
                mTxtLastSync.setVisibility(View.INVISIBLE);
            }
            // Runs after every branch when nothing has thrown, including the hidden-text branch,
            // so the icon follows the stored status.
            mSyncStatusIcon.setImageDrawable(getLastSyncStatusDrawable());
        } catch (Exception e) {
            // Any failure here is only logged, and the bar keeps whatever was set before the
            // failure.
            com.welrozo.android.util.Log.e(TAG, e.getMessage());
        }
    }
}
