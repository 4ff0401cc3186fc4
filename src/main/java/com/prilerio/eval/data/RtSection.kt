/*
 * Mutable record for one section of a test: its id, name, marks and time, plus its RtQuestion
 * list. Every field starts non-null.
 */
package com.prilerio.eval.data

class RtSection {
    var sectionId: String = ""
    var sectionMarks: Double = 0.0
    var sectionName: String = ""
    var sectionTime: Int = 0
    /**
     * Kept as its own field; nothing here keeps it equal to questionList.size.
     */
    var totalNumberOfQuestions: Int = 0
    var questionList: List<RtQuestion> = arrayListOf()
    override fun toString(): String {
        return "RtSection(sectionId='$sectionId', sectionMarks=$sectionMarks, sectionName='$sectionName', sectionTime=$sectionTime, totalNumberOfQuestions=$totalNumberOfQuestions, questionList=$questionList)"
    }


}
