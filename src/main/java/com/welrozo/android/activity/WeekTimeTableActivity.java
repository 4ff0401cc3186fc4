/*
 * A subclass's onCreate sets its layout and then calls showWeek with its view ids. showWeek asks
 * timeTable() for a request, runs it on the io scheduler and handles the result on the main
 * thread. showDays then builds a seven-page pager whose pages come from dayFragment(1) through
 * dayFragment(7). The fetched rows are stored in mTimeTable before the pager is built, so each day
 * fragment receives the full list. On failure no pager is built, and only a retry message shows.
 * Pending fetches are disposed in onDestroy.
 */
package com.welrozo.android.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.viewmodel.ViewTimeTableViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A week's time table fetched from the server, one tab per day, opening on today's tab. Subclasses
 * say what to fetch and which fragment shows a day.
 */
public abstract class WeekTimeTableActivity extends RTBaseActivity {

    private static final int DAYS_IN_WEEK = 7;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ProgressBar mProgressBar;
    private TextView mTxtMessage;
    /**
     * Created in showWeek, just before timeTable() is called, so subclasses can use it there but
     * not earlier.
     */
    protected ViewTimeTableViewModel mViewModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Replaced, not refilled, on success. A day fragment gets whichever list this field holds when
     * the fragment is created.
     */
    protected ArrayList<TeacherTimeTable> mTimeTable = new ArrayList<>();

    /** The week to show, or null when there is nothing to fetch. */
    protected abstract Observable<List<TeacherTimeTable>> timeTable();

    /**
     * periodDay runs from 1 to 7, the pager position plus one.
     */
    protected abstract Fragment dayFragment(int periodDay);

    /** Looks up the week's views by their ids in the layout already set, then fetches the week. */
    protected void showWeek(int pagerId, int tabsId, int progressId, int messageId) {
        mViewPager = findViewById(pagerId);
        mTabLayout = findViewById(tabsId);
        mProgressBar = findViewById(progressId);
        mTxtMessage = findViewById(messageId);

        // The view model is obtained through the app's factory, but each call to showWeek still
        // starts a new fetch.
        mViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(this))
                .get(ViewTimeTableViewModel.class);
        Observable<List<TeacherTimeTable>> fetch = timeTable();
        if (fetch == null) {
            mTxtMessage.setText(R.string.no_time_table_available);
            mTxtMessage.setVisibility(View.VISIBLE);
            showDays();
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mTxtMessage.setVisibility(View.GONE);
        mCompositeDisposable.add(fetch
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeTables -> {
                    mProgressBar.setVisibility(View.GONE);
                    // The result is copied into a new ArrayList, the field's type, before any page
                    // is created.
                    mTimeTable = new ArrayList<>(timeTables);
                    // An empty result still builds the tabs, with the "no time table" message
                    // shown as well.
                    if (mTimeTable.isEmpty()) {
                        mTxtMessage.setText(R.string.no_time_table_available);
                        mTxtMessage.setVisibility(View.VISIBLE);
                    }
                    showDays();
                }, error -> {
                    // The error path leaves the pager without an adapter, so no day tabs appear.
                    Log.e(getClass().getSimpleName(), "Error fetching time table", error);
                    mProgressBar.setVisibility(View.GONE);
                    mTxtMessage.setText(R.string.plz_try_again);
                    mTxtMessage.setVisibility(View.VISIBLE);
                }));
    }

    private void showDays() {
        mViewPager.setAdapter(new DayPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        int calendarDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, and page 0 is taken as Monday. So
        // Monday (2) maps to page 0, Saturday (7) to page 5, and Sunday (1) to page 6.
        mViewPager.setCurrentItem(calendarDay == Calendar.SUNDAY ? 6 : calendarDay - 2);
    }

    /**
     * Fragment interactions are ignored.
     */
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void refreshView() {
        // A refresh only logs; the week is not fetched again.
        Log.d(getClass().getSimpleName(), " Refresh View : Called ");
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending fetch stops its callbacks from touching views after the activity
        // is destroyed.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    private class DayPagerAdapter extends FragmentStatePagerAdapter {

        DayPagerAdapter(FragmentManager fm) {
            // Only the page in view is resumed; the neighbouring pages the pager keeps stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return dayFragment(position + 1);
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
