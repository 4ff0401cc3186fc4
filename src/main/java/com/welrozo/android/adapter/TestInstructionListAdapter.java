/*
 * Fills a list with numbered test instructions, one row per TestInstruction, reusing rows the list
 * passes back.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.TestInstruction;

import java.util.ArrayList;

public class TestInstructionListAdapter extends BaseAdapter
{
	Activity activity;
	private LayoutInflater inflater;
	ArrayList<TestInstruction> testInstructions = null;

	public TestInstructionListAdapter(Activity activity, ArrayList<TestInstruction> testInstructions)
	{
		this.activity = activity;
		// The list is used as given; getCount and getView read it directly, so it must not be
		// null.
		this.testInstructions = testInstructions;
	}

	@Override
	public int getCount()
	{
		return testInstructions.size();
	}

	@Override
	public Object getItem(int location)
	{
		return testInstructions.get(location);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The inflater is fetched from the Activity on the first call and kept for later rows.
		if (inflater == null)
		{
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.test_instruction_list_item, null);
		}
		TextView txtView = (TextView) convertView.findViewById(R.id.instruction_item);

		// Numbers rows from 1, so position 0 shows "1. " before the instruction text.
		txtView.setText((position + 1) + ". " + testInstructions.get(position).getInstructionText());
		return convertView;
	}

}
