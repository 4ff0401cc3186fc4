/*
 * Shows one student's test results in one subject as a list. newInstance stores the student id and
 * subject in the arguments, onCreate reads them back, and onCreateView passes them to
 * CentralDelegate and binds the returned rows to a TestResultAdapter. The host is checked in
 * onAttach and dropped in onDetach, and onButtonPressed forwards to it only in between.
 */
package com.welrozo.android.Fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.adapter.TestResultAdapter;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.TestResultModel;

import java.util.ArrayList;

/**
 * One page of the result history: the child's results in one subject (test code, date, attempt
 * and marks, or absent). The host must implement OnFragmentInteractionListener.
 */
public class HistoryTestFragment extends Fragment {
    private static final String ARG_STUDENT_ID = "STUDENT_ID";
    private static final String ARG_SUBJECT = "SUBJECT";

    private int mStudentId;
    private String mSubject;
    private OnFragmentInteractionListener mListener;

    /**
     * Putting the values in the arguments Bundle instead of a constructor lets the framework
     * restore them when it recreates the fragment.
     */
    public static HistoryTestFragment newInstance(int studentId, String subject) {
        HistoryTestFragment fragment = new HistoryTestFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STUDENT_ID, studentId);
        args.putString(ARG_SUBJECT, subject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mStudentId stays 0 and mSubject stays null, and those are the values
        // passed to the query.
        if (getArguments() != null) {
            mStudentId = getArguments().getInt(ARG_STUDENT_ID);
            mSubject = getArguments().getString(ARG_SUBJECT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_history_test, container, false);
        ArrayList<TestResultModel> results = new CentralDelegate(getActivity()).getTestResultByStudentIdTestCode(mStudentId, mSubject);
        // A null result becomes an empty list, so the adapter always gets a list and the empty
        // view can show.
        if (results == null) {
            results = new ArrayList<>();
        }
        ListView listView = (ListView) rootView.findViewById(R.id.historyListView);
        // The ListView shows emptyTxtView in its place whenever the adapter has no rows.
        listView.setEmptyView(rootView.findViewById(R.id.emptyTxtView));
        listView.setAdapter(new TestResultAdapter(getActivity(), results));
        return rootView;
    }

    /**
     * mListener is null before onAttach and after onDetach, so a call then is dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without the listener fails here, at attach time, rather than on the first button
        // press.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing it keeps the detached fragment from holding on to the activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
