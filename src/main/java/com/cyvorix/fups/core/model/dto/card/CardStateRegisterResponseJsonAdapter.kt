/*
 * Converts CardStateRegisterResponse to and from a JSON object with three boolean fields using
 * Moshi. When reading, each name is matched against a fixed options table and its value is decoded
 * with one shared boolean adapter. The object is built only after the closing brace is read. When
 * writing, the three fields are emitted in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.card

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardStateRegisterResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CardStateRegisterResponse>() {
  /**
   * The position of each name here is what selectName returns, so this list must stay in step with
   * branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestPinCurrent",
      "requestPinNew", "requestCvv2")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "requestPinCurrent")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CardStateRegisterResponse" + ")"

  override fun fromJson(reader: JsonReader): CardStateRegisterResponse {
    var requestPinCurrent: Boolean? = null
    var requestPinNew: Boolean? = null
    var requestCvv2: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws at once. A key that is missing fails
        // later, with a missing-property error.
        0 -> requestPinCurrent = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestPinCurrent", "requestPinCurrent", reader)
        1 -> requestPinNew = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestPinNew", "requestPinNew", reader)
        2 -> requestCvv2 = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestCvv2", "requestCvv2", reader)
        -1 -> {
          // Unknown names are skipped along with their values, so extra fields in the input do not
          // stop parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required: for example, {"requestPinCurrent":true,"requestPinNew":false}
    // throws here because requestCvv2 is missing.
    return CardStateRegisterResponse(
        requestPinCurrent ?: throw Util.missingProperty("requestPinCurrent",
        "requestPinCurrent", reader), requestPinNew ?: throw
        Util.missingProperty("requestPinNew", "requestPinNew", reader), requestCvv2 ?: throw
        Util.missingProperty("requestCvv2", "requestCvv2", reader))
  }

  override fun toJson(writer: JsonWriter, value: CardStateRegisterResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestPinCurrent")
    booleanAdapter.toJson(writer, value.requestPinCurrent)
    writer.name("requestPinNew")
    booleanAdapter.toJson(writer, value.requestPinNew)
    writer.name("requestCvv2")
    booleanAdapter.toJson(writer, value.requestCvv2)
    writer.endObject()
  }
}
