/*
 * Follows the same list pattern as the notices screen: mSmsList is refilled from local storage on
 * each resume and refresh, and the adapter reads it directly. The add button opens a compose
 * dialog. Its send button stores a new message through saveSms and, when it gets back a positive
 * id, closes the dialog and opens ShareSMSActivity with that id. Because ShareSMSActivity opens
 * above this screen, returning from it triggers onResume, which reloads the list and shows the new
 * message. The dialog is kept in a field so onDestroy can dismiss it if it is still showing.
 */
package com.welrozo.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.smsfeature.SmsNewModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The group SMS messages this teacher wrote for the class in the session. A new message is
 * written in a dialog and stored unsynced; a message opens ShareSMSActivity, which picks the
 * students and groups that receive it.
 */
public class ViewSMSActivity extends RTBaseActivity {

    public static String TAG = ViewSMSActivity.class.getSimpleName();

    /**
     * This list is shared with the adapter and is cleared and refilled in place on each load.
     */
    private final List<SmsNewModel> mSmsList = new ArrayList<>();
    private SmsAdapter mAdapter;
    private TextView mTxtEmpty;
    /**
     * Holds the most recent compose dialog, so its send handler and onDestroy can reach it.
     */
    private AlertDialog mComposeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_sms);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.sms);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        TextView txtClassName = findViewById(R.id.textview_view_sms_class_name);
        txtClassName.setText(sessionManager.getClassName() + " (" + sessionManager.getDivName() + ")");

        mTxtEmpty = findViewById(R.id.textview_view_sms_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_view_sms);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SmsAdapter();
        recyclerView.setAdapter(mAdapter);

        FloatingActionButton fabAdd = findViewById(R.id.fab_view_sms_add);
        fabAdd.setOnClickListener(v -> showComposeDialog());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a message saved before opening ShareSMSActivity appears on
        // return.
        loadSms();
    }

    private void loadSms() {
        // The list is cleared first, so a failed or null read shows an empty list rather than
        // stale rows.
        mSmsList.clear();
        try {
            List<SmsNewModel> list = centralDelegate.getSmsByClassId(sessionManager.getClassId(),
                    sessionManager.getTeacherId(), sessionManager.getOrgnizationId());
            if (list != null) {
                mSmsList.addAll(list);
            }
        } catch (DbException e) {
            Log.e(TAG, "Error reading sms", e);
        }
        mAdapter.notifyDataSetChanged();
        // The empty message is visible exactly when the load produced no messages.
        mTxtEmpty.setVisibility(mSmsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showComposeDialog() {
        // Inflated with no parent because the dialog supplies the container for this view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_compose_sms, null);
        final EditText edtTitle = view.findViewById(R.id.edittext_compose_sms_title);
        final EditText edtMessage = view.findViewById(R.id.edittext_compose_sms_message);
        mComposeDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.new_sms)
                .setView(view)
                .setPositiveButton(R.string.share_title, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        // The positive button only exists once the dialog is shown, so its click listener is
        // attached here. A listener set this way replaces the default one that closes the dialog,
        // so an empty message keeps the dialog open with an error.
        mComposeDialog.setOnShowListener(dialog -> mComposeDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> {
                    // The message is trimmed, so a message of only spaces counts as empty. The
                    // title may be empty.
                    String message = edtMessage.getText().toString().trim();
                    if (message.length() == 0) {
                        edtMessage.requestFocus();
                        edtMessage.setError(getString(R.string.enter_message));
                        return;
                    }
                    // Only a positive id moves on. Any other result leaves the dialog open, and
                    // nothing is shown to the user.
                    long smsId = saveSms(edtTitle.getText().toString().trim(), message);
                    if (smsId > 0) {
                        mComposeDialog.dismiss();
                        Intent intent = new Intent(ViewSMSActivity.this, ShareSMSActivity.class);
                        // The long id from saveSms is cast to int for the SMS_ID extra.
                        intent.putExtra("SMS_ID", (int) smsId);
                        startActivity(intent);
                    }
                }));
        mComposeDialog.show();
    }

    /**
     * Stores the message for the session's class, unsynced, and returns its local id.
     */
    private long saveSms(String title, String message) {
        // One timestamp is reused for the publish, created and updated dates, so all three match
        // on a new message.
        String now = RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp());
        SmsNewModel sms = new SmsNewModel();
        sms.setSchoolId(sessionManager.getOrgnizationId());
        // "Private": ShareSMSActivity picks its students, and the upload carries student rows only for that type.
        sms.setSmsType(Constants.SMS.PRIVATE);
        // The title goes into head, and the message text goes into both sms and details.
        sms.setHead(title);
        sms.setSms(message);
        sms.setDetails(message);
        sms.setPublishOn(now);
        sms.setStatus(Constants.ACTIVE);
        // Stored unsynced, which the list shows as not synced until a sync changes the status.
        sms.setSyncStatus(Constants.SYNC_STATUS_UNSYNC);
        sms.setNotes("");
        // The creator and updater are both the current teacher.
        sms.setCreatedBy(sessionManager.getTeacherId());
        sms.setCreatedDate(now);
        sms.setUpdatedBy(sessionManager.getTeacherId());
        sms.setUpdatedDate(now);
        // The coordinates are read from RTBaseActivity's static fields at save time and stored as
        // text.
        sms.setLatitude(Double.toString(RTBaseActivity.mLatitude));
        sms.setLongitude(Double.toString(RTBaseActivity.mLongitude));
        sms.setField1("");
        sms.setField2("");
        // Board, class and division come from the session, which ties the message to the class
        // this screen lists.
        sms.setSchoolBoardId(sessionManager.getBoardId());
        sms.setClassId(sessionManager.getClassId());
        sms.setDivId(sessionManager.getDivisionId());
        // Returns the id that addSms gives the new row; the dialog handler acts only on a positive
        // value.
        return centralDelegate.addSms(sms);
    }

    @Override
    public void refreshView() {
        Log.d(TAG, " Refresh View : Called ");
        loadSms();
    }

    @Override
    protected void onDestroy() {
        // Dismissing an open dialog before the activity goes away keeps its window from outliving
        // the activity.
        if (mComposeDialog != null && mComposeDialog.isShowing()) {
            mComposeDialog.dismiss();
        }
        super.onDestroy();
    }

    private class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.SmsHolder> {

        @NonNull
        @Override
        public SmsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_sms, parent, false);
            return new SmsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SmsHolder holder, int position) {
            final SmsNewModel sms = mSmsList.get(position);
            holder.txtMessage.setText(sms.getSms());
            holder.txtDate.setText(sms.getPublishOn());
            // The constant is compared first, so a null sync status gives false and the row shows
            // as synced.
            boolean unsynced = Constants.SYNC_STATUS_UNSYNC.equalsIgnoreCase(sms.getSyncStatus());
            holder.txtSyncStatus.setText(unsynced ? R.string.not_synced : R.string.synced);
            // Captures this row's message, so a recycled holder opens the message it currently
            // shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(ViewSMSActivity.this, ShareSMSActivity.class);
                intent.putExtra("SMS_ID", sms.getSmsId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return mSmsList.size();
        }

        class SmsHolder extends RecyclerView.ViewHolder {
            final TextView txtMessage;
            final TextView txtDate;
            final TextView txtSyncStatus;

            SmsHolder(View view) {
                super(view);
                txtMessage = view.findViewById(R.id.textview_item_view_sms_message);
                txtDate = view.findViewById(R.id.textview_item_view_sms_date);
                txtSyncStatus = view.findViewById(R.id.textview_item_view_sms_sync_status);
            }
        }
    }
}
