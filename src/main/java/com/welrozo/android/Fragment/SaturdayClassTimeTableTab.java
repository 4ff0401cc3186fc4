/*
 * Lists one student's timetable entries for a single day. It loads every ClassTimeTable row for
 * the session's student id through CentralDelegate, keeps those whose period day is 6, and hands
 * them, with the fragment's Resources, to SaturdayClassTimeTableListViewAdapter. setInstances must
 * run first because onCreateView reads sessionManager and res that it sets.
 */
package com.welrozo.android.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.adapter.SaturdayClassTimeTableListViewAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class SaturdayClassTimeTableTab extends Fragment {

	// Class wide variables

	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;

	Resources res = null;

	private final static String TAG = "SaturdayClassTimeTableTab";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View rootView = null;

		try {

			setInstances();

			rootView = inflater.inflate(R.layout.class_timetable_layout,
					container, false);

			// Replaces the delegate made in setInstances with one bound to the application
			// context.
			centralDelegate = new CentralDelegate(getActivity()
					.getApplicationContext());
			int studentId = sessionManager.getStudentId();

			ArrayList<ClassTimeTable> saturdayTimeTableList = new ArrayList<ClassTimeTable>();
			ArrayList<ClassTimeTable> classTimeList = centralDelegate
					.getClassTimeTableDetailsByStudentId(studentId);

			// Keeps entries whose getPeriodDay() equals 6 and drops every other value, so a
			// student with no such entries gets an empty list.
			for (int i = 0; i < classTimeList.size(); i++) {
				ClassTimeTable mCT = classTimeList.get(i);
				if (mCT.getPeriodDay() == 6)
					saturdayTimeTableList.add(mCT);
			}

			ListView classTimeListView = (ListView) rootView
					.findViewById(R.id.listviewClassTimeTable);
			classTimeListView.setAdapter(new SaturdayClassTimeTableListViewAdapter(
                    getActivity().getApplicationContext(), saturdayTimeTableList, res));

		} catch (Exception e) {
			// Any failure is only logged; the returned view may then be null if inflation failed,
			// or inflated but without an adapter.
			Log.e("Error", "Error occurred", e);
		}
		return rootView;
	}

	private void setInstances() {

		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();

	}

}
