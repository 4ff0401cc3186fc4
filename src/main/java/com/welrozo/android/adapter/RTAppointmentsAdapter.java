/*
 * Binds appointment requests to cards in a RecyclerView and passes taps to a listener supplied by
 * RTAppointmentsFragment. Each bind fills the card from the appointment's student details,
 * purpose, requested role, time slot, authority and last-updated time. Where a value is missing or
 * cannot be formatted, the card falls back to raw or placeholder text. The tapped position travels
 * through the base layout's tag, which is set on every bind and parsed back in the click handler.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.fragment.RTAppointmentsFragment;
import com.welrozo.android.model.appointment.RTAppointment;
import com.welrozo.android.util.RTCommonUtilities;

import java.util.List;

public class RTAppointmentsAdapter extends RecyclerView.Adapter<RTAppointmentsAdapter.MyViewHolder> {

    /**
     * The caller's list, held by reference; getItemCount reads its current size on each call.
     */
    private List<RTAppointment> appointmentList;
    private RTAppointmentsFragment.OnItemClickListener mListener;

    public RTAppointmentsAdapter(Context context, List<RTAppointment> appointmentList, RTAppointmentsFragment.OnItemClickListener onItemClickListener) {
        this.appointmentList = appointmentList;
        this.mListener = onItemClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rtitem_appointment, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        RTAppointment appointment = appointmentList.get(position);

        // The roll number is appended only when present; for example, class "5", division "A" and
        // roll "12" give "5(A) 12", and without a roll the text is "5(A)".
        if (appointment.getStudent().getRollNo() != null)
            holder.txtClassDivRoll.setText(appointment.getStudent().getClassName() + "(" + appointment.getStudent().getDivName() + ") " + appointment.getStudent().getRollNo());
        else
            holder.txtClassDivRoll.setText(appointment.getStudent().getClassName() + "(" + appointment.getStudent().getDivName() + ")");

        holder.txtPhone.setText(appointment.getStudent().getMobileNo());
        holder.txtPurpose.setText(appointment.getPurpose());
        holder.txtRole.setText("Want to meet : " + appointment.getRoleName());
        holder.txtStudentParentName.setText(appointment.getStudent().getStudentName());

        // Null, the empty string and the literal text "null" are all treated as having no time
        // slot.
        if (appointment.getTime() != null && (!appointment.getTime().equals("") && !appointment.getTime().equals("null"))) {

            // If getTimeHHmm throws, the raw time string is shown after the date instead of the
            // formatted one.
            try {
                holder.txtTimeSlot.setText(appointment.getDate() + " " + RTCommonUtilities.getTimeHHmm(appointment.getTime()));
            } catch (Exception e) {
                holder.txtTimeSlot.setText(appointment.getDate() + " " + appointment.getTime());
            }

        } else {
            // Without a time, the date is followed by the text "No time slot".
            holder.txtTimeSlot.setText(appointment.getDate() + " No time slot");
        }

        // Any exception while reading the authority name is swallowed, and txtRoleId is not
        // updated in that bind.
        try {
            holder.txtRoleId.setText(appointment.getRTAuthority().getRTAuthorityName());
        } catch (Exception e) {

        }

        holder.txtLastModified.setText("Last modified : " + appointment.getUpdatedTime());

        // The tag is refreshed on every bind, so a recycled card reports the position it currently
        // shows.
        holder.relBase.setTag(position);
        holder.relBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag's string form is parsed back to an int before being passed to the
                // fragment's listener.
                mListener.onItemClick(view, Integer.parseInt(view.getTag().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appointmentList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txtStudentParentName;
        public TextView txtPhone;
        public TextView txtRole;
        public TextView txtRoleId;
        public TextView txtPurpose;
        public TextView txtClassDivRoll;
        public TextView txtTimeSlot;
        public TextView txtLastModified;
        public RelativeLayout relBase;

        /**
         * All child views are looked up once per holder and reused across binds.
         */
        public MyViewHolder(View view) {
            super(view);
            relBase = (RelativeLayout) view.findViewById(R.id.relativelayout_appointment_base);
            txtStudentParentName = (TextView) view.findViewById(R.id.textview_appointment_student_parent_name);
            txtPhone = (TextView) view.findViewById(R.id.textview_appointment_student_parent_phone);
            txtRole = (TextView) view.findViewById(R.id.textview_appointment_role);
            txtRoleId = (TextView) view.findViewById(R.id.textview_appointment_role_id);
            txtPurpose = (TextView) view.findViewById(R.id.textview_appointment_purpose);
            txtClassDivRoll = (TextView) view.findViewById(R.id.textview_appointment_class_div_rollno);
            txtTimeSlot = (TextView) view.findViewById(R.id.textview_appointment_time_slot);
            txtLastModified = (TextView) view.findViewById(R.id.textview_appointment_last_updated);
        }
    }
}
