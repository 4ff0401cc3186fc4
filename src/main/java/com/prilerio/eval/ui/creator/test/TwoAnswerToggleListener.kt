/*
 * Each click toggles the enabled state of the edt_ans field inside the given answer view and then
 * moves focus to it.
 */
package com.prilerio.eval.ui.creator.test

import android.view.View
import android.widget.EditText

import com.prilerio.eval.R

internal class TwoAnswerToggleListener(private val twoAns: View) : View.OnClickListener {
    override fun onClick(view: View) {
        twoAns.findViewById<EditText>(R.id.edt_ans).isEnabled = !twoAns.findViewById<EditText>(R.id.edt_ans).isEnabled
        // Lets the field take focus while in touch mode.
        twoAns.findViewById<EditText>(R.id.edt_ans).isFocusableInTouchMode = true
        twoAns.findViewById<EditText>(R.id.edt_ans).requestFocus()
    }

}
