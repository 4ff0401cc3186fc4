/*
 * Mutable holder of an attempt's times, identifiers, status and questions, with zero and empty
 * defaults; Jackson skips isSyncStatus.
 */
package com.prilerio.eval.data

import com.fasterxml.jackson.annotation.JsonIgnore

class AttemptOld {
    var endTime: Long = 0

    @JsonIgnore
    var isSyncStatus = false
    var startTime: Long = 0
    var attemtId: String = ""
    var status: String = ""
    var studentId: String = ""
    var testId: String = ""
    var queId: String = ""
    var testType: String = ""
    var questionList: List<AttemptQuestion> = ArrayList()
}
