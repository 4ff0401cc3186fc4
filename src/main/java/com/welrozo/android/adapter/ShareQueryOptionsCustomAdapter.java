/*
 * Shows a name and a checkbox for each ShareQueryOptionsModel in an array. A box starts checked
 * when the item's getValue() is 1. Toggling it writes 1 or 0 back into the same array element and
 * passes the whole array to the hosting context. That context must implement
 * ShareQueryAdapterListener, and getView also requires it to be an Activity.
 */
package com.welrozo.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.ShareQueryOptionsModel;

public class ShareQueryOptionsCustomAdapter extends ArrayAdapter {

    Context context;
    /**
     * The caller's array is stored by reference, so checkbox edits are visible to whoever built
     * the adapter.
     */
    ShareQueryOptionsModel modelItems[] = null;
    private ShareQueryAdapterListener mCallback;


    public ShareQueryOptionsCustomAdapter(Context context, ShareQueryOptionsModel[] modelItems) {

        super(context, R.layout.row_share_query_options_list_item, modelItems);
        this.context = context;
        this.modelItems = modelItems;

        try {
            // The cast runs at construction, so a context without the listener fails at once, with
            // a message that names the context.
            mCallback = (ShareQueryAdapterListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ShareQueryAdapterListener ");
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Casting to Activity throws ClassCastException for any non-Activity context.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        convertView = inflater.inflate(R.layout.row_share_query_options_list_item, parent, false);
        TextView shareOptionText = (TextView) convertView.findViewById(R.id.shareQuiryOptionText);
        CheckBox shareOtion = (CheckBox) convertView.findViewById(R.id.shareQuiryOption);

        if (modelItems != null && modelItems.length > 0) {
            shareOptionText.setText(modelItems[position].getName());
            if (modelItems[position].getValue() == 1) {
                shareOtion.setChecked(true);

            } else {
                shareOtion.setChecked(false);
            }
        }
        // The listener is attached after setChecked, so setting the initial state above does not
        // fire a callback. Attaching it earlier would report every row as a change while the list
        // draws.
        shareOtion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                 modelItems[position].setShareQuiryOptionValue(1);
                }else {
                    modelItems[position].setShareQuiryOptionValue(0);
                }
                // The full array goes to the listener on every toggle, not just the item that
                // changed.
                mCallback.onActionShareOptions(modelItems);
            }
        });


        return convertView;
    }


    public interface ShareQueryAdapterListener {
        public void onActionShareOptions(ShareQueryOptionsModel[] modelItems);
    }
}
