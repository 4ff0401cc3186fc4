/*
 * Feeds an ExpandableListView in which each group is a TotalReportValues summary for one day, and
 * its children are that day's UsageList entries, each with a teacher name and counts. A group row
 * shows the day with its reformatted date, a new-items marker driven by isLoaded, and labeled
 * counts. A child row shows the teacher name and a badge holding the sum of its four counts. Both
 * kinds of row reuse inflated views through a holder stored in the view's tag, and since ids are
 * plain positions, hasStableIds reports false.
 */
package com.welrozo.android.adapter.MisAdapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.UsageList;
import com.welrozo.android.model.misreports.TotalReportValues;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdminReportExpAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list, stored as given; group and child lookups index straight into it and into
     * each group's usage list, so positions must be in range of those lists.
     */
    ArrayList<TotalReportValues> totalReportValues;
    LayoutInflater mInflater;

    public AdminReportExpAdapter(Context context, ArrayList<TotalReportValues> totalReportValues) {
        this.totalReportValues = totalReportValues;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return totalReportValues.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group's children come from its own usage list, read at call time.
        return totalReportValues.get(groupPosition).getUsageList().size();
    }

    @Override
    public TotalReportValues getGroup(int groupPosition) {
        return totalReportValues.get(groupPosition);
    }

    @Override
    public UsageList getChild(int groupPosition, int childPosition) {
        return totalReportValues.get(groupPosition).getUsageList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions, which change when items move, so they are not reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        TotalReportValues group = getGroup(groupPosition);

        SimpleDateFormat dateFormatter;
        Date date = null;
        String formatedDate = null;
        // A null view means a new row, so the layout is inflated and its views cached in a
        // GroupViewHolder tag; otherwise the recycled row's holder is reused.
        if (view == null) {
            groupViewHolder = new GroupViewHolder();
            view = mInflater.inflate(R.layout.total_usage_list_item, parent, false);
            groupViewHolder.newItems = (TextView) view.findViewById(R.id.new_items);
            groupViewHolder.homeworkCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_homework_count);
            groupViewHolder.noticeCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_notice_count);
            groupViewHolder.consentCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_consent_count);
            groupViewHolder.eventCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_event_count);
            groupViewHolder.calenderCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_calender_count);
            groupViewHolder.studNameTxtView = (TextView) view.findViewById(R.id.stud_name);
            view.setTag(groupViewHolder);

        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        // The stored date is read as yyyy-MM-dd and rewritten as dd/MM/yyyy; if parsing fails, the
        // ParseException is logged and formatedDate stays null.
        try {
            dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
            date = dateFormatter.parse(group.getDate());
            dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
            formatedDate = dateFormatter.format(date);

        } catch (ParseException e) {
            Log.e("Exp", "Date format exp", e);
        }

        // Only isLoaded value 2 shows the new-items marker; 1 and any other value hide it with
        // INVISIBLE, which keeps its space so the row layout does not shift.
        if (group.isLoaded() == 1) {
            groupViewHolder.newItems.setVisibility(View.INVISIBLE);
        } else if (group.isLoaded() == 2) {
            groupViewHolder.newItems.setVisibility(View.VISIBLE);
        } else {
            groupViewHolder.newItems.setVisibility(View.INVISIBLE);
        }


        // With a parsed date, the title shows the day followed by the date in square brackets;
        // without one, it shows the day alone.
        if (formatedDate != null){
            groupViewHolder.studNameTxtView.setText(group.getmDay() + " [ " + formatedDate + " ]" );
        }else{
            groupViewHolder.studNameTxtView.setText(group.getmDay());
        }

        // Each count is joined with its label; the gallery count goes into the consentCount view
        // as "Media".
        groupViewHolder.homeworkCount.setText(group.getNoOfHomework() + " Homework");
        groupViewHolder.homeworkCount.setVisibility(View.VISIBLE);
        groupViewHolder.noticeCount.setText(group.getNoOfNotice() + " Notice");
        groupViewHolder.noticeCount.setVisibility(View.VISIBLE);
        groupViewHolder.consentCount.setText(group.getNoOfgallery() + " Media");
        groupViewHolder.consentCount.setVisibility(View.VISIBLE);
        groupViewHolder.eventCount.setText(group.getNoOfEvent() + " Event");
        groupViewHolder.eventCount.setVisibility(View.VISIBLE);
        groupViewHolder.calenderCount.setText(group.getNoOfConsent() == null ? "0" : group.getNoOfConsent() + " Consent");
        // The consent text is set but hidden with GONE, so it takes no space in the row.
        groupViewHolder.calenderCount.setVisibility(View.GONE);

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        UsageList child = getChild(groupPosition, childPosition);
        if (view == null) {
            childViewHolder = new ChildViewHolder();
            view = mInflater.inflate(R.layout.teacher_usage_list_item, parent, false);
            childViewHolder.thumbNail = (ImageView) view.findViewById(R.id.thumbnail);
            childViewHolder.newItems = (TextView) view.findViewById(R.id.new_items);

            childViewHolder.homeworkCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_homework_count);
            childViewHolder.noticeCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_notice_count);
            childViewHolder.consentCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_consent_count);
            childViewHolder.eventCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_event_count);
            childViewHolder.calenderCount = (TextView) view.findViewById(R.id.textview_parent_dashboard_list_item_calender_count);
            childViewHolder.studNameTxtView = (TextView) view.findViewById(R.id.stud_name);
            childViewHolder.share_items = (TextView) view.findViewById(R.id.share_items);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        // The badge shows the sum of the four counts: 2 homework, 1 notice, 0 events and 3 gallery
        // give 6 on a green background, while a total of 0 uses the plain rounded background.
        int count = (child.getNoOfHomework() + child.getNoOfNotice() + child.getNoOfEvent() + child.getNoOfgallery());
        childViewHolder.newItems.setText(count == 0 ?  "" + count : "" + count);
        if (count > 0) {
            childViewHolder.newItems.setBackgroundResource(R.drawable.rounded_corner_green);
        } else {
            childViewHolder.newItems.setBackgroundResource(R.drawable.rounded_corner);
        }

        // Only the badge and the teacher name are visible; the per-type counts are filled in but
        // set to GONE.
        childViewHolder.newItems.setVisibility(View.VISIBLE);
        childViewHolder.homeworkCount.setText(child.getNoOfHomework() + " Homework");
        childViewHolder.homeworkCount.setVisibility(View.GONE);
        childViewHolder.noticeCount.setText(child.getNoOfNotice() + " Notice");
        childViewHolder.noticeCount.setVisibility(View.GONE);
        childViewHolder.eventCount.setText(child.getNoOfEvent() + " Event");
        childViewHolder.eventCount.setVisibility(View.GONE);
        childViewHolder.calenderCount.setText( child.getNoOfgallery()  + " Media");
        childViewHolder.calenderCount.setVisibility(View.GONE);
        childViewHolder.studNameTxtView.setText(child.getTeacherName());

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, so child clicks reach the list's child click listener.
        return true;
    }

    /**
     * Views of a group row, cached as the row's tag.
     */
    private class GroupViewHolder {
        TextView studNameTxtView;
        TextView homeworkCount;
        TextView noticeCount;
        TextView consentCount;
        TextView eventCount;
        TextView calenderCount;
        TextView newItems;
    }

    /**
     * Views of a child row, cached as the row's tag.
     */
    private class ChildViewHolder {
        ImageView thumbNail;
        TextView studNameTxtView;
        TextView homeworkCount;
        TextView noticeCount;
        TextView consentCount;
        TextView eventCount;
        TextView calenderCount;
        TextView newItems;
        TextView share_items;
    }
}
