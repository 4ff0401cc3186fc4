/*
 * Turns a Report into a JSON string and back, using the shared Moshi instance on EvalDatabase.
 */
package com.prilerio.eval.data.source

import com.prilerio.eval.data.Report
import com.prilerio.eval.data.source.local.EvalDatabase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.io.IOException

class ReportConverter {
        fun fromAnsList(report: Report?): String {
            val type = Types.newParameterizedType(Report::class.java, Report::class.java)
            val adapter: JsonAdapter<Report> = EvalDatabase.moshi.adapter(type)
            return adapter.toJson(report)
        }

        @Throws(IOException::class)
        fun toAnsList(ansList: String?): Report? {
            val type = Types.newParameterizedType(Report::class.java, Report::class.java)
            val adapter: JsonAdapter<Report> = EvalDatabase.moshi.adapter(type)
            return adapter.fromJson(ansList)
        }


}
