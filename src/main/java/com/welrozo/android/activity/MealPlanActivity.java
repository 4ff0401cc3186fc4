/*
 * Shows the session student's weekly meal plan as seven swipeable tabs, Monday through Sunday, and
 * opens on today's tab. Each tab is backed by a DayFragment for that student and a day number from
 * 1 to 7. A bottom bar reports data sync state: showLastSync fills it from stored settings on
 * create and on every resume, while onSyncProgressStatus pushes live progress into it through
 * updateUIBySyncProgressStatus. setUpSyncBottomBar must run before either of those, because both
 * write to the views it looks up.
 */
package com.welrozo.android.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.Fragment.DayFragment;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.MealPlan;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MealPlanActivity extends BaseActivity implements DayFragment.OnFragmentInteractionListener {

    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;
    private Toolbar toolbar;
    public CentralDelegate centralDelegate = null;
    public SessionManager sessionManager = null;

    private ArrayList<MealPlan> mMealPlans = null;
    private ActionBar mActionBar;
    private static final String TAG = "MealPlanActivty";
    private RelativeLayout mRelLastSyncBar;
    private TextView mTxtLastSync;
    private ProgressBar mSyncProgressBar;
    private ImageView mSyncStatusIcon;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        analyticsSetup(TAG, "Feature", "Meal Plan");
        centralDelegate = new CentralDelegate(this);
        sessionManager = new SessionManager(getApplicationContext());
        toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
        // A BusinessException from the student lookup is only printed. The toolbar, pager and sync
        // bar are still set up with whatever student values are already held.
        try {
            getSessionManagerValues();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        setToolbar(studentName);
        // Setup ViewPager
        mSectionsPagerAdapter = new SectionsPagerAdapter(getFragmentManager());

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tablayout_meal_plan_tabs);
        // Once the tabs are tied to the pager, their labels come from
        // SectionsPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
        // pages start at Monday, so Sunday keeps the default page
        Calendar cal = Calendar.getInstance();
        // Calendar numbers Sunday as 1 and Saturday as 7, so subtracting 2 puts Monday on page 0.
        // For Wednesday (4) the pager opens on page 2, and for Saturday (7) on page 5.
        int dayOfTheweek = cal.get(Calendar.DAY_OF_WEEK);
        if ((dayOfTheweek - 2) >= 0)
            mViewPager.setCurrentItem(dayOfTheweek - 2);
        sessionManager.getMealId();
        setUpSyncBottomBar();
        showLastSync();
    }
    private void getSessionManagerValues() throws BusinessException {
        studentId = sessionManager.getStudentId();
        student = centralDelegate.getStudentDetailsByStudentId(studentId);
        studentName = sessionManager.getStudentName();
    }

    @Override
    protected void onResume() {
        // Refreshes the sync bar so it shows any sync that ran while the screen was hidden.
        // Exceptions are printed, not rethrown.
        try {
            super.onResume();

            showLastSync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the action bar title to the student name, or to the app name when the name is empty,
     * and sends the toolbar navigation icon to onBackPressed.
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



    /**
     * Fragment interaction callbacks are accepted and ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page position p gives a DayFragment for day p + 1, so page 0 (Monday) gets day 1 and
         * page 6 (Sunday) gets day 7. Any other position falls back to day 1. The student id is
         * read from the session each time a page is created.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 1);
                    break;

                case 1:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 2);
                    break;
                case 2:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 3);
                    break;
                case 3:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 4);
                    break;
                case 4:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 5);
                    break;
                case 5:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 6);
                    break;
                case 6:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 7);
                    break;

                default:
                    fragment = DayFragment.newInstance(sessionManager.getStudentId(), 1);
                    break;
            }

            return fragment;
        }

        /**
         * Fixed at seven, one page per weekday, which matches the positions 0 to 6 handled by
         * getItem and getPageTitle.
         */
        @Override
        public int getCount() {
            return 7;
        }

        /**
         * Titles are upper-cased with the device's default locale. A position outside 0 to 6 has
         * no title and returns null.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getString(R.string.title_monday).toUpperCase(l);
                case 1:
                    return getString(R.string.title_tuesday).toUpperCase(l);
                case 2:
                    return getString(R.string.title_wednesday).toUpperCase(l);
                case 3:
                    return getString(R.string.title_thursday).toUpperCase(l);
                case 4:
                    return getString(R.string.title_friday).toUpperCase(l);
                case 5:
                    return getString(R.string.title_saturday).toUpperCase(l);
                case 6:
                    return getString(R.string.title_sunday).toUpperCase(l);
            }
            return null;
        }
    }

    /**
     * Receives pushed sync updates, logs them and redraws the bottom bar from the reported status.
     */
    @Override
    public void onSyncProgressStatus(int progressStatus, String message, int progress) {
        Log.d(TAG, " onSyncProgressStatus called ");

        updateUIBySyncProgressStatus(progressStatus, message, progress);
    }

    /**
     * Binds the sync bar views and makes the whole bar open a dialog with the last sync details
     * and the status icon. A failure while building that dialog is logged by its message only.
     */
    private void setUpSyncBottomBar() {
        mRelLastSyncBar = (RelativeLayout) findViewById(R.id.rel_last_sync_bar);
        mTxtLastSync = (TextView) findViewById(R.id.lastsync);
        mTxtLastSync.setSelected(true);
        mSyncStatusIcon = (ImageView) findViewById(R.id.imgSyncStatusIcon);
        mSyncProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mRelLastSyncBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonUtilities.showLastSyncDetailsDialog(MealPlanActivity.this, getString(R.string.device_last_sync_details), getLastSyncDialogMessage(), getLastSyncStatusIcon());
                } catch (Exception e) {  Log.e(TAG, e.getMessage()); }
            }
        });

    }

    /**
     * While a sync runs, this hides the status icon, shows the spinner and appends the percentage
     * to the message, so "Syncing" with 40 becomes "Syncing 40%". Each finished state shows an
     * icon, hides the spinner and lets showLastSync rewrite the text. A status matching none of
     * the cases leaves the bar unchanged.
     */
    private void updateUIBySyncProgressStatus(int progressStatus, String message, int progress) {

        Log.e(TAG, " Status " + progressStatus + "  Message  :: " + message + " Progress  :: " + progress);

        switch (progressStatus) {
            case ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS: // sync in progress
                mSyncStatusIcon.setVisibility(View.INVISIBLE);
                mTxtLastSync.setText(message + " " + progress + "%");
                mSyncProgressBar.setVisibility(View.VISIBLE);
                // White is applied with MULTIPLY to the spinner's indeterminate drawable, which
                // tints the spinning indicator.
                mSyncProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.MULTIPLY);
                break;
            // Generic failure, application update and missing device permission all use the
            // sync_failed icon. Only the network case has its own drawable.
            case ApplicationConstant.SYNC_STATUS_FAILED:
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE: // network problem
                mSyncStatusIcon.setVisibility(View.VISIBLE);
                mSyncStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.sync_failed_network_problem));
                showLastSync();
                mSyncProgressBar.setVisibility(View.INVISIBLE);
                break;
            case ApplicationConstant.SYNC_STATUS_FINISH_SUCCESSFUL: // sync succeeded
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

    /**
     * Rebuilds the bar from stored state instead of a pushed event, and shows text only when a
     * "Last Sync" setting exists. A running or started sync shows the spinner and the in-progress
     * message. A failed or network-failed sync shows the stored failure time, and any other status
     * shows the stored last sync value through the last_sync_formatted string. Without that
     * setting the text is hidden.
     */
    private void showLastSync() {
        mTxtLastSync.setVisibility(View.VISIBLE);
        try {
            if (centralDelegate.getAppSettingModelBySettingName("Last Sync") != null) {
                // a sync is still running
                if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_RUNNING_OR_IN_PROGRESS || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_STARTED) {
                    mSyncStatusIcon.setVisibility(View.INVISIBLE);
                    mSyncProgressBar.setVisibility(View.VISIBLE);
                    mTxtLastSync.setText(getSyncInProgressStatusMessage());
                } else {
                    mSyncStatusIcon.setVisibility(View.VISIBLE);
                    mSyncProgressBar.setVisibility(View.INVISIBLE);
                    if (sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED || sessionManager.getLastSyncProgressStatus() == ApplicationConstant.SYNC_STATUS_FAILED_NETWORK_ISSUE)
                        mTxtLastSync.setText(sessionManager.getLastFailedSyncDateTime());
                    else mTxtLastSync.setText(String.format(getString(R.string.last_sync_formatted), centralDelegate.getAppSettingModelBySettingName("Last Sync").getAppSettingValue()));
                }
            } else {
                mTxtLastSync.setVisibility(View.INVISIBLE);
            }
                // The status icon drawable is set whether or not the last sync text is shown.
                mSyncStatusIcon.setImageDrawable(getLastSyncStatusDrawable());

        } catch (Exception e) {  Log.e(TAG, e.getMessage()); }
    }

}
