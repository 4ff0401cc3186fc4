/*
 * Wraps the list of Test items, which is empty by default.
 */
package com.prilerio.eval.data

data class Embedded(
    val test: List<Test> = emptyList()
)
