/*
 * Supplies dashboard feature tiles to a grid-style AdapterView from a list of RTDashboardModel.
 * Each tile shows an icon and a name, and sometimes a blinking unread badge. getView recycles
 * tiles through a ViewHolder stored in the view's tag, then rebinds every field on each call,
 * including the badge's visibility. refreshAdapter redraws the grid after the caller has changed
 * the shared list.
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

public class RTDashboardGridAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list, held by reference, so changes to it appear after refreshAdapter is
     * called.
     */
    private final ArrayList<RTDashboardModel> mDashboardModels;

    public RTDashboardGridAdapter(Context context, boolean isStaff, ArrayList<RTDashboardModel> dashboardModels) {
        mContext = context;
        this.mDashboardModels = dashboardModels;
    }

    @Override
    public int getCount() {
        return mDashboardModels.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mDashboardModels.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RTDashboardModel objRTDashboardModel = (RTDashboardModel) getItem(position);
        ViewHolder holderMenu;

        // A tile is inflated only when there is no view to recycle, and its child lookups are
        // cached in the tag so later calls skip findViewById.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = layoutInflater.inflate(R.layout.item_dashboard_menu, null);
            holderMenu = new ViewHolder();
            holderMenu.text = (TextView) convertView.findViewById(R.id.dashboard_icon_text);
            holderMenu.txtUnreadCount = (TextView) convertView.findViewById(R.id.textview_dashboard_unread_count);
            holderMenu.icon = (ImageView) convertView.findViewById(R.id.dashboard_icon_img);
            convertView.setTag(holderMenu);
        } else {
            holderMenu = (ViewHolder) convertView.getTag();
        }

        holderMenu.icon.setImageResource(objRTDashboardModel.getImageResourceId());
        holderMenu.text.setText(objRTDashboardModel.getFeatureName());

        // Blinking badge only for items that report unread counts without a total
        if (objRTDashboardModel.getTotalCount() == 0 && objRTDashboardModel.getUnreadCount() > 0) {
            // Example: totalCount 0 with unreadCount 3 shows a blinking "3", while totalCount 10
            // with unreadCount 3 hides the badge.
            holderMenu.txtUnreadCount.setVisibility(View.VISIBLE);
            Animation animBlink = AnimationUtils.loadAnimation(mContext, R.anim.blink_sometime);
            holderMenu.txtUnreadCount.startAnimation(animBlink);
            // Formatting with the English locale adds grouping separators, so 1234 is shown as
            // "1,234".
            holderMenu.txtUnreadCount.setText("" + NumberFormat.getNumberInstance(Locale.ENGLISH).format(objRTDashboardModel.getUnreadCount()));
        } else {
            // Hiding is needed on every bind because a recycled tile may still show the badge from
            // an earlier item.
            holderMenu.txtUnreadCount.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void refreshAdapter() {
        // Tells the AdapterView to call getView again for its visible tiles using the current list
        // contents.
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView icon;
        public TextView text;
        public TextView txtUnreadCount;
    }
}
