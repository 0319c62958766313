/*
 * Reads and writes ExceptionInfoResponse as a JSON object with three nullable strings and an int
 * code. fromJson takes whatever members are present and skips unknown ones. Strings left out stay
 * null and a missing code becomes 0, but a code set to JSON null fails the read. toJson writes the
 * four members in options order.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExceptionInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExceptionInfoResponse>() {
    private val options = JsonReader.Options.of("errorMessage", "errorDetails", "traceId", "code")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "errorMessage")
    private val intAdapter = moshi.adapter<Int>(Int::class.java,
        emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): ExceptionInfoResponse {
        var bErrorMessage: String? = null
        var bErrorDetails: String? = null
        var bTraceId: String? = null
        // 0 is kept when code is absent, so {"errorMessage":"x"} yields code 0.
        var bCode = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent or null message both leave null. errorMessage has no default, so null
                // is passed to the constructor explicitly.
                0 -> bErrorMessage = nullableStringAdapter.fromJson(reader)
                1 -> bErrorDetails = nullableStringAdapter.fromJson(reader)
                2 -> bTraceId = nullableStringAdapter.fromJson(reader)
                // Only code rejects an explicit JSON null, because it is a non-null Int.
                3 -> bCode = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ExceptionInfoResponse(
            errorMessage = bErrorMessage,
            errorDetails = bErrorDetails,
            traceId = bTraceId,
            code = bCode
        )
    }

    override fun toJson(writer: JsonWriter, value: ExceptionInfoResponse?) {
        // A null response throws instead of being written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("errorDetails")
        nullableStringAdapter.toJson(writer, value.errorDetails)
        writer.name("traceId")
        nullableStringAdapter.toJson(writer, value.traceId)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExceptionInfoResponse)".toString()
    }

}
