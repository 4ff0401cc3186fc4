/*
 * Pairs a Status with an optional message; the private constructor limits instances to LOADED,
 * LOADING and error(msg).
 */
package com.welrozo.android.util

data class NetworkState private constructor(val status: Status, val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
