/*
 * Callback with two click handlers by position, one carrying an isMain flag.
 */
package com.prilerio.eval.listener

interface TopicOnClick {
    fun onItemClick(pos: Int, isMain: Boolean)
    fun onLeaderClick(pos: Int)
}
