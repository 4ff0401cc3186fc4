/*
 * Shows a student's timeline one week at a time, newest week first. Once the view exists,
 * setInstances builds the delegate, session and empty list, and initialize starts AsyncTimelineWS.
 * The task turns mLoadMoreCounter into a seven-day window, fetches that week's entries for the
 * session's student, sorts them newest first and passes them to setTimelineAdapter. That method
 * either replaces the shown list or appends to it. An empty week raises the counter and chains
 * another task, up to NUMBER_OF_WEEKS, and the load-more button raises the counter to fetch the
 * next older week. The host must implement TimelineTaskListener, which is told each time a fetch
 * ends.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.TimelineActivity;
import com.welrozo.android.adapter.TimelineRvAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.TimelineDetailsModel;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * <p>
 * This fragment is used for displaying the timeline details of the student,
 * loaded week by week.
 * </p>
 */
public class TimelineDetailsFragment extends Fragment {

    /**
     * Tag used for every log line written by this fragment.
     */
    public static String TAG = "TimelineDetailsFragment";
    /**
     * Host activity, set in onAttach; onTaskFinished is called on it after every fetch, whatever
     * the result.
     */
    TimelineTaskListener mCallback;
    RecyclerView mRecyclerView;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Upper bound for chaining past empty weeks: once the counter reaches 52, the chain stops and
     * a toast is shown.
     */
    private final int NUMBER_OF_WEEKS = 52;
    /**
     * Bundle keys under which newInstance stores the teacher id and the status.
     */
    private static final String ARG_TEACHER_ID = "teacherId";
    private static final String ARG_STATUS = "status";
    private SessionManager mSessionManager;
    /**
     * Rows currently shown; the first page replaces it and later pages are appended to it.
     */
    private ArrayList<TimelineDetailsModel> mTimelineDetailsModels;
    private TimelineRvAdapter mAdapterTimeline;
    private CentralDelegate mCentralDelegate = null;
    /**
     * One-based week index; week n covers the days from 7n-7 to 7n before today, so a counter of 3
     * means 14 to 21 days back.
     */
    private int mLoadMoreCounter = 1;
    /**
     * Position where the newest page starts: 0 for a fresh list, the previous size when a week is
     * appended.
     */
    private int mLoadMoreSelectionIndex;
    private Button mBtnLoadMoreData;
    private View rootView;
    /**
     * Host cast to TimelineActivity, used for the progress dialog and toasts; stays null under any
     * other host.
     */
    private TimelineActivity mTimelineActivity;
    private TextView mTxtError;

    /**
     * Fails fast with a clear message when the host does not implement TimelineTaskListener, so
     * mCallback is never of the wrong type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallback = (TimelineTaskListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement TimelineTaskListener");
        }
    }

    /**
     * Puts the values in the arguments bundle rather than in fields, so they survive the framework
     * recreating the fragment.
     */
    public static TimelineDetailsFragment newInstance(String teacherId, String status) {
        TimelineDetailsFragment fragment = new TimelineDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEACHER_ID, teacherId);
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a no-argument constructor to re-instantiate the fragment, for example
     * after a configuration change.
     */
    public TimelineDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activityContext = getActivity();

