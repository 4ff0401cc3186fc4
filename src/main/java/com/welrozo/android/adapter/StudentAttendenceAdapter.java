/*
 * RecyclerView adapter that shows per-class attendance: class name, division, total strength,
 * present count and absent count, with alternating row colours. The class-name text comes from
 * setClassName. That method returns the class name only when both the class and the division are
 * non-empty, and an empty string otherwise. The list from the constructor is held by reference and
 * supplies both the item count and the row data.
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
import com.welrozo.android.model.adminreports.StudentAttendenceList;

import java.util.ArrayList;
import java.util.List;

public class StudentAttendenceAdapter extends RecyclerView.Adapter<StudentAttendenceAdapter.MyViewHolder> {
    /**
     * This class never assigns context, so getContext returns null unless something else in the
     * package sets it.
     */
    Context context;
    LayoutInflater mInflater;
    private List<StudentAttendenceList> studentAttendenceList = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView className, totalStrength, noOfPresent, noOfAbsent, divName, presentPercentage, absentPercentage;

        public MyViewHolder(View view) {
            super(view);
            className = (TextView) view.findViewById(R.id.class_name);
            totalStrength = (TextView) view.findViewById(R.id.total_Strength);
            noOfPresent = (TextView) view.findViewById(R.id.no_OfPresent);
            noOfAbsent = (TextView) view.findViewById(R.id.no_OfAbsent);
            // Only five of the seven declared views are looked up here.
            divName = (TextView) view.findViewById(R.id.division_name);
        }
    }

    public StudentAttendenceAdapter(List<StudentAttendenceList> studentAttendenceList) {
        this.studentAttendenceList = studentAttendenceList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.student_attendence_detail_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The local variable has the same name as the field, so the list is reached through this.
        StudentAttendenceList studentAttendenceList = this.studentAttendenceList.get(position);
        holder.className.setText(setClassName(position));
        holder.divName.setText(studentAttendenceList.getDivName());
        // Appending "" turns each count into text, so 42 becomes "42".
        holder.totalStrength.setText(studentAttendenceList.getTotalStrength() + "");
        holder.noOfPresent.setText(studentAttendenceList.getNoOfPresent() + "");
        holder.noOfAbsent.setText(studentAttendenceList.getNoOfAbsent() + "");
        // Row 0 is grey #E5E5EE and row 1 is white. Both branches set a colour, so recycled
        // holders never show a stale background.
        if (position % 2 == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));

        }
    }

    /**
     * The item is read again by position. For class "5" with division "A" the result is "5". For
     * class "5" with an empty or null division the result is "", so the row shows no class name.
     */
    private String setClassName(int position) {
        StudentAttendenceList studentAttendenceList1 = this.studentAttendenceList.get(position);
        StringBuilder stringBuilder = new StringBuilder();
        if (studentAttendenceList1.getClassName() != null && !studentAttendenceList1.getClassName().isEmpty()
                && studentAttendenceList1.getDivName() != null && !studentAttendenceList1.getDivName().isEmpty()) {
            stringBuilder.append(studentAttendenceList1.getClassName());
        }
        // String.valueOf on a StringBuilder returns its current contents, which are empty when the
        // condition failed.
        return String.valueOf(stringBuilder);
    }


    @Override
    public int getItemCount() {
        return studentAttendenceList.size();
    }


}
