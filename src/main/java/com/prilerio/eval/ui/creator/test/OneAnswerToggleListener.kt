/*
 * Each click toggles the enabled state of the edt_ans field inside the given answer view and then
 * moves focus to it.
 */
package com.prilerio.eval.ui.creator.test

import android.view.View
import android.widget.EditText

import com.prilerio.eval.R

internal class OneAnswerToggleListener(private val oneAns: View) : View.OnClickListener {
    override fun onClick(view: View) {
        oneAns.findViewById<EditText>(R.id.edt_ans).isEnabled = !oneAns.findViewById<EditText>(R.id.edt_ans).isEnabled
        // Lets the field take focus while in touch mode.
        oneAns.findViewById<EditText>(R.id.edt_ans).isFocusableInTouchMode = true
        oneAns.findViewById<EditText>(R.id.edt_ans).requestFocus()
    }

}
