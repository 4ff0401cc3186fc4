/*
 * Lists the logged-in student's Friday periods. All class time table rows for the student id held
 * in SessionManager are fetched through CentralDelegate. Rows whose period day is 5 are kept in
 * their original order and shown in a ListView through FridayClassTimeTableListViewAdapter.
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
import com.welrozo.android.adapter.FridayClassTimeTableListViewAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

public class FridayClassTimeTableTab extends Fragment {

	Resources res = null;
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;
		try{
			// Must run first, because the lines that follow use the delegate and session manager
			// it creates.
			setInstances();
			rootView = inflater.inflate(R.layout.class_timetable_layout, container,
				false);
			
			int studentId = sessionManager.getStudentId(); 
			ArrayList<ClassTimeTable> classTimeTableList = new ArrayList<ClassTimeTable>();
			ArrayList<ClassTimeTable> allClassTimeTables = centralDelegate.getClassTimeTableDetailsByStudentId(studentId);
			ClassTimeTable info = null;
			// Period day 5 is Friday
			for(int i = 0;i < allClassTimeTables.size(); i++){
				 info = allClassTimeTables.get(i);
				 if(info.getPeriodDay() == 5)
					 classTimeTableList.add(info);
			}
			
			ListView listTable = (ListView) rootView.findViewById(R.id.listviewClassTimeTable);
			// The adapter receives the application context rather than the activity, together with
			// the fragment's Resources.
			FridayClassTimeTableListViewAdapter adpWstudent = new FridayClassTimeTableListViewAdapter(getActivity().getApplicationContext(), classTimeTableList,res);
			listTable.setAdapter(adpWstudent);
		}
		catch(Exception e){
			
		}
		// Any exception above is swallowed. This returns null if inflation failed, or a layout
		// without an adapter if a later step failed.
		return rootView;
	}
	
	private void setInstances(){
		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();		
	}
}
