/*
 * Binds each entry of a BoardData's classList to a card showing its className. A tap on a card is
 * reported to the listener as that entry's index. It mirrors the board adapter and reuses the
 * board row layout.
 */
package com.prilerio.eval.ui.creator.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.data.BoardClassSubjectModel
import com.prilerio.eval.listener.OnItemClickListener

import android.view.View

class ClassSelectionAdapter(
    var mListData: BoardClassSubjectModel.BoardData,
    var context: Context,
    var mListener: OnItemClickListener
) : RecyclerView.Adapter<ClassSelectionAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgBoard: ImageView = itemView.findViewById(R.id.img_board)
        var mTxtName: TextView = itemView.findViewById(R.id.txt_name)
        var mRootView: CardView = itemView.findViewById(R.id.root_selection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassSelectionAdapter.MyViewHolder {
        // Reuses item_board_selection, so class cards look like board cards, and the holder's view
        // IDs must exist in that layout.
        val mView: View = LayoutInflater.from(context).inflate(R.layout.item_board_selection, parent, false)

        return MyViewHolder(mView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.mTxtName.text = mListData.classList[position].className
        // The listener receives the bound position, so the receiver has to index the same
        // classList.
        holder.mRootView.setOnClickListener { mListener.onItemClick(position) }
    }

    override fun getItemCount(): Int {
        // An empty classList yields zero rows.
        return mListData.classList.size
    }


}
