/*
 * Reads and writes ResponseBase as a JSON object with no fields. Reading discards the whole object
 * and returns a fresh ResponseBase, while writing produces {} and rejects a null value.
 */
package com.cyvorix.fups.core.model.dto.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ResponseBaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseBase>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ResponseBase {
    reader.beginObject()
    while (reader.hasNext()) {
      // options is empty, so every name lands in the -1 branch; selectName leaves an unmatched
      // name unread, hence skipName.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ResponseBase()
  }

  override fun toJson(writer: JsonWriter, value: ResponseBase?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ResponseBase").append(')') }
}
