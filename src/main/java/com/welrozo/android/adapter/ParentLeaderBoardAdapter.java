/*
 * Backs an expandable list of download totals: each group row is a month summary, and its child
 * rows are per-class summaries for that month. The ExpandableListView asks for counts and items by
 * position. Groups come from the month list by index, and children are fetched by using that month
 * object as a key into the map. Group rows show downloads over strength and the month's own count.
 * Child rows add the class, the teacher and, when a mobile number exists, buttons that open
 * WhatsApp or a phone call through RTCommonUtilities.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.DownloadInfoClassWise;
import com.welrozo.android.model.adminreports.DownloadInfoMonthWise;
import com.welrozo.android.util.RTCommonUtilities;

import java.util.HashMap;
import java.util.List;

public class ParentLeaderBoardAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "ParentLeaderBoardAdapter";

    private Context context;
    /**
     * Group order follows this list, and each entry must also be a key in expandableListDetail.
     */
    private List<DownloadInfoMonthWise> expandableListTitle;
    /**
     * Holds the child rows for each month, found by a map lookup with the month object itself. The
     * keys must therefore match the list entries under the model's equals and hashCode.
     */
    private HashMap<DownloadInfoMonthWise, List<DownloadInfoClassWise>> expandableListDetail;

    public ParentLeaderBoardAdapter(Context context,
                              List<DownloadInfoMonthWise> expandableListTitle,
                              HashMap<DownloadInfoMonthWise, List<DownloadInfoClassWise>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // The child count is the size of the class list mapped to this month, so every month in
        // the title list needs an entry in the map.
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition)).get(expandedListPosition);
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    /**
     * Ids are plain positions, so child ids repeat across groups: the first class of every month
     * has id 0, and hasStableIds reports false.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View view, ViewGroup parent) {
        DownloadInfoMonthWise downloadInfoMonthWise = (DownloadInfoMonthWise) getGroup(listPosition);
        // Inflates only when no recycled view is given. A recycled row keeps its layout, and every
        // text below is rewritten for the new month.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.parent_download, null);
        }
        TextView txtMonth = (TextView) view.findViewById(R.id.txtMonth);
        TextView txtDownloadCount = (TextView) view.findViewById(R.id.txtDownloadCount);
        TextView txtMonthDownloadCount = view.findViewById(R.id.txtMonthDownloadCount);

        CardView card_view=(CardView)view.findViewById(R.id.card_view);

        txtMonth.setText(downloadInfoMonthWise.getMonthName());
        // Shows downloads over strength; for example, 45 downloads in a strength of 60 gives
        // "45/60".
        txtDownloadCount.setText(setDownloadCount(
                downloadInfoMonthWise.getNumberOfDownload(),
                downloadInfoMonthWise.getNumberOfStrength()));
        // Appending an empty string turns the int into text, so setText gets a CharSequence and
        // not a resource id.
        txtMonthDownloadCount.setText(downloadInfoMonthWise.getNumberOfMonthDownload() + "");
        return view;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition, boolean isLastChild, View view, ViewGroup parent) {

        Log.d(TAG, " listPosition" + listPosition);
        Log.d(TAG, " expandedListPosition" + expandedListPosition);

        final DownloadInfoClassWise downloadInfoClassWise = (DownloadInfoClassWise) getChild(listPosition, expandedListPosition);
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.parent_leader_board_class_detail_layout, null);
        }

        TextView className = view.findViewById(R.id.class_name);
        Button whatsapp = view.findViewById(R.id.whatsapp);
        Button call = view.findViewById(R.id.quickcall);
        TextView totalDownloadCountMonth = view.findViewById(R.id.totalDownloadCountMonth);
        TextView teacherName = view.findViewById(R.id.teacher_name);
        TextView totalDownloadCount = view.findViewById(R.id.totalDownloadCount);

        // Shows the class-wise total over the class strength in the same "a/b" form as the group
        // row.
        totalDownloadCount.setText(setDownloadClassCount(
                downloadInfoClassWise.getTotalDownloadCountClassWise(),
                downloadInfoClassWise.getTotalStrengthCountClassWise()));

        // A null or all-whitespace teacher name hides the name and both contact buttons, since the
        // buttons act on that teacher.
        if(downloadInfoClassWise.getTeacherName()==null
                || downloadInfoClassWise.getTeacherName().trim().isEmpty()){
            teacherName.setVisibility(View.GONE);
            whatsapp.setVisibility(View.GONE);
            call.setVisibility(View.GONE);
        }else{
            teacherName.setVisibility(View.VISIBLE);
            teacherName.setText(setTeacherName(downloadInfoClassWise.getTeacherName()));
            // Buttons appear only with a non-blank mobile number. In the else case they are hidden,
            // so a recycled view does not show the buttons of an earlier row.
            if(downloadInfoClassWise.getPrimaryMobileNo()!=null
                    && downloadInfoClassWise.getPrimaryMobileNo().trim().length()>0) {
                whatsapp.setVisibility(View.VISIBLE);
                call.setVisibility(View.VISIBLE);
                // The lambda captures this row's model. Setting it again on every bind keeps a
                // recycled row from contacting the previous class's teacher. The school id is
                // passed as text.
                whatsapp.setOnClickListener(
                             v-> RTCommonUtilities.quickWhatsappTeacherMessage(context,downloadInfoClassWise.getPrimaryMobileNo(),downloadInfoClassWise.getTeacherName(),downloadInfoClassWise.getSchoolId()+""));
                call.setOnClickListener( v-> {
                                        RTCommonUtilities.callNumber(context,downloadInfoClassWise.getPrimaryMobileNo());
                                    });
            } else {
                whatsapp.setVisibility(View.GONE);
                call.setVisibility(View.GONE);
            }
        }

        Log.d(TAG,"downloadInfoClassWise.getPrimaryMobileNo()"+downloadInfoClassWise.getPrimaryMobileNo());
        Log.d(TAG,"downloadInfoClassWise.getPrimaryMobileNo()"+downloadInfoClassWise.getPrimaryMobileNo());

        // Joins class and division as class(division); for example, "5" and "A" give "5(A)".
        className.setText(setClassName(downloadInfoClassWise.getClassName(),
                downloadInfoClassWise.getDivisionName()));


        // Converts the month-wise class count to a string for the same reason as the group count,
        // so it is not read as a resource id.
        totalDownloadCountMonth.setText(downloadInfoClassWise.getTotalDownloadCountMonthClassWise() + "");
        return view;
    }

    /**
     * Builds "download/strength". A StringBuilder is a CharSequence, so callers hand it straight
     * to setText.
     */
    public StringBuilder setDownloadCount(int totalDownloadCount, int strength) {
        return new StringBuilder().append(totalDownloadCount)
                .append("/").append(strength);
    }

    /**
     * Gives the same output as setDownloadCount and is used for the child rows.
     */
    public StringBuilder setDownloadClassCount(int totalDownloadCount, int strength) {
        return new StringBuilder().append(totalDownloadCount)
                .append("/").append(strength);
    }

    /**
     * There is no space after the colon, so "Class Teacher :" is followed directly by the name.
     */
    public StringBuilder setTeacherName(String teacherName) {
        return new StringBuilder().append("Class Teacher :")
                .append(teacherName);
    }

    /**
     * A null class or division is appended as the text "null", which is how StringBuilder handles
     * null.
     */
    public StringBuilder setClassName(String className, String divisionName) {
        return new StringBuilder().append(className).append("(")
                .append(divisionName).append(")");
    }

    /**
     * Every child row reports selectable, so the list can deliver child clicks.
     */
    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
