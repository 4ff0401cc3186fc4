/*
 * Shows CardInfo items in a RecyclerView as cards with a title, a description and an info button,
 * and reports clicks to an ItemClickListener set by the caller. At bind time, click lambdas on the
 * card and the button tag the clicked view with its CardInfo and pass it to ViewHolder.onClick.
 * onClick calls onHelpClick for the info button and onItemClick for any other view. A description
 * equal to the loading message is drawn in red, and clicks are ignored while no listener is set.
 */
package com.welrozo.android.adapter.MisAdapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.model.misreports.CardInfo;

import java.util.ArrayList;

public class CardInfoRvAdapter extends RecyclerView.Adapter<CardInfoRvAdapter.ViewHolder> {

    /**
     * The caller's list, stored as given and read on every bind and count.
     */
    private ArrayList<CardInfo> mCards;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    private final Context mContext;

    // data is passed into the constructor
    public CardInfoRvAdapter(Context context, ArrayList<CardInfo> cardInfo) {
        this.mInflater = LayoutInflater.from(context);
        this.mCards = cardInfo;
        this.mContext = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.info_card_layout, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CardInfo cardInfo = mCards.get(position);
        holder.cardTitleTV.setText(cardInfo.getTitle());
        if(cardInfo.getDescription() != null && !cardInfo.getDescription().isEmpty()) {
            // The exact loading message is rebuilt as a spannable with red color over characters 0
            // to 21, its full length; any other non-empty description is shown as plain text.
            if(cardInfo.getDescription().equals("Loading. Please wait!")){
                Spannable spannable = new SpannableString("Loading. Please wait!");
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                spannable.setSpan(
                        new ForegroundColorSpan(Color.RED),
                        0, // start
                        21, // end
                        0
                );
                ssBuilder.append(spannable);
                holder.cardDescpTV.setText(ssBuilder);
            }else {
                holder.cardDescpTV.setText(cardInfo.getDescription());
            }
        }
        // The CardInfo is placed in the clicked view's tag when the click happens, and onClick
        // reads it back from that tag.
        holder.cardInfoHelp.setOnClickListener(v -> {
            holder.cardInfoHelp.setTag(cardInfo);
            holder.onClick(holder.cardInfoHelp);
        });
        holder.cardView.setOnClickListener(v -> {
            holder.cardView.setTag(cardInfo);
            holder.onClick(holder.cardView);
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mCards.size();
    }

    /**
     * Returns null only when no list was given; a position out of range still throws from
     * ArrayList.get.
     */
    public CardInfo getItem(final int position){
        if(mCards!=null){
            return mCards.get(position);
        }
        return null;
    }
    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView cardTitleTV, cardDescpTV;
        private final ImageButton cardInfoHelp;
        public CardView cardView;
        public ViewHolder(View itemView) {
            super(itemView);
            cardTitleTV =  itemView.findViewById(R.id.card_title);
            cardDescpTV = itemView.findViewById(R.id.card_description);
            cardInfoHelp = itemView.findViewById(R.id.info_button);
            cardView = itemView.findViewById(R.id.card_view);
            // Clicks on the row view itself also reach onClick; since it is not an ImageButton,
            // they go to onItemClick with whatever that view's tag holds.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)
            {
                // The info button is the only ImageButton, so the view's type tells the two kinds
                // of click apart; getAdapterPosition gives the row's current position, or
                // RecyclerView.NO_POSITION once the row is no longer bound.
                if(view instanceof ImageButton)
                    mClickListener.onHelpClick(view, getAdapterPosition(), (CardInfo) view.getTag());
                else{
                    mClickListener.onItemClick(view, getAdapterPosition(),(CardInfo) view.getTag());
                }
            }
        }
    }
    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener){
        // Replaces any previous listener; null stops click delivery.
        this.mClickListener = itemClickListener;
    }
    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        /**
         * Receives a card click with the row position and that card's CardInfo.
         */
        void onItemClick(View view, int position, CardInfo item);
        /**
         * Receives an info-button click with the row position and that card's CardInfo.
         */
        void onHelpClick(View view, int position, CardInfo item);
    }
}
