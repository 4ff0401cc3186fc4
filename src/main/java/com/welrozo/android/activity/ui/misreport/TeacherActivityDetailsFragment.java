/*
 * Shows a paged timeline of activity detail entries for one organisation and resource in a
 * RecyclerView, with a button that reports and retries the initial load. Arguments are read in
 * onCreate and views are bound in onCreateView. onActivityCreated then builds the view model from
 * those ids, so both earlier steps must have run first. The view model's LiveData supplies the
 * adapter's list and the button text, and button clicks and adapter callbacks both end in the view
 * model's retry.
 */
package com.welrozo.android.activity.ui.misreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.activity.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.adapter.MisAdapters.TimelineDiffUtilCallback;
import com.welrozo.android.adapter.MisAdapters.TimlinePagedAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.interfaces.SyncHistoryViewListener;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkState;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TeacherActivityDetailsFragment extends Fragment implements
        TimlinePagedAdapter.Callback {
    private static final String TAG = "TeacherActivityDetails";
    /**
     * Bundle keys shared by newInstance and onCreate; the resource name uses a literal key that
     * must match in both places.
     */
    public static final String EXTRA_TIMELINE_RESOURCE_ID = "TIMELINE_RESOURCE_ID";
    public static final String EXTRA_TIMELINE_ORG_ID = "TIMELINE_ORG_ID";
    private ViewModelProvider.Factory mViewModelFactory;
    private TeacherTimelineViewModel mViewModel;
    private RTCentralDelegate mCentralDelegate = null;
    private LinearLayoutManager llm;
    private RecyclerView mRecyclerView;
    private TimlinePagedAdapter mTimelinePagedAdapter;
    private TextView mTxtError;
    private Button mBtnLoadMoreData;

    private RTSessionManager mSessionManager;
    private int mOrganisationId;
    private String mResourceName;
    private int mResourceId;
    /**
     * Counts load-more clicks from 0 up to a cap of 7; once the cap is reached, further clicks
     * disable the button.
     */
    private int mLoadMoreHistoryCounter;
    /**
     * Accumulated list used by setSyncHistoryAdapter to append results and to count entries for
     * the header.
     */
    private PagedList<ActivityDetailsModel> mActivityLogsList;
    /**
     * Number of placeholder entries added for empty days, subtracted so the header count excludes
     * them.
     */
    private  int mLoadMoreErrorCounter;


    public TeacherActivityDetailsFragment() {}

    /**
     * Passing the values through the argument Bundle lets them be read again if the system
     * recreates the fragment.
     */
    public static TeacherActivityDetailsFragment newInstance(int resourceId, int orgId, String resourceName) {
        TeacherActivityDetailsFragment fragment = new TeacherActivityDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TIMELINE_RESOURCE_ID, resourceId);
        bundle.putString("TIMELINE_RESOURCE_NAME", resourceName);
        bundle.putInt(EXTRA_TIMELINE_ORG_ID, orgId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "Creating TimelineViewModelFactory for ORG - " + mOrganisationId + " | RESOURCE_ID - " + mResourceId);
        // The factory receives the ids read in onCreate, which runs before this callback.
        mViewModelFactory = RTInjection.provideTimelineViewModelFactory(getActivity(), mOrganisationId, mResourceId);
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(TeacherTimelineViewModel.class);

        // setInstances must come before initAdapter, which uses llm, and init must come before
        // initAdapter because getTimeline returns null until init builds it.
        setInstances();
        mViewModel.init();
        initAdapter();
        // Observing with the fragment as lifecycle owner stops button updates once the fragment is
        // destroyed.
        mViewModel.initialLoadState().observe(this, networkState -> setProgress(networkState));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0, and the view model factory is then built with 0 for
        // both.
        if (getArguments() != null) {
            mOrganisationId = getArguments().getInt(EXTRA_TIMELINE_ORG_ID);
            mResourceId = getArguments().getInt(EXTRA_TIMELINE_RESOURCE_ID);
            mResourceName = getArguments().getString("TIMELINE_RESOURCE_NAME");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sync_activity_log_fragment_container, container, false);
        // Views are bound here so that onActivityCreated, which runs later, can use the
        // RecyclerView and the button.
        initializeView(view);
        return view;
    }

    private void initAdapter() {

        mTimelinePagedAdapter = new TimlinePagedAdapter(new TimelineDiffUtilCallback() , this);

        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mTimelinePagedAdapter);
        // Each new PagedList emitted by the view model replaces the adapter's list through
        // showTimeline.
        mViewModel.getTimeline().observe(this, timelineItems -> showTimeline(timelineItems));
    }

    private void showTimeline(PagedList<ActivityDetailsModel> timelineItems) {
        // The adapter diffs the new list against the old one with TimelineDiffUtilCallback instead
        // of redrawing every row.
        mTimelinePagedAdapter.submitList(timelineItems);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void setProgress(NetworkState networkState) {
        // Only FAILED leaves the button clickable so the user can retry; a status outside these
        // three cases leaves the button unchanged.
        switch (networkState.getStatus()) {
            case SUCCESS:
                mBtnLoadMoreData.setText("Data Loaded Successfully");
                mBtnLoadMoreData.setClickable(false);
                break;
            case FAILED:
                mBtnLoadMoreData.setText("Failed to Load");
                mBtnLoadMoreData.setClickable(true);
                break;
            case RUNNING:
                mBtnLoadMoreData.setText("Data Loading in Progress.");
                mBtnLoadMoreData.setClickable(false);
                break;
        }
    }

    private void setInstances() {
        mCentralDelegate = new RTCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());
        llm = new LinearLayoutManager(getActivity());
    }

    private void initializeView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mTxtError = (TextView) view.findViewById(R.id.txtSyncErrorMsg);
        mBtnLoadMoreData = (Button) view.findViewById(R.id.load_more_button);

        mBtnLoadMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first seven clicks raise the counter to 7. From the eighth click on, the
                // button is disabled and greyed, but that click still triggers a retry.
                if (mLoadMoreHistoryCounter < 7) {
                    mLoadMoreHistoryCounter = mLoadMoreHistoryCounter + 1;
                } else {
                    mBtnLoadMoreData.setEnabled(false);
                    mBtnLoadMoreData.setTextColor(getActivity().getResources().getColor(R.color.gray));
                }
                onRetryClicked();
            }
        });
    }


    private void getPreviousActivityLogsList(int loadMoreCounter) {
        try {
            Log.e(TAG, "           getPreviousActivityLogsList              loadMoreCounter::   " +
                    loadMoreCounter);
            // The range runs from the current timestamp back to the day given by
            // getDayBeforeDateString for loadMoreCounter.
            String mFromDate = RTDateUtility.getStringFromTimestamp(
                    RTDateUtility.getCurrentTimestamp());
            String mToDate = RTDateUtility.getDayBeforeDateString(loadMoreCounter);

            Log.e(TAG, " getPreviousActivityLogsList From Date  :::::   " + mFromDate + "    To date :::  " + mToDate);

            ArrayList<ActivityDetailsModel> mActivityLogsList = new ArrayList<>();
            mActivityLogsList = mCentralDelegate.getActivityLogsObjectsList(
                    mSessionManager.getOrgnizationId(), true,
                    mFromDate,
                    mToDate,
                    mSessionManager.getTeacherId(), mSessionManager.getSubjectId());

            // Newest entries first
            Collections.sort(mActivityLogsList, new Comparator<ActivityDetailsModel>() {
                public int compare(ActivityDetailsModel left, ActivityDetailsModel right) {
                    // A date that fails to parse is taken as 1.
                    long fromDate = 1, toDate = 1;
                    try {
                        fromDate = RTDateUtility.getTimestampFromString(left.getUpdatedDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        toDate = RTDateUtility.getTimestampFromString(right.getUpdatedDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Newer entries sort first; equal timestamps give 0.
                    return Long.compare(toDate, fromDate);
                }
            });

            // loadMoreCounter - 1 is passed as count, so a counter of 2 gives count 1, which
            // starts a fresh adapter.
            setSyncHistoryAdapter(mActivityLogsList, loadMoreCounter - 1);
        } catch (BusinessException exp) {
            exp.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", exp);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", e);
        }
    }

    private void setSyncHistoryAdapter(ArrayList<ActivityDetailsModel> ActivityDetailsList, int count) {

        // There are three cases: new entries arrived, no new entries but earlier ones exist (a
        // placeholder day is added), or nothing at all (the error text is shown).
        if (ActivityDetailsList != null && ActivityDetailsList.size() > 0) {
            Log.e(TAG, "                         ActivityDetailsList.size   " + ActivityDetailsList.size());
            mTxtError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Enable Load More Button after getting refresh response, if its disabled previously
            mBtnLoadMoreData.setEnabled(true);

            mBtnLoadMoreData.setTextColor(getActivity().getResources().getColor(R.color.white));

            try {
                // Set layout Manager
                mRecyclerView.setLayoutManager(llm);

                // count 1 or an empty accumulated list starts over with a new adapter instead of
                // appending.
                if (count == 1 || mActivityLogsList.isEmpty()) {
                    mTimelinePagedAdapter = new TimlinePagedAdapter(
                            new TimelineDiffUtilCallback(), this);
                    mActivityLogsList = mTimelinePagedAdapter.getCurrentList();

                    mRecyclerView.setAdapter(mTimelinePagedAdapter);
                } else if (count > 1) {
                    // The old size is the index of the first appended entry. For example, 10
                    // existing entries plus 5 new ones scroll to position 10.
                    int oldSize = mActivityLogsList.size();
                    mActivityLogsList.addAll( ActivityDetailsList);
                    mTimelinePagedAdapter = new TimlinePagedAdapter(
                            new TimelineDiffUtilCallback(), this);
                    mRecyclerView.setAdapter(mTimelinePagedAdapter);
                    llm.scrollToPositionWithOffset(oldSize, 0);
                }
                refreshParentHeaderView(mActivityLogsList.size(), true);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "Error during set Adapter for activity logs ", e);
            }
        } else if (mActivityLogsList != null && mActivityLogsList.size() > 0) {
            Log.e(TAG, "           getPreviousActivityLogsList        UNSYNC      Date  Blank::   "
                    + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1)));
            // A placeholder entry marks the requested day as having no entries, so the timeline
            // still shows that day.
            ActivityDetailsModel activityDetailsObject = new ActivityDetailsModel(9, "",
                    RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1)),
                    "", "",
                    "S",
                    "YES", "", "",
                    "", "", "");
            mActivityLogsList.add(activityDetailsObject);

            int oldSize = mActivityLogsList.size();
            mTimelinePagedAdapter = new TimlinePagedAdapter(
                    new TimelineDiffUtilCallback(), this);
            mRecyclerView.setAdapter(mTimelinePagedAdapter);
            llm.scrollToPositionWithOffset(oldSize, 0);
            mLoadMoreErrorCounter = mLoadMoreErrorCounter + 1;
            // Placeholders are excluded from the header count. For example, 12 list entries of
            // which 2 are placeholders report 10.
            refreshParentHeaderView((mActivityLogsList.size()) - mLoadMoreErrorCounter, true);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTxtError.setVisibility(View.VISIBLE);
            // On the first load the message names day 0; later loads name the day for
            // mLoadMoreHistoryCounter - 1.
            if (count == 1) {
                mTxtError.setText("No history found for " + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(0)));
            } else {
                mTxtError.setText("No history found for " + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1)));
            }
            refreshParentHeaderView(0, true);
            Log.e(TAG, "Error during fetch of mActivityLogsList");
        }
    }


    private void refreshParentHeaderView(int syncObjectsCount, boolean loadedSuccessfully) {

        // The host activity must implement SyncHistoryViewListener
        if (getActivity() instanceof SyncHistoryViewListener) {
            ((SyncHistoryViewListener) getActivity()).refreshHeaderView(syncObjectsCount, loadedSuccessfully);
        } else {
            // Throws ClassCastException when the host activity does not implement the listener, so
            // the failure appears as soon as the header is refreshed.
            throw new ClassCastException(getActivity().toString()
                    + " must implement RefreshViewListener  ");
        }
    }

    /**
     * Both the adapter callback and the load-more button end up here, which hands the request to
     * the view model.
     */
    @Override
    public void onRetryClicked() {
        mViewModel.retry();
    }

}
