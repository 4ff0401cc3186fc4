package com.welrozo.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.welrozo.android.activity.TeacherDashboardActivity;
import com.welrozo.android.activity.ViewClassTimeTableActivity;
import com.welrozo.android.adapter.ViewTimetableListAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;

import java.util.ArrayList;

/**
 * A fragment representing a day of time table
 * Activities containing this fragment MUST implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ViewDayFragment#newInstance} factory method to create
 * an instance of this fragment.
 */
public class ViewDayFragment extends Fragment {
    private static final String ARG_TEACHERID = "teacherid";
    private static final String ARG_DAYID = "dayid";
    private static final String ARG_DATE_VALUE = "dateValue";
    private static final String IS_OLD_DATE = "oldDate";
    private static final String ARG_TIME_TABLE = "timeTable";
    /**
     * This instance's list, as passed to newInstance; it comes from the arguments, so it is kept
     * with the fragment's state.
     */
    private ArrayList<TeacherTimeTable> mTimeTable;

    private String mTeacherId;
    private String mDayId;
    private String mDateValue;
    private ViewClassTimeTableActivity mTimeTableActivity;

    private TextView dateText;
    private TextView txtFreeLecture;
    private RecyclerView ttList;
    private CardView card_add_time_table;
    private ToggleButton tog_edit_btn;
    int dayCount;
    String dayStr = "";
    String subject = "";
    RTSessionManager sessionManager = null;
    RTCentralDelegate centralDelegate = null;

    final int requestCodeAddTable = 1002;

    public static String TAG = ViewDayFragment.class.getSimpleName();
    private OnFragmentInteractionListener mListener;

    ViewTimetableListAdapter ttListAdapter = null;

