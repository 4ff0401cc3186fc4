/*
 * Feeds a RecyclerView a list of time-spend report rows, with an optional trailing loading row
 * used while more data is fetched. The adapter keeps the caller's list by reference and changes it
 * in place. Each of add, remove and removeLoading edits the list and then sends the matching
 * insert or remove notification. addLoading appends an empty placeholder item and sets
 * isLoaderVisible. While the flag is set, getItemViewType renders the last position with the
 * progress layout. removeLoading drops whatever item is last, so it is meant to run before new
 * real items are appended.
 */
package com.welrozo.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.AppTimeSpendReportModelData;

import java.util.List;

public class PostRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;
    /**
     * Set by addLoading and cleared by removeLoading; it decides whether the final position is
     * drawn as a spinner instead of a report row.
     */
    private boolean isLoaderVisible = false;
    /**
     * The caller's list, held by reference, so outside edits to it change what the adapter shows;
     * getItemCount reports 0 when it is null.
     */
    private List<AppTimeSpendReportModelData> mPostItems;

    public PostRecyclerAdapter(List<AppTimeSpendReportModelData> posts) {
        mPostItems = posts;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType values come from getItemViewType: 1 inflates the report row layout and 0
        // inflates the progress bar layout.
        switch (viewType) {
            case VIEW_TYPE_NORMAL:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_time_spend, parent, false));
            case VIEW_TYPE_LOADING:
                return new ProgressHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_layout, parent, false));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 items and the loader on, position 4 is the placeholder and gets type 0,
        // while positions 0 to 3 get type 1.
        return (isLoaderVisible && position == mPostItems.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mPostItems == null ? 0 : mPostItems.size();
    }

    public void add(AppTimeSpendReportModelData response) {
        mPostItems.add(response);
        // The item was just appended, so its index is size minus one, and only that row is laid
        // out again.
        notifyItemInserted(mPostItems.size() - 1);
    }

    public void addAll(List<AppTimeSpendReportModelData> postItems) {
        // Items are added one at a time, so each one raises its own insert notification.
        for (AppTimeSpendReportModelData response : postItems) {
            add(response);
        }
    }

    private void remove(AppTimeSpendReportModelData postItems) {
        // indexOf matches by the model's equals, and nothing happens when the item is not found.
        int position = mPostItems.indexOf(postItems);
        if (position > -1) {
            mPostItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addLoading() {
        isLoaderVisible = true;
        // The placeholder is an empty model instance appended like any other item, so it takes the
        // last position.
        add(new AppTimeSpendReportModelData());
    }

    public void removeLoading() {
        isLoaderVisible = false;

        // This is the placeholder only as long as nothing was appended after addLoading.
        int position = mPostItems.size() - 1;
        AppTimeSpendReportModelData item = getItem(position);

        if (item != null) {
            mPostItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // Always removes index 0 until the list is empty, sending one removal notification per
        // item.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    AppTimeSpendReportModelData getItem(int position) {
        return mPostItems.get(position);
    }

    public class ViewHolder extends BaseViewHolder {
        TextView txtLastUse, txtTimeSpend;

        ViewHolder(View itemView) {
            super(itemView);
            txtLastUse = itemView.findViewById(R.id.txt_last_spend);
            txtTimeSpend = itemView.findViewById(R.id.txt_time_total);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            // Reads from the outer adapter's list, so the position must be valid in the current
            // list.
            AppTimeSpendReportModelData data = mPostItems.get(position);

            txtLastUse.setText(data.getSpendDateStr());
            txtTimeSpend.setText(data.getTotalTime());

        }

        @Override
        protected void clear() {

        }
    }

    public class ProgressHolder extends BaseViewHolder {
        ProgressHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {

        }
    }

}
