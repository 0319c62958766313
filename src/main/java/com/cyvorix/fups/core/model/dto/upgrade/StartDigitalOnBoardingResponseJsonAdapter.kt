/*
 * Converts StartDigitalOnBoardingResponse to and from a JSON object with one required string,
 * sessionKey, using a String adapter obtained from the Moshi instance. fromJson scans the object,
 * skips every other name and fails on a null or absent sessionKey. toJson writes that single
 * field.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartDigitalOnBoardingResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<StartDigitalOnBoardingResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("sessionKey")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "sessionKey"
    )

    override fun fromJson(reader: JsonReader): StartDigitalOnBoardingResponse {
        reader.beginObject()
        var sessionKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sessionKey = stringAdapter.fromJson(reader)
                    // A JSON null for sessionKey fails here at once, rather than waiting until the
                    // end of the object.
                    if (sessionKey == null) {
                        throw Util.unexpectedNull("sessionKey", "sessionKey", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only when the name never appeared, since a present null has already thrown
        // above.
        if (sessionKey == null) {
            throw Util.missingProperty("sessionKey", "sessionKey", reader)
        }
        return StartDigitalOnBoardingResponse(
            sessionKey
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: StartDigitalOnBoardingResponse?
    ) {
        val value_ = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sessionKey")
        stringAdapter.toJson(writer, value_.sessionKey)
        writer.endObject()
    }

    /**
     * The capacity 52 equals the length of GeneratedJsonAdapter(StartDigitalOnBoardingResponse):
     * 21 + 30 + 1 characters.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("StartDigitalOnBoardingResponse")
            .append(')')
    }
}