    /**
     * Instantiates a new fragment view day.
     */
    public ViewDayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param teacherId The teacher ID.
     * @param dayId     The day ID.
     * @param dateValue The date value.
     * @return A new instance of fragment ViewDayFragment.
     */
    public static ViewDayFragment newInstance(String teacherId, String dayId, String dateValue, ArrayList<TeacherTimeTable> timeTable) {
        ViewDayFragment fragment = new ViewDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEACHERID, teacherId);
        args.putString(ARG_DAYID, dayId);
        args.putString(ARG_DATE_VALUE, dateValue);
        fragment.setArguments(args);
        // The time table goes into the arguments too, so each day page keeps its own list, also
        // when the fragment is restored.
        args.putSerializable(ARG_TIME_TABLE, timeTable);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();
        centralDelegate = new RTCentralDelegate(activity);
        sessionManager = new RTSessionManager(getActivity());
        // The activity reference is kept only when the host is a ViewClassTimeTableActivity;
        // otherwise mTimeTableActivity stays null and the adapter, toast and network check receive
        // null.
        if (activity instanceof ViewClassTimeTableActivity)
            mTimeTableActivity = (ViewClassTimeTableActivity) activity;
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
        View view = inflater.inflate(R.layout.rtfragment_time_table, container, false);
        TextView textView = (TextView) view.findViewById(R.id.section_label);
        txtFreeLecture = (TextView) view.findViewById(R.id.txt_teacher_lecture_label);
        txtFreeLecture.setVisibility(View.GONE);
        card_add_time_table = (CardView) view.findViewById(R.id.card_add_time_table);
        card_add_time_table.setVisibility(View.GONE);
        tog_edit_btn = (ToggleButton) view.findViewById(R.id.tog_btn);
        tog_edit_btn.setVisibility(View.GONE);
        textView.setText(mDateValue);
        dateText = textView;
        ttList = (RecyclerView) view.findViewById(R.id.timetablelist);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ttList.setLayoutManager(layoutManager);
        // Any failure here, such as a null mTimeTable or a non-numeric mDayId, is logged and
        // leaves the list without an adapter, so the fragment still shows its header.
        try {
            // Keep only the periods of this fragment's day
            ArrayList<TeacherTimeTable> returnedArray = new ArrayList<>();
            for (TeacherTimeTable table : mTimeTable) {
                // mDayId is parsed once per period; a day id of "3" keeps only the entries whose
                // getPeriodDay() is 3.
                if (Integer.parseInt(mDayId) == table.getPeriodDay()) {
                    returnedArray.add(table);
                }
            }

            ttListAdapter = new ViewTimetableListAdapter(mTimeTableActivity, returnedArray);
            // The count covers only this day's periods, not the whole list passed to newInstance.
            txtFreeLecture.setText("Total Lectures " + returnedArray.size());
            ttList.setAdapter(ttListAdapter);
            ttListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        ttList.setNestedScrollingEnabled(false);

        card_add_time_table.setOnClickListener(v -> {
            RTNetworkStatus networkStatus = new RTNetworkStatus(mTimeTableActivity);
            if (networkStatus.isNetworkEnabled()) {
                Intent intent = new Intent(getActivity(), ViewClassTimeTableActivity.class);
                intent.putExtra("add_date", dateText.getText());
                // The suggested times come from the last entry of the full week list, not from
                // this day's filtered periods; with an empty list the fixed 07:00 to 08:00 slot is
                // offered.
                if (mTimeTable.size() > 0) {
                    intent.putExtra("start_time", mTimeTable.get(mTimeTable.size() - 1).getPeriodStartTime());
                    intent.putExtra("end_time", mTimeTable.get(mTimeTable.size() - 1).getPeriodEndTime());
                } else {
                    intent.putExtra("start_time", "07:00:00");
                    intent.putExtra("end_time", "08:00:00");
                }

                // The result comes back to this fragment under requestCodeAddTable.
                startActivityForResult(intent, requestCodeAddTable);
            } else {
                Toast.makeText(mTimeTableActivity, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragmentInteractionListener; any other host fails
            // here with a ClassCastException.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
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
     * Refreshes the time table list.
     */
    public void onRefresh() {
        // Only redraws the adapter's current list; it does not filter mTimeTable again.
        if (ttListAdapter != null)
            ttListAdapter.notifyDataSetChanged();
    }

    private void handleRecyclerViewClick(boolean oldDate) {

    }

    /**
     * Opens the teacher dashboard.
     *
     * @param position The selected item of the recycler view
     */
    void openTeacherDashboard(int position) {

        // position indexes the full week list, not this day's filtered list, so a row position
        // from the filtered view can select a different period or run past the end.
        TeacherTimeTable selectedTimeTable = mTimeTable.get(position);
        Board board = null;
        try {
            ClassModel classModel = centralDelegate.getClassById(selectedTimeTable.getClassId());
            // If either lookup throws, the error is only logged and board stays null, so the next
            // line throws a NullPointerException.
            board= centralDelegate.getBoardById(classModel.getBoardId());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // The selected period's board, class, division, subject and period name are stored in the
        // session before the dashboard opens, so the dashboard starts with this lecture as its
        // context.
        sessionManager.addBoardId(board.getSchoolBoardId());
        sessionManager.addBoardName(board.getBoardName());
        sessionManager.addClassId(selectedTimeTable.getClassId());
        sessionManager.addDivisionId(selectedTimeTable.getDivisionId());
        sessionManager.addSubjectId(selectedTimeTable.getSubjectId());
        sessionManager.addSubjectName(selectedTimeTable.getSubjectName());
        sessionManager.addPeriodName(selectedTimeTable.getPeriodName());

        dayCount = selectedTimeTable.getPeriodDay();
        subject = selectedTimeTable.getSubjectName();
        // dayCount is the numeric period day; GetDateDayCurrentWeek turns it into the day string
        // sent as "DAY".
        dayStr = GetDateDayCurrentWeek.getDay(dayCount);
        sessionManager.setAttendanceDate(mDateValue);
        Intent intent = new Intent(getActivity(), TeacherDashboardActivity.class);
        intent.putExtra("DATE", mDateValue);
        intent.putExtra("DAY", dayStr);
        intent.putExtra("SUB", subject);
        intent.putExtra("SHOW_DOWNLOAD_PROGRESS_DIALOG", true);
        intent.putExtra("OTHER_CLASS", "TIME_TABLE_CLASS");
        int timeTableId = selectedTimeTable.getTimeTableId();
        // Reached through the host activity's session manager, so this needs mTimeTableActivity to
        // be non-null.
        mTimeTableActivity.sessionManager.addTeacherTimeTableId(timeTableId);
        startActivity(intent);
    }

    public interface OnFragmentInteractionListener {

        /**
         * Fragment interaction.
         *
         * @param uri the uri
         */
        void onFragmentInteraction(Uri uri);
    }
}
