/*
 * Reads and writes VerifyCustomerLegalAddressResponse JSON. fromJson scans the object for its one
 * key and builds the response, and toJson writes it back. Because isVerified has no default, there
 * is no bit mask or reflective constructor path.
 */
package com.cyvorix.fups.core.model.dto.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [VerifyCustomerLegalAddressResponse], using the `isVerified` JSON key.
 */
class VerifyCustomerLegalAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VerifyCustomerLegalAddressResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isVerified")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isVerified")

  override fun fromJson(reader: JsonReader): VerifyCustomerLegalAddressResponse {
    // Starts as null so that a missing key can be told apart from false. If the key is absent,
    // missingProperty is thrown after the loop, and an explicit JSON null throws unexpectedNull.
    var isVerified: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isVerified", "isVerified", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VerifyCustomerLegalAddressResponse(
        isVerified = isVerified ?: throw Util.missingProperty("isVerified", "isVerified",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: VerifyCustomerLegalAddressResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isVerified")
    booleanAdapter.toJson(writer, value.isVerified)
    writer.endObject()
  }

  /**
   * The capacity of 56 is the exact length: 21 for "GeneratedJsonAdapter(", 34 for the class name
   * and 1 for ')'.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("VerifyCustomerLegalAddressResponse").append(')') }
}
