/*
 * Fills one timetable row per ClassTimeTable entry for a ListView, as either a lesson row or a
 * break row. The constructor keeps the list, an inflater and Resources. For each position, getView
 * shows or hides the period label, then either writes the subject, period and time range, or, when
 * there is no subject and the break flag is 1, writes the break label and image on blue
 * backgrounds.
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

public class MondayClassTimeTableListViewAdapter extends BaseAdapter {

	private Context mContext;
	Resources res = null;
	private LayoutInflater l_Inflater;
	/**
	 * Instance field: each adapter keeps the list it was built with.
	 */
	private ArrayList<ClassTimeTable> classTimeTables;

	/**
	 * The list is held by reference, so getCount and getView read its current contents; the
	 * ListView only redraws after notifyDataSetChanged.
	 */
	public MondayClassTimeTableListViewAdapter(Context context, ArrayList<ClassTimeTable> classTimeTableList, Resources res) {
		classTimeTables = classTimeTableList;
		l_Inflater = LayoutInflater.from(context);

		this.res = res;
		mContext = context;

	}

	public int getCount() {
		return classTimeTables.size();
	}

	public Object getItem(int position) {
		return classTimeTables.get(position);
	}

	/**
	 * Ids are plain positions, so they shift when entries are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call instead of reusing convertView, so blue
		// backgrounds set on a break row never carry over into a lesson row.
		convertView = l_Inflater.inflate(R.layout.class_time_table_list_item, parent, false);

		TextView subjectNameTxt = (TextView) convertView.findViewById(R.id.subjectName);
		TextView subjectTimeTxt = (TextView) convertView.findViewById(R.id.subjectTime);
		ImageView breakImgView = (ImageView) convertView.findViewById(R.id.break_img_view);
		TextView periodName = (TextView) convertView.findViewById(R.id.periodName);
		LinearLayout ll_subjectTime = (LinearLayout) convertView.findViewById(R.id.ll_subjectTime);
		LinearLayout ll_subjectName = (LinearLayout) convertView.findViewById(R.id.ll_subjectName);

		String subjectNameDb = "";
		if (classTimeTables.get(position).getSubjectName() != null && !classTimeTables.get(position).getSubjectName().equals("")) {
			subjectNameDb = classTimeTables.get(position).getSubjectName();
		}
		String periodNameDb = "";
		// A non-empty period name makes the label VISIBLE; otherwise GONE removes it so it takes
		// no space.
		if (classTimeTables.get(position).getPeriodName() != null && !classTimeTables.get(position).getPeriodName().isEmpty() && classTimeTables.get(position).getPeriodName() != "") {
			return_period_setVisible(periodName);
			periodNameDb = classTimeTables.get(position).getPeriodName();
		} else {
			return_period_invisible(periodName);
		}
		// A row with a subject is shown as a lesson even when its break flag is set. The time text
		// joins start, the "to" string and end with no spaces added, so any spacing must come from
		// the string resource.
		if (subjectNameDb != null && !subjectNameDb.equals("")) {

			subjectNameTxt.setText(subjectNameDb);
			periodName.setText(periodNameDb);
			subjectTimeTxt.setText(classTimeTables.get(position).getPeriodStartTime() + mContext.getString(R.string.to) + classTimeTables.get(position).getPeriodEndTime());
			// INVISIBLE hides the image but keeps its space in the row.
			breakImgView.setVisibility(View.INVISIBLE);

		} else if (classTimeTables.get(position).getBreakTime() == 1) {

			// Reached only with an empty subject and a break flag of 1; a row with neither keeps
			// the inflated layout's default text.
			subjectNameTxt.setText(mContext.getString(R.string.break_str));
			breakImgView.setVisibility(View.VISIBLE);
			breakImgView.setImageDrawable(res.getDrawable(R.drawable.break_img));
			return_period_invisible(periodName);
			ll_subjectTime.setBackgroundColor(res.getColor(R.color.blue));
			ll_subjectName.setBackgroundColor(res.getColor(R.color.blue));
			subjectTimeTxt.setText(classTimeTables.get(position).getPeriodStartTime() + mContext.getString(R.string.to) + classTimeTables.get(position).getPeriodEndTime());
			subjectTimeTxt.setBackgroundColor(res.getColor(R.color.blue));
		}
		return convertView;
	}

	private void return_period_invisible(TextView periodName) {
		periodName.setVisibility(View.GONE);
	}

	private void return_period_setVisible(TextView periodName) {
		periodName.setVisibility(View.VISIBLE);
	}
}
