/*
 * Turns a list of Question into JSON text and back, using the shared EvalDatabase.moshi with a
 * List<Question> parameterized type.
 */
package com.prilerio.eval.data

import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

class QuestionConverter {

    fun fromQuestionList(questionList: List<Question>?): String {
        // The adapter is looked up again on every call instead of being kept in a field.
        val type =
            Types.newParameterizedType(List::class.java, Question::class.java)
        val adapter: JsonAdapter<List<Question>> =
            EvalDatabase.moshi.adapter(type)

        return adapter.toJson(questionList)
    }

    fun toQuestionList(questionList: String?): List<Question>? {
        val type =
            Types.newParameterizedType(List::class.java, Question::class.java)
        val adapter: JsonAdapter<List<Question>> =
            EvalDatabase.moshi.adapter(type)

        // The return type is nullable because the parsed text may itself be JSON null.
        return adapter.fromJson(questionList)
    }
}
