/*
 * Shows each TeacherFeatureModel as a card in a grid. The card holds the model's display name and
 * has a green background when the model is marked selected and a transparent one otherwise.
 * getView recycles a GridItemView when one is offered and creates one otherwise. It then calls
 * display(), which sets the name and then the background, so every bind redraws both from the
 * model.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.akshardham.R;
import com.welrozo.android.model.TeacherFeatureModel;

import java.util.ArrayList;

public class LevelSelectionAdapter extends BaseAdapter {
    private ArrayList<TeacherFeatureModel> levelNameList;
    private Context activity;
    private ItemClickListener mClickListener;
    public int selectedPos = 0;


    public LevelSelectionAdapter(ArrayList<TeacherFeatureModel> levelNameList, Context activity) {
        this.levelNameList = levelNameList;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return levelNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return levelNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridItemView gridItemView;
        if (convertView == null) {
            gridItemView = new GridItemView(activity);
        } else {
            // A recycled view is assumed to be a GridItemView created by this adapter, so the cast
            // holds.
            gridItemView = (GridItemView) convertView;
        }
        // Selection is read from the model on every bind, so a recycled card always takes the new
        // item's state instead of keeping the previous one.
        gridItemView.display(levelNameList.get(position).getFeatureDisplayName(), levelNameList.get(position).isFeatureSelected());
        return gridItemView;
    }

    public class GridItemView extends FrameLayout {
        public TextView textView;
        public CardView root_constrain;
        private Context context;

        public GridItemView(Context context) {
            super(context);

            this.context = context;


            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with this FrameLayout as root attaches the layout directly as its child.
            inflater.inflate(R.layout.item_feature_row, this);

            // The view is not yet attached here, so getRootView() returns this FrameLayout and the
            // lookups search only the layout inflated just above.
            textView = (TextView) getRootView().findViewById(R.id.txt_feature_name);

            root_constrain = (CardView) getRootView().findViewById(R.id.root_constrain);


        }

        public void display(String name, boolean selected) {

            textView.setText(name);

            display(selected);
        }

        /**
         * Colors are resolved through the adapter's context, which is also the context the card
         * was created with.
         */
        public void display(boolean isSelected) {
            if (!isSelected) {
                root_constrain.setCardBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            } else {
                root_constrain.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.green));
            }



        }


    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    /**
     * Callback that is given the tapped view, its position and a checked flag. It is registered
     * through setClickListener.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position, boolean isChecked);
    }
}
