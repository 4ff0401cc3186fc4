/*
 * Reads and writes AttemptX as a one-key JSON object through a String adapter obtained from the
 * given Moshi. fromJson reads the href key, skips all others and fills a fresh AttemptX; toJson
 * always writes href.
 */
package com.prilerio.eval.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AttemptXJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttemptX>() {
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "href")

    override fun fromJson(reader: JsonReader): AttemptX {
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values, so {"rel":"self","href":"/a/1"}
                    // yields href "/a/1".
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "href": null throws JsonDataException, while a missing href falls
                // back to the default.
                0 -> href = stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'href' was null at ${reader.path}")
            }
        }
        reader.endObject()
        // An absent href keeps the default of a fresh AttemptX
        val attemptX = AttemptX()
        return attemptX.copy(
            href = href ?: attemptX.href
        )
    }

    override fun toJson(writer: JsonWriter, value: AttemptX?) {
        // A null AttemptX is refused; wrap the adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AttemptX)"
}
