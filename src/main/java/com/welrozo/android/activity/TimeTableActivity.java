/*
 * Shows the logged-in teacher's lectures for the current week as seven swipeable day tabs, opening
 * on today's tab. DayPagerAdapter builds one RTDayFragment per day from the teacher id, the period
 * day and that day's date in this week. refreshView, called after a sync, makes the adapter
 * rebuild every page. The My classes dialog triggers such a sync through onSubjectAssign.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.dialogs.ClassSelectionDialog;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.RTDayFragment;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.ClassTeacherModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The logged-in teacher's own time table for the current week, one tab per day (RTDayFragment).
 * A lecture opens its class dashboard; "Other class" picks any class through SelectionActivity;
 * "My classes" assigns the divisions the teacher is class teacher of.
 */
public class TimeTableActivity extends RTBaseActivity implements RTDayFragment.OnFragmentInteractionListener,
        ClassSelectionDialog.OnDialogClickListener {

    public static String TAG = TimeTableActivity.class.getSimpleName();

    /**
     * Period days as stored in the time table: 1 is Monday up to 7 for Sunday.
     */
    private static final int DAYS_IN_WEEK = 7;
    /**
     * Request code under which SelectionActivity is started.
     */
    private static final int REQUEST_OTHER_CLASS = 1005;

    private ViewPager mViewPager;
    private DayPagerAdapter mPagerAdapter;
    /**
     * Held so onDestroy can dismiss it if it is still showing.
     */
    private ClassSelectionDialog mClassSelectionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_time_table);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.my_time_table);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mViewPager = findViewById(R.id.viewpager_time_table);
        TabLayout tabLayout = findViewById(R.id.tabs_time_table);
        mPagerAdapter = new DayPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);
        // Page index is the period day minus one, so Wednesday, period day 3, opens page 2.
        mViewPager.setCurrentItem(getTodayPeriodDay() - 1);

        Button btnOtherClass = findViewById(R.id.button_time_table_other_class);
        btnOtherClass.setOnClickListener(v -> {
            // SelectionActivity opens the dashboard of the picked class itself when its caller is
            // this screen.
            startActivityForResult(new Intent(TimeTableActivity.this, SelectionActivity.class), REQUEST_OTHER_CLASS);
        });
        Button btnMyClasses = findViewById(R.id.button_time_table_my_classes);
        btnMyClasses.setOnClickListener(v -> showClassSelectionDialog());
    }

    /**
     * Today's period day: Monday 1 up to Sunday 7.
     */
    private int getTodayPeriodDay() {
        // Calendar numbers Sunday 1 through Saturday 7, so weekdays shift down by one (Monday 2
        // becomes 1, Saturday 7 becomes 6), and Sunday moves to the end as 7.
        int calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return calendarDay == Calendar.SUNDAY ? 7 : calendarDay - 1;
    }

    private void showClassSelectionDialog() {
        // Every division the teacher is class teacher of starts checked in the dialog.
        ArrayList<ClassTeacherModel> selected = new ArrayList<>();
        try {
            ArrayList<Division> divisions = centralDelegate.getDivisionByTeacherId(sessionManager.getTeacherId());
            if (divisions != null) {
                for (Division division : divisions) {
                    ClassTeacherModel model = new ClassTeacherModel();
                    model.setClassId(division.getClassId());
                    model.setDivisionId(division.getDivisionId());
                    ClassModel classModel = centralDelegate.getClassById(division.getClassId());
                    // The label is the class name followed by the division in brackets, e.g. 8
                    // (A); an unknown class leaves only the bracketed division.
                    model.setClassName((classModel != null ? classModel.getClassName() : "")
                            + " (" + division.getDivisionName() + ")");
                    model.setSelected(true);
                    selected.add(model);
                }
            }
        } catch (BusinessException e) {
            // The dialog still opens, with whatever divisions were read before the failure.
            Log.e(TAG, "Error reading the teacher's divisions", e);
        }
        mClassSelectionDialog = new ClassSelectionDialog(this, selected, this);
        mClassSelectionDialog.show();
    }

    @Override
    public void onSubjectAssign() {
        // The class teacher divisions changed on the server: pull them into the local data.
        startSync(true);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        if (mPagerAdapter != null) {
            // Together with POSITION_NONE in the adapter, this drops and recreates every day page.
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (mClassSelectionDialog != null && mClassSelectionDialog.isShowing()) {
            mClassSelectionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private class DayPagerAdapter extends FragmentStatePagerAdapter {

        DayPagerAdapter(FragmentManager fm) {
            // Only the visible day's fragment is resumed; neighbouring pages are created but held
            // at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are zero-based and period days one-based, so page 0 is Monday, day 1.
            int periodDay = position + 1;
            return RTDayFragment.newInstance(String.valueOf(sessionManager.getTeacherId()),
                    String.valueOf(periodDay), GetDateDayCurrentWeek.getDateStr(periodDay));
        }

        @Override
        public int getCount() {
            return DAYS_IN_WEEK;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title uses the same period day as getItem, so each tab matches its page.
            return GetDateDayCurrentWeek.getDay(position + 1);
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a sync so they read the new lectures.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
