/*
 * Loads one communication by the id in its arguments and the student id held in the session. It
 * fills in the title, date range and details, and wires the reminder action to the device calendar
 * using that same loaded record. A missing record shows a no-records message and hides the
 * reminder; load errors are only logged.
 */
package com.welrozo.android.detailflow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.util.CalenderEventsUtility;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.SessionManager;

/**
 * One entry of the school calendar (communication type 5): its name, the days it spans and its
 * details, with an action that adds it to the device calendar.
 */
public class CommunicationDetailCalendarFragment extends Fragment {
    private static final String TAG = "CommDetailCalendarFrag";
    /**
     * Stays 0 when no arguments were set, and 0 is then looked up like any other id.
     */
    private int mCommunicationId;
    /**
     * Set in onViewCreated and read again each time the reminder is tapped.
     */
    private CompositeCommunication mCommunication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCommunicationId = getArguments().getInt("communication_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_communication_calendar_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView txtCommunicationMainTitle = (TextView) view.findViewById(R.id.txtCommunicationMainTitle);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtPublishedOn = (TextView) view.findViewById(R.id.txtPublishedOn);
        TextView txtDescription = (TextView) view.findViewById(R.id.txtDescription);
        TextView txtAddReminder = (TextView) view.findViewById(R.id.txtAddReminder);
        // Set before the lookup so the heading shows even if loading fails.
        txtCommunicationMainTitle.setText(R.string.school_calendar);
        try {
            int studentId = new SessionManager(getActivity()).getStudentId();
            mCommunication = new CentralDelegate(getActivity()).getCommunicationById(mCommunicationId, studentId);
            // Returning here skips the listener setup, so the hidden reminder never gets a click
            // handler.
            if (mCommunication == null) {
                txtTitle.setText(R.string.no_records);
                txtAddReminder.setVisibility(View.GONE);
                return;
            }
            txtTitle.setText(mCommunication.getCommunicationName());
            txtDescription.setText(mCommunication.getDetails());
            // Both dates go through the same formatter and are joined with the "from" and "to"
            // string resources.
            txtPublishedOn.setText(getString(R.string.from) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getFromDate())
                    + " " + getString(R.string.to) + " " + DateUtility.getDateFromTimeStampFormatYYDDMM(mCommunication.getToDate()));
        } catch (Exception e) {
            Log.e(TAG, "Error showing communication " + mCommunicationId, e);
        }
        txtAddReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The from and to dates are converted back to timestamps for the calendar
                    // event, which is titled with the communication name; any failure is logged
                    // and the tap does nothing more.
                    CalenderEventsUtility.addEventToCalender(getActivity(),
                            DateUtility.getTimeStampFromDateyymmdd(mCommunication.getFromDate()),
                            DateUtility.getTimeStampFromDateyymmdd(mCommunication.getToDate()),
                            mCommunication.getCommunicationName());
                } catch (Exception e) {
                    Log.e(TAG, "Error adding to the calendar", e);
                }
            }
        });
    }
}
