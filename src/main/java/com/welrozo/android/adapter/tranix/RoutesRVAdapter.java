/*
 * Lists bus routes, one item_route row per BusRoute, each showing the route name with delete,
 * favourite and info buttons. The two flags fixed at construction decide whether every row shows
 * the delete and favourite buttons. Each bind attaches new click handlers that report the holder's
 * current route to the ItemClickListener, one callback per tappable area. A favourite tap first
 * flips the route's favourite flag and star icon, then reports it. The listener comes from the
 * four-argument constructor or from setClickListener.
 */
package com.welrozo.android.adapter.tranix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.tranix.BusRoute;

import java.util.List;

public class RoutesRVAdapter extends RecyclerView.Adapter<RoutesRVAdapter.ViewHolder> {

    /**
     * The final reference stops reassignment only; the list's contents belong to the caller and
     * are read by position.
     */
    private final List<BusRoute> mRoutes;
    private final boolean mShowDelete;
    private final boolean mShowFav;

    /**
     * Not final so setClickListener can replace it; the three-argument constructor leaves it
     * unset.
     */
    private ItemClickListener mClickListener;

    public RoutesRVAdapter(List<BusRoute> items, boolean isDeleteRequired, boolean isFavRequired, ItemClickListener listener) {
        mRoutes = items;
        mClickListener = listener;
        mShowDelete = isDeleteRequired;
        mShowFav = isFavRequired;
    }
    public RoutesRVAdapter(List<BusRoute> items,boolean isDeleteRequired,boolean isFavRequired){
        this.mShowDelete = isDeleteRequired;
        this.mShowFav = isFavRequired;
        mRoutes = items;
     }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Handlers created below read mItem when clicked, so a recycled holder reports the route
        // it now shows.
        holder.mItem = mRoutes.get(position);
        holder.txtRouteName.setText(mRoutes.get(position).getRouteName());

         // Both branches set visibility, so a recycled row cannot keep a stale state; the flags
         // are per adapter, so all rows match.
         if(mShowDelete) holder.mDeleteFromSharedPref.setVisibility(View.VISIBLE);
        else holder.mDeleteFromSharedPref.setVisibility(View.GONE);

         if(mShowFav) holder.mFavorite.setVisibility(View.VISIBLE);
        else holder.mFavorite.setVisibility(View.GONE);

        //delegate click event back to the listener
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mClickListener)
                    mClickListener.onRouteItemClickEvent(holder.mItem);
            }
        });

         // The star icon is updated only when favourites are shown; otherwise the button is GONE
         // and its icon is left as it was.
         if(mShowFav) {
            if (holder.mItem.isFavorite())
                holder.mFavorite.setImageResource(android.R.drawable.star_big_on);
            else
                holder.mFavorite.setImageResource(android.R.drawable.star_big_off);
        }

        // Toggles the model in place before notifying, so the listener gets the new state.
        // Example: a route with favorite true becomes false, shows star_big_off, and then
        // onFavoriteClickEvent is called with it.
        holder.mFavorite.setOnClickListener(view -> {
            if (holder.mItem.isFavorite()) {
                    holder.mItem.setFavorite(false);
                    holder.mFavorite.setImageResource(android.R.drawable.star_big_off);
                } else{
                    holder.mItem.setFavorite(true);
                    holder.mFavorite.setImageResource(android.R.drawable.star_big_on);
                }
            mClickListener.onFavoriteClickEvent(holder.mItem);
        });

        // Delete and info pass the route straight through; the adapter does not remove it from
        // mRoutes.
        holder.mDeleteFromSharedPref.setOnClickListener(view ->
                    mClickListener.onDeleteClickEvent(holder.mItem));

        holder.mInfo.setOnClickListener(view ->
                mClickListener.onInfoClickEvent(holder.mItem));

    }

    @Override
    public int getItemCount() {
        return mRoutes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtRouteName;
        final ImageButton mDeleteFromSharedPref,mFavorite,mInfo;
        final View mView;
        /**
         * Reassigned on every bind and read by the click handlers.
         */
        BusRoute mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            txtRouteName = view.findViewById(R.id.textview_item_route_display_name);
            mDeleteFromSharedPref= view.findViewById(R.id.delete);
            mFavorite= view.findViewById(R.id.fav);
            mInfo = view.findViewById(com.facebook.common.R.id.info);

        }

        @Override
        public String toString() {
            // Appends the displayed route name in quotes to the default holder description.
            return super.toString() + " '" + txtRouteName.getText() + "'";
        }
    }
    /**
     * Any implementation must handle all four callbacks: delete, row tap, favourite toggle and
     * info.
     */
    public interface ItemClickListener{
        void onDeleteClickEvent(BusRoute item);
        void onRouteItemClickEvent(BusRoute item);
        void onFavoriteClickEvent(BusRoute item);
        void onInfoClickEvent(BusRoute item);
    }

    public void setClickListener(ItemClickListener listener){
        this.mClickListener=listener;
    }
}
