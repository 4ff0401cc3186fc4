/*
 * Moshi adapter that maps Self to a JSON object with one href string. fromJson walks the object's
 * names, keeps href, skips every other name, and then copies href onto a default Self(). toJson
 * refuses null values and writes href back.
 */
package com.prilerio.eval.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelfJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Self>() {

    /**
     * The position in this list is the index that selectName returns, so "href" matches case 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "href")

    override fun toString(): String = "GeneratedJsonAdapter(Self)"

    override fun fromJson(reader: JsonReader): Self {
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null href throws with the JSON path. A missing href keeps the
                // default. For example, {"href":"a","x":1} gives Self(href="a"), and {} gives
                // Self().
                0 -> href = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'href' was null at ${reader.path}")
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val _default: Self = Self()
        return _default.copy(
                href = href ?: _default.href
        )
    }

    override fun toJson(writer: JsonWriter, value: Self?) {
        // To write a JSON null, the adapter must be wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.endObject()
    }
}
