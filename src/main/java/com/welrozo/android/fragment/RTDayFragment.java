/*
 * Shows one day of a teacher's timetable as a vertical list and lets the teacher add, edit or open
 * its lectures. newInstance stores the teacher id, day id and date in the arguments, and onCreate
 * reads them back. The rows are loaded through the host TimeTableActivity's delegate, and the same
 * load runs again when the create or edit screen returns OK. The edit toggle stores its mode in
 * the session manager and rebuilds the adapter, because the adapter's click callback decides
 * whether a tap opens the edit screen or the dashboard.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.CreateTimeTableActivity;
import com.welrozo.android.activity.EditTimeTableActivity;
import com.welrozo.android.activity.RTBaseActivity;
import com.welrozo.android.activity.TeacherDashboardActivity;
import com.welrozo.android.activity.TimeTableActivity;
import com.welrozo.android.adapter.TeacherTimetableListAdapter1;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.Board;
import com.welrozo.android.model.ClassModel;
import com.welrozo.android.model.TeacherTimeTable;
import com.welrozo.android.util.GetDateDayCurrentWeek;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTDateUtility;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The host activity must implement OnFragmentInteractionListener, since onAttach rethrows a
 * ClassCastException otherwise.
 */
public class RTDayFragment extends Fragment {
    public static String TAG = RTDayFragment.class.getSimpleName();
    private static final String IS_OLD_DATE = "oldDate";
    /**
     * Filled in openTeacherDashboard from the tapped row and sent to the dashboard as the DAY and
     * SUB extras.
     */
    String dayStr = "", subject = "";
    RTSessionManager sessionManager = null;
    RTCentralDelegate centralDelegate = null;
    private static final String ARG_TEACHERID = "teacherid";
    private static final String ARG_DAYID = "dayid";
    private static final String ARG_DATE_VALUE = "dateValue";
    /**
     * Teacher and day ids arrive as strings and are parsed with Integer.parseInt for every load;
     * the date is parsed with the dd/MM/yyyy pattern when a row is tapped.
     */
    private String mTeacherId, mDayId, mDateValue;
    private OnFragmentInteractionListener mListener;
    private TextView dateText;
    private TextView txtFreeLecture;
    private CardView card_add_time_table;
    private RecyclerView ttList;
    /**
     * Set only when the host is a TimeTableActivity; the row loads, network checks, toasts and
     * adapter all go through it.
     */
    private TimeTableActivity mTimeTableActivity;
    /**
     * The selected day's rows in the order the delegate returns them; the add card takes its
     * default times from the last element.
     */
    private ArrayList<TeacherTimeTable> mTimeTable;

    private ToggleButton tog_edit_btn;


    /**
     * Shared by the create and edit screens, so onActivityResult reloads the list after either
     * one.
     */
    final int requestCodeAddTable = 1002;

    /**
     * Replaced by handleRecyclerViewClick on each mode change, so it must be set on ttList again
     * after every rebuild.
     */
    TeacherTimetableListAdapter1 ttListAdapter = null;

    int dayCount;

    public RTDayFragment() {
    }

