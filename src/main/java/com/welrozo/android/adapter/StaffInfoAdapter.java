/*
 * Lists staff with a 1-based serial number, name, role and class assignment. The name turns red
 * when there is no last sync value, and the class text turns red when no division is set. Each
 * row's timetable button opens TimeTableViewActivity with the staff model, but only if the network
 * status reports enabled when the button is clicked. Call and WhatsApp buttons appear only for a
 * non-empty mobile number. getItemViewType returns the position, so every row has its own view
 * type and holders are not shared between positions.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.TimeTableViewActivity;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTNetworkStatus;

import java.util.ArrayList;
import java.util.List;

public class StaffInfoAdapter extends RecyclerView.Adapter<StaffInfoAdapter.ViewHolder> {
    private static final String TAG = "StaffInfoAdapter";
    /**
     * The constructor replaces this with the caller's list, held by reference.
     */
    private List<StaffInformationModel> staffList = new ArrayList<>();
    /**
     * This context is used both to start activities and to show toasts. startActivity from a
     * non-Activity context may require a new-task flag, which is not set here.
     */
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_status;
        TextView txt_sr, txt_staff_name, txt_staff_class, txt_staff_role;
        Button btn_view_table, btn_call, btn_msg;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_sr = (TextView) itemView.findViewById(R.id.txt_sr);
            txt_staff_name = (TextView) itemView.findViewById(R.id.txt_staff_name);
            txt_staff_class = (TextView) itemView.findViewById(R.id.txt_staff_class);
            txt_staff_role = (TextView) itemView.findViewById(R.id.txt_staff_role);
            btn_call = (Button) itemView.findViewById(R.id.quickcall);
            btn_msg = (Button) itemView.findViewById(R.id.whatsapp);
            btn_view_table = (Button) itemView.findViewById(R.id.btn_view_table);
            }
    }


    public StaffInfoAdapter(List<StaffInformationModel> staffAttendenceList, Context context) {
        this.staffList = staffAttendenceList;
        this.context = context;

      // ntwrkSt is declared further down the class. The timetable click handler uses it, so it
      // must be set before any row is clicked.
      ntwrkSt = new RTNetworkStatus(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_staff_inforamtion, parent, false);

        return new StaffInfoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StaffInformationModel staffModel = staffList.get(position);
        // Serial numbers start at 1, so position 0 shows "1".
        holder.txt_sr.setText(String.valueOf(position + 1));
        holder.txt_staff_name.setText(staffModel.getTeacher_name());
        holder.txt_staff_role.setText(staffModel.getRole_name());

        // Both branches set text and colour, so a holder bound again never keeps an earlier row's
        // red text.
        if (staffModel.getDiv_name()==null) {
            holder.txt_staff_class.setText("Class not assigned");
            holder.txt_staff_class.setTextColor(Color.RED);
        }else{
            holder.txt_staff_class.setText("Class Teacher of: "+staffModel.getDiv_name());
            holder.txt_staff_class.setTextColor(Color.BLACK);
        }
        if (staffModel.getLast_sync()==null){
            holder.txt_staff_name.setTextColor(Color.RED);
        }else{
            holder.txt_staff_name.setTextColor(Color.BLACK);
        }


        holder.btn_view_table.setOnClickListener(v -> {
             // Network state is read at click time, not bind time, so it reflects connectivity
             // when the user taps the button.
             if (ntwrkSt.isNetworkEnabled()) {
                Intent intent = new Intent(context, TimeTableViewActivity.class);
                Bundle b = new Bundle();
                // The model travels as a Serializable inside a nested Bundle. The receiver must
                // read the "teacherModel" bundle first and then "Tmodel" from that bundle.
                b.putSerializable("Tmodel", staffModel);
                intent.putExtra("teacherModel", b);
                context.startActivity(intent);

            } else {
                Toast.makeText(context, context.getResources().getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        });
        // A null or empty number hides both contact buttons. Their click listeners are attached
        // only in this branch.
        if (staffModel.getMobile_no()!=null && !staffModel.getMobile_no().equalsIgnoreCase("")){

            holder.btn_msg.setVisibility(View.VISIBLE);
            holder.btn_call.setVisibility(View.VISIBLE);

            holder.btn_msg.setOnClickListener(v ->
                    RTCommonUtilities.quickWhatsappTeacherMessage(context, staffModel.getMobile_no(), staffModel.getTeacher_name(),""));

            holder.btn_call.setOnClickListener(v -> {
                // The number is checked again when the button is clicked.
                if (staffModel.getMobile_no()!=null){
                    RTCommonUtilities.callNumber(context, staffModel.getMobile_no());
                }
            });
        }else{
            holder.btn_msg.setVisibility(View.GONE);
            holder.btn_call.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return staffList.size();
    }


    /**
     * Builds "count/pos", so count 3 and pos 10 give "3/10".
     */
    public StringBuilder setDownloadCount(int count, int pos) {
        StringBuilder b = new StringBuilder();
        b.append(count);
        b.append("/");
        b.append(pos);

        return b;
    }

    public RTNetworkStatus ntwrkSt=null;

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only within one view type. Returning the position therefore
        // makes onCreateViewHolder run for each new position instead of reusing rows from other
        // positions.
        return position;
    }
}
