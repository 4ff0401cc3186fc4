/*
 * Link block with one self reference. Both levels have defaults, so Links() builds with no
 * arguments.
 */
package com.prilerio.eval.data

data class Links(
    val self: SelfX = SelfX()
) {
    data class SelfX(
        val href: String = ""
    )
}
