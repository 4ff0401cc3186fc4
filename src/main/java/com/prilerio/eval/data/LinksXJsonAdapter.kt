/*
 * Reads and writes a LinksX as a JSON object with the two keys attempt and self. Each value goes
 * through its own Moshi adapter, taken once from the supplied Moshi. fromJson gathers what it
 * finds into nullable locals, then copies them onto a default LinksX. toJson always writes both
 * keys in a fixed order.
 */
package com.prilerio.eval.data

import com.squareup.moshi.JsonDataException

class LinksXJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<LinksX>() {

    /**
     * The order of the names fixes the indices that selectName returns: 0 for attempt, 1 for self,
     * and -1 for any other key.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("attempt", "self")

    private val attemptXAdapter: com.squareup.moshi.JsonAdapter<AttemptX> =
        moshi.adapter(AttemptX::class.java, kotlin.collections.emptySet(), "attempt")

    private val selfAdapter: com.squareup.moshi.JsonAdapter<Self> =
        moshi.adapter(Self::class.java, kotlin.collections.emptySet(), "self")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): LinksX {
        var attempt: AttemptX? = null
        var self: Self? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected rather than treated as absent, and the error
                // message reports the reader's current path.
                0 -> attempt = attemptXAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'attempt' was null at ${reader.path}"
                )
                1 -> self = selfAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'self' was null at ${reader.path}"
                )
                -1 -> {
                    // An unknown key is consumed together with its value so that the next loop
                    // pass starts on the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val result = LinksX()

        // Keys missing from the input keep LinksX() defaults; for example, {"self":{...}} sets
        // self and leaves attempt at its default.
        return result.copy(
            attempt = attempt
                ?: result.attempt,
            self = self
                ?: result.self
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: LinksX?) {
        // Null is refused outright, so callers that need null support must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attempt")
        attemptXAdapter.toJson(writer, value.attempt)
        writer.name("self")
        selfAdapter.toJson(writer, value.self)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LinksX)"
    }
}
