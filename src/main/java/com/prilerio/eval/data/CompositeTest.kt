/*
 * Same paged shape as CompositeLeaderBoard, with tests embedded in place of leaders.
 */
package com.prilerio.eval.data

data class CompositeTest(
    val _embedded: Embedded = Embedded(),
    val _links: Links = Links(),
    val page: Page = Page()
)
