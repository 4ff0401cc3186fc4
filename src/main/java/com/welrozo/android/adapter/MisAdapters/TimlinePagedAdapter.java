/*
 * Binds a paged list of activity entries into a timeline, using one row layout for every entry.
 * Each row shows an icon, title, class and division, description, and created or updated time,
 * chosen by the entry's activity type. A TYPE_CHILD_ERROR entry shows a no-history message
 * instead. Month and day header lines appear only where the updated date differs from the previous
 * row's, so entries are grouped by month and day when the list is ordered by that date. The
 * DiffUtil callback passed to the constructor decides which rows are rebound when a new page list
 * is submitted.
 */
package com.welrozo.android.adapter.MisAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.activitylogs.ActivityDetailsModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkState;
import com.welrozo.android.util.RTDateUtility;

public class TimlinePagedAdapter extends PagedListAdapter<ActivityDetailsModel, RecyclerView.ViewHolder> {
    private static String TAG = "TimlinePagedAdapter";

    /**
     * Taken from the parent in onCreateViewHolder. RecyclerView creates a holder before it binds
     * one, so the bind code can use this for resources.
     */
    private Context mContext;
    private final Callback callback;
    private NetworkState currentNetworkState;

    /**
     * The diff callback, such as TimelineDiffUtilCallback, goes to PagedListAdapter, which uses it
     * to compare old and new items whenever a new list is submitted.
     */
    public TimlinePagedAdapter(DiffUtil.ItemCallback<ActivityDetailsModel> diffCallback, Callback callback) {
        super(diffCallback);
        this.callback = callback;
    }

