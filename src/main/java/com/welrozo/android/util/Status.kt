/*
 * Lists the three load phases that NetworkState carries: running, succeeded and failed.
 */
package com.welrozo.android.util

enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
