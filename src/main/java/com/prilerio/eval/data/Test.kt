/*
 * A serializable, mutable record of one test: its ownership and audit fields, schedule window,
 * marking rules, sections and a nested TestCounts. Every property has a default, so an instance
 * can be built empty and filled in field by field. The Moshi @Json annotation names the JSON key
 * for the counts, and isEmpty decides emptiness from topic and description alone.
 */
package com.prilerio.eval.data

import com.squareup.moshi.Json
import java.io.Serializable

class Test : Serializable {
    var publication: String = ""
    var status: String = ""
    var createdDate: Long = 0
    var createdBy: String = ""
    var updatedDate: Long = 0
    var updatedBy: String = ""
    var testName: String = ""
    var description: String = ""
    var category: String = ""
    var type: String = ""
    var mode: String = ""
    var state: String = ""
    /**
     * Defaults to an empty ArrayList but is exposed as a read-only List, so changing the sections
     * means assigning a new list.
     */
    var sections: List<Sections> = ArrayList()
    var rule: String = ""
    var chapter: String = ""
    var testType: String = ""
    var subject: String = ""
    var className: String = ""
    var boardName: String = ""
    var topic: String? = null
    var visiblePublic: Boolean = false
    var testId: String = ""
    var totalMarks: Double = 0.0
    var totalTimeInMinute: Int = 0
    var fromDate: Long = 0
    var toDate: Long = 0
    var negativeMarks: Boolean = false
    var minimumPassingMarks: Double = 0.0
    var timer: Int = 0


    @Json(name = "testCountDto")
    var testCountDto: TestCounts = TestCounts();

    /**
     * A test with a null topic, which is its default, a blank topic or a blank description
     * counts as empty.
     */
    fun isEmpty(): Boolean {
        return topic.isNullOrEmpty() || description.isEmpty()
    }
}
