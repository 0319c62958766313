/*
 * Moshi adapter for ServerTimeResponse whose single property is required both as a key and as a
 * non-null value. It needs no mask or cached constructor because there is no default to fill in.
 */
package com.cyvorix.fups.core.model.dto.parameter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerTimeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServerTimeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serverTimeUTC")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serverTimeUTC")

    override fun toString(): String = "GeneratedJsonAdapter(ServerTimeResponse)"

    override fun fromJson(reader: JsonReader): ServerTimeResponse {
        var serverTimeUTC: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, naming the property and reader path.
                0 -> serverTimeUTC = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serverTimeUTC", "serverTimeUTC", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with a null only when the key never appeared, which throws missingProperty.
        return ServerTimeResponse(
            serverTimeUTC = serverTimeUTC ?: throw
                    Util.missingProperty("serverTimeUTC", "serverTimeUTC", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServerTimeResponse?) {
        // Null values are refused; callers must wrap the adapter in nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serverTimeUTC")
        stringAdapter.toJson(writer, value.serverTimeUTC)
        writer.endObject()
    }
}
