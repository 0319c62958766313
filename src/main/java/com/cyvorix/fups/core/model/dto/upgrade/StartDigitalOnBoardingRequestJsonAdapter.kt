/*
 * Reads and writes StartDigitalOnBoardingRequest as a JSON object with the keys nfcExists and
 * nfcEnabled, using one shared Boolean adapter for both. fromJson collects the two flags while
 * scanning and skips unknown keys. It checks for missing keys only after endObject, so key order
 * does not matter.
 */
package com.cyvorix.fups.core.model.dto.upgrade

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartDigitalOnBoardingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StartDigitalOnBoardingRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nfcExists", "nfcEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "nfcExists")

  override fun fromJson(reader: JsonReader): StartDigitalOnBoardingRequest {
    var nfcExists: Boolean? = null
    var nfcEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 or 1 for the known keys and -1 otherwise; an explicit JSON null throws
      // unexpectedNull at once, and a repeated key keeps its last value.
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nfcExists = this.booleanAdapter.fromJson(reader)
          if (nfcExists == null) {
            throw Util.unexpectedNull("nfcExists", "nfcExists", reader)
          }
        }
        1 -> {
          nfcEnabled = this.booleanAdapter.fromJson(reader)
          if (nfcEnabled == null) {
            throw Util.unexpectedNull("nfcEnabled", "nfcEnabled", reader)
          }
        }
      }
    }
    reader.endObject()
    // Neither flag has a default, so an object such as {"nfcExists":true} fails here with
    // missingProperty for nfcEnabled.
    if (nfcExists == null) {
      throw Util.missingProperty("nfcExists", "nfcExists", reader)
    }
    if (nfcEnabled == null) {
      throw Util.missingProperty("nfcEnabled", "nfcEnabled", reader)
    }
    return StartDigitalOnBoardingRequest(nfcExists, nfcEnabled)
  }

  override fun toJson(writer: JsonWriter, value_: StartDigitalOnBoardingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nfcExists")
    booleanAdapter.toJson(writer, value_.nfcExists)
    writer.name("nfcEnabled")
    booleanAdapter.toJson(writer, value_.nfcEnabled)
    writer.endObject()
  }

  override fun toString(): String {
    // 51 is the exact length: 21 characters of prefix, 29 of the class name and 1 for the closing
    // parenthesis.
    return buildString(51) {
        append("GeneratedJsonAdapter(").append("StartDigitalOnBoardingRequest")
        .append(')')
    }
  }
}
