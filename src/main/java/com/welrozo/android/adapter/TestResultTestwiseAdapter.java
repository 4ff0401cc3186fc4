/*
 * Lists tests by upper-cased test code and date, using the same test_result_inverse_item row
 * layout and ViewHolder reuse through the row tag. On every bind the attempt count, its label and
 * the mark badge are all hidden, so status and marks are never read. The caller's list is held by
 * reference and read on each call.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.TestResultModel;

import java.util.ArrayList;

public class TestResultTestwiseAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	ArrayList<TestResultModel> testResultModeList = null;
	Activity activity = null;

	public TestResultTestwiseAdapter(Activity activity, ArrayList<TestResultModel> testResultModelList) {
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
		// Fetched before the recycle check; an out-of-range position throws from ArrayList.get.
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
			// A recycled row already carries the holder set at the end of an earlier bind.
			holder = (ViewHolder) view.getTag();
		}

		// The test code goes into the sub_name view; a null code throws on toUpperCase.
		holder.subjecName.setText(testResultModel.getTestCode().toUpperCase());
		holder.obtainDate.setText(testResultModel.getTestDate());

		holder.attemptText.setVisibility(View.GONE);
		holder.attemptLabel.setVisibility(View.GONE);
		// With the mark also GONE, each row shows only the code and date.
		holder.mark.setVisibility(View.GONE);

		// Tagging on every bind keeps the holder with newly inflated rows.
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
