/*
 * Binds each entry of the model's boardList to a card showing its boardName. A tap on a card is
 * forwarded to the listener as that entry's index, which BoardSelectFragment uses to look up the
 * same boardList. The list is read on every bind and count, so it is never copied.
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

class BoardSelectionAdapter(
    var mListData: BoardClassSubjectModel,
    var context: Context,
    var mListener: OnItemClickListener
) : RecyclerView.Adapter<BoardSelectionAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgBoard: ImageView = itemView.findViewById(R.id.img_board)
        var mTxtName: TextView = itemView.findViewById(R.id.txt_name)
        var mRootView: CardView = itemView.findViewById(R.id.root_selection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoardSelectionAdapter.MyViewHolder {
        // The row is inflated with the parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        val mView: View = LayoutInflater.from(context).inflate(R.layout.item_board_selection, parent, false)

        return MyViewHolder(mView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.mTxtName.text = mListData.boardList[position].boardName
        // The position is captured when the row is bound, and that value is what the listener
        // receives.
        holder.mRootView.setOnClickListener { mListener.onItemClick(position) }
    }

    override fun getItemCount(): Int {
        // The row count is the size of boardList, so an empty list shows no cards.
        return mListData.boardList.size
    }


}
