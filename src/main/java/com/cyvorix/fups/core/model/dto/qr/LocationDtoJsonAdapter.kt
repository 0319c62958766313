/*
 * Converts LocationDto to and from a JSON object holding latitude and longitude, both read and
 * written through one Double adapter taken from the Moshi instance passed in. fromJson walks the
 * object once, matches each name against the options table by index and skips unknown members,
 * then builds the DTO only after the closing brace, so both values must have been seen. toJson
 * writes the two keys in a fixed order and rejects a null value.
 */
package com.cyvorix.fups.core.model.dto.qr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "latitude")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LocationDto").append(')')
    }

    override fun fromJson(reader: JsonReader): LocationDto {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a coordinate fails at once with unexpectedNull, whereas a
                // missing key fails only at the constructor call below; a repeated key keeps its
                // last value.
                0 -> latitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocationDto(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocationDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
