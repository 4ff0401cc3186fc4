/*
 * Inflates one share_enquiry_detail_layout view per holder and fills its single text in
 * onBindViewHolder. The constructor's list is held by reference, and its size is the item count.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over share-enquiry detail rows: each row names the parent and the contact they referred.
 */
public class ShareEnquiryDetailAdapter extends RecyclerView.Adapter<ShareEnquiryDetailAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument. Passing null makes getItemCount
     * throw.
     */
    List<ShareEnquiryDetail> shareEnquiryDetailList = new ArrayList<>();

    LayoutInflater mInflater;
    /**
     * This class never assigns context, so getContext returns null unless something else in the
     * package sets the field.
     */
    Context context;

    /**
     * The row has one text, held as parentName; recommendValue and barChart stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView parentName, recommendValue;
        public HorizontalBarChart barChart;

        public MyViewHolder(View view) {
            super(view);
            parentName = view.findViewById(R.id.teacher_text_share_enquiry_detail_layout);

        }
    }

    public ShareEnquiryDetailAdapter(List<ShareEnquiryDetail> shareEnquiryDetailList) {
        this.shareEnquiryDetailList = shareEnquiryDetailList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_enquiry_detail_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ShareEnquiryDetail shareEnquiryDetail = shareEnquiryDetailList.get(position);
        // For parent "P", contact "C" and number "M" the text is "P referred C (M)". String
        // concatenation turns any null getter result into the word "null".
        holder.parentName.setText(shareEnquiryDetail.getParentName() + " referred " + shareEnquiryDetail.getContactName()
                + " (" + shareEnquiryDetail.getContactMobileNo() + ")");
    }

    @Override
    public int getItemCount() {
        return shareEnquiryDetailList.size();
    }
}
