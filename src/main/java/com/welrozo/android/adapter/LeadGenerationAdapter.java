/*
 * Lists shared enquiries as RecyclerView rows with a 1-based serial number, contact name, mobile
 * number, created date and parent name, on alternating backgrounds. A non-blank mobile is shown
 * underlined, and tapping it hands the number to RTCommonUtilities.quickCallNumber with the
 * adapter's context. A blank one is cleared and made non-clickable.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.util.RTCommonUtilities;

import java.util.ArrayList;
import java.util.List;

public class LeadGenerationAdapter extends RecyclerView.Adapter<LeadGenerationAdapter.MyViewHolder>{
    List<ShareEnquiryDetail> shareEnquiryDetailList = new ArrayList<>();
    ShareEnquiryDetail shareEnquiryDetail = new ShareEnquiryDetail();
    Context context;
    LayoutInflater mInflater;
    public LinearLayout mLlActivityDetails;
    /**
     * Scratch field reused by every bind; it holds the last bound row's cleaned number, while
     * click handlers read the number from their own record.
     */
    String contactMobileNo;


    /**
     * Sets only the list; context and mInflater keep their default null.
     */
    public LeadGenerationAdapter(List<ShareEnquiryDetail> shareEnquiryDetailList) {
        this.shareEnquiryDetailList = shareEnquiryDetailList;
    }

    public LeadGenerationAdapter(List<ShareEnquiryDetail> shareEnquiryDetailList, Context context) {
        this.shareEnquiryDetailList = shareEnquiryDetailList;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lead_generation_detail_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView contactName, contactMobileNo, createdDate, serialNo, parentName;

        public MyViewHolder(View view){
            super(view);
            contactName= view.findViewById(R.id.contactName);
            contactMobileNo=view.findViewById(R.id.contactMobileNo);
            createdDate=view.findViewById(R.id.createdDate);
            parentName=view.findViewById(R.id.parentName);
            serialNo=view.findViewById(R.id.serialNo);
        }
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ShareEnquiryDetail shareEnquiryDetail= shareEnquiryDetailList.get(position);

        // Integer addition happens before concatenation, so position 2 shows "3.".
        holder.serialNo.setText(position+1+".");
        // Blank names are cleared explicitly so a recycled row does not keep an earlier contact.
        if(shareEnquiryDetail.getContactName()!=null && !shareEnquiryDetail.getContactName().trim().isEmpty()){
            holder.contactName.setText(shareEnquiryDetail.getContactName());
        }
        else{
            holder.contactName.setText("");
        }

        contactMobileNo= shareEnquiryDetail.getContactMobileNo();
        if(contactMobileNo!=null && !contactMobileNo.trim().isEmpty()) {
            // Spaces are stripped for display: " 98 765 " shows as "98765".
            contactMobileNo=contactMobileNo.trim().replaceAll(" ","");
            SpannableString cellString = null;
            SpannableString str = new SpannableString(contactMobileNo);
            str.setSpan(new UnderlineSpan(), 0, str.length(), 0);
            cellString=str;
            holder.contactMobileNo.setText(cellString);
            holder.contactMobileNo.setOnClickListener(view -> {
                // Dials the record's original number trimmed at both ends, so inner spaces removed
                // for display are still present here.
                RTCommonUtilities.quickCallNumber(context, String.valueOf(shareEnquiryDetail.getContactMobileNo()).trim());
            });
        }else{
            holder.contactMobileNo.setText("");
            // Removes any listener a recycled row carries from an earlier bind.
            holder.contactMobileNo.setOnClickListener(null);
        }

        holder.createdDate.setText(shareEnquiryDetail.getCreatedDate());
        holder.parentName.setText(shareEnquiryDetail.getParentName());



        // Odd positions get white and even positions light grey-blue.
        if(position%2==1)
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF" ));
        }
        else
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE" ));
        }
    }

    @Override
    public int getItemCount() {
        return shareEnquiryDetailList.size();
    }

}
