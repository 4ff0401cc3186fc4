/*
 * Shows appointments as rows with the purpose, the role to meet, and a combined date and time
 * text. Absent or unparseable values fall back to placeholder strings. A click on a row's base
 * layout reports that row's position, read back from the view tag, to the fragment's listener.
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
import com.welrozo.android.Fragment.AppointmentsFragment;
import com.welrozo.android.model.appointment.Appointment;
import com.welrozo.android.util.CommonUtilities;

import java.util.List;

public class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentsAdapter.MyViewHolder> {
    private AppointmentsFragment.OnItemClickListener mListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout relBase;
        public TextView txtRole, txtPurpose, txtTimeSlot;

        public MyViewHolder(View view) {
            super(view);
            relBase = (RelativeLayout) view.findViewById(R.id.relativelayout_appointment_base);
            txtRole = (TextView) view.findViewById(R.id.textview_appointment_role);
            txtPurpose = (TextView) view.findViewById(R.id.textview_appointment_purpose);
            txtTimeSlot = (TextView) view.findViewById(R.id.textview_appointment_date_time);
        }
    }


    private List<Appointment> appointmentList;
    private Context mContext;
    /**
     * The list is kept by reference; the count and the bound rows follow its current contents.
     */
    public AppointmentsAdapter(Context context, List<Appointment> appointmentList, AppointmentsFragment.OnItemClickListener listener) {
        mContext = context;
        this.appointmentList = appointmentList;
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_appointment, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Appointment appointment = appointmentList.get(position);
        holder.txtPurpose.setText(appointment.getPurpose());
        // The label and the role name are joined with no separator added, and a null role appears
        // as "null".
        holder.txtRole.setText(mContext.getString(R.string.want_to_meet_colon)+appointment.getRoleName());

        String date;
        // A null value, an empty string or the literal text "null" counts as no date and shows the
        // placeholder.
        if (appointment.getDate() != null && (!appointment.getDate().equals("") && !appointment.getDate().equals("null"))) {
            date = appointment.getDate();
        } else {
            date = mContext.getString(R.string.no_date);
        }
        String timeSlot;
        // The same three absent cases apply to the time. A present time goes through getTimeHHmm,
        // and any exception it throws falls back to the no-time placeholder.
        if (appointment.getTime() != null && (!appointment.getTime().equals("") && !appointment.getTime().equals("null"))) {
            try {
                timeSlot = " " + CommonUtilities.getTimeHHmm(appointment.getTime());
            } catch (Exception e) {
                // The leading space separates the fallback text from the date, as for a parsed time.
                timeSlot = " " + mContext.getString(R.string.no_time_slot);
            }
        } else {
            timeSlot = " " + mContext.getString(R.string.no_time_slot);
        }

        // The time part always begins with a space, so when both values are absent the text is the
        // no-date placeholder, a space, and the no-time placeholder.
        holder.txtTimeSlot.setText(date + timeSlot);
        // The tag is set on every bind, so a recycled row reports its current position, not the
        // position it had when first bound.
        holder.relBase.setTag(position);
        holder.relBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds an Integer, so turning it into a string and parsing it back gives
                // the same position.
                mListener.onItemClick(v, Integer.parseInt(v.getTag().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appointmentList.size();
    }
}
