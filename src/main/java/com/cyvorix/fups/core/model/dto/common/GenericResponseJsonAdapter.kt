/*
 * Converts GenericResponse to and from a JSON object with three string members, all required and
 * non-null when reading. Reading walks the object once and matches each name against a fixed
 * option list. The result is built only after the object is closed. Writing emits the three names
 * in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenericResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenericResponse>() {
    /**
     * selectName returns 0, 1 or 2 in the order of this list, so the when branches in fromJson
     * must stay in step with it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("responseValue", "responseCode", "responseCodeResourceKey")
    /**
     * One string adapter serves all three properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "responseValue")
    override fun fromJson(reader: JsonReader): GenericResponse {
        reader.beginObject()
        var responseValue: String? = null
        var responseCode: String? = null
        var responseCodeResourceKey: String? = null
        // Duplicate names are accepted, and the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three names fails at once with unexpectedNull, which
                // names the property and the reader's path.
                0 -> responseValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseValue", "responseValue", reader
                )
                1 -> responseCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseCode", "responseCode", reader
                )
                2 -> responseCodeResourceKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "responseCodeResourceKey", "responseCodeResourceKey", reader
                )
                -1 -> {
                    // Unknown names are consumed together with their values, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A property still null here was absent from the object and raises missingProperty. For
        // example, an object holding only responseValue and responseCode fails on
        // responseCodeResourceKey.
        return GenericResponse(
            responseValue = responseValue ?: throw Util.missingProperty(
                "responseValue", "responseValue", reader
            ), responseCode = responseCode ?: throw Util.missingProperty("responseCode", "responseCode", reader),
            responseCodeResourceKey = responseCodeResourceKey ?: throw Util.missingProperty(
                "responseCodeResourceKey", "responseCodeResourceKey", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: GenericResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseValue")
        stringAdapter.toJson(writer, value.responseValue)
        writer.name("responseCode")
        stringAdapter.toJson(writer, value.responseCode)
        writer.name("responseCodeResourceKey")
        stringAdapter.toJson(writer, value.responseCodeResourceKey)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GenericResponse)"
}
