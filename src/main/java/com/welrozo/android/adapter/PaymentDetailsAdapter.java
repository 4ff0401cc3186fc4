/*
 * Feeds a ListView from one of two sources: a list of fee dues, which takes priority, or parallel
 * arrays of detail labels and values. Due rows show a formatted date and a rupee amount, and they
 * reveal a pay-now area. Tapping that area calls back into the hosting context through
 * PaymentDetailsAdapterListener. getCount and getItem pick the same source, so positions line up
 * with getView.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.ClassTimeTable;
import com.welrozo.android.outputbean.CompositeDuesDetails;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PaymentDetailsAdapter extends BaseAdapter {
	
	private static String TAG = "PaymentDetailsAdapter";

    private LayoutInflater l_Inflater;
	private static ArrayList<ClassTimeTable> classTimeTables = null;

    /**
     * Formats fee amounts with the en-IN locale's digit grouping.
     */
    Format format = NumberFormat.getNumberInstance(new Locale("en", "IN"));
    ArrayList<CompositeDuesDetails> dues = null;
	String[] paymentDetailsOB = null;
	String[] paymentDetailsValuesOB = null;
	
	/**
	 * Set once in the constructor from the context; the pay-now click checks it for null before
	 * calling.
	 */
	private PaymentDetailsAdapterListener mCallback = null;
	
	public PaymentDetailsAdapter(Context context, String[] paymentDetailsOB, ArrayList<CompositeDuesDetails> dues, String[] paymentDetailsValuesOB) {
		this.dues = dues;
		l_Inflater = LayoutInflater.from(context);
		this.paymentDetailsOB = paymentDetailsOB;
		this.paymentDetailsValuesOB = paymentDetailsValuesOB;
		try {
		// The context must implement PaymentDetailsAdapterListener; otherwise construction fails
		// with a ClassCastException that names the context.
		mCallback = (PaymentDetailsAdapterListener) context;
		}catch(ClassCastException e) {
			throw new ClassCastException(context.toString()+" must implement PaymentDetailsAdapterListener");
		}
	}

	/**
	 * Implemented by the host that handles a pay-now tap. The adapter passes no row data, so the
	 * host decides what is paid.
	 */
	public interface PaymentDetailsAdapterListener {
		
		public void onPayNowActionEvent();
		
	}

    public int getCount() {
    	// Dues win when the list is non-empty. With 3 dues and 5 labels the list has 3 rows, with
    	// no dues it has 5, and with neither it has 0.
    	if(dues != null && dues.size() > 0) {
    		return dues.size();
    	} else if(paymentDetailsOB != null && paymentDetailsOB.length > 0) {
    		return paymentDetailsOB.length;
    	}
        return 0;
    }

    public Object getItem(int position) {
    	// Mirrors getCount's choice of source, so an item matches its row.
    	if(dues != null && dues.size() > 0) {
    		return dues.get(position);
    	} else {
    		return paymentDetailsOB[position];
    	}
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, final ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled view is ignored, so no state
        // carries over between rows.
        convertView = l_Inflater.inflate(R.layout.payment_details, parent, false);

        TextView paymentDetailsText = (TextView)convertView.findViewById(R.id.paymentDetailsText);
        TextView paymentDetailsTextValue = (TextView)convertView.findViewById(R.id.paymentDetailsTextValue);
        LinearLayout linearLayout = (LinearLayout)convertView.findViewById(R.id.ll_pay_now);
        TextView txtPayNow = (TextView)convertView.findViewById(R.id.txtPayNow);
        // When both sources are present the label pair, where one exists for the row, is written
        // first and then overwritten by the dues values. paymentDetailsValuesOB must be at least
        // as long as paymentDetailsOB.
        if(paymentDetailsOB != null && position < paymentDetailsOB.length) {
        	linearLayout.setVisibility(View.GONE);
        	paymentDetailsText.setText(paymentDetailsOB[position]);
        	paymentDetailsTextValue.setText(paymentDetailsValuesOB[position]);
        } 
        if(dues != null && dues.size() > 0) {
        	linearLayout.setVisibility(View.VISIBLE);
        	// DateUtility converts the due date into a day-first display pattern. The amount gets
        	// the rupee string before the locale-formatted number.
        	paymentDetailsText.setText(DateUtility.getDateObjectPaternFromDashYYMMDDToHifenDDMMYY(dues.get(position).getDueDate()));
        	paymentDetailsTextValue.setText(parent.getContext().getString(R.string.rupee)+ format.format(Double.valueOf(dues.get(position).getFeeAmount())));
         } 
        
        // The listener is set on every row, but the pay-now area is only visible on due rows.
        txtPayNow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mCallback != null) {
					Log.e(TAG, " Call to onPayNowActionEvent() ");
					mCallback.onPayNowActionEvent();
				}
			}
		});

        return convertView;
    }
    
  
}
