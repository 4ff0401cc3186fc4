/*
 * Binds a list of timeline entries to RecyclerView rows, all inflated from one layout and filled
 * in according to each entry's numeric type code. onBindViewHolder shows either a "no history"
 * message (type 9) or a detail card with an icon, a tag, dates, a link and a download hint. It
 * then decides whether to show the month and day headers by comparing the entry's updated date
 * with the previous entry's. Tapping a row opens a screen chosen by type; other types open the
 * communication list for a result, mark an UNREAD entry as READ through CentralDelegate and notify
 * the hosting context through TimelineAdapterTaskListener, which the constructor requires that
 * context to implement.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.CalenderViewActivity;
import com.welrozo.android.activity.MediaActivity;
import com.welrozo.android.activity.ReviewActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.detailflow.CommunicationListActivity;
import com.welrozo.android.init.MovementCheck;
import com.welrozo.android.model.TimelineDetailsModel;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class TimelineRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static String TAG = "TimelineRvAdapter";
    /**
     * The caller's list is kept by reference, not copied, so changes made elsewhere show up here
     * only after refreshAdapter; its order also decides the headers, because each row is compared
     * with the row before it.
     */
    private ArrayList<TimelineDetailsModel> mTimelineDetailsList;
    /**
     * Must implement TimelineAdapterTaskListener (checked in the constructor) and must be an
     * Activity for the click path that calls startActivityForResult.
     */
    private Context mContext;

    /**
     * Passed with startActivityForResult when the communication list is opened, so the host
     * activity can pick out that result in its onActivityResult.
     */
    public static int REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT = 2001;

    /**
     * Set once in the constructor from the context; it is called only after a read-status update
     * reports success.
     */
    private TimelineAdapterTaskListener mCallback;

    /**
     * Supplies the student id sent with each read-status update.
     */
    public SessionManager mSessionManager;
    /**
     * Performs the UNREAD to READ update; its boolean result decides which background the row gets
     * right after a tap.
     */
    CentralDelegate mCentralDelegate;

    public TimelineRvAdapter(Context c, ArrayList<TimelineDetailsModel> timelineDetailsList) {
        mContext = c;
        mTimelineDetailsList = timelineDetailsList;
        mSessionManager = new SessionManager(mContext);
        mCentralDelegate = new CentralDelegate(mContext);

        // The cast runs at construction, so a host that lacks the listener fails at once, with a
        // message naming the context, instead of later on a tap.
        try {
            mCallback = (TimelineAdapterTaskListener) mContext;
        } catch (ClassCastException e) {
            throw new ClassCastException(mContext.toString()
                    + " must implement TimelineAdapterTaskListener");
        }

    }

    /**
     * Lets the host recount or redraw unread badges after an entry has been marked as read.
     */
    public interface TimelineAdapterTaskListener {
        void onChangeUnreadCount();
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list; an empty list gives no rows.
        return mTimelineDetailsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type; the differences between timeline types are handled by
        // showing and hiding views inside one layout.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // If inflation throws, the stack trace is printed and null is returned.
        TimelineViewHolder holder = null;
        try {
            View itemView = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            itemView = inflater.inflate(R.layout.item_rv_timeline, parent, false);
            holder = new TimelineViewHolder(itemView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolders, final int position) {
        try {
            // The cast holds because onCreateViewHolder builds only TimelineViewHolder instances.
            TimelineViewHolder viewHolder = (TimelineViewHolder) viewHolders;
            // Captured as final so the click listener below acts on the entry bound at this
            // moment; each rebind replaces the listener with one for the new entry.
            final TimelineDetailsModel timelineDetailsModel = mTimelineDetailsList.get(position);

            // Set on every bind because holders are recycled, and a listener from an earlier
            // position would open the wrong entry.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 9 rows only carry a "no history" message, so tapping them does nothing.
                    if (timelineDetailsModel.getTimelineType() != 9) { // 9: no data entry

                        if (timelineDetailsModel.getTimelineType() == 7) { // For Calender Attendance
                            Intent intent = new Intent(mContext, CalenderViewActivity.class);
                            mContext.startActivity(intent);
                        } else if (timelineDetailsModel.getTimelineType() == 6) { // gallery
                            Intent intent = new Intent(mContext, MediaActivity.class);
                            mContext.startActivity(intent);
                        } else if (timelineDetailsModel.getTimelineType() == 8) { // review
                            Intent intent = new Intent(mContext, ReviewActivity.class);
                            mContext.startActivity(intent);
                        } else {

                            // Every type not routed above (for example notice, homework, event)
                            // opens the communication list with the type code and the entry id as
                            // extras.
                            Intent intent = new Intent(mContext, CommunicationListActivity.class);
                            intent.putExtra("TYPE_ID", timelineDetailsModel.getTimelineType());
                            intent.putExtra("COMMUNICATION_ID", timelineDetailsModel.getTimelineTypeId());
                            ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE_MULTIPANE_CHANGE_UNREAD_COUNT);

                            // Only unread entries trigger the status update; READ entries simply
                            // open.
                            if ("UNREAD".equals(timelineDetailsModel.getTimelineViewStatus())) {
                                // UpdateStatusTOread
                                try {
                                    // The model is set to READ before the delegate call, so it
                                    // stays READ even when the update returns false or throws, and
                                    // later binds paint the read background.
                                    timelineDetailsModel.setTimelineViewStatus("READ");
                                    // When the update succeeds, the host is told first, and then
                                    // the card background is switched at once instead of waiting
                                    // for a rebind.
                                    if (mCentralDelegate.updateCommunicationReadStatus(timelineDetailsModel.getTimelineTypeId(), mSessionManager.getStudentId())) {
                                        if (mCallback != null) {
                                            Log.e(TAG, " Call to onChangeUnreadCount() :: Updated  UnreadCount   ");
                                            mCallback.onChangeUnreadCount();
                                        }
                                        viewHolder.llActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_read_background);
                                    } else {
                                        viewHolder.llActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_unread_background);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }
                }
            });


            // Passing null still marks the headers clickable, so touches on the month and date
            // headers are taken there and do not run the row's click listener.
            viewHolder.llMonthHeader.setOnClickListener(null);
            viewHolder.llDateTimeHeader.setOnClickListener(null);


            // For type 9 the description holds the date text; it is used both in the message and
            // as the day header.
            if (timelineDetailsModel.getTimelineType() == 9) { // No activity found for this date: show the error message instead of details
                viewHolder.llActivityDetails.setVisibility(View.GONE);
                viewHolder.txtErrorMsg.setVisibility(View.VISIBLE);
                // The message is the localized prefix with the description appended directly, with
                // no separator added here.
                viewHolder.txtErrorMsg.setText(mContext.getString(R.string.no_history_found_for) + timelineDetailsModel.getTimelineDescription());

                viewHolder.txtTimelineDayAndDate.setText(timelineDetailsModel.getTimelineDescription());

                viewHolder.txtTimelineDayAndDate.setVisibility(View.VISIBLE);
                viewHolder.txtTimelineDayAndDateLine.setVisibility(View.VISIBLE);

            } else {  // Other data
                // The day header is hidden first; the header logic further down may show it again.
                viewHolder.llActivityDetails.setVisibility(View.VISIBLE);
                viewHolder.txtErrorMsg.setVisibility(View.GONE);

                viewHolder.txtTimelineDayAndDate.setVisibility(View.GONE);
                viewHolder.txtTimelineDayAndDateLine.setVisibility(View.GONE);

                viewHolder.txtTitle.setText(timelineDetailsModel.getTimelineTitle());
                viewHolder.txtDescription.setText(timelineDetailsModel.getTimelineDescription());

                // The published-on view is always hidden; each type writes its date line into
                // txtViewedOn instead.
                viewHolder.txtPublishedOn.setVisibility(View.GONE);

                // Sets a default visibility for the date line, which the type blocks below may
                // override.
                if (timelineDetailsModel.getTimelineToDate() != "") {
                    viewHolder.txtViewedOn.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtViewedOn.setVisibility(View.GONE);
                }


                // A type code with no block below leaves the tag text empty.
                String communicationType = "";

                // For Homework List Item
                if (timelineDetailsModel.getTimelineType() == 3) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_homework));
                    communicationType = mContext.getResources().getString(R.string.homework);

                    // A failure while formatting the due date is only logged; the date line keeps
                    // whatever visibility was set earlier.
                    try {

                        // A null or empty due date hides the line; otherwise the submission-date
                        // label is followed by the date formatted through DateUtility.
                        if (timelineDetailsModel.getTimelineToDate() != null) {
                            if (timelineDetailsModel.getTimelineToDate().equalsIgnoreCase("")) {
                                viewHolder.txtViewedOn.setVisibility(View.GONE);
                            } else {
                                viewHolder.txtViewedOn.setText(mContext.getString(R.string.submission_date) + DateUtility.getDateFromTimeStampFormatYYDDMM(timelineDetailsModel.getTimelineToDate()));
                            }
                        } else {
                            viewHolder.txtViewedOn.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Exception Occured while handling For Homework Submission date  " + timelineDetailsModel.getTimelineToDate());
                    }

                    viewHolder.txtClickUrl.setVisibility(View.GONE);
                }

                // For Notice List Item
                if (timelineDetailsModel.getTimelineType() == 2) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_notice));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_notice);
                    // The notice start date is shown as stored, without formatting.
                    viewHolder.txtViewedOn.setText(mContext.getString(R.string.published_on) + " " + timelineDetailsModel.getTimelineFromDate());

                    viewHolder.txtClickUrl.setVisibility(View.GONE);
                }


                // For Gallery List Item
                if (timelineDetailsModel.getTimelineType() == 6) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_media));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_gallery);


                    // The "updated on" line is shown only when the gallery entry has a non-empty
                    // updated date.
                    if (timelineDetailsModel.getTimelineUpdatedDate() != null && !timelineDetailsModel.getTimelineUpdatedDate().isEmpty()) {
                        viewHolder.txtViewedOn.setText(mContext.getString(R.string.updated_on) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(timelineDetailsModel.getTimelineUpdatedDate()));
                        viewHolder.txtViewedOn.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txtViewedOn.setVisibility(View.GONE);
                    }

                    viewHolder.txtClickUrl.setVisibility(View.GONE);
                    viewHolder.txtDownloadFile.setVisibility(View.INVISIBLE);
                }


                // For Event List Item
                if (timelineDetailsModel.getTimelineType() == 1) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_event));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_event);
                    // Events show their end date, formatted, as a "valid till" line.
                    viewHolder.txtViewedOn.setText(mContext.getString(R.string.valid_till) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(timelineDetailsModel.getTimelineToDate()));

                    viewHolder.txtClickUrl.setVisibility(View.VISIBLE);
                    // The link appears only for a non-empty web URL; the URL is wrapped in an HTML
                    // anchor with the text "Click here".
                    if (timelineDetailsModel.getWebUrl() != null && !timelineDetailsModel.getWebUrl().equals("")) {
                        viewHolder.txtClickUrl.setText(Html.fromHtml("<a href=\"" + timelineDetailsModel.getWebUrl() + "\">Click here</a>"));
                        // A movement method is what lets a TextView react to taps on its links;
                        // without one, the anchor would be plain text.
                        viewHolder.txtClickUrl.setMovementMethod(MovementCheck.getInstance());
                    } else {
                        viewHolder.txtClickUrl.setVisibility(View.GONE);
                    }
                }


                // For Reward / Consent List Item
                if (timelineDetailsModel.getTimelineType() == 10) {
                    // Reward or consent entries use the same valid-till line and optional link as
                    // events, with their own icon and tag.
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_rewards));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_consent);
                    viewHolder.txtViewedOn.setText(mContext.getString(R.string.valid_till) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(timelineDetailsModel.getTimelineToDate()));

                    viewHolder.txtClickUrl.setVisibility(View.VISIBLE);
                    if (timelineDetailsModel.getWebUrl() != null && !timelineDetailsModel.getWebUrl().equals("")) {
                        viewHolder.txtClickUrl.setText(Html.fromHtml("<a href=\"" + timelineDetailsModel.getWebUrl() + "\">Click here</a>"));
                        viewHolder.txtClickUrl.setMovementMethod(MovementCheck.getInstance());
                    } else {
                        viewHolder.txtClickUrl.setVisibility(View.GONE);
                    }

                }


                // For Attendance List Item
                if (timelineDetailsModel.getTimelineType() == 7) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_attendance));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_attendance);
                    // The title is replaced with the localized attendance word for the status code
                    // stored in the title field.
                    viewHolder.txtTitle.setText(mContext.getString(R.string.status) + " : " + getAttendanceStatus(timelineDetailsModel.getTimelineTitle()));
                    // The attendance date is shown as stored, without formatting.
                    viewHolder.txtViewedOn.setText(mContext.getString(R.string.date) + " : " + timelineDetailsModel.getTimelineFromDate());
                    viewHolder.txtClickUrl.setVisibility(View.GONE);
                    viewHolder.txtDownloadFile.setVisibility(View.INVISIBLE);
                }

                // For Calendar List Item
                if (timelineDetailsModel.getTimelineType() == 5) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_calendar));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_calender);
                    // Calendar entries show their formatted updated date after an "updated on"
                    // label.
                    viewHolder.txtViewedOn.setText(mContext.getString(R.string.updated_on) + " : " + DateUtility.getDateFromTimeStampFormatYYDDMM(timelineDetailsModel.getTimelineUpdatedDate()));
                    viewHolder.txtClickUrl.setVisibility(View.GONE);
                }

                // For Review List Item
                if (timelineDetailsModel.getTimelineType() == 8) {
                    viewHolder.imgListIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_timeline_review));
                    communicationType = mContext.getResources().getString(R.string.timeline_tag_review);
                    // Review entries show their start date unformatted after a "published on"
                    // label.
                    viewHolder.txtViewedOn.setText(mContext.getString(R.string.published_on) + " " + timelineDetailsModel.getTimelineFromDate());
                    viewHolder.txtClickUrl.setVisibility(View.GONE);
                }


                viewHolder.txtTimelineMainTitle.setVisibility(View.VISIBLE);
                viewHolder.txtTimelineMainTitle.setText(timelineDetailsModel.getTimelineMainTitle());

                // This runs after the type blocks, so it decides the download hint for every type:
                // visible when media items exist, otherwise INVISIBLE, which keeps the space in
                // the layout.
                if (timelineDetailsModel.getCompositeMediaModels() != null && timelineDetailsModel.getCompositeMediaModels().size() > 0) {
                    viewHolder.txtDownloadFile.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txtDownloadFile.setVisibility(View.INVISIBLE);
                }

                viewHolder.txtTimelineType.setText(communicationType);

                try {
                    // A null or empty time result hides the time line, and so does an exception
                    // from DateUtility, through the catch below.
                    if (DateUtility.getTimeInHoursAndMinutes(timelineDetailsModel.getTimelineUpdatedDate()) != null
                            && DateUtility.getTimeInHoursAndMinutes(timelineDetailsModel.getTimelineUpdatedDate()) != "") {
                        viewHolder.txtUpdatedTime.setVisibility(View.VISIBLE);
                        viewHolder.txtUpdatedTime.setText(mContext.getString(R.string.updated_time) + " - " + DateUtility.getTimeInHoursAndMinutes(timelineDetailsModel.getTimelineUpdatedDate()));
                    } else {
                        viewHolder.txtUpdatedTime.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    viewHolder.txtUpdatedTime.setVisibility(View.GONE);
                }


                // The card background shows the read state; the same drawables are set on the
                // click path.
                if ("UNREAD".equals(timelineDetailsModel.getTimelineViewStatus())) {
                    viewHolder.llActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_unread_background);
                } else if ("READ".equals(timelineDetailsModel.getTimelineViewStatus())) {
                    viewHolder.llActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_read_background);
                }


                // Headers mark where the month or day changes from the previous row, so grouping
                // is correct only when entries of the same month and day sit next to each other in
                // the list.
                if (position > 0) // Not First Item
                {
                    String monthName = DateUtility.getMonthNameFromDate(timelineDetailsModel.getTimelineUpdatedDate(), mContext);
                    // The previous entry's updated date is read from the shared list, which is why
                    // a change in one entry can affect how its neighbour should look.
                    String monthNamePrev = DateUtility.getMonthNameFromDate(mTimelineDetailsList.get(position - 1).getTimelineUpdatedDate(), mContext);
                    String dayAndDate = DateUtility.getDayFormattedDateFromDate(timelineDetailsModel.getTimelineUpdatedDate(), mContext);
                    String dayAndDatePrev = DateUtility.getDayFormattedDateFromDate(mTimelineDetailsList.get(position - 1).getTimelineUpdatedDate(), mContext);

                    // Show the month header only when the month differs from the previous item
                    if (monthName.equalsIgnoreCase(monthNamePrev)) {
                        viewHolder.llDateTimeHeader.setVisibility(View.GONE);
                        viewHolder.txtTimelineMonth.setVisibility(View.GONE);
                        viewHolder.txtTimelineMonthLeftLine.setVisibility(View.GONE);
                        viewHolder.txtTimelineMonthRightLine.setVisibility(View.GONE);
                    } else if (monthName != "" && !monthName.isEmpty()) {
                        viewHolder.txtTimelineMonth.setText(monthName);

                        viewHolder.llDateTimeHeader.setVisibility(View.VISIBLE);

                        viewHolder.txtTimelineMonth.setVisibility(View.VISIBLE);
                        viewHolder.txtTimelineMonthLeftLine.setVisibility(View.VISIBLE);
                        viewHolder.txtTimelineMonthRightLine.setVisibility(View.VISIBLE);

                    } else {
                        viewHolder.llDateTimeHeader.setVisibility(View.GONE);
                        viewHolder.txtTimelineMonth.setVisibility(View.GONE);
                        viewHolder.txtTimelineMonthLeftLine.setVisibility(View.GONE);
                        viewHolder.txtTimelineMonthRightLine.setVisibility(View.GONE);
                    }


                    // The same day as the previous row hides the day header; a different day is
                    // shown only when the previous row's day string is not empty.
                    if (dayAndDate.equalsIgnoreCase(dayAndDatePrev)) {
                        viewHolder.txtTimelineDayAndDate.setVisibility(View.GONE);
                        viewHolder.txtTimelineDayAndDateLine.setVisibility(View.GONE);
                    } else {
                        if (dayAndDatePrev != "" && !dayAndDatePrev.isEmpty()) {


                            viewHolder.txtTimelineDayAndDate.setText(dayAndDate);
                            viewHolder.txtTimelineDayAndDate.setVisibility(View.VISIBLE);
                            viewHolder.txtTimelineDayAndDateLine.setVisibility(View.VISIBLE);

                        } else {
                            viewHolder.txtTimelineDayAndDate.setVisibility(View.GONE);
                            viewHolder.txtTimelineDayAndDateLine.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // The first row has no neighbour to compare with, so it always shows both its
                    // month and its day header.
                    viewHolder.llDateTimeHeader.setVisibility(View.VISIBLE);
                    viewHolder.txtTimelineMonth.setText(DateUtility.getMonthNameFromDate(timelineDetailsModel.getTimelineUpdatedDate(), mContext));
                    viewHolder.txtTimelineMonth.setVisibility(View.VISIBLE);
                    viewHolder.txtTimelineMonthLeftLine.setVisibility(View.VISIBLE);
                    viewHolder.txtTimelineMonthRightLine.setVisibility(View.VISIBLE);


                    viewHolder.txtTimelineDayAndDate.setText(DateUtility.getDayFormattedDateFromDate(timelineDetailsModel.getTimelineUpdatedDate(), mContext));
                    viewHolder.txtTimelineDayAndDate.setVisibility(View.VISIBLE);
                    viewHolder.txtTimelineDayAndDateLine.setVisibility(View.VISIBLE);

                }

            }

        } catch (Exception e) {
            // Any exception during binding is printed, and the row is left partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Loads the blinking animation resource and starts it on the given view each time this is
     * called.
     */
    public void startBlinkingAnimation(View newView) {
        newView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.timeline_blinking_animation));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Looks up every child view once per inflated row, so binding can set fields directly without
     * searching the view tree again.
     */
    public static class TimelineViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTimelineMonth;
        private TextView txtTimelineMonthLeftLine;
        private TextView txtTimelineMonthRightLine;

        private TextView txtTimelineDayAndDate;
        private TextView txtTimelineDayAndDateLine;
        private TextView txtTimelineMainTitle;


        private LinearLayout llActivityDetails;
        private LinearLayout llMonthHeader;
        private LinearLayout llDateTimeHeader;
        private ImageView imgListIcon;
        private TextView txtTitle;
        private TextView txtClickUrl;
        private TextView txtDescription;
        private TextView txtPublishedOn;
        private TextView txtViewedOn;
        private TextView txtUpdatedTime;
        private TextView txtDownloadFile;
        private TextView txtTimelineType;

        private TextView txtViewStatus;
        private TextView txtErrorMsg;
        private TextView activitySyncStatus;

        TimelineViewHolder(View v) {
            super(v);

            txtTimelineMonth = (TextView) v.findViewById(R.id.txtTimelineMonth);
            txtTimelineMonthLeftLine = (TextView) v.findViewById(R.id.txtTimelineMonthLeftLine);
            txtTimelineMonthRightLine = (TextView) v.findViewById(R.id.txtTimelineMonthRightLine);

            txtTimelineDayAndDate = (TextView) v.findViewById(R.id.txtTimelineDayAndDate);
            txtTimelineDayAndDateLine = (TextView) v.findViewById(R.id.txtTimelineDayAndDateLine);

            txtTimelineMainTitle = (TextView) v.findViewById(R.id.txtTimelineMainTitle);

            // The card whose background is switched between the read and unread drawables.
            llActivityDetails = (LinearLayout) v.findViewById(R.id.ll_activity_details);

            llMonthHeader = (LinearLayout) v.findViewById(R.id.ll_month_header);
            llDateTimeHeader = (LinearLayout) v.findViewById(R.id.ll_date_time_header);

            imgListIcon = (ImageView) v.findViewById(R.id.imgListIcon);
            txtTitle = (TextView) v.findViewById(R.id.txtTitle);
            txtClickUrl = (TextView) v.findViewById(R.id.txtClickUrl); // event link
            txtDescription = (TextView) v.findViewById(R.id.txtDescription);
            txtPublishedOn = (TextView) v.findViewById(R.id.txtPublishedOn);
            txtViewedOn = (TextView) v.findViewById(R.id.txtViewedOn);

            txtUpdatedTime = (TextView) v.findViewById(R.id.txtUpdatedTime);
            txtDownloadFile = (TextView) v.findViewById(R.id.txtDownloadFile);
            txtTimelineType = (TextView) v.findViewById(R.id.txtTimelineType);
            txtViewStatus = (TextView) v.findViewById(R.id.txtViewStatus);

            txtErrorMsg = (TextView) v.findViewById(R.id.txtErrorMessage);

        }
    }


    /**
     * Maps the codes P, A and L, in any letter case, to the localized present, absent and late
     * words; for example "p" gives the present string, and any other code is returned unchanged.
     */
    private String getAttendanceStatus(String statusCode) {
        Spannable wordtoSpan = null;
        if (statusCode.equalsIgnoreCase("P")) {

            String str = mContext.getString(R.string.present);
            wordtoSpan = new SpannableString(str);
            // The span covers the whole word, from 0 to its length, in dark green; absent uses
            // dark red and late uses dark blue.
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.rgb(0, 100, 0)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        if (statusCode.equalsIgnoreCase("A")) {

            String str = mContext.getString(R.string.absent);
            wordtoSpan = new SpannableString(str);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.rgb(100, 0, 0)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        if (statusCode.equalsIgnoreCase("L")) {

            String str = mContext.getString(R.string.late);
            wordtoSpan = new SpannableString(str);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.rgb(0, 0, 100)), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // toString returns only the text of the span, so the caller gets the plain localized word
        // as a String.
        return wordtoSpan != null ? wordtoSpan.toString() : statusCode;
    }

    /**
     * Rebinds every row rather than only the changed ones, since each row's header visibility
     * depends on the row before it.
     */
    public void refreshAdapter() {
        notifyDataSetChanged();
    }

}
