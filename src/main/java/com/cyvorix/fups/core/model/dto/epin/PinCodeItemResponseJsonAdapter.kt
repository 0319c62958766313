/*
 * Converts a PinCodeItemResponse to and from a JSON object with the keys pinCodeId, pinCode and
 * pinCodeStatus. The constructor asks Moshi for one delegate adapter per field type, and both
 * directions reuse those delegates. fromJson accepts the keys in any order and fills local
 * variables, building the object only after the closing brace. toJson always writes all three keys
 * in a fixed order. pinCodeId and pinCodeStatus are required, while pinCode may be null or absent.
 */
package com.cyvorix.fups.core.model.dto.epin

import com.cyvorix.fups.core.model.dto.common.LocalizedResource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PinCodeItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PinCodeItemResponse>() {
  /**
   * selectName returns the index of a key in this list (0, 1 or 2), or -1 for any other key, and
   * the when branches in fromJson depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pinCodeId", "pinCode",
      "pinCodeStatus")

  private val pinCodeIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "pinCodeId")

  private val pinCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pinCode")

  private val pinCodeStatusAdapter: JsonAdapter<LocalizedResource> =
      moshi.adapter(LocalizedResource::class.java, emptySet(), "pinCodeStatus")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PinCodeItemResponse").append(')') }

  override fun fromJson(reader: JsonReader): PinCodeItemResponse {
    var pinCodeId: Long? = null
    var pinCode: String? = null
    var pinCodeStatus: LocalizedResource? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A JSON null for pinCodeId fails here at once; a key that is missing altogether is caught
        // later, when the object is built.
        0 -> pinCodeId = pinCodeIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pinCodeId",
            "pinCodeId", reader)
        1 -> pinCode = pinCodeAdapter.fromJson(reader)
        2 -> pinCodeStatus = pinCodeStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pinCodeStatus", "pinCodeStatus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, so the reader stays aligned on the next
          // key and extra server fields do not break parsing.
          reader.skipValue()
        }
      }
    }
    // The object is closed before construction so the reader sits just past it, and so
    // missingProperty reports only keys that were truly absent.
    reader.endObject()
    return PinCodeItemResponse(
        pinCodeId = pinCodeId ?: throw Util.missingProperty("pinCodeId", "pinCodeId", reader),
        pinCode = pinCode,
        pinCodeStatus = pinCodeStatus ?: throw Util.missingProperty("pinCodeStatus", "pinCodeStatus",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: PinCodeItemResponse?) {
    if (response == null) {
      // Only non-null values are accepted; a nullable property needs this adapter wrapped with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("pinCodeId")
      pinCodeIdAdapter.toJson(this, response.pinCodeId)
      name("pinCode")
      pinCodeAdapter.toJson(this, response.pinCode)
      name("pinCodeStatus")
      pinCodeStatusAdapter.toJson(this, response.pinCodeStatus)
      endObject()
    }
  }
}
