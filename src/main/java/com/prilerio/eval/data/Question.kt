/*
 * Mutable, Serializable record of one question and its answers. Every field has an empty or zero
 * default, so an instance can be created with no arguments and filled in field by field.
 */
package com.prilerio.eval.data

import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

class Question : Serializable {
    var status: String = ""
    var createdBy: String = ""
    var updatedBy: String = ""

    var queId: String = ""
    var queName: String = ""
    var topic: String = ""
    var marks = 0.0
    var testId: String = ""

    var answers: List<Answer> = ArrayList()
    var complexity = 0
    var hint: String = ""
    var reference: String = ""
    var tags: String = ""
    var duration = 0
    var queType: String = ""
    var explanation: String = ""

    /**
     * Jackson skips this field in both directions; it starts at -1, which is below any valid list
     * index.
     */
    @JsonIgnore
    var selectedAnsPos = -1

    /**
     * Prints every field, including selectedAnsPos, and each answer through that answer's own
     * toString.
     */
    override fun toString(): String {
        return "Question(status='$status', createdBy='$createdBy', updatedBy='$updatedBy', queId='$queId', queName='$queName', topic='$topic', marks=${marks}, testId='$testId', answers=$answers, complexity=$complexity, hint='$hint', reference='$reference', tags='$tags', duration=$duration, queType='$queType', explanation='$explanation', selectedAnsPos=$selectedAnsPos)"
    }
}
