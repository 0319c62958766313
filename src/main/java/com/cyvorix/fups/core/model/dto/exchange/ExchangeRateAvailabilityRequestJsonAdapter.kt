/*
 * Maps ExchangeRateAvailabilityRequest to an empty JSON object and back, carrying no properties in
 * either direction.
 */
package com.cyvorix.fups.core.model.dto.exchange

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [ExchangeRateAvailabilityRequest] with [Moshi].
 */
class ExchangeRateAvailabilityRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeRateAvailabilityRequest>() {
  /**
   * No names are registered, so selectName returns -1 for every key and the loop skips them all.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ExchangeRateAvailabilityRequest {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built with no arguments, so all three flags come back false whatever the input held.
    return ExchangeRateAvailabilityRequest(
      )
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeRateAvailabilityRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes {} even when some flags are true.
    writer.beginObject()
    writer.endObject()
  }

  /**
   * 53 is 21 prefix characters, plus 31 for the class name, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ExchangeRateAvailabilityRequest").append(')')
    }
}
