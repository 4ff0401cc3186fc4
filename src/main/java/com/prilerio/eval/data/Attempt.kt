package com.prilerio.eval.data

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One attempt of a test by a student: the Room row of table Attempt and the JSON of the attempt
 * endpoints (read and written by AttemptJsonAdapter). links comes from "_links" and is not stored.
 */
@Entity(tableName = "Attempt")
@JsonClass(generateAdapter = true)
data class Attempt(
    @PrimaryKey
    @Json(name = "attemptId") var attemptId: String = "",
    @Json(name = "createdDate") var createdDate: Long = 0,
    @Json(name = "endTime") var endTime: Long = 0,
    @Ignore
    @Json(name = "_links") var links: LinksX = LinksX(),
    @Json(name = "questionList") var questionList: ArrayList<AttemptQuestion> = ArrayList(),
    @Json(name = "startTime") var startTime: Long = 0,
    @Json(name = "status") var status: String = "",
    @Json(name = "studentAdmitId") var studentAdmitId: String = "",
    @Json(name = "testId") var testId: String = "",
    @Json(name = "testType") var testType: String = "",
    @Json(name = "updatedDate") var updatedDate: Long = 0,
    @Json(name = "isSyncStatus") var isSyncStatus: Boolean = false,
    @Json(name = "className") var className: String = "",
    @Json(name = "divisionName") var divisionName: String = "",
    @Json(name = "result") var result: Report = Report()
)
