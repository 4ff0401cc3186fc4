/*
 * Shows one tab of a notification list. newInstance stores a teacher id and a tab index as
 * fragment arguments, and onCreate reads them back. onCreateView builds 20 generated
 * notifications, keeps those whose type equals the tab index, and gives that list to a
 * RecyclerView adapter.
 */
package com.welrozo.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.adapter.NotificationCenterRVAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.NotificationCenterOB;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class NotificationCenterFragment extends Fragment {
    private static final String TAG = "NotificationCenterFragment";

    private static final String ARG_TEACHERID = "teacherId";
    private static final String ARG_TAB_INDEX = "tabIndex";

    private int mTeacherId = 0;
    private int mTabIndex = 0;

    private RecyclerView mRecyclerView;
    private ArrayList<NotificationCenterOB> mNotifications;
    private Context mContext;
    private RTSessionManager mSessionManager;
    private RTCentralDelegate mCentralDelegate;

    private View rootView;

    /**
     * Values are put in the arguments bundle so they are restored when the framework recreates the
     * fragment.
     */
    public static NotificationCenterFragment newInstance(int teacherId, int tabIndex) {
        NotificationCenterFragment fragment = new NotificationCenterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TEACHERID, teacherId);
        args.putInt(ARG_TAB_INDEX, tabIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public NotificationCenterFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();

        mCentralDelegate = new RTCentralDelegate(activity);
        mSessionManager = new RTSessionManager(activity.getApplicationContext());

        // With no arguments both stay 0, so tab 0's filter is applied.
        if (getArguments() != null) {
            mTeacherId = getArguments().getInt(ARG_TEACHERID);
            mTabIndex = getArguments().getInt(ARG_TAB_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_notification_center, container, false);

        // Must run before initViews, which hands mNotifications to the adapter; in the reverse
        // order the adapter would receive null.
        setDummyData();

        initViews();

        return rootView;
    }

    private void initViews() {
        mContext = getActivity();
        mRecyclerView = rootView.findViewById(R.id.recyclerview_notification_center_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        NotificationCenterRVAdapter adapter = new NotificationCenterRVAdapter(getActivity(), mNotifications);
        mRecyclerView.setAdapter(adapter);
    }

    private void setDummyData() {
        mNotifications = new ArrayList<>();

        // Builds placeholder notifications, keeping only those of the current tab's type
        for (int i = 0; i < 20; i++) {
            NotificationCenterOB obj = new NotificationCenterOB();
            obj.setId(i + 1);
            // Always 0; mTeacherId is not used here.
            obj.setTeacherId(0);
            obj.setTitle("Title " + i);
            obj.setDescription("Description " + i);
            obj.setNotificationType((i + 1) % 3);

            if ((i + 1) % 3 == mTabIndex) {
                mNotifications.add(obj);
            }
        }
    }
}
