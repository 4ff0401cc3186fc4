/*
 * Serializable section record whose marks are kept as a String and whose questions are Question
 * objects.
 */
package com.prilerio.eval.data

import java.io.Serializable

class Sections : Serializable {

    var sectionId: String = ""

    var sectionMarks: String = ""

    var sectionName: String = ""

    var sectionTime: Int = 0

    var questionList: List<Question> = arrayListOf()
}
