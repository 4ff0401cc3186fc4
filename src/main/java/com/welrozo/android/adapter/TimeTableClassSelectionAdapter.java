/*
 * Supplies grid cells for a list of ClassTeacherModel entries, each cell a GridItemView whose
 * CheckedTextView shows the class name and is checked from the entry's isSelected flag. getView
 * reuses a recycled cell by casting convertView, so the grid must receive only cells created by
 * this adapter. The checked state is read from the model on each bind, so selection is kept in the
 * list entries rather than in the views.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.akshardham.R;
import com.welrozo.android.model.ClassTeacherModel;

import java.util.ArrayList;

/**
 * Custom adapter to create grid view.
 */
public class TimeTableClassSelectionAdapter extends BaseAdapter {

    private Context activity;
    private ArrayList<ClassTeacherModel> classNameList;
    private ItemClickListener mClickListener;

    /**
     * The list comes first and the context second; the context is used to build each new cell.
     */
    public TimeTableClassSelectionAdapter(ArrayList<ClassTeacherModel> list, Context activity) {
        this.classNameList = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return classNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return classNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemView gridItemView;
        if (convertView == null) {
            gridItemView = new GridItemView(activity);
        } else {
            // The cast holds because every cell this adapter creates is a GridItemView.
            gridItemView = (GridItemView) convertView;
        }
        // Re-applying both text and checked state on each bind resets whatever a recycled cell
        // showed before.
        gridItemView.display(classNameList.get(position).getClassName(), classNameList.get(position).isSelected());
        return gridItemView;
    }

    public class GridItemView extends FrameLayout {

        public CheckedTextView textView;
        private Context context;

        public GridItemView(Context context) {
            super(context);
            this.context = context;
            // Inflating with this frame as parent attaches the item layout inside it.
            LayoutInflater.from(context).inflate(R.layout.item_subject_class_assign, this);
            // Before the frame has a parent, getRootView returns the frame itself, so this finds
            // the text view just inflated.
            textView = getRootView().findViewById(R.id.textview_my_class_display_name);
        }

        public void display(String mapDetails, boolean selection) {
            textView.setText(mapDetails);
            display(selection);
        }

        /**
         * Can be called alone to change the checked state without touching the text.
         */
        public void display(boolean selection) {
            if (selection) {
                textView.setChecked(true);
            } else {
                textView.setChecked(false);
            }
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        /**
         * Receives the clicked view, its position and the new selected state.
         */
        void onItemClick(View view, int position, boolean selected);
    }

}
