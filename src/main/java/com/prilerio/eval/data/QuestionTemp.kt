/*
 * Plain mutable question holder with two constructors: a full one that sets twelve fields, and a
 * short one that sets only id, topic and answers. Fields that neither constructor sets keep their
 * empty or zero defaults.
 */
package com.prilerio.eval.data

class QuestionTemp {
    var status: String = ""
    var createdBy: String = ""
    var updatedBy: String = ""
    var queId: String = ""
    var queName: String = ""
    var topic: String = ""
    var testId: String = ""
    var answers: List<Answer> = ArrayList()
    var hint: String = ""
    var reference: String = ""
    var tags: String = ""
    var queType: String = ""
    var explanation: String = ""
    /**
     * Here marks is an Int, whereas Question stores marks as a Double.
     */
    var marks = 0
    var complexity = 0
    var duration = 0

    /**
     * Leaves status, createdBy, updatedBy and explanation at their empty defaults.
     */
    constructor(
        queId: String,
        queName: String,
        topic: String,
        marks: Int,
        testId: String,
        answers: ArrayList<Answer>,
        complexity: Int,
        hint: String,
        reference: String,
        tags: String,
        duration: Int,
        queType: String
    ) {
        this.queId = queId
        this.queName = queName
        this.topic = topic
        this.marks = marks
        this.testId = testId
        // Keeps the caller's list itself, so later changes the caller makes to that list show up
        // here.
        this.answers = answers
        this.complexity = complexity
        this.hint = hint
        this.reference = reference
        this.tags = tags
        this.duration = duration
        this.queType = queType
    }

    /**
     * Short form: queName, marks, complexity, duration and the remaining strings stay empty or
     * zero.
     */
    constructor(queId: String, topic: String, answers: ArrayList<Answer>) {
        this.queId = queId
        this.topic = topic
        this.answers = answers
    }
}
