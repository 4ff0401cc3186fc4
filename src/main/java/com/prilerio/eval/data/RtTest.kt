/*
 * Mutable holder for one whole test: its scalar settings plus a sections list in which each
 * RtSection holds its RtQuestion items, so a test is one object tree. Every field has a non-null
 * default (empty string, zero, false or an empty list), so a new RtTest() is usable before any
 * field is set. toString prints the nested sections through RtSection's toString, which in turn
 * prints the questions through RtQuestion's.
 */
package com.prilerio.eval.data

class RtTest {


    var localTestId: Int = 0
    var boardName: String = ""
    var category: String = ""
    var className: String = ""
    var description: String = ""
    var fromDate: Long = 0
    var isNegativeMarks: Boolean = false

    var minimumPassingMarks: Double = 0.0
    var mode: String = ""
    var state: String = ""
    var publication: String = ""

    /**
     * Declared as a read-only List, so callers change the sections by assigning a new list rather
     * than editing this one.
     */
    var sections: List<RtSection> = arrayListOf()

    var subject: String = ""
    var testName: String = ""
    var timer: Int = 0
    var toDate: Long = 0
    var testId: String = ""
    var topic: String = ""
    var totalMarks: Double = 0.0
    var totalTimeInMinute: Int = 0
    var type: String = ""
    var isSync: Boolean = false

    override fun toString(): String {
        return "RtTest(localTestId=$localTestId, " +
                " boardName='$boardName', category='$category', className='$className', " +
                "description='$description', " +
                "fromDate=$fromDate, isNegativeMarks=$isNegativeMarks, " +
                "minimumPassingMarks=$minimumPassingMarks, " +
                "mode='$mode', state='$state', publication='$publication', sections=$sections, " +
                "subject='$subject', testName='$testName', timer=$timer, " +
                "toDate=$toDate, topic='$topic', totalMarks=$totalMarks, " +
                "totalTimeInMinute=$totalTimeInMinute, type='$type', isSync=$isSync)"
    }


}
