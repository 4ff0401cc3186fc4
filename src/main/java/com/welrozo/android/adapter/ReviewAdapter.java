/*
 * Backs an ExpandableListView of reviews. Each group is a Review from groupList, and its children
 * are the Reviews stored in reviewMap under the group's review ID converted to a string. A group
 * row shows the abstract, a formatted publish date and an arrow reflecting whether the review has
 * details and is expanded. When the review has a URL, the row also shows a download icon. Tapping
 * the icon builds the document URL from app settings and starts a download through
 * FileDownloaderUtility. Child rows show each child's details text.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.Review;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.FileDownloaderUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReviewAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "ReviewAdapter";
    /**
     * Keys are String.valueOf of a group's review ID; getChild and getChildrenCount look the list
     * up directly, so every group ID needs an entry.
     */
    Map<String, List<Review>> reviewMap = null;
    ArrayList<Review> groupList = null;
    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Resources res = null;
    private Activity context;
    /**
     * Reassigned on every getGroupView call, so it only refers to the arrow of the group bound
     * last.
     */
    ImageView expandImageView = null;


    public ReviewAdapter(Activity context, ArrayList<Review> groupList,
                         Map<String, List<Review>> reviewMap, Resources res) {
        this.context = context;
        this.groupList = groupList;
        this.reviewMap = reviewMap;
        centralDelegate = new CentralDelegate(context);
        sessionManager = new SessionManager(context);
        this.res = res;
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Two-step lookup: group position to review ID string, then that key's list, then the
        // child position.
        return reviewMap.get(String.valueOf(groupList.get(groupPosition).getReviewId()))
                .get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        View view = convertView;
        try {

            Review child = (Review) getChild(groupPosition, childPosition);
            LayoutInflater inflaterReview = this.context.getLayoutInflater();


            if (view == null) {
                view = inflaterReview.inflate(R.layout.review_expandable_list_item,
                        null);

            }
            // Children without details are shown as an empty view
            if (child.getDetails() != null && child.getDetails().equals("")) {
                // Only an empty-string details value takes this path; null details go on to
                // inflate the full row.
                view = new View(context);
                return view;
            }
            // The row layout is inflated anew on this path, so children with details always get a
            // fresh view instead of the recycled one.
            view = inflaterReview.inflate(R.layout.review_expandable_list_item,
                    null);

            TextView eventDescTxtView = (TextView) view.findViewById(R.id.eventDescTxtView);
            eventDescTxtView.setText(child.getDetails());
        } catch (Exception e) {
            // Any failure is logged, and whatever view was assigned so far is returned.
            Log.e("Error", "Error occurred", e);
        }

        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return reviewMap.get(String.valueOf(groupList.get(groupPosition).getReviewId()))
                .size();
    }

    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition).getReviewId();
    }

    public int getGroupCount() {
        return groupList.size();
    }


    public void onGroupExpanded(int groupPosition) {
        try {
            // Exceptions from the base expand handling are caught and ignored.
            super.onGroupExpanded(groupPosition);

        } catch (Exception e) {

        }
    }


    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final Review review = groupList.get(groupPosition);
        if (convertView == null) {
            LayoutInflater inflaterReview = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflaterReview.inflate(
                    R.layout.review_list_item_layout, null);
        }


        expandImageView = (ImageView) convertView.findViewById(R.id.expandarrow);
        // An empty details string always gets the right arrow whatever the expansion state;
        // otherwise the arrow points up when expanded and down when collapsed.
        if (review.getDetails().equals("")) {
            expandImageView.setImageResource(R.drawable.arrow_right);

        } else if (isExpanded) {
            expandImageView.setImageResource(R.drawable.arrow_up);

        } else {
            expandImageView.setImageResource(R.drawable.arrow_down);
        }

        TextView abstractTextView = (TextView) convertView
                .findViewById(R.id.eventTitle);
        TextView publishedOn = (TextView) convertView
                .findViewById(R.id.publishedOnTxtView);

        final ImageView imageView = (ImageView) convertView.findViewById(R.id.download_file_img_view);

        // A new listener is attached on each bind and captures this group's review, so a recycled
        // row downloads the review it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                String reviewPdfName = review.getUrl();
                if (reviewPdfName != null && !reviewPdfName.equals("")) {
                    try {
                        CentralDelegate centralDelegate = new CentralDelegate(context);
                        // The "Domain Url" setting's file name is used as a group code to find the
                        // download base URL, and the review's URL value is appended after a slash.
                        String url = centralDelegate.getAppSettingModelBySettingName(
                                "Domain Url").getFileName();
                        String pdfUrl = centralDelegate.getGroupDetailByGroupCode(url).getDownloadDocumentUrl()
                                + "/" + reviewPdfName;
                        FileDownloaderUtility fileDownload = new FileDownloaderUtility(
                                context, res);
                        fileDownload.startDownload(pdfUrl);
                    } catch (Exception e) {
                        Log.e("Error", "Error occurred", e);
                    }

                }
            }
        });

        if (review.getUrl() != null && !review.getUrl().equals("")) {

            imageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the row when there is no file.
            imageView.setVisibility(View.INVISIBLE);
        }
        imageView.setTag(review.getReviewId());

        abstractTextView.setText(review.getAbstracts());

        String publishedOnDate = DateUtility
                .getDateObjectPaternFromDashMMDDYYToHifenDDMMYY(review
                        .getPublishOn());
        // The label is the published_on string, two spaces, then the date converted by
        // DateUtility.
        publishedOn.setText(res
                .getString(R.string.published_on)
                + "  "
                + publishedOnDate);

        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
