/*
 * Shows the user's classes as RecyclerView grid cells, one per MyClass, built from
 * item_my_class_grid. Binding sets the class name, chooses a text colour from the class id and its
 * edit flag, and tags the cell view with the MyClass itself. A tap on a cell sends that tagged
 * MyClass and its adapter position to the listener given to setClickListener.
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
import com.welrozo.android.model.quickschool.MyClass;

import java.util.ArrayList;

public class MyClassesRecyclerViewAdapter extends RecyclerView.Adapter<MyClassesRecyclerViewAdapter.ViewHolder>
{
    /**
     * The caller's list itself, not a copy: positions used in binding, counting and getItem refer
     * straight to it.
     */
    private ArrayList<MyClass> myClasses;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Used only to look up colour resources when binding.
     */
    private Context mContext;
    // data is passed into the constructor
    public MyClassesRecyclerViewAdapter(Context context, ArrayList<MyClass> classes)
    {
        this.mInflater = LayoutInflater.from(context);
        this.myClasses =classes;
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
        // A class with id 0 is shown in the accent colour, as is one with a positive id and
        // isEdited equal to "YES" (exact case). All others, including those with a null flag, are
        // shown in black. Setting a colour on every path stops recycled cells from keeping an old
        // colour.
        if(myClasses.get(position).getClassId()==0) {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.colorAccent ) );
        }
        else if(myClasses.get(position).getClassId()>0 && myClasses.get(position).getIsEdited()!=null &&
           myClasses.get(position).getIsEdited().equals("YES")) {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.colorAccent ) );
        }
        else
        {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.black ) );
        }
        holder.myTextView.setText(myClasses.get(position).getAppClassName());
        // The click handler takes the class from this tag, so it is refreshed on every bind.
        holder.itemView.setTag(myClasses.get(position));
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return myClasses.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView myTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.textview_my_class_display_name);
            // Registered once when the holder is created; the same listener serves every row the
            // holder is later bound to.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Nothing happens if no listener is set yet. Position can be NO_POSITION (-1) during
            // pending layout changes, but the tag still gives the clicked class.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(), (MyClass) view.getTag() );
        }
    }

    // convenience method for getting data at click position
    public MyClass getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list.
        return myClasses.get(position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Overwrites the previous listener; null turns click reporting off.
        this.mClickListener = itemClickListener;
    }

    // callback to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position, MyClass myClass);
    }
}
