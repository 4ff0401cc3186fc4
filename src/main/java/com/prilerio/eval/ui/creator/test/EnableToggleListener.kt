/*
 * Each click toggles the wrapped field's enabled state and then focuses it.
 */
package com.prilerio.eval.ui.creator.test

import android.view.View
import android.widget.EditText

private class EnableToggleListener(private val qEdtView: EditText) : View.OnClickListener {
    override fun onClick(view: View) {
        qEdtView.isEnabled = !qEdtView.isEnabled
        // Lets the field take focus while in touch mode.
        qEdtView.isFocusableInTouchMode = true
        qEdtView.requestFocus()
    }
}
