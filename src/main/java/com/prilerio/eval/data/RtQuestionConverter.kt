/*
 * Room type converter that stores a list of RtQuestion as one JSON string column and reads it
 * back. Both directions build a parameterized list type and get an adapter for it from the Moshi
 * instance held by EvalDatabase.
 */
package com.prilerio.eval.data

import androidx.room.TypeConverter
import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException
import java.lang.reflect.Type

class RtQuestionConverter {



    @TypeConverter
    fun fromQuestionList(questionList: List<RtQuestion>?): String? {
        val type: Type = Types.newParameterizedType(List::class.java, RtQuestion::class.java)
        val adapter: JsonAdapter<List<RtQuestion>> = EvalDatabase.moshi.adapter(type)
        return adapter.toJson(questionList)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun toRtQuestionList(questionList: String?): List<RtQuestion>? {
        // MutableList::class.java and List::class.java are the same java.util.List class, so this
        // type matches the one in fromQuestionList and the same JSON round-trips.
        val type: Type = Types.newParameterizedType(
            MutableList::class.java,
            RtQuestion::class.java
        )
        val adapter: JsonAdapter<List<RtQuestion>> = EvalDatabase.moshi.adapter(type)
        return adapter.fromJson(questionList)
    }

}
