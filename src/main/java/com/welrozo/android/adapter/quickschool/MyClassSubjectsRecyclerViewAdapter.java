/*
 * Shows class subjects as a RecyclerView grid, one item_my_class_grid cell per MyClassSubject in
 * the caller's list. onBindViewHolder colours each cell from the subject's id and edit flag, sets
 * its name, and stores the subject as the item view's tag. The ViewHolder's click handler reads
 * that tag back and passes it, with the adapter position, to whatever listener setClickListener
 * registered.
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
import com.welrozo.android.model.quickschool.MyClassSubject;

import java.util.ArrayList;

public class MyClassSubjectsRecyclerViewAdapter extends RecyclerView.Adapter<MyClassSubjectsRecyclerViewAdapter.ViewHolder>
{
    /**
     * Kept by reference, not copied: binding, getItemCount and getItem all index straight into the
     * caller's list.
     */
    private ArrayList<MyClassSubject> myClassSubjects;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Needed only to resolve colour resources at bind time.
     */
    private Context mContext;
    // data is passed into the constructor
    public MyClassSubjectsRecyclerViewAdapter(Context context, ArrayList<MyClassSubject> classSubjects)
    {
        this.mInflater = LayoutInflater.from(context);
        this.myClassSubjects =classSubjects;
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
        // Id 0 gets the accent colour. A positive id whose isEdited is exactly "YES"
        // (case-sensitive) also gets it. Anything else, such as "yes", a null flag or a negative
        // id, gets black. Every branch sets a colour, so a recycled cell never keeps the last
        // row's colour.
        if(myClassSubjects.get(position).getClassSubjectId()==0) {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.colorAccent ) );
        }
        else if(myClassSubjects.get(position).getClassSubjectId()>0 && myClassSubjects.get(position).getIsEdited()!=null &&
                myClassSubjects.get(position).getIsEdited().equals("YES")) {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.colorAccent ) );
        }
        else
        {
            holder.myTextView.setTextColor( ContextCompat.getColor( mContext, R.color.black ) );
        }
        holder.myTextView.setText(myClassSubjects.get(position).getAppSubjectName());
        // onClick reads this tag, so it must be reset on every bind to match the row a recycled
        // holder now shows.
        holder.itemView.setTag(myClassSubjects.get(position));
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return myClassSubjects.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView myTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.textview_my_class_display_name);
            // The holder is its own click listener, so it is registered once per created view
            // rather than on each bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until a listener is set. The subject comes from the tag, and the
            // position may be RecyclerView.NO_POSITION (-1) while a removal is pending layout.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition(), (MyClassSubject) view.getTag() );
        }
    }

    // convenience method for getting data at click position
    public MyClassSubject getItem(int position) {
        // An ArrayList lookup, so any position outside 0..size-1 throws IndexOutOfBoundsException.
        return myClassSubjects.get(position);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null stops clicks being reported.
        this.mClickListener = itemClickListener;
    }

    // callback to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position, MyClassSubject classSubject);
    }
}
