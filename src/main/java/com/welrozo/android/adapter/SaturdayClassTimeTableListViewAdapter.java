/*
 * Binds a list of ClassTimeTable entries to ListView rows and builds a new row for every position.
 * A row shows either a subject with its start-to-end time, or a break row when the subject name is
 * empty and the break flag is 1. The Resources passed to the constructor supply the joining "to"
 * text, the break label, the break drawable and the blue colour. getView reads these resources, so
 * a null Resources object fails as soon as a row is shown.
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

public class SaturdayClassTimeTableListViewAdapter extends BaseAdapter {
    /**
     * Supplies the strings, drawable and colour used in getView. It stays null until the
     * constructor assigns it.
     */
    Resources res = null;
    /**
     * Instance field: each adapter keeps the list it was built with.
     */
    private ArrayList<ClassTimeTable> classTimeTables;

    private LayoutInflater l_Inflater;

    public SaturdayClassTimeTableListViewAdapter(Context context, ArrayList<ClassTimeTable> results, Resources res) {
        // The caller's list is kept by reference, so later changes to it show up in getCount and
        // getView. A null list makes getCount throw.
        classTimeTables = results;
        l_Inflater = LayoutInflater.from(context);
        this.res = res;
    }

    @Override
    public int getCount() {
        return classTimeTables.size();
    }

    @Override
    public Object getItem(int position) {
        return classTimeTables.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Because no row is
        // reused, the blue break background never carries over onto a subject row.
        convertView = l_Inflater.inflate(R.layout.class_time_table_list_item, parent, false);
        String subjectName = "";
        String periodName = "";
        TextView subTimeText = (TextView) convertView.findViewById(R.id.subjectName);
        TextView clsTimeText = (TextView) convertView.findViewById(R.id.subjectTime);
        ImageView brkImgView = (ImageView) convertView.findViewById(R.id.break_img_view);
        TextView periodNametxt = (TextView) convertView.findViewById(R.id.periodName);
        LinearLayout ll_time = (LinearLayout) convertView.findViewById(R.id.ll_subjectTime);
        LinearLayout ll_subject = (LinearLayout) convertView.findViewById(R.id.ll_subjectName);

        // subjectName stays "" when the model's name is null or empty. That empty value is what
        // sends the row to the break branch below.
        if (classTimeTables.get(position).getSubjectName() != null && !classTimeTables.get(position).getSubjectName().equals("")) {
            String subjectNameTemp = classTimeTables.get(position).getSubjectName();
            subjectName = subjectNameTemp;
        }
        // The period label is made visible only for a non-null, non-empty period name. Otherwise
        // it is removed from the layout with GONE.
        if (classTimeTables.get(position).getPeriodName() != null && !classTimeTables.get(position).getPeriodName().isEmpty() && classTimeTables.get(position).getPeriodName() != "") {
            periodNametxt.setVisibility(View.VISIBLE);
            String periodNameTemp = classTimeTables.get(position).getPeriodName();
            periodName = periodNameTemp;
        } else {
            periodNametxt.setVisibility(View.GONE);
        }
        if (subjectName != null && !subjectName.equals("")) {
            subTimeText.setText(subjectName);
            periodNametxt.setText(periodName);
            // The time text joins the start time, the "to" resource string and the end time. For
            // example, start "09:00" and end "09:45" give "09:00", then that string, then "09:45".
            clsTimeText.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to) + classTimeTables.get(position).getPeriodEndTime());
            brkImgView.setVisibility(View.INVISIBLE);
        } else {
            // If the subject is empty and the break flag is not 1, no text is set and the row
            // keeps the layout's own defaults.
            if (classTimeTables.get(position).getBreakTime() == 1) {
                subTimeText.setText(res.getString(R.string.break_str));
                brkImgView.setVisibility(View.VISIBLE);
                brkImgView.setImageDrawable(res.getDrawable(R.drawable.break_img));
                // The break colour is applied to both containers and then to the time text.
                ll_time.setBackgroundColor(res.getColor(R.color.blue));
                ll_subject.setBackgroundColor(res.getColor(R.color.blue));
                clsTimeText.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to) + classTimeTables.get(position).getPeriodEndTime());
                clsTimeText.setBackgroundColor(res.getColor(R.color.blue));
            }
        }

        return convertView;
    }

}
