/*
 * Builds a tabbed pager of MIS reports for the school in the session. loadTabs reads the school's
 * MIS app settings through MisCentralDelegate to choose the tab keys and titles, and
 * ReportsPagerAdapter turns each key into its report fragment. When the network is up,
 * fetchMisReports resets the stored error codes, deletes the stored MIS details and asks
 * SyncWorker for fresh daily reports. A main-thread Handler receives the reply, hides the progress
 * bar, records success in the session and makes the pager rebuild every page. The delegate and
 * worker are created in onCreate before either step, and the worker is stopped in onDestroy.
 */
package com.welrozo.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.activity.ui.misreport.MISReportFragment;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.misReports.ActivityLogsFragment;
import com.welrozo.android.fragment.misReports.FeesSummaryFragment;
import com.welrozo.android.fragment.misReports.StaffAttendanceFragment;
import com.welrozo.android.fragment.misReports.StudentAttendanceFragment;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.sync.SyncWorker;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * MIS reports of the school in the session: the day-wise communication report, then one tab per
 * MIS report the school's settings switch on (fee summary, student and staff attendance,
 * activity logs). The daily reports are fetched fresh when the screen opens online; offline the
 * last fetched reports are shown.
 */
public class MISReportsActivity extends RTBaseActivity {

    public static String TAG = MISReportsActivity.class.getSimpleName();

    /**
     * SyncWorker answers a MIS fetch with these literal codes.
     */
    private static final int MIS_REPORTS_SUCCESS = 100;

