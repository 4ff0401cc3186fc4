/*
 * Binds leaderboard rows to RecyclerView items, showing a rank taken from the row's position plus
 * the name, division and score of each LeaderBoard entry. The adapter reads the caller's list
 * object directly, so it reflects rows the caller adds to that list later.
 */
package com.prilerio.eval.ui.tests

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.data.LeaderBoard

class LeaderBoardAdapter(var context: Activity, mListdata: List<LeaderBoard>) : RecyclerView.Adapter<LeaderBoardAdapter.MyViewHolder>() {
    /**
     * The cast does not copy the list. The list passed in must already be an ArrayList, or
     * construction throws ClassCastException.
     */
    private var mListdata: ArrayList<LeaderBoard> = mListdata as ArrayList<LeaderBoard>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val listItem = LayoutInflater.from(context).inflate(R.layout.item_leader_board, parent, false)
        return MyViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val leaderBoard = mListdata[position]

        // Rank comes from the position alone, not from the data: index 0 shows 1 and index 10
        // shows 11.
        holder.mTxtLeaderRank.text = (position + 1).toString()
        holder.mTxtLeaderName.text = leaderBoard.firstName + " " + leaderBoard.middleName + " " + leaderBoard.lastName
        holder.mTxtLeaderClass.text = "Div : " + leaderBoard.divisionName
        holder.mTxtLeaderScore.text = "Score : " + leaderBoard.score
    }

    override fun getItemCount(): Int {
        return mListdata.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mTxtLeaderName: TextView = itemView.findViewById(R.id.txt_leader_name)
        var mTxtLeaderClass: TextView = itemView.findViewById(R.id.txt_leader_class)
        var mTxtLeaderScore: TextView = itemView.findViewById(R.id.txt_leader_score)
        var mTxtLeaderRank: TextView = itemView.findViewById(R.id.txt_rank_index)

    }

}
