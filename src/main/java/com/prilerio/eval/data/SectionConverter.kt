/*
 * Room type converter that turns a list of Sections into one JSON string and back. Both methods
 * build the same list type and take an adapter for it from EvalDatabase's shared Moshi instance.
 */
package com.prilerio.eval.data

import androidx.room.TypeConverter
import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.Type

class SectionConverter {

    @TypeConverter
    fun fromSectionDetailList(sectionDetailList: List<Sections>?): String? {
        val type: Type = Types.newParameterizedType(
                MutableList::class.java,
                Sections::class.java
        )
        val adapter: JsonAdapter<List<Sections>> = EvalDatabase.moshi.adapter(type)
        return adapter.toJson(sectionDetailList)
    }

    @TypeConverter
    fun toSectionDetailList(sectionDetailList: String?): List<Sections>? {
        // This is the same java.util.List type that the writer builds, because Kotlin's List and
        // MutableList share one Java class.
        val type: Type = Types.newParameterizedType(
                List::class.java,
                Sections::class.java
        )
        val adapter: JsonAdapter<List<Sections>> = EvalDatabase.moshi.adapter(type)
        // A null column string does not come back as null, because the !! throws
        // NullPointerException before Moshi runs.
        return adapter.fromJson(sectionDetailList!!)
    }
}
