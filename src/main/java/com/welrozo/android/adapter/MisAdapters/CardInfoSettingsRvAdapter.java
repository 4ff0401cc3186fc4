/*
 * Shows a list of CardInfo rows, each with a title, an optional description and a checkbox that
 * mirrors the card's subscribed flag. A tap on a card first notifies the ItemClickListener
 * registered through setClickListener, then flips both the checkbox and the model's flag. The
 * adapter works directly on the list passed to its constructor. Toggles and the swaps done by
 * onViewMoved therefore change the caller's CardInfo objects and their order in place.
 */
package com.welrozo.android.adapter.MisAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.interfaces.DragActionCompletionContract;
import com.welrozo.android.model.misreports.CardInfo;

import java.util.ArrayList;

public class CardInfoSettingsRvAdapter extends RecyclerView.Adapter<CardInfoSettingsRvAdapter.ViewHolder> implements DragActionCompletionContract {

    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * This is the caller's own list, stored by reference. onViewMoved reorders it, and the click
     * handler in onBindViewHolder writes subscribed flags into its elements.
     */
    public ArrayList<CardInfo> mCards;
    private ItemClickListener mClickListener;

    /**
     * Allows dragging up or down and swiping left. onMove accepts every move without touching
     * mCards, and a swipe does nothing.
     */
    ItemTouchHelper mIth = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP | ItemTouchHelper.DOWN,
            ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPos = source.getAdapterPosition();
            final int toPos = target.getAdapterPosition();
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    });

    // data is passed into the constructor
    public CardInfoSettingsRvAdapter(Context context, ArrayList<CardInfo> cards) {
        this.mInflater = LayoutInflater.from(context);
        this.mCards = cards;
        this.mContext = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.info_card_settings_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CardInfo card = mCards.get(position);

        holder.cardTitleTV.setText(card.getTitle());
        // The description is shown only when it is non-empty; otherwise the text is cleared so a
        // recycled row does not keep the text it had before.
        if (card.getDescription() != null && !card.getDescription().isEmpty()) {
            holder.cardDescpTV.setText(card.getDescription());
        } else {
            holder.cardDescpTV.setText("");
        }

        // The checkbox is reset from the model on every bind, so a recycled row never keeps the
        // tick of the card it showed before.
        if (card.isSubscribed()) {
            holder.cardInfoCheckbox.setChecked(true);
        } else {
            holder.cardInfoCheckbox.setChecked(false);
        }

        holder.cardView.setOnClickListener(view -> {
            // The tag carries the card to ViewHolder.onClick, which reads it back with getTag. It
            // must be set before that call.
            holder.cardView.setTag(card);
            // The listener runs before the toggle below, so it sees the old state. For a
            // subscribed card it gets isSubscribed() true, and only afterwards are the checkbox
            // and the flag set to false.
            holder.onClick(holder.cardView);
            if (holder.cardInfoCheckbox.isChecked()) {
                holder.cardInfoCheckbox.setChecked(false);
                card.setSubscribed(false);
            } else {
                holder.cardInfoCheckbox.setChecked(true);
                card.setSubscribed(true);
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mCards.size();
    }

    /**
     * Returns null only when the adapter holds no list. A position outside the list still throws
     * from ArrayList.get.
     */
    public CardInfo getItem(int position) {
        return mCards != null ? mCards.get(position) : null;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cardTitleTV;
        public TextView cardDescpTV;
        private final CheckBox cardInfoCheckbox;
        public CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            cardTitleTV = itemView.findViewById(R.id.card_title);
            cardDescpTV = itemView.findViewById(R.id.card_description);
            cardInfoCheckbox = itemView.findViewById(R.id.chkbx_select_info_card);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(this);
        }

        /**
         * An ImageButton is reported to onHelpClick and any other view to onItemClick. In both
         * cases the card passed on is the clicked view's tag cast to CardInfo, so a view with no
         * tag yields a null card.
         */
        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                if (view instanceof ImageButton)
                    mClickListener.onHelpClick(view, getAdapterPosition(), ((CardInfo) view.getTag()));
                else
                    mClickListener.onItemClick(view, getAdapterPosition(), ((CardInfo) view.getTag()));
            }
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // An interface used to interact with the click events on the recycler view
    public interface ItemClickListener {
        void onItemClick(View view, int position, CardInfo card);
        void onHelpClick(View view, int position, CardInfo card);
    }


    /**
     * Swaps the two cards in mCards and swaps their sequence values to match. For oldPosition 1
     * and newPosition 3, the card from 1 gets sequence 3 and the one from 3 gets sequence 1.
     * notifyItemMoved(1, 3) shifts rows 2 and 3 up by one. The second call, notifyItemMoved(2, 1),
     * then moves the former row 3 to position 1, which matches the swap.
     */
    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        final CardInfo targetCard = mCards.get(newPosition);
        final CardInfo sourceCard = mCards.get(oldPosition);
        sourceCard.setSequence(newPosition);
        targetCard.setSequence(oldPosition);
        mCards.set(newPosition, sourceCard);
        mCards.set(oldPosition, targetCard);
        // Only moves are announced, so the rows are not rebound. Each row keeps the views it
        // already shows. A swap of non-adjacent rows is announced as two moves.
        notifyItemMoved(oldPosition, newPosition);
        if (Math.abs(newPosition - oldPosition) > 1) {
            notifyItemMoved(newPosition + (oldPosition > newPosition ? 1 : -1), oldPosition);
        }
    }

    @Override
    public void onViewSwiped(int position) {

    }
}
