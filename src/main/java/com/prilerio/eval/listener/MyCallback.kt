/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.prilerio.eval.listener

interface MyCallback {
    fun callbackCall()
}
