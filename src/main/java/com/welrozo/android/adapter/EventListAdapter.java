/*
 * Backs a two-level expandable list of events. Each group row is an Event from groupList, and its
 * children are the Events stored in eventMap under that group's event id as a string. Group rows
 * show the title, publish date, read state and a download button, and child rows show the event
 * details with an optional link. Expanding a group reports it through CentralDelegate and records
 * its position in viewedStatus. getGroupView checks that record together with the event's own
 * viewed status to choose the unread or read styling.
 */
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
import com.welrozo.android.model.AppSettingModel;
import com.welrozo.android.model.Event;
import com.welrozo.android.outputbean.GroupDetailOB;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.FileDownloaderUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "EventListAdapter";
    private Activity context;
    /**
     * Keys are String.valueOf(eventId), and every group's id needs an entry, because getChild and
     * getChildrenCount call methods on the list they look up without a null check.
     */
    Map<String, List<Event>> eventMap = null;
    ArrayList<Event> groupList = null;
    CentralDelegate centralDelegate = null;
    SessionManager sessionManager=null;
    Resources res = null;
    /**
     * headerLayout and expandImageView are reassigned on each getGroupView call, so between calls
     * they hold only the most recently bound row's views.
     */
    RelativeLayout headerLayout;
    LayoutInflater inflater ;
    ImageView expandImageView = null;
    GroupDetailOB groupDetailOB=null;
    /**
     * Local read flags are keyed by group position, not event id, and a position never stored
     * counts as not viewed.
     */
    private SparseArray<Boolean> viewedStatus = new SparseArray<>();
    public EventListAdapter(Activity context,
                            ArrayList<Event> groupList,
                            Map<String, List<Event>> eventMap,Resources res) {
        this.context = context;
        this.groupList = groupList;
        this.eventMap = eventMap;
        centralDelegate = new CentralDelegate(context);
        sessionManager=new SessionManager(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.res = res;

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For example, a group whose event id is 42 reads its children from eventMap.get("42").
        return eventMap.get(String.valueOf(groupList.get(groupPosition).getEventId())).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        try {
            final Event child = (Event) getChild(groupPosition, childPosition);


            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.event_expandable_list_item, null);
            }
            // An event with empty details gets a bare empty View, so the child shows nothing;
            // equals is called directly on getDetails, so details must be non-null.
            if(child.getDetails().equals(""))
            {
                return new View(context);
            }
            convertView = inflater.inflate(R.layout.event_expandable_list_item, null);
            TextView eventDescTxtView = (TextView) convertView.findViewById(R.id.eventDescTxtView);
            // With a non-empty web URL, the details go inside an HTML paragraph followed by a
            // "Click here" anchor to that URL, and MovementCheck's shared instance becomes the
            // movement method that handles taps on the text; otherwise the details are shown as
            // plain text.
            if(child.getWebUrl() != null && !child.getWebUrl().equals(""))
            {
                eventDescTxtView.setText(Html.fromHtml("<p>"+child.getDetails()+"</p><br><a href=\""+
                        child.getWebUrl()+"\">Click here</a>"));
                eventDescTxtView.setMovementMethod(MovementCheck.getInstance());
            }
            else {
                eventDescTxtView.setText(child.getDetails());
            }
        }
        catch (Exception e) {
            // On any exception the message is logged and whatever convertView holds at that point
            // is returned.
            Log.e(EventListAdapter.class.getSimpleName(), "No app to handle this intent", e);
        }
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return eventMap.get(String.valueOf(groupList.get(groupPosition).getEventId())).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition).getEventId();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        final Event groupItem = groupList.get(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.event_list_item_layout, null);
        }
        expandImageView = (ImageView) convertView.findViewById(R.id.expandarrow);
        headerLayout = (RelativeLayout)convertView.findViewById(R.id.relative_event_item_header_listitem);

        // An empty group details string shows a right arrow; otherwise the arrow points up when
        // expanded and down when collapsed, and null details also fall through to that choice.
        if(groupItem.getDetails() != null &&  groupItem.getDetails().equals("") )
        {
            expandImageView.setImageResource(R.drawable.arrow_right);
        }
        else if (isExpanded) {
            expandImageView.setImageResource(R.drawable.arrow_up);
        }
        else {
            expandImageView.setImageResource(R.drawable.arrow_down);
        }
        TextView eventTitle = (TextView) convertView.findViewById(R.id.eventTitle);
        TextView publishedOnTxtView = (TextView) convertView.findViewById(R.id.publishedOnTxtView);
        TextView viewedOnTxtView = (TextView) convertView.findViewById(R.id.viewedOnTxtView);
        ImageView downloadFileImg =(ImageView) convertView.findViewById(R.id.download_file_img_view);
        downloadFileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read from groupItem at click time, and the listener is replaced on
                // every bind, so it refers to the event currently shown in this recycled row.
                String url=groupItem.getUrl();
                if(url != null && !url.equals(""))
                {
                    try {
                        CentralDelegate centralDelegate = new CentralDelegate(context);
                        // The base path comes from two lookups: the file name of the "Domain Url"
                        // app setting is used as a group code, and that group's download document
                        // URL is the base.
                        AppSettingModel appSettingModel = centralDelegate.getAppSettingModelBySettingName("Domain Url");
                        groupDetailOB=centralDelegate.getGroupDetailByGroupCode(appSettingModel.getFileName());
                        String domainPath=groupDetailOB.getDownloadDocumentUrl();
                        String downloadUrl;
                        // Only an isAbsolute value of "N" (any case) joins base and path, so base
                        // D with url files/a.pdf gives D/files/a.pdf; a null or any other value
                        // uses the url unchanged.
                        if(groupItem.isAbsolute() != null && groupItem.isAbsolute().equalsIgnoreCase("N"))
                        {
                            downloadUrl= domainPath + "/" +url;
                        }else
                        {
                            downloadUrl=url;
                        }
                        new FileDownloaderUtility(context,res).startDownload(downloadUrl);
                    }
                    catch (Exception e )
                    {
                        Log.e("Error","Error occurred",e);
                    }
                }
            }
        });
        if(groupItem.getUrl() != null && !groupItem.getUrl().equals("")) {
            downloadFileImg.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the
            // same with or without a download.
            downloadFileImg.setVisibility(View.INVISIBLE);
        }
        downloadFileImg.setTag(groupItem.getEventId());
        eventTitle.setText(groupItem.getAbstracts());
        // A row counts as unread only when it has not been expanded in this adapter and the
        // event's viewed status is not "VIEW". Unread rows get a dark yellow header, bold black
        // text and the not-yet-read label; read rows get a light yellow header and the viewed-on
        // label followed by the viewed date.
        if(!isViewed(groupPosition)
                && (groupItem.getViewedOnStatus() == null || !groupItem.getViewedOnStatus().equals("VIEW")))
        {
            headerLayout.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
            eventTitle.setTypeface(null, Typeface.BOLD);
            eventTitle.setTextColor(Color.BLACK);
            publishedOnTxtView.setTextColor(Color.BLACK);
            viewedOnTxtView.setTextColor(Color.BLACK);
            String status =res.getString(R.string.not_yet_read);
            viewedOnTxtView.setText(status);
        }
        else
        {
            eventTitle.setTypeface(null, Typeface.NORMAL);
            headerLayout.setBackgroundColor(context.getResources().getColor(R.color.light_yellow));
            String status =res.getString(R.string.viewed_on);
            viewedOnTxtView.setText(status + "  " + groupItem.getViewedOn());
        }
        // The publish date is reformatted by DateUtility before it is appended after the
        // published-on label.
        String todayDate=DateUtility.getDateObjectPaternFromDashMMDDYYToHifenDDMMYY(groupItem.getPublishOn());
        String publishedon =res.getString(R.string.published_on);
        publishedOnTxtView.setText(publishedon + "  " + todayDate);

        return convertView;
    }

    private boolean isViewed(int position) {
        // SparseArray.get returns null for a position that was never stored, and that null becomes
        // false here.
        Boolean val = false;
        if (viewedStatus != null) {
            val = viewedStatus.get(position);
        }
        return val == null ? false : val;
    }

    public void setViewed(int position, boolean viewed) {
        if (viewedStatus != null) {
            viewedStatus.put(position, viewed);
        }
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        try {
            super.onGroupExpanded(groupPosition);
            // The update runs before setViewed, so if it throws, the exception is swallowed and
            // the row is not marked viewed locally; it can still show as read if the event's own
            // status is "VIEW".
            centralDelegate.updateEventDetailsByEventId(groupList.get(groupPosition).getEventId(),groupList.get(groupPosition).getStudentId());
            setViewed(groupPosition,true);
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
