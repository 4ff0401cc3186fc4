/*
 * Binds a flat RecyclerView list of per-class download summaries to the same row layout the
 * expandable leaderboard uses for its children. Each row shows the class and division, downloads
 * over strength, the month's count and, when present, the bare teacher name. This adapter does not
 * bind the contact buttons in that layout, so they keep their inflated state.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.DownloadInfoClassWise;

import java.util.ArrayList;
import java.util.List;

public class ParentLeaderBoardClassDetailAdapter extends RecyclerView.Adapter<ParentLeaderBoardClassDetailAdapter.MyViewHolder> {


    /**
     * Replaced by the list given to the constructor. The adapter holds that reference, so the
     * caller's later edits show up once the RecyclerView is notified.
     */
    List<DownloadInfoClassWise> downloadInfoClassWiseList = new ArrayList<>();
    Context context;

    LayoutInflater mInflater;

    /**
     * Looks up the row's text views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        // Fields
        public TextView  className, teacherName, boardName;
        public TextView  totalDownloadCount, totalDownloadCountMonth;


        public MyViewHolder(View view) {
            super(view);

            className = view.findViewById(R.id.class_name);
            totalDownloadCountMonth = view.findViewById(R.id.totalDownloadCountMonth);
            teacherName = view.findViewById(R.id.teacher_name);
            totalDownloadCount = view.findViewById(R.id.totalDownloadCount);
        }
    }

    public ParentLeaderBoardClassDetailAdapter(List<DownloadInfoClassWise> downloadInfoClassWiseList) {
        this.downloadInfoClassWiseList = downloadInfoClassWiseList;
    }

    @Override
    public ParentLeaderBoardClassDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but does not attach the row, since
        // RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.parent_leader_board_class_detail_layout, parent, false);
        return new ParentLeaderBoardClassDetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ParentLeaderBoardClassDetailAdapter.MyViewHolder holder, int position) {
        DownloadInfoClassWise downloadInfoClassWise = downloadInfoClassWiseList.get(position);

        holder.totalDownloadCount.setText(setDownloadCount(
                downloadInfoClassWise.getTotalDownloadCountClassWise(),
                downloadInfoClassWise.getTotalStrengthCountClassWise()));

        // Hides the teacher row for a null or blank name and makes it visible otherwise. Both
        // branches matter because holders are reused between positions.
        if(downloadInfoClassWise.getTeacherName()==null
                || downloadInfoClassWise.getTeacherName().trim().isEmpty()){
            holder.teacherName.setVisibility(View.GONE);
        }else{
            holder.teacherName.setVisibility(View.VISIBLE);
            holder.teacherName.setText(setTeacherName(downloadInfoClassWise.getTeacherName()));
        }

        // For example, class "5" and division "A" show as "5(A)".
        holder.className.setText(setClassName(downloadInfoClassWise.getClassName(),downloadInfoClassWise.getDivisionName()));

        // Concatenation makes the count a string, so setText does not treat it as a resource id.
        holder.totalDownloadCountMonth.setText(downloadInfoClassWise.getTotalDownloadCountMonthClassWise() + "");

    }

    /**
     * Gives "downloads/strength"; for example, 12 and 40 give "12/40".
     */
    public StringBuilder setDownloadCount(int totalDownloadCount, int strength) {
        return new StringBuilder().append(totalDownloadCount)
                .append("/").append(strength);
    }


    /**
     * Unlike the expandable adapter, this adds no "Class Teacher :" prefix, so only the name is
     * shown.
     */
    public StringBuilder setTeacherName(String teacherName) {
        return new StringBuilder()
                .append(teacherName);
    }

    public StringBuilder setClassName(String className, String divisionName) {
        return new StringBuilder().append(className).append("(")
                .append(divisionName).append(")");
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        // The row count follows the held list's current size.
        return downloadInfoClassWiseList.size();
    }



}
