/*
 * Lists class or division choices for a selection screen, inflating a row for each position and
 * showing only that item's name.
 */
package com.welrozo.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.akshardham.R;
import com.welrozo.android.activity.SelectionClassActivity;
import com.welrozo.android.model.SelectionClass;

import java.util.ArrayList;
import java.util.List;

/**Implementation of {@link android.widget.BaseAdapter} which provides adapter for class and division selection list.
 */
public class  ClassDivisionAdapter extends BaseAdapter {

    /**
     * Built once from the selection activity and used for every row.
     */
    LayoutInflater inflter;
    Context context = null;
    /**
     * Replaced in the constructor by the list passed in, which is held by reference.
     */
    private List<SelectionClass> selectionClassList = new ArrayList<>();

    public ClassDivisionAdapter(SelectionClassActivity applicationContext, List<SelectionClass> classStandards) {
        this.context = applicationContext;
        this.selectionClassList = classStandards;
        inflter = (LayoutInflater.from(applicationContext));

    }

    @Override
    public int getCount() {
        return selectionClassList.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is returned, so callers must read the list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call rather than reusing the passed-in view; the icon and
        // card are looked up but left as the layout defines them.
        view = inflter.inflate(R.layout.list_board, null);
        TextView names = (TextView) view.findViewById(R.id.list);
        ImageView icon = (ImageView) view.findViewById(R.id.dashboard_icon_img);
        CardView cardView = view.findViewById(R.id.card_view);
        names.setText(selectionClassList.get(position).getName());
        return view;
    }
}
