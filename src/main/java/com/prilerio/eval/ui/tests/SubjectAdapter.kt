/*
 * Shows one card per SubjectListData entry with the subject name, its active test count and
 * labelled practice, test and revise counts, and reports a tapped card to the listener by
 * position. The list is held by reference, so its owner must call notifyDataSetChanged after
 * changing it.
 */
package com.prilerio.eval.ui.tests

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.data.SubjectListData
import com.prilerio.eval.listener.OnItemClickListener

/**
 * context is only used to get a LayoutInflater, and listener must be set before any card is tapped
 * because the click handler dereferences it with !!.
 */
class SubjectAdapter(
    private val context: Activity?,
    private var mSubList: ArrayList<SubjectListData>,
    private val listener: OnItemClickListener?
) : RecyclerView.Adapter<SubjectAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_subject, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.mTxtSub.text = mSubList[position].subject
        holder.mTxtSubCount.text = mSubList[position].activeTestCount.toString()
        // Label and number are split by a newline, e.g. a practice count of 3 shows "Practice"
        // over " 3".
        holder.mTxtPractice.text = "Practice \n " + mSubList[position].testPracticeCount
        holder.mTxtTest.text = "Test \n " + mSubList[position].mainTestAttemptCount
        holder.mTxtRevise.text = "Revise \n " + mSubList[position].reviseTestCount
        // The position is captured at bind time and passed on as an index into mSubList.
        holder.mCardview.setOnClickListener { v: View? -> listener!!.onItemClick(position) }
    }

    override fun getItemCount(): Int {
        return mSubList.size
    }

    /**
     * Each child view is looked up once per inflated row, so rebinding only sets text and the
     * click handler.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var mTxtSub: TextView = itemView.findViewById(R.id.txt_subject_name)
        var mTxtPractice: TextView = itemView.findViewById(R.id.txt_practice)
        var mTxtTest: TextView = itemView.findViewById(R.id.txt_subject_test)
        var mTxtRevise: TextView = itemView.findViewById(R.id.txt_revise)
        var mTxtSubCount: TextView = itemView.findViewById(R.id.txt_count)
        var mCardview: CardView = itemView.findViewById(R.id.card_view)

    }
}
