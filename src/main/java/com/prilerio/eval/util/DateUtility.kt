package com.prilerio.eval.util

import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

object DateUtility {


    /**
     * get current time in  millisecond
     */
    val currentTimestamp: Long?
        get() {
            // Always returns a value even though the declared type is nullable.
            return System.currentTimeMillis()
        }

    /**
     * returns DATE from TIMESTAMP
     */
    fun getDateFromTimestamp(timestamp: Long): Date {
        val ts = Timestamp(timestamp)
        // Converting through Timestamp keeps the same millisecond value.
        return Date(ts.time)
    }

    /**
     * returns DATE as STRING in dd/MM/yyyy format
     */
    fun getDateStringForDate(date: Date): String {
        val pattern = "dd/MM/yyyy"
        // Formats in the default time zone and locale, so the same instant can print as a
        // different day on another device.
        val simpleDateFormat = SimpleDateFormat(pattern)

        return simpleDateFormat.format(date)
    }

    fun getDiffBetweenTimeStamp(time1: Long, time2: Long): String {

        val date1: Timestamp
        val date2: Timestamp

        date1 = Timestamp(time1)
        date2 = Timestamp(time2)

        //in seconds
        val diff = (date2.time - date1.time).toInt() / 1000

        val diffHours = diff / 3600
        // For example 3725 s gives 1 hour, remainder 125 s, so 2 min and 5 s, which prints as
        // "01:02:05".
        val remainder = diff % 3600
        val diffMinutes = remainder / 60
        val diffSeconds = remainder % 60


        val timeFormat = DecimalFormat("00")

        println("Difference: ")
        println(" Hours: $diffHours")
        val min = timeFormat.format(diffMinutes)
        println(" Minutes: $min")
        val sec = timeFormat.format(diffSeconds)
        println(" Seconds: $sec")


        // Hours are shown only when the gap is at least one hour, so shorter gaps print as "mm:ss".
        return if (diffHours > 0) "${timeFormat.format(diffHours)}:$min:$sec" else "$min:$sec"

    }


    /**
     * Same output as getDateStringForDate, but it takes epoch milliseconds.
     */
    fun convertLongToTime(time: Long): String {
        val pattern = "dd/MM/yyyy"
        val simpleDateFormat = SimpleDateFormat(pattern)

        val date = Date(time)
        return simpleDateFormat.format(date)
    }


}
