/*
 * Converts between nullable epoch-millisecond Long values and Date, mapping null to null both
 * ways.
 */
package com.welrozo.android.util

import java.util.Date

class Converters {
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }
}
