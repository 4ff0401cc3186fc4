/*
 * Callback that receives an answer's position and a selected flag.
 */
package com.prilerio.eval.listener

interface AnswerSelectListener {
    fun onSelectClick(pos: Int, selected: Boolean)
}
