/*
 * Three attempt states; ordinals follow declaration order, INPROGRESS being 0.
 */
package com.prilerio.eval.ui.testplayer

enum class AttemptStatus {

  INPROGRESS,
  COMPLETE,
  INACTIVE

}
