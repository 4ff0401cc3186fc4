/*
 * Lets Room keep an ArrayList of AttemptQuestion in a single column as JSON text, using the shared
 * EvalDatabase.moshi for both directions.
 */
package com.prilerio.eval.data

import androidx.room.TypeConverter
import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.Type

class AttemptQuestionConverter {
    @TypeConverter
    fun fromQuestionList(questionList: ArrayList<AttemptQuestion>?): String {
        // Both functions build the same ArrayList<AttemptQuestion> type, so text written by
        // fromQuestionList parses back through toQuestionList into a list of the same shape.
        val type: Type = Types.newParameterizedType(
            ArrayList::class.java,
            AttemptQuestion::class.java
        )
        val adapter: JsonAdapter<ArrayList<AttemptQuestion>?> = EvalDatabase.moshi.adapter(type)
        return adapter.toJson(questionList)
    }

    @TypeConverter
    fun toQuestionList(questionList: String?): ArrayList<AttemptQuestion>? {
        val type: Type = Types.newParameterizedType(
            ArrayList::class.java,
            AttemptQuestion::class.java
        )
        val adapter: JsonAdapter<ArrayList<AttemptQuestion>?> = EvalDatabase.moshi.adapter(type)
        return adapter.fromJson(questionList!!)
    }
}
