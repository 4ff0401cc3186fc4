/*
 * Binds a list of class timetable periods to RecyclerView rows, one row per ClassTimeTable in the
 * given list. Each bind chooses between a break row and a subject row. It fills the period time as
 * the start time, then the localized "to" text, then the end time.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.ClassTimeTable;

import java.util.ArrayList;

/**Implementation of {@link RecyclerView.Adapter} which provides an adapter for class timetable
 * allows to set selected timetable data into the list of {@link ClassTimeTable}.
 */
public class ClassTimeTableRVAdapter extends RecyclerView.Adapter<ClassTimeTableRVAdapter.ViewHolder> {

    /**
     * Held by reference; the row count follows the list's current size, so changes to it need an
     * adapter notify call before they show.
     */
    private ArrayList<ClassTimeTable> mClassTimeTables;

    /**
     * Used for the break drawable and the "to" string.
     */
    Context mContext = null;

    public ClassTimeTableRVAdapter(Context context, ArrayList<ClassTimeTable> items) {
        mClassTimeTables = items;
        mContext = context;
    }

    @Override
    public ClassTimeTableRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_time_table_list_item, parent, false);
        // Replaces the inflated layout params so each row fills the list's width and wraps its
        // content height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ClassTimeTableRVAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassTimeTableRVAdapter.ViewHolder holder, int position) {
        holder.mItem = mClassTimeTables.get(position);

        // Missing or empty subject and teacher names become "", and the subject name decides the
        // branch below.
        String subjectName = "";
        if (holder.mItem.getSubjectName() != null && !holder.mItem.getSubjectName().equals("")) {
            subjectName = holder.mItem.getSubjectName();
        }

        String teacherName = "";
        if (holder.mItem.getTeacherName() != null && !holder.mItem.getTeacherName().equals("")) {
            teacherName = holder.mItem.getTeacherName();
        }

        // The period name is shown only when present and non-empty; otherwise its view is removed
        // from the layout.
        String periodName = "";
        if (holder.mItem.getPeriodName() != null && !holder.mItem.getPeriodName().isEmpty()
                && holder.mItem.getPeriodName() != "") {
            holder.txt_itemPeriodName.setVisibility(View.VISIBLE);
            periodName = holder.mItem.getPeriodName();
        } else {
            holder.txt_itemPeriodName.setVisibility(View.GONE);
        }


        // A break flag of exactly 1 takes precedence over the subject. The row gets the break
        // background, break label and image, and hides the period name and teacher even when they
        // are set.
        if (holder.mItem.getBreakTime() == 1) {
            holder.ll_time_table.setBackgroundResource(R.drawable.time_table_list_item_break_background);
            holder.txt_itemName.setText(R.string.break_str);
            holder.break_img_view.setVisibility(View.VISIBLE);
            holder.break_img_view.setImageDrawable(mContext.getResources().getDrawable(R.drawable.break_img));
            holder.txt_itemPeriodName.setVisibility(View.GONE);
            holder.txt_subjectTeacher.setVisibility(View.GONE);
            holder.txt_itemHead.setText(holder.mItem.getPeriodStartTime() + mContext.getString(R.string.to) + holder.mItem.getPeriodEndTime());
        } else if (subjectName != null && !subjectName.equals("")) {
            holder.ll_time_table.setBackgroundResource(R.drawable.time_table_list_item_background);
            holder.txt_itemName.setText(subjectName);
            holder.txt_itemPeriodName.setText(periodName);
            holder.txt_subjectTeacher.setText(teacherName);
            holder.txt_subjectTeacher.setVisibility(View.VISIBLE);
            holder.txt_itemHead.setText(holder.mItem.getPeriodStartTime() + mContext.getString(R.string.to) + holder.mItem.getPeriodEndTime());
            holder.break_img_view.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return mClassTimeTables.size();
    }

    /**
     * Looks up the row's views once per inflated row so later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txt_itemName;
        public final TextView txt_itemHead;
        public final TextView txt_itemPeriodName;
        public final TextView txt_subjectTeacher;
        public final LinearLayout ll_subjectTime;
        public final LinearLayout ll_subjectName;
        public final LinearLayout ll_time_table;
        public final ImageView break_img_view;
        /**
         * The item last bound to this holder, replaced on each bind.
         */
        public ClassTimeTable mItem;

        public ViewHolder(View view) {
            super(view);
            txt_itemName = (TextView) view.findViewById(R.id.subjectName);
            txt_itemHead = (TextView) view.findViewById(R.id.subjectTime);
            break_img_view = (ImageView) view.findViewById(R.id.break_img_view);
            txt_itemPeriodName = (TextView) view.findViewById(R.id.periodName);
            ll_subjectTime = (LinearLayout) view.findViewById(R.id.ll_subjectTime);
            ll_subjectName = (LinearLayout) view.findViewById(R.id.ll_subjectName);
            ll_time_table = (LinearLayout) view.findViewById(R.id.ll_time_table);
            txt_subjectTeacher = (TextView) view.findViewById(R.id.subjectTeacher);
        }

    }

}
