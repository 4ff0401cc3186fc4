/*
 * Feeds a list view with rows that pair each entry of a title array with the entry at the same
 * index in a details array. The row count comes from the title array alone, and every row is
 * inflated from the same layout with its break image hidden.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.ClassTimeTable;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AboutListAdapter extends BaseAdapter {

	private LayoutInflater l_Inflater;
	Format format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
	String[] aboutStrArr=null;
	String[] aboutDetailsStrArr=null;
	private static ArrayList<ClassTimeTable> classTimeTables;

	/**
	 * Both arrays are kept by reference and matched by index, so the details array needs at least
	 * as many entries as the title array.
	 */
	public AboutListAdapter(Context context, String[] aboutTextArr, String[] aboutDetailsTextArr) {
		l_Inflater = LayoutInflater.from(context);
		this.aboutStrArr = aboutTextArr;
		this.aboutDetailsStrArr = aboutDetailsTextArr;
	}

	public int getCount() {
		return aboutStrArr.length;
	}

	public Object getItem(int position) {
		return aboutStrArr[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call, and convertView is not used.
		View view = l_Inflater.inflate(R.layout.about_list_item, parent, false);

		TextView subjectName =  view.findViewById(R.id.subjectName);
		TextView subjectTime =  view.findViewById(R.id.subjectTime);
		ImageView breakImage =  view.findViewById(R.id.break_img_view);

		if (aboutStrArr != null) {
			subjectName.setText(aboutStrArr[position]);
			subjectTime.setText(aboutDetailsStrArr[position]);
			// INVISIBLE hides the break image but keeps its space, so the text keeps the same
			// place in every row.
			breakImage.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
