/*
 * Tells the paged timeline list which entries are the same item, by equal id(), and which shown
 * entries need rebinding, when equals() reports a change.
 */
package com.welrozo.android.adapter.MisAdapters;

import androidx.recyclerview.widget.DiffUtil;

import com.welrozo.android.model.activitylogs.ActivityDetailsModel;

public class TimelineDiffUtilCallback extends DiffUtil.ItemCallback<ActivityDetailsModel> {
    @Override
    public boolean areItemsTheSame(ActivityDetailsModel oldItem, ActivityDetailsModel newItem) {
        return oldItem.id() == newItem.id();
    }

    @Override
    public boolean areContentsTheSame(ActivityDetailsModel oldItem, ActivityDetailsModel newItem) {
        return oldItem.equals(newItem);
    }
}
