/*
 * Holds one link href, empty by default, under the JSON key href.
 */
package com.prilerio.eval.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttemptX(
    @Json(name = "href") var href: String = ""
)
