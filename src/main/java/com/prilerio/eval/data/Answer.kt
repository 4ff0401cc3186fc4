package com.prilerio.eval.data

import java.io.Serializable

/**
 * One option of a question: its text, whether it is the right one, and whether the student
 * chose it. Serializable because Question and AttemptQuestion, which hold it, are.
 */
class Answer : Serializable {
    var ansName: String = ""
    var isCorrect = false
    /**
     * Independent of isCorrect: a chosen wrong option has isSelected true and isCorrect false.
     */
    var isSelected = false

    override fun toString(): String {
        return "Answer(ansName='$ansName', isCorrect=$isCorrect, isSelected=$isSelected)"
    }
}
