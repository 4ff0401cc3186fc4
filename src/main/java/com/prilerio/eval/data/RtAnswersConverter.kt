/*
 * Turns a list of RtAnswer into JSON text and back through EvalDatabase.moshi, the same way
 * QuestionConverter handles questions.
 */
package com.prilerio.eval.data

import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class RtAnswersConverter {

    fun fromAnsList(ansList: List<RtAnswer>?): String {
        // A fresh List<RtAnswer> adapter is requested on every call.
        val type =
            Types.newParameterizedType(List::class.java, RtAnswer::class.java)
        val adapter: JsonAdapter<List<RtAnswer>> =
            EvalDatabase.moshi.adapter(type)

        return adapter.toJson(ansList)
    }

    fun toAnsList(ansList: String?): List<RtAnswer>? {
        val type =
            Types.newParameterizedType(List::class.java, RtAnswer::class.java)
        val adapter: JsonAdapter<List<RtAnswer>> =
            EvalDatabase.moshi.adapter(type)

        // The result is nullable to cover text that is JSON null.
        return adapter.fromJson(ansList)
    }
}
