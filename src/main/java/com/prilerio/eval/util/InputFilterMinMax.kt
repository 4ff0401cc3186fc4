package com.prilerio.eval.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the whole resulting text is a number from [min] to [max].
 */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // The text as it would read after this edit; e.g. "12" with "5" typed at the end gives
        // "125", which is refused when max is 100.
        val result = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        val value = result.toIntOrNull()
        // Empty text (everything deleted) stays allowed so the field can be retyped.
        if (result.isEmpty() || (value != null && value in min..max)) return null
        return ""
    }
}
