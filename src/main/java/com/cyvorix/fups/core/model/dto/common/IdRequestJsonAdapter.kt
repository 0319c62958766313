/*
 * Reads and writes IdRequest as a JSON object with a single id member. A missing id or a JSON null
 * both leave id null and raise no error. IdRequest is therefore always built through its
 * one-argument constructor.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IdRequestJsonAdapter(moshi: Moshi) : JsonAdapter<IdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    /**
     * Boxed Long adapter, so a JSON null becomes a null id instead of an error.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    override fun fromJson(reader: JsonReader): IdRequest {
        reader.beginObject()
        var id: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are skipped with their values, so an object without id yields
                    // IdRequest(null).
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdRequest(id)
    }

    override fun toJson(writer: JsonWriter, value: IdRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // A null id is written as a null value, and the writer's serializeNulls setting decides
        // whether the member appears.
        longAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IdRequest)"
}
