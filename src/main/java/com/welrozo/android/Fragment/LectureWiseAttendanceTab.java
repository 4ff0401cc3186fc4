/*
 * Shows one date's lecture-wise attendance for the signed-in student in a dialog. newInstance
 * stores the date in the fragment arguments. onCreateView reads that date, builds its helpers
 * through setInstances, fetches the student's attendance for the date, and keeps only complete
 * rows through formAdapterAttendancesList. When rows remain, it sets a dated title and binds them
 * to the list. Any exception is logged, and whatever view exists at that point is returned.
 */
package com.welrozo.android.Fragment;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.akshardham.R;
import com.welrozo.android.adapter.LectureWiseAttendanceAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.StudentAttendance;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

/*
This is DialogFragment for showing lecture-wise attendance for a particular date.
*/

public class LectureWiseAttendanceTab extends DialogFragment {
	
	/**
	 * dateString comes from the "dateString" argument in onCreateView and stays null when the
	 * fragment has no arguments.
	 */
	String dateString, dayString;
	
	/**
	 * These three helpers stay null until setInstances runs inside onCreateView.
	 */
	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	Resources res = null;

	private static final String TAG = LectureWiseAttendanceTab.class.getSimpleName();
	
	/**
	 * The "dateString" key must match the key read back in onCreateView.
	 */
	public static LectureWiseAttendanceTab newInstance(String date)
	{
		LectureWiseAttendanceTab fragment = new LectureWiseAttendanceTab();
		Bundle args = new Bundle();
		args.putString("dateString", date);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = null;
		ArrayList<StudentAttendance> newAttendanceList = new ArrayList<StudentAttendance>();
		try
		{
		
			if(getArguments() != null)
			{
				dateString = getArguments().getString("dateString");
			}
			
			rootView = inflater.inflate(R.layout.class_timetable_layout, container, false);
				
			// setInstances has to run before sessionManager and centralDelegate are used below;
			// otherwise the calls throw and the catch block swallows the error.
			setInstances();
			
			LinearLayout llTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_dialog_title);
			TextView txtDialogTitle = (TextView) rootView.findViewById(R.id.txtDialogTitle);
			
			int studentId = sessionManager.getStudentId();
			ArrayList<StudentAttendance> studentAttendanceList = centralDelegate.getStudentAttendanceDetailsByStudentId(studentId, dateString);
			if(studentAttendanceList != null){
				Log.e(TAG," LectureWiseAttendanceTab :::::::    Size  ::::::  "+studentAttendanceList.size());
			}
			// A null or empty result leaves newAttendanceList empty, so the title and list are
			// never configured and the inflated layout is shown as is.
			if (studentAttendanceList != null && studentAttendanceList.size() > 0) {
				
				newAttendanceList = formAdapterAttendancesList(studentAttendanceList);
			}
			
			if (newAttendanceList != null && newAttendanceList.size() > 0) 
			{
			
				Log.e(TAG," LectureWiseAttendanceTab ::::::: newAttendanceList  Size  ::::::  "+newAttendanceList.size());
	
				// On API 24 and above, the title is shown in the layout's own title bar. On older
				// versions, that bar is hidden and the dialog window's title is used instead. In
				// both cases an empty date string falls back to the generic lecture-wise
				// attendance title.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
					
					llTitleLayout.setVisibility(llTitleLayout.VISIBLE);
					if(!"".equals(dateString)){
						txtDialogTitle.setText(DateUtility.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(dateString)+", "+DateUtility.getDayFromDate(dateString));
					}else{
						txtDialogTitle.setText(getActivity().getString(R.string.title_lecture_wise_attendance));
					}
				}else{
					
					llTitleLayout.setVisibility(llTitleLayout.GONE);
					if(!"".equals(dateString)){
						getDialog().setTitle(DateUtility.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(dateString)+", "+DateUtility.getDayFromDate(dateString));
					}else{
						getDialog().setTitle(getActivity().getString(R.string.title_lecture_wise_attendance));
					}	
				}			
				
				ListView listView = (ListView) rootView.findViewById(R.id.listviewClassTimeTable);
				// The adapter gets the application context, the filtered rows, and the resources
				// captured in setInstances.
				listView.setAdapter(new LectureWiseAttendanceAdapter(getActivity().getApplicationContext(), newAttendanceList, res));
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					}
				});	
				
			}
	
		}catch(Exception e){
			// If inflation itself failed, rootView is still null here, and that null is returned.
			Log.e("Error", "Error occurred", e);
		}

		return rootView;
	}
	
	/**
	 * Keeps each entry that is non-null and has a non-empty subject, period start time, period end
	 * time and status, in the original order. For example, three rows where one has an empty
	 * status give a two-row list. The kept objects are the same instances as in the input.
	 */
	private ArrayList<StudentAttendance> formAdapterAttendancesList(ArrayList<StudentAttendance> studentAttendanceList){

		ArrayList<StudentAttendance> newAttendanceList = new ArrayList<StudentAttendance>();
		
		for(int i = 0; i < studentAttendanceList.size(); i++){
			
			StudentAttendance studentAttendance = new StudentAttendance();				
			studentAttendance = studentAttendanceList.get(i);	
			
			if (studentAttendance != null && studentAttendance.getSubject() != null && !studentAttendance.getSubject().isEmpty() && studentAttendance.getPeriodStartTime() != null && !studentAttendance.getPeriodStartTime().isEmpty() &&
					studentAttendance.getPeriodEndTime() != null && !studentAttendance.getPeriodEndTime().isEmpty() && studentAttendance.getStatus() != null && !studentAttendance.getStatus().isEmpty()) {
				
				newAttendanceList.add(studentAttendance);
			}
		}
		
		
		return newAttendanceList;
	}
	
	/**
	 * This relies on getActivity and getResources, so it must only be called while the fragment is
	 * attached.
	 */
	private void setInstances(){
		
		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();
	}
}
