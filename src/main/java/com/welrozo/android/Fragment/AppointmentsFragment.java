/*
 * Shows the appointments with one status for the host screen. newInstance stores a teacher id and
 * a status in the fragment arguments, and onCreate reads them back and keeps the host if it is an
 * AppointmentActivity. initViews copies the host's appointments whose status matches into a
 * RecyclerView. Tapping a row puts that appointment into AppointmentActivity's static field and
 * opens the detail screen for a result. When a matching result code comes back, the host reloads
 * its appointments from the server.
 */
package com.welrozo.android.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.AppointmentActivity;
import com.welrozo.android.activity.AppointmentDetailActivity;
import com.welrozo.android.adapter.AppointmentsAdapter;
import com.welrozo.android.init.ApplicationConstant;
import com.welrozo.android.model.appointment.Appointment;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass listing the appointments with one status.
 */
public class AppointmentsFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static final String ARG_TEACHER_ID = "teacherId";
    private static final String ARG_STATUS = "status";

    private String mTeacherId;
    private String mStatus;
    /**
     * Stays null when the host is not an AppointmentActivity. initViews and the click handler use
     * it without a check, so this fragment needs such a host.
     */
    private AppointmentActivity mAppointmentActivity;
    private String TAG = AppointmentsFragment.class.getSimpleName();

    private View rootView;
    private RecyclerView recyclerView;
    private ArrayList<Appointment> appointments;
    private AppointmentsAdapter mAdapter;

    /**
     * Passed to AppointmentsAdapter; position indexes the filtered appointments list, not the
     * host's full list.
     */
    public interface OnItemClickListener{
        public void onItemClick(View v, int position);
    }

    public AppointmentsFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into the arguments Bundle rather than constructor fields, so they survive the
     * fragment being recreated from its empty constructor.
     */
    public static AppointmentsFragment newInstance(String teacherId, String status) {
        AppointmentsFragment fragment = new AppointmentsFragment();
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
        if (activity instanceof AppointmentActivity) {
            mAppointmentActivity = (AppointmentActivity) activity;
        }
        if (getArguments() != null) {
            mTeacherId = getArguments().getString(ARG_TEACHER_ID);
            mStatus = getArguments().getString(ARG_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_appointments, container, false);
        initViews();

        return rootView;
    }

    private void initViews() {

        // The status match ignores case. For example, if the host has statuses "Pending",
        // "approved" and "PENDING" and mStatus is "pending", the first and third are kept. An
        // appointment with a null status would throw here.
        appointments = new ArrayList<>();
        if (mAppointmentActivity.getAppointments() != null) {
            for (Appointment appointment : mAppointmentActivity.getAppointments()) {
                if (appointment.getStatus().equalsIgnoreCase(mStatus)) {
                    appointments.add(appointment);
                }
            }
        }

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerview_appointments);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // When nothing matches, no adapter is set and the list shows nothing.
        if (appointments != null && appointments.size() > 0) {

            mAdapter = new AppointmentsAdapter(getActivity(), appointments, new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Intent intent = new Intent(mAppointmentActivity, AppointmentDetailActivity.class);
                    // The detail screen gets its appointment through this static field rather than
                    // the intent, so the field must be set before the activity starts.
                    AppointmentActivity.appointment = appointments.get(position);
                    startActivityForResult(intent, ApplicationConstant.Appointment.REQUEST_APPOINTMENT_DETAIL);
                }
            });
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reload runs only when the returned result code equals the request constant; any
        // other result leaves the host's list unchanged.
        if(resultCode == ApplicationConstant.Appointment.REQUEST_APPOINTMENT_DETAIL){
            AppointmentActivity appointmentActivity = (AppointmentActivity) getActivity();
            appointmentActivity.getAppointmentsFromServer();
        }
    }
}
