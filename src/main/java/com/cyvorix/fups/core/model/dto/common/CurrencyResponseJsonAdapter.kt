/*
 * Reads and writes CurrencyResponse as a JSON object with the members code and numeric. fromJson
 * fills locals from matching members, skips unknown ones and builds the response from them. A
 * member set to JSON null fails the read, while an absent member falls back to "" or 0. toJson
 * writes both members, code first.
 */
package com.cyvorix.fups.core.model.dto.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Adapter for CurrencyResponse
 *
 *
 *
 */
class CurrencyResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CurrencyResponse>() {
    private val options = JsonReader.Options.of("code", "numeric")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "code")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "numeric")

    override fun fromJson(reader: JsonReader): CurrencyResponse {
        var bCode: String? = null
        // Starts at 0, so an object without numeric yields 0, the same as the constructor default.
        var bNumeric = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is an error here, unlike an absent member, which is handled
                // after the loop.
                0 -> bCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> bNumeric = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numeric", "numeric", reader)
                -1 -> {
                    // Unmatched names and their values, nested objects included, are skipped, so
                    // extra members don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // bCode is still null only when code was absent, so it becomes "". For example,
        // {"numeric":978} gives code "" and numeric 978.
        return CurrencyResponse(
            code = bCode ?: "",
            numeric = bNumeric
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrencyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("numeric")
        intAdapter.toJson(writer, value.numeric)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CurrencyResponse)".toString()
    }
}