    /**
     * The three values go into the arguments bundle rather than fields, so they are available
     * again when the system recreates the fragment.
     */
    public static RTDayFragment newInstance(String teacherId, String dayId, String dateValue) {
        RTDayFragment fragment = new RTDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEACHERID, teacherId);
        args.putString(ARG_DAYID, dayId);
        args.putString(ARG_DATE_VALUE, dateValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The delegate and session manager are created here, before onCreateView runs, because the
        // view setup and the click handlers use them.
        Activity context = (Activity) getActivity();
        centralDelegate = new RTCentralDelegate(context);
        sessionManager = new RTSessionManager(context.getApplicationContext());
        // For any other host, mTimeTableActivity stays null.
        if (context instanceof TimeTableActivity)
            mTimeTableActivity = (TimeTableActivity) context;

        if (getArguments() != null) {
            mTeacherId = getArguments().getString(ARG_TEACHERID);
            mDayId = getArguments().getString(ARG_DAYID);
            mDateValue = getArguments().getString(ARG_DATE_VALUE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rtfragment_time_table, container, false);

        dateText = (TextView) rootView.findViewById(R.id.section_label);
        txtFreeLecture = (TextView) rootView.findViewById(R.id.txt_teacher_lecture_label);
        card_add_time_table = (CardView) rootView.findViewById(R.id.card_add_time_table);
        tog_edit_btn = (ToggleButton) rootView.findViewById(R.id.tog_btn);

        // This label text is also sent as the "add_date" extra to the create and edit screens.
        dateText.setText(mDateValue);

        // On a Sunday the add card, lecture count and edit toggle are hidden, but the rows are
        // still loaded and listed; the day name is matched ignoring case.
        if (RTDateUtility.getDayFromDate(mDateValue).equalsIgnoreCase("sunday")) {
            card_add_time_table.setVisibility(View.GONE);
            txtFreeLecture.setVisibility(View.GONE);
            tog_edit_btn.setVisibility(View.GONE);
        } else {
            card_add_time_table.setVisibility(View.VISIBLE);
            txtFreeLecture.setVisibility(View.VISIBLE);
            tog_edit_btn.setVisibility(View.VISIBLE);
        }


        ttList = (RecyclerView) rootView.findViewById(R.id.timetablelist);

        // Vertical, despite the variable name.
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        ttList.setLayoutManager(horizontalLayoutManagaer);

        // The adapter is built in view mode first. If loading fails the list falls back to empty,
        // so later size checks return zero.
        try {
            mTimeTable = mTimeTableActivity.centralDelegate.getTimeTableDetailsListByTeacherIdAndDayAndOrgId
                    (Integer.parseInt(mTeacherId), Integer.parseInt(mDayId), sessionManager.getOrgnizationId());


            handleRecyclerViewClick(false);
        } catch (BusinessException ex) {
            Log.e(TAG, "", ex);
            mTimeTable = new ArrayList<>();
        }
        ttList.setAdapter(ttListAdapter);
        ttList.setNestedScrollingEnabled(false);

        // Requires network. It passes the last row's period times so the new lecture starts from
        // that slot. For example, if the last row runs 10:00:00–11:00:00, both values are sent;
        // with no rows, 07:00:00 and 08:00:00 are sent.
        card_add_time_table.setOnClickListener(v -> {

            RTNetworkStatus networkStatus = new RTNetworkStatus(mTimeTableActivity);

            if (networkStatus.isNetworkEnabled()) {
                Intent addIntent = new Intent(getActivity(), CreateTimeTableActivity.class);
                addIntent.putExtra("add_date", dateText.getText());

                if (mTimeTable.size() > 0) {
                    addIntent.putExtra("start_time", mTimeTable.get(mTimeTable.size() - 1).getPeriodStartTime());
                    addIntent.putExtra("end_time", mTimeTable.get(mTimeTable.size() - 1).getPeriodEndTime());
                } else {
                    addIntent.putExtra("start_time", "07:00:00");
                    addIntent.putExtra("end_time", "08:00:00");
                }

                startActivityForResult(addIntent, requestCodeAddTable);
            } else {
                Toast.makeText(mTimeTableActivity, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
            }
        });

        // Shows the number of rows loaded for the day, for example "Total Lectures 3" for three
        // rows.
        if (mTimeTable != null) {
            txtFreeLecture.setText("Total Lectures " + mTimeTable.size());
        } else {
            txtFreeLecture.setText("Total Lectures 0");
        }

        // When Toggle button is on then it will be able to edit the time table.
        tog_edit_btn.setOnClickListener(view -> {

            if (mTimeTable.size() > 0) {
                if (tog_edit_btn.isChecked()) {

                    sessionManager.setTeacherTimeEditMode(true);
                    handleRecyclerViewClick(true);
                    ttList.setAdapter(ttListAdapter);
                    ttListAdapter.notifyDataSetChanged();
                } else {
                    sessionManager.setTeacherTimeEditMode(false);
                    handleRecyclerViewClick(false);
                    ttList.setAdapter(ttListAdapter);
                    ttListAdapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(getActivity(), "No lecture for edit", Toast.LENGTH_LONG).show();
            }
        });
        // The mode is read from the session manager, not the fragment, so each newly created day
        // page starts in the mode the teacher chose last.
        if (sessionManager.getTeacherTimeEditMode()) {
            tog_edit_btn.setChecked(true);
            handleRecyclerViewClick(true);
            ttList.setAdapter(ttListAdapter);
            ttListAdapter.notifyDataSetChanged();
        } else {
            tog_edit_btn.setChecked(false);
            handleRecyclerViewClick(false);
            ttList.setAdapter(ttListAdapter);
            ttListAdapter.notifyDataSetChanged();
        }
        return rootView;
    }

    /**
     * Forwards to the host only while it is attached, because onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for OK results from the create or edit screens. It starts a sync through the
        // host as an RTBaseActivity, reloads the day's rows and rebuilds the adapter in view mode.
        // A failed reload is printed and leaves the previous list in place.
        if (requestCode == requestCodeAddTable && resultCode == Activity.RESULT_OK) {
            data.getLongExtra("data", 0);
            ((RTBaseActivity) getActivity()).startSync(true);

            try {
                mTimeTable = mTimeTableActivity.centralDelegate.getTimeTableDetailsListByTeacherIdAndDayAndOrgId
                        (Integer.parseInt(mTeacherId), Integer.parseInt(mDayId), sessionManager.getOrgnizationId());

                handleRecyclerViewClick(false);
                ttList.setAdapter(ttListAdapter);
                txtFreeLecture.setText("Total Lecture " + mTimeTable.size());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A host without the listener interface raises a ClassCastException with a message; other
     * exceptions are only logged.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSignInCompleteListener");
        } catch (Exception ex) {
            Log.e(TAG, "", ex);
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that onButtonPressed does nothing after detachment.
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Redraws the current adapter over the existing rows without querying the delegate again.
     */
    public void onRefresh() {
        if (ttListAdapter != null) {
            ttListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isEditMode is fixed inside the click lambda when the adapter is created, so switching modes
     * means building a new adapter over the current mTimeTable.
     */
    private void handleRecyclerViewClick(final boolean isEditMode) {

        ttListAdapter = new TeacherTimetableListAdapter1(mTimeTableActivity, mTimeTable,
                position -> {

                    if (!isEditMode) {
                        String completeDate;
                        // View mode compares the page's date with today's date. Both are parsed
                        // with the dd/MM/yyyy pattern, so the time of day plays no part.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date dt1 = null, dateCompare = null;

                        try {
                            dt1 = sdf.parse(mDateValue);

                            completeDate = RTDateUtility.getDateObjectFormatString(RTDateUtility.getStringFromTimestamp(RTDateUtility.getCurrentTimestamp()));
                            dateCompare = sdf.parse(completeDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Log.e(TAG, "Date=" + dt1 + " " + dateCompare + "\ndateCompare=" + dt1.compareTo(dateCompare));

                        // If the page's date is earlier than today, the past-date warning is
                        // shown; if it is later, the future-date warning is shown. Only an exact
                        // match opens the dashboard directly. For example, yesterday's page asks
                        // for confirmation first.
                        int result = dt1.compareTo(dateCompare);
                        if (result == -1) {
                            conformationDialog(position, "Your are going to work past date \nAre you sure you want continue?");
                        } else if (result == 1) {
                            conformationDialog(position, "Your are going to work future date \nAre you sure you want continue?");
                        } else {
                            openTeacherDashboard(position);
                        }
                    } else {

                        // Edit mode requires network. The row's class and division are stored in
                        // the session before the edit screen opens, and its result returns through
                        // the shared request code.
                        RTNetworkStatus networkStatus = new RTNetworkStatus(mTimeTableActivity);

                        if (networkStatus.isNetworkEnabled()) {
                            TeacherTimeTable timeTab = mTimeTable.get(position);
                            sessionManager.addClassId(timeTab.getClassId());
                            sessionManager.addDivisionId(timeTab.getDivisionId());

                            Intent editIntent = new Intent(getActivity(), EditTimeTableActivity.class);
                            editIntent.putExtra("add_date", dateText.getText());
                            // The period times, subject, class and division ids are sent
                            // individually, and the whole row is also sent under "TimeTableModel".
                            if (mTimeTable.size() > 0) {
                                editIntent.putExtra("start_time", mTimeTable.get(position).getPeriodStartTime());
                                editIntent.putExtra("end_time", mTimeTable.get(position).getPeriodEndTime());
                                editIntent.putExtra("Subject_id", mTimeTable.get(position).getSubjectId());
                                editIntent.putExtra("classId", mTimeTable.get(position).getClassId());
                                editIntent.putExtra("divId", mTimeTable.get(position).getDivisionId());
                                // The whole row is passed as a Serializable extra.
                                editIntent.putExtra("TimeTableModel", (Serializable) mTimeTable.get(position));

                                Log.e(TAG, "TimeTableID=" + mTimeTable.get(position).getTimeTableId() + "\nUniqueID=" + mTimeTable.get(position).getUniqueId());
                            }

                            startActivityForResult(editIntent, requestCodeAddTable);
                        } else {
                            Toast.makeText(mTimeTableActivity, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * YES opens the dashboard for the tapped row; NO only closes the dialog.
     */
    void conformationDialog(final int position, String msg) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Warning !");
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("YES", (dialog, which) -> {

            openTeacherDashboard(position);
            dialog.dismiss();
        });
        alertDialog.setNegativeButton("NO", (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * Looks up the board through the row's class and writes the board, class, division, subject
     * and period into the session. It then opens the dashboard with the page's date and the day
     * name for the row.
     */
    void openTeacherDashboard(final int position) {
        TeacherTimeTable timeTab = mTimeTable.get(position);
        Board board = null;
        // Lookup failures are logged with the exception message and are not rethrown.
        try {
            ClassModel classModel = centralDelegate.getClassById(timeTab.getClassId());
            board = centralDelegate.getBoardById(classModel.getBoardId());
        } catch (Exception ex) {
            Log.e("RTDayFragment", ex.getMessage());
        }
        sessionManager.addBoardId(board.getSchoolBoardId());
        sessionManager.addBoardName(board.getBoardName());
        sessionManager.addClassId(timeTab.getClassId());
        sessionManager.addDivisionId(timeTab.getDivisionId());
        sessionManager.addSubjectId(timeTab.getSubjectId());
        sessionManager.addSubjectName(timeTab.getSubjectName());
        sessionManager.addPeriodName(timeTab.getPeriodName());
        dayCount = timeTab.getPeriodDay();
        subject = timeTab.getSubjectName();
        // The row's period-day number is turned into a day name by GetDateDayCurrentWeek.
        dayStr = GetDateDayCurrentWeek.getDay(dayCount);
        // The page's date is stored as the attendance date and is also sent as the DATE extra.
        sessionManager.setAttendanceDate(mDateValue);
        Intent intent = new Intent(getActivity(), TeacherDashboardActivity.class);
        intent.putExtra("DATE", mDateValue);
        intent.putExtra("DAY", dayStr);
        intent.putExtra("SUB", subject);
        intent.putExtra("SHOW_DOWNLOAD_PROGRESS_DIALOG", true);
        intent.putExtra("OTHER_CLASS", "TIME_TABLE_CLASS");

        // The timetable id is stored through the host activity's session manager, not this
        // fragment's.
        int timeTableId = timeTab.getTimeTableId();
        mTimeTableActivity.sessionManager.addTeacherTimeTableId(timeTableId);
        startActivity(intent);
    }
}
