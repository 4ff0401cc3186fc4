/*
 * Shows the class timetable rows for Tuesday in a list. onCreateView builds the delegate, session
 * manager and resources through setInstances, loads every timetable entry for the session's
 * student, keeps those whose period day is 2 and hands them to TuesdayClassTimeTableListView.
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
import com.welrozo.android.adapter.TuesdayClassTimeTableListView;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class TuesdayClassTimeTableTab extends Fragment {

	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	Resources res = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;
		try {
			// Runs before any lookup because the delegate and session manager stay null until set
			// here.
			setInstances();
			rootView = inflater.inflate(R.layout.class_timetable_layout, container, false);
			int studentId = sessionManager.getStudentId();
			ArrayList<ClassTimeTable> classTimeTableDetails = centralDelegate.getClassTimeTableDetailsByStudentId(studentId);
			ClassTimeTable classTimeTable = null;
			ArrayList<ClassTimeTable> tempClassTimeTableDetails = new ArrayList<ClassTimeTable>();
			// Tuesday rows keep the order the delegate returned them in; with no matches the
			// adapter gets an empty list.
			for (int index = 0; index < classTimeTableDetails.size(); index++) {
				classTimeTable = classTimeTableDetails.get(index);
				// Period day 2 is Tuesday
				if (classTimeTable.getPeriodDay() == 2) {
					tempClassTimeTableDetails.add(classTimeTable);
				}
			}
			TuesdayClassTimeTableListView tuesdayClassTimeTableListView = new TuesdayClassTimeTableListView(getActivity().getApplicationContext(), tempClassTimeTableDetails, res);
			ListView listViewClassTimeTable = (ListView) rootView.findViewById(R.id.listviewClassTimeTable);
			listViewClassTimeTable.setAdapter(tuesdayClassTimeTableListView);
		} catch (Exception exception) {

		}
		// Any exception is swallowed: if it happens before the inflate this returns null,
		// otherwise the layout without an adapter.
		return rootView;
	}
	private void setInstances() {
		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();
	}
}
