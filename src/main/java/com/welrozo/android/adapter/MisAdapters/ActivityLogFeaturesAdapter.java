package com.welrozo.android.adapter.MisAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.akshardham.R;

import java.util.ArrayList;

/**
 * Backs a plain ListView of name/content pairs; the item type is the inner Feature class of
 * ActivityLogRvAdapter, so instances need an enclosing adapter.
 */
public class ActivityLogFeaturesAdapter extends ArrayAdapter<ActivityLogRvAdapter.Feature> {

    public ActivityLogFeaturesAdapter(Context context, ArrayList<ActivityLogRvAdapter.Feature> features) {
        super(context, 0, features);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        ActivityLogRvAdapter.Feature feature = getItem(position);    
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout's root layout params are dropped and the
            // row uses default sizing.
            convertView = inflater.inflate(R.layout.list_item_mis_teacher_features, null);
            viewHolder.txtFeatureName = (TextView) convertView.findViewById(R.id.txtFeatureName);
            viewHolder.txtFeatureContent = (TextView) convertView.findViewById(R.id.txtFeatureContent);
            convertView.setTag(viewHolder);
        } else {
            // Recycled rows carry their ViewHolder in the tag, set when the row was first
            // inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        viewHolder.txtFeatureName.setText(feature.getFeatureName());
        // Content is lower-cased for display; a null content throws here.
        viewHolder.txtFeatureContent.setText(feature.getFeatureContent().toLowerCase());

        // Return the completed view to render on screen
        return convertView;
    }

    static class ViewHolder {
        TextView txtFeatureName,txtFeatureContent;
    }
}
