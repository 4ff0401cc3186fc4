/*
 * Shows the logged-in student's class timetable for one day. onCreate creates the delegate and
 * session helpers, reads the day id from the arguments and reads the student id from the session.
 * onCreateView shows that day's date and asks CentralDelegate for the entries for that student and
 * day. The entries fill a RecyclerView, or an error message appears when there are none. onAttach
 * requires the host activity to implement OnFragmentInteractionListener, which onButtonPressed
 * forwards to until onDetach clears it.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.adapter.ClassTimeTableRVAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * 
 */
public class ClassTimeTableFragment extends Fragment {

	/**
	 * Callers must put the day id as an int under this key; without arguments mDayId stays 0.
	 */
	private static final String ARG_TAB_INDEX = "dayid";

	private int mDayId;


	private OnFragmentInteractionListener mListener;

	CentralDelegate centralDelegate = null;
	SessionManager sessionManager = null;
	Resources res = null;

	private int mStudentId;

	private static final String TAG = "ClassTimeTableFragment";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before getStudentId below, since it creates sessionManager.
		setInstances();

		if (getArguments() != null) {
			mDayId = getArguments().getInt(ARG_TAB_INDEX);
			Log.e(TAG, "Tab index :     Period Day ::   " + mDayId);
		}
		mStudentId = sessionManager.getStudentId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View aView = null;
		// Any exception while building the view is only logged, and the method returns whatever
		// aView holds at that point, which is null if inflation itself failed.
		try {
			aView = inflater.inflate(R.layout.class_timetable_layout, container,
					false);

			TextView txtDateText = (TextView) aView
					.findViewById(R.id.txtDateText);

			txtDateText.setText(DateUtility.getDateStr(mDayId));

			// The new list is replaced at once by the delegate's result, which may be null; the
			// check below handles both null and empty.
			ArrayList<ClassTimeTable> timeTableModelList = new ArrayList<ClassTimeTable>();
			timeTableModelList = centralDelegate.getClassTimeTableDetailsByStudentIdAndDayId(mStudentId, mDayId);

			ListView listviewClassTimeTable = (ListView) aView
					.findViewById(R.id.listviewClassTimeTable);

			// The layout's ListView is always hidden; entries appear only in the RecyclerView.
			listviewClassTimeTable.setVisibility(View.GONE);

			RecyclerView recyclerViewTimeTableList = (RecyclerView) aView
					.findViewById(R.id.recyclerview_timetable_list);

			TextView textViewErrorMsg = (TextView) aView
					.findViewById(R.id.txtErrorMessage);
			// With at least one entry the list is shown and the error text hidden; with none, the
			// list is hidden and time_table_error_msg is shown instead.
			if (timeTableModelList != null && timeTableModelList.size() > 0) {
				recyclerViewTimeTableList.setVisibility(View.VISIBLE);
				recyclerViewTimeTableList.setLayoutManager(new LinearLayoutManager(getActivity()));
				ClassTimeTableRVAdapter adapter = new ClassTimeTableRVAdapter(getActivity(), timeTableModelList);
				recyclerViewTimeTableList.setAdapter(adapter);
				textViewErrorMsg.setVisibility(View.GONE);

			} else {
				recyclerViewTimeTableList.setVisibility(View.GONE);
				textViewErrorMsg.setVisibility(View.VISIBLE);
				textViewErrorMsg.setText(R.string.time_table_error_msg);
			}

		} catch (Exception e) {
			Log.e("Error", "Error occurred", e);
		}

		return aView;
	}

	/**
	 * Initialization of all variables
	 */
	private void setInstances() {
		centralDelegate = new CentralDelegate(getActivity());
		sessionManager = new SessionManager(getActivity());
		res = getResources();
	}


	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		 // A host that does not implement the interface gets a ClassCastException naming the
		 // activity; any other exception is only logged.
		 try {
	            mListener = (OnFragmentInteractionListener) activity;
	        } catch (ClassCastException e) {
	            throw new ClassCastException(activity.toString()
	                    + " must implement OnFragmentInteractionListener");
	        }
		 	catch (Exception e) {
				Log.e(TAG, "",e);
			}
	}
	

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that onButtonPressed does nothing after the fragment leaves its activity.
		mListener = null;
	}


	public interface OnFragmentInteractionListener {
		public void onFragmentInteraction(Uri uri);
	}

}
