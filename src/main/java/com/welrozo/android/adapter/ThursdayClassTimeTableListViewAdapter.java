/*
 * Renders ClassTimeTable periods as class_time_table_list_item rows. getView inflates a new row on
 * every call without reusing convertView, then shows either a subject period with its start and
 * end time or, for an entry with no subject name and breakTime 1, a break row with an image and
 * blue backgrounds. Text, drawables and colors come from the Resources given to the constructor.
 * The list is held by reference and read on each call.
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

public class ThursdayClassTimeTableListViewAdapter extends BaseAdapter {

	/**
	 * Instance field: each adapter keeps the list it was built with.
	 */
	private ArrayList<ClassTimeTable> classTimeTables;
	private LayoutInflater l_Inflater;
	/**
	 * Supplies the "to" separator, the break text, the break image and the blue color; it must be
	 * non-null before getView runs.
	 */
	Resources res = null;

	public ThursdayClassTimeTableListViewAdapter(Context context, ArrayList<ClassTimeTable> timeTableStaffwise,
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

		// Because a fresh row is inflated each time, the blue backgrounds and visible image set
		// for a break row cannot carry over into a subject row.
		convertView = l_Inflater.inflate(R.layout.class_time_table_list_item, parent, false);

		TextView subjectName = (TextView) convertView.findViewById(R.id.subjectName);
		TextView subjectTime = (TextView) convertView.findViewById(R.id.subjectTime);
		ImageView break_img_view = (ImageView) convertView.findViewById(R.id.break_img_view);
		TextView periodName = (TextView) convertView.findViewById(R.id.periodName);

		LinearLayout subjectTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_subjectTime);
		LinearLayout subjectNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_subjectName);

		String subjectNameText = "";
		String periodNameText = "";
		// A null or empty subject name leaves subjectNameText as "", which sends the row to the
		// break branch below.
		if (classTimeTables.get(position).getSubjectName() != null && !classTimeTables.get(position).getSubjectName().equals("")) {
			subjectNameText = classTimeTables.get(position).getSubjectName();
		}

		// The period name is shown only when it is non-null and non-empty; otherwise the view is
		// GONE and takes no space.
		if (classTimeTables.get(position).getPeriodName() != null && !classTimeTables.get(position).getPeriodName().isEmpty() && classTimeTables.get(position).getPeriodName() != "") {
			periodName.setVisibility(View.VISIBLE);
			periodNameText = classTimeTables.get(position).getPeriodName();
		}
		else{
			periodName.setVisibility(View.GONE);
		}

		// subjectNameText is never null here, so a non-empty value alone marks a subject period.
		if (subjectNameText != null && !subjectNameText.equals("")) {

			subjectName.setText(subjectNameText);
			periodName.setText(periodNameText);
			// Start time, the "to" string and end time are joined directly, e.g. start "09:00" and
			// end "09:45" give "09:00", then the "to" text, then "09:45".
			subjectTime.setText(classTimeTables.get(position).getPeriodStartTime() + res.getString(R.string.to)
					+ classTimeTables.get(position).getPeriodEndTime());
			// INVISIBLE hides the break image but keeps its layout space, unlike GONE.
			break_img_view.setVisibility(View.INVISIBLE);

		} else {

			// Only breakTime 1 marks a break; an entry with no subject and any other breakTime
			// keeps the freshly inflated row with no text set.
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
