/*
 * Shows the logged-in student's polls as an expandable list. onCreate sets up the toolbar, then
 * creates the delegate, session manager and resources, and reads the student id and name from the
 * session. It then loads the polls for that id. createCollection asks the delegate for each poll's
 * options and keys them by poll id, and the poll list plus that map go to PollingListAdapter.
 * setInstances must run before getSessionValue and createCollection, since both use the objects it
 * creates, and findViewById must run before headerTxtView is set.
 */
package com.welrozo.android.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.welrozo.android.adapter.PollingListAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Notice;
import com.welrozo.android.model.PollingModel;
import com.welrozo.android.model.PollingOptionModel;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PollingActivity extends BaseActivity {

    ExpandableListView listView=null;
    CentralDelegate centralDelegate=null;
    TextView headerTxtView;
    ArrayList<Notice> notices=null;
    private Toolbar toolbar;
    int studentId=0;
    String studentName="";
    Resources res=null;
    SessionManager sessionManager=null;
    private ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A BusinessException from any step, including loading the polls, is only printed. The
        // screen keeps whatever was set up before the failure and gets no adapter.
        try {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_polling);
            toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            // Must precede getSessionValue, which reads from the SessionManager created here.
            setInstances();

            findViewById();
            getSessionValue();
            // Runs after getSessionValue so the title uses the stored student name.
            setToolbar(studentName);

            headerTxtView.setText(res.getString(R.string.poll));
            // Loading polls for the logged-in student..
            ArrayList<PollingModel> pollingList = centralDelegate.getAllPollingDetailsByStudentId(studentId);
            // Each poll's options are keyed by its id as text, e.g. poll 7 gives key "7".
            HashMap<String, List<PollingOptionModel>> collection = createCollection(pollingList);
            PollingListAdapter adapter = new PollingListAdapter(this, pollingList, collection, res);
            listView.setAdapter(adapter);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

    }
    // Method to setToolbar
    private void setToolbar(String studentName) {
        // An empty name falls back to the app name, and the navigation icon acts as back. A null
        // studentName would throw on equals, so the session must supply a non-null name.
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

    // Method to get current list of Notices...
    private ArrayList<Notice> getValidNotices(ArrayList<Notice> noticesList) {

        for(int counter=0;counter<noticesList.size();counter++) {

            Date date = DateUtility.getDateObjectFormatForDashInput(noticesList.get(counter).getShowUpTo());

            if (date.compareTo(DateUtility.getCurrentDate()) == -1) {
                noticesList.remove(counter);
                counter--;
            }

        }
        return noticesList;
    }

    // Method to createCollection of groupPolling..
    private HashMap<String, List<PollingOptionModel>> createCollection(List<PollingModel> pollingList) {

        // Holds one entry per poll, keyed by String.valueOf of its id, with one delegate call per
        // poll. Two polls sharing an id leave only the later one's options.
        HashMap<String, List<PollingOptionModel>> serviceCollection = new HashMap<String, List<PollingOptionModel>>();
        try{
            for (int counter = 0; counter < pollingList.size(); counter++) {

                List<PollingModel> groupPolling=new ArrayList<PollingModel>();
                groupPolling.add(pollingList.get(counter));
                // Getting PollingId from PollingList

                ArrayList<PollingOptionModel> pollingOptionModelArrayList=centralDelegate.getAllPollingOptionDetailsByPollingId(
                        pollingList.get(counter).getPollingId());

                serviceCollection.put(String.valueOf(pollingList.get(counter).getPollingId()), pollingOptionModelArrayList);
            }
        }catch (Exception ex) {
            // Any failure ends the loop and is only logged, so the returned map holds just the
            // polls processed before the error.
            Log.i(PollingActivity.class.getName(), ex.getMessage());
        }
        return serviceCollection;
    }

    // Method to get All sessions..
    private void getSessionValue() {

        // Getting LoggedInStudent Id...
        studentId = sessionManager.getStudentId();
        // Getting LoggedStudent name...
        studentName = sessionManager.getStudentName();
    }

    // Method to setInstances..
    private void setInstances() {

        // The delegate is bound to this activity as its Context, while the session manager uses
        // the application context.
        centralDelegate=new CentralDelegate(this);
        notices = new ArrayList<Notice>();
        sessionManager = new SessionManager(getApplicationContext());
        res = getResources();
    }

    // Method to findViewById..
    private void findViewById() {

        headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        listView = (ExpandableListView) findViewById(R.id.pollingListView);
    }

    /**
     * This screen does not react to sync progress.
     */
    @Override
    public void onSyncProgressStatus(int statusType, String message, int progressPercent) {

    }
}
