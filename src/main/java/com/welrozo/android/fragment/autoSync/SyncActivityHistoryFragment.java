/*
 * Shows synced activity-log history one day at a time, newest first, with a load-more button that
 * pages back up to seven days. A page counter stored under SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER
 * picks the date window. On reopening, if either stored counter is above 1, one query spans from
 * now back to the stored page; otherwise only the first page loads. Each query goes through
 * RTCentralDelegate with the session's ids and is sorted. setSyncHistoryAdapter then replaces or
 * appends rows, adds a dated placeholder for an empty later page, and reports the count to the
 * host.
 */
package com.welrozo.android.fragment.autoSync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.adapter.SyncUnSyncLogsRvAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.interfaces.SyncHistoryViewListener;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.PreferencesManager;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTSessionManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * This is a Fragment which is used to show the History based on selected date range From - To.
 */
public class SyncActivityHistoryFragment extends Fragment {

    public static String TAG = "SyncActivityHistoryFragment";


    private TextView mTxtError;
    private PreferencesManager mPreferencesManager;

    ArrayList<ActivityDetailsModel> mActivityLogsList;

    RecyclerView mRecyclerView;
    LinearLayoutManager llm;
    private Button mBtnLoadMoreData;
    /**
     * mLoadMoreHistoryCounter is the current page, from 1 up to 7. mLoadMoreErrorCounter counts
     * the placeholder rows added by this instance; it starts at 0 even when a value is already
     * stored.
     */
    private int mLoadMoreHistoryCounter, mLoadMoreErrorCounter;

    private RTCentralDelegate mCentralDelegate = null;
    private RTSessionManager mSessionManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sync_activity_log_fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setInstances creates the preferences manager, the layout manager and the
        // empty list that initializeView's listener and the loaders below rely on.
        setInstances();
        initializeView(view);

