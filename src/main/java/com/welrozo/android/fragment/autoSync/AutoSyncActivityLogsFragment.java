/*
 * Shows a list of activity-log entries that a caller passes in the arguments bundle under
 * "sync_logs_objects_list". onViewCreated binds the RecyclerView and the error text first, then
 * reads the list. A non-empty list shows the RecyclerView and gives it a layout manager; a missing
 * or empty list hides it and shows "No History Available". Nothing is queried here, so the
 * arguments are the only data source.
 */
package com.welrozo.android.fragment.autoSync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.model.activitylogs.ActivityLogsModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class AutoSyncActivityLogsFragment extends Fragment {

    public static String TAG = "AutoSyncActivityLogsFragment";



    private TextView mTxtError;
    ArrayList<ActivityDetailsModel> mActivityDetailsList;
    ArrayList<ActivityLogsModel> mActivityLogsList;

    RecyclerView mRecyclerView;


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

        setInstances();
        // Views must be bound before the bundle is read, because both branches below change their
        // visibility.
        initializeView(view);

        try {
            Bundle bundle = getArguments();
            // With no arguments at all neither branch runs, so both views keep the visibility set
            // in the layout.
            if (bundle != null) {
                mActivityDetailsList = bundle.getParcelableArrayList("sync_logs_objects_list");

                // A list that is present but empty is treated the same as a missing one.
                if (mActivityDetailsList != null && mActivityDetailsList.size()>0) {
                    Log.e(TAG, "                         ActivityDetailsList.size   " + mActivityDetailsList.size());
                    mTxtError.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);

                    setActivitiesAdapter(mActivityDetailsList);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTxtError.setVisibility(View.VISIBLE);
                    mTxtError.setText("No History Available");
                    Log.e(TAG, "Error during fetch of mActivityLogsList");
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(TAG, "Error during fetch of Activity Logs ", exception);

        }
    }



    private void setInstances() {
        RTCentralDelegate rtCentralDelegate = new RTCentralDelegate(getActivity());
        RTSessionManager mSessionManager = new RTSessionManager(getActivity());
    }

    private void initializeView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);

        mTxtError = view.findViewById(R.id.txtSyncErrorMsg);
    }



    /**
     * Gives the RecyclerView a LinearLayoutManager, which is vertical by default. A failure here
     * is logged, not thrown.
     */
    private void setActivitiesAdapter(ArrayList<ActivityDetailsModel> mActivityDetailsList) {
        try {
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(llm);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(TAG, "Error during set Adapter for activity logs ", exception);

        }
    }

}
