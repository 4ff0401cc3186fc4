/*
 * Binds a list of TestResultModel entries to list rows, one test_result_item row per entry.
 * getView reuses a recycled row by reading back the ViewHolder stored in its tag, so the five
 * findViewById lookups run only when a row is first inflated. It then fills test code, upper-cased
 * subject name, date and attempt count, and picks the mark text and background from the entry's
 * status. The adapter keeps the caller's list by reference and reads it on every call.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.TestResultModel;

import java.util.ArrayList;

public class TestResultAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<TestResultModel> testResultModeList = null;
	Activity activity = null;

	public TestResultAdapter(Activity activity, ArrayList<TestResultModel> testResultModelList) {
		this.activity = activity;
		this.testResultModeList = testResultModelList;
		mInflater = LayoutInflater.from(activity);
	}

	public int getCount() {
		return testResultModeList.size();
	}

	public Object getItem(int position) {
		return testResultModeList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		// Looked up before the recycle check so both branches bind the same entry; an out-of-range
		// position throws from ArrayList.get.
		TestResultModel testResultModel = testResultModeList.get(position);

		if (view == null) {

			view = mInflater.inflate(R.layout.test_result_item, parent, false);
			holder = new ViewHolder();
			holder.testName = (TextView) view.findViewById(R.id.test_name);
			holder.subjecName = (TextView) view.findViewById(R.id.sub_name);
			holder.obtainDate = (TextView) view.findViewById(R.id.obtained_date);
			holder.attemptText = (TextView) view.findViewById(R.id.attemptId);
			holder.mark = (TextView) view.findViewById(R.id.mark);
		} else {
			// A recycled row carries the holder attached by setTag at the end of an earlier call.
			holder = (ViewHolder) view.getTag();
		}

		holder.testName.setText(testResultModel.getTestCode());
		holder.subjecName.setText(testResultModel.getSubjectName().toUpperCase());
		holder.obtainDate.setText(testResultModel.getTestDate());
		// Concatenating with an empty string turns the attempt value into a String for setText.
		holder.attemptText.setText("" + testResultModel.getAttempt());

		// Status "P" shows obtained over total, e.g. 18 and 25 give "18/25"; every other status
		// shows "A" with the absent background. A null status throws here.
		if (testResultModel.getStatus().equals("P")) {
			holder.mark.setText(testResultModel.getObtainedMark() + "/" + testResultModel.getTotalMark());
			// setBackground exists only from API 16; below that the background is left as it was,
			// so a recycled row keeps its earlier one.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.mark.setBackground(activity.getResources().getDrawable(R.drawable.mark_circle_new));
			}

		} else {
			holder.mark.setText("A");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.mark.setBackground(activity.getResources().getDrawable(R.drawable.absent_circle));
			}
		}

		// The tag is set on every bind, not only after inflation, so a newly inflated row gets its
		// holder before it is returned.
		view.setTag(holder);
		return view;
	}

	private class ViewHolder {
		public TextView testName;
		public TextView subjecName;
		public TextView obtainDate;
		public TextView attemptText;
		public TextView mark;
	}
}
