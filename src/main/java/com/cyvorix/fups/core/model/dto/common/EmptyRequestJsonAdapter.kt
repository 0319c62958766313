/*
 * Serializes EmptyRequest as {} and parses any JSON object into a new EmptyRequest, discarding
 * every member.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyRequest>() {
    /**
     * With no names listed, selectName returns -1 for every member, so only the skip branch below
     * ever runs.
     */
    private val options = JsonReader.Options.of()

    /**
     * Fails if the input is not an object, because beginObject requires one. The members' contents
     * are never read.
     */
    override fun fromJson(reader: JsonReader): EmptyRequest {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return EmptyRequest()
    }

    override fun toJson(writer: JsonWriter, value: EmptyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EmptyRequest)".toString()
    }
}
