/*
 * ListView adapter that turns each ClassTimeTable entry into one timetable row. A row shows a
 * named subject with its period and start-to-end time. When an entry has no subject and is marked
 * as a break, it becomes a blue break row with an image instead. A new row is inflated on every
 * getView call from the inflater built in the constructor, and colours and drawables come from the
 * Resources passed in.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.ClassTimeTable;

import java.util.ArrayList;

public class FridayClassTimeTableListViewAdapter extends BaseAdapter {

    /**
     * Instance field: each adapter keeps the list it was built with.
     */
    private ArrayList<ClassTimeTable> classTimeTables;
    private Context mContext;
    private LayoutInflater l_Inflater;
    Resources res = null;

    public FridayClassTimeTableListViewAdapter(Context context, ArrayList<ClassTimeTable> results,Resources resources) {
        classTimeTables = results;
        l_Inflater = LayoutInflater.from(context);
        res=resources;
        mContext = context;
    }

    public int getCount() {
        return classTimeTables.size();
    }

    public Object getItem(int position) {
        return classTimeTables.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        convertView = l_Inflater.inflate(R.layout.class_time_table_list_item, parent, false);
        TextView subjectNameView = (TextView) convertView.findViewById(R.id.subjectName);
        TextView subjectTimeView = (TextView) convertView.findViewById(R.id.subjectTime);
        ImageView breakImageView = (ImageView) convertView.findViewById(R.id.break_img_view);
        TextView periodNameView = (TextView) convertView.findViewById(R.id.periodName);
        LinearLayout subjectTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_subjectTime);
        LinearLayout subjectNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_subjectName);

        String subjectName = "";
        String periodName = "";

        // A null or empty subject name leaves subjectName as an empty string, which later sends
        // the row on to the break check.
        if (null != classTimeTables.get(position).getSubjectName() && !classTimeTables.get(position).getSubjectName().equals("") ) {
            subjectName = classTimeTables.get(position).getSubjectName();
        }
        // The period label is shown only for a non-null, non-empty period name; otherwise GONE
        // removes it from the layout.
        if (null != classTimeTables.get(position).getPeriodName() && !classTimeTables.get(position).getPeriodName().isEmpty() && classTimeTables.get(position).getPeriodName() != "") {
            periodNameView.setVisibility(View.VISIBLE);
            periodName = classTimeTables.get(position).getPeriodName();
        } else {
            periodNameView.setVisibility(View.GONE);
        }


        // Subject rows hide the break image with INVISIBLE, keeping its space, and the time reads
        // start, then the localized "to" string, then end.
        if (null != subjectName && !subjectName.equals("")) {
            subjectNameView.setText(subjectName);
            periodNameView.setText(periodName);
            subjectTimeView.setText(classTimeTables.get(position).getPeriodStartTime() + mContext.getString(R.string.to)
                    + classTimeTables.get(position).getPeriodEndTime());
            breakImageView.setVisibility(View.INVISIBLE);
        } else if (classTimeTables.get(position).getBreakTime()  == 1) {
            subjectNameView.setText(mContext.getString(R.string.break_str));
            breakImageView.setVisibility(View.VISIBLE);
            breakImageView.setImageDrawable(res.getDrawable(R.drawable.break_img));
            // The subject area, the time area and the time text all turn blue, so the whole break
            // row is coloured.
            subjectTimeLayout.setBackgroundColor(res.getColor(R.color.blue));
            subjectNameLayout.setBackgroundColor(res.getColor(R.color.blue));
            subjectTimeView.setText(classTimeTables.get(position).getPeriodStartTime() + mContext.getString(R.string.to)
                    + classTimeTables.get(position).getPeriodEndTime());
            subjectTimeView.setBackgroundColor(res.getColor(R.color.blue));
        }
        return convertView;
    }
}