    public interface Callback {
        void onRetryClicked();
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // The view type is the entry's activity type. RecyclerView therefore keeps a separate
        // recycle pool for each type, even though onCreateViewHolder inflates the same layout for
        // all of them.
        return getItem(position).getActivityType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used here, so every holder is a TimelineViewHolderChild, which the casts
        // in onBindViewHolder rely on.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.sync_activity_log_item_layer3, parent, false);
        return new TimelineViewHolderChild(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActivityDetailsModel activityDetails = getItem(position);
        // Any exception thrown while binding is caught at the bottom and only logged. The row
        // keeps whatever was set on it before the exception.
        try {

            // An error row hides the details block and shows the description twice: inside the
            // no-history message and as the day header. No month or date-comparison logic runs for
            // it.
            if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_ERROR) {
                ((TimelineViewHolderChild) viewHolder).llActivityDetails.setVisibility(View.GONE);
                ((TimelineViewHolderChild) viewHolder).txtErrorMsg.setVisibility(View.VISIBLE);
                ((TimelineViewHolderChild) viewHolder).txtErrorMsg.setText("No history found for " + activityDetails.getActivityDescription());
                ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setText(activityDetails.getActivityDescription());
                ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setVisibility(View.VISIBLE);
                ((TimelineViewHolderChild) viewHolder).txtSyncDayAndDateLine.setVisibility(View.VISIBLE);

            }else {
                ((TimelineViewHolderChild) viewHolder).llActivityDetails.setVisibility(View.VISIBLE);
                ((TimelineViewHolderChild) viewHolder).txtErrorMsg.setVisibility(View.GONE);
                ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setVisibility(View.GONE);
                ((TimelineViewHolderChild) viewHolder).txtSyncDayAndDateLine.setVisibility(View.GONE);

                int activityType = getItemViewType(position);
                ((TimelineViewHolderChild) viewHolder).txtName.setText(activityDetails.getActivityTitle());

                // Class and division appear only when both are non-empty, for example "( 5 - B )
                // ". Otherwise the view becomes INVISIBLE, which keeps its space so the rest of
                // the row does not shift.
                if (activityDetails.getClassName().length() > 0 && activityDetails.getDivisionName().length() > 0) {
                    ((TimelineViewHolderChild) viewHolder).activityClassDiv.setText(String.format("( %s - %s ) ", activityDetails.getClassName(), activityDetails.getDivisionName()
                    ));
                    ((TimelineViewHolderChild) viewHolder).activityClassDiv.setVisibility(View.VISIBLE);
                } else {
                    ((TimelineViewHolderChild) viewHolder).activityClassDiv.setVisibility(View.INVISIBLE);
                }


                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_HOMEWORK) {
                    ((TimelineViewHolderChild) viewHolder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.homework_icon));
                    String tempText = mContext.getResources().getString(R.string.homework);
                }

                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_NOTICE) {
                    ((TimelineViewHolderChild) viewHolder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.notice_icon_2));
                    mContext.getResources().getString(R.string.sync_log_notice);
                }

                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_MEDIA) {
                    ((TimelineViewHolderChild) viewHolder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gallery_icon));
                    mContext.getResources().getString(R.string.sync_log_gallery);
                    // For media entries, a non-empty gallery name replaces the title set above. A
                    // non-empty gallery description is written to the description view.
                    if (activityDetails.getGalleryName() != null && activityDetails.getGalleryName().length() > 0) {
                        ((TimelineViewHolderChild) viewHolder).txtName.setText(activityDetails.getGalleryName());
                    }

                    if (activityDetails.getGalleryDescription() != null && activityDetails.getGalleryDescription().length() > 0) {
                        ((TimelineViewHolderChild) viewHolder).txtDescription.setText(activityDetails.getGalleryDescription());
                    }
                }

                // Event rows hide the description. Every other type makes it visible again, which
                // undoes the GONE that a recycled event row left behind.
                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_EVENT) {
                    ((TimelineViewHolderChild) viewHolder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.event_icon));
                    ((TimelineViewHolderChild) viewHolder).txtDescription.setVisibility(View.GONE);
                    mContext.getResources().getString(R.string.sync_log_attendance);
                } else {
                    ((TimelineViewHolderChild) viewHolder).txtDescription.setVisibility(View.VISIBLE);
                }

                // Consent rows overwrite the class text with the class name alone, for example "(
                // 5 ) ". Its visibility stays as the class and division check above left it.
                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_CONSENT) {
                    ((TimelineViewHolderChild) viewHolder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_rewards));
                    String tempText = mContext.getResources().getString(R.string.title_activity_plan);
                    ((TimelineViewHolderChild) viewHolder).activityClassDiv.setText(String.format("( %s ) ", activityDetails.getClassName()
                    ));
                }

                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_CALENDAR) {
                    ((TimelineViewHolderChild) viewHolder).imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.calendar_icon_round_small));
                    mContext.getResources().getString(R.string.sync_log_notice);

                    // Only an empty, non-null title is replaced by the calendar string resource. A
                    // null title leaves whatever setText(getActivityTitle()) produced above.
                    if (activityDetails.getActivityTitle() != null && activityDetails.getActivityTitle().length() == 0) {
                        ((TimelineViewHolderChild) viewHolder).txtName.setText(R.string.calendar_comm_type);
                    }
                }

                // Plan rows hide the updated time and show the raw created value after "Completed
                // by", with no date formatting. Every other type formats both times through
                // RTDateUtility.
                if (activityDetails.getActivityType() == ActivityType.TYPE_CHILD_PLAN) {
                    ((TimelineViewHolderChild) viewHolder).txtUpdatedTime.setVisibility(View.GONE);
                    ((TimelineViewHolderChild) viewHolder).txtCreatedTime.setText(String.format("Completed by %s", activityDetails.getCreatedDateTime()));
                } else {
                    ((TimelineViewHolderChild) viewHolder).txtUpdatedTime.setVisibility(View.VISIBLE);
                    // If RTDateUtility throws NumberFormatException on the created value, the raw
                    // value is shown instead. The Log.e line calls the same utility first, so its
                    // exception also lands in this catch and the formatted setText is skipped.
                    try {
                        Log.e("SyncActivitiesLogsRvAdapter", " Created Date time  " + RTDateUtility.getDayFormattedDateFromDate(activityDetails.getCreatedDateTime()));
                        ((TimelineViewHolderChild) viewHolder).txtCreatedTime.setText(String.format("Created on %s", RTDateUtility.getDateObjectFormatString(activityDetails.getCreatedDateTime())));
                    } catch (NumberFormatException ex) {
                        ((TimelineViewHolderChild) viewHolder).txtCreatedTime.setText(String.format("Created on %s", activityDetails.getCreatedDateTime()));
                    }

                    // Same fallback for the updated time: an unparsable value is shown as it came,
                    // after "Updated on".
                    try {
                        Log.e("SyncActivitiesLogsRvAdapter", " Updated Date time  " + RTDateUtility.getDayFormattedDateFromDate(activityDetails.getUpdatedDateTime()));
                        ((TimelineViewHolderChild) viewHolder).txtUpdatedTime.setText(String.format("Updated on %s", RTDateUtility.getDateObjectFormatString(activityDetails.getUpdatedDateTime())));
                    } catch (NumberFormatException ex) {
                        ((TimelineViewHolderChild) viewHolder).txtUpdatedTime.setText(String.format("Updated on %s", activityDetails.getUpdatedDateTime()));
                    }
                }

                // This runs after the media branch. For a media entry with a non-empty activity
                // description, that text overwrites the gallery description.
                if (activityDetails.getActivityDescription() != null && activityDetails.getActivityDescription().length() != 0) {
                    ((TimelineViewHolderChild) viewHolder).txtDescription.setText(activityDetails.getActivityDescription());
                }
                ((TimelineViewHolderChild) viewHolder).imgActivityAttachment.setVisibility(View.GONE);

                // Headers compare this row's updated date with the previous row's. The month
                // header appears only when the month name differs and is non-empty. For example,
                // two rows from different days of the same month hide the month header on the
                // second row but can show its day header. The first row always shows both headers
                // with its own month and day.
                if (position > 0) {
                    String currentMonth = RTDateUtility.getMonthNameFromDate(activityDetails.getUpdatedDateTime());
                    String prevMonth = RTDateUtility.getMonthNameFromDate(getItem(position - 1).getUpdatedDateTime());
                    String currentDay = RTDateUtility.getDayFormattedDateFromDate(activityDetails.getUpdatedDateTime());
                    String previousDay = RTDateUtility.getDayFormattedDateFromDate(getItem(position - 1).getUpdatedDateTime());
                    if (currentMonth.equalsIgnoreCase(prevMonth)) {
                        ((TimelineViewHolderChild) viewHolder).txtMonth.setVisibility(View.GONE);
                        ((TimelineViewHolderChild) viewHolder).txtSyncMonthLeftLine.setVisibility(View.GONE);
                        ((TimelineViewHolderChild) viewHolder).txtSyncMonthRightLine.setVisibility(View.GONE);
                    } else {
                        if (!currentMonth.equals("") && !currentMonth.isEmpty()) {
                            ((TimelineViewHolderChild) viewHolder).txtMonth.setText(currentMonth);
                            ((TimelineViewHolderChild) viewHolder).txtMonth.setVisibility(View.VISIBLE);
                            ((TimelineViewHolderChild) viewHolder).txtSyncMonthLeftLine.setVisibility(View.VISIBLE);
                            ((TimelineViewHolderChild) viewHolder).txtSyncMonthRightLine.setVisibility(View.VISIBLE);

                        } else {
                            ((TimelineViewHolderChild) viewHolder).txtMonth.setVisibility(View.GONE);
                            ((TimelineViewHolderChild) viewHolder).txtSyncMonthLeftLine.setVisibility(View.GONE);
                            ((TimelineViewHolderChild) viewHolder).txtSyncMonthRightLine.setVisibility(View.GONE);
                        }
                    }
                    if (currentDay.equalsIgnoreCase(previousDay)) {
                        ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setVisibility(View.GONE);
                        ((TimelineViewHolderChild) viewHolder).txtSyncDayAndDateLine.setVisibility(View.GONE);

                    } else {
                        // The day header shows the current day only when the previous row's day
                        // string is non-empty. If that string is empty, the header stays hidden
                        // even though the day differs.
                        if (!previousDay.equals("") && !previousDay.isEmpty()) {
                            ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setText(currentDay);
                            ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setVisibility(View.VISIBLE);
                            ((TimelineViewHolderChild) viewHolder).txtSyncDayAndDateLine.setVisibility(View.VISIBLE);

                        } else {
                            ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setVisibility(View.GONE);
                            ((TimelineViewHolderChild) viewHolder).txtSyncDayAndDateLine.setVisibility(View.GONE);
                        }

                    }
                } else {
                    ((TimelineViewHolderChild) viewHolder).txtMonth.setText(RTDateUtility.getMonthNameFromDate(activityDetails.getUpdatedDateTime()));
                    ((TimelineViewHolderChild) viewHolder).txtMonth.setVisibility(View.VISIBLE);
                    ((TimelineViewHolderChild) viewHolder).txtSyncMonthLeftLine.setVisibility(View.VISIBLE);
                    ((TimelineViewHolderChild) viewHolder).txtSyncMonthRightLine.setVisibility(View.VISIBLE);

                    ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setText(RTDateUtility.getDayFormattedDateFromDate(activityDetails.getUpdatedDateTime()));
                    ((TimelineViewHolderChild) viewHolder).txtDayAndDate.setVisibility(View.VISIBLE);
                    ((TimelineViewHolderChild) viewHolder).txtSyncDayAndDateLine.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error", ex);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Constants compared with getActivityType() in onBindViewHolder. Several names share a value:
     * TYPE_CHILD_1 equals TYPE_CHILD_NOTICE, TYPE_CHILD_2 equals TYPE_CHILD_HOMEWORK, and
     * TYPE_PARENT equals TYPE_CHILD_EVENT. A row of type 2 therefore takes the notice branch.
     */
    public interface ActivityType {
        int TYPE_CHILD_MEDIA = 0;
        int TYPE_CHILD_EVENT = 1;
        int TYPE_CHILD_1 = 2;
        int TYPE_CHILD_2 = 3;
        int TYPE_CHILD_NOTICE = 2;
        int TYPE_CHILD_HOMEWORK = 3;
        int TYPE_PARENT = 1;
        int TYPE_CHILD_CALENDAR = 5;
        int TYPE_CHILD_CONSENT = 6;
        int TYPE_CHILD_PLAN = 12;
        int TYPE_CHILD_ERROR = 9;
    }


    /**
     * One holder class serves every activity type. All its views come from the single row layout
     * and are looked up once here, so binding never calls findViewById.
     */
    public static class TimelineViewHolderChild extends RecyclerView.ViewHolder {
        private TextView txtMonth, txtDayAndDate, txtName, txtDescription, txtSyncMonthLeftLine, txtSyncMonthRightLine, txtSyncDayAndDateLine;
        private ImageView imgListIcon;
        private ImageButton imgActivityAttachment;
        private LinearLayout llActivityDetails;
        private TextView activityClassDiv, activitySyncStatus, txtCreatedTime;
        private TextView txtErrorMsg;
        private TextView txtUpdatedTime;

        TimelineViewHolderChild(View itemView) {
            super(itemView);

            txtMonth = (TextView) itemView.findViewById(R.id.txtSyncMonth);
            txtSyncMonthLeftLine = (TextView) itemView.findViewById(R.id.txtSyncMonthLeftLine);
            txtSyncMonthRightLine = (TextView) itemView.findViewById(R.id.txtSyncMonthRightLine);
            txtDayAndDate = (TextView) itemView.findViewById(R.id.txtSyncDayAndDate);
            txtSyncDayAndDateLine = (TextView) itemView.findViewById(R.id.txtSyncDayAndDateLine);
            llActivityDetails = (LinearLayout) itemView.findViewById(R.id.ll_activity_details);
            imgListIcon = (ImageView) itemView.findViewById(R.id.imgListIcon);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            activityClassDiv = (TextView) itemView.findViewById(R.id.activityClassDiv);
            activitySyncStatus = (TextView) itemView.findViewById(R.id.activitySyncStatus);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            txtCreatedTime = (TextView) itemView.findViewById(R.id.txtActivityCreatedTime);
            txtUpdatedTime = (TextView) itemView.findViewById(R.id.txtActivityUpdatedTime);
            imgActivityAttachment = (ImageButton) itemView.findViewById(R.id.imgActivityAttachment);
            txtErrorMsg = (TextView) itemView.findViewById(R.id.txtErrorMessage);
        }
    }

}
