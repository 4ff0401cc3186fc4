/*
 * Lists the current student's Thursday class periods. onCreateView builds the delegate and session
 * manager, reads the student id from the session, fetches all of that student's timetable rows,
 * and keeps those for Thursday in their original order. It shows them in a ListView through
 * ThursdayClassTimeTableListViewAdapter.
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
import com.welrozo.android.adapter.ThursdayClassTimeTableListViewAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class ThursdayClassTimeTableTab extends Fragment {
	CentralDelegate centralDelegate=null;
	SessionManager sessionManager=null;
	Resources res=null;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view=null;
		// Every exception is swallowed. If one is thrown before the layout is inflated, null is
		// returned; if it comes later, the inflated view is returned without an adapter.
		try{
			setInstances();
			view = inflater.inflate(R.layout.class_timetable_layout,
					container, false);
			
			int studentId = sessionManager.getStudentId();
			ArrayList<ClassTimeTable> classTimeTables = new ArrayList<ClassTimeTable>();
			ClassTimeTable classTimeTable;
			// A null result throws at size() below and ends in the empty catch.
			ArrayList<ClassTimeTable> classTimeTablesAll = centralDelegate
					.getClassTimeTableDetailsByStudentId(studentId);
			for (int i = 0; i < classTimeTablesAll.size(); i++) {
				classTimeTable = classTimeTablesAll.get(i);
				// period day 4 is Thursday
				if (classTimeTable.getPeriodDay() == 4) {
					classTimeTables.add(classTimeTable);
				}

			}
			ListView listviewClassTimeTable = (ListView) view
					.findViewById(R.id.listviewClassTimeTable);
			
			// The adapter gets the application context and the Resources captured in setInstances.
			listviewClassTimeTable
					.setAdapter(new ThursdayClassTimeTableListViewAdapter(
							getActivity().getApplicationContext(),
							classTimeTables, res));
		}catch(Exception e){
			
			
		}
		return view;
	}

	private void setInstances() {
		centralDelegate=new CentralDelegate(getActivity());
		sessionManager=new SessionManager(getActivity());
		res=getResources();
		
	}
}
