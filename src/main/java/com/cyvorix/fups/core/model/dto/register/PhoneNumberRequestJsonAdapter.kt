/*
 * Converts PhoneNumberRequest to and from a JSON object with the keys areaCode, countryCode and
 * phoneNumber for Moshi. Reading first gathers each key into a local. It then builds a default
 * PhoneNumberRequest and overwrites only the properties whose keys appeared. Writing emits all
 * three keys in a fixed order.
 */
package com.cyvorix.fups.core.model.dto.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneNumberRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PhoneNumberRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("areaCode", "countryCode",
      "phoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "areaCode")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PhoneNumberRequest").append(')') }

  override fun fromJson(reader: JsonReader): PhoneNumberRequest {
    var areaCode: String? = null
    var countryCode: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the key by its position in options, so 0, 1 and 2 follow the order
      // areaCode, countryCode, phoneNumber, and -1 means the key is not listed.
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null throws here, while a key that is absent simply
        // keeps the default.
        0 -> areaCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("areaCode", "areaCode", reader)
        1 -> countryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countryCode", "countryCode", reader)
        2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared leave the value set by the no-argument constructor; note that
    // areaCode fills localNumber and phoneNumber fills trailingDigits.
    return PhoneNumberRequest().apply {
      this.localNumber = areaCode ?: this.localNumber
      this.countryCode = countryCode ?: this.countryCode
      this.trailingDigits = phoneNumber ?: this.trailingDigits
    }
  }

  override fun toJson(writer: JsonWriter, value: PhoneNumberRequest?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("areaCode")
    stringAdapter.toJson(writer, value.localNumber)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.trailingDigits)
    writer.endObject()
  }
}
