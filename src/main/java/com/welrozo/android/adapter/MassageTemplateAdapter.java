/*
 * Lists message templates in a RecyclerView, showing each CommunicationMessageModel's title and
 * message on a card. Each bind puts a listener on the message text only. A tap on it passes the
 * tapped view and the bound position to the OnItemClickListener given to the constructor.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.interfaces.OnItemClickListener;
import com.welrozo.android.model.template.CommunicationMessageModel;
import com.welrozo.android.util.RTNetworkStatus;

import java.util.ArrayList;
import java.util.List;

public class MassageTemplateAdapter extends RecyclerView.Adapter<MassageTemplateAdapter.ViewHolder> implements View.OnClickListener{
    Context context;
    public RTNetworkStatus ntwrkSt = null;
    /**
     * The empty list is only an initial value; the constructor replaces it with the caller's list.
     */
    List<CommunicationMessageModel> modelList = new ArrayList<>();
    OnItemClickListener mOnItemClickListener;
    public MassageTemplateAdapter(Context context, List<CommunicationMessageModel> modelList,OnItemClickListener onItemClickListener){
        this.context = context;
        this.modelList = modelList;
        this.mOnItemClickListener = onItemClickListener;
        ntwrkSt = new RTNetworkStatus(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_template_message,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CommunicationMessageModel communicationMessageModel = modelList.get(position);
        holder.txtMsg.setText(communicationMessageModel.getTitle());
        holder.txtDetails.setText(communicationMessageModel.getMessage());
        // A new listener is set on each bind, capturing the position of that bind; the title text
        // gets no listener.
        holder.txtDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The listener from the constructor must not be null, or a tap throws here.
               mOnItemClickListener.onItemClick(v,position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Caches the title and message views, so they are looked up once per created row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtMsg;
        TextView txtDetails;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtMsg = itemView.findViewById(R.id.card_title);
            txtDetails = itemView.findViewById(R.id.card_details);
        }
    }
}
