/*
 * Paged leaderboard wrapper. Every part has a default, so CompositeLeaderBoard() needs no
 * arguments.
 */
package com.prilerio.eval.data

data class CompositeLeaderBoard(
    val _embedded: EmbeddedLeaders = EmbeddedLeaders(),
    val _links: Links = Links(),
    val page: Page = Page()
)
