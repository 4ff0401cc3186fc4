/*
 * Serializable counters and main-test result for one test, starting at zero, false or empty.
 */
package com.prilerio.eval.data

import java.io.Serializable

class TestCounts : Serializable {
    var practice: Int = 0
    var revise: Int = 0
    var isMainTestAttempt: Boolean = false
    var mainTestScore: Double = 0.0
    var teacherName: String = ""
}
