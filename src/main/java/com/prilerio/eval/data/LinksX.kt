package com.prilerio.eval.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinksX(
    @Json(name = "attempt")
    var attempt: AttemptX= AttemptX(),
    @Json(name = "self")
    var self: Self = Self()
)
