/*
 * Shows a day-by-day list of activity logs fetched through the central delegate with a false flag,
 * for the session's organization, teacher and subject. onViewCreated builds the helpers, binds the
 * views and then loads either the first window or, when a saved counter is above 1, the whole
 * range back from today in one fetch. Each tap on the load-more button fetches the next older
 * one-day window and saves the counter in preferences, up to a counter of 7. Every successful
 * fetch ends in setSyncHistoryAdapter, which replaces or appends to mActivityLogsList, adds a
 * dated placeholder row for an empty day, and reports the count to the host activity's header.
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

public class UnSyncActivityHistoryFragment extends Fragment {

    public static String TAG = "UnSyncActivityHistoryFragment";
    private RTCentralDelegate mCentralDelegate = null;
    RecyclerView mRecyclerView;

    LinearLayoutManager llm;

    private TextView mTxtError;
    private Button mBtnLoadMoreData;


    /**
     * Rows shown by the adapter; after the first non-empty fetch this field refers to that fetched
     * list itself, and later windows and placeholder rows are appended to it.
     */
    ArrayList<ActivityDetailsModel> mActivityLogsList;

    private PreferencesManager mPreferencesManager;


    private RTSessionManager mSessionManager;
    /**
     * mLoadMoreHistoryCounter is the current window index, 1 meaning today, capped at 7 by the
     * button; mLoadMoreErrorCounter counts placeholder rows added for empty days and starts at 0
     * on each new instance, since it is saved but never read back here.
     */
    private int mLoadMoreErrorCounter, mLoadMoreHistoryCounter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.sync_activity_log_fragment_container,container,false);
    }

    /**
     * Restores the range from preferences. Counters at 1 or below load only the first window; with no
     * preferences manager only the first window is loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Helpers must exist before the views are bound and before any fetch, since the click
        // handler and both load methods use them; views must be bound before loading because
        // setSyncHistoryAdapter writes to them.
        setInstances();
        initializeView(view);

        if(mPreferencesManager != null)
        {
            // Empty days recorded do not shorten the range. For example, a count of 5 with 2
            // empty days still reloads today back to 5 days before.
            if(mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_ERROR_COUNTER") >1)
            {
                //get previous sync history
                mLoadMoreHistoryCounter = mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_COUNTER");
                // Loads the whole saved range in one fetch; the list is still empty here, so the
                // result replaces it whatever counter is passed.
                getPreviousActivityLogsList(mLoadMoreHistoryCounter);

            }else if(mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_COUNTER") > 1)
            {
                //get previous sync history
                mLoadMoreHistoryCounter = mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_COUNTER");
                getPreviousActivityLogsList(mLoadMoreHistoryCounter);

            }else if(mPreferencesManager.getIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_COUNTER") <= 1){

                // A saved count of 1 or below means only the first window is shown.
                mLoadMoreHistoryCounter = 1;
                //get current date list
                getActivityLogsList(mLoadMoreHistoryCounter);

            }

        }else{

            mLoadMoreHistoryCounter = 1;
            //get current date list
            getActivityLogsList(mLoadMoreHistoryCounter);
        }

    }

    private void setInstances() {
        mCentralDelegate = new RTCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());
        mActivityLogsList = new ArrayList<>();

        mPreferencesManager  = new PreferencesManager(getActivity());
        // One layout manager is kept for the fragment so later scroll calls act on the same
        // instance attached to the RecyclerView.
        llm = new LinearLayoutManager(getActivity());

    }
    private void initializeView(View view) {
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        mTxtError  = (TextView) view.findViewById(R.id.txtSyncErrorMsg);
        mBtnLoadMoreData = (Button) view.findViewById(R.id.load_more_button);

        mBtnLoadMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The counter runs 1 to 7: taps at 1 through 6 each add one older day, so the
                // seventh window is fetched on the tap that moves 6 to 7, and the next tap only
                // disables the button.
                if (mLoadMoreHistoryCounter  < 7 )
                {
                    mLoadMoreHistoryCounter +=1;

                    // Saved before fetching so a recreated fragment restores the full range,
                    // including this window.
                    mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_COUNTER",mLoadMoreHistoryCounter);
                    getActivityLogsList(mLoadMoreHistoryCounter);


                }else{
                    //disable load more button
                    mBtnLoadMoreData.setEnabled(false);
                    mBtnLoadMoreData.setTextColor(getActivity().getResources().getColor(R.color.gray));

                }
            }
        });


    }


    /**
     * Fetches one one-day window and hands the sorted result to setSyncHistoryAdapter with the
     * same counter. Counter 1 spans the current timestamp's date to getDayBeforeDateString(1);
     * counter n above 1 spans getDayBeforeDateString(n-1) to getDayBeforeDateString(n), so counter
     * 3 covers 2 back to 3 back. Exceptions from the fetch, the sort or the display are only
     * logged, leaving the view as it was.
     */
    private void getActivityLogsList(int loadMoreCounter)
    {
        try {
            Log.e(TAG,"          getActivityLogsList               loadMoreCounter::   "+loadMoreCounter);

            String todayDate,dayBeforeDate;

            /*today 1*/
            if(loadMoreCounter == 1)
            {
                todayDate = RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()) ;

                dayBeforeDate = RTDateUtility.getDayBeforeDateString(loadMoreCounter) ;

            }else
            {
                todayDate = RTDateUtility.getDayBeforeDateString(loadMoreCounter -1) ;

                dayBeforeDate = RTDateUtility.getDayBeforeDateString(loadMoreCounter) ;

            }




            Log.e(TAG," getActivityLogsList  From Date  :::::   "+ todayDate +"    To date :::  "+dayBeforeDate);
            ArrayList<ActivityDetailsModel> ActivityDetailsList = new ArrayList<>();
            /* get activity logs */

            ActivityDetailsList = mCentralDelegate.getActivityLogsObjectsList(mSessionManager.getOrgnizationId(),false,todayDate,dayBeforeDate,mSessionManager.getTeacherId(),mSessionManager.getSubjectId()) ;


            // The list is sorted newest first by updated time. If parsing throws, that value
            // stays at 1, so that item sorts as the oldest.
            Collections.sort(ActivityDetailsList,new Comparator<ActivityDetailsModel>()
            {
                @Override
                public int compare(ActivityDetailsModel mActivityDetailsModel1, ActivityDetailsModel  mActivityDetailsModel2)
                {
                    long mTimestamp1 = 1,mTimestamp2 = 1;

                    try {
                        mTimestamp1 = RTDateUtility.getTimestampFromString(mActivityDetailsModel1.getUpdatedDateTime());
                    } catch (ParseException mE) {
                        mE.printStackTrace();
                    }
                    try {
                        mTimestamp2 = RTDateUtility.getTimestampFromString(mActivityDetailsModel2.getUpdatedDateTime());
                    } catch (ParseException mE) {
                        mE.printStackTrace();
                    }

                    // Arguments are swapped so larger timestamps come first; Long.compare avoids
                    // the overflow a subtraction of two longs could give.
                    return Long.compare(mTimestamp2, mTimestamp1); // newest first

                }
            });
            // The window is passed with its own counter, so counter 1 replaces the rows and higher
            // counters append to them.
            setSyncHistoryAdapter(ActivityDetailsList,loadMoreCounter);

        } catch (BusinessException e) {
            e.printStackTrace();
            Log.e(TAG ,"Error during fetch of Activity Logs ", e);
        }catch (Exception e)
        {
            e.printStackTrace();

            Log.e(TAG ,"Error during fetch of Activity Logs ", e);

        }
    }



    /**
     * Fetches the whole range from the current date back to
     * getDayBeforeDateString(loadMoreCounter) in one call, used only when restoring a saved
     * counter above 1. For counter 5 the range is today to 5 back, the same days windows 1 through
     * 5 cover one by one. Rows are sorted newest first by the same rule as getActivityLogsList.
     */
    private void getPreviousActivityLogsList(int loadMoreCounter)
    {
        try {

            Log.e(TAG,"           getPreviousActivityLogsList              loadMoreCounter::   "+loadMoreCounter);



            String todayDate,dayBeforeDate;



            todayDate = RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()) ;

            dayBeforeDate = RTDateUtility.getDayBeforeDateString(loadMoreCounter) ;



            Log.e(TAG," getPreviousActivityLogsList From Date  :::::   "+ todayDate +"    To date :::  "+dayBeforeDate);

            ArrayList<ActivityDetailsModel> ActivityDetailsList = new ArrayList<>();

            ActivityDetailsList = mCentralDelegate.getActivityLogsObjectsList(mSessionManager.getOrgnizationId(),false,todayDate,dayBeforeDate,mSessionManager.getTeacherId(),mSessionManager.getSubjectId()) ;

            Collections.sort(ActivityDetailsList,new Comparator<ActivityDetailsModel>()
            {
                @Override
                public int compare(ActivityDetailsModel mActivityDetailsModel1, ActivityDetailsModel  mActivityDetailsModel2)
                {
                    long mTimestamp1 = 1,mTimestamp2 = 1;

                    try {
                        mTimestamp1 = RTDateUtility.getTimestampFromString(mActivityDetailsModel1.getUpdatedDateTime());
                    } catch (ParseException mE) {
                        mE.printStackTrace();
                    }
                    try {
                        mTimestamp2 = RTDateUtility.getTimestampFromString(mActivityDetailsModel2.getUpdatedDateTime());
                    } catch (ParseException mE) {
                        mE.printStackTrace();
                    }

                    return Long.compare(mTimestamp2, mTimestamp1); // newest first

                }
            });
            // Passing the counter minus 1 only changes the empty-result message: a restored
            // counter of 2 gives 1, so the message names today; higher values name
            // getDayBeforeDateString(counter-1). A non-empty result always replaces the rows,
            // because the list is still empty.
            setSyncHistoryAdapter(ActivityDetailsList,loadMoreCounter - 1);

        } catch (BusinessException e) {
            e.printStackTrace();
            Log.e(TAG ,"Error during fetch of Activity Logs ", e);
        }catch (Exception e)
        {
            e.printStackTrace();

            Log.e(TAG ,"Error during fetch of Activity Logs ", e);

        }
    }



    /**
     * Displays a fetched window: swipeCounter 1 or an empty current list replaces the rows, a
     * higher value appends them. An empty window either appends a dated placeholder, when rows
     * already exist, or shows the no-history message.
     */
    private void setSyncHistoryAdapter(ArrayList<ActivityDetailsModel> ActivityDetailsList,int swipeCounter)
    {


        if(ActivityDetailsList != null && ActivityDetailsList.size() > 0)
        {
            Log.e(TAG,"                         ActivityDetailsList.size   " +ActivityDetailsList.size());
            mTxtError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mBtnLoadMoreData.setEnabled(true);
            mBtnLoadMoreData.setTextColor(getActivity().getResources().getColor(R.color.white));

            try{
                int currentPosition;
                mRecyclerView.setLayoutManager(llm);

                /* for first time need to get first position */

                if(swipeCounter == 1 || mActivityLogsList.isEmpty())
                {

                    // The fetched list itself becomes the backing list, so later addAll calls grow
                    // that same object.
                    mActivityLogsList = ActivityDetailsList;
                    SyncUnSyncLogsRvAdapter adapter = new SyncUnSyncLogsRvAdapter(getActivity(), mActivityLogsList);
                    mRecyclerView.setAdapter(adapter);


                }else if(swipeCounter > 1){

                    // The old size is the index of the first appended row: with 4 rows shown and 3
                    // fetched, the view scrolls to position 4.
                    currentPosition = mActivityLogsList.size()  ;

                    mActivityLogsList.addAll(ActivityDetailsList);
                    SyncUnSyncLogsRvAdapter adapter = new SyncUnSyncLogsRvAdapter(getActivity(), mActivityLogsList);
                    mRecyclerView.setAdapter(adapter);

                    /*scroll to the first newly added item*/
                    llm.scrollToPositionWithOffset(currentPosition, 0);


                }







            /*calculate counter and update header*/
                refreshParentHeaderView(mActivityLogsList.size(),false);
            }catch (Exception e){
                e.printStackTrace();

                Log.e(TAG,"Error during set Adapter for activity logs ", e);
            }


        }else{

            // An empty window with rows already shown keeps those rows and marks the empty day
            // with a placeholder instead of showing the message.
            if(mActivityLogsList != null && mActivityLogsList.size() > 0){

                int currentPosition;

                Log.e(TAG,"           getPreviousActivityLogsList        UNSYNC      Date  Blank::   "
                        + RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter-1)));
                // The placeholder carries the window's newer date,
                // getDayBeforeDateString(mLoadMoreHistoryCounter-1), formatted for display, with
                // fixed values in the other fields.
                ActivityDetailsModel ActivityDateBlank = new ActivityDetailsModel(9,"",
                        RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter-1)),
                        "","","U","YES","","","","","");
                mActivityLogsList.add(ActivityDateBlank);

                currentPosition = mActivityLogsList.size()  ;

                SyncUnSyncLogsRvAdapter adapter = new SyncUnSyncLogsRvAdapter(getActivity(), mActivityLogsList);
                mRecyclerView.setAdapter(adapter);
                /*scroll to the end of the list*/
                llm.scrollToPositionWithOffset(currentPosition, 0);

                mLoadMoreErrorCounter+=1;

                // Saved so onViewCreated can see that empty days were recorded; the stored value
                // is only compared against 1 there.
                mPreferencesManager.putIntValue("SYNC_HISTORY_LOAD_MORE_UNSYNC_ERROR_COUNTER",mLoadMoreErrorCounter);

                // Placeholders are left out of the header count: 6 real rows plus 2 placeholders
                // give size 8, and 8 minus 2 reports 6.
                refreshParentHeaderView(mActivityLogsList.size() - mLoadMoreErrorCounter,false);

            }else{
                //show textview no sync history
                mRecyclerView.setVisibility(View.GONE);
                mTxtError.setVisibility(View.VISIBLE);

                // Counter 1 names today, 0 days back; any other counter names the window's newer
                // date, counter minus 1 days back, so counter 4 names the date 3 days back.
                if(swipeCounter == 1)
                {
                    mTxtError.setText("No history found for "+ RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(0)));

                }else{
                    mTxtError.setText("No history found for "+ RTDateUtility.getDayFormattedDateFromDate(RTDateUtility.getDayBeforeDateString(mLoadMoreHistoryCounter-1)));

                }
                // With nothing to show, the header is reset to zero.
                refreshParentHeaderView(0,false);

                Log.e(TAG,"Error during fetch of mActivityLogsList");
            }
        }


    }
    /**
     * Passes the row count and flag to the host activity, which must implement
     * SyncHistoryViewListener; otherwise a ClassCastException is thrown, which the surrounding
     * catch blocks in the display and fetch methods log.
     */
    private void refreshParentHeaderView(int counter , boolean errorCounter) {

        if (getActivity() instanceof SyncHistoryViewListener) {
            ((SyncHistoryViewListener) getActivity()).refreshHeaderView(counter,errorCounter);
        } else {

            throw new ClassCastException(getActivity().toString()
                    + " must implement RefreshViewListener  ");
        }
    }
}
