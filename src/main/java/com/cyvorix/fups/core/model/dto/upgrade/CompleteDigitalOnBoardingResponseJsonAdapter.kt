/*
 * Reads and writes CompleteDigitalOnBoardingResponse as a JSON object with one required field,
 * completeStatus, handing the string to a delegate adapter fetched once from Moshi at
 * construction.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompleteDigitalOnBoardingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteDigitalOnBoardingResponse>() {

    private val options = JsonReader.Options.of("completeStatus")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "completeStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(CompleteDigitalOnBoardingResponse)"
    }

    override fun fromJson(reader: JsonReader): CompleteDigitalOnBoardingResponse {
        var completeStatus: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped with their values, and a repeated completeStatus keeps its
            // last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails right away, and an absent key is caught after the loop by
                // missingProperty, so both cases throw but with different messages.
                0 -> completeStatus = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "completeStatus",
                        "completeStatus", reader
                    )
            }
        }
        reader.endObject()

        return CompleteDigitalOnBoardingResponse(
            completeStatus = completeStatus ?: throw Util.missingProperty(
                "completeStatus",
                "completeStatus", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, response: CompleteDigitalOnBoardingResponse?) {
        // Null input throws instead of writing JSON null; wrap the adapter with nullSafe() to get
        // that behaviour.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("completeStatus")
        stringAdapter.toJson(writer, response.completeStatus)
        writer.endObject()
    }
}
