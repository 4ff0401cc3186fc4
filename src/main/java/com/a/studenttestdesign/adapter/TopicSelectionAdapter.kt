/*
 * Shows each Test in the list as a card with its name, topic, start and end dates, teacher, and
 * practice, score and revise counts, and passes start and leaderboard taps to a TopicOnClick
 * listener by list position. onCreateViewHolder inflates the item layout into a MyViewHolder,
 * which looks up each child view once. onBindViewHolder fills those views from the Test at the
 * given position. Every bind also hides the host activity's progressLayout, so context must be a
 * TestsActivity or the cast fails.
 */
package com.a.studenttestdesign.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.data.Test
import com.prilerio.eval.listener.TopicOnClick
import com.prilerio.eval.ui.tests.TestsActivity
import com.prilerio.eval.util.DateUtility

class TopicSelectionAdapter(
    private val mListdata: ArrayList<Test>,
    var context: Activity,
    var mListener: TopicOnClick
) : RecyclerView.Adapter<TopicSelectionAdapter.MyViewHolder>() {

    /**
     * Both click lambdas capture the position as it was at bind time, so if the list changes
     * without a rebind, the listener gets an index that may no longer match the row.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val testData = mListdata[position]
        holder.mTxtTest.text = testData.testName
        holder.mTxtTopicName.text = "Topic: ${testData.topic}"
        // Both dates go through the same two steps: the stored timestamp is turned into a date,
        // then into display text.
        holder.txtStartDate.text =
            "Start Date: ${DateUtility.getDateStringForDate(DateUtility.getDateFromTimestamp(testData.fromDate))}"
        holder.txtEndDate.text =
            "Valid Till: ${DateUtility.getDateStringForDate(DateUtility.getDateFromTimestamp(testData.toDate))}"
        holder.mBtnStart.setOnClickListener {
            // The attempted flag goes along with the index so the listener can choose an action
            // without looking up the Test again.
            mListener.onItemClick(position, testData.testCountDto.isMainTestAttempt)
        }
        holder.txtTeacherName.text = testData.testCountDto.teacherName
        holder.mTxtPractice.text = "Practice \n ${testData.testCountDto.practice}"
        // A score is shown only once the main test has been attempted; otherwise the row shows
        // "--" instead of a stale or default value.
        if (testData.testCountDto.isMainTestAttempt)
            holder.mTxtTestScope.text = "Test Score \n ${testData.testCountDto.mainTestScore}"
        else
            holder.mTxtTestScope.text = "Test Score \n --"
        holder.mTxtRevise.text = "Revise \n ${testData.testCountDto.revise}"
        (context as TestsActivity).progressLayout.visibility = View.GONE
        holder.mTxtLeaderBoard.setOnClickListener {
            mListener.onLeaderClick(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_topic_selection, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mListdata.size
    }

    /**
     * Each view is looked up once per holder, so rebinding a recycled row only sets text and
     * listeners.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBtnStart: Button = itemView.findViewById<Button>(R.id.btn_topic_start)
        var mTopicCardview: CardView = itemView.findViewById<CardView>(R.id.topic_card_view)
        var mTxtTest: TextView = itemView.findViewById<TextView>(R.id.txt_tst_one)
        var mTxtTopicName: TextView = itemView.findViewById<TextView>(R.id.txt_topic_name)
        var txtStartDate: TextView = itemView.findViewById<TextView>(R.id.txt_start_date)
        var txtEndDate: TextView = itemView.findViewById<TextView>(R.id.txt_end_date)
        var txtTeacherName: TextView = itemView.findViewById<TextView>(R.id.txt_teacher_name)
        var mTxtTestScope: TextView = itemView.findViewById<TextView>(R.id.txt_topic_score)
        var mTxtRevise: TextView = itemView.findViewById<TextView>(R.id.txt_topic_revise)
        var mTxtPractice: TextView = itemView.findViewById<TextView>(R.id.txt_topic_practice)
        var mTxtLeaderBoard: TextView = itemView.findViewById<TextView>(R.id.btn_leader_board)

    }

}
