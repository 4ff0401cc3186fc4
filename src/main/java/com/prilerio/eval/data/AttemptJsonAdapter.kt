/*
 * Converts Attempt objects to and from JSON objects through Moshi, handing each property to an
 * adapter that the constructor requests from the given Moshi instance. Reading walks the object's
 * keys once. It routes each known key to a local variable by its index in options, discards
 * unknown keys, then lays the collected values over a fresh Attempt. Writing emits every property
 * under its key in a fixed order. The key strings in options and in toJson must stay in step, or
 * written JSON would no longer read back into the same fields.
 */
package com.prilerio.eval.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AttemptJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attempt>() {
    /**
     * The position of each name here is the number matched in fromJson's when branches, so
     * "status" at index 6 lands in the status variable. A new key must be appended and given its
     * own branch. The JSON key "_links" fills the links property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("attemptId", "createdDate",
        "endTime", "_links", "questionList", "startTime", "status", "studentAdmitId", "testId",
        "testType", "updatedDate", "isSyncStatus", "className", "divisionName", "result")

    /**
     * One String adapter serves all seven string properties, not only attemptId.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "attemptId")

    /**
     * Requested for the primitive long type and shared by createdDate, endTime, startTime and
     * updatedDate.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "createdDate")

    private val linksXAdapter: JsonAdapter<LinksX?> = moshi.adapter(LinksX::class.java, emptySet(),
        "links")

    /**
     * The parameterized ArrayList<AttemptQuestion> type gives an adapter for a JSON array of
     * AttemptQuestion objects.
     */
    private val arrayListOfAttemptQuestionAdapter: JsonAdapter<ArrayList<AttemptQuestion>?> =
        moshi.adapter(Types.newParameterizedType(ArrayList::class.java, AttemptQuestion::class.java),
            emptySet(), "questionList")

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isSyncStatus")

    private val reportAdapter: JsonAdapter<Report?> = moshi.adapter(Report::class.java, emptySet(),
        "result")

    /**
     * The nullable locals tell a key that was read (non-null) from a key that never appeared
     * (still null), which decides between parsed value and default below.
     */
    override fun fromJson(reader: JsonReader): Attempt {
        var attemptId: String? = null
        var createdDate: Long? = null
        var endTime: Long? = null
        var links: LinksX? = null
        var questionList: ArrayList<AttemptQuestion>? = null
        var startTime: Long? = null
        var status: String? = null
        var studentAdmitId: String? = null
        var testId: String? = null
        var testType: String? = null
        var updatedDate: Long? = null
        var isSyncStatus: Boolean? = null
        var className: String? = null
        var divisionName: String? = null
        var result: Report? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not listed in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be consumed to reach the next key, so
                    // {"extra":[1,2],"testId":"t1"} drops the whole array and still reads testId.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key present with an explicit JSON null throws JsonDataException naming the
                // reader path, whereas an absent key falls back to the default. If a key appears
                // twice, the later value replaces the earlier one.
                0 -> attemptId = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'attemptId' was null at ${reader.path}")
                1 -> createdDate = longAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'createdDate' was null at ${reader.path}")
                2 -> endTime = longAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'endTime' was null at ${reader.path}")
                3 -> links = linksXAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'links' was null at ${reader.path}")
                4 -> questionList = arrayListOfAttemptQuestionAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'questionList' was null at ${reader.path}")
                5 -> startTime = longAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'startTime' was null at ${reader.path}")
                6 -> status = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'status' was null at ${reader.path}")
                7 -> studentAdmitId = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'studentAdmitId' was null at ${reader.path}")
                8 -> testId = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'testId' was null at ${reader.path}")
                9 -> testType = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'testType' was null at ${reader.path}")
                10 -> updatedDate = longAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'updatedDate' was null at ${reader.path}")
                11 -> isSyncStatus = booleanAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'isSyncStatus' was null at ${reader.path}")
                12 -> className = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'className' was null at ${reader.path}")
                13 -> divisionName = stringAdapter.fromJson(reader) ?:
                    throw JsonDataException("Non-null value 'divisionName' was null at ${reader.path}")
                14 -> result = reportAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'result' was null at ${reader.path}")
            }
        }
        // Consumes the closing brace, leaving the reader just after this one object.
        reader.endObject()
        // Properties absent from the JSON keep the defaults of a fresh Attempt
        val attempt = Attempt()
        // Each field takes the parsed value when its key was read, so JSON holding only
        // "status":"DONE" yields a default Attempt whose status is DONE.
        return attempt.copy(
            attemptId = attemptId ?: attempt.attemptId,
            createdDate = createdDate ?: attempt.createdDate,
            endTime = endTime ?: attempt.endTime,
            links = links ?: attempt.links,
            questionList = questionList ?: attempt.questionList,
            startTime = startTime ?: attempt.startTime,
            status = status ?: attempt.status,
            studentAdmitId = studentAdmitId ?: attempt.studentAdmitId,
            testId = testId ?: attempt.testId,
            testType = testType ?: attempt.testType,
            updatedDate = updatedDate ?: attempt.updatedDate,
            isSyncStatus = isSyncStatus ?: attempt.isSyncStatus,
            className = className ?: attempt.className,
            divisionName = divisionName ?: attempt.divisionName,
            result = result ?: attempt.result
        )
    }

    override fun toJson(writer: JsonWriter, value: Attempt?) {
        // A null Attempt is refused here; to write JSON null, callers must use the nullSafe
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including default values, so the output object
        // always has these fifteen keys in this order.
        writer.beginObject()
        writer.name("attemptId")
        stringAdapter.toJson(writer, value.attemptId)
        writer.name("createdDate")
        longAdapter.toJson(writer, value.createdDate)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        // Written as "_links" to match the key that fromJson maps to links.
        writer.name("_links")
        linksXAdapter.toJson(writer, value.links)
        writer.name("questionList")
        arrayListOfAttemptQuestionAdapter.toJson(writer, value.questionList)
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("studentAdmitId")
        stringAdapter.toJson(writer, value.studentAdmitId)
        writer.name("testId")
        stringAdapter.toJson(writer, value.testId)
        writer.name("testType")
        stringAdapter.toJson(writer, value.testType)
        writer.name("updatedDate")
        longAdapter.toJson(writer, value.updatedDate)
        writer.name("isSyncStatus")
        booleanAdapter.toJson(writer, value.isSyncStatus)
        writer.name("className")
        stringAdapter.toJson(writer, value.className)
        writer.name("divisionName")
        stringAdapter.toJson(writer, value.divisionName)
        writer.name("result")
        reportAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Attempt)"
}
