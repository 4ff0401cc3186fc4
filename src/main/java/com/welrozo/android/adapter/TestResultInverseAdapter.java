/*
 * Binds TestResultModel entries to test_result_inverse_item rows that show the upper-cased subject
 * name, the test date and a mark badge. The attempt count and its label are hidden on every bind.
 * getView reuses recycled rows through the ViewHolder kept in each row's tag, and chooses the
 * badge text and background from the entry's status. The caller's list is held by reference and
 * read on each call.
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

public class TestResultInverseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<TestResultModel> testResultModeList = null;
	Activity activity = null;

	public TestResultInverseAdapter(Activity activity, ArrayList<TestResultModel> testResultModelList) {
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
		// Fetched before the recycle check so both branches bind the same entry; a bad position
		// throws from ArrayList.get.
		TestResultModel testResultModel = testResultModeList.get(position);

		if (view == null) {

			view = mInflater.inflate(R.layout.test_result_inverse_item, parent, false);
			holder = new ViewHolder();
			holder.subjecName = (TextView) view.findViewById(R.id.sub_name);
			holder.obtainDate = (TextView) view.findViewById(R.id.obtained_date);
			holder.attemptText = (TextView) view.findViewById(R.id.attemptId);
			holder.attemptLabel = (TextView) view.findViewById(R.id.attemptLabel);
			holder.mark = (TextView) view.findViewById(R.id.mark);
		} else {
			// Recycled rows already hold the ViewHolder set at the end of an earlier getView.
			holder = (ViewHolder) view.getTag();
		}

		holder.subjecName.setText(testResultModel.getSubjectName().toUpperCase());
		holder.obtainDate.setText(testResultModel.getTestDate());

		// Both attempt views are set GONE on each bind, and nothing here makes them visible again,
		// so no row of this adapter shows them.
		holder.attemptText.setVisibility(View.GONE);
		holder.attemptLabel.setVisibility(View.GONE);

		// Status "P" shows obtained over total, e.g. 7 and 10 give "7/10"; any other status shows
		// "A". A null status throws here.
		if (testResultModel.getStatus().equals("P")) {
			holder.mark.setText(testResultModel.getObtainedMark() + "/" + testResultModel.getTotalMark());
			// setBackground needs API 16; on older devices the background is not changed.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.mark.setBackground(activity.getResources().getDrawable(R.drawable.mark_circle_new));
			}

		} else {
			holder.mark.setText("A");
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				holder.mark.setBackground(activity.getResources().getDrawable(R.drawable.absent_circle));
			}
		}

		// Setting the tag on every bind keeps the holder attached to newly inflated rows too.
		view.setTag(holder);
		return view;
	}

	private class ViewHolder {
		public TextView subjecName;
		public TextView obtainDate;
		public TextView attemptText;
		public TextView attemptLabel;
		public TextView mark;
	}
}
