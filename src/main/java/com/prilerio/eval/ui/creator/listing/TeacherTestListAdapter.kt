/*
 * Shows a list of Test records as cards, each with its name, topic and from/to dates, and sends
 * taps to two listener interfaces. The button goes to OnItemClickListener, while card taps and
 * confirmed deletions go to OnCardViewClick, each with the row's position. Binding also hides the
 * host activity's progress layout, so the adapter must be used inside TeacherTestListingActivity.
 */
package com.prilerio.eval.ui.creator.listing

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.prilerio.eval.R
import com.prilerio.eval.data.Test
import com.prilerio.eval.listener.OnCardViewClick
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.util.DateUtility

/**
 * getItemCount reads mListdata's size on every call, so the adapter must be notified when the list
 * changes before the rows are updated.
 */
class TeacherTestListAdapter(
    private var mListdata: ArrayList<Test>,
    var context: Context,
    var mListener: OnItemClickListener,
    var mCardListener: OnCardViewClick
) :
    RecyclerView.Adapter<TeacherTestListAdapter.MyViewHolder>() {

    /**
     * Looks up every view of one item_teacher_test row once, when the holder is created, so
     * binding only sets values.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBtnStart: Button = itemView.findViewById(R.id.btn_topic_start)
        var mTopicCardview: CardView = itemView.findViewById(R.id.topic_card_view)
        var mTxtTest: TextView = itemView.findViewById(R.id.txt_tst_one)
        var mTxtTopicName: TextView = itemView.findViewById(R.id.txt_topic_name)
        var txtStartDate: TextView = itemView.findViewById(R.id.txt_start_date)
        var txtEndDate: TextView = itemView.findViewById(R.id.txt_end_date)
        var conRootLayout: ConstraintLayout = itemView.findViewById(R.id.card_constraint_layout)
        var imgDelete: ImageView = itemView.findViewById(R.id.img_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val vh = LayoutInflater.from(context).inflate(
            R.layout.item_teacher_test,
            parent, false
        )
        return MyViewHolder(vh)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.mTxtTest.text = mListdata[position].testName
        holder.mTxtTopicName.text = "Topic: ${mListdata[position].topic}"
        // DateUtility turns each timestamp into a date and then into display text, for both the
        // start and the end of the test window.
        holder.txtStartDate.text =
            "From: ${DateUtility.getDateStringForDate(DateUtility.getDateFromTimestamp(mListdata[position].fromDate))}"
        holder.txtEndDate.text =
            "To: ${DateUtility.getDateStringForDate(DateUtility.getDateFromTimestamp(mListdata[position].toDate))}"

        // Every row gets the same button label and a visible delete icon. Binding then hides the
        // activity's progress layout by casting context to TeacherTestListingActivity, which
        // throws ClassCastException for any other context.
        holder.mBtnStart.text = "Publish Now"
        holder.imgDelete.visibility = View.VISIBLE

        (context as TeacherTestListingActivity).progressLayout.visibility = View.GONE

        // Each click reports position, the value captured when this row was bound.
        holder.mBtnStart.setOnClickListener {
            mListener.onItemClick(position)
        }

        holder.conRootLayout.setOnClickListener {
            mCardListener.onCardItemClick(position)
        }

        holder.imgDelete.setOnClickListener {

            // Deletion waits for a confirmation that can't be dismissed by cancelling. Only Yes
            // calls onCardDelete, and Cancel just closes the dialog. The adapter itself never
            // removes the item from mListdata.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage("Are you sure to Delete this test ? ").setCancelable(false)
                .setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, id ->
                    mCardListener.onCardDelete(position)
                    dialog.dismiss()


                }).setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, id ->
                    //  Action for 'NO' Button
                    dialog.cancel()
                })
            //Creating dialog box
            val alert: AlertDialog = builder.create()
            //Setting the title manually
            alert.setTitle("Delete Test?")
            alert.show()

        }

    }

    override fun getItemCount(): Int {
        return mListdata.size
    }

}
