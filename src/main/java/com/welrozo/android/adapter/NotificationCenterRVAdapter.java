/*
 * Binds NotificationCenterOB entries into RecyclerView rows that show a title and a description,
 * and passes row taps to an optional listener. Each ViewHolder finds its two text views and
 * registers itself as the click handler. onBindViewHolder fills the texts and stores the entry as
 * the row's tag, and onClick reads that tag back for ItemClickListener.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.NotificationCenterOB;

import java.util.ArrayList;

public class NotificationCenterRVAdapter extends RecyclerView.Adapter<NotificationCenterRVAdapter.ViewHolder> {
    private ArrayList<NotificationCenterOB> mNotifications;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private Context mContext;

    /**
     * The list is kept by reference, so changes to it need a notify call before they show.
     */
    public NotificationCenterRVAdapter(Context context, ArrayList<NotificationCenterOB> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mNotifications = list;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notification_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final int notification_type = (mNotifications.get(position).getNotificationType()%3);
        holder.txtTitle.setText(mNotifications.get(position).getTitle());
        holder.txtDescription.setText(mNotifications.get(position).getDescription());
        // onClick passes this tag to the listener, so a rebound row reports the entry it now
        // shows.
        holder.itemView.setTag(mNotifications.get(position));
    }

    @Override
    public int getItemCount() {
        return mNotifications.size();
    }

    public NotificationCenterOB getItem(int position){
        return mNotifications.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txtTitle;
        public TextView txtDescription;

        /**
         * Non-static, so onClick reads the adapter's current listener, including one set after the
         * rows exist.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txtTitle = (TextView) itemView.findViewById(R.id.textview_notification_center_title);
            txtDescription = (TextView) itemView.findViewById(R.id.textview_notification_center_description);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while no listener is set; the position can be -1 while the row is
            // being removed.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(), (NotificationCenterOB) view.getTag());
        }

    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position,NotificationCenterOB stud);
    }
}
