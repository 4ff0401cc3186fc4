/*
 * Mutable holder for one class, subject and topic entry: nullable text fields for book, board,
 * notes, status, publisher and the fields named as URLs, plus integer id, createdBy and updatedBy
 * that default to 0.
 */
package com.welrozo.android.entity

class ClassSubjectTopic {

    var contentMasterId: Int = 0
    var className: String? = null
    var subject: String? = null

    var docurl: String? = null

    var topic: String? = null

    var subtopic: String? = null

    var notes: String? = null

    var imageurl: String? = null

    var weburl: String? = null

    var ytevideourl: String? = null

    var book: String? = null

    var status: String? = null

    var board: String? = null

    var createdBy: Int = 0

    var updatedBy: Int = 0

    var publisher: String? = null

    var audiourl: String?= null

    var videourl: String?= null
}
