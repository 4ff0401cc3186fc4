/*
 * Callback that receives the position of a clicked item.
 */
package com.prilerio.eval.listener

interface OnItemClickListener {
    fun onItemClick(pos: Int)
}
