/*
 * Shows the class timetable rows for Wednesday in a list. onCreateView sets up the session manager
 * and resources through setInstances, loads the student's timetable through CentralDelegate, keeps
 * entries whose period day is 3 and gives them to WednesdayClassTimeTableListViewAdapter.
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
import com.welrozo.android.adapter.WednesdayClassTimeTableListViewAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class WednesdayClassTimeTableTab extends Fragment {
	
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	Resources res = null;

	public WednesdayClassTimeTableTab() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		try {
			// Must run first: sessionManager and res stay null until set here.
			setInstances();
			rootView = inflater.inflate(R.layout.class_timetable_layout, container, false);
			// Replaces the delegate made in setInstances with one built on the application
			// context; only this one is used for the lookup below.
			centralDelegate = new CentralDelegate(getActivity().getApplicationContext());
			int studentId = sessionManager.getStudentId();
			ArrayList<ClassTimeTable> classTimeTableDetails = centralDelegate.getClassTimeTableDetailsByStudentId(studentId);
			ClassTimeTable classTimeTable = null;
			ArrayList<ClassTimeTable> tempClassTimeTableDetails = new ArrayList<ClassTimeTable>();
			// Matching rows keep the delegate's order; if none match, the adapter is given an
			// empty list.
			for (int count = 0; count < classTimeTableDetails.size(); count++) {
				classTimeTable = classTimeTableDetails.get(count);
				// Period day 3 is Wednesday
				if (classTimeTable.getPeriodDay() == 3) {
					tempClassTimeTableDetails.add(classTimeTable);
				}
			}
			WednesdayClassTimeTableListViewAdapter wednesdayClassTimeTableListViewAdapter = new WednesdayClassTimeTableListViewAdapter(getActivity().getApplicationContext(), tempClassTimeTableDetails, res);
			ListView listViewClassTimeTable = (ListView) rootView.findViewById(R.id.listviewClassTimeTable);
			listViewClassTimeTable.setAdapter(wednesdayClassTimeTableListViewAdapter);
		} catch (Exception exception) {

		}
		// Exceptions are swallowed, so a failure before the inflate returns null and a later one
		// returns the layout with no adapter.
		return rootView;
	}
	private void setInstances() {
		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();
	}
}
