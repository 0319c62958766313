/*
 * Reads and writes BaseRequest as JSON that carries no fields. Reading skips every name and value
 * and returns a new BaseRequest, and writing emits an empty object and throws on null.
 */
package com.cyvorix.fups.core.model.dto.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BaseRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): BaseRequest {
    reader.beginObject()
    while (reader.hasNext()) {
      // With no names in options, selectName returns -1 for every name without consuming it, so
      // skipName must come before skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaseRequest()
  }

  override fun toJson(writer: JsonWriter, value: BaseRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BaseRequest").append(')') }
}
