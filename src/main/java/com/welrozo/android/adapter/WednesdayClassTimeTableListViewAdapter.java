/*
 * Renders class timetable rows for a ListView from the list given at construction, as either a
 * subject row with period name and time range or a blue break row. getView inflates a fresh row on
 * every call, so each row starts from the layout defaults and no styling set for one row reaches
 * another.
 */
package com.welrozo.android.adapter;

import android.annotation.SuppressLint;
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

public class WednesdayClassTimeTableListViewAdapter extends BaseAdapter {

    Resources res=null;
    private LayoutInflater l_Inflater;
    /**
     * Per instance, so each adapter keeps the list it was constructed with.
     */
    private ArrayList<ClassTimeTable> classTimeTables;

    public WednesdayClassTimeTableListViewAdapter(Context context, ArrayList<ClassTimeTable> classTimeTables1, Resources res) {
        classTimeTables = classTimeTables1;
        this.l_Inflater = LayoutInflater.from(context);
        this.res=res;
    }

    public int getCount() {
        return classTimeTables.size();
    }

    public Object getItem(int position) {
        return classTimeTables.get(position);
    }

    public long getItemId(int position) {
        // The row id is its position, so ids follow list order and are not tied to the entry.
        return position;
    }

    @SuppressLint("ResourceType")
    public View getView(int position, View convertView, ViewGroup parent) {

        // Because the row is always new, the blue backgrounds set in the break branch never carry
        // into a later subject row.
        convertView = l_Inflater.inflate(R.layout.class_time_table_list_item, parent, false);

        TextView subNameTextView = convertView.findViewById(R.id.subjectName);
        TextView subTimeTextView = convertView.findViewById(R.id.subjectTime);
        ImageView breakImgView = convertView.findViewById(R.id.break_img_view);
        TextView periodNameTextView = convertView.findViewById(R.id.periodName);
        LinearLayout subjectTimeLayout = convertView.findViewById(R.id.ll_subjectTime);
        LinearLayout subjectNameLayout = convertView.findViewById(R.id.ll_subjectName);


        String subName = "";
        String periodName = "";

        // A null or empty subject leaves subName as "", which sends the row away from the subject
        // branch.
        if (classTimeTables.get(position).getSubjectName() != null && !classTimeTables.get(position).getSubjectName().equals("")) {
            subName = classTimeTables.get(position).getSubjectName();
        }

        // The period label appears only for a non-empty name and is removed from layout (GONE)
        // otherwise.
        if (classTimeTables.get(position).getPeriodName() != null && !classTimeTables.get(position).getPeriodName().isEmpty()
                                                                    && classTimeTables.get(position).getPeriodName() != "") {
            periodNameTextView.setVisibility(View.VISIBLE);
            periodName = classTimeTables.get(position).getPeriodName();

        } else {
            periodNameTextView.setVisibility(View.GONE);
        }

        // A subject takes priority, so an entry with both a subject and breakTime == 1 renders as
        // a subject. Start "10:00" and end "10:30" print around the R.string.to text.
        if (subName != null && !subName.equals("")) {
            subNameTextView.setText(subName);
            periodNameTextView.setText(periodName);
            subTimeTextView.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to) +
                                    classTimeTables.get(position).getPeriodEndTime());
            breakImgView.setVisibility(View.INVISIBLE);

            }else if (classTimeTables.get(position).getBreakTime() == 1) {
            subNameTextView.setText(res.getString(R.string.break_str));
            breakImgView.setVisibility(View.VISIBLE);
            breakImgView.setImageDrawable(res.getDrawable(R.drawable.break_img));
            subjectTimeLayout.setBackgroundColor(res.getColor(R.color.blue));
            subjectNameLayout.setBackgroundColor(res.getColor(R.color.blue));
            subTimeTextView.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to) +
                    classTimeTables.get(position).getPeriodEndTime());
            subTimeTextView.setBackgroundColor(res.getColor(R.color.blue));
        }
            return convertView;
    }
}
