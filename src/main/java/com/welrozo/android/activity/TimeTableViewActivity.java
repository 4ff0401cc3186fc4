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
import com.welrozo.android.fragment.ViewStaffDayFragment;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.StaffInformationModel;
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
 * One staff member's week time table, fetched from the server, one tab per day
 * (ViewStaffDayFragment). The staff member comes in the "teacherModel" extra: a Bundle holding a
 * StaffInformationModel under "Tmodel".
 */
public class TimeTableViewActivity extends RTBaseActivity implements ViewStaffDayFragment.OnFragmentInteractionListener {

    public static String TAG = TimeTableViewActivity.class.getSimpleName();
    private static final int DAYS_IN_WEEK = 7;

    private StaffInformationModel mStaff;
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
        setContentView(R.layout.activity_time_table_view);

        Bundle bundle = getIntent().getBundleExtra(Constants.TEACHER_MODEL);
        if (bundle != null) {
            mStaff = (StaffInformationModel) bundle.getSerializable("Tmodel");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.staff_time_table);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtStaffName = findViewById(R.id.textview_time_table_view_staff_name);
        if (mStaff != null && mStaff.getTeacher_name() != null) {
            txtStaffName.setText(mStaff.getTeacher_name());
        }

        mViewPager = findViewById(R.id.viewpager_time_table_view);
        mTabLayout = findViewById(R.id.tabs_time_table_view);
        mProgressBar = findViewById(R.id.progressbar_time_table_view);
        mTxtMessage = findViewById(R.id.textview_time_table_view_message);

        mViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(ViewTimeTableViewModel.class);
        fetchTimeTable();
    }

    private void fetchTimeTable() {
        if (mStaff == null) {
            mTxtMessage.setText(R.string.no_time_table_available);
            mTxtMessage.setVisibility(View.VISIBLE);
            showDays();
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mTxtMessage.setVisibility(View.GONE);
        mCompositeDisposable.add(mViewModel.getTeacherTimeTable(sessionManager.getOrgnizationId(), mStaff.getTeacher_id())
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
                    Log.e(TAG, "Error fetching staff time table", error);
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
            String teacherId = mStaff != null ? String.valueOf(mStaff.getTeacher_id()) : "0";
            return ViewStaffDayFragment.newInstance(teacherId, String.valueOf(periodDay),
                    GetDateDayCurrentWeek.getDateStr(periodDay), mTimeTable);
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
