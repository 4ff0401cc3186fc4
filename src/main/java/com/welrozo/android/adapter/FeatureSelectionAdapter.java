/*
 * Grid adapter that draws each FeatureModel as a card showing the feature name. The card is filled
 * green when the model reports itself selected and is transparent otherwise. getView reuses a
 * recycled GridItemView when one is passed in, so every bind resets both the text and the
 * background through display.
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
import com.welrozo.android.model.FeatureModel;

import java.util.ArrayList;

public class FeatureSelectionAdapter extends BaseAdapter {
    private ArrayList<FeatureModel> featureNameList;
    private Context activity;
    public int selectedPos=0;
    private ItemClickListener mClickListener;


    public FeatureSelectionAdapter(ArrayList<FeatureModel> listCtaegory, Context activity) {
        this.featureNameList = listCtaegory;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return featureNameList.size();
    }

    @Override
    public Object getItem(int position) { return featureNameList.get(position);}

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        GridItemView gridItemView;

        // A non-null convertView is cast to GridItemView, so the grid must only hand back views
        // that this adapter created.
        if (convertView == null) {
            gridItemView = new GridItemView(activity);
        }
        else {
            gridItemView = (GridItemView) convertView;
        }

        gridItemView.display(featureNameList.get(i).getFeatureName(),featureNameList.get(i).isFeatureSelected());
        return gridItemView ;
    }

    public class GridItemView extends FrameLayout  {

        private Context context;

        public TextView textView;
        public CardView root_constrain;


        public GridItemView(Context context) {
            super(context);

            this.context = context;


            LayoutInflater mInflater = LayoutInflater.from(context);
            mInflater.inflate(R.layout.item_feature_row, this);

            // getRootView is used for the lookups; while the frame has no parent it returns the
            // frame itself, which holds the children inflated just above.
            textView = (TextView) getRootView().findViewById(R.id.txt_feature_name);
            root_constrain = (CardView) getRootView().findViewById(R.id.root_constrain);

        }

        public void display (String txtFeatureName,boolean isFeatureSelected){
            textView.setText(txtFeatureName);
            display(isFeatureSelected);
        }

        /**
         * Both branches set the card colour, which clears any colour left from the feature the
         * recycled view showed before; colours are resolved from the adapter's context, not the
         * view's.
         */
        public void display(boolean isColorInvert) {
            if (!isColorInvert) {
                root_constrain.setCardBackgroundColor(ContextCompat.getColor(activity,android.R.color.transparent));
            } else {
                root_constrain.setCardBackgroundColor(ContextCompat.getColor(activity,R.color.green));
            }

        }

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }



    public interface ItemClickListener {
        void onItemClick(View view, int position,boolean flag);
    }

}
