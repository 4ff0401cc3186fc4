/*
 * One mutable leaderboard row holding a student's name parts, class, division and score for one
 * test.
 */
package com.prilerio.eval.data

class LeaderBoard {
    /**
     * testId is a String, while the other ids in these models are Int.
     */
    var testId: String = ""
    var className: String = ""
    var divisionName: String = ""
    var score: Double = 0.0
    var studentAdmitId: Int = 0
    var firstName: String = ""
    var middleName: String = ""
    var lastName: String = ""
}
