/*
 * Shows the activity-logs MIS report as a scrolling list. When the view is created, the fragment
 * builds its delegate and session helpers, binds its views, then checks two stored error codes in
 * order. A matching code puts its message in the error text and no fetch happens. If neither code
 * matches, the rows stored under the "ActivityLogsReport" key are fetched through the delegate and
 * handed to a RecyclerView adapter.
 */
package com.welrozo.android.fragment.misReports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.adapter.MisAdapters.ActivityLogRvAdapter;
import com.welrozo.android.centraldelegate.misreports.MisCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.misreports.MISDailyReportOB;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class ActivityLogsFragment extends Fragment {

    public static final String CONTENT_KEY = "Activity Logs";
    public static String TAG = "ActivityLogsFragment";
    /**
     * Rows from the last fetch. This is null after a BusinessException, and otherwise holds
     * whatever the delegate returned, which may be null or empty.
     */
    ArrayList<MISDailyReportOB> mActivityLogsReports;
    private String mCategoryKey = "";
    private MisCentralDelegate mCentralDelegate = null;
    private TextView mTxtError;
    private RTSessionManager mSessionManager;
    RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activity_logs_reports, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Helpers must exist before the code checks below call mSessionManager. initializeView
        // sets mCategoryKey, which the fetch needs.
        setInstances();
        initializeView(view);


        // The holiday check comes first, so when both codes are set only the holiday message is
        // shown.
        if (mSessionManager.getMisErrorcode("schoolHoliday") == 107) {
            mTxtError.setVisibility(View.VISIBLE);
            mTxtError.setText(getString(R.string.alert_msg_school_holiday));
        } else if (mSessionManager.getMisErrorcode("activityLogsBlank") == 106) {
            mTxtError.setVisibility(View.VISIBLE);
            mTxtError.setText(getString(R.string.alert_msg_activity_logs_blank));
        } else {
            // INVISIBLE hides the text but keeps its layout space, so the list does not shift
            // position.
            mTxtError.setVisibility(View.INVISIBLE);


            try {
               mActivityLogsReports = mCentralDelegate.getDailyReportsList(mCategoryKey);


                // A null or empty result is only logged. No adapter is set, so the list stays
                // blank and the error text stays hidden.
                if (mActivityLogsReports != null && mActivityLogsReports.size() > 0) {
                    setActivitiesAdapter(mActivityLogsReports);
                } else {
                    Log.e(TAG, "Error during fetch of mActivityLogsReports");
                }

            } catch (BusinessException e) {
                e.printStackTrace();
                Log.e(TAG, "Error during fetch of mActivityLogsReports", e);
                mActivityLogsReports = null;
            }

        }


    }

    /**
     * Both helpers are built from the hosting activity, so this must run while the fragment is
     * attached, as it is during onViewCreated.
     */
    private void setInstances() {

        mCentralDelegate = new MisCentralDelegate(getActivity());
        mSessionManager = new RTSessionManager(getActivity());


    }

    private void initializeView(View view) {

        mRecyclerView=(RecyclerView) view.findViewById(R.id.recyclerView);
        mTxtError = (TextView) view.findViewById(R.id.txtMisErrorMsg);
        // Passed to getDailyReportsList to select which stored report rows come back.
        mCategoryKey = "ActivityLogsReport";

    }

    /**
     * Sets a LinearLayoutManager (vertical by default) and a new adapter over the given rows on
     * each call. Any exception is logged and leaves the RecyclerView as it was.
     */
    private void setActivitiesAdapter(ArrayList<MISDailyReportOB> mDailyReportsList) {
        try {


            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            ActivityLogRvAdapter mAdapter = new ActivityLogRvAdapter(getActivity(), mDailyReportsList);
            mRecyclerView.setAdapter(mAdapter);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Error during setting graph for activity logs ", e);
        }
    }




}
