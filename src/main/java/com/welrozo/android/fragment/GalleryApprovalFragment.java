/*
 * Lists the gallery items awaiting approval, taking them from the hosting
 * PendingApprovalsDetailActivity. The data moves once, when the view is built: onCreateView reads
 * the activity's list, inflates the layout, and then either wires a GalleryAdapter into the
 * RecyclerView or shows the message view. Nothing reloads the list afterwards, so data that
 * changes later appears only when the view is rebuilt.
 */
package com.welrozo.android.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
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
import com.facebook.FacebookSdk;
import com.welrozo.android.activity.PendingApprovalsDetailActivity;
import com.welrozo.android.adapter.GalleryAdapter;
import com.welrozo.android.model.GalleryApproval;

import java.util.ArrayList;
import java.util.List;

public class GalleryApprovalFragment extends Fragment {

    private static final String TAG = "pendingGallery";
    private TextView galleryMsg;
    private List<GalleryApproval> galleryList = new ArrayList<>();

    AlertDialog alert;

    public static GalleryApprovalFragment newInstance(String param1, String param2) {
        GalleryApprovalFragment fragment = new GalleryApprovalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is any other activity. A null host leaves
        // galleryList as its empty default, which leads to the message branch below.
        PendingApprovalsDetailActivity activity = (PendingApprovalsDetailActivity) getActivity();
        if (activity != null) {
            // The fragment keeps the activity's own list reference instead of a copy of it.
            galleryList = activity.getGalleryPendingApprovalList();
            Log.d(TAG, "GalleryList - "+galleryList);
        }
        View v = inflater.inflate(R.layout.fragment_gallery_approval, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        galleryMsg = v.findViewById(R.id.title_view);
        //*****Set layout and data to recyclerview*********

       if(galleryList.size()>0) {
           // The adapter, layout manager, dividers and animator are set only when at least one
           // item exists. With an empty list the RecyclerView gets no adapter and draws nothing.
           GalleryAdapter mAdapter = new GalleryAdapter(galleryList, getActivity());
           recyclerView.setLayoutManager(new LinearLayoutManager(FacebookSdk.getApplicationContext()));
           recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
           recyclerView.setItemAnimator(new DefaultItemAnimator());
           recyclerView.setAdapter(mAdapter);
       }else {
           // Making the title view visible is the only feedback for an empty list, so it stands in
           // for the list.
           galleryMsg.setVisibility(View.VISIBLE);
       }

        return v;
    }
}
