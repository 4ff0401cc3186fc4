/*
 * Lists the signed-in student's class timetable entries whose period day is 1. onCreateView
 * inflates the shared timetable layout, builds its helpers through setInstances, and fetches every
 * timetable entry for the student id. It then keeps only the period-day-1 entries and binds them
 * to the list through the adapter. Errors are logged, and the view is returned without an adapter.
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
import com.welrozo.android.adapter.MondayClassTimeTableListViewAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class MondayClassTimeTableTab extends Fragment {

	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	Resources res = null;

	private static final String TAG = MondayClassTimeTableTab.class.getSimpleName();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;
		try
		{
			rootView = inflater.inflate(R.layout.class_timetable_layout, container, false);
			setInstances();
						
			int studentId = sessionManager.getStudentId();
			ArrayList<ClassTimeTable> newClassTimeTableList = new ArrayList<ClassTimeTable>();
			ArrayList<ClassTimeTable> classTimeTableList = centralDelegate.getClassTimeTableDetailsByStudentId(studentId);
			// If the delegate returns null, size() throws here and the catch block handles it, so
			// the list never gets an adapter.
			for(int i = 0; i < classTimeTableList.size(); i++){
				
				ClassTimeTable classTimeTable = classTimeTableList.get(i);
				int periodDay = classTimeTable.getPeriodDay();
				// For fetched entries with period days 1, 3 and 1, two rows are kept, in fetched
				// order.
				if(periodDay == 1){
					newClassTimeTableList.add(classTimeTable);
				}
				
			}
			
			ListView listView = (ListView) rootView.findViewById(R.id.listviewClassTimeTable);
			listView.setAdapter(new MondayClassTimeTableListViewAdapter(getActivity().getApplicationContext(), newClassTimeTableList, res));
			
		}catch(Exception e){
			Log.e("Error", "Error occurred", e);
		}
		return rootView;
	}
	
	/**
	 * Must run while the fragment is attached, because it uses getActivity and getResources.
	 */
	private void setInstances() {
		
		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();
    }
}
