/*
 * Feeds an ExpandableListView with one group per TeacherTimeTable in groupList, and under each
 * group the periods that teacherTimetableMap holds for that group's timetable id. The map is keyed
 * by the id turned into a String, so getChild and getChildrenCount both need an entry for every
 * group's id. Group rows show the subject and the start and end times of the group's own entry.
 * Child rows show only a subject name. Rows are inflated once and reused when the list passes back
 * a convertView.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter showing teacher timetable periods grouped by timetable id.
 */

public class TeacherTimetableListAdapter extends BaseExpandableListAdapter {

    /**
     * Keyed by String.valueOf of a timetable id; each value is the ordered child list for the
     * group with that id, e.g. id 12 is found under key "12".
     */
    Map<String, List<TeacherTimeTable>> teacherTimetableMap = null;
    /**
     * One entry per group, in group-position order.
     */
    ArrayList<TeacherTimeTable> groupList = null;
    RTCentralDelegate centralDelegate = null;
    RTSessionManager sessionManager = null;
    /**
     * Taken from the Activity so getGroupView can build its labels from string resources.
     */
    Resources res = null;

    private Activity context;

    public TeacherTimetableListAdapter(Activity act, ArrayList<TeacherTimeTable> groupList,
                                       Map<String, List<TeacherTimeTable>> teacherTimetableMap) {
        super();
        this.context = act;
        this.groupList = groupList;
        this.teacherTimetableMap = teacherTimetableMap;

        centralDelegate = new RTCentralDelegate(act);
        sessionManager = new RTSessionManager(act);
        res = act.getResources();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Turns the group's timetable id into the map key and takes the child at childPosition
        // from that list; if the key is absent, get returns null and the chained get throws
        // NullPointerException.
        return teacherTimetableMap.get(String.valueOf(groupList.get(groupPosition).getTimeTableId())).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain child positions, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;

        // Any exception while binding is only logged, and v is returned as it stands: a bound row,
        // an unbound inflated row, or the original convertView if the failure came before
        // inflation.
        try {
            final TeacherTimeTable teacherTimeTable = (TeacherTimeTable) getChild(groupPosition, childPosition);
            LayoutInflater inflater = context.getLayoutInflater();
            if (convertView == null) {
                v = inflater.inflate(R.layout.teacher_timetable_expandable_list_item, null);
            } else {
                v = convertView;
            }
            TextView subjectTxtView = (TextView) v.findViewById(R.id.subjectTxtView);
            subjectTxtView.setText(teacherTimeTable.getSubjectName());

        } catch (Exception e) {
            Log.i("", e.getMessage());
        }
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Uses the same key lookup as getChild; the size of that list is how many child rows the
        // group expands to.
        return teacherTimetableMap.get(String.valueOf(groupList.get(groupPosition).getTimeTableId())).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the timetable id itself, not the TeacherTimeTable object.
        return groupList.get(groupPosition).getTimeTableId();
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        try {
            super.onGroupExpanded(groupPosition);
        } catch (Exception e) {
            Log.i("", e.getMessage());
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = null;

        TeacherTimeTable teacherTimeTable = groupList.get(groupPosition);
        // A recycled convertView skips inflation; its text views are overwritten below, so no old
        // values remain.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = infalInflater.inflate(R.layout.teacher_timetable_list_item_layout, null);
        } else {
            v = convertView;
        }
        TextView subjectNameTxtView = (TextView) v.findViewById(R.id.subjectNameTextView);
        TextView periodStartTimeTxtView = (TextView) v.findViewById(R.id.periodStartTimeTxtView);
        TextView periodEndTimeTxtView = (TextView) v.findViewById(R.id.periodEndTimeTxtView);

        // Each label is a localized prefix, two spaces, then the value; for example, a subject of
        // Maths shows the prefix text followed by "  Maths".
        subjectNameTxtView.setText(res.getString(R.string.subject_str) + "  " + teacherTimeTable.getSubjectName());
        periodStartTimeTxtView.setText(res.getString(R.string.start_time_str) + "  " + teacherTimeTable.getPeriodStartTime());
        periodEndTimeTxtView.setText(res.getString(R.string.end_time_str) + "  " + teacherTimeTable.getPeriodEndTime());

        return v;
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