        // The instanceof check leaves mTimelineActivity null rather than throwing when the host is
        // some other activity.
        if (activityContext instanceof TimelineActivity) {
            mTimelineActivity = (TimelineActivity) activityContext;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_timeline_container, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Method to initialize
     */
    private void initialize() {
        // Starts the first fetch with the counter still at 1, which is the current week.
        new AsyncTimelineWS().execute();

    }

    /**
     * Runs after onCreateView, so the views exist. setInstances must come before initialize
     * because the task uses the delegate and session manager, and setTimelineAdapter reads
     * mTimelineDetailsModels.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //setInstances
        setInstances();
        //initialize variables
        initialize();
    }

    private void setInstances() {

        mCentralDelegate = new CentralDelegate(getActivity());
        mSessionManager = new SessionManager(getActivity());
        mTimelineDetailsModels = new ArrayList<>();
    }

    /**
     * Method to initialize view
     */
    private void initViews(View v) {

        //RecyclerView initialize
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewTimeline);
        mTxtError = (TextView) v.findViewById(R.id.txtTimelineErrorMsg);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mBtnLoadMoreData = (Button) v.findViewById(R.id.load_more_button);

        // Each click moves one week further back before fetching. Any counter value is accepted
        // here; the 52-week cap only applies to chained empty weeks.
        mBtnLoadMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLoadMoreCounter = mLoadMoreCounter + 1;
                new AsyncTimelineWS().execute();
            }
        });

    }

    /**
     * Same step as the load-more button: advance one week and fetch it.
     */
    private void tryAgainForTimelineList() {
        mLoadMoreCounter = mLoadMoreCounter + 1;
        new AsyncTimelineWS().execute();
    }


    /**
     * Method to set timeline adapter
     */
    private void setTimelineAdapter(ArrayList<TimelineDetailsModel> timelineDetailsModels, int status) {
        // Any exception is caught and printed, so a failed display leaves the screen as it was.
        // The branches are: new rows to show, no new rows but existing rows, or nothing at all.
        try {

            // Nested scrolling is off. The size is not fixed because every page changes the item
            // count.
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(false);

            if (timelineDetailsModels != null && timelineDetailsModels.size() > 0) {
                Log.e(TAG, "                         timelineDetailsModels.size   " + timelineDetailsModels.size());
                mTxtError.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                try {
                    // status carries the week counter. Week 1, or any week while nothing is shown
                    // yet, replaces the list. For example, if weeks 1 and 2 were empty, week 3
                    // arrives with an empty list and is shown as the first page.
                    if (status == 1 || mTimelineDetailsModels.isEmpty()) {
                        mLoadMoreSelectionIndex = 0;
                        mTimelineDetailsModels = timelineDetailsModels;
                        mAdapterTimeline = new TimelineRvAdapter(getActivity(), mTimelineDetailsModels);
                        mRecyclerView.setAdapter(mAdapterTimeline);
                        mAdapterTimeline.notifyDataSetChanged();
                    } else if (status > 1) {
                        // The start index is taken before addAll, so it points at the first
                        // appended row. A new adapter is then bound over the grown list.
                        mLoadMoreSelectionIndex = mTimelineDetailsModels.size();
                        mTimelineDetailsModels.addAll(timelineDetailsModels);
                        mAdapterTimeline = new TimelineRvAdapter(getActivity(), mTimelineDetailsModels);
                        mRecyclerView.setAdapter(mAdapterTimeline);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error during set Adapter for timelineDetailsModels  ", e);
                    e.printStackTrace();
                }
            } else if (mTimelineDetailsModels != null
                    && mTimelineDetailsModels.size() > 0) {

                // No rows came back for this week, but some are already shown. A model is appended
                // whose first argument is 9 and whose only text is the date 7*counter-7 days back;
                // with a counter of 2, that date is one week ago.
                Log.e(TAG, "           getPreviousTimelineList        Date  Blank::   " + DateUtility.getDayFormattedDateFromDate(DateUtility.getDayBeforeDateString(7 * mLoadMoreCounter - 7), getActivity()));
                String dateStr = DateUtility.getDayFormattedDateFromDate(DateUtility.getDayBeforeDateString(7 * mLoadMoreCounter - 7), getActivity());
                TimelineDetailsModel timelineDetailsModel = new TimelineDetailsModel(9, 0, 0, 0, "", "", dateStr, "", "", "", "", "", null, "","");
                mTimelineDetailsModels.add(timelineDetailsModel);
                mLoadMoreSelectionIndex = mTimelineDetailsModels.size();
                mAdapterTimeline = new TimelineRvAdapter(getActivity(), mTimelineDetailsModels);
                mRecyclerView.setAdapter(mAdapterTimeline);
            } else {
                // Nothing to show at all: the list is hidden and the error text names today's
                // date, which is 0 days back.
                mRecyclerView.setVisibility(View.GONE);
                mTxtError.setVisibility(View.VISIBLE);
                mTxtError.setText(getString(R.string.no_details_found_for) + DateUtility.getDayFormattedDateFromDate(DateUtility.getDayBeforeDateString(0), getActivity()));
                Log.e(TAG, "Error during fetch of mTimelineDetailsList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * inner Async task class for fetch timeline details
     */
    private class AsyncTimelineWS extends AsyncTask<Void, Integer, String> {
        /**
         * Holds the week's rows between doInBackground and onPostExecute; it is replaced by the
         * delegate's result.
         */
        ArrayList<TimelineDetailsModel> timelineDetailsModels = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Assumes the host is a TimelineActivity; onCreate leaves mTimelineActivity null
            // otherwise. A week chained after the screen was left finds the fragment detached.
            if (isAdded() && !mTimelineActivity.isFinishing())
                mTimelineActivity.showProgressDialog(true, getString(R.string.please_wait_timeline_will_load_in_sometime));
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                String startDate = "";
                String endDate = "";
                // The start is the newer bound. Week 1 runs from the current timestamp back 7
                // days; week 2 runs from 7 to 14 days back.
                if (mLoadMoreCounter == 1) {
                    startDate = DateUtility.getStringFromTimestamp(DateUtility.getCurrentTimestamp());
                    endDate = DateUtility.getDayBeforeDateString(7 * mLoadMoreCounter);
                } else {
                    startDate = DateUtility.getDayBeforeDateString(7 * mLoadMoreCounter - 7);
                    endDate = DateUtility.getDayBeforeDateString(7 * mLoadMoreCounter);
                }

                // Fetches for the student id held in the session.
                timelineDetailsModels = mCentralDelegate.getTimelineListFromToDate(mSessionManager.getStudentId(), startDate, endDate, true);
                // Newest entries first
                Collections.sort(timelineDetailsModels, new Comparator<TimelineDetailsModel>() {
                    @Override
                    public int compare(TimelineDetailsModel timelineDetailsModel1, TimelineDetailsModel timelineDetailsModel2) {
                        long ts1 = 1;
                        long ts2 = 1;
                        try {
                            ts1 = DateUtility.getTimeStampFromDateyymmdd(timelineDetailsModel1.getTimelineUpdatedDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            ts2 = DateUtility.getTimeStampFromDateyymmdd(timelineDetailsModel2.getTimelineUpdatedDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Sorts newest first; equal timestamps give 0 and a date that fails to
                        // parse is taken as 1.
                        return Long.compare(ts2, ts1);
                    }
                });

                // An empty result gives "FAIL", which onPostExecute treats as an empty week to
                // skip, not as an error.
                if (timelineDetailsModels.isEmpty() || !(timelineDetailsModels.size() > 0))
                    return "FAIL";
                else
                    return "SUCCESS";
            } catch (BusinessException e) {
                // Both catch blocks log the failure and fall through to return "ERROR".
                e.printStackTrace();
                Log.e(TAG, "Error during fetch of timeline details ", e);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error during fetch of timeline details ", e);
            }
            // Reached only from the catches: the week could not be read, which is not an empty week.
            return "ERROR";
        }

        @Override
        protected void onPostExecute(String resultStr) {
            super.onPostExecute(resultStr);

            // The identity checks match because doInBackground returns these same string literals,
            // and Java interns literals.
            if (resultStr == "SUCCESS") {
                // Passes the counter as status, so week 1 replaces the list and any later week
                // appends.
                setTimelineAdapter(timelineDetailsModels, mLoadMoreCounter);
            } else if (resultStr == "ERROR") {
                // Say so and stop, rather than skip the week as empty and go on to older ones
                if (mTimelineActivity != null && isAdded()) {
                    Toast.makeText(mTimelineActivity, getString(R.string.unable_to_fetch_data), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Nothing in this week, try the previous one
                mLoadMoreCounter = mLoadMoreCounter + 1;
                // The check follows the increment: an empty week 51 sets the counter to 52, the
                // test fails and the toast appears. At most weeks 1 to 51 are reached by chaining.
                if (mLoadMoreCounter < NUMBER_OF_WEEKS) {
                    new AsyncTimelineWS().execute();
                } else {
                    if (mTimelineActivity != null && isAdded()) {
                        Toast.makeText(mTimelineActivity, getString(R.string.no_more_data_available), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // This call is made for every outcome, including when an empty week has just chained
            // another task.
            if (mCallback != null) {
                mCallback.onTaskFinished();   // calling activity
            }


        }
    }

    // Container Activity must implement this interface
    public interface TimelineTaskListener {
        /**
         * Called once per finished fetch, on the main thread from onPostExecute.
         */
        public void onTaskFinished();
    }

}
