/*
 * Shows a student's test result history, with one swipeable page per subject that has at least one
 * result. onCreate reads the student ID from the session, sets the toolbar title to the student's
 * first name when the lookup succeeds, and gets the student's subjects from the delegate. It keeps
 * only subjects whose result list is non-empty and hands them to SectionsPagerAdapter. That
 * adapter builds a HistoryTestFragment for each page from the same student ID. The pager opens on
 * the subject named by the "SUBJECT" intent extra when that subject survived the filtering, and on
 * the first page otherwise.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrozo.android.Fragment.HistoryTestFragment;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Student;
import com.welrozo.android.model.TestResultModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ResultHistoryActivity extends BaseActivity implements HistoryTestFragment.OnFragmentInteractionListener {
    private final static String TAG = "ResultHistoryActivity";
    private CentralDelegate centralDelegate;
    private SessionManager sessionManager;
    /**
     * Starts at 1 but is replaced by the session's student ID in onCreate before the adapter is
     * created; getItem reads it for every page.
     */
    private int mStudentId = 1;
    private TextView headerTxtView = null;
    private ArrayList<String> subjectList;
    private String mSubject;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        analyticsSetup("ResultHistoryActivity", "Feature", "Result History");
        toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Student student = null;
        headerTxtView = (TextView) findViewById(R.id.headerTxtView);
        headerTxtView.setText(R.string.result_history);
        centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(getApplicationContext());
        // get student id from session
        mStudentId = sessionManager.getStudentId();
        Intent intent = getIntent();
        // A failing lookup is only logged. student then stays null and the toolbar title is left
        // unchanged.
        try {
            SessionManager  manager    = sessionManager;
            String userName = manager.getLoggedInUserName();
            String password = manager.getPassword();
            int p_id =         manager.getParentId();
            student = centralDelegate.getStudentDetailsByStudentId(mStudentId);
            String name =      manager.getStudentName();
            String imageUrl =  manager.getStudentImageUrl();
            int studentId   =  manager.getStudentId();
        } catch (Exception ex) {
            Log.e("Result history Activity", "Error in setting student image", ex);
        }
        if (student != null) {
            getSupportActionBar().setTitle(student.getFirstName());
        }
        // get the intent value
        if(intent!=null) {
            mSubject = intent.getStringExtra("SUBJECT");
        }
        // get the student test
        subjectList =  centralDelegate.getStudentTests(mStudentId);
        // find only subjects having data
        ArrayList<String> temp = new ArrayList<>();
        // Keeps only subjects with results. For example, subjects [A, B, C] where only A and C
        // have results give temp = [A, C], so B gets no page.
        for(String d : subjectList) {
            ArrayList<TestResultModel> studentTestResults = centralDelegate.getTestResultByStudentIdTestCode(mStudentId,d);
            if(studentTestResults != null && studentTestResults.size() > 0)
                temp.add(d);
        }
        // Create the adapter that will return a fragment for each subject.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),temp);
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        int i =0;
        // Picks the start page by position in the filtered list: with temp = [A, C], a SUBJECT
        // extra of "C" selects page 1, and a missing or filtered-out subject selects page 0.
        if(mSubject != null && temp.indexOf(mSubject) != -1) i = temp.indexOf(mSubject); else i=0;
        mViewPager.setCurrentItem(i);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override public void onSyncProgressStatus(int status, String message, int progress) {

    }

    /**
     * Assigned in onCreate; the pager shows the pages this adapter builds.
     */
    SectionsPagerAdapter mSectionsPagerAdapter;
    /**
     * The {@link ViewPager} that will host the section contents.
     */
    ViewPager mViewPager;
    /**
     * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The filtered subject list; its order sets page order, and its size is the page count.
         */
        public List<String> mSubjectList;

        public SectionsPagerAdapter(FragmentManager fm,List<String> list) {
            super(fm);
            this.mSubjectList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            return HistoryTestFragment.newInstance(mStudentId, mSubjectList.get(position));
        }

        @Override
        public int getCount() {
            return mSubjectList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            // Titles are upper-cased with the device's default locale, so "maths" becomes "MATHS".
            return mSubjectList.get(position).toUpperCase(l);
        }
    }
}
