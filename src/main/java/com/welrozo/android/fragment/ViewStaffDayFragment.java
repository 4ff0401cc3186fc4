/*
 * Shows one day of a staff timetable inside a host activity. A factory packs the teacher id, day
 * id, a date label and a week-long TeacherTimeTable list into the arguments bundle, and onCreate
 * reads them back. onCreateView keeps only the entries whose period day equals the parsed day id
 * and hands them to a ViewTimetableListAdapter. A hidden card, when clicked, opens
 * ViewClassTimeTableActivity for a result, with times suggested from the week list. The host is
 * used two ways: as a TimeTableViewActivity, it is the context for the adapter, network check and
 * toast; as an OnFragmentInteractionListener, onAttach requires it and onDetach clears it.
 */
package com.welrozo.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.TimeTableViewActivity;
import com.welrozo.android.activity.ViewClassTimeTableActivity;
import com.welrozo.android.adapter.ViewTimetableListAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

public class ViewStaffDayFragment extends Fragment {
    public static String TAG = ViewStaffDayFragment.class.getSimpleName();

    private static final String ARG_TEACHERID = "teacherid";
    private static final String ARG_DAYID = "dayid";
    private static final String ARG_DATE_VALUE = "dateValue";
    private static final String IS_OLD_DATE = "oldDate";
    private static final String ARG_TIME_TABLE = "timeTable";

    private String mTeacherId, mDayId;
    private String mDateValue;

    private TextView dateText;
    private TextView txtFreeLecture;
    /**
     * This instance's list, as passed to newInstance; it comes from the arguments bundle, so it is
     * restored with the fragment.
     */
    private ArrayList<TeacherTimeTable> mTimeTable;


    int dayCount;
    String dayStr = "";
    String subject = "";
    RTSessionManager sessionManager = null;
    RTCentralDelegate centralDelegate = null;

    private OnFragmentInteractionListener mListener;
    private TimeTableViewActivity mTimeTableActivity;
    private ToggleButton tog_edit_btn;

    private CardView card_add_time_table;
    /**
     * Request code for the add-entry screen started from the card, so its result can be told apart
     * when it returns to this fragment.
     */
    final int requestCodeAddTable = 1002;
    private RecyclerView ttList;
    ViewTimetableListAdapter ttListAdapter = null;

    public ViewStaffDayFragment() {
        // Required empty public constructor
    }

    /**
     * The ids, the date string and the timetable list go into the arguments bundle, so each
     * instance keeps its own list, also when it is restored.
     */
    public static ViewStaffDayFragment newInstance(String teacherId, String dayId, String dateValue, ArrayList<TeacherTimeTable> timeTables) {
        ViewStaffDayFragment fragment = new ViewStaffDayFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TEACHERID, teacherId);
        args.putString(ARG_DAYID, dayId);
        args.putString(ARG_DATE_VALUE, dateValue);
        fragment.setArguments(args);
        args.putSerializable(ARG_TIME_TABLE, timeTables);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        centralDelegate = new RTCentralDelegate(activity);
        sessionManager = new RTSessionManager(getActivity());

        // Only a TimeTableViewActivity host is kept. With any other host this field stays null,
        // and that null is what the adapter, RTNetworkStatus and Toast receive later.
        if (activity instanceof TimeTableViewActivity) {
            mTimeTableActivity = (TimeTableViewActivity) activity;
        }


        // Without arguments all four fields stay null. onCreateView then throws inside its try
        // block, and the list is left without an adapter.
        if (getArguments() != null) {
            mTeacherId = getArguments().getString(ARG_TEACHERID);
            mDayId = getArguments().getString(ARG_DAYID);
            mDateValue = getArguments().getString(ARG_DATE_VALUE);
            mTimeTable = (ArrayList<TeacherTimeTable>) getArguments().getSerializable(ARG_TIME_TABLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.rtfragment_time_table, container, false);
        dateText = (TextView) rootView.findViewById(R.id.section_label);
        txtFreeLecture = (TextView) rootView.findViewById(R.id.txt_teacher_lecture_label);

        ttList = (RecyclerView) rootView.findViewById(R.id.timetablelist);
        card_add_time_table = (CardView) rootView.findViewById(R.id.card_add_time_table);
        // The add card and the edit toggle are both set GONE, so neither is shown in this view.
        card_add_time_table.setVisibility(View.GONE);
        tog_edit_btn = (ToggleButton) rootView.findViewById(R.id.tog_btn);
        tog_edit_btn.setVisibility(View.GONE);

        dateText.setText(mDateValue);
        ttList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // mDayId is parsed on every loop pass and compared with getPeriodDay(); for example, day
        // id "3" keeps only entries whose period day is 3. A null week list or a non-numeric day
        // id throws here and the catch logs it. In that case no adapter is set, the label keeps
        // its layout text, and onRefresh later does nothing.
        try {
            ArrayList<TeacherTimeTable> tempList = new ArrayList<>();
            for (TeacherTimeTable ttTable : mTimeTable) {
                if (Integer.parseInt(mDayId) == ttTable.getPeriodDay()) {
                    tempList.add(ttTable);
                }
            }
            ttListAdapter = new ViewTimetableListAdapter(mTimeTableActivity, tempList);

            // The count is of the filtered day entries, not of the whole week list.
            txtFreeLecture.setText("Total Lectures " + tempList.size());
            ttList.setAdapter(ttListAdapter);
            ttListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        // Turns off nested scrolling, so the list does not scroll on its own inside a scrolling
        // parent.
        ttList.setNestedScrollingEnabled(false);
        card_add_time_table.setOnClickListener(view -> {
            // The network is checked before leaving the screen; when offline, the click only shows
            // the network error toast.
            RTNetworkStatus rtnwStatus = new RTNetworkStatus(mTimeTableActivity);
            if (rtnwStatus.isNetworkEnabled()) {
                Intent addfrmIntent = new Intent(getActivity(), ViewClassTimeTableActivity.class);
                // The date sent is the label's current text, which is the date string from the
                // arguments.
                addfrmIntent.putExtra("add_date", dateText.getText());
                // Prefills times from the last entry of the whole week list, not from the
                // filtered day list, so the suggestion may come from another day.
                if (mTimeTable.size() > 0) {
                    addfrmIntent.putExtra("start_time", mTimeTable.get(mTimeTable.size() - 1).getPeriodStartTime());
                    addfrmIntent.putExtra("end_time", mTimeTable.get(mTimeTable.size() - 1).getPeriodEndTime());
                } else {
                    // Used only when the week list is empty.
                    addfrmIntent.putExtra("start_time", "07:00:00");
                    addfrmIntent.putExtra("end_time", "08:00:00");
                }

                // Started from the fragment, so the result with code 1002 is routed back to this
                // fragment.
                startActivityForResult(addfrmIntent, requestCodeAddTable);
            } else {
                int responseMessage = R.string.network_error_msg;
                Toast.makeText(mTimeTableActivity, responseMessage, Toast.LENGTH_SHORT).show();
            }
        });

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Forwards a Uri to the host only while attached; after onDetach clears mListener, the call is
     * dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement OnFragmentInteractionListener fails here with a rethrown
        // ClassCastException, so attaching enforces that contract. Any other exception is only
        // logged.
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSignInCompleteListener");
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Redraws only; the filtered list is built once in onCreateView, so changes to the week list
     * do not change which entries are shown.
     */
    public void onRefresh() {
        if (ttListAdapter != null) {
            ttListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