        if (mPreferencesManager != null) {
            // Empty pages recorded do not shorten the range, e.g. counter 5 with 2 errors still
            // reloads the range back to 5 days ago in a single query.
            if (mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_ERROR_COUNTER") > 1) {

                // The restored counter becomes the field value, so the next load-more press
                // continues from that page; for example, a stored 4 loads page 5 next.
                mLoadMoreHistoryCounter = mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER");
                getPreviousActivityLogsList(mLoadMoreHistoryCounter);
            } else {

                if (mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER") > 1) {
                    mLoadMoreHistoryCounter = mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER");
                    getPreviousActivityLogsList(mLoadMoreHistoryCounter);
                } else if (mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER") <= 1) {
                    // A stored counter of 1 or below starts over at the first page.
                    mLoadMoreHistoryCounter = 1;
                    getActivityLogsList(mLoadMoreHistoryCounter);
                }
            }
        } else {
            mLoadMoreHistoryCounter = 1;
            getActivityLogsList(mLoadMoreHistoryCounter);
        }

    }


    /**
     * set all the instances which will be used for throughout activity
     */
    private void setInstances() {
        mCentralDelegate = new RTCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());
        mActivityLogsList = new ArrayList<>();
        mPreferencesManager = new PreferencesManager(getActivity());
        llm = new LinearLayoutManager(getActivity());
    }

    private void initializeView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mTxtError = view.findViewById(R.id.txtSyncErrorMsg);
        mBtnLoadMoreData = view.findViewById(R.id.load_more_button);
        mBtnLoadMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging is capped at 7. A press at counter 6 moves to 7 and loads the window
                // between days-before 6 and 7; the press after that only disables the button and
                // turns it grey. The new counter is stored before loading, so a reopened fragment
                // restores it.
                if (mLoadMoreHistoryCounter < 7) {
                    mLoadMoreHistoryCounter = mLoadMoreHistoryCounter + 1;
                    mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_COUNTER", mLoadMoreHistoryCounter);

                    getActivityLogsList(mLoadMoreHistoryCounter);
                } else {
                    mBtnLoadMoreData.setEnabled(false);
                    mBtnLoadMoreData.setTextColor(getActivity().getResources().getColor(R.color.gray));
                }
            }
        });
    }

    private void getActivityLogsList(int mLoadMoreHistoryCounter) {
        try {
            Log.e(TAG, "          getActivityLogsList               loadMoreCounter::   " + mLoadMoreHistoryCounter);

            String toDate;
            String fromDate;
            // Page 1 runs from the current timestamp back to getDayBeforeDateString(1). Page n
            // runs from getDayBeforeDateString(n - 1) back to getDayBeforeDateString(n), so page 3
            // spans days-before 2 to 3. fromDate is therefore the later bound.
            if (mLoadMoreHistoryCounter == 1) {
                fromDate = RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp());
                toDate = RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter);
            } else {
                fromDate = RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1);
                toDate = RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter);
            }

            Log.e(TAG, " getActivityLogsList  From Date  :::::   " + fromDate + "    To date :::  " + toDate);

            ArrayList<ActivityDetailsModel> mLogsObjectsList = new ArrayList<>();
            // Results are filtered by the session's organization, teacher and subject ids; the
            // cast requires the delegate to return an ArrayList.
            mLogsObjectsList = (ArrayList<ActivityDetailsModel>) mCentralDelegate.getActivityLogsObjectsList(mSessionManager.getOrgnizationId(), true, fromDate, toDate, mSessionManager.getTeacherId(), mSessionManager.getSubjectId());

            // Sorts newest first; a stamp that cannot be parsed is taken as 1.
            Collections.sort(mLogsObjectsList, new Comparator<ActivityDetailsModel>() {
                @Override
                public int compare(ActivityDetailsModel o1, ActivityDetailsModel o2) {
                    long o1TimeStamp = 1;
                    long o2TimeStamp = 1;
                    try {
                        o1TimeStamp = RTDateUtility.getTimestampFromString(o1.getUpdatedDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        o2TimeStamp = RTDateUtility.getTimestampFromString(o2.getUpdatedDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return Long.compare(o2TimeStamp, o1TimeStamp);
                }
            });


            // The page number is passed through unchanged, so page 1 replaces the shown list and
            // later pages append to it.
            setSyncHistoryAdapter(mLogsObjectsList, mLoadMoreHistoryCounter);
        } catch (BusinessException businessException) {
            businessException.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", businessException);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", exception);
        }
    }

    /**
     * Rebuilds several pages with one query, from now back to getDayBeforeDateString(counter); for
     * example, counter 4 covers all four days at once.
     */
    private void getPreviousActivityLogsList(int mLoadMoreHistoryCounter) {
        try {
            Log.e(TAG, "           getPreviousActivityLogsList              loadMoreCounter::   " + mLoadMoreHistoryCounter);

            String fromDate = RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp());
            String toDate = RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter);

            Log.e(TAG, " getPreviousActivityLogsList From Date  :::::   " + fromDate + "    To date :::  " + toDate);

            ArrayList<ActivityDetailsModel> mLogsObjectsList = new ArrayList<>();
            mLogsObjectsList = (ArrayList<ActivityDetailsModel>) mCentralDelegate.getActivityLogsObjectsList(mSessionManager.getOrgnizationId(), true, fromDate, toDate, mSessionManager.getTeacherId(), mSessionManager.getSubjectId());

            Collections.sort(mLogsObjectsList, new Comparator<ActivityDetailsModel>() {
                @Override
                public int compare(ActivityDetailsModel o1, ActivityDetailsModel o2) {
                    long o1TimeStamp = 1;
                    long o2TimeStamp = 1;
                    try {
                        o1TimeStamp = RTDateUtility.getTimestampFromString(o1.getUpdatedDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        o2TimeStamp = RTDateUtility.getTimestampFromString(o2.getUpdatedDateTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return Long.compare(o2TimeStamp, o1TimeStamp);
                }
            });

            // Passes counter - 1; for example, 2 becomes 1 and takes the replace branch. Because
            // the shown list is still empty after setInstances, a non-empty result replaces it in
            // any case.
            setSyncHistoryAdapter(mLogsObjectsList, mLoadMoreHistoryCounter - 1);
        } catch (BusinessException businessException) {
            businessException.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", businessException);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", exception);
        }
    }

    /**
     * loadMoreCounter chooses the branch, while the field mLoadMoreHistoryCounter supplies the
     * dates used in messages and placeholder rows.
     */
    private void setSyncHistoryAdapter(ArrayList<ActivityDetailsModel> mActivityDetailsList, int loadMoreCounter) {

        if (mActivityDetailsList != null && mActivityDetailsList.size() > 0) {
            Log.e(TAG, "                         ActivityDetailsList.size   " + mActivityDetailsList.size());
            mTxtError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // A non-empty page enables the button and restores its white text.
            mBtnLoadMoreData.setEnabled(true);
            mBtnLoadMoreData.setTextColor(getActivity().getResources().getColor(R.color.white));

            try {
                mRecyclerView.setLayoutManager(llm);

                // After replacement, mActivityLogsList is the very list returned by the query, so
                // later appends go into that list.
                if (loadMoreCounter == 1 || mActivityLogsList.isEmpty()) {
                    mActivityLogsList = mActivityDetailsList;
                    SyncUnSyncLogsRvAdapter adapter = new SyncUnSyncLogsRvAdapter(getActivity(), mActivityLogsList);
                    mRecyclerView.setAdapter(adapter);
                } else if (loadMoreCounter > 1) {
                    // The old size is the index of the first appended row. For example, 10 shown
                    // rows plus 4 new ones scrolls to position 10, so the new day starts at the
                    // top.
                    int recyclerViewPosition = mActivityLogsList.size();
                    mActivityLogsList.addAll(mActivityDetailsList);
                    SyncUnSyncLogsRvAdapter adapter = new SyncUnSyncLogsRvAdapter(getActivity(), mActivityLogsList);
                    mRecyclerView.setAdapter(adapter);
                    llm.scrollToPositionWithOffset(recyclerViewPosition, 0);
                }

                // The header gets the full row count; every call in this class passes true as
                // dataExists.
                refreshParentHeaderView(mActivityLogsList.size(), true);
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.e(TAG, "Error during set Adapter for activity logs ", exception);
            }
        } else {
            // An empty later page on a non-empty list adds one placeholder row. It is dated with
            // getDayBeforeDateString(mLoadMoreHistoryCounter - 1), the newer bound of the queried
            // window, and marks the day that returned nothing.
            if (mActivityLogsList != null && mActivityLogsList.size() > 0) {
                Log.e(TAG, "           getPreviousActivityLogsList        UNSYNC      Date  Blank::   " + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1)));
                ActivityDetailsModel model = new ActivityDetailsModel(9, "", RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1)), "", "", "S", "YES", "", "", "", "", "");
                mActivityLogsList.add(model);
                int recyclerViewPosition = mActivityLogsList.size();
                SyncUnSyncLogsRvAdapter adapter = new SyncUnSyncLogsRvAdapter(getActivity(), mActivityLogsList);
                mRecyclerView.setAdapter(adapter);

                llm.scrollToPositionWithOffset(recyclerViewPosition, 0);

                // The placeholder count is stored for onViewCreated and subtracted from the header
                // count; for example, 13 rows including 1 placeholder reports 12.
                mLoadMoreErrorCounter = mLoadMoreErrorCounter + 1;
                mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_SYNC_ERROR_COUNTER", mLoadMoreErrorCounter);
                refreshParentHeaderView(mActivityLogsList.size() - mLoadMoreErrorCounter, true);
            } else {
                // When nothing is shown yet and nothing is returned, a message replaces the list
                // and the header gets 0. Page 1 names the date from getDayBeforeDateString(0);
                // other pages name the newer bound of their window.
                mRecyclerView.setVisibility(View.GONE);
                mTxtError.setVisibility(View.VISIBLE);

                if (loadMoreCounter == 1)
                    mTxtError.setText("No history found for " + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(0)));
                else
                    mTxtError.setText("No history found for " + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter - 1)));

                refreshParentHeaderView(0, true);

                Log.e(TAG, "Error during fetch of mActivityLogsList");
            }
        }
    }

    private void refreshParentHeaderView(int success, boolean dataExists) {

        // Any other host throws ClassCastException here. The loaders' catch blocks log it, so the
        // header is simply not updated.
        if (!(getActivity() instanceof SyncHistoryViewListener)) {
            throw new ClassCastException(getActivity().toString() + " must implement RefreshViewListener  ");
        }
        ((SyncHistoryViewListener) getActivity()).refreshHeaderView(success, dataExists);
    }

}
