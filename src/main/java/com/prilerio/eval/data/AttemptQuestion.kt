/*
 * Serializable record of one question attempt: its id, answers, and start and end times. Jackson
 * excludes isAttempt, queName and marks.
 */
package com.prilerio.eval.data

import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

class AttemptQuestion : Serializable {
    var queId: String = ""
    var answers: List<Answer> = ArrayList()
    var attemptStartTime: Long = 0
    var attemptEndTime: Long = 0

    @JsonIgnore
    var isAttempt = false

    @JsonIgnore
    var queName: String = ""

    @JsonIgnore
    var marks = 0.0

    /**
     * Includes queName but leaves out isAttempt and marks.
     */
    override fun toString(): String {
        return "AttemptQuestion(queId='$queId', queName='$queName', answers=$answers, attemptStartTime=$attemptStartTime, attemptEndTime=$attemptEndTime)"
    }

}
