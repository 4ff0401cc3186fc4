/*
 * Builds one report-card row for each attempted question. onBindViewHolder reads the
 * AttemptQuestion at the row's position and scans its answers to choose a right, wrong or
 * unattempted look. It then fills the time column from the question's start and end timestamps.
 * Tapping a row passes its position to the OnItemClickListener given to the constructor. The
 * fields mark and answerType are shared by all rows and are overwritten on every bind.
 */
package com.prilerio.eval.ui.testreport

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.data.AttemptQuestion
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.util.Constants
import com.prilerio.eval.util.DateUtility

import timber.log.Timber

/**
 * mListdata is read by position in both onBindViewHolder and getItemCount, so the two must see the
 * same list contents.
 */
class ReportCardAdapter(
    var mListdata: ArrayList<AttemptQuestion>,
    mContext: Context,
    clickListener: OnItemClickListener
) : RecyclerView.Adapter<ReportCardAdapter.MyViewHolder>() {

    /**
     * Holds the marks of whichever question was bound last, not a running total across rows.
     */
    var mark: Double = 0.0
    var totalMarks: Int = 0
    /**
     * Set to a Constants.ANS_TYPE name during the answer scan; unattempted questions leave it
     * holding the previous row's value.
     */
    var answerType: String = ""
    var mContext: Context? = mContext
    var clickListener: OnItemClickListener? = clickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_report_card, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Question numbers are shown one-based, so position 0 displays 1.
        holder.mTxtque.text = (position + 1).toString()
        val attemptQuestion = mListdata[position]

        mark = attemptQuestion.marks
        val answers = attemptQuestion.answers
        Timber.d("Attempt=" + attemptQuestion.isAttempt)
        // An empty answer list is shown as unattempted even when isAttempt is true.
        if (answers.size != 0 && attemptQuestion.isAttempt) {
            // A wrongly selected answer or a missed correct answer marks the question wrong
            for (i in answers.indices) {
                if (!answers[i].isCorrect && answers[i].isSelected) {
                    answerType = Constants.ANS_TYPE.WRONG.name
                    holder.mImgAns.setImageResource(R.drawable.ic_uncheck_foreground)
                    holder.mTxtMarks.text = "0"
                    holder.mLinearLayout.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.lite_red))
                    holder.mLinearLayout.isClickable = true
                    break
                } else if (answers[i].isCorrect && answers[i].isSelected) {
                    // There is no break here, so later answers can still turn the row wrong. For
                    // answers [correct+selected, wrong+unselected, correct+unselected], the first
                    // sets RIGHT, the second matches no branch, and the third sets WRONG with 0
                    // marks and stops the loop.
                    answerType = Constants.ANS_TYPE.RIGHT.name
                    holder.mImgAns.setImageResource(R.drawable.ic_check_foreground)
                    holder.mTxtMarks.text = "" + attemptQuestion.marks
                    holder.mLinearLayout.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.lite_green))
                    holder.mLinearLayout.isClickable = true

                } else if (answers[i].isCorrect && !answers[i].isSelected) {
                    answerType = Constants.ANS_TYPE.WRONG.name
                    holder.mImgAns.setImageResource(R.drawable.ic_uncheck_foreground)
                    holder.mTxtMarks.text = "0"
                    holder.mLinearLayout.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.lite_red))
                    holder.mLinearLayout.isClickable = true

                    break
                }
            }
        } else {
            Timber.d("UnAttempt Question")
            holder.mLinearLayout.setBackgroundColor(Color.GRAY)
            holder.mImgAns.setImageResource(R.drawable.ic_remove_black)
            holder.mTxtMarks.text = "-"
            holder.mLinearLayout.isClickable = true
        }
        // The elapsed time is filled in for attempted and unattempted rows alike.
        holder.mTxtTime.text = DateUtility.getDiffBetweenTimeStamp(
            attemptQuestion.attemptStartTime,
            attemptQuestion.attemptEndTime
        )
        // The lambda captures the position at bind time, and that value is what onItemClick
        // receives.
        holder.mLinearLayout.setOnClickListener { clickListener!!.onItemClick(position) }
    }

    override fun getItemCount(): Int {
        return mListdata.size
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * contents.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTxtque: TextView = itemView.findViewById(R.id.question)
        var mTxtAns: TextView? = null
        var mImgAns: ImageView = itemView.findViewById(R.id.img_answer)
        var mTxtTime: TextView = itemView.findViewById(R.id.report_card_time)
        var mTxtMarks: TextView = itemView.findViewById(R.id.marks)
        var mLinearLayout: LinearLayout = itemView.findViewById(R.id.root_linear_layout)
    }

}
