/*
 * Menu adapter that pairs each name in one list with the icon resource at the same index in
 * another. It reuses row views through a ViewHolder stored as the view's tag.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;

import java.util.ArrayList;

public class FormsDashboardMenuAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mMenuNames;
    private ArrayList<Integer> mIconIds;

    public FormsDashboardMenuAdapter(Context context, ArrayList<String> menuNames, ArrayList<Integer> iconIds) {
        mContext = context;
        mMenuNames = menuNames;
        mIconIds = iconIds;
    }

    @Override
    public int getCount() {
        // The count comes from the names list, so the icon list needs at least as many entries or
        // getView fails at the missing index.
        return mMenuNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Lookups happen only when a new row is inflated; recycled rows reuse the holder kept in
        // their tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_forms_dashboard_menu_item, parent, false);
            holder.name = (TextView) view.findViewById(
                    R.id.textview_forms_dashboard_menu_name);
            holder.icon = (ImageView) view.findViewById(
                    R.id.imageview_forms_dashboard_menu_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(mMenuNames.get(position));
        holder.icon.setImageResource(mIconIds.get(position));

        return view;
    }

    private static class ViewHolder {
        TextView name;
        ImageView icon;
    }
}
