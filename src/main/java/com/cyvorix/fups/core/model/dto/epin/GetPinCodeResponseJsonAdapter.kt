/*
 * Converts GetPinCodeResponse to and from JSON for Moshi; every key is optional, so an empty
 * object yields a response whose epinCode is null.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetPinCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPinCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("epinCode")

  private val epinCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "epinCode")

  /**
   * 40 is the exact length of GeneratedJsonAdapter(GetPinCodeResponse): 21 plus 18 plus 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GetPinCodeResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetPinCodeResponse {
    var epinCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and a missing key both leave epinCode null; a repeated key keeps the last
        // value.
        0 -> epinCode = epinCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPinCodeResponse(
        epinCode = epinCode
    )
  }

  override fun toJson(writer: JsonWriter, value: GetPinCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether the epinCode key appears when the value is null depends on the writer's
    // serializeNulls setting.
    writer.name("epinCode")
    epinCodeAdapter.toJson(writer, value.epinCode)
    writer.endObject()
  }
}
