/*
 * Shows one status tab of the host's appointments. newInstance packs a teacher id and status into
 * the arguments, onCreate reads them back and keeps the host only when it is an
 * RTAppointmentActivity, and initViews copies the host's appointments whose status matches into
 * this fragment's own list. Tapping a row stores the appointment on the host's static field and
 * opens the detail screen for a result; a matching result asks the host to fetch appointments from
 * the server again.
 */
package com.welrozo.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.RTAppointmentActivity;
import com.welrozo.android.activity.RTAppointmentDetailActivity;
import com.welrozo.android.adapter.RTAppointmentsAdapter;
import com.welrozo.android.init.Constants;
import com.welrozo.android.model.appointment.RTAppointment;

import java.util.ArrayList;

/**
 * One tab of the staff appointments screen: the appointments fetched by RTAppointmentActivity
 * whose status matches this tab's status.
 */
public class RTAppointmentsFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static final String ARG_TEACHER_ID = "teacherId";
    private static final String ARG_STATUS = "status";

    private String mTeacherId;
    private String mStatus;
    /**
     * Stays null when the host is not an RTAppointmentActivity, which leaves the list empty and
     * makes onActivityResult do nothing.
     */
    private RTAppointmentActivity mAppointmentActivity;

    private View rootView;
    private ArrayList<RTAppointment> appointments;
    private RTAppointmentsAdapter mAdapter;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public RTAppointmentsFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments, unlike constructor parameters, are kept when the system re-creates the fragment,
     * which is why the empty constructor is kept.
     */
    public static RTAppointmentsFragment newInstance(String teacherId, String status) {
        RTAppointmentsFragment fragment = new RTAppointmentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEACHER_ID, teacherId);
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // A plain instanceof check rather than a cast, so another host does not crash here.
        if (activity instanceof RTAppointmentActivity) {
            mAppointmentActivity = (RTAppointmentActivity) activity;
        }
        if (getArguments() != null) {
            mTeacherId = getArguments().getString(ARG_TEACHER_ID);
            mStatus = getArguments().getString(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.rtfragment_appointments, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        // A fresh list is built each time the view is created, so the tab reflects the host's list
        // as it is at that moment.
        appointments = new ArrayList<>();
        if (mAppointmentActivity != null && mAppointmentActivity.getAppointments() != null) {
            for (RTAppointment appointment : mAppointmentActivity.getAppointments()) {
                // Matching ignores case and skips appointments with no status; a null mStatus
                // matches nothing, leaving the tab empty.
                if (appointment.getStatus() != null && appointment.getStatus().equalsIgnoreCase(mStatus)) {
                    appointments.add(appointment);
                }
            }
        }

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview_rtappointments);
        TextView txtEmpty = rootView.findViewById(R.id.textview_rtappointments_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The empty message and the list share the screen; the adapter is still set even when no
        // rows match.
        txtEmpty.setVisibility(appointments.isEmpty() ? View.VISIBLE : View.GONE);
        // Positions passed to the listener index the filtered list of this tab, not the host's
        // full list.
        mAdapter = new RTAppointmentsAdapter(getActivity(), appointments, new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The detail screen reads the chosen appointment from the static field of the
                // host activity.
                RTAppointmentActivity.appointment = appointments.get(position);
                Intent intent = new Intent(getActivity(), RTAppointmentDetailActivity.class);
                // Started from the fragment rather than the activity so the result is delivered to
                // this fragment's onActivityResult.
                startActivityForResult(intent, Constants.RTAppointment.REQUEST_APPOINTMENT_DETAIL);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen finishes with result code 10001 after a change was posted.
        if (resultCode == Constants.RTAppointment.REQUEST_APPOINTMENT_DETAIL && mAppointmentActivity != null) {
            // Only the host's data is refreshed here; this fragment's filtered list is rebuilt
            // only when initViews runs again.
            mAppointmentActivity.getAppointmentsFromServer();
        }
    }
}
