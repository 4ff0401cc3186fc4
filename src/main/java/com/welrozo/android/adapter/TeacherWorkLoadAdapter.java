/*
 * Lists teacher workload rows in a RecyclerView, showing the board, the teacher name and three
 * lecture counts for each TeacherWorkLoad, with alternating row shading. setTotalCount builds the
 * same three counts for one entry as labelled multi-line text. The adapter keeps and reads the
 * list reference it was given.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.TeacherWorkLoad;

import java.util.ArrayList;
import java.util.List;

public class TeacherWorkLoadAdapter extends RecyclerView.Adapter<TeacherWorkLoadAdapter.MyViewHolder> {

    List<TeacherWorkLoad> teacherWorkLoadList = new ArrayList<>();
    Context context;
    TeacherWorkLoad teacherWorkLoad = new TeacherWorkLoad();

    public LinearLayout mLlActivityDetails;
    LayoutInflater mInflater;

    /**
     * Leaves context and mInflater null, so getContext returns null for adapters built this way.
     */
    public TeacherWorkLoadAdapter(List<TeacherWorkLoad> teacherWorkLoadList) {
        this.teacherWorkLoadList = teacherWorkLoadList;
    }

    /**
     * Keeps the context for getContext; onCreateViewHolder still inflates from the parent's
     * context.
     */
    public TeacherWorkLoadAdapter(List<TeacherWorkLoad> teacherWorkLoadList, Context context) {
        this.teacherWorkLoadList = teacherWorkLoadList;
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.teacher_detail_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        TeacherWorkLoad teacherWorkLoad = teacherWorkLoadList.get(position);

        holder.boardName.setText(teacherWorkLoad.getBoardName());
        holder.teacherName.setText(teacherWorkLoad.getTeacherName());
        // Appending a space turns each count into text, so a count of 12 shows as "12 ".
        holder.avgWeeklyCount.setText(teacherWorkLoad.getAvgWeeklyCount() + " ");
        holder.totalWeeklyLect.setText(teacherWorkLoad.getTotalWeeklyLect() + " ");
        holder.totalDailyLect.setText(teacherWorkLoad.getTotalDailyLect() + " ");

        // Even positions get the gray shade and odd positions white, so rows 0, 1 and 2 show gray,
        // white, gray.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));
        }
    }

    /**
     * For counts 4, 20 and 3, returns "Average Of Weekly Lecture : 4 ", "Total Lecture in a Week :
     * 20 " and "Total Lecture For Today : 3 " joined by newlines; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    public String setTotalCount(int position) {
        StringBuilder sb = new StringBuilder();
        TeacherWorkLoad teacherWorkLoad = teacherWorkLoadList.get(position);

        return String.valueOf(sb.append("Average Of Weekly Lecture : ").append(teacherWorkLoad.getAvgWeeklyCount() + " ").append("\n").
                append("Total Lecture in a Week : ").append(teacherWorkLoad.getTotalWeeklyLect() + " ").append("\n").
                append("Total Lecture For Today : ").append(teacherWorkLoad.getTotalDailyLect() + " "));
    }

    @Override
    public int getItemCount() {
        return teacherWorkLoadList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherName, boardName, totalWeeklyLect, totalDailyLect, avgWeeklyCount;
        public ImageView workLoadImg;
        public LinearLayout mLlActivityDetails;

        public MyViewHolder(View view) {
            super(view);
            teacherName = (TextView) view.findViewById(R.id.teacher_name);
            boardName = (TextView) view.findViewById(R.id.board_name);
            totalWeeklyLect = (TextView) view.findViewById(R.id.total_Weekly_Lect);
            totalDailyLect = (TextView) view.findViewById(R.id.total_Daily_Lect);
            avgWeeklyCount = (TextView) view.findViewById(R.id.avg_Weekly_Count);
            mLlActivityDetails = (LinearLayout) view.findViewById(R.id.ll_activity_details);
        }
    }
}
