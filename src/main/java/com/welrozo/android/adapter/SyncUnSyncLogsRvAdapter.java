/*
 * Binds activity log entries to RecyclerView rows, each entry being a homework, notice, gallery,
 * attendance or plan activity, or a type-9 placeholder for an activity with no history. Every row
 * uses one layout and one holder class, ActivityLogViewHolderChild2, whose views are found once
 * when the row is created. onBindViewHolder then picks the icon, type label, class text, time
 * lines, sync-status mark and attachment icon from the entry's type and fields. Month and day
 * headers appear only where an entry's updated time falls in a different month or day from the
 * entry before it, so rows read as grouped only when the list is ordered by that time. The list is
 * the caller's own, and changes to it show after refreshAdapter.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;

public class SyncUnSyncLogsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list itself, assigned as passed; every bind indexes into it by adapter
     * position.
     */
    private ArrayList<ActivityDetailsModel> mSyncActivityDetailsList;

    public SyncUnSyncLogsRvAdapter(Context mContext, ArrayList<ActivityDetailsModel> mSyncActivityDetailsList) {
        this.mContext = mContext;
        this.mSyncActivityDetailsList = mSyncActivityDetailsList;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all; the type-9 placeholder has to be a list entry to
        // show anything.
        return mSyncActivityDetailsList.size();
    }


    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        // Returns the entry's activity type as the view type, for example 4 for homework.
        // onCreateViewHolder does not look at it and builds the same holder for every type.
        return mSyncActivityDetailsList.get(position).getActivityType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sync_activity_log_item_layer3, parent, false);
        return new ActivityLogViewHolderChild2(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stays empty for any type outside 4 to 8, so such a row's sync-status label is blank.
        String mActivityType = "";

        // Any exception in the bind is caught at the end and only printed, so a row stops binding
        // at the failing step and keeps whatever its recycled views last held for the rest. Type 9
        // hides the details block and shows the "No history found for" message with the
        // description also in the day header; any other type shows the details block and hides the
        // message and day header, which later steps may show again.
        try {
            // activity type 9: no sync log available
            if (mSyncActivityDetailsList.get(position).getActivityType() == 9) {
                ((ActivityLogViewHolderChild2) holder).llActivityDetails.setVisibility(View.GONE);
                ((ActivityLogViewHolderChild2) holder).txtErrorMsg.setVisibility(View.VISIBLE);
                ((ActivityLogViewHolderChild2) holder).txtErrorMsg.setText("No history found for " + mSyncActivityDetailsList.get(position).getActivityDescription());

                ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setText(mSyncActivityDetailsList.get(position).getActivityDescription());
                ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setVisibility(View.VISIBLE);
                ((ActivityLogViewHolderChild2) holder).txtSyncDayAndDateLine.setVisibility(View.VISIBLE);

            } else {
                ((ActivityLogViewHolderChild2) holder).llActivityDetails.setVisibility(View.VISIBLE);
                ((ActivityLogViewHolderChild2) holder).txtErrorMsg.setVisibility(View.GONE);

                ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setVisibility(View.GONE);
                ((ActivityLogViewHolderChild2) holder).txtSyncDayAndDateLine.setVisibility(View.GONE);

                getItemViewType(position);

                ((ActivityLogViewHolderChild2) holder).txtName.setText(mSyncActivityDetailsList.get(position).getActivityTitle());
                ((ActivityLogViewHolderChild2) holder).activityClassDiv.setText("( " + mSyncActivityDetailsList.get(position).getClassName() + " - " + mSyncActivityDetailsList.get(position).getDivisionName() + " ) ");

                // 4: homework
                if (mSyncActivityDetailsList.get(position).getActivityType() == 4) {

                    ((ActivityLogViewHolderChild2) holder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.home_icon));
                    // A homework row gets its icon and its type label; the label is used further
                    // down as the sync-status text.
                    mActivityType = mContext.getResources().getString(R.string.homework);
                }

                // 5: notice
                if (mSyncActivityDetailsList.get(position).getActivityType() == 5) {

                    ((ActivityLogViewHolderChild2) holder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.notice_icon));
                    mActivityType = mContext.getResources().getString(R.string.sync_log_notice);
                }

                // 6: gallery
                if (mSyncActivityDetailsList.get(position).getActivityType() == 6) {

                    ((ActivityLogViewHolderChild2) holder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gallery_icon));
                    // A gallery row replaces the generic class-and-division text set above with "(
                    // Not Shared )" when either name is empty. The names are checked with equals,
                    // so a null name throws here and ends the bind through the outer catch.
                    mActivityType = mContext.getResources().getString(R.string.sync_log_gallery);

                    if (mSyncActivityDetailsList.get(position).getClassName().equals("") || mSyncActivityDetailsList.get(position).getDivisionName().equals("")) {
                        ((ActivityLogViewHolderChild2) holder).activityClassDiv.setText("( Not Shared ) ");
                    }
                }

                // 7: attendance
                if (mSyncActivityDetailsList.get(position).getActivityType() == 7) {

                    ((ActivityLogViewHolderChild2) holder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attendance_icon));
                    // Attendance rows hide the description; the else branch shows it again for
                    // every other type, which is needed because a holder once bound to an
                    // attendance row is later reused for other types.
                    mActivityType = mContext.getResources().getString(R.string.sync_log_attendance);
                    ((ActivityLogViewHolderChild2) holder).txtDescription.setVisibility(View.GONE);
                } else {
                    ((ActivityLogViewHolderChild2) holder).txtDescription.setVisibility(View.VISIBLE);
                }

                // 8: plan
                if (mSyncActivityDetailsList.get(position).getActivityType() == 8) {
                    ((ActivityLogViewHolderChild2) holder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_plan));
                    // A plan row shows only the class name in brackets, overwriting the
                    // class-and-division text set earlier.
                    mActivityType = mContext.getResources().getString(R.string.title_activity_plan);

                    ((ActivityLogViewHolderChild2) holder).activityClassDiv.setText("( " + mSyncActivityDetailsList.get(position).getClassName() + " ) ");

                }

                // Plans show a single "Completed by" line with the raw created value and no date
                // formatting, and hide the updated line. Every other type shows both a formatted
                // created line and a formatted updated line.
                if (mSyncActivityDetailsList.get(position).getActivityType() == 8) {
                    ((ActivityLogViewHolderChild2) holder).txtUpdatedTime.setVisibility(View.GONE);
                    ((ActivityLogViewHolderChild2) holder).txtCreatedTime.setText("Completed by " + mSyncActivityDetailsList.get(position).getCreatedDateTime());
                } else {
                    ((ActivityLogViewHolderChild2) holder).txtUpdatedTime.setVisibility(View.VISIBLE);
                    // Each formatting step falls back to the raw stored text only on
                    // NumberFormatException; any other exception goes to the outer catch and ends
                    // the bind.
                    try {
                        // Writes the day-formatted created time through the project's Log class;
                        // the text shown comes from getDateObjectFormatString on the next line.
                        Log.e("SyncActivitiesLogsRvAdapter", " Created Date time  " + RTDateUtility.getDayFormattedDateFromDate(mSyncActivityDetailsList.get(position).getCreatedDateTime()));
                        String createdDate = RTDateUtility.getDateObjectFormatString(mSyncActivityDetailsList.get(position).getCreatedDateTime());
                        ((ActivityLogViewHolderChild2) holder).txtCreatedTime.setText("Created on " + createdDate);
                    } catch (NumberFormatException nfe) {
                        ((ActivityLogViewHolderChild2) holder).txtCreatedTime.setText("Created on " + mSyncActivityDetailsList.get(position).getCreatedDateTime());
                    }
                    try {
                        // Same pattern as the created line: log the day form, show the formatted
                        // form, and fall back to the raw value on NumberFormatException.
                        Log.e("SyncActivitiesLogsRvAdapter", " Updated Date time  " + RTDateUtility.getDayFormattedDateFromDate(mSyncActivityDetailsList.get(position).getUpdatedDateTime()));
                        String updatedDate = RTDateUtility.getDateObjectFormatString(mSyncActivityDetailsList.get(position).getUpdatedDateTime());
                        ((ActivityLogViewHolderChild2) holder).txtUpdatedTime.setText("Updated on " + updatedDate);
                    } catch (NumberFormatException nfe) {
                        ((ActivityLogViewHolderChild2) holder).txtUpdatedTime.setText("Updated on " + mSyncActivityDetailsList.get(position).getUpdatedDateTime());
                    }
                }

                // A status of "U" in any case marks the row not synced and "S" marks it synced,
                // each with its own right-hand drawable and the type label chosen above.
                if (mSyncActivityDetailsList.get(position).getSyncStatus().equalsIgnoreCase("U")) {
                    ((ActivityLogViewHolderChild2) holder).activitySyncStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_status_data_not_synced, 0);
                    ((ActivityLogViewHolderChild2) holder).activitySyncStatus.setText(mActivityType);
                } else if (mSyncActivityDetailsList.get(position).getSyncStatus().equalsIgnoreCase("S")) {
                    ((ActivityLogViewHolderChild2) holder).activitySyncStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_status_data_synced, 0);
                    ((ActivityLogViewHolderChild2) holder).activitySyncStatus.setText(mActivityType);
                }

                ((ActivityLogViewHolderChild2) holder).txtDescription.setText(mSyncActivityDetailsList.get(position).getActivityDescription());

                // The attachment icon shows only when the flag equals "YES" in any letter case; it
                // is hidden for every other value.
                if (mSyncActivityDetailsList.get(position).getAttachmentsFlag().equalsIgnoreCase("YES")) {
                    ((ActivityLogViewHolderChild2) holder).imgActivityAttachment.setImageDrawable(mContext.getResources().getDrawable(R.drawable.attachment));
                    ((ActivityLogViewHolderChild2) holder).imgActivityAttachment.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityLogViewHolderChild2) holder).imgActivityAttachment.setVisibility(View.GONE);
                }


                // After the first row, headers are decided by comparing with the previous entry's
                // updated time. Position 0 always shows both the month header and the day header.
                if (position > 0) {
                    String curDateMonth = RTDateUtility.getMonthNameFromDate(mSyncActivityDetailsList.get(position).getUpdatedDateTime());
                    String prevDateMonth = RTDateUtility.getMonthNameFromDate(mSyncActivityDetailsList.get(position - 1).getUpdatedDateTime());

                    String curDate = RTDateUtility.getDayFormattedDateFromDate(mSyncActivityDetailsList.get(position).getUpdatedDateTime());
                    String prevDate = RTDateUtility.getDayFormattedDateFromDate(mSyncActivityDetailsList.get(position - 1).getUpdatedDateTime());

                    // The month header and its two side lines are hidden when the month name
                    // matches the previous row's or is empty. For example, if rows 3 and 4 both
                    // map to the same month name, row 4 shows no month header and row 3 keeps its
                    // own.
                    if (curDateMonth.equalsIgnoreCase(prevDateMonth)) {
                        ((ActivityLogViewHolderChild2) holder).txtMonth.setVisibility(View.GONE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncMonthLeftLine.setVisibility(View.GONE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncMonthRightLine.setVisibility(View.GONE);
                    } else if (curDateMonth.equals("") || curDateMonth.isEmpty()) {
                        ((ActivityLogViewHolderChild2) holder).txtMonth.setVisibility(View.GONE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncMonthLeftLine.setVisibility(View.GONE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncMonthRightLine.setVisibility(View.GONE);
                    } else {
                        ((ActivityLogViewHolderChild2) holder).txtMonth.setText(curDateMonth);
                        ((ActivityLogViewHolderChild2) holder).txtMonth.setVisibility(View.VISIBLE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncMonthLeftLine.setVisibility(View.VISIBLE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncMonthRightLine.setVisibility(View.VISIBLE);
                    }

                    // The day header is hidden when the day text matches the previous row's. The
                    // empty check looks at the previous row's day text and not this row's, so a
                    // row that follows one with an empty day text never shows a day header.
                    if (curDate.equalsIgnoreCase(prevDate)) {
                        ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setVisibility(View.GONE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncDayAndDateLine.setVisibility(View.GONE);
                    } else if (prevDate.equals("") || prevDate.isEmpty()) {
                        ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setVisibility(View.GONE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncDayAndDateLine.setVisibility(View.GONE);
                    } else {
                        ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setText(curDate);
                        ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setVisibility(View.VISIBLE);
                        ((ActivityLogViewHolderChild2) holder).txtSyncDayAndDateLine.setVisibility(View.VISIBLE);
                    }

                } else {
                    ((ActivityLogViewHolderChild2) holder).txtMonth.setText(RTDateUtility.getMonthNameFromDate(mSyncActivityDetailsList.get(position).getUpdatedDateTime()));
                    ((ActivityLogViewHolderChild2) holder).txtMonth.setVisibility(View.VISIBLE);
                    ((ActivityLogViewHolderChild2) holder).txtSyncMonthLeftLine.setVisibility(View.VISIBLE);
                    ((ActivityLogViewHolderChild2) holder).txtSyncMonthRightLine.setVisibility(View.VISIBLE);

                    ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setText(RTDateUtility.getDayFormattedDateFromDate(mSyncActivityDetailsList.get(position).getUpdatedDateTime()));
                    ((ActivityLogViewHolderChild2) holder).txtDayAndDate.setVisibility(View.VISIBLE);
                    ((ActivityLogViewHolderChild2) holder).txtSyncDayAndDateLine.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // Errors are printed only; no placeholder text is written, so the row keeps whatever
            // it held from its last bind.
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Redraws every row through notifyDataSetChanged, because the adapter does not track which
     * entries changed. Changes made to the list given to the constructor appear only after this or
     * another notify call.
     */
    public void refreshAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one log row, found by id once when the row is created so that each bind
     * reuses them without a new lookup.
     */
    public static class ActivityLogViewHolderChild2 extends RecyclerView.ViewHolder {

        /**
         * The month header text and the two lines beside it; the bind always shows or hides all
         * three together.
         */
        private TextView txtMonth, txtSyncMonthLeftLine, txtSyncMonthRightLine;
        private TextView txtDayAndDate;
        /**
         * The line drawn with the day header, shown and hidden together with txtDayAndDate.
         */
        private TextView txtSyncDayAndDateLine;
        /**
         * The block holding the activity details; type-9 rows hide it and show txtErrorMsg in its
         * place.
         */
        private LinearLayout llActivityDetails;
        private ImageView imgListIcon;
        private TextView txtName;
        private TextView activityClassDiv;
        private TextView activitySyncStatus;
        private TextView txtDescription;
        private TextView txtCreatedTime;
        private TextView txtUpdatedTime;
        private ImageButton imgActivityAttachment;
        /**
         * The message shown only for type-9 entries, naming the activity that has no history.
         */
        private TextView txtErrorMsg;

        ActivityLogViewHolderChild2(final View itemView) {
            super(itemView);

            txtMonth = itemView.findViewById(R.id.txtSyncMonth);
            txtSyncMonthLeftLine = itemView.findViewById(R.id.txtSyncMonthLeftLine);
            txtSyncMonthRightLine = itemView.findViewById(R.id.txtSyncMonthRightLine);

            txtDayAndDate = itemView.findViewById(R.id.txtSyncDayAndDate);
            txtSyncDayAndDateLine = itemView.findViewById(R.id.txtSyncDayAndDateLine);

            llActivityDetails = itemView.findViewById(R.id.ll_activity_details);
            imgListIcon = itemView.findViewById(R.id.imgListIcon);
            txtName = itemView.findViewById(R.id.txtName);
            activityClassDiv = itemView.findViewById(R.id.activityClassDiv);
            activitySyncStatus = itemView.findViewById(R.id.activitySyncStatus);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtCreatedTime = itemView.findViewById(R.id.txtActivityCreatedTime);
            txtUpdatedTime = itemView.findViewById(R.id.txtActivityUpdatedTime);
            imgActivityAttachment = itemView.findViewById(R.id.imgActivityAttachment);
            txtErrorMsg = itemView.findViewById(R.id.txtErrorMessage);
        }
    }
}
