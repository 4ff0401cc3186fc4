/*
 * Holds leaderboard rows under studentDToes, which is empty by default.
 */
package com.prilerio.eval.data

data class EmbeddedLeaders(
    val studentDToes: List<LeaderBoard> = emptyList()
)
