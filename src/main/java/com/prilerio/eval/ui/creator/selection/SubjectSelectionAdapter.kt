/*
 * Binds each subject of one class to a card in item_board_selection, showing its subjectName, and
 * reports taps to the supplied OnItemClickListener as an index. The item count equals the size of
 * the class's subjectList, so a reported index points into that list as it stood when the card was
 * bound.
 */
package com.prilerio.eval.ui.creator.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.data.BoardClassSubjectModel
import com.prilerio.eval.listener.OnItemClickListener

class SubjectSelectionAdapter constructor(
    var mListData: BoardClassSubjectModel.ClassData,
    var context: Context,
    var mListener: OnItemClickListener
) : RecyclerView.Adapter<SubjectSelectionAdapter.MyViewHolder>() {

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgBoard: ImageView = itemView.findViewById(R.id.img_board)
        var mTxtName: TextView = itemView.findViewById(R.id.txt_name)
        var mRootView: CardView = itemView.findViewById(R.id.root_selection)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectSelectionAdapter.MyViewHolder {
        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_board_selection,parent,false))
    }

    override fun onBindViewHolder(holder: SubjectSelectionAdapter.MyViewHolder, position: Int) {
       holder.mTxtName.text = mListData.subjectList[position].subjectName
        // The handler captures the bound position. A new listener is set on every bind and
        // replaces the one from the card's previous item, so a recycled card reports its current
        // position.
        holder.mRootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener.onItemClick(position)
            }
        })
    }

    override fun getItemCount(): Int {
        return mListData.subjectList.size
    }

}
