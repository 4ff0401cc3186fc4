/*
 * RecyclerView adapter that shows each staff attendance entry as a name with present and absent
 * values, using alternating row colours. Rows are inflated from staff_detail_layout using the
 * parent's context. The optional context given to the second constructor is only returned by
 * getContext.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.StaffAttendenceList;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.MyViewHolder> {
    /**
     * This starts as an empty list and is replaced by the constructor argument, held by reference.
     * A null argument makes getItemCount throw.
     */
    private List<StaffAttendenceList> staffAttendenceList = new ArrayList<>();
    Context context;
    LayoutInflater mInflater;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView staffName, present, absent;

        public MyViewHolder(View view) {
            super(view);
            staffName = (TextView) view.findViewById(R.id.staff_name);
            present = (TextView) view.findViewById(R.id.present);
            absent = (TextView) view.findViewById(R.id.absent);
        }
    }

    public StaffAdapter(List<StaffAttendenceList> staffAttendenceList) {
        this.staffAttendenceList = staffAttendenceList;
    }

    public StaffAdapter(List<StaffAttendenceList> staffAttendenceList, Context context) {
        this.staffAttendenceList = staffAttendenceList;
        this.context = context;
        // The inflater built here is not used when rows are created.
        mInflater = LayoutInflater.from(this.context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.staff_detail_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The local variable has the same name as the field, so the field is reached through this.
        StaffAttendenceList staffAttendenceList = this.staffAttendenceList.get(position);
        holder.staffName.setText(staffAttendenceList.getStaffName());
        holder.present.setText(staffAttendenceList.getPresent());
        holder.absent.setText(staffAttendenceList.getAbsent());
        // Row 0 is grey #E5E5EE, row 1 is white, and so on. Setting a colour in both branches
        // clears any colour left on a recycled holder.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));

        }
    }

    /**
     * Returns null when the one-argument constructor was used.
     */
    public Context getContext() {
        return context;
    }


    @Override
    public int getItemCount() {
        return staffAttendenceList.size();
    }


}
