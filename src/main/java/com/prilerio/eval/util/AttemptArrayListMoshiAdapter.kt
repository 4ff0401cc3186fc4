/*
 * Lets Moshi read and write ArrayList<AttemptQuestion> through a plain List, copying each decoded
 * list into a new ArrayList.
 */
package com.prilerio.eval.util

import com.prilerio.eval.data.AttemptQuestion
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class AttemptArrayListMoshiAdapter {
    @ToJson
    fun arrayListToJson(list: ArrayList<AttemptQuestion>): List<AttemptQuestion> {
        return list
    }

    @FromJson
    fun arrayListFromJson(list: List<AttemptQuestion>): ArrayList<AttemptQuestion> {
        return ArrayList(list)
    }
}
