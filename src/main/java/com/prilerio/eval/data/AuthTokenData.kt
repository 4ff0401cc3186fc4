/*
 * Token response holder; only refresh_token may be omitted, and all other fields must be given.
 */
package com.prilerio.eval.data

data class AuthTokenData(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String = "",
    val scope: String,
    val token_type: String
)
