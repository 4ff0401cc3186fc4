/*
 * A mutable holder for test data that is filled through one of three constructors. Each
 * constructor sets a different subset of fields and leaves the rest at their defaults. The first
 * sets attempt counts, dates and teacher. The second sets marks, timing, flags and questions. The
 * third sets only the id, name and questions. Code that reads an instance must know which
 * constructor built it, since unset fields stay empty, zero or null.
 */
package com.prilerio.eval.data

import java.util.ArrayList

class TestData {
    var testName: String = ""
    var description: String = ""
    var category: String = ""
    var type: String = ""
    var mode: String = ""
    var questionList: ArrayList<QuestionTemp> = ArrayList()
    /**
     * This Int count is set only by the first constructor. The nullable practice flag below is set
     * only by the second, and nothing links the two.
     */
    var pratice = 0
    var testScore = 0
    var revise = 0
    var startDate: String? = null
    var endDate: String? = null
    var teacherName: String? = null
    var topic: String? = null
    var testId: String? = null
    var totalMarks: Double = 0.0
    var obtainedMarks: Double = 0.0
    var practice: Boolean? = null

    var totalTime: Long = 0
    var timer: Long = 0
    var visiblePublic: Boolean? = null
    var state: String? = null


    constructor(pratice: Int, testScore: Int, revise: Int, startDate: String?, endDate: String?, teacherName: String?, testName: String, topic: String?) {
        this.pratice = pratice
        this.testScore = testScore
        this.revise = revise
        this.startDate = startDate
        this.endDate = endDate
        this.teacherName = teacherName
        this.testName = testName
        this.topic = topic
    }

    constructor(testId: String?, testName: String, totalMarks: Double, obtainedMarks: Double, topic: String?, description: String, isPractice: Boolean?,
                totalTime: Long, timer: Long, category: String, type: String, mode: String,
                isVisiblePublic: Boolean?, state: String?, questionList: ArrayList<QuestionTemp>) {
        this.testId = testId
        this.testName = testName
        this.totalMarks = totalMarks
        this.obtainedMarks = obtainedMarks
        this.topic = topic
        this.description = description
        // The isPractice argument goes into the Boolean practice, not into the Int pratice.
        this.practice = isPractice


        this.totalTime = totalTime
        this.timer = timer
        this.category = category
        this.type = type
        this.mode = mode
        this.visiblePublic = isVisiblePublic
        this.state = state
        // The caller's list reference is stored as is, so later changes the caller makes to that
        // list show up here.
        this.questionList = questionList
    }

    constructor(testId: String?, testName: String, questionList: ArrayList<QuestionTemp>) {
        this.testId = testId
        this.testName = testName
        this.questionList = questionList
    }
}
