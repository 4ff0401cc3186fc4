package com.welrozo.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.activity.ConsentActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.model.communication.CompositeCommunication;
import com.welrozo.android.model.communication.CompositeMediaModel;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.SessionManager;

import java.util.ArrayList;

/**Implementation of {@link BaseAdapter} which provides an adapter for list of {@link CompositeCommunication}.
 * Used by {@link com.welrozo.android.activity.ConsentActivity}
 */
public class ConsentAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call, so it points at the row bound most recently, not at any
     * particular item.
     */
    public LinearLayout mLlActivityDetails;
    ArrayList<CompositeCommunication> consent = null;
    ArrayList<CompositeMediaModel> media = null;
    CentralDelegate centralDelegate = null;
    SessionManager sessionManager = null;
    Context context;
    LayoutInflater mInflater;
    String url = null;
    Intent contentActvity;
    public LinearLayout mLlSelectedItemBorder;
    private int mSelectedIndex;
    /**
     * This constructor leaves consent and the inflater null, so getCount and getView throw if the
     * adapter is used with it.
     */
    public  ConsentAdapter(ConsentActivity activity, ArrayList<CompositeCommunication> communication, Resources resources) {

    }

    public ConsentAdapter(ArrayList<CompositeCommunication> communication, Context context) {
        this.consent = communication;
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return consent.size();
    }

    @Override
    public Object getItem(int position) {
        return consent.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.acitivity_consent_list, parent, false);
        } else {
            // No ViewHolder is ever set as a tag, so this is always null and the views are looked
            // up again on every bind.
            ViewHolder holder = (ViewHolder) convertView.getTag();
        }
        mLlActivityDetails = (LinearLayout) convertView.findViewById(R.id.ll_activity_details);
        TextView consentDownloadTextView = (TextView) convertView.findViewById(R.id.textview_consent_download);
        TextView consentMainTitle = (TextView) convertView.findViewById(R.id.txt_consent_mainTitle);
        ImageView consentImageView = (ImageView) convertView.findViewById(R.id.image_view_consent);
        TextView consentDescription = (TextView) convertView.findViewById(R.id.textview_consent_description);
        CompositeCommunication activity = consent.get(position);
        TextView updatedDate = (TextView) convertView.findViewById(R.id.txt_updated_date);
        consentMainTitle.setText(activity.getCommunicationName());
        updatedDate.setText(activity.getUpdatedDate());
        consentDescription.setText(activity.getCommunicationName());
        CompositeCommunication commObj = consent.get(position);
        if (commObj.getCompositeMediaModels() != null && commObj.getCompositeMediaModels().size() > 0) {
            consentDownloadTextView.setVisibility(View.VISIBLE);
        } else {
            consentDownloadTextView.setVisibility(View.GONE);
        }
        try {
            // Any parse failure in the date helpers lands in the catch below and hides the date.
            if (DateUtility.getTimeInHoursAndMinutes(commObj.getUpdatedDate()) != null && DateUtility.getTimeInHoursAndMinutes(commObj.getUpdatedDate()) != "") {
                updatedDate.setVisibility(View.VISIBLE);
                updatedDate.setText(DateUtility.getDateTimeStringFromTimeStamp(commObj.getUpdatedDate()));
            } else {
                updatedDate.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            updatedDate.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so a null viewedOn fails the first part and then throws a
        // NullPointerException on isEmpty; the identity check against "" only matches interned
        // strings.
        if (consent.get(position).getViewedOn() != null && consent.get(position).getViewedOn() == "" || consent.get(position).getViewedOn().isEmpty()) {
            mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_unread_background);
        } else {
            mLlActivityDetails.setBackgroundResource(R.drawable.timeline_multipane_item_read_background);
        }

        return convertView;
    }

    public Context getContext(){
        return  context;
    }
}
