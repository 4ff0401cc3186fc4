/*
 * Shows payment categories as an expandable list. Each group carries a label and a value, and its
 * children are label/value detail lines from that group's own child list. Both row types keep a
 * view holder in the view tag, so recycled rows skip findViewById. Every group is expanded as soon
 * as its row is drawn, so the details appear without a tap.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.akshardham.R;
import com.welrozo.android.model.payment.SubcategoryChildListItem;
import com.welrozo.android.model.payment.SubcategoryParentListItem;
import com.welrozo.android.util.Log;

import java.util.List;

public class PaymentDetailExpListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "PaymentDetailExpListAdapter";
    private Context mContext;

    private List<SubcategoryParentListItem> mParentListItems;
    private LayoutInflater mInflater;

    public PaymentDetailExpListAdapter(Context context,
                                 List<SubcategoryParentListItem> parentListItems) {
        // The inflater built here is used for every row inflation. An exception during setup is
        // only logged.
        try {
            mContext = context;
        mParentListItems = parentListItems;
        mInflater = (LayoutInflater) mContext
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }catch(Exception e){
            Log.e(TAG, "Error PaymentDetailExpListAdapter",e);
        }
    }

    @Override
    public Object getChild(int arg0, int arg1) {
        // Returns null when the group entry is null or the lookup throws, for example when the
        // child index is past the end of the group's list.
        SubcategoryChildListItem child = null;
        try {
            if (mParentListItems.get(arg0) != null) {
                child = mParentListItems.get(arg0).getChildItemList().get(arg1);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return child;
    }

    @Override
    public long getChildId(int arg0, int arg1) {
        // Ids are positions within the group, and hasStableIds is false.
        return arg1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View view, ViewGroup viewGroup) {
        SubcategoryChildListItem children = (SubcategoryChildListItem) getChild(groupPosition, childPosition);
        ChildViewHolder holder;
        // A new row creates its holder and stores it as the tag, and a recycled row reads the
        // holder back. The tag must therefore always be a ChildViewHolder.
        if (view == null) {
            holder = new ChildViewHolder();
            view = mInflater.inflate(R.layout.payment_detail_child_item, viewGroup, false);
            holder.txtChildItem = (TextView) view.findViewById(R.id.txtChildItem);
            holder.txtChildItemValue = (TextView) view.findViewById(R.id.txtChildItemValue);
            view.setTag(holder);
        } else {
            holder = (ChildViewHolder) view.getTag();
        }

        // The item's fields are read directly, not through getters.
        holder.txtChildItem.setText(children.childItem);
        holder.txtChildItemValue.setText(children.childItemValue);

        return view;
    }

    @Override
    public int getChildrenCount(int arg0) {
        // The child count comes straight from the size of the group's child list.
        return mParentListItems.get(arg0).getChildItemList().size();
    }

    @Override
    public Object getGroup(int arg0) {
        return mParentListItems.get(arg0);
    }

    @Override
    public int getGroupCount() {
        return mParentListItems.size();
    }

    @Override
    public long getGroupId(int arg0) {
        return arg0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View view, ViewGroup viewGroup) {
        // After reading the group, the parent is cast to ExpandableListView and told to expand
        // this group, so every group opens on its first draw. This adapter only works inside an
        // ExpandableListView.
        SubcategoryParentListItem categoryParent = (SubcategoryParentListItem) getGroup(groupPosition);
        ((ExpandableListView) viewGroup).expandGroup(groupPosition);

        ParentViewHolder holder;
        if (view == null) {
            holder = new ParentViewHolder();
            view = mInflater.inflate(R.layout.payment_detail_parent_item, viewGroup, false);
            holder.txtParentItem = (TextView) view.findViewById(R.id.txtParentItem);
            holder.txtParentItemValue = (TextView) view.findViewById(R.id.txtParentItemValue);
            holder.mArrowExpandImageView = (ImageView) view.findViewById(R.id.iv_arrow_expand);

            view.setTag(holder);
        } else {
            holder = (ParentViewHolder) view.getTag();
        }
        // Only the two texts are rebound when a row is recycled, and the holder's views stay tied
        // to the recycled row.
        holder.txtParentItem.setText(categoryParent.parentItem);
        holder.txtParentItemValue.setText(categoryParent.parentItemValue);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    /**
     * Holds a group row's views. It is created once per inflated row and kept in that row's tag.
     */
    public class ParentViewHolder {

        TextView txtParentItem;
        TextView txtParentItemValue;
        ImageView mArrowExpandImageView;
    }

    /**
     * Holds a child row's two text views, reused through the view tag in the same way as
     * ParentViewHolder.
     */
    public class ChildViewHolder {

        public TextView txtChildItem;
        public TextView txtChildItemValue;

    }
}
