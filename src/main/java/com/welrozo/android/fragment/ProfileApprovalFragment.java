/*
 * Shows the host activity's pending profile updates in a divided vertical list, or a message when
 * there are none. The list is read once from PendingApprovalsDetailActivity when the view is
 * created, so later changes to the host's list reach this view only if the view is built again.
 */
package com.welrozo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.PendingApprovalsDetailActivity;
import com.welrozo.android.adapter.ProfileAdapter;
import com.welrozo.android.model.EntityProfileUpdate;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile tab of the pending approvals screen: the profile changes waiting for approval, as
 * loaded by PendingApprovalsDetailActivity.
 */
public class ProfileApprovalFragment extends Fragment {

    /**
     * Log tag for the list dump below.
     */
    private static final String TAG = "pendingProfile";
    private List<EntityProfileUpdate> profileList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails for any other host type; a null host or a null list leaves profileList as
        // the empty list it starts with.
        PendingApprovalsDetailActivity activity = (PendingApprovalsDetailActivity) getActivity();
        if (activity != null && activity.getApprovalPendingList() != null) {
            profileList = activity.getApprovalPendingList();
            Log.d(TAG, "ProfileList - " + profileList);
        }
        View v = inflater.inflate(R.layout.fragment_profile_approval, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        TextView profileMsg = v.findViewById(R.id.title_view);

        // With no items the RecyclerView gets no adapter at all and only the title_view message is
        // made visible.
        if (profileList.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new ProfileAdapter(profileList));
        } else {
            profileMsg.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
