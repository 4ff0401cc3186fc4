/*
 * RecyclerView adapter for a fee collection report. Each row shows the paid amount, payment mode,
 * student name and paid date of one FeeCollectionReportOB, and rows alternate background colours.
 * Rows are inflated from the parent's context in onCreateViewHolder and filled in onBindViewHolder
 * using the two span builders below.
 */
package com.welrozo.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.adminreports.FeeCollectionReportOB;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;
import java.util.List;

public class FeeDetailAdapter extends RecyclerView.Adapter<FeeDetailAdapter.MyViewHolder> {
    /**
     * The constructor replaces this list with the caller's, and the adapter reads that list
     * directly on every bind and count.
     */
    List<FeeCollectionReportOB> feeCollectionReportList = new ArrayList<>();

    public LinearLayout mLlActivityDetails;
    LayoutInflater mInflater;
    Context context;


    public FeeDetailAdapter(List<FeeCollectionReportOB> feeCollectionReportList) {
        this.feeCollectionReportList = feeCollectionReportList;
    }

    public Context getContext()
    {
        return context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fee_detail_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        FeeCollectionReportOB feeCollectionReport = feeCollectionReportList.get(i);
        myViewHolder.paidFee.setText(setPaidFee(i));
        myViewHolder.paymentMode.setText(feeCollectionReport.getPaymentMode());
        myViewHolder.studentName.setText(feeCollectionReport.getStudentName());
        myViewHolder.date.setText(setDate(i));
       
        // Alternate row background colours
        if(i % 2 == 1)
        {
            // Odd positions are white and even ones light grey, so position 0 is #E5E5EE and
            // position 1 is white; both branches set a colour, so a recycled row never keeps the
            // previous one.
            myViewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
         else
         {
             myViewHolder.itemView.setBackgroundColor(Color.parseColor("#E5E5EE"));
         }

    }

    public SpannableString setDate(int i)
    {
       String date= RTDateUtility.getDateObjectPaternForDDMMYY(feeCollectionReportList.get(i).getFeeDate());
       SpannableString paidDate = new SpannableString("Paid Date : " + date);
       // Characters 0 to 11 cover exactly "Paid Date :", so only the label is bold and the date
       // stays normal weight.
       paidDate.setSpan(new StyleSpan(Typeface.BOLD),0,11,0);
       return paidDate;
    }

    public SpannableString setPaidFee(int i)
    {
        FeeCollectionReportOB feeCollectionReport = feeCollectionReportList.get(i);
        // A leading space, the rupee sign and a space come before the amount, and the whole
        // string, symbol included, is drawn at twice the normal size.
        SpannableString Fees = new SpannableString(" ₹ " +   feeCollectionReport.getPaidFees());

        int Length = feeCollectionReport.getPaidFees().length();
        Fees.setSpan(new RelativeSizeSpan(2f), 0, Fees.length(), 0);

        return Fees;
    }

    @Override
    public int getItemCount() {
        return feeCollectionReportList.size();
    }

    /**
     * Holds the row's views, found by id once when the holder is created, so binding does no
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView studentName,date;
        public TextView paidFee,paymentMode;
        public LinearLayout mLlActivityDetails;




        public MyViewHolder(View view) {
            super(view);

            studentName = view.findViewById(R.id.student_name);
            date = view.findViewById(R.id.paid_date);
            paidFee = view.findViewById(R.id.paid_fees);
            paymentMode = view.findViewById(R.id.payment_mode);
            mLlActivityDetails=view.findViewById(R.id.ll_activity_details);
        }
    }
}
