/*
 * Mutable record for one question, with its answers list, scoring values and text fields. Every
 * field starts non-null, so an empty RtQuestion() is complete. It forms the leaf of the RtTest,
 * RtSection, RtQuestion tree.
 */
package com.prilerio.eval.data

class RtQuestion {
    var queId: String = ""
    var answers: List<RtAnswer> = arrayListOf()
    var complexity: Int = 0
    var duration:Int = 0
    var explanation: String = ""
    var hint: String = ""
    /**
     * A Double, so fractional marks such as 0.5 are stored as they are.
     */
    var marks: Double = 0.0
    var queName: String = ""
    var queType: String = ""
    var reference: String = ""
    var tags: String = ""
    var testId: String = ""
    var topic: String = ""
    override fun toString(): String {
        return "RtQuestion(queId='$queId', answers=$answers, complexity=$complexity, duration=$duration, explanation='$explanation', hint='$hint', marks=$marks, queName='$queName', queType='$queType', reference='$reference', tags='$tags', testId='$testId', topic='$topic')"
    }


}
