/*
 * Binds a list of answers to RecyclerView rows, rendering each answer's `ansName` in a WebView as
 * base64-encoded HTML and tinting the row grey when it is chosen. Touch handling depends on
 * `questionType`: for "SCQ" the answer's `isSelected` flag is flipped in place without redrawing
 * the row, while any other type flips it and rebinds the row through `notifyItemChanged`. In both
 * cases the adapter records the last touched position in `selected` and reports the position and
 * new state to the AnswerSelectListener.
 */
package com.prilerio.eval.ui.testplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.prilerio.eval.R
import com.prilerio.eval.data.Answer
import com.prilerio.eval.listener.AnswerSelectListener
import timber.log.Timber

class TestAnswerAdapter(
  mListdata: List<Answer>,
  context: Activity,
  mListener: AnswerSelectListener,
  questionType: String
) :
  RecyclerView.Adapter<TestAnswerAdapter.ViewHolder>() {
  /**
   * The cast requires the caller to pass an ArrayList; any other List implementation throws
   * ClassCastException here.
   */
  var mListdata: ArrayList<Answer> = mListdata as ArrayList<Answer>
  /**
   * -1 means no row is chosen; it is set by the latest selecting touch and reset to -1 on
   * deselection.
   */
  var selected: Int = -1
  var questionType: String = questionType
  lateinit var context: Activity
  lateinit var mListener: AnswerSelectListener

  init {
    this.context = context
    this.mListener = mListener
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestAnswerAdapter.ViewHolder {
    val listItem = LayoutInflater.from(context).inflate(R.layout.row_answer_list, parent, false)
    return ViewHolder(listItem)
  }

  override fun getItemCount(): Int {
    return mListdata.size
  }

  override fun getItemId(position: Int): Long {
    return super.getItemId(position)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onBindViewHolder(holder: TestAnswerAdapter.ViewHolder, position: Int) {

    val ansData = mListdata[position]


    // `ansName` must already be base64-encoded, because the encoding argument passed is "base64".
    holder.webAnswer.loadData(
      ansData.ansName,
      "text/html; charset=utf-8", "base64"
    )

    if (position == selected) {
      Timber.d("test selected color change $selected")


      holder.webAnswer.setBackgroundColor(Color.GRAY)
    } else {
      holder.webAnswer.setBackgroundColor(Color.WHITE)
    }

    // This check runs after the position check and overwrites its colour, so the row tint follows
    // only the answer's `isSelected` flag.
    if (ansData.isSelected) {
      holder.webAnswer.setBackgroundColor(Color.GRAY)
    } else {
      holder.webAnswer.setBackgroundColor(Color.WHITE)
    }

    if (questionType == "SCQ") {
      holder.webAnswer.setOnTouchListener { view: View, motionEvent: MotionEvent ->

        if (motionEvent.action == MotionEvent.ACTION_UP) {
          if (!ansData.isSelected) {
            Timber.d("selected $position")

            view.isSelected = true

            selected = position
          } else {
            Timber.d("selected $position")
            view.isSelected = false
            selected = -1

          }
          ansData.isSelected = !ansData.isSelected
          mListener.onSelectClick(position, view.isSelected)
        }

        // Returning false leaves the touch unconsumed, so the WebView still receives and handles
        // the event itself.
        false
      }
    } else {
      holder.webAnswer.setOnTouchListener { view: View, motionEvent: MotionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_UP) {
          Timber.d("selected $position")
          // Any non-"SCQ" type toggles from the answer's flag, then redraws the row so its
          // colour follows the flipped flag.
          view.isSelected = !ansData.isSelected

          if (view.isSelected) {
            selected = position
          } else {
            selected = -1
          }
          ansData.isSelected = !ansData.isSelected

          notifyItemChanged(position)

          mListener.onSelectClick(position, view.isSelected)
        }
        false
      }
    }
  }


  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var webAnswer: WebView

    var rootView: ConstraintLayout

    init {
      webAnswer = itemView.findViewById(R.id.web_answer) as WebView

      rootView = itemView.findViewById(R.id.root_answer) as ConstraintLayout
    }
  }
}
