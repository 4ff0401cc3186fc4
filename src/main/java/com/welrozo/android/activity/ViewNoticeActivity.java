/*
 * Keeps the notices in mNotices, which the inner adapter reads directly. loadNotices refills that
 * list from local storage through centralDelegate and notifies the adapter, on every resume and
 * whenever refreshView is called. Reloading on resume is what makes a notice created or edited in
 * CreateNoticeActivity appear after returning. A read failure is logged and leaves the list empty,
 * which shows the empty message instead of rows.
 */
package com.welrozo.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.NoticeModel;
import com.welrozo.android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices this teacher created for the class and division in the session. A notice opens in
 * CreateNoticeActivity for editing, its share button opens ShareNoticeActivity, and the add
 * button creates a new one.
 */
public class ViewNoticeActivity extends RTBaseActivity {

    public static String TAG = ViewNoticeActivity.class.getSimpleName();

    /**
     * This list is shared with the adapter and is cleared and refilled in place, so the adapter
     * always reads the same reference.
     */
    private final List<NoticeModel> mNotices = new ArrayList<>();
    private NoticeAdapter mAdapter;
    private TextView mTxtEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notice);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.notices);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtClassName = findViewById(R.id.textview_view_notice_class_name);
        // The heading comes straight from the session names, for example "5 (A)", with no database
        // lookup.
        txtClassName.setText(sessionManager.getClassName() + " (" + sessionManager.getDivName() + ")");

        mTxtEmpty = findViewById(R.id.textview_view_notice_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_view_notice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeAdapter();
        recyclerView.setAdapter(mAdapter);

        FloatingActionButton fabAdd = findViewById(R.id.fab_view_notice_add);
        // Opens CreateNoticeActivity without a NOTICE_ID extra, unlike a row click, which passes
        // the id of the notice it shows.
        fabAdd.setOnClickListener(v -> startActivity(new Intent(ViewNoticeActivity.this, CreateNoticeActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so the list is also
        // built here on first show.
        loadNotices();
    }

    private void loadNotices() {
        // The list is cleared before reading, so a failed or null read leaves an empty list rather
        // than stale rows.
        mNotices.clear();
        try {
            List<NoticeModel> notices = centralDelegate.getNoticeByClassId(sessionManager.getTeacherId(),
                    sessionManager.getClassId(), sessionManager.getDivisionId());
            if (notices != null) {
                mNotices.addAll(notices);
            }
        } catch (DbException e) {
            Log.e(TAG, "Error reading notices", e);
        }
        // The adapter is notified after every load, including failures, so the rows shown always
        // match mNotices.
        mAdapter.notifyDataSetChanged();
        // The empty message is visible exactly when the load produced no notices.
        mTxtEmpty.setVisibility(mNotices.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        loadNotices();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is applied after the back handling, as this screen leaves.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {

        @NonNull
        @Override
        public NoticeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_notice, parent, false);
            return new NoticeHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeHolder holder, int position) {
            // position indexes mNotices directly, so the list must not change without notifying
            // the adapter.
            final NoticeModel notice = mNotices.get(position);
            holder.txtTitle.setText(notice.getNotice());
            holder.txtDetails.setText(notice.getDetails());
            // Shows the publish date, or the from date when the publish date is null.
            holder.txtDate.setText(notice.getPublishOn() != null ? notice.getPublishOn() : notice.getFromDate());
            // Only a sync status of "U" (in any case) shows as not synced; null or any other value
            // shows as synced.
            boolean unsynced = notice.getSyncStatus() != null && notice.getSyncStatus().equalsIgnoreCase("U");
            holder.txtSyncStatus.setText(unsynced ? R.string.not_synced : R.string.synced);
            // Listeners are set on every bind and capture this row's notice, so a recycled holder
            // opens the notice it currently shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(ViewNoticeActivity.this, CreateNoticeActivity.class);
                intent.putExtra("NOTICE_ID", notice.getNoticeId());
                startActivity(intent);
            });
            // The share button opens ShareNoticeActivity with the same notice id as the row click.
            holder.imgShare.setOnClickListener(v -> {
                Intent intent = new Intent(ViewNoticeActivity.this, ShareNoticeActivity.class);
                intent.putExtra("NOTICE_ID", notice.getNoticeId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mNotices.size();
        }

        class NoticeHolder extends RecyclerView.ViewHolder {
            final TextView txtTitle;
            final TextView txtDetails;
            final TextView txtDate;
            final TextView txtSyncStatus;
            final ImageView imgShare;

            NoticeHolder(View view) {
                super(view);
                txtTitle = view.findViewById(R.id.textview_item_view_notice_title);
                txtDetails = view.findViewById(R.id.textview_item_view_notice_details);
                txtDate = view.findViewById(R.id.textview_item_view_notice_date);
                txtSyncStatus = view.findViewById(R.id.textview_item_view_notice_sync_status);
                imgShare = view.findViewById(R.id.imageview_item_view_notice_share);
            }
        }
    }
}
