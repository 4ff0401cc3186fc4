/*
 * Builds dashboard tiles for a grid, each showing an icon, a feature name and an optional blinking
 * unread badge. getView follows the holder pattern. A new tile inflates its layout once and caches
 * its three child views in a ViewHolder stored as the view tag. A recycled tile takes the holder
 * back from its tag and is refilled from the RTDashboardModel at that position. refreshAdapter
 * re-runs this binding for the visible tiles.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.RTDashboardModel;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MainDashboardGridAdapter extends BaseAdapter {

    private final Context mContext;

    private final ArrayList<RTDashboardModel> mDashboardModels;

    public MainDashboardGridAdapter(Context context, boolean aPrivateMode, ArrayList<RTDashboardModel> dashboardModels) {
        this.mContext = context;
        this.mDashboardModels = dashboardModels;

    }

    @Override
    public int getCount() {
        return mDashboardModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mDashboardModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        RTDashboardModel dashboardModel = (RTDashboardModel) getItem(position);
        // Only a newly inflated tile pays for findViewById. Recycled tiles reach their children
        // through the holder kept in the tag.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_main_dashboard_menu, null);

            holder = new ViewHolder();

            holder.text = (TextView) view.findViewById(R.id.dashboard_icon_text);
            holder.txtUnreadCount = (TextView) view.findViewById(R.id.textview_dashboard_unread_count);
            holder.icon = (ImageView) view.findViewById(R.id.dashboard_icon_img);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.icon.setImageResource(dashboardModel.getImageResourceId());
        holder.text.setText(dashboardModel.getFeatureName());
        // The badge appears only when the total count is 0 and the unread count is positive.
        // Example: total 0 with unread 1250 shows "1,250"; total 5 with unread 3 hides it.
        if (dashboardModel.getTotalCount() == 0 && dashboardModel.getUnreadCount() > 0) {
            holder.txtUnreadCount.setVisibility(View.VISIBLE);
            // The blink animation is loaded and restarted each time a tile with a badge is bound.
            Animation startAnimation = AnimationUtils.loadAnimation(mContext, R.anim.blink_sometime);
            holder.txtUnreadCount.startAnimation(startAnimation);
            // Locale.ENGLISH fixes the digit grouping, so the badge looks the same whatever the
            // device language.
            holder.txtUnreadCount.setText("" + NumberFormat.getNumberInstance(Locale.ENGLISH).format(dashboardModel.getUnreadCount()));
        } else {
            // GONE also clears a badge that a recycled tile showed for its earlier item.
            holder.txtUnreadCount.setVisibility(View.GONE);
        }


        return view;
    }

    class ViewHolder {
        public TextView text;
        public TextView txtUnreadCount;
        public ImageView icon;
    }

    public void refreshAdapter() {
        notifyDataSetChanged();
    }
}
