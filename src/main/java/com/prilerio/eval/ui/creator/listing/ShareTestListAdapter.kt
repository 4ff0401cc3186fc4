package com.prilerio.eval.ui.creator.listing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.data.Test
import com.prilerio.eval.listener.OnCardViewClick
import com.prilerio.eval.listener.OnItemClickListener
import com.prilerio.eval.util.DateUtility

/**
 * Adapter for tests that are listed as shared. Each row shows a "Result" button and a delete icon,
 * and it never shows the draft marker. The context must be a TeacherTestListingActivity, because
 * binding casts it to hide that activity's progress layout.
 */
class ShareTestListAdapter(

    private var mListdata: ArrayList<Test>,
    var context: Context,
    var mListener: OnItemClickListener,
    var mCardListener: OnCardViewClick
) : RecyclerView.Adapter<ShareTestListAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing false lets RecyclerView attach the row itself, while parent still supplies the
        // layout params.
        val listItem = LayoutInflater.from(context)
            .inflate(R.layout.item_teacher_test, parent, false)
        return MyViewHolder(listItem)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.mTxtTest.text = mListdata[position].testName
        holder.mTxtTopicName.text = "Topic: " + mListdata[position].topic
        // fromDate is a timestamp that is converted to a Date first and then formatted for
        // display.
        holder.txtStartDate.text = "From: " + DateUtility.getDateStringForDate(
            DateUtility.getDateFromTimestamp(
                mListdata[position].fromDate
            )
        )
        holder.txtEndDate.text = "To: " + DateUtility.getDateStringForDate(
            DateUtility.getDateFromTimestamp(
                mListdata[position].toDate
            )
        )

        // Recycled rows may come from layouts that showed the draft label, so it is hidden on
        // every bind.
        holder.txtDraftMode.visibility = View.GONE

        holder.mBtnStart.setOnClickListener {
            mListener.onItemClick(position)


        }

        (context as TeacherTestListingActivity).progressLayout.visibility = View.GONE

        holder.mBtnStart.text = "Result"

        // This replaces the listener set just above, so only this one fires. The lambda captures
        // the bind-time position, which can go stale if items are removed without a full rebind.
        holder.mBtnStart.setOnClickListener {
            mListener.onItemClick(position)
        }



        holder.imgDelete.setOnClickListener {

            // Create the object of
            // AlertDialog Builder class
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(this@ShareTestListAdapter.context)

            // Set the message show for the Alert time
            builder.setMessage("Are you sure to Delete this test ? ")


            // Set Cancelable false
            // for when the user clicks on the outside
            // the Dialog Box then it will remain show
            builder.setCancelable(false)

            // Set the positive button with yes name
            // OnClickListener method is use of
            // DialogInterface interface.
            builder
                .setPositiveButton(
                    "Yes"
                ) { dialog, id ->
                    // When the user click yes button
                    // then the test is deleted
                    mCardListener.onCardDelete(position)
                    // onCardDelete gets the position captured at bind time, so the listener must
                    // resolve it against the same list this adapter holds.
                    dialog.dismiss()
                }

            // Set the Negative button with Cancel name
            // OnClickListener method is use
            // of DialogInterface interface.
            builder
                .setNegativeButton(
                    "Cancel"
                ) {
                        dialog, id ->
                    // If user click cancel
                    // then dialog box is canceled.
                    dialog.cancel()
                }

            // Create the Alert dialog
            val alertDialog: AlertDialog = builder.create()

            // Show the Alert Dialog box
            alertDialog.setTitle("Delete Test?")
            alertDialog.show()

        }

    }

    override fun getItemCount(): Int {
        // Zero tests gives an empty list with no rows bound.
        return mListdata.size
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBtnStart: Button = itemView.findViewById(R.id.btn_topic_start)
        var mTopicCardview: CardView = itemView.findViewById(R.id.topic_card_view)
        var mTxtTest: TextView = itemView.findViewById(R.id.txt_tst_one)
        var mTxtTopicName: TextView = itemView.findViewById(R.id.txt_topic_name)
        var txtStartDate: TextView = itemView.findViewById(R.id.txt_start_date)
        var txtEndDate: TextView = itemView.findViewById(R.id.txt_end_date)
        var txtDraftMode: TextView = itemView.findViewById(R.id.txt_draft_mode)
        var imgDelete: ImageView = itemView.findViewById(R.id.img_delete)

    }


}
