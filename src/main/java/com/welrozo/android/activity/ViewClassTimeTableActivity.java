package com.welrozo.android.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.fragment.ViewDayFragment;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.Division;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.viewmodel.ViewTimeTableViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The week's time table of the class and division held in the session, fetched from the server,
 * one tab per day (ViewDayFragment).
 */
public class ViewClassTimeTableActivity extends RTBaseActivity implements ViewDayFragment.OnFragmentInteractionListener {

    public static String TAG = ViewClassTimeTableActivity.class.getSimpleName();
    private static final int DAYS_IN_WEEK = 7;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ProgressBar mProgressBar;
    private TextView mTxtMessage;
    private ViewTimeTableViewModel mViewModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ArrayList<TeacherTimeTable> mTimeTable = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_class_time_table);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.class_time_table);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        TextView txtClassName = findViewById(R.id.textview_class_time_table_class_name);
        try {
            ClassModel classModel = centralDelegate.getClassById(sessionManager.getClassId());
            Division division = centralDelegate.getDivisionById(sessionManager.getDivisionId());
            if (classModel != null && division != null) {
                txtClassName.setText(classModel.getClassName() + " (" + division.getDivisionName() + ")");
            }
        } catch (BusinessException e) {
            Log.e(TAG, "Error reading class", e);
        }

        mViewPager = findViewById(R.id.viewpager_class_time_table);
        mTabLayout = findViewById(R.id.tabs_class_time_table);
        mProgressBar = findViewById(R.id.progressbar_class_time_table);
        mTxtMessage = findViewById(R.id.textview_class_time_table_message);

        mViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(ViewTimeTableViewModel.class);
        fetchTimeTable();
    }

    private void fetchTimeTable() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTxtMessage.setVisibility(View.GONE);
        mCompositeDisposable.add(mViewModel.getClassTimetable(sessionManager.getClassId(), sessionManager.getDivisionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeTables -> {
                    mProgressBar.setVisibility(View.GONE);
                    mTimeTable = new ArrayList<>(timeTables);
                    if (mTimeTable.isEmpty()) {
                        mTxtMessage.setText(R.string.no_time_table_available);
                        mTxtMessage.setVisibility(View.VISIBLE);
                    }
                    showDays();
                }, error -> {
                    Log.e(TAG, "Error fetching class time table", error);
                    mProgressBar.setVisibility(View.GONE);
                    mTxtMessage.setText(R.string.plz_try_again);
                    mTxtMessage.setVisibility(View.VISIBLE);
                }));
    }

    private void showDays() {
        mViewPager.setAdapter(new DayPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        int calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        mViewPager.setCurrentItem(calendarDay == Calendar.SUNDAY ? 6 : calendarDay - 2);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private class DayPagerAdapter extends FragmentStatePagerAdapter {

        DayPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            int periodDay = position + 1;
            return ViewDayFragment.newInstance(String.valueOf(sessionManager.getTeacherId()),
                    String.valueOf(periodDay), GetDateDayCurrentWeek.getDateStr(periodDay), mTimeTable);
        }

        @Override
        public int getCount() {
            return DAYS_IN_WEEK;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return GetDateDayCurrentWeek.getDay(position + 1);
        }
    }
}
