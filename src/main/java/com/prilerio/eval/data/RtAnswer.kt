/*
 * Mutable answer option with text and two flags, both false by default.
 */
package com.prilerio.eval.data

class RtAnswer {
    var ansName: String = ""
    var isCorrect = false
    var isSelected = false

    override fun toString(): String {
        return "RtAnswer(ansName='$ansName', isCorrect=$isCorrect, isSelected=$isSelected)"
    }

}
