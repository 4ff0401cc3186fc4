/*
 * Moshi-mapped value holding one href string, with a default.
 */
package com.prilerio.eval.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Self(
        @Json(name = "href")
        var href: String = ""
)
