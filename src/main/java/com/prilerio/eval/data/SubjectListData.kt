/*
 * Per-subject record with four count fields. Every field is nullable and starts as null, so
 * toString prints an unset count as null, not 0.
 */
package com.prilerio.eval.data

class SubjectListData {
    var subject: String? = null
    var activeTestCount: Int? = null
    var testPracticeCount: Int? = null
    var mainTestAttemptCount: Int? = null
    var reviseTestCount:Int? = null
    override fun toString(): String {
        return "SubjectListData(subject=$subject, activeTestCount=$activeTestCount, testPracticeCount=$testPracticeCount, mainTestAttemptCount=$mainTestAttemptCount, reviseTestCount=$reviseTestCount)"
    }

}
