/*
 * Feeds a list widget with one row per StudentAttendance record, showing subject, period label,
 * time range and a status button. getView inflates a new row on every call and reads the record at
 * that position. The period label is shown only for a non-empty period name. Text and status are
 * filled only when the record has a subject. For status P, A or L, one of three buttons is made
 * visible and the other two invisible, and each button's tap only shows a toast naming its status.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.akshardham.R;
import com.welrozo.android.model.StudentAttendance;

import java.util.ArrayList;

public class LectureWiseAttendanceAdapter extends BaseAdapter {
    Resources res = null;
    private LayoutInflater inflater;
    /**
     * Resolves the time-range separator and the status strings, and is the context for the toasts.
     */
    Context mContext;
    /**
     * Instance field: each adapter keeps the list it was built with.
     */
    private ArrayList<StudentAttendance> studentAttendanceList;

    public LectureWiseAttendanceAdapter(Context context, ArrayList<StudentAttendance> list,Resources resources){
        studentAttendanceList = list;
        inflater = LayoutInflater.from(context);
        res=resources;
        mContext = context;
    }
    @Override
    public int getCount() {
        return studentAttendanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return studentAttendanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        // convertView is never reused: every call inflates a fresh row, so no visibility or text
        // from another record can carry over into this one.
        View vi = inflater.inflate(R.layout.lecturewise_attendance_list_item, parent, false);
        String subjectName ="";
        String subjectTime = "";
        String periodName = "";
        TextView txtSubjectName, txtSubjectTime, txtPeriodName;
        final Button btnIsPresent, btnIsAbsent, btnIsLate;
        txtSubjectName = (TextView) vi.findViewById(R.id.subjectName);
        txtSubjectTime = (TextView) vi.findViewById(R.id.subjectTime);
        btnIsPresent = (Button) vi.findViewById(R.id.calendar_day_gridcellForPresent);
        btnIsAbsent = (Button) vi.findViewById(R.id.calendar_day_gridcellForAbsent);
        btnIsLate = (Button) vi.findViewById(R.id.calendar_day_gridcellForLate);
        txtPeriodName= (TextView) vi.findViewById(R.id.periodName);

        // An absent or empty subject leaves subjectName as "", which later skips the whole text
        // and status block.
        if(studentAttendanceList.get(position).getSubject()!= null && !studentAttendanceList.get(position).getSubject().equals(""))
            subjectName = studentAttendanceList.get(position).getSubject();

        if (studentAttendanceList.get(position).getPeriodName() != null &&
                !studentAttendanceList.get(position).getPeriodName().isEmpty() &&
                studentAttendanceList.get(position).getPeriodName() !="") {
            // GONE removes the label from the layout, so a row without a period name takes no
            // space for it.
            txtPeriodName.setVisibility(View.VISIBLE);
            periodName = studentAttendanceList.get(position).getPeriodName();
        } else {
            txtPeriodName.setVisibility(View.GONE);
        }


        // A record without a subject keeps the inflated layout's text and button visibility, with
        // no time range and no status applied.
        if(subjectName != null && !subjectName.equals("")) {

            txtSubjectName.setText(subjectName);
            txtPeriodName.setText(periodName);
            // Start and end times are joined by the localized R.string.to text, e.g. "09:00" +
            // separator + "09:45".
            subjectTime = studentAttendanceList.get(position).getPeriodStartTime()+ mContext.getString(R.string.to) +studentAttendanceList.get(position).getPeriodEndTime();
            txtSubjectTime.setText(subjectTime);

            // Status matching ignores case, so "p" counts as present. INVISIBLE rather than GONE
            // keeps the hidden buttons' space, so the shown button stays in the same spot on every
            // row.
            if (studentAttendanceList.get(position).getStatus().equalsIgnoreCase("P")){
                btnIsPresent.setVisibility(View.VISIBLE);
                btnIsAbsent.setVisibility(View.INVISIBLE);
                btnIsLate.setVisibility(View.INVISIBLE);
            } else if (studentAttendanceList.get(position).getStatus().equalsIgnoreCase("A")){
                btnIsPresent.setVisibility(View.INVISIBLE);
                btnIsAbsent.setVisibility(View.VISIBLE);
                btnIsLate.setVisibility(View.INVISIBLE);
            } else if(studentAttendanceList.get(position).getStatus().equalsIgnoreCase("L")){
                btnIsPresent.setVisibility(View.INVISIBLE);
                btnIsAbsent.setVisibility(View.INVISIBLE);
                btnIsLate.setVisibility(View.VISIBLE);
            }
        }

        // None of the three listeners changes the record; they only confirm the status with a
        // short toast.
        btnIsPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, mContext.getString(R.string.present), Toast.LENGTH_SHORT).show();

            }
        });
        btnIsAbsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, mContext.getString(R.string.absent), Toast.LENGTH_SHORT).show();

            }
        });
        btnIsLate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, mContext.getString(R.string.late), Toast.LENGTH_SHORT).show();

            }
        });
        return vi;
    }
}
