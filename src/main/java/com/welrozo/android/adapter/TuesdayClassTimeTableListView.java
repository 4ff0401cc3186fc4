/*
 * Renders ClassTimeTable periods as class_time_table_list_item rows, inflating a new row for every
 * getView call without reusing convertView. An entry with a subject name shows the subject,
 * optional period name and start-to-end time. An entry with no subject and breakTime 1 becomes a
 * break row with the break text, an image and blue backgrounds. Strings, drawables and colors are
 * read from the Resources given to the constructor, and the list is held by reference and read on
 * each call.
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

public class TuesdayClassTimeTableListView extends BaseAdapter {

	/**
	 * Instance field: each adapter keeps the list it was built with.
	 */
	private ArrayList<ClassTimeTable> classTimeTables;
	private LayoutInflater l_Inflater;
	/**
	 * Source of the "to" separator, break text, break image and blue color; it must be non-null
	 * before getView runs.
	 */
	Resources res = null;

	public TuesdayClassTimeTableListView(Context context, ArrayList<ClassTimeTable> timeTableStaffwise,
			Resources res) {
		classTimeTables = timeTableStaffwise;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row per call means break styling such as the blue backgrounds never reaches a
		// later subject row.
		convertView = l_Inflater.inflate(R.layout.class_time_table_list_item, parent, false);

		TextView subjectName = (TextView) convertView.findViewById(R.id.subjectName);
		TextView subjectTime = (TextView) convertView.findViewById(R.id.subjectTime);
		ImageView break_img_view = (ImageView) convertView.findViewById(R.id.break_img_view);
		TextView periodName = (TextView) convertView.findViewById(R.id.periodName);

		LinearLayout subjectTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_subjectTime);
		LinearLayout subjectNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_subjectName);

		String subjectNameText = "";
		String periodNameText = "";
		// A null or empty subject name leaves subjectNameText as "", which routes the row to the
		// break branch.
		if (classTimeTables.get(position).getSubjectName() != null && !classTimeTables.get(position).getSubjectName().equals("")) {
			subjectNameText = classTimeTables.get(position).getSubjectName();
		}
		// The period name view is shown only for a non-null, non-empty name; otherwise it is GONE
		// and takes no space.
		if (classTimeTables.get(position).getPeriodName() != null && !classTimeTables.get(position).getPeriodName().isEmpty() && classTimeTables.get(position).getPeriodName() != "") {
			periodName.setVisibility(View.VISIBLE);
			periodNameText = classTimeTables.get(position).getPeriodName();
			}
			else{
			periodName.setVisibility(View.GONE);
		}

		// subjectNameText starts as "" and is never null, so a non-empty value alone means a
		// subject period.
		if (subjectNameText != null && !subjectNameText.equals("")) {

			subjectName.setText(subjectNameText);
			periodName.setText(periodNameText);
			// The time reads start, then the "to" string, then end, e.g. "10:00", the "to" text,
			// "10:40".
			subjectTime.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to)
					+ classTimeTables.get(position).getPeriodEndTime());
			// INVISIBLE keeps the image's layout space while hiding it.
			break_img_view.setVisibility(View.INVISIBLE);

		} else {

			// Only breakTime 1 counts as a break; an entry with no subject and any other value is
			// returned as inflated, with no text set.
			if (classTimeTables.get(position).getBreakTime() == 1) {
				subjectName.setText(res.getString(R.string.break_str));
				break_img_view.setVisibility(View.VISIBLE);
				break_img_view.setImageDrawable(res.getDrawable(R.drawable.break_img));
				subjectTimeLayout.setBackgroundColor(res.getColor(R.color.blue));
				subjectNameLayout.setBackgroundColor(res.getColor(R.color.blue));
				subjectTime.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to)
						+ classTimeTables.get(position).getPeriodEndTime());
				subjectTime.setBackgroundColor(res.getColor(R.color.blue));
			}

		}

		return convertView;
	}

}
