/*
 * Paging counters, all defaulting to 0 when absent.
 */
package com.prilerio.eval.data

data class Page(
    val number: Int = 0,
    val size: Int = 0,
    val totalElements: Int = 0,
    val totalPages: Int = 0
)