    /**
     * Parallel lists in which index i of each describes tab i. They are kept the same length by
     * always adding to both together, and mTabKeys drives getCount and getItem.
     */
    private final ArrayList<String> mTabTitles = new ArrayList<>();
    private final ArrayList<String> mTabKeys = new ArrayList<>();
    /**
     * Kept so the fetch callback can tell the pager to rebuild its pages.
     */
    private ReportsPagerAdapter mPagerAdapter;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_reports);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.mis_reports);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both are created first because loadTabs reads the settings through the delegate and
        // fetchMisReports needs the worker.
        mMisCentralDelegate = new MisCentralDelegate(this);
        mMisSyncWorker = new SyncWorker(this, mMisCentralDelegate);
        mProgressBar = findViewById(R.id.progressbar_mis_reports);

        // The tabs must be loaded before the adapter is set, because getCount reads mTabKeys as
        // soon as the pager is attached.
        loadTabs();
        ViewPager viewPager = findViewById(R.id.viewpager_mis_reports);
        TabLayout tabLayout = findViewById(R.id.tabs_mis_reports);
        mPagerAdapter = new ReportsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // When offline nothing is fetched or cleared, so the pages read whatever reports were
        // stored before.
        if (ntwrkSt.isNetworkEnabled()) {
            fetchMisReports();
        } else {
            Toast.makeText(this, R.string.network_un_reachable_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The communication report is always there; the others follow the MIS settings whose value
     * is "Yes", or all of them when the school has no MIS setting.
     */
    private void loadTabs() {
        // Cleared first so that calling this again does not duplicate tabs.
        mTabTitles.clear();
        mTabKeys.clear();
        mTabTitles.add(getString(R.string.communication_report));
        // This key matches no case in getItem, so the default branch serves it with the
        // communication report fragment.
        mTabKeys.add("COMMUNICATION");

        ArrayList<AppSetting> appSettings = null;
        // A failed read is logged and treated like having no settings, which shows every tab.
        try {
            appSettings = mMisCentralDelegate.getAllAppSettings();
        } catch (BusinessException e) {
            Log.e(TAG, "Error reading MIS settings", e);
        }
        boolean anyMisSetting = false;
        ArrayList<String> enabled = new ArrayList<>();
        if (appSettings != null) {
            for (AppSetting setting : appSettings) {
                String name = setting.getFeatureName();
                // Only settings whose names start with "Mis" count here. The MIS_REPORTS feature
                // itself is excluded; MainDashboard uses it to decide whether this screen's tile
                // appears at all.
                if (name != null && name.startsWith("Mis") && !name.equals(Constants.Features.MIS_REPORTS)) {
                    // This is set for any MIS setting, even one whose value is not "Yes". A single
                    // setting of "No" therefore switches the rule from showing all tabs to showing
                    // only the enabled ones.
                    anyMisSetting = true;
                    if (setting.getFeatureValue() != null && setting.getFeatureValue().equalsIgnoreCase("Yes")) {
                        enabled.add(name);
                    }
                }
            }
        }
        // A tab appears only when its key equals a feature name that is set to "Yes". Fee summary
        // "Yes" with staff attendance "No" gives only the communication and fees summary tabs,
        // while no MIS settings gives all five. These calls also fix the order of the tabs.
        addTab(anyMisSetting, enabled, Constants.ActivateDeactivateMisTabs.MIS_REPORTS_FEE_SUMMARY, R.string.fees_summary);
        addTab(anyMisSetting, enabled, Constants.ActivateDeactivateMisTabs.MIS_REPORTS_STUDENT_ATTENDANCE, R.string.student_attendance);
        addTab(anyMisSetting, enabled, Constants.ActivateDeactivateMisTabs.MIS_REPORTS_STAFF_ATTENDANCE, R.string.staff_attendance);
        addTab(anyMisSetting, enabled, Constants.ActivateDeactivateMisTabs.MIS_REPORTS_ACTIVITY_LOGS, R.string.activity_logs);
    }

    private void addTab(boolean anyMisSetting, ArrayList<String> enabled, String key, int titleRes) {
        // When anyMisSetting is false this adds the tab whatever enabled contains.
        if (!anyMisSetting || enabled.contains(key)) {
            mTabKeys.add(key);
            mTabTitles.add(getString(titleRes));
        }
    }

    /**
     * Clears the stored reports and their error codes, then fetches the school's reports afresh.
     */
    private void fetchMisReports() {
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            // Every code is reset to 0 before the fetch, so codes left by an earlier fetch are not
            // read alongside the new reports.
            for (String key : new String[]{"studentAttendanceBlank", "staffAttendanceBlank", "schoolHoliday",
                    "strengthBlank", "collectionBlank", "activityLogsBlank", "teacherUnavailable"}) {
                sessionManager.addMisErrorcode(key, 0);
            }
            // The old reports are deleted before the request, so a failed fetch leaves the pages
            // no earlier reports to show. A failure while clearing is logged, and the fetch still
            // goes ahead.
            mMisCentralDelegate.deleteAllMisDetails();
        } catch (Exception e) {
            Log.e(TAG, "Error clearing previous MIS reports", e);
        }
        // The organisation and board ids are sent as strings with SYNC_FRESH.
        mMisSyncWorker.getMisDailyReports(String.valueOf(sessionManager.getOrgnizationId()),
                String.valueOf(sessionManager.getBoardId()), Constants.SYNC_FRESH,
                new Handler(Looper.getMainLooper(), msg -> {
                    // A reply that arrives while the activity is finishing is ignored, so no views
                    // or session values are touched.
                    if (isFinishing()) {
                        return true;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    // arg1 carries the worker's result code, and only MIS_REPORTS_SUCCESS counts
                    // as success. On any other code the retry toast is shown, but the pager is
                    // still refreshed below.
                    if (msg.arg1 == MIS_REPORTS_SUCCESS) {
                        sessionManager.setMisReportsStatus(true);
                    } else {
                        Toast.makeText(this, R.string.plz_try_again, Toast.LENGTH_SHORT).show();
                    }
                    // The report tabs read the stored reports when they are built.
                    mPagerAdapter.notifyDataSetChanged();
                    // Returning true marks the message as handled.
                    return true;
                }));
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
    }

    @Override
    protected void onDestroy() {
        if (mMisSyncWorker != null) {
            // Stopping the worker before super.onDestroy ends its work for this closing screen.
            mMisSyncWorker.quit();
        }
        super.onDestroy();
    }

    private class ReportsPagerAdapter extends FragmentStatePagerAdapter {

        ReportsPagerAdapter(FragmentManager fm) {
            // Only the page on screen is moved to the resumed state; pages to either side stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes mTabKeys. Any key not listed, which here means only
            // "COMMUNICATION", gets MISReportFragment for the session's organisation.
            switch (mTabKeys.get(position)) {
                case Constants.ActivateDeactivateMisTabs.MIS_REPORTS_FEE_SUMMARY:
                    return new FeesSummaryFragment();
                case Constants.ActivateDeactivateMisTabs.MIS_REPORTS_STUDENT_ATTENDANCE:
                    return new StudentAttendanceFragment();
                case Constants.ActivateDeactivateMisTabs.MIS_REPORTS_STAFF_ATTENDANCE:
                    return new StaffAttendanceFragment();
                case Constants.ActivateDeactivateMisTabs.MIS_REPORTS_ACTIVITY_LOGS:
                    return new ActivityLogsFragment();
                default:
                    return MISReportFragment.newInstance(sessionManager.getOrgnizationId());
            }
        }

        @Override
        public int getCount() {
            return mTabKeys.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and
            // recreate all pages, so they read the newly stored reports. Without it, pages built
            // before the fetch would keep their old contents.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
