/*
 * Lists a teacher's subject plan topics, one row per SubjectPlanOB, with topic name, lecture
 * count, status and a completion date, and colours each row by its status text. Stable ids come
 * from a map, filled once in the constructor, from each object to its index in the given list. Row
 * views are reused through a ViewHolder stored as the view's tag.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.SubjectPlanOB;
import com.welrozo.android.util.RTDateUtility;

import java.util.HashMap;
import java.util.List;

public class TeacherTrackingArrayAdapter extends ArrayAdapter<SubjectPlanOB> {
    Context localContext = null;
    /**
     * Returned by getItemId for positions outside the id map.
     */
    final int INVALID_ID = -1;
    private List<SubjectPlanOB> trackingModels;
    /**
     * Filled only in the constructor, so items added later have no entry; objects that are equal
     * by equals share one key and keep the later index.
     */
    HashMap<SubjectPlanOB, Integer> mIdMap = new HashMap<>();
    private LayoutInflater mInflater;


    public TeacherTrackingArrayAdapter(Context context, int textViewResourceId, List<SubjectPlanOB> objects) {
        super(context, textViewResourceId, objects);
        localContext = context;
        mInflater = LayoutInflater.from(localContext);
        this.trackingModels = objects;
        for (int i = 0; i < objects.size(); i++) {
            mIdMap.put(objects.get(i), i);
        }

    }

    @Override
    public long getItemId(int position) {
        // Bounds the position by map size: with three distinct items, positions 0 to 2 give ids 0
        // to 2 and position 3 gives -1.
        if (position < 0 || position >= mIdMap.size()) {
            return INVALID_ID;
        }
        SubjectPlanOB item = getItem(position);
        return mIdMap.get(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view gets a fresh holder and the default blue background; a recycled view
        // brings back the holder stored as its tag.
        if (convertView == null) {
            SubjectPlanOB subjectPlanOB = trackingModels.get(position);
            convertView = mInflater.inflate(R.layout.chpater_list_item, parent, false);
            holder = new ViewHolder();
            holder.topic = (TextView) convertView.findViewById(R.id.chapterName);
            holder.chapter = (TextView) convertView.findViewById(R.id.SubName);
            holder.status = (TextView) convertView.findViewById(R.id.Status);
            holder.enddate = (TextView) convertView.findViewById(R.id.enddate);
            convertView.setBackgroundColor(localContext.getResources().getColor(R.color.blue));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubjectPlanOB subjectPlanOB = trackingModels.get(position);
        String topicName = subjectPlanOB.getTopicName();
        // A null topic name shows as empty text; the name is trimmed before display.
        if (topicName == null) {
            topicName = "";
        }
        holder.topic.setText(topicName.trim());
        holder.chapter.setText("Lectures : " + subjectPlanOB.getNoOfLecture());
        holder.status.setText(subjectPlanOB.getTopicStatus() + "");
        String formatStartDate;
        // The date line appears only when the start date is non-empty, and then shows the
        // completion date in the day-month-year pattern from RTDateUtility; a null start date
        // throws here.
        if (!subjectPlanOB.getStartDate().equals("")) {
            formatStartDate = RTDateUtility.getDateObjectPaternForDDMMYY(subjectPlanOB.getCompletionDate());
            holder.enddate.setText("Complete By : " + formatStartDate);
        } else {
            holder.enddate.setText("");
        }
        // Setting the tag on every bind keeps the holder attached to the view for its next reuse.
        convertView.setTag(holder);
        // Status is matched by exact text; any other value leaves the earlier background, which
        // for a reused row is the colour from its last binding.
        if (subjectPlanOB.getTopicStatus().equals("Yet To Start")) {
            convertView.setBackgroundColor(localContext.getResources().getColor(R.color.yet_to_start));
        } else if (subjectPlanOB.getTopicStatus().equals("Started")) {
            convertView.setBackgroundColor(localContext.getResources().getColor(R.color.started));
        } else if (subjectPlanOB.getTopicStatus().equals("On Hold")) {
            convertView.setBackgroundColor(localContext.getResources().getColor(R.color.on_hold));
        } else if (subjectPlanOB.getTopicStatus().equals("Skipped")) {
            convertView.setBackgroundColor(localContext.getResources().getColor(R.color.skipped));
        } else if (subjectPlanOB.getTopicStatus().equals("Completed")) {
            convertView.setBackgroundColor(localContext.getResources().getColor(R.color.completed));
        }
        return convertView;
    }

    private class ViewHolder {
        public TextView topic;
        public TextView chapter;
        public TextView status;
        public TextView enddate;
    }
}
