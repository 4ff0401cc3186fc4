/*
 * Shows TransactionHistoryModel entries in a RecyclerView, one item_transaction_history row each.
 * onCreateViewHolder inflates a row whose ViewHolder caches five TextViews and registers itself as
 * the row's click handler. onBindViewHolder fills them with a labelled id, a currency-prefixed
 * amount, a labelled status, a formatted update time and the organization name, and tags the row
 * with its model. Clicks go to the listener set through setClickListener, if any, with the
 * holder's adapter position, which getItem turns back into a model.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.payment.TransactionHistoryModel;
import com.welrozo.android.util.DateUtility;

import java.util.ArrayList;

public class TransactionHistoryRecyclerAdapter extends RecyclerView.Adapter<TransactionHistoryRecyclerAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<TransactionHistoryModel> mTransHistory;
    private ItemClickListener mClickListener;
    /**
     * Kept so labels can be read from string resources while binding.
     */
    private Context mContext;


    // data is passed into the constructor
    public TransactionHistoryRecyclerAdapter(Context context, ArrayList<TransactionHistoryModel> transHistory) {
        this.mInflater = LayoutInflater.from(context);
        this.mTransHistory = transHistory;
        this.mContext = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_transaction_history, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Built as the transaction_id string, " : ", then the id; status below follows the same
        // pattern.
        holder.mTxtTransId.setText(mContext.getString(R.string.transaction_id) + " : " + mTransHistory.get(position).getTransactionId());
        holder.mTxtTransAmount.setText(mContext.getString(R.string.Rs) + " " + mTransHistory.get(position).getTransactionAmount());
        holder.mTxtTransStatus.setText(mContext.getString(R.string.transaction_status) + " : " + mTransHistory.get(position).getTransactionStatus());
        // The raw updated value is formatted by DateUtility before display.
        holder.mTxtTransDateTime.setText(DateUtility.getDateTimeStringFromTimeStamp(mTransHistory.get(position).getUpdatedDate()));
        holder.mTxtTransMerchantName.setText(mTransHistory.get(position).getOrganizationName());
        // The tag lets code that receives the row view read its model directly.
        holder.itemView.setTag(mTransHistory.get(position));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mTransHistory.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTxtTransId, mTxtTransAmount, mTxtTransStatus, mTxtTransDateTime, mTxtTransMerchantName;

        public ViewHolder(View itemView) {
            super(itemView);
            mTxtTransId = itemView.findViewById(R.id.textview_transaction_id);
            mTxtTransAmount = itemView.findViewById(R.id.textview_transaction_amount);
            mTxtTransStatus = itemView.findViewById(R.id.textview_transaction_status);
            mTxtTransDateTime = itemView.findViewById(R.id.textview_transaction_datetime);
            mTxtTransMerchantName = itemView.findViewById(R.id.textview_transaction_merchant_name);
            // The holder itself is the click handler, so every row click passes through onClick
            // below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks before setClickListener are ignored. getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1) while the row is being removed, and that value is
            // passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    // convenience method for getting data at click position
    public TransactionHistoryModel getItem(int id) {
        // The index is the same adapter position the listener receives; an out-of-range value
        // throws from ArrayList.get.
        return mTransHistory.get(id);
    }
}
