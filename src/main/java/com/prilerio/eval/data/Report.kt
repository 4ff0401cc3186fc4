/*
 * Score and report link, read by Moshi under the JSON keys score and reportUrl.
 */
package com.prilerio.eval.data

import com.squareup.moshi.Json

class Report {
    @Json(name = "score")
    var score: Double = 0.0

    @Json(name = "reportUrl")
    var reportUrl: String = ""
}
