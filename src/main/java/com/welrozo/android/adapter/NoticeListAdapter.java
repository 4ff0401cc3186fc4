package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.init.MovementCheck;
import com.welrozo.android.model.Notice;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.FileDownloaderUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Expandable list of notices. Each group is a notice, and its children are looked up in noticeMap
 * by the notice id as a string.
 */
public class NoticeListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "NoticeListAdapter";

    RelativeLayout headerLayout;

    Map<String, List<Notice>> noticeMap = null;

    ArrayList<Notice> groupList = null;

    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Resources res = null;

    private Activity context;

    ImageView expandImageView = null;

    /**
     * In-session viewed flags, keyed by group position. They sit alongside the stored "VIEW"
     * status, so a freshly expanded notice shows as read before the data is reloaded. Keys are
     * positions, so they stop lining up if groupList is reordered.
     */
    private SparseArray<Boolean> viewedStatus = new SparseArray<>();
    private int viewed;

    public NoticeListAdapter(Activity context, ArrayList<Notice> groupList, Map<String, List<Notice>> noticeMap, Resources res) {

        this.context = context;
        this.groupList = groupList;
        this.noticeMap = noticeMap;
        centralDelegate = new CentralDelegate(this.context);
        sessionManager = new SessionManager(this.context);
        this.res = res;
    }

    /*
     * This method returns the object of the child within the group Parameters
     * :- groupPosition :- Position of the group within the Group List
     * childPosition : Position of the chid within the Group List
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // noticeMap must hold an entry for every group's notice id, or this call throws a
        // NullPointerException.
        return noticeMap.get(String.valueOf(groupList.get(groupPosition).getNoticeId())).get(childPosition);
    }

    /*
     * This method returns the child id, which is the child position
     * Parameters :- groupPosition :- Position of the group within the Group List
     * childPosition : Position of the chid within the Group List
     */

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    /*
     * This methods retuns the child view to be set from the List view
     * Parameters:
     * groupPosition : Position of the group in the Group List
     * childPosition: Position of the chid within the group
     * isLastChild: whether the child is the last one in the group
     *
     * */

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        Notice childObject = null;

        LayoutInflater inflater = null;

        try {

            // Errors anywhere in this block are logged, and the convertView as it stands at that
            // point is returned.
            childObject = (Notice) getChild(groupPosition, childPosition);

            inflater = context.getLayoutInflater();

            if (convertView == null) {

                convertView = inflater.inflate(R.layout.event_expandable_list_item, null);
            }

            // Empty details get an empty view
            if (childObject.getDetails() != null && childObject.getDetails().equals("")) {
                return new View(context);
            }
            // The layout is inflated again even when a view already exists, so every child gets a
            // new view.
            convertView = inflater.inflate(R.layout.event_expandable_list_item, null);

            TextView eventDescTextView = (TextView) convertView.findViewById(R.id.eventDescTxtView);

            //Show details with a clickable web link
            if (childObject.getWebUrl() != null && !childObject.getWebUrl().equals("")) {
                MovementCheck movementCheck = new MovementCheck(context);
                // Details and the web link are put together as HTML, so any markup in the details
                // text is rendered rather than shown literally.
                String notice = "<p>"+childObject.getDetails()+"</p>"+
                        "<br>For details <a href=\"" + childObject.getWebUrl() + "\">Click here</a>";
                eventDescTextView.setText(Html.fromHtml(notice));
                // A link movement method is needed, or the anchor in the text would not respond to
                // taps.
                eventDescTextView.setMovementMethod(MovementCheck.getInstance());
            } else {
                //Show details only
                eventDescTextView.setText(childObject.getDetails());
            }

        } catch (Exception e) {
            Log.e(NoticeListAdapter.class.getSimpleName(), "No app to handle this intent", e);
        }

        return convertView;
    }

    /*
     * This method counts the number of childs within the expendable list item
     * for the sepcified group
     * Parameter:
     * groupPosition: Position of the Group in the Group List
     *
     * */
    @Override
    public int getChildrenCount(int groupPosition) {

        // Uses the same id-string lookup as getChild, so the same missing-key rule applies.
        return noticeMap.get(String.valueOf(groupList.get(groupPosition).getNoticeId())).size();
    }

    /*
     * This method returns the notice id of the group within the group list
     * Parameter:-
     *
     * groupPosition : Position of the group in the Group List
     *
     * */
    @Override
    public Object getGroup(int groupPosition) {

        // Returns the notice id, not the Notice object.
        return groupList.get(groupPosition).getNoticeId();
    }

    /*
     * Marks the notice as viewed when the group is expanded
     *
     * */
    @Override
    public void onGroupExpanded(int groupPosition) {
        try {
            super.onGroupExpanded(groupPosition);
            // Persists the viewed state first, then sets the local flag so the header redraws as
            // read. If the update throws, the local flag is not set and the failure is ignored.
            centralDelegate.updateNoticeDetailsByNoticeId(groupList.get(groupPosition).getNoticeId(), groupList.get(groupPosition).getStudentId());
            setViewed(groupPosition, true);

        } catch (Exception e) {

        }
    }

    //Returns the number of groups within the list
    @Override
    public int getGroupCount() {

        return groupList.size();
    }

    /*
     * This method returns the view to be set within the Expended list view
     * Parameters:
     * groupPosition: Position of the Group within the Group List
     * isExpended: Whether the view is expended or not
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpended, View convertView, ViewGroup parent) {

        //Get the object of the Group in the correspoding group position
        final Notice groupObject = groupList.get(groupPosition);

        //create a new view to return
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.event_list_item_layout, null);

        }

        expandImageView = (ImageView) convertView.findViewById(R.id.expandarrow); // expand arrow

        headerLayout = (RelativeLayout) convertView.findViewById(R.id.relative_event_item_header_listitem);

        TextView groupView = null;

        // Notices with empty details show a right arrow instead of the up/down expand indicator.
        // Null details are treated as not empty.
        if ("".equals(groupObject.getDetails())) {

            expandImageView.setImageResource(R.drawable.arrow_right);

        } else {
            if (isExpended) {
                // if group is expanded then change the expand arrow
                expandImageView.setImageResource(R.drawable.arrow_up);

            } else {
                // if group is collapsed then change the expand arrow

                expandImageView.setImageResource(R.drawable.arrow_down);

            }
        }

        groupView = (TextView) convertView.findViewById(R.id.eventTitle);

        TextView publishedOnTxt = (TextView) convertView.findViewById(R.id.publishedOnTxtView);
        TextView viewedOnTxt = (TextView) convertView.findViewById(R.id.viewedOnTxtView);

        //Show the View attachment



        final ImageView downloadImgView = (ImageView) convertView.findViewById(R.id.download_file_img_view);

        // A new listener is attached on every bind, so a recycled view always acts on the notice
        // currently shown.
        downloadImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String url = groupObject.getUrl();
                if (url != null && !url.equals("")) {
                    try {
                        CentralDelegate centralDelegate = new CentralDelegate(context);

                        // The "Domain Url" setting holds its value in the fileName field, and that
                        // value is used as the group code to look up the download base URL.
                        String domainURL = centralDelegate.getAppSettingModelBySettingName("Domain Url").getFileName();

                        //Get document URL from group
                        String downloadDocumentURL = centralDelegate.getGroupDetailByGroupCode(domainURL).getDownloadDocumentUrl();

                        //Append document URL with file url to hit the server
                        String finalURL = "";
                        // Only an isAbsolute value of "N" (in any letter case) makes the URL
                        // relative to the download base; null or any other value uses the URL as
                        // given.
                        if(groupObject.isAbsolute() != null && groupObject.isAbsolute().equalsIgnoreCase("N")) {
                            finalURL = downloadDocumentURL + "/" + url;
                        }else{
                            finalURL = url;
                        }

                        FileDownloaderUtility downloader = new FileDownloaderUtility(context, res);

                        downloader.startDownload(finalURL);
                    } catch (Exception e) {
                        Log.e("Error","Error occurred",e);
                    }
                }
            }
        });

        // The download icon stays INVISIBLE rather than GONE, so rows keep the same layout whether
        // or not there is an attachment.
        if (groupObject.getUrl() != null && !groupObject.getUrl().equals("")) {
            downloadImgView.setVisibility(View.VISIBLE);

        } else {
            downloadImgView.setVisibility(View.INVISIBLE);
        }

        //Using Tag View to keep the notice Id
        downloadImgView.setTag(groupObject.getNoticeId());

        //Fetch the Abstract Title from the notice model into the Group View to be set
        groupView.setText(groupObject.getAbstracts());

        //Check if the notice is already viewed or not
        if (!isViewed(groupPosition) && (groupObject.getViewedOnStatus() == null || !groupObject.getViewedOnStatus().equals("VIEW"))) {

            headerLayout.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
            groupView.setTypeface(null, Typeface.BOLD);
            groupView.setTextColor(Color.BLACK);
            publishedOnTxt.setTextColor(Color.BLACK);
            viewedOnTxt.setTextColor(Color.BLACK);
            viewedOnTxt.setText(res.getString(R.string.not_yet_read));
        } else {
            groupView.setTypeface(null, Typeface.NORMAL);
            headerLayout.setBackgroundColor(context.getResources().getColor(R.color.light_yellow));
            viewedOnTxt.setText(res.getString(R.string.viewed_on) + "  " + groupObject.getViewedOn());
        }




        // The publish date is converted from the MM-DD-YY dash format to DD-MM-YY for display.
        String setPublishedDate = DateUtility.getDateObjectPaternFromDashMMDDYYToHifenDDMMYY(groupObject.getPublishOn());
        publishedOnTxt.setText(res.getString(R.string.published_on) + "  " + setPublishedDate);

        return convertView;
    }

    /*
     * This method returns the Group Id for the specified Group
     * Parameter:
     * groupPosition : Position of the group within the List
     */
    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    /**
     * Checks if the notice has been viewed in app.
     * @param position Index of notice in the list
     * @return <code>true</code> if notice is already viewed / else <code>false</code>
     */
    private boolean isViewed(int position) {
        Boolean status = false;
        if (this.viewedStatus != null) {
            status = this.viewedStatus.get(position);
        }
        return status != null ? status : false;
    }

    /**
     * Sets the notice view status.
     * @param position Index of notice in the list
     * @param isViewed Status to be saved
     */
    public void setViewed(int position, boolean isViewed) {
        if (this.viewedStatus != null) {
            this.viewedStatus.put(position, isViewed);
        }
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     * This method is responsible to check whether the ID in the list shall remain same in each row
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /* (non-Javadoc)
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     * This method shall make the child element selectable or not
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
