/*
 * Holds references to views found once by id in a single row, so the row can be filled again
 * without repeating findViewById.
 */
package com.welrozo.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akshardham.R;

class ViewHolder {
    public TextView title;
    public TextView desc;
    public TextView updatedDate;
    public TextView status;
    public TextView attachment;
    public ImageView imageView;
    public LinearLayout mLlActivityDetails;
    public LinearLayout mLlSelectedItemBorder;



    /**
     * Only six of the eight fields are set here; status and mLlSelectedItemBorder stay null unless
     * assigned directly, and findViewById gives null for an id the row lacks.
     */
    public ViewHolder(View view) {
        updatedDate = view.findViewById(R.id.txt_updated_date);
        imageView = view.findViewById(R.id.image_view_consent);
        attachment = view.findViewById(R.id.textview_consent_download);
        title = view.findViewById(R.id.txt_consent_mainTitle);
        desc = view.findViewById(R.id.textview_consent_description);
        mLlActivityDetails = view.findViewById(R.id.ll_activity_details);
    }
}
