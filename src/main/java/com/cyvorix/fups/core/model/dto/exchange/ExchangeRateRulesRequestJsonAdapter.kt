/*
 * Moshi adapter for ExchangeRateRulesRequest, a type with no JSON properties. Reading consumes and
 * discards every name and value in the object and returns a new, argument-free instance. Writing
 * always emits an empty object.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExchangeRateRulesRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeRateRulesRequest>() {
    /**
     * The option set is empty, so selectName returns -1 for every key and the else branch skips
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): ExchangeRateRulesRequest {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExchangeRateRulesRequest(
        )
    }

    override fun toJson(writer: JsonWriter, `value`: ExchangeRateRulesRequest?) {
        // A null value throws instead of being written as JSON null, so callers wrap the adapter
        // with nullSafe() when null output is needed.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ExchangeRateRulesRequest").append(')')
    }
}
