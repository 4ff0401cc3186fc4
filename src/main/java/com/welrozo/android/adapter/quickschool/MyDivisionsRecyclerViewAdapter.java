/*
 * Renders divisions as RecyclerView cells, one per MyDivision in the caller's list, reusing the
 * item_my_class_grid layout. On bind, each cell gets the division name, a colour chosen from the
 * division id and edit flag, and the MyDivision as the view's tag. Clicking a cell hands that tag
 * and the adapter position to the listener set through setClickListener.
 */
package com.welrozo.android.adapter.quickschool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.quickschool.MyDivision;

import java.util.ArrayList;

public class MyDivisionsRecyclerViewAdapter extends RecyclerView.Adapter<MyDivisionsRecyclerViewAdapter.ViewHolder>
{
    /**
     * Holds the caller's list by reference, so every lookup by position goes straight to it.
     */
    private ArrayList<MyDivision> myDivisions;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Kept so colours can be resolved during binding.
     */
    private Context mContext;
    // data is passed into the constructor
    public MyDivisionsRecyclerViewAdapter(Context context, ArrayList<MyDivision> divisions)
    {
        this.mInflater = LayoutInflater.from(context);
        this.myDivisions=divisions;
        mContext=context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.item_my_class_grid, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the text view in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Id 0 means the accent colour. So does a positive id with isEdited exactly "YES"; "Yes",
        // null or a negative id fall to black. Every branch sets a colour because holders are
        // recycled across rows.
        if(myDivisions.get(position).getDivisionId()==0) {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.colorAccent ) );
        }
        else if(myDivisions.get(position).getDivisionId()>0 && myDivisions.get(position).getIsEdited()!=null &&
                myDivisions.get(position).getIsEdited().equals("YES")) {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.colorAccent ) );
        }
        else
        {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.black ) );
        }
        holder.myTextView.setText(myDivisions.get(position).getAppDivisionName());
        // Refreshed on every bind because onClick passes this tag, not a list lookup, to the
        // listener.
        holder.itemView.setTag(myDivisions.get(position));
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return myDivisions.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView myTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.textview_my_class_display_name);
            // One listener per holder, set at creation and reused for each row it shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Ignored while no listener is set. getAdapterPosition may return NO_POSITION (-1) if
            // the row is being removed, but the division still comes from the tag.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(), (MyDivision) view.getTag() );
        }
    }

    // convenience method for getting data at click position
    public MyDivision getItem(int position) {
        // Positions outside 0..size-1 throw IndexOutOfBoundsException.
        return myDivisions.get(position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // The last listener set wins; null disables click callbacks.
        this.mClickListener = itemClickListener;
    }

    // callback to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position, MyDivision myDivision);
    }
}
