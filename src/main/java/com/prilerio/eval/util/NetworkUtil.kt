package com.prilerio.eval.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * True when the device has a connected (or connecting) network; a null context counts as
     * offline.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A missing connectivity service also counts as offline.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        // Null when no network is active, which reads as offline.
        val info = cm.activeNetworkInfo
        return info != null && info.isConnectedOrConnecting
    }
}
