/*
 * Reads and writes PersonSettingsRequest as an empty JSON object: fromJson consumes and discards
 * every member of the incoming object, and toJson always emits {}.
 */
package com.cyvorix.fups.core.model.dto.crm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** [PersonSettingsRequest] has no JSON properties, so every name read is skipped. */
class PersonSettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PersonSettingsRequest>() {

    /**
     * With no names listed here, selectName finds no match for any key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String = "GeneratedJsonAdapter(PersonSettingsRequest)"

    override fun fromJson(reader: JsonReader): PersonSettingsRequest {
        reader.beginObject()
        while (reader.hasNext()) {
            // Each name and its value, nested or not, is skipped so the reader ends up at the
            // closing brace before endObject.
            if (reader.selectName(options) == -1) {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return PersonSettingsRequest()
    }

    override fun toJson(writer: JsonWriter, request: PersonSettingsRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }
}
