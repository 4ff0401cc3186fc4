/*
 * RecyclerView adapter that lists each teacher's smiley count, average smiley count and name, with
 * alternating row colours. Binding always inflates smiley_detail_layout from the parent's context.
 * The context and inflater stored by the two-argument constructor are not used for binding. The
 * list is held by reference, and its size is the item count.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.SmTeacherSmiley;

import java.util.ArrayList;
import java.util.List;

public class SmileyAdapter extends RecyclerView.Adapter<SmileyAdapter.MyViewHolder> {
    List<SmTeacherSmiley> smileyDetailList = new ArrayList<>();
    /**
     * The binding method declares a local variable with this name, so it hides this field and
     * never reads it.
     */
    SmTeacherSmiley smTeacherSmiley = new SmTeacherSmiley();
    LayoutInflater mInflater;
    Context context;
    public LinearLayout mLlActivityDetails;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView teacherName, smileyCount, avgCount;
        public LinearLayout mLlActivityDetails;

        public MyViewHolder(View view) {
            super(view);
            teacherName = (TextView) view.findViewById(R.id.teacher_name);
            smileyCount = (TextView) view.findViewById(R.id.smiley_counts);
            avgCount = (TextView) view.findViewById(R.id.avg_count);
            mLlActivityDetails = (LinearLayout) view.findViewById(R.id.ll_activity_details);
        }
    }

    public SmileyAdapter(List<SmTeacherSmiley> smileyDetailList) {
        this.smileyDetailList = smileyDetailList;
    }

    public SmileyAdapter(List<SmTeacherSmiley> smileyDetailList, Context context) {
        this.smileyDetailList = smileyDetailList;
        this.context = context;
        // The inflater is created from the stored context. Only getContext exposes any of this
        // state.
        mInflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns null when the one-argument constructor was used.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.smiley_detail_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SmTeacherSmiley smTeacherSmiley = smileyDetailList.get(position);
        // Appending "" turns the value into its string form, for example 3 becomes "3" and 2.5
        // becomes "2.5".
        holder.smileyCount.setText(smTeacherSmiley.getSmileyCount() + "");
        holder.teacherName.setText(smTeacherSmiley.getTeacherName());
        holder.avgCount.setText(smTeacherSmiley.getAvgSmileyCount() + "");
        // Odd positions are white and even positions, starting at 0, are grey #E5E5EE. Both
        // branches set a colour, so a recycled holder never keeps the previous row's background.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));

        }
    }

    @Override
    public int getItemCount() {
        return smileyDetailList.size();
    }
}
