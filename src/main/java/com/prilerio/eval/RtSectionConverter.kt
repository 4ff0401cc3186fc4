/*
 * Lets Room store a List<RtSection> column as JSON text, using the shared Moshi instance from
 * EvalDatabase. Both directions build the same parameterized List<RtSection> type, so a value
 * written by one method reads back through the other.
 */
package com.prilerio.eval

import androidx.room.TypeConverter

import com.prilerio.eval.data.RtSection
import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.Types

import java.io.IOException

class RtSectionConverter {

    @TypeConverter
    fun fromSectionDetailList(sectionDetailList: List<RtSection>?): String? {
        val type =
            Types.newParameterizedType(List::class.java, RtSection::class.java)
        val adapter = EvalDatabase.moshi.adapter<List<RtSection>>(type)
        return adapter.toJson(sectionDetailList)
    }

    @Throws(IOException::class)
    @TypeConverter
    fun toSectionDetailList(sectionDetailList: String?): List<RtSection>? {
        val type =
            Types.newParameterizedType(List::class.java, RtSection::class.java)
        val adapter = EvalDatabase.moshi.adapter<List<RtSection>>(type)
        // A null column value throws a NullPointerException here, before Moshi is called.
        return adapter.fromJson(sectionDetailList!!)
    }

}
