/*
 * Reads and writes CreatePasswordRequest as a JSON object whose only key is password.
 * loggedInToken is never read or written. A missing password falls back to an empty string, but an
 * explicit JSON null is rejected.
 */
package com.cyvorix.fups.core.model.dto.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatePasswordRequestJsonAdapter(
  moshi: Moshi,
  ) : JsonAdapter<CreatePasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  override fun fromJson(reader: JsonReader): CreatePasswordRequest {
    reader.beginObject()
    var password: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "password": null throws here; only an absent key reaches the empty-string
          // default below.
          password = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("password", "password", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // loggedInToken is not passed, so it always takes its constructor default after parsing.
    return CreatePasswordRequest(
        password = password ?: ""
    )
  }

  override fun toJson(writer: JsonWriter, request: CreatePasswordRequest?) {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, request.password)
    writer.endObject()
  }

  /**
   * The capacity of 43 is 21 for the prefix, plus 21 for the type name, plus 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreatePasswordRequest").append(')')
  }
}
